/*
 * Request body holding every field of a goods item, set once in the constructor and read through
 * getters; SellerGoodsAddParam reuses it for new items. Prices, weight and stock travel as
 * strings, so the caller decides how the numbers are formatted.
 */
package com.pridelio.store.http.bean.request;

import java.util.ArrayList;

/**
 * A goods item saved in place of the stored one.
 */
public class EditGoodsInfoParam {
    private String secondLevelId;
    private String goodsDesc;
    private String goodsId;
    private String goodsName;
    private String goodsVideo;
    private String goodsWeight;
    private String marketPrice;
    private String sellPrice;
    /**
     * status is the only numeric field in the body.
     */
    private int status;
    /**
     * storeNums is a String here, while ShopGoods holds it as an int, so copying a fetched item
     * needs a conversion such as String.valueOf.
     */
    private String storeNums;
    /**
     * Both lists are stored as given, not copied, so changing a passed list after construction
     * changes the body.
     */
    private ArrayList<String> carouselList;
    private ArrayList<String> detailList;

    /**
     * SellerGoodsAddParam passes its arguments through in this same order, so reordering these
     * parameters must be mirrored there.
     */
    public EditGoodsInfoParam(String secondLevelId, String goodsDesc, String goodsId, String goodsName, String goodsVideo, String goodsWeight, String marketPrice, String sellPrice, int status, String storeNums, ArrayList<String> carouselList, ArrayList<String> detailList) {
        this.secondLevelId = secondLevelId;
        this.goodsDesc = goodsDesc;
        this.goodsId = goodsId;
        this.goodsName = goodsName;
        this.goodsVideo = goodsVideo;
        this.goodsWeight = goodsWeight;
        this.marketPrice = marketPrice;
        this.sellPrice = sellPrice;
        this.status = status;
        this.storeNums = storeNums;
        this.carouselList = carouselList;
        this.detailList = detailList;
    }

    public String getSecondLevelId() {
        return secondLevelId;
    }

    public String getGoodsDesc() {
        return goodsDesc;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getGoodsVideo() {
        return goodsVideo;
    }

    public String getGoodsWeight() {
        return goodsWeight;
    }

    public String getMarketPrice() {
        return marketPrice;
    }

    public String getSellPrice() {
        return sellPrice;
    }

    public int getStatus() {
        return status;
    }

    public String getStoreNums() {
        return storeNums;
    }

    public ArrayList<String> getCarouselList() {
        return carouselList;
    }

    public ArrayList<String> getDetailList() {
        return detailList;
    }
}
