/*
 * Carries one user's twenty-field summary and converts it to and from three byte layouts that all
 * use the same field order. The marker layout places an int 42 before each value; parseFrom reads
 * it and writeTagged writes it. The tagged layout places tag 16 before each value; readFields
 * reads it and writeFields writes it. The column layout, for lists, writes tag 16 once per field,
 * followed by that field's value for every row; readList and readListFields read it, and writeList
 * and writeListFields write it. The stream constructor chooses between the marker and tagged
 * layouts from the first byte. Enums travel as ordinals.
 */
package com.prirevik.voxelgo.network.messages;

import java.io.IOException;
import java.util.ArrayList;

/**
 * One user's summary, with twenty fields kept in a fixed order that every reader and writer must
 * follow.
 */
public final class BasicUserInfo extends com.prirevik.net.client.Message {

    private static final long   serialVersionUID = 1;
    /**
     * Read and written first in every layout, so it anchors the shared field order that all
     * readers and writers follow.
     */
    public long                 userId;
    /**
     * Each string field starts as an empty string rather than null, so a freshly built record has
     * a value for every writeString call.
     */
    public String               name;
    public long                 lastActive;
    public int                  teamLevel;
    public int                  vipLevel;
    public long                 guildId;
    /**
     * Sent as its ordinal. An ordinal read back outside GuildRole.getCachedValues() becomes
     * MEMBER, so reordering GuildRole changes what existing payloads decode to.
     */
    public GuildRole   guildRole;
    public long                 creationTime;
    /**
     * A nested message. parseFrom swaps in a new instance, readFields fills the current one
     * through readNested, and the list reader hands the existing instances to
     * AvatarMessage.readList.
     */
    public AvatarMessage        avatar;
    // The login figures PlayerData takes from the payload: hero count, team xp and stamina, the
    // account's flag bits and its region.
    public int                  heroCount;
    public long                 experience;
    public long                 stamina;
    public long                 flags;
    public String               region;
    // Read by the account list (rank), the mail card (read time, attachments, the attached hero) and
    // the chat's local sender copy (title, guild tag); appended after the region.
    public int                  rank;
    public long                 readTime;
    public long                 attachmentCount;
    public String               title;
    public String               guildTag;
    /**
     * Sent as its ordinal; an ordinal read back outside UnitType.getValues() becomes DEFAULT.
     */
    public UnitType             hero;

    /**
     * These defaults are what every field keeps when input omits it. readList builds its rows with
     * this constructor, so a row whose column is skipped keeps these values.
     */
    public BasicUserInfo() {
        super( "BasicUserInfo1" );
        this.userId = 0;
        this.name = "";
        this.lastActive = 0;
        this.teamLevel = 0;
        this.vipLevel = 0;
        this.guildId = 0;
        this.guildRole = GuildRole.MEMBER;
        this.creationTime = 0;
        this.avatar = new AvatarMessage();
        this.heroCount = 0;
        this.experience = 0;
        this.stamina = 0;
        this.flags = 0;
        this.region = "";
        this.rank = 0;
        this.readTime = 0;
        this.attachmentCount = 0;
        this.title = "";
        this.guildTag = "";
        this.hero = UnitType.DEFAULT;
    }

    /**
     * Sets the same defaults as the no-arg constructor before reading; the two lists must change
     * together or stream-built records will differ from fresh ones.
     */
    public BasicUserInfo( com.prirevik.net.client.io.MarkableInputStream markable ) throws IOException {
        super( "BasicUserInfo1", markable );
        this.userId = 0;
        this.name = "";
        this.lastActive = 0;
        this.teamLevel = 0;
        this.vipLevel = 0;
        this.guildId = 0;
        this.guildRole = GuildRole.MEMBER;
        this.creationTime = 0;
        this.avatar = new AvatarMessage();
        this.heroCount = 0;
        this.experience = 0;
        this.stamina = 0;
        this.flags = 0;
        this.region = "";
        this.rank = 0;
        this.readTime = 0;
        this.attachmentCount = 0;
        this.title = "";
        this.guildTag = "";
        this.hero = UnitType.DEFAULT;
        // An empty stream gives an all-default record marked V1.
        if ( markable.available() == 0 ) {
            this.setVersion( com.prirevik.net.client.ProtocolVersion.V1 );
        } else {
            // 42 starts the legacy layout, 43 the tagged-field layout
            int i = markable.read();
            if ( i == 42 ) {
                // Each of the three bytes after 42 must be 0; the first nonzero one ends
                // construction with defaults and no version set.
                i = markable.read();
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
                // Passing true makes parseFrom read userId at once, without first expecting a 42
                // marker int; every later field still needs its marker.
                this.parseFrom( markable, true );
            } else if ( i == 43 ) {
                // The boolean result is dropped, so an INVALID status leaves the fields read
                // before it filled and the rest at their defaults.
                this.readFields( markable, this );
            } else {
                // Any other first byte throws an unchecked RuntimeException.
                throw new RuntimeException( "Incompatable grunt version '" + i + "'" );
            }
        }
    }

