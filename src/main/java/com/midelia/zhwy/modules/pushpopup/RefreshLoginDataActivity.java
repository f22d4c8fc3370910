/*
 * Shows a notice that the user was removed from a house. The "data" extra must be a serialized
 * RefreshLoginDataRo, and confirming hands it to RefleshLoginDataHelper. The dialog has only a
 * confirm button, and touching outside it does not close it.
 */
package com.midelia.zhwy.modules.pushpopup;

import android.app.Dialog;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import com.midelia.zhwy.R;
import com.midelia.zhwy.data.ro.RefreshLoginDataRo;
import com.midelia.zhwy.modules.login.RefleshLoginDataHelper;
import com.midelia.zhwy.modules.pushpopup.base.BasePushPopupActivity;

/**
 * Tells the user that the owner removed them from a house ("data"); confirming logs in again so
 * the stored houses are the server's.
 */
public class RefreshLoginDataActivity extends BasePushPopupActivity {

    @Override
    protected Dialog createDialog() {
        // The cast throws ClassCastException if "data" holds another Serializable type; a missing
        // extra returns null and the screen finishes.
        final RefreshLoginDataRo ro = (RefreshLoginDataRo) getIntent().getSerializableExtra("data");
        if (ro == null) {
            return null;
        }
        return new AlertDialog.Builder(this)
                .setTitle(R.string.push_house_removed_title)
                .setMessage(R.string.push_house_removed)
                .setPositiveButton(R.string.push_confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The helper gets the application context, which outlives this screen; the
                        // screen finishes as soon as the confirm click dismisses the dialog.
                        new RefleshLoginDataHelper(getApplicationContext()).refleshData(ro);
                    }
                })
                .create();
    }
}
