/*
 * Holds one entry of a shop's review history: its content, creation time as text, numeric type and
 * remarks. Each field has a plain getter and setter; type defaults to 0 and the strings to null
 * until set.
 */
package com.pridelio.store.http.bean.response;

/**
 * One step of the shop's review; type 7 is a rejection, whose reason is in remarks.
 */
public class ShopVerifyStatus {
    private String content;
    private String createTime;
    private int type;
    private String remarks;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }
}
