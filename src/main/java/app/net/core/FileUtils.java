package app.net.core;

import java.io.File;

public class FileUtils {

    /**
     * True for an existing regular file; false for null, a folder or a missing path.
     */
    public static boolean isFileExists(File file) {
        return file != null && file.isFile();
    }
}
