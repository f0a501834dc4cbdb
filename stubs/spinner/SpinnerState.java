// Stand-in for the spinner state the loading view's spinner drawable is built from (an outside
// library's class): a plain holder of the arc's colour and stroke width.
package spinner;

import android.content.Context;
import android.graphics.Color;

public class SpinnerState {
    public final int color = Color.WHITE;
    public final float strokeWidth;

    public SpinnerState(Context context) {
        strokeWidth = 4 * context.getResources().getDisplayMetrics().density;
    }
}
