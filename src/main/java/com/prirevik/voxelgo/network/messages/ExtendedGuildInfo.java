/*
 * Bundles a guild's member rows with its GuildInfo and converts them to and from two binary
 * layouts, chosen in the stream constructor by the first byte. A 42 with three zero bytes leads to
 * readBody, and a 43 leads through readFrom to readFields. readBody reads the member count
 * directly, then each PlayerGuildRow through its own readBody, then GuildInfo only if an int 42
 * follows; writeTagged writes that layout. writeFields writes the status-byte layout, spreading
 * members into per-field columns inside one length-prefixed block, then writes GuildInfo nested.
 */
package com.prirevik.voxelgo.network.messages;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import com.prirevik.net.client.Message;
import com.prirevik.net.client.ProtocolVersion;
import com.prirevik.net.client.io.BinaryCodec;
import com.prirevik.net.client.io.LengthPrefixedOutputStream;
import com.prirevik.net.client.io.MarkableInputStream;

public class ExtendedGuildInfo extends Message {
    private static final long serialVersionUID = 1L;
    /**
     * Both fields start non-null, so either writer can run on a freshly built message.
     */
    public List<PlayerGuildRow> members = new ArrayList( 0 );
    public GuildInfo guildInfo = new GuildInfo();

    public ExtendedGuildInfo() {
        super( "ExtendedGuildInfo1" );
    }

    public ExtendedGuildInfo( MarkableInputStream markableInputStream ) throws IOException {
        super( "ExtendedGuildInfo1", markableInputStream );
        // An empty body yields a V1 message with no members and a default GuildInfo.
        if( markableInputStream.available() == 0 ) {
            setVersion( ProtocolVersion.V1 );
            return;
        }
        int read = markableInputStream.read();
        if( read == 42 ) {
            // Stops at the first nonzero byte and returns with defaults and no setVersion call.
            if( markableInputStream.read() != 0 || markableInputStream.read() != 0 || markableInputStream.read() != 0 ) {
                return;
            }
            setVersion( ProtocolVersion.V1 );
            // readBody starts straight at the member count; the four bytes just consumed sit ahead
            // of it.
            readBody( markableInputStream, true );
            return;
        }
        // Any first byte but 42 or 43 throws, naming that byte.
        if( read != 43 ) {
            throw new RuntimeException( "Incompatable grunt version '" + read + "'" );
        }
        // The boolean from readFrom is not checked; on an early stop, whatever was read before it
        // stays.
        readFrom( markableInputStream );
    }

    private boolean readFrom( MarkableInputStream markableInputStream ) throws IOException {
        return readFields( markableInputStream, this );
    }

    /**
     * Tries the member list and then GuildInfo, each only while bytes remain, and returns false as
     * soon as either is INVALID or its reader fails.
     */
    @Override
    protected final boolean readFields( MarkableInputStream markableInputStream, Message message2 ) throws IOException {
        // Tag 1 means the field follows, tag 3 aborts the merge; other tags skip the field.
        if( markableInputStream.available() != 0 ) {
            switch (message2.readFieldStatus(16, markableInputStream)) {
                case PRESENT:
                    // setMark comes before the count is read, and resetToMark runs only after
                    // readList succeeds.
                    markableInputStream.setMark();
                    if( !PlayerGuildRow.readList( markableInputStream, message2, (ArrayList) this.members, BinaryCodec.readInt( (InputStream) markableInputStream ) ) ) {
                        return false;
                    }
                    markableInputStream.resetToMark();
                    break;
                case INVALID:
                    return false;
                default:
                    break;
            }
        }
        if( markableInputStream.available() != 0 ) {
            switch (message2.readFieldStatus(16, markableInputStream)) {
                case PRESENT:
                    // GuildInfo is read into the instance already held, not into a new one.
                    if( !this.guildInfo.readNested( markableInputStream, message2 ) ) {
                        return false;
                    }
                    break;
                case INVALID:
                    return false;
                default:
                    break;
            }
        }
        return true;
    }

