package com.pridelio.store.http.bean.request;

/**
 * The whole shop profile, saved in place of the stored one.
 */
public class EditStoreInfoParam {
    private String email;
    private String id;
    private String intro;
    private String logo;
    private String mobile;
    private String sellerName;
    private String trueName;
    private String idCardNegative;
    private String idCardPositive;
    private String paperImg;

    public EditStoreInfoParam(String email, String id, String intro, String logo, String mobile, String sellerName, String trueName, String idCardNegative, String idCardPositive, String paperImg) {
        this.email = email;
        this.id = id;
        this.intro = intro;
        this.logo = logo;
        this.mobile = mobile;
        this.sellerName = sellerName;
        this.trueName = trueName;
        this.idCardNegative = idCardNegative;
        this.idCardPositive = idCardPositive;
        this.paperImg = paperImg;
    }

    public String getEmail() {
        return email;
    }

    public String getId() {
        return id;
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

    public String getSellerName() {
        return sellerName;
    }

    public String getTrueName() {
        return trueName;
    }

    public String getIdCardNegative() {
        return idCardNegative;
    }

    public String getIdCardPositive() {
        return idCardPositive;
    }

    public String getPaperImg() {
        return paperImg;
    }
}
