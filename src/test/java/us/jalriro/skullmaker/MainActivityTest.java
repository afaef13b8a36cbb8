package us.jalriro.skullmaker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** Starts the manifest's launcher activity, as the host does. */
    static MainActivity launch() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> type = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        MainActivity activity = (MainActivity) Robolectric.buildActivity(type, launch).setup().get();
        shadowOf(getMainLooper()).idle();
        return activity;
    }

    @Test
    public void startShowsFirstSkullAndSkullSet() throws Exception {
        MainActivity activity = launch();

        assertSame(StickerCatalog.getSkulls().stickers.get(0), activity.creation.skull);
        Bitmap preview = ((BitmapDrawable) activity.mSkullView.getDrawable()).getBitmap();
        assertEquals(160, preview.getWidth());
        assertEquals(160, preview.getHeight());
        assertEquals(0xFFE8E8E8, preview.getPixel(80, 80));
        assertEquals(11, activity.mTabs.getTabCount());
        assertEquals(13, activity.mStickerList.getAdapter().getItemCount());
        StickerViewHolder first = (StickerViewHolder) activity.mStickerList.findViewHolderForAdapterPosition(0);
        StickerViewHolder second = (StickerViewHolder) activity.mStickerList.findViewHolderForAdapterPosition(1);
        assertEquals(View.VISIBLE, first.selectedIcon.getVisibility());
        assertEquals(View.GONE, second.selectedIcon.getVisibility());
        assertEquals(View.VISIBLE, activity.mColorList.getVisibility());
        assertEquals(15, activity.mColorList.getAdapter().getItemCount());
        assertTrue(activity.adView.isLoading());
    }
}
