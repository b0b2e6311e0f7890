/*
 * Stand-in for the company's log SDK (tv.pelbevex.logsdk.logSDK), which can't be had here.
 * In place of sending a record to the log server it writes it to logcat under the tag "logSDK",
 * one line with the service group, the type and the record as given.
 */
package tv.pelbevex.logsdk;

import android.util.Log;

public class logSDK {
    private static final String TAG = "logSDK";
    private static logSDK instance;
    private String platformName;

    private logSDK() {
    }

    public static synchronized logSDK getInstance() {
        if (instance == null) {
            instance = new logSDK();
        }
        return instance;
    }

    /** Keeps the service group that every record is then sent under. */
    public int init(String platformName) {
        this.platformName = platformName;
        return 0;
    }

    /** Writes "group=G type=T msg=M" to logcat in place of the upload. */
    public int logUpload(int type, String msg) {
        Log.i(TAG, "group=" + platformName + " type=" + type + " msg=" + msg);
        return 0;
    }
}
