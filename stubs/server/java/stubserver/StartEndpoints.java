package stubserver;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.galvotec.AesKeyHolder;

/**
 * Stand-in for the app's server: the endpoints of the app's start (area A): version check,
 * login, SMS codes, password reset, registration of a company, the try-out account and the
 * industry list. SMS codes are not sent anywhere; they are printed to the server's log.
 */
class StartEndpoints implements StubServer.Endpoint {

	private static final SecureRandom RANDOM = new SecureRandom();

	private final Store store;
	/** where the package of the offered version is served */
	private String apkUrl;

	private StartEndpoints(Store store) {
		this.store = store;
	}

	static void register(StubServer server) {
		StartEndpoints e = new StartEndpoints(server.store);
		server.on("/mobile/person/getNewVersion", false, e);
		server.on("/mobile/login", false, e);
		server.on("/mobile/batchSend/getNoteCode", false, e);
		server.on("/mobile/batchSend/checkVerificationCode", false, e);
		server.on("/mobile/user/resetPassword", false, e);
		server.on("/mobile/user/checkAccount", false, e);
		server.on("/mobile/userExperience/saveBusUserExperience", false, e);
		server.on("/mobile/user/userRegister", false, e);
		server.on("/mobile/dictionary/getIndustryData", false, e);
		// the package the version check offers, served like an uploaded file
		e.apkUrl = server.store.saveFile(server.store.version.optString("apkName"),
				("package of version " + server.store.version.optString("newVersion")).getBytes(StandardCharsets.UTF_8));
	}

	/** Answers a request on a path registered above, with the method that does its work. */
	@Override
	public JSONObject answer(Req req) throws JSONException {
		switch (req.path) {
		case "/mobile/person/getNewVersion":
			return newVersion(req);
		case "/mobile/login":
			return login(req);
		case "/mobile/batchSend/getNoteCode":
			return noteCode(req);
		case "/mobile/batchSend/checkVerificationCode":
			return checkVerificationCode(req);
		case "/mobile/user/resetPassword":
			return resetPassword(req);
		case "/mobile/user/checkAccount":
			return checkAccount(req);
		case "/mobile/userExperience/saveBusUserExperience":
			return saveUserExperience(req);
		case "/mobile/user/userRegister":
			return userRegister(req);
		case "/mobile/dictionary/getIndustryData":
			return industryData(req);
		default:
			throw new IllegalArgumentException("no endpoint for " + req.path);
		}
	}

