package com.jalmezo.smartlockersdk.feeds;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;
import android.support.v7.app.AppCompatActivity;

import com.baidu.mobads.nativecpu.IBasicCPUData;
import com.baidu.mobads.nativecpu.NativeCPUManager;

import java.util.ArrayList;
import java.util.List;

import app.feeds.FeedsManager;

/**
 * The locker's news feed: each page FeedsManager loads is posted as a new list, and binding a row
 * near the end asks for the next page, one request at a time.
 */
public class FeedsViewModel extends ViewModel implements NativeCPUManager.CPUAdListener {
    private static final int PRELOAD_ROWS = 3;
    private final MutableLiveData<List<IBasicCPUData>> feedsData = new MutableLiveData<>();
    private boolean loading;

    public void attach(AppCompatActivity activity) {
        loading = true;
        FeedsManager.getInstance().load(activity, this);
    }

    public LiveData<List<IBasicCPUData>> getFeedsData() {
        return feedsData;
    }

    public void onItemBound(int position, int total) {
        if (!loading && position >= total - PRELOAD_ROWS) {
            loading = true;
            FeedsManager.getInstance().loadPage();
        }
    }

    @Override
    public void onAdLoaded(List<IBasicCPUData> list) {
        loading = false;
        feedsData.setValue(new ArrayList<>(list));
    }

    @Override
    public void onAdError(String msg, int code) {
        loading = false;
    }

    @Override
    protected void onCleared() {
        FeedsManager.getInstance().release();
    }
}
