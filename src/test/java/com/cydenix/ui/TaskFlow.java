package com.cydenix.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.qcremote.DefaultApplication;
import com.ralritor.AppFlow;
import com.ralritor.R;
import com.ralritor.net.ApiUrls;
import com.ralritor.net.AppDataDao;
import com.ralritor.net2.FormPostRequest;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * For the task tests: what the other people of a task's flow do in their own app (sent as the
 * user logged in last), and finding rows in the task screens' lists.
 */
public final class TaskFlow {

	private TaskFlow() {
	}

	/** Posts the form as the user logged in last and waits for the server's answer. */
	static JSONObject post(String url, String... keysAndValues) {
		final Object[] answer = new Object[1];
		Map<String, String> params = new HashMap<String, String>();
		params.put("userId", DefaultApplication.readString("User_Info", "userId"));
		params.put("token", DefaultApplication.readString("User_Info", "token"));
		for (int i = 0; i < keysAndValues.length; i += 2) {
			params.put(keysAndValues[i], keysAndValues[i + 1]);
		}
		Volley.newRequestQueue(RuntimeEnvironment.getApplication()).add(new FormPostRequest(url, new Response.Listener() {
			public void onResponse(Object response) {
				answer[0] = response;
			}
		}, new Response.ErrorListener() {
			public void onErrorResponse(VolleyError error) {
				answer[0] = error;
			}
		}, params));
		AppFlow.waitUntil("the answer of " + url, new AppFlow.Condition() {
			@Override
			public boolean getAsBoolean() {
				return answer[0] != null;
			}
		});
		assertEquals(JSONObject.class, answer[0].getClass());
		return (JSONObject) answer[0];
	}

	/** Publishes a task of the user logged in last to the executors; returns its id. */
	public static String publish(String title, String content, String executorIds, String... more) throws Exception {
		JSONArray executors = new JSONArray();
		for (String id : executorIds.split(",")) {
			executors.put(new JSONObject().put("userId", id));
		}
		String[] form = { "title", title, "content", content, "responseUserJson", executors.toString(),
				"notifyJson", "[]", "standardJson", "[]", "workType", "", "approvalUserId", "",
				"planDate", "2026-12-31 23:59:00", "isDraft", "0", "draftId", "", "from", "Android",
				"marjorctlJson", "{\"mjId\":\"\",\"mjStepId\":\"\"}", "workloadJson", "[]" };
		String[] all = new String[form.length + more.length];
		System.arraycopy(form, 0, all, 0, form.length);
		System.arraycopy(more, 0, all, form.length, more.length);
		JSONObject answer = post(ApiUrls.distributeTaskUrl, all);
		assertEquals(answer.toString(), "true", answer.getString("success"));
		return answer.getString("standId");
	}

	/** The to-do row of the user logged in last about the task: its operate and flowId. */
	static JSONObject todo(String taskId) throws Exception {
		JSONArray rows = post(ApiUrls.myExecuteDataUrl).getJSONArray("data");
		for (int i = 0; i < rows.length(); i++) {
			if (taskId.equals(rows.getJSONObject(i).optString("taskId"))) {
				return rows.getJSONObject(i);
			}
		}
		return null;
	}

	/** The task's detail as the user logged in last gets it. */
	static JSONObject detail(String taskId) throws Exception {
		return post(ApiUrls.taskDetailUrl, "taskId", taskId).getJSONArray("data").getJSONObject(0);
	}

	/** The shown row of the list whose R.id.txtv_title reads the title, or null. */
	static View row(ListView list, String title) {
		return row(list, R.id.txtv_title, title);
	}

	/** The shown row of the list whose text view of the id reads the text, or null. */
	static View row(ListView list, int textId, String title) {
		for (int i = 0; i < list.getChildCount(); i++) {
			TextView titleText = (TextView) list.getChildAt(i).findViewById(textId);
			if (titleText != null && title.equals(titleText.getText().toString())) {
				return list.getChildAt(i);
			}
		}
		return null;
	}

