/*
 * Carries clock synchronization values, a source string and seven long timings, and converts them
 * to and from two wire layouts. The stream constructor reads the first byte: 42 walks the tagged
 * layout inline, 43 hands off to readFields, no bytes keep every default, and anything else
 * throws. Both layouts use one fixed order: source, serverTime, clientTime, deviceRunningTime,
 * roundTrip, timeSinceReceived, serverDelay, offsetDelta. Each reader stops at the end of the
 * stream, leaving the later fields at their defaults of an empty string and 0.
 */
package com.prirevik.voxelgo.network.messages;

import java.io.IOException;

/**
 * Clock synchronization details.
 */
public final class ClockChangeMessage extends com.prirevik.net.client.Message{

    private static final long serialVersionUID = 1L;

    // Members of this class

    /** Source of information for this message. */
    public String source = "";

    /** Server time. */
    public long serverTime = 0L;

    /** Client time. */
    public long clientTime = 0L;

    /** Running time of the device. */
    public long deviceRunningTime = 0L;

    /** Round trip time. */
    public long roundTrip = 0L;

    /** Time since received. */
    public long timeSinceReceived = 0L;

    /** Server delay. */
    public long serverDelay = 0L;

    /** Server / client offset delta. */
    public long offsetDelta = 0L;

    // Constructors

    public ClockChangeMessage(){
        super("ClockChange1");
    }

    /**
     * Values carry no names, only a tag 42 or a header byte 16 in front of them, so the decoding
     * order must match writeTagged and writeFields exactly.
     */
    public ClockChangeMessage(final com.prirevik.net.client.io.MarkableInputStream markableinputstream)
            throws IOException{
        super("ClockChange1", markableinputstream);
        int firstByte;
        if (markableinputstream.available() == 0) // Message that doesn't write any data
        {
            setVersion(com.prirevik.net.client.ProtocolVersion.V1);
            return;
        }
        firstByte = markableinputstream.read();

        // grunt v1
        if (firstByte == 42)
        {
            // Protocol version 0x00000000
            firstByte = markableinputstream.read();
            // A nonzero byte among the three after 42 returns early, before the version is set and
            // with every field at its default.
            if (firstByte != 0)
                return;
            firstByte = markableinputstream.read();
            if (firstByte != 0)
                return;
            firstByte = markableinputstream.read();
            if (firstByte != 0)
                return;
            // Protocol version 1
            setVersion(com.prirevik.net.client.ProtocolVersion.V1);

            // No tag precedes source. Each of the seven longs after it is read only when bytes
            // remain and the int before it equals 42.
            source = com.prirevik.net.client.io.BinaryCodec.readString(markableinputstream);
            if (markableinputstream.available() == 0)
                return;
            firstByte = com.prirevik.net.client.io.BinaryCodec.readInt(markableinputstream);
            // A tag other than 42 stops decoding here; a value of 7, for example, leaves
            // serverTime and every later field at 0.
            if (firstByte != 42)
                return;
            serverTime = com.prirevik.net.client.io.BinaryCodec.readLong(markableinputstream);
            if (markableinputstream.available() == 0)
                return;
            // The same tag-then-value step repeats for each long. Each int read reuses firstByte,
            // which no longer holds a single byte.
            firstByte = com.prirevik.net.client.io.BinaryCodec.readInt(markableinputstream);
            if (firstByte != 42)
                return;
            clientTime = com.prirevik.net.client.io.BinaryCodec.readLong(markableinputstream);
            // If the stream runs out right after clientTime, this check returns and
            // deviceRunningTime through offsetDelta stay 0.
            if (markableinputstream.available() == 0)
                return;
            firstByte = com.prirevik.net.client.io.BinaryCodec.readInt(markableinputstream);
            if (firstByte != 42)
                return;
            deviceRunningTime = com.prirevik.net.client.io.BinaryCodec.readLong(markableinputstream);
            if (markableinputstream.available() == 0)
                return;
            firstByte = com.prirevik.net.client.io.BinaryCodec.readInt(markableinputstream);
            if (firstByte != 42)
                return;
            roundTrip = com.prirevik.net.client.io.BinaryCodec.readLong(markableinputstream);
            if (markableinputstream.available() == 0)
                return;
            firstByte = com.prirevik.net.client.io.BinaryCodec.readInt(markableinputstream);
            if (firstByte != 42)
                return;
            timeSinceReceived = com.prirevik.net.client.io.BinaryCodec.readLong(markableinputstream);
            if (markableinputstream.available() == 0)
                return;
            firstByte = com.prirevik.net.client.io.BinaryCodec.readInt(markableinputstream);
            if (firstByte != 42)
                return;
            serverDelay = com.prirevik.net.client.io.BinaryCodec.readLong(markableinputstream);
            if (markableinputstream.available() == 0)
                return;
            firstByte = com.prirevik.net.client.io.BinaryCodec.readInt(markableinputstream);
            if (firstByte != 42)
                return;
            // The last long needs no check after it because nothing more is read.
            offsetDelta = com.prirevik.net.client.io.BinaryCodec.readLong(markableinputstream);
            return;
        }

        // field-tagged format
        if (firstByte == 43)
        {
            // Reached only when the first byte is 43, because the 42 branch always returns. The
            // boolean from readFields is not checked, so fields read before an INVALID status keep
            // their new values.
            readFields(markableinputstream, this);
            return;
        }

        else
        {
            // A first byte of 7, for example, throws with the message "Incompatable grunt version
            // '7'".
            throw new RuntimeException("Incompatable grunt version \'" + firstByte + "\'");
        }
    }

