/*
 * Wraps a list of server entries as one message and hands the encoding of each entry to Server.
 * The stream constructor reads the same version byte as Server. The legacy path then reads an int
 * count followed by that many marker-delimited entries. The tagged path reads one status-prefixed
 * field that holds the count and the columnar entry data. writeTagged and writeFields produce
 * these two forms.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.net.client.Message;
import com.prirevik.net.client.io.MarkableInputStream;
import com.prirevik.net.client.io.LengthPrefixedOutputStream;
import com.prirevik.net.client.ProtocolVersion;
import com.prirevik.net.client.io.BinaryCodec;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class Servers extends Message {
    private static final long serialVersionUID = 1L;
    public List<Server> servers = new ArrayList(0);

    public Servers() {
        super("Servers1");
    }

    public Servers(MarkableInputStream input) throws IOException {
        super("Servers1", input);
        if(input.available() == 0) {
            this.setVersion(ProtocolVersion.V1);
        } else {
            // 42 plus three zero bytes marks the legacy V1 layout, 43 the tagged layout
            int version = input.read();
            if(version == 42) {
                if(input.read() == 0 && input.read() == 0 && input.read() == 0) {
                    this.setVersion(ProtocolVersion.V1);
                    // Reads the count and the marker-prefixed entries that writeTagged emits after
                    // its leading 42.
                    this.readServerList(input, true);
                }
            } else {
                if(version != 43) {
                    throw new RuntimeException("Incompatable grunt version \'" + version + "\'");
                }

                this.readFields(input, this);
            }
        }

    }

    /**
     * A PRESENT status is followed by the entry count and the columns, which Server.readList
     * parses into servers. The mark is set before the count, and the stream is reset to it only
     * after a successful read. An INVALID status or a failed list read returns false.
     */
    @Override
    protected final boolean readFields(MarkableInputStream input, Message message) throws IOException {
        if(input.available() != 0) {
            switch (message.readFieldStatus(16, input)) {
            case PRESENT:
                input.setMark();
                int count = BinaryCodec.readInt(input);
                if(!Server.readList(input, message, (ArrayList)this.servers, count)) {
                    return false;
                }

                input.resetToMark();
                break;
            case INVALID:
                return false;
            }
        }

        return true;
    }

    /**
     * Throws an IOException for a negative count or one above the remaining bytes. Each entry must
     * then begin with its own 42 marker, because readBody is called with skipFirstMarker false.
     */
    private void readServerList(MarkableInputStream input, boolean skipFirstMarker) throws IOException {
        int count = BinaryCodec.readInt(input);
        if(count < 0 || count > input.available()) {
            throw new IOException("Invalid element count " + count);
        }
        this.servers = new ArrayList(count);

        for(int index = 0; index < count; ++index) {
            Server server = new Server();
            server.readBody(input, false);
            this.servers.add(server);
        }

    }

    /**
     * The count and columns sit between beginLengthPrefix and endLengthPrefix, after the 16 status
     * byte that readFields checks.
     */
    @Override
    public final void writeFields(LengthPrefixedOutputStream output) throws IOException {
        output.write(16);
        output.beginLengthPrefix();
        BinaryCodec.writeInt(output, this.servers.size());
        Server.writeList(output, BinaryCodec.toArrayList(this.servers));
        output.endLengthPrefix();
    }

    /**
     * Writes a single int 42, then the count, then each entry in its own marker layout.
     */
    @Override
    public final void writeTagged(LengthPrefixedOutputStream output) throws IOException {
        BinaryCodec.writeInt(output, 42);
        BinaryCodec.writeInt(output, this.servers.size());
        Iterator iterator = this.servers.iterator();

        while(iterator.hasNext()) {
            Server server = (Server)iterator.next();
            server.writeTagged(output);
        }

    }

    @Override
    public String toString() {
        String serversPart = "servers=" + this.servers;
        return "Servers [" + serversPart + "]";
    }
}
