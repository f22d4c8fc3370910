/*
 * Binds the forgot-password screen's views into a ForgotPasswordActivity. bind looks up each
 * required view by id in source, casts it into the target's field, and attaches debounced click
 * listeners that call the target's verifyCode and next methods. unbind clears the three view
 * fields. bind has to run before the activity reads any of those fields.
 */
package com.midelia.zhwy.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.midelia.zhwy.R;

public class ForgotPasswordActivity$$ViewBinder<T extends ForgotPasswordActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.edit_verifyCode, "field 'edit_verifyCode'");
        target.edit_verifyCode = finder.castView(view, R.id.edit_verifyCode, "field 'edit_verifyCode'");
        view = finder.findRequiredView(source, R.id.edit_phone, "field 'edit_phone'");
        target.edit_phone = finder.castView(view, R.id.edit_phone, "field 'edit_phone'");
        // The code label is both stored in a field and given a click handler, so the same view
        // reference is reused for the listener below.
        view = finder.findRequiredView(source, R.id.tv_verifyCode, "field 'tv_verifyCode' and method 'verifyCode'");
        target.tv_verifyCode = finder.castView(view, R.id.tv_verifyCode, "field 'tv_verifyCode'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.verifyCode();
            }
        });
        // The next button is only given a click handler and is not kept in a field, so unbind has
        // nothing to clear for it.
        view = finder.findRequiredView(source, R.id.img_next, "method 'next'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.next();
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.edit_verifyCode = null;
        target.edit_phone = null;
        target.tv_verifyCode = null;
    }
}
