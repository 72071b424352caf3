/*
 * Shows help content in an embedded WebView. initView configures the view for scripted, zoomable
 * pages with DOM storage and cookies, then calls httpreque to fetch the help payload over HTTP.
 * When the reply's status is 1 and its data field is non-empty, that field is rendered as HTML.
 * Otherwise the message is toasted, and for status 401 the stored session is wiped. The back
 * button finishes the hosting activity.
 */
package com.calnezo.management.ui.fragment;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.calnezo.management.R;
import com.calnezo.management.base.BaseFragment;
import com.calnezo.management.base.MyApplication;
import com.calnezo.management.utils.AppDavikActivityMgr;
import com.calnezo.management.utils.LogUtils;
import com.calnezo.management.utils.MySpUtisl;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class HelpFragment extends BaseFragment {

    @BindView(R.id.web_view)
    WebView webView;
    @BindView(R.id.title_ib_left)
    ImageButton title_ib_left;

    @Override
    protected int getContentViewId() {
        return R.layout.layout_help_fragment;
    }

    @SuppressLint("NewApi")
    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        WebSettings webSettings = webView.getSettings();
        // Renders page text at 120 percent of its normal size.
        webSettings.setTextZoom(120);
        // 如果访问的页面中要与Javascript交互，则webview必须设置支持Javascript
        webSettings.setJavaScriptEnabled(true);

        // 设置支持缩放
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        // Network images start blocked here and are unblocked again once the clients are set, so
        // images do end up loading.
        webSettings.setBlockNetworkImage(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setSaveFormData(true);
        webSettings.setGeolocationEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        // Only the last layout algorithm set takes effect, so pages use SINGLE_COLUMN.
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        // Returning false lets the WebView itself load every link tapped in the page instead of
        // handing the URL elsewhere.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {//返回false
                return false;
            }
        });
        webView.setWebChromeClient(new WebChromeClient());
        // Mixed-content mode is applied only on versions newer than LOLLIPOP, so on those versions
        // plain HTTP resources inside an HTTPS page still load.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        webView.getSettings().setBlockNetworkImage(false);

        //WebView的Cookie
        CookieManager mCookieManager = CookieManager.getInstance();
        mCookieManager.setAcceptCookie(true);
        // Third-party cookies are accepted for this particular WebView, so embedded content from
        // other hosts can keep its cookies.
        mCookieManager.setAcceptThirdPartyCookies(webView, true);

        // The request is sent only after the WebView is fully configured, because the callback
        // writes straight into it.
        httpreque();
    }

    @OnClick({R.id.title_ib_left})
    public void onClick() {
        mActivity.finish();
    }

    @Override
    protected void initEvent() {

    }

    private void httpreque() {
        OkHttpUtils.get().url("https://203.0.113.10/api/v2/visitRecord/help")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // An unparsable body is only logged, and the method returns without
                        // touching the page.
                        JSONObject jsonObject = null;
                        try {
                            jsonObject = new JSONObject(response);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            return;
                        }
                        // Status is read with optInt here, so both a numeric 1 and the string "1"
                        // match. The 401 test below compares the string form instead.
                        if (jsonObject.optInt("status") == 1) {
                            if (!TextUtils.isEmpty(jsonObject.optString("data"))) {
                                // The HTML is shown only when data is non-empty. Passing null as
                                // the base URL leaves relative references in the HTML with no site
                                // to resolve against.
                                webView.loadDataWithBaseURL(null, jsonObject.optString("data"), "text/html", "utf-8", null);
                            }
                        } else {
                            toast(jsonObject.optString("message"));
                            // For 401 the session is reset to an empty token, an empty companyId
                            // and an empty stored user, and then removeAllActivityForLogon is
                            // called with the host activity.
                            if ("401".equals(jsonObject.optString("status"))) {
                                MyApplication.getInstance().setTokenID("");
                                MyApplication.companyId = "";
                                MySpUtisl.setUser(mActivity, "userinfo", "user", "");
                                AppDavikActivityMgr.getScreenManager().removeAllActivityForLogon(mActivity);
                            }
                        }
                        // The raw response is logged for every reply that parsed, whatever its
                        // status.
                        LogUtils.i("getDeduct", response);
                    }
                });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
