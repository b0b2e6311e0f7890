/*
 * Checks that LogSDKManager refuses uploads until it has an SDK instance and has been initialised,
 * and that AdLogUploader sends its reports through it as type 6 records. Each upload appears in
 * logcat under the tag "logSDK", so the assertions read it back through ShadowLog with helpers
 * from VodLogUploaderTest.
 */
package tv.pelbevex.logupload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static tv.pelbevex.logupload.VodLogUploaderTest.lastSdkLine;
import static tv.pelbevex.logupload.VodLogUploaderTest.lastUpload;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import tv.pelbevex.logsdk.logSDK;

@RunWith(RobolectricTestRunner.class)
public class LogSDKManagerTest {
    private final LogSDKManager manager = LogSDKManager.getInstance();

    /** The manager is a singleton: each test starts before initialisation. */
    @After
    public void resetInitialisation() throws Exception {
        // The flag is private, so it is reset by reflection; if it is renamed, getDeclaredField
        // throws NoSuchFieldException and every test fails at teardown.
        Field initialized = LogSDKManager.class.getDeclaredField("initialized");
        initialized.setAccessible(true);
        initialized.setBoolean(manager, false);
    }

    @Test
    public void uploadLogNeedsAnInstanceAndInitialisation() {
        // Before init, uploads return -10002, and the empty log shows nothing reached the SDK.
        assertEquals(-10002, manager.uploadLog(5, "early"));
        assertTrue(ShadowLog.getLogsForTag("logSDK").isEmpty());

        assertEquals(0, manager.init());
        assertEquals(0, manager.uploadLog(5, "late"));
        assertEquals("group=NewTV type=5 msg=late", lastSdkLine());

        logSDK sdk = LogSDKManager.logSdk;
        // With the static SDK field nulled, init and uploadLog both return -10001, even though
        // init already succeeded above.
        LogSDKManager.logSdk = null;
        try {
            assertEquals(-10001, manager.init());
            assertEquals(-10001, manager.uploadLog(5, "none"));
        } finally {
            // Restoring the shared field keeps later tests in the same run working.
            LogSDKManager.logSdk = sdk;
        }
    }

    @Test
    public void adReportsAreType6RecordsThroughTheManager() {
        manager.init();
        AdLogUploader ad = AdLogUploader.getInstance();

        // The leading 0, 1 or 2 marks start, real start or stop; a negative fourth argument is
        // left out of the record, while 5 is appended below.
        ad.reportAdStart("p1", "a9", -1, 2000, 1, 0);
        assertEquals("type=6 msg=0,p1,a9,2000,1,0", lastUpload());
        ad.reportAdStart("p1", "a9", 5, 2000, 1, 0);
        assertEquals("type=6 msg=0,p1,a9,2000,1,0,5", lastUpload());

        // A null third argument is written out as the text "null".
        ad.reportAdRealStart("p1", "a9", null, 2000, 1, 0);
        assertEquals("type=6 msg=1,p1,a9,2000,1,0,null", lastUpload());

        ad.reportAdStop("p1", "a9", 3, 2000, 1, 0);
        assertEquals("type=6 msg=2,p1,a9,2000,1,0,3", lastUpload());
    }
}
