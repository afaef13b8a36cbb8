package us.jalriro.skullmaker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import b.c.d;
import b.d_2;

public class BitmapLoader {
    /**
     * The recolor runs only when the lambda is invoked, not when this method is called.
     */
    public static d_2<Bitmap> loadScaledBitmap(final Context context,
                                             final BitmapFactory.Options options,
                                             final int id,
                                             final int width,
                                             final int height) {
        return d_2.a((d) () -> d_2.a(BitmapRecolorer.recolorBitmap(context, options, id, width, height)));
    }
}
