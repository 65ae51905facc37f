package stubserver;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the app's server: the standards library (area M). The company's standards are the
 * seed's "types.standard" (each company's own, as the one seeded company has them) and those its
 * users add; the general standards of each industry and the standard types come from the seed's
 * "standardLibrary". Each standard has a document, served like an uploaded file: a placeholder
 * text for the seeded ones, the file its creator uploaded (appUpload with the standard's id) for
 * the added ones. Opening a standard puts it on the user's recent list, which the user can clear.
 *
 * The recent and company lists are also what the task forms' standard picker reads, so these
 * endpoints answer those two paths for both (they are registered after TaskEndpoints).
 */
class StandardEndpoints implements StubServer.Endpoint {

	private final Store store;
	/** id -> standard: id, name, type, typeId, orgId, kind ("org" / "general"), industryId, fileEndFlag, path */
	private final Map<String, JSONObject> standards = new LinkedHashMap<String, JSONObject>();
	private final JSONArray types;
	/** user id -> the ids of the standards the user opened lately, newest first */
	private final Map<String, List<String>> recent = new HashMap<String, List<String>>();

	private StandardEndpoints(Store store) {
		this.store = store;
		try {
			JSONObject lib = new JSONObject(Store.readSeed()).getJSONObject("standardLibrary");
			types = lib.getJSONArray("types");
			JSONObject flags = lib.getJSONObject("fileEndFlags");
			JSONArray org = store.types.optJSONArray("standard");
			String orgId = store.companies.keySet().iterator().next();
			for (int i = 0; org != null && i < org.length(); i++) {
				JSONObject s = org.getJSONObject(i);
				add(new JSONObject().put("id", s.getString("id")).put("name", s.getString("name"))
						.put("type", s.getString("type")).put("kind", "org").put("orgId", orgId)
						.put("fileEndFlag", flags.optString(s.getString("id"), ".doc")));
			}
			JSONArray general = lib.getJSONArray("general");
			for (int i = 0; i < general.length(); i++) {
				JSONObject s = general.getJSONObject(i);
				add(new JSONObject(s.toString()).put("kind", "general"));
			}
		} catch (JSONException e) {
			throw new IllegalStateException("bad standards seed: " + e.getMessage(), e);
		}
	}

	/** Keeps a seeded standard with a placeholder document of its own. */
	private void add(JSONObject s) throws JSONException {
		String file = s.getString("name") + s.getString("fileEndFlag");
		s.put("path", store.saveFile(file, ("标准文件：" + s.getString("name")).getBytes(StandardCharsets.UTF_8)));
		standards.put(s.getString("id"), s);
	}

	static void register(StubServer server) {
		StandardEndpoints e = new StandardEndpoints(server.store);
		server.store.standards = e;
		server.on("/mobile/busRecentCustom/getRecentStandard", true, e);
		server.on("/mobile/busRecentCustom/getRecentUseStandard", true, e);
		server.on("/mobile/busRecentCustom/clearRecentStandard", true, e);
		server.on("/mobile/busOrgStandardLibrary/saveRecentStandard", true, e);
		server.on("/mobile/busOrgStandardLibrary/getOrgStandard", true, e);
		server.on("/mobile/busGeneralStandardLibrary/getGeneralStandard", true, e);
		server.on("/mobile/busStandardType/getOrgStandType", true, e);
		server.on("/mobile/busOrgStandardLibrary/addOrgStandard", true, e);
	}

	/** Answers a request on a path registered above, with the method that does its work. */
	@Override
	public JSONObject answer(Req req) throws JSONException {
		switch (req.path) {
		case "/mobile/busRecentCustom/getRecentStandard":
		case "/mobile/busRecentCustom/getRecentUseStandard":
			return recentStandards(req);
		case "/mobile/busRecentCustom/clearRecentStandard":
			return clearRecent(req);
		case "/mobile/busOrgStandardLibrary/saveRecentStandard":
			return saveRecent(req);
		case "/mobile/busOrgStandardLibrary/getOrgStandard":
			return orgStandards(req);
		case "/mobile/busGeneralStandardLibrary/getGeneralStandard":
			return generalStandards(req);
		case "/mobile/busStandardType/getOrgStandType":
			return standardTypes(req);
		case "/mobile/busOrgStandardLibrary/addOrgStandard":
			return addOrgStandard(req);
		default:
			throw new IllegalArgumentException("no endpoint for " + req.path);
		}
	}


	private String orgOf(JSONObject user) {
		JSONObject d = store.departments.get(user.optString("deptId"));
		return d == null ? "" : d.optString("orgId");
	}

	/**
	 * The standard as the lists show it. An added standard's document is the first file uploaded
	 * for it; until one is, it has none.
	 */
	private JSONObject row(JSONObject s) throws JSONException {
		String path = s.optString("path");
		String flag = s.optString("fileEndFlag");
		JSONArray files = store.uploadsByData.get(s.getString("id"));
		if (path.isEmpty() && files != null && files.length() > 0) {
			JSONObject f = files.getJSONObject(0);
			path = f.getString("path");
			String name = f.getString("name");
			flag = name.lastIndexOf('.') < 0 ? "" : name.substring(name.lastIndexOf('.'));
		}
		return new JSONObject().put("id", s.getString("id")).put("name", s.getString("name")).put("path", path)
				.put("fileEndFlag", flag);
	}

	/** The standard of the id as the lists show it (a task's standard is named by it), null when there is none. */
	JSONObject standard(String id) throws JSONException {
		JSONObject s = standards.get(id);
		return s == null ? null : row(s);
	}

	/** Groups standards by type: [{type, children: [rows]}]. */
	private JSONArray byType(List<JSONObject> list) throws JSONException {
		Map<String, JSONArray> groups = new LinkedHashMap<String, JSONArray>();
		for (JSONObject s : list) {
			JSONArray g = groups.get(s.getString("type"));
			if (g == null) {
				groups.put(s.getString("type"), g = new JSONArray());
			}
			g.put(row(s));
		}
		JSONArray data = new JSONArray();
		for (Map.Entry<String, JSONArray> g : groups.entrySet()) {
			data.put(new JSONObject().put("type", g.getKey()).put("children", g.getValue()));
		}
		return data;
	}

	private List<String> recentOf(String userId) {
		List<String> ids = recent.get(userId);
		if (ids == null) {
			recent.put(userId, ids = new ArrayList<String>());
		}
		return ids;
	}

	/**
	 * The standards the user opened lately: data[0] {org: [rows], general: [rows]}; type "1" asks
	 * for the company's only. No data when there are none.
	 */
	private JSONObject recentStandards(Req req) throws JSONException {
		JSONArray org = new JSONArray();
		JSONArray general = new JSONArray();
		for (String id : recentOf(req.userId())) {
			JSONObject s = standards.get(id);
			if (s != null) {
				("org".equals(s.getString("kind")) ? org : general).put(row(s));
			}
		}
		boolean orgOnly = "1".equals(req.get("type"));
		if (org.length() == 0 && (orgOnly || general.length() == 0)) {
			return StubServer.ok(new JSONArray());
		}
		JSONObject lists = new JSONObject().put("org", org);
		return StubServer.ok(new JSONArray().put(orgOnly ? lists : lists.put("general", general)));
	}

	/** Puts the opened standard first on the user's recent list. */
	private JSONObject saveRecent(Req req) throws JSONException {
		String id = req.get("standardId");
		if (!standards.containsKey(id)) {
			return StubServer.fail("标准不存在");
		}
		List<String> ids = recentOf(req.userId());
		ids.remove(id);
		ids.add(0, id);
		return StubServer.ok();
	}

	/** Takes one standard (standId) or all of one kind ("" ; type 2 company, 1 general) off the recent list. */
	private JSONObject clearRecent(Req req) throws JSONException {
		String kind = "2".equals(req.get("type")) ? "org" : "general";
		String standId = req.get("standId");
		List<String> ids = recentOf(req.userId());
		for (int i = ids.size() - 1; i >= 0; i--) {
			JSONObject s = standards.get(ids.get(i));
			if (standId.isEmpty() ? s == null || kind.equals(s.getString("kind")) : standId.equals(ids.get(i))) {
				ids.remove(i);
			}
		}
		return StubServer.ok();
	}

	/** The standards of the company named by orgId whose name holds searchWord, by type. */
	private JSONObject orgStandards(Req req) throws JSONException {
		String org = req.get("orgId");
		String key = req.get("searchWord").trim();
		List<JSONObject> list = new ArrayList<JSONObject>();
		for (JSONObject s : standards.values()) {
			if ("org".equals(s.getString("kind")) && org.equals(s.optString("orgId")) && s.getString("name").contains(key)) {
				list.add(s);
			}
		}
		return StubServer.ok(byType(list));
	}

	/** True when the industry is the given one or lies below it. */
	private boolean within(String industryId, String top) throws JSONException {
		for (int guard = 0; !industryId.isEmpty() && guard < 10; guard++) {
			if (industryId.equals(top)) {
				return true;
			}
			String parent = "";
			for (int i = 0; i < store.industries.length(); i++) {
				if (industryId.equals(store.industries.getJSONObject(i).getString("id"))) {
					parent = store.industries.getJSONObject(i).optString("parentId");
				}
			}
			industryId = parent;
		}
		return false;
	}

	/**
	 * The general standards of an industry (industryType, with the industries below it); without
	 * one, those of the user's company's industry.
	 */
	private JSONObject generalStandards(Req req) throws JSONException {
		String industry = req.get("industryType");
		if (industry.isEmpty()) {
			JSONObject company = store.companies.get(orgOf(req.user));
			industry = company == null ? "" : company.optString("industryId");
		}
		String key = req.get("searchWord").trim();
		List<JSONObject> list = new ArrayList<JSONObject>();
		for (JSONObject s : standards.values()) {
			if ("general".equals(s.getString("kind")) && within(s.optString("industryId"), industry)
					&& s.getString("name").contains(key)) {
				list.add(s);
			}
		}
		return StubServer.ok(byType(list));
	}

	private JSONObject standardTypes(Req req) throws JSONException {
		return StubServer.ok(types);
	}

	/**
	 * Adds a standard to the user's company, of a type of the library; its document comes with a
	 * later upload for the returned standId. Only users with the company-standard power may.
	 */
	private JSONObject addOrgStandard(Req req) throws JSONException {
		if (!"1".equals(req.user.optString("coStandard"))) {
			return StubServer.fail("没有创建公司标准的权限");
		}
		String typeName = null;
		for (int i = 0; i < types.length(); i++) {
			if (types.getJSONObject(i).getString("id").equals(req.get("stType"))) {
				typeName = types.getJSONObject(i).getString("name");
			}
		}
		if (typeName == null) {
			return StubServer.fail("请选择标准类型");
		}
		String name = req.get("stName").trim();
		if (name.isEmpty() || name.equals("《》")) {
			return StubServer.fail("请输入标准名称");
		}
		String id = store.newId("std");
		standards.put(id, new JSONObject().put("id", id).put("name", name).put("type", typeName)
				.put("typeId", req.get("stType")).put("kind", "org").put("orgId", orgOf(req.user))
				.put("summary", req.get("stSresume")).put("status", req.get("stStatus"))
				.put("version", req.get("stVersion")).put("creator", req.userId()).put("created", Store.now())
				.put("fileEndFlag", "").put("path", ""));
		return StubServer.ok().put("standId", id);
	}
}
