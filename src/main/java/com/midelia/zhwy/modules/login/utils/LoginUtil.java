/*
 * Switches a password field between plain and masked input and mirrors that state on an icon's
 * selected flag, acting only when the field holds non-blank text.
 */
package com.midelia.zhwy.modules.login.utils;

import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.widget.EditText;
import android.widget.ImageView;

public class LoginUtil {

    public static void passwordVisible(EditText etPsd, ImageView ivPsd, boolean flag) {
        String content = etPsd.getText().toString().trim();
        if (!TextUtils.isEmpty(content)) {
            if (flag) {
                Log.i("psdVisible","click true!");
                etPsd.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                ivPsd.setSelected(true);
            } else {
                Log.i("psdVisible","click false!");
                etPsd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                ivPsd.setSelected(false);
            }
            // The caret goes after the trimmed text, so for a field holding "ab " it sits at 2,
            // before the trailing space.
            etPsd.setSelection(content.length());
        }
    }
}
