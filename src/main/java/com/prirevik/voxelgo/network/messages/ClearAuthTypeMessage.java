/*
 * Carries a user ID and an AuthProvider for clearing that user's auth type, and converts them to
 * and from two wire layouts. The stream constructor reads the first byte: 42 selects the layout
 * writeTagged produces, and 43 selects the field-tagged layout that writeFields produces and
 * readFields reads. A stream with no bytes leaves the defaults of 0 and EMAIL. Both layouts carry
 * the auth type as its ordinal, and readers map it back through AuthProvider.getValues().
 */
package com.prirevik.voxelgo.network.messages;

import java.io.IOException;

/**
 * Message for clearing the auth type of a user.
 */
public final class ClearAuthTypeMessage extends com.prirevik.net.client.Message{

    private static final long serialVersionUID = 1L;

    // Members of this class

    /** The ID of the user to clear the auth type for */
    public long userID = 0L;

    /** The auth type */
    public AuthProvider authType = AuthProvider.EMAIL;

    // Constructors

    public ClearAuthTypeMessage(){
        super("ClearAuthType1");
    }

    /**
     * A first byte other than 42 or 43 throws a RuntimeException that names that byte.
     */
    public ClearAuthTypeMessage(final com.prirevik.net.client.io.MarkableInputStream markableinputstream)
            throws IOException{
        super("ClearAuthType1", markableinputstream);
        int firstByte;
        AuthProvider values[];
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
            // A nonzero byte among the three after 42 returns early, keeping the defaults and
            // setting no version.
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
            userID = com.prirevik.net.client.io.BinaryCodec.readLong(markableinputstream);
            // If the stream ends after the user ID, authType keeps EMAIL. The next int reuses
            // firstByte and must be the tag 42 before the ordinal is read.
            if (markableinputstream.available() == 0)
                return;
            firstByte = com.prirevik.net.client.io.BinaryCodec.readInt(markableinputstream);
            if (firstByte != 42)
                return;
            firstByte = com.prirevik.net.client.io.BinaryCodec.readInt(markableinputstream);
            values = AuthProvider.getValues();
            // Out-of-range ordinals fall back to EMAIL; for example, -1 or a value equal to the
            // array length both decode as EMAIL.
            authType = firstByte >= 0 && firstByte < values.length ? values[firstByte]
                     : AuthProvider.EMAIL;
            return;
        }

        // field-tagged format
        else if (firstByte == 43)
        {
            readFields(markableinputstream, this);
        }

        else
        {
            throw new RuntimeException("Incompatable grunt version \'" + firstByte + "\'");
        }
    }

    // Field-tagged read methods

    @Override
    protected final boolean readFields(com.prirevik.net.client.io.MarkableInputStream markableinputstream, com.prirevik.net.client.Message startingGruntmessage)
            throws IOException{
        int i;
        if (markableinputstream.available() != 0) {
           // PRESENT reads the user ID and INVALID returns false. Any other status falls through
           // the switch and leaves userID as it was.
           switch (startingGruntmessage.readFieldStatus(16, markableinputstream)) {
              case PRESENT:
                 this.userID = com.prirevik.net.client.io.BinaryCodec.readLong(markableinputstream);
                 break;
              case INVALID:
                 return false;
           }
        }

        if (markableinputstream.available() != 0) {
          switch (startingGruntmessage.readFieldStatus(16, markableinputstream)) {
             case PRESENT:
                i = com.prirevik.net.client.io.BinaryCodec.readInt(markableinputstream);
                AuthProvider values[] = AuthProvider.getValues();
                // Uses the same bounds check as the tagged layout, so a bad ordinal decodes to
                // EMAIL in both layouts.
                this.authType = i >= 0 && i < values.length ? values[i] : AuthProvider.EMAIL;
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
        // Writes userID then authType, each after header byte 16, in the order readFields reads
        // them.
        lengthprefixedoutputstream.write(16);
        com.prirevik.net.client.io.BinaryCodec.writeLong(lengthprefixedoutputstream, userID);
        lengthprefixedoutputstream.write(16);
        com.prirevik.net.client.io.BinaryCodec.writeInt(lengthprefixedoutputstream, authType.ordinal());
    }

    @Override
    public final void writeTagged(com.prirevik.net.client.io.LengthPrefixedOutputStream lengthprefixedoutputstream)
            throws IOException{
        // Each value follows an int 42, the same tag the constructor checks before reading the
        // ordinal.
        com.prirevik.net.client.io.BinaryCodec.writeInt(lengthprefixedoutputstream, 42);
        com.prirevik.net.client.io.BinaryCodec.writeLong(lengthprefixedoutputstream, userID);
        com.prirevik.net.client.io.BinaryCodec.writeInt(lengthprefixedoutputstream, 42);
        com.prirevik.net.client.io.BinaryCodec.writeInt(lengthprefixedoutputstream, authType.ordinal());
    }

    @Override
    public final String toString(){
        String tempString = "userID=" + userID;
        tempString += ", authType=" + authType;
        return "ClearAuthType [" + tempString + "]";
    }
}
