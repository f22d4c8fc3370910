/*
 * Edits one MorningCallVo held in mVo, which every handler reads and writes. onCreate decides add
 * or edit from the intent, builds a default call when adding, and wires each row. The time row
 * opens a pop window whose listener writes into mVo. The other rows open screens for result, and
 * onActivityResult copies their extras into mVo according to the request code. After each change,
 * showValues re-renders the labels from mVo. save() checks that days are chosen and hands every
 * field to the presenter, which calls saveSuc to send mVo back to the caller.
 */
package com.midelia.zhwy.modules.morningcall;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.selrorel.lib.restapi.vo.basiccommon.MorningCallVo;
import com.midelia.zhwy.R;
import com.midelia.zhwy.modules.common.mvp.ToolbarActivity;
import com.midelia.zhwy.modules.common.mvp.presenter.IBaseActivityPresenter;
import com.midelia.zhwy.modules.morningcall.contract.IAddMorningCallContract;
import com.midelia.zhwy.modules.morningcall.dagger.AddMorningCallModule;
import com.midelia.zhwy.modules.morningcall.dagger.DaggerAddMorningCallComponent;
import com.midelia.zhwy.modules.morningcall.presenter.IAddMorningCallPresenter;
import com.midelia.zhwy.util.Toasts;
import com.midelia.zhwy.widget.MyPopWindow;

import java.util.Calendar;
import java.util.Locale;

import javax.inject.Inject;

/**
 * Adds a morning call ("type" "2") or edits the one passed as "bean" ("type" "1"): its time, repeat days, title
 * and screens (picked in MyPopWindow), scene (ScenesListActivity), background music (BgMusicListActivity), memo
 * and health tip (MorningCallMomeActivity). Saving returns RESULT_OK to the list.
 */
public class AddMorningCallActivity extends ToolbarActivity implements IAddMorningCallContract {

    /**
     * Set by the component in the constructor, so it is already present when onCreate runs;
     * providePresenter returns the same instance.
     */
    @Inject
    IAddMorningCallPresenter mPresenter;

    /**
     * Request codes passed to startActivityForResult; onActivityResult switches on them to decide
     * which fields of mVo the returned extras fill.
     */
    private static final int KEY_SCENE = 1;
    private static final int KEY_MUSIC = 2;
    private static final int KEY_MEMO = 3;
    private static final int KEY_HEALTH = 4;

    /**
     * The call being edited, or a new one; the pop window fills its time, days, title and screens.
     */
    private MorningCallVo mVo;
    /**
     * True only when "type" is "1" and a bean came with it; it picks the title and whether save
     * sends the existing id.
     */
    private boolean isEdit;
    /**
     * Value labels that showValues rewrites from mVo after every change.
     */
    private TextView mTimeValue;
    private TextView mSceneValue;
    private TextView mMusicValue;
    private TextView mMemoValue;
    private TextView mHealthValue;

    /**
     * Injection happens at construction with a module built around this activity as its contract.
     */
    public AddMorningCallActivity() {
        DaggerAddMorningCallComponent.builder().addMorningCallModule(AddMorningCallModule.getInstant(this)).build().inject(this);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_add_morningcall;
    }

    @Override
    protected IBaseActivityPresenter providePresenter() {
        return mPresenter;
    }

