/*
 * A message with no fields: the stream constructor only checks the header, readFields just returns
 * true, and writeFields and writeTagged do nothing. An empty stream, or a 42 header followed by
 * three zero bytes, sets ProtocolVersion.V1. A 43 header returns without setting a version here,
 * and any other first byte throws. Since writeTagged writes no bytes, its output decodes through
 * the empty-stream branch.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.net.client.Message;
import java.io.IOException;

public final class ListRecommendedGuilds extends com.prirevik.net.client.Message {
    
    private static final long serialVersionUID = 1L;
    
    public ListRecommendedGuilds() {
        super("ListRecommendedGuilds1");
    }
    
    public ListRecommendedGuilds(com.prirevik.net.client.io.MarkableInputStream in) throws IOException {
        super("ListRecommendedGuilds1", in);
        if (in.available() == 0) {
            super.setVersion(com.prirevik.net.client.ProtocolVersion.V1);
            return;
        }
        // 42 starts the untagged format, 43 the tagged field format; this message has no fields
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
                return;
            case 43: {
                return;
            }
        }
        throw new RuntimeException("Incompatable grunt version '" + header + "'");
    }
    
    /**
     * There is nothing to read, so this returns true whatever the stream holds.
     */
    @Override
    protected final boolean readFields(com.prirevik.net.client.io.MarkableInputStream in, Message message) {
        return true;
    }
    
    @Override
    public final void writeFields(com.prirevik.net.client.io.LengthPrefixedOutputStream out) {
    }
    
    /**
     * Writes nothing, not even the 42 marker that the other messages' writeTagged puts first.
     */
    @Override
    public final void writeTagged(com.prirevik.net.client.io.LengthPrefixedOutputStream out) {
    }
    
    @Override
    public final String toString() {
        return "ListRecommendedGuilds [" + "]";
    }
}
