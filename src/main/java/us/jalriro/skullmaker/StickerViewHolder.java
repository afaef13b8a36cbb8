/*
 * Holds one item of the sticker list. create inflates the item layout without attaching it to the
 * parent, and bind shows the sticker's icon and the selection marker.
 */
package us.jalriro.skullmaker;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

public class StickerViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.icon)
    ImageView icon;
    @BindView(R.id.selected)
    View selectedIcon;

    public static StickerViewHolder create(ViewGroup parent) {
        final View root = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_sticker, parent, false);
        return new StickerViewHolder(root);
    }

    public StickerViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    /**
     * Uses coloredResourceId when it is set, otherwise resourceId. When not selected, the marker
     * is GONE, so it takes no space.
     */
    public void bind(Sticker sticker, boolean selected) {
        if (sticker.coloredResourceId != null) {
            icon.setImageResource(sticker.coloredResourceId);
        } else {
            icon.setImageResource(sticker.resourceId);
        }
        selectedIcon.setVisibility(selected ? View.VISIBLE : View.GONE);
    }
}
