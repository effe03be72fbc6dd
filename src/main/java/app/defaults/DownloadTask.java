package app.defaults;

import android.content.Context;

import java.util.HashMap;

/**
 * The local copy of the pay pages ("LocalWebPayManager" in the logs): kind 5 of BinderInterface
 * downloads the pages' zip into tempDir, ResultHandler checks its SHA-256, unzips it and moves
 * tempDir to targetDir. The pay web client (MultiModeWebViewClient mode 2) serves a page from
 * baseDir only while isEnabled(); urlToFile maps a page URL without its query to the file name.
 * DefaultSettings.DEFAULT is the one instance.
 */
public class DownloadTask {
    public Context context;
    public String tempDir;
    public String targetDir;
    public String baseDir;
    public String localConfigVersion;
    public final HashMap urlToFile = new HashMap();
    public boolean downloading;
    public boolean updating;
    public boolean enabled;

    /** Nothing in the app switches the local pages on, so pay pages always come from the network. */
    public boolean isEnabled() {
        return enabled;
    }
}
