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
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

public class StubServer {
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();

    static final class Route {
        final boolean needsToken; final int failCode; final Function<Req, Object> handler;
        Route(boolean needsToken, int failCode, Function<Req, Object> handler) { this.needsToken = needsToken; this.failCode = failCode; this.handler = handler; }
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

    private void route(String key, Function<Req, Object> handler) { routes.put(key, new Route(key.contains("/admin/"), 1, handler)); }

    private void routeWithFailCode2(String key, Function<Req, Object> handler) { routes.put(key, new Route(key.contains("/admin/"), 2, handler)); }

    private void table(Store s) {
        String u = "userapi/user/", a = "userapi/admin/user/", v = "find/admin/shortvideo/";
        route(u + "sendloginsms", q -> s.sendSms(q, "login"));
        route(u + "sendpaypasswordsms", q -> s.sendSms(q, "pay"));
        routeWithFailCode2(u + "smsloginandregister", s::login);
        route(a + "loginout", s::logout);
        route(a + "getuserinfo", s::appUserInfo);
        route(a + "getappuserinfo", s::appUserInfo);
        route(a + "updateappuser", s::updateUser);
        route(a + "updatepaypassword", s::setPayPassword);
        route(a + "checkpassword", s::checkPassword);
        route(a + "checkpaypasswordsmscode", s::checkPaySms);
        route(a + "getPaycertifications", s::certOrder);
        route(a + "getIsPaycertification", s::isPaidCert);
        route(a + "getusercertificationamount", s::certAmount);
        route(a + "getUserCertificationToken", s::certToken);
        route(a + "usercertification", s::certify);
        routeWithFailCode2(a + "usercertificationface", s::certifyFace);
        route(a + "myinfo", q -> s.myInfo(q, q.u));
        route(a + "getmyinfobyuserid", q -> s.myInfo(q, s.user(q.i("userId"))));
        route(a + "listshortvideobyuserid", q -> { int id = q.i("userId"); return s.videoList(q, x -> x.userId == id); });
        route(a + "listlikeshortvideobyuserid", q -> { int id = q.i("userId"); return s.videoList(q, x -> x.likers.contains(id)); });
        route(a + "listrewarddata", s::rewardList);
        route(a + "listfabulousdata", s::likeList);
        route(a + "listfocusdata", s::focusList);
        routeWithFailCode2(a + "userfocus", q -> s.focus(q, true));
        route(a + "myteaminfo", s::teamInfo);
        route(a + "listmyteamdirectpush", s::teamList);
        route(a + "balancedetail", q -> s.detail(q, "balance", "frozenIntegralDetail"));
        route(a + "advertintegraldetail", q -> s.detail(q, "advert", "advertIntegralDetail"));
        route(a + "integraldetail", s::integralDetail);
        route(a + "listBjIntegral", q -> new Resp(0, "", s.seed.bjTypes));
        route("userapi/admin/message/listappmessage", s::messages);
        route("userapi/admin/message/getappmessageinfo", s::messageInfo);
        route("userapi/promotion/getappversion", q -> new Resp(0, "", s.seed.appVersion));
        route("userapi/admin/promotion/listapppromotion", s::promotions);
        route("userapi/admin/promotion/listapppromotionposter", s::posters);
        route("userapi/admin/flowpacket/listflowpacket", s::flowpackets);
        route("userapi/admin/flowpacket/exchangepacketbyintegral", s::exchange);
        route("userapi/admin/flowpacket/myflowpacket", s::myPacks);
        route("userapi/admin/flowpacket/finishflowpacketdetail", s::finishedPacks);
        route("userapi/admin/integral/myfrozenintegral", s::frozen);
        route("userapi/admin/integral/frozenintegraldetail", s::frozenDetail);
        route("userapi/admin/agent/applyagent", s::applyAgent);
        route("userapi/admin/bank/addbank", s::addBank);
        route("userapi/admin/bank/listbankcard", s::banks);
        route("userapi/admin/bank/unboundbankcard", s::unbind);
        route("userapi/admin/bank/cashouttobank", s::cashOut);
        route("userapi/admin/transfer/getssexuserintegral", q -> new Resp(0, "", Store.m("BjNum", Store.fmt(q.u.ssex))));
        route("userapi/admin/transfer/plattossex", q -> s.transfer(q, true));
        route("userapi/admin/transfer/ssextoplat", q -> s.transfer(q, false));
        route(v + "listshortvideo", q -> s.videoList(q, x -> true));
        route("find/shortvideo/listUnloadShortvideo", q -> s.videoList(q, x -> true));
        route(v + "listfocusshortvideo", q -> s.videoList(q, x -> q.u.follows.contains(x.userId)));
        route(v + "shortvideoreward", s::reward);
        routeWithFailCode2(v + "shortvideoclickfabulous", s::like);
        routeWithFailCode2(v + "shortvideofocus", q -> s.focus(q, false));
        route(v + "videoviewpeoplerecord", s::peopleRecord);
        route(v + "videoviewrecord", s::viewRecord);
        route(v + "shortvideoaddpackageintegral", s::addPackageIntegral);
        route(v + "getshortvideocountdown", s::countDown);
        route("shop/business/listappbusiness", s::shops);
        route("shop/business/getappbusinessinfo", q -> new Resp(0, "", s.shop(q.i("businessId"))));
        route("shop/admin/shop/getPayfacetoface", s::f2fOrder);
        route("shop/admin/order/createfacetofaceorder", s::f2fCreate);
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
                send(ex, v != null ? 200 : 404, "video/mp4", v != null ? mp4(v.width, v.height, 15000) : new byte[0]);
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
            if (route.needsToken && (q.u = store.byToken(q.s("token"))) == null) throw new Fail("请先登录");
            Object o = route.handler.apply(q);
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
            byte[] data = Arrays.copyOfRange(body, headEnd + 4, next - 2);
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
            return store.upload(f, file, fileName);
        } catch (Fail e) {
            return new Resp(1, e.getMessage(), null);
        }
    }

    static String attr(String head, String key) {
        Matcher m = Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(head);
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
