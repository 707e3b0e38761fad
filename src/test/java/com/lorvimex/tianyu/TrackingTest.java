/*
 * Checks that tracking posts which fail at the gateway are kept in CollectDatabase, sent again
 * when the game resumes and deleted once sent. Failure is switched on and off through
 * StubServer.setFailing. The records' what field names the post, and their value holds the posted
 * data.
 */
package com.lorvimex.tianyu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.lorvimex.tianyu.collect.device.CollectDatabase;
import com.lorvimex.tianyu.collect.device.CollectRecord;

import org.junit.Test;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.TreeSet;

import stubserver.StubServer;

/**
 * Tracking posts that fail are kept in CollectDatabase, sent again on resume, then deleted.
 */
public class TrackingTest extends GameTest {
    static final String GATEWAY = "/game/index/index/";

    /**
     * Counts gateway posts with the given do value for one uid, failed ones included.
     */
    static long posted(String what, String uid) {
        return StubServer.received(GATEWAY).stream()
                .filter(p -> what.equals(p.get("do")) && uid.equals(p.get("uid"))).count();
    }

    @Test
    public void failedPostsAreKeptAndSentAgainOnResume() {
        startGame();
        CollectDatabase database = CollectDatabase.getInstance(game);
        assertEquals(0, database.getRecords(10).size());
        // Failing is switched on before login, so the reg and login posts both fail and are kept.
        StubServer.setFailing(GATEWAY, true);
        String uid = login().getString(TYEventExtraConstant.USER_ID);
        pump(() -> database.getRecords(10).size() == 2);
        Set<String> kept = new HashSet<>();
        for (CollectRecord record : database.getRecords(10)) {
            assertTrue(record.getValue().contains(uid));
            kept.add(record.getWhat());
        }
        assertEquals(new HashSet<>(Arrays.asList("reg", "login")), kept);

        StubServer.setFailing(GATEWAY, false);
        controller.pause();
        // Pause then resume triggers the resend.
        controller.resume();
        pump(() -> database.getRecords(10).isEmpty());
        // Two posts each: the failed first try and the resend.
        assertEquals(2, posted("reg", uid));
        assertEquals(2, posted("login", uid));

        // a second user of the store, done before the app, leaves it open
        database.open();
        database.close();
        assertNotNull(database.getRecords(10));
    }

    @Test
    public void keptPostsOrderByTheirIds() {
        // Inserted with ids 2 then 1; the TreeSet orders them by id, so the first is id 1.
        TreeSet<CollectRecord> records = new TreeSet<>(Arrays.asList(
                new CollectRecord(2, "login", "{}", "", 0), new CollectRecord(1, "reg", "{}", "", 0)));
        assertEquals(2, records.size());
        assertEquals(1, records.first().getId());
    }
}
