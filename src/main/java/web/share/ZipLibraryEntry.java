package web.share;

import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * A native library found inside an APK: the open APK and the library's entry in it. The caller
 * closes zipFile.
 */
public class ZipLibraryEntry {
    public ZipFile zipFile;
    public ZipEntry entry;
}
