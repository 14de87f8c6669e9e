/*
 * Reads and writes one action request, made of an id, a command, a hero type, an item kind, a
 * parameter-to-string map and a nested special-events message, in two binary layouts. The stream
 * constructor picks the layout from a leading version byte. The field layout goes through
 * readFields, where a status check precedes each field. The tagged layout goes through
 * readOptional, where a 42 marker precedes each field. writeFields and writeTagged emit fields in
 * the order those readers expect, and readList and writeList move many messages at once as one
 * column per field. Enum fields travel as ordinals, and an out-of-range ordinal falls back to
 * DEFAULT.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.net.client.Message;
import com.prirevik.net.client.ProtocolVersion;
import com.prirevik.net.client.io.BinaryCodec;
import com.prirevik.net.client.io.LengthPrefixedOutputStream;
import com.prirevik.net.client.io.MarkableInputStream;

import java.io.IOException;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

public final class ActionMessage extends Message {
    private static final long serialVersionUID = 1L;
    public int actionId = 0;
    public Command command = Command.DEFAULT;
    public UnitType heroType = UnitType.DEFAULT;
    public LootItemKind itemType = LootItemKind.DEFAULT;
    /**
     * Starts as an empty EnumMap, but reading the tagged layout replaces it with a new HashMap.
     */
    public Map<ClientEventParam, String> extra = new EnumMap<>(ClientEventParam.class);
    /**
     * Created eagerly so that readFields and readList can fill the existing instance in place.
     */
    public SpecialEventsUsedMessage specialEvents = new SpecialEventsUsedMessage();

    /**
     * Every field keeps its default; readList builds each new list slot this way before filling
     * the columns.
     */
    public ActionMessage() {
        super("Action1");
    }

    public ActionMessage(MarkableInputStream in) throws IOException {
        super("Action1", in);

        // An empty body yields a V1 message with every field at its default.
        if(in.available() == 0){
            this.setVersion(ProtocolVersion.V1);
            return;
        }

        // 42 selects the tagged format, 43 the field format
        int version = in.read();
        if (version == 42) {
            // After a 42 byte, each of the next three bytes must be zero; otherwise the
            // constructor returns without setting the version or reading any field.
            if(in.read() != 0) return;
            if(in.read() != 0) return;
            if(in.read() != 0) return;

            this.setVersion(ProtocolVersion.V1);
            readOptional(in, true);
            return;
        }
        // Any version byte other than 42 or 43 raises a RuntimeException, not an IOException.
        if (version != 43) {
            throw new RuntimeException("Incompatable grunt version '" + version + "'");
        }

        readFields(in, this);
    }

    @Override
    protected final boolean readFields(MarkableInputStream in, Message orig) throws IOException {
        if(in.available() != 0) {
            switch (orig.readFieldStatus(16, in)) {
                case PRESENT:
                    actionId = (int) BinaryCodec.readInt(in);
                    break;
                case INVALID: return false;
                default: break;
            }
        }

        if(in.available() != 0) {
            switch (orig.readFieldStatus(16, in)) {
                case PRESENT:
                    final int tmp = (int) BinaryCodec.readInt(in);
                    // An ordinal outside the enum's range, such as -1 or one equal to the number
                    // of constants, becomes DEFAULT instead of throwing; every enum field below
                    // uses the same guard.
                    command = (tmp >= 0 && tmp < Command.getValues().length) ? Command.getValues()[tmp] : Command.DEFAULT;
                    break;
                case INVALID: return false;
                default: break;
            }
        }

        if(in.available() != 0) {
            switch (orig.readFieldStatus(16, in)) {
                case PRESENT:
                    final int tmp1 = (int) BinaryCodec.readInt(in);
                    heroType = (tmp1 >= 0 && tmp1 < UnitType.getValues().length) ? UnitType.getValues()[tmp1] : UnitType.DEFAULT;
                    break;
                case INVALID: return false;
                default: break;
            }
        }

        if(in.available() != 0) {
            switch (orig.readFieldStatus(16, in)) {
                case PRESENT:
                    final int tmp2 = (int) BinaryCodec.readInt(in);
                    itemType = (tmp2 >= 0 && tmp2 < LootItemKind.cachedValues().length) ? LootItemKind.cachedValues()[tmp2] : LootItemKind.DEFAULT;
                    break;
                case INVALID: return false;
                default: break;
            }
        }

        if(in.available() != 0) {
            switch (orig.readFieldStatus(16, in)) {
                case PRESENT:
                    final int mapExtraSize = (int) BinaryCodec.readInt(in);
                    // A negative count, or one larger than the bytes still available, fails the
                    // read before any list is sized with it.
                    if (mapExtraSize < 0 || mapExtraSize > in.available()) {
                        return false;
                    }
                    final ArrayList<ClientEventParam> mapExtraKeys = new ArrayList<>(mapExtraSize);
                    // In this layout all mapExtraSize keys come first, then all mapExtraSize
                    // values, and putAllFromLists puts them into extra starting at index 0.
                    BinaryCodec.readEnumList(in, mapExtraSize, mapExtraKeys, ClientEventParam.getValues(), ClientEventParam.DEFAULT);
                    final ArrayList<String> mapExtraVals = new ArrayList<>(mapExtraSize);
                    BinaryCodec.readStringList(in, mapExtraSize, mapExtraVals);
                    BinaryCodec.putAllFromLists(extra, mapExtraKeys, mapExtraVals, 0, mapExtraSize);
                    break;
                case INVALID: return false;
                default: break;
            }
        }

        if(in.available() != 0) {
            switch (orig.readFieldStatus(16, in)) {
                case PRESENT:
                    // Fills the existing specialEvents object; a false result aborts the whole
                    // read.
                    if (!specialEvents.readNested(in, orig)) {
                        return false;
                    }
                    break;
                case INVALID: return false;
                default: break;
            }
        }

        return true;
    }

    /**
     * Reads a column for each field rather than one message after another. It first appends size
     * fresh messages to vec, and then each present column supplies one value per message in list
     * order. It returns false on an INVALID status or on inconsistent map sizes.
     */
    static boolean readList(final MarkableInputStream in, final Message orig, final ArrayList<ActionMessage> vec, final int size) throws IOException  {
        vec.ensureCapacity(size);
        for (int i = 0; i < size; i++) {
            vec.add(new ActionMessage());
        }
        // Counts any elements vec already held as well, so every column is read for those too, not
        // only for the new ones.
        int localSize = vec.size();
        if(in.available() != 0) {
            switch (orig.readFieldStatus(16, in)) {
                case PRESENT:
                    for (int i = 0; i < localSize; i++) {
                        vec.get(i).actionId = (int) BinaryCodec.readInt(in);
                    }
                    break;
                case INVALID: return false;
                default: break;
            }
        }

        if(in.available() != 0) {
            switch (orig.readFieldStatus(16, in)) {
                case PRESENT:
                    for (int i = 0; i < localSize; i++) {
                        final int tmp = (int) BinaryCodec.readInt(in);
                        vec.get(i).command = (tmp >= 0 && tmp < Command.getValues().length) ? Command.getValues()[tmp] : Command.DEFAULT;
                    }
                    break;
                case INVALID: return false;
                default: break;
            }
        }

        if(in.available() != 0) {
            switch (orig.readFieldStatus(16, in)) {
                case PRESENT:
                    for (int i = 0; i < localSize; i++) {
                        final int tmp = (int) BinaryCodec.readInt(in);
                        vec.get(i).heroType = (tmp >= 0 && tmp < UnitType.getValues().length) ? UnitType.getValues()[tmp] : UnitType.DEFAULT;
                    }
                    break;
                case INVALID: return false;
                default: break;
            }
        }

        if(in.available() != 0) {
            switch (orig.readFieldStatus(16, in)) {
                case PRESENT:
                    for (int i = 0; i < localSize; i++) {
                        final int tmp = (int) BinaryCodec.readInt(in);
                        vec.get(i).itemType = (tmp >= 0 && tmp < LootItemKind.cachedValues().length) ? LootItemKind.cachedValues()[tmp] : LootItemKind.DEFAULT;
                    }
                    break;
                case INVALID: return false;
                default: break;
            }
        }

        if(in.available() != 0) {
            switch (orig.readFieldStatus(16, in)) {
                case PRESENT:
                    final ArrayList<Integer> mapExtraSizeList = new ArrayList<>(localSize);
                    // The map column holds one size per message, then all keys of all messages,
                    // then all values, which is the order writeList produces.
                    final long mapExtraSizeTotal = (long) BinaryCodec.readIntListSum(in, localSize, mapExtraSizeList);
                    // The total is checked as a long against the bytes available before it is
                    // narrowed to int and used to size the key and value lists.
                    if (mapExtraSizeTotal < 0 || mapExtraSizeTotal > in.available()) {
                        return false;
                    }
                    final int mapExtraSizeSum = (int) mapExtraSizeTotal;
                    final ArrayList<ClientEventParam> mapExtraKeys = new ArrayList<>(mapExtraSizeSum);
                    BinaryCodec.readEnumList(in, mapExtraSizeSum, mapExtraKeys, ClientEventParam.getValues(), ClientEventParam.DEFAULT);
                    final ArrayList<String> mapExtraVals = new ArrayList<>(mapExtraSizeSum);
                    BinaryCodec.readStringList(in, mapExtraSizeSum, mapExtraVals);

                    // Hands each message its own slice of the flat lists. For example, sizes 2, 0
                    // and 3 give a total of 5: message 0 gets entries 0 to 1, message 1 gets none,
                    // message 2 gets entries 2 to 4, and readStart moves 0, 2, 2, 5.
                    int readStart = 0;
                    for (int i = 0; i < localSize; i++) {
                        final int classSize = mapExtraSizeList.get(i);
                        // A slice that is negative or would run past the total fails the read, so
                        // putAllFromLists never indexes beyond the lists.
                        if (classSize < 0 || classSize > mapExtraSizeSum - readStart) {
                            return false;
                        }
                        BinaryCodec.putAllFromLists(vec.get(i).extra, mapExtraKeys, mapExtraVals, readStart, classSize);
                        readStart += classSize;
                    }

                    break;
                case INVALID: return false;
                default: break;
            }
        }

        if(in.available() != 0) {
            switch (orig.readFieldStatus(16, in)) {
                case PRESENT:
                    // Passes the existing embedded objects so that readList fills them in place.
                    // A false return from it is passed on to the caller.
                    final ArrayList<SpecialEventsUsedMessage> vv = new ArrayList<>(localSize);
                    for (int i = 0; i < localSize; i++) {
                        vv.add(vec.get(i).specialEvents);
                    }
                    if (!SpecialEventsUsedMessage.readList(in, orig, vv)) {
                        return false;
                    }
                    break;
                case INVALID: return false;
                default: break;
            }
        }

        return true;
    }


    /**
     * With required set, actionId is read at once with no marker; otherwise a leading 42 marker
     * must be present first. Every later field needs its own 42 marker. Reaching the end of the
     * stream, or any other marker value, stops the read and leaves the remaining fields unchanged.
     */
    public final void readOptional(final MarkableInputStream in, final boolean required)
                                                                                       throws IOException {

        if ((!required) && ((in.available() == 0) || (BinaryCodec.readInt(in) != 42))) {
            return;
        }
        actionId = (int) BinaryCodec.readInt(in);
        if (in.available() == 0) {
            return;
        }

        // The marker int is consumed even when it does not match, so a mismatch ends parsing at
        // that point.
        if (BinaryCodec.readInt(in) != 42) {
            return;
        }
        int tmp = (int) BinaryCodec.readInt(in);
        command = (tmp >= 0 && tmp < Command.getValues().length) ? Command.getValues()[tmp] : Command.DEFAULT;
        if (in.available() == 0) {
            return;
        }

        if (BinaryCodec.readInt(in) != 42) {
            return;
        }
        tmp = (int) BinaryCodec.readInt(in);
        heroType = (tmp >= 0 && tmp < UnitType.getValues().length) ? UnitType.getValues()[tmp] : UnitType.DEFAULT;
        if (in.available() == 0) {
            return;
        }

        if (BinaryCodec.readInt(in) != 42) {
            return;
        }
        tmp = (int) BinaryCodec.readInt(in);
        itemType = (tmp >= 0 && tmp < LootItemKind.cachedValues().length) ? LootItemKind.cachedValues()[tmp] : LootItemKind.DEFAULT;
        if (in.available() == 0) {
            return;
        }

        if (BinaryCodec.readInt(in) != 42) {
            return;
        }
        final int mapExtraSize = (int) BinaryCodec.readInt(in);
        // In this layout a bad count throws an IOException, whereas readFields returns false.
        if (mapExtraSize < 0 || mapExtraSize > in.available()) {
            throw new IOException("Invalid map size " + mapExtraSize);
        }
        // Any previous entries are dropped. Each entry is read as a key ordinal followed directly
        // by its string, interleaved unlike the field layout.
        extra = new HashMap<>(mapExtraSize);
        for (int i = 0; i < mapExtraSize; i++) {

            tmp = (int) BinaryCodec.readInt(in);
            final ClientEventParam mapKey = (tmp >= 0 && tmp < ClientEventParam.getValues().length) ? ClientEventParam.getValues()[tmp] : ClientEventParam.DEFAULT;

            final String val = BinaryCodec.readString(in);

            extra.put(mapKey, val);
        }
        if (in.available() == 0) {
            return;
        }

        if (BinaryCodec.readInt(in) != 42) {
            return;
        }
        // A fresh SpecialEventsUsedMessage replaces the current one and reads the rest of the
        // stream in its own tagged form.
        specialEvents = new SpecialEventsUsedMessage();
        specialEvents.readFromStream(in, false);
    }


    /**
     * Writes the columnar layout that readList reads: a 16 byte before each column, then that
     * field for every message in list order.
     */
    static void writeList(final LengthPrefixedOutputStream out, final ArrayList<ActionMessage> vec) throws IOException  {
        final int size = vec.size();
        out.write(16);
        for (int i = 0; i < size; i++) {
            BinaryCodec.writeInt(out, vec.get(i).actionId);
        }
        out.write(16);
        for (int i = 0; i < size; i++) {
            BinaryCodec.writeInt(out, vec.get(i).command.ordinal());
        }
        out.write(16);
        for (int i = 0; i < size; i++) {
            BinaryCodec.writeInt(out, vec.get(i).heroType.ordinal());
        }
        out.write(16);
        for (int i = 0; i < size; i++) {
            BinaryCodec.writeInt(out, vec.get(i).itemType.ordinal());
        }
        out.write(16);
        // The running total only presizes the flat key and value lists.
        int mapExtraSizeSum = 0;
        for (int i = 0; i < size; i++) {
            final int classSize = vec.get(i).extra.size();
            mapExtraSizeSum += classSize;
            BinaryCodec.writeInt(out, classSize);
        }
        final ArrayList<ClientEventParam> writeEnumKeys = new ArrayList<ClientEventParam>(mapExtraSizeSum);
        final ArrayList<String> writeEnumVals = new ArrayList<String>(mapExtraSizeSum);
        // Each message's entries are appended in turn, so the flat lists line up with the size
        // column written just above.
        for (int i = 0; i < size; i++) {
            BinaryCodec.mapToLists(vec.get(i).extra, writeEnumKeys, writeEnumVals);
        }
        BinaryCodec.writeEnumList(out, writeEnumKeys);
        BinaryCodec.writeStringList(out, writeEnumVals);
        out.write(16);
        final ArrayList<SpecialEventsUsedMessage> vv = new ArrayList<>(size);
        for(int i =0; i < size; i++){
            vv.add(vec.get(i).specialEvents);
        }
        // The nested messages are gathered in the same order, so their columns follow the message
        // order.
        SpecialEventsUsedMessage.writeList(out, vv);
    }

    @Override
    public final void writeFields(final LengthPrefixedOutputStream out) throws IOException {
        out.write(16);
        BinaryCodec.writeInt(out, actionId);
        out.write(16);
        BinaryCodec.writeInt(out, command.ordinal());
        out.write(16);
        BinaryCodec.writeInt(out, heroType.ordinal());
        out.write(16);
        BinaryCodec.writeInt(out, itemType.ordinal());
        out.write(16);
        // Writes the entry count, then all keys, then all values, the order readFields expects.
        int mapExtraSize = extra.size();
        BinaryCodec.writeInt(out, mapExtraSize);
        final ArrayList<ClientEventParam> writeEnumKeys = new ArrayList<ClientEventParam>(mapExtraSize);
        final ArrayList<String> writeEnumVals = new ArrayList<String>(mapExtraSize);
        BinaryCodec.mapToLists(extra, writeEnumKeys, writeEnumVals);
        BinaryCodec.writeEnumList(out, writeEnumKeys);
        BinaryCodec.writeStringList(out, writeEnumVals);
        out.write(16);
        specialEvents.writeNested(out);
    }

    @Override
    public final void writeTagged(final LengthPrefixedOutputStream out) throws IOException {
        BinaryCodec.writeInt(out, 42);
        BinaryCodec.writeInt(out, actionId);
        BinaryCodec.writeInt(out, 42);
        BinaryCodec.writeInt(out, command.ordinal());
        BinaryCodec.writeInt(out, 42);
        BinaryCodec.writeInt(out, heroType.ordinal());
        BinaryCodec.writeInt(out, 42);
        BinaryCodec.writeInt(out, itemType.ordinal());
        BinaryCodec.writeInt(out, 42);
        BinaryCodec.writeInt(out, extra.size());
        for(Map.Entry<ClientEventParam, String> entry : extra.entrySet()){
            BinaryCodec.writeInt(out, entry.getKey().ordinal());
            BinaryCodec.writeString(out, entry.getValue());
        }
        BinaryCodec.writeInt(out, 42);
        specialEvents.writeTagged(out);
    }

    @Override
    public final String toString() {
        final String field0 = "iD=" + actionId;
        final String field1 = ", command=" + command;
        final String field2 = ", heroType=" + heroType;
        final String field3 = ", itemType=" + itemType;
        final String field4 = ", extra=" + extra;
        final String field5 = ", specialEvents=" + specialEvents;
        return "Action [" + field0 + field1 + field2 + field3 + field4 + field5 + "]";
    }
}
