/*
 * Hosts three tabs, sign-in, records and help, in one frame and switches between them with a radio
 * group. initView registers the activity with EventBus and shows the sign-in fragment. Each change
 * of the checked button hides every fragment created so far, recolours the three buttons, creates
 * the chosen fragment on first use and shows it. Created fragments stay in their fields, so going
 * back to a tab reuses the same instance, and onDestroy unregisters from EventBus.
 */
package com.calnezo.management.ui.activity.work.sign;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;

import com.gyf.barlibrary.ImmersionBar;
import com.calnezo.management.R;
import com.calnezo.management.base.BaseActivity;
import com.calnezo.management.bean.event.MessageEvent;
import com.calnezo.management.ui.fragment.AllRecordFragment;
import com.calnezo.management.ui.fragment.HelpFragment;
import com.calnezo.management.ui.fragment.SignInFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 签到
 */
public class SignInActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener{

    @BindView(R.id.top_view)
    View mTopView;

    @BindView(R.id.fl_sign_layout)
    FrameLayout frameLayout;

    @BindView(R.id.rb_sign_click)
    RadioButton btn1;

    @BindView(R.id.rb_censsus_click)
    RadioButton btn2;

    @BindView(R.id.rg_sign_wrap)
    RadioGroup rgSignWrap;

    @BindView(R.id.radio_button_help)
    RadioButton btn3;

    /**
     * Reassigned on each switch, because a transaction can be committed only once.
     */
    private FragmentTransaction fragmentTransaction;
    private FragmentManager supportFragmentManager;
    /**
     * A null field means that tab has never been added to the frame, and once set the instance is
     * reused on later switches.
     */
    private SignInFragment signInFragment;//签到
    private AllRecordFragment recordFragment;//记录
    private HelpFragment helpFragment;//帮助

    @Override
    protected int setLayoutId() {
        return R.layout.activity_msign_in;
    }

    @Override
    protected void initView() {
        //注册EventBus
        EventBus.getDefault().register(this);
        initViews();
    }

    @Override
    protected void initData() {

    }

    private void initViews() {
        supportFragmentManager = getSupportFragmentManager();
        // After a recreate the manager brings back the old tabs; they make way for the new one below.
        FragmentTransaction clearRestored = supportFragmentManager.beginTransaction();
        // On a fresh start getFragments is empty, so this loop removes nothing.
        for (Fragment fragment : supportFragmentManager.getFragments()) {
            clearRestored.remove(fragment);
        }
        // commitNow applies the removals at once, so they finish before the new sign-in fragment
        // is added in the next transaction.
        clearRestored.commitNow();
        fragmentTransaction = supportFragmentManager.beginTransaction();
        // Only the sign-in tab is created here, and the other two wait until they are first
        // selected.
        signInFragment = new SignInFragment();
        fragmentTransaction.add(R.id.fl_sign_layout,signInFragment);
        fragmentTransaction.show(signInFragment);
        fragmentTransaction.commit();

        // The listener is attached after the first tab is shown, so that tab does not go through
        // onCheckedChanged.
        rgSignWrap.setOnCheckedChangeListener(this);
    }

    @Override
    protected void initImmersionBar(){
        super.initImmersionBar();
        mImmersionBar.statusBarView(mTopView).init();  //解决状态栏和布局重叠问题
        // A second ImmersionBar pass turns the status-bar text dark, with 0.2f as the alpha that
        // the library uses where dark text is not supported.
        ImmersionBar.with(this).statusBarDarkFont(true,0.2f).init();
    }

