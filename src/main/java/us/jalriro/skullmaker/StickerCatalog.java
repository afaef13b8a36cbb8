/*
 * Holds the sticker catalog as eleven lazily built StickerSet objects, one per category, each
 * filled with a fixed list of drawable resource ids. Callers either ask a getter directly or pass
 * a category name to forCategory, which dispatches to the matching getter. Each getter builds its
 * list and set on its first call, stores the set in a static field, and returns that stored object
 * on later calls for as long as the field stays non-null. The name forCategory matches on is the
 * same string written into each set and into each of its stickers.
 */
package us.jalriro.skullmaker;

import java.util.ArrayList;

/**
 * All members are static, so the catalog lives in these class-level fields rather than in any
 * instance.
 */
public class StickerCatalog {
    /**
     * Cached sets, one per category, each null until its getter first runs. They are
     * package-private, so code in this package can read one directly and see null before the
     * getter has run, or set one back to null to make the next getter call build a fresh set.
     */
    static StickerSet skulls;
    static StickerSet eyes;
    static StickerSet noses;
    static StickerSet mouths;
    static StickerSet lips;
    static StickerSet hair;
    static StickerSet beards;
    static StickerSet hats;
    static StickerSet shades;
    static StickerSet tattoos;
    static StickerSet piercings;

    /**
     * Matches by exact, case-sensitive string, so "Nose" works but "Noses" or "nose" does not. The
     * labels mix singular forms ("Skull", "Nose", "Mouth", "Hair") with plural ones ("Eyes",
     * "Beards", "Hats"), each copied from the name its getter passes to the set. For example, the
     * first forCategory("Hats") builds nine stickers inside getHats, and a second call returns
     * that same set. A null category makes the String switch throw NullPointerException before any
     * case is tried.
     */
    public static StickerSet forCategory(String category)
    {
        switch(category) {
            case "Skull":
                return getSkulls();
            case "Eyes":
                return getEyes();
            case "Nose":
                return getNoses();
            case "Mouth":
                return getMouths();
            case "Lips":
                return getLips();
            case "Hair":
                return getHair();
            case "Beards":
                return getBeards();
            case "Hats":
                return getHats();
            case "Shades":
                return getShades();
            case "Tattoos":
                return getTattoos();
            case "Piercings":
                return getPiercings();
            // Any name outside these eleven labels ends here. For example, forCategory("Tattoo")
            // throws because only "Tattoos" is listed, so adding a category needs both a getter
            // and a case whose label matches the getter's set name.
            default:
                throw new IllegalStateException("Wat");
        }
    }

    /**
     * Builds the 13 skull stickers. Each sticker's cutout flag is the opposite of its set's
     * colorable flag. That inversion holds in every getter here: eyes, nose and mouth use true on
     * stickers and false on the set, and every other category uses false and true. Keep the pair together when
     * adding a category.
     */
    public static StickerSet getSkulls()
    {
        // The first call fills the list and stores the set. Every later call skips straight to the
        // return below with the stored object, so callers share the same Sticker instances.
        if (skulls == null) {
            ArrayList<Sticker> list = new ArrayList<>();

            // The second argument is null here. Only noses and piercings pass a separate _display
            // drawable in that slot.
            list.add(new Sticker(R.drawable.skull_1, null, "Skull", false));
            list.add(new Sticker(R.drawable.skull_2, null, "Skull", false));
            list.add(new Sticker(R.drawable.skull_3, null, "Skull", false));
            list.add(new Sticker(R.drawable.skull_4, null, "Skull", false));
            list.add(new Sticker(R.drawable.skull_5, null, "Skull", false));
            list.add(new Sticker(R.drawable.skull_6, null, "Skull", false));
            list.add(new Sticker(R.drawable.skull_7, null, "Skull", false));
            list.add(new Sticker(R.drawable.skull_8, null, "Skull", false));
            list.add(new Sticker(R.drawable.skull_9, null, "Skull", false));
            list.add(new Sticker(R.drawable.skull_10, null, "Skull", false));
            list.add(new Sticker(R.drawable.skull_11, null, "Skull", false));
            list.add(new Sticker(R.drawable.skull_12, null, "Skull", false));
            list.add(new Sticker(R.drawable.skull_13, null, "Skull", false));

            // The list is handed to the set, and this class keeps no other reference to it. The
            // name argument repeats the sticker category, so forCategory on the set's name leads
            // back here.
            skulls = new StickerSet("Skull", list, true);
        }
        return skulls;
    }

