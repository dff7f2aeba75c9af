package downloader.util;

import java.io.File;

public class DownloadUtils {

    /** The download id of a url saved to a path: the same pair always gives the same id. */
    public static int generateId(String url, String path) {
        return (url + File.separator + path).hashCode();
    }
}
