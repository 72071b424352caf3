/* Stand-in for BGARefreshLayout (not served by any registry): only what the app calls. */
package cn.bingoogolapple.refreshlayout;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

/**
 * Base holder that keeps the context and the loading-more flag and builds one centered footer
 * TextView on first request, whose text setLoadingMoreText also updates once it exists.
 */
public abstract class BGARefreshViewHolder {
    protected final Context mContext;
    final boolean loadingMoreEnabled;
    private TextView loadMoreFooterView;
    private String loadingMoreText = "加载中...";

    public BGARefreshViewHolder(Context context, boolean isLoadingMoreEnabled) {
        mContext = context;
        loadingMoreEnabled = isLoadingMoreEnabled;
    }

    public void setLoadingMoreText(String loadingMoreText) {
        this.loadingMoreText = loadingMoreText;
        if (loadMoreFooterView != null) {
            loadMoreFooterView.setText(loadingMoreText);
        }
    }

    protected static TextView createTextView(Context context, String text) {
        TextView tv = new TextView(context);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        tv.setPadding(0, pad, 0, pad);
        tv.setGravity(Gravity.CENTER);
        tv.setText(text);
        return tv;
    }

    public abstract View getRefreshHeaderView();

    public View getLoadMoreFooterView() {
        if (loadMoreFooterView == null) {
            loadMoreFooterView = createTextView(mContext, loadingMoreText);
        }
        return loadMoreFooterView;
    }
}
