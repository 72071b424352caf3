/*
 * Connects CreateSuccessActivity's annotated fields to views found by id in a source view and
 * wires the Next button to its onClick handler, then undoes both in unbind. The one-argument
 * constructor uses the activity's decor view as the source. unbind may run only once, after which
 * the fields are null and the button has no listener.
 */
package com.calnezo.management.ui.activity.addressbook;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnezo.management.R;

public class CreateSuccessActivity_ViewBinding implements Unbinder {
    private CreateSuccessActivity target;

    private View btnNextView;

    @UiThread
    public CreateSuccessActivity_ViewBinding(CreateSuccessActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CreateSuccessActivity_ViewBinding(final CreateSuccessActivity target, View source) {
        this.target = target;

        target.mTopView = Utils.findRequiredView(source, R.id.top_view, "field 'mTopView'");
        target.txtCreatePoeple = Utils.findRequiredViewAsType(source, R.id.txt_create_poeple, "field 'txtCreatePoeple'", TextView.class);
        View view;
        // The description names both the field and the method, so an error for a missing view
        // mentions both uses.
        view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onClick'");
        target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", TextView.class);
        btnNextView = view;
        // The debouncing listener drops clicks that follow too closely on an accepted one, so a
        // quick double tap does not call onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CreateSuccessActivity target = this.target;
        // Clearing target first makes a second unbind fail with this exception rather than
        // touching the views again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTopView = null;
        target.txtCreatePoeple = null;
        target.btnNext = null;

        // The button is kept in its own field so its listener can still be removed after
        // target.btnNext is nulled.
        btnNextView.setOnClickListener(null);
        btnNextView = null;
    }
}
