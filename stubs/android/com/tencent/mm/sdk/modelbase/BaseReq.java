// Stand-in for the old WeChat SDK's BaseReq: a request to or from the chat app.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {

	public String transaction;

	public abstract int getType();
}
