/*
 * Builds one shared OkHttp client and one Retrofit per host key, and downloads files with optional
 * resume. init reads the host map from an Application that implements IHttpHost, adds the
 * interceptors and creates a Retrofit for each host. get then picks one of those Retrofits by the
 * interface's @Host key, so init must run before get or any download. A download first probes the
 * file length with a separate GET, then sends the real request with a Range header built from the
 * start offset. save writes the body into the file at that offset while reporting progress to the
 * DownloadCallBack.
 */
package com.pridelio.http;

import android.app.Application;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.pridelio.http.exception.GlobalExceptionHandler;
import com.pridelio.http.exception.GlobalExceptionHandlerProvider;
import com.pridelio.http.functions.HttpService;
import com.pridelio.http.functions.IHttpCommonParams;
import com.pridelio.http.functions.IHttpHost;
import com.pridelio.http.interceptor.HttpBaseInterceptor;
import com.pridelio.http.log.HttpLogger;
import com.pridelio.http.model.DownloadCallBack;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.ConnectionPool;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.HttpException;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.fastjson.FastJsonConverterFactory;
import retrofit2.http.Host;

class HttpServiceImpl implements HttpService,IHttpCommonParams {

    /**
     * Each timeout is 15 000 milliseconds, that is 15 seconds, and init passes it to the builder
     * with TimeUnit.MILLISECONDS.
     */
    private static final long CONNECT_TIMEOUT = 15 * 1000;
    private static final long READ_TIMEOUT = 15 * 1000;
    private static final long WRITE_TIMEOUT = 15 * 1000;

    /**
     * Source of the common params and headers; it stays null until setHttpCommonParams is called,
     * and while null both getters return null.
     */
    private IHttpCommonParams iHttpCommonParams;

    /**
     * Maps each host key from IHttpHost.getHost to a Retrofit that uses okHttpClient; it is
     * assigned only in init.
     */
    private HashMap<String, Retrofit> retrofits;
    private OkHttpClient okHttpClient;
    /**
     * Static, so one config is shared by all instances and is replaced on each init call; it is
     * null before the first init.
     */
    private static ApiConfig apiConfig;
    /**
     * Created lazily by addInterceptor and read once, in init, when the client is built.
     */
    private List<Interceptor> customInterceptors;

    public static ApiConfig getApiConfig() {
        return apiConfig;
    }

    @Override
    public void init(Application application, boolean debug) {
        apiConfig = new ApiConfig();
        // An application that is not an IHttpHost makes init throw, leaving okHttpClient and
        // retrofits unset.
        if (application instanceof IHttpHost) {
            Map<String, String> hosts = ((IHttpHost) application).getHost();
            apiConfig.init(debug, hosts);
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            builder.connectionPool(new ConnectionPool(10, 2L, TimeUnit.MINUTES));//最多存活10条，存活时间2分钟
            builder.retryOnConnectionFailure(true)
                    .connectTimeout(CONNECT_TIMEOUT, TimeUnit.MILLISECONDS)
                    .readTimeout(READ_TIMEOUT, TimeUnit.MILLISECONDS)
                    .writeTimeout(WRITE_TIMEOUT, TimeUnit.MILLISECONDS);
            // Interceptors run in the order they are added: the debug logger, then the custom
            // ones, then HttpBaseInterceptor last.
            if (debug) {
                //仅debug有拦截器
                builder.addInterceptor(new HttpLogger());
            }
            if(customInterceptors!=null&&customInterceptors.size()>0){
                for(Interceptor interceptor:customInterceptors){
                    builder.addInterceptor(interceptor);
                }
            }

            // The base interceptor gets this instance, which as IHttpCommonParams returns whatever
            // setHttpCommonParams has stored when it is asked.
            HttpBaseInterceptor httpBaseInterceptor = new HttpBaseInterceptor(HttpServiceImpl.this);
            builder.addInterceptor(httpBaseInterceptor);
            retrofits = new HashMap<>();
            okHttpClient = builder.build();
            // Each host key gets its own Retrofit with that host's base URL, the RxJava2 call
            // adapter and the fastjson converter, all over the same client and connection pool.
            for (String key : hosts.keySet()) {
                Retrofit retrofit = new Retrofit.Builder()
                        .client(okHttpClient)
                        .baseUrl(hosts.get(key))
                        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                        .addConverterFactory(FastJsonConverterFactory.create())
                        .build();
                retrofits.put(key, retrofit);
            }
        } else {
            throw new RuntimeException("application 未实现 com.pridelio.http.functions.IHttpHost ");
        }
    }

