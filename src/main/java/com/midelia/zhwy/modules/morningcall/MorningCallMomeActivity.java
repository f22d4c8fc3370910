/*
 * Screen for writing a memo either as a voice recording or as typed text, returning the result to
 * the caller through the result intent set in onBackPressed. The intent extra "type" picks the
 * mode: 1 is a schedule memo that opens in voice mode and can switch to text, anything else is a
 * health tip locked to text mode. Four flags (isVoiceType, isRecordDone, isContentHave, isEdit)
 * decide which views are visible, the save button colour and what save does. Saving a recording
 * hands the file to the injected presenter, which reports back through uploadVoiceFileToOss,
 * rptSuc and rptFail. Recording starts only once RECORD_AUDIO is granted, checked each time a
 * recording begins.
 */
package com.midelia.zhwy.modules.morningcall;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextUtils;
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
import com.midelia.zhwy.modules.morningcall.contract.IMorningCallMomeContract;
import com.midelia.zhwy.modules.morningcall.dagger.DaggerMorningCallMomeComponent;
import com.midelia.zhwy.modules.morningcall.dagger.MorningCallMomeModule;
import com.midelia.zhwy.modules.morningcall.presenter.IMorningCallMomePresenter;
import com.midelia.zhwy.util.BLog;
import com.midelia.zhwy.util.FileUtils;
import com.midelia.zhwy.util.MediaManager;
import com.midelia.zhwy.util.Toasts;
import com.midelia.zhwy.widget.AudioRecordButton;
import com.midelia.zhwy.widget.CommonDialog;

import java.io.File;
import java.util.List;

import javax.inject.Inject;

import zhwy.midelia.com.apppermission.AndPermission;
import zhwy.midelia.com.apppermission.PermissionListener;
import zhwy.midelia.com.apppermission.Rationale;
import zhwy.midelia.com.apppermission.RationaleListener;

public class MorningCallMomeActivity extends BaseActivity implements IMorningCallMomeContract {

