package stubserver;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the app's server: the endpoints of attendance and clocking (area G). Each user
 * works the shifts of the "attendance" part of the seed (or the ones it names for the user); a
 * punch is checked against the shift's times and the office point and range, and a late, early or
 * out-of-range punch becomes an exception, and so does a due punch never made on a day punched
 * (once the to-do list is asked for). The exception waits on the user's to-do list (type 9, 待申诉)
 * until the user appeals or accepts it or makes the punch; an appeal waits on the leader's list (type 8, 待审核)
 * until the leader passes or rejects it, or the punch it says was missed is made. A user with a
 * shift today has a clock reminder (type 7, 打卡提醒) on the to-do list until signing in. Working
 * days of the last few days without any punch are absences; the seed's "punches" are punches of
 * past working days (so many working days back). The calendars and day views are worked out from
 * these records.
 */
class AttendanceEndpoints implements StubServer.Endpoint {

	private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");
	private static final DateTimeFormatter CN_DAY = DateTimeFormatter.ofPattern("yyyy年MM月dd日");
	private static final DateTimeFormatter HM = DateTimeFormatter.ofPattern("HH:mm");

	private final Store store;
	private final JSONObject office;
	private final JSONArray shifts;
	private final JSONObject userShifts;
	/** working days before today, at most this many back, without a punch are absences */
	private final int absenceDays;
	/** "userId:yyyy-MM-dd" -> the day's periods, each {setStart, setEnd, openTime, startId, endId, start, end} */
	private final Map<String, JSONObject> days = new HashMap<String, JSONObject>();
	/** clock id -> {userId, date, period, side}; side "start", "end" or "absence" */
	private final Map<String, JSONObject> clocks = new HashMap<String, JSONObject>();
	/** clock id -> the exception's state {exceptionType, stateDetail, giveup, checkFlag, checkAdvise} */
	private final Map<String, JSONObject> states = new LinkedHashMap<String, JSONObject>();
	private int nextClock = 1;
	/** the day the clock reminders on the to-do lists are of */
	private LocalDate remindedOn;
	/** the home screen's to-do list, answered once the missed punches are on it */
	private StubServer.Endpoint todos;

	private AttendanceEndpoints(Store store) {
		this.store = store;
		try {
			JSONObject seed = new JSONObject(Store.readSeed()).getJSONObject("attendance");
			office = seed.getJSONObject("office");
			shifts = seed.getJSONArray("shifts");
			userShifts = seed.getJSONObject("userShifts");
			absenceDays = seed.getInt("absenceDays");
			JSONArray punches = seed.getJSONArray("punches");
			for (int i = 0; i < punches.length(); i++) {
				JSONObject p = punches.getJSONObject(i);
				LocalDate date = LocalDate.now();
				for (int back = p.getInt("workdaysBack"); back > 0;) {
					date = date.minusDays(1);
					back -= date.getDayOfWeek() == DayOfWeek.SATURDAY || date.getDayOfWeek() == DayOfWeek.SUNDAY ? 0 : 1;
				}
				punch(p.getString("userId"), day(p.getString("userId"), date).getJSONArray("periods").getJSONObject(0),
						p.getBoolean("isStart"), p.getString("longitude"), p.getString("latitude"), p.getString("position"),
						LocalTime.parse(p.getString("clockTime")));
			}
		} catch (JSONException e) {
			throw new IllegalStateException("bad attendance seed: " + e.getMessage(), e);
		}
	}

	static void register(StubServer server) {
		AttendanceEndpoints e = new AttendanceEndpoints(server.store);
		e.todos = server.endpoint("/mobile/myExecute/getMyExecuteData");
		server.on("/mobile/myExecute/getMyExecuteData", true, e);
		server.on("/mobile/busUserClock/findUserClocks", true, e);
		server.on("/mobile/busUserClock/saveOrUpdateNewUserClock", true, e);
		server.on("/mobile/busUserClock/userClock", true, e);
		server.on("/mobile/attendanceApplication/getAttendanceApplication", true, e);
		server.on("/mobile/attendanceState/saveAttendanceState", true, e);
		server.on("/mobile/busUserClock/updateUserClock", true, e);
		server.on("/mobile/attendanceState/updateAttendanceState", true, e);
		server.on("/mobile/busUserClock/getUserAttendance", true, e);
		server.on("/mobile/busUserClock/getSubAttendance", true, e);
		server.on("/mobile/busUserClock/getAllAttendance", true, e);
		server.on("/mobile/busUserClock/getDayAttendance", true, e);
		server.on("/mobile/busUserClock/GetDeptsAttendanceGeneral", true, e);
		server.on("/mobile/busUserClock/getDeptUserAttendanceGeneral", true, e);
		server.on("/mobile/busUserClock/getDeptAttendanceGeneral", true, e);
		server.on("/mobile/busUserClock/findClockExceptionDetail", true, e);
		server.on("/mobile/busUserClock/findAbnormalStateDetail", true, e);
		server.on("/mobile/user/getSubusers", true, e);
		e.remindToClock();
	}

