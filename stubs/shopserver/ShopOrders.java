/*
 * Part of the stand-in for the 如画鲜花 shop server (see ShopServer.java): cart, favourites, addresses, orders,
 * balance and the unpaid bills (扣款单). Alipay and WeChat answers only carry the pay information for the
 * payment stand-ins; no payment service exists, so an order or bill paid that way stays unpaid.
 */
package shopserver;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.stream.Collectors;

import shopserver.Shop.Refusal;
import shopserver.Shop.Req;
import shopserver.Shop.Row;

import static shopserver.Shop.fmt;
import static shopserver.Shop.money;
import static shopserver.Shop.newest;
import static shopserver.Shop.now;
import static shopserver.Shop.ok;
import static shopserver.Shop.row;

/**
 * Registers the cart, favourite, address, order, balance and bill (扣款单) endpoints on the shared
 * Shop, and they read and change its in-memory tables in place. A handler finds the caller through
 * r.user(). It uses own() to accept only rows whose U_ID matches that user, and it answers a bad
 * request by throwing a Refusal carrying the message. Order_Add_2 refuses while any bill is 待付款.
 * Otherwise it prices the chosen cart rows, adds freight and packing, writes one Order row and its
 * OrderSub rows, and removes those cart rows. Paying by balance records a balance entry and marks
 * the order or bill 已完成. The Alipay and WeChat handlers only return pay parameters, so the state
 * stays 待付款.
 */
final class ShopOrders {

    private final Shop shop;

    ShopOrders(Shop shop) {
        this.shop = shop;
        cart();
        favourites();
        addresses();
        orders();
        balance();
        bills();
    }

    /** A row of this table with this id that belongs to the user, or the refusal. */
    private Row own(String table, String key, String id, Row user, String missing) throws Refusal {
        Row row = shop.find(table, key, id);
        if (row == null || !row.s("U_ID").equals(user.s("U_ID"))) {
            throw new Refusal(missing);
        }
        return row;
    }

    private static int count(String value) throws Refusal {
        try {
            int count = Integer.parseInt(value.trim());
            if (count >= 1) {
                return count;
            }
        } catch (NumberFormatException ignored) {
            // refused below
        }
        throw new Refusal("购买数量有误");
    }

    private static String code(String prefix, String id) {
        return prefix + LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss")) + String.format(Locale.ROOT, "%03d", Long.parseLong(id) % 1000);
    }

    // ---- cart ----

    private Row cartItem(Row c) {
        Row spec = shop.find("ProductModel", "PM_ID", c.s("PM_ID"));
        Row product = shop.find("Product", "P_ID", c.s("P_ID"));
        return row("C_ID", c.s("C_ID"), "P_ID", c.s("P_ID"), "PM_ID", c.s("PM_ID"), "P_Name", product.s("P_Name"),
                "PM_Name", spec.s("PM_Name"), "P_Code", product.s("P_Code"), "C_Weight", spec.s("PM_Weight"),
                "C_Price", spec.s("PM_Money"), "C_Firstcount", Integer.parseInt(c.s("C_Firstcount")),
                "U_ID", c.s("U_ID"), "C_Date", c.s("C_Date"), "PM_Image", spec.s("PM_Image"));
    }

