/*
 * The row type of the bill history page, even though it sits among the request bodies. It has no
 * constructor and only setters, so it starts empty and is filled field by field. Every amount and
 * count is kept as a string.
 */
package com.pridelio.store.http.bean.request;

/**
 * One day's or month's bill: its label (createTime), income and spending with their counts.
 */
public class OrderHistory {
    /**
     * The form of this label follows OrderHistoryParam's type: a day for 1, a month for 2.
     */
    private String createTime;
    private String increaseBalance;
    /**
     * The counts are strings like the amounts, so they must be parsed before any arithmetic.
     */
    private String increaseCount;
    private String reduceBalance;
    private String reduceCount;

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getIncreaseBalance() {
        return increaseBalance;
    }

    public void setIncreaseBalance(String increaseBalance) {
        this.increaseBalance = increaseBalance;
    }

    public String getIncreaseCount() {
        return increaseCount;
    }

    public void setIncreaseCount(String increaseCount) {
        this.increaseCount = increaseCount;
    }

    public String getReduceBalance() {
        return reduceBalance;
    }

    public void setReduceBalance(String reduceBalance) {
        this.reduceBalance = reduceBalance;
    }

    public String getReduceCount() {
        return reduceCount;
    }

    public void setReduceCount(String reduceCount) {
        this.reduceCount = reduceCount;
    }
}
