/*
 * Binds the activity's top placeholder view through ButterKnife and clears it again on unbind. The
 * one-argument constructor searches the window's decor view, and findRequiredView throws if the
 * layout lacks the view. unbind may run only once: a second call finds target null and throws
 * IllegalStateException.
 */
package com.calnezo.management.ui.activity.register;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnezo.management.R;

public class AboutGroupActivity_ViewBinding implements Unbinder {
    private AboutGroupActivity target;

    @UiThread
    public AboutGroupActivity_ViewBinding(AboutGroupActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AboutGroupActivity_ViewBinding(AboutGroupActivity target, View source) {
        this.target = target;

        target.mTopView = Utils.findRequiredView(source, R.id.top_view, "field 'mTopView'");
    }

    @Override
    @CallSuper
    public void unbind() {
        AboutGroupActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTopView = null;
    }
}
