/*
 * Static helpers shared across the app: string checks and cleanup, SHA-1 hex digests, a
 * package-derived app key, SharedPreferences writes, a size-capped log file, gzip packing and HTTP
 * calls. The log methods share the static logDir/logFileName/logHeader fields set by setLogConfig,
 * and nothing is written until a file name and header are set. The HTTP helpers all follow one
 * sequence: build an AuthCallbackHandler, set the URL, copy headers with applyHeaders, set the
 * method and body, then run it through ClientHelper.executeRequest. Every IOException from that
 * sequence is rethrown as HttpException2.
 */
package app.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import app.account.AuthCallbackHandler;
import app.client.net.TaggedHolder;
import app.common.util.AppUtils;
import app.memory.MemoryStore;
import app.transport.ClientHelper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.GZIPOutputStream;

import app.download.DownloadListener;
import http.HttpRequestParams;

import com.cysania.iq.client.base.BaseApplication;
import http.HttpException2;

import body.RequestBodySource;

import toast.ToastUtil;

import upload.ProgressRequestBody;

public abstract class SdkUtils {

    /**
     * Returns 40 lowercase hex characters, two per byte of the 20-byte SHA-1 digest of the UTF-8
     * bytes; blank input or any exception gives null instead.
     */
    public static String sha1Hex(final String value) {
        try {
            if (isBlank(value)) {
                return null;
            } else {
                final MessageDigest digest = MessageDigest.getInstance("SHA-1");
                digest.update(value.getBytes("UTF-8"));
                final byte[] sha1Digest = digest.digest();
                final StringBuilder ret = new StringBuilder();
                for (int i = 0; i < sha1Digest.length; i++) {
                    ret.append(String.format("%02x", sha1Digest[i]));
                }
                return ret.toString();
            }
        } catch (final Exception ignored) {
        }
        return null;
    }

    public static String getAppKey() {
        String ret = "";
        try {
            ret = BaseApplication.instance.getApplicationContext().getPackageName();
        } catch (Throwable e) {
            ToastUtil.logException(e);
        }
        // Padding before cutting to 24 characters always gives a fixed length: a 15-character
        // package name such as com.example.app becomes that name followed by nine zeros, while a
        // name of 24 or more characters is simply truncated; if reading the package name throws,
        // the exception is logged and the padding is still applied.
        ret += "0000000000000000000000000000";
        ret = ret.substring(0, 24);
        return ret;
    }

    public static void saveToPrefs(Context context, String fileName, HashMap<String, String> pairs) {
        SharedPreferences settings = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        if (editor != null) {
            Set<String> keySet = pairs.keySet();
            for (String k : keySet) {
                editor.putString(k, pairs.get(k));
            }
            // commit writes synchronously; when edit() returns null nothing is saved and no error
            // is raised.
            editor.commit();
        }
    }


    public static String logDir = "";
    public static String logFileName = "";
    public static String logHeader = "";

    /**
     * Synchronized on the class together with writeLogs, so a config change cannot land halfway
     * through a write.
     */
    public static synchronized void setLogConfig(String dir, String fileName, String header) {
        logDir = dir;
        logFileName = fileName;
        logHeader = header;
    }

    public static synchronized void writeLog(String logLine) {
        ArrayList<String> lines = new ArrayList<>();
        lines.add(logLine);
        writeLogs(lines);
    }

    public static synchronized void logException(Throwable throwable) {
        ArrayList<String> lines = new ArrayList<>();
        StringWriter trace = new StringWriter();
        if (null != throwable) {
            PrintWriter printWriter = new PrintWriter(trace);
            throwable.printStackTrace(printWriter);
        }
        // A null throwable still produces an entry, so the written line ends with the header
        // followed by a comma and a space.
        lines.add(null != throwable ? trace.toString() : "");
        writeLogs(lines);
    }

