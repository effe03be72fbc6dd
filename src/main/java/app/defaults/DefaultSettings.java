package app.defaults;

public abstract class DefaultSettings {
  /**
   * Built once at class load; of the fields set, only the config version gets a value, "0".
   */
  public static final DownloadTask DEFAULT;
  
  static {
	(DEFAULT = new DownloadTask()).context = null;
	DEFAULT.tempDir = null;
	DEFAULT.targetDir = null;
	DEFAULT.baseDir = null;
	DEFAULT.localConfigVersion = "0";
	DEFAULT.downloading = false;
	DEFAULT.updating = false;
	DEFAULT.enabled = false;
  }
}
