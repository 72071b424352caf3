package com.calnezo.management.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;

import com.calnezo.management.bean.PhoneBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 读取手机通讯录（需要 READ_CONTACTS 权限）
 */
public class PhoneUtil {

    private static final String[] PROJECTION = {
            ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
            ContactsContract.CommonDataKinds.Phone.NUMBER
    };

    /**
     * 通讯录全部号码，每行一条 "姓名:号码"
     */
    public static String getPhone(Context context) {
        StringBuilder sb = new StringBuilder();
        for (PhoneBean bean : getPhoneList(context)) {
            sb.append(bean.getName()).append(":").append(bean.getTelPhone()).append("\n");
        }
        return sb.toString();
    }

    /**
     * 通讯录联系人列表（姓名 + 号码）
     */
    public static List<PhoneBean> getPhoneList(Context context) {
        List<PhoneBean> list = new ArrayList<>();
        ContentResolver resolver = context.getContentResolver();
        Cursor cursor = resolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, PROJECTION, null, null, null);
        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    String name = cursor.getString(0);
                    String number = cursor.getString(1);
                    list.add(new PhoneBean(name, number == null ? "" : number.replace(" ", "")));
                }
            } finally {
                cursor.close();
            }
        }
        return list;
    }
}
