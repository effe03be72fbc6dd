package app.defaults;

public abstract class DefaultSettings {
  /**
   * Built once at class load; of the fields set, only status gets a value, "0".
   */
  public static final DownloadTask DEFAULT;
  
  static {
	(DEFAULT = new DownloadTask()).length = null;
	DEFAULT.count = null;
	DEFAULT.filename = null;
	DEFAULT.extra = null;
	DEFAULT.status = "0";
	DEFAULT.detail = null;
	DEFAULT.tag = null;
	DEFAULT.plugins = false;
  }
}
