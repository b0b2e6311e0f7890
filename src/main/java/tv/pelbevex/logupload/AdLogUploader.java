/*
 * Builds comma-separated ad playback records and hands them to LogSDKManager.uploadLog under one
 * log type. Each record starts with an event code (0 start, 1 real start, 2 stop), then programId,
 * adId, bitrate, playerKernel and kernelType, then a field specific to the event. The single
 * instance gets the shared manager when it is built, so uploads only reach the SDK after
 * LogSDKManager.init has succeeded. Until then uploadLog returns -10002, which is ignored here, so
 * the record is dropped while the debug line still prints.
 */
package tv.pelbevex.logupload;

import android.util.Log;

/**
 * 广告日志上报工具类
 */
public class AdLogUploader {
    /**
     * Created lazily by the synchronized getInstance and shared by every caller.
     */
    private static AdLogUploader instance = null;
    private LogSDKManager logManager;
    /**
     * All three events use this same type; the leading code in the record is what tells them
     * apart.
     */
    private final int logType = 6; //广告日志上报类型

    private String tag = "UploadLogClass";

    private AdLogUploader() {
        // Only a reference is kept; whether uploads go through depends on the manager's own init
        // state.
        logManager = LogSDKManager.getInstance();
    }

    public static synchronized AdLogUploader getInstance(){
        if(instance==null)
            instance = new AdLogUploader();
        return instance;
    }

    /**
     * 广告开始播放时上报日志
     * @param programId 节目ID
     * @param adId 广告ID
     * @param adWeight 广告权重，为-1时不上报
     * @param bitrate 码率
     * @param playerKernel 播放内核
     * @param kernelType 硬解
     */
    public void reportAdStart(String programId, String adId, int adWeight, int bitrate, int playerKernel, int kernelType) {
        // A null programId or adId is written as the text "null", so the field count stays the
        // same.
        StringBuffer logStrBuf = new StringBuffer();
        logStrBuf.append(0); //广告日志类型0-start
        logStrBuf.append(",");
        logStrBuf.append(programId);
        logStrBuf.append(",");
        logStrBuf.append(adId);
        logStrBuf.append(",");
        logStrBuf.append(bitrate);
        logStrBuf.append(",");
        logStrBuf.append(playerKernel);
        logStrBuf.append(",");
        logStrBuf.append(kernelType);
        // With adWeight -1 the record is "0,p1,a1,800,1,0", which has six fields; with adWeight 5
        // it becomes "0,p1,a1,800,1,0,5".
        if(adWeight!=-1){
            logStrBuf.append(",");
            logStrBuf.append(adWeight);
        }

        logManager.uploadLog(logType, logStrBuf.toString());
        Log.d(tag, "adUploadLog_0"+ "-------------->" + "play ad start log report!" + logStrBuf.toString());

    }

    /**
     * 广告正式开始播放时上报日志
     * @param programId 节目ID
     * @param adId 广告ID
     * @param realStartTime 上报实际播放时间
     * @param bitrate 码率
     * @param playerKernel 播放内核
     * @param kernelType 硬解
     */
    public void reportAdRealStart(String programId, String adId, Long realStartTime, int bitrate, int playerKernel, int kernelType) {
        StringBuffer logStrBuf = new StringBuffer();
        logStrBuf.append(1); //广告日志类型1-realStart
        logStrBuf.append(",");
        logStrBuf.append(programId);
        logStrBuf.append(",");
        logStrBuf.append(adId);
        logStrBuf.append(",");
        logStrBuf.append(bitrate);
        logStrBuf.append(",");
        logStrBuf.append(playerKernel);
        logStrBuf.append(",");
        logStrBuf.append(kernelType);
        logStrBuf.append(",");
        // The boxed Long is appended as an object, so a null time becomes "null" rather than
        // throwing.
        logStrBuf.append(realStartTime);

        logManager.uploadLog(logType, logStrBuf.toString());
        Log.d(tag, "adUploadLog_1"+ "-------------->" + "play ad real start log report!" + logStrBuf.toString());
    }

    /**
     * 广告停止播放时上报日志
     * @param programId 节目ID
     * @param adId 广告ID
     * @param rStartType 跳广告类型
     * @param bitrate 码率
     * @param playerKernel 播放内核
     * @param kernelType 硬解
     */
    public void reportAdStop(String programId, String adId, int rStartType, int bitrate, int playerKernel, int kernelType) {
        StringBuffer logStrBuf = new StringBuffer();
        logStrBuf.append(2); //广告日志类型2-stop
        logStrBuf.append(",");
        logStrBuf.append(programId);
        logStrBuf.append(",");
        logStrBuf.append(adId);
        logStrBuf.append(",");
        logStrBuf.append(bitrate);
        logStrBuf.append(",");
        logStrBuf.append(playerKernel);
        logStrBuf.append(",");
        logStrBuf.append(kernelType);
        logStrBuf.append(",");
        // The skip type always comes last, so stop records always have seven fields.
        logStrBuf.append(rStartType);
        logManager.uploadLog(logType, logStrBuf.toString());
        Log.d(tag, "adUploadLog_2"+ "-------------->" + "play ad stop log report!" + logStrBuf.toString());
    }

}
