package app.core;

import com.cysania.iq.client.MyApplication;

/**
 * Base of the live application class BaseApplication. It extends the legacy MyApplication, so
 * the one manifest application is also a MyApplication: the legacy screens that cast
 * getApplication() to MyApplication work, and MyApplication.onCreate sets up its config and
 * cache maps when BaseApplication.onCreate calls super.onCreate().
 */
public abstract class AppBase extends MyApplication {
}
