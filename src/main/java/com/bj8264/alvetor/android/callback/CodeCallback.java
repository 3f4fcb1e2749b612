package com.bj8264.alvetor.android.callback;

import com.bj8264.alvetor.android.models.entity.User;

/**
 * Results of the verification-code steps: the seconds left before a new code may be sent, the
 * token a checked code hands back, and the user the binding answered with.
 */
public interface CodeCallback {
    void onTick(int timeLeft);

    void onTokenReceived(String token);

    void setUser(User user);
}
