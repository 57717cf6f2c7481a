// Stand-in for the Tapjoy SDK connect listener (com.tapjoy).
package com.tapjoy;

public interface TJConnectListener {
    void onConnectSuccess();

    void onConnectFailure();
}
