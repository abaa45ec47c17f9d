/*
 * One row of the shop's balance history page, filled field by field through setters.
 */
package com.pridelio.store.http.bean.response;

/**
 * One balance entry: type 1 order income, 2 refund, 3 withdrawal, 4 withdrawal rejected.
 */
public class BalanceHistory {
    /**
     * type is the only numeric field; code that picks the kind of entry switches on it.
     */
    private int type;
    /**
     * The amounts are strings and must be parsed before any sum or comparison.
     */
    private String operateBalance;
    private String target;
    private String createTime;
    private String resultBalance;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getOperateBalance() {
        return operateBalance;
    }

    public void setOperateBalance(String operateBalance) {
        this.operateBalance = operateBalance;
    }

    public String getTarget() {
        return target;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getResultBalance() {
        return resultBalance;
    }

    public void setResultBalance(String resultBalance) {
        this.resultBalance = resultBalance;
    }
}
