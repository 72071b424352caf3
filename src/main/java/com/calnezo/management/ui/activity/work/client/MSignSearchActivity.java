/*
 * Search input screen with a history of past terms kept by RecordsDao, keyed by MyApplication's
 * getPhoneName value. initView copies the saved terms into recordList, shows them as tags in a
 * TagFlowLayout and registers a change callback on the DAO; on each change the list is reread on
 * an IO thread and handed to the adapter on the main thread. Tapping a tag copies it into the
 * input box, long-pressing asks before deleting it, and the keyboard search action saves a new
 * term and returns it to the caller. onDestroy closes the database and unregisters the callback.
 */
package com.calnezo.management.ui.activity.work.client;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.barlibrary.ImmersionBar;
import com.calnezo.management.R;
import com.calnezo.management.base.BaseActivity;
import com.calnezo.management.base.MyApplication;
import com.calnezo.management.utils.RecordsDao;
import com.calnezo.management.utils.Utils;
import com.calnezo.management.view.FlowLayout;
import com.calnezo.management.view.TagAdapter;
import com.calnezo.management.view.TagFlowLayout;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class MSignSearchActivity extends BaseActivity {

    @BindView(R.id.ll_history_content)
    LinearLayout mHistoryContent;
    @BindView(R.id.top_view)
    View mTopView;
    @BindView(R.id.btn_return)
    ImageView btnReturn;
    @BindView(R.id.btn_search)
    LinearLayout btnSearch;
    @BindView(R.id.et_number)
    EditText editText;
    @BindView(R.id.fl_search_records)
    TagFlowLayout tagFlowLayout;

    private RecordsDao mRecordsDao;
    private TagAdapter mRecordsAdapter;
    private final int DEFAULT_RECORD_NUMBER = 10;
    /**
     * Backs the tag adapter and is indexed by tag position in the click handlers; each change
     * callback replaces it with the list the DAO returns.
     */
    private List<String> recordList = new ArrayList<>();

    @Override
    protected int setLayoutId() {
        return R.layout.activity_m_sign_search;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar
                .statusBarView(mTopView)
                .init();
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
    }

    @Override
    protected void initView() {
        mRecordsDao = new RecordsDao(MSignSearchActivity.this, MyApplication.getInstance().getPhoneName());
        // A null or empty history leaves recordList as an empty list, so the adapter below always
        // gets a non-null list at start.
        if (mRecordsDao.getRecordsList() != null && mRecordsDao.getRecordsList().size() != 0) {
            recordList.addAll(mRecordsDao.getRecordsList());
        }
        mRecordsDao.setNotifyDataChanged(new RecordsDao.NotifyDataChanged() {
            @Override
            public void notifyDataChanged() {
                // The read runs on Schedulers.io and the result is delivered on the main thread,
                // where the views can be changed.
                Observable
                        .create(new ObservableOnSubscribe<List<String>>() {
                            @Override
                            public void subscribe(ObservableEmitter<List<String>> emitter) throws Exception {
                                emitter.
                                        onNext(mRecordsDao.getRecordsList());
                            }
                        })
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<List<String>>() {
                            @Override
                            public void accept(List<String> records) throws Exception {
                                recordList.clear();
                                // From here recordList is the DAO's returned list, which the tag
                                // click handlers index into; a null or empty result hides the
                                // history block.
                                recordList = records;
                                if (recordList == null || recordList.size() == 0) {
                                    mHistoryContent.setVisibility(View.GONE);
                                } else {
                                    mHistoryContent.setVisibility(View.VISIBLE);
                                }
                                // The adapter is created only after this callback is registered,
                                // so the check covers a change reported before the adapter exists.
                                if (mRecordsAdapter != null) {
                                    mRecordsAdapter.setData(recordList);
                                    mRecordsAdapter.notifyDataChanged();
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                // 读取失败（如页面关闭时数据库已关）就不刷新历史记录
                            }
                        });
            }
        });
        // Each tag is a TextView inflated from tv_history without attaching it to the parent; the
        // flow layout adds it itself.
        mRecordsAdapter = new TagAdapter<String>(recordList) {
            @Override
            public View getView(FlowLayout parent, final int position, String text) {
                TextView tv = (TextView) LayoutInflater.from(MSignSearchActivity.this.mActivity).inflate(R.layout.tv_history, tagFlowLayout, false);
                tv.setText(text);
                return tv;
            }
        };
        tagFlowLayout.setAdapter(mRecordsAdapter);
        tagFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public void onTagClick(View view, int position, FlowLayout parent) {
                editText.setText("");
                editText.setText(recordList.get(position));
                // The cursor goes to the end of the copied term so typing continues after it.
                editText.setSelection(editText.length());
            }
        });
        tagFlowLayout.setOnLongClickListener(new TagFlowLayout.OnLongClickListener() {
            @Override
            public void onLongClick(View view, final int position) {
                // Only the confirm button deletes; this handler does not touch recordList itself
                // and leaves the refresh to the change callback registered above.
                showDialog("确定要删除该条历史记录？", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mRecordsDao.deleteRecord(recordList.get(position));
                    }
                });
            }
        });

        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is handled; returning false lets other editor actions
                // keep their default behaviour.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String record = editText.getText().toString();
                    // Empty input is not saved and an existing term is not added twice, but the
                    // search still finishes and returns the text, even an empty one.
                    if (!TextUtils.isEmpty(record) && !mRecordsDao.isHasRecord(record)) {
                        mRecordsDao.addRecords(record);
                    }
                    Utils.hideSoftKeyboard(MSignSearchActivity.this);
                    Intent intent = new Intent();
                    intent.putExtra("record", record);
                    // Result code 1 carries the term back under the "record" extra.
                    setResult(1, intent);
                    finish();
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Removing the callback stops new reloads; a read already running may fail on the closed
        // database, and the empty error consumer ignores that.
        mRecordsDao.closeDatabase();
        mRecordsDao.removeNotifyDataChanged();
        super.onDestroy();
    }

    @OnClick(R.id.btn_return)
    public void onClick() {
        finish();
    }

    // 弹框提示
    private void showDialog(String dialogTitle, @NonNull DialogInterface.OnClickListener onClickListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
        builder.setMessage(dialogTitle);
        builder.setPositiveButton("确定", onClickListener);
        // The negative button has no listener, so cancelling only dismisses the dialog.
        builder.setNegativeButton("取消", null);
        builder.create().show();
    }
}