    /**
     * Reads up to fourteen tagged fields in order; a stream that ends early keeps the remaining
     * defaults.
     */
    @Override
    protected final boolean readFields( com.prirevik.net.client.io.MarkableInputStream markable, com.prirevik.net.client.Message message ) throws IOException {
        // There are twenty blocks, all built the same way. If bytes remain, readFieldStatus is
        // asked about tag 16 on the message argument. PRESENT reads one value, INVALID returns
        // false at once, and any other status skips that field and keeps its default. Once
        // available() reaches 0, every later block is passed over.
        if ( markable.available() != 0 ) {
            switch (message.readFieldStatus(16, markable)) {
                case PRESENT:
                    this.userId = com.prirevik.net.client.io.BinaryCodec.readLong( markable );
                    break;
                case INVALID:
                    return false;
            }
        }
        if ( markable.available() != 0 ) {
            switch (message.readFieldStatus(16, markable)) {
                case PRESENT:
                    this.name = com.prirevik.net.client.io.BinaryCodec.readString( markable );
                    break;
                case INVALID:
                    return false;
            }
        }
        if ( markable.available() != 0 ) {
            switch (message.readFieldStatus(16, markable)) {
                case PRESENT:
                    this.lastActive = com.prirevik.net.client.io.BinaryCodec.readLong( markable );
                    break;
                case INVALID:
                    return false;
            }
        }
        if ( markable.available() != 0 ) {
            switch (message.readFieldStatus(16, markable)) {
                case PRESENT:
                    this.teamLevel = com.prirevik.net.client.io.BinaryCodec.readInt( markable );
                    break;
                case INVALID:
                    return false;
            }
        }
        if ( markable.available() != 0 ) {
            switch (message.readFieldStatus(16, markable)) {
                case PRESENT:
                    this.vipLevel = com.prirevik.net.client.io.BinaryCodec.readInt( markable );
                    break;
                case INVALID:
                    return false;
            }
        }
        if ( markable.available() != 0 ) {
            switch (message.readFieldStatus(16, markable)) {
                case PRESENT:
                    this.guildId = com.prirevik.net.client.io.BinaryCodec.readLong( markable );
                    break;
                case INVALID:
                    return false;
            }
        }
        if ( markable.available() != 0 ) {
            switch (message.readFieldStatus(16, markable)) {
                case PRESENT: {
                    int i = com.prirevik.net.client.io.BinaryCodec.readInt( markable );
                    // With an ordinal of -1, or one equal to the number of roles, the test fails
                    // and MEMBER is stored; the int is consumed either way.
                    this.guildRole = i >= 0 && i < GuildRole.getCachedValues().length ? GuildRole.getCachedValues()[i] : GuildRole.MEMBER;
                    break;
                }
                case INVALID:
                    return false;
            }
        }
        if ( markable.available() != 0 ) {
            switch (message.readFieldStatus(16, markable)) {
                case PRESENT:
                    this.creationTime = com.prirevik.net.client.io.BinaryCodec.readLong( markable );
                    break;
                case INVALID:
                    return false;
            }
        }
        if ( markable.available() != 0 ) {
            switch (message.readFieldStatus(16, markable)) {
                case PRESENT:
                    // A false result from the nested avatar read stops this read as well, leaving
                    // the fields after avatar at their defaults.
                    if ( !this.avatar.readNested( markable, message ) ) {
                        return false;
                    }
                    break;
                case INVALID:
                    return false;
            }
        }
        if ( markable.available() != 0 ) {
            switch (message.readFieldStatus(16, markable)) {
                case PRESENT:
                    this.heroCount = com.prirevik.net.client.io.BinaryCodec.readInt( markable );
                    break;
                case INVALID:
                    return false;
            }
        }
        if ( markable.available() != 0 ) {
            switch (message.readFieldStatus(16, markable)) {
                case PRESENT:
                    this.experience = com.prirevik.net.client.io.BinaryCodec.readLong( markable );
                    break;
                case INVALID:
                    return false;
            }
        }
        if ( markable.available() != 0 ) {
            switch (message.readFieldStatus(16, markable)) {
                case PRESENT:
                    this.stamina = com.prirevik.net.client.io.BinaryCodec.readLong( markable );
                    break;
                case INVALID:
                    return false;
            }
        }
        if ( markable.available() != 0 ) {
            switch (message.readFieldStatus(16, markable)) {
                case PRESENT:
                    this.flags = com.prirevik.net.client.io.BinaryCodec.readLong( markable );
                    break;
                case INVALID:
                    return false;
            }
        }
        if ( markable.available() != 0 ) {
            switch (message.readFieldStatus(16, markable)) {
                case PRESENT:
                    this.region = com.prirevik.net.client.io.BinaryCodec.readString( markable );
                    break;
                case INVALID:
                    return false;
            }
        }
        // Because each block re-checks available(), a payload that ends right after region leaves
        // rank through hero at 0, empty or DEFAULT, and the read still returns true.
        if ( markable.available() != 0 ) {
            switch (message.readFieldStatus(16, markable)) {
                case PRESENT:
                    this.rank = com.prirevik.net.client.io.BinaryCodec.readInt( markable );
                    break;
                case INVALID:
                    return false;
            }
        }
        if ( markable.available() != 0 ) {
            switch (message.readFieldStatus(16, markable)) {
                case PRESENT:
                    this.readTime = com.prirevik.net.client.io.BinaryCodec.readLong( markable );
                    break;
                case INVALID:
                    return false;
            }
        }
        if ( markable.available() != 0 ) {
            switch (message.readFieldStatus(16, markable)) {
                case PRESENT:
                    this.attachmentCount = com.prirevik.net.client.io.BinaryCodec.readLong( markable );
                    break;
                case INVALID:
                    return false;
            }
        }
        if ( markable.available() != 0 ) {
            switch (message.readFieldStatus(16, markable)) {
                case PRESENT:
                    this.title = com.prirevik.net.client.io.BinaryCodec.readString( markable );
                    break;
                case INVALID:
                    return false;
            }
        }
        if ( markable.available() != 0 ) {
            switch (message.readFieldStatus(16, markable)) {
                case PRESENT:
                    this.guildTag = com.prirevik.net.client.io.BinaryCodec.readString( markable );
                    break;
                case INVALID:
                    return false;
            }
        }
        if ( markable.available() != 0 ) {
            switch (message.readFieldStatus(16, markable)) {
                case PRESENT: {
                    int ordinal = com.prirevik.net.client.io.BinaryCodec.readInt( markable );
                    // Same rule as guildRole: an ordinal outside UnitType.getValues() gives
                    // DEFAULT.
                    this.hero = ordinal >= 0 && ordinal < UnitType.getValues().length ? UnitType.getValues()[ordinal] : UnitType.DEFAULT;
                    break;
                }
                case INVALID:
                    return false;
            }
        }
        // True also when fields were skipped or the stream ended early; only INVALID, directly or
        // from the avatar, gives false.
        return true;
    }

