/*
 * Wraps bitmap recoloring in an RxJava Observable, so the work runs when someone subscribes and on
 * whatever scheduler that subscriber chooses.
 */
package us.jalriro.skullmaker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import rx.Observable;

public class BitmapLoader {
    public static Observable<Bitmap> loadRecoloredBitmap(final Context context,
                                             final BitmapFactory.Options options,
                                             final int id,
                                             final int colorToReplace,
                                             final int replacementColor) {
        // defer holds back the recolorBitmap call until subscription, because Observable.just on
        // its own would recolor right away on the calling thread.
        return Observable.defer(() -> Observable.just(BitmapRecolorer.recolorBitmap(context, options, id, colorToReplace, replacementColor)));
    }
}
