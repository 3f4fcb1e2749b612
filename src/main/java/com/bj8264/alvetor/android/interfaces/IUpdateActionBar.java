package com.bj8264.alvetor.android.interfaces;

public interface IUpdateActionBar {
    void updateActionBar(int position);
}
