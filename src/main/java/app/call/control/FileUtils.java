/*
 * Small file helpers used by the theme code. They create folders and files, return the GIF folder
 * under the app's internal files directory, and read or write a Properties file. Failures are
 * printed or returned as false or null rather than thrown.
 */
package app.call.control;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;

import f.o.app.AppContext;

public class FileUtils {

    /**
     * False both when the path already exists and when mkdirs fails, so a false result alone does
     * not mean the folder is missing.
     */
    public static boolean makeDirs(String filePath) {
        File folder = new File(filePath);
        return folder.exists() ? false : folder.mkdirs();
    }


    /**
     * Makes the parent folders if needed, then gives back a File for the path. With keep true an
     * existing file is returned untouched. Otherwise the existing file is renamed with the current
     * millis appended and deleted, so a new empty file is made at the original path.
     */
    public static File createFile(String filePath, boolean keep) {
        File file = new File(filePath);
        if (!file.getParentFile().exists()) {
            if (!makeDirs(file.getParent())) {
                String message = "创建目录文件所在的目录失败！文件路径【" + filePath + "】";
            }
        }
        if (file.exists()) {
            if (keep) {
                return file;
            } else {
                File newFile = new File(file.getAbsolutePath() + System.currentTimeMillis());
                file.renameTo(newFile);
                newFile.delete();
            }
        }
        try {
            if (file.createNewFile()) {
                String message = "创建文件成功:" + file.getAbsolutePath();

            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return file;

    }

    /**
     * Walks each part of the path under getFilesDir and creates any part that is missing. It
     * returns null as soon as one can't be made. Synchronized so two threads do not create the
     * same folders at once.
     */
    public static synchronized File getGifDir() {
        String path = "WASH_GIF";
        File dir = AppContext.getApplication().getFilesDir();
        String[] dirs = path.split(File.separator);
        for (String folder : dirs) {
            dir = new File(dir, folder);
            if (!dir.exists() && !dir.mkdirs())
                return null;
        }
        return dir;
    }

    /**
     * Creates the file first if it is missing, so a new file loads as empty Properties. Read
     * errors are printed and give back whatever was loaded, possibly nothing.
     */
    public static Properties loadProperties(final File file) {
        Properties properties = new Properties();
        if (!file.exists()) {
            FileUtils.createFile(file.getPath(), true);
        }
        FileInputStream fis = null;
        try {
            try {
                fis = new FileInputStream(file);
                properties.load(fis);
            } catch (Exception ioe) {
                ioe.printStackTrace();
            }
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return properties;
    }

    /**
     * Overwrites the file, since append is false. Write errors are printed and never thrown, so
     * the caller can't tell whether the save worked.
     */
    public static void saveProperties(final File file, final Properties properties) {
        FileOutputStream fos = null;
        try {
            try {
                fos = new FileOutputStream(file, false);
                properties.store(fos, null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } finally {
            if (fos != null) {
                try {
                    fos.flush();
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
