/*
 * Stand-in for the payment services (WeChat Pay, Alipay, and the mall's pay endpoints): a billing
 * service, which is not rebuilt. Every payment answers unpaid; only a test may install a payer
 * that pays.
 */
package com.pridelio.host.pay;

public final class Billing {

    /** Decides whether a payment of an order goes through. */
    public interface Payer {
        boolean pay(String orderId, int payType);
    }

    private static final Payer UNPAID = new Payer() {
        @Override
        public boolean pay(String orderId, int payType) {
            return false;
        }
    };

    private static Payer payer = UNPAID;

    private Billing() {
    }

    /** Installs the payer; null puts back the one that answers unpaid. */
    public static void setPayer(Payer newPayer) {
        payer = newPayer == null ? UNPAID : newPayer;
    }

    /** Whether the payment of the order with this pay type (1 balance, 2 points, 3 WeChat, 4 Alipay) went through. */
    public static boolean pay(String orderId, int payType) {
        return payer.pay(orderId, payType);
    }
}
