/*
 * Single-method callback that is handed one int index.
 */
package app.dialog;

public interface IndexSelectedCallback {
    void onIndexSelected(int index);
}
