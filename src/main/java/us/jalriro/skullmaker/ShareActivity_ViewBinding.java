/*
 * Connects ShareActivity's toolbar, colour list, preview and progress fields to required views in
 * the layout. The text and share buttons are hooked to their handlers through debouncing
 * listeners. unbind reverses all of this, nulling the fields and removing both listeners, and
 * throws if it is called again.
 */
package us.jalriro.skullmaker;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ShareActivity_ViewBinding<T extends ShareActivity> implements Unbinder {
  protected T target;

  /**
   * Both button views are held so unbind can remove their listeners.
   */
  private View textButton;

  private View shareButton;

  public ShareActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // One local is reused for each clickable view that is looked up.
    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field \'mToolbar\'", Toolbar.class);
    target.mListColors = Utils.findRequiredViewAsType(source, R.id.list_colors, "field \'mListColors\'", RecyclerView.class);
    target.mSkullView = Utils.findRequiredViewAsType(source, R.id.sticker_view, "field \'mSkullView\'", ImageView.class);
    target.mProgress = Utils.findRequiredView(source, R.id.progress, "field \'mProgress\'");
    view = Utils.findRequiredView(source, R.id.button_text, "method \'onButtonTextClicked\'");
    textButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButtonTextClicked();
      }
    });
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
    // target is nulled at the end of the first unbind, so a repeated call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolbar = null;
    target.mListColors = null;
    target.mSkullView = null;
    target.mProgress = null;

    textButton.setOnClickListener(null);
    textButton = null;
    shareButton.setOnClickListener(null);
    shareButton = null;

    this.target = null;
  }
}
