/*
 * Receives the result of the Vungle.init call made in NewsApplication.
 */
package com.lanrilin.news.application;

import com.vungle.warren.InitCallback;

/**
 * The Vungle init result is only logged.
 */
class VungleInitCallback implements InitCallback {

    @Override
    public void onSuccess() {
        System.out.println("devtag vungle init success");
    }

    @Override
    public void onError(Throwable throwable) {
        // Only the message is printed; the stack trace is not.
        System.out.println("devtag vungle init error msg=" + throwable.getLocalizedMessage());
    }
}
