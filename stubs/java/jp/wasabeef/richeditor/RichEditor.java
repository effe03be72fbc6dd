// Stand-in for richeditor-android (jp.wasabeef.richeditor, not served by any registry): RichEditor,
// a WebView holding one editable HTML area. The HTML is kept in a field: setHtml and the insert
// calls change it there and show it in the page; typing in the page reports back through a
// JavaScript bridge. Either way the text-change listener gets the new HTML. Formatting calls
// (bold, heading, colours ...) act on the page's selection once the page has loaded.
package jp.wasabeef.richeditor;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class RichEditor extends WebView {

    public interface OnTextChangeListener {
        void onTextChange(String text);
    }

    /** Called when the editor page has finished loading, with the HTML it shows. */
    public interface AfterEditorFinish {
        void afterEditorFinished(String html);
    }

    private static final String CALLBACK_SCHEME = "re-callback://";

    private static final String PAGE = "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
            + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1, user-scalable=no\">"
            + "<style>body{margin:0}#editor{outline:0;overflow-wrap:break-word}"
            + "#editor:empty:before{content:attr(placeholder);color:#9e9e9e}</style></head>"
            + "<body><div id=\"editor\" contenteditable=\"true\"></div><script>"
            + "var RE={e:document.getElementById('editor')};"
            + "RE.changed=function(){RichEditorBridge.onChange(RE.e.innerHTML);};"
            + "RE.e.addEventListener('input',RE.changed);"
            + "RE.setHtml=function(h){RE.e.innerHTML=h;};"
            + "RE.exec=function(c,v){RE.e.focus();document.execCommand(c,false,v);RE.changed();};"
            + "</script></body></html>";

    /** True once the editor page has loaded. */
    public boolean isReady;
    /** Whether taps on images in the page open them (read by the app's own WebViewClient). */
    public boolean isZoomIn;
    public AfterEditorFinish mAfterFinishListener;

    private String mContents = "";
    private OnTextChangeListener mTextChangeListener;
    private String placeholder;
    private int fontSize;
    private Integer fontColor;
    private int editorHeight;

    public RichEditor(Context context) {
        this(context, null);
    }

    public RichEditor(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.webViewStyle);
    }

    public RichEditor(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(new Bridge(), "RichEditorBridge");
        setWebViewClient(new EditorWebViewClient());
        loadDataWithBaseURL("file:///android_asset/", PAGE, "text/html", "UTF-8", null);
    }

    public void setOnTextChangeListener(OnTextChangeListener listener) {
        mTextChangeListener = listener;
    }

    public void setAfterEditorFinish(AfterEditorFinish listener) {
        mAfterFinishListener = listener;
    }

    public String getHtml() {
        return mContents;
    }

    public void setHtml(final String contents) {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                changeContents(contents != null ? contents : "");
            }
        });
    }

    /** Handles a "re-callback://" URL from an editor page: the rest is the page's HTML. */
    public void callback(String text) {
        changeContents(text.startsWith(CALLBACK_SCHEME) ? text.substring(CALLBACK_SCHEME.length()) : text);
    }

    /** Handles a "re-state://" URL from an editor page. Formatting states are not tracked here. */
    public void stateCheck(String text) {
    }

    public void setPlaceholder(String placeholder) {
        this.placeholder = placeholder;
        exec("RE.e.setAttribute('placeholder'," + quote(placeholder != null ? placeholder : "") + ")");
    }

    /** Font size of the text, in CSS pixels. */
    public void setEditorFontSize(int px) {
        fontSize = px;
        exec("RE.e.style.fontSize='" + px + "px'");
    }

    public void setEditorFontColor(int color) {
        fontColor = color;
        exec("RE.e.style.color='" + cssColor(color) + "'");
    }

    /** Minimum height of the editing area, in CSS pixels. */
    public void setEditorHeight(int px) {
        editorHeight = px;
        exec("RE.e.style.minHeight='" + px + "px'");
    }

    public void undo() {
        command("undo", null);
    }

    public void redo() {
        command("redo", null);
    }

    public void setBold() {
        command("bold", null);
    }

    public void setItalic() {
        command("italic", null);
    }

    public void setUnderline() {
        command("underline", null);
    }

    public void setStrikeThrough() {
        command("strikeThrough", null);
    }

    public void setSubscript() {
        command("subscript", null);
    }

    public void setSuperscript() {
        command("superscript", null);
    }

    public void setIndent() {
        command("indent", null);
    }

    public void setOutdent() {
        command("outdent", null);
    }

    public void setAlignLeft() {
        command("justifyLeft", null);
    }

    public void setAlignCenter() {
        command("justifyCenter", null);
    }

    public void setAlignRight() {
        command("justifyRight", null);
    }

    public void setBlockquote() {
        command("formatBlock", "<blockquote>");
    }

    /** Heading level 1 to 6 for the selected block. */
    public void setHeading(int heading) {
        command("formatBlock", "<h" + heading + ">");
    }

    /** Colour of the selected text. */
    public void setTextColor(int color) {
        command("foreColor", cssColor(color));
    }

    public void setTextBackgroundColor(int color) {
        command("hiliteColor", cssColor(color));
    }

    public void insertImage(String url, String alt) {
        append("<img src=\"" + url + "\" alt=\"" + alt + "\" />");
    }

    /** Adds a ready-made HTML fragment (an image tag) to the end. */
    public void insertImg(String html, String alt) {
        append(html);
    }

    public void insertLink(String href, String title) {
        append("<a href=\"" + href + "\">" + title + "</a>");
    }

    public void insertTodo() {
        append("<input type=\"checkbox\" name=\"todo\" value=\"todo\"/>&nbsp;");
    }

    private void append(final String html) {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                changeContents(mContents + html);
            }
        });
    }

    private void changeContents(String contents) {
        mContents = contents;
        exec("RE.setHtml(" + quote(contents) + ")");
        if (mTextChangeListener != null) {
            mTextChangeListener.onTextChange(mContents);
        }
    }

    private void command(String name, String value) {
        exec("RE.exec('" + name + "'," + (value != null ? quote(value) : "null") + ")");
    }

    /** Runs the script in the page once it has loaded; before that the settings are applied on load. */
    private void exec(final String script) {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                if (isReady) {
                    evaluateJavascript(script, null);
                }
            }
        });
    }

    /** Applies the placeholder, styles and HTML kept here to the freshly loaded editor page. */
    public void afterPageLoaded() {
        StringBuilder script = new StringBuilder();
        if (placeholder != null) {
            script.append("RE.e.setAttribute('placeholder',").append(quote(placeholder)).append(");");
        }
        if (fontSize > 0) {
            script.append("RE.e.style.fontSize='").append(fontSize).append("px';");
        }
        if (fontColor != null) {
            script.append("RE.e.style.color='").append(cssColor(fontColor)).append("';");
        }
        if (editorHeight > 0) {
            script.append("RE.e.style.minHeight='").append(editorHeight).append("px';");
        }
        script.append("RE.setHtml(").append(quote(mContents)).append(");");
        evaluateJavascript(script.toString(), null);
    }

    private static void runOnMain(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            new Handler(Looper.getMainLooper()).post(runnable);
        }
    }

    private static String cssColor(int color) {
        if ((color >>> 24) == 0) {
            return "transparent";
        }
        return String.format("#%06X", 0xFFFFFF & color);
    }

    /** A JavaScript string literal. */
    private static String quote(String text) {
        StringBuilder out = new StringBuilder("'");
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            switch (c) {
                case '\\': out.append("\\\\"); break;
                case '\'': out.append("\\'"); break;
                case '\n': out.append("\\n"); break;
                case '\r': out.append("\\r"); break;
                case '\u2028': out.append("\\u2028"); break;
                case '\u2029': out.append("\\u2029"); break;
                default: out.append(c);
            }
        }
        return out.append('\'').toString();
    }

    private final class EditorWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            isReady = true;
            afterPageLoaded();
            if (mAfterFinishListener != null) {
                mAfterFinishListener.afterEditorFinished(mContents);
            }
        }

        /** Links in the editor are not followed. */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return true;
        }
    }

    /** Typing in the page reports the new HTML here (on a WebView thread). Public for the bridge's reflection. */
    public final class Bridge {
        @JavascriptInterface
        public void onChange(final String html) {
            runOnMain(new Runnable() {
                @Override
                public void run() {
                    mContents = html != null ? html : "";
                    if (mTextChangeListener != null) {
                        mTextChangeListener.onTextChange(mContents);
                    }
                }
            });
        }
    }
}
