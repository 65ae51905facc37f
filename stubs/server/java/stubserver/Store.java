package stubserver;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the app's server: its data, held in memory. It is filled from the seed file
 * stubserver/seed.json on the class path (stubs/server/data) when the stand-in starts, and every
 * endpoint class reads and changes it. Callers hold the store's lock (StubServer does) while they
 * use it.
 */
public class Store {

	/** One row of a user's to-do ("my tasks") or notify ("notify me") list. */
	static class Entry {
		final String userId;
		final JSONObject item;
		boolean read;

		Entry(String userId, JSONObject item) {
			this.userId = userId;
			this.item = item;
		}
	}

	/** A file sent in a multipart upload, served back at its path. */
	static class StoredFile {
		final String name;
		final byte[] data;

		StoredFile(String name, byte[] data) {
			this.name = name;
			this.data = data;
		}
	}

	/** The server's own address, as the app reaches it (http://127.0.0.1:port). */
	String baseUrl = "";

	/** id -> company; the seed's one and those registered since */
	final Map<String, JSONObject> companies = new LinkedHashMap<String, JSONObject>();
	final Map<String, JSONObject> departments = new LinkedHashMap<String, JSONObject>();
	final Map<String, JSONObject> users = new LinkedHashMap<String, JSONObject>();
	JSONArray industries;
	JSONObject types;
	JSONObject version;
	String recordTime;

	/** token -> user id; one token a user, the one its last login handed out */
	final Map<String, String> tokens = new HashMap<String, String>();
	/** phone -> the SMS code last "sent" to it */
	final Map<String, String> smsCodes = new HashMap<String, String>();
	/** phones whose SMS code was checked, so their password may be reset */
	final Set<String> verifiedPhones = new HashSet<String>();
	/** phones that opened the try-out account */
	final Set<String> experiencePhones = new HashSet<String>();

	/** months the stand-in's month runs ahead of today's (turnMonths) */
	int monthsAhead;

	final List<Entry> todos = new ArrayList<Entry>();
	final List<Entry> notifies = new ArrayList<Entry>();
	/** saved drafts, each with the "userId" of its writer */
	final List<JSONObject> drafts = new ArrayList<JSONObject>();
	/** messages of the news centre, each with "userId" and "read" */
	final List<JSONObject> news = new ArrayList<JSONObject>();
	/** phone -> the user id it has with the meeting service's token service */
	final Map<String, String> meetingUsers = new HashMap<String, String>();
	/** "kind:id" -> the replies to a report ("report:id") or a suggestion ("advice:id") */
	final Map<String, JSONArray> replies = new HashMap<String, JSONArray>();
	/** path -> uploaded file */
	final Map<String, StoredFile> files = new HashMap<String, StoredFile>();
	/** id of a saved record -> the files uploaded for it (appUpload), as the upload answered them */
	final Map<String, JSONArray> uploadsByData = new HashMap<String, JSONArray>();
	/** the key-control projects, which tasks, reports and forms name by id */
	KeyControlEndpoints keyControl;
	/** the stores of the tasks, reports, workflow records and claims, which a key-control project lists */
	TaskEndpoints tasks;
	ReportEndpoints reports;
	FlowEndpoints workflows;
	ReimburseEndpoints receipts;
	/** the standard library, whose standards a task is run by */
	StandardEndpoints standards;

	/** Above the seed's numbers (u7, dept4, wt31 ...), so a new id never takes a seeded record's place. */
	private int nextId = 1000;

	Store() {
		try {
			JSONObject seed = new JSONObject(readSeed());
			JSONObject company = seed.getJSONObject("company");
			companies.put(company.getString("id"), company);
			JSONArray depts = seed.getJSONArray("departments");
			for (int i = 0; i < depts.length(); i++) {
				JSONObject d = depts.getJSONObject(i);
				departments.put(d.getString("id"), d);
			}
			JSONArray us = seed.getJSONArray("users");
			for (int i = 0; i < us.length(); i++) {
				JSONObject u = us.getJSONObject(i);
				users.put(u.getString("id"), u);
			}
			industries = seed.getJSONArray("industries");
			types = seed.getJSONObject("types");
			version = seed.getJSONObject("version");
			recordTime = seed.getString("recordTime");
		} catch (JSONException e) {
			throw new IllegalStateException("bad seed data: " + e.getMessage(), e);
		}
	}

	/** The ids of the departments the user leads, with all departments below them. */
	Set<String> ledDepartments(String userId) {
		Set<String> led = new LinkedHashSet<String>();
		for (JSONObject d : departments.values()) {
			if (userId.equals(d.optString("leaderId"))) {
				led.add(d.optString("id"));
			}
		}
		for (boolean grew = true; grew;) {
			grew = false;
			for (JSONObject d : departments.values()) {
				if (led.contains(d.optString("parentId")) && led.add(d.optString("id"))) {
					grew = true;
				}
			}
		}
		return led;
	}

