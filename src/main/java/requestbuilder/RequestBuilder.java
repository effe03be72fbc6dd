package requestbuilder;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A form request being put together: method code, form fields and files to upload.
 */
public final class RequestBuilder {

    public final int method;
    public final Map<String, String> bodyParams = new LinkedHashMap<>();
    public final Map<String, File> files = new LinkedHashMap<>();

    public RequestBuilder(int method) {
        this.method = method;
    }
}