    /**
     * Appends n default rows, then fills every row in the list column by column. Rows already in
     * the list are filled too, because readListFields uses the list's full size: 2 existing rows
     * plus n = 3 means 5 values per column.
     */
    static boolean readList( com.prirevik.net.client.io.MarkableInputStream markable, com.prirevik.net.client.Message message, ArrayList<BasicUserInfo> arrayList, int n ) throws IOException {
        // Bounds the count by the bytes left before allocating: with 10 bytes available, n = 11
        // throws and n = 10 is accepted.
        if ( n < 0 || n > markable.available() ) {
            throw new IOException( "Invalid list count " + n );
        }
        arrayList.ensureCapacity( n );
        int i = 0;
        while ( i < n ) {
            arrayList.add( new BasicUserInfo() );
            ++i;
        }
        return BasicUserInfo.readListFields( markable, message, arrayList );
    }

    /**
     * Fills only the rows already in the list; no count is read and no rows are added.
     */
    static boolean readList( com.prirevik.net.client.io.MarkableInputStream markable, com.prirevik.net.client.Message message,  ArrayList<BasicUserInfo> arrayList ) throws IOException {
        markable.setMark();
        // On false this returns before resetToMark, so the mark is left set and the stream stays
        // where the failed read stopped.
        if ( !BasicUserInfo.readListFields( markable, message, arrayList ) ) {
            return false;
        }
        markable.resetToMark();
        return true;
    }

