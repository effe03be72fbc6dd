package app.download.model;

/**
 * Progress of a file download in bytes, sent as message 1 to CountUpdater type 15.
 */
public class DownloadProgress {
    public long downloaded;
    public long total;
}
