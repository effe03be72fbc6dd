package widget;

import android.content.Context;
import android.view.View;

/**
 * A view whose drawable state is refreshed once its pending state is cleared (DeferredAction case 21).
 */
public class ClearableView extends View {
    public Object pendingState;

    public ClearableView(Context context) {
        super(context);
    }

    @Override
    public void drawableStateChanged() {
        super.drawableStateChanged();
    }
}
