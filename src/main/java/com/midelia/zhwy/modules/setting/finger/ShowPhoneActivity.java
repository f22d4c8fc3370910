/*
 * Shows the logged-in user's stored mobile number and gates changing it behind a password check.
 * The change button works in two steps. The first tap reveals the password input and relabels the
 * button; every later tap sends the number and the typed password to the presenter's login.
 * startChangePhoneActivity is the contract callback that opens the change-phone screen. The eye
 * icon switches the password field between masked and plain text, and flag tracks which mode is
 * current.
 */
package com.midelia.zhwy.modules.setting.finger;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.midelia.zhwy.R;
import com.midelia.zhwy.modules.common.mvp.ToolbarActivity;
import com.midelia.zhwy.modules.common.mvp.presenter.IBaseActivityPresenter;
import com.midelia.zhwy.modules.login.finger.ChangePhoneActivity;
import com.midelia.zhwy.modules.login.finger.dagger.ShowPhoneModule;
import com.midelia.zhwy.modules.login.finger.presenter.IShowPhonePresenter;
import com.midelia.zhwy.modules.login.finger.presenter.ShowPhonePresenterImpl;
import com.midelia.zhwy.modules.setting.finger.contract.IShowPhoneContract;
import com.midelia.zhwy.modules.setting.finger.dagger.DaggerShowPhoneComponent;
import com.midelia.zhwy.util.PreferencesProvider;
import com.midelia.zhwy.vo.LoginUserExtVo;

import javax.inject.Inject;

public class ShowPhoneActivity extends ToolbarActivity implements IShowPhoneContract{

    @Inject
    IShowPhonePresenter showPhonePresenter;
    String phonenum;
    /**
     * True while the password field is masked; isNewVisible flips it on every eye tap.
     */
    private boolean flag=true;
    /**
     * False until the first button tap; once true, it stays true for the life of the activity.
     */
    private boolean checkpassFlag=false;
    TextView button;
    View divider;
    LinearLayout checkPass;
    EditText editText;
    ImageView yanjing;
    String password;
    TextView showphoneText;
    public ShowPhoneActivity(){
        // The presenter is injected in the constructor, before onCreate, through the module
        // instance that ShowPhoneModule.getInstant returns for this activity.
        DaggerShowPhoneComponent.builder().showPhoneModule(ShowPhoneModule.getInstant(this)).build().inject(this);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("手机号");
        // This chain requires a stored user with a customer login record, because neither level is
        // checked for null.
        LoginUserExtVo loginUserVo = PreferencesProvider.getUserInfo();
        phonenum=loginUserVo.getCustLoginVo().getMobile();
        button= (TextView) findViewById(R.id.change_phone_button);
        divider=findViewById(R.id.show_phone_divider);
        checkPass= (LinearLayout) findViewById(R.id.show_phone_checkpass);
        editText= (EditText) findViewById(R.id.show_phone_passin);
        yanjing= (ImageView) findViewById(R.id.show_phone_yanjing);
        showphoneText= (TextView) findViewById(R.id.show_phone_text);
        showphoneText.setText(phonenum);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // First tap: the password area and its divider appear, and the button text changes
                // to "confirm" with no request sent.
                if(!checkpassFlag){
                    checkpassFlag=true;
                    button.setText("确定");
                    divider.setVisibility(View.VISIBLE);
                    checkPass.setVisibility(View.VISIBLE);
                }else {
                    // Later taps read the field fresh each time and pass even an empty string
                    // straight to the presenter.
                    password=editText.getText().toString();
                    showPhonePresenter.login(phonenum,password);
                }
            }
        });

        yanjing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // 点击显示或者还原密码
                isNewVisible();
            }
        });


    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_show_phone;
    }

    @Override
    public boolean canBack() {
        return true;
    }

    @Override
    protected IBaseActivityPresenter providePresenter() {
        return showPhonePresenter;
    }

    public void setShowPhonePresenter(ShowPhonePresenterImpl showPhonePresenter) {
        // Lets a ShowPhonePresenterImpl replace the presenter set by injection.
        this.showPhonePresenter = showPhonePresenter;
    }

    @Override
    public void startChangePhoneActivity() {
        Intent intent = new Intent(this, ChangePhoneActivity.class);
        startActivity(intent);
    }

    public void isNewVisible(){
        if(flag){
            // The class and variation are combined so the text is shown in plain form.
            editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            flag=false;
            yanjing.setImageResource(R.drawable.icon_eye_show);
        }else {
            editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            flag=true;
            yanjing.setImageResource(R.drawable.icon_eye);
        }
    }
}
