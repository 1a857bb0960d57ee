// Stand-in for ShareSDK's WeChat part (cn.sharesdk.wechat.utils): a message exchanged with WeChat.
package cn.sharesdk.wechat.utils;

public class WXMediaMessage {
    public interface IMediaObject {
    }

    public IMediaObject mediaObject;
}
