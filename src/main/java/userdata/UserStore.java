package userdata;

import com.cysania.iq.client.domain.SpecificUserInfo;

import account.AccountCache;
import config.AppConfig;

/**
 * The logged-in user's profile: current() is the profile last loaded (AppConfig.userInfo),
 * update() makes it the account the app shows.
 */
public final class UserStore {

    private UserStore() {
    }

    public static SpecificUserInfo current() {
        return AppConfig.userInfo;
    }

    public static void update(SpecificUserInfo user) {
        AccountCache.currentAccount = user;
    }
}
