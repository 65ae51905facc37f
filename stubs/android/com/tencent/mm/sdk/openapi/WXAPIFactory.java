// Stand-in for the old WeChat SDK's WXAPIFactory (the chat app can't be had here). The link it
// makes finds no chat app installed: nothing registers, no intent comes from the chat app, the
// supported API level is 0 and nothing is sent.
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;

public class WXAPIFactory {

	public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
		return new IWXAPI() {
			public boolean registerApp(String id) {
				return false;
			}

			public void unregisterApp() {
			}

			public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
				return false;
			}

			public boolean sendReq(BaseReq req) {
				return false;
			}

			public int getWXAppSupportAPI() {
				return 0;
			}
		};
	}
}
