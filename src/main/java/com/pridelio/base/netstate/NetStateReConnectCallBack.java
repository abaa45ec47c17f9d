/*
 * Callback run when the retry button of a NetStateLayout's error view is tapped.
 */
package com.pridelio.base.netstate;

public interface NetStateReConnectCallBack {
    void reConnect();
}
