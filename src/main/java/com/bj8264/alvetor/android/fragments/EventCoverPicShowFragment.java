package com.bj8264.alvetor.android.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.utils.StringUtils;
import com.squareup.picasso.Picasso;

/**
 * First page of the event detail header: the event's cover picture, from the "Url" argument.
 */
public class EventCoverPicShowFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_event_cover_pic_show, container, false);
        ImageView imageView = (ImageView) view.findViewById(R.id.imageview_event_cover_pic_show);
        String url = getArguments() == null ? null : getArguments().getString("Url");
        if (!StringUtils.isStringEmpty(url)) {
            Picasso.with(getActivity()).load(url).placeholder(R.drawable.icon_event_holder).into(imageView);
        } else {
            imageView.setImageResource(R.drawable.icon_event_holder);
        }
        return view;
    }
}
