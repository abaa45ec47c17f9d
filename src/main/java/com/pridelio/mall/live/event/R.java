package com.pridelio.mall.live.event;

public final class R {
}