    /**
     * Reads columns in the fixed field order. Each column is one tag 16 followed by one value per
     * row, in row order. For 3 rows the input is a tag, then userId for rows 0, 1 and 2, then a
     * tag, then name for rows 0, 1 and 2, and so on.
     */
    private static boolean readListFields( com.prirevik.net.client.io.MarkableInputStream markable, com.prirevik.net.client.Message message, ArrayList<BasicUserInfo> list ) throws IOException {
        // The row count is fixed here, and each PRESENT column reads exactly this many values.
        // With an empty list, a PRESENT column consumes only its status and reads no values.
        int i = list.size();
        int n = 0;
        if ( markable.available() != 0 ) {
            // Same status rules as readFields: INVALID returns false with earlier columns already
            // stored, and any other status skips the column, leaving its default in every row.
            switch (message.readFieldStatus(16, markable)) {
                case PRESENT: {
                    for ( n = 0; n < i; ++n ) {
                        list.get( n).userId = com.prirevik.net.client.io.BinaryCodec.readLong( markable );
                    }
                    break;
                }
                case INVALID: {
                    return false;
                }
            }
        }
        if ( markable.available() != 0 ) {
            switch (message.readFieldStatus(16, markable)) {
                case PRESENT: {
                    for ( n = 0; n < i; ++n ) {
                        list.get( n).name = com.prirevik.net.client.io.BinaryCodec.readString( markable );
                    }
                    break;
                }
                case INVALID: {
                    return false;
                }
            }
        }
        if ( markable.available() != 0 ) {
            switch (message.readFieldStatus(16, markable)) {
                case PRESENT: {
                    for ( n = 0; n < i; ++n ) {
                        list.get( n).lastActive = com.prirevik.net.client.io.BinaryCodec.readLong( markable );
                    }
                    break;
                }
                case INVALID: {
                    return false;
                }
            }
        }
        if ( markable.available() != 0 ) {
            switch (message.readFieldStatus(16, markable)) {
                case PRESENT: {
                    for ( n = 0; n < i; ++n ) {
                        list.get( n).teamLevel = com.prirevik.net.client.io.BinaryCodec.readInt( markable );
                    }
                    break;
                }
                case INVALID: {
                    return false;
                }
            }
        }
        if ( markable.available() != 0 ) {
            switch (message.readFieldStatus(16, markable)) {
                case PRESENT: {
                    for ( n = 0; n < i; ++n ) {
                        list.get( n).vipLevel = com.prirevik.net.client.io.BinaryCodec.readInt( markable );
                    }
                    break;
                }
                case INVALID: {
                    return false;
                }
            }
        }
        if ( markable.available() != 0 ) {
            switch (message.readFieldStatus(16, markable)) {
                case PRESENT: {
                    for ( n = 0; n < i; ++n ) {
                        list.get( n).guildId = com.prirevik.net.client.io.BinaryCodec.readLong( markable );
                    }
                    break;
                }
                case INVALID: {
                    return false;
                }
            }
        }
        if ( markable.available() != 0 ) {
            switch (message.readFieldStatus(16, markable)) {
                case PRESENT: {
                    for ( n = 0; n < i; ++n ) {
                        // The role is decoded row by row, and an ordinal out of range gives that
                        // row MEMBER.
                        final int i2 = com.prirevik.net.client.io.BinaryCodec.readInt( markable );
                        list.get( n).guildRole = ( ( i2 >= 0 && i2 < GuildRole.getCachedValues().length ) ? GuildRole.getCachedValues()[i2] : GuildRole.MEMBER );
                    }
                    break;
                }
                case INVALID: {
                    return false;
                }
            }
        }
        if ( markable.available() != 0 ) {
            switch (message.readFieldStatus(16, markable)) {
                case PRESENT: {
                    for ( n = 0; n < i; ++n ) {
                        list.get( n).creationTime = com.prirevik.net.client.io.BinaryCodec.readLong( markable );
                    }
                    break;
                }
                case INVALID: {
                    return false;
                }
            }
        }
        if ( markable.available() != 0 ) {
            switch (message.readFieldStatus(16, markable)) {
                case PRESENT: {
                    // Collects the rows' existing avatar objects in row order, so
                    // AvatarMessage.readList works on the same instances the rows hold.
                    final ArrayList<AvatarMessage> arrayList2 = new ArrayList<AvatarMessage>( i );
                    for ( n = 0; n < i; ++n ) {
                        arrayList2.add( list.get( n ).avatar );
                    }
                    // As with the other columns, a false result here aborts the whole read.
                    if ( !AvatarMessage.readList( markable, message, arrayList2 ) ) {
                        return false;
                    }
                    break;
                }
                case INVALID: {
                    return false;
                }
            }
        }
        if ( markable.available() != 0 ) {
            switch (message.readFieldStatus(16, markable)) {
                case PRESENT: {
                    for ( n = 0; n < i; ++n ) {
                        list.get( n).heroCount = com.prirevik.net.client.io.BinaryCodec.readInt( markable );
                    }
                    break;
                }
                case INVALID: {
                    return false;
                }
            }
        }
        if ( markable.available() != 0 ) {
            switch (message.readFieldStatus(16, markable)) {
                case PRESENT: {
                    for ( n = 0; n < i; ++n ) {
                        list.get( n).experience = com.prirevik.net.client.io.BinaryCodec.readLong( markable );
                    }
                    break;
                }
                case INVALID: {
                    return false;
                }
            }
        }
        if ( markable.available() != 0 ) {
            switch (message.readFieldStatus(16, markable)) {
                case PRESENT: {
                    for ( n = 0; n < i; ++n ) {
                        list.get( n).stamina = com.prirevik.net.client.io.BinaryCodec.readLong( markable );
                    }
                    break;
                }
                case INVALID: {
                    return false;
                }
            }
        }
        if ( markable.available() != 0 ) {
            switch (message.readFieldStatus(16, markable)) {
                case PRESENT: {
                    for ( n = 0; n < i; ++n ) {
                        list.get( n).flags = com.prirevik.net.client.io.BinaryCodec.readLong( markable );
                    }
                    break;
                }
                case INVALID: {
                    return false;
                }
            }
        }
        if ( markable.available() != 0 ) {
            switch (message.readFieldStatus(16, markable)) {
                case PRESENT: {
                    for ( n = 0; n < i; ++n ) {
                        list.get( n).region = com.prirevik.net.client.io.BinaryCodec.readString( markable );
                    }
                    break;
                }
                case INVALID: {
                    return false;
                }
            }
        }
        if ( markable.available() != 0 ) {
            switch (message.readFieldStatus(16, markable)) {
                case PRESENT: {
                    for ( n = 0; n < i; ++n ) {
                        list.get( n).rank = com.prirevik.net.client.io.BinaryCodec.readInt( markable );
                    }
                    break;
                }
                case INVALID: {
                    return false;
                }
            }
        }
        if ( markable.available() != 0 ) {
            switch (message.readFieldStatus(16, markable)) {
                case PRESENT: {
                    for ( n = 0; n < i; ++n ) {
                        list.get( n).readTime = com.prirevik.net.client.io.BinaryCodec.readLong( markable );
                    }
                    break;
                }
                case INVALID: {
                    return false;
                }
            }
        }
        if ( markable.available() != 0 ) {
            switch (message.readFieldStatus(16, markable)) {
                case PRESENT: {
                    for ( n = 0; n < i; ++n ) {
                        list.get( n).attachmentCount = com.prirevik.net.client.io.BinaryCodec.readLong( markable );
                    }
                    break;
                }
                case INVALID: {
                    return false;
                }
            }
        }
        if ( markable.available() != 0 ) {
            switch (message.readFieldStatus(16, markable)) {
                case PRESENT: {
                    for ( n = 0; n < i; ++n ) {
                        list.get( n).title = com.prirevik.net.client.io.BinaryCodec.readString( markable );
                    }
                    break;
                }
                case INVALID: {
                    return false;
                }
            }
        }
        if ( markable.available() != 0 ) {
            switch (message.readFieldStatus(16, markable)) {
                case PRESENT: {
                    for ( n = 0; n < i; ++n ) {
                        list.get( n).guildTag = com.prirevik.net.client.io.BinaryCodec.readString( markable );
                    }
                    break;
                }
                case INVALID: {
                    return false;
                }
            }
        }
        if ( markable.available() != 0 ) {
            switch (message.readFieldStatus(16, markable)) {
                case PRESENT: {
                    for ( n = 0; n < i; ++n ) {
                        int ordinal = com.prirevik.net.client.io.BinaryCodec.readInt( markable );
                        // An ordinal out of range gives that row DEFAULT.
                        list.get( n).hero = ordinal >= 0 && ordinal < UnitType.getValues().length ? UnitType.getValues()[ordinal] : UnitType.DEFAULT;
                    }
                    break;
                }
                case INVALID: {
                    return false;
                }
            }
        }
        // True when every column was read or skipped without an INVALID.
        return true;
    }

