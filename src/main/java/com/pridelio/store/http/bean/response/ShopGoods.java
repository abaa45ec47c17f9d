/*
 * The full record of one goods item, filled field by field through setters. Its fields match
 * EditGoodsInfoParam, but copying one into the other needs conversions. storeNums is an int here
 * and a String there, the image lists are List here and ArrayList there, and the category comes as
 * two id and name pairs where the edit body has a single secondLevelId.
 */
package com.pridelio.store.http.bean.response;

import java.util.List;

/**
 * One goods item in full: status 0 on sale, 1 deleted, 2 off sale, 3 blocked, 4 draft, 5 under
 * review, 7 rejected (remarks gives the reason).
 */
public class ShopGoods {
    private String goodsName;
    private String goodsDesc;
    private String goodsVideo;
    /**
     * To build an edit body, wrap this in new ArrayList<>(...); that constructor throws
     * NullPointerException on null, so check for a missing list first.
     */
    private List<String> carouselList;
    private List<String> detailList;
    /**
     * Both prices are strings and must be parsed before they are compared as numbers.
     */
    private String sellPrice;
    private String marketPrice;
    /**
     * Use String.valueOf on this when filling EditGoodsInfoParam, whose storeNums is a String.
     */
    private int storeNums;
    private String goodsWeight;
    private String oneCategoryId;
    private String oneCategoryName;
    private String twoCategoryId;
    private String twoCategoryName;
    /**
     * This field can report 3 (blocked) and 7 (rejected), which are not among the values
     * EditGoodsStatusParam sends.
     */
    private int status;
    private String remarks;

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getGoodsDesc() {
        return goodsDesc;
    }

    public void setGoodsDesc(String goodsDesc) {
        this.goodsDesc = goodsDesc;
    }

    public String getGoodsVideo() {
        return goodsVideo;
    }

    public void setGoodsVideo(String goodsVideo) {
        this.goodsVideo = goodsVideo;
    }

    public List<String> getCarouselList() {
        return carouselList;
    }

    public void setCarouselList(List<String> carouselList) {
        this.carouselList = carouselList;
    }

    public List<String> getDetailList() {
        return detailList;
    }

    public void setDetailList(List<String> detailList) {
        this.detailList = detailList;
    }

    public String getSellPrice() {
        return sellPrice;
    }

    public void setSellPrice(String sellPrice) {
        this.sellPrice = sellPrice;
    }

    public String getMarketPrice() {
        return marketPrice;
    }

    public void setMarketPrice(String marketPrice) {
        this.marketPrice = marketPrice;
    }

    public int getStoreNums() {
        return storeNums;
    }

    public void setStoreNums(int storeNums) {
        this.storeNums = storeNums;
    }

    public String getGoodsWeight() {
        return goodsWeight;
    }

    public void setGoodsWeight(String goodsWeight) {
        this.goodsWeight = goodsWeight;
    }

    public String getOneCategoryId() {
        return oneCategoryId;
    }

    public void setOneCategoryId(String oneCategoryId) {
        this.oneCategoryId = oneCategoryId;
    }

    public String getOneCategoryName() {
        return oneCategoryName;
    }

    public void setOneCategoryName(String oneCategoryName) {
        this.oneCategoryName = oneCategoryName;
    }

    public String getTwoCategoryId() {
        return twoCategoryId;
    }

    public void setTwoCategoryId(String twoCategoryId) {
        this.twoCategoryId = twoCategoryId;
    }

    public String getTwoCategoryName() {
        return twoCategoryName;
    }

    public void setTwoCategoryName(String twoCategoryName) {
        this.twoCategoryName = twoCategoryName;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }
}
