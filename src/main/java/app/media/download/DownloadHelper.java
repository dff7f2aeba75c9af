package app.media.download;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import f.o.app.AppContext;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.ByteString;

/**
 * Downloads a URL to a file. The body goes to "path.tmp" and is renamed when complete; the task's
 * listener hears start, progress (each whole percent), completion and failures on the main
 * thread.
 */
public class DownloadHelper {
    private static final DownloadHelper instance = new DownloadHelper();

    private final OkHttpClient client = new OkHttpClient();
    private final Executor executor = Executors.newFixedThreadPool(2);
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static DownloadHelper getInstance() {
        return instance;
    }

    /** A private folder of the app with this name, created if missing. */
    public static File getDir(String name) {
        return AppContext.getApplication().getDir(name, Context.MODE_PRIVATE);
    }

    /**
     * The file in dir named by the MD5 of the whole URL, so that two URLs never share a file, with
     * the extension of the URL's last path segment.
     */
    public static String getLocalFilePath(String dir, String url) {
        String name = url == null ? null : Uri.parse(url).getLastPathSegment();
        String extension = name == null || name.lastIndexOf('.') < 0 ? "" : name.substring(name.lastIndexOf('.'));
        return new File(dir, ByteString.encodeUtf8(String.valueOf(url)).md5().hex() + extension).getAbsolutePath();
    }

    /** Runs the request's task on the given executor, or on the helper's own threads when null. */
    public void enqueue(final DownloadRequest request, Executor executor) {
        (executor != null ? executor : this.executor).execute(new Runnable() {
            @Override
            public void run() {
                download(request.getTask());
            }
        });
    }

    private void download(final DownloadTask task) {
        final DownloadTask.DownloadTaskListener l = task.listener;
        post(new Runnable() {
            @Override
            public void run() {
                l.onStart(task);
            }
        });
        File file = new File(task.path);
        File tmp = new File(task.path + ".tmp");
        Response response;
        try {
            response = client.newCall(new Request.Builder().url(task.url).build()).execute();
        } catch (IOException | IllegalArgumentException e) {
            error(task, DownloadTask.DownloadTaskListener.ErrorCause.NETWORK);
            return;
        }
        try (ResponseBody body = response.body()) {
            if (!response.isSuccessful() || body == null) {
                error(task, DownloadTask.DownloadTaskListener.ErrorCause.SERVER);
                return;
            }
            File dir = file.getParentFile();
            if (dir != null) {
                dir.mkdirs();
            }
            long total = body.contentLength();
            long written = 0;
            int percent = -1;
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(tmp)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                    written += n;
                    if (total > 0 && (int) (written * 100 / total) != percent) {
                        percent = (int) (written * 100 / total);
                        final float progress = percent / 100f;
                        post(new Runnable() {
                            @Override
                            public void run() {
                                l.onProgress(task, progress);
                            }
                        });
                    }
                }
            } catch (IOException e) {
                tmp.delete();
                failed(task);
                return;
            }
            if (!tmp.renameTo(file)) {
                failed(task);
                return;
            }
        }
        post(new Runnable() {
            @Override
            public void run() {
                l.onComplete(task);
            }
        });
    }

    private void error(final DownloadTask task, final DownloadTask.DownloadTaskListener.ErrorCause cause) {
        post(new Runnable() {
            @Override
            public void run() {
                task.listener.onError(task, cause);
            }
        });
    }

    private void failed(final DownloadTask task) {
        post(new Runnable() {
            @Override
            public void run() {
                task.listener.onFailed(task, task.path);
            }
        });
    }

    private void post(Runnable r) {
        mainHandler.post(r);
    }

    /**
     * One URL to download to one path.
     */
    public static class DownloadTask {
        final String url;
        final String path;
        final DownloadTaskListener listener;

        public DownloadTask(String url, String path, DownloadTaskListener listener) {
            this.url = url;
            this.path = path;
            this.listener = listener;
        }

        public String getUrl() {
            return url;
        }

        public String getPath() {
            return path;
        }

        public interface DownloadTaskListener {
            /** Why a download got no file: no connection, or the server refused. */
            enum ErrorCause {
                NETWORK, SERVER
            }

            void onStart(DownloadTask task);

            /** The file could not be written at path. */
            void onFailed(DownloadTask task, String path);

            /** progress from 0 to 1. */
            void onProgress(DownloadTask task, float progress);

            void onError(DownloadTask task, ErrorCause cause);

            void onComplete(DownloadTask task);
        }
    }
}
