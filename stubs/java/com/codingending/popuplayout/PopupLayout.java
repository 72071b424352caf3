/* Stand-in for PopupLayout (not served by any registry): only what the app calls.
 * Shows the given content view in a dimmed dialog at an edge of the screen; a tap outside dismisses it. */
package com.codingending.popuplayout;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

public class PopupLayout {
    public static final int POSITION_BOTTOM = Gravity.BOTTOM;

    private Dialog mDialog;
    private int mPosition = POSITION_BOTTOM;

    private PopupLayout(Context context, View content) {
        mDialog = new Dialog(context);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(content);
        mDialog.setCanceledOnTouchOutside(true);
        mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public static PopupLayout init(Context context, View content) {
        return new PopupLayout(context, content);
    }

    public void show(int position) {
        mPosition = position;
        Window window = mDialog.getWindow();
        window.setGravity(position);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (!mDialog.isShowing()) {
            mDialog.show();
        }
    }

    public void show() {
        show(mPosition);
    }

    public void dismiss() {
        if (mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }
}
