package com.bj8264.alvetor.android.callback;

/**
 * Receives the image-code token once the user has confirmed it; the next SMS code request
 * carries it.
 */
public interface TokenCallback {
    void onCodeConfirmed(String token);
}