    /**
     * 注册EventBus时必须有订阅方法
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent messageEvent) {

    }

    //解绑定Event
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the activity from EventBus, and the check covers an activity that is destroyed
        // before initView registered it.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
    /**
     * Hides each created fragment in one transaction, and null fields are skipped because those
     * tabs were never added.
     */
    public void hideAllFragment(){
        FragmentTransaction trasation = supportFragmentManager.beginTransaction();
        if (signInFragment != null) {
            trasation.hide(signInFragment);
        }
        if (recordFragment != null) {
            trasation.hide(recordFragment);
        }
        if (helpFragment != null) {
            trasation.hide(helpFragment);
        }
        // This commit is queued before the show transaction that onCheckedChanged commits next, so
        // the hides are applied first.
        trasation.commit();
    }
    /**
     * setCompoundDrawablesRelativeWithIntrinsicBounds needs API 17, which is why this annotation
     * is here.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        hideAllFragment();
        fragmentTransaction = supportFragmentManager.beginTransaction();
        // Each case colours the chosen button blue439 and the other two text_gray, swaps each icon
        // to match, then adds its fragment on first use and shows it. For example, choosing
        // records while sign-in is shown: hideAllFragment hides signInFragment, recordFragment is
        // null, so it is created and added, and then it is shown.
        switch (checkedId){
            case R.id.rb_sign_click:
                btn1.setTextColor(getResources().getColor(R.color.blue439));
                Drawable drawable1= getResources().getDrawable(R.mipmap.ic_img_sign);
                // The icon goes in the top slot above the label, and the relative variant follows
                // the layout direction.
                btn1.setCompoundDrawablesRelativeWithIntrinsicBounds(null, drawable1, null, null);
                btn2.setTextColor(getResources().getColor(R.color.text_gray));
                Drawable drawable2= getResources().getDrawable(R.mipmap.ic_img_statistics);
                btn2.setCompoundDrawablesRelativeWithIntrinsicBounds(null, drawable2, null, null);
                btn3.setTextColor(getResources().getColor(R.color.text_gray));
                Drawable drawable3= getResources().getDrawable(R.mipmap.ic_help_gray);
                btn3.setCompoundDrawablesRelativeWithIntrinsicBounds(null, drawable3, null, null);
                // Added only on first selection, and after that the existing instance is shown
                // again with its state kept.
                if (signInFragment == null){
                    signInFragment = new SignInFragment();
                    fragmentTransaction.add(R.id.fl_sign_layout,signInFragment);

                }
                fragmentTransaction.show(signInFragment);
                break;
            case R.id.rb_censsus_click:
                btn1.setTextColor(getResources().getColor(R.color.text_gray));
                Drawable drawable4= getResources().getDrawable(R.mipmap.ic_sign_gray);
                btn1.setCompoundDrawablesRelativeWithIntrinsicBounds(null, drawable4, null, null);
                btn2.setTextColor(getResources().getColor(R.color.blue439));
                Drawable drawable5= getResources().getDrawable(R.mipmap.ic_statistics_light);
                btn2.setCompoundDrawablesRelativeWithIntrinsicBounds(null, drawable5, null, null);
                btn3.setTextColor(getResources().getColor(R.color.text_gray));
                Drawable drawable6= getResources().getDrawable(R.mipmap.ic_help_gray);
                btn3.setCompoundDrawablesRelativeWithIntrinsicBounds(null, drawable6, null, null);
                if (recordFragment == null){
                    recordFragment = new AllRecordFragment();
                    fragmentTransaction.add(R.id.fl_sign_layout,recordFragment);

                }
                fragmentTransaction.show(recordFragment);
                break;
            case R.id.radio_button_help:
                btn1.setTextColor(getResources().getColor(R.color.text_gray));
                Drawable drawable7= getResources().getDrawable(R.mipmap.ic_sign_gray);
                btn1.setCompoundDrawablesRelativeWithIntrinsicBounds(null, drawable7, null, null);
                btn2.setTextColor(getResources().getColor(R.color.text_gray));
                Drawable drawable8= getResources().getDrawable(R.mipmap.ic_img_statistics);
                btn2.setCompoundDrawablesRelativeWithIntrinsicBounds(null, drawable8, null, null);
                btn3.setTextColor(getResources().getColor(R.color.blue439));
                Drawable drawable9= getResources().getDrawable(R.mipmap.ic_help);
                btn3.setCompoundDrawablesRelativeWithIntrinsicBounds(null, drawable9, null, null);
                if (helpFragment == null){
                    helpFragment = new HelpFragment();
                    fragmentTransaction.add(R.id.fl_sign_layout,helpFragment);
                }
                fragmentTransaction.show(helpFragment);
                break;
        }
        // One commit covers both the add and the show. An id that matches no case leaves this
        // transaction empty, so every fragment stays hidden.
        fragmentTransaction.commit();
    }
}
