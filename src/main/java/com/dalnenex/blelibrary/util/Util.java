/*
 * Static helpers for a step-tracking Bluetooth library: hex-string and little-endian byte parsing,
 * unit conversions, a BLE feature check and a step-based calorie estimate. The calorie path starts
 * from a sport type, which picks a default pace of 3.0 for WALK or 5.0 for RUN.
 * stepsPerMileWithGendar then gives steps per mile, pace2MetValue picks a MET value, and
 * calorieCalculate combines MET, weight and miles covered. The methods share no state and take all
 * their inputs as arguments.
 */
package com.dalnenex.blelibrary.util;

import android.content.Context;
import android.content.pm.PackageManager;

import com.dalnenex.blelibrary.bluetooth.model.SportType;

public class Util {
    /**
     * 字符串转数组
     */
    public static byte[] hexStringToByte(String hexString) {
        // Two characters make one byte, so an odd trailing character is ignored; "1A" gives the
        // single byte 0x1A (26).
        int len = hexString.length() / 2;
        byte[] result = new byte[len];
        char[] achar = hexString.toCharArray();
        for (int i = 0; i < len; i++) {
            int pos = i * 2;
            result[i] = (byte) (toByte(achar[pos]) << 4 | toByte(achar[pos + 1]));
        }
        return result;
    }

    private static byte toByte(char c) {
        // The character's position in the hex digit string is its nibble value, and upper-casing
        // first makes 'a' and 'A' both give 10.
        return (byte) "0123456789ABCDEF".indexOf(Character.toUpperCase(c));
    }

    /**
     * 低位在前 高位在后
     */
    public static int byte2int(byte[] res) {
        // Reads the first two bytes as an unsigned little-endian value: {0x34, 0x12} gives 0x1234
        // = 4660. The masks stop sign extension of negative bytes, so the result stays within
        // 0..65535.
        int targets = (res[0] & 0xff) | ((res[1] << 8) & 0xff00); // | 表示按位或
        return targets;
    }

    public static double meter2Inch(double meterValue) {
        return meterValue * 39.3701;
    }

    public static double feet2Inch(int feet, int inch) {
        // The arithmetic is done in int and then widened, so 5 feet 8 inches gives 68.0.
        return feet * 12 + inch;
    }

    public static double kmperhour2mph(double km) {
        return km * 0.621371;
    }

    /**
     * @param sex 0-男 1-女
     */
    public static int stepsPerMileWithGendar(int sex, double inch, SportType sportType) {
        // A sport type other than WALK or RUN keeps pace 0, and the overload then returns 0.
        double pace = 0;
        if (sportType == SportType.WALK) {
            pace = 3.0;
        } else if (sportType == SportType.RUN) {
            pace = 5.0;
        }
        return stepsPerMileWithGendar(sex, inch, sportType, pace);
    }

    /**
     * @param sex   0-男 1-女
     * @param inch  身高 单位inch
     */
    public static int stepsPerMileWithGendar(int sex, double inch, SportType sportType, double pace) {
        int k = 0;
        // j is minutes per mile at a pace given in mph. For a man walking at pace 3.0 with height
        // 68 inches, j is 20 and k = (int)(1949 + 1268 - 958.8) = 2258.
        double j = 60.0 / pace;
        if (sportType == SportType.WALK) {
            /*走路*/
            if (sex == 0) {
                /*男生*/
                k = (int) (1949 + (63.4 * j - 14.1 * inch));
            } else if (sex == 1) {
                /*女生*/
                k = (int) (1916 + (63.4 * j - 14.1 * inch));
            }
        } else if (sportType == SportType.RUN) {
            /*跑步*/
            k = (int) (1084 + (143.6 * j - 13.5 * inch));
        }
        // Stays 0 when walking with a sex other than 0 or 1, and for any sport type besides WALK
        // and RUN.
        return k;
    }

    public static double distanceWithSteps(int steps, int stepsPerMile) {
        // This is double division, so a stepsPerMile of 0 yields infinity or NaN rather than
        // throwing.
        return (double) steps / stepsPerMile;
    }

