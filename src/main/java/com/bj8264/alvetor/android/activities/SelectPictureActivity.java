package com.bj8264.alvetor.android.activities;

/**
 * The older name of the picture picker, still used by some screens: the same screen, extras and
 * result as SelectedPictureActivity.
 */
public class SelectPictureActivity extends SelectedPictureActivity {
}
