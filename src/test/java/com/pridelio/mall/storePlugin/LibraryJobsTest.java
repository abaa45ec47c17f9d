package com.pridelio.mall.storePlugin;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.fastjson.JSONObject;
import com.pridelio.base.netstate.NetStateLayout;
import com.pridelio.http.HttpApi;
import com.pridelio.http.model.DownloadCallBack;
import com.pridelio.mall.event.LiveMessagePublisher;
import com.pridelio.mall.http.bean.GoodsListBean;
import com.pridelio.mall.recommend.IRecommandView;
import com.pridelio.mall.recommend.RecommendPresenter;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;

import java.io.File;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

/**
 * The plug-in's public calls that no screen uses, called as their callers would once the plug-in
 * has started.
 */
public class LibraryJobsTest extends ScreenTest {

    /** What a download told its callback. */
    private static class Heard implements DownloadCallBack {
        /**
         * A count of one: either onSuccess or onFailure releases it, and await fails the test if
         * neither comes within 10 seconds.
         */
        final CountDownLatch done = new CountDownLatch(1);
        /**
         * Each progress call appends its percent; the tests read only the last entry.
         */
        final List<int[]> progress = new ArrayList<>();
        /**
         * current and finished keep only the values of the last progress call.
         */
        long current;
        boolean finished;
        File file;
        Exception failure;

        @Override
        public void onProgress(long current, long total, int percent, boolean finished) {
            this.current = current;
            this.finished = finished;
            progress.add(new int[]{percent});
        }

        @Override
        public void onSuccess(File file) {
            this.file = file;
            done.countDown();
        }

        @Override
        public void onFailure(Exception e) {
            failure = e;
            done.countDown();
        }

        /**
         * Returns this so a test can read a field straight after waiting.
         */
        Heard await() throws InterruptedException {
            assertTrue(done.await(10, TimeUnit.SECONDS));
            return this;
        }

        /** Downloads into "downloads" from this start point, and waits for the end. */
        Heard download(String url, long startsPoint) throws InterruptedException {
            HttpApi.getHttpService().download(url, startsPoint, "downloads", this);
            return await();
        }
    }

