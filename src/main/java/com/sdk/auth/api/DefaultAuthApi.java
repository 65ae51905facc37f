/*
 * Implements AuthApi by launching a fixed activity in another app's package, with the user and app
 * credentials passed as JSON extras. It then turns that activity's result code into a BaseResponse
 * for the registered AuthCallback. submitUserInfo signs its fields with HMAC-SHA1 keyed by the app
 * key and sends them through TokenRequester. setEventHandler must be called before the result
 * returns, or onActivityResult reports the result as unhandled. Two more checks read the other
 * app's installed state and its metadata.
 */
package com.sdk.auth.api;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.widget.Toast;

import com.sdk.callback.BaseCallback;
import com.sdk.model.AppCredentials;
import com.sdk.model.BaseResponse;
import com.sdk.model.UserToken;
import com.sdk.network.NameValuePair;
import com.sdk.network.QueryBuilder;
import com.sdk.network.Hmac;
import com.sdk.network.TokenRequester;
import com.sdk.network.PackageUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * {@link AuthApi} 的默认实现
 */
final class DefaultAuthApi implements AuthApi {

  private String appId;
  private String appKey;
  private TokenRequester httpClient;
  private AuthCallback eventHandler;
  private final String logTag = getClass().getSimpleName();

  DefaultAuthApi(Context context, String appId, String appKey) {
    httpClient = new TokenRequester(context);
    this.appId = appId;
    this.appKey = appKey;
  }

  @Override
  public final void authorize(Activity activity, UserToken userToken, String companyName, String phone,
                              AppCredentials appCredentials) {
    // Only companyName is checked here; phone may be empty.
    if (TextUtils.isEmpty(companyName)) {
      throw new RuntimeException("error: companyName can not be null!");
    }
    Log.d(logTag, "opening huixiang......");
    Intent intent = new Intent();
    intent.putExtra("extra_dcxg_token", userToken.toJson());
    intent.putExtra("extra_hx_token", appCredentials.toJson());
    intent.putExtra("extra_company_name", companyName);
    intent.putExtra("extra_phone", phone);
    intent.setComponent(new ComponentName("com.micyun", "com.micyun.ui.DCXGAuthActivity"));
    // 4352 is the request code that onActivityResult matches, so both must change together.
    activity.startActivityForResult(intent, 4352);
  }

  @Override
  public final void setEventHandler(AuthCallback handler) {
    this.eventHandler = handler;
  }

  @Override
  public final void submitUserInfo(String phone, String nickname, String avatar, String company, BaseCallback callback) {
    // Time is in seconds. The same value goes into the signed string and the JSON body so that the
    // two agree.
    long time = System.currentTimeMillis()/1000;
    ArrayList<NameValuePair> prarms = new ArrayList<NameValuePair>();
    prarms.add(new NameValuePair("appid", appId));
    prarms.add(new NameValuePair("phone", phone));
    prarms.add(new NameValuePair("nickname", nickname));
    prarms.add(new NameValuePair("company", company));
    prarms.add(new NameValuePair("time", time + ""));
    // The signed string covers appid, phone, nickname, company and time, in this order. Avatar is
    // sent in the body but is not signed. Reordering or adding signed fields changes the
    // signature.
    String qs = QueryBuilder.buildQuery(prarms, "UTF-8");
    Log.d(logTag, qs);
    final byte[] hmacSha1Key = Hmac.hmacSha1(qs, appKey);
    // NO_WRAP keeps the Base64 signature on one line with no newline.
    String sign = Base64.encodeToString(hmacSha1Key, Base64.NO_WRAP);
    JSONObject arg = new JSONObject();
    try {
      arg.put("appid", appId);
      arg.put("phone", phone);
      arg.put("nickname", nickname);
      arg.put("avatar", avatar);
      arg.put("company", company);
      arg.put("time", time);
      arg.put("sign", sign);
    } catch (JSONException e) {
      e.printStackTrace();
    }
    Log.d(logTag, arg.toString());
    httpClient.requestToken(arg, callback);
  }

  @Override
  public final boolean onActivityResult(int requestCode, int resultCode, Intent data) {
    if (requestCode != 4352) {
      Log.d(logTag, "request code is " + requestCode);
      return false;
    }
    if (eventHandler == null) {
      Log.w(logTag, "warn:setEventHandler() this method is not invoked!");
      return false;
    }
    // Each known result code maps to a response code and a default message. The default is used
    // only when the returned reason extra is null or empty; for example, 9472 with no extra gives
    // code -3 with its default text.
    boolean handled = false;
    String errReason = "";
    if (data != null) {
      errReason = data.getStringExtra("result_extra_err_reason");
    }
    if (resultCode == 8448) {
      errReason = TextUtils.isEmpty(errReason) ? "成功" : errReason;
      eventHandler.onResult(new BaseResponse(0, errReason));
      handled = true;
    } else if (resultCode == 8704) {
      errReason = TextUtils.isEmpty(errReason) ? "请求参数有误" : errReason;
      eventHandler.onResult(new BaseResponse(-2, errReason));
      handled = true;
    } else if (resultCode == 8960) {
      errReason = TextUtils.isEmpty(errReason) ? "请求数据失败, 请稍候重试" : errReason;
      eventHandler.onResult(new BaseResponse(-4, errReason));
      handled = true;
    } else if (resultCode == 9216) {
      errReason = TextUtils.isEmpty(errReason) ? "当前会享应用不支持整合" : errReason;
      eventHandler.onResult(new BaseResponse(-1, errReason));
      handled = true;
    } else if (resultCode == 9472) {
      errReason = TextUtils.isEmpty(errReason) ? "用户主动取消" : errReason;
      eventHandler.onResult(new BaseResponse(-3, errReason));
      handled = true;
    } else {
      // Unknown codes are only logged and return false, and the handler is not called.
      Log.w(logTag, "unknown result code:" + resultCode);
    }
    return handled;
  }

  @Override
  public final boolean isIntegrationSupported(Context context) {
    boolean supported = false;
    int man = Build.VERSION.SDK_INT;
    // Below API 14 a toast is shown and false is returned without reading the other app.
    if (Build.VERSION_CODES.ICE_CREAM_SANDWICH > man) {
      Toast.makeText(context, "系统版本不能低于4.0", Toast.LENGTH_SHORT).show();
    } else {
      String flag = PackageUtils.getMetaData(context, "com.micyun", "supportIntegration");
      // Integration is supported only when the other app's metadata value equals "integration"
      // exactly; a missing value gives false.
      supported = TextUtils.equals("integration", flag);
    }
    return supported;
  }

  @Override
  public final boolean isInstalled(Context context) {
    return PackageUtils.isPackageInstalled(context, "com.micyun");
  }
}