    private void cart() {
        shop.on("Car_Add_2", r -> {
            Row user = r.user();
            String pid = r.need("pid", "请选择商品");
            Row spec = shop.find("ProductModel", "PM_ID", r.need("pmid", "请选择规格"));
            shop.product(pid);
            if (spec == null || !spec.s("P_ID").equals(pid)) {
                throw new Refusal("该商品没有这个规格");
            }
            if (!"0".equals(spec.s("PM_Del"))) {
                throw new Refusal("该规格已下架，请重新选择");
            }
            int count = count(r.need("firstcount", "请选择购买数量"));
            for (Row c : shop.where("Cart", "U_ID", user.s("U_ID"))) {
                if (c.s("PM_ID").equals(spec.s("PM_ID"))) {
                    c.put("C_Firstcount", Integer.parseInt(c.s("C_Firstcount")) + count);
                    return ok("加入购物车成功");
                }
            }
            shop.table("Cart").add(row("C_ID", shop.nextId("Cart", "C_ID"), "U_ID", user.s("U_ID"), "P_ID", pid,
                    "PM_ID", spec.s("PM_ID"), "C_Firstcount", count, "C_Date", now()));
            return ok("加入购物车成功");
        });
        shop.on("Car_List_2", r -> {
            Row user = r.user();
            List<Row> items = newest(shop.where("Cart", "U_ID", user.s("U_ID")), "C_Date", "C_ID").stream()
                    .map(this::cartItem).collect(Collectors.toList());
            return ok(items.isEmpty() ? "购物车是空的" : "获取成功", "datas", items);
        });
        shop.on("Car_Update_2", r -> {
            Row user = r.user();
            List<String> cids = Shop.split(r.need("cid", "请选择商品"));
            List<String> counts = Shop.split(r.need("firstcount", "请选择购买数量"));
            if (cids.size() != counts.size()) {
                throw new Refusal("商品与数量不对应");
            }
            List<Row> items = new ArrayList<>();
            for (String cid : cids) {
                items.add(own("Cart", "C_ID", cid, user, "购物车中没有该商品"));
            }
            List<Integer> values = new ArrayList<>();
            for (String value : counts) {
                values.add(count(value));
            }
            for (int i = 0; i < items.size(); i++) {
                items.get(i).put("C_Firstcount", values.get(i));
            }
            return ok("修改成功");
        });
        shop.on("Car_Del_2", r -> {
            Row user = r.user();
            List<Row> items = new ArrayList<>();
            for (String cid : Shop.split(r.need("cid", "请选择要删除的商品"))) {
                items.add(own("Cart", "C_ID", cid, user, "购物车中没有该商品"));
            }
            if (items.isEmpty()) {
                throw new Refusal("请选择要删除的商品");
            }
            shop.table("Cart").removeAll(items);
            return ok("删除成功");
        });
    }

    // ---- favourites ----

    private void favourites() {
        shop.on("Collection_Add_2", r -> {
            Row user = r.user();
            Row product = shop.product(r.need("pid", "请选择商品"));
            for (Row c : shop.where("Collection", "U_ID", user.s("U_ID"))) {
                if (c.s("P_ID").equals(product.s("P_ID"))) {
                    throw new Refusal("您已收藏过该商品");
                }
            }
            shop.table("Collection").add(row("C_ID", shop.nextId("Collection", "C_ID"), "U_ID", user.s("U_ID"),
                    "P_ID", product.s("P_ID"), "C_Date", now()));
            return ok("收藏成功");
        });
        shop.on("My_Collection_List_2", r -> {
            Row user = r.user();
            List<Row> list = new ArrayList<>();
            for (Row c : newest(shop.where("Collection", "U_ID", user.s("U_ID")), "C_Date", "C_ID")) {
                Row product = shop.find("Product", "P_ID", c.s("P_ID"));
                list.add(row("C_ID", c.s("C_ID"), "P_ID", c.s("P_ID"), "P_Name", product.s("P_Name"),
                        "P_Image", product.s("P_Image"), "C_Date", c.s("C_Date")));
            }
            return ok(list.isEmpty() ? "您还没有收藏商品" : "获取成功", "datas", list);
        });
        shop.on("My_Collection_Del_2", r -> {
            Row c = own("Collection", "C_ID", r.need("cid", "请选择要取消的收藏"), r.user(), "该收藏不存在");
            shop.table("Collection").remove(c);
            return ok("已取消收藏");
        });
    }

    // ---- addresses ----