	/** The users in the departments the user leads and those below them; the user and the try-out account left out. */
	Set<String> subordinates(String userId) {
		Set<String> led = ledDepartments(userId);
		Set<String> subs = new LinkedHashSet<String>();
		for (JSONObject u : users.values()) {
			if (led.contains(u.optString("deptId")) && !userId.equals(u.optString("id")) && !"true".equals(u.optString("demo"))) {
				subs.add(u.optString("id"));
			}
		}
		return subs;
	}

	/** The id of the user's company, empty for an unknown id. */
	String orgOf(String userId) {
		JSONObject u = users.get(userId);
		JSONObject d = u == null ? null : departments.get(u.optString("deptId"));
		return d == null ? "" : d.optString("orgId");
	}

	/** Whether both users are of one company. */
	boolean sameCompany(String userId, String otherId) {
		return orgOf(userId).equals(orgOf(otherId));
	}

	/** The leader of a top department of the user's company (its administrator): the "boss" a flow of the seed names. */
	String boss(String userId) {
		for (JSONObject d : departments.values()) {
			if (d.optString("parentId").isEmpty() && d.optString("orgId").equals(orgOf(userId)) && !d.optString("leaderId").isEmpty()) {
				return d.optString("leaderId");
			}
		}
		return "";
	}

	/** The user's name, empty for an unknown id. */
	String userName(String userId) {
		JSONObject u = users.get(userId);
		return u == null ? "" : u.optString("name");
	}

	/** The user as the pickers and flows list one: id, name and account. */
	JSONObject person(String userId) throws JSONException {
		JSONObject u = users.get(userId);
		return new JSONObject().put("userId", userId).put("userName", userName(userId))
				.put("account", u == null ? "" : u.optString("account"));
	}

	/** Orders rows by their "date", newest first. */
	static final Comparator<JSONObject> NEWEST_FIRST = new Comparator<JSONObject>() {
		@Override
		public int compare(JSONObject a, JSONObject b) {
			return b.optString("date").compareTo(a.optString("date"));
		}
	};

	/** The array kept under the key; a new, empty one is kept there when there is none. */
	static JSONArray arrayOf(Map<String, JSONArray> map, String key) {
		JSONArray list = map.get(key);
		if (list == null) {
			list = new JSONArray();
			map.put(key, list);
		}
		return list;
	}

	/** The record's files with those uploaded for it since (appUpload with its id as dataId). */
	JSONArray withUploads(String dataId, JSONArray files) throws JSONException {
		JSONArray all = new JSONArray();
		for (int i = 0; i < files.length(); i++) {
			all.put(files.get(i));
		}
		JSONArray uploaded = uploadsByData.get(dataId);
		for (int i = 0; uploaded != null && i < uploaded.length(); i++) {
			all.put(uploaded.get(i));
		}
		return all;
	}

	/**
	 * The files of the draft (none without one or its detail), those uploaded for it since included,
	 * that the app keeps: less those whose attId it lists as removed (deletedMsg {fileIds}).
	 */
	JSONArray draftFiles(JSONObject draft, String deletedMsg) throws JSONException {
		JSONArray kept = new JSONArray();
		if (draft == null || !draft.has("detail")) {
			return kept;
		}
		JSONArray files = withUploads(draft.getString("id"), draft.getJSONObject("detail").getJSONArray("file"));
		String removed = String.valueOf(new JSONObject(deletedMsg.isEmpty() ? "{}" : deletedMsg).optJSONArray("fileIds"));
		for (int i = 0; i < files.length(); i++) {
			if (!removed.contains("\"" + files.getJSONObject(i).getString("attId") + "\"")) {
				kept.put(files.get(i));
			}
		}
		return kept;
	}

	/** Copies of the steps or replies, each "file" with the files uploaded for its id (under idKey). */
	JSONArray entriesWithUploads(JSONArray entries, String idKey) throws JSONException {
		JSONArray out = new JSONArray();
		for (int i = 0; i < entries.length(); i++) {
			JSONObject e = new JSONObject(entries.getJSONObject(i).toString());
			out.put(e.put("file", withUploads(e.optString(idKey), e.getJSONArray("file"))));
		}
		return out;
	}

	/** The text of the seed data file; the endpoint classes read their parts of it too. */
	static String readSeed() {
		try (InputStream in = Store.class.getResourceAsStream("/stubserver/seed.json")) {
			if (in == null) {
				throw new IllegalStateException("stubserver/seed.json is not on the class path");
			}
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			in.transferTo(out);
			return new String(out.toByteArray(), StandardCharsets.UTF_8);
		} catch (java.io.IOException e) {
			throw new IllegalStateException(e);
		}
	}

