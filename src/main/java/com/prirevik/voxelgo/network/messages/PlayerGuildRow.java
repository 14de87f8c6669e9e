/*
 * Encodes and decodes one guild member as twenty-one fields, indexed 0 to 20, and readValue and
 * writeValue are the per-field codec. Field 0 is a nested PlayerRow, fields 1 and 3 are counted
 * int lists and field 20 is a counted list of HeroSummary, while the remaining fields are single
 * ints or one boolean. The stream constructor picks the '+' headered form or the '*' tagged form
 * from the first byte. readList, readListFields and writeList carry a whole list of members in
 * columns, one column per field across all members. The list fields are replaced with new lists
 * when read, rather than appended to as in HeroSummary.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.net.client.Message;
import com.prirevik.net.client.ProtocolVersion;
import com.prirevik.net.client.io.BinaryCodec;
import com.prirevik.net.client.io.LengthPrefixedOutputStream;
import com.prirevik.net.client.io.MarkableInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Network message for one member of a guild as the guild's member list shows it: the player's row
 * with its guild tags and roles, rank, score and activity figures, then its influence (this week,
 * last week, lifetime), daily check-in state and count, contest points and shop XP. Besides the
 * field-by-field '+' form and the '*' tagged form, ExtendedGuildInfo sends many of them together
 * in columns.
 */
public final class PlayerGuildRow extends Message
{
    private static final long serialVersionUID = 1L;

    /**
     * Each member owns its PlayerRow. The columnar reader fills these same objects in place
     * through a temporary list, while readBody swaps in a new one.
     */
    public PlayerRow player = new PlayerRow();
    /**
     * tags and roles are both replaced wholesale when read, by readValue and by the columnar
     * reader, so no earlier values survive a read.
     */
    public List<Integer> tags = new ArrayList<>(0);
    public int rank = 0;
    public List<Integer> roles = new ArrayList<>(0);
    public int score = 0;
    public int kills = 0;
    public int lastLogin = 0;
    public int joinDate = 0;
    public int avatar = 0;
    public int title = 0;
    public int flags = 0;
    public int notes = 0;
    public int status = 0;
    public int influenceThisWeek = 0;
    public int influenceLastWeek = 0;
    public int influenceLifetime = 0;
    public boolean checkedInToday = false;
    public int checkInCount = 0;
    public int contestPoints = 0;
    public int shopXp = 0;
    // The member's heroes that the member panel shows; field 20.
    public List<HeroSummary> heroes = new ArrayList<>(0);

    /**
     * Holds only the initial values above. readList creates its members this way and fills them
     * column by column.
     */
    public PlayerGuildRow()
    {
        super("PlayerGuildRow1");
    }

    public PlayerGuildRow(MarkableInputStream in) throws IOException
    {
        super("PlayerGuildRow1", in);
        // An empty stream is a valid all-default member at ProtocolVersion.V1.
        if (in.available() == 0)
        {
            setVersion(ProtocolVersion.V1);
            return;
        }
        int version = in.read();
        // A first byte of 42 must be followed by three zero bytes, and a nonzero one returns with
        // the defaults and no version set. After the three zero bytes, readBody runs with its
        // first tag treated as already read.
        if (version == 42)
        {
            if (in.read() != 0)
                return;
            if (in.read() != 0)
                return;
            if (in.read() != 0)
                return;
            setVersion(ProtocolVersion.V1);
            readBody(in, true);
            return;
        }
        if (version != '+')
            throw new RuntimeException("Incompatable grunt version '" + version + "'");
        // Any first byte other than 42 or '+' has already thrown. The boolean from readFields is
        // not checked, so a read that stops at an invalid header keeps what it read.
        readFields(in, this);
    }

    /**
     * Rejects negative counts and counts larger than the remaining bytes before any list is sized
     * from them.
     */
    private static int checkEntryCount(MarkableInputStream in, int count) throws IOException
    {
        // Example: a count of 500 with 40 bytes left throws IOException, and so does -1. A count
        // of 0 passes and yields an empty list.
        if (count < 0 || count > in.available())
            throw new IOException("Invalid entry count " + count);
        return count;
    }

    /** Reads a count and then that many ints into list. */
    private static void readCountedInts(MarkableInputStream in, List<Integer> list) throws IOException
    {
        // Example: a count of 3 followed by 7, 8 and 9 gives list the three values 7, 8 and 9.
        // readValue always passes a fresh empty list.
        final int count = checkEntryCount(in, BinaryCodec.readInt(in));
        BinaryCodec.readIntList(in, count, list);
    }