    /**
     * Reads the marker layout, in which an int 42 comes before each of the twenty values. Missing
     * bytes, or a marker that is not 42, end the parse; fields read so far keep their new values
     * and the rest keep their old ones. A rejected marker int has still been consumed.
     */
    public final void parseFrom( com.prirevik.net.client.io.MarkableInputStream markable, boolean bl ) throws IOException {
        // With bl false, the marker before userId is required too, and an empty stream returns at
        // once. With bl true, userId is read with no marker and no check on remaining bytes.
        if ( !bl && ( markable.available() == 0 || com.prirevik.net.client.io.BinaryCodec.readInt( markable ) != 42 ) ) {
            return;
        }
        this.userId = com.prirevik.net.client.io.BinaryCodec.readLong( markable );
        if ( markable.available() == 0 || com.prirevik.net.client.io.BinaryCodec.readInt( markable ) != 42 ) {
            return;
        }
        this.name = com.prirevik.net.client.io.BinaryCodec.readString( markable );
        if ( markable.available() == 0 || com.prirevik.net.client.io.BinaryCodec.readInt( markable ) != 42 ) {
            return;
        }
        this.lastActive = com.prirevik.net.client.io.BinaryCodec.readLong( markable );
        if ( markable.available() == 0 || com.prirevik.net.client.io.BinaryCodec.readInt( markable ) != 42 ) {
            return;
        }
        this.teamLevel = com.prirevik.net.client.io.BinaryCodec.readInt( markable );
        if ( markable.available() == 0 || com.prirevik.net.client.io.BinaryCodec.readInt( markable ) != 42 ) {
            return;
        }
        this.vipLevel = com.prirevik.net.client.io.BinaryCodec.readInt( markable );
        if ( markable.available() == 0 || com.prirevik.net.client.io.BinaryCodec.readInt( markable ) != 42 ) {
            return;
        }
        this.guildId = com.prirevik.net.client.io.BinaryCodec.readLong( markable );
        if ( markable.available() == 0 || com.prirevik.net.client.io.BinaryCodec.readInt( markable ) != 42 ) {
            return;
        }
        int i = com.prirevik.net.client.io.BinaryCodec.readInt( markable );
        // An ordinal outside the cached roles gives MEMBER, as in the tagged reader.
        this.guildRole = i >= 0 && i < GuildRole.getCachedValues().length ? GuildRole.getCachedValues()[i] : GuildRole.MEMBER;
        if ( markable.available() == 0 || com.prirevik.net.client.io.BinaryCodec.readInt( markable ) != 42 ) {
            return;
        }
        this.creationTime = com.prirevik.net.client.io.BinaryCodec.readLong( markable );
        if ( markable.available() == 0 || com.prirevik.net.client.io.BinaryCodec.readInt( markable ) != 42 ) {
            return;
        }
        // A new avatar replaces the old one before reading, and it is read in its own marker form
        // with false, so it must begin with its own marker.
        this.avatar = new AvatarMessage();
        this.avatar.readTagged( markable, false );
        if ( markable.available() == 0 || com.prirevik.net.client.io.BinaryCodec.readInt( markable ) != 42 ) {
            return;
        }
        this.heroCount = com.prirevik.net.client.io.BinaryCodec.readInt( markable );
        if ( markable.available() == 0 || com.prirevik.net.client.io.BinaryCodec.readInt( markable ) != 42 ) {
            return;
        }
        this.experience = com.prirevik.net.client.io.BinaryCodec.readLong( markable );
        if ( markable.available() == 0 || com.prirevik.net.client.io.BinaryCodec.readInt( markable ) != 42 ) {
            return;
        }
        this.stamina = com.prirevik.net.client.io.BinaryCodec.readLong( markable );
        if ( markable.available() == 0 || com.prirevik.net.client.io.BinaryCodec.readInt( markable ) != 42 ) {
            return;
        }
        this.flags = com.prirevik.net.client.io.BinaryCodec.readLong( markable );
        if ( markable.available() == 0 || com.prirevik.net.client.io.BinaryCodec.readInt( markable ) != 42 ) {
            return;
        }
        this.region = com.prirevik.net.client.io.BinaryCodec.readString( markable );
        if ( markable.available() == 0 || com.prirevik.net.client.io.BinaryCodec.readInt( markable ) != 42 ) {
            return;
        }
        this.rank = com.prirevik.net.client.io.BinaryCodec.readInt( markable );
        if ( markable.available() == 0 || com.prirevik.net.client.io.BinaryCodec.readInt( markable ) != 42 ) {
            return;
        }
        this.readTime = com.prirevik.net.client.io.BinaryCodec.readLong( markable );
        if ( markable.available() == 0 || com.prirevik.net.client.io.BinaryCodec.readInt( markable ) != 42 ) {
            return;
        }
        this.attachmentCount = com.prirevik.net.client.io.BinaryCodec.readLong( markable );
        if ( markable.available() == 0 || com.prirevik.net.client.io.BinaryCodec.readInt( markable ) != 42 ) {
            return;
        }
        this.title = com.prirevik.net.client.io.BinaryCodec.readString( markable );
        if ( markable.available() == 0 || com.prirevik.net.client.io.BinaryCodec.readInt( markable ) != 42 ) {
            return;
        }
        this.guildTag = com.prirevik.net.client.io.BinaryCodec.readString( markable );
        if ( markable.available() == 0 || com.prirevik.net.client.io.BinaryCodec.readInt( markable ) != 42 ) {
            return;
        }
        int ordinal = com.prirevik.net.client.io.BinaryCodec.readInt( markable );
        // An ordinal outside UnitType.getValues() gives DEFAULT.
        this.hero = ordinal >= 0 && ordinal < UnitType.getValues().length ? UnitType.getValues()[ordinal] : UnitType.DEFAULT;
    }

