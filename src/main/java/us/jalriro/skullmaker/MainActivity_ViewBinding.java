/*
 * Connects MainActivity's view fields and its share click to the inflated layout, and undoes that
 * on unbind. The constructor looks up each required view by id and fails with the quoted field or
 * method name if one is missing. Share clicks go through a debouncing listener to onShareClicked.
 * unbind nulls those fields and the listener, and can run only once.
 */
package us.jalriro.skullmaker;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the click listener.
   */
  private View shareButton;

  public MainActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field \'mTabs\'", TabLayout.class);
    target.mSkullView = Utils.findRequiredViewAsType(source, R.id.sticker_view, "field \'mSkullView\'", ImageView.class);
    target.mStickerList = Utils.findRequiredViewAsType(source, R.id.list_stickers, "field \'mStickerList\'", RecyclerView.class);
    target.mColorList = Utils.findRequiredViewAsType(source, R.id.list_colors, "field \'mColorList\'", RecyclerView.class);
    target.mProgress = Utils.findRequiredView(source, R.id.progress, "field \'mProgress\'");
    view = Utils.findRequiredView(source, R.id.button_share, "method \'onShareClicked\'");
    shareButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onShareClicked();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTabs = null;
    target.mSkullView = null;
    target.mStickerList = null;
    target.mColorList = null;
    target.mProgress = null;

    shareButton.setOnClickListener(null);
    shareButton = null;

    this.target = null;
  }
}
