package web.share;

/**
 * The Weibo share page's pending picture: imageData holds the picture the server accepted
 * (WebCallbackHandler.onResult) until the share page is reloaded with it.
 */
public final class PendingShareImage {

    public String imageData;
}
