/*
 * Transliterates text through one shared instance, using an ICU Transliterator built lazily on the
 * first non-null call. convert and getPinyin are aliases.
 */
package pinyin;

import android.icu.text.Transliterator;

/**
 * 汉字转拼音（小写、不带声调），用于按首字母排序联系人。
 */
public class PinyinHelper {
    public static final PinyinHelper instance = new PinyinHelper();

    private Transliterator transliterator;

    public String toPinyin(String text) {
        // null input gives an empty string instead of an exception.
        if (text == null) {
            return "";
        }
        if (transliterator == null) {
            // Han characters go to Latin script, accents are then stripped to ASCII, and the
            // result is lowercased.
            transliterator = Transliterator.getInstance("Han-Latin; Latin-ASCII; Lower");
        }
        return transliterator.transliterate(text);
    }

    public String convert(String text) {
        return toPinyin(text);
    }

    public String getPinyin(String text) {
        return toPinyin(text);
    }
}
