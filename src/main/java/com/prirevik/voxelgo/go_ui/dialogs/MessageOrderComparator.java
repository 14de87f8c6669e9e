/*
 * Compares two server messages by open time alone so lists sort newest first. Equal times return
 * 0, so a stable sort keeps their input order.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.prirevik.voxelgo.network.messages.ServerMessage;
import java.util.Comparator;

final class MessageOrderComparator implements Comparator {
    private AccountDebugPanel owner;

    MessageOrderComparator(AccountDebugPanel owner) {
        this.owner = owner;
    }

    // Later open times sort first.
    @Override
    public final int compare(Object o1, Object o2) {
        // Both arguments must be ServerMessage instances, or these casts throw.
        ServerMessage s1 = (ServerMessage) o1;
        ServerMessage s2 = (ServerMessage) o2;

        // For open times 200 and 100 this returns -1, so 200 sorts ahead.
        if (s1.openTime > s2.openTime) {
            return -1;
        } else if (s1.openTime < s2.openTime) {
            return 1;
        } else {
            return 0;
        }
    }
}
