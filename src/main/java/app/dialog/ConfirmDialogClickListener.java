/*
 * Handles the confirm button of several dialogs. actionId picks the behaviour, and target holds
 * the object that behaviour needs, cast to the matching type at click time. Two constructors fix
 * actionId at 0 (an EditText whose keyboard gets hidden) and 2 (a CreateGroupListener); the
 * general constructor accepts any id. Most branches dismiss the dialog first and then run a
 * callback or send a network request. Any id not matched by a case falls to the CancelListener
 * branch.
 */
package app.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import app.adapter.ContactAdapter;
import callback.CancelCallback;
import callback.CancelListener;
import callback.DialogCallback;
import listeners.InputCallback;
import app.client.net.TaggedHolder;
import app.net.NetworkHelper;
import app.net.StatusResultHandler;
import toast.ToastUtil;
import app.util4.KeyboardUtils;
import com.cysania.iq.client.R;
import com.cysania.iq.client.activities.ContactsNoSortActivity;
import com.cysania.iq.client.activities.CreateGroupListener;
import com.cysania.iq.client.domain.SortModel;
import com.lidroid.xutils.http.RequestParams;

public final class ConfirmDialogClickListener implements View.OnClickListener
{
    public final int actionId;
    public final AlertDialog dialog;
    public final Object target;

    public ConfirmDialogClickListener(EditText editText, InputCallback listener, AlertDialog dialog)
    {
        actionId = 0;
        target = editText;
        this.dialog = dialog;
    }

    public ConfirmDialogClickListener(AlertDialog dialog, Object firstObject, int actionId)
    {
        this.actionId = actionId;
        this.dialog = dialog;
        target = firstObject;
    }

    public ConfirmDialogClickListener(CreateGroupListener listener, AlertDialog dialog)
    {
        actionId = 2;
        target = listener;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view)
    {
        switch(actionId)
        {
            case 0:
                KeyboardUtils.hide((EditText)target);
                dialog.dismiss();
                return;

            case 1:
                dialog.dismiss();
                ((IndexSelectedCallback)target).onIndexSelected(DialogHelper.mode);
                // reset the shared selection state
                DialogHelper.mode = 0;
                // The callback has already read DialogHelper.mode before the reset above. The
                // shared static array then drops its references to this dialog's option buttons.
                Button[] optionButtons = DialogHelper.optionButtons;
                for(int i = 0; i < optionButtons.length; i++)
                    optionButtons[i] = null;

                return;

            // The clicked view's tag must be a String or null; any other tag type throws
            // ClassCastException.
            case 2:
                ((CreateGroupListener)target).result((String)view.getTag());
                dialog.dismiss();
                return;

            case 3:
                dialog.dismiss();
                // Here target is a String that goes to StatusResultHandler along with 0; the
                // request body itself carries no parameters.
                String points = (String)target;
                RequestParams requestparams1 = new RequestParams("utf-8");
                NetworkHelper.sendPost(null, "https://www.quizhub.example/index/signin?p=1", requestparams1, new StatusResultHandler(points, 0), null);
                return;

            case 4:
                dialog.dismiss();
                ContactAdapter adapter2 = (ContactAdapter)target;
                Context context = adapter2.context;
                RequestParams requestparams = new RequestParams();
                // A missing or empty contact list shows the network-anomaly message and sends no
                // request.
                if(adapter2.contacts == null || adapter2.contacts.size() == 0)
                {
                    ToastUtil.show(context.getString(R.string.network_anomalies));
                    return;
                } else
                {
                    // The contact removed is the one at adapter2.sectionIndex, and its user id is
                    // the only body parameter. TaggedHolder tags the response with 8 and the
                    // adapter.
                    requestparams.addBodyParameter("id", ((SortModel)adapter2.contacts.get(adapter2.sectionIndex)).getUser_id());
                    NetworkHelper.postAsync(((ContactsNoSortActivity)context).getParent(), "https://www.quizhub.example/follow/delete?p=1", requestparams, new TaggedHolder(8, adapter2));
                    return;
                }

            case 5:
                dialog.dismiss();
                ((DialogCallback)target).onConfirm();
                return;

            case 6:
                dialog.dismiss();
                // Case 6 and the default branch tolerate a null target and only dismiss; case 5
                // calls onConfirm without a null check.
                CancelCallback listener = (CancelCallback)target;
                if(listener != null)
                    listener.onCancel();
                return;

            default:
                dialog.dismiss();
                CancelListener listener1 = (CancelListener)target;
                if(listener1 != null)
                    listener1.onCancel();
                return;

        }
    }
}
