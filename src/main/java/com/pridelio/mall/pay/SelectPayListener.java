package com.pridelio.mall.pay;

public interface SelectPayListener {
    /**
     * @param type 1 balance, 2 points, 3 WeChat, 4 Alipay
     */
    void onPayType(int type);
}