    @Override
    public <T> T get(Class<T> apiService) {
        // The interface must carry @Host with a non-empty key, and the key selects a Retrofit
        // built in init; for example @Host(key = "main") uses the base URL stored under "main".
        Host annotation = apiService.getAnnotation(Host.class);
        if (annotation != null && !TextUtils.isEmpty(annotation.key())) {
            Retrofit retrofit = retrofits.get(annotation.key());
            return retrofit.create(apiService);
        } else {
            throw new RuntimeException("接口类未添加修饰注解 @Host(域名key)");
        }
    }

    @Override
    public void setHttpCommonParams(IHttpCommonParams httpCommonParams) {
        this.iHttpCommonParams = httpCommonParams;
    }

    @Override
    public Map<String, String> getCommonParams() {
        return iHttpCommonParams == null ? null : iHttpCommonParams.getCommonParams();
    }

    @Override
    public Map<String, String> getCommonHeaders() {
        return iHttpCommonParams == null ? null : iHttpCommonParams.getCommonHeaders();
    }

    /**
     * 获取下载call
     *
     * @param startsPoint 设置从那个地方开始下载
     * @param url         下载的url
     * @return call
     */
    private Call newCall(long startsPoint, long totalLength, String url) {

        Request.Builder builder = new Request.Builder();
        Log.d("url", url);
        builder.url(url);
        // A length of 0 means the probe failed or reported zero: from start 0 no Range is sent and
        // the whole body is fetched, from a later start the Range is left open. For example, start
        // 1000 and length 5000 give "bytes=1000-5000", start 1000 and length 0 "bytes=1000-".
        if (totalLength != 0 || startsPoint != 0) {//判断是否支持断点续传
            builder.header("RANGE", "bytes=" + startsPoint + "-" + (totalLength != 0 ? totalLength : ""));

        }
        // Uses the shared client, so this request also passes through every interceptor added in
        // init.
        return okHttpClient.newCall(builder.build());
    }

