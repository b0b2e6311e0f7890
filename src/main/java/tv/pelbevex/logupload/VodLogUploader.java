package tv.pelbevex.logupload;

import android.util.Log;

import tv.pelbevex.logsdk.logSDK;

/**
 * vod日志上报工具类
 */
public class VodLogUploader {
    private static VodLogUploader instance = null;
    private LogSDKManager logManager; //日志上传管理对象

    /**
     * Shared by every report and appended as the last field. It stays the same until
     * generatePlayId runs again. Before the first call it is null and written as "null".
     */
    private String playId; //全局PlayId

    private VodLogUploader(){
        logManager = LogSDKManager.getInstance();
    }

    /**
     * Synchronized, so only one instance is created and this log line fires once.
     */
    public static synchronized VodLogUploader getInstance(){
        if(instance==null){
            Log.i("UploadVodLogClass","getInstance: mUploadLogClass == null");
            instance = new VodLogUploader();
        }
        return instance;
    }

    /**
     * 产生全局PlayId
     */
    public void generatePlayId(){
        // random() is in [0,1), so the value is in [1000,10000) and the cast truncates it to four
        // digits 1000..9999. Example: 0.5 gives 5.5*1000 = 5500. Two calls in the same millisecond
        // can still produce the same id.
        int no = (int)((Math.random()*9+1)*1000);
        playId = System.currentTimeMillis()+"-"+no;
        Log.i("UploadVodLogClass", "setPlayId: mPlayId="+playId);
    }

    /**
     * VOD播放开始时上报日志
     * @param contentId 内容ID
     * @param contentName 内容名称
     * @param DRMType DRM类型  0-PTM  >0-非PTM
     * @param definition 清晰度类型 HD-高清
     * @param VSN VSN
     */
    public void reportVodStart(String contentId, String contentName, Float DRMType, String definition, long VSN) {
        // Record: code,contentId,contentName,drmFlag,defFlag,VSN,playId. Example: c1, n, 0.0f,
        // "HD", 3 and playId P give "0,c1,n,0,0,3,P".
        StringBuffer logStrBuf = new StringBuffer();
        logStrBuf.append(0); // onVodStart
        logStrBuf.append(",");
        logStrBuf.append(contentId);
        logStrBuf.append(",");
        logStrBuf.append(contentName);
        logStrBuf.append(",");
        // DRMType is a boxed Float here, so null throws NullPointerException on unboxing. Any
        // value above 0 writes 1. Zero, negatives and NaN write 0.
        logStrBuf.append((DRMType>0f)?1:0); //DRM类型  0-PTM  >0-非PTM
        logStrBuf.append(",");
        // definition must not be null, because equals is called on it. Only exact, case-sensitive
        // "HD" writes 0. "hd" or "SD" write 1.
        logStrBuf.append(definition.equals("HD")?0:1); //视频流类型 0-高清 1-标清
        logStrBuf.append(",");
        logStrBuf.append(VSN);
        logStrBuf.append(",");
        logStrBuf.append(playId);
        // Sent as type 4 straight to logSDK, not through LogSDKManager.uploadLog, so its
        // -10001/-10002 checks do not run here. The SDK's result is not used.
        logSDK.getInstance().logUpload(4, logStrBuf.toString());
        Log.d("UploadVodLogClass", "vodPlayLog201T4N0_Start"+ "-------------->" + "vod start log report!" + logStrBuf.toString());
    }