	/**
	 * The password as the app sends it: AES/CBC/PKCS5Padding with the app's key
	 * (AesKeyHolder.key) and the IV "0102030405060708", in Base64. Null when it does not decrypt.
	 */
	static String decryptPassword(String sent) {
		try {
			Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
			cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(AesKeyHolder.key.getBytes(), "AES"),
					new IvParameterSpec("0102030405060708".getBytes()));
			return new String(cipher.doFinal(Base64.getMimeDecoder().decode(sent)), StandardCharsets.UTF_8);
		} catch (Exception e) {
			return null;
		}
	}

	/** Offers the seed's new version only when the seed says so; else reports the current one. */
	private JSONObject newVersion(Req req) throws JSONException {
		JSONObject v = store.version;
		boolean offer = "true".equals(v.optString("offerUpdate"));
		JSONObject info = new JSONObject()
				.put("newVersion", offer ? v.getString("newVersion") : v.getString("current"))
				.put("updatePath", offer ? apkUrl : "")
				.put("webUpdatePath", apkUrl)
				.put("isMustUp", offer ? v.getString("isMustUp") : "false")
				.put("versionDetail", offer ? v.getString("versionDetail") : "")
				.put("new_vcontents", offer ? v.getString("contents") : "");
		return StubServer.ok(new JSONArray().put(info));
	}

	private JSONObject login(Req req) throws JSONException {
		JSONObject user = store.userByAccount(req.get("account").trim());
		String password = decryptPassword(req.get("password"));
		if (user == null || password == null || user.optString("password").isEmpty()
				|| !password.equals(user.optString("password"))) {
			return StubServer.fail("账号或密码错误");
		}
		String userId = user.getString("id");
		JSONObject dept = store.departments.get(user.getString("deptId"));
		JSONObject company = store.companies.get(dept.getString("orgId"));
		// the attendance phone: the first device the user logs in from is bound to the account
		String boundSerial = user.optString("serialNumber");
		JSONObject serial = new JSONObject().put("notControl", user.optString("notControl", "false"))
				.put("serialNumber", boundSerial);
		if (boundSerial.isEmpty() && !req.get("serialNumber").isEmpty()) {
			user.put("serialNumber", req.get("serialNumber"));
		}
		JSONObject data = new JSONObject()
				.put("token", store.issueToken(userId))
				.put("userid", userId)
				.put("deptid", dept.getString("id"))
				.put("deptname", dept.getString("name"))
				.put("orgid", company.getString("id"))
				.put("company", company.getString("name"))
				.put("isLeader", store.isLeader(userId))
				.put("isLookAll", user.optString("isLookAll", "0"))
				.put("coStandard", user.optString("coStandard", "0"))
				.put("modifyUp", user.optString("modifyUp", "0"))
				.put("userPhoto", user.optString("photo"))
				.put("phone", user.optString("phone"))
				.put("nickName", user.optString("name"))
				.put("recordTime", store.recordTime)
				.put("serialNumberData", new JSONArray().put(serial));
		StubServer.log("login " + user.optString("account") + " -> token " + data.getString("token"));
		return StubServer.ok(new JSONArray().put(data));
	}

	private JSONObject noteCode(Req req) throws JSONException {
		String phone = req.get("phoneNumber").trim();
		if (!phone.matches("1\\d{10}")) {
			return StubServer.fail("手机号码有误，请重新输入");
		}
		String code = String.format("%06d", RANDOM.nextInt(1000000));
		store.smsCodes.put(phone, code);
		StubServer.log("SMS to " + phone + ": verification code " + code);
		return StubServer.ok().put("message", "验证码发送成功");
	}

	private JSONObject checkVerificationCode(Req req) throws JSONException {
		String phone = req.get("phoneNumber").trim();
		String code = store.smsCodes.get(phone);
		if (code == null || !code.equals(req.get("verificationCode").trim())) {
			return StubServer.fail("验证码错误，请重新输入");
		}
		store.smsCodes.remove(phone);
		store.verifiedPhones.add(phone);
		return StubServer.ok();
	}

	/** Sets a new password for a phone whose SMS code was checked just before. */
	private JSONObject resetPassword(Req req) throws JSONException {
		String phone = req.get("phoneNumber").trim();
		JSONObject user = store.userByAccount(phone);
		if (user == null) {
			return StubServer.fail("该手机号未注册");
		}
		if (!store.verifiedPhones.contains(phone)) {
			return StubServer.fail("请先验证手机号码");
		}
		String password = decryptPassword(req.get("password"));
		if (password == null || password.isEmpty()) {
			return StubServer.fail("请输入新密码");
		}
		user.put("password", password);
		store.verifiedPhones.remove(phone);
		return StubServer.ok().put("message", "重置成功");
	}

	/** "true" when the phone already has an account. */
	private JSONObject checkAccount(Req req) throws JSONException {
		if (store.userByAccount(req.get("phoneNumber").trim()) != null) {
			return StubServer.ok().put("message", "该手机号已注册");
		}
		return StubServer.fail("该手机号未注册");
	}

	private JSONObject saveUserExperience(Req req) throws JSONException {
		store.experiencePhones.add(req.get("phoneNumber").trim());
		return StubServer.ok();
	}

	/** Registers a company with one department, led by its new administrator. */
	private JSONObject userRegister(Req req) throws JSONException {
		String account = req.get("userAccount").trim();
		String companyName = req.get("industyeName").trim();
		String password = decryptPassword(req.get("userPassword"));
		if (account.isEmpty()) {
			return StubServer.fail("请输入手机号码");
		}
		if (store.userByAccount(account) != null) {
			return StubServer.fail("该手机号已注册");
		}
		if (companyName.isEmpty()) {
			return StubServer.fail("请输入企业名称");
		}
		if (password == null || password.isEmpty()) {
			return StubServer.fail("请输入管理员密码");
		}
		JSONObject company = new JSONObject().put("id", store.newId("org")).put("name", companyName)
				.put("industryId", req.get("industryVocation")).put("remark", req.get("industryResume"));
		store.companies.put(company.getString("id"), company);
		String userId = store.newId("u");
		JSONObject dept = new JSONObject().put("id", store.newId("dept")).put("name", companyName)
				.put("parentId", "").put("orgId", company.getString("id")).put("leaderId", userId);
		store.departments.put(dept.getString("id"), dept);
		JSONObject user = new JSONObject().put("id", userId).put("account", account).put("phone", account)
				.put("password", password).put("name", req.get("userName")).put("email", req.get("userEmail"))
				.put("deptId", dept.getString("id")).put("isLookAll", "1").put("coStandard", "1")
				.put("modifyUp", "1").put("notControl", "false").put("serialNumber", "").put("joined", Store.now());
		store.users.put(userId, user);
		return StubServer.ok().put("message", "注册成功");
	}

	/** The industries under parentId ("" for the top level). */
	private JSONObject industryData(Req req) throws JSONException {
		String parentId = req.get("parentId");
		JSONArray data = new JSONArray();
		for (int i = 0; i < store.industries.length(); i++) {
			JSONObject ind = store.industries.getJSONObject(i);
			if (!parentId.equals(ind.optString("parentId"))) {
				continue;
			}
			boolean children = false;
			for (int j = 0; j < store.industries.length(); j++) {
				children |= ind.getString("id").equals(store.industries.getJSONObject(j).optString("parentId"));
			}
			data.put(new JSONObject().put("id", ind.getString("id")).put("name", ind.getString("name"))
					.put("haveChildren", String.valueOf(children)));
		}
		return StubServer.ok(data);
	}
}
