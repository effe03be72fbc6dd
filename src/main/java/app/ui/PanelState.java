/*
 * A mutable record for one window-feature panel. It holds the panel's context, menu and presenter,
 * its decor and content views, the frozen menu state, its layout values, and its open, prepared
 * and handled flags.
 */
package app.ui;

import android.os.Bundle;
import android.view.View;

import f.c_2;
import g.i_2;
import g.m_2;

public final class PanelState {
   public int background;
   public boolean isExpanded;
   public View createdPanelView;
   public Bundle frozenMenuState;
   public i_2 listMenuPresenter;
   public boolean isPrepared;
   public DialogContentFrame decorView;
   public boolean refreshDecorView;
   public int windowAnimations;
   public m_2 menu;
   public c_2 context;
   public boolean isHandled;
   public boolean isOpen;
   public int gravity;
   public int featureId;
   public View shownPanelView;
}