    /**
     * SeekEnd时上报日志
     * @param contentId 内容ID
     * @param contentName 内容名称
     * @param DRMType DRM类型  0-PTM  >0-非PTM
     * @param definition 清晰度类型 0-高清 1-标清
     * @param monitorTime 当前播放时间
     * @param VSN VSN
     */
    public void reportSeekEnd(String contentId, String contentName, Float DRMType, String definition, long monitorTime, long VSN) {
        // Same layout as the start record, with monitorTime inserted between defFlag and VSN.
        // DRMType is boxed here too.
        StringBuffer logStrBuf = new StringBuffer();
        logStrBuf.append(1); // onSeekEnd
        logStrBuf.append(",");
        logStrBuf.append(contentId);
        logStrBuf.append(",");
        logStrBuf.append(contentName);
        logStrBuf.append(",");
        logStrBuf.append((DRMType>0f)?1:0); //DRM类型   0-PTM  >0-非PTM
        logStrBuf.append(",");
        logStrBuf.append(definition.equals("HD")?0:1); //视频流类型 0-高清 1-标清
        logStrBuf.append(",");
        logStrBuf.append(monitorTime);  //当前播放时间
        logStrBuf.append(",");
        logStrBuf.append(VSN);
        logStrBuf.append(",");
        logStrBuf.append(playId);

        logSDK.getInstance().logUpload(4, logStrBuf.toString());
        Log.d("UploadVodLogClass", "vodPlayLog201T4N1_SeekEnd"+ "-------------->" + "seek end log report!" + logStrBuf.toString());
    }

    /**
     * PauseEnd时上报日志
     * @param contentId 内容ID
     * @param contentName 内容名称
     * @param DRMType DRM类型  0-PTM  >0-非PTM
     * @param definition 清晰度类型 0-高清 1-标清
     * @param monitorTime 当前播放时间
     * @param VSN VSN
     */
    public void reportPauseEnd(String contentId, String contentName, float DRMType, String definition, long monitorTime, long VSN) {
        // The primitive float DRMType cannot be null, unlike the start and seek-end reports.
        StringBuffer logStrBuf = new StringBuffer();
        logStrBuf.append(2); // onPauseEnd
        logStrBuf.append(",");
        logStrBuf.append(contentId);
        logStrBuf.append(",");
        logStrBuf.append(contentName);
        logStrBuf.append(",");
        logStrBuf.append((DRMType>0f)?1:0); //DRM类型   0-PTM  >0-非PTM
        logStrBuf.append(",");
        logStrBuf.append(definition.equals("HD")?0:1); //视频流类型 0-高清 1-标清
        logStrBuf.append(",");
        logStrBuf.append(monitorTime);  //当前播放时间
        logStrBuf.append(",");
        logStrBuf.append(VSN);
        logStrBuf.append(",");
        logStrBuf.append(playId);
        logSDK.getInstance().logUpload(4,logStrBuf.toString());
        Log.d("UploadVodLogClass", "vodPlayLog201T4N2_PauseEnd"+ "-------------->" + "vod pause end log report!" + logStrBuf.toString());
    }

    /**
     * VodEnd时上报日志
     * @param contentId 内容ID
     * @param contentName 内容名称
     * @param DRMType DRM类型  0-PTM  >0-非PTM
     * @param definition 清晰度类型 0-高清 1-标清
     * @param monitorTime 当前播放时间
     * @param VSN VSN
     * @param VodEndType vod退出类型
     */
    public void reportVodEnd(String contentId, String contentName, float DRMType, String definition, long monitorTime, long VSN, int VodEndType) {
        StringBuffer logStrBuf = new StringBuffer();
        logStrBuf.append(3); // onVodEnd
        logStrBuf.append(",");
        logStrBuf.append(contentId);
        logStrBuf.append(",");
        logStrBuf.append(contentName);
        logStrBuf.append(",");
        logStrBuf.append((DRMType>0f)?1:0); //DRM类型   0-PTM  >0-非PTM
        logStrBuf.append(",");
        logStrBuf.append(definition.equals("HD")?0:1);
        logStrBuf.append(",");
        logStrBuf.append(monitorTime);  //当前播放时间
        logStrBuf.append(",");
        logStrBuf.append(VSN);
        logStrBuf.append(",");
        // The exit type sits after VSN, just before playId. This gives this record one field more
        // than the pause and buffer records.
        logStrBuf.append(VodEndType);
        logStrBuf.append(",");
        logStrBuf.append(playId);
        logSDK.getInstance().logUpload(4,logStrBuf.toString());
        Log.d("UploadVodLogClass", "vodPlayLog201T4N3_VodEnd"+ "-------------->" + "vod end log report!" + logStrBuf.toString());
    }

