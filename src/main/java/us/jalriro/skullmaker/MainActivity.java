/*
 * Runs the skull editor screen. Each of eleven category tabs loads a sticker set into a horizontal
 * list. Tapping a sticker stores it in the shared Creation and redraws the preview through
 * CreationRenderer. A colour list appears only for colorable sets: for hair it recolours the hair
 * bitmap off the main thread, and for other categories it records a colour on the Creation. The
 * Creation is saved in onSaveInstanceState and restored in onCreate, and sharing passes it to
 * ShareActivity, after an interstitial ad when one has loaded.
 */
package us.jalriro.skullmaker;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import timber.log.Timber;

import java.util.ArrayList;

public class MainActivity extends AppCompatActivity {

    @BindView(R.id.tabs)
    TabLayout mTabs;
    @BindView(R.id.sticker_view)
    ImageView mSkullView;
    @BindView(R.id.list_stickers)
    RecyclerView mStickerList;
    @BindView(R.id.list_colors)
    RecyclerView mColorList;
    @BindView(R.id.progress)
    View mProgress;

    StickerAdapter stickerAdapter;
    ColorAdapter colorAdapter;

    /**
     * The design being edited. It is replaced whole when state is restored, so every handler below
     * reads this field at call time instead of keeping its own reference.
     */
    Creation creation;

    /**
     * Created once in onCreate. Its close listener continues to shareCreation, so closing the ad
     * carries on the share flow.
     */
    InterstitialAd interstitialAd;

    /**
     * If the ad is ready it is shown, and sharing starts from onAdClosed when the user dismisses
     * it. Otherwise sharing starts at once, so an ad that hasn't loaded never blocks the user.
     */
    @OnClick(R.id.button_share)
    void onShareClicked() {
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        } else {
            shareCreation();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);

        // Tab texts double as category keys. onTabSelected passes the text straight to
        // loadCategory, and the sticker switch below matches Sticker.category against these same
        // strings, so a renamed tab must be renamed in both places.
        mTabs.addTab(mTabs.newTab().setText("Skull"));
        mTabs.addTab(mTabs.newTab().setText("Eyes"));
        mTabs.addTab(mTabs.newTab().setText("Nose"));
        mTabs.addTab(mTabs.newTab().setText("Mouth"));
        mTabs.addTab(mTabs.newTab().setText("Lips"));
        mTabs.addTab(mTabs.newTab().setText("Hair"));
        mTabs.addTab(mTabs.newTab().setText("Beards"));
        mTabs.addTab(mTabs.newTab().setText("Hats"));
        mTabs.addTab(mTabs.newTab().setText("Shades"));
        mTabs.addTab(mTabs.newTab().setText("Tattoos"));
        mTabs.addTab(mTabs.newTab().setText("Piercings"));

