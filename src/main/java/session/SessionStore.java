package session;

/**
 * Whether an account session is open in this process. A login that starts from an exited
 * account clears it until the main screen has loaded the new account.
 */
public final class SessionStore {

    public static boolean loggedIn;

    private SessionStore() {
    }

    public static void setLoggedIn(boolean value) {
        loggedIn = value;
    }
}
