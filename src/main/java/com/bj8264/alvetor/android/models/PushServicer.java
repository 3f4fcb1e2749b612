package com.bj8264.alvetor.android.models;

import com.bj8264.alvetor.android.models.entity.PushHelper;

/**
 * The push binding record under its older name; it carries the same fields as PushHelper.
 */
public class PushServicer extends PushHelper {
}
