package com.pridelio.store.http.bean.request;

import java.util.ArrayList;

/**
 * A new goods item, with the fields of an edit; status 4 draft, 5 submitted for review.
 */
public class SellerGoodsAddParam extends EditGoodsInfoParam {

    public SellerGoodsAddParam(String secondLevelId, String goodsDesc, String goodsId, String goodsName, String goodsVideo, String goodsWeight, String marketPrice, String sellPrice, int status, String storeNums, ArrayList<String> carouselList, ArrayList<String> detailList) {
        super(secondLevelId, goodsDesc, goodsId, goodsName, goodsVideo, goodsWeight, marketPrice, sellPrice, status, storeNums, carouselList, detailList);
    }
}
