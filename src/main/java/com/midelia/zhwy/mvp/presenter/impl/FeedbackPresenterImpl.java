/*
 * Drives the feedback screen: it looks up a project's service phone number, submits a user's
 * feedback, and starts a phone call. getServiceNumber subscribes to the provider's project lookup,
 * stores the number in the tel field and pushes it to the view through setTel. Its return value is
 * whatever tel holds when subscribe returns, so if the lookup completes later the caller gets the
 * earlier value, which starts out empty. callPhone dials the number read back from the view rather
 * than the tel field.
 */
package com.midelia.zhwy.mvp.presenter.impl;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.selrorel.lib.restapi.vo.core.DataValue;
import com.selrorel.lib.restapi.vo.property.ProjectVo;
import com.midelia.zhwy.data.IFeedbackProvider;
import com.midelia.zhwy.data.ro.CreateUserFeedbackRo;
import com.midelia.zhwy.data.ro.GetProjectRo;
import com.midelia.zhwy.modules.common.mvp.presenter.BasePresenterImpl;
import com.midelia.zhwy.modules.feedback.contract.IFeedbackContract;
import com.midelia.zhwy.modules.feedback.presenter.IFeedbackPresenter;

import rx.Subscriber;

public class FeedbackPresenterImpl extends BasePresenterImpl implements IFeedbackPresenter {

    IFeedbackProvider feedbackProvider;
    IFeedbackContract feedbackContract;

    public FeedbackPresenterImpl(IFeedbackContract feedbackContract, IFeedbackProvider feedbackProvider) {
        this.feedbackContract = feedbackContract;
        this.feedbackProvider = feedbackProvider;
    }

    @Override
    public String getServiceNumber(String projectId) {
        GetProjectRo getProjectRo = new GetProjectRo();
        getProjectRo.setProjectId(projectId);
        // retry(3) resubscribes up to three times after an error, and a failure after that reaches
        // the empty onError, so a failed lookup leaves tel and the view unchanged.
        feedbackProvider.getProject(getProjectRo).retry(3).subscribe(new Subscriber<DataValue<ProjectVo>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(DataValue<ProjectVo> projectVoDataValue) {

                // Only a successful response that carries data updates tel; an empty service
                // number falls back to LF_TEL, so the view always gets a non-empty number here.
                if (projectVoDataValue.isSuccess() && projectVoDataValue.getData() != null) {
                    if (TextUtils.isEmpty(projectVoDataValue.getData().getServiceTel())){
                        FeedbackPresenterImpl.this.tel = LF_TEL;
                    }else {
                        FeedbackPresenterImpl.this.tel = projectVoDataValue.getData().getServiceTel();
                    }
                    feedbackContract.setTel(FeedbackPresenterImpl.this.tel);
                }
            }
        });
        return FeedbackPresenterImpl.this.tel;
    }

    @Override
    public void pushFeedback(String projectCode, String houseNum, String userName, String mobile, String content) {
        CreateUserFeedbackRo createUserFeedbackRo = new CreateUserFeedbackRo();
        createUserFeedbackRo.setProjectCode(projectCode);
        createUserFeedbackRo.setHouseNum(houseNum);
        createUserFeedbackRo.setUserName(userName);
        createUserFeedbackRo.setMobile(mobile);
        createUserFeedbackRo.setContent(content);
        // The loading indicator goes up before the request, and each of the three outcomes below
        // cancels it.
        feedbackContract.showLoading();

        // On success the screen closes after the toast; on a rejected request the server's
        // description is shown and the user stays on the form to retry.
        feedbackProvider.createUserFeedback(createUserFeedbackRo).subscribe(response -> {
            if (response.isSuccess()){
                feedbackContract.showToast("上传成功");
                feedbackContract.cancelLoading();
                feedbackContract.goBack();
            }else {
                feedbackContract.showToast(response.getDesc());
                feedbackContract.cancelLoading();
            }

        }, throwable -> {
            throwable.printStackTrace();
            feedbackContract.cancelLoading();
            feedbackContract.showToast("上传失败，请重试");
        });
    }

    @Override
    public void callPhone() {

        Log.d("tag","====电话号码："+tel);
        // The number comes from the view's getTel, which holds what setTel last received;
        // ACTION_CALL places the call directly, so the app needs the CALL_PHONE permission.
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + feedbackContract.getTel()));
        feedbackContract.activityStart(intent);
    }

    /**
     * Written only by the lookup callback in getServiceNumber and read there as the return value.
     */
    String tel = "";
    public static final String LF_TEL = "020-55501234";
}