    /** Writes the count and then the ints, as readCountedInts reads them. */
    private static void writeCountedInts(LengthPrefixedOutputStream out, List<Integer> list) throws IOException
    {
        // The count written is the list size, so reading back gives a list of the same length.
        BinaryCodec.writeInt(out, list.size());
        BinaryCodec.writeIntList(out, list);
    }

    /**
     * Fields are read in a fixed order, each behind a header read with 16. A present field is
     * read, an absent one keeps its default, and an invalid header stops the read with false.
     * Running out of input between fields returns true.
     */
    @Override
    protected final boolean readFields(MarkableInputStream in, Message message) throws IOException
    {
        for (int index = 0; index < FIELD_COUNT; ++index)
        {
            if (in.available() == 0)
                return true;
            // message is the message whose read started this one. Nested readers pass it down, so
            // headers are parsed through it.
            switch (message.readFieldStatus(16, in)) {
                case PRESENT:
                    if (!readValue(index, in, message))
                        return false;
                    break;
                case ABSENT:
                    break;
                case INVALID:
                    return false;
                default:
                    break;
            }
        }
        return true;
    }

    /** Number of fields, in the order ExtendedGuildInfo writes the columns. */
    private static final int FIELD_COUNT = 21;

    /**
     * Returns false only from the nested reads in fields 0 and 20. Every scalar and int-list field
     * reports success.
     */
    private boolean readValue(int index, MarkableInputStream in, Message message) throws IOException
    {
        switch (index) {
            case 0:
                // Reads into the PlayerRow already held rather than a new one, whereas readBody
                // replaces it first.
                return player.readNested(in, message);
            case 1:
                tags = new ArrayList<>();
                readCountedInts(in, tags);
                return true;
            case 3:
                roles = new ArrayList<>();
                readCountedInts(in, roles);
                return true;
            // Case 3 sits before case 2 in the source, but a switch dispatches by value, so the
            // field order on the wire is still 0, 1, 2, 3.
            case 2:
                rank = BinaryCodec.readInt(in);
                return true;
            case 4:
                score = BinaryCodec.readInt(in);
                return true;
            case 5:
                kills = BinaryCodec.readInt(in);
                return true;
            case 6:
                lastLogin = BinaryCodec.readInt(in);
                return true;
            case 7:
                joinDate = BinaryCodec.readInt(in);
                return true;
            case 8:
                avatar = BinaryCodec.readInt(in);
                return true;
            case 9:
                title = BinaryCodec.readInt(in);
                return true;
            case 10:
                flags = BinaryCodec.readInt(in);
                return true;
            case 11:
                notes = BinaryCodec.readInt(in);
                return true;
            case 12:
                status = BinaryCodec.readInt(in);
                return true;
            case 13:
                influenceThisWeek = BinaryCodec.readInt(in);
                return true;
            case 14:
                influenceLastWeek = BinaryCodec.readInt(in);
                return true;
            case 15:
                influenceLifetime = BinaryCodec.readInt(in);
                return true;
            case 16:
                checkedInToday = BinaryCodec.readBoolean(in);
                return true;
            case 17:
                checkInCount = BinaryCodec.readInt(in);
                return true;
            case 18:
                contestPoints = BinaryCodec.readInt(in);
                return true;
            case 19:
                shopXp = BinaryCodec.readInt(in);
                return true;
            case 20:
            {
                final int count = checkEntryCount(in, BinaryCodec.readInt(in));
                // heroes is replaced before the loop. If a hero read fails, the method returns
                // false and the new list holds only the heroes read before it.
                heroes = new ArrayList<>(count);
                for (int i = 0; i < count; ++i)
                {
                    final HeroSummary hero = new HeroSummary();
                    if (!hero.readNested(in, message))
                        return false;
                    heroes.add(hero);
                }
                return true;
            }
            default:
                return true;
        }
    }

