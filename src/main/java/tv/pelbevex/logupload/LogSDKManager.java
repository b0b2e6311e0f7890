/*
 * Wraps the logSDK singleton and gates every upload on two checks: the SDK instance must exist,
 * and init must have returned 0. A failed check returns -10001 or -10002 without calling the SDK.
 */
package tv.pelbevex.logupload;

import android.util.Log;

import tv.pelbevex.logsdk.logSDK;

public class LogSDKManager {
	private static LogSDKManager instance;
	private final String logTag = "LogSDKManager";
	protected  static logSDK logSdk;
	/**
	 * Set to true only by a successful init and never reset, so a later failed init leaves uploads
	 * enabled.
	 */
	private boolean initialized = false;
	/**
	 * This is read only inside init, so it must be changed before init is called.
	 */
	public static String platformName = "NewTV"; //服务分组名称

	private LogSDKManager(){
			logSdk = logSDK.getInstance();
	}

		/**
		 * 获取LogSDKManager单例
		 * @return LogSDKManager单例
		 */
    public static synchronized LogSDKManager getInstance(){

    	if(instance == null){
    		synchronized (LogSDKManager.class){
    			if (instance == null){
				instance = new LogSDKManager();
    			}
    		}
    		
    	}
    	return instance;
    }

    /**
     * 以服务分组platformName初始化LogSDK
     * @return 函数错误码，0为成功
     */
    public int init() {
    	if(logSdk == null) {
    		Log.d(logTag, "init ---> LogSDK 没有获取到实例");
    		return -10001;
    	}
    	// The SDK's result is returned as it is; only 0 enables uploads.
    	int result = logSdk.init(platformName);
    	if(result == 0) {
    		initialized = true;
    	}
    	return result;
    }
    
    /**
     * 上报数据
     * @param type 日志类型
     * @param msg 日志数据
     * @return 函数错误码
     */
    public int uploadLog(int type, String msg) {
    	//-10001  实例为空
    	//-10002  没有完成初始化
    	int result =0;
    	
    	if(logSdk == null) {
    		Log.d(logTag, "logUpload ---> LogSDK 没有获取到实例");
    		result = -10001;
    		
    	} else if(!initialized) {
    		Log.d(logTag, "logUpload ---> LogSDK 没有初始化！");
    		result = -10002;
    	} else {
    		// The SDK's own return code is passed back to the caller.
    		result = logSdk.logUpload(type, msg);
    	}
    	return result;
    }
}
