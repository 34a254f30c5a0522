// Stand-in of the app's server for this project: the four hosts' endpoints on an in-memory store seeded from seed.json.
package com.branetor.stubserver;

import com.branetor.stubserver.Store.Fail;
import com.branetor.stubserver.Store.Req;
import com.branetor.stubserver.Store.Resp;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Function;

import javax.imageio.ImageIO;

public class StubServer {
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();

    static final class Route {
        final boolean token; final int failCode; final Function<Req, Object> h;
        Route(boolean token, int failCode, Function<Req, Object> h) { this.token = token; this.failCode = failCode; this.h = h; }
    }

    private final HttpServer server;
    private final ExecutorService pool = Executors.newCachedThreadPool();
    private final Store store;
    private final Map<String, Route> routes = new HashMap<>();
    private final Map<String, byte[]> pngs = new HashMap<>();

    private StubServer(int port, String seed) throws IOException {
        store = new Store(seed);
        table(store);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::serve);
        server.setExecutor(pool);
        server.start();
    }

    public static StubServer start(int port) {
        try {
            return new StubServer(port, System.getProperty("stub.seed", "stubs/server/seed.json"));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() { return server.getAddress().getPort(); }

    public void stop() { server.stop(0); pool.shutdownNow(); }

    public Store store() { return store; }

    public String lastSmsCode(String phone) { return store.lastSmsCode(phone); }

    public static void main(String[] args) {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println("Stub server listening on 127.0.0.1:" + s.port());
    }

    private void r(String key, Function<Req, Object> h) { routes.put(key, new Route(key.contains("/admin/"), 1, h)); }

    private void r2(String key, Function<Req, Object> h) { routes.put(key, new Route(key.contains("/admin/"), 2, h)); }

    private void table(Store s) {
        String u = "userapi/user/", a = "userapi/admin/user/", v = "find/admin/shortvideo/";
        r(u + "sendloginsms", q -> s.sendSms(q, "login"));
        r(u + "sendpaypasswordsms", q -> s.sendSms(q, "pay"));
        r2(u + "smsloginandregister", s::login);
        r(a + "loginout", s::logout);
        r(a + "getuserinfo", s::appUserInfo);
        r(a + "getappuserinfo", s::appUserInfo);
        r(a + "updateappuser", s::updateUser);
        r(a + "updatepaypassword", s::setPayPassword);
        r(a + "checkpassword", s::checkPassword);
        r(a + "checkpaypasswordsmscode", s::checkPaySms);
        r(a + "getPaycertifications", s::certOrder);
        r(a + "getIsPaycertification", s::isPaidCert);
        r(a + "getusercertificationamount", s::certAmount);
        r(a + "getUserCertificationToken", s::certToken);
        r(a + "usercertification", s::certify);
        r2(a + "usercertificationface", s::certifyFace);
        r(a + "myinfo", q -> s.myInfo(q, q.u));
        r(a + "getmyinfobyuserid", q -> s.myInfo(q, s.user(q.i("userId"))));
        r(a + "listshortvideobyuserid", q -> { int id = q.i("userId"); return s.videoList(q, x -> x.userId == id); });
        r(a + "listlikeshortvideobyuserid", q -> { int id = q.i("userId"); return s.videoList(q, x -> x.likers.contains(id)); });
        r(a + "listrewarddata", s::rewardList);
        r(a + "listfabulousdata", s::likeList);
        r(a + "listfocusdata", s::focusList);
        r2(a + "userfocus", q -> s.focus(q, true));
        r(a + "myteaminfo", s::teamInfo);
        r(a + "listmyteamdirectpush", s::teamList);
        r(a + "balancedetail", q -> s.detail(q, "balance", "frozenIntegralDetail"));
        r(a + "advertintegraldetail", q -> s.detail(q, "advert", "advertIntegralDetail"));
        r(a + "integraldetail", s::integralDetail);
        r(a + "listBjIntegral", q -> new Resp(0, "", s.seed.bjTypes));
        r("userapi/admin/message/listappmessage", s::messages);
        r("userapi/admin/message/getappmessageinfo", s::messageInfo);
        r("userapi/promotion/getappversion", q -> new Resp(0, "", s.seed.appVersion));
        r("userapi/admin/promotion/listapppromotion", s::promotions);
        r("userapi/admin/promotion/listapppromotionposter", s::posters);
        r("userapi/admin/flowpacket/listflowpacket", s::flowpackets);
        r("userapi/admin/flowpacket/exchangepacketbyintegral", s::exchange);
        r("userapi/admin/flowpacket/myflowpacket", s::myPacks);
        r("userapi/admin/flowpacket/finishflowpacketdetail", s::finishedPacks);
        r("userapi/admin/integral/myfrozenintegral", s::frozen);
        r("userapi/admin/integral/frozenintegraldetail", s::frozenDetail);
        r("userapi/admin/agent/applyagent", s::applyAgent);
        r("userapi/admin/bank/addbank", s::addBank);
        r("userapi/admin/bank/listbankcard", s::banks);
        r("userapi/admin/bank/unboundbankcard", s::unbind);
        r("userapi/admin/bank/cashouttobank", s::cashOut);
        r("userapi/admin/transfer/getssexuserintegral", q -> new Resp(0, "", Store.m("BjNum", Store.fmt(q.u.ssex))));
        r("userapi/admin/transfer/plattossex", q -> s.transfer(q, true));
        r("userapi/admin/transfer/ssextoplat", q -> s.transfer(q, false));
        r(v + "listshortvideo", q -> s.videoList(q, x -> true));
        r("find/shortvideo/listUnloadShortvideo", q -> s.videoList(q, x -> true));
        r(v + "listfocusshortvideo", q -> s.videoList(q, x -> q.u.follows.contains(x.userId)));
        r(v + "shortvideoreward", s::reward);
        r2(v + "shortvideoclickfabulous", s::like);
        r2(v + "shortvideofocus", q -> s.focus(q, false));
        r(v + "videoviewpeoplerecord", s::peopleRecord);
        r(v + "videoviewrecord", s::viewRecord);
        r(v + "shortvideoaddpackageintegral", s::addPackageIntegral);
        r(v + "getshortvideocountdown", s::countDown);
        r("shop/business/listappbusiness", s::shops);
        r("shop/business/getappbusinessinfo", q -> new Resp(0, "", s.shop(q.i("businessId"))));
        r("shop/admin/shop/getPayfacetoface", s::f2fOrder);
        r("shop/admin/order/createfacetofaceorder", s::f2fCreate);
    }

    static String md5(String text) {
        try {
            StringBuilder b = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) b.append(String.format("%02x", x & 0xff));
            return b.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static String sign(Map<String, String> f) {
        StringBuilder b = new StringBuilder();
        for (Map.Entry<String, String> e : f.entrySet())
            if (!e.getKey().equals("yzCode")) b.append(b.length() == 0 ? "" : "&").append(e.getKey()).append('=').append(e.getValue());
        return md5(b.toString()).substring(0, 20);
    }

    static Map<String, String> form(String body) throws IOException {
        Map<String, String> f = new LinkedHashMap<>();
        for (String p : body.split("&")) {
            if (p.isEmpty()) continue;
            int i = p.indexOf('=');
            f.put(URLDecoder.decode(i < 0 ? p : p.substring(0, i), "UTF-8"), i < 0 ? "" : URLDecoder.decode(p.substring(i + 1), "UTF-8"));
        }
        return f;
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            URI uri = ex.getRequestURI();
            String host = uri.getHost() != null ? uri.getHost() : String.valueOf(ex.getRequestHeaders().getFirst("Host"));
            host = host.replaceFirst(":\\d+$", "").replaceFirst("\\.app\\.example$", "");
            String path = uri.getPath();
            byte[] body = readAll(ex.getRequestBody());
            if (host.equals("picture") && path.matches("/video/\\w+\\.mp4")) {
                String id = path.substring(7, path.length() - 4);
                Store.Video v;
                synchronized (store) { v = store.videos.stream().filter(x -> x.shortVideoId.equals(id)).findFirst().orElse(null); }
                send(ex, v != null ? 200 : 404, "video/mp4", v != null ? mp4(v.w, v.h, 15000) : new byte[0]);
                return;
            }
            if (host.equals("picture") && ex.getRequestMethod().equals("GET")) {
                byte[] pic;
                synchronized (store) { pic = store.pictures.get(path); }
                send(ex, 200, pic != null ? String.valueOf(URLConnection.guessContentTypeFromName(path)) : "image/png", pic != null ? pic : png(path));
                return;
            }
            Route route = routes.get(host + path);
            boolean upload = (host + path).equals("picture/file/uploadotherpicturefile");
            if (!ex.getRequestMethod().equals("POST") || route == null && !upload) {
                send(ex, 404, "application/json;charset=utf-8", json(new Resp(1, "接口不存在", null)));
                return;
            }
            Resp resp;
            synchronized (store) {
                resp = upload ? handleUpload(ex, body) : handle(route, new String(body, StandardCharsets.UTF_8));
            }
            send(ex, 200, "application/json;charset=utf-8", json(resp));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private Resp handle(Route route, String body) throws IOException {
        Map<String, String> f = form(body);
        try {
            if (!sign(f).equals(f.get("yzCode"))) throw new Fail("签名错误");
            Req q = new Req(f);
            if (route.token && (q.u = store.byToken(q.s("token"))) == null) throw new Fail("请先登录");
            Object o = route.h.apply(q);
            return o instanceof Resp ? (Resp) o : new Resp(0, "", o);
        } catch (Fail e) {
            return new Resp(e.code != 0 ? e.code : route.failCode, e.getMessage(), null);
        }
    }

    private Resp handleUpload(HttpExchange ex, byte[] body) {
        String ct = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        int bi = ct.indexOf("boundary=");
        if (bi < 0) return new Resp(1, "请使用multipart/form-data上传", null);
        byte[] delim = ("--" + ct.substring(bi + 9).replace("\"", "").trim()).getBytes(StandardCharsets.ISO_8859_1);
        Map<String, String> f = new LinkedHashMap<>();
        byte[] file = null;
        String fileName = null;
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length + 2, next = indexOf(body, delim, start);
            if (next < 0) break;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headEnd < 0 || headEnd > next) break;
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] data = java.util.Arrays.copyOfRange(body, headEnd + 4, next - 2);
            String name = attr(head, "name");
            if (head.contains("filename=")) { file = data; fileName = attr(head, "filename"); }
            else if (name != null) f.put(name, new String(data, StandardCharsets.UTF_8));
            pos = next;
        }
        Map<String, String> signed = new LinkedHashMap<>();
        signed.put("userId", f.getOrDefault("userId", ""));
        signed.put("stamp", f.getOrDefault("stamp", ""));
        if (!sign(signed).equals(f.get("yzCode"))) return new Resp(1, "签名错误", null);
        try {
            return (Resp) store.upload(f, file, fileName);
        } catch (Fail e) {
            return new Resp(1, e.getMessage(), null);
        }
    }

    static String attr(String head, String key) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = Math.max(0, from); i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) if (a[i + j] != b[j]) continue outer;
            return i;
        }
        return -1;
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    static byte[] json(Resp r) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("status", r.status);
        m.put("msg", r.msg);
        m.put("data", r.data);
        return GSON.toJson(m).getBytes(StandardCharsets.UTF_8);
    }

    private synchronized byte[] png(String path) throws IOException {
        byte[] b = pngs.get(path);
        if (b == null) {
            BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
            int c = 0x202020 | (path.hashCode() & 0x5F5F5F);
            for (int y = 0; y < 64; y++) for (int x = 0; x < 64; x++) img.setRGB(x, y, c);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            pngs.put(path, b = out.toByteArray());
        }
        return b;
    }

    /** An MP4 holding only its header boxes (ftyp, moov with mvhd and a video track's tkhd): size and duration, no frames. */
    static byte[] mp4(int w, int h, int ms) {
        ByteBuffer mvhd = ByteBuffer.allocate(100).putInt(12, 1000).putInt(16, ms);
        ByteBuffer tkhd = ByteBuffer.allocate(84).putInt(0, 3).putInt(20, ms).putInt(76, w << 16).putInt(80, h << 16);
        byte[] trak = box("trak", box("tkhd", tkhd.array()));
        byte[] moov = box("moov", concat(box("mvhd", mvhd.array()), trak));
        return concat(box("ftyp", "isom\0\0\2\0isom".getBytes(StandardCharsets.ISO_8859_1)), moov);
    }

    static byte[] box(String type, byte[] payload) {
        return concat(ByteBuffer.allocate(8).putInt(8 + payload.length).put(type.getBytes(StandardCharsets.ISO_8859_1)).array(), payload);
    }

    static byte[] concat(byte[] a, byte[] b) {
        byte[] c = Arrays.copyOf(a, a.length + b.length);
        System.arraycopy(b, 0, c, a.length, b.length);
        return c;
    }

    static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream o = ex.getResponseBody()) { o.write(body); }
    }
}
