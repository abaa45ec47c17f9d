/*
 * Carries a set of summary values, five as Strings and two as int status fields, with value-based
 * equals and hashCode built the same way as those of the goods record. Money and count values stay
 * as text, so nothing here does arithmetic or formatting. Callers must parse these values
 * themselves if they need numbers.
 */
package com.pridelio.store.http.bean.response;

public class StoreIndex {

    private String payMoney;
    private String payOrderNum;
    private String payUserNum;
    private String sellGoodsNum;
    private String sellerBalance;
    /**
     * sellerStatus and sellerAuditStatus are the only int fields. Both take part in equals and
     * hashCode, so two instances that differ only in either of them are unequal.
     */
    private int sellerStatus;
    private int sellerAuditStatus;

    @Override
    public String toString() {
        return "StoreIndex{" +
                "payMoney='" + payMoney + '\'' +
                ", payOrderNum='" + payOrderNum + '\'' +
                ", payUserNum='" + payUserNum + '\'' +
                ", sellGoodsNum='" + sellGoodsNum + '\'' +
                ", sellerBalance='" + sellerBalance + '\'' +
                ", sellerStatus=" + sellerStatus +
                ", sellerAuditStatus=" + sellerAuditStatus +
                '}';
    }

    /**
     * Uses getClass, so a subclass never compares equal to this type. Both ints are checked before
     * any String, and then each String is compared null-safely: two nulls match, but null against
     * a value does not. Because the comparison is textual, balances of "0" and "0.00" differ.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        StoreIndex that = (StoreIndex) o;

        if (sellerStatus != that.sellerStatus) return false;
        if (sellerAuditStatus != that.sellerAuditStatus) return false;
        if (payMoney != null ? !payMoney.equals(that.payMoney) : that.payMoney != null)
            return false;
        if (payOrderNum != null ? !payOrderNum.equals(that.payOrderNum) : that.payOrderNum != null)
            return false;
        if (payUserNum != null ? !payUserNum.equals(that.payUserNum) : that.payUserNum != null)
            return false;
        if (sellGoodsNum != null ? !sellGoodsNum.equals(that.sellGoodsNum) : that.sellGoodsNum != null)
            return false;
        return sellerBalance != null ? sellerBalance.equals(that.sellerBalance) : that.sellerBalance == null;
    }

    /**
     * Applies the same 31-multiplier fold over the same fields as equals, counting null as 0, with
     * the two ints last. Example: with all strings null, sellerStatus 1 and sellerAuditStatus 2,
     * result stays 0 through sellerBalance, becomes 31*0+1 = 1, then 31*1+2 = 33.
     */
    @Override
    public int hashCode() {
        int result = payMoney != null ? payMoney.hashCode() : 0;
        result = 31 * result + (payOrderNum != null ? payOrderNum.hashCode() : 0);
        result = 31 * result + (payUserNum != null ? payUserNum.hashCode() : 0);
        result = 31 * result + (sellGoodsNum != null ? sellGoodsNum.hashCode() : 0);
        result = 31 * result + (sellerBalance != null ? sellerBalance.hashCode() : 0);
        result = 31 * result + sellerStatus;
        result = 31 * result + sellerAuditStatus;
        return result;
    }

    public String getPayMoney() {
        return payMoney;
    }

    public void setPayMoney(String payMoney) {
        this.payMoney = payMoney;
    }

    public String getPayOrderNum() {
        return payOrderNum;
    }

    public void setPayOrderNum(String payOrderNum) {
        this.payOrderNum = payOrderNum;
    }

    public String getPayUserNum() {
        return payUserNum;
    }

    public void setPayUserNum(String payUserNum) {
        this.payUserNum = payUserNum;
    }

    public String getSellGoodsNum() {
        return sellGoodsNum;
    }

    public void setSellGoodsNum(String sellGoodsNum) {
        this.sellGoodsNum = sellGoodsNum;
    }

    public String getSellerBalance() {
        return sellerBalance;
    }

    public void setSellerBalance(String sellerBalance) {
        this.sellerBalance = sellerBalance;
    }

    public int getSellerStatus() {
        return sellerStatus;
    }

    public void setSellerStatus(int sellerStatus) {
        this.sellerStatus = sellerStatus;
    }

    public int getSellerAuditStatus() {
        return sellerAuditStatus;
    }

    public void setSellerAuditStatus(int sellerAuditStatus) {
        this.sellerAuditStatus = sellerAuditStatus;
    }
}
