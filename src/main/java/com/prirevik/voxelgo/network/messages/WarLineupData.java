/*
 * Holds one member's war lineup, with two ordered hero lists, and converts it to and from the same
 * two wire layouts as WarInfo. The field-status layout is driven by readFieldStatus(16, in), and
 * the tagged layout puts an int 42 before each field. The stream constructor chooses the layout
 * from the first byte. For many lineups, readList and readListFields read column by column and
 * flatten every lineup's stage heroes into one HeroData column, which writeList writes in the same
 * shape. Hero lists are bracketed by setMark and resetToMark when read, and by beginLengthPrefix
 * and endLengthPrefix when written.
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

public final class WarLineupData extends Message {

    private static final long serialVersionUID = 1L;

    private long memberId = 0L;
    /**
     * Defaults to DEFAULT, which is also the fallback every reader uses for an out-of-range
     * ordinal.
     */
    private LineupType lineupType = LineupType.DEFAULT;
    /**
     * Declared as List, but the shown code only assigns ArrayList instances, and the ArrayList
     * casts in the field-status readers depend on that; assigning another List type would make
     * those casts throw ClassCastException.
     */
    private List<HeroData> stage1 = new ArrayList<HeroData>( 0 );
    private List<HeroData> stage2 = new ArrayList<HeroData>( 0 );
    private boolean defeated = false;
    private String defeatedBy = "";

    /**
     * Blank lineup that readList uses as a slot; both stage lists start empty.
     */
    public WarLineupData() {
        super( "WarLineupData1" );
    }

    /** Parses a WarLineupData from the given stream. */
    public WarLineupData( final MarkableInputStream in ) throws IOException {
        super( "WarLineupData1", in );
        // An empty body only records V1, and every field keeps its default.
        if ( in.available() == 0 ) {
            this.setVersion( ProtocolVersion.V1 );
            return;
        }
        final int vNum = in.read();
        if ( vNum == 42 ) {
            // tagged format: the marker must be followed by three zero bytes
            if ( in.read() != 0 ) return;
            if ( in.read() != 0 ) return;
            if ( in.read() != 0 ) return;
            // Reached only after three zero bytes follow the 42 marker; the marker takes the place
            // of the first tag, hence the true argument below.
            this.setVersion( ProtocolVersion.V1 );
            this.readFields( in, true );
        } else if ( vNum == 43 ) {
            @SuppressWarnings( "unused" )
            final boolean readSuccess = this.readPayload( in );
        } else throw new RuntimeException( "Incompatable grunt version '" + vNum + "'" );
    }

    /**
     * Parses with this object as its own parent, so field statuses are resolved by this message.
     */
    private boolean readPayload( final MarkableInputStream in ) throws IOException {
        return this.readFields( in, this );
    }

    /**
     * A count passes only if it is non-negative and no larger than the bytes left. Example: with 5
     * bytes available, 5 passes while 6 and -1 fail.
     */
    private static boolean isValidCount( final MarkableInputStream in, final int count ) throws IOException {
        return count >= 0 && count <= in.available();
    }

    /**
     * Field-status reader for six fields in fixed order, each step running only while bytes
     * remain. PRESENT reads the value, INVALID returns false, and any other status skips the field
     * and keeps its current value.
     */
    @Override
    protected final boolean readFields( final MarkableInputStream in, final Message parent ) throws IOException {
        if ( in.available() != 0 ) {
            switch (parent.readFieldStatus(16, in)) {
                case PRESENT: {
                    this.memberId = BinaryCodec.readLong( in );
                    break;
                }
                case INVALID: {
                    return false;
                }
                default: {
                    break;
                }
            }
        }
        if ( in.available() != 0 ) {
            switch (parent.readFieldStatus(16, in)) {
                case PRESENT: {
                    final int _in = BinaryCodec.readInt( in );
                    LineupType mtype;
                    if ( _in < 0 || _in >= LineupType.getValues().length ) mtype = LineupType.DEFAULT;
                    else mtype = LineupType.getValues()[_in];
                    this.lineupType = mtype;
                    break;
                }
                case INVALID: {
                    return false;
                }
                default: {
                    break;
                }
            }
        }
        if ( in.available() != 0 ) {
            switch (parent.readFieldStatus(16, in)) {
                case PRESENT: {
                    // The mark is set before the hero count and reset after the list, pairing with
                    // the length-prefixed block that writeFields emits for each stage.
                    in.setMark();
                    final int fieldLen = BinaryCodec.readInt( in );
                    // A negative count or one beyond the remaining bytes returns false before
                    // HeroData.readList is called.
                    if ( !isValidCount( in, fieldLen ) ) return false;
                    if ( !HeroData.readList( in, parent, (ArrayList<HeroData>) this.stage1, fieldLen ) )
                        return false;
                    in.resetToMark();
                    break;
                }
                case INVALID: {
                    return false;
                }
                default: {
                    break;
                }
            }
        }
        // stage2 repeats the stage1 steps against its own list.
        if ( in.available() != 0 ) {
            switch (parent.readFieldStatus(16, in)) {
                case PRESENT: {
                    in.setMark();
                    final int fieldLen = BinaryCodec.readInt( in );
                    if ( !isValidCount( in, fieldLen ) ) return false;
                    if ( !HeroData.readList( in, parent, (ArrayList<HeroData>) this.stage2, fieldLen ) )
                        return false;
                    in.resetToMark();
                    break;
                }
                case INVALID: {
                    return false;
                }
                default: {
                    break;
                }
            }
        }
        if ( in.available() != 0 ) {
            switch (parent.readFieldStatus(16, in)) {
                case PRESENT: {
                    this.defeated = BinaryCodec.readBoolean( in );
                    break;
                }
                case INVALID: {
                    return false;
                }
                default: {
                    break;
                }
            }
        }
        if ( in.available() != 0 ) {
            switch (parent.readFieldStatus(16, in)) {
                case PRESENT: {
                    // defeatedBy is the last field, so a body that ends earlier leaves it at its
                    // default.
                    this.defeatedBy = BinaryCodec.readString( in );
                    break;
                }
                case INVALID: {
                    return false;
                }
                default: {
                    break;
                }
            }
        }
        return true;
    }

    /**
     * Rejects bad counts through isValidCount, then creates arrayLen blank lineups for
     * readListFields to fill. Example: arrayLen 2 makes two blank lineups whose memberIds come
     * from the next two longs of the memberId column.
     */
    static boolean readList( final MarkableInputStream in, final Message parent, final ArrayList<WarLineupData> list,
            final int arrayLen ) throws IOException {
        if ( !isValidCount( in, arrayLen ) ) return false;
        list.ensureCapacity( arrayLen );
        final int count = arrayLen;
        for ( int i = 0; i < count; ++i )
            list.add( new WarLineupData() );
        return WarLineupData.readListFields( in, parent, list );

    }

    /**
     * Reads one column per field, each after one status. Scalar fields carry one value per lineup
     * in list order; stage lists carry a count per lineup followed by one shared HeroData column.
     * Returns false on INVALID, a bad count or a failed hero column, leaving earlier columns
     * applied.
     */
    static boolean readListFields( final MarkableInputStream in, final Message parent, final ArrayList<WarLineupData> list )
            throws IOException {
        final int listLen = list.size();
        if ( in.available() != 0 ) {
            switch (parent.readFieldStatus(16, in)) {
                case PRESENT: {
                    for ( int j = 0; j < listLen; ++j )
                        list.get( j ).memberId = BinaryCodec.readLong( in );
                    break;
                }
                case INVALID: {
                    return false;
                }
                default: {
                    break;
                }
            }
        }
        if ( in.available() != 0 ) {
            switch (parent.readFieldStatus(16, in)) {
                case PRESENT: {
                    for ( int j = 0; j < listLen; ++j ) {
                        final int _in = BinaryCodec.readInt( in );
                        LineupType mtype;
                        if ( _in < 0 || _in >= LineupType.getValues().length ) mtype = LineupType.DEFAULT;
                        else mtype = LineupType.getValues()[_in];
                        list.get( j ).lineupType = mtype;
                    }
                    break;
                }
                case INVALID: {
                    return false;
                }
                default: {
                    break;
                }
            }
        }
        if ( in.available() != 0 ) {
            switch (parent.readFieldStatus(16, in)) {
                case PRESENT: {
                    in.setMark();
                    // Builds the flat hero list: for each lineup, read its count and append that
                    // many blank heroes both to its stage1 and to the flat list, so one column
                    // read fills every lineup. Example: counts 2 and 1 give three heroes, the
                    // first two owned by lineup 0 and the third by lineup 1.
                    final ArrayList<HeroData> immediateChildList = new ArrayList<HeroData>();
                    for ( int j = 0; j < listLen; ++j ) {
                        final int fieldLen = BinaryCodec.readInt( in );
                        // Besides the per-count check, the heroes already queued plus this count
                        // must not exceed the bytes left. Example: 4 queued, a count of 3 and 6
                        // bytes left gives 7 > 6, which aborts.
                        if ( !isValidCount( in, fieldLen ) || immediateChildList.size() + fieldLen > in.available() )
                            return false;
                        final ArrayList<HeroData> subField_stage1 = (ArrayList<HeroData>) list.get( j ).stage1;
                        subField_stage1.ensureCapacity( fieldLen );
                        immediateChildList.ensureCapacity( immediateChildList.size() + fieldLen );
                        for ( int k = 0; k < fieldLen; ++k ) {
                            final HeroData element = new HeroData();
                            subField_stage1.add( element );
                            immediateChildList.add( element );
                        }
                    }
                    // A failure inside the hero column aborts this list.
                    if ( !HeroData.readListFields( in, parent, immediateChildList ) ) return false;
                    in.resetToMark();
                    break;
                }
                case INVALID: {
                    return false;
                }
                default: {
                    break;
                }
            }
        }
        if ( in.available() != 0 ) {
            switch (parent.readFieldStatus(16, in)) {
                case PRESENT: {
                    in.setMark();
                    // Same flattening as the stage1 column, into each lineup's stage2.
                    final ArrayList<HeroData> immediateChildList = new ArrayList<HeroData>();
                    for ( int j = 0; j < listLen; ++j ) {
                        final int fieldLen = BinaryCodec.readInt( in );
                        if ( !isValidCount( in, fieldLen ) || immediateChildList.size() + fieldLen > in.available() )
                            return false;
                        final ArrayList<HeroData> subField_stage2 = (ArrayList<HeroData>) list.get( j ).stage2;
                        subField_stage2.ensureCapacity( fieldLen );
                        immediateChildList.ensureCapacity( immediateChildList.size() + fieldLen );
                        for ( int k = 0; k < fieldLen; ++k ) {
                            final HeroData element = new HeroData();
                            subField_stage2.add( element );
                            immediateChildList.add( element );
                        }
                    }
                    if ( !HeroData.readListFields( in, parent, immediateChildList ) ) return false;
                    in.resetToMark();
                    break;
                }
                case INVALID: {
                    return false;
                }
                default: {
                    break;
                }
            }
        }
        if ( in.available() != 0 ) {
            switch (parent.readFieldStatus(16, in)) {
                case PRESENT: {
                    for ( int j = 0; j < listLen; ++j )
                        list.get( j ).defeated = BinaryCodec.readBoolean( in );
                    break;
                }
                case INVALID: {
                    return false;
                }
                default: {
                    break;
                }
            }
        }
        if ( in.available() != 0 ) {
            switch (parent.readFieldStatus(16, in)) {
                case PRESENT: {
                    // One string per lineup, read in list order like every other scalar column.
                    for ( int j = 0; j < listLen; ++j )
                        list.get( j ).defeatedBy = BinaryCodec.readString( in );
                    break;
                }
                case INVALID: {
                    return false;
                }
                default: {
                    break;
                }
            }
        }
        return true;
    }

    /**
     * Tagged reader: an int 42 precedes each field, and each later field is read only while bytes
     * remain. A missing tag or a rejected hero count returns quietly, keeping whatever was already
     * read.
     */
    public final void readFields( final MarkableInputStream in, final boolean skipFirstTag ) throws IOException {
        if ( !skipFirstTag ) {
            if ( in.available() == 0 ) return;
            if ( BinaryCodec.readInt( in ) != 42 ) return;
        }
        // memberId is read without an available() check, so the caller must ensure bytes remain
        // after the first tag.
        this.memberId = BinaryCodec.readLong( in );
        if ( in.available() != 0 ) {
            if ( BinaryCodec.readInt( in ) != 42 ) return;
            final int _in = BinaryCodec.readInt( in );
            LineupType mtype;
            if ( _in < 0 || _in >= LineupType.getValues().length ) mtype = LineupType.DEFAULT;
            else mtype = LineupType.getValues()[_in];
            this.lineupType = mtype;
            if ( in.available() != 0 ) {
                if ( BinaryCodec.readInt( in ) != 42 ) return;
                // Each stage arrives as a count followed by that many tagged heroes. The count is
                // checked before a new list replaces stage1, so a rejected count keeps the
                // previous list.
                final int nElements = BinaryCodec.readInt( in );
                if ( !isValidCount( in, nElements ) ) return;
                this.stage1 = new ArrayList<HeroData>( nElements );
                for ( int listIndex = 0; listIndex < nElements; ++listIndex ) {
                    final HeroData element = new HeroData();
                    element.readTagged( in, false );
                    this.stage1.add( element );
                }
                if ( in.available() != 0 ) {
                    if ( BinaryCodec.readInt( in ) != 42 ) return;
                    final int nElements2 = BinaryCodec.readInt( in );
                    if ( !isValidCount( in, nElements2 ) ) return;
                    // As with stage1, stage2 is replaced only after its count passes the check.
                    this.stage2 = new ArrayList<HeroData>( nElements2 );
                    for ( int listIndex = 0; listIndex < nElements2; ++listIndex ) {
                        final HeroData element = new HeroData();
                        element.readTagged( in, false );
                        this.stage2.add( element );
                    }
                    if ( in.available() != 0 ) {
                        if ( BinaryCodec.readInt( in ) != 42 ) return;
                        this.defeated = BinaryCodec.readBoolean( in );
                        if ( in.available() != 0 ) {
                            if ( BinaryCodec.readInt( in ) != 42 ) return;
                            this.defeatedBy = BinaryCodec.readString( in );
                        }
                    }
                }
            }
        }
    }

    /**
     * Writes many lineups in the column order that readListFields expects, with a 16 byte before
     * each column. Scalar columns hold one value per lineup. Each stage column is a
     * length-prefixed block holding every lineup's hero count, followed by one HeroData.writeList
     * over all their heroes concatenated. Example: stage1 sizes 2 and 1 write counts 2 and 1, then
     * three heroes.
     */
    static void writeList( final LengthPrefixedOutputStream out, final ArrayList<WarLineupData> list ) throws IOException {
        final int listLen = list.size();
        out.write( 16 );
        for ( int i = 0; i < listLen; ++i )
            BinaryCodec.writeLong( out, list.get( i ).memberId );
        out.write( 16 );
        for ( int j = 0; j < listLen; ++j )
            BinaryCodec.writeInt( out, list.get( j ).lineupType.ordinal() );
        out.write( 16 );
        out.beginLengthPrefix();
        final ArrayList<HeroData> immediateChildList = new ArrayList<HeroData>();
        for ( int k = 0; k < listLen; ++k ) {
            final ArrayList<HeroData> subField_stage1 = BinaryCodec.toArrayList( list.get( k ).stage1 );
            BinaryCodec.writeInt( out, subField_stage1.size() );
            immediateChildList.addAll( subField_stage1 );
        }
        HeroData.writeList( out, immediateChildList );
        out.endLengthPrefix();
        out.write( 16 );
        out.beginLengthPrefix();
        final ArrayList<HeroData> immediateChildList2 = new ArrayList<HeroData>();
        for ( int l = 0; l < listLen; ++l ) {
            final ArrayList<HeroData> subField_stage2 = BinaryCodec.toArrayList( list.get( l ).stage2 );
            BinaryCodec.writeInt( out, subField_stage2.size() );
            immediateChildList2.addAll( subField_stage2 );
        }
        HeroData.writeList( out, immediateChildList2 );
        out.endLengthPrefix();
        out.write( 16 );
        for ( int i2 = 0; i2 < listLen; ++i2 )
            BinaryCodec.writeBoolean( out, list.get( i2 ).defeated );
        out.write( 16 );
        for ( int j2 = 0; j2 < listLen; ++j2 )
            BinaryCodec.writeString( out, list.get( j2 ).defeatedBy );
    }

    /**
     * Field-status writer: a byte 16 before each of the six fields, with the enum sent as its
     * ordinal. Each stage is a length-prefixed block of count then heroes, the block that the
     * field-status reader brackets with setMark and resetToMark.
     */
    @Override
    public final void writeFields( final LengthPrefixedOutputStream out ) throws IOException {
        out.write( 16 );
        BinaryCodec.writeLong( out, this.memberId );
        out.write( 16 );
        BinaryCodec.writeInt( out, this.lineupType.ordinal() );
        out.write( 16 );
        out.beginLengthPrefix();
        BinaryCodec.writeInt( out, this.stage1.size() );
        HeroData.writeList( out, BinaryCodec.toArrayList( this.stage1 ) );
        out.endLengthPrefix();
        out.write( 16 );
        out.beginLengthPrefix();
        BinaryCodec.writeInt( out, this.stage2.size() );
        HeroData.writeList( out, BinaryCodec.toArrayList( this.stage2 ) );
        out.endLengthPrefix();
        out.write( 16 );
        BinaryCodec.writeBoolean( out, this.defeated );
        out.write( 16 );
        BinaryCodec.writeString( out, this.defeatedBy );
    }

    /**
     * Tagged writer: an int 42 before each field, with each stage written as its size followed by
     * each hero's own tagged form, the shape the tagged readFields walks.
     */
    @Override
    public final void writeTagged( final LengthPrefixedOutputStream out ) throws IOException {
        BinaryCodec.writeInt( out, 42 );
        BinaryCodec.writeLong( out, this.memberId );
        BinaryCodec.writeInt( out, 42 );
        BinaryCodec.writeInt( out, this.lineupType.ordinal() );
        BinaryCodec.writeInt( out, 42 );
        BinaryCodec.writeInt( out, this.stage1.size() );
        for ( final HeroData arItem : this.stage1 ) {
            arItem.writeTagged( out );
        }
        BinaryCodec.writeInt( out, 42 );
        BinaryCodec.writeInt( out, this.stage2.size() );
        for ( final HeroData arItem : this.stage2 ) {
            arItem.writeTagged( out );
        }
        BinaryCodec.writeInt( out, 42 );
        BinaryCodec.writeBoolean( out, this.defeated );
        BinaryCodec.writeInt( out, 42 );
        BinaryCodec.writeString( out, this.defeatedBy );
    }

    /**
     * Stage lists print through List.toString, so each hero appears through its own toString.
     */
    @Override
    public final String toString() {
        return "WarLineupData [" + "memberID=" + this.memberId + ", lineupType=" + this.lineupType + ", stage1="
                + this.stage1 + ", stage2=" + this.stage2 + ", defeated=" + this.defeated + ", defeatedBy=" + this.defeatedBy
                + "]";
    }
}
