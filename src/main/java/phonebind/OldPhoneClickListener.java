/*
 * Click handler for OldPhoneFragment: action 0 sends "back", and any other value asks for a code
 * to the fragment's phone, which stays null when no arguments were given.
 */
package phonebind;

import android.view.View;

public final class OldPhoneClickListener implements View.OnClickListener {
    public final int action;
    public final OldPhoneFragment fragment;

    public OldPhoneClickListener(OldPhoneFragment fragment, int i) {
        this.action = i;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                this.fragment.sendAction(new String[]{"back"});
                return;
            default:
                this.fragment.sendAction(new String[]{"get_old_phone_code", this.fragment.phone});
                return;
        }
    }
}