        // The listener is attached after the tabs are added. Only later selections reach
        // loadCategory through it, and reselecting the current tab does nothing.
        mTabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                loadCategory(tab.getText().toString());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // Every category except Skull works as a toggle. Tapping the sticker already in that slot
        // empties the slot and clears the list highlight, and any other sticker replaces it. A
        // skull tap always replaces the skull, so this handler never leaves the skull empty. Each
        // branch ends by rendering the whole Creation again.
        stickerAdapter =  new StickerAdapter(new StickerAdapter.OnStickerSelectedListener() {
            @Override
            public void onStickerSelected(Sticker sticker) {
                switch (sticker.category) {
                    case "Skull":
                        creation.skull = sticker;
                        mSkullView.setImageBitmap(CreationRenderer.getInstance(MainActivity.this).render(MainActivity.this, creation));
                        break;
                    case "Eyes":
                        // equals returns false for a null argument, so an empty slot always takes
                        // the tapped sticker.
                        if (sticker.equals(creation.eyes)) {
                            creation.eyes = null;
                            stickerAdapter.clearSelection();
                        } else {
                            creation.eyes = sticker;
                        }
                        mSkullView.setImageBitmap(CreationRenderer.getInstance(MainActivity.this).render(MainActivity.this, creation));
                        break;
                    case "Nose":
                        if (sticker.equals(creation.nose)) {
                            creation.nose = null;
                            stickerAdapter.clearSelection();
                        } else {
                            creation.nose = sticker;
                        }
                        mSkullView.setImageBitmap(CreationRenderer.getInstance(MainActivity.this).render(MainActivity.this, creation));
                        break;
                    case "Mouth":
                        if (sticker.equals(creation.mouth)) {
                            creation.mouth = null;
                            stickerAdapter.clearSelection();
                        } else {
                            creation.mouth = sticker;
                        }
                        mSkullView.setImageBitmap(CreationRenderer.getInstance(MainActivity.this).render(MainActivity.this, creation));
                        break;
                    case "Lips":
                        if (sticker.equals(creation.lips)) {
                            creation.lips = null;
                            stickerAdapter.clearSelection();
                        } else {
                            creation.lips = sticker;
                        }
                        mSkullView.setImageBitmap(CreationRenderer.getInstance(MainActivity.this).render(MainActivity.this, creation));
                        break;
                    case "Hair":
                        if (sticker.equals(creation.hair)) {
                            creation.hair = null;
                            stickerAdapter.clearSelection();
                        } else {
                            creation.hair = sticker;
                        }
                        // Only a selected hair sticker can be tinted
                        if (creation.hairColor != null && creation.hair != null) {
                            // Tinting is asynchronous, and tintSticker renders once the recoloured
                            // bitmap arrives, so this branch doesn't render here. Example: red is
                            // saved as hairColor and a new hair is tapped; the new drawable is
                            // recoloured red before it first appears.
                            tintSticker(creation.hair, creation.hairColor);
                        } else {
                            mSkullView.setImageBitmap(CreationRenderer.getInstance(MainActivity.this).render(MainActivity.this, creation));
                        }
                        break;
                    case "Beards":
                        if (sticker.equals(creation.beard)) {
                            creation.beard = null;
                            stickerAdapter.clearSelection();
                        } else {
                            creation.beard = sticker;
                        }
                        mSkullView.setImageBitmap(CreationRenderer.getInstance(MainActivity.this).render(MainActivity.this, creation));
                        break;
                    case "Hats":
                        if (sticker.equals(creation.hat)) {
                            creation.hat = null;
                            stickerAdapter.clearSelection();
                        } else {
                            creation.hat = sticker;
                        }
                        mSkullView.setImageBitmap(CreationRenderer.getInstance(MainActivity.this).render(MainActivity.this, creation));
                        break;
                    case "Shades":
                        if (sticker.equals(creation.shades)) {
                            creation.shades = null;
                            stickerAdapter.clearSelection();
                        } else {
                            creation.shades = sticker;
                        }
                        mSkullView.setImageBitmap(CreationRenderer.getInstance(MainActivity.this).render(MainActivity.this, creation));
                        break;
                    case "Tattoos":
                        if (sticker.equals(creation.tattoo)) {
                            creation.tattoo = null;
                            stickerAdapter.clearSelection();
                        } else {
                            creation.tattoo = sticker;
                        }
                        mSkullView.setImageBitmap(CreationRenderer.getInstance(MainActivity.this).render(MainActivity.this, creation));
                        break;
                    case "Piercings":
                        if (sticker.equals(creation.piercing)) {
                            creation.piercing = null;
                            stickerAdapter.clearSelection();
                        } else {
                            creation.piercing = sticker;
                        }
                        mSkullView.setImageBitmap(CreationRenderer.getInstance(MainActivity.this).render(MainActivity.this, creation));
                        break;
                }
            }
        });
        mStickerList.setAdapter(stickerAdapter);
        mStickerList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        // The target category is the set currently shown in the sticker list, not the tab text.
        // With no sticker in that slot, the colour is only stored: hairColor is picked up by the
        // Hair branch above once a hair is chosen, and other categories go through
        // CreationStickers.setColor. With a sticker present, hair goes through tintSticker, and
        // other categories store the colour and redraw at once.
        colorAdapter = new ColorAdapter(new ColorAdapter.OnColorSelectedListener() {
            @Override
            public void onColorSelected(Integer color) {
                final String category = stickerAdapter.getStickerSet().name;

                Sticker sticker = CreationStickers.getSticker(creation, category);
                if (sticker == null) {
                    Timber.d("No sticker to color for category %s", stickerAdapter.getStickerSet().name);
                    if (category.equals("Hair")) {
                        creation.hairColor = color;
                    } else {
                        CreationStickers.setColor(creation, category, color);
                    }
                } else {
                    if (sticker.category.equals("Hair")) {
                        tintSticker(sticker, color);
                    } else {
                        CreationStickers.setColor(creation, sticker.category, color);
                        mSkullView.setImageBitmap(CreationRenderer.getInstance(MainActivity.this).render(MainActivity.this, creation));
                    }
                }
            }
        });
        mColorList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mColorList.setAdapter(colorAdapter);
        // The palette is set once. loadCategory later only changes the selection and visibility of
        // this list.
        colorAdapter.setColors(getColorPalette());