    public static synchronized void writeLogs(ArrayList<String> logLines) {
        // Logging stays off until setLogConfig has supplied a non-blank file name and header;
        // calls made before that are dropped silently.
        if (isBlank(logFileName) || isBlank(logHeader)) {
            return;
        }
        FileWriter writer = null;
        // Each call writes exactly one line: the header, then ", " plus each entry, then a
        // newline.
        StringBuffer sb = new StringBuffer();
        sb.append(logHeader);
        for (String line : logLines) {
            sb.append(", " + line);
        }
        sb.append("\n");
        try {
            File dir = new File(logDir);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            File file = new File(logDir, logFileName);
            if (!file.exists()) {
                file.createNewFile();
            }
            long length = file.length();
            //大于50k覆写
            if (length + sb.length() <= 50 * 1024) {
                writer = new FileWriter(file, true);
            } else {
                writer = new FileWriter(file);
            }
            // All write errors are swallowed, so logging can never throw to the caller.
            writer.write(sb.toString());
            writer.flush();
            writer.close();
        } catch (Exception e) {
        } finally {
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    public static String gzipBase64(String str) {
        try {
            // The output is a 4-byte little-endian prefix holding str.length(), followed by the
            // gzip bytes, so "abc" starts with bytes 03 00 00 00; a null input or any other
            // failure returns "".
            ByteBuffer magicNumber = ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN)
                    .putInt(str.length());
            ByteArrayOutputStream bos = new ByteArrayOutputStream(str.length());
            GZIPOutputStream gzipOut = new GZIPOutputStream(bos);
            gzipOut.write(str.getBytes("UTF-8"));
            gzipOut.close();
            bos.close();
            byte[] buff = new byte[4 + bos.toByteArray().length];
            System.arraycopy(magicNumber.array(), 0, buff, 0, 4);
            System.arraycopy(bos.toByteArray(), 0, buff, 4, bos.toByteArray().length);
            // URL_SAFE alone keeps Android's default line wrapping, so long results contain
            // newlines.
            return Base64.encodeToString(buff, Base64.URL_SAFE);
        } catch (Exception e) {
        }
        return "";
    }

    public static byte[] intToBytes(int n) {
        byte[] b = new byte[4];
        // Big-endian, most significant byte first: 258 gives {0, 0, 1, 2}. For negative n the
        // remainders are negative, but the byte cast still keeps the correct low eight bits.
        b[3] = (byte) (n % 256);
        n = n >> 8;
        b[2] = (byte) (n % 256);
        n = n >> 8;
        b[1] = (byte) (n % 256);
        n = n >> 8;
        b[0] = (byte) (n % 256);
        return b;
    }

    public static MemoryStore sendRequest(final HttpRequestParams params) throws HttpException2 {
        try {
            final AuthCallbackHandler request = new AuthCallbackHandler(12);
            request.setUrl(params.getUrl());
            applyHeaders(request, params);

            // Kinds 0 to 5 map to GET, POST, PUT, DELETE, HEAD and PATCH; GET and HEAD always go
            // without a body, and any other kind leaves the method and body unset before the
            // request is executed.
            switch (params.kind) {
                case 0:
                    request.setMethodAndBody("GET", null);
                    break;
                case 1:
                    request.setMethodAndBody("POST", params.getBody());
                    break;
                case 2:
                    request.setMethodAndBody("PUT", params.getBody());
                    break;
                case 3:
                    request.setMethodAndBody("DELETE", params.getBody());
                    break;
                case 4:
                    request.setMethodAndBody("HEAD", null);
                    break;
                case 5:
                    request.setMethodAndBody("PATCH", params.getBody());
                    break;
            }


            return ClientHelper.executeRequest(request.getRequest());
        } catch (final IOException e) {
            throw new HttpException2(e);
        }
    }

    public static MemoryStore postStream(final HttpRequestParams params) throws HttpException2 {

        try {
            final AuthCallbackHandler request = new AuthCallbackHandler(12);
            request.setUrl(params.getUrl());
            applyHeaders(request, params);


            RequestBodySource bodySource = params.getBodySource();

            // The body source is wrapped in a ProgressRequestBody with an empty listener, so no
            // progress callbacks are acted on.
            request.setMethodAndBody("POST", new ProgressRequestBody(bodySource, new DownloadListener() { }));

            return ClientHelper.executeRequest(request.getRequest());
        } catch (final IOException e) {
            throw new HttpException2(e);
        }
    }

    public static MemoryStore download(final HttpRequestParams params) throws HttpException2 {
        String fileName = params.fileName;
        String dir = params.dir;

        try {
            final AuthCallbackHandler request = new AuthCallbackHandler(12);
            request.setUrl(params.getUrl());
            applyHeaders(request, params);
            request.setMethodAndBody("GET", null);
            final MemoryStore ret = ClientHelper.executeRequest(request.getRequest());
            // Saving sits inside the try, so an IOException while saving also triggers the cleanup
            // below.
            AppUtils.saveResponseToFile(ret, dir, fileName);
            return ret;
        } catch (final IOException e) {
            try {
                // Removes any partly written file at dir/fileName so a failed download does not
                // leave a truncated file behind, then rethrows the original error wrapped.
                File f = new File(dir + File.separator + fileName);
                if (f.exists()) {
                    f.delete();
                }
            } catch (Exception e1) {
                e1.printStackTrace();
            }
            throw new HttpException2(e);
        }
    }


    /**
     * Validation helpers 安全校验 Helper<br/>
     * Decides whether a string is non-blank.
     * 判定字符串“是否非空白”。<br/>
     * <br/>
     * Blank definition 判定规则：<br/>
     * - A string is considered blank if it is null, empty, or contains only whitespace characters per Character.isWhitespace.<br/>
     * - 字符串为 null、空串、或仅由空白字符（Character.isWhitespace 判定）组成，则视为空白。<br/>
     * <br/>
     * Data shape 取值/形状：<br/>
     * - Returns a boolean flag; true means non-blank, false means blank. No IO, no persistent state.<br/>
     * - 返回布尔标志：非空白为 true，空白为 false；无 I/O、无副作用与内部状态。<br/>
     */
    public static boolean isNotBlank(final String str) {
        return !isBlank(str);
    }


    /**
     * Validation helpers 安全校验 Helper<br/>
     * Decides whether a string is blank.
     * 判定字符串“是否为空白”。<br/>
     * <br/>
     * Blank definition 判定规则：<br/>
     * - A string is considered blank if it is null, empty, or contains only whitespace characters per Character.isWhitespace.<br/>
     * - 字符串为 null、空串、或仅由空白字符（Character.isWhitespace 判定）组成，则视为空白。<br/>
     * <br/>
     * Data shape 取值/形状：<br/>
     * - Returns a boolean flag; true means blank, false means non-blank. No IO, no persistent state.<br/>
     * - 返回布尔标志：空白为 true，非空白为 false；无 I/O、无副作用与内部状态。<br/>
     */
    public static boolean isBlank(final String str) {
        // Null, "" and whitespace-only strings such as " \t" are blank; the loop returns at the
        // first non-whitespace character.
        if (str == null) {
            return true;
        } else {
            final int len = str.length();
            if (len == 0) {
                return true;
            } else {
                for (int i = 0; i < len; i++) {
                    if (!Character.isWhitespace(str.charAt(i))) {
                        return false;
                    }
                }
                return true;
            }
        }
    }

    public static String stripHtml(final String content) {
        String htmlStr = content;
        final String regExScript = "<script[^>]*?>[\\s\\S]*?<\\/script>";
        final String regExStyle = "<style[^>]*?>[\\s\\S]*?<\\/style>";
        final String regExHtml = "<[^>]+>";
        // Script and style blocks are removed together with their contents before the generic tag
        // pass; otherwise that pass would strip only the tags and leave the code text behind. For
        // example, "<p>Hi</p><script>x()</script>" becomes "Hi".
        Pattern p = Pattern.compile(regExScript, Pattern.CASE_INSENSITIVE);
        Matcher m = p.matcher(htmlStr);
        htmlStr = m.replaceAll(""); // 过滤script标签
        p = Pattern.compile(regExStyle, Pattern.CASE_INSENSITIVE);
        m = p.matcher(htmlStr);
        htmlStr = m.replaceAll(""); // 过滤style标签
        p = Pattern.compile(regExHtml, Pattern.CASE_INSENSITIVE);
        m = p.matcher(htmlStr);
        htmlStr = m.replaceAll(""); // 过滤html标签
        // Tabs, carriage returns and line feeds are removed; spaces between words are kept, so
        // "a b" stays "a b".
        Pattern pCRLF = Pattern.compile("\t|\r|\n", Pattern.CASE_INSENSITIVE);
        Matcher mCRLF = pCRLF.matcher(htmlStr);
        htmlStr = mCRLF.replaceAll("");
        return htmlStr.trim(); // 返回文本字符串
    }


    public static boolean equalsNullSafe(String s1, String s2) {
        // Two nulls count as equal; a null and a non-null value never do.
        if (s1 == null) {
            return s2 == null;
        } else {
            return s1.equals(s2);
        }
    }

    public static String getStringOrEmpty(final Map<?, ?> jo, final String key) {
        if (null != jo) {
            // A null map, a missing key or a null value all give ""; a value that is not a String
            // makes the cast throw ClassCastException.
            final String tmp = (String) jo.get(key);
            return null == tmp ? "" : tmp;
        } else {
            return "";
        }
    }

    // Collects the request's headers and sets a copy of them on the request builder.
    public static void applyHeaders(final AuthCallbackHandler request, final HttpRequestParams params) {
        final TaggedHolder headers = new TaggedHolder(16);
        try {
            // If reading the headers throws, the error is printed and only the headers added so
            // far are kept.
            final Set<Map.Entry<String, String>> entrySet = params.headers.entrySet();
            for (final Map.Entry<String, String> header : entrySet) {
                headers.addHeader(header.getKey(), header.getValue());
            }
        } catch (final Exception e) {
            e.printStackTrace();
        }
        // The collected entries are turned into a String array and copied into a fresh holder, and
        // that holder, wrapped once more, replaces request.pending.
        final ArrayList items = (ArrayList) headers.value;
        final String[] values = (String[]) items.toArray(new String[items.size()]);
        final TaggedHolder arr = new TaggedHolder(16);
        Collections.addAll((ArrayList) arr.value, values);
        request.pending = new TaggedHolder(arr);
    }

}
