/*
 * Static helpers that turn server HTML into display text using regex and plain string replacement.
 * Most variants strip <a> links and sometimes <img> tags. They fold <p>/<P> paragraph tags into
 * single <br /> breaks and trim breaks at both ends. They decode a few common entities. Search
 * results first turn <em> into an orange <font> highlight. Other helpers rewrite each <img> src in
 * order, or prepare question text for a web page. Each call works only on its argument and keeps
 * no state.
 */
package com.cysania.iq.client.utils;

import com.cysania.iq.client.log.L;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class HtmlUtils {
    /**
     * html tag匹配
     */
    private static final String regEx_html = "<[^>]+>";

    /**
     * script匹配
     */
    private static final String regEx_script = "<script[^>]*?>[\\s\\S]*?<\\/script>";

    /**
     * style匹配
     */
    private static final String regEx_style = "<style[^>]*?>[\\s\\S]*?<\\/style>";

    /**
     * 空白符匹配
     */
    private static final String regEx_space = "\\s*|\t|\r|\n";

    /**
     * 去除<>之间的内容
     *
     * @param content html 内容
     * @param deleteRIn 未使用
     * @return String
     */
    public static String delHTMLTag(String content, boolean deleteRIn) {
        // A null input yields an empty string instead of failing in replaceAll.
        if (content == null) {
            return "";
        }
        // The lazy .*? stops each match at the first '>', so "<b>x</b>" becomes "x" and the text
        // between tags is kept.
        return content.replaceAll("\\<.*?\\>", "");
    }

    /**
     * 去除<>之间的内容
     *
     * @param htmlStr html 内容
     * @param dnnpPtag 去除空白符和段落标签
     * @return String
     */
    public static String newDelHTMLTag(String htmlStr, boolean dnnpPtag) {
        htmlStr = htmlStr.replaceAll("\\<.*?\\>", "");
        if (dnnpPtag) {
            // Flag 2 is Pattern.CASE_INSENSITIVE; the \s* alternative also matches empty runs, so
            // every whitespace character, newlines included, is removed.
            Pattern p_space = Pattern.compile(regEx_space, 2);
            Matcher m_space = p_space.matcher(htmlStr);
            htmlStr = m_space.replaceAll("");
            // Runs after the tag strip, so it only removes paragraph tags that arrived as escaped
            // text, such as "&lt;p&gt;".
            htmlStr = htmlStr.replace("&lt;p&gt;", "").replace("&lt;/p&gt;", "");
        }
        return htmlStr.toString();
    }

    /**
     * 去除<>html而外的内容
     *
     * @param content html 内容
     * @return String
     */
	private static String delHTMLSpanTag(String content) {
		Pattern p_html = Pattern.compile(regEx_html, 2);
		Matcher m_html = p_html.matcher(content);
		content = m_html.replaceAll(""); // 过滤html标签
		content = content.replace("&nbsp;", "");
		content = content.replace("&amp;", "&");
		content = content.replace("&lt;", "<");
		content = content.replace("&gt;", ">");
		content = content.replace("&quot;", "\"");
		content = content.replace("&#65279;", "");
		content = content.replace("&#228;", "ä");
		content = content.replace("&#246;", "ö");

		return content.trim();
	}

    //去掉<a></a>>
    public static String filterHtmlTag_href(String content) {
        Pattern p = Pattern.compile("(<a.*?>|</a>)");
        Matcher m = p.matcher(content);
        content = m.replaceAll("");
        return content;
    }

    public static String filterHtmlTag_Img(String content) {
        Pattern p = Pattern.compile("(<img.*?>|<img.*?><br />)");
        Matcher m = p.matcher(content);
        content = m.replaceAll("");
        return content;
    }

    public static String filterHtmlTagForQuesContentNoImage(String content) {
        // Unlike filterHtmlTag_href, this link pattern ignores case, so <A href=…> is removed too.
        Pattern p1 = Pattern.compile("(<a.*?>|</a>)", 2);// 去掉<a></a>
        Matcher m1 = p1.matcher(content);
        content = m1.replaceAll("");
        content = content.replace("</p>", "<br />");
        content = content.replace("<p>", "<br />");
        content = content.replace("</P>", "<br />");
        content = content.replace("<P>", "<br />");
        // One replace pass halves a run, not collapses it: "<br /><br /><br />" becomes "<br /><br
        // />", so the loop repeats until a single break remains.
        while (content.contains("<br /><br />")) {
            content = content.replace("<br /><br />", "<br />");
        }
        if (content.matches("^<br />.*")) {
            // "<br />" is six characters long, so this drops exactly one leading break. Because
            // '.' does not match line breaks, text containing a newline skips this trim and the
            // trailing one.
            content = content.substring(6);
        }
        if (content.matches(".*<br />$")) {
            content = content.substring(0, content.length() - 6);
        }
        content = content.replace("&nbsp;", "");
        content = content.replace("&amp;", "&");
        content = content.replace("&quot;", "\"");
        content = content.replace("&#65279;", "");
        content = content.replace("&#228;", "ä");
        content = content.replace("&#246;", "ö");
        return content;
    }

    /**
     * 过滤题目列表的内容
     */
    public static String filterHtmlTagForQuesContent(String content) {
        return filterHtmlNoBr(content, false);
    }

    /**
     * Same pipeline as filterHtmlTagForQuesContentNoImage with <img> removal added; textview=true
     * also deletes the remaining <br /> markers so the result holds no break tags.
     */
    public static String filterHtmlNoBr(String content, boolean textview) {
        Pattern p1 = Pattern.compile("(<a.*?>|</a>)", 2);// 去掉<a></a>
        Matcher m1 = p1.matcher(content);
        content = m1.replaceAll("");
        Pattern p2 = Pattern.compile("(<img.*?>|<img.*?><br />)", 2);// 去掉<img></img>
        Matcher m2 = p2.matcher(content);
        content = m2.replaceAll("");
        content = content.replace("</p>", "<br />");
        content = content.replace("<p>", "<br />");
        content = content.replace("</P>", "<br />");
        content = content.replace("<P>", "<br />");
        while (content.contains("<br /><br />")) {
            content = content.replace("<br /><br />", "<br />");
        }
        if (content.matches("^<br />.*")) {
            content = content.substring(6);
        }
        if (content.matches(".*<br />$")) {
            content = content.substring(0, content.length() - 6);
        }
        content = content.replace("&nbsp;", "");
        content = content.replace("&amp;", "&");
        content = content.replace("&quot;", "\"");
        content = content.replace("&#65279;", "");
        content = content.replace("&#228;", "ä");
        content = content.replace("&#246;", "ö");
        if (textview) {
            content = content.replace("<br />", "");
        }
        return content;
    }

    /**
     * 答案分析过滤字符
     */
    public static String filterHtmlTagForQuesAnalysis(String content) {
        return filterHtmlTagForQuesContent(content);
    }

    public static String filterHtmlTagForSearchQues(String content) {
        // Search hits arrive wrapped in <em>; they become orange <font> spans, which the
        // <a>/<img>/<p> filtering afterwards leaves in place.
        content = content.replaceAll("<em>", "<font color=\"#F16623\">");
        content = content.replaceAll("</em>", "</font>");
        return filterHtmlTagForQuesContent(content);
    }

    public static String filterHtmlTagForMessageList(String content) {
        return filterHtmlTagForQuesContent(content);
    }

    /**
     * 题目内容放进网页前的处理：null 当作空内容，去掉 <a></a> 链接（图片点开走 imagelistner）
     */
    public static String handleText(String content) {
        if (content == null) {
            return "";
        }
        return filterHtmlTag_href(content);
    }

    /**
     * 按顺序把正文里每个 <img> 的 src="…" 换成 sources 里对应的一项（每项是完整的 src="…"）；
     * 图片比 sources 多时，多出的保持原样
     */
    public static String replaceImageSources(String content, String[] sources) {
        if (content == null || sources == null) {
            return content;
        }
        // Group 1 captures "<img" plus any attributes before src, so only the src="…" part is
        // swapped and the other attributes stay.
        Matcher m = Pattern.compile("(<img[^>]*?)src=\"[^\"]*\"", Pattern.CASE_INSENSITIVE).matcher(content);
        StringBuffer sb = new StringBuffer();
        int i = 0;
        while (m.find()) {
            // With two sources and three images, images 0 and 1 get sources[0] and sources[1];
            // image 2 is re-emitted unchanged through group 0.
            String replacement = i < sources.length ? m.group(1) + sources[i] : m.group(0);
            // quoteReplacement keeps any '$' or '\' inside a source literal instead of reading it
            // as a group reference.
            m.appendReplacement(sb, Matcher.quoteReplacement(replacement));
            i++;
        }
        m.appendTail(sb);
        return sb.toString();
    }

    public static String handle(String title) {
        L.v("---handlertitle---" + title);
        // These two numeric entities become literal characters before <em> is turned into the
        // orange highlight.
        title = title.replaceAll("&#65377;", "｡");
        title = title.replaceAll("&#12539;", "・");
        title = title.replaceAll("<em>", "<font color=\"#F16623\">");
        title = title.replaceAll("</em>", "</font>");
        return title;
    }
}
