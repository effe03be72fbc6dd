package action;

import com.cysania.current.interfaces.OnFailure;

/**
 * Failure side of a request, shared by several screens; kind tells them apart. Each screen that
 * uses it adds its kind here.
 * <ul>
 * <li>4: the user search of the invite screen (AuthCallbackHandler.searchUser) failed; the list
 * keeps what it showed.</li>
 * </ul>
 */
public final class DismissAction implements OnFailure {

    public final int kind;

    public DismissAction(int kind) {
        this.kind = kind;
    }

    @Override
    public void error(int code, String message) {
        switch (kind) {
            default:
                break;
        }
    }
}
