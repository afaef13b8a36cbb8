/*
 * Decodes a drawable resource into a bitmap, rewrites each pixel that ColorUtils.isSameRgb matches
 * against colorToReplace using replacementColor, and returns that same bitmap.
 */
package us.jalriro.skullmaker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class BitmapRecolorer {

    public static Bitmap recolorBitmap(Context context, BitmapFactory.Options options, int resId,
                                       int colorToReplace, int replacementColor) {
        // setPixels needs a mutable bitmap; the caller's options object keeps this flag set after
        // the call returns.
        options.inMutable = true;

        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), resId, options);
        int[] allpixels = new int[bitmap.getHeight() * bitmap.getWidth()];
        bitmap.getPixels(allpixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());

        for (int i = 0; i < bitmap.getHeight() * bitmap.getWidth(); i++) {
            if (ColorUtils.isSameRgb(allpixels[i], colorToReplace)) {
                // The original pixel is passed in along with the new color, so the replacement is
                // built from both.
                allpixels[i] = ColorUtils.combineAlphaAndRgb(allpixels[i], replacementColor);
            }
        }
        bitmap.setPixels(allpixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());

        return bitmap;
    }

}
