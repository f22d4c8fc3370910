/*
 * Converts an ApiResponse into a Result2. Code 0 returns the shared SUCCESS value; any other code
 * returns a new Result2 with the response's code and message. Only code -13 also sends the
 * account-invalid broadcast.
 */
package com.lanvirel.service.common.result;

import android.content.Context;
import android.content.Intent;

import com.lanvirel.service.common.core.ServiceContext;
import com.lanvirel.service.common.api.ApiResponse;

public class TokenResultHandler {
    public Result2 toResult(ApiResponse response) {
        Result2 validResult = Result2.SUCCESS;
        if (response.getCode() != 0) {
            validResult = new Result2(response.getCode(), response.getMessage());
            broadcastAccountInvalid(response);
        }
        return validResult;
    }

    private void broadcastAccountInvalid(ApiResponse response) {
        Context context = ServiceContext.getInstance().getAppContext();

        if (response.getCode() == -13) {// invalid account
            Intent intent = new Intent("com.xiaomi.miot.account.invalid");
            // The explicit package keeps the broadcast inside this app; every nonzero code still
            // yields a failure Result2 whether or not it is sent.
            intent.setPackage(context.getPackageName());
            context.sendBroadcast(intent);
        }
    }
}
