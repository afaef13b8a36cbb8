/*
 * Groups a named list of stickers with a flag that marks whether the set can be colored.
 */
package us.jalriro.skullmaker;

import java.util.ArrayList;

public class StickerSet {
    String name;
    ArrayList<Sticker> stickers;
    boolean colorable;

    /**
     * The sticker list is kept by reference.
     */
    public StickerSet(String name, ArrayList<Sticker> stickers, boolean colorable) {
        this.name = name;
        this.stickers = stickers;
        this.colorable = colorable;
    }
}
