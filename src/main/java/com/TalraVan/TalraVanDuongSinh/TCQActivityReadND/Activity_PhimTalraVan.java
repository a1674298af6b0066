/*
 * Plays one video from a fixed in-memory list of 25 titles and URLs, with a scrollable list below
 * it for picking another. Each change of video starts a fresh copy of this activity through the
 * reusable intent field, with the chosen index in the "positionbaihat" extra, and then finishes
 * the current one. onCreate builds the list, reads that index and calls loadVideo, which sizes the
 * player once the layout has a width and then sets the path. Playback position survives recreation
 * through onPause, onSaveInstanceState and onRestoreInstanceState, in that order. isFullscreen and
 * cachedHeight are shared by onScaleChange and onBackPressed.
 */
package com.TalraVan.TalraVanDuongSinh.TCQActivityReadND;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.TalraVan.TalraVanDuongSinh.R;
import com.universalvideoview.UniversalMediaController;
import com.universalvideoview.UniversalVideoView;

import java.util.ArrayList;

public class Activity_PhimTalraVan extends AppCompatActivity implements UniversalVideoView.VideoViewCallback {

	/**
	 * Bundle key for the playback position stored in onSaveInstanceState and read back in
	 * onRestoreInstanceState.
	 */
	private static final String SEEK_POSITION_KEY = "SEEK_POSITION_KEY";

	/**
	 * The key under which the number of entries that failed in a row goes to the next player.
	 */
	private static final String ERROR_COUNT_KEY = "ERROR_COUNT_KEY";

	UniversalVideoView videoView;
	UniversalMediaController mediaController;

	/**
	 * Position taken from getCurrentPosition in onPause, or restored from the bundle; zero means
	 * start from the beginning.
	 */
	private int seekPosition;

	/**
	 * Height of the player when it is not fullscreen, set in loadVideo's runnable and reused by
	 * onScaleChange when leaving fullscreen.
	 */
	private int cachedHeight;
	/**
	 * Mirrors the flag passed to onScaleChange, so that onBackPressed can leave fullscreen before
	 * closing.
	 */
	private boolean isFullscreen;

	View videoLayout;
	/**
	 * Intent that relaunches this same activity. Every switch of video (end, error, list click)
	 * puts a new index on it and starts it.
	 */
	Intent intent;

	/**
	 * Index into items of the video now playing, taken from the launching intent's
	 * "positionbaihat" extra.
	 */
	int position;
	private RecyclerView recyclerView;
	private ReviewListAdapter adapter;
	/**
	 * The playlist. Its order sets what "next" means, and its size bounds both the wrap-around and
	 * the error count.
	 */
	ArrayList<VideoItem> items = new ArrayList<>();

