package response;

/**
 * Outcome of a request: result is the answer, error the reason it failed (null on success).
 */
public final class Response {

    public final Object result;
    public final String error;

    public Response(Object result, String error) {
        this.result = result;
        this.error = error;
    }

    public boolean isSuccess() {
        return error == null;
    }
}