    /**
     * Builds 14 eye stickers with no display drawable. List index i holds eyes_(i+1), so index 0
     * is eyes_1 and index 13 is eyes_14.
     */
    public static StickerSet getEyes() {
        if (eyes == null) {
            ArrayList<Sticker> list = new ArrayList<>();

            list.add(new Sticker(R.drawable.eyes_1, null, "Eyes", true));
            list.add(new Sticker(R.drawable.eyes_2, null, "Eyes", true));
            list.add(new Sticker(R.drawable.eyes_3, null, "Eyes", true));
            list.add(new Sticker(R.drawable.eyes_4, null, "Eyes", true));
            list.add(new Sticker(R.drawable.eyes_5, null, "Eyes", true));
            list.add(new Sticker(R.drawable.eyes_6, null, "Eyes", true));
            list.add(new Sticker(R.drawable.eyes_7, null, "Eyes", true));
            list.add(new Sticker(R.drawable.eyes_8, null, "Eyes", true));
            list.add(new Sticker(R.drawable.eyes_9, null, "Eyes", true));
            list.add(new Sticker(R.drawable.eyes_10, null, "Eyes", true));
            list.add(new Sticker(R.drawable.eyes_11, null, "Eyes", true));
            list.add(new Sticker(R.drawable.eyes_12, null, "Eyes", true));
            list.add(new Sticker(R.drawable.eyes_13, null, "Eyes", true));
            list.add(new Sticker(R.drawable.eyes_14, null, "Eyes", true));

            eyes = new StickerSet("Eyes", list, false);
        }
        return eyes;
    }

    /**
     * Builds 16 nose stickers. This getter and getPiercings are the only ones whose stickers carry
     * a second drawable: index 0 pairs nose_1 with nose_1_display, and so on up to nose_16. Keep
     * both ids in step when adding a nose.
     */
    public static StickerSet getNoses() {
        if (noses == null) {
            ArrayList<Sticker> list = new ArrayList<>();

            list.add(new Sticker(R.drawable.nose_1, R.drawable.nose_1_display, "Nose", true));
            list.add(new Sticker(R.drawable.nose_2, R.drawable.nose_2_display, "Nose", true));
            list.add(new Sticker(R.drawable.nose_3, R.drawable.nose_3_display, "Nose", true));
            list.add(new Sticker(R.drawable.nose_4, R.drawable.nose_4_display, "Nose", true));
            list.add(new Sticker(R.drawable.nose_5, R.drawable.nose_5_display, "Nose", true));
            list.add(new Sticker(R.drawable.nose_6, R.drawable.nose_6_display, "Nose", true));
            list.add(new Sticker(R.drawable.nose_7, R.drawable.nose_7_display, "Nose", true));
            list.add(new Sticker(R.drawable.nose_8, R.drawable.nose_8_display, "Nose", true));
            list.add(new Sticker(R.drawable.nose_9, R.drawable.nose_9_display, "Nose", true));
            list.add(new Sticker(R.drawable.nose_10, R.drawable.nose_10_display, "Nose", true));
            list.add(new Sticker(R.drawable.nose_11, R.drawable.nose_11_display, "Nose", true));
            list.add(new Sticker(R.drawable.nose_12, R.drawable.nose_12_display, "Nose", true));
            list.add(new Sticker(R.drawable.nose_13, R.drawable.nose_13_display, "Nose", true));
            list.add(new Sticker(R.drawable.nose_14, R.drawable.nose_14_display, "Nose", true));
            list.add(new Sticker(R.drawable.nose_15, R.drawable.nose_15_display, "Nose", true));
            list.add(new Sticker(R.drawable.nose_16, R.drawable.nose_16_display, "Nose", true));

            // Set name "Nose" is singular, matching both the sticker category above and the
            // forCategory label.
            noses = new StickerSet("Nose", list, false);
        }
        return noses;
    }