	/** Puts a "打卡提醒" (type 7) on the to-do list of each user with a shift today, until the user signs in; made anew when the day turns. */
	private void remindToClock() {
		if (LocalDate.now().equals(remindedOn)) {
			return;
		}
		remindedOn = LocalDate.now();
		for (Iterator<Store.Entry> it = store.todos.iterator(); it.hasNext();) {
			if (it.next().item.optInt("type") == 7) {
				it.remove();
			}
		}
		try {
			for (JSONObject u : store.users.values()) {
				String id = u.optString("id");
				JSONArray periods = "true".equals(u.optString("demo")) ? new JSONArray() : day(id, LocalDate.now()).getJSONArray("periods");
				if (periods.length() > 0 && !periods.getJSONObject(0).has("start")) {
					JSONObject p = periods.getJSONObject(0);
					String time = Store.now();
					store.addTodo(id, new JSONObject().put("type", 7).put("title", "打卡提醒").put("clockId", p.getString("startId"))
							.put("content", "今天" + p.getString("setStart") + "上班，请按时打卡").put("operate", "待打卡")
							.put("time", time).put("dataTime", time));
				}
			}
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
	}

	/** Answers a request on a path registered above, with the method that does its work. */
	@Override
	public JSONObject answer(Req req) throws JSONException {
		switch (req.path) {
		case "/mobile/myExecute/getMyExecuteData":
			remindToClock();
			listMissed(req.userId());
			return todos.answer(req);
		case "/mobile/busUserClock/findUserClocks":
			return findUserClocks(req);
		case "/mobile/busUserClock/saveOrUpdateNewUserClock":
			return saveClock(req);
		case "/mobile/busUserClock/userClock":
			return userClock(req);
		case "/mobile/attendanceApplication/getAttendanceApplication":
			return clockInit(req);
		case "/mobile/attendanceState/saveAttendanceState":
			return saveState(req);
		case "/mobile/busUserClock/updateUserClock":
			return giveUpClock(req);
		case "/mobile/attendanceState/updateAttendanceState":
			return checkState(req);
		case "/mobile/busUserClock/getUserAttendance":
			return userAttendance(req);
		case "/mobile/busUserClock/getSubAttendance":
			return subAttendance(req);
		case "/mobile/busUserClock/getAllAttendance":
			return allAttendance(req);
		case "/mobile/busUserClock/getDayAttendance":
			return dayAttendance(req);
		case "/mobile/busUserClock/GetDeptsAttendanceGeneral":
			return deptsGeneral(req);
		case "/mobile/busUserClock/getDeptUserAttendanceGeneral":
			return usersGeneral(req);
		case "/mobile/busUserClock/getDeptAttendanceGeneral":
			return deptGeneral(req);
		case "/mobile/busUserClock/findClockExceptionDetail":
			return exceptionDetail(req);
		case "/mobile/busUserClock/findAbnormalStateDetail":
			return abnormalDetail(req);
		case "/mobile/user/getSubusers":
			return subusers(req);
		default:
			throw new IllegalArgumentException("no endpoint for " + req.path);
		}
	}


	// ---- the records ----

	private JSONArray shiftsOf(String userId) {
		return userShifts.has(userId) ? userShifts.optJSONArray(userId) : shifts;
	}

	/** The user's day, with its periods made (and their clock ids given) on first use. */
	private JSONObject day(String userId, LocalDate date) throws JSONException {
		String key = userId + ":" + date.format(DAY);
		JSONObject day = days.get(key);
		if (day == null) {
			JSONArray periods = new JSONArray();
			JSONArray set = shiftsOf(userId);
			for (int i = 0; i < set.length(); i++) {
				JSONObject s = set.getJSONObject(i);
				JSONObject p = new JSONObject().put("setStart", s.getString("startTime")).put("setEnd", s.getString("endTime"))
						.put("openTime", s.optString("openTime"));
				for (String side : new String[] {"start", "end", "absence"}) {
					String id = "ck" + (nextClock++);
					p.put(side + "Id", id);
					clocks.put(id, new JSONObject().put("userId", userId).put("date", date.format(DAY)).put("period", i)
							.put("side", side));
				}
				periods.put(p);
			}
			day = new JSONObject().put("periods", periods);
			days.put(key, day);
		}
		return day;
	}

	private JSONObject period(JSONObject clock) throws JSONException {
		return day(clock.getString("userId"), LocalDate.parse(clock.getString("date"))).getJSONArray("periods")
				.getJSONObject(clock.getInt("period"));
	}

	private static LocalDate parseDay(String text) {
		text = text.trim();
		return text.contains("年") ? LocalDate.parse(text, CN_DAY) : LocalDate.parse(text, DAY);
	}

	private static boolean hasPunch(JSONObject day) {
		JSONArray periods = day.optJSONArray("periods");
		for (int i = 0; i < periods.length(); i++) {
			if (periods.optJSONObject(i).has("start") || periods.optJSONObject(i).has("end")) {
				return true;
			}
		}
		return false;
	}

	/** A working day before today, within the days looked back on and not before the user joined, on which the user never punched. */
	private boolean isAbsent(String userId, LocalDate date) throws JSONException {
		LocalDate today = LocalDate.now();
		return shiftsOf(userId).length() > 0 && date.isBefore(today) && !date.isBefore(today.minusDays(absenceDays))
				&& date.getDayOfWeek() != DayOfWeek.SATURDAY && date.getDayOfWeek() != DayOfWeek.SUNDAY
				&& !hasPunch(day(userId, date)) && date.toString().compareTo(store.users.get(userId).optString("joined")) >= 0;
	}

	/** True when the exception of the clock was passed by the leader. */
	private boolean passed(String clockId) {
		JSONObject s = states.get(clockId);
		return s != null && "1".equals(s.optString("checkFlag"));
	}

	/**
	 * How the user's day stands: {normal, abnormal, outOfRange, absent}, each 0 or 1; all 0 for a
	 * day without a record (a day off, a day to come, or today before any punch).
	 */
	private int[] dayState(String userId, LocalDate date) throws JSONException {
		int[] st = new int[4];
		if (date.isAfter(LocalDate.now()) || shiftsOf(userId).length() == 0) {
			return st;
		}
		JSONArray periods = day(userId, date).getJSONArray("periods");
		if (isAbsent(userId, date)) {
			boolean allPassed = true;
			for (int i = 0; i < periods.length(); i++) {
				allPassed &= passed(periods.getJSONObject(i).getString("absenceId"));
			}
			st[allPassed ? 0 : 3] = 1;
			return st;
		}
		if (!hasPunch(day(userId, date))) {
			return st;
		}
		for (int i = 0; i < periods.length(); i++) {
			JSONObject p = periods.getJSONObject(i);
			for (String side : new String[] {"start", "end"}) {
				JSONObject punch = p.optJSONObject(side);
				String id = p.getString(side + "Id");
				if (passed(id)) {
					continue;
				}
				if (punch == null ? due(p, side, date) : !punch.getString("cloclDescription").isEmpty()
						|| !punch.getString("rangeDescription").isEmpty()) {
					st[1] = 1;
				}
				if (punch != null && !punch.getString("rangeDescription").isEmpty()) {
					st[2] = 1;
				}
			}
		}
		st[0] = st[1] == 0 ? 1 : 0;
		return st;
	}

	/** True when the period's start or end on the date is one that should have been punched by now. */
	private static boolean due(JSONObject p, String side, LocalDate date) throws JSONException {
		return date.isBefore(LocalDate.now()) || side.equals("start")
				|| LocalTime.now().isAfter(LocalTime.parse(p.getString("setEnd")));
	}

	private static double distance(double lat0, double lng0, double lat1, double lng1) {
		double a0 = Math.toRadians(lat0), a1 = Math.toRadians(lat1), d = Math.toRadians(lng1 - lng0);
		double c = Math.sin(a0) * Math.sin(a1) + Math.cos(a0) * Math.cos(a1) * Math.cos(d);
		return 6371000 * Math.acos(Math.max(-1, Math.min(1, c)));
	}

	private static String minutes(long n) {
		return n >= 60 ? (n / 60) + "小时" + (n % 60) + "分钟" : n + "分钟";
	}

	/**
	 * Records a punch of the period's start or end at the time given (now, or a seeded one), at the
	 * given place; returns null, or the message that refuses it.
	 */
	private String punch(String userId, JSONObject p, boolean isStart, String lng, String lat, String position,
			LocalTime now) throws JSONException {
		if (isStart && p.has("start")) {
			return "您已签到，请勿重复打卡";
		}
		if (!isStart && !p.has("start")) {
			return "请先签到再签退";
		}
		String description = "";
		if (isStart && now.isAfter(LocalTime.parse(p.getString("setStart")))) {
			description = "迟到" + minutes(ChronoUnit.MINUTES.between(LocalTime.parse(p.getString("setStart")), now));
		} else if (!isStart && now.isBefore(LocalTime.parse(p.getString("setEnd")))) {
			description = "早退" + minutes(ChronoUnit.MINUTES.between(now, LocalTime.parse(p.getString("setEnd"))));
		}
		double meters;
		try {
			meters = distance(Double.parseDouble(office.getString("latitude")), Double.parseDouble(office.getString("longitude")),
					Double.parseDouble(lat), Double.parseDouble(lng));
		} catch (NumberFormatException e) {
			return "定位出错，请稍后再试!";
		}
		double allowed = Double.parseDouble(office.getString("errorRange")) * 1000;
		String beyond = meters > allowed ? String.format("%.1f公里", (meters - allowed) / 1000) : "";
		String side = isStart ? "start" : "end";
		p.put(side, new JSONObject().put("clockTime", now.format(HM)).put("longitude", lng).put("latitude", lat)
				.put("position", position).put("range", Math.round(meters) + "米").put("rangeDescription", beyond)
				.put("cloclDescription", description));
		String clockId = p.getString(side + "Id");
		removeTodos(7, clockId);
		removeTodos(8, clockId);
		removeTodos(9, clockId);
		if (!description.isEmpty() || !beyond.isEmpty()) {
			String what = (description + (beyond.isEmpty() ? "" : (description.isEmpty() ? "" : "、") + "超出打卡范围" + beyond));
			states.put(clockId, new JSONObject().put("exceptionType", isStart ? "2" : "3").put("stateDetail", "")
					.put("giveup", "").put("checkFlag", "").put("checkAdvise", "").put("what", what));
			JSONObject clock = clocks.get(clockId);
			store.addTodo(userId, exceptionItem(9, clockId, clock, (isStart ? "上班" : "下班") + "打卡" + what)
					.put("prompt", "如不申诉，本次考勤将记为异常"));
		} else {
			states.remove(clockId);
		}
		return null;
	}

	/** A to-do row of an attendance exception, in the form HomeActivity reads types 8 and 9. */
	private JSONObject exceptionItem(int type, String clockId, JSONObject clock, String content) throws JSONException {
		String userId = clock.getString("userId");
		String name = store.users.get(userId).optString("name");
		JSONObject s = states.get(clockId);
		String time = Store.now();
		return new JSONObject().put("type", type).put("title", type == 9 ? "考勤异常" : "考勤异常审核")
				.put("exceptionType", s.getString("exceptionType")).put("clockId", clockId).put("userClockId", clockId)
				.put("clockUserId", userId).put("clockUserName", name).put("sendUser", type == 9 ? "我的" : name)
				.put("clockDate", clock.getString("date")).put("content", clock.getString("date") + " " + content)
				.put("dayClockState", s.optString("stateDetail")).put("time", time).put("dataTime", time);
	}

	private void removeTodos(int type, String clockId) {
		for (Iterator<Store.Entry> it = store.todos.iterator(); it.hasNext();) {
			JSONObject item = it.next().item;
			if (item.optInt("type") == type && clockId.equals(item.optString("clockId"))) {
				it.remove();
			}
		}
	}

	/** The leader who checks the user's appeals: the user's department's, or the one above's. */
	private String leaderOf(String userId) {
		JSONObject dept = store.departments.get(store.users.get(userId).optString("deptId"));
		while (dept != null) {
			String leader = dept.optString("leaderId");
			if (!leader.isEmpty() && !leader.equals(userId)) {
				return leader;
			}
			dept = store.departments.get(dept.optString("parentId"));
		}
		return null;
	}

	/**
	 * The people a request names in "user" ([{"userid"}], a user or a department id), a department
	 * standing for its members; when it names none, the fallback.
	 */
	private Set<String> chosen(Req req, Set<String> fallback) throws JSONException {
		JSONArray list = new JSONArray(req.get("user").isEmpty() ? "[]" : req.get("user"));
		if (list.length() == 0) {
			return fallback;
		}
		Set<String> users = new LinkedHashSet<String>();
		for (int i = 0; i < list.length(); i++) {
			String id = list.getJSONObject(i).optString("userid");
			if (store.users.containsKey(id)) {
				users.add(id);
			}
			for (JSONObject u : store.users.values()) {
				if (id.equals(u.optString("deptId")) && !"true".equals(u.optString("demo"))) {
					users.add(u.optString("id"));
				}
			}
		}
		return users;
	}

	private String orgOf(JSONObject user) {
		JSONObject d = store.departments.get(user.optString("deptId"));
		return d == null ? "" : d.optString("orgId");
	}

	/** The users of the company the user is in. */
	private Set<String> company(String userId) {
		Set<String> all = new LinkedHashSet<String>();
		for (JSONObject u : store.users.values()) {
			if (!"true".equals(u.optString("demo")) && orgOf(u).equals(orgOf(store.users.get(userId)))) {
				all.add(u.optString("id"));
			}
		}
		return all;
	}

	// ---- clocking ----

	/** Today's shift periods of the user, with the punches made and the office point. */
	private JSONObject findUserClocks(Req req) throws JSONException {
		JSONArray periods = day(req.userId(), LocalDate.now()).getJSONArray("periods");
		if (periods.length() == 0) {
			return StubServer.ok(new JSONArray());
		}
		JSONArray clockData = new JSONArray();
		int punches = 0;
		for (int i = 0; i < periods.length(); i++) {
			JSONObject p = periods.getJSONObject(i);
			JSONObject row = new JSONObject().put("canClockTime", p.getString("openTime"));
			for (String side : new String[] {"start", "end"}) {
				JSONObject punch = p.optJSONObject(side);
				String id = p.getString(side + "Id");
				JSONObject s = states.get(id);
				String description = "";
				if (punch != null) {
					punches++;
					description = punch.getString("cloclDescription");
					if (!punch.getString("rangeDescription").isEmpty()) {
						description += (description.isEmpty() ? "" : "、") + "超出打卡范围" + punch.getString("rangeDescription");
					}
				}
				boolean handled = s != null && !s.optString("stateDetail").isEmpty();
				row.put(side, new JSONObject().put("setTime", p.getString(side.equals("start") ? "setStart" : "setEnd"))
						.put("clockTime", punch == null ? "" : punch.getString("clockTime")).put("clockDescription", description)
						.put("isState", handled ? "1" : "0").put("checkFlag", s == null ? "" : s.optString("checkFlag"))
						.put("clockId", id));
			}
			clockData.put(row);
		}
		return StubServer.ok(new JSONArray().put(new JSONObject().put("clockNum", punches)
				.put("latitude", office.getString("latitude")).put("longitude", office.getString("longitude"))
				.put("errorRange", office.getString("errorRange")).put("clockData", clockData)));
	}

	/** A punch of UserClock: the period given by its start and end time, the start or the end. */
	private JSONObject saveClock(Req req) throws JSONException {
		JSONArray periods = day(req.userId(), LocalDate.now()).getJSONArray("periods");
		for (int i = 0; i < periods.length(); i++) {
			JSONObject p = periods.getJSONObject(i);
			if (p.getString("setStart").equals(req.get("startTime")) && p.getString("setEnd").equals(req.get("endTime"))) {
				String refused = punch(req.userId(), p, "1".equals(req.get("isStart")), req.get("longitude"),
						req.get("latitude"), req.get("position"), LocalTime.now().withSecond(0).withNano(0));
				return refused == null ? StubServer.ok().put("message", "打卡成功") : StubServer.fail(refused);
			}
		}
		return StubServer.fail("未查到您的打卡班次数据，请联系管理员");
	}

	/** The older clock-in screen's start data: the first period, the office point, and whether it was signed in. */
	private JSONObject clockInit(Req req) throws JSONException {
		JSONArray periods = day(req.userId(), LocalDate.now()).getJSONArray("periods");
		JSONObject p = periods.optJSONObject(0);
		return StubServer.ok().put("data", new JSONObject().put("latitude", office.getString("latitude"))
				.put("longitude", office.getString("longitude")).put("errorRange", office.getString("errorRange"))
				.put("startTime", p == null ? "" : p.getString("setStart")).put("endTime", p == null ? "" : p.getString("setEnd"))
				.put("isMorningClock", p != null && p.has("start")));
	}

	/**
	 * A punch of the older clock-in screen: the start of the first period unless signed in, else
	 * its end. An exception comes with the user's appeal text (dayClockState) or is accepted
	 * (giveup "1").
	 */
	private JSONObject userClock(Req req) throws JSONException {
		JSONArray periods = day(req.userId(), LocalDate.now()).getJSONArray("periods");
		JSONObject p = periods.optJSONObject(0);
		if (p == null) {
			return StubServer.fail("您还未设置过考勤班次，请联系管理员");
		}
		boolean isStart = !p.has("start");
		String refused = punch(req.userId(), p, isStart, req.get("longitude"), req.get("latitude"), req.get("position"),
				LocalTime.now().withSecond(0).withNano(0));
		if (refused != null) {
			return StubServer.fail(refused);
		}
		String clockId = p.getString(isStart ? "startId" : "endId");
		if (states.containsKey(clockId)) {
			handle(req.userId(), clockId, req.get("dayClockState"), req.get("dayClockState").isEmpty() ? "1" : "0");
		}
		return StubServer.ok().put("message", "打卡成功");
	}

	// ---- exceptions ----

	/**
	 * Finds the clock an exception request means: its clock id, or for an absence sent without one
	 * (exceptionType 5), the absence of clockUserId on clockDate.
	 */
	private String clockIdOf(Req req, String idField) throws JSONException {
		String clockId = req.get(idField);
		if (clocks.containsKey(clockId)) {
			return clockId;
		}
		if (!req.get("clockUserId").isEmpty() && !req.get("clockDate").isEmpty()) {
			JSONArray periods = day(req.get("clockUserId"), parseDay(req.get("clockDate"))).getJSONArray("periods");
			if (periods.length() > 0) {
				return periods.getJSONObject(0).getString("absenceId");
			}
		}
		return null;
	}

	/**
	 * Makes the state of an absence, or of a due punch never made on a day punched, when it is
	 * first acted on or listed; the missed punch goes on its owner's to-do list, as a late one.
	 */
	private JSONObject stateOf(String clockId) throws JSONException {
		JSONObject s = states.get(clockId);
		JSONObject clock = clocks.get(clockId);
		String side = clock.getString("side");
		LocalDate date = LocalDate.parse(clock.getString("date"));
		if (s == null && "absence".equals(clock.getString("side"))
				&& isAbsent(clock.getString("userId"), LocalDate.parse(clock.getString("date")))) {
			s = new JSONObject().put("exceptionType", "1").put("stateDetail", "").put("giveup", "").put("checkFlag", "")
					.put("checkAdvise", "").put("what", "缺勤");
			states.put(clockId, s);
		} else if (s == null && !"absence".equals(side) && !period(clock).has(side)
				&& hasPunch(day(clock.getString("userId"), date)) && due(period(clock), side, date)) {
			s = new JSONObject().put("exceptionType", "start".equals(side) ? "2" : "3").put("stateDetail", "").put("giveup", "")
					.put("checkFlag", "").put("checkAdvise", "").put("what", "start".equals(side) ? "未签到" : "未签退");
			states.put(clockId, s);
			store.addTodo(clock.getString("userId"), exceptionItem(9, clockId, clock, ("start".equals(side) ? "上班" : "下班")
					+ "打卡" + s.getString("what")).put("prompt", "如不申诉，本次考勤将记为异常"));
		}
		return s;
	}

	/** Makes the exceptions of the due punches the user never made on the days punched (and so their rows). */
	private void listMissed(String userId) throws JSONException {
		for (Map.Entry<String, JSONObject> d : days.entrySet()) {
			JSONArray periods = d.getValue().getJSONArray("periods");
			for (int i = 0; d.getKey().startsWith(userId + ":") && i < periods.length(); i++) {
				stateOf(periods.getJSONObject(i).getString("startId"));
				stateOf(periods.getJSONObject(i).getString("endId"));
			}
		}
	}

	/** Appeals (giveup "0", with the reason) or accepts (giveup "1") the exception; null, or why not. */
	private String handle(String userId, String clockId, String reason, String giveup) throws JSONException {
		JSONObject s = stateOf(clockId);
		JSONObject clock = clocks.get(clockId);
		if (s == null || !clock.getString("userId").equals(userId)) {
			return "该考勤没有需要处理的异常";
		}
		if (!s.optString("stateDetail").isEmpty() || "1".equals(s.optString("giveup"))) {
			return "您已处理过，请勿重试";
		}
		removeTodos(9, clockId);
		if ("1".equals(giveup)) {
			s.put("giveup", "1");
			return null;
		}
		s.put("giveup", "0").put("stateDetail", reason);
		String leader = leaderOf(userId);
		if (leader != null) {
			store.addTodo(leader, exceptionItem(8, clockId, clock, s.getString("what")));
		}
		return null;
	}

	/** An appeal or acceptance of an exception (SendResult9, QueQin, the home screen). */
	private JSONObject saveState(Req req) throws JSONException {
		String clockId = clockIdOf(req, "clockId");
		if (clockId == null) {
			return StubServer.fail("该考勤没有需要处理的异常");
		}
		if ("0".equals(req.get("giveup")) && req.get("stateDetail").trim().isEmpty()) {
			return StubServer.fail("请填写您的申诉原因");
		}
		String refused = handle(req.userId(), clockId, req.get("stateDetail").trim(), req.get("giveup"));
		return refused == null ? StubServer.ok().put("standId", clockId) : StubServer.fail(refused);
	}

	/** The older appeal screen's "don't appeal": the exception is accepted. */
	private JSONObject giveUpClock(Req req) throws JSONException {
		String clockId = clockIdOf(req, "clockId");
		if (clockId == null) {
			return StubServer.fail("该考勤没有需要处理的异常");
		}
		String refused = handle(req.userId(), clockId, "", "1");
		return refused == null ? StubServer.ok() : StubServer.fail(refused);
	}

	/** The leader passes (checkFlag "1") or rejects ("0") an appeal, with an opinion. */
	private JSONObject checkState(Req req) throws JSONException {
		String clockId = req.get("stateId");
		JSONObject s = states.get(clockId);
		JSONObject clock = clocks.get(clockId);
		if (s == null || s.optString("stateDetail").isEmpty()) {
			return StubServer.fail("该考勤没有待审核的申诉");
		}
		if (!req.userId().equals(leaderOf(clock.getString("userId")))) {
			return StubServer.fail("您不是该员工的审核人");
		}
		if (!s.optString("checkFlag").isEmpty()) {
			return StubServer.fail("您已处理过，请勿重试");
		}
		String flag = "1".equals(req.get("checkFlag")) ? "1" : "0";
		s.put("checkFlag", flag).put("checkAdvise", req.get("checkDetail").trim());
		removeTodos(8, clockId);
		return StubServer.ok().put("standId", clockId);
	}

	/** What an exception's appeal shows: its state, with the leader's opinion. */
	private String clockState(JSONObject s) {
		if (s == null) {
			return "";
		}
		if ("1".equals(s.optString("giveup"))) {
			return "未申诉";
		}
		if (s.optString("stateDetail").isEmpty()) {
			return "";
		}
		return "1".equals(s.optString("checkFlag")) ? "审核通过" : "0".equals(s.optString("checkFlag")) ? "审核未通过" : "已申诉";
	}

	/** The detail of one exception (QueQin): when, where and the appeal text. */
	private JSONObject exceptionDetail(Req req) throws JSONException {
		String clockId = req.get("clockId");
		JSONObject clock = clocks.get(clockId);
		if (clock == null || stateOf(clockId) == null) {
			return StubServer.ok(new JSONArray());
		}
		JSONObject p = period(clock);
		JSONObject punch = p.optJSONObject(clock.getString("side"));
		JSONObject s = states.get(clockId);
		return StubServer.ok(new JSONArray().put(new JSONObject()
				.put("endTime", punch == null ? p.getString("setStart") + "-" + p.getString("setEnd") : punch.getString("clockTime"))
				.put("position", punch == null ? office.optString("name") : punch.getString("position"))
				.put("stateDetail", s.optString("stateDetail")).put("clockState", clockState(s))));
	}

	/** The detail of one punch exception (the older SignOnException screen). */
	private JSONObject abnormalDetail(Req req) throws JSONException {
		JSONObject clock = clocks.get(req.get("clockId"));
		JSONObject punch = clock == null ? null : period(clock).optJSONObject(clock.getString("side"));
		if (punch == null) {
			return StubServer.ok(new JSONArray());
		}
		JSONObject p = period(clock);
		return StubServer.ok(new JSONArray().put(new JSONObject()
				.put("setTime", p.getString(clock.getString("side").equals("start") ? "setStart" : "setEnd"))
				.put("clockTime", punch.getString("clockTime")).put("cloclDescription", punch.getString("cloclDescription"))
				.put("position", punch.getString("position")).put("range", punch.getString("range"))
				.put("errorRange", office.getString("errorRange"))
				.put("stateDetail", clockState(states.get(req.get("clockId"))))));
	}

	// ---- calendars and day views ----

	/** Marks of a month: {status1: normal days, status2: abnormal days, status4: absent days}, each [{day}]. */
	private JSONObject monthMarks(Set<String> users, YearMonth month, boolean absentApart) throws JSONException {
		JSONArray normal = new JSONArray(), abnormal = new JSONArray(), absent = new JSONArray();
		for (int d = 1; d <= month.lengthOfMonth(); d++) {
			int[] sum = new int[4];
			for (String u : users) {
				int[] st = dayState(u, month.atDay(d));
				for (int k = 0; k < 4; k++) {
					sum[k] += st[k];
				}
			}
			JSONObject day = new JSONObject().put("day", d);
			if (sum[3] > 0 && absentApart && sum[1] == 0) {
				absent.put(day);
			} else if (sum[1] > 0 || sum[3] > 0) {
				abnormal.put(day);
			} else if (sum[0] > 0) {
				normal.put(day);
			}
		}
		return new JSONObject().put("status1", normal).put("status2", abnormal).put("status4", absent);
	}

	private JSONObject userAttendance(Req req) throws JSONException {
		String who = req.get("subUserId").isEmpty() ? req.userId() : req.get("subUserId");
		Set<String> users = new LinkedHashSet<String>();
		users.add(who);
		return StubServer.ok(new JSONArray().put(monthMarks(users, YearMonth.parse(req.get("date")), true)));
	}

	private JSONObject subAttendance(Req req) throws JSONException {
		Set<String> subs = store.subordinates(req.userId());
		Set<String> users = chosen(req, subs);
		users.retainAll(subs);
		return StubServer.ok(users.isEmpty() ? new JSONArray()
				: new JSONArray().put(monthMarks(users, YearMonth.parse(req.get("date")), false)));
	}

	private JSONObject allAttendance(Req req) throws JSONException {
		if (!"1".equals(store.users.get(req.userId()).optString("isLookAll"))) {
			return StubServer.fail("您没有查看全体考勤的权限");
		}
		return StubServer.ok(new JSONArray().put(monthMarks(chosen(req, company(req.userId())), YearMonth.parse(req.get("date")), false)));
	}

	/** One user's day: a row a shift period, its punches or its absence, for the day views. */
	private JSONObject dayAttendance(Req req) throws JSONException {
		String who = req.get("subUserId").isEmpty() ? req.userId() : req.get("subUserId");
		if (!who.equals(req.userId()) && !store.subordinates(req.userId()).contains(who)
				&& !("1".equals(store.users.get(req.userId()).optString("isLookAll")) && store.sameCompany(req.userId(), who))) {
			return StubServer.fail("您没有查看该员工考勤的权限");
		}
		LocalDate date = parseDay(req.get("date"));
		JSONArray rows = new JSONArray();
		if (date.isAfter(LocalDate.now())) {
			return StubServer.ok(rows);
		}
		boolean absent = isAbsent(who, date);
		JSONArray periods = day(who, date).getJSONArray("periods");
		if (!absent && !hasPunch(day(who, date))) {
			return StubServer.ok(rows);
		}
		for (int i = 0; i < periods.length(); i++) {
			JSONObject p = periods.getJSONObject(i);
			JSONObject row = new JSONObject().put("title", "考勤时段" + (i + 1) + " " + p.getString("setStart") + "-" + p.getString("setEnd"))
					.put("isAbsence", absent ? 1 : 0);
			if (absent) {
				String id = p.getString("absenceId");
				JSONObject s = states.get(id);
				row.put("absence", new JSONObject().put("startTime", p.getString("setStart")).put("endTime", p.getString("setEnd"))
						.put("position", office.optString("name")).put("clockId", id).put("clockState", clockState(s))
						.put("checkAdvise", s == null ? "" : s.optString("checkAdvise")).put("checkFalg", passed(id) ? "1" : "0"));
			} else {
				for (String side : new String[] {"start", "end"}) {
					JSONObject punch = p.optJSONObject(side);
					String id = p.getString(side + "Id");
					JSONObject s = states.get(id);
					row.put(side, new JSONObject().put("setTime", p.getString(side.equals("start") ? "setStart" : "setEnd"))
							.put("clockTime", punch == null ? "" : punch.getString("clockTime"))
							.put("cloclDescription", punch == null ? "" : punch.getString("cloclDescription"))
							.put("position", punch == null ? "" : punch.getString("position"))
							.put("range", punch == null ? "" : punch.getString("range"))
							.put("rangeDescription", punch == null ? "" : punch.getString("rangeDescription"))
							.put("clockState", clockState(s)).put("checkAdvise", s == null ? "" : s.optString("checkAdvise"))
							.put("checkFalg", passed(id) ? "1" : "0").put("clockId", id));
				}
			}
			rows.put(row);
		}
		return StubServer.ok(rows);
	}

	/**
	 * The day's figures of a group: status1 those not normal, status2 abnormal, status3 out of
	 * range, status4 absent.
	 */
	private JSONObject figures(JSONObject row, Set<String> users, LocalDate date) throws JSONException {
		int[] sum = new int[4];
		for (String u : users) {
			int[] st = dayState(u, date);
			sum[0] += st[1] + st[3] > 0 ? 1 : 0;
			sum[1] += st[1];
			sum[2] += st[2];
			sum[3] += st[3];
		}
		return row.put("status1", sum[0]).put("status2", sum[1]).put("status3", sum[2]).put("status4", sum[3]);
	}

	/** A row a department among the people chosen on the company calendar. */
	private JSONObject deptsGeneral(Req req) throws JSONException {
		Set<String> users = chosen(req, company(req.userId()));
		LocalDate date = parseDay(req.get("date"));
		JSONArray rows = new JSONArray();
		for (JSONObject d : store.departments.values()) {
			Set<String> members = new LinkedHashSet<String>();
			for (String u : users) {
				if (d.optString("id").equals(store.users.get(u).optString("deptId"))) {
					members.add(u);
				}
			}
			if (!members.isEmpty()) {
				rows.put(figures(new JSONObject().put("deptId", d.optString("id")).put("deptName", d.optString("name")), members, date));
			}
		}
		return StubServer.ok(rows);
	}

	private JSONArray userRows(Set<String> users, LocalDate date) throws JSONException {
		JSONArray rows = new JSONArray();
		for (String u : users) {
			Set<String> one = new LinkedHashSet<String>();
			one.add(u);
			rows.put(figures(new JSONObject().put("userId", u).put("userName", store.users.get(u).optString("name")), one, date));
		}
		return rows;
	}

	/** A row a subordinate (those chosen, else all), for the subordinates' day. */
	private JSONObject usersGeneral(Req req) throws JSONException {
		Set<String> subs = store.subordinates(req.userId());
		Set<String> users = chosen(req, subs);
		users.retainAll(subs);
		return StubServer.ok(userRows(users, parseDay(req.get("date"))));
	}

	/** A row a member of one department (among those chosen, if any), for the company's day. */
	private JSONObject deptGeneral(Req req) throws JSONException {
		Set<String> users = new LinkedHashSet<String>();
		for (String u : chosen(req, company(req.userId()))) {
			if (req.get("deptId").equals(store.users.get(u).optString("deptId"))) {
				users.add(u);
			}
		}
		return StubServer.ok(userRows(users, parseDay(req.get("date"))));
	}

	/** The user's subordinates by name, for the subordinate picker. */
	private JSONObject subusers(Req req) throws JSONException {
		List<String> subs = new ArrayList<String>(store.subordinates(req.userId()));
		JSONArray data = new JSONArray();
		for (String id : subs) {
			JSONObject u = store.users.get(id);
			if (u.optString("name").contains(req.get("userName"))) {
				data.put(new JSONObject().put("userId", id).put("userName", u.optString("name"))
						.put("userPhoto", u.optString("photo")));
			}
		}
		return StubServer.ok(data);
	}
}
