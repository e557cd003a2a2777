/*
 * Gives every RecyclerView item the same spacing on all four sides, so neighbouring items end up
 * twice that value apart.
 */
package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private int spacing;
    public SpaceItemDecoration(int spacing) {
        this.spacing = spacing;
    }

    public SpaceItemDecoration(Context context, int spaceId) {
        // Resolves the dimension resource to whole pixels before delegating.
        this(context.getResources().getDimensionPixelSize(spaceId));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Overwrites whatever offsets the superclass set.
        outRect.set(spacing, spacing, spacing, spacing);
    }
}