    private Map<String, Object> saveAddress(Req r, Row user, Row address) throws Refusal {
        String name = r.need("username", "请填写收货人");
        String tel = r.need("usertel", "请填写手机号");
        String province = r.need("province", "请选择区域");
        String city = r.need("city", "请选择区域");
        String district = r.need("district", "请选择区域");
        String detail = r.need("address", "请填写详细地址");
        if (!Shop.isMobile(tel)) {
            throw new Refusal("手机号格式错误");
        }
        shop.regionOf(province, city, district);
        List<Row> mine = shop.where("Address", "U_ID", user.s("U_ID"));
        boolean adding = address == null;
        if (adding) {
            address = row("A_ID", shop.nextId("Address", "A_ID"), "U_ID", user.s("U_ID"));
        }
        mine.remove(address);
        boolean isDefault = "1".equals(r.get("istrue")) || mine.isEmpty();
        if (isDefault) {
            mine.forEach(a -> a.put("A_Istrue", "0"));
        }
        address.put("A_Username", name);
        address.put("A_UserTel", tel);
        address.put("A_Province", province);
        address.put("A_City", city);
        address.put("A_District", district);
        address.put("A_Address", detail);
        address.put("A_Istrue", isDefault ? "1" : "0");
        if (adding) {
            shop.table("Address").add(address);
        }
        return ok(adding ? "添加成功" : "修改成功");
    }

    private void addresses() {
        shop.on("Address_Add_2", r -> saveAddress(r, r.user(), null));
        shop.on("Address_Update_2", r -> {
            Row user = r.user();
            return saveAddress(r, user, own("Address", "A_ID", r.need("aid", "请选择地址"), user, "该地址不存在"));
        });
        shop.on("Address_List_2", r -> {
            List<Row> list = shop.where("Address", "U_ID", r.user().s("U_ID"));
            list.sort((a, b) -> a.s("A_Istrue").equals(b.s("A_Istrue"))
                    ? Long.compare(Long.parseLong(a.s("A_ID")), Long.parseLong(b.s("A_ID")))
                    : b.s("A_Istrue").compareTo(a.s("A_Istrue")));
            return ok(list.isEmpty() ? "您还没有收货地址" : "获取成功", "datas", list);
        });
        shop.on("Order_Address_Istrue_2", r -> {
            Row user = r.user();
            for (Row a : shop.where("Address", "U_ID", user.s("U_ID"))) {
                if ("1".equals(a.s("A_Istrue"))) {
                    return ok("获取成功", "data", a);
                }
            }
            throw new Refusal("您还没有默认收货地址");
        });
    }

    // ---- orders ----

    private Row orderView(Row order) {
        Row view = new Row();
        view.putAll(order);
        view.put("Detial", shop.where("OrderSub", "O_ID", order.s("O_ID")));
        return view;
    }

    private Row unpaidOrder(Req r) throws Refusal {
        Row order = own("Order", "O_ID", r.need("oid", "请选择订单"), r.user(), "订单不存在");
        if (!"待付款".equals(order.s("O_State"))) {
            throw new Refusal("该订单" + order.s("O_State") + "，无需付款");
        }
        return order;
    }

    /** Pays the whole amount by balance and records the balance entry; refused if the balance is short. */
    private Row payByBalance(Row user, BigDecimal amount, String title, String note) throws Refusal {
        if (shop.balance(user.s("U_ID")).compareTo(amount) < 0) {
            throw new Refusal("余额不足，请选择其他支付方式");
        }
        return shop.addBalance(user.s("U_ID"), title, "1", amount, note);
    }

