// Stand-in for xUtils 2 (not served by any registry): HttpUtils, asynchronous GET/POST and file
// downloads. Each instance owns one Apache DefaultHttpClient (httpclient 4.5) with its own cookie
// store; requests run on worker threads and their callbacks come on the Android main thread.
package com.lidroid.xutils;

import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.client.CookieStore;
import org.apache.http.client.HttpClient;
import org.apache.http.client.params.ClientPNames;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.conn.HttpInetSocketAddress;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeLayeredSocketFactory;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.cookie.Cookie;
import org.apache.http.cookie.CookieOrigin;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.PoolingClientConnectionManager;
import org.apache.http.impl.cookie.DefaultCookieSpec;
import org.apache.http.params.CoreConnectionPNames;
import org.apache.http.params.CoreProtocolPNames;
import org.apache.http.params.HttpParams;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import javax.net.ssl.SSLParameters;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

public class HttpUtils {

    private static final int DEFAULT_TIMEOUT = 15 * 1000;
    private static final String DEFAULT_USER_AGENT = "Mozilla/5.0 (Linux; Android) xUtils";

    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(3, new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "HttpUtils");
            thread.setDaemon(true);
            return thread;
        }
    });

    private final DefaultHttpClient httpClient;
    private String responseTextCharset = "UTF-8";

    public HttpUtils() {
        this(null);
    }

    public HttpUtils(String userAgent) {
        // The scheme registry is built here rather than taken from httpclient's defaults: the
        // Android class path also holds an older org.apache.http.conn.ssl.SSLSocketFactory.
        SchemeRegistry registry = new SchemeRegistry();
        registry.register(new Scheme("http", 80, PlainSocketFactory.getSocketFactory()));
        registry.register(new Scheme("https", 443, new TlsSocketFactory()));
        PoolingClientConnectionManager connections = new PoolingClientConnectionManager(registry);
        connections.setMaxTotal(10);
        connections.setDefaultMaxPerRoute(10);
        // Unlike xUtils, no interceptors are added here to ask for gzip and unpack gzip responses,
        // so response bodies reach the handler as the server sends them.
        httpClient = new DefaultHttpClient(connections);
        HttpParams params = httpClient.getParams();
        params.setIntParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, DEFAULT_TIMEOUT);
        params.setIntParameter(CoreConnectionPNames.SO_TIMEOUT, DEFAULT_TIMEOUT);
        httpClient.getCookieSpecs().register(COOKIE_POLICY, p -> new PlatformCookieSpec());
        params.setParameter(ClientPNames.COOKIE_POLICY, COOKIE_POLICY);
        configUserAgent(userAgent);
    }

    private static final String COOKIE_POLICY = "xutils-platform";

    /**
     * Cookie matching as on the Android platform's HTTP client that xUtils runs on: a domain
     * ".x.example" set by hand also matches "www.x.example" (httpclient 4.5 asks for the domain
     * attribute).
     */
    static final class PlatformCookieSpec extends DefaultCookieSpec {
        @Override
        public boolean match(Cookie cookie, CookieOrigin origin) {
            if (super.match(cookie, origin)) {
                return true;
            }
            String path = cookie.getPath() == null ? "/" : cookie.getPath();
            if (!origin.getPath().startsWith(path)) {
                return false;
            }
            String host = origin.getHost();
            String domain = cookie.getDomain();
            return domain != null && domain.startsWith(".") && (host.endsWith(domain) || host.equals(domain.substring(1)));
        }
    }

    public HttpClient getHttpClient() {
        return httpClient;
    }

    /**
     * These config methods return nothing in this stub, unlike xUtils, whose config methods return
     * the HttpUtils so calls can be chained.
     */
    public void configResponseTextCharset(String charSet) {
        if (charSet != null && charSet.length() > 0) {
            responseTextCharset = charSet;
        }
    }

    public void configUserAgent(String userAgent) {
        httpClient.getParams().setParameter(CoreProtocolPNames.USER_AGENT,
                userAgent != null ? userAgent : DEFAULT_USER_AGENT);
    }

    public void configCookieStore(CookieStore cookieStore) {
        httpClient.setCookieStore(cookieStore);
    }

    /** Connect timeout in milliseconds. */
    public void configTimeout(int timeout) {
        httpClient.getParams().setIntParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, timeout);
    }

    /** Read timeout in milliseconds. */
    public void configSoTimeout(int timeout) {
        httpClient.getParams().setIntParameter(CoreConnectionPNames.SO_TIMEOUT, timeout);
    }

    public <T> HttpHandler<T> send(HttpRequest.HttpMethod method, String url, RequestCallBack<T> callBack) {
        return send(method, url, null, callBack);
    }

    /** POST sends the params' fields as the body; GET sends only their headers. */
    public <T> HttpHandler<T> send(HttpRequest.HttpMethod method, String url, RequestParams params,
                                   RequestCallBack<T> callBack) {
        HttpRequestBase request;
        if (method == HttpRequest.HttpMethod.POST) {
            HttpPost post = new HttpPost(escapeUrl(url));
            HttpEntity entity = params != null ? params.getEntity() : null;
            if (entity != null) {
                post.setEntity(entity);
            }
            request = post;
        } else {
            request = new HttpGet(escapeUrl(url));
        }
        addHeaders(request, params);
        HttpHandler<T> handler = new HttpHandler<T>(httpClient, request, responseTextCharset, callBack,
                null, false, false);
        EXECUTOR.execute(handler);
        return handler;
    }

    public HttpHandler<File> download(String url, String target, RequestCallBack<File> callback) {
        return download(url, target, false, false, callback);
    }

    /**
     * autoResume: continue an existing partial file with a Range request. autoRename: rename the
     * file to the name the server gives in Content-Disposition.
     */
    public HttpHandler<File> download(String url, String target, boolean autoResume, boolean autoRename,
                                      RequestCallBack<File> callback) {
        HttpHandler<File> handler = new HttpHandler<File>(httpClient, new HttpGet(escapeUrl(url)), responseTextCharset,
                callback, target, autoResume, autoRename);
        EXECUTOR.execute(handler);
        return handler;
    }

    /**
     * Percent-encodes (as UTF-8) the characters a URI may not hold as they are: spaces, control
     * characters, non-ASCII text and " < > \ ^ ` { | }. Existing %XX escapes stay as they are.
     */
    static String escapeUrl(String url) {
        StringBuilder out = new StringBuilder(url.length());
        for (int i = 0; i < url.length(); i++) {
            char c = url.charAt(i);
            if (c > 0x20 && c < 0x7f && "\"<>\\^`{|}".indexOf(c) < 0) {
                out.append(c);
                continue;
            }
            int end = Character.isHighSurrogate(c) && i + 1 < url.length() ? i + 2 : i + 1;
            for (byte b : url.substring(i, end).getBytes(StandardCharsets.UTF_8)) {
                out.append('%').append(Character.toUpperCase(Character.forDigit((b >> 4) & 0xf, 16)))
                        .append(Character.toUpperCase(Character.forDigit(b & 0xf, 16)));
            }
            i = end - 1;
        }
        return out.toString();
    }

    private static void addHeaders(HttpRequestBase request, RequestParams params) {
        if (params != null) {
            for (Header header : params.getHeaders()) {
                request.addHeader(header);
            }
        }
    }

    /** TLS through the JVM's default SSL context (its trust store), with host name checking. */
    private static final class TlsSocketFactory implements SchemeLayeredSocketFactory {

        @Override
        public Socket createSocket(HttpParams params) {
            return new Socket();
        }

        @Override
        public Socket connectSocket(Socket socket, InetSocketAddress remoteAddress, InetSocketAddress localAddress,
                                    HttpParams params) throws IOException {
            Socket plain = socket != null ? socket : new Socket();
            if (localAddress != null) {
                plain.bind(localAddress);
            }
            int connectTimeout = params.getIntParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, 0);
            int soTimeout = params.getIntParameter(CoreConnectionPNames.SO_TIMEOUT, 0);
            try {
                plain.connect(remoteAddress, connectTimeout);
            } catch (SocketTimeoutException e) {
                throw new ConnectTimeoutException("Connect to " + remoteAddress + " timed out");
            }
            plain.setSoTimeout(soTimeout);
            String host = remoteAddress instanceof HttpInetSocketAddress
                    ? ((HttpInetSocketAddress) remoteAddress).getHttpHost().getHostName()
                    : remoteAddress.getHostString();
            return createLayeredSocket(plain, host, remoteAddress.getPort(), params);
        }

        @Override
        public Socket createLayeredSocket(Socket socket, String target, int port, HttpParams params)
                throws IOException {
            SSLSocket ssl = (SSLSocket) ((SSLSocketFactory) SSLSocketFactory.getDefault())
                    .createSocket(socket, target, port, true);
            SSLParameters sslParameters = ssl.getSSLParameters();
            sslParameters.setEndpointIdentificationAlgorithm("HTTPS");
            ssl.setSSLParameters(sslParameters);
            ssl.startHandshake();
            return ssl;
        }

        @Override
        public boolean isSecure(Socket socket) {
            return socket instanceof SSLSocket;
        }
    }
}
