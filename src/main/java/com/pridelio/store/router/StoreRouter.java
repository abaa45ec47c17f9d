/*
 * Declares the navigation entries for store screens as an interface with no method bodies. Each
 * method names a target activity through @RouterPath and passes its parameters under the keys
 * given by @Extra. The class-level @Plugin names the package that holds those activities. Five
 * methods carry @ForResult, each with its own code from 100 to 104, so a caller that receives
 * results can tell which edit screen returned.
 */
package com.pridelio.store.router;

import android.content.Context;

import com.pridelio.aop.annotation.Login;
import com.pridelio.router.annotation.Extra;
import com.pridelio.router.annotation.ForResult;
import com.pridelio.router.annotation.RouterPath;
import com.pridelio.router.plugin.Plugin;

@Plugin(className = "com.pridelio.mall.storePlugin",
        value = "storePlugin",
        packageName = "com.pridelio.mall.storePlugin")
public interface StoreRouter {


    /**
     * Targets the same activity as startMyShopActivity below, but also sends the type and info
     * extras; the variant with no arguments sends none.
     */
    @RouterPath(value = "view.activity.MyShopActivity")
    void startMainActivity(Context context, @Extra("type") int type, @Extra("info") String info);

    @RouterPath(value = "view.activity.MyShopActivity")
    void startMyShopActivity(Context context);

    @RouterPath(value = "view.activity.BalanceHistoryActivity")
    void startBalanceHistoryActivity(Context context);

    /**
     * The request-code constants are compile-time constants, so the annotation can refer to them
     * even though they are declared further down.
     */
    @RouterPath(value = "view.activity.ShopOwnerMobileActivity")
    @ForResult(REQUEST_CODE_EDIT_SELLER_MOBILE)
    void startShopOwnerMobileActivity(Context context);

    @RouterPath(value = "view.activity.ShopDescriptionEditActivity")
    @ForResult(REQUEST_CODE_EDIT_SHOP_DESC)
    void startShopDescriptionEditActivity(Context context);

    @RouterPath(value = "view.activity.ShopOwnerEmailEditActivity")
    @ForResult(REQUEST_CODE_EDIT_SELLER_EMAIL)
    void startShopOwnerEmailEditActivity(Context context);

    @RouterPath(value = "view.activity.ShopOwnerNameEditActivity")
    @ForResult(REQUEST_CODE_EDIT_SELLER_NAME)
    void startShopOwnerNameEditActivity(Context context);
    /**
     * Interface fields are implicitly public static final. The codes are: mobile 100, description
     * 101, email 102, owner name 103 and shop name 104. Any new for-result screen needs a value
     * outside these to keep its results distinguishable.
     */
    final int REQUEST_CODE_EDIT_SELLER_MOBILE = 100;
    final int REQUEST_CODE_EDIT_SELLER_EMAIL = 102;
    final int REQUEST_CODE_EDIT_SELLER_NAME = 103;

    @RouterPath(value = "view.activity.ShopNameEditActivity")
    @ForResult(REQUEST_CODE_EDIT_SHOP_NAME)
    void startShopNameEditActivity(Context context);

    @Login(leadLogin = true)
    @RouterPath(value = "view.activity.MyCodeActivity")
    void startMyCodeActivity(Context context);

    final int REQUEST_CODE_EDIT_SHOP_NAME = 104;


    final int REQUEST_CODE_EDIT_SHOP_DESC = 101;

    @RouterPath(value = "view.activity.ShopActivateActivity")
    void startShopActivateActivity(Context context, @Extra("type") int type);

    @RouterPath(value = "view.activity.ShopActiveSuccessActivity")
    void startShopActiveSuccessActivity(Context context);

    /**
     * Overloads the previous method on the same activity and adds an orderId extra, so the
     * overload chosen decides whether that extra is present.
     */
    @RouterPath(value = "view.activity.ShopActiveSuccessActivity")
    void startShopActiveSuccessActivity(Context context, @Extra("orderId") String orderId);

    @RouterPath(value = "view.activity.ShopVerifyStatusActivity")
    void startShopVerifyStatusActivity(Context context, @Extra("status") int status);

    /**
     * Follows the same pattern: only this overload sends the type extra, and the one below does
     * not.
     */
    @RouterPath(value = "view.activity.ShopInfoSubmitActivity")
    void startShopInfoSubmitActivity(Context context, @Extra("type") int type);

    @RouterPath(value = "view.activity.ShopInfoSubmitActivity")
    void startShopInfoSubmitActivity(Context context);

    @RouterPath(value = "view.activity.MemberManagerActivity")
    void startMemberManagerActivity(Context context);

    @RouterPath(value = "view.activity.BusinessManagerActivity")
    void startBusinessManagerActivity(Context context);

    @RouterPath(value = "view.activity.GoodsManagerActivity")
    void startGoodsManagerActivity(Context context);

    @RouterPath(value = "view.activity.ShopGoodsAddOrEditActivity")
    void startShopGoodsAddOrEditActivity(Context context, @Extra("goodsId") String goodsId);

    @RouterPath(value = "view.activity.ShopGoodsInfoActivity")
    void startShopGoodsInfoActivity(Context context, @Extra("goodsId") String goodsId);

    @RouterPath(value = "view.activity.OrderBillDetailActivity")
    void startOrderBillDetailActivity(Context context, @Extra("date") String date);


}
