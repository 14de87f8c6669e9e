/*
 * Carries a user profile of thirteen fields, mostly strings plus two ints and a long, and encodes
 * it in two layouts. writeFields puts a 0x10 byte before each value for readFields, which reads a
 * status per field. writeTagged puts an int 42 before each value for the tagged branch of the
 * stream constructor. The constructor chooses the branch from the first body byte. Every path
 * handles the fields in one fixed order, so adding or moving a field means changing every read and
 * write sequence together.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.net.client.FieldStatus;
import com.prirevik.net.client.Message;
import com.prirevik.net.client.ProtocolVersion;
import com.prirevik.net.client.io.BinaryCodec;
import com.prirevik.net.client.io.LengthPrefixedOutputStream;
import com.prirevik.net.client.io.MarkableInputStream;

import java.io.IOException;

public final class GooglePlusUserInfo extends Message
{
    private static final long serialVersionUID = 1L;
    
    /**
     * Declaration order is the wire order on every path; strings default to empty and numbers to
     * zero, which is what any field keeps when a read stops before it.
     */
    public String googlePlusID = "";
    public String firstName = "";
    public String hometown = "";
    public String location = "";
    public String locale = "";
    public String lastName = "";
    public String gender = "";
    public int minAge = 0;
    public int maxAge = 0;
    public String displayName = "";
    public String birthday = "";
    public String nickname = "";
    /**
     * userID is the last field and the only long, read with readLong and written with writeLong on
     * both layouts.
     */
    public long userID = 0;

    public GooglePlusUserInfo()
    {
        super("GooglePlusUserInfo1");
    }

    /**
     * The base part is read through super first, and the body is then decoded from what remains in
     * the same stream.
     */
    public GooglePlusUserInfo(MarkableInputStream inStream) throws IOException
    {
        super("GooglePlusUserInfo1", inStream);
        // An empty body leaves every field at its default and sets version V1.
        if (inStream.available() == 0)
        {
            // Empty messages are valid... just initialize with defaults.
            setVersion(ProtocolVersion.V1);
            return;
        }

        // Byte 42 selects the tagged layout and 43 the per-field status layout; any other value
        // throws, quoting the byte in the message.
        int typeData = inStream.read();
        if (typeData == 42)
        {
            // A nonzero byte among the three after 42 ends construction early: the version is
            // never set and every field keeps its default.
            if(inStream.read() != 0)
            {
                return;
            }
            if(inStream.read() != 0)
            {
                return;
            }
            if(inStream.read() != 0)
            {
                return;
            }

            setVersion(ProtocolVersion.V1);
            // googlePlusID is read unconditionally; unlike every later field, no marker check
            // comes before it.
            this.googlePlusID = BinaryCodec.readString(inStream);
            // Each later field sits one level deeper and is read only if bytes remain and the next
            // int is 42, so the first miss ends the chain. For example, if the stream runs out
            // after gender, minAge, maxAge and userID stay 0 and displayName through nickname stay
            // empty.
            if(inStream.available() != 0 && BinaryCodec.readInt(inStream) == 42)
            {
                this.firstName = BinaryCodec.readString(inStream);
                if(inStream.available() != 0 && BinaryCodec.readInt(inStream) == 42)
                {
                    this.hometown = BinaryCodec.readString(inStream);
                    if(inStream.available() != 0 && BinaryCodec.readInt(inStream) == 42)
                    {
                        this.location = BinaryCodec.readString(inStream);
                        if(inStream.available() != 0 && BinaryCodec.readInt(inStream) == 42)
                        {
                            this.locale = BinaryCodec.readString(inStream);
                            if(inStream.available() != 0 && BinaryCodec.readInt(inStream) == 42)
                            {
                                this.lastName = BinaryCodec.readString(inStream);
                                if(inStream.available() != 0 && BinaryCodec.readInt(inStream) == 42)
                                {
                                    this.gender = BinaryCodec.readString(inStream);
                                    if(inStream.available() != 0 && BinaryCodec.readInt(inStream) == 42)
                                    {
                                        // minAge and maxAge are read as ints, unlike the string
                                        // fields around them, so the reader types must stay
                                        // aligned with writeTagged.
                                        this.minAge = BinaryCodec.readInt(inStream);
                                        // A marker that is not 42 has still been read, so the
                                        // stream is left past it and nothing after it is parsed.
                                        if(inStream.available() != 0 && BinaryCodec.readInt(inStream) == 42)
                                        {
                                            this.maxAge = BinaryCodec.readInt(inStream);
                                            if(inStream.available() != 0 && BinaryCodec.readInt(inStream) == 42)
                                            {
                                                // displayName resumes the string fields after the
                                                // two ints.
                                                this.displayName = BinaryCodec.readString(inStream);
                                                if(inStream.available() != 0 && BinaryCodec.readInt(inStream) == 42)
                                                {
                                                    this.birthday = BinaryCodec.readString(inStream);
                                                    if(inStream.available() != 0 && BinaryCodec.readInt(inStream) == 42)
                                                    {
                                                        this.nickname = BinaryCodec.readString(inStream);
                                                        if(inStream.available() != 0 && BinaryCodec.readInt(inStream) == 42)
                                                        {
                                                            // Reached only if all twelve earlier fields were
                                                            // read; otherwise userID stays 0.
                                                            this.userID = BinaryCodec.readLong(inStream);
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
        else if (typeData == 43)
        {
            // readFields' result is dropped, so an INVALID status partway through raises no error,
            // leaving earlier fields set and later ones at their defaults.
            readFields(inStream, this);
        }
        else
        {
            throw new RuntimeException("Incompatable grunt version '" + typeData + "'");
        }
    }
    /**
     * {@inheritDoc} 
     */
    @Override
    protected boolean readFields(MarkableInputStream in, Message msg) throws IOException
    {

        // Thirteen steps of the same shape follow, one per field. Each is skipped if the stream is
        // empty; otherwise it reads a status. PRESENT reads the value, INVALID returns false at
        // once, and any other status leaves the field as it is and goes on to the next.
        if(in.available() != 0) {
            // The 16 passed here equals the 0x10 byte that writeFields puts before each value.
            FieldStatus currentCase = msg.readFieldStatus(16, in);
            switch (currentCase) {
                case PRESENT:
                {
                    this.googlePlusID = BinaryCodec.readString(in);
                    break;
                }
                // Fields assigned before this point are not rolled back.
                case INVALID:
                {
                    return false;
                }
            }
        }
        if(in.available() != 0) {
            FieldStatus currentCase = msg.readFieldStatus(16, in);
            switch (currentCase) {
                case PRESENT:
                {
                    this.firstName = BinaryCodec.readString(in);
                    break;
                }
                case INVALID:
                {
                    return false;
                }
            }
        }
        if(in.available() != 0) {
            FieldStatus currentCase = msg.readFieldStatus(16, in);
            switch (currentCase) {
                case PRESENT:
                {
                    this.hometown = BinaryCodec.readString(in);
                    break;
                }
                case INVALID:
                {
                    return false;
                }
            }
        }
        if(in.available() != 0) {
            FieldStatus currentCase = msg.readFieldStatus(16, in);
            switch (currentCase) {
                case PRESENT:
                {
                    this.location = BinaryCodec.readString(in);
                    break;
                }
                case INVALID:
                {
                    return false;
                }
            }
        }
        if(in.available() != 0) {
            FieldStatus currentCase = msg.readFieldStatus(16, in);
            switch (currentCase) {
                case PRESENT:
                {
                    this.locale = BinaryCodec.readString(in);
                    break;
                }
                case INVALID:
                {
                    return false;
                }
            }
        }
        if(in.available() != 0) {
            FieldStatus currentCase = msg.readFieldStatus(16, in);
            switch (currentCase) {
                case PRESENT:
                {
                    this.lastName = BinaryCodec.readString(in);
                    break;
                }
                case INVALID:
                {
                    return false;
                }
            }
        }
        if(in.available() != 0) {
            FieldStatus currentCase = msg.readFieldStatus(16, in);
            switch (currentCase) {
                case PRESENT:
                {
                    this.gender = BinaryCodec.readString(in);
                    break;
                }
                case INVALID:
                {
                    return false;
                }
            }
        }
        // The value reader switches to readInt for the two age fields, then returns to readString
        // for displayName.
        if(in.available() != 0) {
            FieldStatus currentCase = msg.readFieldStatus(16, in);
            switch (currentCase) {
                case PRESENT:
                {
                    this.minAge = BinaryCodec.readInt(in);
                    break;
                }
                case INVALID:
                {
                    return false;
                }
            }
        }
        // maxAge has its own status, so minAge can be read while maxAge is skipped by a different
        // status.
        if(in.available() != 0) {
            FieldStatus currentCase = msg.readFieldStatus(16, in);
            switch (currentCase) {
                case PRESENT:
                {
                    this.maxAge = BinaryCodec.readInt(in);
                    break;
                }
                case INVALID:
                {
                    return false;
                }
            }
        }
        if(in.available() != 0) {
            FieldStatus currentCase = msg.readFieldStatus(16, in);
            switch (currentCase) {
                case PRESENT:
                {
                    this.displayName = BinaryCodec.readString(in);
                    break;
                }
                case INVALID:
                {
                    return false;
                }
            }
        }
        if(in.available() != 0) {
            FieldStatus currentCase = msg.readFieldStatus(16, in);
            switch (currentCase) {
                case PRESENT:
                {
                    this.birthday = BinaryCodec.readString(in);
                    break;
                }
                case INVALID:
                {
                    return false;
                }
            }
        }
        if(in.available() != 0) {
            FieldStatus currentCase = msg.readFieldStatus(16, in);
            switch (currentCase) {
                case PRESENT:
                {
                    this.nickname = BinaryCodec.readString(in);
                    break;
                }
                case INVALID:
                {
                    return false;
                }
            }
        }
        // The final step reads a long; if the stream was exhausted earlier, this step is skipped
        // like any other remaining one.
        if(in.available() != 0) {
            FieldStatus currentCase = msg.readFieldStatus(16, in);
            switch (currentCase) {
                case PRESENT:
                {
                    this.userID = BinaryCodec.readLong(in);
                    break;
                }
                case INVALID:
                {
                    return false;
                }
            }
        }

        // true covers both a full read and a stream that ended between fields.
        return true;
    }
   
    /**
     * {@inheritDoc} 
     */
    @Override
    public void writeFields(LengthPrefixedOutputStream out) throws IOException
    {
        // The order and types here must match readFields field for field: eight strings, two
        // ints, three strings, and one long.
        out.write(0x10);
        BinaryCodec.writeString(out, this.googlePlusID);
        out.write(0x10);
        BinaryCodec.writeString(out, this.firstName);
        out.write(0x10);
        BinaryCodec.writeString(out, this.hometown);
        out.write(0x10);
        BinaryCodec.writeString(out, this.location);
        out.write(0x10);
        BinaryCodec.writeString(out, this.locale);
        out.write(0x10);
        BinaryCodec.writeString(out, this.lastName);
        out.write(0x10);
        BinaryCodec.writeString(out, this.gender);
        out.write(0x10);
        BinaryCodec.writeInt(out, this.minAge);
        out.write(0x10);
        BinaryCodec.writeInt(out, this.maxAge);
        out.write(0x10);
        BinaryCodec.writeString(out, this.displayName);
        out.write(0x10);
        BinaryCodec.writeString(out, this.birthday);
        out.write(0x10);
        BinaryCodec.writeString(out, this.nickname);
        out.write(0x10);
        BinaryCodec.writeLong(out, this.userID);
    }

    /**
     * {@inheritDoc} 
     */
    @Override
    public void writeTagged(LengthPrefixedOutputStream out) throws IOException
    {
        // A 42 goes before every field here, including the first, while the constructor reads
        // googlePlusID with no marker check before it.
        BinaryCodec.writeInt(out, 42);
        BinaryCodec.writeString(out, this.googlePlusID);
        BinaryCodec.writeInt(out, 42);
        BinaryCodec.writeString(out, this.firstName);
        BinaryCodec.writeInt(out, 42);
        BinaryCodec.writeString(out, this.hometown);
        BinaryCodec.writeInt(out, 42);
        BinaryCodec.writeString(out, this.location);
        BinaryCodec.writeInt(out, 42);
        BinaryCodec.writeString(out, this.locale);
        BinaryCodec.writeInt(out, 42);
        BinaryCodec.writeString(out, this.lastName);
        BinaryCodec.writeInt(out, 42);
        BinaryCodec.writeString(out, this.gender);
        // minAge and maxAge are written with writeInt after their own 42 markers; the tagged
        // reader tells them apart only by position.
        BinaryCodec.writeInt(out, 42);
        BinaryCodec.writeInt(out, this.minAge);
        BinaryCodec.writeInt(out, 42);
        BinaryCodec.writeInt(out, this.maxAge);
        BinaryCodec.writeInt(out, 42);
        BinaryCodec.writeString(out, this.displayName);
        BinaryCodec.writeInt(out, 42);
        BinaryCodec.writeString(out, this.birthday);
        BinaryCodec.writeInt(out, 42);
        BinaryCodec.writeString(out, this.nickname);
        BinaryCodec.writeInt(out, 42);
        // userID goes last with writeLong, matching the readLong that ends the constructor's
        // nested chain.
        BinaryCodec.writeLong(out, this.userID);
    }

    @Override
    public String toString() 
    {
        // Lists all thirteen fields in wire order.
        StringBuilder sb = new StringBuilder();
        sb.append("GooglePlusUserInfo [");
        sb.append("googlePlusID=").append(googlePlusID);
        sb.append(", firstName=").append(firstName);
        sb.append(", hometown=").append(hometown);
        sb.append(", location=").append(location);
        sb.append(", locale=").append(locale);
        sb.append(", lastName=").append(lastName);
        sb.append(", gender=").append(gender);
        sb.append(", minAge=").append(minAge);
        sb.append(", maxAge=").append(maxAge);
        sb.append(", displayName=").append(displayName);
        sb.append(", birthday=").append(birthday);
        sb.append(", nickname=").append(nickname);
        sb.append(", userID=").append(userID);
        sb.append("]");
        return sb.toString();
    }
}
