package e3;

/**
 * Receives the character data of a parsed document.
 */
public interface h_2 {
    void onCharacters(char[] chars, int length);
}