    @Test
    public void aFileIsDownloadedIntoTheFolderAndResumedFromAStartPoint() throws Exception {
        // The cast wraps, so bytes run 0 to 127, -128 to -1 and repeat; a misplaced or missing
        // block shows in the array comparison.
        byte[] bytes = new byte[10000];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) i;
        }
        String url = server().putFile("guide.pdf", bytes, "application/pdf");
        // The test expects the file under external storage, in the named folder, with the name
        // from the URL.
        File saved = new File(Environment.getExternalStorageDirectory(), "downloads/guide.pdf");

        Heard whole = new Heard();
        HttpApi.getHttpService().download(url, "downloads", whole);
        assertEquals(saved, whole.await().file);
        assertArrayEquals(bytes, Files.readAllBytes(saved.toPath()));
        assertEquals(100, whole.progress.get(whole.progress.size() - 1)[0]);
        assertTrue(whole.finished);

        // Cutting the file to 4000 bytes mimics a broken download. A resume from 4000 must append
        // the other 6000, and current must report 10000, the whole length, not 6000.
        Files.write(saved.toPath(), Arrays.copyOf(bytes, 4000));
        Heard resumed = new Heard();
        HttpApi.getHttpService().download(url, 4000, "downloads", resumed);
        assertNull(resumed.await().failure);
        assertArrayEquals(bytes, Files.readAllBytes(saved.toPath()));
        assertEquals(10000, resumed.current);
        assertEquals(100, resumed.progress.get(resumed.progress.size() - 1)[0]);
        assertTrue(resumed.finished);

        // The async call resumes the same way, here from 2500.
        Files.write(saved.toPath(), Arrays.copyOf(bytes, 2500));
        Heard async = new Heard();
        HttpApi.getHttpService().downloadAsync(url, 2500, "downloads", async);
        assertEquals(saved, async.await().file);
        assertArrayEquals(bytes, Files.readAllBytes(saved.toPath()));

        // An unknown file must reach onFailure as an HttpException both async and at once, and no
        // file named none.pdf may be left behind.
        Heard missing = new Heard();
        HttpApi.getHttpService().downloadAsync(server().baseUrl + "files/999/none.pdf", "downloads", missing);
        assertTrue(missing.await().failure instanceof retrofit2.HttpException);
        Heard missingNow = new Heard();
        HttpApi.getHttpService().download(server().baseUrl + "files/999/none.pdf", "downloads", missingNow);
        assertTrue(missingNow.await().failure instanceof retrofit2.HttpException);
        assertFalse(new File(saved.getParentFile(), "none.pdf").exists());
    }

    @Test
    public void aFileOfUntoldLengthIsDownloadedWholeAndResumedWithAnOpenRange() throws Exception {
        byte[] bytes = new byte[6000];
        Arrays.fill(bytes, (byte) 7);
        // Synchronized because the server calls its handler on its own threads.
        List<String> ranges = Collections.synchronizedList(new ArrayList<>());
        HttpServer files = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        files.createContext("/", exchange -> {
            String range = exchange.getRequestHeaders().getFirst("Range");
            ranges.add(String.valueOf(range));
            // Only the open form bytes=N- is read: "bytes=1000-" gives substring(6, 10), that is
            // 1000. Anything else sends the whole file.
            int from = range != null && range.matches("bytes=\\d+-") ? Integer.parseInt(range.substring(6, range.length() - 1)) : 0;
            // 206 marks a partial answer, 200 a whole one.
            exchange.sendResponseHeaders(from == 0 ? 200 : 206, 0); // 0: sent in chunks, no length told
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes, from, bytes.length - from);
            }
        });
        files.start();
        try {
            String url = "http://127.0.0.1:" + files.getAddress().getPort() + "/notes.txt";
            File saved = new File(Environment.getExternalStorageDirectory(), "downloads/notes.txt");
            assertNull(new Heard().download(url, 0).failure);
            assertArrayEquals(bytes, Files.readAllBytes(saved.toPath()));
            Files.write(saved.toPath(), Arrays.copyOf(bytes, 1000));
            assertNull(new Heard().download(url, 1000).failure);
            assertArrayEquals(bytes, Files.readAllBytes(saved.toPath()));
            // The expected list shows each download making two requests, the first without a Range
            // header. From 0 the second has none either, and from 1000 it asks bytes=1000-, with
            // no end because no length was told.
            assertEquals(Arrays.asList("null", "null", "null", "bytes=1000-"), ranges);
        } finally {
            files.stop(0);
        }
    }

    @Test
    public void anAsyncDownloadReturnsAtOnceWhileTheServerIsSilent() throws Exception {
        // The socket accepts connections but never answers, so any request would hang. Returning
        // within 2 seconds shows the call does not wait for the server.
        try (ServerSocket silent = new ServerSocket(0, 5, InetAddress.getLoopbackAddress())) {
            long start = System.nanoTime();
            HttpApi.getHttpService().downloadAsync("http://127.0.0.1:" + silent.getLocalPort() + "/a.pdf", "downloads", new Heard());
            assertTrue(System.nanoTime() - start < TimeUnit.SECONDS.toNanos(2));
        }
    }

    @Test
    public void aTimedDelayWaitsOffTheMainThread() {
        // With io replaced, the delayed work cannot run until triggerActions is called.
        TestScheduler io = new TestScheduler();
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> io);
        try {
            boolean[] ran = new boolean[1];
            long before = SystemClock.uptimeMillis();
            new RecommendPresenter(new RecommendScreen()).addDelayed(() -> ran[0] = true, 60000);
            // Uptime unchanged shows addDelayed did not block the calling thread for the 60000 ms.
            assertEquals(before, SystemClock.uptimeMillis());
            io.triggerActions();
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(ran[0]);
        } finally {
            RxJavaPlugins.setIoSchedulerHandler(null);
        }
    }

    @Test
    public void aLiveRoomMessageReachesTheReceiversOfTheApp() {
        List<String> heard = new ArrayList<>();
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Joins each broadcast's type and content extras as type:content for the
                // comparison below.
                heard.add(intent.getStringExtra(LiveMessagePublisher.MESSAGE_TYPE_KEY) + ":"
                        + intent.getStringExtra(LiveMessagePublisher.MESSAGE_CONTENT_KEY));
            }
        }, new IntentFilter(LiveMessagePublisher.action));
        LiveMessagePublisher.sendMessage(app, LiveMessagePublisher.MESSAGE_TYPE_DAN_MU, "主播好");
        LiveMessagePublisher.sendMessage(app, LiveMessagePublisher.MESSAGE_TYPE_TEXT, "欢迎光临");
        // Local broadcasts are delivered through the main looper, so nothing arrives before it
        // idles.
        shadowOf(Looper.getMainLooper()).idle();
        // The receivers must hear both messages, in the order they were sent, with the type
        // strings the publisher uses.
        assertEquals(Arrays.asList("dan_mu_message:主播好", "text_message:欢迎光临"), heard);
    }

    /** A screen of another plug-in showing recommended goods. */
    private class RecommendScreen implements IRecommandView {
        /**
         * lists grows by one on each initGoodsList; right and error hold the last toast text and
         * stay null until one is shown.
         */
        final List<GoodsListBean> lists = new ArrayList<>();
        String right;
        String error;

        @Override
        public void initGoodsList(GoodsListBean goodsList) {
            lists.add(goodsList);
        }

        @Override
        public Context getContext() {
            return app;
        }

        @Override
        public NetStateLayout getNetStateLayout() {
            return null;
        }

        @Override
        public boolean isFinishing() {
            return false;
        }

        @Override
        public void finish() {
        }

        @Override
        public void showErrorToast(String msg) {
            error = msg;
        }

        @Override
        public void showRightToast(String msg) {
            right = msg;
        }
    }

    /**
     * Collects the goodsId of each row in list order, so the asserts check both the contents and
     * the order.
     */
    private static List<String> goodsIds(GoodsListBean list) {
        List<String> ids = new ArrayList<>();
        for (JSONObject goods : list.getRows()) {
            ids.add(goods.getString("goodsId"));
        }
        return ids;
    }

    @Test
    public void recommendedGoodsComeBySiteOrCategoryAndGoIntoTheCart() throws Exception {
        RecommendScreen screen = new RecommendScreen();
        RecommendPresenter presenter = new RecommendPresenter(screen);
        // Each request is awaited before the next, so lists.get(0) and get(1) match the two calls
        // in order.
        presenter.getGoodsList(2, "2");
        await(() -> screen.lists.size() == 1);
        presenter.getGoodsList(5, "oil");
        await(() -> screen.lists.size() == 2);
        assertEquals(Arrays.asList("mg4", "mg2"), goodsIds(screen.lists.get(0)));
        assertEquals(Arrays.asList("mg3", "mg5"), goodsIds(screen.lists.get(1)));

        List<String> local = new ArrayList<>();
        // ACTION_CART_NUM is expected on the local manager, while ACTION_REFRESH is checked among
        // the app's global broadcasts.
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                local.add(intent.getAction());
            }
        }, new IntentFilter(RecommendPresenter.ACTION_CART_NUM));
        // Adds two of mg1 with an empty promotion; the server must then hold num "2" and
        // promotionId "0".
        presenter.addGoodsCar("mg1", "2", "");
        await(() -> screen.right != null);
        assertEquals("添加购物车成功", screen.right);
        assertEquals("2", server().cart.get("mg1").getString("num"));
        assertEquals("0", server().cart.get("mg1").getString("promotionId"));
        // The first global broadcast the app sent must be ACTION_REFRESH.
        assertEquals(RecommendPresenter.ACTION_REFRESH, shadowOf(app).getBroadcastIntents().get(0).getAction());
        assertEquals(Arrays.asList(RecommendPresenter.ACTION_CART_NUM), local);

        // An unknown goods id must end in the server's error toast and leave the cart without that
        // id.
        presenter.addGoodsCar("nope", "1", "p1");
        await(() -> screen.error != null);
        assertEquals("商品不存在", screen.error);
        assertFalse(server().cart.containsKey("nope"));
    }
}
