/* Stand-in for FlycoTabLayout (not served by any registry): only what the app calls. */
package com.flyco.tablayout.listener;

public interface OnTabSelectListener {
    void onTabSelect(int position);

    void onTabReselect(int position);
}
