/*
 * Time helpers for audio playback. They format millisecond durations as mm:ss, work out seek
 * targets from the player's current position kept between 0 and the duration, and give a weekday
 * index that counts from Monday.
 */
package com.mivotec.yetingreader.utils;

import com.lzx.starrysky.control.PlayerControl;

import java.util.Calendar;
import java.util.Date;

public class TimeUtil {
    public static String formatMusicTime(long duration) {
        // Example: 125000 ms gives minute 2 and second 5, which is "02:05". Minutes are not capped
        // at 59, so 3725000 gives "62:05".
        long minute = duration / 60000L;
        long second = duration % 60000L / 1000L;

        String timeText = "";
        timeText += "";
        if (minute > 9L) {
            timeText += minute;
        } else {
            timeText += "0";
            timeText += minute;
        }

        timeText += ":";

        if (second > 9L) {
            timeText += second;
        } else {
            timeText += "0";
            timeText += second;
        }
        return timeText;
    }

    /**
     * time may be negative to seek backwards. The result stays within 0 to the track duration.
     */
    public static long getSeekTime(PlayerControl playerControl, long time) {
        long currentPosition = playerControl.getPlayingPosition();
        long duration = playerControl.getDuration();
        long seekTime = currentPosition + time;
        if (seekTime > duration) {
            return duration;
        } else if (seekTime < 0) {
            return 0;
        }
        return seekTime;
    }

    //当前星期 0是星期一 1...
    public static int getWeekOfToday() {
        Calendar cal = Calendar.getInstance();
        cal.setTime(new Date());
        // Calendar counts Sunday as 1 and Monday as 2, so subtracting 2 gives Monday 0 through
        // Saturday 5. Sunday becomes -1, which is mapped to 6.
        int week = cal.get(Calendar.DAY_OF_WEEK)-2;
        if (week < 0) {
            week = 6;
        }
        return week;
    }


}