    /**
     * Wraps the column data in a length prefix; beginLengthPrefix and endLengthPrefix must stay
     * paired around the columns.
     */
    static void writeList( com.prirevik.net.client.io.LengthPrefixedOutputStream lengthPrefixed, ArrayList<BasicUserInfo> arrayList ) throws IOException {
        lengthPrefixed.beginLengthPrefix();
        BasicUserInfo.writeListFields( lengthPrefixed, arrayList );
        lengthPrefixed.endLengthPrefix();
    }

    /**
     * Writes the twenty columns in the same order that readListFields expects, each column led by
     * tag 16.
     */
    static void writeListFields( com.prirevik.net.client.io.LengthPrefixedOutputStream lengthPrefixed, ArrayList<BasicUserInfo> array ) throws IOException {
        // The row count is taken once, so every column writes exactly this many values.
        int n = array.size();
        // The tag is written even for an empty list, so zero rows still produce twenty tags, with
        // AvatarMessage.writeList output after the ninth.
        lengthPrefixed.write( 16 );
        int n2 = 0;
        while ( n2 < n ) {
            com.prirevik.net.client.io.BinaryCodec.writeLong( lengthPrefixed, array.get( n2).userId );
            ++n2;
        }
        lengthPrefixed.write( 16 );
        n2 = 0;
        while ( n2 < n ) {
            com.prirevik.net.client.io.BinaryCodec.writeString( lengthPrefixed, array.get( n2).name );
            ++n2;
        }
        lengthPrefixed.write( 16 );
        n2 = 0;
        while ( n2 < n ) {
            com.prirevik.net.client.io.BinaryCodec.writeLong( lengthPrefixed, array.get( n2).lastActive );
            ++n2;
        }
        lengthPrefixed.write( 16 );
        n2 = 0;
        while ( n2 < n ) {
            com.prirevik.net.client.io.BinaryCodec.writeInt( lengthPrefixed, array.get( n2).teamLevel );
            ++n2;
        }
        lengthPrefixed.write( 16 );
        n2 = 0;
        while ( n2 < n ) {
            com.prirevik.net.client.io.BinaryCodec.writeInt( lengthPrefixed, array.get( n2).vipLevel );
            ++n2;
        }
        lengthPrefixed.write( 16 );
        n2 = 0;
        while ( n2 < n ) {
            com.prirevik.net.client.io.BinaryCodec.writeLong( lengthPrefixed, array.get( n2).guildId );
            ++n2;
        }
        lengthPrefixed.write( 16 );
        n2 = 0;
        while ( n2 < n ) {
            // Sent as its ordinal, matching the bounds-checked lookup in readListFields.
            com.prirevik.net.client.io.BinaryCodec.writeInt( lengthPrefixed, array.get( n2).guildRole.ordinal() );
            ++n2;
        }
        lengthPrefixed.write( 16 );
        n2 = 0;
        while ( n2 < n ) {
            com.prirevik.net.client.io.BinaryCodec.writeLong( lengthPrefixed, array.get( n2).creationTime );
            ++n2;
        }
        lengthPrefixed.write( 16 );
        // Collects every row's avatar in row order and writes them as one list through
        // AvatarMessage.writeList, which AvatarMessage.readList reads back on the reading side.
        final ArrayList<AvatarMessage> arrayList = new ArrayList<AvatarMessage>( n );
        n2 = 0;
        while ( n2 < n ) {
            arrayList.add( array.get( n2 ).avatar );
            ++n2;
        }
        AvatarMessage.writeList( lengthPrefixed, arrayList );
        lengthPrefixed.write( 16 );
        n2 = 0;
        while ( n2 < n ) {
            com.prirevik.net.client.io.BinaryCodec.writeInt( lengthPrefixed, array.get( n2).heroCount );
            ++n2;
        }
        lengthPrefixed.write( 16 );
        n2 = 0;
        while ( n2 < n ) {
            com.prirevik.net.client.io.BinaryCodec.writeLong( lengthPrefixed, array.get( n2).experience );
            ++n2;
        }
        lengthPrefixed.write( 16 );
        n2 = 0;
        while ( n2 < n ) {
            com.prirevik.net.client.io.BinaryCodec.writeLong( lengthPrefixed, array.get( n2).stamina );
            ++n2;
        }
        lengthPrefixed.write( 16 );
        n2 = 0;
        while ( n2 < n ) {
            com.prirevik.net.client.io.BinaryCodec.writeLong( lengthPrefixed, array.get( n2).flags );
            ++n2;
        }
        lengthPrefixed.write( 16 );
        n2 = 0;
        while ( n2 < n ) {
            com.prirevik.net.client.io.BinaryCodec.writeString( lengthPrefixed, array.get( n2).region );
            ++n2;
        }
        lengthPrefixed.write( 16 );
        n2 = 0;
        while ( n2 < n ) {
            com.prirevik.net.client.io.BinaryCodec.writeInt( lengthPrefixed, array.get( n2).rank );
            ++n2;
        }
        lengthPrefixed.write( 16 );
        n2 = 0;
        while ( n2 < n ) {
            com.prirevik.net.client.io.BinaryCodec.writeLong( lengthPrefixed, array.get( n2).readTime );
            ++n2;
        }
        lengthPrefixed.write( 16 );
        n2 = 0;
        while ( n2 < n ) {
            com.prirevik.net.client.io.BinaryCodec.writeLong( lengthPrefixed, array.get( n2).attachmentCount );
            ++n2;
        }
        lengthPrefixed.write( 16 );
        n2 = 0;
        while ( n2 < n ) {
            com.prirevik.net.client.io.BinaryCodec.writeString( lengthPrefixed, array.get( n2).title );
            ++n2;
        }
        lengthPrefixed.write( 16 );
        n2 = 0;
        while ( n2 < n ) {
            com.prirevik.net.client.io.BinaryCodec.writeString( lengthPrefixed, array.get( n2).guildTag );
            ++n2;
        }
        lengthPrefixed.write( 16 );
        n2 = 0;
        while ( n2 < n ) {
            // Sent as its ordinal; readers map ordinals out of range to DEFAULT.
            com.prirevik.net.client.io.BinaryCodec.writeInt( lengthPrefixed, array.get( n2).hero.ordinal() );
            ++n2;
        }
    }