    public static double mile2Meter(double mile) {
        return mile * 1609.34;
    }

    public static double pound2Kilo(double pound) {
        return pound / 2.20462;
    }


    public static double calorieCalculate(int steps, int stepsPerMile, double weight, SportType sportType) {
        double pace = 0;
        if (sportType == SportType.WALK) {
            pace = 3.0;
        } else if (sportType == SportType.RUN) {
            pace = 5.0;
        }
        return calorieCalculate(steps, stepsPerMile, weight, pace);
    }

    public static double pace2MetValue(double pace) {
        double metValue = 0.0;
        // Each band includes its upper bound: pace 3.0 maps to 3.3, pace 3.01 to 3.8, and anything
        // above 10.0 to 18.
        if (pace <= 2.0) {
            metValue = 2.5;
        } else if (pace > 2.0 && pace <= 2.5) {
            metValue = 2.8;
        } else if (pace > 2.5 && pace <= 3.0) {
            metValue = 3.3;
        } else if (pace > 3.0 && pace <= 3.5) {
            metValue = 3.8;
        } else if (pace > 3.5 && pace <= 4.0) {
            metValue = 5.0;
        } else if (pace > 4.0 && pace <= 4.5) {
            metValue = 6.3;
        } else if (pace > 4.5 && pace <= 5.0) {
            metValue = 8.0;
        } else if (pace > 5.0 && pace <= 5.2) {
            metValue = 8.0;
        } else if (pace > 5.2 && pace <= 6.0) {
            metValue = 9.0;
        } else if (pace > 6.0 && pace <= 6.7) {
            metValue = 10.0;
        } else if (pace > 6.7 && pace <= 7.0) {
            metValue = 11.0;
        } else if (pace > 6.7 && pace <= 7.0) {
            metValue = 11.5;
        } else if (pace > 7.0 && pace <= 7.5) {
            metValue = 12.5;
        } else if (pace > 7.5 && pace <= 8.0) {
            metValue = 13.5;
        } else if (pace > 8.0 && pace <= 8.6) {
            metValue = 14.0;
        } else if (pace > 8.6 && pace <= 9.0) {
            metValue = 15.0;
        } else if (pace > 9.0 && pace <= 10.0) {
            metValue = 16;
        } else if (pace > 10.0) {
            metValue = 18;
        }
        return metValue;
    }

    /**
     * @param steps         步数
     * @param stepsPerMile  每英里步数
     * @param weight        体重
     * @param pace          速度 mi/h
     * @return 卡路里消耗
     */
    public static double calorieCalculate(int steps, int stepsPerMile, double weight, double pace) {
        double metValue = pace2MetValue(pace);
        // MET times weight, divided by pace, times the miles covered. With MET 3.3, weight 60,
        // pace 3.0 and 2258 steps at 2258 steps per mile, the result is 66.0.
        return (metValue * weight) / pace * ((double) steps / stepsPerMile);
    }

    /**
     * 热量计算
     *
     * @param steps     步数
     * @param sex       性别 0-男 1-女
     * @param sportType 运动方式
     * @return 卡路里消耗
     */
    public static double calorieCalculate(int steps, int sex, SportType sportType) {
        double pace = 0;
        int stepsPerMile = 0;
        // The fixed value 60 is passed as the height argument of stepsPerMileWithGendar and also
        // as the weight below. For other sport types, pace and stepsPerMile both stay 0.
        int weight = 60;
        if (sportType == SportType.WALK) {
            pace = 3.0;
            stepsPerMile = stepsPerMileWithGendar(sex, weight, SportType.WALK);
        } else if (sportType == SportType.RUN) {
            pace = 5.0;
            stepsPerMile = stepsPerMileWithGendar(sex, weight, SportType.RUN);
        }
        return calorieCalculate(steps, stepsPerMile, weight, pace);
    }

    public static boolean isSupportBLE(Context context) {
        // True when the device's package manager declares the Bluetooth Low Energy system feature.
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE);
    }
}
