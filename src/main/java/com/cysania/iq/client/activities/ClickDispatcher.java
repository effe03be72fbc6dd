/*
 * Handles taps for two unrelated screens and picks the behaviour by kind. With kind 0 the tap is a
 * choice in the host activity's popup: the popup closes and the host reloads its list for the
 * chosen tag through loadTop. With any other kind, the tapped row's user id goes to
 * OtherUserInfoActivity. target and argument must match kind, or the casts in onClick throw
 * ClassCastException.
 */
package com.cysania.iq.client.activities;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.cysania.iq.client.domain.VipTopEntry;

// 点击事件分发（列表项/按钮点击等）
public final class ClickDispatcher implements View.OnClickListener {

    /** Click discriminant: 0 = popup item, otherwise a list row. */
    public final int kind;

    /**
     * 0: the host {@link VipTopActivity}; otherwise the owning {@link VipTopAdapter}.
     */
    public final Object target;

    /**
     * 0: the {@link Integer} tag value; otherwise the {@link VipTopEntry}.
     */
    public final Object argument;

    public ClickDispatcher(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0: {
                VipTopActivity host = (VipTopActivity) target;
                Integer itemPos = (Integer) argument;
                host.popupWindow.dismiss();
                // The tag is stored on the host before loadTop runs, so topTag always holds the
                // current choice; an Integer 3 is stored as "3".
                host.topTag = String.valueOf(itemPos);
                host.loadTop(host.topTag);
                return;
            }
            default: {
                VipTopAdapter host = (VipTopAdapter) target;
                VipTopEntry entry = (VipTopEntry) argument;
                Context act = host.activity;
                Intent intent = new Intent(act, OtherUserInfoActivity.class);
                intent.putExtra("to_user_id", entry.getVt_userid());
                act.startActivity(intent);
                return;
            }
        }
    }
}
