/*
 * Holds the member list of a guild reply as BasicUserInfo records and moves it to and from two
 * byte layouts. The stream constructor reads a first byte and picks the layout from it. Byte 42,
 * followed by three zero bytes, selects the marker layout: a count, then each member in its own
 * 42-marked form through readMembers. Byte 43 selects the tagged layout: one tag-16 field holding
 * a count and the members column by column, read through BasicUserInfo.readList. writeFields
 * produces that tagged column form inside a length prefix, and writeTagged produces the marker
 * form. members starts empty; readMembers replaces it, while readFields appends to it.
 */
package com.prirevik.voxelgo.network.messages;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class BasicGuildMemberInfoResponse extends com.prirevik.net.client.Message {

    private static final long serialVersionUID = 1;

    /**
     * readFields casts this to ArrayList, so it must hold an ArrayList whenever a tagged read
     * runs; both constructors and readMembers assign one.
     */
    public List<BasicUserInfo> members;

    public BasicGuildMemberInfoResponse() {
        super( "BasicGuildMemberInfoResponse1" );
        this.members = new ArrayList<>( 0 );
    }

    public BasicGuildMemberInfoResponse( com.prirevik.net.client.io.MarkableInputStream markable ) throws IOException {
        super( "BasicGuildMemberInfoResponse1", markable );
        this.members = new ArrayList<>( 0 );
        // An empty stream gives an empty member list marked V1.
        if ( markable.available() == 0 ) {
            this.setVersion( com.prirevik.net.client.ProtocolVersion.V1 );
        } else {
            // 42 starts the legacy layout, 43 the tagged-field layout
            int i = markable.read();
            if ( i == 42 ) {
                i = markable.read();
                // If any of the three bytes after 42 is nonzero, construction ends with no members
                // and no version set.
                if ( i != 0 ) {
                    return;
                }
                
                i = markable.read();
                if ( i != 0 ) {
                    return;
                }
                
                i = markable.read();
                if ( i != 0 ) {
                    return;
                }
                
                this.setVersion( com.prirevik.net.client.ProtocolVersion.V1 );
                this.readMembers( markable, true );
            } else if ( i == 43 ) {
                // The boolean result is dropped, and readList adds its default rows before filling
                // them. A rejected field therefore leaves those rows in members, partly filled.
                this.readFrom( markable );
            } else {
                // Any other first byte throws an unchecked RuntimeException, not the IOException
                // this constructor declares.
                throw new RuntimeException( "Incompatable grunt version '" + i + "'" );
            }
        }
    }

    private boolean readFrom( com.prirevik.net.client.io.MarkableInputStream markable ) throws IOException {
        return this.readFields( markable, this );
    }

    @Override
    protected final boolean readFields( com.prirevik.net.client.io.MarkableInputStream markable, com.prirevik.net.client.Message message ) throws IOException {
        if ( markable.available() != 0 ) {
            // readFieldStatus's result is 1-based, so 1 selects index 0 of the map; a status the map
            // leaves at 0 matches no case and the field is skipped.
            switch (message.readFieldStatus(16, markable)) {
                // The count is read after setMark; readList then appends that many default rows
                // and fills them column by column. A false result from readList is passed back
                // before resetToMark runs.
                case PRESENT: {
                    markable.setMark();
                    int i = com.prirevik.net.client.io.BinaryCodec.readInt( markable );
                    if ( !BasicUserInfo.readList( markable, message, (ArrayList<BasicUserInfo>)this.members, i ) ) {
                        return false;
                    }
                    markable.resetToMark();
                    break;
                }
                case INVALID:
                    return false;
            }
        }
        return true;
    }

    /**
     * The count must lie between 0 and the bytes still available: a count of 3 with 2 bytes left
     * throws. Each member goes through parseFrom with false, so each must begin with its own 42
     * marker int, as BasicUserInfo.writeTagged emits.
     */
    private void readMembers( com.prirevik.net.client.io.MarkableInputStream markable, boolean bl ) throws IOException {
        int i = com.prirevik.net.client.io.BinaryCodec.readInt( markable );
        if ( i < 0 || i > markable.available() ) {
            throw new IOException( "Invalid member count " + i );
        }
        this.members = new ArrayList<>( i );
        int n = 0;
        while ( n < i ) {
            BasicUserInfo basicUserInfo = new BasicUserInfo();
            basicUserInfo.parseFrom( markable, false );
            this.members.add( basicUserInfo );
            ++n;
        }
    }

    @Override
    public final void writeFields( com.prirevik.net.client.io.LengthPrefixedOutputStream lengthPrefixed ) throws IOException {
        // One tag 16 leads a single length-prefixed block holding the count followed by the member
        // columns.
        lengthPrefixed.write( 16 );
        lengthPrefixed.beginLengthPrefix();
        com.prirevik.net.client.io.BinaryCodec.writeInt( lengthPrefixed, this.members.size() );
        BasicUserInfo.writeListFields( lengthPrefixed, com.prirevik.net.client.io.BinaryCodec.toArrayList( this.members ) );
        lengthPrefixed.endLengthPrefix();
    }

    @Override
    public final void writeTagged( com.prirevik.net.client.io.LengthPrefixedOutputStream lengthPrefixed ) throws IOException {
        // Emits a marker int, the count, then each member's own marker form; readMembers reads the
        // count and members in this order.
        com.prirevik.net.client.io.BinaryCodec.writeInt( lengthPrefixed, 42 );
        com.prirevik.net.client.io.BinaryCodec.writeInt( lengthPrefixed, this.members.size() );
        for ( BasicUserInfo basicUserInfo : this.members ) {
            basicUserInfo.writeTagged( lengthPrefixed );
        }
    }

    @Override
    public String toString() {
        // The list's own toString prints each member through BasicUserInfo.toString.
        String string = "members=" + this.members;
        return "BasicGuildMemberInfoResponse [" + string + "]";
    }
}
