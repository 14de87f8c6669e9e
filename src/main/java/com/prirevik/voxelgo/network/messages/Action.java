/*
 * Encodes and decodes one game action: an id, three enum fields sent as ordinals, a map of extra
 * strings keyed by ActionExtraType, and a nested SpecialEventsUsed. There are two wire layouts. In
 * one, each field follows the byte 16 that readFieldStatus checks; writeFields writes it and
 * readFields reads it. In the other, each field follows an int 42 marker; writeTagged writes it
 * and readLegacyFields reads it. The stream constructor picks the reader from a leading version
 * byte, while readActions and writeActions move a whole list of actions column by column, one
 * column per field, for ActionGroup.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.net.client.Message;
import com.prirevik.net.client.io.MarkableInputStream;
import com.prirevik.net.client.io.LengthPrefixedOutputStream;
import com.prirevik.net.client.ProtocolVersion;
import com.prirevik.net.client.io.BinaryCodec;

import java.io.IOException;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

public class Action extends Message
{
    private static final long serialVersionUID = 1L;

    public int actionId = 0;

    /**
     * Sent as the constant's ordinal and read back by index into CommandType.getCachedValues(), so
     * reordering CommandType constants changes what stored or sent data decodes to; an
     * out-of-range index decodes to DEFAULT.
     */
    public CommandType command = CommandType.DEFAULT;

    /**
     * Travels as an ordinal indexed into UnitType.getValues(), under the same ordering rule as
     * command.
     */
    public UnitType heroType = UnitType.DEFAULT;

    public ItemType itemType = ItemType.DEFAULT;

    /**
     * Starts as an EnumMap, but readLegacyFields replaces it with a HashMap; readFields and
     * readActions hand the current map to BinaryCodec.putAllFromLists instead of replacing it.
     */
    public Map<ActionExtraType, String> extras = new EnumMap<>(ActionExtraType.class);

    /**
     * readLegacyFields swaps in a fresh instance before reading, while readFields and readActions
     * read into the instance already held.
     */
    public SpecialEventsUsed specialEvents = new SpecialEventsUsed();

    /**
     * Used for building outgoing actions and by readActions and ActionGroup, which create blank
     * actions and then fill them from the stream.
     */
    public Action()
    {
        super("Action1");
    }

    /**
     * Reads the common header through the superclass, then the body; an empty remainder yields a
     * V1 action with every field at its default.
     */
    public Action(MarkableInputStream inStream) throws IOException
    {
        super("Action1", inStream);

        if (inStream.available() == 0)
        {
            setVersion(ProtocolVersion.V1);
            return;
        }

        int tmpVersion = inStream.read();

        // 42 followed by three zero bytes marks the legacy format, 43 the tagged format
        switch (tmpVersion)
        {
            case 42:
                // The || short-circuits, so reading stops at the first nonzero byte; e.g. bytes
                // 42, 0, 5 consume three bytes and return with all fields at defaults and no
                // version set.
                if (inStream.read() != 0 || inStream.read() != 0 || inStream.read() != 0)
                {
                    return;
                }

                setVersion(ProtocolVersion.V1);
                // true skips the leading marker check in readLegacyFields, because the four header
                // bytes were already consumed here.
                readLegacyFields(inStream, true);
                break;
            case 43:
                // The boolean result is not checked, so after an INVALID status the fields parsed
                // before it keep their values and the rest stay at defaults.
                readFields(inStream, this);
                break;
            default:
                // Any other first byte, e.g. 7, aborts construction with an unchecked
                // RuntimeException rather than an IOException.
                throw new RuntimeException("Incompatable grunt version '" + tmpVersion + "'");
        }
    }

    /**
     * Reads the six fields in the order writeFields writes them, each only while bytes remain, so
     * a stream that ends early leaves later fields unchanged. PRESENT reads the value, INVALID
     * stops with false, and any other status skips the field without consuming a value.
     */
    @Override
    protected final boolean readFields(MarkableInputStream inStream, Message parseMessage) throws IOException
    {
        if (inStream.available() != 0)
        {
            switch (parseMessage.readFieldStatus(16, inStream)) {
                case PRESENT:
                    this.actionId = BinaryCodec.readInt(inStream);
                    break;
                case INVALID:
                    return false;
            }
        }

        if (inStream.available() != 0)
        {
            switch (parseMessage.readFieldStatus(16, inStream)) {
                case PRESENT:
                    int tmpValue = BinaryCodec.readInt(inStream);

                    // An out-of-range ordinal falls back to DEFAULT instead of throwing; e.g. with
                    // five constants, both 5 and -1 decode to DEFAULT.
                    this.command = tmpValue < 0 || tmpValue >= CommandType.getCachedValues().length ? CommandType.DEFAULT : CommandType.getCachedValues()[tmpValue];

                    break;
                case INVALID:
                    return false;
            }
        }

        if (inStream.available() != 0)
        {
            switch (parseMessage.readFieldStatus(16, inStream)) {
                case PRESENT:
                    int tmpValue = BinaryCodec.readInt(inStream);

                    this.heroType = tmpValue < 0 || tmpValue >= UnitType.getValues().length ? UnitType.DEFAULT : UnitType.getValues()[tmpValue];

                    break;
                case INVALID:
                    return false;
            }
        }

        if (inStream.available() != 0)
        {
            switch (parseMessage.readFieldStatus(16, inStream)) {
                case PRESENT:
                    int tmpValue = BinaryCodec.readInt(inStream);

                    this.itemType = tmpValue < 0 || tmpValue >= ItemType.getCachedValues().length ? ItemType.DEFAULT : ItemType.getCachedValues()[tmpValue];

                    break;
                case INVALID:
                    return false;
            }
        }

        if (inStream.available() != 0)
        {
            switch (parseMessage.readFieldStatus(16, inStream)) {
                case PRESENT:
                    // The count is validated before it sizes the two lists; keys and values then
                    // come as two separate runs, all keys first, matching writeFields.
                    int tmpCount = checkCount(inStream, BinaryCodec.readInt(inStream));
                    ArrayList<ActionExtraType> tmpKeys = new ArrayList<>(tmpCount);

                    BinaryCodec.readEnumList(inStream, tmpCount, tmpKeys, ActionExtraType.getValues(), ActionExtraType.DEFAULT);

                    ArrayList<String> tmpValues = new ArrayList<>(tmpCount);

                    BinaryCodec.readStringList(inStream, tmpCount, tmpValues);
                    // Key i is paired with value i, for tmpCount pairs starting at index 0.
                    BinaryCodec.putAllFromLists(this.extras, tmpKeys, tmpValues, 0, tmpCount);

                    break;
                case INVALID:
                    return false;
            }
        }

        if (inStream.available() != 0)
        {
            switch (parseMessage.readFieldStatus(16, inStream)) {
                case PRESENT:
                    // The nested reader shares parseMessage and the stream position, and its false
                    // result ends parsing the same way INVALID does.
                    if (!this.specialEvents.readNested(inStream, parseMessage)) return false;

                    break;
                case INVALID:
                    return false;
            }
        }

        return true;
    }

    /**
     * Bounds a decoded count by the bytes still available, so a corrupt count cannot size a huge
     * list; e.g. a count of 1000 with 40 bytes left throws IOException, while 0 passes and is
     * returned unchanged.
     */
    private static int checkCount(MarkableInputStream inStream, int count) throws IOException
    {
        if (count < 0 || count > inStream.available())
        {
            throw new IOException("Invalid element count " + count);
        }

        return count;
    }

    /**
     * Reads totalSize actions stored as columns, first all ids, then all commands and so on, each
     * column behind its own status byte as writeActions writes them. Blank actions are appended
     * first so each column can be written straight into them, after any entries the list already
     * held. A false return leaves the appended actions in the list, with the columns read so far
     * filled and the rest at defaults.
     */
    static boolean readActions(MarkableInputStream inStream, Message parseMessage, ArrayList<Action> listToAddTo, int totalSize) throws IOException
    {
        // The result is discarded; the call matters only for its IOException when totalSize is
        // negative or exceeds the bytes left.
        checkCount(inStream, totalSize);
        listToAddTo.ensureCapacity(totalSize);
        int tmpStart = listToAddTo.size();

        for (int i = 0; i < totalSize; i++)
        {
            listToAddTo.add(new Action());
        }

        // Only the newly added entries, starting at tmpStart, are filled by the column reads.
        int listSize = totalSize;

        if (inStream.available() != 0)
        {
            switch (parseMessage.readFieldStatus(16, inStream)) {
                case PRESENT:
                    for (int i = 0; i < listSize; i++)
                    {
                        listToAddTo.get(tmpStart + i).actionId = BinaryCodec.readInt(inStream);
                    }

                    break;
                case INVALID:
                    return false;
            }
        }

        if (inStream.available() != 0)
        {
            switch (parseMessage.readFieldStatus(16, inStream)) {
                case PRESENT:
                    for (int i = 0; i < listSize; i++)
                    {
                        int tmpValue = BinaryCodec.readInt(inStream);

                        listToAddTo.get(tmpStart + i).command = tmpValue < 0 || tmpValue >= CommandType.getCachedValues().length ? CommandType.DEFAULT
                                : CommandType.getCachedValues()[tmpValue];
                    }

                    break;
                case INVALID:
                    return false;
            }
        }

        if (inStream.available() != 0)
        {
            switch (parseMessage.readFieldStatus(16, inStream)) {
                case PRESENT:
                    for (int i = 0; i < listSize; i++)
                    {
                        int tmpValue = BinaryCodec.readInt(inStream);

                        listToAddTo.get(tmpStart + i).heroType = tmpValue < 0 || tmpValue >= UnitType.getValues().length ? UnitType.DEFAULT
                                : UnitType.getValues()[tmpValue];
                    }

                    break;
                case INVALID:
                    return false;
            }
        }

        if (inStream.available() != 0)
        {
            switch (parseMessage.readFieldStatus(16, inStream)) {
                case PRESENT:
                    for (int i = 0; i < listSize; i++)
                    {
                        int tmpValue = BinaryCodec.readInt(inStream);

                        listToAddTo.get(tmpStart + i).itemType = tmpValue < 0 || tmpValue >= ItemType.getCachedValues().length ? ItemType.DEFAULT
                                : ItemType.getCachedValues()[tmpValue];
                    }

                    break;
                case INVALID:
                    return false;
            }
        }

        if (inStream.available() != 0)
        {
            switch (parseMessage.readFieldStatus(16, inStream)) {
                case PRESENT:
                    ArrayList<Integer> tmpCounts = new ArrayList<>(listSize);
                    // readIntListSum puts one extras count per action into tmpCounts and returns
                    // their sum, which is then validated as the length of the shared key and value
                    // runs.
                    int tmpTotal = checkCount(inStream, BinaryCodec.readIntListSum(inStream, listSize, tmpCounts));
                    ArrayList<ActionExtraType> tmpKeys = new ArrayList<>(tmpTotal);

                    BinaryCodec.readEnumList(inStream, tmpTotal, tmpKeys, ActionExtraType.getValues(), ActionExtraType.DEFAULT);

                    ArrayList<String> tmpValues = new ArrayList<>(tmpTotal);

                    BinaryCodec.readStringList(inStream, tmpTotal, tmpValues);

                    // tmpNextIndex walks the shared runs; e.g. counts 2, 0, 1 give the first
                    // action entries 0 and 1, the second none, and the third entry 2.
                    int tmpNextIndex = 0;

                    for (int i = 0; i < listSize; i++)
                    {
                        int tmpCount = tmpCounts.get(i).intValue();

                        BinaryCodec.putAllFromLists(listToAddTo.get(tmpStart + i).extras, tmpKeys, tmpValues, tmpNextIndex, tmpCount);

                        tmpNextIndex += tmpCount;
                    }

                    break;
                case INVALID:
                    return false;
            }
        }

        if (inStream.available() != 0)
        {
            switch (parseMessage.readFieldStatus(16, inStream)) {
                case PRESENT:
                    // The nested objects already held by the new actions are gathered so
                    // readUsedList can fill them in place as one column.
                    ArrayList<SpecialEventsUsed> tmp = new ArrayList<>(listSize);

                    for (int i = 0; i < listSize; i++)
                    {
                        tmp.add(listToAddTo.get(tmpStart + i).specialEvents);
                    }

                    if (!SpecialEventsUsed.readUsedList(inStream, parseMessage, tmp)) return false;

                    break;
                case INVALID:
                    return false;
            }
        }

        return true;
    }

    /**
     * Parses the layout writeTagged produces, where an int equal to 42 must precede each field. If
     * the stream is empty or a marker differs, it returns at once and leaves that field and all
     * later ones unchanged; a mismatched marker int has still been consumed. With
     * importantFieldsParsed false, the marker before actionId is required as well, which is how
     * ActionGroup reads every action of a list.
     */
    public final void readLegacyFields(MarkableInputStream inStream, boolean importantFieldsParsed) throws IOException
    {
        if (!importantFieldsParsed)
        {
            if (inStream.available() == 0) return;

            if (BinaryCodec.readInt(inStream) != 42) return;
        }

        // After the opening marker, actionId is read without an availability check.
        this.actionId = BinaryCodec.readInt(inStream);

        if (inStream.available() == 0) return;

        if (BinaryCodec.readInt(inStream) != 42) return;

        int tmpValue = BinaryCodec.readInt(inStream);

        this.command = tmpValue < 0 || tmpValue >= CommandType.getCachedValues().length ? CommandType.DEFAULT : CommandType.getCachedValues()[tmpValue];

        if (inStream.available() == 0) return;

        if (BinaryCodec.readInt(inStream) != 42) return;

        tmpValue = BinaryCodec.readInt(inStream);
        this.heroType = tmpValue < 0 || tmpValue >= UnitType.getValues().length ? UnitType.DEFAULT : UnitType.getValues()[tmpValue];

        if (inStream.available() == 0) return;

        if (BinaryCodec.readInt(inStream) != 42) return;

        tmpValue = BinaryCodec.readInt(inStream);
        this.itemType = tmpValue < 0 || tmpValue >= ItemType.getCachedValues().length ? ItemType.DEFAULT : ItemType.getCachedValues()[tmpValue];

        if (inStream.available() == 0) return;

        if (BinaryCodec.readInt(inStream) != 42) return;

        // Entries here are interleaved key and value pairs, unlike the two separate runs used by
        // readFields.
        int tmpCount = checkCount(inStream, BinaryCodec.readInt(inStream));
        // The map is replaced rather than merged, and becomes a HashMap sized to the count.
        this.extras = new HashMap<>(tmpCount);

        for (int i = 0; i < tmpCount; i++)
        {
            int tmpKeyTemp = BinaryCodec.readInt(inStream);
            // Unknown key ordinals collapse to DEFAULT, so two unknown keys land on the same map
            // key and the later value wins.
            ActionExtraType tmpKey = tmpKeyTemp < 0 || tmpKeyTemp >= ActionExtraType.getValues().length ? ActionExtraType.DEFAULT
                    : ActionExtraType.getValues()[tmpKeyTemp];

            String tmpValueF = BinaryCodec.readString(inStream);

            this.extras.put(tmpKey, tmpValueF);
        }

        if (inStream.available() == 0) return;

        if (BinaryCodec.readInt(inStream) != 42) return;

        // A fresh object is created, so nothing from the previous specialEvents survives the
        // legacy read.
        this.specialEvents = new SpecialEventsUsed();
        this.specialEvents.readLegacy(inStream, false);
    }

    /**
     * Writes the columns readActions expects, each after a 16 byte and in the same field order,
     * with enums as ordinals. The action count is not written here; ActionGroup.writeFields writes
     * it before calling.
     */
    static void writeActions(LengthPrefixedOutputStream outStream, ArrayList<Action> actionsToWrite) throws IOException
    {
        int total = actionsToWrite.size();

        outStream.write(16);

        for (int i = 0; i < total; i++)
        {
            BinaryCodec.writeInt(outStream, actionsToWrite.get(i).actionId);
        }

        outStream.write(16);

        for (int i = 0; i < total; i++)
        {
            BinaryCodec.writeInt(outStream, actionsToWrite.get(i).command.ordinal());
        }

        outStream.write(16);

        for (int i = 0; i < total; i++)
        {
            BinaryCodec.writeInt(outStream, actionsToWrite.get(i).heroType.ordinal());
        }

        outStream.write(16);

        for (int i = 0; i < total; i++)
        {
            BinaryCodec.writeInt(outStream, actionsToWrite.get(i).itemType.ordinal());
        }

        outStream.write(16);
        // Sizes go first, one per action, then every action's keys as one run and every action's
        // values as another; e.g. maps of sizes 2 and 1 give counts 2, 1, then three keys, then
        // three values.
        int tmpTotalExtras = 0;

        for (int i = 0; i < total; i++)
        {
            int tmpSize = actionsToWrite.get(i).extras.size();

            tmpTotalExtras += tmpSize;
            BinaryCodec.writeInt(outStream, tmpSize);
        }

        ArrayList<ActionExtraType> extraKeys = new ArrayList<>(tmpTotalExtras);
        ArrayList<String> extraValues = new ArrayList<>(tmpTotalExtras);

        for (int i = 0; i < total; i++)
        {
            BinaryCodec.mapToLists(actionsToWrite.get(i).extras, extraKeys, extraValues);
        }

        BinaryCodec.writeEnumList(outStream, extraKeys);
        BinaryCodec.writeStringList(outStream, extraValues);

        outStream.write(16);
        ArrayList<SpecialEventsUsed> tmp = new ArrayList<>(total);

        for (int i = 0; i < total; i++)
        {
            tmp.add(actionsToWrite.get(i).specialEvents);
        }

        // The nested objects also go out as a single column, which SpecialEventsUsed.readUsedList
        // reads back.
        SpecialEventsUsed.writeUsedList(outStream, tmp);
    }

    /**
     * Writes one action in the layout readFields reads: a 16 byte before each field, enums as
     * ordinals, extras as a count followed by all keys and then all values, and finally the nested
     * events through writeNested.
     */
    @Override
    public final void writeFields(LengthPrefixedOutputStream out) throws IOException
    {
        out.write(16);
        BinaryCodec.writeInt(out, this.actionId);
        out.write(16);
        BinaryCodec.writeInt(out, this.command.ordinal());
        out.write(16);
        BinaryCodec.writeInt(out, this.heroType.ordinal());
        out.write(16);
        BinaryCodec.writeInt(out, this.itemType.ordinal());
        out.write(16);
        int tmpSize = this.extras.size();

        BinaryCodec.writeInt(out, tmpSize);

        ArrayList<ActionExtraType> extraKeys = new ArrayList<>(tmpSize);
        ArrayList<String> extraValues = new ArrayList<>(tmpSize);

        BinaryCodec.mapToLists(this.extras, extraKeys, extraValues);
        BinaryCodec.writeEnumList(out, extraKeys);
        BinaryCodec.writeStringList(out, extraValues);
        out.write(16);
        this.specialEvents.writeNested(out);
    }

    /**
     * Writes the layout readLegacyFields reads, with an int 42 before every field including the
     * first, so a direct read must pass false. Extras go out as a count, then key ordinal and
     * string pairs in the map's iteration order.
     */
    @Override
    public final void writeTagged(LengthPrefixedOutputStream out) throws IOException
    {
        BinaryCodec.writeInt(out, 42);
        BinaryCodec.writeInt(out, this.actionId);
        BinaryCodec.writeInt(out, 42);
        BinaryCodec.writeInt(out, this.command.ordinal());
        BinaryCodec.writeInt(out, 42);
        BinaryCodec.writeInt(out, this.heroType.ordinal());
        BinaryCodec.writeInt(out, 42);
        BinaryCodec.writeInt(out, this.itemType.ordinal());
        BinaryCodec.writeInt(out, 42);
        BinaryCodec.writeInt(out, this.extras.size());

        for (Map.Entry<ActionExtraType, String> e : this.extras.entrySet())
        {
            BinaryCodec.writeInt(out, e.getKey().ordinal());
            BinaryCodec.writeString(out, e.getValue());
        }

        BinaryCodec.writeInt(out, 42);
        this.specialEvents.writeTagged(out);
    }

    @Override
    public String toString()
    {
        return "Action [" + "iD=" + this.actionId + ", command=" + this.command + ", heroType=" + this.heroType + ", itemType=" + this.itemType + ", extra=" + this.extras + ", specialEvents=" + this.specialEvents + "]";
    }
}
