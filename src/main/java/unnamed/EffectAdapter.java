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
 * Effect tiles over the caller's live list. a[i] says whether tile i is selected; d() grows the
 * flags to the list's length and redraws the tiles, e() clears every flag.
 */
public class EffectAdapter extends RecyclerView.Adapter<EffectAdapter.TileHolder> {
    public boolean[] a = new boolean[0];
    private Context context;
    private List<EffectItem> items;

    public EffectAdapter(Context context, List<EffectItem> items) {
        this.context = context;
        this.items = items;
    }

    public void d() {
        a = Arrays.copyOf(a, items.size());
        notifyDataSetChanged();
    }

    public void e() {
        Arrays.fill(a, false);
    }

    @Override
    public TileHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TileHolder(LayoutInflater.from(context).inflate(R.layout.effect_item, parent, false));
    }

    @Override
    public void onBindViewHolder(TileHolder holder, int position) {
        EffectItem item = items.get(position);
        holder.image.setImageResource(item.getImage());
        holder.name.setText(item.b());
        boolean selected = a[position];
        holder.name.setTextColor(context.getResources().getColor(selected ? R.color.selectedtext_ : R.color.text_color));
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
