/*
 * Shows a morning-call reminder: the "CONTENT" extra is parsed as a MorningCallVo and handed to a
 * MoriningCallRemindDialog, whose cancel and delay callbacks are empty.
 */
package com.midelia.zhwy.modules.pushpopup;

import android.app.Dialog;

import com.selrorel.lib.restapi.vo.basiccommon.MorningCallVo;
import com.midelia.zhwy.modules.pushpopup.base.BasePushPopupActivity;
import com.midelia.zhwy.util.Beans;
import com.midelia.zhwy.widget.MoriningCallRemindDialog;

/**
 * The reminder of a pushed morning call ("CONTENT", the call as JSON).
 */
public class MoriningCallWindowActivity extends BasePushPopupActivity {

    @Override
    protected Dialog createDialog() {
        // There is no empty check here, so a dialog is always returned and receives whatever
        // str2Bean yields for the extra.
        MorningCallVo vo = Beans.str2Bean(getIntent().getStringExtra("CONTENT"), MorningCallVo.class);
        MoriningCallRemindDialog dialog = new MoriningCallRemindDialog(this, 0, vo);
        dialog.setButtonCallback(new MoriningCallRemindDialog.PressCallback() {
            @Override
            public void onPressCancel() {
            }

            @Override
            public void onPressDelay() {
            }
        });
        return dialog;
    }
}
