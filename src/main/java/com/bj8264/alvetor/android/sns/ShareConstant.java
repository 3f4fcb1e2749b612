/*
 * Holds constants for sharing: two version thresholds and a thumbnail size.
 */
package com.bj8264.alvetor.android.sns;

public class ShareConstant {
  public static final int WECHAT_6_0_2_VERSION = 0x208;
  public static final int TIMELINE_SUPPORTED_VERSION = 0x21020001;
  public static final int THUMB_SIZE = 100;
}
