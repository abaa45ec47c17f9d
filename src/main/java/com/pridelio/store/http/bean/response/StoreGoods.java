/*
 * Holds one goods record as plain fields, with value-based equals and hashCode, so two records
 * with the same contents compare equal and can serve as set elements or map keys. Every field
 * except status is a String, so prices and the stock count are compared as text, not as numbers.
 * Instances are filled through the setters and read back through the getters, and no method checks
 * or converts a value.
 */
package com.pridelio.store.http.bean.response;

public class StoreGoods {

    private String goodsDesc;
    private String goodsId;
    private String goodsName;
    private String imgUrl;
    private String marketPrice;
    private String sellPrice;
    /**
     * This is the only non-String field, so equals and hashCode use it directly as an int with no
     * null check.
     */
    private int status;
    private String storeNums;

    @Override
    public String toString() {
        return "StoreGoods{" +
                "goodsDesc='" + goodsDesc + '\'' +
                ", goodsId='" + goodsId + '\'' +
                ", goodsName='" + goodsName + '\'' +
                ", imgUrl='" + imgUrl + '\'' +
                ", marketPrice='" + marketPrice + '\'' +
                ", sellPrice='" + sellPrice + '\'' +
                ", status=" + status +
                ", storeNums='" + storeNums + '\'' +
                '}';
    }

    /**
     * Comparing getClass rather than using instanceof means a subclass instance never equals a
     * StoreGoods, even with identical fields. Each String is compared null-safely: two nulls
     * match, but null against a value does not. Since prices are text, "10.0" and "10.00" make two
     * records unequal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        StoreGoods that = (StoreGoods) o;

        // The int is checked first because it is the cheapest mismatch to detect.
        if (status != that.status) return false;
        if (goodsDesc != null ? !goodsDesc.equals(that.goodsDesc) : that.goodsDesc != null)
            return false;
        if (goodsId != null ? !goodsId.equals(that.goodsId) : that.goodsId != null) return false;
        if (goodsName != null ? !goodsName.equals(that.goodsName) : that.goodsName != null)
            return false;
        if (imgUrl != null ? !imgUrl.equals(that.imgUrl) : that.imgUrl != null) return false;
        if (marketPrice != null ? !marketPrice.equals(that.marketPrice) : that.marketPrice != null)
            return false;
        if (sellPrice != null ? !sellPrice.equals(that.sellPrice) : that.sellPrice != null)
            return false;
        return storeNums != null ? storeNums.equals(that.storeNums) : that.storeNums == null;
    }

    /**
     * Folds the fields in declaration order as result = 31 * result + fieldHash, counting null as
     * 0. It uses the same fields as equals, so equal objects always get equal hashes. Example:
     * with all strings null and status 5, result stays 0 through sellerPrice, becomes 31*0+5 = 5,
     * then 31*5+0 = 155 after storeNums.
     */
    @Override
    public int hashCode() {
        int result = goodsDesc != null ? goodsDesc.hashCode() : 0;
        result = 31 * result + (goodsId != null ? goodsId.hashCode() : 0);
        result = 31 * result + (goodsName != null ? goodsName.hashCode() : 0);
        result = 31 * result + (imgUrl != null ? imgUrl.hashCode() : 0);
        result = 31 * result + (marketPrice != null ? marketPrice.hashCode() : 0);
        result = 31 * result + (sellPrice != null ? sellPrice.hashCode() : 0);
        result = 31 * result + status;
        result = 31 * result + (storeNums != null ? storeNums.hashCode() : 0);
        return result;
    }

    public String getGoodsDesc() {
        return goodsDesc;
    }

    public void setGoodsDesc(String goodsDesc) {
        this.goodsDesc = goodsDesc;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getMarketPrice() {
        return marketPrice;
    }

    public void setMarketPrice(String marketPrice) {
        this.marketPrice = marketPrice;
    }

    public String getSellPrice() {
        return sellPrice;
    }

    public void setSellPrice(String sellPrice) {
        this.sellPrice = sellPrice;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getStoreNums() {
        return storeNums;
    }

    public void setStoreNums(String storeNums) {
        this.storeNums = storeNums;
    }
}
