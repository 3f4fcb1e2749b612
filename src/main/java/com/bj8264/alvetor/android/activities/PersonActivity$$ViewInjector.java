package com.bj8264.alvetor.android.activities;

import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;

import com.bj8264.alvetor.android.R;

public class PersonActivity$$ViewInjector<T extends PersonActivity> implements ButterKnife.Injector<T> {
  /**
   * Binds the list and routes its item clicks to onItemClick(position).
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.supercool_person_listview, "field 'mListView' and method 'onItemClick'");
    target.mListView = finder.castView(view, R.id.supercool_person_listview, "field 'mListView'");
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        target.onItemClick(position);
      }
    });
  }

  @Override public void reset(T target) {
    target.mListView = null;
  }
}
