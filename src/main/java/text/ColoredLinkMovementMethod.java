package text;

import widget.ColorLinkMovementMethod;

/**
 * Link movement method that shows a pressed link on a coloured background while the finger is
 * on it (the same as {@link ColorLinkMovementMethod}, under the name the guide screen uses).
 */
public final class ColoredLinkMovementMethod extends ColorLinkMovementMethod {

    public ColoredLinkMovementMethod(int pressedColor) {
        super(pressedColor);
    }
}
