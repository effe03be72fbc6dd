/*
 * Gathers either the listed files or every regular file directly inside a folder, then streams
 * each one into a single zip archive at zipPath. Each file becomes one entry named by its bare
 * file name. The output stream is opened before any file is read, so an existing archive at
 * zipPath is replaced even when no entry gets written.
 */
package messagehandler;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Writes files of a folder into one zip file (used for the push log upload).
 */
public final class ZipWriter {

    public final String zipPath;

    public ZipWriter(String zipPath) {
        this.zipPath = zipPath;
    }

    /** Zips the named files (relative to dir) into zipPath; null names: every file of dir. */
    public void compress(String dir, List<String> names) throws IOException {
        File folder = new File(dir);
        List<File> files = new ArrayList<>();
        if (names == null) {
            File[] all = folder.listFiles();
            if (all != null) {
                for (File f : all) {
                    // Skips the archive itself when it sits in the same folder as the files, so
                    // the file being written is never read back into the zip.
                    if (f.isFile() && !f.getAbsolutePath().equals(new File(zipPath).getAbsolutePath())) {
                        files.add(f);
                    }
                }
            }
        } else {
            for (String name : names) {
                File f = new File(name);
                // Relative names are resolved against dir and absolute names are used as given;
                // for example, "a.log" with dir "/logs" becomes "/logs/a.log".
                files.add(f.isAbsolute() ? f : new File(folder, name));
            }
        }
        ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zipPath));
        try {
            byte[] buffer = new byte[8192];
            for (File f : files) {
                // Listed names that do not exist or are directories are skipped without an error.
                if (!f.isFile()) {
                    continue;
                }
                // The entry name keeps only the file name and drops its folder path.
                out.putNextEntry(new ZipEntry(f.getName()));
                InputStream in = new FileInputStream(f);
                try {
                    int n;
                    // Copies in chunks of up to 8 KB and stops when read returns -1 at end of
                    // file.
                    while ((n = in.read(buffer)) > 0) {
                        out.write(buffer, 0, n);
                    }
                } finally {
                    in.close();
                }
                out.closeEntry();
            }
        } finally {
            out.close();
        }
    }
}
