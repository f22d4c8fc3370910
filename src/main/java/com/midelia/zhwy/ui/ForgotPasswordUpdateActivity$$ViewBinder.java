/*
 * Binds the password-update screen's views into a ForgotPasswordUpdateActivity. bind stores the
 * password field and the eye icon, and attaches debounced click listeners: the eye icon calls
 * isVisible and the submit button calls sub. unbind clears the two stored view fields.
 */
package com.midelia.zhwy.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.midelia.zhwy.R;

public class ForgotPasswordUpdateActivity$$ViewBinder<T extends ForgotPasswordUpdateActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.edit_pass, "field 'edit_pass'");
        target.edit_pass = finder.castView(view, R.id.edit_pass, "field 'edit_pass'");
        // The eye icon is both stored and clickable, so one lookup serves the field and the
        // listener.
        view = finder.findRequiredView(source, R.id.img_yanjing, "field 'img_yanjing' and method 'isVisible'");
        target.img_yanjing = finder.castView(view, R.id.img_yanjing, "field 'img_yanjing'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.isVisible();
            }
        });
        // The submit button is only given a click handler, with no field to clear in unbind.
        view = finder.findRequiredView(source, R.id.img_sub, "method 'sub'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.sub();
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.edit_pass = null;
        target.img_yanjing = null;
    }
}
