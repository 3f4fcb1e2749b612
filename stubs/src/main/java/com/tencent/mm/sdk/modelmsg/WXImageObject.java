// Stand-in for com.tencent.mm.sdk.modelmsg.WXImageObject (Tencent WeChat open SDK, a closed SDK and share service no registry serves): a shared image file.
package com.tencent.mm.sdk.modelmsg;

public class WXImageObject implements WXMediaMessage.IMediaObject {

    public String imagePath;

    public void setImagePath(String path) {
        imagePath = path;
    }
}
