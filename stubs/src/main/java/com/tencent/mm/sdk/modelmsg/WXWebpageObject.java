// Stand-in for com.tencent.mm.sdk.modelmsg.WXWebpageObject (Tencent WeChat open SDK, a closed SDK and share service no registry serves): a shared web page.
package com.tencent.mm.sdk.modelmsg;

public class WXWebpageObject implements WXMediaMessage.IMediaObject {
    public String webpageUrl;
}
