// Stand-in for AppCompat's text helper font callback: applies a loaded typeface to its text view.
package font;

import android.graphics.Typeface;
import android.widget.TextView;

public class ActionHolder {
    public TextView textView;

    public void applyTypeface(Typeface typeface) {
        if (textView != null) {
            textView.setTypeface(typeface);
        }
    }
}
