/*
 * Assigns the holder's icon and selection views from its item view, throwing if either id is
 * absent. unbind clears them and can run only once.
 */
package us.jalriro.skullmaker;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class StickerViewHolder_ViewBinding<T extends StickerViewHolder> implements Unbinder {
  protected T target;

  public StickerViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.selectedIcon = Utils.findRequiredView(source, R.id.selected, "field \'selectedIcon\'");
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field \'icon\'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.selectedIcon = null;
    target.icon = null;

    this.target = null;
  }
}
