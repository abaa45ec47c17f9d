/*
 * Stand-in for the WeChat Pay and Alipay apps that an app payment is handed to: billing services,
 * not rebuilt. The payment answers through Billing (unpaid unless a test installed a payer), and
 * a paid order is marked so on the mall server stand-in.
 */
package com.pridelio.host.pay;

import com.pridelio.host.server.MallServer;

public final class PayApps {

    private PayApps() {
    }

    /**
     * @param payment the prepay id (WeChat) or the order string (Alipay) the mall server gave
     * @return true when paid
     */
    public static boolean pay(String payment, int payType) {
        return MallServer.get().state().payApp(payment, payType);
    }
}
