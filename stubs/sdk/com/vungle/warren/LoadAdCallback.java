// Stand-in for the Vungle SDK load callback (com.vungle.warren).
package com.vungle.warren;

public interface LoadAdCallback {
    void onAdLoad(String id);

    void onError(String id, Throwable cause);
}
