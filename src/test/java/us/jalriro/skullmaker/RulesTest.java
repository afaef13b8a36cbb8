/*
 * Checks the rules under the screens directly, without launching any activity: category lookups,
 * which categories hold a colour, the two palette lists, white-only recolouring and sticker
 * equality. Robolectric supplies the application context through which the palette and the
 * recolouring read resources.
 */
package us.jalriro.skullmaker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;

/**
 * The rules that the editor's and the share screen's jobs rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {
    /**
     * Categories for which getColor returns a value instead of throwing.
     */
    static final String[] COLOURABLE = {"Skull", "Lips", "Hair", "Beards", "Hats", "Shades", "Tattoos", "Piercings"};

    @Test
    public void unknownCategoriesThrow() {
        Creation creation = new Creation();
        // Names must match exactly: Hat instead of Hats, and skull in lower case, both throw, and
        // the two lookups throw different exception types.
        assertThrows(IllegalStateException.class, () -> StickerCatalog.forCategory("Hat"));
        assertThrows(IllegalArgumentException.class, () -> CreationStickers.getSticker(creation, "skull"));
        assertThrows(IllegalStateException.class, () -> CreationStickers.getColor(creation, "Beard"));
        // The cut-outs have no colour to ask for.
        assertThrows(IllegalStateException.class, () -> CreationStickers.getColor(creation, "Eyes"));
    }

    @Test
    public void setColorStoresOnlyItsOwnCategory() {
        Creation creation = new Creation();
        for (String category : new String[]{"Eyes", "Nose", "Mouth", "Hair", "Unknown"}) {
            // setColor ignores cut-outs, hair and unknown names without throwing, and stores
            // nothing for them.
            CreationStickers.setColor(creation, category, Color.RED);
        }
        CreationStickers.setColor(creation, "Hats", Color.BLUE);

        for (String category : COLOURABLE) {
            // Only Hats reads back blue; every other colourable slot, hair included, stays null.
            assertEquals(category, category.equals("Hats") ? (Integer) Color.BLUE : null, CreationStickers.getColor(creation, category));
        }
    }

    @Test
    public void paletteWithoutBlackLeavesTheCachedPaletteWhole() {
        Context context = RuntimeEnvironment.getApplication();
        // Leaving black out must return a new list: the full palette still has 15 colours, with
        // black at index 2.
        ArrayList<Integer> withoutBlack = ColorPalette.getColorsWithoutBlack(context);

        assertEquals(14, withoutBlack.size());
        assertEquals(-1, withoutBlack.indexOf(Color.BLACK));
        assertEquals(15, ColorPalette.getColors(context).size());
        assertEquals(Color.BLACK, (int) ColorPalette.getColors(context).get(2));
    }

    @Test
    public void recolorReplacesOnlyWhiteAndKeepsItsAlpha() {
        Context context = RuntimeEnvironment.getApplication();
        int translucentBlue = 0x801A8CFF;

        // The replacement's alpha of 0x80 is not kept: white pixels take its RGB at full opacity,
        // and transparent pixels stay 0.
        Bitmap hair = BitmapRecolorer.recolorBitmap(context, new BitmapFactory.Options(), R.drawable.hair_1, Color.WHITE, translucentBlue);
        assertEquals(0xFF1A8CFF, hair.getPixel(30, 5));
        assertEquals(0, hair.getPixel(30, 60));

        Bitmap skull = BitmapRecolorer.recolorBitmap(context, new BitmapFactory.Options(), R.drawable.skull_1, Color.WHITE, translucentBlue);
        // A pixel that is not pure white is left as it was.
        assertEquals(0xFFE8E8E8, skull.getPixel(60, 60));
    }

    @Test
    public void stickersAreEqualByResourceIdAlone() {
        Sticker eyes = StickerCatalog.getEyes().stickers.get(0);

        // Category and the other arguments differ, yet equals and hashCode compare only
        // resourceId.
        assertEquals(eyes, new Sticker(eyes.resourceId, null, "Other", false));
        assertEquals(eyes.hashCode(), new Sticker(eyes.resourceId, null, "Other", false).hashCode());
        assertNotEquals(eyes, StickerCatalog.getEyes().stickers.get(1));
    }
}
