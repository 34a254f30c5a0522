package com.branetor.vodplayerview.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * A short toast from the application context, so it outlives the calling screen.
 */
public class FixedToastUtils {

    public static void show(Context context, String message) {
        Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_SHORT).show();
    }
}
