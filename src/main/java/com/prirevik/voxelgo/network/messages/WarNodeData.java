/*
 * Holds one war node's levels, bonuses, lineups, power, defeat and mark flags and last victory
 * time, and converts it to and from a binary stream in three layouts. The stream constructor reads
 * a leading byte to choose between the marker-tagged layout, which readFrom reads and writeTagged
 * writes, and the field-status layout, which readFields reads and writeFields writes. readList,
 * readNewList and readListFields read many nodes at once in a column layout written by writeList,
 * where each field's values for every node are stored together and nested lineups are flattened
 * into one shared list. Every layout keeps one fixed field order from level to extraBonus, so
 * reads and writes must change together. A stream that ends between fields leaves the later fields
 * at their defaults.
 */
package com.prirevik.voxelgo.network.messages;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Grunt message holding war node data.
 */
public final class WarNodeData extends com.prirevik.net.client.Message
{
    private static final long serialVersionUID = 1L;

    /**
     * The node's level.
     */
    private int level = 0;

    /**
     * The level of the node's bonus.
     */
    private int bonusLevel = 0;

    /**
     * Bonus of this node.
     */
    private WarBuffType bonus = WarBuffType.NONE;

    /**
     * Lineups on this node.
     */
    private List<WarLineupData> lineups = new ArrayList<WarLineupData>(0);

    /**
     * The total power of the node.
     */
    private int totalPower = 0;

    /**
     * Whether the node has been defeated.
     */
    private boolean defeated = false;

    /**
     * Whether the node is marked.
     */
    private boolean marked = false;

    /**
     * Time of the last victory on the node.
     */
    private long lastVictoryTime = 0;

    /**
     * The node's extra bonus level.
     */
    private int extraBonusLevel = 0;

    /**
     * Extra bonus of this node.
     */
    private WarBuffType extraBonus = WarBuffType.NONE;

    /**
     * Default constructor.
     */
    public WarNodeData(){
        // All fields keep their declared defaults (zero, false, NONE, an empty ArrayList);
        // readNewList relies on this to create blank nodes that readListFields then fills column
        // by column.
        super("WarNodeData1");
    }

    /**
     * Stream constructor.
     */
    public WarNodeData(com.prirevik.net.client.io.MarkableInputStream inStream) throws IOException {
        super("WarNodeData1", inStream);
        // An empty stream is not an error: the node keeps every default, is set to V1, and no
        // field reads are attempted.
        if(inStream.available() == 0){
            setVersion(com.prirevik.net.client.ProtocolVersion.V1);
        } else{
            // This single byte selects the layout. With 43 it is the only header byte; with 42,
            // three more header bytes follow.
            int ver = inStream.read();
            if(ver == 42){
                ver = inStream.read();
                // Each of the three bytes after 42 must be zero; any other value returns at once,
                // leaving every field at its default and the version unset.
                if(ver != 0){
                    return;
                }
                ver = inStream.read();
                if(ver != 0){
                    return;
                }
                ver = inStream.read();
                if(ver != 0){
                    return;
                }
                this.setVersion(com.prirevik.net.client.ProtocolVersion.V1);
                // The leading 42 and its zero bytes have already been consumed, so reqTag is true
                // to make readFrom read level directly instead of looking for a first tag.
                this.readFrom(inStream, true);
            } else{
                if(ver == 43){
                    // readFields returns false on an INVALID status or a bad lineup count, and
                    // that becomes an IOException here; unlike the 42 branch, this path sets no
                    // version.
                    if(!this.readFields(inStream)){
                        throw new IOException("Invalid WarNodeData field data");
                    }
                } else throw new RuntimeException("Incompatable grunt version \'" + ver + "\'");
            }
        }
    }

    /**
     * Reads data from the passed input stream. Returns true if successful.
     */
    private boolean readFields(com.prirevik.net.client.io.MarkableInputStream inStream) throws IOException {
        // Reads into this node and passes the node itself as the parent, so this node's own
        // readFieldStatus decides each field's status.
        return this.readFields(inStream, this);
    }

