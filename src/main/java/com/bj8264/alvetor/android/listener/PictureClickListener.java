package com.bj8264.alvetor.android.listener;

import android.content.Context;

import com.bj8264.alvetor.android.models.entity.Picture;

import java.util.ArrayList;

/**
 * Opens the picture viewer on the tapped picture of a feed, as OnPicClickListener does; the
 * detail screens of the newer style use this name.
 */
public class PictureClickListener extends OnPicClickListener {

    public PictureClickListener(Context context, ArrayList<Picture> list, int position, Long authorId, int flag) {
        super(context, list, position, authorId, flag);
    }
}
