// Stand-in for the old WeChat SDK's WXMediaMessage: a message with its content object.
package com.tencent.mm.sdk.modelmsg;

public class WXMediaMessage {

	public interface IMediaObject {
	}

	public String title;
	public String description;
	public IMediaObject mediaObject;
}