    /**
     * Writes all twenty fields, each after tag 16, in the order readFields reads them; no field is
     * ever left out.
     */
    @Override
    public final void writeFields( com.prirevik.net.client.io.LengthPrefixedOutputStream lengthPrefixed ) throws IOException {
        lengthPrefixed.write( 16 );
        com.prirevik.net.client.io.BinaryCodec.writeLong( lengthPrefixed, this.userId );
        lengthPrefixed.write( 16 );
        com.prirevik.net.client.io.BinaryCodec.writeString( lengthPrefixed, this.name );
        lengthPrefixed.write( 16 );
        com.prirevik.net.client.io.BinaryCodec.writeLong( lengthPrefixed, this.lastActive );
        lengthPrefixed.write( 16 );
        com.prirevik.net.client.io.BinaryCodec.writeInt( lengthPrefixed, this.teamLevel );
        lengthPrefixed.write( 16 );
        com.prirevik.net.client.io.BinaryCodec.writeInt( lengthPrefixed, this.vipLevel );
        lengthPrefixed.write( 16 );
        com.prirevik.net.client.io.BinaryCodec.writeLong( lengthPrefixed, this.guildId );
        lengthPrefixed.write( 16 );
        com.prirevik.net.client.io.BinaryCodec.writeInt( lengthPrefixed, this.guildRole.ordinal() );
        lengthPrefixed.write( 16 );
        com.prirevik.net.client.io.BinaryCodec.writeLong( lengthPrefixed, this.creationTime );
        lengthPrefixed.write( 16 );
        // The nested avatar form matches readNested in readFields.
        this.avatar.writeNested( lengthPrefixed );
        lengthPrefixed.write( 16 );
        com.prirevik.net.client.io.BinaryCodec.writeInt( lengthPrefixed, this.heroCount );
        lengthPrefixed.write( 16 );
        com.prirevik.net.client.io.BinaryCodec.writeLong( lengthPrefixed, this.experience );
        lengthPrefixed.write( 16 );
        com.prirevik.net.client.io.BinaryCodec.writeLong( lengthPrefixed, this.stamina );
        lengthPrefixed.write( 16 );
        com.prirevik.net.client.io.BinaryCodec.writeLong( lengthPrefixed, this.flags );
        lengthPrefixed.write( 16 );
        com.prirevik.net.client.io.BinaryCodec.writeString( lengthPrefixed, this.region );
        lengthPrefixed.write( 16 );
        com.prirevik.net.client.io.BinaryCodec.writeInt( lengthPrefixed, this.rank );
        lengthPrefixed.write( 16 );
        com.prirevik.net.client.io.BinaryCodec.writeLong( lengthPrefixed, this.readTime );
        lengthPrefixed.write( 16 );
        com.prirevik.net.client.io.BinaryCodec.writeLong( lengthPrefixed, this.attachmentCount );
        lengthPrefixed.write( 16 );
        com.prirevik.net.client.io.BinaryCodec.writeString( lengthPrefixed, this.title );
        lengthPrefixed.write( 16 );
        com.prirevik.net.client.io.BinaryCodec.writeString( lengthPrefixed, this.guildTag );
        lengthPrefixed.write( 16 );
        com.prirevik.net.client.io.BinaryCodec.writeInt( lengthPrefixed, this.hero.ordinal() );
    }

