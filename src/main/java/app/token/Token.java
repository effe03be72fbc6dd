/*
 * Mutable holder for a single token string, null until assigned.
 */
package app.token;

public final class Token {
    public String value;
}
