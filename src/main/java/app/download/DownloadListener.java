package app.download;

/**
 * Listener of a file download; CountUpdater(DownloadListener) holds it weakly and hands it the
 * progress messages (what 1, obj a DownloadProgress).
 */
public interface DownloadListener {
}
