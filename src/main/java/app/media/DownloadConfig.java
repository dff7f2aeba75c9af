/*
 * Holds process-wide download settings in an eagerly created static instance: the download path,
 * an image loader, a download callback, a message listener and a text validator, each replaceable
 * through its setter. getDownloadPath falls back to a directory chosen by getDownloadDir when no
 * path was set. showToast lets the validator claim a message before the default display runs.
 */
package app.media;

import android.os.Environment;
import android.text.TextUtils;

import f.o.app.AppContext;
import app.media.download.DownloadHelper;
import app.support.util.IntentLauncher;

import java.io.File;

public class DownloadConfig {

    public static DownloadConfig instance = new DownloadConfig();

    /**
     * The default listener does nothing, so getMessageListener returns a usable object until
     * setMessageListener replaces it.
     */
    public MessageListener messageListener = new MessageListener(){

        public void onMessage(String msg, String... args) {
        }

        public void onWarning(String msg) {
        }
    };
    public String downloadPath;
    public ImageLoader imageLoader;
    public RingtoneFilter downloadCallback;
    public TextMatcher validator;


    public static DownloadConfig getInstance() {
        return instance;
    }

    public MessageListener getMessageListener() {
        return messageListener;
    }

    /**
     * Picks the public Ringtones directory plus "download" when external storage is mounted,
     * otherwise the "ringtone" folder under DownloadHelper's "download" directory. Either way the
     * directory is created if absent before it is returned.
     */
    public static File getDownloadDir() {
        if (isExternalStorageMounted()) {
            File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_RINGTONES), "download");
            if (!dir.exists()) {
                dir.mkdirs();
            }
            return dir;
        }
        File dir = new File(DownloadHelper.getDir("download"), "ringtone");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    public static boolean isExternalStorageMounted(){
        if(Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())){
            return true;
        }else{
            return false;
        }
    }

    public String getDownloadPath() {
        // A null and an empty downloadPath both fall back to the default directory, which this
        // call creates as a side effect.
        if (TextUtils.isEmpty(downloadPath)) {
            return getDownloadDir().getAbsolutePath();
        }

        return downloadPath;
    }

    public ImageLoader getImageLoader() {
        return imageLoader;
    }

    public RingtoneFilter getDownloadCallback() {
        return downloadCallback;
    }

    public void setMessageListener(DownloadConfig.MessageListener messageListener) {
        this.messageListener = messageListener;
    }

    public void setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }

    public void setDownloadCallback(RingtoneFilter downloadCallback) {
        this.downloadCallback = downloadCallback;
    }

    public void setValidator(TextMatcher matcher) {
        this.validator = matcher;
    }

    public void showToast(String text) {
        // A validator that accepts the text takes care of it; otherwise the default toast is shown
        if (validator != null && validator.matches(text)) {
            return;
        }

        IntentLauncher.show(AppContext.getApplication(), text);
    }


    public static interface MessageListener{
        void onMessage(String tag, String... args);
        void onWarning(String e);
    }
}
