package com.prirevik.voxelgo.network.messages;

import com.prirevik.grunt.translate.GruntMessage;
import com.prirevik.grunt.translate.GruntVersion;
import com.prirevik.grunt.translate.io.GruntInputStream;
import com.prirevik.grunt.translate.io.GruntOutputStream;

import java.io.IOException;

/**
 * Message with no fields; it carries only its name and version.
 */
public class ChestAcknowledgement extends GruntMessage {
    public ChestAcknowledgement() {
        super("ChestAcknowledgement1");
    }

    @Override  // com.prirevik.grunt.translate.GruntMessage
    protected final boolean parseFields(final GruntInputStream stream, final GruntMessage message) {
        // Nothing to read, so parsing always succeeds.
        return true;
    }

    public ChestAcknowledgement(final GruntInputStream stream) throws IOException {
        super("ChestAcknowledgement1", stream);
        // An empty payload marks the message as V1.
        if(stream.available() == 0) {
            this.setVersion(GruntVersion.V1);
            return;
        }

        int version = stream.read();
        switch(version) {
            case 42: {
                // Without three zero bytes after the legacy marker, no version is set.
                if(stream.read() != 0 || stream.read() != 0 || stream.read() != 0) {
                    return;
                }

                this.setVersion(GruntVersion.V1);
                return;
            }
            case 43: {
                // The tagged layout has no fields to parse.
                return;
            }
            default: {
                throw new RuntimeException("Incompatable grunt version \'" + version + "\'");
            }
        }
    }

    @Override  // com.prirevik.grunt.translate.GruntMessage
    public final void writeFields(final GruntOutputStream stream) {
    }

    @Override  // com.prirevik.grunt.translate.GruntMessage
    public final void writeFieldsLegacy(final GruntOutputStream stream) {
    }

    @Override  // java.lang.Object
    public String toString() {
        return "ChestAcknowledgement [" + "]";
    }

    private static final long serialVersionUID = 1L;
}

/**
 * Version: 1
 */