    /**
     * Reads data from the passed input stream into the passed message. Returns true if successful.
     */
    @Override
    protected final boolean readFields(com.prirevik.net.client.io.MarkableInputStream inStream, com.prirevik.net.client.Message parent) throws IOException {
        // Each field is read only while bytes remain, so a stream that ends between fields still
        // returns true with the later fields at their defaults; for example, a stream holding only
        // level and bonusLevel leaves bonus as NONE and lineups empty.
        if(inStream.available() != 0){
            // readFieldStatus gives a FieldStatus whose ordinal indexes the switch map; a PRESENT result reads
            // the field, INVALID aborts with false, and any other result skips this field without
            // reading its value.
            switch (parent.readFieldStatus(16, inStream)) {
                case PRESENT:
                    this.level = com.prirevik.net.client.io.BinaryCodec.readInt((InputStream) inStream);
                    break;
                case INVALID:
                    return false;
            }
        }
        if(inStream.available() != 0){
            switch (parent.readFieldStatus(16, inStream)) {
                case PRESENT:
                    this.bonusLevel = com.prirevik.net.client.io.BinaryCodec.readInt((InputStream) inStream);
                    break;
                case INVALID:
                    return false;
            }
        }
        if(inStream.available() != 0){
            switch (parent.readFieldStatus(16, inStream)) {
                case PRESENT:
                    int tempOrdinal = com.prirevik.net.client.io.BinaryCodec.readInt((InputStream) inStream);
                    // Out-of-range ordinals fall back to NONE instead of throwing: with n values,
                    // both -1 and n give NONE, while 0 to n-1 index getValues directly.
                    this.bonus = tempOrdinal >= 0 && tempOrdinal < WarBuffType.getValues().length ? WarBuffType.getValues()[tempOrdinal] : WarBuffType.NONE;
                    break;
                case INVALID:
                    return false;
            }
        }
        if(inStream.available() != 0){
            switch (parent.readFieldStatus(16, inStream)) {
                case PRESENT:
                    // The mark is placed before the count and reset only after the whole lineup
                    // list reads successfully; a failure returns false without resetting.
                    inStream.setMark();
                    int listSize = com.prirevik.net.client.io.BinaryCodec.readInt((InputStream) inStream);
                    // Pending is 0 because this count is the only outstanding claim on the
                    // remaining bytes, so a negative count or one larger than the bytes left fails
                    // before any lineup is created.
                    if(!isValidListSize(inStream, listSize, 0)){
                        return false;
                    }
                    // Lineups are appended to the existing list. The cast relies on lineups
                    // holding an ArrayList, which both the field initializer and readFrom ensure.
                    if(!WarLineupData.readList(inStream, parent, (java.util.ArrayList<WarLineupData>)this.lineups, listSize)){
                        return false;
                    }
                    inStream.resetToMark();
                    break;
                case INVALID:
                    return false;
            }
        }
        if(inStream.available() != 0){
            switch (parent.readFieldStatus(16, inStream)) {
                case PRESENT:
                    this.totalPower = com.prirevik.net.client.io.BinaryCodec.readInt((InputStream) inStream);
                    break;
                case INVALID:
                    return false;
            }
        }
        if(inStream.available() != 0){
            switch (parent.readFieldStatus(16, inStream)) {
                case PRESENT:
                    this.defeated = com.prirevik.net.client.io.BinaryCodec.readBoolean(inStream);
                    break;
                case INVALID:
                    return false;
            }
        }
        if(inStream.available() != 0){
            switch (parent.readFieldStatus(16, inStream)) {
                case PRESENT:
                    this.marked = com.prirevik.net.client.io.BinaryCodec.readBoolean(inStream);
                    break;
                case INVALID:
                    return false;
            }
        }
        if(inStream.available() != 0){
            switch (parent.readFieldStatus(16, inStream)) {
                case PRESENT:
                    // lastVictoryTime is the only long field; writeFields, writeTagged and
                    // writeList must also use writeLong for it, or every later field is read from
                    // the wrong position.
                    this.lastVictoryTime = com.prirevik.net.client.io.BinaryCodec.readLong((InputStream) inStream);
                    break;
                case INVALID:
                    return false;
            }
        }
        if(inStream.available() != 0){
            switch (parent.readFieldStatus(16, inStream)) {
                case PRESENT:
                    this.extraBonusLevel = com.prirevik.net.client.io.BinaryCodec.readInt((InputStream) inStream);
                    break;
                case INVALID:
                    return false;
            }
        }
        if(inStream.available() != 0){
            switch (parent.readFieldStatus(16, inStream)) {
                case PRESENT:
                    int tempOrdinal = com.prirevik.net.client.io.BinaryCodec.readInt((InputStream) inStream);
                    this.extraBonus = tempOrdinal >= 0 && tempOrdinal < WarBuffType.getValues().length ? WarBuffType.getValues()[tempOrdinal] : WarBuffType.NONE;
                    break;
                case INVALID:
                    return false;
            }
        }
        // Reaching here means no status was INVALID; fields whose status was neither PRESENT nor
        // INVALID kept their previous values.
        return true;
    }

