package request;

import app.account.AuthCallbackHandler;

/**
 * A request built by AuthCallbackHandler (the request-builder role): its URL (ValidHttpUrl), method,
 * header map and body, fixed when getRequest() is called.
 */
public final class JsonContext {

    public final Object url;
    public final Object method;
    public final Object headers;
    public final Object body;

    public JsonContext(AuthCallbackHandler builder) {
        this.url = builder.target;
        this.method = builder.store;
        this.headers = builder.pending;
        this.body = builder.owner;
    }
}
