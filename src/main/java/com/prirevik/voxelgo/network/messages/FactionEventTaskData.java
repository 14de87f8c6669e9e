/*
 * Holds one faction event task as a Message and encodes it in three binary layouts that share one
 * order of twelve fields, with enums carried as ordinals. The status layout puts the byte 16
 * before each field and reads it back through Message.readFieldStatus. The tagged layout puts an
 * int 42 before each field. The list layout stores many tasks as columns: one status per field,
 * then that field for every task. The stream constructor picks tagged or status reading from the
 * first byte, and writeList and writeListElements produce what readList, readListElements and
 * readListFields consume.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.net.client.Message;
import com.prirevik.net.client.ProtocolVersion;
import com.prirevik.net.client.io.BinaryCodec;
import com.prirevik.net.client.io.LengthPrefixedOutputStream;
import com.prirevik.net.client.io.MarkableInputStream;

public final class FactionEventTaskData extends Message {
    private static final long serialVersionUID = 1L;

    /**
     * The declaration order here is not the wire order. Every read and write method uses taskId,
     * taskType, difficulty, startTime, assignee, progress, cooldownEndTime, taskData,
     * extraTaskData, eventID, isCompleted, statusRecorded, so a change must be made in all of them
     * together.
     */
    public long assignee;

    public int progress;

    public long cooldownEndTime;

    public java.lang.String taskData;

    public java.lang.String extraTaskData;

    public long eventID;

    public boolean isCompleted;

    /**
     * Though private, statusRecorded is read and written by every layout, always as the last
     * field, and appears in toString.
     */
    private boolean statusRecorded;

    public long taskId;

    /**
     * Sent as its ordinal; on read, an ordinal outside FactionEventTaskType's range becomes
     * DEFAULT instead of failing.
     */
    public FactionEventTaskType taskType;

    /**
     * Handled like taskType: sent as its ordinal, with out-of-range ordinals read back as DEFAULT.
     */
    public FactionEventDifficulty difficulty;

    public long startTime;

    /**
     * Builds an empty task: numbers zero, flags false, strings empty and both enums DEFAULT.
     * readListElements fills lists with these before decoding columns into them.
     */
    public FactionEventTaskData() {
        super("FactionEventTaskData1");
        this.taskId = 0L;
        this.taskType = FactionEventTaskType.DEFAULT;
        this.difficulty = FactionEventDifficulty.DEFAULT;
        this.startTime = 0L;
        this.assignee = 0L;
        this.progress = 0;
        this.cooldownEndTime = 0L;
        this.taskData = "";
        this.extraTaskData = "";
        this.eventID = 0L;
        this.isCompleted = false;
        this.statusRecorded = false;
    }

    /**
     * Reads a task from a stream whose first byte picks the layout. An empty stream gives an
     * all-default task marked V1. Byte 42 leads into the tagged layout and byte 43 into the status
     * layout. Any other byte throws a RuntimeException that names that byte.
     */
    public FactionEventTaskData(MarkableInputStream input) throws java.io.IOException {
        super("FactionEventTaskData1", input);
        // The fields have no initializers, so without these assignments taskType, difficulty,
        // taskData and extraTaskData would stay null whenever a field is absent, skipped or cut
        // off by the end of the stream.
        this.taskId = 0L;
        this.taskType = FactionEventTaskType.DEFAULT;
        this.difficulty = FactionEventDifficulty.DEFAULT;
        this.startTime = 0L;
        this.assignee = 0L;
        this.progress = 0;
        this.cooldownEndTime = 0L;
        this.taskData = "";
        this.extraTaskData = "";
        this.eventID = 0L;
        this.isCompleted = false;
        this.statusRecorded = false;
        // An empty stream is not an error here: the task keeps every default and is marked V1.
        if(input.available() == 0) {
            this.setVersion(ProtocolVersion.V1);
        } else {
            int version = input.read();
            switch(version) {
                case 42:
                    // The byte 42 must be followed by three zero bytes. On any other byte the
                    // constructor returns at once, leaving every field at its default and the
                    // version unset.
                    if(input.read() != 0) {
                        return;
                    }

                    if(input.read() != 0) {
                        return;
                    }

                    if(input.read() != 0) {
                        return;
                    }

                    // V1 is set only once the opening bytes check out. Passing tagged true skips
                    // the leading-marker check that an untagged call makes, because the
                    // constructor has already consumed the opening bytes itself.
                    this.setVersion(ProtocolVersion.V1);
                    this.readFields(input, true);
                    return;
                // The status layout is read through the overridden readFields, with this as the
                // message. Its boolean result is ignored, so an INVALID status just leaves the
                // later fields at their defaults, and no version is set on this path.
                case 43:
                    readFields(input, this);
                    return;
                // Any first byte other than 42 or 43 throws; for example, a first byte of 7
                // produces a message naming 7.
                default:
                    throw new RuntimeException("Incompatable grunt version \'" + version + "\'");
            }
        }
    }

    /**
     * Decodes the status layout. For each of the twelve fields in wire order, if bytes remain, it
     * asks message for a status. PRESENT decodes the value into this object. INVALID returns false
     * at once, with earlier fields already set. Any other status leaves that field unchanged and
     * reads no value for it. Once the stream runs out, the remaining fields are skipped and the
     * method still returns true.
     */
    @java.lang.Override
    protected final boolean readFields(MarkableInputStream input, Message message) throws java.io.IOException {
        if(input.available() != 0) {
            // The 16 passed here matches the byte writeFields writes before each field.
            switch (message.readFieldStatus(16, input)) {
                case PRESENT:
                    this.taskId = BinaryCodec.readLong(input);
                    break;
                case INVALID:
                    return false;
            }
        }

        if(input.available() != 0) {
            switch (message.readFieldStatus(16, input)) {
                case PRESENT:
                    int typeOrdinal = BinaryCodec.readInt(input);
                    // Ordinals map through the cached values array. With 47 task types, 6 gives
                    // RESOURCE_BURN, while -1 or 47 gives DEFAULT rather than an exception.
                    this.taskType = typeOrdinal >= 0 && typeOrdinal < FactionEventTaskType.getValues().length?FactionEventTaskType.getValues()[typeOrdinal]:FactionEventTaskType.DEFAULT;
                    break;
                case INVALID:
                    return false;
            }
        }

        if(input.available() != 0) {
            switch (message.readFieldStatus(16, input)) {
                case PRESENT:
                    int difficultyOrdinal = BinaryCodec.readInt(input);
                    // The same bounds check applies to the five difficulties: 3 gives HARD and 5
                    // gives DEFAULT.
                    this.difficulty = difficultyOrdinal >= 0 && difficultyOrdinal < FactionEventDifficulty.getValues().length?FactionEventDifficulty.getValues()[difficultyOrdinal]:FactionEventDifficulty.DEFAULT;
                    break;
                case INVALID:
                    return false;
            }
        }

        if(input.available() != 0) {
            switch (message.readFieldStatus(16, input)) {
                case PRESENT:
                    this.startTime = BinaryCodec.readLong(input);
                    break;
                case INVALID:
                    return false;
            }
        }

        if(input.available() != 0) {
            switch (message.readFieldStatus(16, input)) {
                case PRESENT:
                    this.assignee = BinaryCodec.readLong(input);
                    break;
                case INVALID:
                    return false;
            }
        }

        if(input.available() != 0) {
            switch (message.readFieldStatus(16, input)) {
                case PRESENT:
                    this.progress = BinaryCodec.readInt(input);
                    break;
                case INVALID:
                    return false;
            }
        }

        if(input.available() != 0) {
            switch (message.readFieldStatus(16, input)) {
                case PRESENT:
                    this.cooldownEndTime = BinaryCodec.readLong(input);
                    break;
                case INVALID:
                    return false;
            }
        }

        // taskData and extraTaskData keep the empty string unless their field is PRESENT.
        if(input.available() != 0) {
            switch (message.readFieldStatus(16, input)) {
                case PRESENT:
                    this.taskData = BinaryCodec.readString(input);
                    break;
                case INVALID:
                    return false;
            }
        }

        if(input.available() != 0) {
            switch (message.readFieldStatus(16, input)) {
                case PRESENT:
                    this.extraTaskData = BinaryCodec.readString(input);
                    break;
                case INVALID:
                    return false;
            }
        }

        if(input.available() != 0) {
            switch (message.readFieldStatus(16, input)) {
                case PRESENT:
                    this.eventID = BinaryCodec.readLong(input);
                    break;
                case INVALID:
                    return false;
            }
        }

        if(input.available() != 0) {
            switch (message.readFieldStatus(16, input)) {
                case PRESENT:
                    this.isCompleted = BinaryCodec.readBoolean(input);
                    break;
                case INVALID:
                    return false;
            }
        }

        if(input.available() != 0) {
            switch (message.readFieldStatus(16, input)) {
                case PRESENT:
                    this.statusRecorded = BinaryCodec.readBoolean(input);
                    break;
                case INVALID:
                    return false;
            }
        }

        // Reached when no INVALID status was seen, including when the stream ended before the last
        // field.
        return true;
    }

    /**
     * Marks the length-prefixed list section. On success it skips to that section's end, so the
     * caller reads on after the list. On failure the stream is left wherever the read stopped.
     */
    static boolean readList(MarkableInputStream input, Message message, java.util.ArrayList<FactionEventTaskData> list, int count) throws java.io.IOException {
        input.setMark();
        // readListElements appends the new tasks before reading any field. On false the list keeps
        // them, with columns before the failing one filled and later ones at their defaults.
        if(!readListElements(input, message, list, count)) {
            return false;
        } else {
            input.resetToMark();
            return true;
        }
    }

    /**
     * Appends count default tasks, then decodes the columns into the whole list. count comes from
     * the caller, since writeListElements does not write it.
     */
    static boolean readListElements(MarkableInputStream input, Message message, java.util.ArrayList<FactionEventTaskData> list, int count) throws java.io.IOException {
        list.ensureCapacity(count);

        for(int i = 0; i < count; ++i) {
            // These are fresh instances from the no-arg constructor, so columns missing from the
            // stream leave these tasks at their defaults.
            list.add(new FactionEventTaskData());
        }

        return readListFields(input, message, list);
    }

    /**
     * Decodes the list layout column by column: one status per field, then, if PRESENT, that
     * field's value for each task in list order. For two tasks the bytes run 16, taskId of task 0,
     * taskId of task 1, 16, the taskType ordinals of both, and so on through statusRecorded.
     * INVALID returns false, any other status leaves that column unread, and an exhausted stream
     * skips the remaining columns.
     */
    private static boolean readListFields(MarkableInputStream input, Message message, java.util.ArrayList<FactionEventTaskData> list) throws java.io.IOException {
        // size counts every element in the list, not only the ones just appended. A list already
        // holding 2 tasks, read with count 3, expects 5 values per column and overwrites the first
        // 2 as well.
        int size = list.size();
        if(input.available() != 0) {
            switch (message.readFieldStatus(16, input)) {
                case PRESENT:
                    for(int i = 0; i < size; ++i) {
                        list.get(i).taskId = BinaryCodec.readLong(input);
                    }
                    break;
                case INVALID:
                    return false;
            }
        }

        if(input.available() != 0) {
            switch (message.readFieldStatus(16, input)) {
                case PRESENT:
                    for(int i = 0; i < size; ++i) {
                        int typeOrdinal = BinaryCodec.readInt(input);
                        list.get(i).taskType = typeOrdinal >= 0 && typeOrdinal < FactionEventTaskType.getValues().length?FactionEventTaskType.getValues()[typeOrdinal]:FactionEventTaskType.DEFAULT;
                    }
                    break;
                case INVALID:
                    return false;
            }
        }

        if(input.available() != 0) {
            switch (message.readFieldStatus(16, input)) {
                case PRESENT:
                    for(int i = 0; i < size; ++i) {
                        int difficultyOrdinal = BinaryCodec.readInt(input);
                        list.get(i).difficulty = difficultyOrdinal >= 0 && difficultyOrdinal < FactionEventDifficulty.getValues().length?FactionEventDifficulty.getValues()[difficultyOrdinal]:FactionEventDifficulty.DEFAULT;
                    }
                    break;
                case INVALID:
                    return false;
            }
        }

        if(input.available() != 0) {
            switch (message.readFieldStatus(16, input)) {
                case PRESENT:
                    for(int i = 0; i < size; ++i) {
                        list.get(i).startTime = BinaryCodec.readLong(input);
                    }
                    break;
                case INVALID:
                    return false;
            }
        }

        if(input.available() != 0) {
            switch (message.readFieldStatus(16, input)) {
                case PRESENT:
                    for(int i = 0; i < size; ++i) {
                        list.get(i).assignee = BinaryCodec.readLong(input);
                    }
                    break;
                case INVALID:
                    return false;
            }
        }

        if(input.available() != 0) {
            switch (message.readFieldStatus(16, input)) {
                case PRESENT:
                    for(int i = 0; i < size; ++i) {
                        list.get(i).progress = BinaryCodec.readInt(input);
                    }
                    break;
                case INVALID:
                    return false;
            }
        }

        if(input.available() != 0) {
            switch (message.readFieldStatus(16, input)) {
                case PRESENT:
                    for(int i = 0; i < size; ++i) {
                        list.get(i).cooldownEndTime = BinaryCodec.readLong(input);
                    }
                    break;
                case INVALID:
                    return false;
            }
        }

        if(input.available() != 0) {
            switch (message.readFieldStatus(16, input)) {
                case PRESENT:
                    for(int i = 0; i < size; ++i) {
                        list.get(i).taskData = BinaryCodec.readString(input);
                    }
                    break;
                case INVALID:
                    return false;
            }
        }

        if(input.available() != 0) {
            switch (message.readFieldStatus(16, input)) {
                case PRESENT:
                    for(int i = 0; i < size; ++i) {
                        list.get(i).extraTaskData = BinaryCodec.readString(input);
                    }
                    break;
                case INVALID:
                    return false;
            }
        }

        if(input.available() != 0) {
            switch (message.readFieldStatus(16, input)) {
                case PRESENT:
                    for(int i = 0; i < size; ++i) {
                        list.get(i).eventID = BinaryCodec.readLong(input);
                    }
                    break;
                case INVALID:
                    return false;
            }
        }

        if(input.available() != 0) {
            switch (message.readFieldStatus(16, input)) {
                case PRESENT:
                    for(int i = 0; i < size; ++i) {
                        list.get(i).isCompleted = BinaryCodec.readBoolean(input);
                    }
                    break;
                case INVALID:
                    return false;
            }
        }

        if(input.available() != 0) {
            switch (message.readFieldStatus(16, input)) {
                case PRESENT:
                    for(int i = 0; i < size; ++i) {
                        list.get(i).statusRecorded = BinaryCodec.readBoolean(input);
                    }
                    break;
                case INVALID:
                    return false;
            }
        }

        // true means no INVALID status appeared; columns past the end of the stream stay at their
        // defaults.
        return true;
    }

    /**
     * Decodes the tagged layout, where an int 42 precedes each field in wire order. Reading stops
     * quietly at the first wrong marker, or once the stream is empty between fields, leaving later
     * fields as they were. Nothing is returned to say how far it got.
     */
    public final void readFields(MarkableInputStream input, boolean tagged) throws java.io.IOException {
        boolean proceed = true;
        // Untagged calls must start with the marker. An empty stream, or a first int other than
        // 42, reads nothing further and leaves all fields unchanged.
        if(!tagged) {
            if(input.available() == 0) {
                proceed = false;
            } else {
                int firstMarker = BinaryCodec.readInt(input);
                if(firstMarker != 42) {
                    proceed = false;
                }
            }
        }

        if(proceed) {
            // taskId follows with no available check, so once the opening marker is accepted the
            // stream must hold it.
            this.taskId = BinaryCodec.readLong(input);
            if (input.available() != 0) {
                // The marker is consumed before it is checked, so a wrong one is gone from the
                // stream. Unlike an unknown status in the status layout, which skips one field, a
                // wrong marker drops every later field.
                int marker = BinaryCodec.readInt(input);
                if (marker != 42) {
                    proceed = false;
                }

                if(proceed) {
                    int typeOrdinal = BinaryCodec.readInt(input);
                    // The same DEFAULT fallback for out-of-range ordinals applies as in the other
                    // readers.
                    this.taskType = typeOrdinal >= 0 && typeOrdinal < FactionEventTaskType.getValues().length ? FactionEventTaskType.getValues()[typeOrdinal] : FactionEventTaskType.DEFAULT;
                    if (input.available() != 0) {
                        marker = BinaryCodec.readInt(input);
                        if (marker != 42) {
                            proceed = false;
                        }

                        if(proceed) {
                            int difficultyOrdinal = BinaryCodec.readInt(input);
                            this.difficulty = difficultyOrdinal >= 0 && difficultyOrdinal < FactionEventDifficulty.getValues().length ? FactionEventDifficulty.getValues()[difficultyOrdinal] : FactionEventDifficulty.DEFAULT;
                            if (input.available() != 0) {
                                marker = BinaryCodec.readInt(input);
                                if (marker != 42) {
                                    proceed = false;
                                }

                                if(proceed) {
                                    this.startTime = BinaryCodec.readLong(input);
                                    if (input.available() != 0) {
                                        marker = BinaryCodec.readInt(input);
                                        if (marker != 42) {
                                            proceed = false;
                                        }

                                        if(proceed) {
                                            this.assignee = BinaryCodec.readLong(input);
                                            if (input.available() != 0) {
                                                marker = BinaryCodec.readInt(input);
                                                if (marker != 42) {
                                                    proceed = false;
                                                }

                                                if(proceed) {
                                                    this.progress = BinaryCodec.readInt(input);
                                                    if (input.available() != 0) {
                                                        marker = BinaryCodec.readInt(input);
                                                        if (marker != 42) {
                                                            proceed = false;
                                                        }

                                                        if(proceed) {
                                                            this.cooldownEndTime = BinaryCodec.readLong(input);
                                                            if (input.available() != 0) {
                                                                marker = BinaryCodec.readInt(input);
                                                                if (marker != 42) {
                                                                    proceed = false;
                                                                }

                                                                if(proceed) {
                                                                    this.taskData = BinaryCodec.readString(input);
                                                                    if (input.available() != 0) {
                                                                        marker = BinaryCodec.readInt(input);
                                                                        if (marker != 42) {
                                                                            proceed = false;
                                                                        }

                                                                        if(proceed) {
                                                                            this.extraTaskData = BinaryCodec.readString(input);
                                                                            if (input.available() != 0) {
                                                                                marker = BinaryCodec.readInt(input);
                                                                                if (marker != 42) {
                                                                                    proceed = false;
                                                                                }

                                                                                if(proceed) {
                                                                                    this.eventID = BinaryCodec.readLong(input);
                                                                                    if (input.available() != 0) {
                                                                                        marker = BinaryCodec.readInt(input);
                                                                                        if (marker != 42) {
                                                                                            proceed = false;
                                                                                        }

                                                                                        if(proceed) {
                                                                                            this.isCompleted = BinaryCodec.readBoolean(input);
                                                                                            if (input.available() != 0) {
                                                                                                marker = BinaryCodec.readInt(input);
                                                                                                if (marker != 42) {
                                                                                                    proceed = false;
                                                                                                }

                                                                                                if(proceed) {
                                                                                                    // This is the last field; no marker is read after
                                                                                                    // it, so any leftover bytes stay in the stream for
                                                                                                    // the caller.
                                                                                                    this.statusRecorded = BinaryCodec.readBoolean(input);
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
        }

    }

    /**
     * Wraps the columns in one length prefix. The task count is not written, so the reader must
     * obtain it separately and pass it to readList.
     */
    static void writeList(LengthPrefixedOutputStream output, java.util.ArrayList<FactionEventTaskData> list) throws java.io.IOException {
        output.beginLengthPrefix();
        writeListElements(output, list);
        output.endLengthPrefix();
    }

    /**
     * Writes the list layout that readListFields decodes: for each of the twelve fields, the byte
     * 16, then that field for every task in list order. An empty list still produces twelve 16
     * bytes and nothing else.
     */
    static void writeListElements(LengthPrefixedOutputStream output, java.util.ArrayList<FactionEventTaskData> list) throws java.io.IOException {
        int size = list.size();
        output.write(16);

        int i;
        for(i = 0; i < size; ++i) {
            // Each column's loop must visit the tasks in the same order that readListFields does,
            // since values are matched to tasks by position alone.
            BinaryCodec.writeLong(output, list.get(i).taskId);
        }

        output.write(16);

        for(i = 0; i < size; ++i) {
            // Enums go out as ordinal(), so inserting or reordering constants in
            // FactionEventTaskType or FactionEventDifficulty changes what previously written
            // values decode to. A null enum here throws NullPointerException.
            BinaryCodec.writeInt(output, list.get(i).taskType.ordinal());
        }

        output.write(16);

        for(i = 0; i < size; ++i) {
            BinaryCodec.writeInt(output, list.get(i).difficulty.ordinal());
        }

        output.write(16);

        for(i = 0; i < size; ++i) {
            BinaryCodec.writeLong(output, list.get(i).startTime);
        }

        output.write(16);

        for(i = 0; i < size; ++i) {
            BinaryCodec.writeLong(output, list.get(i).assignee);
        }

        output.write(16);

        for(i = 0; i < size; ++i) {
            BinaryCodec.writeInt(output, list.get(i).progress);
        }

        output.write(16);

        for(i = 0; i < size; ++i) {
            BinaryCodec.writeLong(output, list.get(i).cooldownEndTime);
        }

        output.write(16);

        for(i = 0; i < size; ++i) {
            BinaryCodec.writeString(output, list.get(i).taskData);
        }

        output.write(16);

        for(i = 0; i < size; ++i) {
            BinaryCodec.writeString(output, list.get(i).extraTaskData);
        }

        output.write(16);

        for(i = 0; i < size; ++i) {
            BinaryCodec.writeLong(output, list.get(i).eventID);
        }

        output.write(16);

        for(i = 0; i < size; ++i) {
            BinaryCodec.writeBoolean(output, list.get(i).isCompleted);
        }

        output.write(16);

        for(i = 0; i < size; ++i) {
            // statusRecorded stays the last column to match the read order.
            BinaryCodec.writeBoolean(output, list.get(i).statusRecorded);
        }

    }

    /**
     * Writes the status layout read by readFields(input, message): the byte 16 before each field,
     * which that reader's readFieldStatus call expects, followed by the value in wire order.
     */
    @java.lang.Override
    public final void writeFields(LengthPrefixedOutputStream output) throws java.io.IOException {
        output.write(16);
        BinaryCodec.writeLong(output, this.taskId);
        output.write(16);
        // taskType and difficulty are public and written via ordinal(), so each must be non-null,
        // or this throws NullPointerException partway through the output.
        BinaryCodec.writeInt(output, this.taskType.ordinal());
        output.write(16);
        BinaryCodec.writeInt(output, this.difficulty.ordinal());
        output.write(16);
        BinaryCodec.writeLong(output, this.startTime);
        output.write(16);
        BinaryCodec.writeLong(output, this.assignee);
        output.write(16);
        BinaryCodec.writeInt(output, this.progress);
        output.write(16);
        BinaryCodec.writeLong(output, this.cooldownEndTime);
        output.write(16);
        BinaryCodec.writeString(output, this.taskData);
        output.write(16);
        BinaryCodec.writeString(output, this.extraTaskData);
        output.write(16);
        BinaryCodec.writeLong(output, this.eventID);
        output.write(16);
        BinaryCodec.writeBoolean(output, this.isCompleted);
        output.write(16);
        BinaryCodec.writeBoolean(output, this.statusRecorded);
    }

    /**
     * Writes the tagged layout: an int 42 before every field, including the first, matching what
     * readFields(input, false) checks.
     */
    @java.lang.Override
    public final void writeTagged(LengthPrefixedOutputStream output) throws java.io.IOException {
        BinaryCodec.writeInt(output, 42);
        BinaryCodec.writeLong(output, this.taskId);
        BinaryCodec.writeInt(output, 42);
        BinaryCodec.writeInt(output, this.taskType.ordinal());
        BinaryCodec.writeInt(output, 42);
        BinaryCodec.writeInt(output, this.difficulty.ordinal());
        BinaryCodec.writeInt(output, 42);
        BinaryCodec.writeLong(output, this.startTime);
        BinaryCodec.writeInt(output, 42);
        BinaryCodec.writeLong(output, this.assignee);
        BinaryCodec.writeInt(output, 42);
        BinaryCodec.writeInt(output, this.progress);
        BinaryCodec.writeInt(output, 42);
        BinaryCodec.writeLong(output, this.cooldownEndTime);
        BinaryCodec.writeInt(output, 42);
        BinaryCodec.writeString(output, this.taskData);
        BinaryCodec.writeInt(output, 42);
        BinaryCodec.writeString(output, this.extraTaskData);
        BinaryCodec.writeInt(output, 42);
        BinaryCodec.writeLong(output, this.eventID);
        BinaryCodec.writeInt(output, 42);
        BinaryCodec.writeBoolean(output, this.isCompleted);
        BinaryCodec.writeInt(output, 42);
        BinaryCodec.writeBoolean(output, this.statusRecorded);
    }

    /**
     * Lists all twelve fields in wire order. The taskId label reads taskID, and strings appear
     * unquoted, so an empty taskData shows as nothing after the equals sign.
     */
    @java.lang.Override
    public final java.lang.String toString() {
        String taskIdPart = "taskID=" + this.taskId;
        String taskTypePart = ", taskType=" + this.taskType;
        String difficultyPart = ", difficulty=" + this.difficulty;
        String startTimePart = ", startTime=" + this.startTime;
        String assigneePart = ", assignee=" + this.assignee;
        String progressPart = ", progress=" + this.progress;
        String cooldownEndTimePart = ", cooldownEndTime=" + this.cooldownEndTime;
        String taskDataPart = ", taskData=" + this.taskData;
        String extraTaskDataPart = ", extraTaskData=" + this.extraTaskData;
        String eventIdPart = ", eventID=" + this.eventID;
        String isCompletedPart = ", isCompleted=" + this.isCompleted;
        String statusRecordedPart = ", statusRecorded=" + this.statusRecorded;
        return "FactionEventTaskData [" + taskIdPart + taskTypePart + difficultyPart + startTimePart + assigneePart + progressPart + cooldownEndTimePart + taskDataPart + extraTaskDataPart + eventIdPart + isCompletedPart + statusRecordedPart + "]";
    }
}
