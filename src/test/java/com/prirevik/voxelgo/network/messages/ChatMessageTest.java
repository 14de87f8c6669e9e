/*
 * One ChatListMessage is written with three chats: a full one, an empty one, and one that has only
 * a single extra. It is then read back through MessageFactory.readMessage, which decides the
 * message type from the stream itself. The assertions check that each field returns on the chat
 * that carried it.
 */
package com.prirevik.voxelgo.network.messages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.IOException;

import org.junit.Test;

import com.prirevik.net.client.io.LengthPrefixedOutputStream;
import com.prirevik.net.client.io.MarkableInputStream;

/**
 * A chat list read through the message factory is the list the game's chat history uses, each chat
 * with its related quests and its own extras.
 */
public class ChatMessageTest {

    @Test
    public void theFactoryReadsAChatListAsTheGamesChatList() throws IOException {
        final ChatListMessage sent = new ChatListMessage();
        final ChatMessage chat = new ChatMessage();
        chat.message = "hello";
        chat.relatedQuests.add(7);
        chat.extra.put(ChatExtraKey.OTHER_USER, "Alpha");
        chat.extra.put(ChatExtraKey.ROLE, "OFFICER");
        chat.attachment.caption = "mine";
        chat.details.item.delta = 4;
        chat.messageId = 99L;
        // This chat comes after the empty one and carries only the COUNT extra, so if the extras
        // were sliced at the wrong places, its value would land on the wrong chat or be lost.
        final ChatMessage checkIns = new ChatMessage();
        checkIns.extra.put(ChatExtraKey.COUNT, "12");
        sent.chats.add(chat);
        sent.chats.add(new ChatMessage());
        sent.chats.add(checkIns);
        sent.lastViewTime = 42L;
        final LengthPrefixedOutputStream out = new LengthPrefixedOutputStream();
        sent.write(out);

        // The factory is given all of the written bytes, including the header that write put in
        // front, and returns whatever message type it finds there.
        final Object read = MessageFactory.getInstance().readMessage(new MarkableInputStream(out.toByteArray()));
        assertTrue(read instanceof ChatListMessage);
        final ChatListMessage list = (ChatListMessage) read;
        assertEquals(42L, list.lastViewTime);
        assertEquals("hello", list.chats.get(0).message);
        assertEquals(Integer.valueOf(7), list.chats.get(0).relatedQuests.get(0));
        // The extras travel as shared columns; each chat gets back its own slice.
        assertEquals(2, list.chats.get(0).extra.size());
        assertEquals("OFFICER", list.chats.get(0).extra.get(ChatExtraKey.ROLE));
        assertTrue(list.chats.get(1).extra.isEmpty());
        assertEquals("12", list.chats.get(2).extra.get(ChatExtraKey.COUNT));
        assertEquals("mine", list.chats.get(0).attachment.caption);
        assertEquals(4, list.chats.get(0).details.item.delta);
        assertEquals(99L, list.chats.get(0).messageId);
        // The empty chat's id was never set, and it must come back as 0 instead of taking the id
        // of its neighbour.
        assertEquals(0L, list.chats.get(1).messageId);
    }
}
