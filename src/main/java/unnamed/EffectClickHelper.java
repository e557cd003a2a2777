/*
 * Registered as a RecyclerView item-touch listener, it passes each intercepted event to a
 * GestureDetector whose listener accepts only single tap-ups. When the detector reports such a tap
 * over a child, it calls the callback and claims the event. All other touches return false and
 * pass through, so scrolling and flinging still work.
 */
package unnamed;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Turns a single tap on a RecyclerView child into ClickCallback.onItemClick with the child's
 * adapter position.
 */
public class EffectClickHelper implements RecyclerView.OnItemTouchListener {
    private ClickCallback callback;
    private GestureDetector detector;

    public interface ClickCallback {
        void onItemClick(View view, int position);
    }

    public EffectClickHelper(Context context, ClickCallback callback) {
        this.callback = callback;
        this.detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return true;
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView view, MotionEvent e) {
        View child = view.findChildViewUnder(e.getX(), e.getY());
        // The detector gives true on the lifting finger of a single tap; on down it gives false,
        // because the default onDown returns false, so the down is never intercepted.
        if (child != null && detector.onTouchEvent(e)) {
            callback.onItemClick(child, view.getChildAdapterPosition(child));
            return true;
        }
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView view, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
