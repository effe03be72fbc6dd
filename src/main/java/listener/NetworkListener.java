package listener;

import callback.CallbackHooks;

/**
 * Told to reload after a failed request (onReload, onRefresh ...).
 */
public interface NetworkListener extends CallbackHooks {
}
