package com.cydenix.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.gallemex.WorkReport_Jpush;
import com.qcremote.DefaultApplication;
import com.ralritor.AppFlow;
import com.ralritor.R;
import com.ralritor.ServerTestRunner;
import com.ralritor.net.ApiUrls;
import com.ralritor.net.AppDataDao;
import com.selvarel.FileCipher;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowCamcorderProfile;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowToast;

/**
 * Attaching photos, voice, video and files, datasets, and opening an attachment: each screen
 * reached from the form or report that opens it, after a login against the server stand-in.
 */
@RunWith(ServerTestRunner.class)
public class AttachmentFilesTest {

	/** The device's files as a content provider lists them: one column "_data", the path. */
	public static class FilesProvider extends com.ralritor.QueryOnlyProvider {
		final List<String> paths = new ArrayList<String>();

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			MatrixCursor cursor = new MatrixCursor(new String[] { "_data" });
			for (String path : paths) {
				cursor.addRow(new Object[] { path });
			}
			return cursor;
		}
	}

	private static File file(String dir, String name, String content) throws Exception {
		File file = new File(Environment.getExternalStorageDirectory(), dir + "/" + name);
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			out.write(content.getBytes(StandardCharsets.UTF_8));
		}
		return file;
	}

	private static void touch(View view, int action) {
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, 10, 10, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
	}

	@Test
	public void photosArePickedFromTheDeviceUpToTheLimit() throws Exception {
		Activity main = AppFlow.logInAs("13800000002", "123456");
		FilesProvider media = new FilesProvider();
		for (int i = 0; i < 16; i++) {
			media.paths.add(file("DCIM/Camera", "IMG_" + i + ".jpg", "jpeg " + i).getPath());
		}
		ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, media);
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// the task form's photo row, from the phone's pictures
		SendTask send = TaskFormJobsTest.openSendTask(main);
		AppFlow.tap(send, R.id.rll_openphoto);
		AppFlow.tap(send.dialog.findViewById(R.id.txtv_fromphones));
		final PicSelectActivity picker = AppFlow.open(send, PicSelectActivity.class).get();
		AppFlow.waitUntil("the photos to be scanned", new AppFlow.Condition() {
			@Override
			public boolean getAsBoolean() {
				return picker.imageAdapter != null;
			}
		});
		GridView grid = (GridView) picker.findViewById(R.id.id_gridView);
		for (int i = 0; i < 16; i++) {
			AppFlow.tap(AppFlow.shownRow(grid, i).findViewById(R.id.id_item_image));
		}
		assertEquals("超过最大图片选择数", ShadowToast.getTextOfLatestToast());
		assertEquals("15/15", ((TextView) picker.findViewById(R.id.tv_total_count)).getText().toString());

		AppFlow.tap(picker, R.id.btn_send);
		assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
		assertEquals(15, shadowOf(picker).getResultIntent().getStringArrayListExtra("data").size());
	}

	/**
	 * The camera app's part: it writes a picture to the output that it was handed (a content://
	 * URI, as the framework gives the media provider's for the app's file) and answers RESULT_OK.
	 */
	static void takePhoto(Activity screen, Intent camera) throws Exception {
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		assertEquals("content", output.getScheme());
		Bitmap picture = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
		picture.eraseColor(Color.GREEN);
		try (OutputStream out = screen.getContentResolver().openOutputStream(output)) {
			picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		shadowOf(screen).receiveResult(camera, Activity.RESULT_OK, null);
	}

	/** The executor's reply form of a task just published to them. */
	private static Task_Reply openTaskReply() throws Exception {
		AppFlow.logInAs("13800000002", "123456");
		TaskFlow.publish("拍摄现场照片", "今天完成", "u3");
		Activity main = AppFlow.logInAs("13800000003", "123456");
		TaskDetailMain detail = TaskFlow.openTodo(main, "拍摄现场照片");
		AppFlow.tap(detail, R.id.rll_mainaskinfo);
		return AppFlow.open(detail, Task_Reply.class).get();
	}

	/** P1 (camera): a photo taken for a task reply shows among the reply's pictures. */
	@Test
	public void photoTakenWithTheCameraJoinsTheForm() throws Exception {
		Task_Reply reply = openTaskReply();
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		AppFlow.tap(reply, R.id.rll_openphoto);
		AppFlow.tap(reply.dialog.findViewById(R.id.txtv_opencamera));
		takePhoto(reply, AppFlow.waitForStart(reply, "the camera to open"));

		GridView photos = (GridView) reply.findViewById(R.id.grv_images);
		assertEquals(1, photos.getAdapter().getCount());
		File photo = new File(DefaultApplication.getStoragePath("com.ralritor/images"), reply.imagesDir);
		assertEquals(photo.getPath(), ((JSONObject) photos.getAdapter().getItem(0)).getString("fpath"));
		assertTrue(photo.length() > 0);
	}

	/** Opens the recorder from the form's voice button, records, and hands the recording back to the form. */
	static QCRecordVoice recordVoice(Activity form, int voiceButton) throws InterruptedException {
		AppFlow.tap(form, voiceButton);
		Intent toRecorder = AppFlow.waitForStart(form, "the recorder");
		QCRecordVoice recorder = Robolectric.buildActivity(QCRecordVoice.class, toRecorder).setup().get();
		holdToRecord(recorder);
		shadowOf(form).receiveResult(toRecorder, shadowOf(recorder).getResultCode(), shadowOf(recorder).getResultIntent());
		return recorder;
	}

	/** Opens the video camera from the form's video button, records with the back camera and hands the video back. */
	static void recordVideo(Activity form) {
		Camera.CameraInfo back = new Camera.CameraInfo();
		back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
		ShadowCamera.addCameraInfo(0, back);
		ShadowCamcorderProfile.addProfile(0, CamcorderProfile.QUALITY_480P, ShadowCamcorderProfile.createProfile(15,
				CamcorderProfile.QUALITY_480P, 2, 2, 1500000, 30, 640, 480, 3, 96000, 44100, 1));
		AppFlow.tap(form, R.id.rll_openvideo);
		Intent toCamera = AppFlow.waitForStart(form, "the camera to open");
		QCVideo camera = Robolectric.buildActivity(QCVideo.class, toCamera).setup().get();
		SurfaceView preview = (SurfaceView) camera.findViewById(R.id.surfaceview);
		for (SurfaceHolder.Callback callback : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) {
			callback.surfaceCreated(preview.getHolder());
		}
		AppFlow.tap(camera, R.id.btn_start);
		AppFlow.tap(camera, R.id.btn_start);
		shadowOf(form).receiveResult(toCamera, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
	}

	/** Holds the recorder's button for a second and a half, then lets it go. */
	static void holdToRecord(QCRecordVoice recorder) throws InterruptedException {
		View button = recorder.findViewById(R.id.rbtn_record);
		touch(button, MotionEvent.ACTION_DOWN);
		for (int i = 0; i < 15; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			Thread.sleep(100);
		}
		touch(button, MotionEvent.ACTION_UP);
	}

	/** A voice recorded for a task reply shows in the reply's voice row, with the word beside its delete. */
	@Test
	public void voiceIsRecordedWhileTheButtonIsHeld() throws Exception {
		Task_Reply reply = openTaskReply();
		AppFlow.tap(reply, R.id.rll_openvoice);
		Intent toRecorder = AppFlow.waitForStart(reply, "the recorder to open");
		QCRecordVoice recorder = Robolectric.buildActivity(QCRecordVoice.class, toRecorder).setup().get();
		// a take too short to keep is dropped with a word, and the screen stays for the next one
		View button = recorder.findViewById(R.id.rbtn_record);
		touch(button, MotionEvent.ACTION_DOWN);
		touch(button, MotionEvent.ACTION_UP);
		assertEquals("录音太短，请重新录制", ShadowToast.getTextOfLatestToast());
		assertFalse(recorder.isFinishing());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		Thread.sleep(500);
		holdToRecord(recorder);
		assertEquals(3, shadowOf(recorder).getResultCode());
		String path = shadowOf(recorder).getResultIntent().getStringExtra("vfilepath");
		assertEquals(DefaultApplication.getStoragePath("com.ralritor/voices") + reply.voiceFileName, path);
		assertTrue(new File(path).exists());
		shadowOf(reply).receiveResult(toRecorder, 3, shadowOf(recorder).getResultIntent());
		TaskFormJobsTest.assertWordBeside(reply.findViewById(R.id.imgv_delete), "删除");
	}

	@Test
	public void videoIsRecordedWithTheBackCameraAndHandedBack() throws Exception {
		Activity main = AppFlow.logInAs("13800000002", "123456");
		// the device has a back camera that records 480p
		Camera.CameraInfo back = new Camera.CameraInfo();
		back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
		ShadowCamera.addCameraInfo(0, back);
		ShadowCamcorderProfile.addProfile(0, CamcorderProfile.QUALITY_480P, ShadowCamcorderProfile.createProfile(15,
				CamcorderProfile.QUALITY_480P, 2, 2, 1500000, 30, 640, 480, 3, 96000, 44100, 1));
		SendTask send = TaskFormJobsTest.openSendTask(main);
		AppFlow.tap(send, R.id.rll_openvideo);
		QCVideo camera = AppFlow.open(send, QCVideo.class).get();
		String name = camera.getIntent().getStringExtra("videoName");
		assertTrue(name, name.matches("\\d{14}视频录制（发任务）\\.mp4"));
		SurfaceView preview = (SurfaceView) camera.findViewById(R.id.surfaceview);
		for (SurfaceHolder.Callback callback : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) {
			callback.surfaceCreated(preview.getHolder());
		}
		AppFlow.tap(camera, R.id.btn_Ok);
		assertEquals("请先录制视频", ShadowToast.getTextOfLatestToast());

		AppFlow.tap(camera, R.id.btn_start);
		assertEquals("完成录制", ((TextView) camera.findViewById(R.id.btn_start)).getText().toString());
		AppFlow.tap(camera, R.id.btn_start);
		assertEquals(15, shadowOf(camera).getResultCode());
		assertTrue(shadowOf(camera).getResultIntent().getStringExtra("videoPath").endsWith("qcvideo/" + name));
	}

	/** A take goes on when the window regains focus, and the camera is let go when the preview goes. */
	@Test
	public void videoTakeOutlivesFocusAndLetsTheCameraGoWithThePreview() throws Exception {
		SendTask send = TaskFormJobsTest.openSendTask(AppFlow.logInAs("13800000002", "123456"));
		Camera.CameraInfo back = new Camera.CameraInfo();
		back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
		ShadowCamera.addCameraInfo(0, back);
		ShadowCamcorderProfile.addProfile(0, CamcorderProfile.QUALITY_480P, ShadowCamcorderProfile.createProfile(15,
				CamcorderProfile.QUALITY_480P, 2, 2, 1500000, 30, 640, 480, 3, 96000, 44100, 1));
		AppFlow.tap(send, R.id.rll_openvideo);
		QCVideo video = AppFlow.open(send, QCVideo.class).get();
		SurfaceView preview = (SurfaceView) video.findViewById(R.id.surfaceview);
		video.surfaceCreated(preview.getHolder());
		video.onWindowFocusChanged(true);
		AppFlow.tap(video, R.id.btn_start);
		MediaRecorder take = video.mediaRecorder;
		Camera held = video.camera;
		// the notification shade is pulled down and closed again
		video.onWindowFocusChanged(false);
		video.onWindowFocusChanged(true);
		assertSame(held, video.camera);
		assertEquals(video.videoDir + video.videoName, shadowOf(take).getOutputPath());
		// the screen goes to the background
		video.surfaceDestroyed(preview.getHolder());
		assertEquals(ShadowMediaRecorder.STATE_RELEASED, shadowOf(take).getState());
		assertTrue(shadowOf(held).isReleased());
	}

	@Test
	public void attachedFilesAreListedAndRemovedInEditMode() throws Exception {
		SendTask send = TaskFormJobsTest.openSendTask(AppFlow.logInAs("13800000002", "123456"));
		int fileType = send.fileType;
		// the task form's file row, three files chosen on the phone
		AppFlow.tap(send, R.id.rll_addpower);
		for (File chosen : new File[] { file("Download", "方案.pdf", "pdf"), file("Download", "预算.xls", "xls"),
				file("DCIM", "现场.jpg", "jpg") }) {
			AppFlow.tap(send, R.id.rll_openfile);
			Intent toFiles = AppFlow.waitForStart(send, "the file chooser");
			shadowOf(send).receiveResult(toFiles, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(chosen)));
		}
		AppFlow.tap(send, R.id.rll_files);
		FileLists files = AppFlow.open(send, FileLists.class).get();
		ListView list = (ListView) files.findViewById(R.id.listv_files);
		assertEquals(2, list.getAdapter().getCount());

		AppFlow.tap(files, R.id.btn_modify);
		assertEquals("取消", ((TextView) files.findViewById(R.id.btn_modify)).getText().toString());
		View row = TaskFlow.waitForRow(list, R.id.txtv_filename, "方案.pdf");
		assertEquals("删除", TaskFormJobsTest.aloneInItsRow(row.findViewById(R.id.txtv_fileaction)));
		AppFlow.tap(row.findViewById(R.id.rltv_fileaction));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, list.getAdapter().getCount());
		assertEquals(2, AppDataDao.queryFilePathByType(fileType).getCount());

		row = TaskFlow.waitForRow(list, R.id.txtv_filename, "预算.xls");
		AppFlow.tap(row.findViewById(R.id.rltv_fileaction));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(14, shadowOf(files).getResultCode());
		assertTrue(files.isFinishing());
	}

	@Test
	public void datasetGetsAPickedFileAndRefusesOneWithoutAPath() throws Exception {
		Activity main = AppFlow.logInAs("13800000005", "123456");
		FilesProvider documents = new FilesProvider();
		documents.paths.add(null);
		ShadowContentResolver.registerProviderInternal("com.test.documents", documents);
		// a week report linked to a key control stage opens the stage's datasets
		SendReport form = ReportFlow.openReportForm(main, R.id.txtv_rpweek, SendReport.class);
		ChooseImportControl projects = KeyControlJobsTest.openChooser(form);
		Intent stage = KeyControlJobsTest.chooseStage(projects);
		shadowOf(form).receiveResult(projects.getIntent(), 78, stage);
		String datasetId = new JSONArray(stage.getStringExtra("zlj")).getJSONObject(0).getString("datasetId");
		AppFlow.tap(form, R.id.rll_dataset);
		DataSets sets = AppFlow.open(form, DataSets.class).get();
		ListView list = (ListView) sets.findViewById(R.id.listv_datasets);
		View row = TaskFlow.waitForRow(list, R.id.txtv_title, "施工图");
		AppFlow.tap(row.findViewById(R.id.rll_openfile));
		shadowOf(Looper.getMainLooper()).idle();
		Intent chooser = shadowOf(sets).peekNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());

		shadowOf(sets).receiveResult(chooser, Activity.RESULT_OK,
				new Intent().setData(Uri.parse("content://com.test.documents/document/7")));
		assertEquals("无效的文件，请重新选择", ShadowToast.getTextOfLatestToast());

		File contract = file("Download", "验收单.pdf", "pdf");
		AppFlow.tap(row.findViewById(R.id.rll_openfile));
		shadowOf(Looper.getMainLooper()).idle();
		chooser = shadowOf(sets).peekNextStartedActivityForResult().intent;
		shadowOf(sets).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(contract)));
		assertEquals(contract.getPath(), AppDataDao.queryFilePathByTypeAndObject(666, datasetId).getString(0, "filepath"));
	}

	/** 李经理 opens the report that 钱七 sent him, from the to-do list of his home tab. */
	private static WorkReport openReport(String content) {
		Activity main = AppFlow.logInAs("13800000002", "123456");
		HomeActivity home = AppFlow.tab(main, 0, HomeActivity.class);
		AppFlow.tapRow(home.taskList, TaskFlow.waitForRow(home.taskList, R.id.txtv_wkreportcontent1, content));
		final WorkReport report = AppFlow.open(main, WorkReport.class).get();
		AppFlow.waitUntil("the report", new AppFlow.Condition() {
			@Override
			public boolean getAsBoolean() {
				return report.resendCount == 1;
			}
		});
		return report;
	}

	@Test
	public void datasetFilesAreShownAndOpened() throws Exception {
		AppFlow.logInAs("13800000005", "123456");
		sendReport("施工图已上传", "{\"id\":\"zl3\",\"filename\":\"验收单.pdf\"}", "验收单.pdf");
		WorkReport report = openReport("施工图已上传");
		AppFlow.tap(report, R.id.ll_dataset);
		ShowDataSets sets = AppFlow.open(report, ShowDataSets.class).get();
		ListView list = (ListView) sets.findViewById(R.id.listv_datasets);
		AppFlow.tap(TaskFlow.waitForRow(list, R.id.txtv_title, "施工图").findViewById(R.id.rll_files));
		final FileListsOfShowDataSets shown = AppFlow.open(sets, FileListsOfShowDataSets.class).get();
		View row = TaskFlow.waitForRow((ListView) shown.findViewById(R.id.listv_files), R.id.txtv_filename, "验收单.pdf");
		AppFlow.tap(row.findViewById(R.id.rltv_file));
		final File downloaded = new File(DefaultApplication.getStoragePath("com.ralritor/filedownload") + "验收单.pdf");
		AppFlow.waitUntil("the file to be downloaded and opened", new AppFlow.Condition() {
			@Override
			public boolean getAsBoolean() {
				return shadowOf(shown).peekNextStartedActivity() != null;
			}
		});
		Intent view = shadowOf(shown).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals(Uri.fromFile(downloaded), view.getData());
		assertEquals("pdf", new String(java.nio.file.Files.readAllBytes(downloaded.toPath()), StandardCharsets.UTF_8));
	}

	@Test
	public void aFileKeptUnderAPasswordOpensOnlyWithThatPassword() throws Exception {
		File plain = File.createTempFile("plain", ".txt");
		java.nio.file.Files.write(plain.toPath(), "验收单".getBytes(StandardCharsets.UTF_8));
		String kept = plain.getPath() + ".key";
		String opened = plain.getPath() + ".open";
		assertTrue(FileCipher.encrypt(plain.getPath(), kept, "pwd1"));
		assertFalse(FileCipher.decrypt(kept, opened, "pwd2"));
		assertTrue(FileCipher.decrypt(kept, opened, "pwd1"));
		assertEquals("验收单", new String(java.nio.file.Files.readAllBytes(new File(opened).toPath()), StandardCharsets.UTF_8));
	}

	@Test
	public void attachmentPhotoIsDownloadedAndShownAndABadNameIsRefused() throws Exception {
		AppFlow.logInAs("13800000005", "123456");
		// the server hands on the second photo's name as it was sent
		sendReport("现场已拍照", "file0", "现场照片.png", "file1", "../现场照片.png");
		WorkReport report = openReport("现场已拍照");
		GridView photos = (GridView) report.findViewById(R.id.grdv_photo);
		AppFlow.tap(AppFlow.shownRow(photos, 0).findViewById(R.id.rll_photo));
		final FileDownLoadBg viewer = AppFlow.open(report, FileDownLoadBg.class).get();
		AppFlow.waitUntil("the photo to be downloaded", new AppFlow.Condition() {
			@Override
			public boolean getAsBoolean() {
				return viewer.loaded;
			}
		});
		assertEquals(View.VISIBLE, viewer.photoView.getVisibility());
		assertEquals("1/2", ((TextView) viewer.findViewById(R.id.txtv_scnums)).getText().toString());
		assertTrue(new File(DefaultApplication.getStoragePath("com.ralritor/filedownload") + "现场照片.png").exists());

		AppFlow.tap(AppFlow.shownRow(photos, 1).findViewById(R.id.rll_photo));
		FileDownLoadBg refused = AppFlow.open(report, FileDownLoadBg.class).get();
		assertEquals("文件下载地址有误", ShadowToast.getTextOfLatestToast().trim());
		assertFalse(refused.loaded);
	}

	/** The report's push opens it for 李经理: its photo opens in the viewer, and a file picked from its two opens. */
	@Test
	public void pushedReportOpensItsPhotoAndItsFiles() throws Exception {
		AppFlow.logInAs("13800000005", "123456");
		String reportId = sendReport("图纸已更新", "file0", "总平面.png", "file1", "说明.pdf", "file2", "清单.txt");
		Activity main = AppFlow.logInAs("13800000002", "123456");
		// what MyReceiver opens for a tapped report push (type 2)
		Intent push = new Intent(main, WorkReport_Jpush.class).putExtra("taskId", reportId).putExtra("OpenType", 0);
		WorkReport_Jpush report = Robolectric.buildActivity(WorkReport_Jpush.class, push).setup().get();
		GridView photos = (GridView) report.findViewById(R.id.grdv_photo);
		AppFlow.tap(AppFlow.shownRow(photos, 0).findViewById(R.id.rll_photo));
		final FileDownLoadBg viewer = AppFlow.open(report, FileDownLoadBg.class).get();
		AppFlow.waitUntil("the photo to be downloaded", new AppFlow.Condition() {
			@Override
			public boolean getAsBoolean() {
				return viewer.loaded;
			}
		});
		assertEquals("1/1", ((TextView) viewer.findViewById(R.id.txtv_scnums)).getText().toString());

		AppFlow.tap(report, R.id.txtv_tab3);
		AppFlow.tap(report, R.id.rltv_fujian);
		ListView files = (ListView) ShadowDialog.getLatestDialog().getWindow().findViewById(R.id.listv_fujian);
		AppFlow.tap(TaskFlow.waitForRow(files, R.id.txtv_fujiantitle, "附件：说明.pdf").findViewById(R.id.rltv_fujian));
		Intent view = AppFlow.waitForStart(report, "the file to be downloaded and opened");
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals(Uri.fromFile(new File(DefaultApplication.getStoragePath("com.ralritor/filedownload") + "说明.pdf")), view.getData());
	}

	/** A temporary report's draft whose file has a name without an extension opens from the drafts with the file. */
	@Test
	public void temporaryReportDraftWithAFileNamedWithoutExtensionOpens() throws Exception {
		Activity main = AppFlow.logInAs("13800000007", "123456");
		postReport("6", "1", "仓库临时盘点", "file0", "盘点清单");
		My_Center centre = CentreJobsTest.openCentre(main);
		AppFlow.tap(centre, R.id.rll_mydraft);
		Draft_Center drafts = AppFlow.open(centre, Draft_Center.class).get();
		AppFlow.tapRow(drafts.listView, TaskFlow.waitForRow(drafts.listView, R.id.txtv_contents, "仓库临时盘点"));
		SendTempReportActivity form = AppFlow.open(drafts, SendTempReportActivity.class).get();
		AppFlow.waitUntil("the draft to load", new AppFlow.TextIs(form, R.id.edtv_tempreportcontents, "仓库临时盘点"));
		AppFlow.waitUntil("the draft's file", new AppFlow.TextIs(form, R.id.txtv_filenums, "文件个数(1个)"));
	}

	/**
	 * Sends a week report to 李经理 as the user logged in last, with the files as the report form
	 * posts them: each a part's name (a dataset's {"id", "filename"} or file0, file1, ...) and the
	 * file's name, the file holding its extension.
	 */
	private static String sendReport(String content, String... partsAndNames) throws Exception {
		return postReport("2", "0", content, partsAndNames);
	}

	/** As sendReport, of the report type and with isDraft "1" to keep it as a draft. */
	private static String postReport(String type, String isDraft, String content, String... partsAndNames) throws Exception {
		String boundary = "----areaO" + System.nanoTime();
		HttpURLConnection post = (HttpURLConnection) new URL(ApiUrls.addNewReportUrl).openConnection();
		post.setDoOutput(true);
		post.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
		StringBuilder body = new StringBuilder();
		String[][] fields = { { "userId", DefaultApplication.readString("User_Info", "userId") },
				{ "token", DefaultApplication.readString("User_Info", "token") }, { "acceptUserId", "u2" },
				{ "reportType", type }, { "content", content }, { "notifyJson", "[]" }, { "isDraft", isDraft },
				{ "marjorctlJson", "{}" }, { "isFile", "1" } };
		for (String[] field : fields) {
			body.append("--").append(boundary).append("\r\nContent-Disposition: form-data; name=\"").append(field[0])
					.append("\"\r\n\r\n").append(field[1]).append("\r\n");
		}
		for (int i = 0; i < partsAndNames.length; i += 2) {
			String name = partsAndNames[i + 1];
			body.append("--").append(boundary).append("\r\nContent-Disposition: form-data; name=\"").append(partsAndNames[i])
					.append("\"; filename=\"").append(name).append("\"\r\nContent-Type: application/octet-stream\r\n\r\n")
					.append(name.substring(name.lastIndexOf('.') + 1)).append("\r\n");
		}
		body.append("--").append(boundary).append("--\r\n");
		try (OutputStream out = post.getOutputStream()) {
			out.write(body.toString().getBytes(StandardCharsets.UTF_8));
		}
		JSONObject answer = new JSONObject(new String(post.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
		assertEquals(answer.toString(), "true", answer.getString("success"));
		return answer.getString("standId");
	}
}
