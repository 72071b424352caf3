package com.calnezo.management.utils;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

import java.io.File;

/**
 * 拍照、相册选图用到的目录和路径
 */
public class PictureUtil {

    private static final String ROOT_DIRECTORY_NAME = "MyPet";

    /**
     * 应用图片目录（外部存储下），拍照的文件存放在这里
     */
    public static File getMyPetRootDirectory() {
        return new File(Environment.getExternalStorageDirectory(), ROOT_DIRECTORY_NAME);
    }

    /**
     * 创建图片目录，已存在或创建成功时返回 true
     */
    public static boolean mkdirMyPetRootDirectory() {
        File dir = getMyPetRootDirectory();
        return dir.exists() || dir.mkdirs();
    }

    /**
     * 相册返回结果对应的图片文件路径
     */
    public static String getImageFilePath(Context context, Intent data) {
        Uri uri = data.getData();
        if (uri == null) {
            return null;
        }
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && DocumentsContract.isDocumentUri(context, uri)
                && "com.android.providers.media.documents".equals(uri.getAuthority())) {
            // 文档 id 形如 "image:123"
            String id = DocumentsContract.getDocumentId(uri).split(":")[1];
            return queryImagePath(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    MediaStore.Images.Media._ID + "=?", new String[]{id});
        }
        return queryImagePath(context, uri, null, null);
    }

    private static String queryImagePath(Context context, Uri uri, String selection, String[] selectionArgs) {
        String path = null;
        Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA},
                selection, selectionArgs, null);
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
                }
            } finally {
                cursor.close();
            }
        }
        return path;
    }
}