    /**
     * Writes one field in the layout readValue reads. writeList calls it once per member for each
     * column after field 0, except tags and roles.
     */
    void writeValue(int index, LengthPrefixedOutputStream out) throws IOException
    {
        switch (index) {
            case 0:
                player.writeNested(out);
                break;
            case 1:
                writeCountedInts(out, tags);
                break;
            case 3:
                writeCountedInts(out, roles);
                break;
            case 2:
                BinaryCodec.writeInt(out, rank);
                break;
            case 4:
                BinaryCodec.writeInt(out, score);
                break;
            case 5:
                BinaryCodec.writeInt(out, kills);
                break;
            case 6:
                BinaryCodec.writeInt(out, lastLogin);
                break;
            case 7:
                BinaryCodec.writeInt(out, joinDate);
                break;
            case 8:
                BinaryCodec.writeInt(out, avatar);
                break;
            case 9:
                BinaryCodec.writeInt(out, title);
                break;
            case 10:
                BinaryCodec.writeInt(out, flags);
                break;
            case 11:
                BinaryCodec.writeInt(out, notes);
                break;
            case 12:
                BinaryCodec.writeInt(out, status);
                break;
            case 13:
                BinaryCodec.writeInt(out, influenceThisWeek);
                break;
            case 14:
                BinaryCodec.writeInt(out, influenceLastWeek);
                break;
            case 15:
                BinaryCodec.writeInt(out, influenceLifetime);
                break;
            case 16:
                BinaryCodec.writeBoolean(out, checkedInToday);
                break;
            case 17:
                BinaryCodec.writeInt(out, checkInCount);
                break;
            case 18:
                BinaryCodec.writeInt(out, contestPoints);
                break;
            case 19:
                BinaryCodec.writeInt(out, shopXp);
                break;
            case 20:
                BinaryCodec.writeInt(out, heroes.size());
                for (HeroSummary hero : heroes)
                    hero.writeNested(out);
                break;
            default:
                break;
        }
    }

    @Override
    public final void writeFields(LengthPrefixedOutputStream out) throws IOException
    {
        for (int index = 0; index < FIELD_COUNT; ++index)
        {
            // Every field gets the same 16 header, so this writer never omits a field.
            out.write(16);
            writeValue(index, out);
        }
    }

    /** Creates length empty members, appends them to messageList and fills them column by column. */
    static boolean readList(MarkableInputStream in, Message message, ArrayList<PlayerGuildRow> messageList, int length) throws IOException
    {
        // Validates length before any member is created, so a bad length throws IOException and
        // leaves messageList unchanged.
        checkEntryCount(in, length);
        final ArrayList<PlayerGuildRow> added = new ArrayList<>(length);
        for (int i = 0; i < length; ++i)
            added.add(new PlayerGuildRow());
        // The members join messageList before any column is read. If readListFields returns false,
        // the caller keeps partly filled members.
        messageList.addAll(added);
        return readListFields(in, message, added);
    }

    /**
     * Columnar form, as ExtendedGuildInfo writes it: every field is stored for all members in turn
     * behind one 16 header. The player rows sit in their own nested section; tags and roles are a
     * nested section holding one count per member and then all values together.
     */
    static boolean readListFields(MarkableInputStream in, Message message, ArrayList<PlayerGuildRow> messageList) throws IOException
    {
        // size is the member count for every column, and each column is read for exactly that many
        // members.
        final int size = messageList.size();
        for (int index = 0; index < FIELD_COUNT; ++index)
        {
            if (in.available() == 0)
                return true;
            switch (message.readFieldStatus(16, in)) {
                case PRESENT:
                    // Field 0 is handed to PlayerRow's row-list codec together with the members'
                    // own PlayerRow objects, so those objects are filled in place.
                    if (index == 0)
                    {
                        final ArrayList<PlayerRow> players = new ArrayList<>(size);
                        for (int i = 0; i < size; ++i)
                            players.add(messageList.get(i).player);
                        if (!PlayerRow.readRowList(in, message, players))
                            return false;
                    }
                    else if (index == 1 || index == 3)
                    {
                        in.setMark();
                        final ArrayList<Integer> counts = new ArrayList<>(size);
                        // readIntListSum reads one count per member into counts and returns their
                        // total, which must then fit in the remaining bytes before the values are
                        // read.
                        final int total = checkEntryCount(in, BinaryCodec.readIntListSum(in, size, counts));
                        final ArrayList<Integer> values = new ArrayList<>(total);
                        BinaryCodec.readIntList(in, total, values);
                        int start = 0;
                        for (int i = 0; i < size; ++i)
                        {
                            // Example: counts 2, 0 and 3 with values 5, 6, 7, 8 and 9 give member
                            // 0 the list 5, 6, member 1 an empty list and member 2 the list 7, 8,
                            // 9.
                            final int count = counts.get(i);
                            // The slice is copied into its own ArrayList, so no member's list is a
                            // view into values or shares storage with another member.
                            final List<Integer> slice = new ArrayList<>(values.subList(start, start + count));
                            if (index == 1)
                                messageList.get(i).tags = slice;
                            else
                                messageList.get(i).roles = slice;
                            start += count;
                        }
                        in.resetToMark();
                    }
                    else
                    {
                        // The remaining columns hold one value per member in member order. A
                        // failed hero read in column 20 stops the whole list read.
                        for (int i = 0; i < size; ++i)
                            if (!messageList.get(i).readValue(index, in, message))
                                return false;
                    }
                    break;
                case ABSENT:
                    break;
                case INVALID:
                    return false;
                default:
                    break;
            }
        }
        return true;
    }

