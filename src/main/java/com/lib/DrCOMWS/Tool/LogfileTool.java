/*
 * Builds paths for log files under a QuadaFen folder, creating the directory and an empty file if
 * they are absent, and returns the path as text. Any exception during creation is swallowed, so
 * the returned path may not exist.
 */
package com.lib.DrCOMWS.Tool;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.Date;

public class LogfileTool {

    public String  getFilePath(Context context,String dirName) {

        // Places logs under the app-specific external files directory.
        String dir = context.getExternalFilesDir("").getAbsolutePath()+
                "/QuadaFen/"+dirName+"/";
        long currentTime = System.currentTimeMillis();
        Date date = new Date(currentTime);

        Calendar calendar = Calendar.getInstance();

        int year = calendar.get(Calendar.YEAR);
        int month =  calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int hour= calendar.get(Calendar.HOUR_OF_DAY);
        int minute= calendar.get(Calendar.MINUTE);

        // Two-digit padding keeps names in time order: month 3, day 7 at 09:05 gives the year
        // digits followed by 03070905. Calls within the same minute reuse one file.
        DecimalFormat df = new DecimalFormat("00");// 格式化
        String fileName = df.format(year) + df.format(month) +df.format(day) +
                df.format(hour) + df.format(minute) +  ".txt";

            File path = new File(dir);
            File file = new File(dir + fileName);
            try {

                if (!path.exists()) {
                    path.mkdirs();
                }
                if (!file.exists()) {
                    file.createNewFile();
                }
            } catch (Exception e) {
            }

        return (dir + fileName);
    }

    public String  newFile(String dirName,String fileName){
        // Unlike getFilePath, this uses the shared external storage root and a file name given by
        // the caller.
        String dir = Environment.getExternalStorageDirectory().toString()+"/QuadaFen/"+dirName+"/";
        long currentTime = System.currentTimeMillis();
        Date date = new Date(currentTime);

        Calendar calendar = Calendar.getInstance();

        int year = calendar.get(Calendar.YEAR);
        int month =  calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DATE);
        int hour= calendar.get(Calendar.HOUR_OF_DAY);
        int minute= calendar.get(Calendar.MINUTE);

        File path = new File(dir);
        File file = new File(dir + fileName);
        try {

            if (!path.exists()) {
                path.mkdirs();
            }
            // createNewFile runs only when the file is absent, so an existing log is kept as it
            // is.
            if (!file.exists()) {
                file.createNewFile();
            }
        } catch (Exception e) {
        }
        return (dir + fileName);
    }
}
