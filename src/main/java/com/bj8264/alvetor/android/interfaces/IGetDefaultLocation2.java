/*
 * Declares two notifications with no arguments: one when locating is done and one when it fails.
 */
package com.bj8264.alvetor.android.interfaces;

public interface IGetDefaultLocation2 {

    void notifyLocateDone();
    void notifyLocateFailed();
}
