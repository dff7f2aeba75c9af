// Stand-in for the Baidu ad SDK's content feed item: type ("news", "image", "video" or "ad"),
// texts, image urls, play count, click and impression reports.
package com.baidu.mobads.nativecpu;

import android.view.View;

import java.util.List;

public interface IBasicCPUData {
    String getType();

    String getTitle();

    String getAuthor();

    String getUpdateTime();

    String getBrandName();

    String getThumbUrl();

    List<String> getImageUrls();

    List<String> getSmallImageUrls();

    int getPlayCounts();

    void handleClick(View view);

    void onImpression(View view);
}
