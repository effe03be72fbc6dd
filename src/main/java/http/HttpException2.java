package http;

import app.memory.MemoryStore;

/**
 * Failure of a request of the network layer: code is the HTTP status (0 when no answer came),
 * message the text to show, memory the answer when there was one.
 */
public class HttpException2 extends Exception {
    public int code;
    public String message;
    public MemoryStore memory;

    public HttpException2() {
        super();
    }

    public HttpException2(Throwable cause) {
        super(cause);
    }

    public HttpException2(MemoryStore memory) {
        super("HTTP " + (memory == null ? 0 : memory.notifyId));
        this.memory = memory;
        this.code = memory == null ? 0 : memory.notifyId;
    }

    @Override
    public String getMessage() {
        return message != null ? message : super.getMessage();
    }
}
