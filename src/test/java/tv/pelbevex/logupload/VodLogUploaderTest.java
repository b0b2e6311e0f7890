/*
 * Checks the exact comma-separated type 4 records that the VodLogUploader singleton sends for each
 * playback event, reading them back from logcat. Each test first calls newPlayId, which starts a
 * session and reads its id off the end of a duration record. Later expectations then append that
 * id to every record.
 */
package tv.pelbevex.logupload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class VodLogUploaderTest {
    private final VodLogUploader vod = VodLogUploader.getInstance();

    /** The last line that the log SDK stand-in wrote. */
    static String lastSdkLine() {
        List<ShadowLog.LogItem> items = ShadowLog.getLogsForTag("logSDK");
        // This assumes that at least one line was logged under the tag, since an empty list makes
        // get throw, and it takes the last item as the newest.
        return items.get(items.size() - 1).msg;
    }

    /** What the stand-in was handed last, as type and record. */
    static String lastUpload() {
        String line = lastSdkLine();
        // Drops the group prefix, so "group=NewTV type=5 msg=late" becomes "type=5 msg=late".
        return line.substring(line.indexOf("type="));
    }

    /** Starts a new play session and returns its id, as the next record carries it. */
    private String newPlayId() {
        vod.generatePlayId();
        // A duration record is used because its last field is the play id, as in "type=4
        // msg=18,c1,n,0,123-4567". The id has no comma, so splitting at the last comma yields it
        // whole.
        vod.reportRealDuration("c1", "n", 0);
        String record = lastUpload();
        return record.substring(record.lastIndexOf(',') + 1);
    }

    @Test
    public void playIdIsMillisDashFourDigitsAndEndsEveryRecordAfterIt() {
        long before = System.currentTimeMillis();
        String playId = newPlayId();
        long after = System.currentTimeMillis();

        // The id is a millisecond timestamp, a dash and four digits with no leading zero, e.g.
        // "123-4567".
        assertTrue(playId, playId.matches("\\d+-[1-9]\\d{3}"));
        long millis = Long.parseLong(playId.substring(0, playId.indexOf('-')));
        // Reading the clock before and after the call bounds the timestamp part.
        assertTrue(millis >= before && millis <= after);

        vod.reportPauseStart("c1", "n", 0f, "HD", 5, 3);
        assertTrue(lastUpload().endsWith("," + playId));
    }

    @Test
    public void playbackReportsAreType4WithTheirLayouts() {
        String p = newPlayId();

        vod.reportVodStart("c1", "n", 0.0f, "HD", 3);
        assertEquals("type=4 msg=0,c1,n,0,0,3," + p, lastUpload());

        // DRM flag: above 0 gives 1; definition flag: only exact "HD" gives 0.
        vod.reportVodRealStart("c1", "n", 2.5f, "hd", 10, 20, 3);
        // For 2.5f and "hd" both flags are 1, since the "HD" match is case-sensitive. The three
        // extra fields follow in call order.
        assertEquals("type=4 msg=7,c1,n,1,1,10,20,3," + p, lastUpload());

        vod.reportVodEnd("c1", "n", -1f, "SD", 30, 3, 2);
        // With -1f the DRM flag is 0, and "SD" gives a definition flag of 1.
        assertEquals("type=4 msg=3,c1,n,0,1,30,3,2," + p, lastUpload());

        vod.reportRealDuration("c1", "n", 500);
        assertEquals("type=4 msg=18,c1,n,500," + p, lastUpload());
    }

    @Test
    public void seekPauseAndBufferReportsPairStartAndEndCodes() {
        String p = newPlayId();

        vod.reportSeekStart("c1", "n", 1f, "HD", 40, 3);
        // Seek start is code 11 and its end is 1. Pause is 12 and 2, and buffer is 13 and 4.
        assertEquals("type=4 msg=11,c1,n,1,0,40,3," + p, lastUpload());
        vod.reportSeekEnd("c1", "n", 0f, "SD", 41, 3);
        assertEquals("type=4 msg=1,c1,n,0,1,41,3," + p, lastUpload());

        vod.reportPauseStart("c1", "n", 0f, "HD", 50, 3);
        assertEquals("type=4 msg=12,c1,n,0,0,50,3," + p, lastUpload());
        vod.reportPauseEnd("c1", "n", 0f, "HD", 51, 3);
        assertEquals("type=4 msg=2,c1,n,0,0,51,3," + p, lastUpload());

        vod.reportBufferStart("c1", "n", 0f, "HD", 60, 3);
        assertEquals("type=4 msg=13,c1,n,0,0,60,3," + p, lastUpload());
        vod.reportBufferEnd("c1", "n", 0f, "HD", 61, 3);
        assertEquals("type=4 msg=4,c1,n,0,0,61,3," + p, lastUpload());
    }
}
