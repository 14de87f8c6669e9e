/*
 * Orders special events for display. Events whose player start time has been reached come before
 * those still pending. Within each group, events are ordered by their card's sort index, lowest
 * first, and then by start time, earliest first.
 */
package com.prirevik.voxelgo.go_ui;

import com.prirevik.common.specialevent.SpecialEvent;
import com.prirevik.common.specialevent.rule.EventCardDisplay;
import com.prirevik.voxelgo.game.combat.EventSchedules;
import com.prirevik.voxelgo.util.TimeUtil;

import java.util.Comparator;

final class EventOrderComparator implements Comparator {

    @Override
    public final int compare(Object left, Object right) {
        SpecialEvent leftEvent = (SpecialEvent)left;
        SpecialEvent rightEvent = (SpecialEvent)right;
        long now = TimeUtil.serverNow();
        long leftStart = EventSchedules.getPlayerStartTime(leftEvent);
        long rightStart = EventSchedules.getPlayerStartTime(rightEvent);
        // An event whose start time equals the current server time counts as started.
        boolean startedLeft = leftStart <= now;
        boolean startedRight = rightStart <= now;
        if (startedLeft) {
            if (!startedRight)
                return -1;
        } else if (startedRight)
            return 1;

        // Both events must carry an EventCardDisplay component, because its sort index is read
        // without any check.
        EventCardDisplay leftDisplay = (EventCardDisplay)leftEvent.getComponent(EventCardDisplay.class);
        EventCardDisplay rightDisplay = (EventCardDisplay)rightEvent.getComponent(EventCardDisplay.class);
        int leftSort = leftDisplay.getSortIndex();
        int rightSort = rightDisplay.getSortIndex();
        // A lower index sorts first. For example, index 2 against index 5 returns -1.
        if (leftSort > rightSort)
            return 1;
        if (leftSort < rightSort)
            return -1;
        // When the indexes are equal, the earlier player start time goes first.
        return Long.compare(leftStart, rightStart);
    }
}
