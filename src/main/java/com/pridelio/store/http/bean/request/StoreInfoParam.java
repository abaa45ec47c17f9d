/*
 * Request body for submitting the shop for review: nine strings set in the constructor and read
 * through getters. EditStoreInfoParam extends it with an id for saving edits.
 */
package com.pridelio.store.http.bean.request;

/**
 * The shop's information submitted for review.
 */
public class StoreInfoParam {
    private String email;
    private String idCardNegative;
    private String idCardPositive;
    private String intro;
    private String logo;
    private String mobile;
    private String paperImg;
    private String sellerName;
    private String trueName;

    /**
     * The parameters follow the alphabetical order of the fields. EditStoreInfoParam takes them in
     * a different order and rearranges them in its super call, so any change here must be matched
     * there.
     */
    public StoreInfoParam(String email, String idCardNegative, String idCardPositive, String intro, String logo, String mobile, String paperImg, String sellerName, String trueName) {
        this.email = email;
        this.idCardNegative = idCardNegative;
        this.idCardPositive = idCardPositive;
        this.intro = intro;
        this.logo = logo;
        this.mobile = mobile;
        this.paperImg = paperImg;
        this.sellerName = sellerName;
        this.trueName = trueName;
    }

    public String getEmail() {
        return email;
    }

    public String getIdCardNegative() {
        return idCardNegative;
    }

    public String getIdCardPositive() {
        return idCardPositive;
    }

    public String getIntro() {
        return intro;
    }

    public String getLogo() {
        return logo;
    }

    public String getMobile() {
        return mobile;
    }

    public String getPaperImg() {
        return paperImg;
    }

    public String getSellerName() {
        return sellerName;
    }

    public String getTrueName() {
        return trueName;
    }
}
