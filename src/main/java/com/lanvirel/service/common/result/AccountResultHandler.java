/*
 * Converts an AccountResponse into a Result2. Code 0 gives the shared SUCCESS value. Any other
 * code gives a new Result2 holding the response's code and message. A code of 401 also sends an
 * account-invalid broadcast.
 */
package com.lanvirel.service.common.result;

import android.content.Context;
import android.content.Intent;

import com.lanvirel.service.common.core.ServiceContext;
import com.lanvirel.service.common.api.AccountResponse;

public class AccountResultHandler {
    public Result2 toResult(AccountResponse response) {
        Result2 validResult = Result2.SUCCESS;
        if (response.getCode() != 0) {
            validResult = new Result2(response.getCode(), response.getMessage());
            broadcastAccountInvalid(response);
        }
        return validResult;
    }

    private void broadcastAccountInvalid(AccountResponse response) {
        Context context = ServiceContext.getInstance().getAppContext();

        if (response.getCode() == 401) {
            Intent intent = new Intent("com.xiaomi.miot.account.invalid");
            // Setting the package limits delivery to receivers inside this app, so other installed
            // apps never get the account-invalid signal.
            intent.setPackage(context.getPackageName());
            context.sendBroadcast(intent);
        }
    }
}
