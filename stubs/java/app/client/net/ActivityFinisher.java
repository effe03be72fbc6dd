// Stand-in for the payment SDK's page controller (vendor SDK, not available here): closes the
// H5 pay page or hands a navigation tap to it.
package app.client.net;

public interface ActivityFinisher extends TouchState {
    void finishActivity();

    void dispatchTouch(H5PayHost host);
}
