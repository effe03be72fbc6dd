/*
 * Static helpers and an abstract base whose subclasses supply preparation, release, a media type,
 * request wiring and a timestamp. The helpers start activities and hand out one lazily built
 * scheduled thread pool. They also encode strings into request bodies, write caller-tagged logs
 * behind a global switch, and delete or copy directory trees. The rest read text files, rewrite
 * HTML fragments for display, probe for the Weibo client and set tooltips across Android versions.
 * The public static fields are process-wide state read by these helpers.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.sina.weibo.sdk.auth.AuthInfo;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import http.Charsets;
import http.MediaType;
import http.RequestBody;

import request.RequestChain;

public abstract class AppHelper {
    /**
     * Built on the first getExecutor call and reused afterwards; nothing in this class resets it.
     */
    public static ScheduledExecutorService scheduledExecutor = null;
    /**
     * Gates both logDebug and logError; when false they return without reading the stack trace.
     */
    public static boolean logEnabled = false;
    /**
     * Read only when the pool is first built, so changing it later does not resize the existing
     * executor.
     */
    public static int poolSize = 2;

    public static boolean initialized = false;
    public static AuthInfo authInfo = null;

    abstract public void prepare();

    abstract public void release();

    abstract public MediaType getMediaType();

    abstract public void setRequest(RequestChain request);

    abstract public long getTimestamp();

    /**
     * Default no-op hook that subclasses may override.
     */
    public void onStart() {
    }

    public boolean isSupported() {
        return false;
    }

    /**
     * finish runs after startActivity, so the source closes only once the new activity has been
     * requested.
     */
    public static void launch(Activity sourceActivity, Class destinationActivity, boolean finish) {
        Intent intent = new Intent(sourceActivity, destinationActivity);
        sourceActivity.startActivity(intent);

        if (finish) {
            sourceActivity.finish();
        }
    }

    /**
     * Every key and value is cast to String, so a map holding other types throws
     * ClassCastException before any activity starts.
     */
    public static void launchWithExtras(Activity sourceActivity, Class destinationActivity, boolean finish, HashMap extras) {
        Intent intent = new Intent(sourceActivity, destinationActivity);
        Iterator iterator = extras.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            intent.putExtra((String) entry.getKey(), (String) entry.getValue());
        }

        sourceActivity.startActivity(intent);

        if (finish) {
            sourceActivity.finish();
        }
    }

    public static ExecutorService getExecutor() {
        // The null check and creation run under the class lock, so concurrent first callers share
        // one pool.
        synchronized (AppHelper.class) {
            if (scheduledExecutor == null) {
                scheduledExecutor = Executors.newScheduledThreadPool(poolSize);
            }
        }

        return scheduledExecutor;
    }

    public static RequestBody createRequestBody(MediaType mediaType, String description) {
        Charset charset = Charsets.DEFAULT;

        // A null media type keeps the default charset and passes null on to the body. A type
        // without a charset parameter gets "; charset=utf-8" appended and is reparsed. A charset
        // name that Charset.forName rejects throws.
        if (mediaType != null) {
            String mimeType = mediaType.charset;
            Charset temp = mimeType != null ? Charset.forName(mimeType) : null;
            if (temp == null) {
                charset = Charsets.DEFAULT;
                mediaType = MediaType.parse(mediaType + "; charset=utf-8");
            } else {
                charset = temp;
            }
        }

        byte[] contentBytes = description.getBytes(charset);
        int contentLength = contentBytes.length;

        // offset/count bounds check over the whole array
        long arrayLength = contentBytes.length;
        long offset = 0;
        long byteCount = contentLength;
        // Rejects a negative offset or count, an offset past the end, or a count larger than the
        // bytes left after the offset; here the offset is 0 and the count is the array length.
        if ((offset | byteCount) < 0L || offset > arrayLength || arrayLength - offset < byteCount) {
            throw new ArrayIndexOutOfBoundsException();
        }

        // The length is the encoded byte count, not the character count; "é" encoded as UTF-8
        // gives 2.
        return new RequestBody(mediaType, contentLength, contentBytes);
    }

    public static void logDebug(String tag, String msg) {
        if (logEnabled) {
            // Frame 3 of the current trace is taken as the call site and prefixed to the message
            // as file(line) method. Calling through an extra wrapper shifts which frame that is.
            StackTraceElement ste = Thread.currentThread().getStackTrace()[3];
            String callerInfo = ste.getFileName() + "(" + ste.getLineNumber() + ") " + ste.getMethodName();
            Log.d(tag, callerInfo + ": " + msg);
        }
    }

    /**
     * Same caller-tagged format as logDebug, written at error level.
     */
    public static void logError(String tag, String msg) {
        if (logEnabled) {
            StackTraceElement ste = Thread.currentThread().getStackTrace()[3];
            String callerInfo = ste.getFileName() + "(" + ste.getLineNumber() + ") " + ste.getMethodName();
            Log.e(tag, callerInfo + ": " + msg);
        }
    }

    public static boolean deleteRecursively(String path) {
        // Null, empty or "../"-containing paths return false. A trailing separator is added, so
        // "/data/x" becomes "/data/x/".
        if (!TextUtils.isEmpty(path) && !path.contains("../")) {
            if (!path.endsWith(File.separator)) {
                path = path + File.separator;
            }

            File dir = new File(path);
            // Only an existing directory is deleted; a plain file path returns false.
            if (dir.exists() && dir.isDirectory()) {
                boolean success = true;

                File[] files = dir.listFiles();
                // listFiles yields null when the directory cannot be read, which counts as
                // failure.
                if (files == null) {
                    return false;
                }
                // The loop stops at the first child that fails, and earlier children stay deleted,
                // so a failure can leave a partly emptied tree.
                for (File file : files) {
                    if (file.isFile()) {
                        String filePath = file.getAbsolutePath();
                        // Each file is rechecked by absolute path for "../" and for still being a
                        // file; either check failing fails the whole call.
                        if (!TextUtils.isEmpty(filePath) && !filePath.contains("../")) {
                            File temp = new File(filePath);
                            if (!temp.isFile() || !temp.exists()) {
                                success = false;
                                break;
                            }

                            success = temp.delete();
                            if (!success) {
                                break;
                            }
                        } else {
                            success = false;
                            break;
                        }
                    } else {
                        success = deleteRecursively(file.getAbsolutePath());
                        if (!success) {
                            break;
                        }
                    }
                }

                // The directory is removed only after all its children are gone, since File.delete
                // fails on a non-empty directory.
                if (success) {
                    success = dir.delete();
                }
                return success;
            }
        }

        return false;
    }

    /**
     * @param sourceDirectory: 源文件夹
     * @param desDirectory:    目的文件夹
     */
    public static void copyDirectory(String sourceDirectory, String desDirectory) {
        // Any exception, including one from a source that cannot be listed, is printed and ends
        // the copy; files written so far stay.
        try {
            (new File(desDirectory)).mkdirs();
            File dir = new File(sourceDirectory);
            String[] files = dir.list();

            for (String s : files) {
                File temp = null;
                // Avoids doubling the separator when the source path already ends with one.
                if (sourceDirectory.endsWith(File.separator)) {
                    temp = new File(sourceDirectory + s);
                } else {
                    temp = new File(sourceDirectory + File.separator + s);
                }

                if (temp.isFile()) {
                    FileInputStream input = new FileInputStream(temp);
                    try {
                        // A same-named file in the destination is overwritten, and data moves in 5
                        // KB chunks.
                        FileOutputStream output = new FileOutputStream(desDirectory + "/" + temp.getName());
                        try {
                            byte[] b = new byte[1024 * 5];
                            int len;

                            while ((len = input.read(b)) != -1) {
                                output.write(b, 0, len);
                            }

                            output.flush();
                        } finally {
                            output.close();
                        }
                    } finally {
                        input.close();
                    }
                }

                // Subdirectories are copied by recursion, which first creates the matching
                // destination folder.
                if (temp.isDirectory()) {
                    copyDirectory(sourceDirectory + "/" + s, desDirectory + "/" + s);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static boolean isWeiboInstalled(Context context) {
        String[] mediaPackages = {"com.sina.weibo", "com.sina.weibog3"};
        // Each of the two client packages is probed for a service answering the SDK identity
        // action, and the first match returns true. A null context skips every query and yields
        // false.
        for (int i = 0; i < 2; i++) {
            String mediaPackage = mediaPackages[i];

            Intent intent = new Intent("com.sina.weibo.action.sdkidentity");
            intent.setPackage(mediaPackage);
            intent.addCategory(Intent.CATEGORY_DEFAULT);

            if (context != null) {
                PackageManager manager = context.getPackageManager();
                List<ResolveInfo> resolveInfos = manager.queryIntentServices(intent, 0);
                if ((resolveInfos != null) && (!resolveInfos.isEmpty())) {
                    return true;
                }
            }

        }

        return false;
    }

    public static String readFile(String filePath) {
        File file = new File(filePath);
        // Null is returned for a missing file or one that cannot be opened.
        if (!file.exists()) {
            return null;
        }

        BufferedReader bufferedReader = null;
        try {
            bufferedReader = new BufferedReader(new FileReader(file));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        if (bufferedReader == null) {
            return null;
        }

        String line;
        StringBuilder stringBuilder = new StringBuilder();

        try {
            // readLine drops line terminators, so lines are joined with nothing between them:
            // "a\nb" reads as "ab". A read error returns the text gathered so far.
            while ((line = bufferedReader.readLine()) != null) {
                stringBuilder.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                bufferedReader.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return stringBuilder.toString();
    }

    public static String stripTags(String html) {
        if (html == null) {
            return "";
        }
        // The non-greedy pattern removes each tag separately, so "<b>hi</b>" becomes "hi"; null
        // yields an empty string.
        return html.replaceAll("\\<.*?\\>", "");
    }

    public static String formatHtml(String html, boolean stripLineBreaks) {
        // Anchor tags are dropped case-insensitively while their link text stays; image tags are
        // removed next.
        Pattern pattern_a = Pattern.compile("(<a.*?>|</a>)", Pattern.CASE_INSENSITIVE);
        Matcher matcher_a = pattern_a.matcher(html);

        String newHtml = matcher_a.replaceAll("");

        String img = "(<img.*?>|<img.*?><br />)";
        Pattern pattern_img = Pattern.compile(img, Pattern.CASE_INSENSITIVE);
        Matcher matcher_img = pattern_img.matcher(newHtml);
        newHtml = matcher_img.replaceAll("");

        // Lowercase or uppercase paragraph tags become breaks. "<p>a</p><p>b</p>" turns into "<br
        // />a<br /><br />b<br />", which the next steps reduce to "a<br />b<br />".
        newHtml = newHtml.replace("</p>", "<br />");
        newHtml = newHtml.replace("<p>", "<br />");
        newHtml = newHtml.replace("</P>", "<br />");
        newHtml = newHtml.replace("<P>", "<br />");

        // One replace pass only handles non-overlapping pairs, so three breaks become two and need
        // another pass to become one.
        while (newHtml.contains("<br /><br />")) {
            newHtml = newHtml.replace("<br /><br />", "<br />");
        }

        if (newHtml.matches("^<br />.*")) {
            // "<br />" is six characters long, so this drops exactly one leading break.
            newHtml = newHtml.substring(6);
        }

        if (newHtml.matches(".*<br />$")) {
            newHtml = androidx.fragment.app.a.g(6, 0, newHtml);
        }

        // Entities are decoded after break cleanup. &nbsp; and the &#65279; entity are deleted
        // rather than turned into spaces.
        newHtml = newHtml.replace("&nbsp;", "");
        newHtml = newHtml.replace("&amp;", "&");
        newHtml = newHtml.replace("&quot;", "\"");
        newHtml = newHtml.replace("&#65279;", "");
        newHtml = newHtml.replace("&#228;", "ä");
        newHtml = newHtml.replace("&#246;", "ö");

        // With stripLineBreaks set, the remaining single breaks are removed as well, joining the
        // paragraphs.
        if (stripLineBreaks) {
            newHtml = newHtml.replace("<br />", "");
        }

        return newHtml;
    }

    /**
     * Runs the same steps as formatHtml, except that images are kept and breaks always remain.
     */
    public static String formatHtmlBreaks(String html) {
        Pattern pattern_a = Pattern.compile("(<a.*?>|</a>)", Pattern.CASE_INSENSITIVE);
        Matcher matcher_a = pattern_a.matcher(html);

        String newHtml = matcher_a.replaceAll("");

        // replace p tags with line breaks
        newHtml = newHtml.replace("</p>", "<br />");
        newHtml = newHtml.replace("<p>", "<br />");
        newHtml = newHtml.replace("</P>", "<br />");
        newHtml = newHtml.replace("<P>", "<br />");

        while (newHtml.contains("<br /><br />")) {
            newHtml = newHtml.replace("<br /><br />", "<br />");
        }

        if (newHtml.matches("^<br />.*")) {
            newHtml = newHtml.substring(6);
        }

        if (newHtml.matches(".*<br />$")) {
            newHtml = androidx.fragment.app.a.g(6, 0, newHtml);
        }

        newHtml = newHtml.replace("&nbsp;", "");
        newHtml = newHtml.replace("&amp;", "&");
        newHtml = newHtml.replace("&quot;", "\"");
        newHtml = newHtml.replace("&#65279;", "");
        newHtml = newHtml.replace("&#228;", "ä");
        newHtml = newHtml.replace("&#246;", "ö");

        return newHtml;
    }

    public static String highlightKeyword(String html) {
        // Search hits wrapped in em become colored font spans, and formatHtml then cleans the
        // markup with breaks kept.
        String newHtml = html.replaceAll("<em>", "<font color=\"#F16623\">");
        newHtml = newHtml.replaceAll("</em>", "</font>");

        return AppHelper.formatHtml(newHtml, false);
    }

    public static String removeLinks(String html) {
        // Unlike formatHtml, this pattern is case-sensitive, so uppercase "<A ...>" tags stay in
        // place.
        Pattern pattern_a = Pattern.compile("(<a.*?>|</a>)");
        Matcher matcher_a = pattern_a.matcher(html);

        return matcher_a.replaceAll("");
    }

    public static String normalizeText(String input) {
        // Null or empty input is returned unchanged.
        if (TextUtils.isEmpty(input)) {
            return input;
        }

        // Two numeric entities become the halfwidth ideographic full stop and the katakana middle
        // dot. em tags get the same highlight color as in highlightKeyword, and no other markup is
        // touched.
        String newText = input.replaceAll("&#65377;", "\uff61");
        newText = newText.replaceAll("&#12539;", "\u30fb");
        newText = newText.replaceAll("<em>", "<font color=\"#F16623\">");
        newText = newText.replaceAll("</em>", "</font>");

        return newText;
    }

    public static void setTooltip(View view, CharSequence tooltipText) {
        // View.setTooltipText exists from API 26; older devices go through TooltipCompat.
        if (Build.VERSION.SDK_INT >= 26) {
            view.setTooltipText(tooltipText);
        } else {
            // older versions: the support library's tooltip helper
            androidx.appcompat.widget.TooltipCompat.setTooltipText(view, tooltipText);
        }
    }

}
