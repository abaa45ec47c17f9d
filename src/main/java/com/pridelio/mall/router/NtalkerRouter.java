/*
 * Declares a plugin router interface whose single method, by its annotations, targets the
 * view.NtalkerActivity path and passes goodsId as an extra under the key goodsId.
 */
package com.pridelio.mall.router;

import android.content.Context;

import com.pridelio.router.annotation.Extra;
import com.pridelio.router.annotation.RouterPath;
import com.pridelio.router.plugin.Plugin;

@Plugin(
        packageName = "com.pridelio.mall.ntalkerPlugin",
        className = "com.pridelio.mall.ntalkerPlugin",
        value = {"homePlugin"}
)
public interface NtalkerRouter {

@RouterPath({"view.NtalkerActivity"})
void startNtalkerActivity(Context context,@Extra("goodsId")String goodsId);

}
