package com.prirevik.voxelgo.game.objects;

import static org.junit.Assert.assertEquals;

import com.prirevik.voxelgo.network.messages.ContestData;

import org.junit.Test;

/**
 * One player's contest standing: per task it keeps the progress carried over, the times done in all
 * and the times done today apart in the server's contest data, reads a task never seen as 0, and a
 * daily reset clears only today's counts.
 */
public class ObjectStateTest {

    @Test
    public void taskCountsStayApartAndTheDailyResetClearsOnlyToday() {
        final ContestData data = new ContestData();
        final ObjectState score = new ObjectState(42L, data);
        score.setIntProperty(3, 7);
        score.setTimedProperty(3, 11L);
        score.setLongProperty(3, 2L);
        score.setTick(150L);
        assertEquals(7, score.getIntProperty(3));
        assertEquals(11L, score.getTimedProperty(3));
        assertEquals(2L, score.getLongProperty(3));
        assertEquals(150L, data.points);
        assertEquals(0, score.getIntProperty(4));
        assertEquals(0L, score.getTimedProperty(4));
        assertEquals(0L, score.getLongProperty(4));

        score.clearLongProperties();
        score.setCounter(86400000L);
        assertEquals(0L, score.getLongProperty(3));
        assertEquals(11L, score.getTimedProperty(3));
        assertEquals(7, score.getIntProperty(3));
        assertEquals(86400000L, data.extraData.lastDailyResetTime);
    }
}