	/**
	 * Work is posted to videoLayout because its width is zero until the view has been laid out.
	 * Posting runs it after layout, so the height can be derived from the real width.
	 */
	private void loadVideo(String url) {
		videoLayout.post(new Runnable() {
			@Override
			public void run() {
				int width = videoLayout.getWidth();
				// Keep the player at a 720x405 aspect ratio
				cachedHeight = (int) (width * 405f / 720f);
				// Example: a 1080 px wide layout gives 1080 * 405 / 720 = 607.5, truncated by the
				// int cast to 607 px.
				ViewGroup.LayoutParams videoLayoutParams = videoLayout.getLayoutParams();
				videoLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
				videoLayoutParams.height = cachedHeight;
				videoLayout.setLayoutParams(videoLayoutParams);
				videoView.setVideoPath(url);
				// Setting the path drops an earlier seek, so a restored position is sought here.
				if (seekPosition > 0) {
					videoView.seekTo(seekPosition);
				}
				videoView.requestFocus();
				// On a playback error, restart with the next video, wrapping to the first, until every
				// video has failed in a row (no network): then the player stays on this one.
				videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
					@Override
					public boolean onError(MediaPlayer mp, int what, int extra) {
						// The count comes from the intent that started this copy, so it grows by
						// one per failed relaunch. A relaunch from completion or a list click
						// carries no count and starts again at 0.
						int errors = getIntent().getIntExtra(ERROR_COUNT_KEY, 0) + 1;
						// With 25 items, 24 failures in a row relaunch onto the next video; the
						// 25th sees 24 + 1 = 25 and stops.
						if (errors >= items.size()) {
							return false;
						}
						intent.putExtra(ERROR_COUNT_KEY, errors);
						// Same wrap rule as onCompletion: index 3 moves to 4, and the last index,
						// 24, goes back to 0.
						if (position < items.size() - 1) {
							overridePendingTransition(0, 0);
							intent.putExtra("positionbaihat", position + 1);
						} else {
							overridePendingTransition(0, 0);
							intent.putExtra("positionbaihat", 0);
						}
						startActivity(intent);
						overridePendingTransition(0, 0);
						// Finishing after starting the new copy leaves only one player activity
						// instead of stacking one per video.
						finish();
						return false;
					}
				});
			}
		});
	}

	/**
	 * Does nothing when the activity has no support action bar.
	 */
	private void setActionBarVisible(boolean show) {
		ActionBar actionBar = getSupportActionBar();
		if (actionBar != null) {
			if (show)
				actionBar.show();
			else
				actionBar.hide();
		}
	}

	/**
	 * In fullscreen, the first back press only leaves fullscreen; the activity closes on a back
	 * press outside fullscreen.
	 */
	@Override
	public void onBackPressed() {
		if (isFullscreen) {
			videoView.setFullscreen(false);
		} else {
			finish();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.tcq_activity_mhplay_video);

		// Built from the application context, so the relaunch runs outside this activity's own
		// context; the flags below set how it joins the task.
		intent = new Intent(getApplicationContext(), Activity_PhimTalraVan.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		videoLayout = findViewById(R.id.video_layout);
		videoView = findViewById(R.id.videoView);
		mediaController = findViewById(R.id.media_controller);
		// The controller must be attached before playback so its title and controls belong to this
		// player.
		videoView.setMediaController(mediaController);
		recyclerView = findViewById(R.id.recyclerView);
		// Entries are added in playback order; each URL is already percent-encoded and is handed
		// unchanged to the player.
		items.add(new VideoItem(0, "Dạy Thái Cực Quyền Dưỡng Sinh Từ Cơ Bản", "http://media.example/A_Data/VideoThaiThucQuyen/D%e1%ba%a0Y%20TH%c3%81I%20C%e1%bb%b0C%20QUY%e1%bb%80N%20D%c6%af%e1%bb%a0NG%20SINH%20T%e1%bb%aa%20C%c6%a0%20B%e1%ba%a2N.mp4", ""));
		items.add(new VideoItem(0, "Các Bước Cơ Bản Trong Tập Thái Cực Quyền", "http://media.example/A_Data/VideoThaiThucQuyen/C%c3%a1c%20B%c6%b0%e1%bb%9bc%20C%c6%a1%20B%e1%ba%a3n%20Trong%20T%e1%ba%adp%20Th%c3%a1i%20C%e1%bb%b1c%20Quy%e1%bb%81n%2024%20tH%e1%bb%a8C%20-K%c3%aanh%20Mai%20Lan.mp4", ""));
		items.add(new VideoItem(0, "Hướng dẩn tập Thái Cực Quyền 24 thức-TỔ 1", "http://media.example/A_Data/VideoThaiThucQuyen/H%c6%b0%e1%bb%9bng%20d%e1%ba%a9n%20t%e1%ba%adp%20Th%c3%a1i%20C%e1%bb%b1c%20Quy%e1%bb%81n%2024%20th%e1%bb%a9c-T%e1%bb%94%201.mp4", ""));
		items.add(new VideoItem(0, "Hướng dẩn tập Thái Cực Quyền 24 thức-TỔ 2", "http://media.example/A_Data/VideoThaiThucQuyen/H%c6%b0%e1%bb%9bng%20d%e1%ba%a9n%20t%e1%ba%adp%20Th%c3%a1i%20C%e1%bb%b1c%20Quy%e1%bb%81n%2024%20th%e1%bb%a9c-T%e1%bb%94.mp4", ""));
		items.add(new VideoItem(0, "Hướng dẩn tập Thái Cực Quyền 24 thức-TỔ 3", "http://media.example/A_Data/VideoThaiThucQuyen/H%c6%b0%e1%bb%9bng%20d%e1%ba%a9n%20t%e1%ba%adp%20Th%c3%a1i%20C%e1%bb%b1c%20Quy%e1%bb%81n%2024%20th%e1%bb%a9c-T%e1%bb%94%203.mp4", ""));
		items.add(new VideoItem(0, "Hướng dẩn tập Thái Cực Quyền 24 thức-TỔ 4", "http://media.example/A_Data/VideoThaiThucQuyen/H%c6%b0%e1%bb%9bng%20d%e1%ba%a9n%20t%e1%ba%adp%20Th%c3%a1i%20C%e1%bb%b1c%20Quy%e1%bb%81n%2024%20th%e1%bb%a9c-T%e1%bb%94%204.mp4", ""));
		items.add(new VideoItem(0, "Hướng dẩn tập Thái Cực Quyền 24 thức-TỔ 5", "http://media.example/A_Data/VideoThaiThucQuyen/H%c6%b0%e1%bb%9bng%20d%e1%ba%a9n%20t%e1%ba%adp%20Th%c3%a1i%20C%e1%bb%b1c%20Quy%e1%bb%81n%2024%20th%e1%bb%a9c-T%e1%bb%94%205.mp4", ""));
		items.add(new VideoItem(0, "Hướng dẩn tập Thái Cực Quyền 24 thức-TỔ 6", "http://media.example/A_Data/VideoThaiThucQuyen/H%c6%b0%e1%bb%9bng%20d%e1%ba%a9n%20t%e1%ba%adp%20Th%c3%a1i%20C%e1%bb%b1c%20Quy%e1%bb%81n%2024%20th%e1%bb%a9c-T%e1%bb%94%206.mp4", ""));
		items.add(new VideoItem(0, "Hướng dẩn tập Thái Cực Quyền 24 thức-TỔ 7", "http://media.example/A_Data/VideoThaiThucQuyen/H%c6%b0%e1%bb%9bng%20d%e1%ba%a9n%20t%e1%ba%adp%20Th%c3%a1i%20C%e1%bb%b1c%20Quy%e1%bb%81n%2024%20th%e1%bb%a9c-T%e1%bb%947.mp4", ""));
		items.add(new VideoItem(0, "Hướng dẩn tập Thái Cực Quyền 24 thức-TỔ 8", "http://media.example/A_Data/VideoThaiThucQuyen/H%c6%b0%e1%bb%9bng%20d%e1%ba%a9n%20t%e1%ba%adp%20Th%c3%a1i%20C%e1%bb%b1c%20Quy%e1%bb%81n%2024%20th%e1%bb%a9c-T%e1%bb%94%208.mp4", ""));
		items.add(new VideoItem(0, "Hướng Dẫn Tập Thái Cực Quyền 24 Thức (Nhạc Nền Về Quê)", "http://media.example/A_Data/VideoThaiThucQuyen/H%c6%b0%e1%bb%9bng%20D%e1%ba%abn%20T%e1%ba%adp%20Th%c3%a1i%20C%e1%bb%b1c%20Quy%e1%bb%81n%2024%20Th%e1%bb%a9c%20(Nh%e1%ba%a1c%20N%e1%bb%81n%20V%e1%bb%81%20Qu%c3%aa).mp4", ""));
		items.add(new VideoItem(0, "Bài Thái Cực Quyền 24 thức của võ sư Viet Hoang", "http://media.example/A_Data/VideoThaiThucQuyen/B%c3%a0i%20Th%c3%a1i%20C%e1%bb%b1c%20Quy%e1%bb%81n%2024%20th%e1%bb%a9c%20c%e1%bb%a7a%20v%c3%b5%20s%c6%b0%20Viet%20Hoang.mp4", ""));
		items.add(new VideoItem(0, "Hướng Dẫn Tự Tập Thái Cực Quyền Tại Nhà", "http://media.example/A_Data/VideoThaiThucQuyen/H%c6%af%e1%bb%9aNG%20D%e1%ba%aaN%20T%e1%bb%b0%20T%e1%ba%acP%20CHI%20TI%e1%ba%beT%20T%e1%ba%a0I%20NH%c3%80.mp4", ""));
		items.add(new VideoItem(0, "Hướng Dẫn Thái Cực Quyền 24 Thức", "http://media.example/A_Data/VideoThaiThucQuyen/huong%20dan%20tap%20thai%20cuc%20quyen%2024%20thuc.mp4", ""));
		items.add(new VideoItem(0, "Dạy thái cực quyền 1. Khởi động cơ khớp theo thái cực - khí công", "http://media.example/A_Data/VideoThaiThucQuyen/D%e1%ba%a1y%20th%c3%a1i%20c%e1%bb%b1c%20quy%e1%bb%81n.%201%20Kh%e1%bb%9fi%20%c4%91%e1%bb%99ng%20c%c6%a1%20kh%e1%bb%9bp%20theo%20th%c3%a1i%20c%e1%bb%b1c%20-%20kh%c3%ad%20c%c3%b4ng.mp4", ""));
		items.add(new VideoItem(0, "Dạy thái cực quyền 2. Thái cực - khí cơ bản giản thức", "http://media.example/A_Data/VideoThaiThucQuyen/D%e1%ba%a1y%20th%c3%a1i%20c%e1%bb%b1c%20quy%e1%bb%81n.%202%20Th%c3%a1i%20c%e1%bb%b1c%20-%20kh%c3%ad%20c%c6%a1%20b%e1%ba%a3n%20gi%e1%ba%a3n%20th%e1%bb%a9c.mp4", ""));
		items.add(new VideoItem(0, "Dạy thái cực quyền 3. Thái cực - khí cơ bản", "http://media.example/A_Data/VideoThaiThucQuyen/D%e1%ba%a1y%20th%c3%a1i%20c%e1%bb%b1c%20quy%e1%bb%81n%203.%20Th%c3%a1i%20c%e1%bb%b1c%20-%20kh%c3%ad%20c%c6%a1%20b%e1%ba%a3n.mp4", ""));
		items.add(new VideoItem(0, "Dạy thái cực quyền 4. động tác đặc trị cột sống và dưỡng sinh", "http://media.example/A_Data/VideoThaiThucQuyen/D%e1%ba%a1y%20th%c3%a1i%20c%e1%bb%b1c%20quy%e1%bb%81n.%204%20%c4%91%e1%bb%99ng%20t%c3%a1c%20%c4%91%e1%ba%b7c%20tr%e1%bb%8b%20c%e1%bb%99t%20s%e1%bb%91ng%20v%c3%a0%20d%c6%b0%e1%bb%a1ng%20sinh.mp4", ""));
		items.add(new VideoItem(0, "Dạy thái cực quyền 5. Bài thiền dưỡng sinh thư dãn thần kinh", "http://media.example/A_Data/VideoThaiThucQuyen/D%e1%ba%a1y%20th%c3%a1i%20c%e1%bb%b1c%20quy%e1%bb%81n%205.%20B%c3%a0i%20thi%e1%bb%81n%20d%c6%b0%e1%bb%a1ng%20sinh%20th%c6%b0%20d%c3%a3n%20th%e1%ba%a7n%20kinh.mp4", ""));
		items.add(new VideoItem(0, "Dạy Thái cực quyền 6. Tự xoa bóp ấn huyệt. Phục hồi sức khỏe và điều hòa khí.", "http://media.example/A_Data/VideoThaiThucQuyen/D%e1%ba%a1y%20Th%c3%a1i%20c%e1%bb%b1c%20quy%e1%bb%81n%206.%20Ph%e1%bb%a5c%20h%e1%bb%93i%20s%e1%bb%a9c%20kh%e1%bb%8fe%20v%c3%a0%20%c4%91i%e1%bb%81u%20h%c3%b2a%20kh%c3%ad.mp4", ""));
		items.add(new VideoItem(0, "Dạy thái cực quyền 7. Ngũ gia quyền (Chậm - mềm).", "http://media.example/A_Data/VideoThaiThucQuyen/D%e1%ba%a1y%20th%c3%a1i%20c%e1%bb%b1c%20quy%e1%bb%81n%207.%20Ng%c5%a9%20gia%20quy%e1%bb%81n%20(Ch%e1%ba%adm%20-%20m%e1%bb%81m)..mp4", ""));
		items.add(new VideoItem(0, "Dạy thái cực quyền 8. Ngũ gia quyền (nhanh).", "http://media.example/A_Data/VideoThaiThucQuyen/D%e1%ba%a1y%20th%c3%a1i%20c%e1%bb%b1c%20quy%e1%bb%81n%208.%20Ng%c5%a9%20gia%20quy%e1%bb%81n%20(nhanh)..mp4", ""));
		items.add(new VideoItem(0, "Dạy thái cực quyền 9. Thái cực quyền 24 thức", "http://media.example/A_Data/VideoThaiThucQuyen/D%e1%ba%a1y%20th%c3%a1i%20c%e1%bb%b1c%20quy%e1%bb%81n%209.%20Th%c3%a1i%20c%e1%bb%b1c%20quy%e1%bb%81n%2024%20th%e1%bb%a9c.mp4", ""));
		items.add(new VideoItem(0, "6 bước Thái cực cơ bản", "http://media.example/A_Data/VideoThaiThucQuyen/6%20b%c6%b0%e1%bb%9bc%20Th%c3%a1i%20c%e1%bb%b1c%20c%c6%a1%20b%e1%ba%a3n.mp4", ""));
		items.add(new VideoItem(0, "Bài tập Thái Cực Quyền cho người cao tuổi", "http://media.example/A_Data/VideoThaiThucQuyen/B%c3%a0i%20t%e1%ba%adp%20Th%c3%a1i%20C%e1%bb%b1c%20Quy%e1%bb%81n%20cho%20ng%c6%b0%e1%bb%9di%20cao%20tu%e1%bb%95i%20-%20W.O.W%20Linh%20-%20VIEW%20TV-VTC8.mp4", ""));

		// Defaults to 0 when there is no extra. Any value outside 0 to 24 makes items.get throw.
		position = getIntent().getIntExtra("positionbaihat", 0);
		loadVideo(items.get(position).getUrl());
		// Registers this activity so that onScaleChange and the four empty callbacks below receive
		// player events.
		videoView.setVideoViewCallback(this);

		videoView.start();
		videoView.setAutoRotation(true);

		// The title is set straight away, while the path itself is set later in the posted
		// runnable.
		mediaController.setTitle(items.get(position).getTitle());
		// When a video ends, restart with the next one, wrapping to the first
		videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
				// Worked case: after video 24, the last one, playback restarts at 0; after video
				// 10 it moves on to 11.
				if (position < items.size() - 1) {
					overridePendingTransition(0, 0);
					intent.putExtra("positionbaihat", position + 1);
				} else {
					overridePendingTransition(0, 0);
					intent.putExtra("positionbaihat", 0);
				}
				startActivity(intent);
				overridePendingTransition(0, 0);
				finish();
			}
		});
		// The adapter gets the same list and the current index, so list rows and playback share
		// one order.
		adapter = new ReviewListAdapter(getApplicationContext(), items, position);
		// Each click relaunches the activity, even on the row already playing, which restarts that
		// video from the beginning.
		adapter.setOnItemClickListener(new ReviewListAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(int position, View v) {
				// here we process click event
				overridePendingTransition(0, 0);
				// This position is the clicked row's index, passed in by the adapter; it hides the
				// field of the same name.
				intent.putExtra("positionbaihat", position);
				startActivity(intent);
				overridePendingTransition(0, 0);
				finish();
			}

			@Override
			public void onItemLongClick(int position, View v) {

			}
		});
		// Vertical, non-reversed layout, so the list reads top to bottom in the order of items.
		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
		recyclerView.setLayoutManager(linearLayoutManager);
		recyclerView.setAdapter(adapter);
		adapter.notifyDataSetChanged();
	}

	/**
	 * a, b, c and d have empty bodies, so those player callbacks have no effect here.
	 */
	@Override
	public void a(MediaPlayer mp) {

	}

	@Override
	public void b(MediaPlayer mp) {

	}

	@Override
	public void c(MediaPlayer mp) {

	}

	@Override
	public void d(MediaPlayer mp) {

	}

	/**
	 * Fullscreen fills the parent in both directions. Leaving it brings back the width-derived
	 * cachedHeight, and the action bar is hidden only while fullscreen.
	 */
	@Override
	public void onScaleChange(boolean isFullscreen) {
		// Stored before the layout change so that onBackPressed sees the new state.
		this.isFullscreen = isFullscreen;
		ViewGroup.LayoutParams layoutParams = videoLayout.getLayoutParams();
		if (this.isFullscreen) {
			layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
			layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
		} else {
			layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
			layoutParams.height = cachedHeight;
		}
		videoLayout.setLayoutParams(layoutParams);
		setActionBarVisible(!isFullscreen);
	}

	/**
	 * If the video is paused or has not started, seekPosition keeps its earlier value instead of
	 * being reset.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		// The position is kept only while a video plays. It is read before the pause so that
		// onSaveInstanceState can store it.
		if (videoView != null && videoView.isPlaying()) {
			seekPosition = videoView.getCurrentPosition();
			videoView.pause();
		}
	}

	/**
	 * Stores whatever seekPosition holds, which is 0 if no video was playing at any pause.
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt(SEEK_POSITION_KEY, seekPosition);
	}

	/**
	 * Reads the key without a default, so an absent value gives 0 and playback starts from the
	 * beginning.
	 */
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		// This runs after onCreate but before loadVideo's posted runnable, which seeks to it.
		seekPosition = savedInstanceState.getInt(SEEK_POSITION_KEY);
	}
}
