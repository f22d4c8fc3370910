// Stand-in for the smart-home host SDK's LAN RPC, which no registry here serves: the reply callback.
package com.xiaomi.miio;

public interface MiioLocalRpcResponse {
    void onResponse(String response);
}
