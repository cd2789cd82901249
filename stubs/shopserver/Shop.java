/*
 * Part of the stand-in for the 如画鲜花 shop server (see ShopServer.java): its in-memory data seeded from
 * seed.json, the accounts, the catalogue and the H5 pages. Cart, addresses, orders, balance and bills are in
 * ShopOrders.java.
 */
package shopserver;

import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.stream.Collectors;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

final class Shop {

    /** The key the app encrypts the mobile number with before asking for an SMS code (RegisterActivity). */
    static final String DES_KEY = "YOUR_KEY";
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    /** A table row: server column names to values. */
    static final class Row extends LinkedHashMap<String, Object> {
        String s(String key) {
            Object v = get(key);
            return v == null ? "" : String.valueOf(v);
        }
    }

    /** A refused request: answered with isok false and this message as info. */
    static final class Refusal extends Exception {
        Refusal(String info) {
            super(info, null, false, false);
        }
    }

    static final class Upload {
        final String name;
        final byte[] data;

        Upload(String name, byte[] data) {
            this.name = name;
            this.data = data;
        }
    }

    static final class Req {
        final Map<String, String> params = new HashMap<>();
        final Map<String, Upload> files = new HashMap<>();
        Shop shop;

        String get(String key) {
            String v = params.get(key);
            return v == null ? "" : v.trim();
        }

        String need(String key, String info) throws Refusal {
            String v = get(key);
            if (v.isEmpty()) {
                throw new Refusal(info);
            }
            return v;
        }

        Row user() throws Refusal {
            return shop.user(get("Token"));
        }
    }

    interface Endpoint {
        Map<String, Object> answer(Req r) throws Refusal;
    }

    final Map<String, List<Row>> db;
    final Map<String, String> smsCodes = new HashMap<>();
    /** Every token issued, to its user id; only the user's latest (U_Token) is valid. */
    final Map<String, String> tokens = new HashMap<>();
    private final Map<String, byte[]> uploads = new HashMap<>();
    private final Map<String, Endpoint> endpoints = new HashMap<>();
    private final Map<String, Long> lastIds = new HashMap<>();
    final SecureRandom random = new SecureRandom();

    Shop() {
        db = seed();
        accounts();
        catalogue();
        new ShopOrders(this);
    }

    private static Map<String, List<Row>> seed() {
        try (InputStream in = open(); Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return ShopServer.GSON.fromJson(reader, new TypeToken<Map<String, List<Row>>>() { }.getType());
        } catch (IOException e) {
            throw new IllegalStateException("seed.json not found", e);
        }
    }

    private static InputStream open() throws IOException {
        InputStream in = Shop.class.getResourceAsStream("seed.json");
        return in != null ? in : new FileInputStream(new File("stubs/shopserver/seed.json"));
    }

    void on(String name, Endpoint endpoint) {
        endpoints.put(name, endpoint);
    }

    synchronized Map<String, Object> answer(String name, Req req) {
        Endpoint endpoint = endpoints.get(name);
        if (endpoint == null) {
            return null;
        }
        req.shop = this;
        try {
            return endpoint.answer(req);
        } catch (Refusal refusal) {
            return no(refusal.getMessage());
        }
    }

    // ---- answers ----

