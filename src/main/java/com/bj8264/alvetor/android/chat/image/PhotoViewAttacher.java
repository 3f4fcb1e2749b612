package com.bj8264.alvetor.android.chat.image;

import android.view.View;

/**
 * Holds the tap callback type of {@link IPhotoView}. The screens that show photos use the library
 * attacher (uk.co.senab.photoview); this package only needs the listener contract.
 */
public class PhotoViewAttacher {

    /**
     * Called when the user taps the photo view. x and y are the tap position as fractions (0 to 1)
     * of the displayed drawable.
     */
    public interface OnViewTapListener {
        void onViewTap(View view, float x, float y);
    }
}
