/*
 * Looks up the swatch and the marker in a row view by id and stores them in the holder's fields;
 * findRequiredView fails at construction if either id is absent, and unbind() releases both views
 * and the holder.
 */
package us.jalriro.skullmaker;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Binds the row's two views; unbind() clears them and throws if called twice.
 */
public class ColorViewHolder_ViewBinding<T extends ColorViewHolder> implements Unbinder {
  protected T target;

  public ColorViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.colorView = Utils.findRequiredView(source, R.id.color, "field \'colorView\'");
    target.selectedIcon = Utils.findRequiredView(source, R.id.selected, "field \'selectedIcon\'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.colorView = null;
    target.selectedIcon = null;

    this.target = null;
  }
}
