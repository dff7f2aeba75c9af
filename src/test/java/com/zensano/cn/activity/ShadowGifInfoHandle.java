package com.zensano.cn.activity;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * The GIF library's native decoder cannot load on the host: opening a GIF file answers as a
 * device does when the theme's file has not been downloaded.
 */
@Implements(className = "pl.droidsonroids.gif.GifInfoHandle", isInAndroidSdk = false)
public class ShadowGifInfoHandle {
    @Implementation
    protected static long openFile(String path) throws IOException {
        throw new FileNotFoundException(path);
    }
}
