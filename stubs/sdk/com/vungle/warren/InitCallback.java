// Stand-in for the Vungle SDK init callback (com.vungle.warren): answered on the main looper after Vungle.init.
package com.vungle.warren;

public interface InitCallback {
    void onSuccess();

    void onError(Throwable throwable);
}