    /**
     * Reads the member count with no marker, then each member through PlayerGuildRow.readBody with
     * false. GuildInfo follows only when bytes remain and the next int is 42; otherwise the
     * default instance stays.
     */
    private void readBody( MarkableInputStream markableInputStream, boolean z ) throws IOException {
        int readInt = BinaryCodec.readInt( (InputStream) markableInputStream );

        // Capacity is clamped to 0..available(): a count of 300 with 120 bytes left gives 120, and
        // a negative count gives 0 with no loop passes.
        this.members = new ArrayList( Math.max( 0, Math.min( readInt, markableInputStream.available() ) ) );


        for( int i = 0; i < readInt; i++ ) {
            PlayerGuildRow guildMemberInfo = new PlayerGuildRow();
            guildMemberInfo.readBody( markableInputStream, false );
            this.members.add( guildMemberInfo );
        }


        if( markableInputStream.available() != 0 && BinaryCodec.readInt( (InputStream) markableInputStream ) == 42 ) {
            // A fresh GuildInfo replaces the default only when the marker matches.
            this.guildInfo = new GuildInfo();
            this.guildInfo.readBody( markableInputStream, false );
        }
    }

    /**
     * Members are written by column: the count, then a 16 byte and the player of every member,
     * then tags, rank, roles and the remaining per-member columns, each after its own 16 byte. All
     * of this sits inside one length prefix, followed by a 16 byte and the nested GuildInfo.
     */
    @Override
    public final void writeFields( LengthPrefixedOutputStream lengthPrefixedOutputStream ) throws IOException {
        lengthPrefixedOutputStream.write( 16 );
        lengthPrefixedOutputStream.beginLengthPrefix();
        BinaryCodec.writeInt( lengthPrefixedOutputStream, this.members.size() );
        ArrayList arrayList = BinaryCodec.toArrayList( this.members );
        // This size, from the copied list, bounds every column loop, so entry i of every column
        // belongs to the same member.
        int size = arrayList.size();
        lengthPrefixedOutputStream.write( 16 );
        ArrayList arrayList2 = new ArrayList( size );
        for( int i = 0; i < size; i++ ) {
            arrayList2.add( ( (PlayerGuildRow) arrayList.get( i ) ).player );
        }
        PlayerRow.writeRowList( lengthPrefixedOutputStream, arrayList2 );
        lengthPrefixedOutputStream.write( 16 );
        lengthPrefixedOutputStream.beginLengthPrefix();
        // Tags are flattened: members with tags [1,2] and [7] write the sizes 2 and 1, then
        // writeIntList of [1,2,7], all inside their own length prefix.
        ArrayList arrayList3 = new ArrayList();
        for( int i2 = 0; i2 < size; i2++ ) {
            ArrayList arrayList4 = BinaryCodec.toArrayList( ( (PlayerGuildRow) arrayList.get( i2 ) ).tags );

            BinaryCodec.writeInt( lengthPrefixedOutputStream, arrayList4.size() );
            arrayList3.addAll( arrayList4 );
        }
        BinaryCodec.writeIntList( lengthPrefixedOutputStream, arrayList3 );
        lengthPrefixedOutputStream.endLengthPrefix();
        lengthPrefixedOutputStream.write( 16 );
        // rank and the scalar columns after it carry no count of their own; each is one int per
        // member, relying on the member count written at the top of the block.
        for( int i3 = 0; i3 < size; i3++ ) {
            BinaryCodec.writeInt( lengthPrefixedOutputStream, ( (PlayerGuildRow) arrayList.get( i3 ) ).rank );
        }
        lengthPrefixedOutputStream.write( 16 );
        lengthPrefixedOutputStream.beginLengthPrefix();
        // Roles are flattened in the same way as tags: per-member sizes first, then one combined
        // list.
        ArrayList arrayList5 = new ArrayList();
        for( int i4 = 0; i4 < size; i4++ ) {
            ArrayList arrayList6 = BinaryCodec.toArrayList( ( (PlayerGuildRow) arrayList.get( i4 ) ).roles );
            BinaryCodec.writeInt( lengthPrefixedOutputStream, arrayList6.size() );
            arrayList5.addAll( arrayList6 );
        }
        BinaryCodec.writeIntList( lengthPrefixedOutputStream, arrayList5 );
        lengthPrefixedOutputStream.endLengthPrefix();
        lengthPrefixedOutputStream.write( 16 );
        for( int i5 = 0; i5 < size; i5++ ) {
            BinaryCodec.writeInt( lengthPrefixedOutputStream, ( (PlayerGuildRow) arrayList.get( i5 ) ).score );
        }
        lengthPrefixedOutputStream.write( 16 );
        for( int i6 = 0; i6 < size; i6++ ) {
            BinaryCodec.writeInt( lengthPrefixedOutputStream, ( (PlayerGuildRow) arrayList.get( i6 ) ).kills );
        }
        lengthPrefixedOutputStream.write( 16 );
        for( int i7 = 0; i7 < size; i7++ ) {
            BinaryCodec.writeInt( lengthPrefixedOutputStream, ( (PlayerGuildRow) arrayList.get( i7 ) ).lastLogin );
        }
        lengthPrefixedOutputStream.write( 16 );
        for( int i8 = 0; i8 < size; i8++ ) {
            BinaryCodec.writeInt( lengthPrefixedOutputStream, ( (PlayerGuildRow) arrayList.get( i8 ) ).joinDate );
        }
        lengthPrefixedOutputStream.write( 16 );
        for( int i9 = 0; i9 < size; i9++ ) {
            BinaryCodec.writeInt( lengthPrefixedOutputStream, ( (PlayerGuildRow) arrayList.get( i9 ) ).avatar );
        }
        lengthPrefixedOutputStream.write( 16 );
        for( int i10 = 0; i10 < size; i10++ ) {
            BinaryCodec.writeInt( lengthPrefixedOutputStream, ( (PlayerGuildRow) arrayList.get( i10 ) ).title );
        }
        lengthPrefixedOutputStream.write( 16 );
        for( int i11 = 0; i11 < size; i11++ ) {
            BinaryCodec.writeInt( lengthPrefixedOutputStream, ( (PlayerGuildRow) arrayList.get( i11 ) ).flags );
        }
        lengthPrefixedOutputStream.write( 16 );
        for( int i12 = 0; i12 < size; i12++ ) {
            BinaryCodec.writeInt( lengthPrefixedOutputStream, ( (PlayerGuildRow) arrayList.get( i12 ) ).notes );
        }
        lengthPrefixedOutputStream.write( 16 );
        for( int i13 = 0; i13 < size; i13++ ) {
            BinaryCodec.writeInt( lengthPrefixedOutputStream, ( (PlayerGuildRow) arrayList.get( i13 ) ).status );
        }
        // Stats 13-20 (influence, check-ins, contest points, shop XP, heroes), the columns PlayerGuildRow.readList reads next.
        for( int column = 13; column < 21; column++ ) {
            // Each of these columns gets its own 16 byte and then one writeValue call per member,
            // in the same member order as the other columns.
            lengthPrefixedOutputStream.write( 16 );
            for( Object member : arrayList ) ( (PlayerGuildRow) member ).writeValue( column, lengthPrefixedOutputStream );
        }
        // Closes the block opened before the member count, so every column from players through
        // the last writeValue sits inside one length prefix.
        lengthPrefixedOutputStream.endLengthPrefix();
        lengthPrefixedOutputStream.write( 16 );
        this.guildInfo.writeNested( lengthPrefixedOutputStream );
    }

    /**
     * Writes an int 42, the member count and each member's writeTagged, then another 42 and
     * GuildInfo. The constructor consumes the first four bytes itself, and readBody checks a
     * marker only before GuildInfo.
     */
    @Override
    public final void writeTagged( LengthPrefixedOutputStream lengthPrefixedOutputStream ) throws IOException {
        BinaryCodec.writeInt( lengthPrefixedOutputStream, 42 );
        BinaryCodec.writeInt( lengthPrefixedOutputStream, this.members.size() );
        for( PlayerGuildRow guildMemberInfo : this.members ) {
            guildMemberInfo.writeTagged( lengthPrefixedOutputStream );
        }
        BinaryCodec.writeInt( lengthPrefixedOutputStream, 42 );
        this.guildInfo.writeTagged( lengthPrefixedOutputStream );
    }

    @Override
    public String toString() {
        return "ExtendedGuildInfo [" + ( "members=" + this.members ) + ", guildInfo=" + this.guildInfo + "]";
    }

}
