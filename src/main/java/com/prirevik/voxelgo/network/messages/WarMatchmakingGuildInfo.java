package com.prirevik.voxelgo.network.messages;

import com.prirevik.net.client.Message;
import com.prirevik.net.client.ProtocolVersion;
import com.prirevik.net.client.io.LengthPrefixedOutputStream;
import com.prirevik.net.client.io.MarkableInputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Grunt message WarMatchmakingGuildInfo1: one guild's entry in a war matchmaking run, as
 * WarMatchmakingResults keys them by guild id. No caller reads a field of it, so it has none: both
 * wire formats write nothing, and reading consumes only the header; a list of them is read and
 * written as its count of entries.
 */
public final class WarMatchmakingGuildInfo extends Message {

    private static final long serialVersionUID = 1L;

    public WarMatchmakingGuildInfo() {
        super("WarMatchmakingGuildInfo1");
    }

    /**
     * An empty body means V1. A 42 header needs three zero bytes after it to set V1; 43 means the
     * tagged format, which has nothing to merge; any other byte throws.
     */
    public WarMatchmakingGuildInfo(MarkableInputStream in) throws IOException {
        super("WarMatchmakingGuildInfo1", in);
        if (in.available() == 0) {
            setVersion(ProtocolVersion.V1);
            return;
        }
        int version = in.read();
        if (version == 42) {
            if (in.read() != 0 || in.read() != 0 || in.read() != 0) {
                return;
            }
            setVersion(ProtocolVersion.V1);
            readBody(in, true);
            return;
        }
        if (version != 43) {
            throw new RuntimeException("Incompatable grunt version '" + version + "'");
        }
        readFields(in, this);
    }

    @Override
    protected final boolean readFields(MarkableInputStream in, Message message) {
        return true;
    }

    /**
     * Adds size new entries to the list; with no fields, the tagged list body holds nothing more.
     */
    static boolean readList(MarkableInputStream in, Message message, ArrayList<WarMatchmakingGuildInfo> list, int size) throws IOException {
        list.ensureCapacity(size);
        for (int i = 0; i < size; ++i) {
            list.add(new WarMatchmakingGuildInfo());
        }
        return true;
    }

    /**
     * The legacy body of one entry, read inline after its key; with no fields it is empty.
     */
    final void readBody(MarkableInputStream in, boolean first) throws IOException {
    }

    static void writeList(LengthPrefixedOutputStream out, ArrayList<WarMatchmakingGuildInfo> list) throws IOException {
    }

    @Override
    public final void writeFields(LengthPrefixedOutputStream out) {
    }

    @Override
    public final void writeTagged(LengthPrefixedOutputStream out) {
    }

    @Override
    public final String toString() {
        return "WarMatchmakingGuildInfo []";
    }
}