	/** The day that lies the offset (a seeded "days") from today: yyyy-MM-dd. */
	static String day(int offset) {
		return java.time.LocalDate.now().plusDays(offset).toString();
	}

	String newId(String prefix) {
		return prefix + (nextId++);
	}

	static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
	}

	JSONObject userByAccount(String account) {
		for (JSONObject u : users.values()) {
			if (account.equals(u.optString("account")) || account.equals(u.optString("phone"))) {
				return u;
			}
		}
		return null;
	}

	/** "1" when the user leads a department, else "0" */
	String isLeader(String userId) {
		for (JSONObject d : departments.values()) {
			if (userId.equals(d.optString("leaderId"))) {
				return "1";
			}
		}
		return "0";
	}

	/** Hands the user a new token; the user's earlier token stops working. */
	String issueToken(String userId) {
		tokens.values().remove(userId);
		String token = UUID.randomUUID().toString().replace("-", "");
		tokens.put(token, userId);
		return token;
	}

	/** Keeps an uploaded file and returns the full address it is served at. */
	String saveFile(String name, byte[] data) {
		String dir = "/files/" + newId("f") + "/";
		files.put(dir + name, new StoredFile(name, data));
		return baseUrl + dir + java.net.URLEncoder.encode(name, StandardCharsets.UTF_8).replace("+", "%20");
	}

	/**
	 * Puts an item on a user's to-do list. The item has the keys the app's list reads for its
	 * type ("type", "taskId", "title", "content", "operate", ...); "time" is filled in when absent.
	 */
	public void addTodo(String userId, JSONObject item) {
		try {
			if (!item.has("time")) {
				item.put("time", now());
			}
		} catch (JSONException e) {
			throw new IllegalArgumentException(e);
		}
		todos.add(0, new Entry(userId, item));
	}

	/**
	 * Puts an item on a user's "notify me" list, unread. The item has the keys the app's list
	 * reads for its type ("type", "taskId", "title", "operate", ...); "time" is filled in when
	 * absent.
	 */
	public void addNotify(String userId, JSONObject item) {
		try {
			if (!item.has("time")) {
				item.put("time", now());
			}
		} catch (JSONException e) {
			throw new IllegalArgumentException(e);
		}
		notifies.add(0, new Entry(userId, item));
	}

	/** Keeps a draft the user saved; "userId" is set to its writer. */
	public void addDraft(String userId, JSONObject draft) {
		try {
			draft.put("userId", userId);
		} catch (JSONException e) {
			throw new IllegalArgumentException(e);
		}
		drafts.add(draft);
	}

	/** Same as addNotify, for callers that hold the item as JSON text. */
	public void addNotify(String userId, String itemJson) {
		try {
			addNotify(userId, new JSONObject(itemJson));
		} catch (JSONException e) {
			throw new IllegalArgumentException(e);
		}
	}

	/** Same as addDraft, for callers that hold the draft as JSON text. */
	public void addDraft(String userId, String draftJson) {
		try {
			addDraft(userId, new JSONObject(draftJson));
		} catch (JSONException e) {
			throw new IllegalArgumentException(e);
		}
	}

	/** Same as addTodo, for callers that hold the item as JSON text. */
	public void addTodo(String userId, String itemJson) {
		try {
			addTodo(userId, new JSONObject(itemJson));
		} catch (JSONException e) {
			throw new IllegalArgumentException(e);
		}
	}

	/** The SMS code last "sent" to the phone (the stand-in prints it instead), null when none. */
	public String smsCode(String phone) {
		synchronized (this) {
			return smsCodes.get(phone);
		}
	}

	/** Makes the version check offer the seed's new version (mandatory or not), or stop offering it. */
	public void offerUpdate(boolean offer, boolean mandatory) {
		synchronized (this) {
			try {
				version.put("offerUpdate", String.valueOf(offer)).put("isMustUp", String.valueOf(mandatory));
			} catch (JSONException e) {
				throw new IllegalArgumentException(e);
			}
		}
	}

	/** Turns the stand-in's month (that of performance judging) on by months, or back when negative. */
	public void turnMonths(int months) {
		synchronized (this) {
			monthsAhead += months;
		}
	}

	/** Gives the account its password back (a test that changed it restores the seed's). */
	public void setPassword(String account, String password) {
		synchronized (this) {
			try {
				userByAccount(account).put("password", password);
			} catch (JSONException e) {
				throw new IllegalArgumentException(e);
			}
		}
	}
}
