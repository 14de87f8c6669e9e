/*
 * Holds two ints and a list of LineupData, and reads or writes them in three layouts chosen the
 * same way as in CryptMemberSummary. A first byte of 43 leads to readFields, and 42 with three
 * zero bytes leads to the tagged readFrom. parseList with parseLineupList reads many of these in
 * column form. Every layout orders the fields skullCount, rank, lineups, which differs from the
 * declaration order.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.net.client.Message;
import com.prirevik.net.client.ProtocolVersion;
import com.prirevik.net.client.io.BinaryCodec;
import com.prirevik.net.client.io.LengthPrefixedOutputStream;
import com.prirevik.net.client.io.MarkableInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class CryptOpponentData extends Message
{

    private static final long serialVersionUID = 1L;

    /**
     * list of lineup data
     */
    public List<LineupData> lineups = new ArrayList<>(0);

    public int skullCount = 0;

    /**
     * Fills the blank elements made by parseList column by column: skullCount, then rank, then
     * lineups. The lineups column starts with one count per element, each checked against the
     * bytes left. That many blank LineupData go into the element's own list and into one flattened
     * list, and LineupData.readNestedList then reads them all at once. For counts 2 and 1,
     * flattened holds three entries, the first two owned by element 0 and the last by element 1.
     */
    private static boolean parseLineupList( final MarkableInputStream in, final Message message, final ArrayList<CryptOpponentData> fields ) throws IOException {
        final ArrayList<CryptOpponentData> lineups = fields;
        final int arrayListSize = lineups.size();
        while ( in.available() != 0 ) {
            switch (message.readFieldStatus(16, in)) {
                case PRESENT:
                {
                    for ( int i = 0; i < arrayListSize; i++ ) {
                        lineups.get(i).skullCount = BinaryCodec.readInt(in);
                    }
                } break;
                case INVALID:
                {
                    return false;
                }
            }
            break;
        }
        while ( in.available() != 0 ) {
            switch (message.readFieldStatus(16, in)) {
                case PRESENT:
                {
                    for ( int i = 0; i < arrayListSize; i++ ) {
                        lineups.get(i).rank = BinaryCodec.readInt(in);
                    }
                } break;
                case INVALID:
                {
                    return false;
                }
            }
            break;
        }
        while ( in.available() != 0 ) {
            switch (message.readFieldStatus(16, in)) {
                case PRESENT:
                {
                    in.setMark();
                    final ArrayList<LineupData> flattened = new ArrayList<>();
                    for ( int j = 0; j < arrayListSize; j++ ) {
                        final int nested = BinaryCodec.readInt(in);
                        if ( nested < 0 || nested > in.available() ) return false;
                        // The cast needs each element's lineups to still be an ArrayList, as the
                        // field's default is; any other List type set by a caller throws
                        // ClassCastException here.
                        final ArrayList<LineupData> field2 = (ArrayList<LineupData>) lineups.get(j).lineups;
                        field2.ensureCapacity(nested);
                        flattened.ensureCapacity(flattened.size() + nested);
                        for ( int k = 0; k < nested; k++ ) {
                            final LineupData e = new LineupData();
                            field2.add(e);
                            flattened.add(e);
                        }
                    }
                    LineupData.readNestedList(in, message, flattened);
                    in.resetToMark();
                } break;
                case INVALID:
                {
                    return false;
                }
            }
            break;
        }
        return true;
    }

    public int rank = 0;

    /**
     * Picks the layout from the first byte as CryptMemberSummary does. An empty stream gives V1
     * defaults, and 42 plus three zero bytes goes to readFrom with the first tag taken as read. A
     * first byte of 43 goes to parseContents, and anything else throws a RuntimeException. A
     * non-zero byte among the three after 42 makes it return with defaults.
     */
    public CryptOpponentData( final MarkableInputStream in ) throws IOException {
        super("CryptOpponentData1", in);
        if ( in.available() == 0 ) {
            setVersion(ProtocolVersion.V1);
            return;
        }
        final int protocol = in.read();
        if ( protocol == 42 ) {
            if( in.read() != 0 ) return;
            if( in.read() != 0 ) return;
            if( in.read() != 0 ) return;
            setVersion(ProtocolVersion.V1);
            this.readFrom(in, true);
            return;
        } else if ( protocol == 43 ) {
            this.parseContents(in);
            return;
        }
        throw new RuntimeException("Incompatable grunt version '" + protocol + "'");
    }

    public CryptOpponentData() {
        super("CryptOpponentData1");
    }

    private boolean parseContents( final MarkableInputStream in ) throws IOException {
        return this.readFields(in, this);
    }

    /**
     * Reads skullCount, rank and lineups, each after its own status. INVALID returns false, and
     * any other status besides PRESENT skips the field. For lineups, a count between 0 and the
     * bytes left is read first; LineupData.readListItems then adds that many entries to
     * this.lineups, which must also be an ArrayList for the raw cast.
     */
    @Override
    protected final boolean readFields( final MarkableInputStream in, final Message message ) throws IOException {
        while ( in.available() != 0 ) {
            switch (message.readFieldStatus(16, in)) {
                case PRESENT:
                {
                    this.skullCount = BinaryCodec.readInt(in);
                } break;
                case INVALID:
                {
                    return false;
                }
            }
            break;
        }
        while ( in.available() != 0 ) {
            switch (message.readFieldStatus(16, in)) {
                case PRESENT:
                {
                    this.rank = BinaryCodec.readInt(in);
                } break;
                case INVALID:
                {
                    return false;
                }
            }
            break;
        }
        while ( in.available() != 0 ) {
            switch (message.readFieldStatus(16, in)) {
                case PRESENT:
                {
                    in.setMark();
                    final int nested = BinaryCodec.readInt(in);
                    if( nested < 0 || nested > in.available() ) return false;
                    if( !LineupData.readListItems(in, message, (ArrayList) this.lineups, nested) ) return false;
                    in.resetToMark();
                } break;
                case INVALID:
                {
                    return false;
                }
            }
            break;
        }
        return true;
    }

    /**
     * Refuses a negative len or one above the bytes still available, then appends len blank
     * elements and lets parseLineupList fill them. As there, every element of fields receives
     * column values, so fields should start empty.
     */
    static boolean parseList( final MarkableInputStream in, final Message message, final ArrayList<CryptOpponentData> fields, final int len ) throws IOException {
        if ( len < 0 || len > in.available() ) return false;
        fields.ensureCapacity(len);
        for ( int i = 0; i < len; i++ ) {
            fields.add(new CryptOpponentData());
        }
        return CryptOpponentData.parseLineupList(in, message, fields);
    }

    /**
     * Reads the tagged layout: a 42 tag before skullCount, rank and the lineup count, with the
     * first tag skipped when exceptionFlag is true. An empty stream or a wrong tag stops early and
     * keeps old values. A lineup count below 0 or above the bytes left instead throws IOException.
     * lineups is replaced by a new list, and each LineupData reads its own leading tag through
     * readFrom(in, false).
     */
    public final void readFrom( final MarkableInputStream in, boolean exceptionFlag ) throws IOException {
        int fieldNumber;
        if( !exceptionFlag ) {
            if( in.available() == 0 ) return;
            fieldNumber = BinaryCodec.readInt(in);
            if( fieldNumber != 42 ) return;
        }
        this.skullCount = BinaryCodec.readInt(in);
        if ( in.available() == 0 ) return;
        fieldNumber = BinaryCodec.readInt(in);
        if( fieldNumber != 42 ) return;
        this.rank = BinaryCodec.readInt(in);
        if ( in.available() == 0 ) return;
        fieldNumber = BinaryCodec.readInt(in);
        if( fieldNumber != 42 ) return;
        fieldNumber = BinaryCodec.readInt(in);
        if ( fieldNumber < 0 || fieldNumber > in.available() ) {
            throw new IOException("Invalid lineup count " + fieldNumber);
        }
        this.lineups = new ArrayList<>(fieldNumber);
        for ( int i = 0; i < fieldNumber; i++ ) {
            final LineupData element = new LineupData();
            element.readFrom(in, false);
            this.lineups.add(element);
        }
    }

    /**
     * Lists skullCount, rank and lineups in that order, using the list's own toString for lineups.
     */
    @Override
    public final String toString() {
        final String field$skullCount = "skullCount=" + this.skullCount;
        final String field$rank = ", rank=" + this.rank;
        final String field$lineups = ", lineups=" + this.lineups;
        return "CryptOpponentData [" + field$skullCount + field$rank + field$lineups + "]";
    }

    /**
     * Writes 0x10 before each field in readFields' order. The lineup count and the LineupData
     * column sit inside one beginLengthPrefix/endLengthPrefix pair, which must stay matched.
     */
    @Override
    public final void writeFields( final LengthPrefixedOutputStream out ) throws IOException {
        out.write(0x10);
        BinaryCodec.writeInt(out, this.skullCount);
        out.write(0x10);
        BinaryCodec.writeInt(out, this.rank);
        out.write(0x10);
        out.beginLengthPrefix();
        BinaryCodec.writeInt(out, this.lineups.size());
        LineupData.writeList(out, BinaryCodec.toArrayList(this.lineups));
        out.endLengthPrefix();
    }

    /**
     * Mirrors readFrom: tag 42 before skullCount, rank and the count, then each lineup's own
     * tagged form in list order, which readFrom reads back with LineupData.readFrom(in, false).
     */
    @Override
    public final void writeTagged( final LengthPrefixedOutputStream out ) throws IOException {
        BinaryCodec.writeInt(out, 42);
        BinaryCodec.writeInt(out, this.skullCount);
        BinaryCodec.writeInt(out, 42);
        BinaryCodec.writeInt(out, this.rank);
        BinaryCodec.writeInt(out, 42);
        BinaryCodec.writeInt(out, this.lineups.size());
        LineupData element;
        for( final LineupData lineup : this.lineups ) {
            element = lineup;
            element.writeTagged(out);
        }
    }
}