    private void orders() {
        shop.on("Order_Add_2", r -> {
            Row user = r.user();
            if (!unpaidBills(user).isEmpty()) {
                throw new Refusal("您有未结清的扣款单，请先结清后再下单");
            }
            Row address = own("Address", "A_ID", r.need("aid", "请选择收货地址"), user, "收货地址不存在");
            List<Row> items = new ArrayList<>();
            for (String cid : Shop.split(r.need("cid", "请选择商品"))) {
                items.add(own("Cart", "C_ID", cid, user, "购物车商品已变化，请刷新后重新下单"));
            }
            if (items.isEmpty()) {
                throw new Refusal("请选择商品");
            }
            BigDecimal goods = BigDecimal.ZERO;
            BigDecimal weight = BigDecimal.ZERO;
            int num = 0;
            for (Row c : items) {
                Row spec = shop.find("ProductModel", "PM_ID", c.s("PM_ID"));
                if (!"0".equals(spec.s("PM_Del"))) {
                    throw new Refusal(cartItem(c).s("P_Name") + " " + spec.s("PM_Name") + " 已下架，请从购物车删除");
                }
                BigDecimal count = new BigDecimal(c.s("C_Firstcount"));
                goods = goods.add(count.multiply(new BigDecimal(spec.s("PM_Money"))));
                weight = weight.add(count.multiply(new BigDecimal(spec.s("PM_Weight"))));
                num += count.intValue();
            }
            // as ConfirmOrderActivity computes them: first kg 10, each further started kg 6; packing 5 under 10 items
            BigDecimal whole = weight.setScale(0, RoundingMode.FLOOR);
            BigDecimal kilos = whole.compareTo(weight) == 0 ? whole.subtract(BigDecimal.ONE) : whole;
            BigDecimal freight = kilos.multiply(BigDecimal.valueOf(6)).add(BigDecimal.TEN);
            BigDecimal packing = BigDecimal.valueOf(num >= 10 ? 0 : 5);
            BigDecimal total = goods.add(freight).add(packing);
            BigDecimal used = r.get("balance").isEmpty() ? BigDecimal.ZERO : money(r.get("balance"));
            if (used.compareTo(total) > 0) {
                throw new Refusal("使用的余额不能超过订单金额");
            }
            if (used.compareTo(shop.balance(user.s("U_ID"))) > 0) {
                throw new Refusal("余额不足");
            }
            String oid = shop.nextId("Order", "O_ID");
            shop.table("Order").add(row("O_ID", oid, "U_ID", user.s("U_ID"), "O_Code", code("DD", oid),
                    "O_Date", now(), "O_State", "待付款", "O_Note", r.get("note"), "O_Ymoney", fmt(total),
                    "O_Balance", fmt(used), "O_Smoney", fmt(total.subtract(used)), "O_Firstcount", num,
                    "O_Weight", fmt(weight), "O_Freight", fmt(freight), "O_Packing", fmt(packing),
                    "O_ProductFee", fmt(goods), "A_ID", address.s("A_ID"), "A_UserName", address.s("A_Username"),
                    "A_UserTel", address.s("A_UserTel"), "A_Province", address.s("A_Province"),
                    "A_City", address.s("A_City"), "A_District", address.s("A_District"),
                    "A_Address", address.s("A_Address"), "O_FkType", "", "O_Logistics", "", "O_LogisticsCode", "",
                    "O_DeliveryDate", ""));
            for (Row c : items) {
                Row item = cartItem(c);
                shop.table("OrderSub").add(row("OS_ID", shop.nextId("OrderSub", "OS_ID"), "O_ID", oid,
                        "P_ID", item.s("P_ID"), "PM_ID", item.s("PM_ID"), "OS_PName", item.s("P_Name"),
                        "OS_PMName", item.s("PM_Name"), "OS_Price", item.s("C_Price"),
                        "OS_Firstcount", item.get("C_Firstcount"), "OS_Weight", item.s("C_Weight"),
                        "PM_Image", item.s("PM_Image")));
            }
            shop.table("Cart").removeAll(items);
            return ok("下单成功", "data", row("O_id", oid));
        });
        shop.on("Order_List_2", r -> {
            Row user = r.user();
            String type = r.need("type", "请选择订单类型");
            if (!type.matches("全部|待付款|已完成|已取消")) {
                throw new Refusal("订单类型错误");
            }
            List<Row> list = newest(shop.where("Order", "U_ID", user.s("U_ID")), "O_Date", "O_ID").stream()
                    .filter(o -> type.equals("全部") || o.s("O_State").equals(type)).map(this::orderView)
                    .collect(Collectors.toList());
            return ok(list.isEmpty() ? "暂无订单" : "获取成功", "datas", list);
        });
        shop.on("Order_Detail_2", r -> {
            Row order = own("Order", "O_ID", r.need("oid", "请选择订单"), r.user(), "订单不存在");
            return ok("获取成功", "datas", List.of(orderView(order)));
        });
        shop.on("Order_Cancel_2", r -> {
            Row order = own("Order", "O_ID", r.need("oid", "请选择订单"), r.user(), "订单不存在");
            if (!"待付款".equals(order.s("O_State"))) {
                throw new Refusal("只有待付款的订单可以取消");
            }
            order.put("O_State", "已取消");
            return ok("取消订单成功", "datas", List.of(orderView(order)));
        });
        shop.on("BalancePay_2", r -> {
            Row order = unpaidOrder(r);
            BigDecimal total = new BigDecimal(order.s("O_Ymoney"));
            payByBalance(r.user(), total, "订单支付", "订单号：" + order.s("O_Code"));
            order.put("O_Balance", fmt(total));
            order.put("O_Smoney", "0.00");
            order.put("O_State", "已完成");
            order.put("O_FkType", "余额");
            return ok("支付成功");
        });
        shop.on("AliPay_2", r -> {
            Row order = unpaidOrder(r);
            return ok("获取成功", "data", aliPay(order.s("O_Code"), order.s("O_Smoney"), "如画鲜花订单"));
        });
        shop.on("WxPay_2", r -> {
            Row order = unpaidOrder(r);
            return ok("获取成功", "data", wxPay(order.s("O_Code"), order.s("O_Smoney"), "如画鲜花订单"));
        });
    }

