/*
 * Lets the user leave a message as either a voice recording or typed text, then reports it through
 * an injected presenter. onCreate reads the recipient ids and name from the "LeaveMessage" intent
 * extra and hooks up the text watcher and the recorder's finish callback. Three flags (voice or
 * text mode, recording finished, text entered) decide which controls swichVoice, swichText and the
 * send branch use. A voice send hands the file to the presenter, and the contract callback
 * uploadVoiceFileToOss reports the returned path. rptSuc and rptFail both clear state and return
 * to voice mode.
 */
package com.midelia.zhwy.mvp;

import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.midelia.zhwy.R;
import com.midelia.zhwy.common.util.StatusBarUtils;
import com.midelia.zhwy.modules.common.mvp.BaseActivity;
import com.midelia.zhwy.modules.common.mvp.presenter.IBaseActivityPresenter;
import com.midelia.zhwy.mvp.contract.IVoiceMessagContract;
import com.midelia.zhwy.mvp.dagger.DaggerVoiceMessageComponent;
import com.midelia.zhwy.mvp.dagger.VoiceMessageModule;
import com.midelia.zhwy.mvp.presenter.IVoiceMessagePresenter;
import com.midelia.zhwy.util.Beans;
import com.midelia.zhwy.util.FileUtils;
import com.midelia.zhwy.util.MediaManager;
import com.midelia.zhwy.util.Toasts;
import com.midelia.zhwy.vo.LeaveMessageVo;
import com.midelia.zhwy.widget.AudioRecordButton;

import java.io.File;

import javax.inject.Inject;

public class VoiceMessageActivity extends BaseActivity implements IVoiceMessagContract {


