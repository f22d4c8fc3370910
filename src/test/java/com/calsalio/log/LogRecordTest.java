/*
 * Checks that debug lines and statistic events end up in per-type folders under the log root, and
 * that a long file of multi-byte text reads back whole.
 */
package com.calsalio.log;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.calsalio.log.io.ReadWriteUtils;
import com.calsalio.log.save.LogConstant;
import com.calsalio.log.utils.HetLogFileUtil;
import com.midelia.zhwy.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.List;

/** Logs reach their files by type once the log SDK is started; events are recorded as lines. */
@RunWith(RobolectricTestRunner.class)
public class LogRecordTest {

    /**
     * Polls up to 500 times at 10 ms, about five seconds, for the first file by name in
     * root/HetLog/type/ to be non-empty, then returns its content as UTF-8.
     */
    private static String await(String type) throws Exception {
        String folder = HetLogRecord.getInstance().getLogROOTPath() + "/HetLog/" + type + "/";
        for (int i = 0; i < 500; i++) {
            List<File> files = HetLogFileUtil.orderByName(folder);
            if (!files.isEmpty() && files.get(0).length() > 0) {
                return new String(java.nio.file.Files.readAllBytes(files.get(0).toPath()), "UTF-8");
            }
            Thread.sleep(10);
        }
        throw new AssertionError("no " + type + " log");
    }

    @Test
    public void debugLogAndEventsAreWritten() throws Exception {
        // The log directory is set before init, and the debug flag is set before the first line is
        // logged.
        HetLogRecord.getInstance().setLogDir(App.sContext, App.sContext.getFilesDir().getAbsolutePath());
        HetLogRecord.getInstance().init(App.sContext);
        HetLogRecord.isDebugLogAvailable = true;
        Logc.d(Logc.HetLogRecordTag.DEBUG_LOG, "door opened");
        assertTrue(await(LogConstant.DEBUG_LOG).endsWith("door opened"));
        StatisticManager.init(App.sContext, "10101");
        StatisticManager.onEvent("unlock");
        assertTrue(await(LogConstant.EVENT_INFO).startsWith("unlock\t"));
    }

    @Test
    public void chineseTextLongerThanOneReadIsReadBackWhole() throws Exception {
        // That makes 402 characters, 1202 bytes in UTF-8; the "ab" prefix puts each three-byte
        // character at offsets 2, 5, 8 and so on, so a 1024-byte boundary falls inside the
        // character at 1022.
        StringBuilder text = new StringBuilder("ab");
        for (int i = 0; i < 400; i++) {
            text.append("门");
        }
        String path = new File(App.sContext.getFilesDir(), "long.txt").getAbsolutePath();
        ReadWriteUtils.writeToFile(path, text.toString());
        assertEquals(text.toString(), ReadWriteUtils.readFile(path).toString());
    }
}
