/*
 * Declares the user service's profile call under the host key USER; it takes no arguments and
 * returns a cold Observable of the envelope.
 */
package com.pridelio.mall.http;

import com.pridelio.mall.http.bean.BaseResponse;
import com.pridelio.mall.http.bean.UserBean;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Host;

@Host(key = "USER")
public interface UserApi {
    /** The signed-in user's data. */
    @GET("api/user/v1/user/info")
    Observable<BaseResponse<UserBean>> userInfo();
}
