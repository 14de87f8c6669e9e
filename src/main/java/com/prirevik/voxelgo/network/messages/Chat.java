/*
 * Holds one chat entry: its id, room, text, send time, sender, type, extra key/value pairs, guild
 * info, hero lineup and expiration. A single chat is read from one of two layouts. Header 42 plus
 * three zero bytes leads to the readFields overload taking a boolean, with an int 42 before each
 * field. Header 43 leads to the overload taking a Message, with a marker byte 16 per field;
 * writeTagged and writeFields emit these. readChatList, readChatFields and writeChatList handle
 * many chats column by column, writing every chat's value for one field before the next field, and
 * delegate nested types to their own list readers and writers. Every path keeps the same field
 * order and stops at a field boundary when no bytes remain.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.net.client.Message;
import com.prirevik.net.client.io.MarkableInputStream;
import com.prirevik.net.client.io.LengthPrefixedOutputStream;
import com.prirevik.net.client.ProtocolVersion;
import com.prirevik.net.client.io.BinaryCodec;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

public class Chat extends Message
{
    private static final long serialVersionUID = 1L;
    public long chatId = 0L;
    /**
     * room, chatType and the extra keys travel as enum ordinals; an out-of-range ordinal read from
     * the wire becomes GLOBAL, NORMAL or DEFAULT respectively.
     */
    public ChatRoomType room = ChatRoomType.GLOBAL;
    public String message = "";
    /**
     * Dates travel as getTime() milliseconds; new Date(0L) is the epoch value left when no time
     * was sent.
     */
    public Date time = new Date(0L);
    public UserInfo sender = new UserInfo();
    public ChatType chatType = ChatType.NORMAL;
    /**
     * Starts as an EnumMap, but the boolean readFields overload replaces it with a HashMap, so
     * callers must not depend on the concrete map type or its iteration order.
     */
    public Map<ChatExtraType, String> extra = new EnumMap<ChatExtraType, String>(ChatExtraType.class);
    /**
     * Nested objects are created up front, so a fresh Chat has no null nested field and the list
     * readers can fill these objects in place.
     */
    public BasicGuildInfoMessage guildInfo = new BasicGuildInfoMessage();
    public LineupData heroes = new LineupData();
    public Date expiration = new Date(0L);
    public Chat()
    {
        super("Chat1");
    }
    
    public Chat(MarkableInputStream gruntInputStream_) throws IOException
    {
        super("Chat1", gruntInputStream_);
        if(gruntInputStream_.available() == 0)
        {
            // Only the superclass consumed bytes, so the chat is version V1 with every field at
            // its default.
            setVersion(ProtocolVersion.V1);
        }
        else
        {
            // 42 followed by three zero bytes marks the legacy layout, 43 the tagged layout
            final int legacyHeader = gruntInputStream_.read();
            if(legacyHeader == 42)
            {
                // If any of the three bytes is nonzero, no field is read, the version stays unset
                // and no error is raised.
                if(gruntInputStream_.read() == 0 && gruntInputStream_.read() == 0 && gruntInputStream_.read() == 0)
                {
                    setVersion(ProtocolVersion.V1);
                    // Passing true skips the leading separator check, because the header bytes
                    // have just been consumed and chatId comes next.
                    readFields(gruntInputStream_, true);
                }
            }
            else if(legacyHeader == 43)
            {
                // Reading stops at the first INVALID status, and fields after it keep their
                // defaults.
                readFields(gruntInputStream_, this);
            }
            else
            {
                // An unknown header byte fails construction with an unchecked exception.
                throw new RuntimeException("Incompatable grunt version '" + legacyHeader + "'");
            }
        }
    }
    
    @Override
    protected final boolean readFields(MarkableInputStream gruntInputStream_, Message gruntMessage_) throws IOException
    {
        // All ten fields follow the same pattern. An empty stream returns true and keeps later
        // defaults. INVALID returns false. PRESENT reads the value. Any other status skips the
        // field.
        if(gruntInputStream_.available() == 0)
        {
            return true;
        }
        switch (gruntMessage_.readFieldStatus(16, gruntInputStream_)) {
            case PRESENT:
                chatId = BinaryCodec.readLong(gruntInputStream_);
            break;
            case INVALID:
                return false;
            default:
            break;
        }
        if(gruntInputStream_.available() == 0)
        {
            return true;
        }
        switch (gruntMessage_.readFieldStatus(16, gruntInputStream_)) {
            case PRESENT:
                final int ordinal_room = BinaryCodec.readInt(gruntInputStream_);
                // A negative ordinal or one not below getValues().length maps to GLOBAL; if there
                // were three rooms, 9 would give GLOBAL and 1 the second room.
                room = ((ordinal_room < 0 || ordinal_room >= ChatRoomType.getValues().length) ? ChatRoomType.GLOBAL : ChatRoomType.getValues()[ordinal_room]);
            break;
            case INVALID:
                return false;
            default:
            break;
        }
        if(gruntInputStream_.available() == 0)
        {
            return true;
        }
        switch (gruntMessage_.readFieldStatus(16, gruntInputStream_)) {
            case PRESENT:
                message = BinaryCodec.readString(gruntInputStream_);
            break;
            case INVALID:
                return false;
            default:
            break;
        }
        if(gruntInputStream_.available() == 0)
        {
            return true;
        }
        switch (gruntMessage_.readFieldStatus(16, gruntInputStream_)) {
            case PRESENT:
                // The wire value is epoch milliseconds, the same value time.getTime() gives in the
                // writers.
                time = new Date(BinaryCodec.readLong(gruntInputStream_));
            break;
            case INVALID:
                return false;
            default:
            break;
        }
        if(gruntInputStream_.available() == 0)
        {
            return true;
        }
        switch (gruntMessage_.readFieldStatus(16, gruntInputStream_)) {
            case PRESENT:
                // sender is filled in place through its nested reader; a false result marks this
                // whole message as invalid.
                if(!sender.readNested(gruntInputStream_, gruntMessage_))
                {
                    return false;
                }
            break;
            case INVALID:
                return false;
            default:
            break;
        }
        if(gruntInputStream_.available() == 0)
        {
            return true;
        }
        switch (gruntMessage_.readFieldStatus(16, gruntInputStream_)) {
            case PRESENT:
                final int ordinal_chatType = BinaryCodec.readInt(gruntInputStream_);
                // Out-of-range chat type ordinals fall back to NORMAL.
                chatType = ((ordinal_chatType < 0 || ordinal_chatType >= ChatType.getValues().length) ? ChatType.NORMAL : ChatType.getValues()[ordinal_chatType]);
            break;
            case INVALID:
                return false;
            default:
            break;
        }
        if(gruntInputStream_.available() == 0)
        {
            return true;
        }
        switch (gruntMessage_.readFieldStatus(16, gruntInputStream_)) {
            case PRESENT:
                // The count is read first, then all keys, then all values; putAllFromLists pairs them
                // by index from offset 0.
                final int size_extra = BinaryCodec.readInt(gruntInputStream_);
                // initialCapacity caps the preallocation at the bytes still available, so a
                // corrupt count cannot force a huge allocation, and a negative count gives
                // capacity 0 instead of an IllegalArgumentException from ArrayList.
                final ArrayList<ChatExtraType> key_extra = new ArrayList<ChatExtraType>(initialCapacity(size_extra, gruntInputStream_));
                BinaryCodec.readEnumList(gruntInputStream_, size_extra, key_extra, ChatExtraType.getValues(), ChatExtraType.DEFAULT);
                final ArrayList<String> value_extra = new ArrayList<String>(initialCapacity(size_extra, gruntInputStream_));
                BinaryCodec.readStringList(gruntInputStream_, size_extra, value_extra);
                BinaryCodec.putAllFromLists(extra, key_extra, value_extra, 0, size_extra);
            break;
            case INVALID:
                return false;
            default:
            break;
        }
        if(gruntInputStream_.available() == 0)
        {
            return true;
        }
        switch (gruntMessage_.readFieldStatus(16, gruntInputStream_)) {
            case PRESENT:
                // guildInfo and heroes are read into the existing objects like sender, and a
                // failed nested read makes the method return false.
                if(!guildInfo.readNested(gruntInputStream_, gruntMessage_))
                {
                    return false;
                }
            break;
            case INVALID:
                return false;
            default:
            break;
        }
        if(gruntInputStream_.available() == 0)
        {
            return true;
        }
        switch (gruntMessage_.readFieldStatus(16, gruntInputStream_)) {
            case PRESENT:
                if(!heroes.readNested(gruntInputStream_, gruntMessage_))
                {
                    return false;
                }
            break;
            case INVALID:
                return false;
            default:
            break;
        }
        if(gruntInputStream_.available() == 0)
        {
            return true;
        }
        switch (gruntMessage_.readFieldStatus(16, gruntInputStream_)) {
            case PRESENT:
                // expiration is the last field, so a complete message ends here with true.
                expiration = new Date(BinaryCodec.readLong(gruntInputStream_));
            break;
            case INVALID:
                return false;
            default:
            break;
        }
        return true;
        
    }
    
    /**
     * Returns the count clamped to the range from 0 to the available bytes. For example, 1000000
     * with 40 bytes left gives 40, 5 gives 5 and -3 gives 0. In the code shown it only sets list
     * capacity, so it does not limit how many elements are read.
     */
    private static int initialCapacity(int size_, MarkableInputStream gruntInputStream_) throws IOException
    {
        return Math.max(0, Math.min(size_, gruntInputStream_.available()));
    }
    
    /**
     * Appends size_list_ default chats and lets readChatFields overwrite them column by column. A
     * zero or negative size adds nothing. Chats already in out_list_ are read into as well,
     * because readChatFields walks the whole list.
     */
    static boolean readChatList(MarkableInputStream gruntInputStream_, Message gruntMessage_, ArrayList<Chat> out_list_, int size_list_) throws IOException
    {
        out_list_.ensureCapacity(initialCapacity(size_list_, gruntInputStream_));
        for(int i = 0; i < size_list_; ++i)
        {
            out_list_.add(new Chat());
        }
        return readChatFields(gruntInputStream_, gruntMessage_, out_list_);
    }
    
    /**
     * Under each field marker come that field's values for every chat in list order, so the i-th
     * value of a column belongs to the i-th chat. The list size fixed at entry decides how many
     * values each column holds; the stream carries no chat count here. Returns true when the
     * stream runs out between columns and false on an INVALID status.
     */
    static boolean readChatFields(MarkableInputStream gruntInputStream_, Message gruntMessage_, ArrayList<Chat> io_chatRe_list) throws IOException
    {
        final int size_list = io_chatRe_list.size();
        if(gruntInputStream_.available() == 0)
        {
            return true;
        }
        switch (gruntMessage_.readFieldStatus(16, gruntInputStream_)) {
            case PRESENT:
                for(int i = 0; i < size_list; ++i)
                {
                    io_chatRe_list.get(i).chatId = BinaryCodec.readLong(gruntInputStream_);
                }
            break;
            case INVALID:
                return false;
            default:
            break;
        }
        if(gruntInputStream_.available() == 0)
        {
            return true;
        }
        switch (gruntMessage_.readFieldStatus(16, gruntInputStream_)) {
            case PRESENT:
                for(int i = 0; i < size_list; ++i)
                {
                    // Each chat's room gets the same fallback to GLOBAL for an out-of-range
                    // ordinal.
                    final int ordinal_room = BinaryCodec.readInt(gruntInputStream_);
                    (io_chatRe_list.get(i)).room = ((ordinal_room < 0 || ordinal_room >= ChatRoomType.getValues().length) ? ChatRoomType.GLOBAL : ChatRoomType.getValues()[ordinal_room]);
                }
            break;
            case INVALID:
                return false;
            default:
            break;
        }
        if(gruntInputStream_.available() == 0)
        {
            return true;
        }
        switch (gruntMessage_.readFieldStatus(16, gruntInputStream_)) {
            case PRESENT:
                for(int i = 0; i < size_list; ++i)
                {
                    (io_chatRe_list.get(i)).message = BinaryCodec.readString(gruntInputStream_);
                }
            break;
            case INVALID:
                return false;
            default:
            break;
        }
        if(gruntInputStream_.available() == 0)
        {
            return true;
        }
        switch (gruntMessage_.readFieldStatus(16, gruntInputStream_)) {
            case PRESENT:
                for(int i = 0; i < size_list; ++i)
                {
                    (io_chatRe_list.get(i)).time = new Date(BinaryCodec.readLong(gruntInputStream_));
                }
            break;
            case INVALID:
                return false;
            default:
            break;
        }
        if(gruntInputStream_.available() == 0)
        {
            return true;
        }
        switch (gruntMessage_.readFieldStatus(16, gruntInputStream_)) {
            case PRESENT:
                // The existing sender objects are gathered so readUserInfoList fills them in place
                // rather than creating new ones.
                final ArrayList<UserInfo> io_list_sender = new ArrayList<UserInfo>(size_list);
                for(int i = 0; i < size_list; ++i)
                {
                    io_list_sender.add((io_chatRe_list.get(i)).sender);
                }
                UserInfo.readUserInfoList(gruntInputStream_, gruntMessage_, io_list_sender);
            break;
            case INVALID:
                return false;
            default:
            break;
        }
        if(gruntInputStream_.available() == 0)
        {
            return true;
        }
        switch (gruntMessage_.readFieldStatus(16, gruntInputStream_)) {
            case PRESENT:
                for(int i = 0; i < size_list; ++i)
                {
                    final int ordinal_chatType = BinaryCodec.readInt(gruntInputStream_);
                    (io_chatRe_list.get(i)).chatType = ((ordinal_chatType < 0 || ordinal_chatType >= ChatType.getValues().length) ? ChatType.NORMAL : ChatType.getValues()[ordinal_chatType]);
                }
            break;
            case INVALID:
                return false;
            default:
            break;
        }
        if(gruntInputStream_.available() == 0)
        {
            return true;
        }
        switch (gruntMessage_.readFieldStatus(16, gruntInputStream_)) {
            case PRESENT:
                // per-chat entry counts first, then all keys, then all values
                final ArrayList<Integer> length_extra = new ArrayList<Integer>(size_list);
                // readIntListSum stores one entry count per chat in length_extra and returns their
                // total, which sizes the flat key and value lists.
                final int size_extra = BinaryCodec.readIntListSum(gruntInputStream_, size_list, length_extra);
                final ArrayList<ChatExtraType> key_extra = new ArrayList<ChatExtraType>(initialCapacity(size_extra, gruntInputStream_));
                BinaryCodec.readEnumList(gruntInputStream_, size_extra, key_extra, ChatExtraType.getValues(), ChatExtraType.DEFAULT);
                final ArrayList<String> value_extra = new ArrayList<String>(initialCapacity(size_extra, gruntInputStream_));
                BinaryCodec.readStringList(gruntInputStream_, size_extra, value_extra);
                // A running offset walks the flat lists. Counts [2, 0, 1] give offsets 0, 2 and 2,
                // so chat 0 gets pairs 0 and 1, chat 1 gets none and chat 2 gets pair 2. The
                // offset advances after each body by the count of the chat just handled.
                for(int offset_extra = 0, i = 0; i < size_list; offset_extra += length_extra.get(i++))
                {
                    BinaryCodec.putAllFromLists((io_chatRe_list.get(i)).extra, key_extra, value_extra, offset_extra, length_extra.get(i));
                }
            break;
            case INVALID:
                return false;
            default:
            break;
        }
        if(gruntInputStream_.available() == 0)
        {
            return true;
        }
        switch (gruntMessage_.readFieldStatus(16, gruntInputStream_)) {
            case PRESENT:
                // As with sender, the guildInfo and heroes columns are handed to the nested types'
                // list readers over the objects already in each chat.
                final ArrayList<BasicGuildInfoMessage> io_list_guildInfo = new ArrayList<BasicGuildInfoMessage>(size_list);
                for(int i = 0; i < size_list; ++i)
                {
                    io_list_guildInfo.add((io_chatRe_list.get(i)).guildInfo);
                }
                BasicGuildInfoMessage.readList(gruntInputStream_, gruntMessage_, io_list_guildInfo);
            break;
            case INVALID:
                return false;
            default:
            break;
        }
        if(gruntInputStream_.available() == 0)
        {
            return true;
        }
        switch (gruntMessage_.readFieldStatus(16, gruntInputStream_)) {
            case PRESENT:
                final ArrayList<LineupData> io_list_heroes = new ArrayList<LineupData>(size_list);
                for(int i = 0; i < size_list; ++i)
                {
                    io_list_heroes.add((io_chatRe_list.get(i)).heroes);
                }
                LineupData.readList(gruntInputStream_, gruntMessage_, io_list_heroes);
            break;
            case INVALID:
                return false;
            default:
            break;
        }
        if(gruntInputStream_.available() == 0)
        {
            return true;
        }
        switch (gruntMessage_.readFieldStatus(16, gruntInputStream_)) {
            case PRESENT:
                for(int i = 0; i < size_list; ++i)
                {
                    (io_chatRe_list.get(i)).expiration = new Date(BinaryCodec.readLong(gruntInputStream_));
                }
            break;
            case INVALID:
                return false;
            default:
            break;
        }
        return true;
        
    }
    
    /**
     * Reads the layout writeTagged writes, with an int 42 before every field. When
     * exists_skip_check_ is false the first separator must be present; true skips that check for a
     * caller that has already consumed it. An empty stream or a separator other than 42 ends
     * parsing without an error, and the remaining fields keep their current values.
     */
    public final void readFields(MarkableInputStream gruntInputStream_, boolean exists_skip_check_) throws IOException
    {
        if(!exists_skip_check_ && (gruntInputStream_.available() == 0 || BinaryCodec.readInt(gruntInputStream_) != 42))
        {
            return;
        }
        chatId = BinaryCodec.readLong(gruntInputStream_);
        if(gruntInputStream_.available() == 0)
        {
            return;
        }
        if(BinaryCodec.readInt(gruntInputStream_) != 42)
        {
            return;
        }
        final int ordinal_room = BinaryCodec.readInt(gruntInputStream_);
        room = ((ordinal_room < 0 || ordinal_room >= ChatRoomType.getValues().length) ? ChatRoomType.GLOBAL : ChatRoomType.getValues()[ordinal_room]);
        if(gruntInputStream_.available() == 0)
        {
            return;
        }
        if(BinaryCodec.readInt(gruntInputStream_) != 42)
        {
            return;
        }
        message = BinaryCodec.readString(gruntInputStream_);
        if(gruntInputStream_.available() == 0)
        {
            return;
        }
        if(BinaryCodec.readInt(gruntInputStream_) != 42)
        {
            return;
        }
        time = new Date(BinaryCodec.readLong(gruntInputStream_));
        if(gruntInputStream_.available() == 0)
        {
            return;
        }
        if(BinaryCodec.readInt(gruntInputStream_) != 42)
        {
            return;
        }
        // A fresh UserInfo replaces the old one before reading, so nothing from an earlier sender
        // survives; guildInfo and heroes below are replaced the same way.
        sender = new UserInfo();
        sender.readContents(gruntInputStream_, false);
        if(gruntInputStream_.available() == 0)
        {
            return;
        }
        if(BinaryCodec.readInt(gruntInputStream_) != 42)
        {
            return;
        }
        final int ordinal_chatType = BinaryCodec.readInt(gruntInputStream_);
        chatType = ((ordinal_chatType < 0 || ordinal_chatType >= ChatType.getValues().length) ? ChatType.NORMAL : ChatType.getValues()[ordinal_chatType]);
        if(gruntInputStream_.available() == 0)
        {
            return;
        }
        if(BinaryCodec.readInt(gruntInputStream_) != 42)
        {
            return;
        }
        final int size_extra = BinaryCodec.readInt(gruntInputStream_);
        // Here each entry is interleaved as a key ordinal then a string, unlike the
        // keys-then-values layout of the other reader. The map becomes a HashMap, and a repeated
        // key keeps its last value.
        extra = new HashMap<ChatExtraType, String>(initialCapacity(size_extra, gruntInputStream_));
        for(int i = 0; i < size_extra; ++i)
        {
            final int key_extra_ordinal_ = BinaryCodec.readInt(gruntInputStream_);
            // Out-of-range key ordinals become DEFAULT, so two such keys collapse into one entry
            // holding the later string.
            final ChatExtraType key_extra = (key_extra_ordinal_ < 0 || key_extra_ordinal_ >= ChatExtraType.getValues().length) ? ChatExtraType.DEFAULT : ChatExtraType.getValues()[key_extra_ordinal_];
            final String value_extra = BinaryCodec.readString(gruntInputStream_);
            extra.put(key_extra, value_extra);
        }
        if(gruntInputStream_.available() == 0)
        {
            return;
        }
        if(BinaryCodec.readInt(gruntInputStream_) != 42)
        {
            return;
        }
        guildInfo = new BasicGuildInfoMessage();
        guildInfo.readTagged(gruntInputStream_, false);
        if(gruntInputStream_.available() == 0)
        {
            return;
        }
        if(BinaryCodec.readInt(gruntInputStream_) != 42)
        {
            return;
        }
        heroes = new LineupData();
        heroes.readFrom(gruntInputStream_, false);
        if(gruntInputStream_.available() == 0)
        {
            return;
        }
        if(BinaryCodec.readInt(gruntInputStream_) != 42)
        {
            return;
        }
        expiration = new Date(BinaryCodec.readLong(gruntInputStream_));
    }
    
    /**
     * Writes the columns readChatFields reads, in the same order and each after the byte 16, so a
     * change to the order on one side must be made on the other.
     */
    static void writeChatList(LengthPrefixedOutputStream gruntOutputStream_, ArrayList<Chat> list_) throws IOException
    {
        final int size_list = list_.size();
        gruntOutputStream_.write(16);
        for(int i = 0; i < size_list; ++i)
        {
            BinaryCodec.writeLong(gruntOutputStream_, list_.get(i).chatId);
        }
        gruntOutputStream_.write(16);
        for(int i = 0; i < size_list; ++i)
        {
            BinaryCodec.writeInt(gruntOutputStream_, list_.get(i).room.ordinal());
        }
        gruntOutputStream_.write(16);
        for(int i = 0; i < size_list; ++i)
        {
            BinaryCodec.writeString(gruntOutputStream_, list_.get(i).message);
        }
        gruntOutputStream_.write(16);
        for(int i = 0; i < size_list; ++i)
        {
            BinaryCodec.writeLong(gruntOutputStream_, list_.get(i).time.getTime());
        }
        gruntOutputStream_.write(16);
        final ArrayList<UserInfo> list_sender = new ArrayList<UserInfo>(size_list);
        for(int i = 0; i < size_list; ++i)
        {
            list_sender.add(list_.get(i).sender);
        }
        UserInfo.writeUserInfoList(gruntOutputStream_, list_sender);
        gruntOutputStream_.write(16);
        for(int i = 0; i < size_list; ++i)
        {
            BinaryCodec.writeInt(gruntOutputStream_, list_.get(i).chatType.ordinal());
        }
        gruntOutputStream_.write(16);
        // The per-chat entry counts come first and are summed into size_extra to size the flat
        // lists. Every chat's keys and then values follow in list order, so the reader's offsets
        // line up. For example, maps of sizes 2, 0 and 1 write counts 2, 0, 1, then the three
        // keys, then the three values.
        int size_extra = 0;
        for(int i = 0; i < size_list; ++i)
        {
            final int length_extra = list_.get(i).extra.size();
            size_extra += length_extra;
            BinaryCodec.writeInt(gruntOutputStream_, length_extra);
        }
        final ArrayList<ChatExtraType> key_extra = new ArrayList<ChatExtraType>(size_extra);
        final ArrayList<String> value_extra = new ArrayList<String>(size_extra);
        for(int i = 0; i < size_list; ++i)
        {
            // mapToLists appends this chat's entries to both lists; key and value lists must keep
            // the same entry order for pairs to match on reading.
            BinaryCodec.mapToLists(list_.get(i).extra, key_extra, value_extra);
        }
        BinaryCodec.writeEnumList(gruntOutputStream_, key_extra);
        BinaryCodec.writeStringList(gruntOutputStream_, value_extra);
        gruntOutputStream_.write(16);
        final ArrayList<BasicGuildInfoMessage> list_guildInfo = new ArrayList<BasicGuildInfoMessage>(size_list);
        for(int i = 0; i < size_list; ++i)
        {
            list_guildInfo.add(list_.get(i).guildInfo);
        }
        BasicGuildInfoMessage.writeList(gruntOutputStream_, list_guildInfo);
        gruntOutputStream_.write(16);
        final ArrayList<LineupData> list_heroes = new ArrayList<LineupData>(size_list);
        for(int i = 0; i < size_list; ++i)
        {
            list_heroes.add(list_.get(i).heroes);
        }
        // Only the heroes column is bracketed by beginLengthPrefix and endLengthPrefix.
        gruntOutputStream_.beginLengthPrefix();
        LineupData.writeList(gruntOutputStream_, list_heroes);
        gruntOutputStream_.endLengthPrefix();
        gruntOutputStream_.write(16);
        for(int i = 0; i < size_list; ++i)
        {
            // expiration is written as epoch milliseconds for every chat, the last column.
            BinaryCodec.writeLong(gruntOutputStream_, list_.get(i).expiration.getTime());
        }
    }
    
    @Override
    public final void writeFields(LengthPrefixedOutputStream gruntOutputStream_) throws IOException
    {
        // Counterpart of the readFields overload taking a Message: the byte 16 before each field,
        // in the same order. extra goes out as a count, then all keys, then all values.
        gruntOutputStream_.write(16);
        BinaryCodec.writeLong(gruntOutputStream_, chatId);
        gruntOutputStream_.write(16);
        BinaryCodec.writeInt(gruntOutputStream_, room.ordinal());
        gruntOutputStream_.write(16);
        BinaryCodec.writeString(gruntOutputStream_, message);
        gruntOutputStream_.write(16);
        BinaryCodec.writeLong(gruntOutputStream_, time.getTime());
        gruntOutputStream_.write(16);
        // sender, guildInfo and heroes write themselves through writeNested, which their
        // readNested must mirror.
        sender.writeNested(gruntOutputStream_);
        gruntOutputStream_.write(16);
        BinaryCodec.writeInt(gruntOutputStream_, chatType.ordinal());
        gruntOutputStream_.write(16);
        final int size_extra = extra.size();
        BinaryCodec.writeInt(gruntOutputStream_, size_extra);
        final ArrayList<ChatExtraType> key_extra = new ArrayList<ChatExtraType>(size_extra);
        final ArrayList<String> value_extra = new ArrayList<String>(size_extra);
        BinaryCodec.mapToLists(extra, key_extra, value_extra);
        BinaryCodec.writeEnumList(gruntOutputStream_, key_extra);
        BinaryCodec.writeStringList(gruntOutputStream_, value_extra);
        gruntOutputStream_.write(16);
        guildInfo.writeNested(gruntOutputStream_);
        gruntOutputStream_.write(16);
        heroes.writeNested(gruntOutputStream_);
        gruntOutputStream_.write(16);
        BinaryCodec.writeLong(gruntOutputStream_, expiration.getTime());
    }
    
    @Override
    public final void writeTagged(LengthPrefixedOutputStream gruntOutputStream_) throws IOException
    {
        // Counterpart of the boolean readFields: an int 42 before every field, including the
        // first. extra is written as a count followed by key ordinal and string pairs in the map's
        // iteration order.
        BinaryCodec.writeInt(gruntOutputStream_, 42);
        BinaryCodec.writeLong(gruntOutputStream_, chatId);
        BinaryCodec.writeInt(gruntOutputStream_, 42);
        BinaryCodec.writeInt(gruntOutputStream_, room.ordinal());
        BinaryCodec.writeInt(gruntOutputStream_, 42);
        BinaryCodec.writeString(gruntOutputStream_, message);
        BinaryCodec.writeInt(gruntOutputStream_, 42);
        BinaryCodec.writeLong(gruntOutputStream_, time.getTime());
        BinaryCodec.writeInt(gruntOutputStream_, 42);
        sender.writeTagged(gruntOutputStream_);
        BinaryCodec.writeInt(gruntOutputStream_, 42);
        BinaryCodec.writeInt(gruntOutputStream_, chatType.ordinal());
        BinaryCodec.writeInt(gruntOutputStream_, 42);
        final int size_extra = extra.size();
        BinaryCodec.writeInt(gruntOutputStream_, size_extra);
        for(final Map.Entry<ChatExtraType, String> extra_entry : extra.entrySet())
        {
            BinaryCodec.writeInt(gruntOutputStream_, extra_entry.getKey().ordinal());
            BinaryCodec.writeString(gruntOutputStream_, extra_entry.getValue());
        }
        BinaryCodec.writeInt(gruntOutputStream_, 42);
        guildInfo.writeTagged(gruntOutputStream_);
        BinaryCodec.writeInt(gruntOutputStream_, 42);
        heroes.writeTagged(gruntOutputStream_);
        BinaryCodec.writeInt(gruntOutputStream_, 42);
        BinaryCodec.writeLong(gruntOutputStream_, expiration.getTime());
    }
    
    @Override
    public String toString()
    {
        // The labels chatID and type differ from the field names chatId and chatType.
        final String chatId_ = "chatID=" + chatId;
        final String room_ = ", room=" + room;
        final String message_ = ", message=" + message;
        final String time_ = ", time=" + time;
        final String sender_ = ", sender=" + sender;
        final String chatType_ = ", type=" + chatType;
        final String extra_ = ", extra=" + extra;
        final String guildInfo_ = ", guildInfo=" + guildInfo;
        final String heroes_ = ", heroes=" + heroes;
        final String expiration_ = ", expiration=" + expiration;
        return "Chat [" + chatId_ + room_ + message_ + time_ + sender_ + chatType_ + extra_ + guildInfo_ + heroes_ + expiration_ + "]";
    }
}
