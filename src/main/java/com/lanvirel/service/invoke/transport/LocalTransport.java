/*
 * Sends a JSON payload straight to a device on the local network through the local RPC library's
 * callback API. The calling thread blocks until the callback fires or the wait times out. The
 * reply string is parsed into a JSONObject and wrapped as an AccountResponse, and any failure
 * along the way is rethrown as MiotException.
 */
package com.lanvirel.service.invoke.transport;

import com.lanvirel.common.device.invocation.InvokeInfo;
import com.lanvirel.common.exception.MiotException;
import com.lanvirel.common.people.People;
import com.lanvirel.common.utils.Logger;
import com.lanvirel.service.common.api.AccountResponse;
import com.xiaomi.miio.MiioLocalAPI;
import com.xiaomi.miio.MiioLocalRpcResponse;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.json.JSONObject;

public class LocalTransport extends InvokeTransport {

    private static final String logTag = LocalTransport.class.getSimpleName();

    @Override
    public AccountResponse invoke(People people, InvokeInfo invokeInfo, JSONObject payload) throws MiotException {
        String deviceIdStr = invokeInfo.getDeviceId();
        String token  = invokeInfo.getToken();
        String ip = invokeInfo.getConnectionInfo().getHost();
        final CountDownLatch latch = new CountDownLatch(1);
        // A one-element array lets the anonymous callback hand the reply back. The latch's
        // countDown happens before await returns, which makes the write visible to the waiting
        // thread.
        final String[] reply = new String[1];
        try {
            // A non-numeric device id makes Long.valueOf throw NumberFormatException, and the
            // catch below turns that into MiotException.
            MiioLocalAPI.rpc(ip, payload.toString(),
                    Long.valueOf(deviceIdStr).longValue(),
                    token, new MiioLocalRpcResponse() {

                        @Override
                        public void onResponse(String response) {
                            Logger.d(logTag, "onResponse: " + response);
                            reply[0] = response;
                            latch.countDown();
                        }
                    });
            // Waits at most 30000 ms; a timeout surfaces as MiotException.
            if (!latch.await(30 * 1000, TimeUnit.MILLISECONDS)) {
                throw new TimeoutException("local rpc timed out");
            }
            JSONObject body = new JSONObject(reply[0]);
            return new AccountResponse(0, null, body);
        } catch (Exception e) {
            e.printStackTrace();
            throw new MiotException(e);
        }
    }
}