    /**
     * Reads a list of messages from the passed stream.
     */
    static boolean readList(com.prirevik.net.client.io.MarkableInputStream inStream, com.prirevik.net.client.Message parent, java.util.ArrayList<WarNodeData> dataList, int numMessages) throws IOException {
        // The reset happens only after every node's fields read successfully; on failure the
        // method returns false without resetting.
        inStream.setMark();
        if(!readNewList(inStream, parent, dataList, numMessages)){
            return false;
        }
        inStream.resetToMark();
        return true;
    }

    /**
     * Reads a list of messages from the passed stream.
     */
    private static boolean readNewList(com.prirevik.net.client.io.MarkableInputStream inStream, com.prirevik.net.client.Message parent, java.util.ArrayList<WarNodeData> dataList, int numMessages) throws IOException {
        // The count is checked against the remaining bytes before any allocation, so a count such
        // as Integer.MAX_VALUE on a short stream returns false instead of making ensureCapacity
        // reserve a huge array.
        if(!isValidListSize(inStream, numMessages, 0)){
            return false;
        }
        dataList.ensureCapacity(numMessages);
        for(int i = 0; i < numMessages; i++){
            // Blank nodes are added first so that readListFields can fill one field across all
            // nodes at a time.
            WarNodeData warNodeData = new WarNodeData();
            dataList.add(warNodeData);
        }
        // If any column fails, the blank nodes added above stay in dataList, some of them partly
        // filled.
        return WarNodeData.readListFields(inStream, parent, dataList);
    }

