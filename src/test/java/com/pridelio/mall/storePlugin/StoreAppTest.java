package com.pridelio.mall.storePlugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.pridelio.host.server.MallServer;
import com.pridelio.host.server.MallState;
import com.pridelio.http.HttpApi;
import com.pridelio.mall.http.AppApi;
import com.pridelio.mall.http.PartFactory;
import com.pridelio.mall.http.bean.BaseResponse;
import com.pridelio.store.http.StoreAPi;
import com.pridelio.store.http.bean.response.AreaBean;
import com.pridelio.utils.SharedPreferenceUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

@RunWith(RobolectricTestRunner.class)
public class StoreAppTest {
    private static final String AREA_PATH = "/api/store/v1/area/tree";

    private final StoreApp app = (StoreApp) RuntimeEnvironment.getApplication();

    @After
    public void resetServer() {
        MallServer.get().reset();
    }

    @Test
    public void firstStartFetchesAndCachesTheAreaTreeForThreeDays() throws Exception {
        BaseResponse<List<AreaBean>> cache = awaitCache(null);
        List<AreaBean> areas = cache.getData();
        assertEquals(200, cache.getCode());
        assertEquals(2, areas.size());
        assertEquals("广州市", areas.get(0).getChildren().get(0).getName());
        assertEquals("越秀区", areas.get(0).getChildren().get(0).getChildren().get(1).getName());
        long expiry = Long.parseLong(cache.getTimestamp()) - System.currentTimeMillis();
        assertTrue(expiry > 259200000L - 60000 && expiry <= 259200000L);

        MallServer.Call call = lastAreaCall();
        assertEquals("3706", call.params.get("updateVersion"));
        assertEquals("1", call.params.get("clientType"));
        assertEquals(MallServer.SELLER_TOKEN, call.headers.get("token"));
    }

    @Test
    public void getAreaAnswersFromAParsableCacheAndFetchesWhenItIsNot() throws Exception {
        awaitCache(null);
        int calls = areaCalls();
        SharedPreferenceUtils.put(app, StoreApp.AREA_CACHE,
                "{\"code\":200,\"timestamp\":\"1\",\"data\":[{\"id\":\"9\",\"name\":\"cached\"}]}");
        BaseResponse<List<AreaBean>> cached = StoreApp.getArea(app).blockingFirst();
        assertEquals("cached", cached.getData().get(0).getName());
        assertEquals(calls, areaCalls());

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
        String fresh = "{\"code\":200,\"timestamp\":\"" + (System.currentTimeMillis() + 60000) + "\",\"data\":[]}";
        SharedPreferenceUtils.put(app, StoreApp.AREA_CACHE, fresh);
        app.onCreate();
        Thread.sleep(500);
        assertEquals(calls, areaCalls());
        assertEquals(fresh, SharedPreferenceUtils.get(app, StoreApp.AREA_CACHE));

        String expired = "{\"code\":200,\"timestamp\":\"" + (System.currentTimeMillis() - 1) + "\",\"data\":[]}";
        SharedPreferenceUtils.put(app, StoreApp.AREA_CACHE, expired);
        app.onCreate();
        assertEquals(2, awaitCache(expired).getData().size());
        assertEquals(calls + 1, areaCalls());
    }

    @Test
    public void uploadsGetTheLongTimeoutsAndOtherRequestsTheShortOnes() throws Exception {
        Field retrofits = HttpApi.getHttpService().getClass().getDeclaredField("retrofits");
        retrofits.setAccessible(true);
        OkHttpClient client = (OkHttpClient) ((Map<String, Retrofit>) retrofits.get(HttpApi.getHttpService())).get("USER").callFactory();
        File picture = new File(app.getFilesDir(), "logo.png");
        Files.write(picture.toPath(), MallState.PNG);
        HttpApi.get(AppApi.class).upLoadImage(PartFactory.createPart(picture), "0").blockingFirst();
        assertEquals(20000, client.connectTimeoutMillis());
        assertEquals(20000, client.readTimeoutMillis());
        HttpApi.get(StoreAPi.class).storeIndex().blockingFirst();
        assertEquals(10000, client.connectTimeoutMillis());
        assertEquals(10000, client.writeTimeoutMillis());
    }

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
        return JSON.parseObject(cache, new TypeReference<BaseResponse<List<AreaBean>>>() {
        });
    }

    private static int areaCalls() {
        return (int) MallServer.get().calls().stream().filter(c -> c.path.equals(AREA_PATH)).count();
    }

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
