/*
 * Checks the journal report that JournalTool writes to journal.txt in the app's files directory,
 * and the basic-data JSON that Gamer.getBasicData builds. For each appId the report gives the row
 * count, a success, fail and unsent split, the events that were received with their counts, and
 * the events that never fired. A true constructor argument keeps the earlier report and adds a new
 * one, while false replaces the file.
 */
package com.weltazo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.weltazo.constant.server.ServerType;
import com.weltazo.database.dao.PostDataDAO;
import com.weltazo.database.table.PostDateTable;
import com.weltazo.em.SendType;
import com.weltazo.tool.Gamer;
import com.weltazo.tool.GamerCenter;
import com.weltazo.tool.JournalTool;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import org.junit.Test;

public class JournalTest extends GamerTestBase {

    /**
     * Reads the whole file again on every call, so each assertion sees what the latest
     * startJournal run wrote.
     */
    private String journal() throws Exception {
        return new String(Files.readAllBytes(new File(activity.getFilesDir(), "journal.txt").toPath()),
                StandardCharsets.UTF_8);
    }

    @Test
    public void journalReportsRowsByAppIdAndSendState() throws Exception {
        GamerCenter c = Gamer.initApp(activity, "game1", "ch1", ServerType.RELEASE);
        c.gameBegin("1");
        c.gameBegin("2");
        c.gameComplete("1");
        List<PostDateTable> rows = rows(); // startUp, levelsBegin x2, levelsComplete
        // Marking one row SUCCESSS and one FAIL leaves two unsent: 4 = 1 + 1 + 2, the split
        // asserted below.
        rows.get(0).setSendType(SendType.SUCCESSS);
        PostDataDAO.updataSendtatu(activity, rows.get(0));
        rows.get(1).setSendType(SendType.FAIL);
        PostDataDAO.updataSendtatu(activity, rows.get(1));

        new JournalTool(activity, false).startJournal();
        String report = journal();
        assertTrue(report, report.contains("game1:\n本次统计数据条数为：4\n本次截止成功： 1条\n本次截止失败： 1条\n还有： 2条未发送"));
        assertTrue(report, report.contains("startUp(1)|levelsBegin(2)|levelsComplete(1)|"));
        // Cuts the report at the missing-events heading, so these checks see only that list:
        // levelsBegin was recorded and must not appear, while levelsFail never fired and must.
        String missing = report.substring(report.indexOf("未接入事件有:"));
        assertTrue(missing.contains("levelsFail"));
        assertFalse(missing.contains("levelsBegin"));

        new JournalTool(activity, true).startJournal();
        // Splitting and subtracting one counts the occurrences of the version line: 2 after the
        // appending run, then 1 after the run that rewrites the file.
        assertEquals(2, journal().split("sdkVersion: 4.0.8").length - 1);
        new JournalTool(activity, false).startJournal();
        assertEquals(1, journal().split("sdkVersion: 4.0.8").length - 1);
    }

    @Test
    public void eachAppIdIsCountedOnItsOwn() throws Exception {
        Gamer.initApp(activity, "game1", "ch1", ServerType.RELEASE).gameBegin("1");
        // This appId is only initialised, so its sole row is startUp.
        Gamer.initApp(activity, "game-a8", "ch1", ServerType.RELEASE);

        new JournalTool(activity, false).startJournal();
        // Reads from this app's heading onward, so game1's levelsBegin can't satisfy the checks.
        String a8 = journal().substring(journal().indexOf("game-a8:"));
        assertTrue(a8, a8.contains("接入事件有:\nstartUp(1)|\n"));
        assertTrue(a8, a8.substring(a8.indexOf("未接入事件有:")).contains("levelsBegin"));
    }

    @Test
    public void basicDataIsJson() {
        Gamer.initApp(activity, "game1", "ch1", ServerType.RELEASE);
        JSONObject basic = JSON.parseObject(Gamer.getBasicData(activity, "ch1", "s1", "u1", "127.0.0.1"));
        assertEquals("game1", basic.getString("appId"));
        assertEquals("1", basic.getString("platform"));
        assertEquals("ch1", basic.getString("channelId"));
        assertEquals("s1", basic.getString("gameArea"));
        assertEquals(activity.getPackageName(), basic.getString("packageId"));
        assertEquals("1.0", basic.getString("apkVersion"));
        assertEquals("4.0.8", basic.getString("sdkVersion"));
        assertEquals("u1", basic.getString("accountId"));
        // The device fields are only checked for presence, because their values depend on the
        // device.
        assertTrue(basic.keySet().containsAll(List.of("ip", "deviceId", "manufacturer", "brand",
                "resolution")));
    }
}
