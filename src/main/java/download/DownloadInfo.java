package download;

/**
 * One download of the local pay pages: the zip's URL and the SHA-256 the unpacked file must have.
 */
public class DownloadInfo {
    public String url;
    public String sha256;
}