    /**
     * Writes the marker layout: an int 42, then a value, twenty times, in parseFrom's order.
     */
    @Override
    public final void writeTagged( com.prirevik.net.client.io.LengthPrefixedOutputStream lengthPrefixed ) throws IOException {
        // Because the first marker comes before userId, this output matches parseFrom called with
        // false.
        com.prirevik.net.client.io.BinaryCodec.writeInt( lengthPrefixed, 42 );
        com.prirevik.net.client.io.BinaryCodec.writeLong( lengthPrefixed, this.userId );
        com.prirevik.net.client.io.BinaryCodec.writeInt( lengthPrefixed, 42 );
        com.prirevik.net.client.io.BinaryCodec.writeString( lengthPrefixed, this.name );
        com.prirevik.net.client.io.BinaryCodec.writeInt( lengthPrefixed, 42 );
        com.prirevik.net.client.io.BinaryCodec.writeLong( lengthPrefixed, this.lastActive );
        com.prirevik.net.client.io.BinaryCodec.writeInt( lengthPrefixed, 42 );
        com.prirevik.net.client.io.BinaryCodec.writeInt( lengthPrefixed, this.teamLevel );
        com.prirevik.net.client.io.BinaryCodec.writeInt( lengthPrefixed, 42 );
        com.prirevik.net.client.io.BinaryCodec.writeInt( lengthPrefixed, this.vipLevel );
        com.prirevik.net.client.io.BinaryCodec.writeInt( lengthPrefixed, 42 );
        com.prirevik.net.client.io.BinaryCodec.writeLong( lengthPrefixed, this.guildId );
        com.prirevik.net.client.io.BinaryCodec.writeInt( lengthPrefixed, 42 );
        com.prirevik.net.client.io.BinaryCodec.writeInt( lengthPrefixed, this.guildRole.ordinal() );
        com.prirevik.net.client.io.BinaryCodec.writeInt( lengthPrefixed, 42 );
        com.prirevik.net.client.io.BinaryCodec.writeLong( lengthPrefixed, this.creationTime );
        com.prirevik.net.client.io.BinaryCodec.writeInt( lengthPrefixed, 42 );
        // The avatar is written in its own marker form, which parseFrom reads back with
        // readTagged.
        this.avatar.writeTagged( lengthPrefixed );
        com.prirevik.net.client.io.BinaryCodec.writeInt( lengthPrefixed, 42 );
        com.prirevik.net.client.io.BinaryCodec.writeInt( lengthPrefixed, this.heroCount );
        com.prirevik.net.client.io.BinaryCodec.writeInt( lengthPrefixed, 42 );
        com.prirevik.net.client.io.BinaryCodec.writeLong( lengthPrefixed, this.experience );
        com.prirevik.net.client.io.BinaryCodec.writeInt( lengthPrefixed, 42 );
        com.prirevik.net.client.io.BinaryCodec.writeLong( lengthPrefixed, this.stamina );
        com.prirevik.net.client.io.BinaryCodec.writeInt( lengthPrefixed, 42 );
        com.prirevik.net.client.io.BinaryCodec.writeLong( lengthPrefixed, this.flags );
        com.prirevik.net.client.io.BinaryCodec.writeInt( lengthPrefixed, 42 );
        com.prirevik.net.client.io.BinaryCodec.writeString( lengthPrefixed, this.region );
        com.prirevik.net.client.io.BinaryCodec.writeInt( lengthPrefixed, 42 );
        com.prirevik.net.client.io.BinaryCodec.writeInt( lengthPrefixed, this.rank );
        com.prirevik.net.client.io.BinaryCodec.writeInt( lengthPrefixed, 42 );
        com.prirevik.net.client.io.BinaryCodec.writeLong( lengthPrefixed, this.readTime );
        com.prirevik.net.client.io.BinaryCodec.writeInt( lengthPrefixed, 42 );
        com.prirevik.net.client.io.BinaryCodec.writeLong( lengthPrefixed, this.attachmentCount );
        com.prirevik.net.client.io.BinaryCodec.writeInt( lengthPrefixed, 42 );
        com.prirevik.net.client.io.BinaryCodec.writeString( lengthPrefixed, this.title );
        com.prirevik.net.client.io.BinaryCodec.writeInt( lengthPrefixed, 42 );
        com.prirevik.net.client.io.BinaryCodec.writeString( lengthPrefixed, this.guildTag );
        com.prirevik.net.client.io.BinaryCodec.writeInt( lengthPrefixed, 42 );
        com.prirevik.net.client.io.BinaryCodec.writeInt( lengthPrefixed, this.hero.ordinal() );
    }

    @Override
    public final String toString() {
        // Labels such as iD, userLastActive, vIPLevel and guildID differ from the field names;
        // avatar and the enums print through their own toString.
        final String string = "iD=" + this.userId;
        final String string2 = ", name=" + this.name;
        final String string3 = ", userLastActive=" + this.lastActive;
        final String string4 = ", teamLevel=" + this.teamLevel;
        final String string5 = ", vIPLevel=" + this.vipLevel;
        final String string6 = ", guildID=" + this.guildId;
        final String string7 = ", guildRole=" + this.guildRole;
        final String string8 = ", creationTime=" + this.creationTime;
        final String string9 = ", avatar=" + this.avatar;
        final String string10 = ", heroCount=" + this.heroCount + ", experience=" + this.experience + ", stamina=" + this.stamina + ", flags=" + this.flags + ", region=" + this.region
                + ", rank=" + this.rank + ", readTime=" + this.readTime + ", attachmentCount=" + this.attachmentCount + ", title=" + this.title + ", guildTag=" + this.guildTag + ", hero=" + this.hero;
        return ( "BasicUserInfo [" + string + string2 + string3 + string4 + string5 + string6 + string7 + string8 + string9 + string10 + "]" );
    }
}