    // ---- balance ----

    private void balance() {
        shop.on("My_Balance_2", r -> ok("获取成功", "data", row("balance", fmt(shop.balance(r.user().s("U_ID"))))));
        shop.on("My_Balance_List_2", r -> {
            List<Row> list = newest(shop.where("Balance", "U_ID", r.user().s("U_ID")), "B_Date", "B_ID");
            return ok(list.isEmpty() ? "暂无收支记录" : "获取成功", "datas", list);
        });
    }

    // ---- bills (扣款单) ----

    private List<Row> unpaidBills(Row user) {
        List<Row> bills = shop.where("PaymentOrder", "U_ID", user.s("U_ID"));
        bills.removeIf(b -> !"待付款".equals(b.s("PO_State")));
        return bills;
    }

    private Row unpaidBill(Req r) throws Refusal {
        Row bill = own("PaymentOrder", "PO_ID", r.need("poid", "请选择扣款单"), r.user(), "扣款单不存在");
        if (!"待付款".equals(bill.s("PO_State"))) {
            throw new Refusal("该扣款单已结清");
        }
        return bill;
    }

    private static String rest(Row bill) {
        return bill.s("PO_Smoney").isEmpty() ? bill.s("PO_Ymoney") : bill.s("PO_Smoney");
    }

