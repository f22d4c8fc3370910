/*
 * Shows a feedback form whose character counter updates as the user types. The form is submitted
 * through the injected presenter along with the user's house number, name and mobile number. The
 * screen also shows a service phone number that the user can call. The Dagger component is built
 * in the constructor, so feedbackPresenter is set before any lifecycle method runs.
 */
package com.midelia.zhwy.modules.feedback;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.midelia.zhwy.R;
import com.midelia.zhwy.modules.common.mvp.ToolbarActivity;
import com.midelia.zhwy.modules.feedback.contract.IFeedbackContract;
import com.midelia.zhwy.modules.feedback.dagger.DaggerFeedbackComponent;
import com.midelia.zhwy.modules.feedback.dagger.FeedbackModule;
import com.midelia.zhwy.modules.feedback.presenter.IFeedbackPresenter;
import com.midelia.zhwy.util.PreferencesProvider;
import com.midelia.zhwy.util.Toasts;
import com.midelia.zhwy.vo.LoginUserExtVo;

import javax.inject.Inject;

public class FeedbackActivity extends ToolbarActivity implements IFeedbackContract {

    EditText feedbackEdit;
    TextView feedbackCount;
    TextView phoneTextView;
    TextView feedbackOk;
    ImageView btnPhone;

    @Inject
    IFeedbackPresenter feedbackPresenter;
    @Override
    protected IFeedbackPresenter providePresenter() {
        return feedbackPresenter;
    }

    /**
     * Injection happens at construction, before onCreate, so loadData sees a non-null presenter.
     */
    public FeedbackActivity() {
        DaggerFeedbackComponent.builder()
                .feedbackModule(FeedbackModule.getInstant(this))
                .build()
                .inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getResources().getString(R.string.activity_feedback_titile));

        // initView must run first because loadData may call setTel, which writes to phoneTextView,
        // and that view is looked up only in initView.
        initView();

        loadData();
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_feedback;
    }


    @Override
    public boolean canBack() {
        return true;
    }

    private void initView() {
        feedbackEdit = (EditText) findViewById(R.id.feedback_edit);
        feedbackCount = (TextView) findViewById(R.id.show_feedback_length);
        phoneTextView = (TextView) findViewById(R.id.service_phone);
        feedbackOk = (TextView) findViewById(R.id.toolbar_button);
        btnPhone = (ImageView) findViewById(R.id.imgv_phone);

        feedbackEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the full character count after every edit, including "0" when the field is
                // cleared.
                feedbackCount.setText(Integer.toString(s.length()));
            }
        });

        feedbackOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = feedbackEdit.getText().toString();

                // Only truly empty text is rejected; whitespace-only text passes TextUtils.isEmpty
                // and is submitted.
                if(TextUtils.isEmpty(content))
                    Toasts.showShort("请输入反馈内容！");
                else {

                    LoginUserExtVo loginUserVo = PreferencesProvider.getUserInfo();
                    // The house number falls back to "" when the user's house list or house object
                    // is null; the first argument is always an empty string.
                    feedbackPresenter.pushFeedback("", PreferencesProvider.getUserInfo().getUserHouseList() == null || loginUserVo.getUserHouseVo() == null ? "" : loginUserVo.getUserHouseVo().getHouseNum(),loginUserVo.getName(),loginUserVo.getCustLoginVo().getMobile(),feedbackEdit.getText().toString());
                }
            }
        });
        btnPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                feedbackPresenter.callPhone();
            }
        });
    }




    /**
     * With no project id, a placeholder number is shown; otherwise the presenter is asked for the
     * service number of that project.
     */
    private void loadData() {
        if (feedbackPresenter!=null) {
            String projectId = PreferencesProvider.getUserInfo().getProjectId();
            if (projectId == null) {
                setTel("000-00000000");
            }else {
                feedbackPresenter.getServiceNumber(projectId);
            }
        }
    }

    @Override
    public void goBack() {
        finishActivity();
    }

    @Override
    public void setTel(String tel) {
        phoneTextView.setText(tel);
    }

    /**
     * Returns whatever number is currently displayed, including the placeholder.
     */
    @Override
    public String getTel(){
        return  phoneTextView.getText().toString();
    }
}