    /**
     * Builds 13 mouth stickers from mouth_1 through mouth_14, but no mouth_11 entry is added. From
     * index 10 on, the resource number is two above the index: index 10 holds mouth_12 and index
     * 12 holds mouth_14. List size and order come from these add calls, not from the resource
     * numbering.
     */
    public static StickerSet getMouths() {
        if (mouths == null) {
            ArrayList<Sticker> list = new ArrayList<>();

            list.add(new Sticker(R.drawable.mouth_1, null, "Mouth", true));
            list.add(new Sticker(R.drawable.mouth_2, null, "Mouth", true));
            list.add(new Sticker(R.drawable.mouth_3, null, "Mouth", true));
            list.add(new Sticker(R.drawable.mouth_4, null, "Mouth", true));
            list.add(new Sticker(R.drawable.mouth_5, null, "Mouth", true));
            list.add(new Sticker(R.drawable.mouth_6, null, "Mouth", true));
            list.add(new Sticker(R.drawable.mouth_7, null, "Mouth", true));
            list.add(new Sticker(R.drawable.mouth_8, null, "Mouth", true));
            list.add(new Sticker(R.drawable.mouth_9, null, "Mouth", true));
            list.add(new Sticker(R.drawable.mouth_10, null, "Mouth", true));
            list.add(new Sticker(R.drawable.mouth_12, null, "Mouth", true));
            list.add(new Sticker(R.drawable.mouth_13, null, "Mouth", true));
            list.add(new Sticker(R.drawable.mouth_14, null, "Mouth", true));

            mouths = new StickerSet("Mouth", list, false);
        }
        return mouths;
    }

    /**
     * Builds 9 lip stickers, lips_1 to lips_9. Although lips sits next to mouth in forCategory, it
     * uses the same flag pairing as skull and hair rather than mouth's.
     */
    public static StickerSet getLips() {
        if (lips == null) {
            ArrayList<Sticker> list = new ArrayList<>();

            list.add(new Sticker(R.drawable.lips_1, null, "Lips", false));
            list.add(new Sticker(R.drawable.lips_2, null, "Lips", false));
            list.add(new Sticker(R.drawable.lips_3, null, "Lips", false));
            list.add(new Sticker(R.drawable.lips_4, null, "Lips", false));
            list.add(new Sticker(R.drawable.lips_5, null, "Lips", false));
            list.add(new Sticker(R.drawable.lips_6, null, "Lips", false));
            list.add(new Sticker(R.drawable.lips_7, null, "Lips", false));
            list.add(new Sticker(R.drawable.lips_8, null, "Lips", false));
            list.add(new Sticker(R.drawable.lips_9, null, "Lips", false));

            lips = new StickerSet("Lips", list, true);
        }
        return lips;
    }

