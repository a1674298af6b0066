/*
 * Exercises the video list and the player. The list tests control the API's timing and failures
 * through MockWebServer. The player tests build the player straight from an intent holding the
 * extra positionbaihat. They drive the video view through its shadow's completion and error
 * listeners. Each move to another entry starts a new player, so a chain of players is built from
 * the intents they start.
 */
package com.TalraVan.TalraVanDuongSinh;

import static com.TalraVan.TalraVanDuongSinh.AppTestSupport.assertFlipperBoundAgainKeepsFiveImagesAndOneTimer;
import static com.TalraVan.TalraVanDuongSinh.AppTestSupport.favorite;
import static com.TalraVan.TalraVanDuongSinh.AppTestSupport.idleUntil;
import static com.TalraVan.TalraVanDuongSinh.AppTestSupport.row;
import static com.TalraVan.TalraVanDuongSinh.AppTestSupport.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.TalraVan.TalraVanDuongSinh.TCQActivityND.TCQActiPlayVideo;
import com.TalraVan.TalraVanDuongSinh.TCQActivityReadND.Activity_PhimTalraVan;
import com.universalvideoview.UniversalMediaController;
import com.universalvideoview.UniversalVideoView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

import java.util.concurrent.CountDownLatch;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class VideoTest {
    private final MockWebServer server = new MockWebServer();

    @After
    public void stopServer() throws Exception {
        // Cleared so a later test does not reach this stopped server.
        System.clearProperty("api.base.url");
        server.shutdown();
    }

    @Test
    public void videoListShowsTheServedVideosAndOpensThePlayerAtIdMinusOne() throws Exception {
        // The latch holds the server's reply until the test has checked the screen before any
        // answer.
        final CountDownLatch answer = new CountDownLatch(1);
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) throws InterruptedException {
                // dispatch runs on the server's own thread, so waiting here does not block the
                // main looper the screen uses.
                answer.await();
                // Three videos; the keys idVideo, TenVideo and LinkVideo are the JSON names of
                // each video's fields.
                return new MockResponse().setBody("[{\"idVideo\":\"1\",\"TenVideo\":\"Một\",\"LinkVideo\":\"http://v/1.mp4\"},"
                        + "{\"idVideo\":\"2\",\"TenVideo\":\"Hai\",\"LinkVideo\":\"http://v/2.mp4\"},"
                        + "{\"idVideo\":\"3\",\"TenVideo\":\"Ba\",\"LinkVideo\":\"http://v/3.mp4\"}]");
            }
        });
        server.start();
        System.setProperty("api.base.url", server.url("/").toString());
        ActivityController<TCQActiPlayVideo> controller = Robolectric.buildActivity(TCQActiPlayVideo.class).setup();
        TCQActiPlayVideo screen = controller.get();
        View progress = screen.findViewById(R.id.progressdialog);
        // Checked while the server still holds its reply, so this is the state before any answer.
        assertEquals(View.VISIBLE, progress.getVisibility());

        answer.countDown();
        RecyclerView list = screen.findViewById(R.id.RVMain);
        // Four adapter rows for three videos: position 0 is the flipper row, so video n sits at
        // position n.
        idleUntil(() -> list.getAdapter().getItemCount() == 4);
        assertEquals("/videos", server.takeRequest().getPath());
        assertEquals(View.GONE, progress.getVisibility());
        // One favorite row is seeded in SaveData.sqlite per adapter row, the flipper row included.
        assertEquals(4, rows("SaveData.sqlite"));
        assertEquals("Hai", ((TextView) row(list, 2).findViewById(R.id.tieude)).getText().toString());

        row(list, 2).findViewById(R.id.love).performClick();
        assertEquals("Đã thích", ShadowToast.getTextOfLatestToast());
        // Row 2's favorite is stored at Id 3, as in the text lists.
        assertEquals(1, favorite("SaveData.sqlite", 3));

        row(list, 2).performClick();
        Intent player = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Activity_PhimTalraVan.class.getName(), player.getComponent().getClassName());
        // Row 2 holds the video whose idVideo is 2, and the player gets position 1, one less than
        // that id.
        assertEquals(1, player.getIntExtra("positionbaihat", -1));
        // The same controller is passed so the helper destroys this very screen and can see its
        // timer stop.
        assertFlipperBoundAgainKeepsFiveImagesAndOneTimer(controller);
    }

    @Test
    public void videoListShowsTheMessageWhenTheApiAnswersAnErrorOrCannotBeReached() throws Exception {
        // First an HTTP 500 answer, then no server at all: both paths must end with the message
        // shown and the content hidden.
        server.enqueue(new MockResponse().setResponseCode(500));
        server.start();
        System.setProperty("api.base.url", server.url("/").toString());
        TCQActiPlayVideo refused = Robolectric.buildActivity(TCQActiPlayVideo.class).setup().get();
        idleUntil(() -> refused.findViewById(R.id.thongbao).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, refused.findViewById(R.id.noidungvideo).getVisibility());

        // After shutdown the next request cannot connect, which takes the failure path instead of
        // the error-status path.
        server.shutdown();
        TCQActiPlayVideo screen = Robolectric.buildActivity(TCQActiPlayVideo.class).setup().get();
        idleUntil(() -> screen.findViewById(R.id.thongbao).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, screen.findViewById(R.id.noidungvideo).getVisibility());
    }

    private static ActivityController<Activity_PhimTalraVan> player(int position) {
        // Builds and sets up a player straight from an intent with the position, without going
        // through the list.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Activity_PhimTalraVan.class)
                .putExtra("positionbaihat", position);
        return Robolectric.buildActivity(Activity_PhimTalraVan.class, intent).setup();
    }

    private static ShadowVideoView videoOf(Activity_PhimTalraVan player) {
        return shadowOf((UniversalVideoView) player.findViewById(R.id.videoView));
    }

    private static int nextPosition(Activity_PhimTalraVan player) {
        // Pops the intent the player started and reads its position, or -1 if the extra is
        // missing.
        return shadowOf(player).getNextStartedActivity().getIntExtra("positionbaihat", -1);
    }

    @Test
    public void playerPlaysTheChosenEntryTitlesItAndTintsItsRow() {
        Activity_PhimTalraVan player = player(2).get();
        // The path is compared only by its encoded ending; the chosen entry's title shows in the
        // controller's first child.
        assertTrue(videoOf(player).getVideoPath().endsWith("th%e1%bb%a9c-T%e1%bb%94%201.mp4"));
        assertTrue(((UniversalVideoView) player.findViewById(R.id.videoView)).isPlaying());
        UniversalMediaController controller = player.findViewById(R.id.media_controller);
        assertEquals("Hướng dẩn tập Thái Cực Quyền 24 thức-TỔ 1",
                ((TextView) controller.getChildAt(0)).getText().toString());

        RecyclerView list = player.findViewById(R.id.recyclerView);
        // Checked right after setup with no server and no idling, so the player's 25 entries do
        // not come from the API.
        assertEquals(25, list.getAdapter().getItemCount());
        // Only the playing row, position 2, gets the translucent tint; the others stay white.
        assertEquals(0x32000000, ((ColorDrawable) row(list, 2).getBackground()).getColor());
        assertEquals(Color.WHITE, ((ColorDrawable) row(list, 1).getBackground()).getColor());

        // Choosing another row starts a new player for it and finishes this one.
        row(list, 5).performClick();
        assertEquals(5, nextPosition(player));
        assertTrue(player.isFinishing());
    }

    @Test
    public void endOfVideoAndPlaybackErrorMoveToTheNextEntryWrappingAfterTheLast() {
        // With 25 entries, completing position 24 wraps around to 0.
        Activity_PhimTalraVan last = player(24).get();
        videoOf(last).getOnCompletionListener().onCompletion(null);
        assertEquals(0, nextPosition(last));
        assertTrue(last.isFinishing());

        // With no network every entry fails: each is tried once, then the player stays.
        Activity_PhimTalraVan failing = player(3).get();
        // Starting at 3, try k moves to (3 + k) % 25: try 22 gives 0 and try 24 gives 2, so after
        // 24 moves every entry has been tried once.
        for (int tried = 1; tried < 25; tried++) {
            videoOf(failing).getOnErrorListener().onError(null, 1, 0);
            assertTrue(failing.isFinishing());
            Intent next = shadowOf(failing).getNextStartedActivity();
            assertEquals((3 + tried) % 25, next.getIntExtra("positionbaihat", -1));
            // Each next player is built from the intent the previous one started.
            failing = Robolectric.buildActivity(Activity_PhimTalraVan.class, next).setup().get();
        }
        videoOf(failing).getOnErrorListener().onError(null, 1, 0);
        // The 25th error starts nothing, and the player stays open.
        assertNull(shadowOf(failing).getNextStartedActivity());
        assertFalse(failing.isFinishing());
    }

    @Test
    public void fullscreenFillsTheScreenHidesTheActionBarAndBackLeavesItFirst() {
        Activity_PhimTalraVan player = player(0).get();
        View videoLayout = player.findViewById(R.id.video_layout);
        int windowedHeight = videoLayout.getLayoutParams().height;
        UniversalMediaController controller = player.findViewById(R.id.media_controller);
        // Child 2 of the media controller is the fullscreen toggle.
        controller.getChildAt(2).performClick();
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, videoLayout.getLayoutParams().height);
        assertFalse(player.getSupportActionBar().isShowing());

        player.onBackPressed();
        // Idling runs anything the exit from fullscreen posts before the layout is checked.
        shadowOf(Looper.getMainLooper()).idle();
        // The first back only leaves fullscreen; the second one closes the screen.
        assertFalse(player.isFinishing());
        assertEquals(windowedHeight, videoLayout.getLayoutParams().height);
        assertTrue(player.getSupportActionBar().isShowing());

        player.onBackPressed();
        assertTrue(player.isFinishing());
    }

    @Test
    public void pausingWhilePlayingKeepsThePositionAndARecreatedPlayerGoesBackToIt() {
        ActivityController<Activity_PhimTalraVan> controller = player(0);
        UniversalVideoView video = controller.get().findViewById(R.id.videoView);
        // The position is set before pausing, so the saved state has a known value to check.
        video.seekTo(4200);
        controller.pause();
        assertFalse(video.isPlaying());
        Bundle saved = new Bundle();
        // The saved bundle carries the position under SEEK_POSITION_KEY.
        controller.saveInstanceState(saved);
        assertEquals(4200, saved.getInt("SEEK_POSITION_KEY"));

        Activity_PhimTalraVan recreated = Robolectric.buildActivity(Activity_PhimTalraVan.class,
                controller.get().getIntent()).setup(saved).get();
        UniversalVideoView recreatedVideo = recreated.findViewById(R.id.videoView);
        assertEquals(4200, recreatedVideo.getCurrentPosition());
    }
}
