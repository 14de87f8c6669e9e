package com.prirevik.voxelgo.network.messages;

import com.prirevik.net.client.Message;
import com.prirevik.net.client.ProtocolVersion;
import com.prirevik.net.client.io.BinaryCodec;
import com.prirevik.net.client.io.LengthPrefixedOutputStream;
import com.prirevik.net.client.io.MarkableInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public final class FactionEventData extends Message {

    public FactionEventData(MarkableInputStream input) throws IOException {
        super("FactionEventData1", input);
        if (input.available() == 0) {
            setVersion(ProtocolVersion.V1);
            return;
        }
        // '*' followed by three zero bytes starts the tagged layout, '+' the typed layout
        int read = input.read();
        if (read == '*') {
            if (input.read() != '\u0000')
                return;
            if (input.read() != '\u0000')
                return;
            if (input.read() != '\u0000')
                return;
            setVersion(ProtocolVersion.V1);
            readNested(input, true);
        }
        else if (read == '+')
            readFields(input, this);
        else
            throw new RuntimeException("Incompatable grunt version '" + read + "'");
    } // end constructor for FactionEventData

    public FactionEventData() {
        super("FactionEventData1");
    } // end constructor for FactionEventData

    @Override
    protected final boolean readFields(MarkableInputStream input, Message message) throws IOException {
        if (input.available() != 0) {
            switch (message.readFieldStatus(16, input)) {

                case PRESENT:
                    rank = BinaryCodec.readInt((InputStream) input);
                    break;

                case INVALID:
                    return false;

                case ABSENT:
                default:
                    break;
            }
        } // end if
        if (input.available() != 0) {
            switch (message.readFieldStatus(16, input)) {

                case PRESENT:
                    totalParticipants = BinaryCodec.readInt((InputStream) input);
                    break;

                case INVALID:
                    return false;

                case ABSENT:
                default:
                    break;
            }
        } // end if
        if (input.available() != 0) {
            switch (message.readFieldStatus(16, input)) {

                case PRESENT:
                    if (!extraData.readNested(input, message))
                        return false;
                    break;

                case INVALID:
                    return false;

                case ABSENT:
                default:
                    break;
            }
        } // end if
        return true;
    } // end method readFields

    static boolean readEventList(MarkableInputStream input, Message message, ArrayList<FactionEventData> objs, int length) throws IOException {
        input.setMark();
        if (!allocateEvents(input, message, objs, length))
            return false;
        input.resetToMark();
        return true;
    } // end method readEventList

    private static boolean allocateEvents(MarkableInputStream input, Message message, ArrayList<FactionEventData> objs, int length) throws IOException {
        // every encoded element takes at least one byte of the remaining input
        if (length > input.available())
            return false;
        objs.ensureCapacity(length);

        for (int i = 0; i < length; ++i) {
            objs.add(new FactionEventData());
        } // end for
        return readEventFields(input, message, objs);
    } // end method allocateEvents

    private static boolean readEventFields(MarkableInputStream input, Message message, ArrayList<FactionEventData> objs) throws IOException {
        int size = objs.size();


        if (input.available() != 0) {
            switch (message.readFieldStatus(16, input)) {

                case PRESENT:

                    for (int i = 0; i < size; ++i) {
                        ((FactionEventData) objs.get(i)).rank = BinaryCodec.readInt((InputStream) input);
                    } // end for
                    break;

                case INVALID:
                    return false;

                case ABSENT:
                default:
                    break;
            }
        } // end if
        if (input.available() != 0) {
            switch (message.readFieldStatus(16, input)) {

                case PRESENT:

                    for (int i = 0; i < size; ++i) {
                        ((FactionEventData) objs.get(i)).totalParticipants = BinaryCodec.readInt((InputStream) input);
                    } // end for
                    break;

                case INVALID:
                    return false;

                case ABSENT:
                default:
                    break;
            }
        } // end if
        if (input.available() != 0) {
            switch (message.readFieldStatus(16, input)) {

                case PRESENT:
                    ArrayList<FactionEventExtraData> extraDataSubList = new ArrayList<>(size);

                    for (int i = 0; i < size; ++i) {
                        extraDataSubList.add(((FactionEventData) objs.get(i)).extraData);
                    } // end for
                    FactionEventExtraData.readList(input, message, extraDataSubList);
                    break;

                case INVALID:
                    return false;

                case ABSENT:
                default:
                    break;
            }
        } // end if
        return true;
    } // end method readEventFields

    public final void readNested(MarkableInputStream input, boolean ignoreTag) throws IOException {
        if ((ignoreTag) || ((input.available() != 0) && (BinaryCodec.readInt((InputStream) input) == 42))) {
            rank = BinaryCodec.readInt((InputStream) input);

            if ((input.available() != 0) && (BinaryCodec.readInt((InputStream) input) == 42)) {
                totalParticipants = BinaryCodec.readInt((InputStream) input);

                if ((input.available() != 0) && (BinaryCodec.readInt((InputStream) input) == 42)) {
                    extraData = new FactionEventExtraData();
                    extraData.readData(input, false);
                } // end if
            } // end if
        } // end if
    } // end method readNested

    static void writeEventList(LengthPrefixedOutputStream output, ArrayList<FactionEventData> objs) throws IOException {
        int size = objs.size();
        output.write(16);

        for (int i = 0; i < size; ++i) {
            BinaryCodec.writeInt(output, ((FactionEventData) objs.get(i)).rank);
        } // end for
        output.write(16);

        for (int i = 0; i < size; ++i) {
            BinaryCodec.writeInt(output, ((FactionEventData) objs.get(i)).totalParticipants);
        } // end for
        output.write(16);
        ArrayList<FactionEventExtraData> extraDataSubList = new ArrayList<>(size);

        for (int i = 0; i < size; ++i) {
            extraDataSubList.add(((FactionEventData) objs.get(i)).extraData);
        } // end for
        FactionEventExtraData.writeList(output, extraDataSubList);
    } // end method writeEventList

    @Override
    public final void writeFields(LengthPrefixedOutputStream output) throws IOException {
        output.write(16);
        BinaryCodec.writeInt(output, rank);
        output.write(16);
        BinaryCodec.writeInt(output, totalParticipants);
        output.write(16);
        extraData.writeNested(output);
    } // end method writeTo

    @Override
    public final void writeTagged(LengthPrefixedOutputStream output) throws IOException {
        BinaryCodec.writeInt(output, 42);
        BinaryCodec.writeInt(output, rank);
        BinaryCodec.writeInt(output, 42);
        BinaryCodec.writeInt(output, totalParticipants);
        BinaryCodec.writeInt(output, 42);
        extraData.writeTagged(output);
    } // end method writeTagged

    @Override
    public final String toString() {
        String rankToString = "rank=" + rank;
        String totalParticipantsToString = ", totalParticipants=" + totalParticipants;
        String extraDataToString = ", extraData=" + extraData;
        return "FactionEventData [" + rankToString + totalParticipantsToString + extraDataToString + "]";
    } // end method toString

    private static final long serialVersionUID = 1L;
    private int rank;
    private int totalParticipants;
    public FactionEventExtraData extraData;

    {
        rank = 0;
    }
    {
        totalParticipants = 0;
    }
    {
        extraData = new FactionEventExtraData();
    }
} // end class FactionEventData