    // Field-tagged read methods

    @Override
    protected final boolean readFields(com.prirevik.net.client.io.MarkableInputStream markableinputstream, com.prirevik.net.client.Message startingGruntmessage)
            throws IOException{
        // Each field has its own available() check, so a stream that ends early leaves every later
        // field unchanged.
        if (markableinputstream.available() != 0) 
        {
           // readFieldStatus gets the header value 16 each time. PRESENT reads the value, INVALID
           // returns false at once, and any other status skips the assignment.
           switch (startingGruntmessage.readFieldStatus(16, markableinputstream)) {
              case PRESENT:
                 source = com.prirevik.net.client.io.BinaryCodec.readString(markableinputstream);
                 break;
              case INVALID:
                 return false;
           }
        }

        if (markableinputstream.available() != 0) 
        {
           switch (startingGruntmessage.readFieldStatus(16, markableinputstream)) {
              case PRESENT:
                 // serverTime and the six longs after it are each read with readLong, in the same
                 // positions writeFields gives them.
                 serverTime = com.prirevik.net.client.io.BinaryCodec.readLong(markableinputstream);
                 break;
              case INVALID:
                 return false;
           }
        }

        if (markableinputstream.available() != 0) 
        {
           switch (startingGruntmessage.readFieldStatus(16, markableinputstream)) {
              case PRESENT:
                 clientTime = com.prirevik.net.client.io.BinaryCodec.readLong(markableinputstream);
                 break;
              case INVALID:
                 return false;
           }
        }

        if (markableinputstream.available() != 0) 
        {
           switch (startingGruntmessage.readFieldStatus(16, markableinputstream)) {
              case PRESENT:
                 deviceRunningTime = com.prirevik.net.client.io.BinaryCodec.readLong(markableinputstream);
                 break;
              case INVALID:
                 return false;
           }
        }

        if (markableinputstream.available() != 0) 
        {
           switch (startingGruntmessage.readFieldStatus(16, markableinputstream)) {
              case PRESENT:
                 roundTrip = com.prirevik.net.client.io.BinaryCodec.readLong(markableinputstream);
                 break;
              case INVALID:
                 return false;
           }
        }

        if (markableinputstream.available() != 0) 
        {
           switch (startingGruntmessage.readFieldStatus(16, markableinputstream)) {
              case PRESENT:
                 timeSinceReceived = com.prirevik.net.client.io.BinaryCodec.readLong(markableinputstream);
                 break;
              case INVALID:
                 return false;
           }
        }

        if (markableinputstream.available() != 0) 
        {
           switch (startingGruntmessage.readFieldStatus(16, markableinputstream)) {
              case PRESENT:
                 serverDelay = com.prirevik.net.client.io.BinaryCodec.readLong(markableinputstream);
                 break;
              case INVALID:
                 return false;
           }
        }

        if (markableinputstream.available() != 0) 
        {
           // offsetDelta is the last field. Reaching the end returns true even if some fields were
           // skipped or absent.
           switch (startingGruntmessage.readFieldStatus(16, markableinputstream)) {
              case PRESENT:
                 offsetDelta = com.prirevik.net.client.io.BinaryCodec.readLong(markableinputstream);
                 break;
              case INVALID:
                 return false;
           }
        }
        return true;
     }

    // Write methods

