/*
 * Carries the shop profile as ten string fields, each with a plain getter and setter and nothing
 * else. No value is checked, trimmed or converted, so whatever a caller or parser sets is what a
 * getter returns, and every field reads null until set.
 */
package com.pridelio.store.http.bean.response;

/**
 * The seller's shop profile: shop name (sellerName), description (intro), owner (trueName, mobile,
 * email) and the document images.
 */
public class StoreInfo {
    /**
     * The id is kept as a string, not a number, so any identifier format passes through unchanged.
     */
    private String id;
    private String logo;
    private String sellerName;
    private String intro;
    private String trueName;
    private String mobile;
    private String email;
    /**
     * The two idCard fields and paperImg are the document images from the class comment, kept as
     * strings only; this class never loads or checks them.
     */
    private String idCardPositive;
    private String idCardNegative;
    private String paperImg;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getSellerName() {
        return sellerName;
    }

    public void setSellerName(String sellerName) {
        this.sellerName = sellerName;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getTrueName() {
        return trueName;
    }

    public void setTrueName(String trueName) {
        this.trueName = trueName;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getIdCardPositive() {
        return idCardPositive;
    }

    public void setIdCardPositive(String idCardPositive) {
        this.idCardPositive = idCardPositive;
    }

    public String getIdCardNegative() {
        return idCardNegative;
    }

    public void setIdCardNegative(String idCardNegative) {
        this.idCardNegative = idCardNegative;
    }

    public String getPaperImg() {
        return paperImg;
    }

    public void setPaperImg(String paperImg) {
        this.paperImg = paperImg;
    }
}