    static Map<String, Object> ok(String info) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("isok", true);
        answer.put("info", info);
        return answer;
    }

    static Map<String, Object> ok(String info, String key, Object value) {
        Map<String, Object> answer = ok(info);
        answer.put(key, value);
        return answer;
    }

    static Map<String, Object> no(String info) {
        Map<String, Object> answer = ok(info);
        answer.put("isok", false);
        return answer;
    }

    // ---- tables ----

    List<Row> table(String name) {
        return db.computeIfAbsent(name, k -> new ArrayList<>());
    }

    List<Row> where(String table, String key, String value) {
        return table(table).stream().filter(r -> r.s(key).equals(value)).collect(Collectors.toList());
    }

    Row find(String table, String key, String value) {
        return table(table).stream().filter(r -> r.s(key).equals(value)).findFirst().orElse(null);
    }

    /** The next id of a table; ids of deleted rows are not given again. */
    String nextId(String table, String key) {
        long next = lastIds.computeIfAbsent(table, t -> table(t).stream().mapToLong(r -> Long.parseLong(r.s(key))).max().orElse(0)) + 1;
        lastIds.put(table, next);
        return String.valueOf(next);
    }

    static Row row(Object... keysAndValues) {
        Row row = new Row();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            row.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return row;
    }

    static Row pick(Row from, String... keys) {
        Row row = new Row();
        for (String key : keys) {
            row.put(key, from.s(key));
        }
        return row;
    }

    /** Sorted by a numeric column, ascending. */
    static List<Row> byOrder(List<Row> rows, String key) {
        rows.sort(Comparator.comparingLong(r -> Long.parseLong(r.s(key))));
        return rows;
    }

    /** Newest first by a date column, then by id. */
    static List<Row> newest(List<Row> rows, String date, String id) {
        rows.sort(Comparator.comparing((Row r) -> r.s(date)).thenComparingLong(r -> Long.parseLong(r.s(id))).reversed());
        return rows;
    }

    static List<String> split(String list) {
        return Arrays.stream(list.split(",")).map(String::trim).filter(s -> !s.isEmpty()).collect(Collectors.toList());
    }

    static String now() {
        return LocalDateTime.now().format(TIME);
    }

    static BigDecimal money(String value) throws Refusal {
        try {
            BigDecimal money = new BigDecimal(value.trim()).setScale(2, RoundingMode.HALF_UP);
            if (money.signum() < 0) {
                throw new Refusal("金额不能为负数");
            }
            return money;
        } catch (NumberFormatException e) {
            throw new Refusal("金额格式错误");
        }
    }

    static String fmt(BigDecimal money) {
        return money.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    static boolean isMobile(String tel) {
        return tel.matches("1\\d{10}");
    }

    // ---- accounts ----

    /** The user of a token; refused for an unknown token or one replaced by a later log-in. */
    Row user(String token) throws Refusal {
        String uid = tokens.get(token);
        Row user = uid == null ? null : find("User", "U_ID", uid);
        if (user == null) {
            throw new Refusal("请先登录");
        }
        if (!token.equals(user.s("U_Token"))) {
            throw new Refusal("您的账户已经在其他设备登录，请重新登录！");
        }
        return user;
    }

    Row userOrNull(String token) {
        try {
            return user(token);
        } catch (Refusal refusal) {
            return null;
        }
    }

    BigDecimal balance(String uid) {
        BigDecimal sum = BigDecimal.ZERO;
        for (Row b : where("Balance", "U_ID", uid)) {
            BigDecimal money = new BigDecimal(b.s("B_Money"));
            sum = "0".equals(b.s("B_Type")) ? sum.add(money) : sum.subtract(money);
        }
        return sum;
    }

    Row addBalance(String uid, String title, String type, BigDecimal money, String note) {
        Row entry = row("B_ID", nextId("Balance", "B_ID"), "U_ID", uid, "B_Title", title, "B_Date", now(),
                "B_Type", type, "B_Money", fmt(money), "B_Note", note);
        table("Balance").add(entry);
        return entry;
    }

    static String decrypt(String hex) {
        try {
            byte[] data = new byte[hex.length() / 2];
            for (int i = 0; i < data.length; i++) {
                data[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
            }
            Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(DES_KEY.getBytes(StandardCharsets.UTF_8), "DES"),
                    new IvParameterSpec("Jd654321".getBytes(StandardCharsets.UTF_8)));
            return new String(cipher.doFinal(data), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return "";
        }
    }

    private String newInvitation() {
        String letters = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
        StringBuilder code = new StringBuilder();
        while (code.length() < 6 || find("User", "U_Invitation", code.toString()) != null) {
            if (code.length() == 6) {
                code.setLength(0);
            }
            code.append(letters.charAt(random.nextInt(letters.length())));
        }
        return code.toString();
    }

    static Row profile(Row user) {
        return pick(user, "U_ID", "U_Tel", "U_Name", "U_Image", "U_FlowerShop", "U_Birthday", "U_Email",
                "U_Invitation", "U_Province", "U_City", "U_District", "U_Address", "U_Date");
    }

    synchronized byte[] upload(String path) {
        return uploads.get(path);
    }

    private void accounts() {
        on("Register_2", r -> {
            String tel = decrypt(r.need("tel", "请输入手机号"));
            if (!isMobile(tel)) {
                throw new Refusal("手机号格式错误");
            }
            if (find("User", "U_Tel", tel) != null) {
                throw new Refusal("该手机号已注册，请直接登录");
            }
            String code = String.format(Locale.ROOT, "%06d", random.nextInt(1000000));
            smsCodes.put(tel, code);
            System.out.println("[ShopServer] 短信验证码 " + tel + ": " + code);
            return ok("验证码已发送，请注意查收");
        });
        on("Register_Finish_2", r -> {
            String name = r.need("name", "请填写用户昵称");
            String shopName = r.need("flowershop", "请填写花店名称");
            String province = r.need("province", "请选择所在区域");
            String city = r.need("city", "请选择所在区域");
            String district = r.need("district", "请选择所在区域");
            String address = r.need("address", "请填写详细地址");
            String tel = r.need("tel", "请输入手机号");
            String code = r.need("number", "请填写验证码");
            String password = r.need("password", "请填写密码");
            String invitation = r.get("invitationcode").toUpperCase();
            if (!isMobile(tel)) {
                throw new Refusal("手机号格式错误");
            }
            if (find("User", "U_Tel", tel) != null) {
                throw new Refusal("该手机号已注册，请直接登录");
            }
            if (!code.equals(smsCodes.get(tel))) {
                throw new Refusal("验证码错误");
            }
            if (password.length() < 6) {
                throw new Refusal("密码长度至少六位");
            }
            regionOf(province, city, district);
            if (!invitation.isEmpty() && find("User", "U_Invitation", invitation) == null) {
                throw new Refusal("邀请码不存在");
            }
            smsCodes.remove(tel);
            table("User").add(row("U_ID", nextId("User", "U_ID"), "U_Tel", tel, "U_Password", password,
                    "U_Name", name, "U_FlowerShop", shopName, "U_Image", "/img/avatar.png", "U_Birthday", "",
                    "U_Email", "", "U_Invitation", newInvitation(), "U_InvitedBy", invitation,
                    "U_Province", province, "U_City", city, "U_District", district, "U_Address", address,
                    "U_Date", now(), "U_Jg", r.get("jg")));
            return ok("注册成功");
        });
        on("Login_2", r -> {
            String tel = r.need("tel", "请输入手机号");
            String password = r.need("password", "请输入密码");
            Row user = find("User", "U_Tel", tel);
            if (user == null) {
                throw new Refusal("该手机号未注册");
            }
            if (!password.equals(user.s("U_Password"))) {
                throw new Refusal("密码错误");
            }
            String token = UUID.randomUUID().toString().replace("-", "");
            tokens.put(token, user.s("U_ID"));
            user.put("U_Token", token);
            user.put("U_Jg", r.get("jg"));
            Row data = pick(user, "U_ID", "U_Tel", "U_Name");
            data.put("token", token);
            return ok("登录成功", "data", data);
        });
        on("My_Share_2", r -> ok("获取成功", "data", pick(r.user(), "U_Invitation")));
        on("My_Detail_2", r -> ok("获取成功", "data", profile(r.user())));
        on("My_Detail_Update_2", r -> {
            Row user = r.user();
            String name = r.need("name", "请输入昵称");
            String shopName = r.need("flowershop", "请输入店名");
            String birthday = r.get("birthday");
            String email = r.get("email");
            if (!birthday.isEmpty()) {
                try {
                    if (LocalDate.parse(birthday).isAfter(LocalDate.now())) {
                        throw new Refusal("生日不能晚于今天");
                    }
                } catch (java.time.format.DateTimeParseException e) {
                    throw new Refusal("生日格式错误");
                }
            }
            if (!email.isEmpty() && !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
                throw new Refusal("邮箱格式错误");
            }
            user.put("U_Name", name);
            user.put("U_FlowerShop", shopName);
            user.put("U_Birthday", birthday);
            user.put("U_Email", email);
            return ok("设置成功");
        });
        on("My_Image_Post2", r -> {
            Upload file = r.files.get("File1");
            if (file == null || file.data.length == 0) {
                throw new Refusal("请选择图片");
            }
            String ext = file.name.contains(".") ? file.name.replaceAll(".*\\.", "").toLowerCase() : "";
            if (!ext.matches("png|jpe?g|gif|webp")) {
                throw new Refusal("请上传图片文件");
            }
            String path = "/upload/" + UUID.randomUUID().toString().replace("-", "") + "." + ext;
            uploads.put(path, file.data);
            return ok(path);
        });
        on("My_Image_Update_2", r -> {
            Row user = r.user();
            String image = r.need("Image", "请先上传头像");
            if (!uploads.containsKey(image)) {
                throw new Refusal("头像图片不存在，请重新上传");
            }
            user.put("U_Image", image);
            return ok("头像修改成功");
        });
        on("My_Fans_List_2", r -> {
            Row user = r.user();
            List<Row> fans = newest(where("User", "U_InvitedBy", user.s("U_Invitation")), "U_Date", "U_ID").stream()
                    .map(u -> pick(u, "U_ID", "U_Name", "U_Image", "U_FlowerShop", "U_Date")).collect(Collectors.toList());
            return ok(fans.isEmpty() ? "暂无粉丝" : "获取成功", "datas", fans);
        });
        on("Province_2", r -> regions(table("Region"), "C_Province"));
        on("City_2", r -> regions(where("Region", "C_Province", r.need("province", "请选择省份")), "C_Province", "C_City"));
        on("District_2", r -> {
            String province = r.need("province", "请选择省份");
            String city = r.need("city", "请选择城市");
            List<Row> rows = where("Region", "C_Province", province);
            rows.removeIf(c -> !c.s("C_City").equals(city));
            return regions(rows, "C_Province", "C_City", "C_District");
        });
    }

    private static Map<String, Object> regions(List<Row> rows, String... keys) throws Refusal {
        Map<String, Row> distinct = new LinkedHashMap<>();
        for (Row c : rows) {
            distinct.putIfAbsent(c.s(keys[keys.length - 1]), pick(c, keys));
        }
        if (distinct.isEmpty()) {
            throw new Refusal("暂无该地区数据");
        }
        return ok("获取成功", "datas", new ArrayList<>(distinct.values()));
    }

    void regionOf(String province, String city, String district) throws Refusal {
        for (Row c : table("Region")) {
            if (c.s("C_Province").equals(province) && c.s("C_City").equals(city) && c.s("C_District").equals(district)) {
                return;
            }
        }
        throw new Refusal("所选区域不在配送范围内");
    }

    // ---- catalogue ----

    /** A product that exists and is not withdrawn. */
    Row product(String pid) throws Refusal {
        Row product = find("Product", "P_ID", pid);
        if (product == null || !"0".equals(product.s("P_Del"))) {
            throw new Refusal("商品不存在或已下架");
        }
        return product;
    }

    private Map<String, Object> ads(String slot) throws Refusal {
        List<Row> ads = byOrder(where("Ad", "SA_ID", slot), "SAS_Order");
        if (ads.isEmpty()) {
            throw new Refusal("暂无广告");
        }
        return ok("获取成功", "datas", ads);
    }

    private Map<String, Object> announcements(int max) throws Refusal {
        List<Row> list = newest(new ArrayList<>(table("Announcement")), "A_Date", "A_ID").stream().limit(max)
                .map(a -> pick(a, "A_ID", "A_Title", "A_Date")).collect(Collectors.toList());
        if (list.isEmpty()) {
            throw new Refusal("暂无公告");
        }
        return ok("获取成功", "datas", list);
    }

    private Map<String, Object> shops(int min, int max) throws Refusal {
        List<Row> shops = byOrder(new ArrayList<>(table("FlowerShop")), "FS_Order");
        if (shops.size() < min) {
            throw new Refusal("暂无合作花店");
        }
        return ok("获取成功", "datas", shops.subList(0, Math.min(max, shops.size())));
    }

    private Map<String, Object> note(String type) throws Refusal {
        Row note = find("Note", "SS_Type", type);
        if (note == null) {
            throw new Refusal("暂无说明");
        }
        return ok("获取成功", "data", pick(note, "SS_ID", "SS_Note"));
    }

    private List<Row> liveProducts() {
        return where("Product", "P_Del", "0");
    }

    private void catalogue() {
        on("Home_AD_Lunbo_2", r -> ads("1"));
        on("Home_AD_2", r -> ads("2"));
        on("Home_AD_Product_2", r -> ads("3"));
        on("Home_AD_Price_2", r -> ads("4"));
        on("Home_Delivery_2", r -> {
            List<Row> list = newest(new ArrayList<>(table("Delivery")), "D_Date", "D_ID");
            if (list.isEmpty()) {
                throw new Refusal("暂无配送通知");
            }
            return ok("获取成功", "datas", list);
        });
        on("Home_Announcement_2", r -> announcements(5));
        on("Home_Announcement_More_2", r -> announcements(Integer.MAX_VALUE));
        on("Home_Announcement_Detail_2", r -> {
            Row a = find("Announcement", "A_ID", r.need("aid", "请选择公告"));
            if (a == null) {
                throw new Refusal("公告不存在");
            }
            Row data = pick(a, "A_ID", "A_Title", "A_Date");
            data.put("A_Note", a.s("A_Note").replace("\"", "|"));
            return ok("获取成功", "data", data);
        });
        on("Home_FlowerShop_2", r -> shops(3, 3));
        on("Home_FlowerShop_More_2", r -> shops(1, Integer.MAX_VALUE));
        on("Home_Product_Type_2", r -> ok("获取成功", "datas", byOrder(new ArrayList<>(table("ProductType")), "PT_Order")));
        on("ProductType_List_2", r -> ok("获取成功", "datas", byOrder(where("ProductType", "PT_FID", "0"), "PT_Order")));
        on("Product_List_2", r -> {
            String ptid = r.need("ptid", "请选择分类");
            if (find("ProductType", "PT_ID", ptid) == null) {
                throw new Refusal("分类不存在");
            }
            List<Row> list = liveProducts();
            list.removeIf(p -> {
                Row type = find("ProductType", "PT_ID", p.s("PT_ID"));
                return !p.s("PT_ID").equals(ptid) && (type == null || !type.s("PT_FID").equals(ptid));
            });
            return ok(list.isEmpty() ? "该分类暂无商品" : "获取成功", "datas", byOrder(list, "P_Order"));
        });
        on("Product_Detail_2", r -> {
            Row product = product(r.need("pid", "请选择商品"));
            Row user = userOrNull(r.get("Token"));
            boolean collected = user != null && where("Collection", "U_ID", user.s("U_ID")).stream()
                    .anyMatch(c -> c.s("P_ID").equals(product.s("P_ID")));
            Row detail = pick(product, "P_ID", "P_Name", "P_Code", "P_Note", "PT_ID", "P_Image");
            detail.put("issc", collected ? 1 : 0);
            detail.put("Detail", byOrder(where("ProductModel", "P_ID", product.s("P_ID")), "PM_Order"));
            return ok("获取成功", "datas", List.of(detail));
        });
        on("Home_Product_Query_2", r -> {
            String keyword = r.get("keyword").replace(" ", "");
            if (keyword.isEmpty()) {
                throw new Refusal("请输入要搜索的商品");
            }
            List<Row> list = liveProducts();
            list.removeIf(p -> {
                Row type = find("ProductType", "PT_ID", p.s("PT_ID"));
                return !(p.s("P_Name").contains(keyword) || p.s("P_Note").contains(keyword)
                        || p.s("P_Code").equalsIgnoreCase(keyword) || type != null && type.s("PT_Name").contains(keyword));
            });
            if (list.isEmpty()) {
                throw new Refusal("没有找到相关商品");
            }
            return ok("获取成功", "datas", byOrder(list, "P_ID"));
        });
        on("SpecialPrice_List_2", r -> {
            List<Row> list = new ArrayList<>();
            for (Row spec : where("ProductModel", "PM_Special", "1")) {
                Row product = find("Product", "P_ID", spec.s("P_ID"));
                if ("0".equals(spec.s("PM_Del")) && product != null && "0".equals(product.s("P_Del"))) {
                    Row item = pick(spec, "PM_ID", "P_ID", "PM_Name", "PM_Money", "PM_Weight", "PM_Note", "PM_Image");
                    item.put("P_Name", product.s("P_Name"));
                    list.add(item);
                }
            }
            return ok(list.isEmpty() ? "今日暂无特价商品" : "获取成功", "datas", byOrder(list, "PM_ID"));
        });
        on("SpecialPrice_Note_2", r -> note("special"));
        on("Billing_Instructions_2", r -> note("billing"));
    }

    // ---- H5 pages ----

    static String esc(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    static String html(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">"
                + "<title>" + esc(title) + "</title></head><body><h2>" + esc(title) + "</h2>" + body + "</body></html>";
    }

    /** The H5 page of this name (without .html), or null if there is none. */
    synchronized String page(String name, Map<String, String> params, String base) {
        if (name.equals("incomeDetail")) {
            String uid = tokens.get(params.getOrDefault("token", ""));
            Row entry = find("Balance", "B_ID", params.getOrDefault("bid", ""));
            if (uid == null) {
                return html("收支明细", "<p>请先登录</p>");
            }
            if (entry == null || !entry.s("U_ID").equals(uid)) {
                return html("收支明细", "<p>没有这条收支记录</p>");
            }
            boolean income = "0".equals(entry.s("B_Type"));
            return html("收支明细", "<table>"
                    + "<tr><td>名称</td><td>" + esc(entry.s("B_Title")) + "</td></tr>"
                    + "<tr><td>类型</td><td>" + (income ? "收入" : "支出") + "</td></tr>"
                    + "<tr><td>金额</td><td>" + (income ? "+" : "-") + "￥" + entry.s("B_Money") + "</td></tr>"
                    + "<tr><td>时间</td><td>" + esc(entry.s("B_Date")) + "</td></tr>"
                    + "<tr><td>说明</td><td>" + esc(entry.s("B_Note")) + "</td></tr></table>");
        }
        if (name.equals("h5registry")) {
            StringBuilder body = new StringBuilder("<p>云南花材产地直供，花店批发一站采购。</p>");
            String code = params.getOrDefault("code", "");
            if (find("User", "U_Invitation", code) != null) {
                body.append("<p>注册时填写邀请码：<b>").append(esc(code)).append("</b></p>");
            }
            body.append("<p>在售花材：");
            for (Row type : byOrder(new ArrayList<>(table("ProductType")), "PT_Order")) {
                body.append(esc(type.s("PT_Name"))).append(' ');
            }
            body.append("</p><p>合作花店：");
            for (Row shop : byOrder(new ArrayList<>(table("FlowerShop")), "FS_Order")) {
                body.append(esc(shop.s("FS_Name"))).append(' ');
            }
            return html("如画鲜花", body.append("</p><p>下载如画鲜花App，注册即可下单。</p>").toString());
        }
        Row page = find("Page", "name", name);
        return page == null ? null : html(page.s("title"), "<p>" + esc(page.s("body")) + "</p>");
    }
}
