/*
 * Builds a share image as a mutable ARGB_8888 copy of a background. It puts a QR code in the
 * bottom-right corner over a plate and can add a caption under the code. The caller keeps its own
 * background bitmap.
 */
package com.branetor.BraneTor.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;

/**
 * 分享图片合成
 */
public class BitmapUtils {

    /**
     * Draws qrBitmap at the bottom right of a copy of background, on a plate made of the logoRes image, with
     * text (if any) under it. A missing QR code leaves the copy plain.
     */
    public static Bitmap mergeBitmap(Context context, Bitmap background, Bitmap qrBitmap, String text, int logoRes) {
        Bitmap result = background.copy(Bitmap.Config.ARGB_8888, true);
        if (qrBitmap == null) {
            return result;
        }
        Canvas canvas = new Canvas(result);
        int qr = qrBitmap.getWidth();
        // Margin and text height scale with the QR width. For example, a 200 px QR gives a margin
        // of 20 and, when text is non-empty, a text height of 25. The QR's right edge then sits 40
        // px from the image's right edge.
        int margin = Math.max(qr / 10, 1);
        int textSize = TextUtils.isEmpty(text) ? 0 : Math.max(qr / 8, 1);
        int left = result.getWidth() - qr - 2 * margin;
        int top = result.getHeight() - qr - 2 * margin - textSize;
        // The plate reaches one margin beyond the QR on every side and runs down over the text
        // band. It ends one margin short of the image's right and bottom edges.
        Rect plate = new Rect(left - margin, top - margin, left + qr + margin, top + qr + margin + textSize);
        Bitmap logo = BitmapFactory.decodeResource(context.getResources(), logoRes);
        if (logo != null) {
            // A null source rect stretches the whole logo to fill the plate.
            canvas.drawBitmap(logo, null, plate, null);
        } else {
            Paint white = new Paint();
            white.setColor(Color.WHITE);
            canvas.drawRect(plate, white);
        }
        canvas.drawBitmap(qrBitmap, left, top, null);
        if (textSize > 0) {
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(Color.BLACK);
            paint.setTextSize(textSize);
            paint.setTextAlign(Paint.Align.CENTER);
            // The baseline is textSize below the QR's bottom, and the text is centred on the QR's
            // middle.
            canvas.drawText(text, left + qr / 2f, top + qr + textSize, paint);
        }
        return result;
    }
}
