/*
 * Finishes ActionBarImpl animations, with behavior chosen by kind. Kind 0 completes a hide: it
 * resets translations when content animations are on, sets the container to gone, clears the
 * current animation, makes any deferred action-mode destroy call and asks the overlay layout to
 * reapply insets. Other kinds only clear the current animation and request a new layout for the
 * container.
 */
package app.ui;

import android.view.View;

import app.anim.LayoutUtil;
import app.callbacks.ResultHandler;
import app.core.ViewCompat;

import java.util.WeakHashMap;

public final class MatchPresenter extends LayoutUtil {
    public final ActionBarImpl owner;
    public final int kind;

    public MatchPresenter(ActionBarImpl actionBar, int kind) {
        super(0);
        this.kind = kind;
        this.owner = actionBar;
    }

    @Override
    public final void onAnimationEnd() {
        switch (this.kind) {
            case 0: {
                ActionBarImpl actionBar = this.owner;
                if (actionBar.contentAnimations) {
                    View contentView = actionBar.contentView;
                    if (contentView != null) {
                        contentView.setTranslationY(0.0f);
                        actionBar.container.setTranslationY(0.0f);
                    }
                }
                actionBar.container.setVisibility(View.GONE);
                actionBar.container.setTransitioning(false);
                actionBar.currentAnimation = null;
                // PrivacyViewHolder.finish stores this mode and callback when deferDestroy is set.
                // Both are cleared right after the single call, so a deferred destroy is delivered
                // at most once.
                ResultHandler resultHandler = actionBar.deferredCallback;
                if (resultHandler != null) {
                    resultHandler.onDestroyActionMode2(actionBar.deferredMode);
                    actionBar.deferredMode = null;
                    actionBar.deferredCallback = null;
                }
                View view = actionBar.overlayLayout;
                if (view != null) {
                    WeakHashMap weakHashMap = ViewCompat.viewMap;
                    view.requestApplyInsets();
                    return;
                }
                return;
            }
            default: {
                this.owner.currentAnimation = null;
                this.owner.container.requestLayout();
                return;
            }
        }
    }
}
