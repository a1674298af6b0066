// Stand-in for the universal video view library (not served by any registry here): a VideoView
// that plays through Android's MediaPlayer, is driven by a UniversalMediaController and reports
// fullscreen changes through VideoViewCallback. Its members are the ones the app calls, under the
// names it calls them.
package com.universalvideoview;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.widget.VideoView;

public class UniversalVideoView extends VideoView {

    public interface VideoViewCallback {
        void onScaleChange(boolean isFullscreen);

        // Playback and buffering notices; the stand-in sends only onScaleChange.
        void a(MediaPlayer mediaPlayer);

        void b(MediaPlayer mediaPlayer);

        void c(MediaPlayer mediaPlayer);

        void d(MediaPlayer mediaPlayer);
    }

    private VideoViewCallback callback;
    private boolean fullscreen;
    private boolean autoRotation;

    /**
     * Reads none of the library's own XML attributes, such as uvv_autoRotation or uvv_fitXY, so
     * auto rotation comes only from setAutoRotation.
     */
    public UniversalVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMediaController(UniversalMediaController controller) {
        controller.setVideoView(this);
    }

    public void setVideoViewCallback(VideoViewCallback callback) {
        this.callback = callback;
    }

    /**
     * With auto rotation on, fullscreen turns the screen to landscape and leaving it lets it turn
     * back.
     */
    public void setAutoRotation(boolean autoRotation) {
        this.autoRotation = autoRotation;
    }

    public boolean isFullscreen() {
        return fullscreen;
    }

    public void setFullscreen(boolean fullscreen) {
        this.fullscreen = fullscreen;
        if (autoRotation && getContext() instanceof Activity) {
            ((Activity) getContext()).setRequestedOrientation(fullscreen
                    ? ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
                    : ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        }
        if (callback != null) {
            callback.onScaleChange(fullscreen);
        }
    }
}
