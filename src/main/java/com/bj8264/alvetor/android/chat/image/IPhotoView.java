/*
 * Contract for an image view that can be zoomed and scaled, with tap and long-click listeners; tap
 * listeners use the OnViewTapListener type from PhotoViewAttacher.
 */
package com.bj8264.alvetor.android.chat.image;

import android.graphics.RectF;
import android.view.View;
import android.widget.ImageView;

public interface IPhotoView {


    boolean canZoom();

    RectF getDisplayRect();

    float getScale();


    void setOnLongClickListener(View.OnLongClickListener l);

    void setOnViewTapListener(PhotoViewAttacher.OnViewTapListener listener);

    ImageView.ScaleType getScaleType();


    void setScaleType(ImageView.ScaleType mScaleType);

    void setZoomable(boolean zoomable);

    void zoomTo(float scale, float focalX, float focalY);
}
