/*
 * Final screen for a finished Creation. The user can add a caption and a multiply colour filter,
 * then save the rendered bitmap to the device's image store or send it through a share chooser.
 * The Creation arrives as an Intent extra from newIntent and is replaced by the saved copy after
 * recreation. Saving and sharing first check write-storage permission and request it when missing.
 * onRequestPermissionsResult then resumes the matching action by request code. Each edit
 * re-renders the preview through CreationRenderer.
 */
package us.jalriro.skullmaker;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.graphics.drawable.DrawerArrowDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.InputType;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.mikepenz.aboutlibraries.Libs;
import com.mikepenz.aboutlibraries.LibsBuilder;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

public class ShareActivity extends AppCompatActivity {
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.list_colors)
    RecyclerView mListColors;
    @BindView(R.id.sticker_view)
    ImageView mSkullView;
    @BindView(R.id.progress)
    View mProgress;

    Creation creation;
    ColorAdapter colorAdapter;

    /**
     * Puts the Creation under "creation", the key onCreate reads.
     */
    public static Intent newIntent(Context context, Creation creation) {
        Intent intent = new Intent(context, ShareActivity.class);
        intent.putExtra("creation", creation);
        return intent;
    }

    @OnClick(R.id.button_text)
    void onButtonTextClicked() {
        // The current caption pre-fills the dialog. Confirming replaces creation.text and redraws
        // the preview.
        final String text = creation.text;
        new MaterialDialog.Builder(this)
                .title(R.string.text_title)
                .content(R.string.text_message)
                .inputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_WORDS)
                .input(getString(R.string.text_hint), text, new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(MaterialDialog dialog, CharSequence input) {
                        creation.text = input.toString();
                        mSkullView.setImageBitmap(CreationRenderer.getInstance(ShareActivity.this).render(ShareActivity.this, creation));
                    }
                })
                .show();
    }

    @OnClick(R.id.button_share)
    void onShareClicked() {
        checkSharePermission();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        creation = getIntent().getParcelableExtra("creation");
        if (savedInstanceState != null) {
            // After a rotation, the saved Creation keeps the text and filter chosen here.
            creation = savedInstanceState.getParcelable("creation");
        }

        setContentView(R.layout.activity_share);
        ButterKnife.bind(this);

        DrawerArrowDrawable icon = new DrawerArrowDrawable(this);
        icon.setColor(Color.BLACK);
        icon.setProgress(1.0f);
        mToolbar.setNavigationIcon(icon);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        mToolbar.inflateMenu(R.menu.open_source);
        mToolbar.inflateMenu(R.menu.download);
        mToolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                boolean ret = true;
                switch (item.getItemId()) {
                    case R.id.action_download:
                        checkSavePermission();
                        break;
                    case R.id.action_about:
                        new LibsBuilder()
                                .withActivityStyle(Libs.ActivityStyle.LIGHT_DARK_TOOLBAR)
                                .withAboutDescription(getString(R.string.about_description))
                                .withAboutIconShown(true)
                                .withAboutVersionShown(true)
                                .start(ShareActivity.this);
                        break;
                    default:
                        ret = false;
                }
                return ret;
            }
        });

        // Start with a white multiply filter
        if (savedInstanceState == null) {
            // Runs only on a fresh start, so a restored filter, or a filter the user removed,
            // isn't overwritten after rotation.
            creation.colorFilter = new PorterDuffColorFilterWrapper(ContextCompat.getColor(this, R.color.white), PorterDuff.Mode.MULTIPLY);
        }

        mListColors.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        // Tapping the colour already in use removes the filter and clears the list highlight. Any
        // other colour builds a new multiply filter. Example: with a white filter, tapping red
        // gives a red filter, and tapping red again leaves no filter. getColor returns an Integer,
        // so the comparison uses equals.
        colorAdapter = new ColorAdapter(new ColorAdapter.OnColorSelectedListener() {
            @Override
            public void onColorSelected(Integer color) {
                if (creation.colorFilter != null) {
                    if (creation.colorFilter.getColor().equals(color)) {
                        creation.colorFilter = null;
                        colorAdapter.clearSelection();
                    } else {
                        creation.colorFilter = new PorterDuffColorFilterWrapper(color, PorterDuff.Mode.MULTIPLY);
                    }
                } else {
                    creation.colorFilter = new PorterDuffColorFilterWrapper(color, PorterDuff.Mode.MULTIPLY);
                }
                mSkullView.setImageBitmap(CreationRenderer.getInstance(ShareActivity.this).render(ShareActivity.this, creation));
            }
        });
        mListColors.setAdapter(colorAdapter);

        mSkullView.setImageBitmap(CreationRenderer.getInstance(this).render(this, creation));

        loadColorPalette();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("creation", creation);
    }

    private void loadColorPalette() {
        colorAdapter.setColors(ColorPalette.getColorsWithoutBlack(this));
    }

    @TargetApi(Build.VERSION_CODES.M)
    private void checkSharePermission() {
        // When permission is missing, the request code is matched in onRequestPermissionsResult,
        // which calls shareImage once access is granted.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            shareImage();
        } else {
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 117);
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    private void checkSavePermission() {
        // Same check as sharing, but with its own request code so a grant resumes saveToGallery
        // instead.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            saveToGallery();
        } else {
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1337);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 1337: {
                // Each request asks for one permission, so only the first result is checked. A
                // denial, or an empty result array from a cancelled request, does nothing.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    saveToGallery();
                }
                break;
            }
            case 117: {
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    shareImage();
                }
                break;
            }
        }
    }

    private void saveToGallery() {
        Bitmap bitmap = CreationRenderer.getInstance(ShareActivity.this).render(ShareActivity.this, creation);
        // insertImage returns null on failure, which leads to the error toast. The millisecond
        // timestamp keeps image titles apart.
        String url = MediaStore.Images.Media.insertImage(getContentResolver(), bitmap, "skull_" + System.currentTimeMillis(), "");
        if (url == null) {
            Toast.makeText(this, "Failed to save image", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, "Image saved to Pictures folder", Toast.LENGTH_SHORT).show();
        }
    }

    private void shareImage() {
        Bitmap bitmap = CreationRenderer.getInstance(ShareActivity.this).render(ShareActivity.this, creation);
        // The bitmap is inserted into the media store first to get a URI string for it. That
        // string is parsed into the Uri attached as EXTRA_STREAM.
        String url = MediaStore.Images.Media.insertImage(getContentResolver(), bitmap, "skull_" + System.currentTimeMillis(), null);
        if (url == null) {
            Toast.makeText(this, "Cannot save image to share", Toast.LENGTH_SHORT).show();
        } else {
            Uri path = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra(Intent.EXTRA_STREAM, path);
            intent.setType("image/jpeg");
            startActivity(Intent.createChooser(intent, "Share"));
        }
    }
}
