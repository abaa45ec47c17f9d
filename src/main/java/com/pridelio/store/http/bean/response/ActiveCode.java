package com.pridelio.store.http.bean.response;

/**
 * An activation code; a used one has its time and the mobile that used it.
 */
public class ActiveCode {
    private String cdk;
    private String useTime;
    private String userPhoneUse;

    public String getCdk() {
        return cdk;
    }

    public void setCdk(String cdk) {
        this.cdk = cdk;
    }

    public String getUseTime() {
        return useTime;
    }

    public void setUseTime(String useTime) {
        this.useTime = useTime;
    }

    public String getUserPhoneUse() {
        return userPhoneUse;
    }

    public void setUserPhoneUse(String userPhoneUse) {
        this.userPhoneUse = userPhoneUse;
    }
}
