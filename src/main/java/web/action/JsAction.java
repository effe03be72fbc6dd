/*
 * Turns the semicolon-separated "name" value of a JSON object into a list of actions. Each action
 * is typed by the first known prefix its text starts with, and carries the quoted arguments found
 * between its first '(' and its last ')'. handleTidAction takes one parsed action and stores a
 * key/value pair through AppHolder when its arguments are exactly "tid", a key and a value.
 */
package web.action;

import android.text.TextUtils;

import java.util.ArrayList;

import org.json.JSONObject;

import app.env.Env;
import storage.AppHolder;
import util.StringUtils2;

/**
 * Holds one parsed action. actionType is always between 2 and 7, because type-1 segments are
 * dropped and any other candidate value throws in the switch. args is null when the text has no
 * usable parentheses.
 */
public final class JsAction {
    public int actionType;
    public String[] args;

    /**
     * A null object, a missing or empty name, and segments that match no prefix all add nothing,
     * so the result can be empty or shorter than the split.
     */
    public static ArrayList parseActions(JSONObject json) {
        ArrayList arrayList = new ArrayList();
        if (json != null) {
            String optString = json.optString("name", "");
            String[] split = !TextUtils.isEmpty(optString) ? optString.split(";") : null;
            if (split != null) {
                for (int i = 0; i < split.length; i++) {
                    String str = split[i];
                    // type of the first known prefix; 1 ("none") when nothing matches
                    int type = 1;
                    if (!TextUtils.isEmpty(str)) {
                        for (int candidate : StringUtils2.enumValues(7)) {
                            String prefix;
                            switch (candidate) {
                                case 1:
                                    prefix = "none";
                                    break;
                                case 2:
                                    prefix = "js://wappay";
                                    break;
                                case 3:
                                    prefix = "js://update";
                                    break;
                                case 4:
                                    prefix = "loc:openweb";
                                    break;
                                case 5:
                                    prefix = "loc:setResult";
                                    break;
                                case 6:
                                    prefix = "loc:exit";
                                    break;
                                case 7:
                                    prefix = "js://localWebPay";
                                    break;
                                default:
                                    throw null;
                            }
                            // The first candidate that matches, in the order enumValues yields
                            // them, wins. A segment that starts with "none" keeps type 1 and is
                            // dropped like a segment that matches nothing.
                            if (str.startsWith(prefix)) {
                                type = candidate;
                                break;
                            }
                        }
                    }
                    if (type != 1) {
                        JsAction jsAction = new JsAction();
                        jsAction.actionType = type;
                        ArrayList paramList = new ArrayList();
                        String action = split[i];
                        // 40 and 41 are the char codes of '(' and ')'. For loc:openweb('a', 'b')
                        // the text between them is 'a', 'b'. The pattern splits this into 'a and
                        // b', and stripping the quotes gives a and b. The limit of -1 keeps
                        // trailing empty values.
                        int indexOf = action.indexOf(40);
                        int lastIndexOf = action.lastIndexOf(41);
                        String[] params = (indexOf == -1 || lastIndexOf == -1 || lastIndexOf <= indexOf) ? null : action.substring(indexOf + 1, lastIndexOf).split("' *, *'", -1);
                        if (params != null) {
                            for (String param : params) {
                                // Every quote character inside the value is removed, not only the
                                // quotes at its ends.
                                paramList.add(param.trim().replaceAll("'", "").replaceAll("\"", ""));
                            }
                            params = (String[]) paramList.toArray(new String[0]);
                        }
                        jsAction.args = params;
                        arrayList.add(jsAction);
                    }
                }
            }
        }
        return arrayList;
    }

    /**
     * args must be non-null. Anything other than three entries headed by "tid" is ignored, and an
     * empty key or value skips the save. For example, tid, k, v saves k = v.
     */
    public static void handleTidAction(JsAction jsAction) {
        String[] args = jsAction.args;
        if (args.length != 3 || !TextUtils.equals("tid", args[0])) {
            return;
        }
        AppHolder holder = AppHolder.getInstance(Env.getInstance().context);
        if (!TextUtils.isEmpty(args[1]) && !TextUtils.isEmpty(args[2])) {
            holder.save(args[1], args[2]);
        }
    }
}
