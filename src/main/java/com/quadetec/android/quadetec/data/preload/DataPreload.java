/*
 * Turns the values held in TaSchedule into one daily repeating RTC_WAKEUP alarm that broadcasts to
 * DataPreloadTask, then stops itself. onStart stores the AlarmManager in a static field and then
 * calls scheduleAlarm, which reads that field without checking it, so onStart must run first. The
 * first alarm time is the schedule's start time plus a per-device delay chosen from
 * TaSchedule.groupCount slots. It moves to the next day when today's window has already ended.
 */
package com.quadetec.android.quadetec.data.preload;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.data.format.AppUtil;
import com.quadetec.android.quadetec.data.format.LoginStore;

import java.util.Calendar;
import java.util.Date;

public class DataPreload extends Service {

    /**
     * These four fields hold the last computed start and end clock times, with hours already
     * wrapped into 0..23.
     */
    public  static int startHour;
    public  static  int  startMinute;
    public  static  int  endHour;
    public  static int endMinute;
    private static String 	scheduleId = "";
    /**
     * Static, so when the device id is null the offset left by an earlier call is used again.
     */
    private static int delayOffset;

    private static  AlarmManager alarmManager;
    public static String[] assetFiles;


    /**
     * when system call start
     */
    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
        if (alarmManager == null) alarmManager = (AlarmManager) this.getSystemService(ALARM_SERVICE);
        scheduleAlarm();
    }

    /**
     * schedule to alarm
     */
    public static void scheduleAlarm() {

        // schedule hours are shifted by 8
        startHour = Integer.parseInt(TaSchedule.startTime.split(":")[0]) + 8;
        // The times are "HH:MM" strings; parseInt throws NumberFormatException if either part is
        // not a number.
        startMinute = Integer.parseInt(TaSchedule.startTime.split(":")[1]);
        endHour = Integer.parseInt(TaSchedule.endTime.split(":")[0]) + 8;
        endMinute = Integer.parseInt(TaSchedule.endTime.split(":")[1]);

        // A shifted hour past midnight wraps around; for example, a start of 17 becomes 25 and
        // then 1.
        if (startHour >= 24) startHour =startHour-24;
        if (endHour>= 24) endHour =endHour-24;

        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, startHour);
        calendar.set(Calendar.MINUTE, startMinute);
        calendar.set(Calendar.SECOND, 0);

        // spread devices over the schedule groups by the hash of the id
        scheduleId = AppUtil.getDeviceOrMacId();
        // The slot is |hash| mod groupCount, so groupCount must be positive. For example, hash
        // 1234 with groupCount 10 gives slot 4, and an intervalSeconds of 60 then delays the start
        // by 240 seconds.
        if (scheduleId != null)
            delayOffset = Math.abs(scheduleId.hashCode());

        delayOffset = delayOffset % TaSchedule.groupCount;
        calendar.add(Calendar.SECOND, delayOffset * TaSchedule.intervalSeconds);

        //start time
        Date startDate = calendar.getTime();
        //end date
        Calendar calendarend = Calendar.getInstance();
        calendarend.set(Calendar.HOUR_OF_DAY, endHour);
        calendarend.set(Calendar.MINUTE, endMinute);

        Log.d("DataPreload","modifyTime = "+ LoginStore.getModifyTime());
        Log.d("DataPreload","啟動時間 = "+startDate);
        Log.d("DataPreload","啟動時間 = "+startHour);
        Log.d("DataPreload","啟動時間 = "+endHour);
        Log.d("DataPreload","啟動時間 = "+calendarend.get(Calendar.DATE));

        // The start moves to tomorrow only if it is already past, now is after today's end, and
        // start hour < end hour. For example, with a 9:00 to 17:00 window at 18:00, the alarm
        // first fires tomorrow at 9:00 plus the delay. A window with startHour >= endHour is never
        // moved.
        if (startDate.before(new Date()) && new Date().after(calendarend.getTime()) && startHour <endHour) {
            startDate = addDays(startDate, 1);
        }
        Log.d("DataPreload","啟動時間 = "+startDate);

        Intent myIntent = new Intent(Quadetec.getAppContext(), DataPreloadTask.class);
        // Same context, request code 0 and an equal intent give a matching PendingIntent, so the
        // cancel below removes any earlier alarm and rescheduling replaces it rather than adding a
        // second one.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(
                Quadetec.getAppContext(), 0, myIntent, 0);

        // stop Alarm
        alarmManager.cancel(pendingIntent);

        // set repeat alarm daily
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, startDate.getTime(),
                AlarmManager.INTERVAL_DAY, pendingIntent);

        // stop service
        Quadetec.getAppContext().stopService(new Intent(Quadetec.getAppContext(), DataPreload.class));
    }

    //add days to a date
    public static Date addDays(Date date, int days) {
        // Calendar arithmetic rolls over month and year ends.
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        c.add(Calendar.DATE, days);
        return c.getTime();
    }

    @Override
    public IBinder onBind(Intent arg0) {
        // Only started, never bound.
        return null;
    }


}