    private static final String TAG = "VoiceMessageActivity";
    /**
     * Set by the Dagger component in the constructor and also handed out through providePresenter.
     */
    @Inject
    IVoiceMessagePresenter mPresenter;
    @Bind(R.id.edt_text)
    EditText mEdtText;
    @Bind(R.id.view)
    View mView;
    @Bind(R.id.tv_voiceReStar)
    TextView mTvVoiceReStar;
    @Bind(R.id.tv_voicePlay)
    TextView mTvVoicePlay;
    @Bind(R.id.tv_switch)
    TextView mTvSwitch;
    @Bind(R.id.btn_send)
    Button mBtnSend;
    @Bind(R.id.rl_voice)
    RelativeLayout mRlVoice;
    @Bind(R.id.btn_audioBtn)
    AudioRecordButton mBtnAudioBtn;
    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.tv_name)
    TextView mTvName;
    @Bind(R.id.scrollView)
    ScrollView mScrollView;
    @Bind(R.id.view_switch_bg)
    View mViewSwitchBg;
    //是否是语音留言，默认是
    private boolean isVoiceType = true;
    //是否录音完成
    private boolean isRecordDone = false;
    //留言内容是否输入
    private boolean isContentHave = false;
    //录音存放路径
    private String recordPath = "";

    /**
     * Filled from the intent's LeaveMessageVo; it keeps its empty default when the extra is
     * missing or parses to null, and is sent with every report.
     */
    private String familyId = "";

    private String custGlobalId = "";
    private String name = "";
    /**
     * Whole seconds of the last recording, at least 1, sent with voice reports; text reports
     * always send 0 instead.
     */
    private int msgLength = 0;

    public VoiceMessageActivity() {
        // Injection runs in the constructor, so mPresenter is already set before onCreate or
        // providePresenter can use it.
        DaggerVoiceMessageComponent.builder().voiceMessageModule(VoiceMessageModule.getInstant(this)).build().inject(this);
    }

    @Override
    protected IBaseActivityPresenter providePresenter() {
        return mPresenter;
    }

    @Override
    public void loadStatusBarTheme() {
        // Same colour that swichVoice sets, because the screen opens in voice mode.
        StatusBarUtils.setAppStatusBarColor(this, Color.parseColor("#2F9EA6"));
    }

    private LeaveMessageVo mLeaveMessageVo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activty_voicemessage);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        // With no intent, initView is skipped, so neither the text watcher nor the recording
        // listener is attached.
        if (intent != null) {
            String content = intent.getStringExtra("LeaveMessage");
            mLeaveMessageVo = Beans.str2Bean(content, LeaveMessageVo.class);
            if (mLeaveMessageVo != null) {
                familyId = mLeaveMessageVo.getFamilyId();
                custGlobalId = mLeaveMessageVo.getCustGlobalId();
                name = mLeaveMessageVo.getName();
            }
            initView();
        }
    }

    private void initView() {

        mTvName.setText(name);
        //  添加文字监听
        mEdtText.addTextChangedListener(watcher);


        //录音完成后监听，记录点击播放按钮的时候需要使用的文件路径
        mBtnAudioBtn.setAudioFinishRecorderListener(new AudioRecordButton.AudioFinishRecorderListener() {
            @Override
            public boolean onStart() {
                return true;
            }

            @Override
            public void onFinished(float seconds, String filePath) {

                Log.d(TAG, "onFinished: " + seconds + "===" + filePath);
                isRecordDone = true;

                // The cast truncates toward zero, and the minimum is 1: 3.9 s gives 3, and 0.6 s
                // gives 0, which becomes 1.
                msgLength = (int) seconds > 0 ? (int)seconds : 1;
                recordPath = filePath;
                voiceEnd();
            }
        });

    }

    @OnClick({R.id.iv_back, R.id.tv_voiceReStar, R.id.tv_voicePlay, R.id.tv_switch, R.id.btn_send})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:

                finishActivity();
                break;

            case R.id.tv_voiceReStar:

                // Clearing isRecordDone first makes swichVoice hide play, restart and send and
                // show the record area again; recordPath keeps the old file until the next
                // recording replaces it.
                isRecordDone = false;
                swichVoice();
                break;
            case R.id.tv_voicePlay:

                voicePlay();
                break;
            case R.id.tv_switch:

                if (isVoiceType) {
                    swichText();
                } else {
                    swichVoice();
                }
                break;
            case R.id.btn_send:

                if (isVoiceType) {
                    // If the recorded file is gone, the path is cleared and the user is asked to
                    // record again, and nothing is uploaded.
                    File file = new File(recordPath);
                    if (!file.exists()) {
                        recordPath = "";
                        Toasts.showShort("录音文件出错，请重新录制！");
                        return;
                    }
                    mPresenter.uploadVoiceFileToOss(file);
                } else {
                    // isContentHave is kept current by the text watcher, so an empty box blocks
                    // the send.
                    if (!isContentHave) {
                        Toasts.showShort("请编辑留言！");
                        return;
                    }
                    String content = mEdtText.getText().toString();
                    // A text message goes with an empty file path and a length of 0.
                    mPresenter.rptVoiceMessage(custGlobalId, "", content, familyId,0);
                }

                break;


        }

    }

    /**
     * 录音结束
     */

    @Override
    public void voiceEnd() {
        mTvVoicePlay.setVisibility(View.VISIBLE);
        mTvVoiceReStar.setVisibility(View.VISIBLE);
        mBtnSend.setVisibility(View.VISIBLE);

        mRlVoice.setVisibility(View.GONE);
    }

    /**
     * 切换到文字留言
     */
    @Override
    public void swichText() {
        // Each mode has its own status bar colour; swichVoice restores the voice colour.
        StatusBarUtils.setAppStatusBarColor(this, Color.parseColor("#B89873"));

        isVoiceType = false;
        mViewSwitchBg.setBackgroundResource(R.drawable.bg_pic_text);
        mScrollView.setVisibility(View.VISIBLE);
        mTvVoicePlay.setVisibility(View.GONE);
        mTvVoiceReStar.setVisibility(View.GONE);
        mBtnSend.setVisibility(View.VISIBLE);
        // The button is gray until text exists and blue otherwise, matching what the watcher sets
        // while typing.
        mBtnSend.setBackgroundResource(isContentHave ? R.drawable.shape_circle_blue_btn : R.drawable.shape_circle_gray_btn);
        mRlVoice.setVisibility(View.GONE);
        mTvSwitch.setText("切换语音");
    }

    /**
     * 切换到语音留言
     */

    @Override
    public void swichVoice() {
        StatusBarUtils.setAppStatusBarColor(this, Color.parseColor("#2F9EA6"));

        isVoiceType = true;
        mViewSwitchBg.setBackgroundResource(R.drawable.bg_pic_voice);
        mScrollView.setVisibility(View.GONE);
        // Play, restart and send appear only once a recording has finished.
        mTvVoicePlay.setVisibility(isRecordDone ? View.VISIBLE : View.GONE);
        mTvVoiceReStar.setVisibility(isRecordDone ? View.VISIBLE : View.GONE);
        mBtnSend.setVisibility(isRecordDone ? View.VISIBLE : View.GONE);
        // Forced back to blue because the watcher may have left it gray while in text mode.
        mBtnSend.setBackgroundResource(R.drawable.shape_circle_blue_btn);
        mRlVoice.setVisibility(View.VISIBLE);
        mTvSwitch.setText("切换文字");
    }

    /**
     * 监听文字输入
     */
    private TextWatcher watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {

            // Runs on every edit, including the setText("") calls in rptSuc and rptFail, which
            // turn the button gray and clear isContentHave.
            if (s.length() == 0) {
                isContentHave = false;
                mBtnSend.setBackgroundResource(R.drawable.shape_circle_gray_btn);

            } else {
                isContentHave = true;
                mBtnSend.setBackgroundResource(R.drawable.shape_circle_blue_btn);

            }
        }
    };

    @Override
    public void uploadVoiceFileToOss(String filePath) {

        // Reports the voice message with the path given here, the stored ids and the msgLength
        // captured when recording finished.
        mPresenter.rptVoiceMessage(custGlobalId,filePath, "", familyId,msgLength);
    }

    @Override
    public void rptSuc() {
        // The recording directory is emptied after a voice send, and also after a text send if a
        // recording still existed; for example, record, switch to text, send text, and the
        // recording is deleted too.
        if (isVoiceType || isRecordDone) {
            isRecordDone = false;
            //发送成功，删除文件夹下的音频文件
            FileUtils.delAllFile(FileUtils.VoiceRecordDir);
        }
        mEdtText.setText("");
        isContentHave = false;
        Toast.makeText(this, "发送成功！", Toast.LENGTH_SHORT).show();

        // After any successful send the screen goes back to voice mode, with the record area
        // shown.
        swichVoice();

    }

    @Override
    public void rptFail() {

        if (isVoiceType || isRecordDone) {
            isRecordDone = false;
            //发送失败，删除文件夹下的音频文件
            FileUtils.delAllFile(FileUtils.VoiceRecordDir);
        }
        mEdtText.setText("");
        isContentHave = false;
        Toast.makeText(this, "发送失败！", Toast.LENGTH_SHORT).show();
        // A failure resets everything just like success, so the recording and typed text are lost
        // either way.
        swichVoice();
    }

    @Override
    public void voicePlay() {
        // The shared player is released before recordPath is played; the completion listener does
        // nothing.
        MediaManager.release();
        MediaManager.playSound(recordPath, new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {

            }
        });

    }
}
