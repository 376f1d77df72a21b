/*
 * Stand-in for the mall backend the app calls through api2/ApiService (the server itself can't be had):
 * a small HTTP server on 127.0.0.1 (JDK HttpServer + Gson) keeping its state in memory. The catalogue and
 * the demo account come from stubs/server/data.json. Routes live in Shop (catalogue, stores, cart, orders,
 * addresses, coupons) and Services (login, user, ads, news, plates, insurance, used cars, trade-ins).
 * Start: new MallServer(0).start(); url() gives the base URL. SMS codes go to the log (lastSmsCode reads it).
 */
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

public class MallServer {
    interface Route { JsonObject run(Req r) throws Exception; }
    interface Page { String[] html(Req r); }

    /** A reply with a code other than "200"; its message is what the app shows. */
    static class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final String code;
        Fail(String code, String msg) { super(msg); this.code = code; }
    }

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    final HttpServer http;
    final ExecutorService pool = Executors.newCachedThreadPool(r -> { Thread t = new Thread(r, "mall-server"); t.setDaemon(true); return t; });
    final String base;
    final JsonObject db;
    final long started = System.currentTimeMillis();
    final Random rnd = new SecureRandom();
    final Map<String, Route> routes = new HashMap<>();
    final Map<String, Page> pages = new HashMap<>();
    final Map<String, String> sessions = new HashMap<>();      // token -> userId
    final Map<String, String[]> smsCodes = new HashMap<>();    // phone -> {code, expiry ms}
    final Map<String, String> lastSms = new HashMap<>();       // phone -> last code sent (the log, readable in-process)
    final Map<String, Object[]> files = new ConcurrentHashMap<>(); // name -> {content type, bytes}
    final Map<String, byte[]> pngs = new HashMap<>();
    long seq = 10000;

    public MallServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        base = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        db = JsonParser.parseString(loadData().replace("~/", base)).getAsJsonObject();
        for (Map.Entry<String, JsonElement> t : db.remove("tables").getAsJsonObject().entrySet()) {  // [[columns], [values]...]
            JsonArray rows = t.getValue().getAsJsonArray(), cols = rows.get(0).getAsJsonArray(), table = new JsonArray();
            for (int i = 1; i < rows.size(); i++) {
                JsonObject o = new JsonObject();
                for (int c = 0; c < cols.size(); c++) o.add(cols.get(c).getAsString(), rows.get(i).getAsJsonArray().get(c));
                table.add(o);
            }
            db.add(t.getKey(), table);
        }
        new Shop(this);
        new Services(this);
        http.createContext("/", this::handle);
        http.setExecutor(pool);
    }

    public MallServer start() { http.start(); log("Mall server listening on " + base); return this; }

    public void stop() { http.stop(0); pool.shutdownNow(); }

    /** Base URL, e.g. http://127.0.0.1:8888/ (what the app's mall.server.url setting takes). */
    public String url() { return base; }

    /** The last SMS code the server "sent" to this phone (as written to its log), or null. */
    public synchronized String lastSmsCode(String phone) { return lastSms.get(phone); }

    /** The live data: catalogue and every table of state. */
    public JsonObject data() { return db; }

    public static void main(String[] args) throws IOException {
        new MallServer(args.length > 0 ? Integer.parseInt(args[0]) : 8888).start();
    }

    static void log(String line) { System.out.println(line); System.out.flush(); }

    private static String loadData() throws IOException {
        String p = System.getProperty("mall.server.data");
        if (p != null) return new String(Files.readAllBytes(Paths.get(p)), StandardCharsets.UTF_8);
        try (InputStream in = MallServer.class.getResourceAsStream("data.json")) {
            if (in != null) return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        return new String(Files.readAllBytes(Paths.get("stubs/server/data.json")), StandardCharsets.UTF_8);
    }

    String nextId() { return String.valueOf(++seq); }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
        int status = 200;
        String type = "application/json; charset=utf-8";
        byte[] out;
        try {
            Req r = new Req(this, ex);
            Route route = routes.get(path);
            if (route != null) {
                JsonObject res;
                synchronized (this) {
                    try {
                        res = route.run(r);
                    } catch (Fail f) {
                        res = reply(f.code, f.getMessage());
                    } catch (Exception e) {
                        e.printStackTrace();
                        res = reply("500", "服务器错误：" + e);
                    }
                }
                out = GSON.toJson(res).getBytes(StandardCharsets.UTF_8);
            } else if (path.startsWith("img/") && path.endsWith(".png")) {
                type = "image/png";
                out = placeholder(path.substring(4, path.length() - 4));
            } else if (path.startsWith("files/") && files.containsKey(path.substring(6))) {
                Object[] f = files.get(path.substring(6));
                type = (String) f[0];
                out = (byte[]) f[1];
            } else {
                String key = path.startsWith("app/common/agreements/") ? "agreements" : path.replaceFirst("/[^/]*$", "");
                Page page = pages.get(key);
                String[] html;
                synchronized (this) { html = page == null ? null : page.html(r); }
                if (html == null) {
                    status = 404;
                    out = GSON.toJson(reply("404", "接口不存在：" + path)).getBytes(StandardCharsets.UTF_8);
                } else {
                    type = "text/html; charset=utf-8";
                    out = ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width,initial-scale=1\">"
                            + "<title>" + esc(html[0]) + "</title></head><body style=\"font-family:sans-serif;padding:12px\"><h3>" + esc(html[0])
                            + "</h3>" + html[1] + "</body></html>").getBytes(StandardCharsets.UTF_8);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            out = GSON.toJson(reply("500", String.valueOf(e))).getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length);
        ex.getResponseBody().write(out);
        ex.close();
    }

    static JsonObject reply(String code, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        return o;
    }

    static String esc(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    // ---- placeholder pictures: a solid-colour PNG per name ("name_WxH" sets the size), written with java.util.zip

    private static final int[] COLOURS = {0x4CAF50, 0x2196F3, 0xFF9800, 0x9C27B0, 0x009688, 0xF44336, 0x3F51B5, 0x795548,
            0x8BC34A, 0x00BCD4, 0xFFC107, 0x607D8B, 0xE91E63, 0x673AB7};

    synchronized byte[] placeholder(String name) throws IOException {
        byte[] png = pngs.get(name);
        if (png == null) {
            int w = 200, h = 200;
            Matcher m = Pattern.compile("_(\\d{1,4})x(\\d{1,4})$").matcher(name);
            if (m.find()) { w = Math.min(1000, Integer.parseInt(m.group(1))); h = Math.min(1000, Integer.parseInt(m.group(2))); }
            pngs.put(name, png = png(Math.max(1, w), Math.max(1, h), COLOURS[Math.floorMod(name.replaceFirst("_\\d+x\\d+$", "").hashCode(), COLOURS.length)]));
        }
        return png;
    }

    static byte[] png(int w, int h, int rgb) throws IOException {
        byte[] row = new byte[1 + w * 3];
        for (int x = 0; x < w; x++) { row[1 + x * 3] = (byte) (rgb >> 16); row[2 + x * 3] = (byte) (rgb >> 8); row[3 + x * 3] = (byte) rgb; }
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        try (DeflaterOutputStream d = new DeflaterOutputStream(z)) { for (int y = 0; y < h; y++) d.write(row); }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
        DataOutputStream d = new DataOutputStream(ihdr);
        d.writeInt(w); d.writeInt(h); d.write(new byte[]{8, 2, 0, 0, 0});
        chunk(out, "IHDR", ihdr.toByteArray());
        chunk(out, "IDAT", z.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        DataOutputStream d = new DataOutputStream(out);
        byte[] t = type.getBytes(StandardCharsets.ISO_8859_1);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        d.writeInt(data.length); d.write(t); d.write(data); d.writeInt((int) crc.getValue());
    }

    /** One request: its parameters from the query string and the form or multipart body alike. */
    static class Req {
        final MallServer s;
        final String path;
        final Map<String, String> params = new HashMap<>();
        final Map<String, Object[]> files = new LinkedHashMap<>();   // part name -> {file name, content type, bytes}

        Req(MallServer s, HttpExchange ex) throws IOException {
            this.s = s;
            path = ex.getRequestURI().getPath();
            form(ex.getRequestURI().getRawQuery());
            byte[] body = ex.getRequestBody().readAllBytes();
            String ct = ex.getRequestHeaders().getFirst("Content-Type");
            Matcher b = Pattern.compile("boundary=\"?([^\";]+)").matcher(ct == null ? "" : ct);
            if (ct != null && ct.startsWith("multipart/") && b.find()) multipart(body, b.group(1));
            else if (body.length > 0) form(new String(body, StandardCharsets.UTF_8));
        }

        private void form(String q) {
            if (q == null || q.isEmpty()) return;
            for (String kv : q.split("&")) {
                int i = kv.indexOf('=');
                if (i > 0) params.put(dec(kv.substring(0, i)), dec(kv.substring(i + 1)));
            }
        }

        private static String dec(String s) { return URLDecoder.decode(s, StandardCharsets.UTF_8); }

        private void multipart(byte[] body, String boundary) {
            byte[] sep = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
            int i = indexOf(body, sep, 0);
            while (i >= 0) {
                int start = i + sep.length;
                if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
                int he = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
                int next = he < 0 ? -1 : indexOf(body, sep, he + 4);
                if (next < 0) break;
                String head = new String(body, start, he - start, StandardCharsets.UTF_8);
                byte[] content = Arrays.copyOfRange(body, he + 4, Math.max(he + 4, next - 2));
                String name = attr(head, "\\bname"), file = attr(head, "filename");
                Matcher t = Pattern.compile("(?i)content-type:\\s*([^\\s;]+)").matcher(head);
                if (name != null) {
                    if (file == null) params.put(name, new String(content, StandardCharsets.UTF_8));
                    else files.put(name, new Object[]{file, t.find() ? t.group(1) : "application/octet-stream", content});
                }
                i = next;
            }
        }

        private static String attr(String head, String key) {
            Matcher m = Pattern.compile(key + "=\"([^\"]*)\"").matcher(head);
            return m.find() ? m.group(1) : null;
        }

        private static int indexOf(byte[] a, byte[] b, int from) {
            outer:
            for (int i = Math.max(0, from); i <= a.length - b.length; i++) {
                for (int j = 0; j < b.length; j++) if (a[i + j] != b[j]) continue outer;
                return i;
            }
            return -1;
        }

        /** A parameter, trimmed; "" when absent. */
        String p(String k) { String v = params.get(k); return v == null ? "" : v.trim(); }

        /** The user the token (or the user id the app sends in its place) belongs to, or null. */
        JsonObject user() { return s.userOf(p("token")); }

        /** The session's user; a token that isn't valid gets "401". */
        JsonObject me() {
            JsonObject u = user();
            if (u == null) throw new Fail("401", "登录信息失效，请重新登录");
            return u;
        }
    }

    JsonObject userOf(String token) {
        if (token.isEmpty()) return null;
        String id = sessions.get(token);
        if (id == null && sessions.containsValue(token)) id = token;
        return id == null ? null : Base.one(db, "users", "userId", id);
    }
}
