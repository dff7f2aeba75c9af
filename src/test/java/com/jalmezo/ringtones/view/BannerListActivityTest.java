package com.jalmezo.ringtones.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalmezo.ringtones.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import okhttp3.mockwebserver.MockWebServer;
import service.api.Wait;

@RunWith(RobolectricTestRunner.class)
public class BannerListActivityTest {
    @Rule
    public final MockWebServer server = new MockWebServer();

    @Test
    public void bannerOpensItsListOfRingtones() throws Exception {
        server.setDispatcher(RingtonePageTest.contentServer());
        Wait.config("RingtoneBaseUrl", server.url("/").toString());
        RingtonePageView page = RingtonePageTest.openRingtoneTab();
        final RecyclerView list = page.findViewById(R.id.ringtone_list);
        Wait.until(() -> list.getChildCount() > 0 && page.listAdapter.getItemViewType(0) == 1);
        list.getChildAt(0).performClick();

        Intent intent = shadowOf((Activity) page.getContext()).getNextStartedActivity();
        BannerListActivity banner = Robolectric.buildActivity(BannerListActivity.class, intent).setup().get();
        assertEquals("b1", banner.banner.getTargetId());
        assertNotNull(((ImageView) banner.findViewById(R.id.banner_image)).getDrawable());
        final RecyclerView ringtones = banner.findViewById(R.id.banner_ringtone_list);
        Wait.until(() -> ringtones.getChildCount() > 0);
        assertEquals("b1 0-0", ((TextView) ringtones.getChildAt(0).findViewById(R.id.ringtone_title)).getText().toString());
    }
}
