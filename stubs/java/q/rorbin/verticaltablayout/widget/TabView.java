/* Stand-in for VerticalTabLayout (not served by any registry): only what the app calls.
 * Base type of the tabs; VerticalTabLayout marks the current tab with setSelected(true). */
package q.rorbin.verticaltablayout.widget;

import android.content.Context;
import android.widget.FrameLayout;

public abstract class TabView extends FrameLayout {

    public TabView(Context context) {
        super(context);
    }
}
