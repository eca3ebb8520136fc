/*
 * Bridges CustomSeekbar and FontSizeSetActivity: each touch response writes the chosen scale into
 * the activity's fontScale field and resizes tvExample as a preview. The position must lie within
 * 0 to 2, the indices of SCALES.
 */
package app.base;

import android.util.TypedValue;

import com.elnenia.activity.FontSizeSetActivity;
import com.elnenia.widget.CustomSeekbar;

/**
 * Turns a seek bar position into FontSizeSetActivity's fontScale and shows the example text at it.
 */
public class SeekbarTouchListener implements CustomSeekbar.ResponseOnTouch {
    /**
     * The scale of each position: small, standard, large. FontSizeSetActivity.onCreate maps them
     * back to positions.
     */
    public static final float[] SCALES = {0.85f, 1.0f, 1.3f};
    /**
     * tv_example's size in the layout, in sp.
     */
    public static final float EXAMPLE_SIZE_SP = 16f;

    public final FontSizeSetActivity activity;

    public SeekbarTouchListener(FontSizeSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTouchResponse(int position) {
        // E.g. position 2 gives 1.3, so the example is drawn at 16 × 1.3 = 20.8 dp.
        activity.fontScale = SCALES[position];
        // In dp the size ignores the screen's current scale, so the example shows the chosen one.
        activity.tvExample.setTextSize(TypedValue.COMPLEX_UNIT_DIP, EXAMPLE_SIZE_SP * activity.fontScale);
    }
}
