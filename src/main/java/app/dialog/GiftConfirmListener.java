/*
 * Checks a gift form when its confirm button is clicked. The amount field is rejected if it is
 * empty or exactly "0", and the number shown in balanceView is compared with maxPoints. A failed
 * check shows a toast and leaves the dialog open. Otherwise the amount and message go to
 * OtherUserProfileCallback.getString and the dialog is dismissed.
 */
package app.dialog;

import android.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.base.BaseActivity;
import toast.ToastUtil;
import com.cysania.iq.client.R;
import com.cysania.iq.client.activities.OtherUserProfileCallback;

import java.lang.ref.SoftReference;

public final class GiftConfirmListener implements View.OnClickListener
{

    public final EditText amountInput;
    public final EditText messageInput;
    public final TextView balanceView;
    public final String maxPoints;
    public final SoftReference activityRef;
    public final OtherUserProfileCallback sender;
    public final AlertDialog dialog;

    public GiftConfirmListener(EditText amountInput, EditText messageInput, TextView balanceView, String maxPoints, SoftReference activityRef, OtherUserProfileCallback sender, AlertDialog dialog)
    {
        this.amountInput = amountInput;
        this.messageInput = messageInput;
        this.balanceView = balanceView;
        this.maxPoints = maxPoints;
        this.activityRef = activityRef;
        this.sender = sender;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view)
    {
        EditText amountInput = this.amountInput;
        // Only the literal "0" is rejected; text such as "00" passes this check.
        if(TextUtils.isEmpty(amountInput.getEditableText().toString()) || TextUtils.equals("0", amountInput.getEditableText().toString()))
        {
            ToastUtil.show("\u8D60\u9001\u5B66\u8BC6\u4E0D\u80FD\u4E3A\u7A7A\u62160");
            return;
        }
        String message = messageInput.getEditableText().toString();
        String amount = amountInput.getEditableText().toString();
        // Both texts go through Integer.parseInt, so a non-integer in either one throws
        // NumberFormatException. Example: balance "120" against maxPoints "100" is refused, while
        // "80" goes on to send.
        if(Integer.parseInt(balanceView.getText().toString()) > Integer.parseInt(maxPoints))
        {
            ToastUtil.show(((BaseActivity)activityRef.get()).getString(R.string.ban_balance));
            return;
        } else
        {
            sender.getString(amount, message);
            dialog.dismiss();
            return;
        }
    }
}
