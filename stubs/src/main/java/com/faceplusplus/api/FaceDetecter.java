// Stand-in for com.faceplusplus.api.FaceDetecter (Face++ SDK, a closed SDK and face detection service no registry serves): findFaces answers from the system property
// alvetor.face: "none" finds no face (null); otherwise one face in the middle of the picture
// (left 0.25, top 0.25, right 0.75, bottom 0.75, as fractions of its size).
package com.faceplusplus.api;

import android.content.Context;
import android.graphics.Bitmap;

public class FaceDetecter {

    /** A face's box as fractions of the picture's width and height. */
    public static class Face {
        public float left;
        public float top;
        public float right;
        public float bottom;
    }

    public boolean init(Context context, String apiKey) {
        return true;
    }

    public Face[] findFaces(Bitmap bitmap) {
        if (bitmap == null || "none".equals(System.getProperty("alvetor.face"))) {
            return null;
        }
        Face face = new Face();
        face.left = 0.25F;
        face.top = 0.25F;
        face.right = 0.75F;
        face.bottom = 0.75F;
        return new Face[]{face};
    }

    public void release() {
    }
}
