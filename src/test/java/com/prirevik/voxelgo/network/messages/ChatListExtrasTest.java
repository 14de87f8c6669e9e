package com.prirevik.voxelgo.network.messages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.IOException;

import org.junit.Test;

import com.prirevik.net.client.io.LengthPrefixedOutputStream;
import com.prirevik.net.client.io.MarkableInputStream;

/**
 * A chat list's extras, the keyed texts the guild event chats are worded from: the chats' extras
 * travel as one column of counts and shared key and value columns, and each chat gets back its own
 * slice, however many each holds.
 */
public class ChatListExtrasTest {

    @Test
    public void eachChatGetsBackItsOwnExtras() throws IOException {
        final ChatListMessage sent = new ChatListMessage();
        final ChatMessage promoted = new ChatMessage();
        promoted.extra.put(ChatExtraKey.OTHER_USER, "Alpha");
        promoted.extra.put(ChatExtraKey.ROLE, "OFFICER");
        final ChatMessage plain = new ChatMessage();
        final ChatMessage checkIns = new ChatMessage();
        checkIns.extra.put(ChatExtraKey.COUNT, "12");
        sent.chats.add(promoted);
        sent.chats.add(plain);
        sent.chats.add(checkIns);
        final LengthPrefixedOutputStream out = new LengthPrefixedOutputStream();
        sent.write(out);

        final Object read = MessageFactory.getInstance().readMessage(new MarkableInputStream(out.toByteArray()));
        assertTrue(read instanceof ChatListMessage);
        final ChatListMessage list = (ChatListMessage) read;
        assertEquals(3, list.chats.size());
        assertEquals(2, list.chats.get(0).extra.size());
        assertEquals("Alpha", list.chats.get(0).extra.get(ChatExtraKey.OTHER_USER));
        assertEquals("OFFICER", list.chats.get(0).extra.get(ChatExtraKey.ROLE));
        assertTrue(list.chats.get(1).extra.isEmpty());
        assertEquals(1, list.chats.get(2).extra.size());
        assertEquals("12", list.chats.get(2).extra.get(ChatExtraKey.COUNT));
    }
}