    /**
     * Reads the fields of a list from the passed stream.
     */
    private static boolean readListFields(com.prirevik.net.client.io.MarkableInputStream inStream, com.prirevik.net.client.Message parent, java.util.ArrayList<WarNodeData> dataList) throws IOException {
        // The count comes from dataList.size(), so entries already in the list before readNewList
        // appended its blanks are read into as well; an empty list on entry gives exactly
        // numMessages nodes.
        int numMessages = dataList.size();
        if(inStream.available() != 0){
            switch (parent.readFieldStatus(16, inStream)) {
                case PRESENT:
                    // Column layout: after one status, every node's level follows in list order.
                    // For three nodes that is three ints, then the next status and three
                    // bonusLevel ints.
                    for(int i = 0; i < numMessages; i++){
                        dataList.get(i).level = com.prirevik.net.client.io.BinaryCodec.readInt((InputStream) inStream);
                    }
                    break;
                case INVALID:
                    return false;
            }
        }
        if(inStream.available() != 0){
            switch (parent.readFieldStatus(16, inStream)) {
                case PRESENT:
                    for(int i = 0; i < numMessages; i++){
                        dataList.get(i).bonusLevel = com.prirevik.net.client.io.BinaryCodec.readInt((InputStream) inStream);
                    }
                    break;
                case INVALID:
                    return false;
            }
        }
        if(inStream.available() != 0){
            switch (parent.readFieldStatus(16, inStream)) {
                case PRESENT:
                    for(int i = 0; i < numMessages; i++){
                        int tempOrdinal = com.prirevik.net.client.io.BinaryCodec.readInt((InputStream) inStream);
                        dataList.get(i).bonus = tempOrdinal >= 0 && tempOrdinal < WarBuffType.getValues().length ? WarBuffType.getValues()[tempOrdinal] : WarBuffType.NONE;
                    }
                    break;
                case INVALID:
                    return false;
            }
        }
        if(inStream.available() != 0){
            switch (parent.readFieldStatus(16, inStream)) {
                case PRESENT:
                    inStream.setMark();
                    java.util.ArrayList<WarLineupData> lineupsList = new java.util.ArrayList<WarLineupData>();
                    for(int i = 0; i < numMessages; i++){
                        // Every node's lineup count is read before any lineup data, because the
                        // lineup fields for all nodes come after all the counts.
                        int listSize = com.prirevik.net.client.io.BinaryCodec.readInt((InputStream) inStream);
                        // Pending is the number of lineups already claimed by earlier nodes: with
                        // 10 bytes left and 6 lineups claimed, a count of 5 fails because 5 + 6 >
                        // 10, while a count of 4 passes.
                        if(!isValidListSize(inStream, listSize, lineupsList.size())){
                            return false;
                        }
                        // The same WarLineupData objects go into the node's own list and into the
                        // flat lineupsList, so filling the flat list fills every node's lineups;
                        // counts of 2 and 1 give a flat list of three, with the first two owned by
                        // node 0 and the third by node 1.
                        java.util.ArrayList<WarLineupData> targetList = (java.util.ArrayList<WarLineupData>) dataList.get(i).lineups;
                        targetList.ensureCapacity(listSize);
                        lineupsList.ensureCapacity(lineupsList.size() + listSize);
                        for(int j = 0; j < listSize; j++){
                            WarLineupData targetReference = new WarLineupData();
                            targetList.add(targetReference);
                            lineupsList.add(targetReference);
                        }
                    }
                    // A failing lineup read stops the node read and reports failure.
                    if(!WarLineupData.readListFields(inStream, parent, lineupsList)){
                        // A failure aborts the whole batch, and nodes already in dataList keep
                        // whatever fields were filled so far.
                        return false;
                    }
                    // The mark set before the first count is reset only after every lineup field
                    // has been read.
                    inStream.resetToMark();
                    break;
                case INVALID:
                    return false;
            }
        }
        if(inStream.available() != 0){
            switch (parent.readFieldStatus(16, inStream)) {
                case PRESENT:
                    for(int i = 0; i < numMessages; i++){
                        dataList.get(i).totalPower = com.prirevik.net.client.io.BinaryCodec.readInt((InputStream) inStream);
                    }
                    break;
                case INVALID:
                    return false;
            }
        }
        if(inStream.available() != 0){
            switch (parent.readFieldStatus(16, inStream)) {
                case PRESENT:
                    for(int i = 0; i < numMessages; i++){
                        dataList.get(i).defeated = com.prirevik.net.client.io.BinaryCodec.readBoolean(inStream);
                    }
                    break;
                case INVALID:
                    return false;
            }
        }
        if(inStream.available() != 0){
            switch (parent.readFieldStatus(16, inStream)) {
                case PRESENT:
                    for(int i = 0; i < numMessages; i++){
                        dataList.get(i).marked = com.prirevik.net.client.io.BinaryCodec.readBoolean(inStream);
                    }
                    break;
                case INVALID:
                    return false;
            }
        }
        if(inStream.available() != 0){
            switch (parent.readFieldStatus(16, inStream)) {
                case PRESENT:
                    for(int i = 0; i < numMessages; i++){
                        dataList.get(i).lastVictoryTime = com.prirevik.net.client.io.BinaryCodec.readLong((InputStream) inStream);
                    }
                    break;
                case INVALID:
                    return false;
            }
        }
        if(inStream.available() != 0){
            switch (parent.readFieldStatus(16, inStream)) {
                case PRESENT:
                    for(int i = 0; i < numMessages; i++){
                        dataList.get(i).extraBonusLevel = com.prirevik.net.client.io.BinaryCodec.readInt((InputStream) inStream);
                    }
                    break;
                case INVALID:
                    return false;
            }
        }
        if(inStream.available() != 0){
            switch (parent.readFieldStatus(16, inStream)) {
                case PRESENT:
                    for(int i = 0; i < numMessages; i++){
                        int tempOrdinal = com.prirevik.net.client.io.BinaryCodec.readInt((InputStream) inStream);
                        dataList.get(i).extraBonus = tempOrdinal >= 0 && tempOrdinal < WarBuffType.getValues().length ? WarBuffType.getValues()[tempOrdinal] : WarBuffType.NONE;
                    }
                    break;
                case INVALID:
                    return false;
            }
        }
        return true;
    }

