package com.zensano.cn.view;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.zensano.cn.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.Theme;
import app.UploadListScrollListener;
import app.main.core.api.ApiService;
import app.net.upload.UploadCallback;
import app.recycler.MultiTypeAdapter;
import app.recycler.delegate.ItemDelegate;
import app.screenflash.theme.LoadCallback;
import app.screenflash.theme.ThemeRepository;
import app.support.util.ThreadUtils;

/**
 * The upload tab: the signed-in user's uploaded videos, and a button that picks a video and
 * uploads it, filling with the progress.
 */
public class UploadPage extends FrameLayout implements UploadCallback, LoadCallback {

    public static final int REQUEST_PICK_VIDEO = 0x55;

    public final Activity activity;
    public final UploadProcessView button;
    public final MultiTypeAdapter adapter;
    public boolean uploading;
    public boolean userFeedLoaded;

    public UploadPage(Activity activity) {
        super(activity);
        this.activity = activity;
        LayoutInflater.from(activity).inflate(R.layout.page_upload, this, true);
        button = findViewById(R.id.upload_button);
        button.setOnClickListener(v -> pickVideo());
        RecyclerView list = findViewById(R.id.upload_recycle);
        list.setLayoutManager(new GridLayoutManager(activity, 2));
        adapter = new MultiTypeAdapter(activity, new ArrayList<ItemDelegate<RecyclerView.ViewHolder>>());
        list.setAdapter(adapter);
        list.addOnScrollListener(new UploadListScrollListener());
    }

    /**
     * At the launcher's start, and on each return to it: a user signed in since then gets the
     * list of their uploads, once.
     */
    public void onStart() {
        if (!userFeedLoaded && ApiService.getInstance().isLoggedIn()) {
            userFeedLoaded = true;
            ThemeRepository.getInstance().loadUserFeed(true, this);
        }
    }

    public void pickVideo() {
        if (uploading) {
            return;
        }
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT).setType("video/*");
        activity.startActivityForResult(pick, REQUEST_PICK_VIDEO);
    }

    /**
     * Copies the picked video into the cache (the upload sends files by path), then uploads it.
     */
    public void onVideoPicked(final Uri uri) {
        uploading = true;
        button.setText(R.string.upload_ing);
        button.setProcess(0f);
        ThreadUtils.execute(() -> {
            File file = new File(activity.getCacheDir(), "upload.mp4");
            try (InputStream in = activity.getContentResolver().openInputStream(uri);
                 OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
            } catch (Exception e) {
                ThreadUtils.runOnMainThread(() -> uploadFailed(String.valueOf(e.getMessage())));
                return;
            }
            ThreadUtils.runOnMainThread(() -> upload(file.getPath(), uri.getLastPathSegment()));
        });
    }

    public void upload(String videoPath, String name) {
        HashMap<String, String> files = new HashMap<>();
        files.put("video", videoPath);
        HashMap<String, String> fields = new HashMap<>();
        fields.put("name", name == null ? "" : name);
        ApiService.getInstance().uploadShow(files, fields, new UploadCallback() {
            @Override
            public void onProgress(long totalSize, long writtenSize, boolean isCompleted) {
                UploadPage.this.onProgress(totalSize, writtenSize, isCompleted);
            }

            @Override
            public void onSuccess() {
                UploadPage.this.onSuccess();
            }

            @Override
            public void onError(String errorMsg) {
                uploadFailed(errorMsg);
            }
        });
    }

    @Override
    public void onProgress(long totalSize, long writtenSize, boolean isCompleted) {
        final float progress = totalSize > 0 ? (float) writtenSize / totalSize : 1f;
        ThreadUtils.runOnMainThread(() -> button.setProcess(progress));
    }

    @Override
    public void onSuccess() {
        uploading = false;
        button.setProcess(1f);
        button.setText(R.string.upload_ok);
        ThemeRepository.getInstance().loadUserFeed(true, this);
    }

    @Override
    public void onError(String errorMsg) {
        Toast.makeText(activity, errorMsg, Toast.LENGTH_SHORT).show();
    }

    private void uploadFailed(String errorMsg) {
        uploading = false;
        button.setProcess(1f);
        button.setText(R.string.upload_video);
        Toast.makeText(activity, errorMsg, Toast.LENGTH_SHORT).show();
    }

    /** The user's uploaded videos came in: they replace the list. */
    @Override
    public void onResult(boolean success) {
        List<ItemDelegate<? extends RecyclerView.ViewHolder>> items = new ArrayList<>();
        for (Theme theme : ThemeRepository.getInstance().getUserFeedThemes()) {
            items.add(new ThemeFeedPage.ThemeDelegate(theme, -1));
        }
        adapter.clearItems();
        adapter.addItems(0, items);
    }
}
