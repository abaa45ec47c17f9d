package com.pridelio.mall.router;

import android.content.Context;

import com.pridelio.router.annotation.Extra;
import com.pridelio.router.annotation.RouterPath;
import com.pridelio.router.plugin.Plugin;

/**
 * The common plug-in's screens (another program's): the router hands their intents to the host.
 */
@Plugin(packageName = "com.pridelio.mall.commonPlugin",
        className = "com.pridelio.mall.commonPlugin",
        value = "commonPlugin")
public interface CommonRouter {

    @RouterPath("view.activity.WebActivity")
    void startWebActivity(Context context, @Extra("url") String url, @Extra("title") String title);
}
