/*
 * Enumerates three title styles, in ordinal order NotSpecified, Title and Sentence.
 */
package app.ui.style;

public enum TitleStyle
{
    NotSpecified,
    Title,
    Sentence
}
