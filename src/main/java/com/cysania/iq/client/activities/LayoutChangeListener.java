package com.cysania.iq.client.activities;

import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Global-layout listener shared by several screens; kind picks the screen and what it does when
 * the soft keyboard opens or closes (the keyboard counts as open when the window's root is more
 * than a third taller than the watched view's root content).
 * Kind 2: the login screen hides its logo while the keyboard is open.
 */
public final class LayoutChangeListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final int kind;
    public final Object owner;

    public LayoutChangeListener(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onGlobalLayout() {
        switch (kind) {
            case 2: {
                LoginActivity activity = (LoginActivity) owner;
                View content = activity.findViewById(android.R.id.content);
                int windowHeight = content.getRootView().getHeight();
                boolean keyboardOpen = windowHeight - content.getHeight() > windowHeight / 3;
                activity.logoView.setVisibility(keyboardOpen ? View.GONE : View.VISIBLE);
                break;
            }
            default:
                break;
        }
    }
}
