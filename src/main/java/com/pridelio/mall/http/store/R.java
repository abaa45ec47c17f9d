package com.pridelio.mall.http.store;

public final class R {
}
