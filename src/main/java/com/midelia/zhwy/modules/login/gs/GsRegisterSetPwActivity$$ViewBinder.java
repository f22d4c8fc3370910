/*
 * Connects the set-password layout to GsRegisterSetPwActivity. bind finds four views by id, casts
 * them and stores them in the activity's fields. It gives three of them debounced click listeners
 * that call isVisible, sub and gotoTerms. etPsd gets no listener here; its text watcher is added
 * by the activity itself. unbind clears the four fields and must follow bind.
 */
package com.midelia.zhwy.modules.login.gs;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.midelia.zhwy.R;

public class GsRegisterSetPwActivity$$ViewBinder<T extends GsRegisterSetPwActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // A missing id, or a view of another type, makes the lookup fail with the quoted field
        // description, so the layout must match these field types.
        view = (View) finder.findRequiredView(source, R.id.et_psd, "field 'etPsd'");
        target.etPsd = (EditText) finder.castView(view, R.id.et_psd, "field 'etPsd'");
        view = (View) finder.findRequiredView(source, R.id.iv_psd, "field 'ivPsd' and method 'isVisible'");
        target.ivPsd = (ImageView) finder.castView(view, R.id.iv_psd, "field 'ivPsd'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.isVisible();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.btn_register, "field 'btnRegister' and method 'sub'");
        target.btnRegister = (Button) finder.castView(view, R.id.btn_register, "field 'btnRegister'");
        // Debouncing drops a second tap that lands before clicks are re-enabled, so a quick double
        // tap on register submits once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.sub();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_gs_terms, "field 'tvGsTerms' and method 'gotoTerms'");
        target.tvGsTerms = (TextView) finder.castView(view, R.id.tv_gs_terms, "field 'tvGsTerms'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.gotoTerms();
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.etPsd = null;
        target.ivPsd = null;
        target.btnRegister = null;
        target.tvGsTerms = null;
    }
}
