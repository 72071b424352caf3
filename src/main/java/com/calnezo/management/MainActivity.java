/*
 * Hosts four tab fragments in one container and switches between them. initView clears fragments
 * restored by the manager, creates the four tabs and shows the notification tab. Tab taps, a
 * sticky MainEvent with tag 1 and an activity result of request 1 with result 3 all go through
 * onClick, which recolours the tab bar and calls showFragment. showFragment never removes a tab;
 * it only hides or shows it, so a tab keeps its state when left, and a static flag with a delayed
 * Handler message turns a second back press within two seconds into sending the task to the
 * background.
 */
package com.calnezo.management;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.barlibrary.ImmersionBar;
import com.calnezo.management.base.BaseActivity;
import com.calnezo.management.base.BaseFragment;
import com.calnezo.management.bean.event.MainEvent;
import com.calnezo.management.ui.fragment.AddressBookFragment;
import com.calnezo.management.ui.fragment.MysFragment;
import com.calnezo.management.ui.fragment.NotificationFragment;
import com.calnezo.management.ui.fragment.WorkFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity {


    /**
     * Set in initView; both the restore cleanup and showFragment open their transactions on it.
     */
    private FragmentManager manager;
    /**
     * The fragment now shown; null until the first showFragment call in this instance, so that
     * call hides nothing.
     */
    private BaseFragment currentFragment;
    /**
     * The four tab fragments are created once per initView and reused; showFragment compares them
     * by reference, not by type.
     */
    private BaseFragment notificationFragment;
    private BaseFragment workFragment;
    private BaseFragment addressBookFragment;
    private BaseFragment mysFragment;
    /**
     * Static, so it is shared by every instance of this activity and outlives a recreate; true
     * only during the two seconds after a first back press.
     */
    private static boolean isExit = false;
    /**
     * Clears isExit when the message with what 0, which home sends two seconds after a first back
     * press, arrives; any other what value is ignored.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    isExit = false;
                    break;
            }
        }

    };
    /**
     * Package-private rather than private because MainActivity_ViewBinding assigns these fields
     * directly.
     */
    @BindView(R.id.top_view)
    View mTopView;

    @BindView(R.id.layout_frg)
    FrameLayout layoutFrg;
    @BindView(R.id.layout_notification)
    LinearLayout layoutNotification;
    @BindView(R.id.layout_work)
    LinearLayout layoutWork;
    @BindView(R.id.layout_phone_book)
    LinearLayout layoutPhoneBook;
    @BindView(R.id.layout_my)
    LinearLayout layoutMy;
    @BindView(R.id.img_notification)
    ImageView imgNotification;
    @BindView(R.id.txt_notification)
    TextView txtNotification;
    @BindView(R.id.img_work)
    ImageView imgWork;
    @BindView(R.id.txt_work)
    TextView txtWork;
    @BindView(R.id.img_phone_book)
    ImageView imgPhoneBook;
    @BindView(R.id.txt_phone_book)
    TextView txtPhoneBook;
    @BindView(R.id.img_my)
    ImageView imgMy;
    @BindView(R.id.txt_my)
    TextView txtMy;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        // Fetched first, since the cleanup below and showFragment both need it.
        manager = getSupportFragmentManager();
        // After a recreate the manager brings back the old tabs; they make way for the new ones below.
        FragmentTransaction restored = manager.beginTransaction();
        for (Fragment fragment : manager.getFragments()) {
            restored.remove(fragment);
        }
        // commitNow runs the removal at once, so the restored fragments are gone before
        // showFragment adds the new ones with an asynchronous commit.
        restored.commitNow();
        notificationFragment = new NotificationFragment();
        workFragment = new WorkFragment();
        addressBookFragment = new AddressBookFragment();
        mysFragment = new MysFragment();
        // Called directly rather than through onClick, so the tab bar keeps whatever icons and
        // colours it starts with.
        showFragment(notificationFragment);
        // Registered here and unregistered in onDestroy; registering twice without unregistering
        // would make EventBus throw. A MainEvent posted for this new page (SaveSuccessActivity) is
        // sticky: it is delivered here, then dropped.
        EventBus.getDefault().register(this);
        EventBus.getDefault().removeStickyEvent(MainEvent.class);
    }

    //This method will be called when a MainEvent is posted
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onMoonEvent(MainEvent event) {
        // Only tag 1 is handled: it selects the my tab, as tapping it would.
        switch (event.getTag()) {
            case 1:
                onClick(layoutMy);
                break;

        }
    }

    @OnClick({R.id.layout_notification, R.id.layout_work, R.id.layout_phone_book, R.id.layout_my})
    public void onClick(View view) {
        // Each case marks one tab selected (coloured icon, blue_tab text) and greys the other
        // three, then shows that tab's fragment. Any id other than the four tabs falls to default
        // and changes nothing.
        switch (view.getId()) {
            case R.id.layout_notification:
                imgNotification.setBackgroundResource(R.mipmap.ic_notification);
                imgWork.setBackgroundResource(R.mipmap.ic_work_gray);
                imgPhoneBook.setBackgroundResource(R.mipmap.ic_phone_book_gray);
                imgMy.setBackgroundResource(R.mipmap.ic_my_gray);
                txtNotification.setTextColor(ContextCompat.getColor(mActivity, R.color.blue_tab));
                txtWork.setTextColor(ContextCompat.getColor(mActivity, R.color.gray66));
                txtPhoneBook.setTextColor(ContextCompat.getColor(mActivity, R.color.gray66));
                txtMy.setTextColor(ContextCompat.getColor(mActivity, R.color.gray66));
                showFragment(notificationFragment);
                break;
            case R.id.layout_work:
                imgNotification.setBackgroundResource(R.mipmap.ic_notify_gray);
                imgWork.setBackgroundResource(R.mipmap.ic_work);
                imgPhoneBook.setBackgroundResource(R.mipmap.ic_phone_book_gray);
                imgMy.setBackgroundResource(R.mipmap.ic_my_gray);
                txtNotification.setTextColor(ContextCompat.getColor(mActivity, R.color.gray66));
                txtWork.setTextColor(ContextCompat.getColor(mActivity, R.color.blue_tab));
                txtPhoneBook.setTextColor(ContextCompat.getColor(mActivity, R.color.gray66));
                txtMy.setTextColor(ContextCompat.getColor(mActivity, R.color.gray66));
                showFragment(workFragment);
                break;
            case R.id.layout_phone_book:
                imgNotification.setBackgroundResource(R.mipmap.ic_notify_gray);
                imgWork.setBackgroundResource(R.mipmap.ic_work_gray);
                imgPhoneBook.setBackgroundResource(R.mipmap.ic_phone_book);
                imgMy.setBackgroundResource(R.mipmap.ic_my_gray);
                txtNotification.setTextColor(ContextCompat.getColor(mActivity, R.color.gray66));
                txtWork.setTextColor(ContextCompat.getColor(mActivity, R.color.gray66));
                txtPhoneBook.setTextColor(ContextCompat.getColor(mActivity, R.color.blue_tab));
                txtMy.setTextColor(ContextCompat.getColor(mActivity, R.color.gray66));
                showFragment(addressBookFragment);
                break;
            case R.id.layout_my:
                imgNotification.setBackgroundResource(R.mipmap.ic_notify_gray);
                imgWork.setBackgroundResource(R.mipmap.ic_work_gray);
                imgPhoneBook.setBackgroundResource(R.mipmap.ic_phone_book_gray);
                imgMy.setBackgroundResource(R.mipmap.ic_my);
                txtNotification.setTextColor(ContextCompat.getColor(mActivity, R.color.gray66));
                txtWork.setTextColor(ContextCompat.getColor(mActivity, R.color.gray66));
                txtPhoneBook.setTextColor(ContextCompat.getColor(mActivity, R.color.gray66));
                txtMy.setTextColor(ContextCompat.getColor(mActivity, R.color.blue_tab));
                showFragment(mysFragment);
                break;
            default:
                break;

        }

    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();

        // Ties the status bar space to mTopView on the base class's bar. A second builder bound to
        // this activity then sets the same view, a blue_title background and dark status text.
        mImmersionBar.statusBarView(mTopView).init();
        ImmersionBar.with(this)
                .statusBarView(mTopView)
                .statusBarColor(R.color.blue_title)
                .statusBarDarkFont(true, 0.2f)
                .init();
    }

    /**
     * 显示fragment，并隐藏当前的fragment
     * 未添加时先添加再显示；已添加时直接显示
     */
    private void showFragment(BaseFragment fragment) {

        // Selecting the tab already shown does nothing, so no empty transaction is committed.
        if (currentFragment != fragment) {
            FragmentTransaction transaction = manager.beginTransaction();
            if (currentFragment != null) {
                transaction.hide(currentFragment);
            }
            currentFragment = fragment;
            // The first visit adds the fragment to layout_frg; later visits just show the hidden
            // instance.
            if (!fragment.isAdded()) {
                transaction.add(R.id.layout_frg, fragment).show(fragment).commit();
            } else {
                transaction.show(fragment).commit();
            }
        }

    }



    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            home();
            // Returning true without calling super consumes the back key, so the default back
            // handling does not run.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * Example: a back press at 0 s sets isExit and schedules its reset for 2 s. Another press at
     * 1.5 s moves the task to the background without finishing the activity, while a press at 2.5
     * s counts as a first press again. The true argument lets this work even when the activity is
     * not the task root.
     */
    private void home() {
        if (!isExit) {
            isExit = true;
            handler.sendEmptyMessageDelayed(0, 2000);
        } else {
            moveTaskToBack(true);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1 returning result 3 selects the my tab, as tapping it would.
        if (requestCode == 1 && resultCode == 3) {
            onClick(layoutMy);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the registration made in initView, so the bus no longer holds this activity once
        // it is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
