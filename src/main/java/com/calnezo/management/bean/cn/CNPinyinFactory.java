package com.calnezo.management.bean.cn;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds {@link CNPinyin} wrappers: converts each item's chinese() text to upper-case pinyin
 * without tones (pinyin4j), taking the first reading of a character that has several.
 */
public class CNPinyinFactory {

    /**
     * This one format object is shared and is set up once in the static block below, before any
     * conversion.
     */
    private static final HanyuPinyinOutputFormat FORMAT = new HanyuPinyinOutputFormat();

    static {
        FORMAT.setCaseType(HanyuPinyinCaseType.UPPERCASE);
        FORMAT.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        // WITH_V writes ü as V, so 绿 becomes "LV".
        FORMAT.setVCharType(HanyuPinyinVCharType.WITH_V);
    }

    /**
     * One CNPinyin per item, in the same order (callers sort the result).
     */
    public static <T extends CN> List<CNPinyin<T>> createCNPinyinList(List<T> list) {
        // The list must not be null; an empty list gives an empty result.
        List<CNPinyin<T>> result = new ArrayList<>(list.size());
        for (T item : list) {
            result.add(createCNPinyin(item));
        }
        return result;
    }

    public static <T extends CN> CNPinyin<T> createCNPinyin(T item) {
        return new CNPinyin<>(item, toPinyin(item.chinese()));
    }

    private static String toPinyin(String text) {
        StringBuilder sb = new StringBuilder();
        // Null text gives "", which CNPinyin files under '#'.
        if (text == null) {
            return "";
        }
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            // pinyin4j gives null for characters that are not Chinese, and these fall through to
            // the else branch.
            String[] readings = null;
            try {
                readings = PinyinHelper.toHanyuPinyinStringArray(c, FORMAT);
            } catch (BadHanyuPinyinOutputFormatCombination e) {
                // cannot happen with a tone-less format; the character is kept as it is
            }
            if (readings != null && readings.length > 0) {
                // Only the first reading is used, so a character with several readings always
                // sorts by that one.
                sb.append(readings[0]).append(' ');
            } else {
                // Characters that are not Chinese are kept and upper-cased, so "abc" becomes
                // "ABC".
                sb.append(Character.toUpperCase(c));
            }
        }
        // trim drops the space after the last syllable, so "张三" gives "ZHANG SAN".
        return sb.toString().trim();
    }
}
