/*
 * Carries a mode fixed at construction; the default end handler does nothing.
 */
package app.anim;

/**
 * 动画结束回调的基类；子类按 kind 覆盖 onAnimationEnd。
 */
public abstract class LayoutUtil {
    public final int mode;

    public LayoutUtil(int mode) {
        this.mode = mode;
    }

    public void onAnimationEnd() {
    }
}
