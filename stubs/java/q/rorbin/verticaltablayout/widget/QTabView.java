/* Stand-in for VerticalTabLayout (not served by any registry): only what the app calls.
 * A text tab: selected text colour and a white background when selected, normal colour otherwise. */
package q.rorbin.verticaltablayout.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

public class QTabView extends TabView {
    private TextView mTitleView;
    private ITabView.TabTitle mTitle = new ITabView.TabTitle.Builder().setTextColor(0xFFFF4081, 0xFF757575).setContent("").build();

    public QTabView(Context context) {
        super(context);
        mTitleView = new TextView(context);
        mTitleView.setGravity(Gravity.CENTER);
        // Text size is fixed at 14 in this stub; the library's QTabView takes the size from the
        // TabTitle instead.
        mTitleView.setTextSize(14);
        int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
        mTitleView.setPadding(pad, pad * 2, pad, pad * 2);
        addView(mTitleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        refresh();
    }

    public QTabView setTitle(ITabView.TabTitle title) {
        mTitle = title;
        refresh();
        return this;
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        refresh();
    }

    private void refresh() {
        if (mTitleView == null) {
            return;
        }
        mTitleView.setText(mTitle.mContent);
        mTitleView.setTextColor(isSelected() ? mTitle.mColorSelected : mTitle.mColorNormal);
        setBackgroundColor(isSelected() ? Color.WHITE : Color.TRANSPARENT);
    }
}
