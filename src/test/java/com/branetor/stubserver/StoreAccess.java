package com.branetor.stubserver;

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
            Store.User u = new Store.User();
            u.userId = 5000 + store.users.size();
            u.userNickName = "粉丝" + i;
            u.follows.add(userId);
            store.users.put(u.userId, u);
        }
    }

    public static boolean follows(Store store, int userId, int otherId) {
        return store.users.get(userId).follows.contains(otherId);
    }
}