    @Override
    public boolean canBack() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any "type" other than "1", including a missing one, means add mode; for example, "2"
        // leaves mVo null here.
        isEdit = "1".equals(getIntent().getStringExtra("type"));
        mVo = isEdit ? (MorningCallVo) getIntent().getSerializableExtra("bean") : null;
        // Edit mode without a bean falls back to adding, so save later sends an empty id instead
        // of a missing one.
        if (mVo == null) {
            isEdit = false;
            mVo = new MorningCallVo();
            // mVo is already non-null but has no timing, so getCurrentTime falls through to the
            // clock, e.g. "07:05".
            mVo.setTiming(getCurrentTime());
            mVo.setTerminalType("3");
            mVo.setStatus("1");
        }
        setTitle(isEdit ? "编辑Morning Call" : "添加Morning Call");
        mTimeValue = (TextView) findViewById(R.id.mc_time_value);
        mSceneValue = (TextView) findViewById(R.id.mc_scene_value);
        mMusicValue = (TextView) findViewById(R.id.mc_music_value);
        mMemoValue = (TextView) findViewById(R.id.mc_memo_value);
        mHealthValue = (TextView) findViewById(R.id.mc_health_value);
        // Each row opens its picker with the current value so the picker can show it, and a result
        // comes back under the row's key.
        findViewById(R.id.mc_row_time).setOnClickListener(v -> pickTime());
        findViewById(R.id.mc_row_scene).setOnClickListener(v -> {
            Intent intent = new Intent(this, ScenesListActivity.class);
            intent.putExtra("ScenesKey", mVo.getShowName());
            startActivityForResult(intent, KEY_SCENE);
        });
        findViewById(R.id.mc_row_music).setOnClickListener(v -> {
            Intent intent = new Intent(this, BgMusicListActivity.class);
            intent.putExtra("MusicNameKey", mVo.getMusicName());
            startActivityForResult(intent, KEY_MUSIC);
        });
        findViewById(R.id.mc_row_memo).setOnClickListener(v -> {
            Intent intent = new Intent(this, MorningCallMomeActivity.class);
            // The same memo screen serves memo (type 1) and health tip (type 2); only the type and
            // the extra key differ.
            intent.putExtra("type", 1);
            intent.putExtra("MomeKey", mVo.getMemo());
            startActivityForResult(intent, KEY_MEMO);
        });
        findViewById(R.id.mc_row_health).setOnClickListener(v -> {
            Intent intent = new Intent(this, MorningCallMomeActivity.class);
            intent.putExtra("type", 2);
            intent.putExtra("HearthTipsKey", mVo.getHealthTip());
            startActivityForResult(intent, KEY_HEALTH);
        });
        findViewById(R.id.mc_save).setOnClickListener(v -> save());
        // Fills the labels once before any picker has run.
        showValues();
    }

    /**
     * The pop window edits time, repeat days, title and screens; in edit mode it starts from the call's values.
     */
    private void pickTime() {
        // Copies only the four values the window edits; scene, music, memo and health tip stay as
        // they were.
        MyPopWindow.setOnClickLisner listener = picked -> {
            mVo.setTiming(picked.getTiming());
            mVo.setWeekTime(picked.getWeekTime());
            mVo.setTitle(picked.getTitle());
            mVo.setTerminalType(picked.getTerminalType());
            showValues();
        };
        // Empty days means nothing has been picked yet, so the window opens blank; otherwise it is
        // pre-filled from mVo.
        MyPopWindow popWindow = TextUtils.isEmpty(mVo.getWeekTime())
                ? new MyPopWindow(this, listener) : new MyPopWindow(this, listener, mVo);
        popWindow.showPopupWindow(findViewById(R.id.mc_row_time));
    }

    private void showValues() {
        // The time label joins timing and days with two spaces, e.g. "07:30" plus the
        // services_none text when no days are set.
        String days = TextUtils.isEmpty(mVo.getWeekTime()) ? getString(R.string.services_none) : mVo.getWeekTime();
        mTimeValue.setText(mVo.getTiming() + "  " + days);
        mSceneValue.setText(orNone(mVo.getShowName()));
        mMusicValue.setText(orNone(mVo.getMusicName()));
        mMemoValue.setText(orNone(mVo.getMemo()));
        mHealthValue.setText(orNone(mVo.getHealthTip()));
    }

    /**
     * Null and empty both show the services_none text, so unset fields never appear blank.
     */
    private String orNone(String value) {
        return TextUtils.isEmpty(value) ? getString(R.string.services_none) : value;
    }

    private void save() {
        // Days are the only required field; without them a toast is shown and nothing reaches the
        // presenter.
        if (TextUtils.isEmpty(mVo.getWeekTime())) {
            Toasts.showShort("请选择提醒日期");
            return;
        }
        // A new call sends an empty id and an edited one its own id; the arguments follow the
        // presenter's parameter order exactly.
        mPresenter.saveMorningCall(isEdit ? mVo.getId() : "", mVo.getTitle(), mVo.getTiming(), mVo.getWeekTime(),
                mVo.getTerminalType(), mVo.getMusicName(), mVo.getMusicUrl(), mVo.getSceneId(), mVo.getShowName(),
                mVo.getShowUrl(), mVo.getTrackRouteStart(), mVo.getTrackRouteEnd(), mVo.getHealthTip(), mVo.getMemo(),
                mVo.getWeather(), mVo.getTemperatureInfo(), mVo.getStatus(), mVo.getVoiceIdList());
    }

    /**
     * The time the call is set to, "HH:mm".
     */
    @Override
    public String getCurrentTime() {
        // Returns the call's own time when set; otherwise it formats the clock with Locale.US so
        // the digits stay ASCII, e.g. 7:05 becomes "07:05".
        if (mVo != null && !TextUtils.isEmpty(mVo.getTiming())) {
            return mVo.getTiming();
        }
        Calendar now = Calendar.getInstance();
        return String.format(Locale.US, "%02d:%02d", now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE));
    }

    @Override
    public void saveSuc() {
        Toasts.showShort("保存成功");
        Intent intent = new Intent();
        intent.putExtra("bean", mVo);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or missing data leaves mVo unchanged and skips the re-render.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        switch (requestCode) {
            case KEY_SCENE:
                mVo.setSceneId(data.getStringExtra("ScenesId"));
                mVo.setShowName(data.getStringExtra("ScenesName"));
                break;
            case KEY_MUSIC:
                mVo.setMusicName(data.getStringExtra("MusicName"));
                mVo.setMusicUrl(data.getStringExtra("MusicUrl"));
                break;
            case KEY_MEMO:
                mVo.setMemo(data.getStringExtra("TextMome"));
                // The voice list is replaced only by a non-empty value, so earlier recordings
                // survive a text-only edit, while the text memo is always overwritten, even with
                // null.
                if (!TextUtils.isEmpty(data.getStringExtra("VoiceMome"))) {
                    mVo.setVoiceIdList(data.getStringExtra("VoiceMome"));
                }
                break;
            case KEY_HEALTH:
                // The health tip comes back under the same "TextMome" key as the memo, told apart
                // only by the request code.
                mVo.setHealthTip(data.getStringExtra("TextMome"));
                break;
            default:
                break;
        }
        // Re-renders after any accepted result, including an unknown request code.
        showValues();
    }
}
