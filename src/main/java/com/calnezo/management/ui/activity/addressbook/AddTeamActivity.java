/*
 * Entry screen for joining a team, offering three routes. Scanning opens the zxing capture screen
 * for a result. Searching by name or by number both open AddTeamSearchActivity, told apart only by
 * the "type" extra. A scan result is parsed for a company id, which is handed to ApplyAddActivity
 * to show the company and submit the join request.
 */
package com.calnezo.management.ui.activity.addressbook;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.barlibrary.ImmersionBar;
import com.calnezo.management.R;
import com.calnezo.management.base.BaseActivity;
import com.yzq.zxinglibrary.android.CaptureActivity;
import com.yzq.zxinglibrary.bean.ZxingConfig;

/**
 *  加入团队
 */
public class AddTeamActivity extends BaseActivity {
    @BindView(R.id.btn_scan_join) LinearLayout btnScanJoin;
    @BindView(R.id.btn_search_join) LinearLayout btnSearchJoin;
    @BindView(R.id.btn_number_join) LinearLayout btnNumberJoin;
    @BindView(R.id.top_view)
    View mTopView;

    //二维码相关
    private int REQUEST_CODE_SCAN = 111;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_add_team;
    }

    @Override
    protected void initData() {
        initTitle("加入团队");
    }

    @Override
    protected void initView() {

    }

    /**
     * Both search buttons open the same screen; "type" is "0" for the name search and "1" for the
     * number search, and it is passed on to the results list and its adapter.
     */
    @OnClick({R.id.btn_scan_join, R.id.btn_search_join,R.id.btn_number_join})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_scan_join:
                Intent intent = new Intent(mActivity, CaptureActivity.class);
                // 扫码配置：提示音、震动、扫描框颜色等
                ZxingConfig config = new ZxingConfig();
                config.setPlayBeep(true);
                config.setShake(false);
                config.setDecodeBarCode(true);
                config.setReactColor(R.color.white);
                config.setFrameLineColor(R.color.colorAccent);
                config.setFullScreenScan(true);
                // The capture screen reads its settings from the "zxingConfig" extra, so the key
                // must match what that library expects.
                intent.putExtra("zxingConfig", config);
                startActivityForResult(intent, REQUEST_CODE_SCAN);
                break;
            case R.id.btn_search_join:
                Intent search = new Intent(mActivity,AddTeamSearchActivity.class);
                search.putExtra("type","0");
                startActivity(search);
                break;
            case R.id.btn_number_join:
                Intent numberSearch = new Intent(mActivity,AddTeamSearchActivity.class);
                numberSearch.putExtra("type","1");
                startActivity(numberSearch);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_SCAN && resultCode == RESULT_OK) {
            if (data != null) {
                // The company id is taken from the text after the first "=" in the part after "&".
                // For example, "x&companyId=42" splits into ["x", "companyId=42"], then into
                // ["companyId", "42"], so "42" is sent. Content with no "&", more than one "&", or
                // no "=" after it only shows the "no result" toast.
                String content = data.getBundleExtra("codedContent").getString("scanResult");
                if (content.contains("&")){
                    String[] split = content.split("&");
                    if (split.length == 2){
                        String[] split1 = split[1].split("=");
                        if (split1.length >= 2) {
                            Intent intent = new Intent(this, ApplyAddActivity.class);
                            intent.putExtra("companyId", split1[1]);
                            startActivity(intent);
                        } else {
                            Toast.makeText(this, "暂无结果", Toast.LENGTH_SHORT).show();
                        }
                    }else{
                        Toast.makeText(this, "暂无结果", Toast.LENGTH_SHORT).show();
                    }
                }else{
                    Toast.makeText(this, "暂无结果", Toast.LENGTH_SHORT).show();
                }
            }else {
                Toast.makeText(this, "暂无结果", Toast.LENGTH_SHORT).show();
            }
        } else if (resultCode == 3) {
            data.getExtras();
        }
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.statusBarView(mTopView).init();
        //状态栏字体深色
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .init();
    }
}
