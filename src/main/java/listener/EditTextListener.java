/*
 * Adapts RichEditor's text-change callback. An implementer writes only onTextEntered, and the
 * default onTextChange forwards each new HTML string to it.
 */
package listener;

import jp.wasabeef.richeditor.RichEditor;

/**
 * 编辑器里的文字变了：onTextEntered 收到新的 HTML。可直接交给 RichEditor.setOnTextChangeListener。
 */
public interface EditTextListener extends RichEditor.OnTextChangeListener {

	void onTextEntered(String text);

	@Override
	default void onTextChange(String text) {
		onTextEntered(text);
	}
}
