package com.prirevik.voxelgo.debug;

import com.prirevik.voxelgo.GameConfig;
import com.prirevik.voxelgo.PhaseConstants;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Appends log lines to a dated .log file under the user's VoxelGo logs folder
 * when DEFAULT_MODE is LOW;
 * otherwise nothing is written.
 */
public final class DebugLogger {

    /**
     * When false, appending is disabled.
     */
    private static boolean enabled = true;

    /**
     * Never assigned in the shown code; appending depends only on the mode check and enabled.
     */
    private static boolean fileReady = false;
    /**
     * Formats the log file name and the timestamp of each line.
     */
    private static SimpleDateFormat dateFormat;
    /**
     * The file that will store the log.
     */
    private static File logFile;

    //static block to initiate the logging
    static {
        // The mode is checked again in writeEntry, so a non-LOW mode leaves dateFormat and logFile
        // null but never used.
        if (GameConfig.DEFAULT_MODE == PhaseConstants.LOW) {
            //record current Time
            Date date = new Date();
            //set the date format
            dateFormat = new SimpleDateFormat("MM-dd-yyyy_HH-mm-ss");
            // The same format names the file and stamps each line, so a file name looks like
            // 03-14-2024_09-05-07.log; a second start in the same second reuses that file.
            String time = dateFormat.format(date);
            try {
                // Builds <user.home>/VoxelGo/logs.
                String logsDir =
                        System.getProperty("user.home") + File.separator + "VoxelGo" + File.separator + "logs";
                File fh = new File(logsDir);
                //path of the log file
                logFile = new File(logsDir + File.separator + time + ".log");
                //if logs directory are not created, create them

                if (!fh.exists()) {
                    // mkdirs creates every missing level, including the VoxelGo folder.
                    fh.mkdirs();
                }
                //create the file if it doesn't exist!
                if (!logFile.exists()) {
                    // Not strictly needed, since the append writer creates the file on first
                    // write.
                    logFile.createNewFile();
                }
            } catch (IOException e) {
                // Failures are only printed; the class stays usable and each write retries on its
                // own.
                e.printStackTrace();
            }
        }

    }

    /**
     * Logs a message with category and elapsed time.
     *
     * @param type           category label prefixed to the message
     * @param message        event text
     * @param elapsedSeconds elapsed time in seconds, included in the line
     */
    public static void log(String type, String message, long elapsedSeconds) {
        // Produces "type: message"; a null type or message appears as the text "null".
        String entry = type + ": " + message;
        writeEntry(entry, elapsedSeconds);
    }

    /**
     * Appends one line to the log file: wall-clock date, elapsed seconds, and message.
     * Does nothing unless DEFAULT_MODE is LOW and logging is enabled.
     *
     * @param message        full log line body
     * @param elapsedSeconds elapsed seconds, included in the line
     */
    public static void writeEntry(String message, long elapsedSeconds) {
        //do this only for Low Configs!
        if (!(GameConfig.DEFAULT_MODE == PhaseConstants.LOW) || !enabled) return;
        // Opens and closes the file for every entry so that each line is flushed at once, at the
        // cost of one open per call.
        try (BufferedWriter bW = new BufferedWriter(new FileWriter(logFile, true))) {
            //record current Time
            Date date = new Date();

            // Example line: "03-14-2024_09-05-07 (42s) :  COMBAT: hit".
            bW.write(dateFormat.format(date) + " (" + elapsedSeconds + "s) :  " + message + System.getProperty(
                    "line.separator"));
        } catch (IOException e) {
            // A failed write drops only this entry; the caller is not told.
            e.printStackTrace();
        }
    }
}