    /**
     * BufferEnd时上报日志
     * @param contentId 内容ID
     * @param contentName 内容名称
     * @param DRMType DRM类型  0-PTM  >0-非PTM
     * @param definition 清晰度类型 0-高清 1-标清
     * @param monitorTime 当前播放时间
     * @param VSN VSN
     */
    public void reportBufferEnd(String contentId, String contentName, float DRMType, String definition, long monitorTime, long VSN) {
        StringBuffer logStrBuf = new StringBuffer();
        logStrBuf.append(4); // onBufferEnd
        logStrBuf.append(",");
        logStrBuf.append(contentId);
        logStrBuf.append(",");
        logStrBuf.append(contentName);
        logStrBuf.append(",");
        logStrBuf.append((DRMType>0f)?1:0); //DRM类型   0-PTM  >0-非PTM
        logStrBuf.append(",");
        logStrBuf.append(definition.equals("HD")?0:1);
        logStrBuf.append(",");
        logStrBuf.append(monitorTime);  //当前播放时间
        logStrBuf.append(",");
        logStrBuf.append(VSN);
        logStrBuf.append(",");
        logStrBuf.append(playId);

        logSDK.getInstance().logUpload(4,logStrBuf.toString());
        Log.d("UploadVodLogClass", "vodPlayLog201T4N4_BufferEnd"+ "-------------->" + "vod bufferend log report!" + logStrBuf.toString());
    }

    /**
     * vod开始播放时上报日志
     * @param contentId 内容ID
     * @param contentName 内容名称
     * @param DRMType DRM类型  0-PTM  >0-非PTM
     * @param definition 清晰度类型 0-高清 1-标清
     * @param monitorTime 当前播放时间
     * @param VodEnd 停止播放时的时间
     * @param VSN VSN
     */
    public void reportVodRealStart(String contentId, String contentName, float DRMType, String definition, long monitorTime, long VodEnd, long VSN) {
        StringBuffer logStrBuf = new StringBuffer();
        // Code 7 carries two times: monitorTime, then VodEnd, both before VSN.
        logStrBuf.append(7); //  onVodRealStart
        logStrBuf.append(",");
        logStrBuf.append(contentId);
        logStrBuf.append(",");
        logStrBuf.append(contentName);
        logStrBuf.append(",");
        logStrBuf.append((DRMType>0f)?1:0); //DRM类型   0-ptm  >0-非ptm
        logStrBuf.append(",");
        logStrBuf.append(definition.equals("HD")?0:1); //视频流类型 0-高清 1-标清
        logStrBuf.append(",");
        logStrBuf.append(monitorTime);  //当前播放时间
        logStrBuf.append(",");
        logStrBuf.append(VodEnd);
        logStrBuf.append(",");
        logStrBuf.append(VSN);
        logStrBuf.append(",");
        logStrBuf.append(playId);

        logSDK.getInstance().logUpload(4,logStrBuf.toString());
        Log.d("UploadVodLogClass", "vodPlayLog201T4N7_VodStart"+ "-------------->" + "vod real start log report!" + logStrBuf.toString());
    }

    /**
     * SeekStart时上报日志
     * @param contentId 内容ID
     * @param contentName 内容名称
     * @param DRMType DRM类型  0-PTM  >0-非PTM
     * @param definition 清晰度类型 0-是高清 1-标清
     * @param monitorTime 跳转到的时间点
     * @param VSN VSN
     */
    public void reportSeekStart(String contentId, String contentName, float DRMType, String definition, long monitorTime, long VSN) {
        StringBuffer logStrBuf = new StringBuffer();
        // Seek, pause and buffer starts use codes 11, 12 and 13. Their ends use 1, 2 and 4.
        logStrBuf.append(11); // onSeekStart
        logStrBuf.append(",");
        logStrBuf.append(contentId);
        logStrBuf.append(",");
        logStrBuf.append(contentName);
        logStrBuf.append(",");
        logStrBuf.append((DRMType>0f)?1:0); //DRM类型  0-PTM  >0-非PTM
        logStrBuf.append(",");
        logStrBuf.append(definition.equals("HD")?0:1);
        logStrBuf.append(",");
        // Here monitorTime is the seek target rather than the current position.
        logStrBuf.append(monitorTime);
        logStrBuf.append(",");
        logStrBuf.append(VSN);
        logStrBuf.append(",");
        logStrBuf.append(playId);

        logSDK.getInstance().logUpload(4,logStrBuf.toString());
        Log.d("UploadVodLogClass", "vodPlayLog201T4N11_SeekStart"+ "-------------->" + "seek start log report!" + logStrBuf.toString());
    }

