/*
 * Shows either the user agreement or the privacy policy as HTML in a WebView. The integer
 * "ruleType" extra picks which one, and the "content" extra supplies the text. initView finds the
 * views, configures the WebView and loads the page, while getHtmlData wraps the body in a page
 * sized for phones; the back icon closes the screen. The top placeholder view is bound through the
 * generated binding, and the other views are looked up by hand.
 */
package com.calnezo.management.ui.activity.register;

import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.gyf.barlibrary.ImmersionBar;
import com.calnezo.management.R;
import com.calnezo.management.base.BaseActivity;
import com.calnezo.management.utils.Utils;
import com.calnezo.management.utils.WebClientUtils;

public class AboutGroupActivity extends BaseActivity implements View.OnClickListener {

    private ImageView iv_about_group_back;
    private TextView tv_about_title;
    @BindView(R.id.top_view)
    View mTopView;
    private LinearLayout ll_img_loadding;
    private WebView wv_about_group;
    /**
     * These two values must match the ruleType numbers that callers send; Register1Activity sends
     * 7 for the agreement and 8 for the privacy policy.
     */
    private final int USERRULE = 7;//用户协议
    private final int PRIVACYRULE = 8;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_about_group;
    }

    @Override
    protected void initView() {
        // A missing extra gives 0, which matches neither branch below, so the title stays as laid
        // out, nothing is loaded and the loading layout stays visible.
        int ruleType = getIntent().getIntExtra("ruleType", 0);
        tv_about_title = (TextView) findViewById(R.id.tv_about_title);
        ll_img_loadding = (LinearLayout) findViewById(R.id.ll_img_loadding);
        iv_about_group_back = (ImageView) findViewById(R.id.iv_about_group_back);
        iv_about_group_back.setOnClickListener(this);

        wv_about_group = (WebView) findViewById(R.id.wv_about_group);
        wv_about_group.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        wv_about_group.getSettings().setJavaScriptEnabled(true);
        wv_about_group.getSettings().setSupportMultipleWindows(true);
        wv_about_group.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        wv_about_group.setVerticalScrollBarEnabled(false);
        wv_about_group.setVerticalScrollbarOverlay(false);
        wv_about_group.setHorizontalScrollBarEnabled(false);
        wv_about_group.setHorizontalScrollbarOverlay(false);
        wv_about_group.setWebChromeClient(WebClientUtils.getWebChromeClient());
        wv_about_group.setWebViewClient(WebClientUtils.getWebViewClientInstance());
        if (ruleType == USERRULE) {
            tv_about_title.setText("用户协议");
            //加载富文本
            String content = getIntent().getStringExtra("content");
            // With a null base URL the content is loaded as a standalone string; when
            // Utils.checkFalseEmpty rejects it, a "no information" placeholder is rendered
            // instead. The loading layout is hidden as soon as loading starts.
            wv_about_group.loadDataWithBaseURL(null, getHtmlData(Utils.checkFalseEmpty(content) ? content : "暂无信息！"), "text/html", "utf-8", null);
            ll_img_loadding.setVisibility(View.GONE);
        } else if (ruleType == PRIVACYRULE) {
            tv_about_title.setText("隐私政策");
            String content = getIntent().getStringExtra("content");
            wv_about_group.loadDataWithBaseURL(null, getHtmlData(Utils.checkFalseEmpty(content) ? content : "暂无信息！"), "text/html", "utf-8", null);
            ll_img_loadding.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_about_group_back:
                finish();
                break;
            default:
                break;
        }
    }

    private String getHtmlData(String bodyHTML) {
        // The viewport meta fits the page to the device width and disables zooming, and the CSS
        // caps image width at 100% so wide images in the rich text do not overflow.
        String head = "<head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> <style>html{padding:8px;} body{word-wrap:break-word;font-size:16px;padding:0px;margin:0px} p{padding:0px;margin:0px;font-size:16px;color:#222222;line-height:1.3;} img{padding:0px,margin:0px;max-width:100%; width:auto; height:auto;}</style></head>";
        return "<html>" + head + "<body>" + bodyHTML + "</body></html>";
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.statusBarView(mTopView)
                .init();
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f) //原理：如果当前设备支持状态栏字体变色，会设置状态栏字体为黑色，如果当前设备不支持状态栏字体变色，会使当前状态栏加上透明度，否则不执行透明度
                .init();
    }
}
