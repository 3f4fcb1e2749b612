/*
 * Its one method takes an id with new and old sizes and has an empty body.
 */
package com.bj8264.alvetor.android.listener;

public class WriteOnResizeListener {

    public void OnResize(int id, int w, int h, int oldw, int oldh) {
    }
}