    /**
     * PauseStart时上报日志
     * @param contentId 内容ID
     * @param contentName 内容名称
     * @param DRMType DRM类型  0-PTM  >0-非PTM
     * @param definition 清晰度类型 0-高清 1-标清
     * @param monitorTime 当前播放时间
     * @param VSN VSN
     */
    public void reportPauseStart(String contentId, String contentName, float DRMType, String definition, long monitorTime, long VSN) {
        StringBuffer logStrBuf = new StringBuffer();
        logStrBuf.append(12); // onPauseStart
        logStrBuf.append(",");
        logStrBuf.append(contentId);
        logStrBuf.append(",");
        logStrBuf.append(contentName);
        logStrBuf.append(",");
        logStrBuf.append((DRMType>0f)?1:0); //DRM类型  0-PTM  >0-非PTM
        logStrBuf.append(",");
        logStrBuf.append(definition.equals("HD")?0:1);
        logStrBuf.append(",");
        logStrBuf.append(monitorTime);  //当前播放时间
        logStrBuf.append(",");
        logStrBuf.append(VSN);
        logStrBuf.append(",");
        logStrBuf.append(playId);

        logSDK.getInstance().logUpload(4,logStrBuf.toString());
        Log.d("UploadVodLogClass", "vodPlayLog201T4N12_PauseStart"+ "-------------->" + "vod pause start log report!" + logStrBuf.toString());
    }

    /**
     * BufferStart时上报日志
     * @param contentId 内容ID
     * @param contentName 内容名称
     * @param DRMType DRM类型  0-PTM  >0-非PTM
     * @param definition 清晰度类型 0-高清 1-标清
     * @param monitorTime 当前播放时间
     * @param VSN VSN
     */
    public void reportBufferStart(String contentId, String contentName, float DRMType, String definition, long monitorTime, long VSN) {
        StringBuffer logStrBuf = new StringBuffer();
        logStrBuf.append(13); // onBufferStart
        logStrBuf.append(",");
        logStrBuf.append(contentId);
        logStrBuf.append(",");
        logStrBuf.append(contentName);
        logStrBuf.append(",");
        logStrBuf.append((DRMType>0f)?1:0); //DRM类型  0-PTM  >0-非PTM
        logStrBuf.append(",");
        logStrBuf.append(definition.equals("HD")?0:1);
        logStrBuf.append(",");
        logStrBuf.append(monitorTime);  //当前播放时间
        logStrBuf.append(",");
        logStrBuf.append(VSN);
        logStrBuf.append(",");
        logStrBuf.append(playId);

        logSDK.getInstance().logUpload(4,logStrBuf.toString());
        Log.d("UploadVodLogClass", "vodPlayLog201T4N13_BufferStart"+ "-------------->" + "vod bufferstart log report!" + logStrBuf.toString());
    }

    /**
     * realDuration时上报日志
     * @param contentId 内容ID
     * @param contentName 内容名称
     * @param realDuration 真实的播放时长
     */
    public void reportRealDuration(String contentId, String contentName, long realDuration) {
        // Shortest layout: 18,contentId,contentName,realDuration,playId. There is no DRM,
        // definition or VSN field.
        StringBuffer logStrBuf = new StringBuffer();
        logStrBuf.append(18); // realDuration
        logStrBuf.append(",");
        logStrBuf.append(contentId);
        logStrBuf.append(",");
        logStrBuf.append(contentName);
        logStrBuf.append(",");
        logStrBuf.append(realDuration);
        logStrBuf.append(",");
        logStrBuf.append(playId);

        logSDK.getInstance().logUpload(4,logStrBuf.toString());
        Log.d("UploadVodLogClass", "vodPlayLog201T4N18_RealDuration"+ "-------------->" + "vod realDuration log report!" + logStrBuf.toString());
    }

}
