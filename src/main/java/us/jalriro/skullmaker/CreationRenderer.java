/*
 * Renders a Creation into a finished bitmap with a background, then a centered stack of sticker
 * layers, then optional text near the bottom. renderLayers decodes the skull into a mutable bitmap
 * and draws each sticker that is set in a fixed order. Each sticker is either tinted with
 * colorPaint or cut out with clearPaint, and at the end the splatter shape is punched out. Decoded
 * stickers are cached by resource id, and getInstance shares one renderer. Each draw helper sets
 * or clears the filter on the shared paint before drawing, so no filter carries over from the
 * previous layer.
 */
package us.jalriro.skullmaker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Typeface;

import java.util.HashMap;

public class CreationRenderer {
    /**
     * Made on the first getInstance call with the context passed then; later calls ignore their
     * context argument.
     */
    private static CreationRenderer instance;

    /**
     * Keyed by drawable resource id, and entries stay for as long as the renderer exists.
     */
    HashMap<Integer, Bitmap> stickerBitmaps;
    Paint colorPaint;
    /**
     * DST_OUT erases the destination wherever the drawn bitmap is opaque, so a sticker drawn with
     * this paint cuts its shape out of the layers below.
     */
    Paint clearPaint;
    Paint textPaint;
    Bitmap splatter;

    public static CreationRenderer getInstance(Context context) {
        if (instance == null) {
            instance = new CreationRenderer(context);
        }
        return instance;
    }

    public CreationRenderer(Context context) {
        Typeface font = Typeface.createFromAsset(context.getAssets(), "October Crow.ttf");

        this.stickerBitmaps = new HashMap<>();

        this.colorPaint = new Paint();
        this.colorPaint.setAntiAlias(true);

        this.clearPaint = new Paint();
        this.clearPaint.setAntiAlias(true);
        this.clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));

        this.textPaint = new Paint();
        this.textPaint.setTextAlign(Paint.Align.CENTER);
        this.textPaint.setTypeface(font);
        this.textPaint.setTextSize(context.getResources().getDimensionPixelSize(R.dimen.text_size));

        BitmapFactory.Options options = new BitmapFactory.Options();
        this.splatter = BitmapFactory.decodeResource(context.getResources(), R.drawable.splatter, options);
    }

    public Bitmap render(Context context, Creation creation) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // inMutable is needed because a Canvas cannot be created on an immutable bitmap.
        options.inMutable = true;

        Bitmap background = BitmapFactory.decodeResource(context.getResources(), R.drawable.background, options);
        Bitmap foreground = renderLayers(context, creation);

        // The output takes the background's size, and the foreground is centered inside it.
        Bitmap result = Bitmap.createBitmap(background.getWidth(), background.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);

        // Without a color filter the background is skipped, so the area behind the foreground
        // stays transparent.
        if (creation.colorFilter != null) {
            drawWithFilter(background, canvas, colorPaint, creation.colorFilter);
        }

        // As an example, a 1000x1000 canvas with an 800x600 foreground places the top-left corner
        // at (100, 200).
        drawCentered(foreground, canvas, colorPaint, null);

        if (creation.text != null) {
            // textPaint aligns to CENTER, so x is the horizontal middle, and the baseline sits
            // text_padding_bottom pixels above the bottom edge.
            canvas.drawText(creation.text, canvas.getWidth() / 2, canvas.getHeight() - context.getResources().getDimensionPixelSize(R.dimen.text_padding_bottom), textPaint);
        }

        return result;
    }

    private Bitmap renderLayers(Context context, Creation creation) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inMutable = true;

        // The decoded skull bitmap is the canvas that every later layer is drawn onto.
        Bitmap result = BitmapFactory.decodeResource(context.getResources(), creation.skull.resourceId, options);
        Canvas canvas = new Canvas(result);

        if (creation.skull != null) {
            drawCentered(result, canvas, colorPaint, creation.skullColor);
        }

        // Eyes, nose and mouth are cut out of the skull
        if (creation.eyes != null) {
            drawWithFilter(loadSticker(context, creation.eyes), canvas, clearPaint, null);
        }

        if (creation.nose != null) {
            drawWithFilter(loadSticker(context, creation.nose), canvas, clearPaint, null);
        }

        if (creation.lips != null) {
            drawWithFilter(loadSticker(context, creation.lips), canvas, colorPaint, creation.lipsColor);
        }

        // The mouth is cut after the lips are painted, so it also erases any lip pixels inside its
        // shape.
        if (creation.mouth != null) {
            drawWithFilter(loadSticker(context, creation.mouth), canvas, clearPaint, null);
        }

        if (creation.tattoo != null) {
            drawWithFilter(loadSticker(context, creation.tattoo), canvas, colorPaint, creation.tattooColor);
        }

        if (creation.beard != null) {
            drawWithFilter(loadSticker(context, creation.beard), canvas, colorPaint, creation.beardColor);
        }

        if (creation.hair != null) {
            drawWithFilter(loadSticker(context, creation.hair), canvas, colorPaint, null);
        }

        if (creation.hat != null) {
            drawWithFilter(loadSticker(context, creation.hat), canvas, colorPaint, creation.hatColor);
        }

        if (creation.shades != null) {
            // Shades are drawn centered, while the other stickers are drawn at the origin.
            drawCentered(loadSticker(context, creation.shades), canvas, colorPaint, creation.shadesColor);
        }

        if (creation.piercing != null) {
            drawWithFilter(loadSticker(context, creation.piercing), canvas, colorPaint, creation.piercingColor);
        }

        // Punch the splatter pattern out of all layers
        canvas.drawBitmap(splatter, 0, 0, clearPaint);

        return result;
    }

    /**
     * Draws at (0, 0), so a sticker lines up only when its size matches the skull's.
     */
    private void drawWithFilter(Bitmap bitmap, Canvas canvas, Paint paint, PorterDuffColorFilterWrapper colorFilter) {
        if (colorFilter != null && colorFilter.getColorFilter() != null) {
            paint.setColorFilter(colorFilter.getColorFilter());
        } else {
            paint.setColorFilter(null);
        }
        canvas.drawBitmap(bitmap, 0, 0, paint);
    }

    private void drawCentered(Bitmap bitmap, Canvas canvas, Paint paint, PorterDuffColorFilterWrapper colorFilter) {
        if (colorFilter != null && colorFilter.getColorFilter() != null) {
            paint.setColorFilter(colorFilter.getColorFilter());
        } else {
            paint.setColorFilter(null);
        }
        canvas.drawBitmap(bitmap, canvas.getWidth() / 2 - bitmap.getWidth() / 2, canvas.getHeight() / 2 - bitmap.getHeight() / 2, paint);
    }

    /**
     * The first use decodes and stores the bitmap, and later calls with the same resource id
     * return that same Bitmap object.
     */
    private Bitmap loadSticker(Context context, Sticker sticker) {
        Bitmap bitmap = this.stickerBitmaps.get(sticker.resourceId);
        if (bitmap == null) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            bitmap = BitmapFactory.decodeResource(context.getResources(), sticker.resourceId, options);
            this.stickerBitmaps.put(sticker.resourceId, bitmap);
        }
        return bitmap;
    }

    /**
     * Stores a bitmap decoded elsewhere so that loadSticker returns it instead of decoding, and it
     * replaces any entry already there.
     */
    public void cacheSticker(Sticker sticker, Bitmap bitmap) {
        this.stickerBitmaps.put(sticker.resourceId, bitmap);
    }
}
