package com.calnezo.management.bean.cn;

import java.io.Serializable;

/**
 * A CN item together with the pinyin of its {@link CN#chinese()} text, for grouping and sorting a
 * list A-Z. Items whose text does not start with a letter (or a Chinese character) go to the '#'
 * group, after Z. Created by {@link CNPinyinFactory}.
 */
public class CNPinyin<T extends CN> implements Serializable, Comparable<CNPinyin<T>> {

    /**
     * The wrapped item.
     */
    public final T data;
    /**
     * Upper-case pinyin of the text: each Chinese character becomes its syllable followed by a
     * space, any other character is kept (upper-cased).
     */
    private final String pinyin;
    /**
     * 'A'..'Z', or '#' for anything else.
     */
    private final char firstChar;

    CNPinyin(T data, String pinyin) {
        this.data = data;
        this.pinyin = pinyin;
        // An empty pinyin, which comes from null or empty text, goes to the '#' group.
        char c = pinyin.length() == 0 ? '#' : pinyin.charAt(0);
        this.firstChar = (c >= 'A' && c <= 'Z') ? c : '#';
    }

    public char getFirstChar() {
        return firstChar;
    }

    @Override
    public int compareTo(CNPinyin<T> other) {
        // '#' always sorts after every letter, whatever the other item is.
        if (firstChar != other.firstChar) {
            if (firstChar == '#') {
                return 1;
            }
            if (other.firstChar == '#') {
                return -1;
            }
            return firstChar < other.firstChar ? -1 : 1;
        }
        // With the same first letter, the whole pinyin decides. For example, "LI SI" comes before
        // "LIU" because the space sorts before 'U'.
        return pinyin.compareTo(other.pinyin);
    }
}
