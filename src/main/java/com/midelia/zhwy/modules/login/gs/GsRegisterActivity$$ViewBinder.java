/*
 * Connects the registration screen's layout to GsRegisterActivity. bind looks up four views by id
 * in the given source, casts each to its widget type and stores it in the matching target field.
 * It also hooks two of those views to the target's verifyCode and next methods. unbind clears the
 * same four fields, so it must run only after bind, and the fields must not be read afterwards.
 */
package com.midelia.zhwy.modules.login.gs;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.midelia.zhwy.R;

/**
 * 绑定控件并设置点击事件
 * @param <T>
 */
public class GsRegisterActivity$$ViewBinder<T extends GsRegisterActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted description when the id is absent from the
        // layout, and castView fails the same way when the view has another type, so the layout
        // and the field types must agree.
        view = (View) finder.findRequiredView(source, R.id.et_phone, "field 'etPhone'");
        target.etPhone = (EditText) finder.castView(view, R.id.et_phone, "field 'etPhone'");
        view = (View) finder.findRequiredView(source, R.id.tv_verity_code, "field 'tvVerityCode' and method 'verifyCode'");
        target.tvVerityCode = (TextView) finder.castView(view, R.id.tv_verity_code, "field 'tvVerityCode'");
        // The debouncing listener ignores clicks that arrive before the re-enable step it posts
        // has run, so a fast double tap calls verifyCode once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.verifyCode();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.et_verity, "field 'etVerity'");
        target.etVerity = (EditText) finder.castView(view, R.id.et_verity, "field 'etVerity'");
        view = (View) finder.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'next'");
        target.btnNext = (Button) finder.castView(view, R.id.btn_next, "field 'btnNext'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.next();
            }
        });
    }

    /**
     * Only the fields are nulled; the click listeners stay attached to the views.
     */
    @Override
    public void unbind(T target) {
        target.etPhone = null;
        target.tvVerityCode = null;
        target.etVerity = null;
        target.btnNext = null;
    }

}