        // A new Creation starts with the first skull of the skull set, so the first render has a
        // base. This default is dropped when a saved Creation exists.
        creation = new Creation();
        creation.skull = StickerCatalog.getSkulls().stickers.get(0);
        if (savedInstanceState != null) {
            // After a rotation, the saved Creation brings back what was built so far.
            creation = savedInstanceState.getParcelable("creation");
        }
        mSkullView.setImageBitmap(CreationRenderer.getInstance(this).render(this, creation));

        // The first category is loaded directly because the tab listener is registered only after
        // the tabs exist.
        loadCategory("Skull");

        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                shareCreation();
            }
        });
        loadAdRequest();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stored under the same key that onCreate reads back.
        outState.putParcelable("creation", creation);
    }

    /**
     * Points the sticker list at the set for the category and makes the UI match the Creation. An
     * existing choice is highlighted and scrolled into view, otherwise any leftover highlight is
     * cleared. For colorable sets, the colour row is shown with the stored colour selected or
     * cleared.
     */
    private void loadCategory(String category) {
        Timber.d("Binding step %s", category);

        StickerSet stickerSet = StickerCatalog.forCategory(category);
        stickerAdapter.setStickerSet(stickerSet);

        // The lookup uses the set's own name, the same key the colour handler uses, rather than
        // the category string passed in.
        Sticker sticker = CreationStickers.getSticker(creation, stickerSet.name);
        if (sticker != null) {
            Timber.d("Binding existing sticker for sticker set %s", stickerSet.name);
            int position = stickerAdapter.selectSticker(sticker);
            mStickerList.scrollToPosition(position);
        } else {
            stickerAdapter.clearSelection();
        }

        // Only colorable sets show the colour row.
        if (stickerSet.colorable) {
            mColorList.setVisibility(View.VISIBLE);

            Integer color = CreationStickers.getColor(creation, stickerSet.name);
            if (color != null) {
                int position = colorAdapter.selectColor(color);
                mColorList.smoothScrollToPosition(position);
            } else {
                colorAdapter.clearSelection();
            }
        } else {
            // INVISIBLE keeps the row's space in the layout, so the preview doesn't move between
            // colorable and plain categories.
            mColorList.setVisibility(View.INVISIBLE);
        }
    }

    private ArrayList<Integer> getColorPalette() {
        return ColorPalette.getColors(this);
    }

    private void loadAdRequest() {
        interstitialAd.loadAd(AdRequestFactory.buildAdRequest());
    }

    private void shareCreation() {
        startActivity(ShareActivity.newIntent(this, creation));
    }

    /**
     * Passes the sticker's drawable id, Color.WHITE and the target colour to BitmapLoader. The
     * work runs on the io scheduler and the result is delivered on the main thread. The progress
     * view stays visible until the bitmap arrives. The bitmap is then cached in CreationRenderer
     * under the sticker before the redraw. Every caller here passes a hair sticker, which is why
     * the colour is recorded in hairColor.
     */
    private void tintSticker(final Sticker sticker, final int color) {
        Timber.d("Setting color");
        mProgress.setVisibility(View.VISIBLE);
        BitmapLoader.loadRecoloredBitmap(this, new BitmapFactory.Options(), sticker.resourceId, Color.WHITE, color)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Bitmap>() {
                    @Override
                    public void call(Bitmap bitmap) {
                        mProgress.setVisibility(View.GONE);
                        CreationRenderer.getInstance(MainActivity.this).cacheSticker(sticker, bitmap);
                        creation.hairColor = color;
                        mSkullView.setImageBitmap(CreationRenderer.getInstance(MainActivity.this).render(MainActivity.this, creation));
                    }
                });
    }
}
