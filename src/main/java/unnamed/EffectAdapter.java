/*
 * Binds each EffectItem to an inflated effect_item tile, which shows the item's drawable and name.
 * The name is coloured selectedtext_ when its flag in selected is set. Items are read straight
 * from the caller's list on every bind, so a caller that changes that list must then call refresh
 * so the flags match its length.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvolin.cartoonphoto.R;

import java.util.Arrays;
import java.util.List;

/**
 * Effect tiles over the caller's live list. selected[i] says whether tile i is selected; refresh()
 * grows the flags to the list's length and redraws the tiles, clearSelection() clears every flag.
 */
public class EffectAdapter extends RecyclerView.Adapter<EffectAdapter.TileHolder> {
    /**
     * Starts empty, so a non-empty list must not be bound before the first refresh.
     */
    public boolean[] selected = new boolean[0];
    private Context context;
    private List<EffectItem> items;

    public EffectAdapter(Context context, List<EffectItem> items) {
        this.context = context;
        this.items = items;
    }

    public void refresh() {
        // copyOf keeps the existing flags and fills new slots with false, or drops trailing flags
        // when the list shrank; e.g. three flags for a list of five become the old three plus
        // false, false.
        selected = Arrays.copyOf(selected, items.size());
        notifyDataSetChanged();
    }

    public void clearSelection() {
        // Only the flags change and nothing is notified, so tiles keep their colours until the
        // next bind or refresh.
        Arrays.fill(selected, false);
    }

    @Override
    public TileHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TileHolder(LayoutInflater.from(context).inflate(R.layout.effect_item, parent, false));
    }

    @Override
    public void onBindViewHolder(TileHolder holder, int position) {
        EffectItem item = items.get(position);
        holder.image.setImageResource(item.getImage());
        holder.name.setText(item.getName());
        // Needs selected.length greater than position, which holds only after refresh has run for
        // the current list size.
        holder.name.setTextColor(context.getResources().getColor(selected[position] ? R.color.selectedtext_ : R.color.text_color));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class TileHolder extends RecyclerView.ViewHolder {
        ImageView image;
        TextView name;

        public TileHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.effect_image);
            name = itemView.findViewById(R.id.effect_name);
        }
    }
}
