package com.branetor.stubserver;

import java.math.BigDecimal;

/** Test access to the store's package-private parts (call inside synchronized (store)). */
public class StoreAccess {

    public static void addVideos(Store store, int userId, int count) {
        for (int i = 0; i < count; i++) {
            Store.Video v = new Store.Video();
            v.shortVideoId = userId + "9" + i;
            v.shortVideoName = "作品" + i;
            v.userId = userId;
            store.videos.add(v);
        }
    }

    public static void addFans(Store store, int userId, int count) {
        for (int i = 0; i < count; i++) {
            person(store, "粉丝" + i).follows.add(userId);
        }
    }

    /** count new users who each rewarded userId once. */
    public static void addRewarders(Store store, int userId, int count) {
        for (int i = 0; i < count; i++) {
            Store.Reward w = new Store.Reward();
            w.from = person(store, "打赏" + i).userId;
            w.to = userId;
            w.amount = BigDecimal.ONE;
            store.rewards.add(w);
        }
    }

    /** count new users who each liked the first video of userId. */
    public static void addLikers(Store store, int userId, int count) {
        Store.Video video = store.videos.stream().filter(v -> v.userId == userId).findFirst().get();
        for (int i = 0; i < count; i++) {
            video.likers.add(person(store, "点赞" + i).userId);
        }
    }

    /** count records of a kind ("frozen", "pack") and type for the user, dated now. */
    public static void addRecords(Store store, Store.User u, String kind, String type, int count) {
        for (int i = 0; i < count; i++) {
            store.rec(u, kind, type, "记录" + i, true, BigDecimal.ONE);
        }
    }

    public static void setWatchSeconds(Store store, int seconds) {
        store.seed.watchSeconds = seconds;
    }

    public static boolean follows(Store store, int userId, int otherId) {
        return store.users.get(userId).follows.contains(otherId);
    }

    private static Store.User person(Store store, String name) {
        Store.User u = new Store.User();
        u.userId = 5000 + store.users.size();
        u.userNickName = name;
        store.users.put(u.userId, u);
        return u;
    }
}
