/*
 * Shows a list of colors in a RecyclerView and tracks one selected position. A tap reads the color
 * from the item's tag, moves the highlight and reports the color to the listener. setColors
 * replaces the list, and selectColor and clearSelection change the highlight from outside without
 * calling the listener.
 */
package us.jalriro.skullmaker;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

public class ColorAdapter extends RecyclerView.Adapter<ColorViewHolder> {

    private OnColorSelectedListener listener;

    private ArrayList<Integer> colors = new ArrayList<>();

    /**
     * -1 means nothing is highlighted, because no bound position ever equals it.
     */
    private int selectedPosition = -1;
    private final View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Integer color = (Integer) v.getTag();
            // The old row is refreshed first so its highlight is removed, and the new row is
            // refreshed after selectedPosition changes.
            notifyItemChanged(selectedPosition);
            // indexOf finds the first equal entry, so if the list has duplicate colors the first
            // one is selected.
            selectedPosition = colors.indexOf(color);
            listener.onColorSelected(color);
            notifyItemChanged(selectedPosition);
        }
    };

    public ColorAdapter(OnColorSelectedListener listener) {
        super();

        this.listener = listener;
    }

    @Override
    public ColorViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final ColorViewHolder colorViewHolder = ColorViewHolder.create(parent);
        colorViewHolder.itemView.setOnClickListener(clickListener);
        return colorViewHolder;
    }

    @Override
    public void onBindViewHolder(ColorViewHolder holder, int position) {
        Integer color = colors.get(position);

        holder.bind(color, position == selectedPosition);
        // The shared click listener reads this tag back to learn which color was tapped.
        holder.itemView.setTag(color);
    }

    @Override
    public int getItemCount() {
        return colors.size();
    }

    public void setColors(ArrayList<Integer> colors) {
        this.colors.clear();
        this.colors.addAll(colors);
        notifyDataSetChanged();
    }

    /**
     * Returns -1 when the color is not in the list, and that also clears the highlight.
     */
    public int selectColor(Integer color) {
        this.selectedPosition = colors.indexOf(color);
        notifyDataSetChanged();
        return selectedPosition;
    }

    public void clearSelection() {
        this.selectedPosition = -1;
        notifyDataSetChanged();
    }

    public interface OnColorSelectedListener {
        void onColorSelected(Integer color);
    }
}
