/*
 * Runs the store application under Robolectric against the test MallServer and checks how start-up
 * fetches the area tree, stores it under StoreApp.AREA_CACHE with an absolute expiry timestamp,
 * and refreshes it. It also checks how getArea answers from a parsable cached copy. Most tests
 * first call awaitCache to wait for the fetch that the application's start launches in the
 * background. They then count area requests in the server's call log through areaCalls and
 * lastAreaCall, comparing against a count taken inside the test, because the start-up call is
 * already logged. A further test reads the per-request timeouts of the shared HTTP client through
 * an added interceptor.
 */
package com.pridelio.mall.storePlugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.pridelio.host.server.MallServer;
import com.pridelio.http.HttpApi;
import com.pridelio.mall.http.bean.BaseResponse;
import com.pridelio.store.http.bean.response.AreaBean;
import com.pridelio.utils.SharedPreferenceUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import io.reactivex.plugins.RxJavaPlugins;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;

@RunWith(RobolectricTestRunner.class)
public class StoreAppTest {
    /**
     * Exact path that area requests are logged under; areaCalls and lastAreaCall compare with
     * equals, so any other form of the path would match nothing.
     */
    private static final String AREA_PATH = "/api/store/v1/area/tree";

    /**
     * The cast holds only while the application class Robolectric creates is StoreApp; tests call
     * onCreate again on this same instance to simulate a restart.
     */
    private final StoreApp app = (StoreApp) RuntimeEnvironment.getApplication();

    @After
    public void resetServer() {
        MallServer.get().reset();
    }

    @Test
    public void firstStartFetchesAndCachesTheAreaTreeForThreeDays() throws Exception {
        // Passing null accepts any stored value, so this returns the first cache the start-up
        // fetch writes.
        BaseResponse<List<AreaBean>> cache = awaitCache(null);
        List<AreaBean> areas = cache.getData();
        assertEquals(200, cache.getCode());
        assertEquals(2, areas.size());
        assertEquals("广州市", areas.get(0).getChildren().get(0).getName());
        assertEquals("越秀区", areas.get(0).getChildren().get(0).getChildren().get(1).getName());
        // The timestamp field holds the expiry in epoch milliseconds. Three days is 3 × 24 × 3600
        // × 1000 = 259200000, and the one-minute lower slack covers the time between caching and
        // this line.
        long expiry = Long.parseLong(cache.getTimestamp()) - System.currentTimeMillis();
        assertTrue(expiry > 259200000L - 60000 && expiry <= 259200000L);

        // The parameters and the token header are read from the newest area request in the log.
        MallServer.Call call = lastAreaCall();
        assertEquals("3706", call.params.get("updateVersion"));
        assertEquals("1", call.params.get("clientType"));
        assertEquals(MallServer.SELLER_TOKEN, call.headers.get("token"));
    }

    @Test
    public void getAreaAnswersFromAParsableCacheAndFetchesWhenItIsNot() throws Exception {
        awaitCache(null);
        // Baseline taken after the start-up fetch, so later checks expect this count or one more,
        // never zero.
        int calls = areaCalls();
        // The hand-written cache has timestamp 1, long expired, yet getArea still answers from it
        // without a request, so getArea checks only that the cache parses.
        SharedPreferenceUtils.put(app, StoreApp.AREA_CACHE,
                "{\"code\":200,\"timestamp\":\"1\",\"data\":[{\"id\":\"9\",\"name\":\"cached\"}]}");
        BaseResponse<List<AreaBean>> cached = StoreApp.getArea(app).blockingFirst();
        assertEquals("cached", cached.getData().get(0).getName());
        assertEquals(calls, areaCalls());

        // An unparsable cache makes getArea fall back to the server and overwrite the cache with
        // the fetched two-entry tree.
        SharedPreferenceUtils.put(app, StoreApp.AREA_CACHE, "not json");
        BaseResponse<List<AreaBean>> fetched = StoreApp.getArea(app).blockingFirst();
        assertEquals("广东省", fetched.getData().get(0).getName());
        assertEquals(calls + 1, areaCalls());
        assertEquals(2, parse(SharedPreferenceUtils.get(app, StoreApp.AREA_CACHE)).getData().size());
    }

