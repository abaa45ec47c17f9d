package com.pridelio.store.http.bean.request;

/**
 * The whole shop profile, saved in place of the stored one.
 */
public class EditStoreInfoParam extends StoreInfoParam {
    private String id;

    public EditStoreInfoParam(String email, String id, String intro, String logo, String mobile, String sellerName, String trueName, String idCardNegative, String idCardPositive, String paperImg) {
        super(email, idCardNegative, idCardPositive, intro, logo, mobile, paperImg, sellerName, trueName);
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
