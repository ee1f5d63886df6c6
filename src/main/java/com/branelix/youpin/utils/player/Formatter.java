/*
 * Turns a millisecond duration into a clock string with two-digit minute and second fields, adding
 * an hour field only when the duration reaches one hour. For example, 3,725,000 ms gives 3725 s,
 * so 5 s, 62 min, 2 min and 1 h, which prints "01:02:05"; 65,000 ms prints "01:05".
 */
package com.branelix.youpin.utils.player;

public class Formatter {

    public static String formatTime(int time) {
        String timeText = "";
        int totalSeconds = time / 1000;
        int second = totalSeconds % 60;
        int totalMinutes = totalSeconds / 60;
        int minute = totalMinutes % 60;
        int hour = totalMinutes / 60;
        if (hour > 9) {
            timeText += hour + ":";
        } else if (hour > 0) {
            timeText += "0" + hour + ":";
        }

        if (minute > 9) {
            timeText += minute + ":";
        } else if (minute > 0) {
            timeText += "0" + minute + ":";
        } else {
            timeText += "00:";
        }
        if (second > 9) {
            timeText += second;
        } else if (second > 0) {
            timeText += "0" + second;
        } else {
            timeText += "00";
        }
        return timeText;
    }
}