    @Test
    public void startRefreshesTheCacheOnlyOnceItsExpiryHasPassed() throws Exception {
        awaitCache(null);
        int calls = areaCalls();
        // Expiry one minute ahead: a restart within it must neither request the area tree nor
        // rewrite the cache.
        String fresh = "{\"code\":200,\"timestamp\":\"" + (System.currentTimeMillis() + 60000) + "\",\"data\":[]}";
        SharedPreferenceUtils.put(app, StoreApp.AREA_CACHE, fresh);
        app.onCreate();
        // A request that should not happen cannot be awaited, so the test sleeps for long enough
        // that a background fetch would have been logged.
        Thread.sleep(500);
        assertEquals(calls, areaCalls());
        assertEquals(fresh, SharedPreferenceUtils.get(app, StoreApp.AREA_CACHE));

        // An expiry one millisecond ago already counts as passed. awaitCache(expired) waits until
        // the stored string differs from the one written here.
        String expired = "{\"code\":200,\"timestamp\":\"" + (System.currentTimeMillis() - 1) + "\",\"data\":[]}";
        SharedPreferenceUtils.put(app, StoreApp.AREA_CACHE, expired);
        app.onCreate();
        assertEquals(2, awaitCache(expired).getData().size());
        assertEquals(calls + 1, areaCalls());
    }

    @Test
    public void anOfflineStartLeavesTheCacheAndRaisesNoError() throws Exception {
        awaitCache(null);
        // Timestamp 1 is long past, so this start tries to refresh.
        String expired = "{\"code\":200,\"timestamp\":\"1\",\"data\":[]}";
        SharedPreferenceUtils.put(app, StoreApp.AREA_CACHE, expired);
        List<Throwable> errors = new CopyOnWriteArrayList<>();
        // Errors RxJava cannot deliver to a subscriber go to this list instead of the default
        // handler, so an error raised after the start has returned is still caught. The finally
        // block restores the default for the following tests.
        RxJavaPlugins.setErrorHandler(errors::add);
        MallServer.get().down = true;
        try {
            app.onCreate();
            // Nothing changes to wait for here, since neither the cache nor the error list may
            // change, so a fixed sleep lets the failed refresh run its course.
            Thread.sleep(1000);
        } finally {
            RxJavaPlugins.setErrorHandler(null);
        }
        assertEquals(List.of(), errors);
        assertEquals(expired, SharedPreferenceUtils.get(app, StoreApp.AREA_CACHE));
    }

    @Test
    public void eachUploadGetsTheLongTimeoutsAndEachOtherRequestTheShortOnes() throws Exception {
        // Reflection reads the service's private retrofits map to reach the OkHttpClient behind
        // the USER Retrofit instance.
        Field retrofits = HttpApi.getHttpService().getClass().getDeclaredField("retrofits");
        retrofits.setAccessible(true);
        OkHttpClient shared = (OkHttpClient) ((Map<String, Retrofit>) retrofits.get(HttpApi.getHttpService())).get("USER").callFactory();
        List<Integer> timeouts = new ArrayList<>();
        // newBuilder appends this interceptor after the client's own, so the chain's timeouts it
        // records are the ones any earlier interceptor set for that request.
        OkHttpClient client = shared.newBuilder().addInterceptor(chain -> {
            timeouts.addAll(List.of(chain.connectTimeoutMillis(), chain.readTimeoutMillis(), chain.writeTimeoutMillis()));
            return chain.proceed(chain.request());
        }).build();
        // Three requests, each adding connect, read and write timeouts in that order: 10000 ms for
        // the plain path, 20000 ms for the upload, then 10000 ms again, which shows the longer
        // values apply to the upload alone.
        for (String path : new String[]{"api/store/v1/index", "api/user/v1/common/uploadImg", "api/store/v1/index"}) {
            client.newCall(new Request.Builder().url(MallServer.get().getBaseUrl() + path).build()).execute().close();
        }
        assertEquals(List.of(10000, 10000, 10000, 20000, 20000, 20000, 10000, 10000, 10000), timeouts);
    }

    /**
     * Polls the cache up to 100 times, 50 ms apart (about five seconds), and parses the first
     * non-null value that differs from unlike; a null unlike accepts any value.
     */
    private BaseResponse<List<AreaBean>> awaitCache(String unlike) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            String cache = SharedPreferenceUtils.get(app, StoreApp.AREA_CACHE);
            if (cache != null && !cache.equals(unlike)) {
                return parse(cache);
            }
            Thread.sleep(50);
        }
        throw new AssertionError("the area tree was not cached");
    }

    private static BaseResponse<List<AreaBean>> parse(String cache) {
        // The anonymous TypeReference subclass keeps the full generic type, so fastjson builds
        // AreaBean objects inside the list and not plain maps.
        return JSON.parseObject(cache, new TypeReference<BaseResponse<List<AreaBean>>>() {
        });
    }

    private static int areaCalls() {
        return (int) MallServer.get().calls().stream().filter(c -> c.path.equals(AREA_PATH)).count();
    }

    /**
     * Scans the log from the end so that the newest area request is returned.
     */
    private static MallServer.Call lastAreaCall() {
        List<MallServer.Call> calls = MallServer.get().calls();
        for (int i = calls.size() - 1; i >= 0; i--) {
            if (calls.get(i).path.equals(AREA_PATH)) {
                return calls.get(i);
            }
        }
        throw new AssertionError("no area call");
    }
}
