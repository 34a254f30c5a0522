/*
 * Keeps an in-memory imitation of the app server's state and answers its calls. The constructor
 * reads a seed JSON file with Gson; after that, users, videos, rewards, login tokens, SMS codes,
 * orders and uploaded pictures live only in this object's maps and lists and are never written
 * back. Each handler takes a Req of trimmed form fields, with r.u set to the caller where a login
 * is needed. It checks its input, changes the shared state and returns a Resp, often with a map
 * built by m(). A Fail is thrown when a check fails. Every point or balance movement goes through
 * rec(), which appends a Rec to the user's records; recs() and rows() later filter those records
 * by kind, type and time window and page them. Calls that use a token only work after login() has
 * stored it, and the certification steps only accept an order whose paid flag is already true.
 */
package com.branetor.stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/** The server's data and behaviour: users, videos, points, orders, pictures. */
public class Store {
    static final String PIC = "http://picture.app.example/";
    static final long DAY = 86400000L;
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    public static class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;
        Fail(String msg) { this(0, msg); }
        Fail(int code, String msg) { super(msg); this.code = code; }
    }

    public static class Resp {
        final int status; final String msg; final Object data;
        Resp(int status, String msg, Object data) { this.status = status; this.msg = msg; this.data = data; }
    }

    public static class Req {
        final Map<String, String> f;
        User u;
        Req(Map<String, String> f) { this.f = f; }
        String s(String k) { String v = f.get(k); return v == null ? "" : v.trim(); }
        String need(String k, String msg) { if (s(k).isEmpty()) throw new Fail(msg); return s(k); }
        int i(String k) {
            try { return Integer.parseInt(s(k)); } catch (NumberFormatException e) { throw new Fail("参数错误：" + k); }
        }
        int i(String k, int def) { return s(k).isEmpty() ? def : i(k); }
        BigDecimal money(String k) {
            try {
                BigDecimal b = new BigDecimal(s(k));
                if (b.signum() <= 0) throw new Fail("金额必须大于0");
                return b;
            } catch (NumberFormatException e) { throw new Fail("金额格式不正确"); }
        }
    }

    public static class User {
        public int userId, userLevel, inviterId;
        public String userTel, userNickName = "", userPortrait = "", userSex = "", userSign = "", userTrueName = "", userIdCard = "", payPassword = "";
        public BigDecimal userIntegral = BigDecimal.ZERO, userbalance = BigDecimal.ZERO, userAdvertIntegral = BigDecimal.ZERO, ssex = BigDecimal.ZERO;
        public boolean certified, agent, merchant;
        Map<String, BigDecimal> frozen = new LinkedHashMap<>();
        Set<Integer> follows = new LinkedHashSet<>();
        List<Video> videos = new ArrayList<>();
        List<Rec> records = new ArrayList<>();
        List<Card> cards = new ArrayList<>();
        List<Pack> packs = new ArrayList<>();
        transient Set<String> read = new HashSet<>();
        transient String viewDay = "", creditDay = "", agentApply;
        transient int viewSecs;
        transient boolean paySmsOk;
    }

    static class Video {
        String shortVideoId, shortVideoName;
        float shortVideoRewardAmount = 1;
        int width = 720, height = 1280, views, userId;
        BigDecimal rewardTotal = BigDecimal.ZERO;
        Set<Integer> likers = new LinkedHashSet<>();
    }

    static class Rec {
        String kind, type = "", note, symbol, amount;
        int daysAgo, userId;
        long time;
    }

    static class Card { int bankId; String bankNum, bankName, bankType, bankPubname, subBranch; }

    static class Pack { int level, totalDay, useDay; BigDecimal perDay; }

    public static class Order {
        public String outTradeNo, kind, payType, name, idCard, address;
        public int userId, businessId;
        public BigDecimal amount;
        public boolean paid, recorded, used;
    }

    static class Reward { int from, to; BigDecimal amount; String shortVideoId; }

    static class Seed {
        String certificationFee, minCashAmount, maxCashAmount, partnerId;
        int bankCardLimit, watchSeconds;
        JsonObject appVersion;
        List<JsonObject> bjTypes, frozenTypes, flowpackets, shops, messages, promotions;
        List<String> posters;
        List<User> users;
    }

    final Seed seed;
    final Map<Integer, User> users = new LinkedHashMap<>();
    final List<Video> videos = new ArrayList<>();
    final List<Reward> rewards = new ArrayList<>();
    final Map<String, Integer> tokens = new HashMap<>();
    final Map<String, String> sms = new HashMap<>(), lastSms = new HashMap<>();
    public final Map<String, Order> orders = new LinkedHashMap<>();
    final Map<String, byte[]> pictures = new HashMap<>();
    final SecureRandom rnd = new SecureRandom();
    int nextId = 1000, nextCard = 1, nextPic = 1;

    /**
     * Seeded records only carry daysAgo, so their times are fixed relative to startup. For
     * example, daysAgo 2 gives now − 2 × 86400000 − 3600000 ms, which is two days and one hour
     * before the store was built.
     */
    Store(String seedPath) throws IOException {
        try (Reader r = new FileReader(seedPath)) { seed = new Gson().fromJson(r, Seed.class); }
        long now = System.currentTimeMillis();
        for (User u : seed.users) {
            users.put(u.userId, u);
            nextId = Math.max(nextId, u.userId + 1);
            for (Video v : u.videos) { v.userId = u.userId; videos.add(v); }
            for (Rec c : u.records) { c.userId = u.userId; c.time = now - c.daysAgo * DAY - 3600000L; }
            for (Card c : u.cards) c.bankId = nextCard++;
        }
    }

    public synchronized String lastSmsCode(String phone) { return lastSms.get(phone); }

    public synchronized User userByTel(String tel) {
        return users.values().stream().filter(u -> tel.equals(u.userTel)).findFirst().orElse(null);
    }

    User byToken(String token) { Integer id = tokens.get(token); return id == null ? null : users.get(id); }

    User user(int id) { User u = users.get(id); if (u == null) throw new Fail("用户不存在"); return u; }

    static Map<String, Object> m(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    static Resp ok(String msg, Object data) { return new Resp(0, msg, data); }

    static String fmt(BigDecimal b) { return b.setScale(2, RoundingMode.HALF_UP).toPlainString(); }

    static String today() { return LocalDate.now().toString(); }

    static <T> List<T> page(List<T> all, Req r) {
        int n = Math.max(1, Math.min(100, r.i("pageNum", 20))), p = Math.max(1, r.i("nowPage", 1));
        int from = (int) Math.min(all.size(), (long) (p - 1) * n);
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + n)));
    }

    // ---- account ----

    Object sendSms(Req r, String purpose) {
        String tel = r.s("userTel");
        if (!tel.matches("1\\d{10}")) throw new Fail("手机号格式不正确");
        if (purpose.equals("pay") && userByTel(tel) == null) throw new Fail("该手机号未注册");
        // No text message is sent. The four-digit code is printed to standard output and also kept
        // in lastSms, so lastSmsCode() can hand it back to the caller.
        String code = String.format("%04d", rnd.nextInt(10000));
        sms.put(purpose + ":" + tel, code);
        lastSms.put(tel, code);
        System.out.println("[SMS] " + tel + " 验证码 " + code);
        return ok("验证码已发送", null);
    }

    void useSms(String key, String code) {
        if (code.isEmpty() || !code.equals(sms.get(key))) throw new Fail("验证码错误");
        sms.remove(key);
    }

    Object login(Req r) {
        String tel = r.s("userTel");
        useSms("login:" + tel, r.s("smsCode"));
        User u = userByTel(tel);
        boolean isNew = u == null;
        if (isNew) {
            u = new User();
            u.userId = nextId++;
            u.userTel = tel;
            u.userNickName = "用户" + tel.substring(7);
            u.userPortrait = PIC + "portrait/default.png";
            users.put(u.userId, u);
        }
        String token = Long.toHexString(rnd.nextLong()) + Long.toHexString(rnd.nextLong());
        tokens.put(token, u.userId);
        return new Resp(isNew ? 1 : 0, isNew ? "注册成功" : "登录成功", m("token", token, "userInfo", userInfo(u)));
    }

    Object logout(Req r) { tokens.remove(r.s("token")); return ok("退出成功", null); }

    Map<String, Object> userInfo(User u) {
        return m("userId", String.valueOf(u.userId), "userTel", u.userTel, "userTrueName", u.userTrueName, "userIdCard", u.userIdCard,
                "userNickName", u.userNickName, "userPortrait", u.userPortrait, "userSex", u.userSex, "userSign", u.userSign,
                "userIntegral", fmt(u.userIntegral), "userPayPassword", !u.payPassword.isEmpty(), "userIscertification", u.certified,
                "userIsagent", u.agent, "userIsmerchant", u.merchant);
    }

    Object appUserInfo(Req r) { return ok("", userInfo(r.u)); }

    Object updateUser(Req r) {
        User u = r.u;
        if (!r.s("userPortrait").isEmpty()) u.userPortrait = r.s("userPortrait");
        String sex = r.s("userSex");
        if (!sex.isEmpty()) {
            if (!sex.equals("1") && !sex.equals("2")) throw new Fail("性别参数错误");
            u.userSex = sex.equals("2") ? "男" : "女";
        }
        if (r.f.containsKey("userSign")) u.userSign = r.s("userSign");
        if (!r.s("userNickName").isEmpty()) {
            if (r.s("userNickName").length() > 16) throw new Fail("昵称不能超过16个字");
            u.userNickName = r.s("userNickName");
        }
        return ok("修改成功", null);
    }

    Object checkPaySms(Req r) {
        useSms("pay:" + r.u.userTel, r.s("code"));
        r.u.paySmsOk = true;
        return ok("验证成功", null);
    }

    Object setPayPassword(Req r) {
        String p = r.s("payPassword");
        if (!p.matches("\\d{6}")) throw new Fail("支付密码须为6位数字");
        if (!r.u.payPassword.isEmpty() && !r.u.paySmsOk) throw new Fail("请先验证短信验证码");
        r.u.payPassword = p;
        r.u.paySmsOk = false;
        return ok("支付密码设置成功", null);
    }

    Object checkPassword(Req r) {
        if (r.u.payPassword.isEmpty()) throw new Fail("请先设置支付密码");
        if (!r.u.payPassword.equals(r.s("payPassword"))) throw new Fail("支付密码错误");
        return ok("验证成功", null);
    }

    String role(User u) { return u.agent ? "代理商" : u.merchant ? "商家" : "普通用户"; }

    Object myInfo(Req r, User t) {
        User v = r.u;
        int zan = videos.stream().filter(x -> x.userId == t.userId).mapToInt(x -> x.likers.size()).sum();
        BigDecimal got = rewards.stream().filter(x -> x.to == t.userId).map(x -> x.amount).reduce(BigDecimal.ZERO, BigDecimal::add);
        Map<String, Object> info = m("userNickName", t.userNickName, "userRole", role(t), "userSign", t.userSign, "userPortrait", t.userPortrait,
                "rewardNum", fmt(got), "zanNum", zan, "myFoucusNum", t.follows.size(),
                "foucusMeNum", (int) users.values().stream().filter(x -> x.follows.contains(t.userId)).count(),
                "userLevel", t.userLevel, "isFoucus", v.follows.contains(t.userId),
                "userbalance", fmt(t.userbalance), "userIntegral", fmt(t.userIntegral), "userAdvertIntegral", fmt(t.userAdvertIntegral));
        return ok("", m("myInfo", info, "worksTotalNum", (int) videos.stream().filter(x -> x.userId == t.userId).count(),
                "likeTotalNum", (int) videos.stream().filter(x -> x.likers.contains(t.userId)).count()));
    }

    // ---- videos ----

    Map<String, Object> videoJson(Video x, User v) {
        User a = users.get(x.userId);
        String cover = PIC + "video/" + x.shortVideoId + ".png";
        return m("shortVideoId", x.shortVideoId, "shortVideoName", x.shortVideoName, "userId", x.userId, "userNickName", a.userNickName,
                "userPortrait", a.userPortrait, "shortVideoCover", cover, "shortvideoScreenshot", cover,
                "shortVideoFileUrl", PIC + "video/" + x.shortVideoId + ".mp4", "shortVideoWidth", x.width, "shortVideoHeight", x.height,
                "clickFabulousTotal", x.likers.size(), "rewardTotal", fmt(x.rewardTotal), "shortVideoRewardAmount", x.shortVideoRewardAmount,
                "totalNum", x.views, "isClickFabulous", v != null && x.likers.contains(v.userId),
                "isFoucs", v != null && v.follows.contains(x.userId),
                "isReward", v != null && rewards.stream().anyMatch(w -> w.from == v.userId && x.shortVideoId.equals(w.shortVideoId)));
    }

    Object videoList(Req r, Predicate<Video> p) {
        List<Video> all = videos.stream().filter(p).collect(Collectors.toList());
        return ok("", m("totalNum", all.size(), "shortVideoList",
                page(all, r).stream().map(x -> videoJson(x, r.u)).collect(Collectors.toList())));
    }

    Video video(Req r) {
        String id = r.s("shortVideoId");
        return videos.stream().filter(x -> x.shortVideoId.equals(id)).findFirst().orElseThrow(() -> new Fail("视频不存在"));
    }

    Object like(Req r) {
        Video x = video(r);
        if (x.likers.remove(r.u.userId)) return new Resp(1, "已取消点赞", null);
        x.likers.add(r.u.userId);
        return ok("点赞成功", null);
    }

    Object reward(Req r) {
        Video x = video(r);
        if (x.userId == r.u.userId) throw new Fail("不能打赏自己的作品");
        BigDecimal a = BigDecimal.valueOf(x.shortVideoRewardAmount);
        if (r.u.userIntegral.compareTo(a) < 0) throw new Fail("BJ积分不足");
        User to = users.get(x.userId);
        r.u.userIntegral = r.u.userIntegral.subtract(a);
        to.userIntegral = to.userIntegral.add(a);
        x.rewardTotal = x.rewardTotal.add(a);
        Reward w = new Reward();
        w.from = r.u.userId; w.to = to.userId; w.amount = a; w.shortVideoId = x.shortVideoId;
        rewards.add(w);
        rec(r.u, "bj", "1", "打赏作品《" + x.shortVideoName + "》", false, a);
        rec(to, "bj", "1", "作品《" + x.shortVideoName + "》获得打赏", true, a);
        return ok("打赏成功", null);
    }

    Object focus(Req r, boolean mutual) {
        User t = user(r.i("userId"));
        if (t == r.u) throw new Fail("不能关注自己");
        if (r.u.follows.remove(t.userId)) return new Resp(1, "已取消关注", null);
        r.u.follows.add(t.userId);
        return mutual && t.follows.contains(r.u.userId) ? new Resp(4, "已互相关注", null) : ok("关注成功", null);
    }

    Object focusList(Req r) {
        int type = r.i("rewardType");
        User u = r.u;
        String q = r.s("userNickName");
        List<User> all = users.values().stream().filter(x -> type == 1 ? u.follows.contains(x.userId) : x.follows.contains(u.userId))
                .filter(x -> x.userNickName.contains(q)).collect(Collectors.toList());
        return ok("", m("totalNum", all.size(), "mapList", page(all, r).stream().map(x -> person(x,
                x.follows.contains(u.userId) && u.follows.contains(x.userId) ? 1 : 2, "")).collect(Collectors.toList())));
    }

    Map<String, Object> person(User x, int focus, String amount) {
        return m("userId", x.userId, "userNickName", x.userNickName, "userPortrait", x.userPortrait, "userSign", x.userSign,
                "rewardAmount", amount, "eachOtherFocus", focus);
    }

    Object peopleSum(Req r, Map<Integer, BigDecimal> sums, boolean count) {
        List<Integer> ids = new ArrayList<>(sums.keySet());
        Collections.reverse(ids);
        return ok("", m("totalNum", ids.size(), "mapList", page(ids, r).stream().map(id -> person(users.get(id),
                !r.u.follows.contains(id) ? 0 : users.get(id).follows.contains(r.u.userId) ? 1 : 2,
                count ? sums.get(id).toPlainString() : fmt(sums.get(id)))).collect(Collectors.toList())));
    }

    Object rewardList(Req r) {
        int type = r.i("rewardType");
        Map<Integer, BigDecimal> sums = new LinkedHashMap<>();
        for (Reward w : rewards)
            if (type == 1 ? w.from == r.u.userId : w.to == r.u.userId) sums.merge(type == 1 ? w.to : w.from, w.amount, BigDecimal::add);
        return peopleSum(r, sums, false);
    }

    Object likeList(Req r) {
        int type = r.i("rewardType");
        Map<Integer, BigDecimal> sums = new LinkedHashMap<>();
        for (Video x : videos)
            for (int l : x.likers)
                if (type == 1 ? l == r.u.userId && x.userId != l : x.userId == r.u.userId && l != x.userId)
                    sums.merge(type == 1 ? x.userId : l, BigDecimal.ONE, BigDecimal::add);
        return peopleSum(r, sums, true);
    }

    // ---- watch to earn ----

    int watched(User u) {
        if (!today().equals(u.viewDay)) { u.viewDay = today(); u.viewSecs = 0; }
        return u.viewSecs;
    }

    Object countDown(Req r) { return ok("", m("countDown", seed.watchSeconds - watched(r.u))); }

    Object viewRecord(Req r) {
        int remain = Math.max(0, Math.min(seed.watchSeconds, r.i("remainTime")));
        r.u.viewSecs = Math.max(watched(r.u), seed.watchSeconds - remain);
        return ok("", null);
    }

    Object peopleRecord(Req r) { video(r).views++; return ok("", null); }

    Object addPackageIntegral(Req r) {
        User u = r.u;
        if (watched(u) < seed.watchSeconds) throw new Fail("今日观看任务尚未完成");
        if (today().equals(u.creditDay)) throw new Fail("今日能量包收益已领取");
        List<Pack> active = u.packs.stream().filter(p -> p.useDay < p.totalDay).collect(Collectors.toList());
        if (active.isEmpty()) throw new Fail("您还没有能量包，请先兑换");
        BigDecimal sum = BigDecimal.ZERO;
        for (Pack p : active) {
            p.useDay++;
            sum = sum.add(p.perDay);
            rec(u, "pack", "", p.level + "级能量包第" + p.useDay + "天收益", true, p.perDay);
        }
        u.creditDay = today();
        u.userIntegral = u.userIntegral.add(sum);
        rec(u, "bj", "3", "能量包收益", true, sum);
        return ok("BJ积分已到账", m("bJNum", fmt(sum)));
    }

    // ---- energy packs ----

    Object flowpackets(Req r) { return ok("", m("flowpacketList", seed.flowpackets)); }

    Object exchange(Req r) {
        int id = r.i("flowpacketId");
        JsonObject fp = seed.flowpackets.stream().filter(x -> x.get("flowpacketId").getAsInt() == id).findFirst()
                .orElseThrow(() -> new Fail("能量包不存在"));
        BigDecimal need = fp.get("flowpacketExchangeNeedintegral").getAsBigDecimal();
        if (r.u.userIntegral.compareTo(need) < 0) throw new Fail("BJ积分不足");
        r.u.userIntegral = r.u.userIntegral.subtract(need);
        Pack p = new Pack();
        p.level = fp.get("flowpacketLevel").getAsInt();
        p.totalDay = fp.get("flowpacketUsedays").getAsInt();
        p.perDay = fp.get("flowpacketPerdaynum").getAsBigDecimal();
        r.u.packs.add(p);
        rec(r.u, "bj", "2", "兑换" + p.level + "级能量包", false, need);
        return ok("兑换成功", null);
    }

    Object myPacks(Req r) {
        User u = r.u;
        BigDecimal total = u.records.stream().filter(c -> c.kind.equals("pack")).map(c -> new BigDecimal(c.amount)).reduce(BigDecimal.ZERO, BigDecimal::add);
        return ok("", m("totalFlowPacketIntegral", fmt(total), "shortVideoCountDown", seed.watchSeconds, "nowDayViewNum", watched(u),
                "flowPacketList", u.packs.stream().filter(p -> p.useDay < p.totalDay).map(p -> m("flowPacketLevel", p.level,
                        "packageRecordTotalDay", p.totalDay, "packageRecordUseDay", p.useDay)).collect(Collectors.toList())));
    }

    // ---- records ----

    void rec(User u, String kind, String type, String note, boolean in, BigDecimal amount) {
        Rec c = new Rec();
        c.kind = kind; c.type = type; c.note = note; c.symbol = in ? "+" : "-"; c.amount = fmt(amount);
        c.userId = u.userId; c.time = System.currentTimeMillis();
        u.records.add(c);
    }

    static LocalDate date(String s) {
        try { return LocalDate.parse(s); } catch (DateTimeParseException e) { throw new Fail("日期格式不正确"); }
    }

    List<Rec> recs(Req r, String kind, int timeType, String type) {
        long now = System.currentTimeMillis();
        int[] days = {0, 7, 30, 90, 365};
        LocalDate a = r.s("startTime").isEmpty() ? null : date(r.s("startTime")), b = r.s("endTime").isEmpty() ? null : date(r.s("endTime"));
        List<Rec> out = new ArrayList<>();
        for (Rec c : r.u.records) {
            if (!c.kind.equals(kind) || (!type.isEmpty() && !type.equals("0") && !type.equals(c.type))) continue;
            if (timeType >= 1 && timeType <= 4 && c.time < now - days[timeType] * DAY) continue;
            LocalDate d = Instant.ofEpochMilli(c.time).atZone(ZoneId.systemDefault()).toLocalDate();
            if (timeType == 5 && (a != null && d.isBefore(a) || b != null && d.isAfter(b))) continue;
            out.add(c);
        }
        out.sort((x, y) -> Long.compare(y.time, x.time));
        return out;
    }

    static List<Object> rows(List<Rec> list, Req r) {
        return page(list, r).stream().map(c -> (Object) m("recordTime", TIME.format(Instant.ofEpochMilli(c.time).atZone(ZoneId.systemDefault())),
                "recordNote", c.note, "recordSymbol", c.symbol, "recordAmount", c.amount)).collect(Collectors.toList());
    }

    Object detail(Req r, String kind, String key) {
        List<Rec> l = recs(r, kind, r.i("timeType", 0), "");
        return ok("", m("totalNum", l.size(), key, rows(l, r)));
    }

    Object integralDetail(Req r) {
        List<Rec> l = recs(r, "bj", r.i("timeType", 0), r.s("integralType"));
        BigDecimal in = BigDecimal.ZERO, out = BigDecimal.ZERO;
        for (Rec c : l) if (c.symbol.equals("+")) in = in.add(new BigDecimal(c.amount)); else out = out.add(new BigDecimal(c.amount));
        return ok("", m("totalNum", l.size(), "integralDetail", rows(l, r), "IncomeAmount", fmt(in), "expenditureAmount", fmt(out)));
    }

    Object finishedPacks(Req r) {
        List<Rec> l = recs(r, "pack", 5, "");
        return ok("", m("totalNum", l.size(), "integralRecordList", rows(l, r)));
    }

    Object frozen(Req r) {
        BigDecimal total = BigDecimal.ZERO;
        List<Object> info = new ArrayList<>();
        for (JsonObject t : seed.frozenTypes) {
            BigDecimal n = r.u.frozen.getOrDefault(t.get("type").getAsString(), BigDecimal.ZERO);
            total = total.add(n);
            info.add(m("type", t.get("type").getAsInt(), "name", t.get("name").getAsString(), "subname", t.get("subname").getAsString(),
                    "releaseRatio", t.get("releaseRatio").getAsString(), "integralNum", fmt(n)));
        }
        return ok("", m("totalIntegralNum", fmt(total), "integralInfo", info));
    }

    Object frozenDetail(Req r) {
        List<Rec> l = recs(r, "frozen", 0, String.valueOf(r.i("type")));
        return ok("", m("totalNum", l.size(), "frozenIntegralDetail", rows(l, r)));
    }

    // ---- transfer, bank, cash ----

    Object transfer(Req r, boolean toSsex) {
        BigDecimal a = r.money("amount");
        User u = r.u;
        if ((toSsex ? u.userIntegral : u.ssex).compareTo(a) < 0) throw new Fail("可划转数量不足");
        u.userIntegral = toSsex ? u.userIntegral.subtract(a) : u.userIntegral.add(a);
        u.ssex = toSsex ? u.ssex.add(a) : u.ssex.subtract(a);
        rec(u, "bj", "4", toSsex ? "划转至SSEX" : "从SSEX划入", !toSsex, a);
        return ok("划转成功", null);
    }

    Object addBank(Req r) {
        User u = r.u;
        if (u.cards.size() >= seed.bankCardLimit) throw new Fail("最多绑定" + seed.bankCardLimit + "张银行卡");
        String num = r.need("bankNum", "请输入银行卡号").replace(" ", "");
        if (!num.matches("\\d{12,19}")) throw new Fail("银行卡号格式不正确");
        if (u.cards.stream().anyMatch(c -> c.bankNum.equals(num))) throw new Fail("该银行卡已绑定");
        String type = r.need("bankType", "请选择账户类型");
        if (type.equals("1") && r.s("bankPubname").isEmpty()) throw new Fail("请输入对公账户名称");
        Card c = new Card();
        c.bankId = nextCard++; c.bankNum = num; c.bankName = r.need("bankName", "请输入开户银行"); c.bankType = type;
        c.bankPubname = r.s("bankPubname"); c.subBranch = r.s("subBranch");
        u.cards.add(c);
        return ok("添加成功", null);
    }

    Object banks(Req r) {
        return ok("", m("bankList", r.u.cards.stream().map(c -> m("bankId", c.bankId, "bankNum", c.bankNum, "bankName", c.bankName))
                        .collect(Collectors.toList()), "IsAllowToAdd", r.u.cards.size() < seed.bankCardLimit,
                "minCashAmount", seed.minCashAmount, "maxCashAmount", seed.maxCashAmount));
    }

    Card card(Req r) {
        int id = r.i("bankId");
        return r.u.cards.stream().filter(c -> c.bankId == id).findFirst().orElseThrow(() -> new Fail("银行卡不存在"));
    }

    Object unbind(Req r) { r.u.cards.remove(card(r)); return ok("解绑成功", null); }

    Object cashOut(Req r) {
        Card c = card(r);
        BigDecimal a = r.money("cashoutAmount");
        if (a.compareTo(new BigDecimal(seed.minCashAmount)) < 0 || a.compareTo(new BigDecimal(seed.maxCashAmount)) > 0)
            throw new Fail("提现金额须在" + seed.minCashAmount + "至" + seed.maxCashAmount + "之间");
        if (r.u.userbalance.compareTo(a) < 0) throw new Fail("余额不足");
        r.u.userbalance = r.u.userbalance.subtract(a);
        rec(r.u, "balance", "", "提现到" + c.bankName + "(尾号" + c.bankNum.substring(c.bankNum.length() - 4) + ")", false, a);
        return ok("提现申请已提交", null);
    }

    // ---- orders, certification ----

    Map<String, Object> payData(Order o, String subject) {
        String nonce = Long.toHexString(rnd.nextLong());
        String ts = String.valueOf(System.currentTimeMillis() / 1000);
        // The payment fields imitate the parameters for WeChat app payments but are not issued by
        // WeChat. appid is a fixed placeholder and prepayid is just "wx" plus the trade number.
        // The sign is an upper-case MD5 of only the trade number, nonce and timestamp, whereas
        // WeChat computes its signature over the parameters with the merchant key.
        return m("outTradeNo", o.outTradeNo,
                "orderInfo", "out_trade_no=" + o.outTradeNo + "&total_amount=" + fmt(o.amount) + "&subject=" + subject,
                "appid", "YOUR_WECHAT_APP_ID", "partnerid", seed.partnerId, "prepayid", "wx" + o.outTradeNo, "packageValue", "Sign=WXPay",
                "noncestr", nonce, "timestamp", ts, "sign", StubServer.md5(o.outTradeNo + nonce + ts).toUpperCase());
    }

    Order newOrder(User u, String kind, BigDecimal amount, String payType) {
        Order o = new Order();
        // The trade number is the prefix, the current milliseconds and four random digits. Two
        // orders created in the same millisecond could therefore get the same number, and the
        // later one would replace the earlier one in orders.
        o.outTradeNo = (kind.equals("cert") ? "RZ" : "DM") + System.currentTimeMillis() + String.format("%04d", rnd.nextInt(10000));
        o.kind = kind; o.userId = u.userId; o.amount = amount; o.payType = payType;
        orders.put(o.outTradeNo, o);
        return o;
    }

    Order order(Req r, String kind) {
        Order o = orders.get(r.s("outTradeNo"));
        if (o == null || o.userId != r.u.userId || !o.kind.equals(kind)) throw new Fail("订单不存在");
        return o;
    }

    Object certOrder(Req r) {
        if (r.u.certified) throw new Fail("您已完成实名认证");
        String name = r.need("userTrueName", "请输入真实姓名"), card = r.need("userIdCard", "请输入身份证号").toUpperCase();
        if (!card.matches("\\d{17}[0-9X]")) throw new Fail("身份证号格式不正确");
        Order o = newOrder(r.u, "cert", new BigDecimal(seed.certificationFee), r.s("payType").isEmpty() ? "1" : r.s("payType"));
        o.name = name; o.idCard = card; o.address = r.s("userAddress");
        return ok("", payData(o, "实名认证费用"));
    }

    Order paidCert(User u) {
        return orders.values().stream().filter(o -> o.userId == u.userId && o.kind.equals("cert") && o.paid && !o.used)
                .reduce((a, b) -> b).orElse(null);
    }

    Object isPaidCert(Req r) {
        Order o = paidCert(r.u);
        if (o == null) throw new Fail("未支付认证费用");
        return ok("", payData(o, "实名认证费用"));
    }

    Object certAmount(Req r) {
        return ok("", m("UserCertificationAmount", seed.certificationFee, "needPay", !r.u.certified && paidCert(r.u) == null));
    }

    Object certToken(Req r) {
        Order o = paidOrder(r);
        return ok("", m("verifyToken", StubServer.md5(o.outTradeNo + rnd.nextLong())));
    }

    void certify(User u, Order o) {
        o.used = true;
        u.certified = true; u.userTrueName = o.name; u.userIdCard = o.idCard;
    }

    Order paidOrder(Req r) {
        Order o = order(r, "cert");
        if (o.used) throw new Fail("该订单已完成认证");
        if (!o.paid) throw new Fail("订单未支付");
        return o;
    }

    Object certify(Req r) {
        Order o = paidOrder(r);
        certify(r.u, o);
        return ok("认证成功", null);
    }

    /**
     * The face check passes or fails only on the resultStatus field sent in the request; no
     * verification service is called here.
     */
    Object certifyFace(Req r) {
        Order o = paidOrder(r);
        if (!"1".equals(r.s("resultStatus"))) return new Resp(1, "认证失败", null);
        certify(r.u, o);
        return ok("认证成功", null);
    }

    Object applyAgent(Req r) {
        int t = r.i("agentType");
        if (t < 1 || t > 3) throw new Fail("申请类型错误");
        if (r.u.agentApply != null) throw new Fail("您已提交过申请，请等待审核");
        r.u.agentApply = t + ":" + r.s("agentAddress");
        return ok("申请已提交，请等待审核", null);
    }

    // ---- shops ----

    JsonObject shop(int id) {
        return seed.shops.stream().filter(s -> s.get("businessId").getAsInt() == id).findFirst().orElseThrow(() -> new Fail("商家不存在"));
    }

    Object shops(Req r) {
        String q = r.s("businessName");
        List<JsonObject> all = seed.shops.stream().filter(s -> s.get("businessName").getAsString().contains(q)).collect(Collectors.toList());
        return ok("", m("totalNum", all.size(), "businessList", page(all, r)));
    }

    Object f2fOrder(Req r) {
        JsonObject s = shop(r.i("businessId"));
        String pt = r.need("payType", "请选择支付方式");
        Order o = newOrder(r.u, "f2f", r.money("totalPrice"), pt);
        o.businessId = s.get("businessId").getAsInt();
        return ok("", payData(o, s.get("businessName").getAsString()));
    }

    Object f2fCreate(Req r) {
        Order o = order(r, "f2f");
        if (o.recorded) throw new Fail("订单已存在");
        o.recorded = true;
        return ok("订单已提交", null);
    }

    // ---- messages, team, promotion, pictures ----

    Map<String, Object> message(JsonObject j, User u) {
        String id = j.get("messageId").getAsString();
        return m("messageId", id, "messageTitle", j.get("messageTitle").getAsString(), "messageInfo", j.get("messageInfo").getAsString(),
                "isread", u.read.contains(id));
    }

    Object messages(Req r) {
        return ok("", m("messageList", page(seed.messages, r).stream().map(j -> message(j, r.u)).collect(Collectors.toList())));
    }

    Object messageInfo(Req r) {
        String id = r.s("messageId");
        JsonObject j = seed.messages.stream().filter(x -> x.get("messageId").getAsString().equals(id)).findFirst()
                .orElseThrow(() -> new Fail("消息不存在"));
        r.u.read.add(id);
        return ok("", message(j, r.u));
    }

    List<User> team(User u) {
        return users.values().stream().filter(x -> x.inviterId == u.userId).collect(Collectors.toList());
    }

    int teamSize(User u) { return team(u).stream().mapToInt(x -> 1 + teamSize(x)).sum(); }

    Object teamInfo(Req r) {
        return ok("", m("userPortrait", r.u.userPortrait, "userRole", role(r.u), "directPushNum", team(r.u).size(), "totalPeopleNum", teamSize(r.u)));
    }

    Object teamList(Req r) {
        List<User> t = team(r.u);
        return ok("", m("totalNum", t.size(), "myTeamDirectPushList", page(t, r).stream().map(x -> m("userNickName", x.userNickName,
                "userPortrait", x.userPortrait, "userTel", x.userTel.substring(0, 3) + "****" + x.userTel.substring(7))).collect(Collectors.toList())));
    }

    String registerUrl(User u) { return "http://userapi.app.example/h5/register?inviteCode=" + u.userId; }

    Object promotions(Req r) {
        return ok("", m("totalNum", seed.promotions.size(), "hRegisterUrl", registerUrl(r.u), "promotionList", page(seed.promotions, r)));
    }

    Object posters(Req r) { return ok("", m("promotionList", seed.posters, "hRegisterUrl", registerUrl(r.u))); }

    /**
     * Uploaded bytes stay in the pictures map under "/upload/<userId>_<n><ext>". The returned URL
     * points at PIC plus that path, and nothing is written to disk. For example, user 1001's first
     * upload of "a.jpg" gets the key "/upload/1001_1.jpg".
     */
    Resp upload(Map<String, String> f, byte[] file, String fileName) {
        Req r = new Req(f);
        User u = user(r.i("userId"));
        if (file == null || file.length == 0) throw new Fail("请选择图片");
        String ext = fileName != null && fileName.matches(".*\\.(png|jpg|jpeg|gif|webp)$") ? fileName.substring(fileName.lastIndexOf('.')) : ".png";
        String path = "upload/" + u.userId + "_" + (nextPic++) + ext;
        pictures.put("/" + path, file);
        return ok("上传成功", m("pictureUrl", PIC + path));
    }
}
