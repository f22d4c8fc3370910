/*
 * Shows the forgot-password screen: a phone field, filled from the launching intent or the stored
 * login, and a button that asks the injected presenter for a verification code. The Dagger
 * component fills basePresenter in the constructor, so the presenter exists before onCreate
 * forwards the lifecycle to it. A text watcher enables the button only while the field holds text.
 * The presenter answers through changeBtnStatus and through startNextActivity, which replaces this
 * screen with the next step.
 */
package com.midelia.zhwy.modules.login.gs;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.midelia.zhwy.R;
import com.midelia.zhwy.modules.common.mvp.ToolbarActivity;
import com.midelia.zhwy.modules.common.mvp.presenter.IBaseActivityPresenter;
import com.midelia.zhwy.modules.login.gs.contract.GsForgotPsdContract;
import com.midelia.zhwy.modules.login.gs.dagger.DaggerGsForgotPsdComponent;
import com.midelia.zhwy.modules.login.gs.dagger.GsForgotPsdModule;
import com.midelia.zhwy.util.PreferencesProvider;

import javax.inject.Inject;

public class GsForgotPsdActivity extends ToolbarActivity implements GsForgotPsdContract.BaseView {

    @Bind(R.id.et_phone)
    EditText etPhone;
    @Bind(R.id.btn_get_verity)
    Button btnGetVerity;

    @Inject
    GsForgotPsdContract.BasePresenter basePresenter;

    /**
     * Injection runs at construction, before any lifecycle call, because onCreate and
     * providePresenter both read basePresenter.
     */
    public GsForgotPsdActivity() {
        DaggerGsForgotPsdComponent.builder().gsForgotPsdModule(new GsForgotPsdModule(this)).build().inject(this);
    }

    public static void enterForResult(Context context, String phone) {
        Intent intent = new Intent(context,GsForgotPsdActivity.class);
        intent.putExtra("phone",phone);
    }

    /**
     * The phone typed on the previous screen travels as the "phone" extra, which onCreate reads to
     * fill the field.
     */
    public static void enter(Context context, String phone) {
        Intent intent = new Intent(context,GsForgotPsdActivity.class);
        intent.putExtra("phone",phone);
        context.startActivity(intent);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_gs_forgot_psd_1;
    }

    @Override
    protected IBaseActivityPresenter providePresenter() {
        return basePresenter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        setTitle("忘记密码");
        setNavigationIcon(R.drawable.ic_arrow_back);
        basePresenter.onCreate(savedInstanceState);

        // initEvent runs before the field is filled, so the setText below fires the watcher and
        // the button's enabled state matches the number.
        initEvent();
        // A non-empty "phone" extra wins. Otherwise the mobile from the stored login record is
        // used if a record exists, and a null mobile becomes "". With neither, the field keeps the
        // layout's text.
        String phone = getIntent().getStringExtra("phone");
        if (!TextUtils.isEmpty(phone)) {
            etPhone.setText(phone);
        }else {
            if (PreferencesProvider.getUserInfo().getCustLoginVo() != null) {
                String mobile = PreferencesProvider.getUserInfo().getCustLoginVo().getMobile();
                etPhone.setText(TextUtils.isEmpty(mobile) ? "" : mobile);
            }
        }
    }

    private void initEvent() {
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String phone = editable.toString();
                if (phone.length() > 0) {
                    changeBtnStatus(true);
                }else {
                    changeBtnStatus(false);
                }
            }
        });
    }

    @OnClick(R.id.btn_get_verity)
    public void getVerity() {
        // Whitespace is trimmed before the number reaches the presenter; no format check happens
        // here.
        basePresenter.getVerityCode(etPhone.getText().toString().trim());
    }

    @Override
    public void changeBtnStatus(boolean status) {
        btnGetVerity.setEnabled(status);
    }

    @Override
    public void startNextActivity(Intent intent) {
        startActivity(intent);
        finish();
    }
}
