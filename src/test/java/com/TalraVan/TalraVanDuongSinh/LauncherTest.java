/*
 * Checks the start screen and the list screens against a MockWebServer: loading the ad ids, each
 * button's target, the banner shown only when ids exist, and closing by back or by the up arrow.
 * Each test points the API at the server through the api.base.url property and first empties the
 * static ad list. Static state lives on between tests run in the same JVM.
 */
package com.TalraVan.TalraVanDuongSinh;

import static com.TalraVan.TalraVanDuongSinh.AppTestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.LinearLayout;

import com.TalraVan.TalraVanDuongSinh.TCQActivityND.TCQActiDuongSinh;
import com.TalraVan.TalraVanDuongSinh.TCQActivityND.TCQActiLuyenTapTalraVan;
import com.TalraVan.TalraVanDuongSinh.TCQActivityND.TCQActiPlayVideo;
import com.TalraVan.TalraVanDuongSinh.TCQActivityND.TCQActiTCQVanDap;
import com.google.android.gms.ads.AdView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

import java.util.ArrayList;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {
    private final MockWebServer server = new MockWebServer();

    @Before
    public void serveAdIds() throws Exception {
        // One queued answer with two items: item 0 becomes the app id for MobileAds and item 1 the
        // banner's unit id, and the key idquangcao is read back through getAdId.
        server.enqueue(new MockResponse().setBody("[{\"idquangcao\":\"app-id\"},{\"idquangcao\":\"banner-id\"}]"));
        server.start();
        // Set before any screen is built, since ApiClient reads the property each time it makes a
        // service.
        System.setProperty("api.base.url", server.url("/").toString());
        TCQActivityScreenTCQ.adIds = new ArrayList<>();
    }

    @After
    public void stopServer() throws Exception {
        // Cleared so a later test does not reach this stopped server.
        System.clearProperty("api.base.url");
        server.shutdown();
    }

    private TCQActivityScreenTCQ startLauncher() throws InterruptedException {
        TCQActivityScreenTCQ launcher = Robolectric.buildActivity(TCQActivityScreenTCQ.class).setup().get();
        // Exactly two items are expected, the count the server sends.
        idleUntil(() -> TCQActivityScreenTCQ.adIds.size() == 2);
        return launcher;
    }

    @Test
    public void launcherLoadsTheAdIdsAndEachButtonOpensItsSection() throws Exception {
        TCQActivityScreenTCQ launcher = startLauncher();
        // The launcher has already made its request, so takeRequest returns it without waiting.
        assertEquals("/adids", server.takeRequest().getPath());
        assertEquals("app-id", TCQActivityScreenTCQ.adIds.get(0).getAdId());
        assertEquals("banner-id", TCQActivityScreenTCQ.adIds.get(1).getAdId());

        int[] buttons = {R.id.btnluyentap, R.id.btnvandap, R.id.btnduongsinh, R.id.btnvideo};
        Class<?>[] sections = {TCQActiLuyenTapTalraVan.class, TCQActiTCQVanDap.class,
                TCQActiDuongSinh.class, TCQActiPlayVideo.class};
        // getNextStartedActivity removes the intent it returns, so each click is matched against
        // its own intent, in order.
        for (int i = 0; i < buttons.length; i++) {
            launcher.findViewById(buttons[i]).performClick();
            assertEquals(sections[i].getName(),
                    shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void listScreenShowsTheBannerOnlyWithAdIds() throws Exception {
        // Built before the launcher runs, so adIds is still the empty list set in serveAdIds and
        // no banner view is added.
        TCQActiLuyenTapTalraVan withoutIds = Robolectric.buildActivity(TCQActiLuyenTapTalraVan.class).setup().get();
        assertEquals(0, ((LinearLayout) withoutIds.findViewById(R.id.layoutquangcaomain)).getChildCount());

        startLauncher();
        TCQActiLuyenTapTalraVan withIds = Robolectric.buildActivity(TCQActiLuyenTapTalraVan.class).setup().get();
        LinearLayout banner = withIds.findViewById(R.id.layoutquangcaomain);
        assertEquals(1, banner.getChildCount());
        assertTrue(banner.getChildAt(0) instanceof AdView);
    }

    @Test
    public void backAndTheUpArrowCloseAListScreen() {
        TCQActiTCQVanDap back = Robolectric.buildActivity(TCQActiTCQVanDap.class).setup().get();
        // Back finishes at once because AdManager calls onAdClosed before returning.
        back.onBackPressed();
        assertTrue(back.isFinishing());

        TCQActiTCQVanDap up = Robolectric.buildActivity(TCQActiTCQVanDap.class).setup().get();
        // For the home id the screen returns true and finishes.
        assertTrue(up.onOptionsItemSelected(new RoboMenuItem(android.R.id.home)));
        assertTrue(up.isFinishing());
    }
}
