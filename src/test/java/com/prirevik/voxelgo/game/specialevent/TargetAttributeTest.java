package com.prirevik.voxelgo.game.specialevent;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * An event's targeting bounds: each attribute sets its own minimum and maximum, counts and levels
 * as given and day based bounds (days since spend, user age) in milliseconds.
 */
public class TargetAttributeTest {

    private static final long DAY = 86400000L;

    @Test
    public void eachAttributeSetsItsOwnBounds() {
        final TargetProgress progress = new TargetProgress();
        TargetAttribute.SPEND_AMOUNT.setMinimum(progress, 5L);
        TargetAttribute.SPEND_AMOUNT.setMaximum(progress, 50L);
        TargetAttribute.DAYS_SINCE_SPEND.setMinimum(progress, 3L);
        TargetAttribute.DAYS_SINCE_SPEND.setMaximum(progress, 30L);
        TargetAttribute.PURCHASE_COUNT.setMinimum(progress, 1L);
        TargetAttribute.PURCHASE_COUNT.setMaximum(progress, 9L);
        TargetAttribute.TEAM_LEVEL.setMinimum(progress, 10L);
        TargetAttribute.TEAM_LEVEL.setMaximum(progress, 60L);
        TargetAttribute.USER_AGE.setMinimum(progress, 2L);
        TargetAttribute.USER_AGE.setMaximum(progress, 7L);

        assertEquals(5, progress.minSpendAmount);
        assertEquals(50, progress.maxSpendAmount);
        assertEquals(3L * DAY, progress.minDaysSinceSpend);
        assertEquals(30L * DAY, progress.maxDaysSinceSpend);
        assertEquals(1, progress.minPurchaseCount);
        assertEquals(9, progress.maxPurchaseCount);
        assertEquals(10, progress.minTeamLevel);
        assertEquals(60, progress.maxTeamLevel);
        assertEquals(2L * DAY, progress.minUserAge);
        assertEquals(7L * DAY, progress.maxUserAge);
    }
}
