package com.pridelio.store.http;

import com.pridelio.store.http.bean.response.AreaBean;

import java.util.List;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Host;

@Host(key = "STORE")
public interface StoreAPi {
    @GET("api/store/v1/area/tree")
    Observable<List<AreaBean>> getAreaTree();
}
