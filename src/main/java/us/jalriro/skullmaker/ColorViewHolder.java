/*
 * Holds one colour swatch row for a RecyclerView: create() inflates the row layout, the
 * constructor binds its two views through ButterKnife, and bind() paints the swatch and shows or
 * hides the marker.
 */
package us.jalriro.skullmaker;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * Row for one colour in the horizontal picker, with a marker shown when the colour is selected.
 */
public class ColorViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.color)
    View colorView;
    @BindView(R.id.selected)
    View selectedIcon;

    /**
     * Inflated without attaching, because the RecyclerView adds the row itself.
     */
    public static ColorViewHolder create(ViewGroup parent) {
        final View root = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_color, parent, false);
        return new ColorViewHolder(root);
    }

    public ColorViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void bind(Integer color, boolean selected) {
        colorView.setBackgroundColor(color);
        selectedIcon.setVisibility(selected ? View.VISIBLE : View.GONE);
    }
}
