/*
 * Holds nine counters and a list of RewardDrop items for one dungeon floor. It converts them
 * between a tagged layout, a single-record field layout, and a column layout for lists of floors.
 * As in DungeonHistory, the stream constructor chooses readLegacy or readFields from the leading
 * version byte. readFields and writeFields handle one record, with a 16 tag before each field.
 * readList with readListFields, and writeList, handle many records at once: every floor's value
 * for one field is written before the next field starts. Reward items are passed to RewardDrop,
 * which in the list form processes all floors' items as one flattened list.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.net.client.FieldStatus;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class FloorLog extends com.prirevik.net.client.Message {
    private static final long serialVersionUID = 1L;

    /**
     * Every counter starts at 0, and a counter keeps that value whenever the stream ends or a
     * marker fails before it is reached.
     */
    public int floorNumber = 0;
    public int percentCompletion = 0;
    public int enemiesDefeated = 0;
    public int bossesDefeated = 0;
    public int objectsFound = 0;
    /**
     * The field readers fill this list in place, and readListFields appends to it, so entries held
     * before such a read remain. readLegacy replaces it with a new list.
     */
    public List<RewardDrop> collectedItems = new ArrayList<RewardDrop>(0);
    public int trapsFound = 0;
    public int chestsFound = 0;
    public int totalChests = 0;


    public FloorLog() {
        super("DungeonFloorLogData1");
    }

    /**
     * An empty stream gives a V1 record with all counters at zero and no items. An unrecognised
     * first byte throws RuntimeException.
     */
    public FloorLog(com.prirevik.net.client.io.MarkableInputStream stream) throws java.io.IOException {
        super("DungeonFloorLogData1", stream);
        if (stream.available() == 0) {
            setVersion(com.prirevik.net.client.ProtocolVersion.V1);
            return;
        }
        int version = stream.read();

        // 42 followed by three zero bytes marks the legacy tagged format, 43 the field format
        if (version == 42) {
            // A nonzero byte here returns with no version set and every field at its default.
            if (stream.read() != 0) return;
            if (stream.read() != 0) return;
            if (stream.read() != 0) return;
            setVersion(com.prirevik.net.client.ProtocolVersion.V1);
            // partial is true because the constructor has already consumed the leading marker, so
            // readLegacy starts directly at the floorNumber value.
            readLegacy(stream, true);
            return;
        }

        if (version != 43) throw new RuntimeException("Incompatable grunt version '" + version + "'");

        readFrom(stream);
    }

    private boolean readFrom(com.prirevik.net.client.io.MarkableInputStream stream) throws java.io.IOException {
        return readFields(stream, this);
    }
    @Override
    protected final boolean readFields(com.prirevik.net.client.io.MarkableInputStream stream, com.prirevik.net.client.Message message) throws java.io.IOException {
        FieldStatus tag; int recordLength;

        // If the stream is already exhausted, the read succeeds with all nine fields untouched.
        if (stream.available() == 0) return true;
        tag = message.readFieldStatus(16, stream);
        // readFieldStatus returns a 1-based status, so tag 1 is index 0 of the map.
        switch (tag) {
        case PRESENT:
            floorNumber = com.prirevik.net.client.io.BinaryCodec.readInt(stream);
            break;
        case INVALID:
            return false;
        }
        if (stream.available() == 0) return true;
        tag = message.readFieldStatus(16, stream);
        switch (tag) {
        case PRESENT:
            percentCompletion = com.prirevik.net.client.io.BinaryCodec.readInt(stream);
            break;
        case INVALID:
            return false;
        }
        if (stream.available() == 0) return true;
        tag = message.readFieldStatus(16, stream);
        switch (tag) {
        case PRESENT:
            enemiesDefeated = com.prirevik.net.client.io.BinaryCodec.readInt(stream);
            break;
        case INVALID:
            return false;
        }
        if (stream.available() == 0) return true;
        tag = message.readFieldStatus(16, stream);
        switch (tag) {
        case PRESENT:
            bossesDefeated = com.prirevik.net.client.io.BinaryCodec.readInt(stream);
            break;
        case INVALID:
            return false;
        }
        if (stream.available() == 0) return true;
        tag = message.readFieldStatus(16, stream);
        switch (tag) {
        case PRESENT:
            objectsFound = com.prirevik.net.client.io.BinaryCodec.readInt(stream);
            break;
        case INVALID:
            return false;
        }
        if (stream.available() == 0) return true;
        tag = message.readFieldStatus(16, stream);
        switch (tag) {
        case PRESENT:
            stream.setMark();
            // The int after the mark is passed to RewardDrop.mergeNewItems as the record length,
            // together with the existing collectedItems list.
            recordLength = com.prirevik.net.client.io.BinaryCodec.readInt(stream);
            // A false result from RewardDrop stops the read before trapsFound and the fields after
            // it.
            if (!com.prirevik.voxelgo.network.messages.RewardDrop.mergeNewItems(stream, message, (ArrayList)collectedItems, recordLength)) return false;
            stream.resetToMark();
            break;
        case INVALID:
            return false;
        }
        if (stream.available() == 0) return true;
        tag = message.readFieldStatus(16, stream);
        switch (tag) {
        case PRESENT:
            trapsFound = com.prirevik.net.client.io.BinaryCodec.readInt(stream);
            break;
        case INVALID:
            return false;
        }
        if (stream.available() == 0) return true;
        tag = message.readFieldStatus(16, stream);
        switch (tag) {
        case PRESENT:
            chestsFound = com.prirevik.net.client.io.BinaryCodec.readInt(stream);
            break;
        case INVALID:
            return false;
        }
        if (stream.available() == 0) return true;
        tag = message.readFieldStatus(16, stream);
        switch (tag) {
        case PRESENT:
            totalChests = com.prirevik.net.client.io.BinaryCodec.readInt(stream);
            break;
        case INVALID:
            return false;
        }
        return true;
    }

    /**
     * Appends recordCount new FloorLog objects and fills them column by column. A count below
     * zero, or above the remaining bytes (for example 300 with 40 bytes left), returns false
     * before anything is added.
     */
    static boolean readList(com.prirevik.net.client.io.MarkableInputStream stream, com.prirevik.net.client.Message message, ArrayList<FloorLog> messages, int recordCount) throws java.io.IOException {
        if (recordCount < 0 || recordCount > stream.available()) return false;
        messages.ensureCapacity(recordCount);
        for (int i = 0; i < recordCount; i++) {
            messages.add(new FloorLog());
        }

        // readListFields works on every entry in messages, so entries already in the list before
        // this call are read into along with the new ones.
        return readListFields(stream, message, messages);
    }

    /**
     * Reads the column layout: one status per field, followed by that field's value for every
     * record in list order. For two floors numbered 3 and 5, the first column is the status, then
     * int 3, then int 5. It returns true at end of stream between columns and false on INVALID or
     * a rejected item count.
     */
    private static boolean readListFields(com.prirevik.net.client.io.MarkableInputStream stream, com.prirevik.net.client.Message message, ArrayList<FloorLog> messages) throws java.io.IOException {
        FieldStatus tag; int recordLength;
        int iterationCount = messages.size();

        if (stream.available() == 0) return true;
        tag = message.readFieldStatus(16, stream);
        switch (tag) {
        case PRESENT:
            // With zero records, each column is a bare status with no values, and the loops do
            // nothing.
            for (int i = 0; i < iterationCount; i++) {
                messages.get(i).floorNumber = com.prirevik.net.client.io.BinaryCodec.readInt(stream);
            }
            break;
        case INVALID:
            return false;
        }
        if (stream.available() == 0) return true;
        tag = message.readFieldStatus(16, stream);
        switch (tag) {
        case PRESENT:
            for (int i = 0; i < iterationCount; i++) {
                messages.get(i).percentCompletion = com.prirevik.net.client.io.BinaryCodec.readInt(stream);
            }
            break;
        case INVALID:
            return false;
        }
        if (stream.available() == 0) return true;
        tag = message.readFieldStatus(16, stream);
        switch (tag) {
        case PRESENT:
            for (int i = 0; i < iterationCount; i++) {
                messages.get(i).enemiesDefeated = com.prirevik.net.client.io.BinaryCodec.readInt(stream);
            }
            break;
        case INVALID:
            return false;
        }
        if (stream.available() == 0) return true;
        tag = message.readFieldStatus(16, stream);
        switch (tag) {
        case PRESENT:
            for (int i = 0; i < iterationCount; i++) {
                messages.get(i).bossesDefeated = com.prirevik.net.client.io.BinaryCodec.readInt(stream);
            }
            break;
        case INVALID:
            return false;
        }
        if (stream.available() == 0) return true;
        tag = message.readFieldStatus(16, stream);
        switch (tag) {
        case PRESENT:
            for (int i = 0; i < iterationCount; i++) {
                messages.get(i).objectsFound = com.prirevik.net.client.io.BinaryCodec.readInt(stream);
            }
            break;
        case INVALID:
            return false;
        }
        if (stream.available() == 0) return true;
        tag = message.readFieldStatus(16, stream);
        switch (tag) {
        case PRESENT:
            stream.setMark();
            // Collects the new RewardDrop objects of all floors in order. One mergeItemFields call
            // then fills them all, while each floor's own list still refers to its share.
            ArrayList<com.prirevik.voxelgo.network.messages.RewardDrop> eventsAccum = new ArrayList<com.prirevik.voxelgo.network.messages.RewardDrop>();
            for (int i = 0; i < iterationCount; i++) {
                // One item count is read per floor. With counts 2 and 1, floor 0 gets the first
                // two RewardDrops and floor 1 gets the third, so eventsAccum holds three.
                recordLength = com.prirevik.net.client.io.BinaryCodec.readInt(stream);
                // The items created so far plus this count must not exceed the remaining bytes.
                // The long cast keeps that sum from overflowing int when the count is near the int
                // limit.
                if (recordLength < 0 || (long) eventsAccum.size() + recordLength > stream.available()) return false;
                // The cast relies on collectedItems holding an ArrayList, which is what the field
                // initializer and readLegacy assign.
                ArrayList<com.prirevik.voxelgo.network.messages.RewardDrop> currentLoop = (ArrayList)messages.get(i).collectedItems;

                currentLoop.ensureCapacity(recordLength);
                eventsAccum.ensureCapacity(eventsAccum.size() + recordLength);
                for (int j = 0; j < recordLength; j++) {
                    com.prirevik.voxelgo.network.messages.RewardDrop newEvent = new com.prirevik.voxelgo.network.messages.RewardDrop();
                    currentLoop.add(newEvent);
                    eventsAccum.add(newEvent);
                }
            }
            // A failure inside the item fields fails this list.
            if (!com.prirevik.voxelgo.network.messages.RewardDrop.mergeItemFields(stream, message, eventsAccum)) return false;
            stream.resetToMark();
            break;
        case INVALID:
            return false;
        }
        if (stream.available() == 0) return true;
        tag = message.readFieldStatus(16, stream);
        switch (tag) {
        case PRESENT:
            for (int i = 0; i < iterationCount; i++) {
                messages.get(i).trapsFound = com.prirevik.net.client.io.BinaryCodec.readInt(stream);
            }
            break;
        case INVALID:
            return false;
        }
        if (stream.available() == 0) return true;
        tag = message.readFieldStatus(16, stream);
        switch (tag) {
        case PRESENT:
            for (int i = 0; i < iterationCount; i++) {
                messages.get(i).chestsFound = com.prirevik.net.client.io.BinaryCodec.readInt(stream);
            }
            break;
        case INVALID:
            return false;
        }
        if (stream.available() == 0) return true;
        tag = message.readFieldStatus(16, stream);
        switch (tag) {
        case PRESENT:
            for (int i = 0; i < iterationCount; i++) {
                messages.get(i).totalChests = com.prirevik.net.client.io.BinaryCodec.readInt(stream);
            }
            break;
        case INVALID:
            return false;
        }
        return true;
    }

    /**
     * Reads the tagged layout, in which every field is preceded by int 42. With partial false, the
     * first marker is read and checked here; with partial true, the caller has already consumed
     * it. At end of stream, or at the first marker that is not 42, it returns and later fields
     * keep their current values. The marker int is consumed even when it does not match.
     */
    public final void readLegacy(com.prirevik.net.client.io.MarkableInputStream stream, boolean partial) throws java.io.IOException {
        if (!partial) {
            if (stream.available() == 0) return;
            if (com.prirevik.net.client.io.BinaryCodec.readInt(stream) != 42) return;
        }
        floorNumber = com.prirevik.net.client.io.BinaryCodec.readInt(stream);
        // For example, if an int 43 appears after floorNumber where the marker belongs, the read
        // ends with percentCompletion and every later field unchanged.
        if (stream.available() == 0 || com.prirevik.net.client.io.BinaryCodec.readInt(stream) != 42) return;
        percentCompletion = com.prirevik.net.client.io.BinaryCodec.readInt(stream);
        if (stream.available() == 0 || com.prirevik.net.client.io.BinaryCodec.readInt(stream) != 42) return;
        enemiesDefeated = com.prirevik.net.client.io.BinaryCodec.readInt(stream);
        if (stream.available() == 0 || com.prirevik.net.client.io.BinaryCodec.readInt(stream) != 42) return;
        bossesDefeated = com.prirevik.net.client.io.BinaryCodec.readInt(stream);
        if (stream.available() == 0 || com.prirevik.net.client.io.BinaryCodec.readInt(stream) != 42) return;
        objectsFound = com.prirevik.net.client.io.BinaryCodec.readInt(stream);
        if (stream.available() == 0 || com.prirevik.net.client.io.BinaryCodec.readInt(stream) != 42) return;
        int collectedItemsCount = com.prirevik.net.client.io.BinaryCodec.readInt(stream);
        // A negative count, or one above the remaining bytes, returns before collectedItems is
        // replaced, so the list and all later fields keep their values.
        if (collectedItemsCount < 0 || collectedItemsCount > stream.available()) return;
        // This replaces any items already held rather than appending to them.
        collectedItems = new ArrayList<com.prirevik.voxelgo.network.messages.RewardDrop>(collectedItemsCount);
        for (int i = 0; i < collectedItemsCount; i++) {
            com.prirevik.voxelgo.network.messages.RewardDrop tmpmessage = new com.prirevik.voxelgo.network.messages.RewardDrop();
            tmpmessage.parseTagged(stream, false);
            collectedItems.add(tmpmessage);
        }
        if (stream.available() == 0 || com.prirevik.net.client.io.BinaryCodec.readInt(stream) != 42) return;
        trapsFound = com.prirevik.net.client.io.BinaryCodec.readInt(stream);
        if (stream.available() == 0 || com.prirevik.net.client.io.BinaryCodec.readInt(stream) != 42) return;
        chestsFound = com.prirevik.net.client.io.BinaryCodec.readInt(stream);
        if (stream.available() == 0 || com.prirevik.net.client.io.BinaryCodec.readInt(stream) != 42) return;
        totalChests = com.prirevik.net.client.io.BinaryCodec.readInt(stream);
    }

    /**
     * Writes the column layout that readListFields reads, with the same field order.
     */
    static void writeList(com.prirevik.net.client.io.LengthPrefixedOutputStream stream, ArrayList<FloorLog> messages) throws java.io.IOException {
        int iterationCount = messages.size();

        // The tag is written once per column, not once per floor. A list of zero floors therefore
        // still writes nine tag bytes and an item block containing no counts.
        stream.write(16);
        for (int i = 0; i < iterationCount; i++) {
            com.prirevik.net.client.io.BinaryCodec.writeInt(stream, ((FloorLog)messages.get(i)).floorNumber);
        }
        stream.write(16);
        for (int i = 0; i < iterationCount; i++) {
            com.prirevik.net.client.io.BinaryCodec.writeInt(stream, ((FloorLog)messages.get(i)).percentCompletion);
        }
        stream.write(16);
        for (int i = 0; i < iterationCount; i++) {
            com.prirevik.net.client.io.BinaryCodec.writeInt(stream, ((FloorLog)messages.get(i)).enemiesDefeated);
        }
        stream.write(16);
        for (int i = 0; i < iterationCount; i++) {
            com.prirevik.net.client.io.BinaryCodec.writeInt(stream, ((FloorLog)messages.get(i)).bossesDefeated);
        }
        stream.write(16);
        for (int i = 0; i < iterationCount; i++) {
            com.prirevik.net.client.io.BinaryCodec.writeInt(stream, ((FloorLog)messages.get(i)).objectsFound);
        }
        stream.write(16);
        // Inside the length-prefixed block, every floor's item count comes first, followed by the
        // fields of all items flattened into one list. This is the order in which readListFields
        // rebuilds each floor's items.
        stream.beginLengthPrefix();
        ArrayList<com.prirevik.voxelgo.network.messages.RewardDrop> eventsAccum = new ArrayList<com.prirevik.voxelgo.network.messages.RewardDrop>();
        for (int i = 0; i < iterationCount; i++) {
            ArrayList<com.prirevik.voxelgo.network.messages.RewardDrop> currentLoop = com.prirevik.net.client.io.BinaryCodec.toArrayList(((FloorLog)messages.get(i)).collectedItems);
            com.prirevik.net.client.io.BinaryCodec.writeInt(stream, currentLoop.size());
            eventsAccum.addAll(currentLoop);
        }
        com.prirevik.voxelgo.network.messages.RewardDrop.writeItemFields(stream, eventsAccum);
        stream.endLengthPrefix();
        stream.write(16);
        for (int i = 0; i < iterationCount; i++) {
            com.prirevik.net.client.io.BinaryCodec.writeInt(stream, ((FloorLog)messages.get(i)).trapsFound);
        }
        stream.write(16);
        for (int i = 0; i < iterationCount; i++) {
            com.prirevik.net.client.io.BinaryCodec.writeInt(stream, ((FloorLog)messages.get(i)).chestsFound);
        }
        stream.write(16);
        for (int i = 0; i < iterationCount; i++) {
            com.prirevik.net.client.io.BinaryCodec.writeInt(stream, ((FloorLog)messages.get(i)).totalChests);
        }
    }

    /**
     * Writes the field layout readFields reads: a 16 tag, then each value. collectedItems is
     * written as a length-prefixed block holding its count and the item fields.
     */
    @Override
    public final void writeFields(com.prirevik.net.client.io.LengthPrefixedOutputStream stream) throws java.io.IOException {
        stream.write(16);
        com.prirevik.net.client.io.BinaryCodec.writeInt(stream, floorNumber);
        stream.write(16);
        com.prirevik.net.client.io.BinaryCodec.writeInt(stream, percentCompletion);
        stream.write(16);
        com.prirevik.net.client.io.BinaryCodec.writeInt(stream, enemiesDefeated);
        stream.write(16);
        com.prirevik.net.client.io.BinaryCodec.writeInt(stream, bossesDefeated);
        stream.write(16);
        com.prirevik.net.client.io.BinaryCodec.writeInt(stream, objectsFound);
        stream.write(16);
        stream.beginLengthPrefix();
        com.prirevik.net.client.io.BinaryCodec.writeInt(stream, collectedItems.size());
        com.prirevik.voxelgo.network.messages.RewardDrop.writeItemFields(stream, com.prirevik.net.client.io.BinaryCodec.toArrayList(collectedItems));
        stream.endLengthPrefix();
        stream.write(16);
        com.prirevik.net.client.io.BinaryCodec.writeInt(stream, trapsFound);
        stream.write(16);
        com.prirevik.net.client.io.BinaryCodec.writeInt(stream, chestsFound);
        stream.write(16);
        com.prirevik.net.client.io.BinaryCodec.writeInt(stream, totalChests);
    }

    /**
     * Writes int 42 before every field, which matches readLegacy with partial false; a floor with
     * floorNumber 7 starts with 42, 7. Items follow their count, each written by its own
     * writeTagged.
     */
    @Override
    public final void writeTagged(com.prirevik.net.client.io.LengthPrefixedOutputStream stream) throws java.io.IOException {
        com.prirevik.net.client.io.BinaryCodec.writeInt(stream, 42);
        com.prirevik.net.client.io.BinaryCodec.writeInt(stream, floorNumber);
        com.prirevik.net.client.io.BinaryCodec.writeInt(stream, 42);
        com.prirevik.net.client.io.BinaryCodec.writeInt(stream, percentCompletion);
        com.prirevik.net.client.io.BinaryCodec.writeInt(stream, 42);
        com.prirevik.net.client.io.BinaryCodec.writeInt(stream, enemiesDefeated);
        com.prirevik.net.client.io.BinaryCodec.writeInt(stream, 42);
        com.prirevik.net.client.io.BinaryCodec.writeInt(stream, bossesDefeated);
        com.prirevik.net.client.io.BinaryCodec.writeInt(stream, 42);
        com.prirevik.net.client.io.BinaryCodec.writeInt(stream, objectsFound);
        com.prirevik.net.client.io.BinaryCodec.writeInt(stream, 42);
        com.prirevik.net.client.io.BinaryCodec.writeInt(stream, collectedItems.size());
        for (Iterator<com.prirevik.voxelgo.network.messages.RewardDrop> i = collectedItems.iterator(); i.hasNext(); ((com.prirevik.voxelgo.network.messages.RewardDrop)i.next()).writeTagged(stream));
        com.prirevik.net.client.io.BinaryCodec.writeInt(stream, 42);
        com.prirevik.net.client.io.BinaryCodec.writeInt(stream, trapsFound);
        com.prirevik.net.client.io.BinaryCodec.writeInt(stream, 42);
        com.prirevik.net.client.io.BinaryCodec.writeInt(stream, chestsFound);
        com.prirevik.net.client.io.BinaryCodec.writeInt(stream, 42);
        com.prirevik.net.client.io.BinaryCodec.writeInt(stream, totalChests);
    }

    /**
     * Produces text such as DungeonFloorLogData [floorNumber=3, percentCompletion=50, ...,
     * totalChests=4], with items shown in the list's own string form.
     */
    @Override
    public final java.lang.String toString() {
        String temp1 = "floorNumber=" + floorNumber;
        String temp2 = ", percentCompletion=" + percentCompletion;
        String temp3 = ", enemiesDefeated=" + enemiesDefeated;
        String temp4 = ", bossesDefeated=" + bossesDefeated;
        String temp5 = ", objectsFound=" + objectsFound;
        String temp6 = ", collectedItems=" + collectedItems;
        String temp7 = ", trapsFound=" + trapsFound;
        String temp8 = ", chestsFound=" + chestsFound;
        String temp9 = ", totalChests=" + totalChests;
        return "DungeonFloorLogData [" + (temp1 + temp2 + temp3 + temp4 + temp5 + temp6 + temp7 + temp8 + temp9) + "]";
    }
}
