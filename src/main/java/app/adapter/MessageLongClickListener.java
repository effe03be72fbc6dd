/*
 * Shows an options dialog when a chat message is long-pressed and wires each option to a
 * MessageActionListener by type: 0 delete, 1 copy, 2 resend, 3 forward. The adapter, position,
 * text and message are fixed at construction and read by those listeners.
 */
package app.adapter;

import android.app.AlertDialog;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.cysania.iq.client.R;
import display.WindowUtils;

import com.cysania.iq.client.domain.ChatMessages;

public final class MessageLongClickListener implements View.OnLongClickListener {

    public final ChatMessageAdapter adapter;
    public final int position;
    public final String content;
    public final ChatMessages message;

    public MessageLongClickListener(ChatMessageAdapter adapter,
            int position, String content, ChatMessages message) {
        super();
        this.adapter = adapter;
        this.position = position;
        this.content = content;
        this.message = message;
    }

    @Override
    public final boolean onLongClick(View view) {

        AlertDialog.Builder builder = new AlertDialog.Builder(this.adapter.activity);
        View dialog_layout = View.inflate(this.adapter.activity,
                R.layout.dialog_message_setting, null);
        TextView delete_mes = (TextView) dialog_layout
                .findViewById(R.id.tv_delete_message);
        TextView copy_mes = (TextView) dialog_layout.findViewById(R.id.tv_copy_message);
        TextView transmit_mes = (TextView) dialog_layout
                .findViewById(R.id.tv_transmit_message);

        TextView resend_mes = (TextView) dialog_layout
                .findViewById(R.id.tv_repeat_send_msg);

        // 只有发送失败的消息才显示重发
        if (this.message.sendStatus == 2) {
            resend_mes.setVisibility(View.VISIBLE);
        }
        else {
            resend_mes.setVisibility(View.GONE);
        }

        // The content view is set after show because an AlertDialog installs its own layout when
        // first shown, which would replace a view set earlier.
        final AlertDialog dialog = builder.create();
        dialog.show();

        WindowUtils.makeWindowTransparent(dialog.getWindow());

        Window window_inner = dialog.getWindow();
        window_inner.setContentView(dialog_layout);

        // The dark background is used when the adapter's cardStyleEnabled flag is set, the light
        // one otherwise.
        if (this.adapter.cardStyleEnabled) {
            dialog_layout.setBackgroundResource(R.drawable.bg_dialogs_dark);
        }
        else {
            dialog_layout.setBackgroundResource(R.drawable.bg_dialogs);

        }
        dialog.setCanceledOnTouchOutside(true);

        delete_mes.setOnClickListener(new MessageActionListener(this, dialog, 0));
        copy_mes.setOnClickListener(new MessageActionListener(this, dialog, 1));

        // The resend listener is attached even when its view is gone, but a gone view receives no
        // taps.
        resend_mes.setOnClickListener(new MessageActionListener(this, dialog, 2));

        transmit_mes.setOnClickListener(new MessageActionListener(this, dialog, 3));
        // Returning true consumes the long press, so no normal click follows it.
        return true;
    }
}
