package com.pridelio.mall.http;

import com.pridelio.mall.http.bean.BaseResponse;

import io.reactivex.Observable;
import okhttp3.MultipartBody;
import retrofit2.http.Host;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

@Host(key = "USER")
public interface AppApi {
    /**
     * Uploads an image or a video; the answer is the stored file's URL.
     *
     * @param imageType "0" shop logo and licence, "1" goods images and video, "2" ID cards
     */
    @Multipart
    @POST("api/user/v1/common/uploadImg")
    Observable<BaseResponse<String>> upLoadImage(@Part MultipartBody.Part file, @Query("imageType") String imageType);
}
