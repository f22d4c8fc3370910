/*
 * Screen for the message reminder settings: six image toggles, each showing btn_open or btn_close.
 * The presenter, injected through Dagger in the constructor, supplies the initial flags through
 * initStatus. It flips a single flag through changeCheckStatus, whose boolean result picks the
 * image. startLocationService starts or stops a service depending on a location flag.
 */
package com.midelia.zhwy.modules.setting.finger;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.midelia.zhwy.R;
import com.midelia.zhwy.modules.common.mvp.ToolbarActivity;
import com.midelia.zhwy.modules.common.mvp.presenter.IBaseActivityPresenter;
import com.midelia.zhwy.modules.setting.finger.contract.INewMessageRemindContract;
import com.midelia.zhwy.modules.setting.finger.dagger.DaggerNewMessageComponent;
import com.midelia.zhwy.modules.setting.finger.dagger.NewMessageModule;
import com.midelia.zhwy.modules.setting.finger.presenter.INewMessageRemindPresenter;
import com.midelia.zhwy.mvp.presenter.impl.NewMessageRemindPresenterImpl;

import javax.inject.Inject;

public class NewMessageRemindActivity extends ToolbarActivity implements INewMessageRemindContract {

    @Bind(R.id.rl_voice)
    ImageView rl_voice;
    @Bind(R.id.newmessage_rl_push)
    ImageView newmessage_rl_push;
    @Bind(R.id.newmessage_content)
    ImageView newmessage_content;
    @Bind(R.id.newmessage_lock_screen_push)
    ImageView newmessage_lock_screen_push;
    @Bind(R.id.newmessage_lock_save_location)
    ImageView newmessage_lock_save_location;
    /**
     * Filled by Dagger in the constructor, then replaced in onCreate by the base class's
     * basePresenter.
     */
    @Inject
    INewMessageRemindPresenter presenter;
    @Bind(R.id.newmessage_lock_screen_open)
    ImageView mNewmessageLockScreenOpen;

    @Override
    public boolean canBack() {
        return true;
    }

    /**
     * Injection runs in the constructor, before onCreate, so presenter is already set whenever
     * providePresenter is called afterwards.
     */
    public NewMessageRemindActivity() {
        DaggerNewMessageComponent.builder().newMessageModule(new NewMessageModule(this)).build().inject(this);
    }

    @Override
    protected IBaseActivityPresenter providePresenter() {
        return presenter;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_newmessage_remind;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Takes the base class's basePresenter cast to the concrete implementation, and the cast
        // throws if it holds another type. The presenter's onCreate then receives the saved state.
        presenter = (NewMessageRemindPresenterImpl) basePresenter;
        presenter.onCreate(savedInstanceState);

    }

    @Override
    public void startLocationService(Intent intent, String location) {
        // A flag of "1" starts the service; any other value, null included, stops it.
        if ("1".equals(location)) {
            startService(intent);
        } else {
            stopService(intent);
        }
    }

    /**
     * Each flag is the string "1" for on and anything else for off. Flags are compared by calling
     * equals on the argument, so none may be null. The parameters follow the same order as
     * changeCheckStatus indices 0 to 5.
     */
    @Override
    public void initStatus(String sound, String waves, String logout, String lockwindows, String location, String locksreen) {

        if (sound.equals("1")) {
            rl_voice.setBackgroundResource(R.drawable.btn_open);
        } else {
            rl_voice.setBackgroundResource(R.drawable.btn_close);
        }

        if (waves.equals("1")) {
            newmessage_rl_push.setBackgroundResource(R.drawable.btn_open);
        } else {
            newmessage_rl_push.setBackgroundResource(R.drawable.btn_close);
        }

        if (logout.equals("1")) {
            newmessage_content.setBackgroundResource(R.drawable.btn_open);
        } else {
            newmessage_content.setBackgroundResource(R.drawable.btn_close);
        }

        if (lockwindows.equals("1")) {
            newmessage_lock_screen_push.setBackgroundResource(R.drawable.btn_open);
        } else {
            newmessage_lock_screen_push.setBackgroundResource(R.drawable.btn_close);
        }

        if (location.equals("1")) {
            newmessage_lock_save_location.setBackgroundResource(R.drawable.btn_open);
        } else {
            newmessage_lock_save_location.setBackgroundResource(R.drawable.btn_close);
        }

        if (locksreen.equals("1")) {
            mNewmessageLockScreenOpen.setBackgroundResource(R.drawable.btn_open);
        } else {
            mNewmessageLockScreenOpen.setBackgroundResource(R.drawable.btn_close);
        }
    }


    @Override
    public void setTitle(String s) {
        super.setTitle(s);
    }

    /**
     * Each click handler flips one setting by index and shows the returned state: 0 sound, 1
     * waves, 2 logout, 3 lock windows, 4 location, 5 lock screen. A true result shows btn_open and
     * false shows btn_close.
     */
    @OnClick(R.id.rl_voice)
    public void voice() {
        boolean soundChecked = presenter.changeCheckStatus(0);
        if (soundChecked) {
            rl_voice.setBackgroundResource(R.drawable.btn_open);
        } else {
            rl_voice.setBackgroundResource(R.drawable.btn_close);
        }
    }

    @OnClick(R.id.newmessage_rl_push)
    public void push() {
        // Index 1 is the waves flag, shown on newmessage_rl_push.
        boolean wavesChecked = presenter.changeCheckStatus(1);
        if (wavesChecked) {
            newmessage_rl_push.setBackgroundResource(R.drawable.btn_open);
        } else {
            newmessage_rl_push.setBackgroundResource(R.drawable.btn_close);
        }
    }

    @OnClick(R.id.newmessage_content)
    public void content() {
        // Index 2 is the logout flag, shown on newmessage_content.
        boolean logoutChecked = presenter.changeCheckStatus(2);
        if (logoutChecked) {
            newmessage_content.setBackgroundResource(R.drawable.btn_open);
        } else {
            newmessage_content.setBackgroundResource(R.drawable.btn_close);
        }
    }

    @OnClick(R.id.newmessage_lock_screen_push)
    public void lock() {
        // Index 3 is the lockwindows flag from initStatus, shown on newmessage_lock_screen_push.
        boolean lockwindowsChecked = presenter.changeCheckStatus(3);
        if (lockwindowsChecked) {
            newmessage_lock_screen_push.setBackgroundResource(R.drawable.btn_open);
        } else {

            newmessage_lock_screen_push.setBackgroundResource(R.drawable.btn_close);
        }
    }

    @OnClick(R.id.newmessage_lock_save_location)
    public void setSaveLocation() {
        boolean locationChecked = presenter.changeCheckStatus(4);
        if (locationChecked) {
            newmessage_lock_save_location.setBackgroundResource(R.drawable.btn_open);
        } else {

            newmessage_lock_save_location.setBackgroundResource(R.drawable.btn_close);
        }
    }

    /**
     * Index 5 matches the last initStatus parameter, locksreen, shown on
     * mNewmessageLockScreenOpen.
     */
    @OnClick(R.id.newmessage_lock_screen_open)
    public void onClick() {
        boolean locksreenChecked = presenter.changeCheckStatus(5);
        if (locksreenChecked) {
            mNewmessageLockScreenOpen.setBackgroundResource(R.drawable.btn_open);
        } else {

            mNewmessageLockScreenOpen.setBackgroundResource(R.drawable.btn_close);
        }
    }

}
