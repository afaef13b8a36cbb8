/*
 * Lists the stickers of one StickerSet in a RecyclerView and tracks the selected sticker by value
 * rather than by position. A tap reads the sticker from the item's tag, selects it, tells the
 * listener and rebinds every row. getItemCount reports zero until setStickerSet is called.
 */
package us.jalriro.skullmaker;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

public class StickerAdapter extends RecyclerView.Adapter<StickerViewHolder> {

    private OnStickerSelectedListener listener;

    private StickerSet stickerSet;

    /**
     * Compared with equals when binding, so an equal sticker stays highlighted if the set is
     * swapped and shown again.
     */
    private Sticker selectedSticker;
    private final View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Sticker sticker = (Sticker) v.getTag();

            selectedSticker = sticker;
            listener.onStickerSelected(sticker);
            notifyDataSetChanged();
        }
    };

    public StickerAdapter(OnStickerSelectedListener listener) {
        super();

        this.listener = listener;
    }

    @Override
    public StickerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final StickerViewHolder stickerViewHolder = StickerViewHolder.create(parent);
        stickerViewHolder.itemView.setOnClickListener(clickListener);
        return stickerViewHolder;
    }

    @Override
    public void onBindViewHolder(StickerViewHolder holder, int position) {
        Sticker sticker = this.stickerSet.stickers.get(position);

        // A null selection highlights no row.
        holder.bind(sticker, selectedSticker != null ? selectedSticker.equals(sticker) : false);
        holder.itemView.setTag(sticker);
    }

    @Override
    public int getItemCount() {
        return this.stickerSet == null ? 0 : this.stickerSet.stickers.size();
    }

    public void setStickerSet(StickerSet stickerSet) {
        this.stickerSet = stickerSet;
        notifyDataSetChanged();
    }

    public StickerSet getStickerSet() {
        return this.stickerSet;
    }

    /**
     * Needs a sticker set to be set first. It returns -1 when the sticker is not in that set, but
     * it still keeps the sticker as the selection.
     */
    public int selectSticker(Sticker sticker) {
        int selectedPosition = this.stickerSet.stickers.indexOf(sticker);
        this.selectedSticker = sticker;
        notifyDataSetChanged();
        return selectedPosition;
    }

    public void clearSelection() {
        this.selectedSticker = null;
        notifyDataSetChanged();
    }

    public interface OnStickerSelectedListener {
        void onStickerSelected(Sticker sticker);
    }
}
