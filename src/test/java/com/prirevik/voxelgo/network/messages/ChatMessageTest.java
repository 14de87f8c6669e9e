package com.prirevik.voxelgo.network.messages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.IOException;
import java.util.Date;

import org.junit.Test;

import com.prirevik.net.client.ProtocolVersion;
import com.prirevik.net.client.io.BinaryCodec;
import com.prirevik.net.client.io.LengthPrefixedOutputStream;
import com.prirevik.net.client.io.MarkableInputStream;

/**
 * A chat message: its sender and its shown heroes, both nested records, and the expiry after them
 * come back whole in both layouts of the grunt codec; a chat list read through the message factory
 * is the list the game's chat history uses, each chat with its related quests and its own extras.
 */
public class ChatMessageTest {

    @Test
    public void senderHeroesAndExpiryReadBackInBothLayouts() throws IOException {
        for (final ProtocolVersion version : ProtocolVersion.values()) {
            final ChatMessage sent = new ChatMessage();
            sent.message = "hello";
            sent.sender.basicInfo.name = "Alpha";
            final HeroData hero = new HeroData();
            hero.unitType = UnitType.TEST_DUMMY;
            hero.stars = 5;
            sent.heroes.entries.add(hero);
            sent.expiration = new Date(123456789L);
            sent.attachment.item = ItemType.ARCANE_CODEX;
            sent.attachment.tier = 3;
            sent.attachment.caption = "mine";
            sent.details.item.type = LootItemKind.cachedValues()[2];
            sent.details.item.delta = 4;
            sent.messageId = 99L;
            sent.setVersion(version);
            final LengthPrefixedOutputStream out = new LengthPrefixedOutputStream();
            sent.write(out);
            final MarkableInputStream in = new MarkableInputStream(out.toByteArray());
            assertEquals("Chat1", BinaryCodec.readString(in));

            final ChatMessage read = new ChatMessage(in);
            assertEquals("hello", read.message);
            assertEquals("Alpha", read.sender.basicInfo.name);
            assertEquals(1, read.heroes.entries.size());
            assertEquals(UnitType.TEST_DUMMY, read.heroes.entries.get(0).unitType);
            assertEquals(5, read.heroes.entries.get(0).stars);
            assertEquals(123456789L, read.expiration.getTime());
            assertEquals(ItemType.ARCANE_CODEX, read.attachment.item);
            assertEquals(3, read.attachment.tier);
            assertEquals("mine", read.attachment.caption);
            assertEquals(LootItemKind.cachedValues()[2], read.details.item.type);
            assertEquals(4, read.details.item.delta);
            assertEquals(99L, read.messageId);
        }
    }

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
        final ChatMessage checkIns = new ChatMessage();
        checkIns.extra.put(ChatExtraKey.COUNT, "12");
        sent.chats.add(chat);
        sent.chats.add(new ChatMessage());
        sent.chats.add(checkIns);
        sent.lastViewTime = 42L;
        final LengthPrefixedOutputStream out = new LengthPrefixedOutputStream();
        sent.write(out);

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
        assertEquals(0L, list.chats.get(1).messageId);
    }
}
