/*
 * Each method names a screen path inside the shop plug-in. The parameters marked Extra are handed
 * over under the given keys, and the Context is the caller's.
 */
package com.pridelio.mall.router;

import android.content.Context;

import com.pridelio.router.annotation.Extra;
import com.pridelio.router.annotation.RouterPath;
import com.pridelio.router.plugin.Plugin;

import java.util.ArrayList;

/**
 * The shop plug-in's screens (another program's): the router hands their intents to the host.
 */
@Plugin(packageName = "com.pridelio.mall.shopPlugin",
        className = "com.pridelio.mall.shopPlugin",
        value = "shopPlugin")
public interface ShopRouter {

    @RouterPath("view.activity.SellerOrderActivity")
    void startSellerOrderActivity(Context context, @Extra("type") int type);

    /**
     * position indexes into images, e.g. 0 opens the first picture.
     */
    @RouterPath("view.activity.ImageGalleryActivity")
    void startImageGalleryActivity(Context context, @Extra("images") ArrayList<String> images, @Extra("position") int position);

    /**
     * amount is an int, so it is passed as a whole number, not a decimal.
     */
    @RouterPath("view.activity.MergePayActivity")
    void startMergePayActivity(Context context, @Extra("orderId") String orderId, @Extra("amount") int amount, @Extra("type") int type);
}
