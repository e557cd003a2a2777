// Stand-in for the bubble slider library's BubbleSeekBar: a plain SeekBar that reports to c.
package com.xw.repo;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

public class BubbleSeekBar extends SeekBar {

    /** a(.., fromUser) on every change; a(..) when the user lets go, then b(..). */
    public interface c {
        void a(BubbleSeekBar seekBar, int progress, float progressFloat);

        void a(BubbleSeekBar seekBar, int progress, float progressFloat, boolean fromUser);

        void b(BubbleSeekBar seekBar, int progress, float progressFloat, boolean fromUser);
    }

    public BubbleSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnProgressChangedListener(final c listener) {
        setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                listener.a(BubbleSeekBar.this, progress, progress, fromUser);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                int progress = getProgress();
                listener.a(BubbleSeekBar.this, progress, progress);
                listener.b(BubbleSeekBar.this, progress, progress, true);
            }
        });
    }
}
