/*
 * Connects the phone-verification layout to GsVerityActivity. bind looks up the code input, the
 * get-code text and the confirm button by id and stores each in the activity's field. Clicks on
 * the latter two are sent to getVerityCode and confirm. unbind nulls the three fields.
 */
package com.midelia.zhwy.modules.login.gs;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.midelia.zhwy.R;

public class GsVerityActivity$$ViewBinder<T extends GsVerityActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The lookup and cast fail with the quoted description if the layout lacks the id or holds
        // another view type.
        view = (View) finder.findRequiredView(source, R.id.et_verity, "field 'etVerity'");
        target.etVerity = (EditText) finder.castView(view, R.id.et_verity, "field 'etVerity'");
        view = (View) finder.findRequiredView(source, R.id.tv_verity_code, "field 'tvVerityCode' and method 'getVerityCode'");
        target.tvVerityCode = (TextView) finder.castView(view, R.id.tv_verity_code, "field 'tvVerityCode'");
        // Because of debouncing, a burst of taps requests only one code.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.getVerityCode();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'confirm'");
        target.btnConfirm = (Button) finder.castView(view, R.id.btn_confirm, "field 'btnConfirm'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.confirm();
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.etVerity = null;
        target.tvVerityCode = null;
        target.btnConfirm = null;
    }
}
