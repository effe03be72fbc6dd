package drawable;

import android.graphics.drawable.Drawable;

/**
 * A drawable that animates while running; DeferredAction case 15 starts it and redraws it.
 */
public abstract class AnimatedDrawable extends Drawable {
    public boolean running;

    public void setRunning(boolean running) {
        this.running = running;
    }
}
