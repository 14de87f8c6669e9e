/*
 * Orders mail in three tiers: system-type mail first, then GLOBAL mail, then everything else. Each
 * tier breaks ties by sent time, newest first.
 */
package com.prirevik.voxelgo.go_ui;

import com.prirevik.voxelgo.game.combat.HelpshiftStorageAdapter;
import com.prirevik.voxelgo.game.objects.MailMessage;
import com.prirevik.voxelgo.network.messages.MailType;

import java.util.Comparator;

final class MailOrderComparator implements Comparator {

    @Override
    public final int compare(Object left, Object right) {
        MailMessage leftMsg = (MailMessage)left;
        MailMessage rightMsg = (MailMessage)right;

        // Sort by system types first.
        if (HelpshiftStorageAdapter.isSystemType(leftMsg.getType())) {
            // A return happens here only when exactly one of the two messages is a system type.
            // Two system messages fall through to the global and time checks.
            if (!HelpshiftStorageAdapter.isSystemType(rightMsg.getType())) {
                return -1;
            }
        } else if (HelpshiftStorageAdapter.isSystemType(rightMsg.getType())) {
            return 1;
        }

        // Sort by globals
        if (leftMsg.getType() == MailType.GLOBAL) {
            // Only a GLOBAL/non-GLOBAL pair returns at this step.
            if (rightMsg.getType() != MailType.GLOBAL) {
                return -1;
            }
        } else if (rightMsg.getType() == MailType.GLOBAL) {
            return 1;
        }

        // Finally, newest first

        long leftTime = leftMsg.getSentTime();
        long rightTime = rightMsg.getSentTime();
        // A later sent time sorts first. For example, a left message sent at 300 against a right
        // message sent at 500 returns 1, so the left message moves after.
        if (leftTime < rightTime)
            return 1;
        if (leftTime > rightTime)
            return -1;
        return 0;
    }

}