    /**
     * Reads data from the passed input stream.
     */
    public final void readFrom(com.prirevik.net.client.io.MarkableInputStream inStream, boolean reqTag) throws IOException {
        // With reqTag true the first tag is taken as already read. Otherwise an int of 42 must
        // come first; any other int is consumed and nothing more is read, and an empty stream
        // leaves every field unchanged.
        if(reqTag || inStream.available() != 0 && com.prirevik.net.client.io.BinaryCodec.readInt((InputStream) inStream) == 42){
            this.level = com.prirevik.net.client.io.BinaryCodec.readInt((InputStream) inStream);
            // Each later field is nested inside the previous field's success, so the first missing
            // or non-42 tag stops the read and leaves that field and all later ones at their
            // current values; the tag int is consumed either way.
            if(inStream.available() != 0 && com.prirevik.net.client.io.BinaryCodec.readInt((InputStream) inStream) == 42){
                this.bonusLevel = com.prirevik.net.client.io.BinaryCodec.readInt((InputStream) inStream);
                if(inStream.available() != 0 && com.prirevik.net.client.io.BinaryCodec.readInt((InputStream) inStream) == 42){
                    int tempOrdinal = com.prirevik.net.client.io.BinaryCodec.readInt((InputStream) inStream);
                    this.bonus = tempOrdinal >= 0 && tempOrdinal < WarBuffType.getValues().length ? WarBuffType.getValues()[tempOrdinal] : WarBuffType.NONE;
                    if(inStream.available() != 0 && com.prirevik.net.client.io.BinaryCodec.readInt((InputStream) inStream) == 42){
                        // Unlike readFields, a bad lineup count here throws IOException instead
                        // of returning false.
                        int listSize = com.prirevik.net.client.io.BinaryCodec.readInt((InputStream) inStream);
                        // A negative or oversized count throws here rather than returning false,
                        // and it does so before any lineup is created.
                        if(!isValidListSize(inStream, listSize, 0)){
                            throw new IOException("Invalid list size " + listSize);
                        }
                        // This replaces the lineup list instead of appending to it, so lineups
                        // read earlier are dropped; the new list is an ArrayList, which the casts
                        // in readFields rely on.
                        this.lineups = new java.util.ArrayList<WarLineupData>(listSize);
                        for(int i = 0; i < listSize; i++){
                            WarLineupData targetValue = new WarLineupData();
                            // Each lineup is read through WarLineupData.readFields with false, one
                            // after another, in the order writeTagged writes them.
                            targetValue.readFields(inStream, false);
                            this.lineups.add(targetValue);
                        }
                        if(inStream.available() != 0 && com.prirevik.net.client.io.BinaryCodec.readInt((InputStream) inStream) == 42){
                            this.totalPower = com.prirevik.net.client.io.BinaryCodec.readInt((InputStream) inStream);
                            if(inStream.available() != 0 && com.prirevik.net.client.io.BinaryCodec.readInt((InputStream) inStream) == 42){
                                this.defeated = com.prirevik.net.client.io.BinaryCodec.readBoolean(inStream);
                                if(inStream.available() != 0 && com.prirevik.net.client.io.BinaryCodec.readInt((InputStream) inStream) == 42){
                                    this.marked = com.prirevik.net.client.io.BinaryCodec.readBoolean(inStream);
                                    if(inStream.available() != 0 && com.prirevik.net.client.io.BinaryCodec.readInt((InputStream) inStream) == 42){
                                        this.lastVictoryTime = com.prirevik.net.client.io.BinaryCodec.readLong((InputStream) inStream);
                                        if(inStream.available() != 0 && com.prirevik.net.client.io.BinaryCodec.readInt((InputStream) inStream) == 42){
                                            this.extraBonusLevel = com.prirevik.net.client.io.BinaryCodec.readInt((InputStream) inStream);
                                            if(inStream.available() != 0 && com.prirevik.net.client.io.BinaryCodec.readInt((InputStream) inStream) == 42){
                                                tempOrdinal = com.prirevik.net.client.io.BinaryCodec.readInt((InputStream) inStream);
                                                // tempOrdinal is reused from the bonus read, and the
                                                // same NONE fallback applies.
                                                this.extraBonus = tempOrdinal >= 0 && tempOrdinal < WarBuffType.getValues().length ? WarBuffType.getValues()[tempOrdinal] : WarBuffType.NONE;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Checks that a list size read from the stream is non-negative and does not exceed
     * the number of bytes left in the stream, less those already claimed by pending elements.
     */
    private static boolean isValidListSize(com.prirevik.net.client.io.MarkableInputStream inStream, int listSize, int pending) throws IOException {
        // The sum is widened to long so that a large count plus pending cannot wrap negative and
        // pass; as ints, Integer.MAX_VALUE + 1 would be negative. A count of 0 passes even when no
        // bytes remain.
        return listSize >= 0 && (long) listSize + pending <= inStream.available();
    }

    /**
     * Writes a list of messages to the passed stream.
     */
    static void writeList(com.prirevik.net.client.io.LengthPrefixedOutputStream outStream, java.util.ArrayList<WarNodeData> dataList) throws IOException {
        // Writes the column layout that readListFields reads: each field's values for all nodes
        // follow one byte 16, in the same field order.
        int numMessages = dataList.size();
        int i = 0;
        outStream.write(16);
        for(i = 0; i < numMessages; i++){
            com.prirevik.net.client.io.BinaryCodec.writeInt(outStream, dataList.get(i).level);
        }
        outStream.write(16);
        for(i = 0; i < numMessages; i++){
            com.prirevik.net.client.io.BinaryCodec.writeInt(outStream, dataList.get(i).bonusLevel);
        }
        outStream.write(16);
        for(i = 0; i < numMessages; i++){
            // Enums are written by ordinal and read back through getValues, so reordering
            // WarBuffType changes what stored data decodes to.
            com.prirevik.net.client.io.BinaryCodec.writeInt(outStream, dataList.get(i).bonus.ordinal());
        }
        outStream.write(16);
        // All lineups are gathered into one flat list in node order, so WarLineupData.writeList
        // writes them column by column, matching the shared list that readListFields builds.
        java.util.ArrayList<WarLineupData> lineupsList = new java.util.ArrayList<WarLineupData>();
        // The node counts and the flattened lineups sit inside one length prefix, which opens here
        // and closes after writeList.
        outStream.beginLengthPrefix();
        for(i = 0; i < numMessages; i++){
            java.util.ArrayList<WarLineupData> sourceList = com.prirevik.net.client.io.BinaryCodec.toArrayList(dataList.get(i).lineups);
            int listSize = sourceList.size();
            // Every node's count is written before any lineup data, because readListFields reads
            // all the counts first.
            com.prirevik.net.client.io.BinaryCodec.writeInt(outStream, listSize);
            lineupsList.addAll(sourceList);
        }
        WarLineupData.writeList(outStream, lineupsList);
        outStream.endLengthPrefix();
        outStream.write(16);
        for(i = 0; i < numMessages; i++){
            com.prirevik.net.client.io.BinaryCodec.writeInt(outStream, dataList.get(i).totalPower);
        }
        outStream.write(16);
        for(i = 0; i < numMessages; i++){
            com.prirevik.net.client.io.BinaryCodec.writeBoolean(outStream, dataList.get(i).defeated);
        }
        outStream.write(16);
        for(i = 0; i < numMessages; i++){
            com.prirevik.net.client.io.BinaryCodec.writeBoolean(outStream, dataList.get(i).marked);
        }
        outStream.write(16);
        for(i = 0; i < numMessages; i++){
            com.prirevik.net.client.io.BinaryCodec.writeLong(outStream, dataList.get(i).lastVictoryTime);
        }
        outStream.write(16);
        for(i = 0; i < numMessages; i++){
            com.prirevik.net.client.io.BinaryCodec.writeInt(outStream, dataList.get(i).extraBonusLevel);
        }
        outStream.write(16);
        for(i = 0; i < numMessages; i++){
            com.prirevik.net.client.io.BinaryCodec.writeInt(outStream, dataList.get(i).extraBonus.ordinal());
        }
    }

    /**
     * Writes data to the passed output stream.
     */
    @Override
    public final void writeFields(com.prirevik.net.client.io.LengthPrefixedOutputStream outStream) throws IOException {
        // Writes the field-status layout that readFields reads: a byte 16 before each field, in
        // the same order.
        outStream.write(16);
        com.prirevik.net.client.io.BinaryCodec.writeInt(outStream, this.level);
        outStream.write(16);
        com.prirevik.net.client.io.BinaryCodec.writeInt(outStream, this.bonusLevel);
        outStream.write(16);
        com.prirevik.net.client.io.BinaryCodec.writeInt(outStream, this.bonus.ordinal());
        outStream.write(16);
        // Only the lineup field is wrapped in a length prefix. Inside it, the count comes before
        // the lineups, matching readFields, which reads the count and then calls
        // WarLineupData.readList.
        outStream.beginLengthPrefix();
        int listSize = this.lineups.size();
        com.prirevik.net.client.io.BinaryCodec.writeInt(outStream, listSize);
        java.util.ArrayList<WarLineupData> targetList = com.prirevik.net.client.io.BinaryCodec.toArrayList(this.lineups);
        WarLineupData.writeList(outStream, targetList);
        outStream.endLengthPrefix();
        outStream.write(16);
        com.prirevik.net.client.io.BinaryCodec.writeInt(outStream, this.totalPower);
        outStream.write(16);
        com.prirevik.net.client.io.BinaryCodec.writeBoolean(outStream, this.defeated);
        outStream.write(16);
        com.prirevik.net.client.io.BinaryCodec.writeBoolean(outStream, this.marked);
        outStream.write(16);
        com.prirevik.net.client.io.BinaryCodec.writeLong(outStream, this.lastVictoryTime);
        outStream.write(16);
        com.prirevik.net.client.io.BinaryCodec.writeInt(outStream, this.extraBonusLevel);
        outStream.write(16);
        com.prirevik.net.client.io.BinaryCodec.writeInt(outStream, this.extraBonus.ordinal());
    }

    /**
     * Writes data to the passed output stream, including marker tags.
     */
    @Override
    public final void writeTagged(com.prirevik.net.client.io.LengthPrefixedOutputStream outStream) throws IOException {
        // Writes the marker layout that readFrom reads: an int 42 before each field. readFrom
        // stops at the first tag that is not 42, so every tag must be present for later fields to
        // be read.
        com.prirevik.net.client.io.BinaryCodec.writeInt(outStream, 42);
        com.prirevik.net.client.io.BinaryCodec.writeInt(outStream, this.level);
        com.prirevik.net.client.io.BinaryCodec.writeInt(outStream, 42);
        com.prirevik.net.client.io.BinaryCodec.writeInt(outStream, this.bonusLevel);
        com.prirevik.net.client.io.BinaryCodec.writeInt(outStream, 42);
        com.prirevik.net.client.io.BinaryCodec.writeInt(outStream, this.bonus.ordinal());
        com.prirevik.net.client.io.BinaryCodec.writeInt(outStream, 42);
        com.prirevik.net.client.io.BinaryCodec.writeInt(outStream, this.lineups.size());
        // The lineups follow their count directly with no tag between them, and each lineup writes
        // its own tagged fields.
        for(WarLineupData lineupsInner : this.lineups){
            lineupsInner.writeTagged(outStream);
        }
        com.prirevik.net.client.io.BinaryCodec.writeInt(outStream, 42);
        com.prirevik.net.client.io.BinaryCodec.writeInt(outStream, this.totalPower);
        com.prirevik.net.client.io.BinaryCodec.writeInt(outStream, 42);
        com.prirevik.net.client.io.BinaryCodec.writeBoolean(outStream, this.defeated);
        com.prirevik.net.client.io.BinaryCodec.writeInt(outStream, 42);
        com.prirevik.net.client.io.BinaryCodec.writeBoolean(outStream, this.marked);
        com.prirevik.net.client.io.BinaryCodec.writeInt(outStream, 42);
        com.prirevik.net.client.io.BinaryCodec.writeLong(outStream, this.lastVictoryTime);
        com.prirevik.net.client.io.BinaryCodec.writeInt(outStream, 42);
        com.prirevik.net.client.io.BinaryCodec.writeInt(outStream, this.extraBonusLevel);
        com.prirevik.net.client.io.BinaryCodec.writeInt(outStream, 42);
        com.prirevik.net.client.io.BinaryCodec.writeInt(outStream, this.extraBonus.ordinal());
    }

    @Override
    public final java.lang.String toString() {
        // Builds the text from each field's own string form; the lineups print through
        // List.toString, so each lineup's toString appears inside brackets.
        java.lang.String levelAppend = "level=" + this.level;
        java.lang.String bonusLevelAppend = ", bonusLevel=" + this.bonusLevel;
        java.lang.String bonusAppend = ", bonus=" + this.bonus;
        java.lang.String lineupsAppend = ", lineups=" + this.lineups;
        java.lang.String totalPowerAppend = ", totalPower=" + this.totalPower;
        java.lang.String defeatedAppend = ", defeated=" + this.defeated;
        java.lang.String markedAppend = ", marked=" + this.marked;
        java.lang.String lastVictoryTimeAppend = ", lastVictoryTime=" + this.lastVictoryTime;
        java.lang.String extraBonusLevelAppend = ", extraBonusLevel=" + this.extraBonusLevel;
        java.lang.String extraBonusAppend = ", extraBonus=" + this.extraBonus;
        return "WarNodeData [" + levelAppend + bonusLevelAppend + bonusAppend + lineupsAppend + totalPowerAppend + defeatedAppend + markedAppend + lastVictoryTimeAppend + extraBonusLevelAppend + extraBonusAppend + "]";
    }
}
