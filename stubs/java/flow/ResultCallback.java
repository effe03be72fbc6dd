// Stand-in for the payment SDK's result callback.
package flow;

public interface ResultCallback {
    void onResult(String result);
}
