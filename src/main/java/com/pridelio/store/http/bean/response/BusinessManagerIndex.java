/*
 * Response body for the shop's money summary: three amounts kept as strings and filled through
 * setters.
 */
package com.pridelio.store.http.bean.response;

/**
 * The shop's balance, and yesterday's income and spending.
 */
public class BusinessManagerIndex {
    private String sellerBalance;
    /**
     * These two fields share their names with OrderHistory's bill totals, but here they cover only
     * yesterday.
     */
    private String increaseBalance;
    private String reduceBalance;

    public String getSellerBalance() {
        return sellerBalance;
    }

    public void setSellerBalance(String sellerBalance) {
        this.sellerBalance = sellerBalance;
    }

    public String getIncreaseBalance() {
        return increaseBalance;
    }

    public void setIncreaseBalance(String increaseBalance) {
        this.increaseBalance = increaseBalance;
    }

    public String getReduceBalance() {
        return reduceBalance;
    }

    public void setReduceBalance(String reduceBalance) {
        this.reduceBalance = reduceBalance;
    }
}
