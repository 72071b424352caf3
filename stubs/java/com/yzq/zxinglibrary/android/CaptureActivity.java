/* Stand-in for zxinglibrary (not served by any registry): only what the app calls.
 * There is no camera here: the screen holds a framed text box for the scanned content (pre-filled from the
 * launching Intent's "scanResult" extra when present) and a confirm button. Confirm returns RESULT_OK with a
 * Bundle extra "codedContent" holding the String "scanResult", as the callers read it. UI built in code. */
package com.yzq.zxinglibrary.android;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.yzq.zxinglibrary.bean.ZxingConfig;

public class CaptureActivity extends Activity {
    private ZxingConfig mConfig;
    private EditText mContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        mConfig = (ZxingConfig) getIntent().getSerializableExtra("zxingConfig");
        if (mConfig == null) {
            mConfig = new ZxingConfig();
        }
        float density = getResources().getDisplayMetrics().density;
        int pad = (int) (16 * density);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        root.setBackgroundColor(0xFF333333);
        root.setPadding(pad, pad, pad, pad);

        TextView title = new TextView(this);
        title.setText("扫一扫");
        title.setTextSize(18);
        title.setTextColor(Color.WHITE);
        title.setGravity(Gravity.CENTER);
        root.addView(title, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (48 * density)));

        mContent = new EditText(this);
        mContent.setHint(mConfig.isDecodeBarCode() ? "二维码/条形码内容" : "二维码内容");
        mContent.setTextColor(Color.WHITE);
        mContent.setHintTextColor(0xFF999999);
        mContent.setGravity(Gravity.CENTER);
        GradientDrawable frame = new GradientDrawable();
        frame.setStroke((int) (2 * density), colorOf(mConfig.getFrameLineColor(), Color.GREEN));
        frame.setColor(Color.TRANSPARENT);
        mContent.setBackground(frame);
        mContent.setPadding(pad, pad, pad, pad);
        String scanResult = getIntent().getStringExtra("scanResult");
        if (scanResult != null) {
            mContent.setText(scanResult);
        }
        LinearLayout.LayoutParams contentParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (200 * density));
        contentParams.topMargin = pad;
        root.addView(mContent, contentParams);

        Button confirm = new Button(this);
        confirm.setText("确定");
        confirm.setTextColor(colorOf(mConfig.getReactColor(), Color.WHITE));
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirm();
            }
        });
        LinearLayout.LayoutParams confirmParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        confirmParams.topMargin = pad;
        root.addView(confirm, confirmParams);
        setContentView(root);
    }

    private void confirm() {
        String content = mContent.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            Toast.makeText(this, "未识别到内容", Toast.LENGTH_SHORT).show();
            return;
        }
        if (mConfig.isPlayBeep()) {
            new ToneGenerator(AudioManager.STREAM_MUSIC, ToneGenerator.MAX_VOLUME).startTone(ToneGenerator.TONE_PROP_BEEP, 150);
        }
        if (mConfig.isShake()) {
            ((Vibrator) getSystemService(Context.VIBRATOR_SERVICE)).vibrate(200);
        }
        Bundle bundle = new Bundle();
        bundle.putString("scanResult", content);
        Intent intent = new Intent();
        intent.putExtra("codedContent", bundle);
        setResult(RESULT_OK, intent);
        finish();
    }

    private int colorOf(int colorRes, int fallback) {
        return colorRes == 0 ? fallback : getResources().getColor(colorRes);
    }
}
