/*
 * Pairs an event id with a nested LoginEventExtraData and reads or writes them in the same two
 * layouts, chosen by a leading version byte of 42 (tagged) or 43 (field markers of 16).
 * readStateDataList fills many messages from one column-wise block: all event ids first, then the
 * extras through LoginEventExtraData.readExtraDataList, so the two classes must agree on item
 * order.
 */
package com.prirevik.voxelgo.network.messages;

import java.util.ArrayList;

import com.prirevik.net.client.Message;
import com.prirevik.net.client.ProtocolVersion;
import com.prirevik.net.client.io.BinaryCodec;
import com.prirevik.net.client.io.LengthPrefixedOutputStream;
import com.prirevik.net.client.io.MarkableInputStream;

public final class LoginEventStateData extends Message
{
    private static final long serialVersionUID = 1L;
    public long  eventId      = 0L;
    /**
     * Starts as an empty object, so the writers can call into it without a null check;
     * readStateData replaces it when a tagged extra is present.
     */
    public LoginEventExtraData extra        = new LoginEventExtraData();

    /**
     * Default/empty constructor
     */    
    public LoginEventStateData() {
        super("LoginEventStateData1");
    }
    
    /**
     * Construct a new LoginEventStateData from the given stream.
     * @param in input stream to read the message
     */
    public LoginEventStateData(final MarkableInputStream in)
        throws java.io.IOException
    {
        super("LoginEventStateData1", in);
        if ( in.available()==0 ) {
            setVersion(ProtocolVersion.V1);
            return;
        }

        final int version = in.read();
        switch ( version ) {
        // Version 42 needs three zero bytes next; forceRead true then makes readStateData read the
        // event id with no leading tag check.
        case 42: {
            // 42 compatible version
            if ( in.read()!=0 ) return;
            if ( in.read()!=0 ) return;
            if ( in.read()!=0 ) return;
            setVersion(ProtocolVersion.V1);
    
            // parse fields: eventId, extra
            readStateData(in, true);
    
            return;
        } //version == 42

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
        // parse field: eventId
        if ( in.available()!=0 ) {
            switch (m.readFieldStatus(16, in)) {
            case PRESENT:
                this.eventId = BinaryCodec.readLong(in);
                break;
            case INVALID:
                return false;
            default:
                break;
            } //switch
        }

        // parse field: extra
        if ( in.available()!=0 ) {
            switch (m.readFieldStatus(16, in)) {
            case PRESENT:
                // The nested message is read in place through readNested, and its failure fails
                // this read too.
                if ( !this.extra.readNested(in, m) ) return false;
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
     * Appends _n default messages and then fills them column by column; the column count comes
     * from the whole list, so items already in _stateData are read as well.
     */
    static boolean readStateDataList(
        final MarkableInputStream in, final Message m,
        final ArrayList<LoginEventStateData> _stateData, final int _n)
        throws java.io.IOException
    {
        _stateData.ensureCapacity(_n);
        for( int _i=0; _i<_n; ++_i ) {
            _stateData.add(new LoginEventStateData());
        }
        return readStateDataItems(in, m, _stateData);
    }

    private static boolean readStateDataItems(
        final MarkableInputStream in, final Message m,
        final ArrayList<LoginEventStateData> _stateData)
        throws java.io.IOException
    {
        final int _n = _stateData.size();

        // parse field: eventId
        if ( in.available()!=0 ) {
            switch (m.readFieldStatus(16, in)) {
            case PRESENT: {
                // The event id column holds one long per item, in list order.
                for ( int i=0; i<_n; ++i ) {
                    _stateData.get(i).eventId  = BinaryCodec.readLong(in);
                }
                break;
                }
            case INVALID:
                return false;
            default:
                break;
            }
        }

        // parse field: extra
        if ( in.available()!=0 ) {
            switch (m.readFieldStatus(16, in)) {
            case PRESENT: {
                // The list holds the items' own extra objects, so readExtraDataList fills them in
                // place.
                final ArrayList<LoginEventExtraData> extras = new ArrayList<LoginEventExtraData>(_n);
                for ( int _i=0; _i<_n; ++_i ) {
                    extras.add( _stateData.get(_i).extra );
                }
                // A failed extra read stops this list's parsing as well.
                if ( !LoginEventExtraData.readExtraDataList(in, m, extras) ) return false;
                break;
                }
            case INVALID:
                return false;
            default:
                break;
            }
        }

        return true;
    }

    /**
     * Tagged layout, as writeTagged emits it: the event id, then an int that must be 42 before the
     * extra. A different int is consumed and leaves the current extra in place; on 42 the extra is
     * replaced and read by readRewardsClaimed, which checks a tag of its own.
     */
    public final void readStateData(
        final MarkableInputStream in, final boolean forceRead)
        throws java.io.IOException
    {
        if ( !forceRead && (in.available()==0 || BinaryCodec.readInt(in)!=42) ) return;

        // parse field: eventId
        this.eventId  = BinaryCodec.readLong(in);
        // A stream that ends after the event id keeps the existing extra.
        if ( in.available()==0 ) return;

        // parse field: extra
        if ( BinaryCodec.readInt(in)==42 ) {
            this.extra = new LoginEventExtraData();
            this.extra.readRewardsClaimed(in, false);
            return;
        }
    }

    @Override
    public final void writeFields(
        final LengthPrefixedOutputStream out)
        throws java.io.IOException
    {
        // field: eventId
        out.write(16);
        BinaryCodec.writeLong(out, this.eventId );

        // field: extra
        out.write(16);
        // The extra writes its nested form after the marker; readFields reads this back with
        // readNested.
        this.extra.writeNested(out);

    }

    @Override
    public final void writeTagged(
        final LengthPrefixedOutputStream out)
        throws java.io.IOException
    {
        // field: eventId
        BinaryCodec.writeInt(out, 42); // tag
        BinaryCodec.writeLong(out, this.eventId );

        // field: extra
        BinaryCodec.writeInt(out, 42); // tag
        // Two tags of 42 precede the extra, one here and one from its own writeTagged, matching
        // the two checks in readStateData.
        this.extra.writeTagged(out);

    }

    @Override
    public final String toString()
    {
        final StringBuilder builder = new StringBuilder();
        builder.append("eventID=");
        builder.append(this.eventId);
        builder.append(", extra=");
        builder.append(this.extra);
        return "LoginEventStateData [" + builder + "]";
    }
}
