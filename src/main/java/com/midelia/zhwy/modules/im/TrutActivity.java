/*
 * Shows a full-screen layout that can appear over the lock screen and turn the screen on. It
 * disables the keyguard while the activity exists and re-enables it in onDestroy. On every resume
 * it registers itself with LfActivityManager as the current activity and sets a public static flag
 * that other code can read.
 */
package com.midelia.zhwy.modules.im;

import android.app.KeyguardManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.WindowManager;

import com.midelia.zhwy.LfActivityManager;
import com.midelia.zhwy.R;
import com.midelia.zhwy.modules.common.BaseActivity;

@Deprecated
public class TrutActivity extends BaseActivity {
    /**
     * Set to true in onResume; nothing in this class sets it back to false.
     */
    public static boolean isFinishCreateBoolean = false;
    private Handler handler ;
    private KeyguardManager.KeyguardLock kl;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN |
                WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED |
                WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        setContentView(R.layout.activity_trut);
        KeyguardManager km = (KeyguardManager)getSystemService(this.KEYGUARD_SERVICE);
        // The lock is kept in a field so that onDestroy re-enables the keyguard through the same
        // lock object that disabled it.
        kl = km.newKeyguardLock("");
        kl.disableKeyguard();
    }

    
    @Override
    public void onResume() {
    	super.onResume();
    	LfActivityManager.getInstance().setCurrentActivity(TrutActivity.this);
    	isFinishCreateBoolean = true;
    	Log.d("Test", "onResume");
    }

    @Override
    protected void onDestroy() {
        if (kl != null) {
            kl.reenableKeyguard();
        }
        super.onDestroy();
    }
}
