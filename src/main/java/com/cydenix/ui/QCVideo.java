/*
 * Records a short back-camera video into a fixed temporary MP4 and returns a file path to the
 * calling activity. When the window gains focus and no camera is held, startRecording opens the
 * camera, attaches it to the SurfaceView's holder and starts a MediaRecorder. The surface
 * callbacks keep surfaceHolder current and release both objects when the surface goes away.
 * finishWithResult is the exit: an empty path discards the take and stops the recorder, and every
 * exit releases the camera, sets result code 15 with a "videoPath" extra and deletes the temporary
 * file. submitVideo exits with a path only once the target file exists and recordState is 2.
 */
package com.cydenix.ui;

import android.content.Intent;
import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.IOException;

import com.ralritor.R;
import com.ralritor.base.BaseActivity;
import com.qcremote.DefaultApplication;
import com.util.FileStorage;

public class QCVideo extends BaseActivity implements
		MediaRecorder.OnErrorListener, SurfaceHolder.Callback {
	RecordCountdownTimer countDownTimer;
	Button startButton;
	private Button okButton;
	private SurfaceView surfaceView;
	TextView timesText;

	String videoDir = "";
	private int fileType = 0;
	String videoName = "";
	MediaRecorder mediaRecorder;
	SurfaceHolder surfaceHolder;
	/**
	 * Null whenever no camera is held; onWindowFocusChanged checks this to decide whether to start
	 * a new take, and both release paths set it back to null.
	 */
	Camera camera = null;
	int recordState = 0;// 为 2 时表示录制已完成
	/**
	 * Recording length in milliseconds, set in onCreate and handed to the countdown timer.
	 */
	private int recordDuration = 0;
	/**
	 * Each take is written here, not to videoDir + videoName; startRecording deletes any old copy
	 * first and finishWithResult deletes it on every exit.
	 */
	private String tempFilePath = "/sdcard/com.ralritor/tempFile/123test.mp4";

	private View.OnClickListener backClickListener = new QCVideoDiscardClickListener(
			this);
	private View.OnClickListener okClickListener = new QCVideoStartClickListener(
			this);
	private View.OnClickListener startClickListener = new VideoRecordClickListener(
			this);

	/**
	 * The file check comes before the state check, so a missing file gets the first toast even
	 * when recording has finished; only when both pass is the path returned.
	 */
	final void submitVideo() {
		String videoFileUri = videoDir + videoName;
		File videoFileHandler = new File(videoFileUri);
		if (!videoFileHandler.exists()) {
			Toast.makeText(this, "请先录制视频", Toast.LENGTH_SHORT).show();
		} else {
			if (recordState != 2) {
				Toast.makeText(this, "请先完成录制", Toast.LENGTH_SHORT).show();
			} else {
				finishWithResult(videoFileUri);
			}
		}
	}

	/**
	 * Uses surfaceHolder, which only surfaceCreated or surfaceChanged assign. Errors from prepare
	 * or start are printed and swallowed, and camera stays non-null, so a later focus change does
	 * not start another take.
	 */
	private void startRecording() {
		if (mediaRecorder == null) {
			mediaRecorder = new MediaRecorder();
			mediaRecorder.setOnErrorListener(this);
		}
		// reset returns a reused recorder to its idle state so the configuration below can be
		// applied again.
		mediaRecorder.reset();

		camera = Camera.open(Camera.CameraInfo.CAMERA_FACING_BACK);
		camera.setDisplayOrientation(90);
		try {
			camera.setPreviewDisplay(surfaceHolder);
		} catch (IOException ex) {
			ex.printStackTrace();
		}
		// The camera must be unlocked before MediaRecorder.setCamera so the recorder can take it
		// over.
		camera.unlock();
		mediaRecorder.setCamera(camera);
		mediaRecorder.setPreviewDisplay(surfaceHolder.getSurface());
		// MediaRecorder requires the sources before setOutputFormat, and the size, bit rates,
		// frame rate and encoders after it.
		mediaRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA); // 视频源
		mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
		mediaRecorder
				.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
		CamcorderProfile profile = CamcorderProfile
				.get(CamcorderProfile.QUALITY_480P);
		mediaRecorder.setVideoSize(640, 480);
		mediaRecorder.setAudioEncodingBitRate(44100);
		// Caps the video bit rate at 2 * 1024 * 1024 = 2097152 bps: a 480p profile reporting
		// 3000000 is lowered to 2097152, while one reporting 1500000 is kept.
		if (profile.videoBitRate > 2 * 1024 * 1024) {
			mediaRecorder.setVideoEncodingBitRate(2 * 1024 * 1024);
		} else {
			mediaRecorder.setVideoEncodingBitRate(profile.videoBitRate);
		}
		mediaRecorder.setVideoFrameRate(profile.videoFrameRate);
		// 声音格式
		mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC); // 音频格式
		mediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);// 视频格式
																		// H264是一种视频标准

		File zipFileHandler = new File(tempFilePath);
		// Creates missing parent directories and removes an old file so the recorder starts a
		// fresh one.
		if (!zipFileHandler.getParentFile().exists()) {
			zipFileHandler.getParentFile().mkdirs();
		}
		if (zipFileHandler.exists()) {
			zipFileHandler.delete();
		}
		mediaRecorder.setOutputFile(tempFilePath);
		try {
			mediaRecorder.prepare();
			mediaRecorder.start();
		} catch (IllegalStateException ex) {
			ex.printStackTrace();
		} catch (IOException ex) {
			ex.printStackTrace();
		}
	}

	@Override
	public void onError(MediaRecorder mr, int what, int extra) {

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.video);

		// fileType and videoName come from the caller's extras; the target file is videoDir +
		// videoName.
		Bundle bundle = getIntent().getExtras();
		fileType = bundle.getInt("fileType");
		videoName = bundle.getString("videoName");
		FileStorage fileStorage = new FileStorage();
		String dir = fileStorage.getRootPath();
		videoDir = dir + "com.ralritor/qcvideo/";
		String time = DefaultApplication.readString("videoInfo", "recordTime");
		// An empty or "0" recordTime falls back to 15 s. Otherwise the value is read as seconds,
		// so "20" gives 20000 ms, and a non-numeric value makes Integer.valueOf throw.
		if (time.equals("") || time.equals("0")) {
			recordDuration = 15 * 1000;
		} else {
			recordDuration = Integer.valueOf(time) * 1000;
		}
		// Counts down recordDuration in 1000 ms ticks.
		countDownTimer = new RecordCountdownTimer(this, recordDuration, 1000);
		initViews();
	}

	@Override
	public void initViews() {
		super.initViews();

		ImageButton button = (ImageButton) findViewById(R.id.imgbtn_mainback);
		button.setOnClickListener(backClickListener);

		timesText = (TextView) findViewById(R.id.txtv_times);
		timesText.setVisibility(View.GONE);

		okButton = (Button) findViewById(R.id.btn_Ok);
		okButton.setOnClickListener(okClickListener);

		startButton = (Button) findViewById(R.id.btn_start);
		startButton.setOnClickListener(startClickListener);

		surfaceView = (SurfaceView) findViewById(R.id.surfaceview);
		SurfaceHolder holder = surfaceView.getHolder();// 取得holder
		holder.addCallback(this); // holder加入回调接口
		// Push buffers are needed on older platform versions for a camera preview surface and are
		// ignored on newer ones.
		holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back discards the take: the empty path makes finishWithResult delete the target file and
		// stop the recorder.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finishWithResult("");
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	protected void finishWithResult(String videoUri) {
		if (mediaRecorder != null) {
			// Only the discard path stops and releases the recorder. stop throws a
			// RuntimeException when no data was recorded, so it is caught to let release still
			// run.
			if (videoUri.equals("")) {
				String filePath = videoDir + videoName;
				File fileHandler = new File(filePath);
				if (fileHandler.exists()) {
					fileHandler.delete();
				}

				try {
					mediaRecorder.stop();
				} catch (RuntimeException ex) {
					ex.printStackTrace();
				}
				mediaRecorder.release();
				mediaRecorder = null;
			}
		}

		if (camera != null) {
			camera.release();
			camera = null;
		}
		hideSoftInput(startButton);
		Intent intent = this.getIntent();
		Bundle bundle = new Bundle();
		bundle.putString("videoPath", videoUri);
		intent.putExtras(bundle);
		// Callers receive result code 15 with the path, or an empty string for a discard, under
		// "videoPath".
		QCVideo.this.setResult(15, intent);
		File zipFileHandler = new File(tempFilePath);
		if (zipFileHandler.exists()) {
			zipFileHandler.delete();
		}
		QCVideo.this.finish();
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		if (hasFocus && camera == null) {
			// Runs each time the window regains focus while no camera is held, so a take in
			// progress and a held camera are kept.
			startRecording();
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
		surfaceHolder = holder;
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		surfaceHolder = holder;
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		// The recorder and camera draw to this surface, so both are stopped and released here;
		// nulling the fields lets a later focus change start over.
		surfaceView = null;
		surfaceHolder = null;
		if (mediaRecorder != null) {
			try {
				mediaRecorder.stop();
			} catch (RuntimeException ex) {
				ex.printStackTrace();
			}
			mediaRecorder.release();
			mediaRecorder = null;
		}
		if (camera != null) {
			camera.release();
			camera = null;
		}
	}
}