    private static final String TAG = "MorningCallMomeActivity";
    @Bind(R.id.view_switch_bg)
    View mViewSwitchBg;
    @Bind(R.id.view)
    View mView;
    @Bind(R.id.tv_voiceReStar)
    TextView mTvVoiceReStar;
    @Bind(R.id.tv_voicePlay)
    TextView mTvVoicePlay;
    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.tv_name)
    TextView mTvName;
    @Bind(R.id.edt_text)
    EditText mEdtText;
    @Bind(R.id.scrollView)
    ScrollView mScrollView;
    @Bind(R.id.tv_switch)
    TextView mTvSwitch;
    @Bind(R.id.btn_send)
    Button mBtnSend;
    @Bind(R.id.btn_audioBtn)
    AudioRecordButton mBtnAudioBtn;
    @Bind(R.id.rl_voice)
    RelativeLayout mRlVoice;
    //默认为true  语音
    private boolean isVoiceType = true;
    //默认未录制完成
    private boolean isRecordDone = false;
    //默认不输入文字
    private boolean isContentHave = false;
    //默认没有路径
    private String recordPath = "";
    //FamilyId
    private String familyId = "";
    private String custGlobalId = "";
    private String name = "";

    /**
     * Text sent back to the caller: seeded from the intent in onCreate and replaced by the trimmed
     * edit-box text on save.
     */
    private String TextMome = "";
    /**
     * Value returned as "VoiceMome"; stays empty until the presenter calls uploadVoiceFileToOss.
     */
    private String VoiceMome = "";

    //录音时长（秒）
    private int msgLength = 0;
    //数据类型  分为日程备忘和健康提示
    private int type = 1;
    /**
     * Set by the watcher on any change; the prefill in onCreate runs before initView attaches the
     * watcher, so prefilled text does not count as an edit.
     */
    private boolean isEdit;

    /**
     * Request code for the settings-screen dialog, matched in onActivityResult; kept apart from
     * PERMISSION_AUDIO_CODE used for the runtime request.
     */
    private int PERMISSION_REQUEST_CODE = 105;

    @Inject
    IMorningCallMomePresenter mPresenter;

    /**
     * Injection happens at construction, so mPresenter is already set when providePresenter is
     * called; the module receives this activity as the contract view.
     */
    public MorningCallMomeActivity() {
        DaggerMorningCallMomeComponent.builder()
                .morningCallMomeModule(MorningCallMomeModule.getInstant(this))
                .build().inject(this);
    }

    @Override
    protected IBaseActivityPresenter providePresenter() {
        return mPresenter;
    }

    @Override
    public void loadStatusBarTheme() {
        // Same colour value swichVoice applies, matching the default voice mode.
        StatusBarUtils.setAppStatusBarColor(this, -13656410);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, because the binder looks every view up
        // in it.
        setContentView(R.layout.activty_voicemessage);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        // With no intent nothing below runs, including initView, so neither the text watcher nor
        // the recorder listener is installed.
        if (intent != null) {
            type = intent.getIntExtra("type", 1);
            if (type == 1) {
                mTvName.setText("日程备忘");
                TextMome = intent.getStringExtra("MomeKey");
                if (!TextUtils.isEmpty(TextMome)) {
                    isContentHave = true;
                    mBtnSend.setBackgroundResource(R.drawable.shape_circle_blue_btn);
                    mEdtText.setText(TextMome + "");
                }
            } else {
                mTvName.setText("健康提示");
                // swichText runs while isContentHave is still false, so the button turns gray
                // first and then blue at the next step if a prefilled tip exists.
                swichText();
                TextMome = intent.getStringExtra("HearthTipsKey");
                if (!TextUtils.isEmpty(TextMome)) {
                    isContentHave = true;
                    mBtnSend.setBackgroundResource(R.drawable.shape_circle_blue_btn);
                    mEdtText.setText(TextMome + "");
                }
                // Hiding the switch keeps health tips in text mode.
                mTvSwitch.setVisibility(View.GONE);
            }
            initView();
        }
    }

    private void initView() {
        mBtnSend.setText("保存");
        // 编辑监听
        mEdtText.addTextChangedListener(watcher);
        mBtnAudioBtn.setAudioFinishRecorderListener(new AudioRecordButton.AudioFinishRecorderListener() {
            @Override
            public boolean onStart() {
                // Returns true only when RECORD_AUDIO is already held; otherwise a request is
                // started and false is returned.
                return checkAudioPermission();
            }

            @Override
            public void onFinished(float seconds, String filePath) {
                Log.d(TAG, "onFinished: " + seconds + "===" + filePath);
                isRecordDone = true;
                // Seconds are truncated and anything under one second counts as one: 0.6 becomes
                // 1, 3.9 becomes 3.
                msgLength = (int) seconds > 0 ? (int) seconds : 1;
                recordPath = filePath;
                voiceEnd();
            }
        });

    }


    @Override
    public void onBackPressed() {
        // The result is always RESULT_OK and carries the current TextMome and VoiceMome, including
        // when nothing was saved.
        Intent intent = new Intent();
        intent.putExtra("TextMome", TextMome);
        intent.putExtra("VoiceMome", VoiceMome);
        setResult(Activity.RESULT_OK, intent);
        super.onBackPressed();
    }

    @OnClick({R.id.tv_voiceReStar, R.id.tv_voicePlay, R.id.iv_back, R.id.tv_switch, R.id.btn_send})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.tv_voiceReStar:
                // The done flag is cleared first so swichVoice hides play, re-record and save and
                // shows the recording panel again.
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
            case R.id.btn_send://保存

                if (isVoiceType) {
                    // If the recorded file is gone, recordPath is reset and the user is asked to
                    // record again, without leaving the screen.
                    File file = new File(recordPath);
                    if (!file.exists()) {
                        recordPath = "";
                        Toasts.showShort("录音文件出错，请重新录制！");
                        return;
                    }
                    //上传录音文件
                    mPresenter.uploadVoiceFileToOss(file);
                    Toasts.showShort("保存成功");
                    onBackPressed();
                } else {
                    // Text mode has three outcomes: an empty box after editing asks for
                    // confirmation; an empty box never edited shows a prompt and stays; otherwise
                    // the trimmed text is stored and the screen closes.
                    if (!isContentHave && isEdit) {
                        CommonDialog.openDialog(MorningCallMomeActivity.this, "提示", "确认要保存？", "取消", "确认", new CommonDialog.ICommonDialogListListener() {
                            @Override
                            public void onLeftClick() {
                                // Cancel leaves the screen without touching TextMome, so the
                                // caller receives the value from before the edit.
                                onBackPressed();
                            }

                            @Override
                            public void onRightClick() {
                                // Confirming stores the trimmed, here empty, box contents; the
                                // caller then receives "" in place of the old memo.
                                TextMome = mEdtText.getText().toString().trim();
                                onBackPressed();
                            }
                        });
                        return;
                    } else if (!isContentHave) {
                        Toasts.showShort("请编辑留言！");
                        return;
                    }

                    // Trimming means "  hi " is returned as "hi".
                    TextMome = mEdtText.getText().toString().trim();
                    Toasts.showShort("保存成功");
                    onBackPressed();
                }

                break;

        }
    }

    /**
     * 监听EditText输入框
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
            isEdit = true;
            // Only an empty box counts as no content, so whitespace-only text turns the button
            // blue while save stores "" after trimming.
            if (s.length() == 0) {
                isContentHave = false;
                mBtnSend.setBackgroundResource(R.drawable.shape_circle_gray_btn);
            } else {
                isContentHave = true;
                mBtnSend.setBackgroundResource(R.drawable.shape_circle_blue_btn);
            }
        }
    };

    /**
     * Request code for the runtime RECORD_AUDIO request started in checkAudioPermission.
     */
    private static final int PERMISSION_AUDIO_CODE = 101;
    /**
     * 回调监听。
     */
    PermissionListener mPermissionListener = new PermissionListener() {

        // Nothing happens on grant; the user has to press the record button again, which passes
        // the permission check on the next try.
        @Override
        public void onSucceed(int requestCode, @NonNull List<String> grantedPermissions) {
        }

        @Override
        public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {
            BLog.d(TAG, "权限申请不通过");
            // The permission is checked again before offering the settings dialog, whose code
            // PERMISSION_REQUEST_CODE brings the return back to onActivityResult.
            if (!AndPermission.hasPermission(MorningCallMomeActivity.this, android.Manifest.permission.RECORD_AUDIO)) {
                AndPermission.defaultSettingDialog(MorningCallMomeActivity.this, PERMISSION_REQUEST_CODE)
                        .setTitle("权限申请失败")
                        .setMessage("我们需要的一些权限被您拒绝或者系统发生错误申请失败，请您到设置页面手动授权，否则功能无法正常使用！")
                        .setPositiveButton("好，去设置")
                        .show();
            }
        }
    };

    /**
     * 检查录音权限
     *
     * @return
     */
    private boolean checkAudioPermission() {
        boolean checkStatus = false;
        if (AndPermission.hasPermission(
                this,
                android.Manifest.permission.RECORD_AUDIO)) {
            checkStatus = true;
        } else {
            // The request is asynchronous; its outcome reaches mPermissionListener later, so this
            // call still returns false.
            AndPermission.with(this)
                    .requestCode(PERMISSION_AUDIO_CODE)
                    .permission(android.Manifest.permission.RECORD_AUDIO)
                    .callback(mPermissionListener)
                    // Rationale callback, 比如拒绝了一次，再次申请时先提示用户，这个时候可以弹dialog.
                    .rationale(new RationaleListener() {
                        // Called when the permission was denied before; the library's default
                        // dialog lets the user continue or cancel the request.
                        @Override
                        public void showRequestPermissionRationale(int requestCode, Rationale rationale) {

                            // 使用AndPermission默认样式的对话框，也可以自定义对话框。
                            AndPermission.rationaleDialog(MorningCallMomeActivity.this, rationale).show();
                        }
                    })
                    .start();

        }

        return checkStatus;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the return from the settings screen is handled; if the permission is still missing,
        // a toast explains it.
        if (requestCode == PERMISSION_REQUEST_CODE) {
            if (!AndPermission.hasPermission(this, android.Manifest.permission.RECORD_AUDIO)) {

                showToast("我们需要的一些权限被您拒绝或者系统发生错误申请失败");
            }
        }
    }

    /**
     * 说话完成
     */
    @Override
    public void voiceEnd() {
        // Called after a recording finishes: reveals play, re-record and save and hides the
        // recording panel.
        mTvVoicePlay.setVisibility(View.VISIBLE);
        mTvVoiceReStar.setVisibility(View.VISIBLE);
        mBtnSend.setVisibility(View.VISIBLE);
        mRlVoice.setVisibility(View.GONE);
    }

    /**
     * 文字
     */
    @Override
    public void swichText() {
        // Text mode: switches status bar colour and background, shows the edit area and hides
        // voice controls; the save button is blue only when the box has content.
        StatusBarUtils.setAppStatusBarColor(MorningCallMomeActivity.this, -4679565);
        isVoiceType = false;
        mViewSwitchBg.setBackgroundResource(R.drawable.bg_pic_text);
        mScrollView.setVisibility(View.VISIBLE);
        mTvVoicePlay.setVisibility(View.GONE);
        mTvVoiceReStar.setVisibility(View.GONE);
        mBtnSend.setVisibility(View.VISIBLE);
        mBtnSend.setBackgroundResource(isContentHave ? R.drawable.shape_circle_blue_btn : R.drawable.shape_circle_gray_btn);
        mRlVoice.setVisibility(View.GONE);
        mTvSwitch.setText("切换语音");
    }

    /**
     * 语音
     */
    @Override
    public void swichVoice() {
        // Voice mode: play, re-record and save show only after a finished recording, and save is
        // always blue here.
        StatusBarUtils.setAppStatusBarColor(MorningCallMomeActivity.this, -13656410);
        isVoiceType = true;
        mViewSwitchBg.setBackgroundResource(R.drawable.bg_pic_voice);
        mScrollView.setVisibility(View.GONE);
        mTvVoicePlay.setVisibility(isRecordDone ? View.VISIBLE : View.GONE);
        mTvVoiceReStar.setVisibility(isRecordDone ? View.VISIBLE : View.GONE);
        mBtnSend.setVisibility(isRecordDone ? View.VISIBLE : View.GONE);
        mBtnSend.setBackgroundResource(R.drawable.shape_circle_blue_btn);
        mRlVoice.setVisibility(View.VISIBLE);
        mTvSwitch.setText("切换文字");
    }

    /**
     * oss返回
     *
     * @param filePath
     */
    @Override
    public void uploadVoiceFileToOss(String filePath) {
        // Stores the path the presenter passes back so onBackPressed can return it as "VoiceMome".
        VoiceMome = filePath;
    }

    /**
     * 上报成功
     */
    @Override
    public void rptSuc() {
        // A finished recording or voice mode clears the flag and deletes everything under
        // FileUtils.VoiceRecordDir; clearing the text then fires the watcher, which also sets
        // isEdit.
        if (isVoiceType || isRecordDone) {
            isRecordDone = false;
            FileUtils.delAllFile(FileUtils.VoiceRecordDir);
        }
        mEdtText.setText("");
        isContentHave = false;
        Toast.makeText(MorningCallMomeActivity.this, "保存成功！", Toast.LENGTH_SHORT).show();
        swichVoice();
    }

    /**
     * 上报失败
     */
    @Override
    public void rptFail() {

        // Same reset as rptSuc, only the toast differs, so a failed report also discards the
        // recording and text.
        if (isVoiceType || isRecordDone) {
            isRecordDone = false;
            FileUtils.delAllFile(FileUtils.VoiceRecordDir);
        }

        mEdtText.setText("");
        isContentHave = false;
        Toast.makeText(MorningCallMomeActivity.this, "保存失败！", Toast.LENGTH_SHORT).show();
        swichVoice();
    }

    /**
     * 播放
     */
    @Override
    public void voicePlay() {
        // Whatever MediaManager holds is released before recordPath is played; the completion
        // callback does nothing.
        MediaManager.release();
        MediaManager.playSound(recordPath, new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {

            }
        });
    }

}
