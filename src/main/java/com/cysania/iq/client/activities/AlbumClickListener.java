/*
 * Routes clicks for AlbumActivity by a type code fixed at construction. Type 0 toggles a popup
 * below the title bar, and that popup's two rows get their own listeners of types 1 and 2, so all
 * three share the activity's popupWindow field. Types 1 and 2 dismiss that popup first, so they
 * rely on type 0 having created it.
 */
package com.cysania.iq.client.activities;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.cysania.iq.client.R;

import action.DismissAction;
import app.dialog.DialogHelper;
import app.auth.AuthDispatcher;
import prefs.AppPrefs;
import toast.ToastUtil;

/**
 * AlbumActivity 的 OnClickListener.
 *  0 → 显示/关闭标题栏弹窗
 *  1 → 关闭弹窗并显示输入对话框
 *  2 → 关闭弹窗并以 guanzhu 类型打开 AlbumActivity
 */
public final class AlbumClickListener implements View.OnClickListener {

    /**
     * Selects the branch in onClick; any value other than 0 or 1 takes the default branch.
     */
    public final int type;

    public AlbumClickListener(AlbumActivity holder, int type) {
        this.type = type;
        activity = holder;
    }

    public final AlbumActivity activity;

    @Override
    public void onClick(View view) {

        switch (type) {
            case 0:
                AlbumActivity a = activity;
                // Only an album opened with fromMe set reacts to this tap; otherwise the click
                // does nothing.
                if (a.fromMe) {
                    // A second tap while the popup is showing closes it instead of opening another
                    // window.
                    if (a.popupWindow != null && a.popupWindow.isShowing()) {
                        a.popupWindow.dismiss();
                    } else {
                        View headerView = View.inflate(a, R.layout.layout_popup, null);
                        headerView.setBackgroundResource(AppPrefs.isNightMode() ? R.drawable.popup_shadow_night : R.drawable.popup_shadow);
                        LinearLayout layout1 = (LinearLayout) headerView.findViewById(R.id.album_01);
                        LinearLayout layout2 = (LinearLayout) headerView.findViewById(R.id.album_02);
                        layout1.setOnClickListener(new AlbumClickListener(a, 1));
                        layout2.setOnClickListener(new AlbumClickListener(a, 2));
                        // Each opening builds a new PopupWindow and replaces the old reference
                        // held by the activity.
                        a.popupWindow = new PopupWindow(headerView,
                                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        a.popupWindow.setFocusable(true);
                        a.popupWindow.setBackgroundDrawable(new ColorDrawable(a.getResources().getColor(android.R.color.transparent)));
                        // Anchored at the top-right of the window holding titleView, pushed down
                        // by 25 dp converted to pixels.
                        a.popupWindow.showAtLocation(a.titleView, Gravity.TOP | Gravity.RIGHT, 0, ToastUtil.dpToPx(25.0F));
                    }
                }
                break;
            case 1:
                AlbumActivity a1 = activity;
                a1.popupWindow.dismiss();
                DialogHelper.showInputDialog(a1, "", "", a1.getString(R.string.find_friends),
                        a1.getString(R.string.find_check_msg), 16, new AuthDispatcher(11, this),
                        new DismissAction(7));
                break;
            default:
                AlbumActivity a2 = activity;
                a2.popupWindow.dismiss();
                // The new AlbumActivity gets from_me false, so its own title tap does nothing,
                // plus the "guanzhu" type; request code 2 identifies the result when it returns.
                Intent intent = new Intent(a2, AlbumActivity.class);
                intent.putExtra("from_me", false);
                intent.putExtra("type", "guanzhu");
                a2.startActivityForResult(intent, 2);
                break;

        }

    }
}
