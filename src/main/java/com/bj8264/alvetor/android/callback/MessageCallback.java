package com.bj8264.alvetor.android.callback;

/**
 * Shows a message from the server to the user.
 */
public interface MessageCallback {
    void showMessage(String msg);
}
