/*
 * Carries an inactive flag and a system volume in the tagged (version byte 42) or field-marker
 * (43) layout, with reader and writer for each layout kept in the same field order. The flag is
 * private and, in this class, set only while parsing, so a newly built instance sends false.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.net.client.Message;
import com.prirevik.net.client.ProtocolVersion;
import com.prirevik.net.client.io.BinaryCodec;
import com.prirevik.net.client.io.LengthPrefixedOutputStream;
import com.prirevik.net.client.io.MarkableInputStream;

public final class Logout extends Message
{
    private static final long serialVersionUID = 1L;
    private boolean inactive = false;
    public int systemVolume = 0;

    /**
     * Default/empty constructor
     */    
    public Logout() {
        super("Logout1");
    }
    
    /**
     * Construct a new Logout from the given stream.
     * @param in input stream to read the message
     */
    public Logout(final MarkableInputStream in)
        throws java.io.IOException
    {
        super("Logout1", in);
        // An empty body yields version 1 with both fields at their defaults.
        if ( in.available()==0 ) {
            setVersion(ProtocolVersion.V1);
            return;
        }

        final int version = in.read();
        switch ( version ) {
        // Version 42 needs three zero bytes next, otherwise the constructor returns without
        // setting the version. The flag is then read with no tag, but the volume only after an int
        // tag of 42; a stream ending early keeps the volume at 0.
        case 42: {
            // 42 compatible version
            if ( in.read()!=0 ) return;
            if ( in.read()!=0 ) return;
            if ( in.read()!=0 ) return;
            setVersion(ProtocolVersion.V1);
    
            // parse field: inactive
            this.inactive = BinaryCodec.readBoolean(in);
    
            // parse field: systemVolume
            if( in.available() == 0 ) return;
            if ( BinaryCodec.readInt(in)!=42 ) return;
            this.systemVolume = BinaryCodec.readInt(in);
    
            return;
        } //version == 42

        // The result of readFields is ignored, so an INVALID status leaves later fields at their
        // defaults.
        case 43: {
            // 43 compatible version
            readFields(in, this);
            return;
        } //version == 43
        
        // Any other version byte throws a RuntimeException.
        default: {
            throw new RuntimeException("Incompatable grunt version '"+version+"'");
        } //default
        } //switch
    }

    @Override
    protected final boolean readFields(
        final MarkableInputStream in, final Message m)
        throws java.io.IOException
    {
        // parse field: inactive
        if ( in.available()!=0 ) {
            // Each field is read only when readFieldStatus reports PRESENT for marker 16; INVALID
            // stops parsing with false, and any other status skips to the next field.
            switch (m.readFieldStatus(16, in)) {
            case PRESENT:
                this.inactive = BinaryCodec.readBoolean(in);
                break;
            case INVALID:
                return false;
            default:
                break;
            } //switch
        }

        // parse field: systemVolume
        if ( in.available()!=0 ) {
            switch (m.readFieldStatus(16, in)) {
            case PRESENT:
                this.systemVolume = BinaryCodec.readInt(in);
                break;
            case INVALID:
                return false;
            default:
                break;
            } //switch
        }

        return true;
    }

    /**
     * Writes marker 16 before each field, in the order readFields reads them.
     */
    @Override
    public final void writeFields(
        final LengthPrefixedOutputStream out)
        throws java.io.IOException
    {
        // field: inactive
        out.write(16);
        BinaryCodec.writeBoolean(out, this.inactive);

        // field: systemVolume
        out.write(16);
        BinaryCodec.writeInt(out, this.systemVolume);

    }

    /**
     * Each value follows an int tag of 42.
     */
    @Override
    public final void writeTagged(
        final LengthPrefixedOutputStream out)
        throws java.io.IOException
    {
        // field: inactive
        BinaryCodec.writeInt(out, 42); // tag
        BinaryCodec.writeBoolean(out, this.inactive);

        // field: systemVolume
        BinaryCodec.writeInt(out, 42); // tag
        BinaryCodec.writeInt(out, this.systemVolume);

    }

    @Override
    public final String toString()
    {
        final StringBuilder builder = new StringBuilder();
        builder.append("inactive=");
        builder.append(this.inactive);
        builder.append(", systemVolume=");
        builder.append(this.systemVolume);
        return "Logout [" + builder + "]";
    }

}
