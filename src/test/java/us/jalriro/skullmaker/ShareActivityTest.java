/*
 * Opens the share screen with the intent the editor starts after eyes 0 are placed, then drives
 * its colour row, text dialog, toolbar menu and buttons, and reads back the preview, permission
 * requests, toasts and started intents. Permission answers are delivered by calling
 * onRequestPermissionsResult directly, after granting the permission on the application's shadow
 * when the answer is a grant. The last test round-trips a Creation through a Parcel without any
 * screen.
 */
package us.jalriro.skullmaker;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Parcel;
import android.support.v7.graphics.drawable.DrawerArrowDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.mikepenz.aboutlibraries.ui.LibsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.util.function.Predicate;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static us.jalriro.skullmaker.MainActivityTest.RED;
import static us.jalriro.skullmaker.MainActivityTest.assertColor;
import static us.jalriro.skullmaker.MainActivityTest.click;
import static us.jalriro.skullmaker.MainActivityTest.multiply;
import static us.jalriro.skullmaker.MainActivityTest.preview;
import static us.jalriro.skullmaker.MainActivityTest.tapItem;

/**
 * The share screen's jobs, opened with the intent that the editor's Share button starts.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareActivityTest {
    /**
     * Pixel value the preview shows where nothing is drawn over the background and no filter is
     * chosen.
     */
    static final int BACKGROUND = 0xFFF5F0DC;
    static final String[] STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * Goes through the real editor so the intent and its Creation extra are the ones the Share
     * button builds.
     */
    static ShareActivity open() throws Exception {
        MainActivity editor = MainActivityTest.launch();
        MainActivityTest.tapTab(editor, "Eyes");
        tapItem(editor.mStickerList, 0);
        click(editor.findViewById(R.id.button_share));
        Intent intent = shadowOf(editor).getNextStartedActivity();
        ShareActivity activity = Robolectric.buildActivity(ShareActivity.class, intent).setup().get();
        shadowOf(getMainLooper()).idle();
        return activity;
    }

    static void menu(ShareActivity activity, int id) {
        // Runs the menu item's action as a tap on it would, without opening the overflow.
        activity.mToolbar.getMenu().performIdentifierAction(id, 0);
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void openRendersCreationOverBackground() throws Exception {
        ShareActivity activity = open();

        assertEquals(StickerCatalog.getSkulls().stickers.get(0), activity.creation.skull);
        assertEquals(StickerCatalog.getEyes().stickers.get(0), activity.creation.eyes);
        Bitmap preview = preview(activity.mSkullView);
        // (5, 5) is outside the 120 px layer, which starts at 20, so only the background shows
        // there.
        assertEquals(BACKGROUND, preview.getPixel(5, 5));
        assertEquals(0xFFE8E8E8, preview.getPixel(80, 80));
        // The eyes' hole in the skull shows the background.
        assertEquals(BACKGROUND, preview.getPixel(54, 62));
        // The share palette leaves black out of the editor's 15 colours.
        assertEquals(14, activity.mListColors.getAdapter().getItemCount());
        assertEquals(1f, ((DrawerArrowDrawable) activity.mToolbar.getNavigationIcon()).getProgress(), 0);
        assertEquals("About", activity.mToolbar.getMenu().findItem(R.id.action_about).getTitle());
        assertEquals("Save", activity.mToolbar.getMenu().findItem(R.id.action_download).getTitle());
    }

    @Test
    public void colourTintsBackgroundAndTappingItAgainRemovesIt() throws Exception {
        ShareActivity activity = open();

        // Row 5 here is row 6 of the editor's palette, RED, because black at index 2 is left out
        // and every later colour moves up one.
        tapItem(activity.mListColors, 5);
        assertEquals(RED, (int) activity.creation.colorFilter.getColor());
        // The filter multiplies the background, so multiply(BACKGROUND, RED) predicts it channel
        // by channel.
        assertColor(multiply(BACKGROUND, RED), preview(activity.mSkullView).getPixel(5, 5));
        // A rotation keeps the chosen colour.
        ShareActivity rotated = (ShareActivity) MainActivityTest.rotate(activity);
        assertColor(multiply(BACKGROUND, RED), preview(rotated.mSkullView).getPixel(5, 5));

        // The original activity is still live after rotate, so the test goes on with it.
        tapItem(activity.mListColors, 5);
        assertNull(activity.creation.colorFilter);
        assertEquals(View.GONE, ((ColorViewHolder) activity.mListColors.findViewHolderForAdapterPosition(5)).selectedIcon.getVisibility());
        // With the filter removed the background is left out of the render, so the corner pixel is
        // fully transparent.
        assertEquals(0, preview(activity.mSkullView).getPixel(5, 5));
    }

    @Test
    public void textDialogSetsTextDrawnAtTheBottom() throws Exception {
        ShareActivity activity = open();
        Bitmap before = preview(activity.mSkullView);

        click(activity.findViewById(R.id.button_text));
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("", dialog.getInputEditText().getText().toString());
        dialog.getInputEditText().setText("Boo");
        click(dialog.getActionButton(DialogAction.POSITIVE));

        assertEquals("Boo", activity.creation.text);
        Bitmap after = preview(activity.mSkullView);
        int changed = 0;
        // Every pixel that differs must lie in the strip y 131 to 155, x 51 to 109, and more than
        // 20 must differ, so the text is drawn and drawn only there.
        for (int y = 0; y < 160; y++) {
            for (int x = 0; x < 160; x++) {
                if (after.getPixel(x, y) != before.getPixel(x, y)) {
                    assertTrue("text at " + x + "," + y, y > 130 && y < 156 && x > 50 && x < 110);
                    changed++;
                }
            }
        }
        assertTrue(changed > 20);

        click(activity.findViewById(R.id.button_text));
        assertEquals("Boo", ((MaterialDialog) ShadowDialog.getLatestDialog()).getInputEditText().getText().toString());
    }

    @Test
    public void saveAsksForStorageThenSavesToGallery() throws Exception {
        ShareActivity activity = open();

        menu(activity, R.id.action_download);
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // Save requests storage with code 1337 and the share button with 117, so each answer
        // resumes its own action.
        assertEquals(1337, request.requestCode);
        assertArrayEquals(STORAGE, request.requestedPermissions);
        // Neither a denial nor an empty result array may save or show a toast.
        activity.onRequestPermissionsResult(1337, STORAGE, new int[]{PackageManager.PERMISSION_DENIED});
        activity.onRequestPermissionsResult(1337, STORAGE, new int[0]);
        assertEquals(0, ShadowToast.shownToastCount());

        // The grant is made on the shadow before the answer arrives, so the application and the
        // answer agree that storage is held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        activity.onRequestPermissionsResult(1337, STORAGE, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals("Image saved to Pictures folder", ShadowToast.getTextOfLatestToast());

        // With the permission held, Save saves at once.
        menu(activity, R.id.action_download);
        // A second toast and no new request: the last recorded request is still the first one.
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals(request, shadowOf(activity).getLastRequestedPermission());
    }

    @Test
    public void shareSavesThePictureAndOffersItToOtherApps() throws Exception {
        ShareActivity activity = open();

        click(activity.findViewById(R.id.button_share));
        assertEquals(117, shadowOf(activity).getLastRequestedPermission().requestCode);
        // What starts now is the permission prompt, not yet the share.
        assertTrue(!Intent.ACTION_CHOOSER.equals(shadowOf(activity).getNextStartedActivity().getAction()));

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        activity.onRequestPermissionsResult(117, STORAGE, new int[]{PackageManager.PERMISSION_GRANTED});
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real ACTION_SEND intent under EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/jpeg", send.getType());
        Uri picture = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // Reading the saved JPEG back through the content resolver proves the file exists and has
        // the preview's 160 px width.
        try (InputStream in = activity.getContentResolver().openInputStream(picture)) {
            assertEquals(160, BitmapFactory.decodeStream(in).getWidth());
        }
    }

    @Test
    public void aboutOpensLibrariesScreen() throws Exception {
        ShareActivity activity = open();

        menu(activity, R.id.action_about);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(LibsActivity.class.getName(), intent.getComponent().getClassName());

        // Built separately because the started intent is only recorded, not run.
        LibsActivity libs = Robolectric.buildActivity(LibsActivity.class, intent).setup().get();
        RecyclerView list = (RecyclerView) find(libs.getWindow().getDecorView(), v -> v instanceof RecyclerView);
        // The libraries are read on a background task; the header is there from the start.
        for (int i = 0; i < 500 && list.getAdapter().getItemCount() <= 1; i++) {
            Thread.sleep(10);
            shadowOf(getMainLooper()).idle();
        }
        // Waits up to about 5 seconds, as awaitHairColor does; more than one item means real
        // library entries arrived.
        assertTrue(list.getAdapter().getItemCount() > 1);
        String description = activity.getString(R.string.about_description);
        // The about screen shows the app's description string among the list's views.
        assertNotNull(find(list, v -> v instanceof TextView && description.equals(((TextView) v).getText().toString())));
    }

    /**
     * Depth-first search in pre-order: a view is tested before its children and the first match
     * wins; null when nothing matches.
     */
    static View find(View view, Predicate<View> wanted) {
        if (wanted.test(view)) return view;
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), wanted);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void backArrowLeavesTheShareScreen() throws Exception {
        ShareActivity activity = open();

        for (int i = 0; i < activity.mToolbar.getChildCount(); i++) {
            // The navigation button is an ImageButton child of the toolbar; every such child is
            // clicked, since none is picked out by id.
            if (activity.mToolbar.getChildAt(i) instanceof ImageButton) {
                click(activity.mToolbar.getChildAt(i));
            }
        }
        assertTrue(activity.isFinishing());
    }

    @Test
    public void creationComesBackWholeFromParcel() {
        Creation creation = new Creation();
        creation.skull = StickerCatalog.getSkulls().stickers.get(2);
        creation.hair = StickerCatalog.getHair().stickers.get(4);
        creation.piercing = StickerCatalog.getPiercings().stickers.get(1);
        creation.lipsColor = new PorterDuffColorFilterWrapper(RED, PorterDuff.Mode.MULTIPLY);
        creation.piercingColor = new PorterDuffColorFilterWrapper(Color.BLUE, PorterDuff.Mode.MULTIPLY);
        creation.hairColor = Color.GREEN;
        creation.text = "Boo";
        creation.colorFilter = new PorterDuffColorFilterWrapper(Color.GRAY, PorterDuff.Mode.MULTIPLY);

        Parcel parcel = Parcel.obtain();
        creation.writeToParcel(parcel, 0);
        // Writing leaves the position at the end of the data, so it is rewound before the copy is
        // read.
        parcel.setDataPosition(0);
        Creation copy = Creation.CREATOR.createFromParcel(parcel);

        assertEquals(creation.skull, copy.skull);
        // equals compares only resourceId, so category and coloredResourceId are checked
        // separately to prove they survive.
        assertEquals("Hair", copy.hair.category);
        assertEquals(creation.piercing, copy.piercing);
        assertEquals(creation.piercing.coloredResourceId, copy.piercing.coloredResourceId);
        assertNull(copy.eyes);
        assertNull(copy.skullColor);
        assertEquals(RED, (int) copy.lipsColor.getColor());
        // The wrapper must yield a filter after reading, not just its colour.
        assertNotNull(copy.piercingColor.getColorFilter());
        assertEquals(Color.BLUE, (int) copy.piercingColor.getColor());
        assertEquals(Color.GREEN, (int) copy.hairColor);
        assertEquals("Boo", copy.text);
        assertEquals(Color.GRAY, (int) copy.colorFilter.getColor());
    }
}
