package com.wellelia.navigationlib.data;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Writes the navigation library's logs: app events with their time to one log file, the GPS
 * traces and routes to files of their own, all in the app's external files folder (its internal
 * one when there is no external storage).
 */
public class SystemMonitor {

    private static final String LOG_FILE = "NavigationLog.txt";
    private static final String BACKUP_LOG_FILE = "NavigationLog_backup.txt";

    /**
     * Debug logging is on in a debuggable build of the app that holds the view.
     */
    private static boolean debugLog = false;

    private final Context context;

    public SystemMonitor(Context context) {
        this.context = context;
        debugLog = (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public static boolean getDebugLog() {
        return debugLog;
    }

    public void saveGeneralAppEvent(String event) {
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(new Date());
        write(LOG_FILE, time + " " + event + "\n", true);
    }

    public void saveCPUInfo() {
        StringBuilder info = new StringBuilder("CPU info:\n");
        try (BufferedReader reader = new BufferedReader(new FileReader("/proc/cpuinfo"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                info.append(line).append('\n');
            }
        } catch (IOException e) {
            info.append(e.toString());
        }
        saveGeneralAppEvent(info.toString());
    }

    public void saveRamInfo() {
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(memory);
        saveGeneralAppEvent("RAM info: available " + memory.availMem + " of " + memory.totalMem
                + " bytes, low memory " + memory.lowMemory);
    }

    /**
     * Keeps the previous session's log as the backup, so the log starts empty.
     */
    public void moveLogFileToBackUp() {
        File log = new File(folder(), LOG_FILE);
        File backup = new File(folder(), BACKUP_LOG_FILE);
        if (log.exists()) {
            backup.delete();
            log.renameTo(backup);
        }
    }

    public void printLog(String tag, String message) {
        Log.d(tag, message);
    }

    /**
     * Appends the text to the named GPS trace file.
     */
    public void saveProjectedPoint(String text, String fileName) {
        write(fileName, text, true);
    }

    /**
     * Writes the route, as a whole, to the named file.
     */
    public void savePreRoute(String text, String fileName) {
        write(fileName, text, false);
    }

    private File folder() {
        File folder = context.getExternalFilesDir(null);
        return folder != null ? folder : context.getFilesDir();
    }

    private void write(String fileName, String text, boolean append) {
        try (FileWriter writer = new FileWriter(new File(folder(), fileName), append)) {
            writer.write(text);
        } catch (IOException e) {
            Log.e("SystemMonitor", "cannot write " + fileName, e);
        }
    }
}
