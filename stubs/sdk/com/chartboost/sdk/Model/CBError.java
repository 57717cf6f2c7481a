// Stand-in for the Chartboost SDK errors (com.chartboost.sdk.Model): the stand-in never fails a load.
package com.chartboost.sdk.Model;

public final class CBError {
    private CBError() {
    }

    public enum CBImpressionError {
        INTERNAL,
        NO_AD_FOUND
    }
}
