// SellerServer is a small stand-in for the seller server, used by the app's tests and by hand.
// It is NOT the real server: it serves the URLs of the app's DataInterface from the seed data in
// the class path resource /seller-data.json, keeps everything in memory (one fresh copy of the
// data per started server) and writes nothing to disk.
package sellerserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SellerServer implements HttpHandler {
    private static final String NUMBER = "\\d+(\\.\\d+)?";
    private static final String POSITIVE_INT = "0*[1-9]\\d{0,8}";
    private static final Pattern KNOWN = Pattern.compile(
            "/seller/(login|register|programs|programs/[^/]+/scenes|scenes/[^/]+(/tickets)?|presale_coupons|tickets|orders)");
    private static String testBase;

    /** Seed data: accounts (each with its programs and orders), scenes, tickets, coupons. */
    private final JSONObject data;
    /** Session id to the mobile signed in with it; "" while not signed in. */
    private final Map<String, String> sessions = new ConcurrentHashMap<>();
    private final SecureRandom random = new SecureRandom();

    private SellerServer(JSONObject data) {
        this.data = data;
    }

    /** Starts a server on 127.0.0.1:port (0 = a free port) and returns "http://127.0.0.1:PORT". */
    public static String start(int port) {
        try (InputStream in = SellerServer.class.getResourceAsStream("/seller-data.json")) {
            if (in == null) throw new IllegalStateException("/seller-data.json is not on the class path");
            JSONObject data = JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8), Feature.OrderedField);
            HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
            server.createContext("/", new SellerServer(data));
            server.setExecutor(Executors.newFixedThreadPool(4, r -> {
                Thread t = new Thread(r, "seller-server");
                t.setDaemon(true);
                return t;
            }));
            server.start();
            return "http://127.0.0.1:" + server.getAddress().getPort();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Starts one server per class loader on a free port, sets System property seller.server to it. */
    public static synchronized String startForTests() {
        if (testBase == null) {
            testBase = start(0);
            System.setProperty("seller.server", testBase);
        }
        return testBase;
    }

    public static void main(String[] a) throws InterruptedException {
        System.out.println("seller server (stand-in) at " + start(a.length > 0 ? Integer.parseInt(a[0]) : 8080));
        Thread.currentThread().join();
    }

    /** Thrown by the handlers: the HTTP status and the message of the answer. */
    private static final class Fail extends RuntimeException {
        final int code;

        Fail(int code, String message) {
            super(message, null, false, false);
            this.code = code;
        }
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        try {
            String sid = null;
            for (String header : ex.getRequestHeaders().getOrDefault("Cookie", List.of()))
                for (String c : header.split(";")) {
                    String[] kv = c.trim().split("=", 2);
                    if (sid == null && kv.length == 2 && kv[0].equals("PHPSESSID") && sessions.containsKey(kv[1])) sid = kv[1];
                }
            if (sid == null) {
                byte[] b = new byte[16];
                random.nextBytes(b);
                StringBuilder hex = new StringBuilder();
                for (byte x : b) hex.append(String.format("%02x", x));
                sid = hex.toString();
                sessions.put(sid, "");
                ex.getResponseHeaders().add("Set-Cookie", "PHPSESSID=" + sid + "; path=/");
            }
            byte[] body = ex.getRequestBody().readAllBytes();
            int code = 200;
            JSONObject out = new JSONObject(true);
            String text;
            synchronized (this) {
                try {
                    Object d = route(ex.getRequestMethod(), ex.getRequestURI(), ex.getRequestHeaders().getFirst("Content-Type"), body, sid);
                    out.put("message", "success");
                    if (d != null) out.put("data", d);
                } catch (Fail f) {
                    code = f.code;
                    out.put("message", f.getMessage());
                } catch (IllegalArgumentException e) {
                    code = 400;
                    out.put("message", "请求格式错误");
                } catch (RuntimeException e) {
                    code = 500;
                    out.put("message", "服务器内部错误: " + e);
                }
                text = out.toJSONString();
            }
            byte[] b = text.getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json;charset=utf-8");
            ex.sendResponseHeaders(code, b.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(b);
            }
        } finally {
            ex.close();
        }
    }

    private Object route(String method, URI uri, String contentType, byte[] body, String sid) {
        String path = uri.getPath();
        if (path == null || !KNOWN.matcher(path).matches()) throw new Fail(404, "not found");
        boolean get = method.equals("GET"), post = method.equals("POST");
        Map<String, String> q = form(uri.getRawQuery());
        if (path.equals("/seller/login") || path.equals("/seller/register")) {
            if (!post) throw new Fail(404, "not found");
            return path.endsWith("login") ? login(form(new String(body, StandardCharsets.UTF_8)), sid) : register(contentType, body);
        }
        JSONObject me = account(sessions.get(sid));
        if (me == null) throw new Fail(401, "请先登录");
        String[] p = path.split("/"); // "", "seller", ...
        if (get && path.equals("/seller/programs")) {
            String expired = q.get("expired");
            List<Object> list = new ArrayList<>();
            for (JSONObject x : objs(me.getJSONArray("programs")))
                if (expired == null || String.valueOf(x.get("expired")).equals(expired.trim())) list.add(x);
            return page("programs", list, q);
        }
        if (get && p.length == 5 && p[2].equals("programs")) {
            if (program(me, p[3]) == null) throw new Fail(404, "节目不存在");
            List<Object> list = new ArrayList<>();
            for (JSONObject s : objs(data.getJSONArray("scenes"))) if (p[3].equals(s.getString("program_id"))) list.add(s);
            return one("scenes", list);
        }
        if (get && p.length == 4 && p[2].equals("scenes")) {
            return one("scene", scene(me, p[3], 404));
        }
        if (get && p.length == 5 && p[2].equals("scenes")) {
            scene(me, p[3], 404);
            List<Object> list = new ArrayList<>();
            for (JSONObject t : objs(data.getJSONArray("tickets"))) if (p[3].equals(t.getString("scene_id"))) list.add(t);
            return one("tickets", list);
        }
        if (get && path.equals("/seller/presale_coupons")) return one("coupons", data.getJSONArray("coupons"));
        if (post && path.equals("/seller/tickets")) return addTicket(me, form(new String(body, StandardCharsets.UTF_8)));
        if (get && path.equals("/seller/orders")) {
            String mobile = q.get("customer_mobile");
            List<Object> list = new ArrayList<>();
            for (JSONObject o : objs(me.getJSONArray("orders"))) {
                JSONObject express = o.getJSONObject("express");
                if (mobile == null || (express != null && mobile.equals(express.getString("customer_mobile")))) list.add(o);
            }
            return page("orders", list, q);
        }
        throw new Fail(404, "not found");
    }

    // ---- login and register ----

    private Object login(Map<String, String> f, String sid) {
        JSONObject a = account(f.get("name"));
        if (a == null || !a.getString("password").equals(f.get("password"))) throw new Fail(200, "账号或密码错误");
        sessions.put(sid, a.getString("mobile"));
        return null;
    }

    private Object register(String contentType, byte[] body) {
        Map<String, String> f = new HashMap<>();
        JSONArray images = new JSONArray();
        Matcher bm = Pattern.compile("(?i)boundary=\"?([^\";]+)\"?").matcher(contentType == null ? "" : contentType);
        if (contentType != null && contentType.toLowerCase().startsWith("multipart/form-data") && bm.find()) {
            byte[] delim = ("--" + bm.group(1).trim()).getBytes(StandardCharsets.ISO_8859_1);
            byte[] blank = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
            int i = indexOf(body, delim, 0);
            while (i >= 0) {
                int start = i + delim.length;
                if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break; // closing delimiter
                int next = indexOf(body, delim, start);
                if (next < 0) break;
                int headEnd = indexOf(body, blank, start);
                if (headEnd >= 0 && headEnd < next) {
                    String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
                    int end = next >= 2 && body[next - 2] == '\r' && body[next - 1] == '\n' ? next - 2 : next;
                    byte[] content = Arrays.copyOfRange(body, headEnd + 4, Math.max(headEnd + 4, end));
                    String name = attr(head, "name"), file = attr(head, "filename");
                    if (file == null && name != null) {
                        f.put(name, new String(content, StandardCharsets.UTF_8));
                    } else if ("card_images[]".equals(name) && content.length > 0) {
                        Matcher ct = Pattern.compile("(?im)^content-type:\\s*(\\S+)").matcher(head);
                        JSONObject img = new JSONObject(true);
                        img.put("filename", file);
                        img.put("content_type", ct.find() ? ct.group(1) : "");
                        img.put("size", content.length);
                        images.add(img);
                    }
                }
                i = next;
            }
        } else {
            f = form(new String(body, StandardCharsets.UTF_8));
        }
        for (String k : new String[] {"phone_id", "password_id", "name", "card_id"})
            if (f.getOrDefault(k, "").trim().isEmpty()) throw new Fail(400, "请填写完整的注册信息: " + k);
        String mobile = f.get("phone_id").trim();
        if (account(mobile) != null) throw new Fail(400, "该手机号已注册");
        if (images.size() < 2) throw new Fail(400, "请上传身份证正反面照片");
        JSONObject a = new JSONObject(true);
        a.put("mobile", mobile);
        a.put("password", f.get("password_id"));
        a.put("name", f.get("name"));
        a.put("card_id", f.get("card_id"));
        a.put("card_images", images);
        a.put("programs", new JSONArray());
        a.put("orders", new JSONArray());
        data.getJSONArray("accounts").add(a);
        return null;
    }

    // ---- tickets ----

    private Object addTicket(JSONObject me, Map<String, String> f) {
        JSONObject s = scene(me, f.getOrDefault("scene_id", ""), 400);
        if (!s.getString("program_id").equals(f.get("program_id"))) throw new Fail(400, "节目与场次不符");
        JSONObject area = null;
        for (JSONObject a : objs(s.getJSONArray("sceneareas"))) if (a.getString("uuid").equals(f.get("area_id"))) area = a;
        if (area == null) throw new Fail(400, "区域不属于该场次");
        String fare = f.getOrDefault("ticket_price", "").trim();
        boolean fareOk = false;
        for (Object x : s.getJSONArray("fares"))
            fareOk |= fare.matches(NUMBER) && new BigDecimal(String.valueOf(x)).compareTo(new BigDecimal(fare)) == 0;
        if (!fareOk) throw new Fail(400, "票面价不是该场次的票价");
        String cost = f.getOrDefault("cost_price", "").trim(), selling = f.getOrDefault("selling_price", "").trim();
        if (!cost.matches(NUMBER)) throw new Fail(400, "成本价必须是数字");
        if (!selling.matches(NUMBER)) throw new Fail(400, "售价必须是数字");
        String inventory = f.getOrDefault("inventory", "").trim();
        if (!inventory.matches(POSITIVE_INT)) throw new Fail(400, "库存必须是正整数");
        String expressMode = f.getOrDefault("express_mode", ""), siteMode = f.getOrDefault("site_mode", "");
        if (!expressMode.matches("[01]")) throw new Fail(400, "快递配送方式必须是0或1");
        if (!siteMode.matches("[01]")) throw new Fail(400, "现场取票方式必须是0或1");
        String expressPrice = f.getOrDefault("express_price", "").trim();
        if (expressMode.equals("1") ? !expressPrice.matches(NUMBER) : !expressPrice.isEmpty() && !expressPrice.matches(NUMBER))
            throw new Fail(400, "快递费必须是数字");
        String presale = f.getOrDefault("is_presale", ""), buyLimit = f.getOrDefault("buy_limit", "").trim();
        if (!presale.matches("[01]")) throw new Fail(400, "是否预售必须是0或1");
        if (presale.equals("1") && !buyLimit.matches(POSITIVE_INT)) throw new Fail(400, "预售限购数量必须是正整数");
        JSONArray codes = new JSONArray();
        for (String c : f.getOrDefault("presale_coupon_codes", "").split(",")) {
            if (c.trim().isEmpty()) continue;
            boolean known = false;
            for (JSONObject k : objs(data.getJSONArray("coupons"))) known |= k.getString("code").equals(c.trim());
            if (!known) throw new Fail(400, "预售券不存在: " + c.trim());
            codes.add(c.trim());
        }
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        JSONObject t = new JSONObject(true);
        t.put("uuid", UUID.randomUUID().toString());
        t.put("program_id", s.getString("program_id"));
        t.put("scene_id", s.getString("uuid"));
        t.put("area_id", area.getString("uuid"));
        t.put("scene_area_name", area.getString("name"));
        t.put("description", area.getString("name") + " " + fare + "元");
        t.put("cost_price", cost);
        t.put("ticket_price", num(fare));
        t.put("selling_price", num(selling));
        t.put("buy_limit", buyLimit.matches(POSITIVE_INT) ? Integer.parseInt(buyLimit) : 0);
        t.put("inventory", Integer.parseInt(inventory));
        t.put("sales", "0");
        t.put("status", "1");
        t.put("express_mode", expressMode);
        t.put("express_price", expressPrice.isEmpty() ? 0 : num(expressPrice));
        t.put("site_mode", siteMode);
        t.put("is_presale", Integer.parseInt(presale));
        t.put("presale_coupon_codes", codes);
        t.put("created_at", now);
        t.put("updated_at", now);
        data.getJSONArray("tickets").add(t);
        return one("ticket", t);
    }

    // ---- lookups and helpers ----

    private JSONObject account(String mobile) {
        if (mobile == null || mobile.trim().isEmpty()) return null;
        for (JSONObject a : objs(data.getJSONArray("accounts"))) if (a.getString("mobile").equals(mobile.trim())) return a;
        return null;
    }

    private static JSONObject program(JSONObject me, String uuid) {
        for (JSONObject p : objs(me.getJSONArray("programs"))) if (p.getString("uuid").equals(uuid)) return p;
        return null;
    }

    /** The scene with this uuid among the seller's programs; fails with the given status if none. */
    private JSONObject scene(JSONObject me, String uuid, int code) {
        for (JSONObject s : objs(data.getJSONArray("scenes")))
            if (s.getString("uuid").equals(uuid) && program(me, s.getString("program_id")) != null) return s;
        throw new Fail(code, "场次不存在");
    }

    private static JSONObject one(String key, Object value) {
        JSONObject d = new JSONObject(true);
        d.put(key, value);
        return d;
    }

    /** One 1-based page of the list plus pagination {total, page, page_size}. */
    private static JSONObject page(String key, List<Object> all, Map<String, String> q) {
        int page = Math.max(1, toInt(q.get("page"), 1)), size = toInt(q.get("page_size"), 10);
        if (size < 1) size = 10;
        int from = (int) Math.min(all.size(), (long) (page - 1) * size);
        int to = (int) Math.min(all.size(), (long) from + size);
        JSONObject pagination = new JSONObject(true);
        pagination.put("total", all.size());
        pagination.put("page", page);
        pagination.put("page_size", size);
        JSONObject d = one(key, new ArrayList<>(all.subList(from, to)));
        d.put("pagination", pagination);
        return d;
    }

    private static int toInt(String s, int fallback) {
        try {
            return s == null ? fallback : Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /** A plain non-negative decimal as a number: a whole one as Long, else as BigDecimal. */
    private static Number num(String s) {
        BigDecimal d = new BigDecimal(s);
        return d.signum() == 0 || d.stripTrailingZeros().scale() <= 0 ? (Number) d.longValue() : d.stripTrailingZeros();
    }

    /** Query string or url-encoded body, decoded as UTF-8; the first value of a name wins. */
    private static Map<String, String> form(String s) {
        Map<String, String> m = new HashMap<>();
        if (s == null) return m;
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            String[] kv = pair.split("=", 2);
            m.putIfAbsent(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                    kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
        return m;
    }

    /** The value of name="..." (or name=...) in a part's headers, or null. */
    private static String attr(String head, String key) {
        Matcher m = Pattern.compile("(?i)(?:^|[;\\s])" + key + "=(?:\"([^\"]*)\"|([^;\\s]*))").matcher(head);
        return m.find() ? (m.group(1) != null ? m.group(1) : m.group(2)) : null;
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = Math.max(0, from); i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) if (a[i + j] != b[j]) continue outer;
            return i;
        }
        return -1;
    }

    @SuppressWarnings("unchecked")
    private static List<JSONObject> objs(JSONArray a) {
        return a == null ? new ArrayList<>() : (List<JSONObject>) (List<?>) a;
    }
}
