/*
 * Gives the store plugin its startup hooks and an area tree cached in shared preferences. getArea
 * returns the cached copy when it parses, and otherwise fetches it through update. update wraps
 * the fetched list in a successful response, stamps it with an expiry time and writes it back to
 * the cache. init refreshes the cache in the background when it is absent or expired, and
 * addInterceptor adds per-request timeouts to the shared HTTP service.
 */
package com.pridelio.mall.storePlugin;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.pridelio.http.HttpApi;
import com.pridelio.http.callback.SubscriberCallBack;
import com.pridelio.mall.BaseMallApp;
import com.pridelio.mall.http.bean.BaseResponse;
import com.pridelio.mall.storePlugin.utils.TimeoutIntercepter;
import com.pridelio.store.http.StoreAPi;
import com.pridelio.store.http.bean.response.AreaBean;
import com.pridelio.utils.SharedPreferenceUtils;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class StoreApp extends BaseMallApp {
    public static final String AREA_CACHE = "areaCache";

    /**
     * The cached copy is emitted without checking its expiry, since init handles refreshing. A
     * missing entry or one that fails to parse falls back to a network fetch.
     */
    public static Observable<BaseResponse<List<AreaBean>>> getArea(Context context) {
        Observable<BaseResponse<List<AreaBean>>> observable = null;
        String areaTree = SharedPreferenceUtils.get(context, AREA_CACHE);
        if (null == areaTree) {
            observable = update(context);
        } else {
            try {
                // An anonymous TypeReference subclass keeps the nested generic type, so fastjson
                // can build AreaBean elements rather than plain maps.
                BaseResponse<List<AreaBean>> listBaseResponse = JSON.parseObject(areaTree, new TypeReference<BaseResponse<List<AreaBean>>>() {
                });
                observable = Observable.just(listBaseResponse);
            }catch (Exception e){
                observable = update(context);
            }
        }
        return observable;
    }

    /**
     * The cache is written inside map, so it is stored only when a caller or init subscribes and
     * the fetch succeeds. The work runs on the io scheduler.
     */
    private static Observable<BaseResponse<List<AreaBean>>>  update(final Context context) {
        return HttpApi.get(StoreAPi.class).getAreaTree()
                .map(new Function<List<AreaBean>, BaseResponse<List<AreaBean>>>() {
                    @Override
                    public BaseResponse<List<AreaBean>> apply(List<AreaBean> areaBeans) throws Exception {
                        BaseResponse<List<AreaBean>> response = new BaseResponse<List<AreaBean>>();
                        // The timestamp holds an expiry time, now plus 259,200,000 ms, and not the
                        // fetch time. init compares it directly against the current clock.
                        response.setTimestamp(String.valueOf(System.currentTimeMillis()+259200000L));//过期时间3天
                        response.setCode(SubscriberCallBack.SUCCESS);
                        response.setData(areaBeans);
                        String cache = JSON.toJSONString(response);
                        SharedPreferenceUtils.put(context, AREA_CACHE, cache);
                        return response;
                    }
                })
                .subscribeOn(Schedulers.io());
    }

    @Override
    protected void init(boolean debug,Context context) {
        super.init(debug,context);
        String areaTree = SharedPreferenceUtils.get(context, AREA_CACHE);
        if (null != areaTree) {
            BaseResponse<List<AreaBean>> listBaseResponse = JSON.parseObject(areaTree, new TypeReference<BaseResponse<List<AreaBean>>>() {
            });
            String timestamp = listBaseResponse.getTimestamp();
            long updateTime = Long.parseLong(timestamp);
            // Refreshes only once the stored expiry is in the past. The emitted value is
            // discarded, and so is a failure (e.g. offline); only the cache write matters.
            if (updateTime < System.currentTimeMillis()) {
                update(this).ignoreElements().onErrorComplete().subscribe();
            }
        }else {
            update(this).ignoreElements().onErrorComplete().subscribe();
        }
    }

    @Override
    protected void addInterceptor(boolean debug,Context context){
        super.addInterceptor(debug,context);
        // Added after the base interceptors, so every request through the shared service also gets
        // the per-URL timeouts.
        HttpApi.getHttpService().addInterceptor(new TimeoutIntercepter());
    }
}
