// Stand-in for com.mt.mtloadingmanager (not served here): the app only declares a field of this type.
package com.mt.mtloadingmanager;

public class LoadingManager {
}
