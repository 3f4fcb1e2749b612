/*
 * Click handler that logs an analytics event and then opens PhotoActivity on a picture list at a
 * chosen position. All five values are fixed at construction and read on each click, so the same
 * instance always opens the same list and position.
 */
package com.bj8264.alvetor.android.listener;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.bj8264.alvetor.android.activities.PhotoActivity;
import com.bj8264.alvetor.android.models.entity.Picture;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class OnPicClickListener implements View.OnClickListener {
    private Context context;

    private ArrayList<Picture> list;

    private int position;

    private Long authorId;
    
    private int flag;


    public OnPicClickListener(Context context, ArrayList<Picture> list, int position, Long authorId, int flag) {
        this.context = context;
        this.list = list;
        this.position = position;
        this.authorId = authorId;
        this.flag = flag;
    }

    @Override
    public void onClick(View v) {
        // The flag picks the event name: 3 and 4 each have their own name, and any other value
        // (for example 0) logs the generic feed-picture event.
        if (flag == 3)
            MobclickAgent.onEvent(context, "yue_city_picture");
        else if (flag == 4) {
            MobclickAgent.onEvent(context, "ye_helper_picture");
        } else {
            MobclickAgent.onEvent(context, "feed_picture_click");
        }
        Intent intent = new Intent(context, PhotoActivity.class);
        // The list goes in as a parcelable array extra, so every Picture must be Parcelable.
        intent.putParcelableArrayListExtra("pics", list);
        intent.putExtra("position", position);
        // authorId is a boxed Long, so this resolves to the Serializable overload and a null id is
        // stored as-is.
        intent.putExtra("authorId", authorId);
        intent.putExtra("flag", flag);
        context.startActivity(intent);
    }

}
