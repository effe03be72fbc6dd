/*
 * Holds the parts of an AppCompat alert dialog: its context, dialog and window, the views for the
 * title, message, buttons, list and icon, and layout ids read from the theme's AlertDialog style
 * at construction. Messages for the dialog go through a type-0 CountUpdater, which calls button
 * listeners or dismisses the dialog. Two static helpers toggle scroll indicators and choose which
 * of two views becomes the content container.
 */
package app.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewStub;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.R;
import androidx.appcompat.app.AppCompatDialog;
import androidx.core.widget.NestedScrollView;

import java.lang.ref.WeakReference;

public final class ScrollSyncHelper {
    public final Context context;
    public final AppCompatDialog dialog;
    public final Window window;
    public final CountUpdater messageHandler;
    public CharSequence title;
    public View customView;
    public TextView messageView;
    public Button positiveButton;
    public Button negativeButton;
    public Button neutralButton;
    public NestedScrollView scrollView;
    public final int layoutResId;
    public final int listLayoutResId;
    public final int singleChoiceLayoutResId;
    public final int listItemLayoutResId;
    public final boolean showTitle;
    public ImageView iconView;
    public TextView titleView;
    /**
     * A value of -1 means no list item is checked.
     */
    public int checkedItem;
    public ListView listView;
    public ListAdapter adapter;

    public final ViewActionClickListener buttonHandler;
    public Drawable icon;

    /**
     * Each indicator is visible only while the content can still scroll that way: the top one when
     * scrolling up (-1) is possible, the bottom one when scrolling down (1) is. A null indicator
     * is skipped.
     */
    public static void updateScrollIndicators(View scrollView, View topIndicator, View bottomIndicator) {
        if (topIndicator != null) {
            int visibility = scrollView.canScrollVertically(-1) ? View.VISIBLE : View.INVISIBLE;
            topIndicator.setVisibility(visibility);
        }

        if (bottomIndicator != null) {
            int visibility = scrollView.canScrollVertically(1) ? View.VISIBLE : View.INVISIBLE;
            bottomIndicator.setVisibility(visibility);
        }
    }
    /**
     * Prefers viewOne. When it exists, viewTwo is removed from its parent so only one of them
     * stays in the layout. A ViewStub is inflated first so the real view is returned. With viewOne
     * null, viewTwo is used, and if both are null the result is null.
     */
    public static ViewGroup resolveContainer(View viewOne, View viewTwo) {
        ViewGroup container;
        if (viewOne == null) {
            if (viewTwo instanceof ViewStub) {
                viewTwo = ((ViewStub) viewTwo).inflate();
            }

            container = (ViewGroup) viewTwo;
            return container;
        } else {
            if (viewTwo != null) {
                ViewParent parent = viewTwo.getParent();
                if (parent instanceof ViewGroup) {
                    ((ViewGroup) parent).removeView(viewTwo);
                }
            }

            if (viewOne instanceof ViewStub) {
                viewOne = ((ViewStub) viewOne).inflate();
            }

            container = (ViewGroup) viewOne;
            return container;
        }
    }
    public ScrollSyncHelper(Context context, AppCompatDialog dialog, Window window) {
        checkedItem = -1;
        buttonHandler = new ViewActionClickListener(0, this);
        this.context = context;
        this.dialog = dialog;
        this.window = window;
        CountUpdater handler = new CountUpdater(0);
        // The dialog is held weakly, so queued button or dismiss messages do not keep a closed
        // dialog alive.
        handler.target = new WeakReference<>(dialog);
        messageHandler = handler;
        // Reads the alertDialogStyle attributes of the theme. Missing ids default to 0 and
        // showTitle defaults to true.
        TypedArray attrs = context.obtainStyledAttributes(null, R.styleable.AlertDialog, R.attr.alertDialogStyle, 0);
        layoutResId = attrs.getResourceId(R.styleable.AlertDialog_android_layout, 0);
        attrs.getResourceId(R.styleable.AlertDialog_buttonPanelSideLayout, 0);
        listLayoutResId = attrs.getResourceId(R.styleable.AlertDialog_listLayout, 0);
        attrs.getResourceId(R.styleable.AlertDialog_multiChoiceItemLayout, 0);
        singleChoiceLayoutResId = attrs.getResourceId(R.styleable.AlertDialog_singleChoiceItemLayout, 0);
        listItemLayoutResId = attrs.getResourceId(R.styleable.AlertDialog_listItemLayout, 0);
        showTitle = attrs.getBoolean(R.styleable.AlertDialog_showTitle, true);
        attrs.getDimensionPixelSize(R.styleable.AlertDialog_buttonIconDimen, 0);
        // The TypedArray must be recycled once all values are read.
        attrs.recycle();
        // The no-title feature is requested here, before any content view is set, since window
        // features must be requested before content is added.
        dialog.getDelegate().requestWindowFeature(Window.FEATURE_NO_TITLE);
    }
}
