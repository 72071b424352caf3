/* Stand-in for BGARefreshLayout (not served by any registry): only what the app calls. */
package cn.bingoogolapple.refreshlayout;

import android.content.Context;
import android.view.View;

/**
 * Fixed text, unlike BGARefreshLayout's pull states.
 */
public class BGANormalRefreshViewHolder extends BGARefreshViewHolder {
    private View refreshHeaderView;

    public BGANormalRefreshViewHolder(Context context, boolean isLoadingMoreEnabled) {
        super(context, isLoadingMoreEnabled);
    }

    @Override
    public View getRefreshHeaderView() {
        if (refreshHeaderView == null) {
            refreshHeaderView = createTextView(mContext, "正在刷新...");
        }
        return refreshHeaderView;
    }
}
