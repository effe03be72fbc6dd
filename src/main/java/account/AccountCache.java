package account;

import com.cysania.iq.client.domain.SpecificUserInfo;

/**
 * The account whose profile the app shows. Cleared when a login leaves an exited account, so the
 * next screen loads the new account's profile.
 */
public final class AccountCache {

    public static SpecificUserInfo currentAccount;

    private AccountCache() {
    }
}
