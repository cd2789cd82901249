package com.zalmeno.blslib.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.sun.net.httpserver.HttpServer;
import com.syrodex.bls.flowershop.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** BasePresenter's requests reach a BaseActivity over real HTTP, against a local endpoint. */
@RunWith(RobolectricTestRunner.class)
public class BasePresenterTest {

    public static class HostActivity extends BaseActivity {
        final List<String> calls = new ArrayList<>();

        @Override
        protected int initLayoutId() {
            return R.layout.dialog_loading_dog;
        }

        @Override
        public void showOnStart(Request<String, ? extends Request> request, int id) {
            super.showOnStart(request, id);
            calls.add("start " + id + " dialog " + loadingDogDialog.isShowing());
        }

        @Override
        public void showOnSuccess(int id, String body, Response<String> response) {
            calls.add("success " + id + " " + body);
        }

        @Override
        public void showOnCacheSuccess(int id, String body, Response<String> response) {
            calls.add("cache " + id + " " + body);
        }

        @Override
        public void showOnError(int id, String body, Response<String> response) {
            calls.add("error " + id + " " + response.getException().getMessage());
        }

        @Override
        public void showOnFinish(int id) {
            super.showOnFinish(id);
            calls.add("finish " + id + " dialog " + loadingDogDialog.isShowing());
        }
    }

    private HttpServer server;
    private String base;
    private HostActivity activity;
    private int count;

    @Before
    public void setUp() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/echo", exchange -> {
            String answer = exchange.getRequestMethod() + " " + exchange.getRequestURI().getRawQuery() + " "
                    + exchange.getRequestHeaders().getFirst("Content-Type") + "\n"
                    + new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            reply(exchange, 200, answer);
        });
        server.createContext("/fail", exchange -> reply(exchange, 500, "{\"isok\":false}"));
        server.createContext("/count", exchange -> reply(exchange, 200, String.valueOf(++count)));
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        activity = Robolectric.buildActivity(HostActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private static void reply(com.sun.net.httpserver.HttpExchange exchange, int code, String body) throws java.io.IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private void awaitFinishes(int finishes) throws InterruptedException {
        for (int i = 0; i < 1000 && activity.calls.stream().filter(c -> c.startsWith("finish")).count() < finishes; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void getSendsTheQueryAndPostSendsTheFileAsMultipart() throws Exception {
        activity.presenter.requestStrData(1, base + "/echo", CacheMode.NO_CACHE,
                new HttpParams("Token", "abc"), new HttpParams("type", "2"));
        awaitFinishes(1);
        assertEquals(Arrays.asList("start 1 dialog true", "success 1 GET Token=abc&type=2 null\n", "finish 1 dialog false"),
                activity.calls);

        File file = new File(activity.getCacheDir(), "head.jpg");
        Files.write(file.toPath(), "flower-bytes".getBytes(StandardCharsets.UTF_8));
        activity.calls.clear();
        activity.presenter.requestStrData_post(2, base + "/echo", CacheMode.NO_CACHE,
                new HttpParams("Token", "abc"), new HttpParams("File1", file));
        awaitFinishes(1);
        assertEquals(3, activity.calls.size());
        String body = activity.calls.get(1);
        assertTrue(body, body.startsWith("success 2 POST null multipart/form-data"));
        assertTrue(body, body.contains("name=\"Token\"") && body.contains("abc"));
        assertTrue(body, body.contains("name=\"File1\"; filename=\"head.jpg\"") && body.contains("flower-bytes"));
        assertEquals("finish 2 dialog false", activity.calls.get(2));
    }

    @Test
    public void aFailingRequestEndsInShowOnError() throws Exception {
        activity.presenter.requestStrData(3, base + "/fail", CacheMode.NO_CACHE, new HttpParams("Token", "abc"));
        awaitFinishes(1);
        assertEquals(Arrays.asList("start 3 dialog true", "error 3 HTTP 500 Internal Server Error", "finish 3 dialog false"),
                activity.calls);
    }

    @Test
    public void firstCacheThenRequestAnswersFromTheCacheFirst() throws Exception {
        activity.presenter.requestStrData(10, base + "/count", CacheMode.FIRST_CACHE_THEN_REQUEST);
        awaitFinishes(1);
        activity.presenter.requestStrData(10, base + "/count", CacheMode.FIRST_CACHE_THEN_REQUEST);
        awaitFinishes(2);
        assertEquals(Arrays.asList("start 10 dialog true", "success 10 1", "finish 10 dialog false",
                "start 10 dialog true", "success 10 1", "cache 10 1", "success 10 2", "finish 10 dialog false"),
                activity.calls);
    }
}
