/*
 * Frame that stacks four full-size layers (loading, error, empty and a subclass-supplied content
 * view) and shows only the one matching state. Subclasses provide the content view and a getState
 * implementation; after state changes, updateVisibility must be called for the layers to follow.
 */
package com.cysania.iq.client.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import app.adapter.ClickActionListener;

import com.cysania.iq.client.R;
public abstract class LoadingPager extends FrameLayout {


    public View loadingView;
    public View errorView;
    public View emptyView;
    /**
     * 0 and 1 show the loading layer, 2 the error layer, 3 the empty layer and 4 the content; any
     * other value hides all four.
     */
    public int state = 0;
    public View contentView;

    public LoadingPager(Context context, AttributeSet attributeset, int defStyleAttr) {
        super(context, attributeset, defStyleAttr);
        this.initViews();
    }

    public LoadingPager(Context context, AttributeSet attributeset) {
        super(context, attributeset);
        this.initViews();
    }

    public LoadingPager(Context context) {
        super(context);
        this.initViews();
    }

    public abstract int getState();

    public final void initViews() {
        loadingView = View.inflate(BaseApplication.instance, R.layout.frame_loading, null);
        if (loadingView != null) {
            this.addView(loadingView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        }
        errorView = View.inflate(BaseApplication.instance, R.layout.frame_error, null);

        Button skipbutton = errorView.findViewById(R.id.bt_load_again);
        skipbutton.setOnClickListener(new ClickActionListener(2, this));
        this.addView(errorView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        emptyView = View.inflate(BaseApplication.instance, R.layout.frame_empty, null);
        if (emptyView != null) {
            this.addView(emptyView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        }
        // This runs from the superclass constructor, before a subclass's own field initializers,
        // so createContentView must not rely on subclass fields; a null result just leaves no
        // content layer.
        contentView = createContentView();
        if (contentView != null) {
            // Content is added last, so in this FrameLayout it is drawn above the other layers.
            this.addView(contentView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        }
        this.updateVisibility();
    }

    public abstract View createContentView();

    public final void updateVisibility() {
        if (loadingView != null) {
            // Hidden layers become INVISIBLE, not GONE, so they keep their layout size but are not
            // drawn.
            loadingView.setVisibility(state != 0 && state != 1 ? View.INVISIBLE : View.VISIBLE);
        }
        if (errorView != null) {
            errorView.setVisibility(state != 2 ? View.INVISIBLE : View.VISIBLE);
        }
        if (emptyView != null) {
            emptyView.setVisibility(state != 3 ? View.INVISIBLE : View.VISIBLE);
        }
        if (contentView != null) {
            contentView.setVisibility(state != 4 ? View.INVISIBLE : View.VISIBLE);
        }
    }
}
