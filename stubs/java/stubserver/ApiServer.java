// Stands in for the delivery backend (presenter/HttpCent, paths under BaseApi.OUTER_BASE_URL), the SMS code
// service and Aliyun object storage (OSS SDK of MyApplication / BaseActivity.loadImage, bucket "youmehe").
// In-memory state seeded from stubs/seed.json (system property "stub.seed" names another file); replies are
// {"code": 0, "msg", "data"}, refusals code >= 2000, a missing or unknown access_token gives 2001 "登陆过期".
// Standalone: java -cp <gson jar>:<classes> stubserver.ApiServer [port]   (default port 8884)
// Test-facing API:
//   ApiServer(int port) (0 = a free port), start(), stop(), int port(), String baseUrl() ("http://127.0.0.1:PORT/";
//   also the OSS endpoint), String smsCode(phone): last code sent to phone, and live state (Gson objects):
//   JsonObject order(int id): "state" 0 open, 1 taken, 2 picked up, 3 delivered; "riderId", "completeTime";
//   JsonObject rider(String phone): name, gender, age, headImg, balance, longitude, latitude, password;
//   JsonArray incomes(phone), banks(phone), withdrawals(phone): that rider's records;
//   JsonArray reports(): addDReimbursement bodies; byte[] object(String key), key like "image/x.jpg";
//   JsonObject version(): the {code, status, url} record /version/show answers (tests may change it);
//   int requests(path): how many API requests to that path have been answered.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ApiServer implements HttpHandler {
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final long CRC64_POLY = 0xC96C5795D7870F42L;

    private final int requestedPort;
    private HttpServer server;
    private ExecutorService pool;
    private final Random random = new Random();
    private final JsonObject version;
    private final String servicePhone;
    private final JsonArray riders, orders, income, banks;
    private final JsonArray withdrawals = new JsonArray(), reports = new JsonArray();
    private final Map<String, Integer> tokens = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, byte[]> objects = new HashMap<>();
    private final Map<String, Integer> served = new HashMap<>();
    private int nextId = 1000;

    /** A refusal: answered as {"code": code, "msg": msg}. */
    private static class Refusal extends RuntimeException {
        final int code;

        Refusal(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    public ApiServer(int port) {
        requestedPort = port;
        JsonObject seed;
        try (Reader r = new InputStreamReader(new FileInputStream(System.getProperty("stub.seed", "stubs/seed.json")),
                StandardCharsets.UTF_8)) {
            seed = JsonParser.parseReader(r).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        version = seed.getAsJsonObject("version");
        servicePhone = seed.get("servicePhone").getAsString();
        riders = seed.getAsJsonArray("riders");
        orders = seed.getAsJsonArray("orders");
        income = seed.getAsJsonArray("income");
        banks = seed.getAsJsonArray("banks");
        LocalDateTime now = LocalDateTime.now().withNano(0);
        for (JsonElement e : orders) {
            JsonObject o = e.getAsJsonObject();
            if (!o.has("state")) o.addProperty("state", 0);
            if (o.has("shopId")) o.add("shop", byId(seed.getAsJsonArray("shops"), i(o, "shopId")).deepCopy());
            if (o.has("addressId")) o.add("address", byId(seed.getAsJsonArray("addresses"), i(o, "addressId")).deepCopy());
            if (o.has("sendInMinutes")) o.addProperty("sendTime", TIME.format(now.plusMinutes(i(o, "sendInMinutes"))));
            if (o.has("monthsAgo")) o.addProperty("completeTime", TIME.format(now.minusMonths(i(o, "monthsAgo"))));
            o.remove("sendInMinutes");
            o.remove("monthsAgo");
        }
        for (JsonElement e : income) {
            JsonObject r = e.getAsJsonObject();
            r.addProperty("createTime", TIME.format(now.minusDays(i(r, "daysAgo"))));
            r.remove("daysAgo");
        }
    }

    public static void main(String[] args) {
        ApiServer s = new ApiServer(args.length > 0 ? Integer.parseInt(args[0]) : 8884);
        s.start();
        System.out.println("ApiServer listening on " + s.baseUrl());
    }

    public void start() {
        try {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", requestedPort), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        pool = Executors.newCachedThreadPool();
        server.setExecutor(pool);
        server.createContext("/", this);
        server.start();
    }

    public void stop() {
        server.stop(0);
        pool.shutdownNow();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public synchronized String smsCode(String phone) {
        return codes.get(phone);
    }

    public synchronized JsonObject order(int id) {
        return byId(orders, id);
    }

    public synchronized JsonObject rider(String phone) {
        for (JsonElement e : riders) {
            if (phone.equals(s(e.getAsJsonObject(), "phone"))) return e.getAsJsonObject();
        }
        return null;
    }

    public synchronized JsonArray incomes(String phone) {
        return ofRider(income, i(rider(phone), "id"));
    }

    public synchronized JsonArray banks(String phone) {
        return ofRider(banks, i(rider(phone), "id"));
    }

    public synchronized JsonArray withdrawals(String phone) {
        return ofRider(withdrawals, i(rider(phone), "id"));
    }

    public synchronized JsonArray reports() {
        return reports;
    }

    public synchronized byte[] object(String key) {
        return objects.get(key);
    }

    public synchronized JsonObject version() {
        return version;
    }

    /** How many requests to this path have been answered. */
    public synchronized int requests(String path) {
        return served.getOrDefault(path, 0);
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        try {
            // The raw form: getPath() would read a doubled slash ("//order/...") as an authority.
            String[] uri = ex.getRequestURI().toString().split("\\?", 2);
            String path = uri[0].replaceAll("/+", "/");
            String method = ex.getRequestMethod();
            byte[] body = readAll(ex.getRequestBody());
            if (path.equals("/app.apk")) {
                byte[] apk = new byte[4096];
                apk[0] = 'P';
                apk[1] = 'K';
                send(ex, 200, "application/vnd.android.package-archive", apk);
                return;
            }
            String key = path.substring(1).replaceFirst("^youmehe/", "");
            // Every PUT is stored under its key without checking the Authorization header. OSS
            // answers a request whose signature does not match with 403 SignatureDoesNotMatch.
            if (method.equals("PUT")) {
                putObject(ex, key, body);
                return;
            }
            // Only keys under image/ can be read back, and a GET for any other key falls through
            // to the API handler. OSS serves any stored key.
            if (key.startsWith("image/")) {
                byte[] data = object(key);
                // The answer is always image/jpeg, and a missing key gives 404 with an empty body.
                // OSS returns the Content-Type stored with the object, and a NoSuchKey XML error
                // document for a missing key.
                send(ex, data == null ? 404 : 200, "image/jpeg", data == null ? new byte[0] : data);
                return;
            }
            Map<String, String> p = new HashMap<>();
            parseForm(uri.length > 1 ? uri[1] : null, p);
            String text = new String(body, StandardCharsets.UTF_8);
            if (!text.startsWith("{")) parseForm(text, p);
            JsonObject reply;
            try {
                synchronized (this) {
                    reply = ok(api(path, p, ex.getRequestHeaders().getFirst("access_token"), text));
                }
            } catch (Refusal r) {
                reply = new JsonObject();
                reply.addProperty("code", r.code);
                reply.addProperty("msg", r.getMessage());
            } catch (RuntimeException e) {
                e.printStackTrace();
                reply = new JsonObject();
                reply.addProperty("code", 2000);
                reply.addProperty("msg", "参数错误");
            }
            System.out.println(method + " " + path + " -> " + reply.get("code") + (reply.has("data") ? "" : " " + reply.get("msg")));
            send(ex, 200, "application/json;charset=utf-8", reply.toString().getBytes(StandardCharsets.UTF_8));
            synchronized (this) {
                served.merge(path, 1, Integer::sum);
            }
        } finally {
            ex.close();
        }
    }

    private JsonElement api(String path, Map<String, String> p, String token, String body) {
        switch (path) {
            case "/distributionUser/login": {
                JsonObject r = rider(p.get("phone"));
                need(r != null && s(r, "password").equals(p.get("password")), "手机号或密码错误");
                String t = UUID.randomUUID().toString().replace("-", "");
                tokens.put(t, i(r, "id"));
                JsonObject u = new JsonObject();
                u.addProperty("access_token", t);
                u.addProperty("access_id", i(r, "id"));
                u.addProperty("phone", s(r, "phone"));
                return u;
            }
            case "/sms/sendByRegister":
                need(p.getOrDefault("phone", "").matches("1\\d{10}"), "请输入正确的手机号");
                need(rider(p.get("phone")) == null, "该手机号已注册");
                return sendCode(p.get("phone"));
            case "/sms/sendByFind":
                need(rider(p.get("phone")) != null, "该手机号未注册");
                return sendCode(p.get("phone"));
            case "/distributionUser/register": {
                String phone = p.get("phone");
                need(phone != null && rider(phone) == null, "该手机号已注册");
                need(!empty(p.get("password")), "请输入密码");
                need(!empty(p.get("name")) && !empty(p.get("idCardNo")), "请填写姓名和身份证号");
                need(objects.containsKey("image/" + p.get("cardFront")) && objects.containsKey("image/" + p.get("cardBack")),
                        "请上传身份证照片");
                useCode(phone, p.get("code"));
                JsonObject r = new JsonObject();
                r.addProperty("id", nextId++);
                for (String k : new String[]{"phone", "password", "name", "idCardNo", "cardFront", "cardBack"}) {
                    r.addProperty(k, p.get(k));
                }
                r.addProperty("gender", "");
                r.addProperty("age", "");
                r.addProperty("headImg", "");
                r.addProperty("balance", 0.0);
                riders.add(r);
                return profile(r);
            }
            case "/distributionUser/editPassword": {
                JsonObject r = rider(p.getOrDefault("phone", ""));
                need(r != null, "该手机号未注册");
                need(!empty(p.get("password")), "请输入密码");
                useCode(p.get("phone"), p.get("code"));
                r.addProperty("password", p.get("password"));
                return null;
            }
            case "/version/show": {
                JsonObject v = version.deepCopy();
                if (!s(v, "url").startsWith("http")) v.addProperty("url", baseUrl() + s(v, "url"));
                return v;
            }
        }
        Integer riderId = token == null ? null : tokens.get(token);
        if (riderId == null) throw new Refusal(2001, "登陆过期");
        JsonObject me = byId(riders, riderId);
        switch (path) {
            case "/distributionUser/editPasswordByOld":
                need(s(me, "password").equals(p.get("password")), "原密码错误");
                need(!empty(p.get("newPassword")), "请输入新密码");
                me.addProperty("password", p.get("newPassword"));
                return null;
            case "/distributionUser/getInfo":
                return profile(me);
            case "/distributionUser/edit":
                for (String k : new String[]{"name", "gender", "age", "headImg"}) {
                    if (p.containsKey(k)) me.addProperty(k, p.get(k));
                }
                return profile(me);
            case "/distributionUser/location":
                me.addProperty("longitude", Double.parseDouble(p.get("longitude")));
                me.addProperty("latitude", Double.parseDouble(p.get("latitude")));
                return null;
            case "/order/grabASingle": {
                final double lon = Double.parseDouble(p.get("longitude")), lat = Double.parseDouble(p.get("latitude"));
                List<JsonObject> open = select(orders, 0, 0);
                open.sort(Comparator.comparingDouble(o -> distance(o, lat, lon)));
                return page(open, p.get("current"), p.get("size"));
            }
            case "/order/readyToTake":
                return page(select(orders, riderId, 1), p.get("current"), p.get("size"));
            case "/order/pendingService":
                return page(select(orders, riderId, 2), p.get("current"), p.get("size"));
            case "/order/distributionComplete": {
                List<JsonObject> done = select(orders, riderId, 3);
                done.sort(Comparator.comparing((JsonObject o) -> s(o, "completeTime")).reversed());
                JsonArray rows = new JsonArray();
                for (JsonElement e : page(done, p.get("current"), p.get("size"))) rows.add(doneView(e.getAsJsonObject()));
                return rows;
            }
            case "/order/distributionComplete/month": {
                String now = TIME.format(LocalDateTime.now()).substring(0, 7);
                String last = TIME.format(LocalDateTime.now().minusMonths(1)).substring(0, 7);
                int nowNum = 0, lastNum = 0;
                for (JsonObject o : select(orders, riderId, 3)) {
                    if (s(o, "completeTime").startsWith(now)) nowNum++;
                    if (s(o, "completeTime").startsWith(last)) lastNum++;
                }
                JsonObject m = new JsonObject();
                m.addProperty("lastMonthNum", lastNum);
                m.addProperty("nowMonthNum", nowNum);
                return m;
            }
            case "/order/distributionComplete/count": {
                double total = 0;
                for (JsonElement e : ofRider(income, riderId)) total += d(e.getAsJsonObject(), "money");
                JsonObject c = new JsonObject();
                c.addProperty("count", select(orders, riderId, 3).size());
                c.addProperty("income", round(total));
                c.addProperty("balance", d(me, "balance"));
                return c;
            }
            case "/order/takingByDistribution":
                return step(me, p, 2, 0);
            case "/order/pickUp":
                return step(me, p, 2, 1);
            case "/order/service":
                return step(me, p, 2, 2);
            case "/distributionOrder/takingByDistributionForTrade":
                return step(me, p, 1, 0);
            case "/distributionOrder/pickUpForTrade":
                return step(me, p, 1, 1);
            case "/distributionOrder/serviceForTrade":
                return step(me, p, 1, 2);
            case "/distributionDetail/list": {
                String date = p.get("date");
                List<JsonObject> rows = new ArrayList<>();
                for (JsonElement e : ofRider(income, riderId)) {
                    if (empty(date) || s(e.getAsJsonObject(), "createTime").startsWith(date)) rows.add(e.getAsJsonObject());
                }
                rows.sort(Comparator.comparing((JsonObject o) -> s(o, "createTime")).reversed());
                return records(page(rows, p.get("page"), p.get("size")));
            }
            case "/bank/list": {
                List<JsonObject> rows = new ArrayList<>();
                for (JsonElement e : ofRider(banks, riderId)) rows.add(e.getAsJsonObject());
                return records(page(rows, p.get("current"), p.get("size")));
            }
            case "/bank/add": {
                need(!empty(p.get("accountNumber")), "请输入账号");
                need(!empty(p.get("bankName")), "请选择账户类型");
                String id = p.get("id");
                JsonObject b;
                if (empty(id) || id.equals("null")) {
                    b = new JsonObject();
                    b.addProperty("id", nextId++);
                    b.addProperty("riderId", riderId);
                    banks.add(b);
                } else {
                    b = byId(banks, Integer.parseInt(id));
                    need(b != null && i(b, "riderId") == riderId, "账户不存在");
                }
                b.addProperty("bankName", p.get("bankName"));
                b.addProperty("accountNumber", p.get("accountNumber"));
                b.addProperty("name", p.get("name"));
                return b;
            }
            case "/distributionApply/add": {
                JsonObject b = byId(banks, Integer.parseInt(p.get("bankId")));
                need(b != null && i(b, "riderId") == riderId, "请选择提现账户");
                double money = Double.parseDouble(p.get("money"));
                need(money > 0, "请输入正确的金额");
                need(money <= d(me, "balance"), "余额不足");
                me.addProperty("balance", round(d(me, "balance") - money));
                JsonObject w = new JsonObject();
                w.addProperty("id", nextId++);
                w.addProperty("riderId", riderId);
                w.addProperty("bankId", i(b, "id"));
                w.addProperty("money", money);
                w.addProperty("createTime", TIME.format(LocalDateTime.now()));
                withdrawals.add(w);
                JsonObject r = new JsonObject();
                r.addProperty("balance", d(me, "balance"));
                return r;
            }
            case "/dictionary/getByCode": {
                need("service_phone".equals(p.get("code")), "字典不存在");
                JsonObject v = new JsonObject();
                v.addProperty("code", "service_phone");
                v.addProperty("value", servicePhone);
                return v;
            }
            case "/distributionUser/addDReimbursement": {
                JsonObject r = JsonParser.parseString(body).getAsJsonObject();
                r.addProperty("riderId", riderId);
                r.addProperty("createTime", TIME.format(LocalDateTime.now()));
                reports.add(r);
                return null;
            }
        }
        throw new Refusal(2404, "接口不存在");
    }

    /** Moves an order of the given kind from state `from` to `from + 1` for the rider; delivery pays the fee. */
    private JsonElement step(JsonObject me, Map<String, String> p, int doType, int from) {
        JsonObject o = byId(orders, Integer.parseInt(p.get("orderId")));
        need(o != null, "订单不存在");
        need(i(o, "doType") == doType, "订单类型不符");
        if (from == 0) {
            need(i(o, "state") == 0, "该订单已被抢");
            o.addProperty("riderId", i(me, "id"));
        } else {
            need(i(o, "riderId") == i(me, "id") && i(o, "state") == from, "订单状态已改变，请刷新");
        }
        o.addProperty("state", from + 1);
        if (from == 2) {
            String now = TIME.format(LocalDateTime.now());
            o.addProperty("completeTime", now);
            double fee = doType == 1 ? d(o, "orderPrice") : d(o, "distributionFee");
            me.addProperty("balance", round(d(me, "balance") + fee));
            JsonObject r = new JsonObject();
            r.addProperty("id", nextId++);
            r.addProperty("riderId", i(me, "id"));
            r.addProperty("orderId", i(o, "id"));
            r.addProperty("orderNum", doType == 1 ? s(o, "payNum") : s(o, "orderNum"));
            r.addProperty("money", fee);
            r.addProperty("createTime", now);
            income.add(r);
        }
        return o;
    }

    private JsonObject sendCode(String phone) {
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(phone, code);
        System.out.println("SMS to " + phone + ": " + code);
        return null;
    }

    private void useCode(String phone, String code) {
        need(code != null && code.equals(codes.get(phone)), "验证码错误");
        codes.remove(phone);
    }

    private void putObject(HttpExchange ex, String key, byte[] body) throws IOException {
        synchronized (this) {
            objects.put(key, body);
        }
        long crc = -1;
        for (byte b : body) {
            crc ^= b & 0xff;
            for (int k = 0; k < 8; k++) crc = (crc >>> 1) ^ ((crc & 1) != 0 ? CRC64_POLY : 0);
        }
        StringBuilder md5 = new StringBuilder();
        try {
            for (byte b : MessageDigest.getInstance("MD5").digest(body)) md5.append(String.format("%02X", b));
        } catch (Exception e) {
            throw new IOException(e);
        }
        ex.getResponseHeaders().add("ETag", "\"" + md5 + "\"");
        ex.getResponseHeaders().add("x-oss-request-id", UUID.randomUUID().toString().replace("-", ""));
        ex.getResponseHeaders().add("x-oss-hash-crc64ecma", Long.toUnsignedString(~crc));
        System.out.println("PUT object " + key + " (" + body.length + " bytes)");
        ex.sendResponseHeaders(200, -1);
    }

    /** The completed-order row DoneOrder reads; a doType 1 order shows its start and end as shop and address. */
    private JsonObject doneView(JsonObject o) {
        JsonObject v = o.deepCopy();
        if (i(o, "doType") == 1) {
            v.addProperty("distributionFee", d(o, "orderPrice"));
            JsonObject shop = new JsonObject(), address = new JsonObject();
            shop.addProperty("shopName", s(o, "startAddress"));
            shop.addProperty("address", s(o, "startAddress"));
            shop.addProperty("phone", s(o, "startPhone"));
            address.addProperty("address", s(o, "endAddress"));
            address.addProperty("phone", s(o, "endPhone"));
            v.add("shop", shop);
            v.add("address", address);
        }
        return v;
    }

    private static double distance(JsonObject o, double lat, double lon) {
        boolean trade = i(o, "doType") == 1;
        JsonObject at = trade ? o : o.getAsJsonObject("shop");
        double dLat = d(at, trade ? "startLatitude" : "latitude") - lat;
        double dLon = (d(at, trade ? "startLongitude" : "longitude") - lon) * Math.cos(Math.toRadians(lat));
        return Math.sqrt(dLat * dLat + dLon * dLon);
    }

    private static JsonObject profile(JsonObject r) {
        JsonObject v = r.deepCopy();
        v.remove("password");
        return v;
    }

    private static List<JsonObject> select(JsonArray list, int riderId, int state) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : list) {
            JsonObject o = e.getAsJsonObject();
            if (i(o, "state") == state && (state == 0 || i(o, "riderId") == riderId)) out.add(o);
        }
        return out;
    }

    private static JsonArray ofRider(JsonArray list, int riderId) {
        JsonArray out = new JsonArray();
        for (JsonElement e : list) {
            if (i(e.getAsJsonObject(), "riderId") == riderId) out.add(e);
        }
        return out;
    }

    private static JsonArray page(List<JsonObject> list, String current, String size) {
        int n = empty(size) ? 15 : Integer.parseInt(size), from = ((empty(current) ? 1 : Integer.parseInt(current)) - 1) * n;
        JsonArray out = new JsonArray();
        for (int k = Math.max(from, 0); k < Math.min(from + n, list.size()); k++) out.add(list.get(k).deepCopy());
        return out;
    }

    private static JsonObject records(JsonArray rows) {
        JsonObject r = new JsonObject();
        r.add("records", rows);
        return r;
    }

    private static JsonObject ok(JsonElement data) {
        JsonObject r = new JsonObject();
        r.addProperty("code", 0);
        r.addProperty("msg", "成功");
        r.add("data", data);
        return r;
    }

    private static void need(boolean ok, String msg) {
        if (!ok) throw new Refusal(2002, msg);
    }

    private static JsonObject byId(JsonArray list, int id) {
        for (JsonElement e : list) {
            if (i(e.getAsJsonObject(), "id") == id) return e.getAsJsonObject();
        }
        return null;
    }

    private static int i(JsonObject o, String k) {
        return o == null || !o.has(k) || o.get(k).isJsonNull() ? 0 : o.get(k).getAsInt();
    }

    private static double d(JsonObject o, String k) {
        return o == null || !o.has(k) || o.get(k).isJsonNull() ? 0 : o.get(k).getAsDouble();
    }

    private static String s(JsonObject o, String k) {
        return o == null || !o.has(k) || o.get(k).isJsonNull() ? "" : o.get(k).getAsString();
    }

    private static boolean empty(String v) {
        return v == null || v.isEmpty();
    }

    private static double round(double v) {
        return Math.round(v * 100) / 100.0;
    }

    private static void parseForm(String text, Map<String, String> into) throws IOException {
        if (empty(text)) return;
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) into.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, String type, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, data.length == 0 ? -1 : data.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(data);
        }
    }
}