    @Override
    public final void writeFields(com.prirevik.net.client.io.LengthPrefixedOutputStream lengthprefixedoutputstream)
            throws IOException{
        // Writes all eight fields every time, each after header byte 16. Because readFields stops
        // at the end of data, a new field appended at the end of both this method and readFields
        // keeps shorter streams decodable.
        lengthprefixedoutputstream.write(16);
        com.prirevik.net.client.io.BinaryCodec.writeString(lengthprefixedoutputstream, source);
        lengthprefixedoutputstream.write(16);
        com.prirevik.net.client.io.BinaryCodec.writeLong(lengthprefixedoutputstream, serverTime);
        lengthprefixedoutputstream.write(16);
        com.prirevik.net.client.io.BinaryCodec.writeLong(lengthprefixedoutputstream, clientTime);
        lengthprefixedoutputstream.write(16);
        com.prirevik.net.client.io.BinaryCodec.writeLong(lengthprefixedoutputstream, deviceRunningTime);
        lengthprefixedoutputstream.write(16);
        com.prirevik.net.client.io.BinaryCodec.writeLong(lengthprefixedoutputstream, roundTrip);
        lengthprefixedoutputstream.write(16);
        com.prirevik.net.client.io.BinaryCodec.writeLong(lengthprefixedoutputstream, timeSinceReceived);
        lengthprefixedoutputstream.write(16);
        com.prirevik.net.client.io.BinaryCodec.writeLong(lengthprefixedoutputstream, serverDelay);
        lengthprefixedoutputstream.write(16);
        // offsetDelta is written last, matching its final position in both readers.
        com.prirevik.net.client.io.BinaryCodec.writeLong(lengthprefixedoutputstream, offsetDelta);
    }

    @Override
    public final void writeTagged(com.prirevik.net.client.io.LengthPrefixedOutputStream lengthprefixedoutputstream)
            throws IOException{
        // Emits the tagged layout, with an int 42 ahead of each of the eight values, in the same
        // order as writeFields.
        com.prirevik.net.client.io.BinaryCodec.writeInt(lengthprefixedoutputstream, 42);
        com.prirevik.net.client.io.BinaryCodec.writeString(lengthprefixedoutputstream, source);
        com.prirevik.net.client.io.BinaryCodec.writeInt(lengthprefixedoutputstream, 42);
        com.prirevik.net.client.io.BinaryCodec.writeLong(lengthprefixedoutputstream, serverTime);
        com.prirevik.net.client.io.BinaryCodec.writeInt(lengthprefixedoutputstream, 42);
        com.prirevik.net.client.io.BinaryCodec.writeLong(lengthprefixedoutputstream, clientTime);
        com.prirevik.net.client.io.BinaryCodec.writeInt(lengthprefixedoutputstream, 42);
        com.prirevik.net.client.io.BinaryCodec.writeLong(lengthprefixedoutputstream, deviceRunningTime);
        com.prirevik.net.client.io.BinaryCodec.writeInt(lengthprefixedoutputstream, 42);
        com.prirevik.net.client.io.BinaryCodec.writeLong(lengthprefixedoutputstream, roundTrip);
        com.prirevik.net.client.io.BinaryCodec.writeInt(lengthprefixedoutputstream, 42);
        com.prirevik.net.client.io.BinaryCodec.writeLong(lengthprefixedoutputstream, timeSinceReceived);
        com.prirevik.net.client.io.BinaryCodec.writeInt(lengthprefixedoutputstream, 42);
        com.prirevik.net.client.io.BinaryCodec.writeLong(lengthprefixedoutputstream, serverDelay);
        com.prirevik.net.client.io.BinaryCodec.writeInt(lengthprefixedoutputstream, 42);
        com.prirevik.net.client.io.BinaryCodec.writeLong(lengthprefixedoutputstream, offsetDelta);
    }

    /**
     * Lists all eight fields in declaration order, with source printed as it is.
     */
    @Override
    public final String toString(){
        String tempString = "source=" + source;
        tempString += ", serverTime=" + serverTime;
        tempString += ", clientTime=" + clientTime;
        tempString += ", deviceRunningTime=" + deviceRunningTime;
        tempString += ", roundTrip=" + roundTrip;
        tempString += ", timeSinceReceived=" + timeSinceReceived;
        tempString += ", serverDelay=" + serverDelay;
        tempString += ", offsetDelta=" + offsetDelta;
        return "ClockChange [" + tempString + "]";
    }
}
