/*
 * Static helpers that parse timestamps in the yyyy-MM-dd HH:mm:ss pattern and turn them into
 * display strings or into elapsed-time text measured against the current clock. Every method
 * returns null when parsing fails, after printing the stack trace.
 */
package com.telretix.app.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateFormatUtil {

    /**
     * Example: a time of 14:05:00 becomes "2:05 PM" followed by two spaces, then the day, short
     * month and year; the US locale keeps month and AM/PM names in English.
     */
    public static String getFormattedDate(String inputDate){
        String formattedDate = null;
        SimpleDateFormat dfOrign = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        SimpleDateFormat dfTarget = new SimpleDateFormat("h:mm aaa  d MMM yyyy", Locale.US);
        try {
            Date oDate = dfOrign.parse(inputDate);
            formattedDate = dfTarget.format(oDate);

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return formattedDate;
    }

    /**
     * Works like getFormattedDate but puts the date first and uses the device locale for both
     * formats, so month names and AM/PM markers follow it.
     */
    public static String getFormattedDateUtil(String inputDate){
        String formattedDate = null;
        SimpleDateFormat dfOrign = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        SimpleDateFormat dfTarget = new SimpleDateFormat("d MMM yyyy h:mm aaa", Locale.getDefault());
        try {
            Date oDate = dfOrign.parse(inputDate);
            formattedDate = dfTarget.format(oDate);

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return formattedDate;
    }

    public static String getTimeDifference(String startTime){
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        String diffTime = null;
        Calendar calendar = Calendar.getInstance();
        Date date = calendar.getTime();
        try {
            Date fromDate = sdf.parse(startTime);
            long mTimeDiff = fromDate.getTime() - date.getTime();
            // Only start times at or before now produce output, and then every part is zero or
            // negative. For a start 90 minutes ago the difference is -5,400,000 ms, giving days 0,
            // hours -1 and minutes -30, so "0:-1:-30"; future times give null. Hours are total
            // hours, not hours within the day.
            if(mTimeDiff<=0){
                int hours = (int) (mTimeDiff / (1000 * 60 * 60));
                int minutes = (int) ((mTimeDiff / (1000 * 60)) % 60);
                int days = (int) (mTimeDiff / (1000 * 60 * 60 * 24));
                diffTime = days+":"+hours+":"+minutes;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return diffTime;
    }

    public static String getTimeCreated(String dateStr){
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        String timeCreated = null;
        Calendar calendar = Calendar.getInstance();
        Date date = calendar.getTime();
        try {
            Date fromDate = sdf.parse(dateStr);
            long mTimeDiff = date.getTime()-fromDate.getTime();

            int hours = (int) (mTimeDiff / (1000 * 60 * 60));
            int minutes = (int) ((mTimeDiff / (1000 * 60)) % 60);
            int days = (int) (mTimeDiff / (1000 * 60 * 60 * 24));
            // Reports only the largest non-zero unit: 3 h 20 min ago gives "3 hours ago". Under
            // one minute gives null, and future times give negative counts.
            if(days!=0) {
                timeCreated = days+ " days ago";
            }else if(hours!=0){
                timeCreated = hours+" hours ago";
            }else if(minutes!=0)
                timeCreated = minutes+ " minutes ago";
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return timeCreated;
    }
}
