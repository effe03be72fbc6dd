// Stand-in for the payment SDK's page state type (vendor SDK, not available here): what the
// navigation buttons of the H5 pay page act on.
package app.client.net;

public interface TouchState {
}