    /** Writes the columnar form that readListFields reads. */
    static void writeList(LengthPrefixedOutputStream out, ArrayList<PlayerGuildRow> messageList) throws IOException
    {
        final int size = messageList.size();
        for (int index = 0; index < FIELD_COUNT; ++index)
        {
            // A header is written for every column, so a reader gets all twenty-one columns even
            // for an empty member list.
            out.write(16);
            if (index == 0)
            {
                final ArrayList<PlayerRow> players = new ArrayList<>(size);
                for (int i = 0; i < size; ++i)
                    players.add(messageList.get(i).player);
                PlayerRow.writeRowList(out, players);
            }
            else if (index == 1 || index == 3)
            {
                // Tags and roles each go into one length-prefixed section that holds all
                // per-member counts first and then every value in member order. readListFields
                // slices the values apart by those counts.
                out.beginLengthPrefix();
                final ArrayList<Integer> values = new ArrayList<>();
                for (int i = 0; i < size; ++i)
                {
                    final List<Integer> list = index == 1 ? messageList.get(i).tags : messageList.get(i).roles;
                    BinaryCodec.writeInt(out, list.size());
                    values.addAll(list);
                }
                BinaryCodec.writeIntList(out, values);
                out.endLengthPrefix();
            }
            else
            {
                // Each member's value follows the previous one with no separator, so the reader
                // must know the member count in advance.
                for (int i = 0; i < size; ++i)
                    messageList.get(i).writeValue(index, out);
            }
        }
    }

    /**
     * Reads the '*' format, in which each field is preceded by the tag 42. With skipTypeHeader
     * false the first 42 is read here; a missing one leaves the defaults.
     */
    public final void readBody(MarkableInputStream in, boolean skipTypeHeader) throws IOException
    {
        if (!skipTypeHeader && (in.available() == 0 || BinaryCodec.readInt(in) != 42))
            return;
        // Replaced before reading so that no earlier row leaks into this member.
        player = new PlayerRow();
        player.readFrom(in, false);
        for (int index = 1; index < FIELD_COUNT; ++index)
        {
            // From field 1 on, each field must be preceded by 42. The end of input or a different
            // tag stops the read, and the fields read so far are kept.
            if (in.available() == 0)
                return;
            if (BinaryCodec.readInt(in) != 42)
                return;
            // The result of readValue is not used here. After any field, the loop goes on to the
            // tag check for the next field.
            readValue(index, in, this);
        }
    }

    @Override
    public final void writeTagged(LengthPrefixedOutputStream out) throws IOException
    {
        // Every field, including the first, is preceded by 42, which matches readBody when it is
        // called with skipTypeHeader false.
        BinaryCodec.writeInt(out, 42);
        // For field 0 the PlayerRow writes its own tagged form rather than the nested form that
        // writeValue uses.
        player.writeTagged(out);
        for (int index = 1; index < FIELD_COUNT; ++index)
        {
            BinaryCodec.writeInt(out, 42);
            writeValue(index, out);
        }
    }

    @Override
    public final String toString()
    {
        return "PlayerGuildRow [player=" + player + ", tags=" + tags + ", rank=" + rank + ", roles=" + roles
                + ", score=" + score + ", kills=" + kills + ", lastLogin=" + lastLogin + ", joinDate=" + joinDate + ", avatar=" + avatar + ", title=" + title + ", flags=" + flags + ", notes=" + notes + ", status=" + status + ", influenceThisWeek=" + influenceThisWeek + ", influenceLastWeek=" + influenceLastWeek + ", influenceLifetime=" + influenceLifetime + ", checkedInToday=" + checkedInToday + ", checkInCount=" + checkInCount + ", contestPoints=" + contestPoints + ", shopXp=" + shopXp + ", heroes=" + heroes + "]";
    }

}