    private void bills() {
        shop.on("My_Payment_Order_List_2", r -> {
            List<Row> list = newest(shop.where("PaymentOrder", "U_ID", r.user().s("U_ID")), "PO_Date", "PO_ID");
            return ok(list.isEmpty() ? "暂无扣款记录" : "获取成功", "datas", list);
        });
        shop.on("My_Payment_Order_Detail_2", r ->
                ok("获取成功", "data", own("PaymentOrder", "PO_ID", r.need("poid", "请选择扣款单"), r.user(), "扣款单不存在")));
        shop.on("Order_Arrears_2", r -> {
            List<Row> unpaid = unpaidBills(r.user());
            if (unpaid.isEmpty()) {
                return ok("没有未结清的扣款单", "datas", unpaid);
            }
            BigDecimal sum = BigDecimal.ZERO;
            for (Row bill : unpaid) {
                sum = sum.add(new BigDecimal(bill.s("PO_Ymoney")));
            }
            Map<String, Object> answer = ok("您有" + unpaid.size() + "笔扣款单未结清，共￥" + fmt(sum) + "，请先结清后再下单",
                    "datas", unpaid);
            answer.put("isok", false);
            return answer;
        });
        shop.on("Arrears_Update_2", r -> {
            Row bill = unpaidBill(r);
            BigDecimal used = money(r.need("balance", "请输入使用的余额"));
            BigDecimal amount = new BigDecimal(bill.s("PO_Ymoney"));
            if (!bill.s("PO_Balance").isEmpty() && new BigDecimal(bill.s("PO_Balance")).compareTo(used) != 0) {
                throw new Refusal("使用余额支付时仅能修改一次，后续无法修改余额！");
            }
            if (used.compareTo(amount) > 0) {
                throw new Refusal("使用的余额不能超过扣款金额");
            }
            if (used.compareTo(shop.balance(r.user().s("U_ID"))) > 0) {
                throw new Refusal("余额不足");
            }
            bill.put("PO_Balance", fmt(used));
            bill.put("PO_Smoney", fmt(amount.subtract(used)));
            return ok("设置成功");
        });
        shop.on("A_BalancePay_2", r -> {
            Row bill = unpaidBill(r);
            BigDecimal amount = new BigDecimal(bill.s("PO_Ymoney"));
            Row entry = payByBalance(r.user(), amount, "扣款", "扣款单号：" + bill.s("PO_Code"));
            bill.put("PO_State", "已完成");
            bill.put("PO_Balance", fmt(amount));
            bill.put("PO_Smoney", "0.00");
            bill.put("PO_FKType", "余额");
            bill.put("PO_FKID", entry.s("B_ID"));
            bill.put("PO_FKDate", entry.s("B_Date"));
            return ok("支付成功");
        });
        shop.on("Arrears_AliPay_2", r -> {
            Row bill = unpaidBill(r);
            return ok("获取成功", "data", aliPay(bill.s("PO_Code"), rest(bill), "如画鲜花扣款单"));
        });
        shop.on("Arrears_WxPay_2", r -> {
            Row bill = unpaidBill(r);
            return ok("获取成功", "data", wxPay(bill.s("PO_Code"), rest(bill), "如画鲜花扣款单"));
        });
    }

    // ---- pay information for the payment stand-ins ----

    private static void payable(String amount) throws Refusal {
        if (new BigDecimal(amount).signum() <= 0) {
            throw new Refusal("实付金额为0，请使用余额支付");
        }
    }

    /** An Alipay order string (the unsigned request plus a digest standing in for the RSA2 signature). */
    private String aliPay(String tradeNo, String amount, String subject) throws Refusal {
        payable(amount);
        String content = "{\"out_trade_no\":\"" + tradeNo + "\",\"total_amount\":\"" + amount + "\",\"subject\":\""
                + subject + "\",\"product_code\":\"QUICK_MSECURITY_PAY\"}";
        String unsigned = "app_id=2021000000000000&biz_content=" + URLEncoder.encode(content, StandardCharsets.UTF_8)
                + "&charset=utf-8&method=alipay.trade.app.pay&sign_type=RSA2&timestamp="
                + URLEncoder.encode(now(), StandardCharsets.UTF_8) + "&version=1.0";
        return unsigned + "&sign=" + digest("SHA-256", unsigned);
    }

    /** The WeChat app-pay parameters, signed as WeChat signs them (MD5 of the sorted pairs and the key). */
    private Row wxPay(String tradeNo, String amount, String body) throws Refusal {
        payable(amount);
        Map<String, String> pay = new TreeMap<>();
        pay.put("appid", "wx0000000000000000");
        pay.put("partnerid", "1900000000");
        pay.put("prepayid", "wx" + digest("MD5", tradeNo + amount).substring(0, 28).toLowerCase());
        pay.put("package", "Sign=WXPay");
        pay.put("noncestr", Long.toHexString(shop.random.nextLong()));
        pay.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        String unsigned = pay.entrySet().stream().map(e -> e.getKey() + "=" + e.getValue()).collect(Collectors.joining("&"));
        Row data = new Row();
        data.putAll(pay);
        data.put("sign", digest("MD5", unsigned + "&key=ruhuaflowershop"));
        data.put("out_trade_no", tradeNo);
        data.put("total_fee", new BigDecimal(amount).movePointRight(2).setScale(0, RoundingMode.HALF_UP).toPlainString());
        data.put("body", body);
        return data;
    }

    private static String digest(String algorithm, String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance(algorithm).digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format(Locale.ROOT, "%02X", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
