/*
 * Plain holder for one push message's fields, with an untyped extras map.
 */
package app.model;

import java.util.Map;

public final class MessageInfo {
    public String alias;
    public String content;
    public Map extras;
    public String payload;
    public String tag;
    public String ticket;
    public String title;
}
