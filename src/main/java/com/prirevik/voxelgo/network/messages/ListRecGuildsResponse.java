/*
 * Carries a list of guild rows and reads or writes it in two wire layouts. The stream constructor
 * dispatches on the first byte. 42, followed by three zero bytes, leads to readGuildsFrom, which
 * reads a count and each row through GuildRow.readGuildInfo. 43 leads to readFields, which reads
 * one field holding a count and the rows through GuildRow.readRowsSized. writeTagged and
 * writeFields produce the matching layouts.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.net.client.Message;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ListRecGuildsResponse  extends com.prirevik.net.client.Message {
    
    private static final long serialVersionUID = 1L;
    
    /**
     * readFields casts this to ArrayList and appends to it, so it must stay an ArrayList.
     */
    public List<GuildRow> guilds;
    
    public ListRecGuildsResponse() {
        super("ListRecGuildsResponse1");
        this.guilds = new ArrayList<GuildRow>(0);
    }
    
    /**
     * An empty stream gives an empty list at ProtocolVersion.V1, and an unknown header throws a
     * RuntimeException. A wrong byte after 42 returns with no rows and no version set here.
     */
    public ListRecGuildsResponse(com.prirevik.net.client.io.MarkableInputStream in) throws IOException {
        super("ListRecGuildsResponse1", in);
        this.guilds = new ArrayList<GuildRow>(0);
        if (in.available() == 0) {
            super.setVersion(com.prirevik.net.client.ProtocolVersion.V1);
            return;
        }
        // 42 starts the untagged format written by writeTagged, 43 the tagged field format
        int header = in.read();
        switch (header) {
            case 42:
                if (in.read() != 0){
                    return;
                }
                if (in.read() != 0){
                    return;
                }
                if (in.read() != 0){
                    return;
                }
                super.setVersion(com.prirevik.net.client.ProtocolVersion.V1);
                this.readGuildsFrom(in, true);
                return;
            case 43: {
                this.readSelf(in);
                return;
            }
        }
        throw new RuntimeException("Incompatable grunt version '" + header + "'");
    }
    
    private boolean readSelf(com.prirevik.net.client.io.MarkableInputStream in) throws IOException {
        return readFields(in, this);
    }
    
    /**
     * Reads one field, guarded by status 16. When PRESENT, a count and then the rows are appended
     * to guilds, with the reads between a mark and a reset. INVALID or a failed row read returns
     * false; an absent field or an empty stream returns true with guilds unchanged.
     */
    @Override
    protected final boolean readFields(com.prirevik.net.client.io.MarkableInputStream in, Message message) throws IOException {
        if (in.available() != 0) {
            switch (message.readFieldStatus(16, in)) {
                case PRESENT:
                    in.setMark();
                    int count = com.prirevik.net.client.io.BinaryCodec.readInt((InputStream)in);
                    boolean ok = GuildRow.readRowsSized(in, message, (ArrayList<GuildRow>) this.guilds, count);
                    if (!ok) {
                        return false;
                    }
                    in.resetToMark();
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
     * Starts straight at the count, so the caller must already have consumed the 42 header, as the
     * constructor does; headerRead is not read. A count of 50 with 12 bytes left reserves 12
     * slots, and a negative count reads no rows.
     */
    private void readGuildsFrom(com.prirevik.net.client.io.MarkableInputStream in, boolean headerRead) throws IOException {
        int count = com.prirevik.net.client.io.BinaryCodec.readInt((InputStream)in);
        this.guilds = new ArrayList<GuildRow>(Math.max(0, Math.min(count, in.available())));
        int index = 0;
        while (index < count) {
            GuildRow row = new GuildRow();
            row.readGuildInfo(in, false);
            this.guilds.add(row);
            ++index;
        }
    }
    
    /**
     * Writes status 16, then inside a length prefix the row count and the rows, as readFields
     * expects.
     */
    @Override
    public final void writeFields(com.prirevik.net.client.io.LengthPrefixedOutputStream out) throws IOException {
        out.write(16);
        out.beginLengthPrefix();
        com.prirevik.net.client.io.BinaryCodec.writeInt(out, this.guilds.size());
        GuildRow.writeRows(out, com.prirevik.net.client.io.BinaryCodec.toArrayList(this.guilds));
        out.endLengthPrefix();
    }
    
    /**
     * Writes the int 42, the row count, and each row in its tagged form, matching the
     * constructor's 42 branch.
     */
    @Override
    public final void writeTagged(com.prirevik.net.client.io.LengthPrefixedOutputStream out) throws IOException {
        com.prirevik.net.client.io.BinaryCodec.writeInt(out, 42);
        com.prirevik.net.client.io.BinaryCodec.writeInt(out, this.guilds.size());
        Iterator<GuildRow> iterator = this.guilds.iterator();
        while (iterator.hasNext()) {
            GuildRow row = iterator.next();
            row.writeTagged(out);
        }
    }
    
    @Override
    public String toString() {
        String guildsText = "guilds=" + this.guilds;
        return "ListRecGuildsResponse [" + guildsText + "]";
    }
}
