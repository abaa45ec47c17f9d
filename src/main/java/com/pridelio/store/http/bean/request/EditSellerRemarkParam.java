/*
 * Request body that sets the seller's remark for one member, picked by id. Both values are fixed
 * at construction.
 */
package com.pridelio.store.http.bean.request;

/**
 * The seller's remark name for a member.
 */
public class EditSellerRemarkParam {
    private String id;
    private String vipRemark;

    public EditSellerRemarkParam(String id, String vipRemark) {
        this.id = id;
        this.vipRemark = vipRemark;
    }

    public String getId() {
        return id;
    }

    public String getVipRemark() {
        return vipRemark;
    }
}
