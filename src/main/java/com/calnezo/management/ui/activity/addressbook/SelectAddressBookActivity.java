/*
 * Lets the user pick contacts from the phone's address book and hands them back to the calling
 * screen. initView reads the contacts through PhoneUtil and strips hyphens from the numbers. It
 * keeps every contact in allPhoneList, while phoneList is the list the adapter shows, and each
 * search refills phoneList from allPhoneList. Tapping a row toggles its select flag, adds it to or
 * removes it from mSelectData, and updates both counters. Confirm returns mSelectData under "list"
 * with a result code chosen by the "tag" extra read in initData.
 */
package com.calnezo.management.ui.activity.addressbook;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.barlibrary.ImmersionBar;
import com.calnezo.management.R;
import com.calnezo.management.base.BaseActivity;
import com.calnezo.management.bean.AdrressBookListBean;
import com.calnezo.management.bean.PhoneBean;
import com.calnezo.management.ui.adapter.AddressBookListAdapter;
import com.calnezo.management.utils.PhoneUtil;
import com.calnezo.management.utils.Utils;
import com.calnezo.management.view.MyItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * @describe 添加成员的通讯录列表
 */
public class SelectAddressBookActivity extends BaseActivity {
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.btn_cancel)
    TextView btnCancel;
    @BindView(R.id.edit_search)
    EditText editSearch;
    @BindView(R.id.layout_search)
    RelativeLayout layoutSearch;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.txt_people_number)
    TextView txtPeopleNumber;
    @BindView(R.id.txt_confirm)
    TextView txtConfirm;
    private String phones = "";
    private int number = 0;
    private AddressBookListAdapter mAdapter;
    private List<PhoneBean> phoneList;
    private List<PhoneBean> allPhoneList; //搜索总是在全部联系人中进行
    /**
     * Declared as ArrayList rather than List because it is passed to Intent.putExtra when the user
     * confirms.
     */
    private ArrayList<PhoneBean> mSelectData = new ArrayList<>();
    private AdrressBookListBean bean;
    private String tag = ""; //由哪个activity进来
    @Override
    protected int setLayoutId() {
        return R.layout.activity_select_member;
    }

    @Override
    protected void initData() {
        // If the caller sent no "tag" extra this is null. The checks in onClick are written as
        // "0".equals(tag), so a null tag simply matches neither branch.
        tag = getIntent().getStringExtra("tag");
    }

    @Override
    protected void initView() {
        //添加键盘搜索
        editSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean flag = false;
                // Only the keyboard's search action is consumed. Returning false for any other
                // action leaves it to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchContacts(editSearch.getText().toString().trim());
                    Utils.hideSoftKeyboard(mActivity);
                    flag = true;
                }
                return flag;
            }
        });
        //添加文本变化监听，实时搜索
        editSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit re-filters. Clearing the box gives an empty string, and since
                // contains("") is true, every contact is shown again.
                searchContacts(s.toString().trim()); //搜索
            }
        });

        //获取手机通讯录
        phones = PhoneUtil.getPhone(mActivity);
        phoneList = PhoneUtil.getPhoneList(mActivity);
        for (int i = 0; i < phoneList.size(); i++) {
            // Hyphens are removed so that a query made only of digits can match. For example,
            // "138-0000" becomes "1380000", and a search for "80000" then finds it.
            if (phoneList.get(i).getTelPhone().contains("-")) {
                phoneList.get(i).setTelPhone(phoneList.get(i).getTelPhone().replace("-", ""));
            }
        }
        // The copy is made before any search runs. phoneList is later cleared and refilled by
        // searchContacts, so allPhoneList must be a separate list that keeps every contact.
        allPhoneList = new ArrayList<>(phoneList);
        txtPeopleNumber.setText("已选择:" + number + "人");
        // The denominator is the size of the list currently shown, which at this point is every
        // contact.
        txtConfirm.setText("确定(" + number + "/" + phoneList.size() + ")");

        mAdapter = new AddressBookListAdapter(phoneList, this);
        rv.setLayoutManager(new LinearLayoutManager(mActivity));
        rv.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // position indexes phoneList, the list currently shown. Both lists hold the same
                // bean objects, so the select flag set here is still there after a later search.
                if (!phoneList.get(position).isSelect()) {
                    phoneList.get(position).setSelect(true);
                    mSelectData.add(phoneList.get(position));
                    number++;
                } else {
                    phoneList.get(position).setSelect(false);
                    // remove(Object) drops the first element of mSelectData that equals this bean.
                    mSelectData.remove(phoneList.get(position));
                    number--;
                }
                mAdapter.notifyDataSetChanged();
                txtPeopleNumber.setText("已选择:" + number + "人");
                txtConfirm.setText("确定(" + number + "/" + phoneList.size() + ")");
            }
        });
    }

    @OnClick({R.id.btn_cancel, R.id.txt_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_cancel:
                Utils.hideSoftKeyboard(mActivity);
                finish();
                break;
            case R.id.txt_confirm:
                Intent intent = new Intent();
                // Tag "0" returns result code 4 and tag "1" returns code 5. Any other tag leaves
                // the activity open and sets no result.
                if ("0".equals(tag)) {
                    intent.putExtra("list", mSelectData);
                    setResult(4, intent);
                    finish();
                } else if ("1".equals(tag)) {
                    intent.putExtra("list", mSelectData);
                    setResult(5, intent);
                    finish();
                }

                break;
            default:
                break;
        }
    }


    //搜索
    private void searchContacts(String search) {
        // Searching does nothing before initView has filled allPhoneList, or when the phone has no
        // contacts.
        if (allPhoneList == null || allPhoneList.size() == 0) {
            return;
        }
        //全部联系人的过滤，清空搜索时全部显示
        List<PhoneBean> searchPhoneList = new ArrayList<>();
        for (int i = 0; i < allPhoneList.size(); i++) {
            // A contact matches when the search text is a case-sensitive substring of either its
            // name or its number with hyphens removed.
            if (allPhoneList.get(i).getName().contains(search) || allPhoneList.get(i).getTelPhone().contains(search)) {
                searchPhoneList.add(allPhoneList.get(i));
            }
        }
        // phoneList is refilled in place rather than reassigned, so the click listener keeps
        // indexing the same list object that was given to the adapter.
        phoneList.clear();
        phoneList.addAll(searchPhoneList);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Sets dark status-bar text and fits the layout to the system windows.
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .fitsSystemWindows(true)
                .init();
    }

}
