/*
 * Stand-in for the 如画鲜花 shop server, the backend behind com.syrodex.bls.flowershop.config.Interface, the
 * H5 pages under /admin/h5page/ and the shop's images, which can't be had. A small HTTP server (JDK
 * com.sun.net.httpserver + Gson) that answers every endpoint the app calls from in-memory data seeded from
 * seed.json beside this file. Images are placeholder PNGs of one colour each; uploads are kept in memory.
 */
package shopserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpContext;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Random;

import javax.imageio.ImageIO;

public class ShopServer {

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final byte[][] placeholderPngs = new byte[12][];

    private final HttpServer http;
    volatile Shop shop = new Shop();

    private ShopServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        context("/api/", ex -> {
            String name = ex.getRequestURI().getPath().substring("/api/".length());
            Map<String, Object> answer = shop.answer(name, read(ex));
            if (answer == null) {
                send(ex, 404, "text/plain; charset=utf-8", "no such endpoint".getBytes(StandardCharsets.UTF_8));
            } else {
                json(ex, absolute(answer, base(ex)));
            }
        });
        context("/img/", ex -> send(ex, 200, "image/png", placeholderPng(ex.getRequestURI().getPath())));
        context("/upload/", ex -> {
            byte[] bytes = shop.upload(ex.getRequestURI().getPath());
            String ext = ex.getRequestURI().getPath().replaceAll(".*\\.", "");
            String type = "image/" + (ext.startsWith("jp") ? "jpeg" : ext);
            send(ex, bytes == null ? 404 : 200, type, bytes == null ? new byte[0] : bytes);
        });
        context("/admin/h5page/", ex -> {
            String page = ex.getRequestURI().getPath().substring("/admin/h5page/".length()).replace(".html", "");
            String html = shop.page(page, read(ex).params, base(ex));
            send(ex, html == null ? 404 : 200, "text/html; charset=utf-8",
                    (html == null ? Shop.html("页面不存在", "<p>页面不存在</p>") : html).getBytes(StandardCharsets.UTF_8));
        });
        UpdateExchanges.register(http);
    }

    /** Starts a server on the loopback address; port 0 picks a free port. */
    public static ShopServer start(int port) throws IOException {
        ShopServer server = new ShopServer(port);
        server.http.start();
        return server;
    }

    public static void main(String[] args) throws Exception {
        ShopServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8022);
        System.out.println("[ShopServer] listening on " + server.url());
        Thread.currentThread().join();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String url() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        http.stop(0);
    }

    /** Puts the data back as seeded (tests share one server). */
    public void reset() {
        shop = new Shop();
    }

    /** Empties one table of the data, e.g. "ProductType" for a shop with no product types yet (tests). */
    public void clear(String table) {
        synchronized (shop) {
            shop.table(table).clear();
        }
    }

    /** The SMS code last issued to this mobile number by Register_2 (no SMS service exists here), or null. */
    public String smsCode(String tel) {
        synchronized (shop) {
            return shop.smsCodes.get(tel);
        }
    }

    /** Tests only: sets a column of the row of this table whose key column has this value (e.g. a price with cents). */
    public void set(String table, String key, String value, String column, String newValue) {
        synchronized (shop) {
            shop.find(table, key, value).put(column, newValue);
        }
    }

    /** Adds a handler for another path on this server (e.g. the self-update exchanges). */
    public HttpContext context(String path, HttpHandler handler) {
        return http.createContext(path, ex -> {
            try {
                handler.handle(ex);
            } catch (RuntimeException | IOException e) {
                e.printStackTrace();
                try {
                    send(ex, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
                } catch (IOException | RuntimeException alreadySent) {
                    // the answer had started; the client sees it cut short
                }
            } finally {
                ex.close();
            }
        });
    }

    static void json(HttpExchange ex, Object answer) throws IOException {
        send(ex, 200, "application/json; charset=utf-8", GSON.toJson(answer).getBytes(StandardCharsets.UTF_8));
    }

    static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    /** The base URL the client reached this server by. */
    static String base(HttpExchange ex) {
        String host = ex.getRequestHeaders().getFirst("Host");
        return "http://" + (host != null ? host : "127.0.0.1:" + ex.getLocalAddress().getPort());
    }

    /** Copies the answer with the server-relative *_Image / *_Link values made absolute. */
    @SuppressWarnings("unchecked")
    static <T> T absolute(T value, String base) {
        if (value instanceof Map) {
            Map<String, Object> copy = value instanceof Shop.Row ? new Shop.Row() : new java.util.LinkedHashMap<>();
            for (Map.Entry<String, Object> e : ((Map<String, Object>) value).entrySet()) {
                Object v = e.getValue();
                boolean url = (e.getKey().endsWith("Image") || e.getKey().endsWith("Link"))
                        && v instanceof String && ((String) v).startsWith("/");
                copy.put(e.getKey(), url ? base + v : absolute(v, base));
            }
            return (T) copy;
        }
        if (value instanceof List) {
            List<Object> copy = new java.util.ArrayList<>();
            for (Object o : (List<Object>) value) {
                copy.add(absolute(o, base));
            }
            return (T) copy;
        }
        return value;
    }

    /** Reads the query string, a urlencoded body or a multipart body into a request. */
    static Shop.Req read(HttpExchange ex) throws IOException {
        Shop.Req req = new Shop.Req();
        decode(ex.getRequestURI().getRawQuery(), req.params);
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        byte[] body = ex.getRequestBody().readAllBytes();
        if (type != null && type.startsWith("multipart/form-data")) {
            String boundary = type.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1");
            multipart(body, boundary, req);
        } else if (body.length > 0) {
            decode(new String(body, StandardCharsets.UTF_8), req.params);
        }
        return req;
    }

    private static void decode(String query, Map<String, String> into) {
        if (query == null || query.isEmpty()) {
            return;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            into.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }

    private static void multipart(byte[] body, String boundary, Shop.Req req) {
        byte[] delimiter = ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] all = new byte[body.length + 2];
        all[0] = '\r';
        all[1] = '\n';
        System.arraycopy(body, 0, all, 2, body.length);
        int at = indexOf(all, delimiter, 0);
        while (at >= 0) {
            int start = at + delimiter.length;
            if (start + 2 > all.length || (all[start] == '-' && all[start + 1] == '-')) {
                break;
            }
            int next = indexOf(all, delimiter, start);
            if (next < 0) {
                break;
            }
            int headersEnd = indexOf(all, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headersEnd < 0 || headersEnd > next) {
                break;
            }
            String headers = new String(all, start, headersEnd - start, StandardCharsets.UTF_8);
            String name = headers.replaceAll("(?s).*[; ]name=\"([^\"]*)\".*", "$1");
            byte[] data = Arrays.copyOfRange(all, headersEnd + 4, next);
            if (headers.contains("filename=")) {
                req.files.put(name, new Shop.Upload(headers.replaceAll("(?s).*filename=\"([^\"]*)\".*", "$1"), data));
            } else {
                req.params.put(name, new String(data, StandardCharsets.UTF_8));
            }
            at = next;
        }
    }

    private static int indexOf(byte[] in, byte[] what, int from) {
        outer:
        for (int i = from; i <= in.length - what.length; i++) {
            for (int j = 0; j < what.length; j++) {
                if (in[i + j] != what[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    /** A 64×64 PNG in one colour, one of 12 hues picked by the image's path, so that different images differ. */
    static synchronized byte[] placeholderPng(String path) throws IOException {
        int hue = new Random(path.hashCode()).nextInt(12);
        if (placeholderPngs[hue] == null) {
            int colour = Color.HSBtoRGB(hue / 12f, 0.5f, 0.95f);
            BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
            for (int y = 0; y < 64; y++) {
                for (int x = 0; x < 64; x++) {
                    image.setRGB(x, y, colour);
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(image, "png", out);
            placeholderPngs[hue] = out.toByteArray();
        }
        return placeholderPngs[hue];
    }
}
