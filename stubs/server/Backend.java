// Stand-in for the app's backend, which cannot be had: a small JDK-only HTTP server on 127.0.0.1
// serving the endpoints the app calls from seed users, packages and payment types. It checks
// passwords and tokens, creates real orders and builds each payment's data from its order.
// Run: java stubs/server/Backend.java [port]   (default 8090, as the app's base_url)
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.StringJoiner;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class Backend {

    // phone -> password, nickname, avatar, balance, valid until, WeChat account
    static final Map<String, String[]> USERS = Map.of(
            "13800000001", new String[]{"123456", "小优", "img/avatar.png", "35.20", "2027-12-31", "youxin_01"},
            "13800000002", new String[]{"654321", "", "", "0.00", "2027-06-30", ""});
    // id -> name, price
    static final Map<String, String[]> PACKAGES = Map.of("11", new String[]{"30元话费", "29.90"}, "12", new String[]{"50元话费", "49.80"});
    static final Map<String, String> TOKENS = new ConcurrentHashMap<>();
    // order id -> package id, phone to recharge
    static final Map<String, String[]> ORDERS = new ConcurrentHashMap<>();

    public static void main(String[] args) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", args.length > 0 ? Integer.parseInt(args[0]) : 8090), 0);
        server.createContext("/", Backend::handle);
        server.start();
    }

    static void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        byte[] body;
        if (path.startsWith("img/")) {
            body = Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR4nGM4ceIEAAS0AlkWLoFAAAAAAElFTkSuQmCC");
        } else {
            Map<String, String> form = new HashMap<>();
            for (String pair : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
                String[] kv = pair.split("=", 2);
                form.put(kv[0], URLDecoder.decode(kv.length > 1 ? kv[1] : "", StandardCharsets.UTF_8));
            }
            body = answer(path, form, "http://" + exchange.getRequestHeaders().getFirst("Host") + "/").getBytes(StandardCharsets.UTF_8);
        }
        exchange.sendResponseHeaders(200, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }

    static String answer(String action, Map<String, String> form, String base) {
        String token = form.get("token");
        if (action.equals("user/login")) {
            String[] user = USERS.get(form.get("phone"));
            if (user == null || !user[0].equals(form.get("password"))) {
                return result(400, "手机号或密码错误", "null");
            }
            token = UUID.randomUUID().toString();
            TOKENS.put(token, form.get("phone"));
        } else if (token == null || !TOKENS.containsKey(token)) {
            return result(401, "登录已失效，请重新登录", "null");
        }
        String[] pack = PACKAGES.get(form.getOrDefault("package_id", ""));
        String orderId = form.getOrDefault("order_id", "");
        String[] order = ORDERS.get(orderId);
        switch (action) {
            case "user/login":
            case "user/index":
                String phone = TOKENS.get(token);
                String[] user = USERS.get(phone);
                return result(200, "ok", object("token", q(token), "duration", q("120"),
                        "userInfo", object("phone_balance", q(user[3]), "phone_time", q(user[4]), "nickname", q(user[1]), "weixin", q(user[5]),
                                "head_ico", q(user[2].isEmpty() ? "" : base + user[2])),
                        "code", object("url", q(base + "invite?phone=" + phone))));
            case "recharge/getPackage":
                StringJoiner packages = new StringJoiner(",", "[", "]");
                PACKAGES.keySet().stream().sorted().forEach(id -> packages.add(object("id", q(id), "name", q(PACKAGES.get(id)[0]), "price", q(PACKAGES.get(id)[1]))));
                return result(200, "ok", object("banner", "[" + object("image", q(base + "img/1.png")) + "," + object("image", q(base + "img/2.png")) + "]",
                        "recharge_packages", "[" + object("package_list", packages.toString()) + "]"));
            case "order/getPaymentType":
                return result(200, "ok", "[" + object("id", q("1"), "pay_type", q("1"), "name", q("支付宝")) + "," + object("id", q("2"), "pay_type", q("2"), "name", q("微信")) + "]");
            case "recharge/recharge":
                if (pack == null) {
                    return result(404, "套餐不存在", "null");
                }
                orderId = "R" + System.nanoTime();
                ORDERS.put(orderId, new String[]{form.get("package_id"), form.get("phone")});
                return result(201, "下单成功", object("order_id", q(orderId)));
            case "recharge/payRechargeOrder":
                if (order == null) {
                    return result(404, "订单不存在", "null");
                } else if ("1".equals(form.get("payment_id"))) {
                    String[] bought = PACKAGES.get(order[0]);
                    return result(200, "ok", object("orderInfo", q("app_id=2021000000000000&out_trade_no=" + orderId + "&subject=" + bought[0] + "&body=" + order[1] + "&total_amount=" + bought[1])));
                }
                return result(200, "ok", object("appid", q("wx00000000000000"), "acctId", q("1000000000"), "prepay_id", q("wx" + orderId),
                        "privateKey", q(UUID.nameUUIDFromBytes(orderId.getBytes()).toString().replace("-", ""))));
        }
        return result(404, "没有这个接口", "null");
    }

    static String result(int code, String msg, String data) {
        return object("code", String.valueOf(code), "msg", q(msg), "data", data);
    }

    /** A JSON object of keys and values that are JSON already. */
    static String object(String... keyValues) {
        StringJoiner json = new StringJoiner(",", "{", "}");
        for (int i = 0; i < keyValues.length; i += 2) {
            json.add(q(keyValues[i]) + ":" + keyValues[i + 1]);
        }
        return json.toString();
    }

    static String q(String text) {
        return "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }
}
