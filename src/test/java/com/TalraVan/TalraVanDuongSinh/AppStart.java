/*
 * Launches the start screen and waits for the ad ids, then prints the labels of the buttons beside
 * the video button. It then clicks that button, builds the screen it asked for from the recorded
 * intent, waits until the video list has rows and prints how many videos came back.
 */
package com.TalraVan.TalraVanDuongSinh;

import static com.TalraVan.TalraVanDuongSinh.AppTestSupport.idleUntil;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.Button;

import com.TalraVan.TalraVanDuongSinh.TCQActivityND.TCQActiPlayVideo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app under Robolectric from its launcher, against the API server of stubs/server
 * (the README's start command). Surefire runs it only when asked: mvn test -Dtest=AppStart.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        TCQActivityScreenTCQ launcher = Robolectric.buildActivity(TCQActivityScreenTCQ.class).setup().get();
        idleUntil(() -> TCQActivityScreenTCQ.adIds.size() >= 2);
        System.out.println("Ad ids loaded: " + TCQActivityScreenTCQ.adIds.size());
        // Every child of the video button's parent is cast to Button, so that parent is expected
        // to hold only buttons.
        ViewGroup buttons = (ViewGroup) launcher.findViewById(R.id.btnvideo).getParent();
        for (int i = 0; i < buttons.getChildCount(); i++) {
            System.out.println("Button: " + ((Button) buttons.getChildAt(i)).getText());
        }

        launcher.findViewById(R.id.btnvideo).performClick();
        TCQActiPlayVideo videos = Robolectric.buildActivity(TCQActiPlayVideo.class,
                shadowOf(launcher).getNextStartedActivity()).setup().get();
        RecyclerView list = videos.findViewById(R.id.RVMain);
        idleUntil(() -> list.getAdapter().getItemCount() > 1);
        // One adapter row is not a video: with three videos served the adapter reports four, so
        // one is subtracted.
        System.out.println("Videos listed: " + (list.getAdapter().getItemCount() - 1));
    }
}
