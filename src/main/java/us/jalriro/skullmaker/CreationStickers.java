/*
 * Maps a category name to the matching sticker slot or color of a Creation, so UI code can read
 * and write a creation by category string. getSticker and getColor throw on a category they do not
 * know, but setColor ignores one. Colors are stored as multiply-mode filter wrappers, and getColor
 * unwraps them back to an int.
 */
package us.jalriro.skullmaker;

import android.graphics.PorterDuff;

public class CreationStickers {

    /**
     * Names must match exactly, including case, and a slot that is not set returns null instead of
     * throwing.
     */
    public static Sticker getSticker(Creation creation, String category) {
        switch (category) {
            case "Skull":
                return creation.skull;
            case "Eyes":
                return creation.eyes;
            case "Nose":
                return creation.nose;
            case "Mouth":
                return creation.mouth;
            case "Lips":
                return creation.lips;
            case "Hair":
                return creation.hair;
            case "Beards":
                return creation.beard;
            case "Hats":
                return creation.hat;
            case "Shades":
                return creation.shades;
            case "Tattoos":
                return creation.tattoo;
            case "Piercings":
                return creation.piercing;
        }
        throw new IllegalArgumentException("No idea about sticker set " + category);
    }

    /**
     * MULTIPLY scales each channel of the sticker by the chosen color, so light areas take the
     * color and dark areas stay dark. For example, a red channel of 200 times a color red of 128
     * gives 200*128/255, about 100. Categories with no case here, such as "Eyes" or "Hair", change
     * nothing.
     */
    public static void setColor(Creation creation, String category, int color) {
        switch (category) {
            case "Skull":
                creation.skullColor = new PorterDuffColorFilterWrapper(color, PorterDuff.Mode.MULTIPLY);
                break;
            case "Lips":
                creation.lipsColor = new PorterDuffColorFilterWrapper(color, PorterDuff.Mode.MULTIPLY);
                break;
            case "Beards":
                creation.beardColor = new PorterDuffColorFilterWrapper(color, PorterDuff.Mode.MULTIPLY);
                break;
            case "Hats":
                creation.hatColor = new PorterDuffColorFilterWrapper(color, PorterDuff.Mode.MULTIPLY);
                break;
            case "Shades":
                creation.shadesColor = new PorterDuffColorFilterWrapper(color, PorterDuff.Mode.MULTIPLY);
                break;
            case "Tattoos":
                creation.tattooColor = new PorterDuffColorFilterWrapper(color, PorterDuff.Mode.MULTIPLY);
                break;
            case "Piercings":
                creation.piercingColor = new PorterDuffColorFilterWrapper(color, PorterDuff.Mode.MULTIPLY);
                break;
        }
    }

    /**
     * Returns null when the category has no color set yet.
     */
    public static Integer getColor(Creation creation, String category) {
        switch (category) {
            case "Skull":
                return colorOf(creation.skullColor);
            case "Lips":
                return colorOf(creation.lipsColor);
            case "Beards":
                return colorOf(creation.beardColor);
            case "Hair":
                // Hair reads hairColor as stored, with no filter to unwrap.
                return creation.hairColor;
            case "Hats":
                return colorOf(creation.hatColor);
            case "Shades":
                return colorOf(creation.shadesColor);
            case "Tattoos":
                return colorOf(creation.tattooColor);
            case "Piercings":
                return colorOf(creation.piercingColor);
        }
        throw new IllegalStateException("What");
    }

    private static Integer colorOf(PorterDuffColorFilterWrapper colorFilter) {
        return colorFilter == null ? null : colorFilter.getColor();
    }
}
