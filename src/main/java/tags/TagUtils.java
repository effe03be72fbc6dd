/*
 * One static helper cleans a tag for submission, e.g. " math " becomes "math".
 */
package tags;

/**
 * 出题时提交的分类标签。
 */
public final class TagUtils {

	/** 提交用的标签名：去掉首尾空白，没有时为空串 */
	public static String convert(String tag) {
		return tag == null ? "" : tag.trim();
	}
}