    /**
     * Builds 21 hair stickers, hair_1 to hair_21 in order. This is the second-largest set after
     * tattoos with 24.
     */
    public static StickerSet getHair() {
        if (hair == null) {
            ArrayList<Sticker> list = new ArrayList<>();

            list.add(new Sticker(R.drawable.hair_1, null, "Hair", false));
            list.add(new Sticker(R.drawable.hair_2, null, "Hair", false));
            list.add(new Sticker(R.drawable.hair_3, null, "Hair", false));
            list.add(new Sticker(R.drawable.hair_4, null, "Hair", false));
            list.add(new Sticker(R.drawable.hair_5, null, "Hair", false));
            list.add(new Sticker(R.drawable.hair_6, null, "Hair", false));
            list.add(new Sticker(R.drawable.hair_7, null, "Hair", false));
            list.add(new Sticker(R.drawable.hair_8, null, "Hair", false));
            list.add(new Sticker(R.drawable.hair_9, null, "Hair", false));
            list.add(new Sticker(R.drawable.hair_10, null, "Hair", false));
            list.add(new Sticker(R.drawable.hair_11, null, "Hair", false));
            list.add(new Sticker(R.drawable.hair_12, null, "Hair", false));
            list.add(new Sticker(R.drawable.hair_13, null, "Hair", false));
            list.add(new Sticker(R.drawable.hair_14, null, "Hair", false));
            list.add(new Sticker(R.drawable.hair_15, null, "Hair", false));
            list.add(new Sticker(R.drawable.hair_16, null, "Hair", false));
            list.add(new Sticker(R.drawable.hair_17, null, "Hair", false));
            list.add(new Sticker(R.drawable.hair_18, null, "Hair", false));
            list.add(new Sticker(R.drawable.hair_19, null, "Hair", false));
            list.add(new Sticker(R.drawable.hair_20, null, "Hair", false));
            list.add(new Sticker(R.drawable.hair_21, null, "Hair", false));

            hair = new StickerSet("Hair", list, true);
        }
        return hair;
    }

    /**
     * Builds 6 beard stickers. The resources use the singular prefix beard_, while the category
     * string is the plural "Beards", the form forCategory expects.
     */
    public static StickerSet getBeards() {
        if (beards == null) {
            ArrayList<Sticker> list = new ArrayList<>();

            list.add(new Sticker(R.drawable.beard_1, null, "Beards", false));
            list.add(new Sticker(R.drawable.beard_2, null, "Beards", false));
            list.add(new Sticker(R.drawable.beard_3, null, "Beards", false));
            list.add(new Sticker(R.drawable.beard_4, null, "Beards", false));
            list.add(new Sticker(R.drawable.beard_5, null, "Beards", false));
            list.add(new Sticker(R.drawable.beard_6, null, "Beards", false));

            beards = new StickerSet("Beards", list, true);
        }
        return beards;
    }

    /**
     * Builds 9 hat stickers, hats_1 to hats_9, under the category "Hats".
     */
    public static StickerSet getHats() {
        if (hats == null) {
            ArrayList<Sticker> list = new ArrayList<>();

            list.add(new Sticker(R.drawable.hats_1, null, "Hats", false));
            list.add(new Sticker(R.drawable.hats_2, null, "Hats", false));
            list.add(new Sticker(R.drawable.hats_3, null, "Hats", false));
            list.add(new Sticker(R.drawable.hats_4, null, "Hats", false));
            list.add(new Sticker(R.drawable.hats_5, null, "Hats", false));
            list.add(new Sticker(R.drawable.hats_6, null, "Hats", false));
            list.add(new Sticker(R.drawable.hats_7, null, "Hats", false));
            list.add(new Sticker(R.drawable.hats_8, null, "Hats", false));
            list.add(new Sticker(R.drawable.hats_9, null, "Hats", false));

            hats = new StickerSet("Hats", list, true);
        }
        return hats;
    }

    /**
     * Builds 9 shade stickers, shades_1 to shades_9, under the category "Shades".
     */
    public static StickerSet getShades() {
        if (shades == null) {
            ArrayList<Sticker> list = new ArrayList<>();

            list.add(new Sticker(R.drawable.shades_1, null, "Shades", false));
            list.add(new Sticker(R.drawable.shades_2, null, "Shades", false));
            list.add(new Sticker(R.drawable.shades_3, null, "Shades", false));
            list.add(new Sticker(R.drawable.shades_4, null, "Shades", false));
            list.add(new Sticker(R.drawable.shades_5, null, "Shades", false));
            list.add(new Sticker(R.drawable.shades_6, null, "Shades", false));
            list.add(new Sticker(R.drawable.shades_7, null, "Shades", false));
            list.add(new Sticker(R.drawable.shades_8, null, "Shades", false));
            list.add(new Sticker(R.drawable.shades_9, null, "Shades", false));

            shades = new StickerSet("Shades", list, true);
        }
        return shades;
    }

