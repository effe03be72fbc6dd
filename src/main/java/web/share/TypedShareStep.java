package web.share;

import android.os.Bundle;

public final class TypedShareStep extends ShareStep {
    public final int type;

    public TypedShareStep(int i) {
        this.type = i;
    }

    private final void restoreState(Bundle bundle) {
    }

    private final void saveState(Bundle bundle) {
    }

    @Override
    public final String getUrl() {
        // Only type 0 has a URL (the page the web data names); every other type returns null.
        switch (this.type) {
            case 0:
                return this.data.getUrl();
            default:
                return null;
        }
    }

    @Override
    public final void handleCreate(Bundle bundle) {
        int i = this.type;
    }
}
