/*
 * Builds two dialogs: a confirm box with a message and a full-screen image preview that can rotate
 * its bitmap. This object is the click listener for every button in both. It reports each click to
 * the Handler as a message code. The ok button also attaches the current bitmap under "photo". The
 * single-argument constructor leaves the handler null, so any click that sends a message needs the
 * two-argument one. ImageDaialog must run before rota, because it assigns img_photo and img.
 */
package com.calnezo.management.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calnezo.management.R;

/**
 * 自定义dialog
 */
public class DialogUtils implements View.OnClickListener {
    private Context context;
    /**
     * Holds whichever dialog was built last; building another replaces the reference without
     * dismissing the previous one.
     */
    Dialog dialog;
    private Handler handler;
    /**
     * Current preview bitmap; rota recycles the old one and the onClick handler stores its
     * replacement here.
     */
    private Bitmap img;

    public DialogUtils(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }

    public DialogUtils(Context context) {
        this.context = context;
    }

    /**
     * Uses the themed dialog style; both buttons route to onClick, which sends 104 after
     * dismissing for cancel and 103 for sure.
     */
    public void getDialog(String str) {
        dialog = new Dialog(context, R.style.AlertDialogStyle);
        View view = View.inflate(context, R.layout.finish_dialog, null);
        TextView text_cancel = (TextView) view.findViewById(R.id.text_cancel);
        TextView text_sure = (TextView) view.findViewById(R.id.text_sure);
        TextView text_content = (TextView) view.findViewById(R.id.text_content);
        text_content.setText(str);
        text_cancel.setOnClickListener(this);
        text_sure.setOnClickListener(this);
        dialog.setContentView(view);
        dialog.show();
    }


    ImageView img_photo;
    /**
     * The window is forced to full width and height with an opaque white background behind the
     * image.
     */
    public void ImageDaialog(final Bitmap bitmap) {
        img = bitmap;
        dialog = new Dialog(context, R.style.AlertDialogStyle);
        View view = View.inflate(context, R.layout.dialog_img_tel, null);
        TextView text_rota = (TextView) view.findViewById(R.id.text_rota);
        TextView text_ok = (TextView) view.findViewById(R.id.text_ok);
        LinearLayout img_back = (LinearLayout) view.findViewById(R.id.img_back);
        img_photo = (ImageView) view.findViewById(R.id.img_photo);
        img_photo.setImageBitmap(bitmap);
        text_rota.setOnClickListener(this);
        text_ok.setOnClickListener(this);
        img_back.setOnClickListener(this);
        dialog.setContentView(view);
        Window mWindow = dialog.getWindow();
        WindowManager.LayoutParams mParams = mWindow.getAttributes();
        mParams.alpha = 1.0f;
        mParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        mParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        mWindow.setAttributes(mParams);
        mWindow.getDecorView().setBackgroundColor(Color.parseColor("#ffffff"));
        dialog.show();
    }

    public Bitmap rota() {
        Bitmap bitmap = null;
        try {
            Matrix matrix = new Matrix();
            matrix.postRotate(90f); // 旋转90度
            bitmap = Bitmap.createBitmap(img, 0, 0, img.getWidth(),
                    img.getHeight(), matrix, true); // 从新生成图片
            // The original is recycled only when createBitmap produced a new object, so the view
            // never shows a recycled bitmap; any exception returns null, and onClick then stores
            // that null in img.
            if (bitmap != img && img != null && !img.isRecycled()) { // 如果有新的图片
                img.recycle(); // 回收旧图片
                img=null;
            }
            img_photo.setImageBitmap(bitmap); // 用新的图片
        } catch (Exception e) {
            bitmap = null;
        }
        return bitmap;
    }

    @Override
    public void onClick(View v) {
        // Message codes: cancel 104, sure 103, ok 107 carrying the bitmap, back 108; ok and back
        // dismiss after sending.
        switch (v.getId()) {
            case R.id.text_cancel:
                dialog.dismiss();
                handler.sendEmptyMessage(104);
                break;
            // This case leaves the dialog open; dissmissDialog can close it.
            case R.id.text_sure:
                handler.sendEmptyMessage(103);
                break;
            case R.id.text_ok:
                Message message = new Message();
                Bundle bundle = new Bundle();
                bundle.putParcelable("photo",img);
                message.what=107;
                message.setData(bundle);
                handler.sendMessage(message);
                dialog.dismiss();
                break;
            case R.id.text_rota:
                img = rota();
                break;
            case R.id.img_back:
                handler.sendEmptyMessage(108);
                dialog.dismiss();
                break;
        }
    }

    public void dissmissDialog(){
        if (dialog!=null){
            dialog.dismiss();
        }
    }
}
