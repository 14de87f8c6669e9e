/*
 * Swaps in a fresh summary for one crypt member in the cached banner progress, then fires the
 * event and forwards the message.
 */
package com.prirevik.voxelgo;

import com.prirevik.net.client.Connection;
import com.prirevik.net.client.Message;
import com.prirevik.net.client.MessageListener;
import com.prirevik.voxelgo.network.messages.CryptMemberSummary;

import java.util.Iterator;

final class CryptMemberSummaryHandler implements MessageListener {
    private GameClient client;

    CryptMemberSummaryHandler(GameClient client) {
        this.client = client;
    }

    @Override
    public final void onReceive(Connection connection, Message message) {
        CryptMemberSummary summary = (CryptMemberSummary)message;
        if(this.client.bannerProgress != null) {
            // index follows the iterator's position so set() replaces the element in the same
            // slot; with members A, B, C and a match on B, index is 1 at the break.
            int index = 0;
            Iterator iterator = this.client.bannerProgress.members.iterator();
            while(iterator.hasNext()) {
                CryptMemberSummary member = (CryptMemberSummary)iterator.next();
                // Members are matched by user id; if none matches, the list is unchanged and no
                // entry is appended.
                if(member.user.userId == summary.user.userId) {
                    this.client.bannerProgress.members.set(index, summary);
                    break;
                }

                ++index;
            }
        }

        this.client.fireEvent(CryptMemberSummary.class);
        this.client.handle(summary);
    }
}
