/*
 * Request body holding one bag name, set either through the one-argument constructor or by
 * setBagName after the empty one.
 */
package com.pridelio.mall.http.bean.request;

public class AddBagParam {

    /**
     * bagName : string
     */

    private String bagName;

    public AddBagParam(String bagName) {
        this.bagName = bagName;
    }

    public AddBagParam() {
        super();
    }

    public String getBagName() {
        return bagName;
    }

    public void setBagName(String bagName) {
        this.bagName = bagName;
    }


}