    /**
     * 保存文件到本地（断点续传）
     *
     * @param response      网络的response
     * @param startsPoint   从指定地方开始下载
     * @param totalLength     指定的文件的总大小
     * @param outFile       保存到本地的文件
     * @param downloadCallBack 回调
     */
    private void save(Response response, long startsPoint, long totalLength, File outFile, DownloadCallBack downloadCallBack) {
        InputStream is = null;
        // The body is copied in chunks of 2048 bytes.
        byte[] buff = new byte[2048];

        int len = 0;
        BufferedInputStream bufferedInput = null;
        RandomAccessFile randomAccessFile = null;
        try {
            is = response.body().byteStream();
            // Opening with "rw" creates the file if needed, and seeking to startsPoint places
            // resumed bytes after those already on disk; for example, a resume from 1000 starts
            // writing at byte offset 1000.
            randomAccessFile = new RandomAccessFile(outFile, "rw");
            randomAccessFile.seek(startsPoint);
            bufferedInput = new BufferedInputStream(is);
            while ((len = bufferedInput.read(buff)) != -1) {
                randomAccessFile.write(buff, 0, len);
                if (downloadCallBack != null) {
                    // startsPoint becomes the running byte count; it advances only when a callback
                    // exists, because it only feeds progress.
                    startsPoint += len;
                    // Progress is a percentage of totalLength, the whole file's length. For example,
                    // 512 of 2048 bytes gives 25.
                    int progress = (int) (startsPoint * 1.0f / totalLength * 100);
                    // The finished flag is true only when the byte count equals totalLength exactly.
                    downloadCallBack.onProgress(startsPoint, totalLength, progress, totalLength == startsPoint);
                }
            }
            // onSuccess fires only after the stream reaches end of input; any exception while
            // reading or writing goes to onFailure instead.
            if (downloadCallBack != null)
                downloadCallBack.onSuccess(outFile);
        } catch (Exception e) {
            if (downloadCallBack != null) {
                downloadCallBack.onFailure(e);
            }
        } finally {
            // Each stream is closed separately, so a failing close does not stop the others from
            // closing.
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (bufferedInput != null) {
                try {
                    bufferedInput.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (randomAccessFile != null) {
                try {
                    randomAccessFile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

    }

    @Override
    public void download(String url, long startsPoint, String saveDir, DownloadCallBack downloadCallBack) {
        try {
            // Runs on the calling thread and blocks twice, first for the length probe and then for
            // the download itself.
            Call call = makeRequest(url, startsPoint);
            Response response = call.execute();
            if (response.isSuccessful()) {
                File outfile = new File(isExistDir(saveDir), getNameFromUrl(url));
                // The total passed to save is the start offset plus this response's body length;
                // for example, start 1000 and a 4000-byte body give 5000.
                save(response, startsPoint, startsPoint + response.body().contentLength(), outfile, downloadCallBack);
            } else if (downloadCallBack != null) {
                // A non-success status is wrapped in Retrofit's HttpException, which carries the
                // error body.
                downloadCallBack.onFailure(new HttpException(retrofit2.Response.error(response.body(), response)));
            }
        } catch (IOException e) {
            // Covers IOExceptions from executing the request and from creating the folder in
            // isExistDir.
            e.printStackTrace();
            if(downloadCallBack!=null)
                downloadCallBack.onFailure(e);
        }
    }

    /**
     * 异步进行下载
     *
     * @param url         下载的地址
     * @param startsPoint 开始下载的位置
     * @param saveDir     文件流保存的文件夹
     */
    @Override
    public void downloadAsync(final String url, final long startsPoint, final String saveDir, final DownloadCallBack callBack) {
        // makeRequest sends a blocking length request first, so it runs on OkHttp's own threads too.
        okHttpClient.dispatcher().executorService().execute(new Runnable() {
            @Override
            public void run() {
                // Unlike download, the main request is enqueued, so onResponse and save run on an
                // OkHttp callback thread and every callback arrives there.
                Call call = makeRequest(url, startsPoint);
                call.enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        if(callBack!=null)
                            callBack.onFailure(e);
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        if (response.isSuccessful()) {
                            File outfile = new File(isExistDir(saveDir), getNameFromUrl(url));
                            save(response, startsPoint, startsPoint + response.body().contentLength(), outfile, callBack);
                        } else if (callBack != null) {
                            callBack.onFailure(new HttpException(retrofit2.Response.error(response.body(), response)));
                        }
                    }
                });
            }
        });
    }

    @Override
    public void downloadAsync(String url, String saveDir, DownloadCallBack downloadCallBack) {
        // Starts at offset 0; a Range header is still sent when the probe returns a nonzero
        // length.
        downloadAsync(url, 0, saveDir, downloadCallBack);
    }

    @Override
    public void download(String url, String saveDir, DownloadCallBack downloadCallBack) {
        download(url, 0, saveDir, downloadCallBack);
    }

    @Override
    public void setGlobalExceptionHandler(GlobalExceptionHandler globalExceptionHandler) {
        // The handler is stored in the GlobalExceptionHandlerProvider singleton, not in this
        // object.
        GlobalExceptionHandlerProvider.getInstance().setGlobalExceptionHandler(globalExceptionHandler);
    }

    @Override
    public void addInterceptor(Interceptor interceptor) {
        // Interceptors added after init go into this list but never reach the client that init
        // already built.
        if (customInterceptors == null) {
            customInterceptors = new ArrayList<>();
        }
        customInterceptors.add(interceptor);
    }

    @Override
    public String getUrl(String key) {
        // Reads through ApiConfig's own static accessor rather than the apiConfig field returned
        // by getApiConfig above.
        return ApiConfig.getApiConfig().get(key);
    }

    private Call makeRequest(String url, long startsPoint) {
        // The length probe runs before the Range header is built, so every download costs two
        // requests.
        return newCall(startsPoint, getContentLength(url), url);
    }

    /**
     * 获取下载的文件的总大小
     *
     * @param downloadUrl 文件的url
     * @return 文件总大小（字节）
     */
    private long getContentLength(String downloadUrl) {
        // A plain GET is sent only to read the declared length; the response is closed without its
        // body being read.
        Request request = new Request.Builder().url(downloadUrl).build();
        try {
            Response response = okHttpClient.newCall(request).execute();
            if (response != null && response.isSuccessful()) {
                long contentLength = response.body().contentLength();
                response.close();
                // OkHttp reports -1 when the length is unknown, and that is returned as 0.
                return contentLength == -1 ? 0 : contentLength;
            } else if (response != null) {
                response.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Reached on a non-success status or an IOException, so those cases also return 0.
        return 0;
    }

    private String isExistDir(String saveDir) throws IOException {

        // 下载位置

        File downloadFile = new File(Environment.getExternalStorageDirectory(), saveDir);

        // The path is relative to external storage, and the returned path is the folder save writes
        // the file into.
        if (!downloadFile.mkdirs()) {// 创建目录

            // When mkdirs returns false, for example because the folder already exists,
            // createNewFile is tried at that path.
            downloadFile.createNewFile();

        }

        return downloadFile.getAbsolutePath();

    }

    private String getNameFromUrl(String url) {
        return url.substring(url.lastIndexOf("/") + 1);
    }
}