	/**
	 * Waits until the list shows a row whose text view of the id reads the text, scrolling down
	 * the list to it as a person does (from the top again after the last row); returns it.
	 */
	static View waitForRow(final ListView list, final int textId, final String text) {
		// the rows that the list shows on its next frame, after a search or a result changed them
		shadowOf(Looper.getMainLooper()).idle();
		AppFlow.waitUntil("the row " + text, new AppFlow.Condition() {
			public boolean getAsBoolean() {
				if (row(list, textId, text) != null) {
					return true;
				}
				AppFlow.scrollOn(list);
				return false;
			}
		});
		return row(list, textId, text);
	}

	/** Waits until the text view of the screen reads the text, as after a server's answer. */
	static void waitForText(final Activity screen, final int viewId, final String text) {
		AppFlow.waitUntil(text, new AppFlow.Condition() {
			public boolean getAsBoolean() {
				return text.equals(((TextView) screen.findViewById(viewId)).getText().toString());
			}
		});
	}

	/** Taps the list row whose title reads the title, once it shows. */
	static void tapRow(ListView list, String title) {
		AppFlow.tapRow(list, waitForRow(list, R.id.txtv_title, title));
	}

	/** Opens the task from the to-do list of the home tab, as its executor or sender does. */
	static TaskDetailMain openTodo(Activity main, String title) {
		HomeActivity home = AppFlow.tab(main, 0, HomeActivity.class);
		tapRow(home.taskList, title);
		final TaskDetailMain detail = AppFlow.open(main, TaskDetailMain.class).get();
		AppFlow.waitUntil("the task's detail", new AppFlow.Condition() {
			@Override
			public boolean getAsBoolean() {
				return detail.resultFlag == 1;
			}
		});
		return detail;
	}

	/** Taps the view and waits for the toast that the answer to it shows. */
	static String toastAfterTap(View view, String what) throws InterruptedException {
		// a person takes longer than the app's 0.8 s guard against double taps
		Thread.sleep(900);
		ShadowToast.reset();
		AppFlow.tap(view);
		return AppFlow.waitForToast(what);
	}

	/** 发送 on the new task form and 发给执行人 in its dialog; returns the toast of the answer. */
	static String sendToExecutors(SendTask form) throws InterruptedException {
		AppFlow.pause();
		AppFlow.tap(form, R.id.btn_send);
		return toastAfterTap(inDialog(R.id.txtv_objname), "the task to be published");
	}

	/** Lets the screens' handlers take the messages a tap or an edit posted. */
	static void settle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** An entry of the bottom dialog shown last. */
	static View inDialog(int viewId) {
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertNotNull("a dialog is shown", dialog);
		return dialog.getWindow().findViewById(viewId);
	}

	/** A file in the device's download folder, as a file picker hands it to a screen. */
	/** Opens the form's data sets, puts a file of that name in the named set and confirms. */
	static void putInDataSet(Activity form, String set, String fileName) throws IOException {
		AppFlow.tap(form, R.id.rll_dataset);
		DataSets sets = AppFlow.open(form, DataSets.class).get();
		View row = waitForRow((ListView) sets.findViewById(R.id.listv_datasets), R.id.txtv_title, set);
		AppFlow.tap(row.findViewById(R.id.rll_openfile));
		settle();
		Intent picker = shadowOf(sets).peekNextStartedActivityForResult().intent;
		shadowOf(sets).receiveResult(picker, Activity.RESULT_OK,
				new Intent().setData(android.net.Uri.fromFile(deviceFile(fileName, "pdf"))));
		AppFlow.tap(sets, R.id.btn_ok);
	}

	static File deviceFile(String name, String content) throws IOException {
		File file = new File(Environment.getExternalStorageDirectory(), "Download/" + name);
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			out.write(content.getBytes(StandardCharsets.UTF_8));
		}
		return file;
	}

	/**
	 * Attaches a new device file to the composing screen of that file type, as its attachment bar
	 * keeps a picked file. Done right before sending: a screen of an earlier test that closes late
	 * clears all kept files.
	 */
	static void attach(String name, int fileType) throws IOException {
		AppDataDao.saveFilePathOnly(deviceFile(name, name).getPath(), fileType);
	}

	/** Taps an entry of the bottom dialog shown last. */
	static void tapInDialog(int viewId) {
		AppFlow.tap(inDialog(viewId));
	}
}
