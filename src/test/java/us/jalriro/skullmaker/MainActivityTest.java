/*
 * Drives the editor through Robolectric as a user would: static helpers launch it from the
 * launcher intent, tap tabs and list rows, and read pixels from the preview bitmap, and each test
 * then checks the Creation fields, row markers and pixels that result. Every helper idles the main
 * looper after acting, so posted layout and adapter work has run before an assertion looks.
 * ShareActivityTest reuses launch, rotate, tapItem, click, preview, multiply and assertColor, so
 * changing them affects both suites.
 */
package us.jalriro.skullmaker;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The editor's jobs, through its real views. Stickers are drawn at the top-left of the skull-sized
 * layer (120 px), which is centred on the 160 px background: layer (x, y) is preview (x+20, y+20).
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Must follow the order of the editor's tabs, because tapTab turns a name into a child index
     * with indexOf.
     */
    static final String[] TABS = {"Skull", "Eyes", "Nose", "Mouth", "Lips", "Hair", "Beards", "Hats", "Shades", "Tattoos", "Piercings"};
    static final int RED = Color.parseColor("#E61717");
    static final int BLUE = Color.parseColor("#1A8CFF");

    /** Starts the manifest's launcher activity, as the host does. */
    static MainActivity launch() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> type = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        MainActivity activity = (MainActivity) Robolectric.buildActivity(type, launch).setup().get();
        shadowOf(getMainLooper()).idle();
        return activity;
    }

    /** Saves the screen's state and builds it again from that state, as a rotation does. */
    static Activity rotate(Activity activity) {
        Bundle state = new Bundle();
        new Instrumentation().callActivityOnSaveInstanceState(activity, state);
        // The old instance is neither paused nor destroyed, so tests go on driving it after
        // checking the rebuilt one.
        Activity again = Robolectric.buildActivity(activity.getClass(), activity.getIntent()).setup(state).get();
        shadowOf(getMainLooper()).idle();
        return again;
    }

    static void tapTab(MainActivity activity, String name) {
        // Child 0 of the TabLayout is its strip of tab views; a name absent from TABS gives index
        // -1, which finds no child.
        click(((ViewGroup) activity.mTabs.getChildAt(0)).getChildAt(java.util.Arrays.asList(TABS).indexOf(name)));
    }

    /** Scrolls the item into view, as a user would, and taps it. */
    static void tapItem(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition only sees laid-out rows, so the list scrolls and the
        // looper idles before the lookup; otherwise it returns null.
        list.scrollToPosition(position);
        shadowOf(getMainLooper()).idle();
        click(list.findViewHolderForAdapterPosition(position).itemView);
    }

    static void click(View view) {
        view.performClick();
        shadowOf(getMainLooper()).idle();
    }

    static Bitmap preview(android.widget.ImageView view) {
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    static int layerPixel(MainActivity activity, int x, int y) {
        return preview(activity.mSkullView).getPixel(x + 20, y + 20);
    }

    static boolean stickerSelected(MainActivity activity, int position) {
        // The row must be laid out, or the lookup returns null and reading its marker throws.
        RecyclerView.ViewHolder holder = activity.mStickerList.findViewHolderForAdapterPosition(position);
        return ((StickerViewHolder) holder).selectedIcon.getVisibility() == View.VISIBLE;
    }

    static boolean colorSelected(RecyclerView list, int position) {
        return ((ColorViewHolder) list.findViewHolderForAdapterPosition(position)).selectedIcon.getVisibility() == View.VISIBLE;
    }

    /** MULTIPLY of one opaque colour by another, channel by channel. */
    static int multiply(int a, int b) {
        // Each channel is a*b/255 with integer division: 255 and 128 give 128, and 100 and 100
        // give 39 (10000/255 = 39.2, floored).
        return Color.rgb(Color.red(a) * Color.red(b) / 255, Color.green(a) * Color.green(b) / 255, Color.blue(a) * Color.blue(b) / 255);
    }

    static void assertColor(int expected, int actual) {
        // A tolerance of 2 per channel absorbs rounding between this floored arithmetic and the
        // filter as drawn.
        assertEquals(Color.alpha(expected), Color.alpha(actual), 2);
        assertEquals(Color.red(expected), Color.red(actual), 2);
        assertEquals(Color.green(expected), Color.green(actual), 2);
        assertEquals(Color.blue(expected), Color.blue(actual), 2);
    }

    @Test
    public void startShowsFirstSkullAndSkullSet() throws Exception {
        MainActivity activity = launch();

        // Launching already holds the first skull and marks its row, with the colour row shown
        // since skulls take a colour.
        assertSame(StickerCatalog.getSkulls().stickers.get(0), activity.creation.skull);
        Bitmap preview = preview(activity.mSkullView);
        assertEquals(160, preview.getWidth());
        assertEquals(160, preview.getHeight());
        assertEquals(0xFFE8E8E8, preview.getPixel(80, 80));
        assertEquals(11, activity.mTabs.getTabCount());
        assertEquals(13, activity.mStickerList.getAdapter().getItemCount());
        assertTrue(stickerSelected(activity, 0));
        assertTrue(!stickerSelected(activity, 1));
        assertEquals(View.VISIBLE, activity.mColorList.getVisibility());
        assertEquals(15, activity.mColorList.getAdapter().getItemCount());
        assertTrue(activity.interstitialAd.isLoading());
    }

    @Test
    public void tabsShowTheirSetsAndRestoreSelections() throws Exception {
        MainActivity activity = launch();
        int[] sizes = {13, 14, 16, 13, 9, 21, 6, 9, 9, 24, 6};
        for (int i = 0; i < TABS.length; i++) {
            tapTab(activity, TABS[i]);
            assertEquals(TABS[i], sizes[i], activity.mStickerList.getAdapter().getItemCount());
            // Eyes, nose and mouth hide the colour row with INVISIBLE rather than GONE.
            boolean colourable = !TABS[i].equals("Eyes") && !TABS[i].equals("Nose") && !TABS[i].equals("Mouth");
            assertEquals(TABS[i], colourable ? View.VISIBLE : View.INVISIBLE, activity.mColorList.getVisibility());
        }

        // A sticker chosen far along the row comes back highlighted and scrolled into view.
        tapTab(activity, "Tattoos");
        tapItem(activity.mStickerList, 20);
        tapItem(activity.mColorList, 3);
        tapTab(activity, "Hair");
        // Hair holds no colour of its own yet, so the tattoo's colour must not carry over to its
        // row.
        assertTrue(!colorSelected(activity.mColorList, 3));
        // Scrolling back to the start means row 20 is only found again if returning to Tattoos
        // scrolls to the chosen sticker.
        activity.mStickerList.scrollToPosition(0);
        // Passing through Eyes, which hides the colour row, checks that Tattoos shows it again.
        tapTab(activity, "Eyes");
        tapTab(activity, "Tattoos");
        assertTrue(stickerSelected(activity, 20));
        assertEquals(View.VISIBLE, activity.mColorList.getVisibility());
        assertTrue(colorSelected(activity.mColorList, 3));
    }

    @Test
    public void pickingTogglesStickersAndReplacesTheSkull() throws Exception {
        MainActivity activity = launch();
        // Layer point (34, 42) lies inside the first eyes' cut-out, so it is read before any eyes
        // are placed.
        int skull = layerPixel(activity, 34, 42);

        tapTab(activity, "Eyes");
        tapItem(activity.mStickerList, 0);
        assertSame(StickerCatalog.getEyes().stickers.get(0), activity.creation.eyes);
        // The eyes are cut out of the skull.
        assertEquals(0, Color.alpha(layerPixel(activity, 34, 42)));
        assertTrue(stickerSelected(activity, 0));
        // The rebuilt screen must restore the same eyes from its saved state.
        assertEquals(activity.creation.eyes, ((MainActivity) rotate(activity)).creation.eyes);

        // Tapping the selected sticker again removes it and restores the skull pixel.
        tapItem(activity.mStickerList, 0);
        assertNull(activity.creation.eyes);
        assertEquals(skull, layerPixel(activity, 34, 42));
        assertTrue(!stickerSelected(activity, 0));

        // skull_4 is wider than skull_1: 38 px from the centre is only inside the larger one.
        tapTab(activity, "Skull");
        assertEquals(0, Color.alpha(layerPixel(activity, 98, 60)));
        // A second tap on a skull keeps it, whereas a second tap on eyes removed them.
        tapItem(activity.mStickerList, 3);
        tapItem(activity.mStickerList, 3);
        assertSame(StickerCatalog.getSkulls().stickers.get(3), activity.creation.skull);
        assertEquals(0xFFE8E8E8, layerPixel(activity, 98, 60));

        // The seventh nose places the nose that its picker item shows.
        tapTab(activity, "Nose");
        tapItem(activity.mStickerList, 6);
        // Matching entry names tie the placed drawable, resourceId, to coloredResourceId, whose
        // name carries the _display suffix.
        String placed = activity.getResources().getResourceEntryName(activity.creation.nose.resourceId);
        assertEquals(placed + "_display", activity.getResources().getResourceEntryName(activity.creation.nose.coloredResourceId));
    }

    @Test
    public void colourTintsTheChosenStickerOrWaitsForOne() throws Exception {
        MainActivity activity = launch();

        // The skull tab is open at launch, so colour row 6 tints the skull; RED is row 6 of the
        // full palette.
        tapItem(activity.mColorList, 6);
        assertEquals(RED, (int) activity.creation.skullColor.getColor());
        assertColor(multiply(0xFFE8E8E8, RED), layerPixel(activity, 60, 60));

        tapTab(activity, "Beards");
        // The colour is picked before any beard, so it is stored and applied once the beard is
        // placed.
        tapItem(activity.mColorList, 12);
        assertEquals(BLUE, (int) activity.creation.beardColor.getColor());
        tapItem(activity.mStickerList, 0);
        assertColor(multiply(0xFFD7CCC8, BLUE), layerPixel(activity, 40, 100));
    }

    @Test
    public void hairIsRecolouredOffTheMainThread() throws Exception {
        MainActivity activity = launch();
        tapTab(activity, "Hair");
        tapItem(activity.mStickerList, 0);
        assertEquals(0xFFFFFFFF, layerPixel(activity, 30, 5));
        activity.mColorList.scrollToPosition(12);
        shadowOf(getMainLooper()).idle();

        // Nothing reaches the main looper until the io thread is done, and then only when it runs.
        activity.mColorList.findViewHolderForAdapterPosition(12).itemView.performClick();
        assertEquals(View.VISIBLE, activity.mProgress.getVisibility());
        assertNull(activity.creation.hairColor);
        awaitHairColor(activity);
        assertEquals(View.GONE, activity.mProgress.getVisibility());
        assertColor(BLUE, layerPixel(activity, 30, 5));

        // A colour kept from before tints the hair picked later.
        tapItem(activity.mStickerList, 0);
        tapItem(activity.mColorList, 6);
        assertEquals(RED, (int) activity.creation.hairColor);
        tapItem(activity.mStickerList, 1);
        awaitHairColor(activity);
        assertColor(RED, layerPixel(activity, 30, 5));
    }

    /** The recoloured bitmap comes back on the main looper once the io thread is done. */
    static void awaitHairColor(MainActivity activity) throws InterruptedException {
        // Polls up to 500 times at 10 ms, about 5 seconds, idling each time so the posted result
        // can run; on timeout it returns quietly and the caller's next assertions fail.
        for (int i = 0; i < 500 && activity.mProgress.getVisibility() == View.VISIBLE; i++) {
            Thread.sleep(10);
            shadowOf(getMainLooper()).idle();
        }
    }

    @Test
    public void shareOpensShareScreenWithCreation() throws Exception {
        MainActivity activity = launch();
        tapTab(activity, "Eyes");
        tapItem(activity.mStickerList, 2);

        click(activity.findViewById(R.id.button_share));

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), started.getComponent().getClassName());
        Creation creation = started.getParcelableExtra("creation");
        assertEquals(activity.creation.skull, creation.skull);
        assertEquals(StickerCatalog.getEyes().stickers.get(2), creation.eyes);
    }
}
