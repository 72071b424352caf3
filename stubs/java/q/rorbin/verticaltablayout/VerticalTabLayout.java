/* Stand-in for VerticalTabLayout (not served by any registry): only what the app calls.
 * A vertical list of TabViews in a ScrollView; the first tab added is selected silently, a tap selects a tab
 * and tells the listeners. (This package's R, in src/main/java, is the library's generated one; unused here.) */
package q.rorbin.verticaltablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;

import q.rorbin.verticaltablayout.widget.TabView;

public class VerticalTabLayout extends ScrollView {
    private LinearLayout mTabStrip;
    private List<OnTabSelectedListener> mListeners = new ArrayList<>();
    private int mSelectedPosition = -1;

    public VerticalTabLayout(Context context) {
        this(context, null);
    }

    public VerticalTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFillViewport(true);
        mTabStrip = new LinearLayout(context);
        mTabStrip.setOrientation(LinearLayout.VERTICAL);
        addView(mTabStrip, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void addTab(TabView tab) {
        final int position = mTabStrip.getChildCount();
        mTabStrip.addView(tab, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setTabSelected(position);
            }
        });
        if (mSelectedPosition < 0) {
            mSelectedPosition = 0;
            tab.setSelected(true);
        } else {
            tab.setSelected(false);
        }
    }

    /**
     * Only the tabs' selected states change in this stub, which draws no indicator; the library's
     * VerticalTabLayout also moves its drawn indicator to the chosen tab.
     */
    public void setTabSelected(int position) {
        TabView tab = (TabView) mTabStrip.getChildAt(position);
        if (position == mSelectedPosition) {
            for (OnTabSelectedListener listener : new ArrayList<>(mListeners)) {
                listener.onTabReselected(tab, position);
            }
            return;
        }
        mSelectedPosition = position;
        for (int i = 0; i < mTabStrip.getChildCount(); i++) {
            mTabStrip.getChildAt(i).setSelected(i == position);
        }
        for (OnTabSelectedListener listener : new ArrayList<>(mListeners)) {
            listener.onTabSelected(tab, position);
        }
    }

    public void addOnTabSelectedListener(OnTabSelectedListener listener) {
        mListeners.add(listener);
    }

    public interface OnTabSelectedListener {
        void onTabSelected(TabView tab, int position);

        void onTabReselected(TabView tab, int position);
    }
}