    /**
     * Builds 24 tattoo stickers, the largest set. The resource prefix tattoo_ is singular, while
     * the category "Tattoos" is plural.
     */
    public static StickerSet getTattoos() {
        if (tattoos == null) {
            ArrayList<Sticker> list = new ArrayList<>();

            list.add(new Sticker(R.drawable.tattoo_1, null, "Tattoos", false));
            list.add(new Sticker(R.drawable.tattoo_2, null, "Tattoos", false));
            list.add(new Sticker(R.drawable.tattoo_3, null, "Tattoos", false));
            list.add(new Sticker(R.drawable.tattoo_4, null, "Tattoos", false));
            list.add(new Sticker(R.drawable.tattoo_5, null, "Tattoos", false));
            list.add(new Sticker(R.drawable.tattoo_6, null, "Tattoos", false));
            list.add(new Sticker(R.drawable.tattoo_7, null, "Tattoos", false));
            list.add(new Sticker(R.drawable.tattoo_8, null, "Tattoos", false));
            list.add(new Sticker(R.drawable.tattoo_9, null, "Tattoos", false));
            list.add(new Sticker(R.drawable.tattoo_10, null, "Tattoos", false));
            list.add(new Sticker(R.drawable.tattoo_11, null, "Tattoos", false));
            list.add(new Sticker(R.drawable.tattoo_12, null, "Tattoos", false));
            list.add(new Sticker(R.drawable.tattoo_13, null, "Tattoos", false));
            list.add(new Sticker(R.drawable.tattoo_14, null, "Tattoos", false));
            list.add(new Sticker(R.drawable.tattoo_15, null, "Tattoos", false));
            list.add(new Sticker(R.drawable.tattoo_16, null, "Tattoos", false));
            list.add(new Sticker(R.drawable.tattoo_17, null, "Tattoos", false));
            list.add(new Sticker(R.drawable.tattoo_18, null, "Tattoos", false));
            list.add(new Sticker(R.drawable.tattoo_19, null, "Tattoos", false));
            list.add(new Sticker(R.drawable.tattoo_20, null, "Tattoos", false));
            list.add(new Sticker(R.drawable.tattoo_21, null, "Tattoos", false));
            list.add(new Sticker(R.drawable.tattoo_22, null, "Tattoos", false));
            list.add(new Sticker(R.drawable.tattoo_23, null, "Tattoos", false));
            list.add(new Sticker(R.drawable.tattoo_24, null, "Tattoos", false));

            tattoos = new StickerSet("Tattoos", list, true);
        }
        return tattoos;
    }

    /**
     * Builds 6 piercing stickers, each with its piercing_N_display drawable as the second
     * argument, as noses do. Their flag pairing follows skulls rather than noses, so the second
     * drawable and the flags vary independently between categories.
     */
    public static StickerSet getPiercings() {
        if (piercings == null) {
            ArrayList<Sticker> list = new ArrayList<>();

            list.add(new Sticker(R.drawable.piercing_1, R.drawable.piercing_1_display, "Piercings", false));
            list.add(new Sticker(R.drawable.piercing_2, R.drawable.piercing_2_display, "Piercings", false));
            list.add(new Sticker(R.drawable.piercing_3, R.drawable.piercing_3_display, "Piercings", false));
            list.add(new Sticker(R.drawable.piercing_4, R.drawable.piercing_4_display, "Piercings", false));
            list.add(new Sticker(R.drawable.piercing_5, R.drawable.piercing_5_display, "Piercings", false));
            list.add(new Sticker(R.drawable.piercing_6, R.drawable.piercing_6_display, "Piercings", false));

            // The set name "Piercings" is the last label forCategory handles before its default
            // throw.
            piercings = new StickerSet("Piercings", list, true);
        }
        return piercings;
    }

}
