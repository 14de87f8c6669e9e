/*
 * Carries an error message, an ErrorType and a flag that forces the message to show, and converts
 * them to and from two binary layouts. Unlike the two messages above, the constructor decodes the
 * tagged layout inline. After a version byte of 42 and three zero bytes it reads errorMessage
 * directly, then reads each later field only behind an int 42 marker. A version byte of 43 hands
 * the stream to readFields, where each field is preceded by a status read on byte 16. writeTagged
 * and writeFields emit these two layouts.
 */
package com.prirevik.voxelgo.network.messages;

public class ErrorResponse extends com.prirevik.net.client.Message {
    public ErrorResponse() {
        super("ErrorResponse1");
    }
    public ErrorResponse(com.prirevik.net.client.io.MarkableInputStream inStream) throws java.io.IOException {
        super("ErrorResponse1", inStream);
        // An empty body decodes as V1, with an empty message, the DEFAULT type and a false flag.
        if (inStream.available() == 0) {
            setVersion(com.prirevik.net.client.ProtocolVersion.V1);
            return;
        }

        int test=inStream.read();
        switch (test) {
            case 42:
               // A nonzero byte among the three after 42 returns with no version set and nothing
               // read.
               if (inStream.read()!=0) return;
               if (inStream.read()!=0) return;
               if (inStream.read()!=0) return;
               setVersion(com.prirevik.net.client.ProtocolVersion.V1);
               this.errorMessage = com.prirevik.net.client.io.BinaryCodec.readString(inStream);
        // Each later tagged field needs bytes remaining and the 42 marker, otherwise decoding
        // stops and the remaining fields keep their defaults.
        if(inStream.available() == 0) return;
        if(com.prirevik.net.client.io.BinaryCodec.readInt(inStream) != 42) return;
        int value = com.prirevik.net.client.io.BinaryCodec.readInt(inStream);
        // With four ErrorType constants, 2 decodes to STICKY, while 4 or -1 fall back to DEFAULT.
        errorType = (value >= 0 && value < ErrorType.getValues().length ? ErrorType.getValues()[value] : ErrorType.DEFAULT);
        if(inStream.available() == 0) return;
        if(com.prirevik.net.client.io.BinaryCodec.readInt(inStream) != 42) return;
                this.forceShowMessage = com.prirevik.net.client.io.BinaryCodec.readBoolean(inStream);
               return;
            case 43:
               break;
            default:
                // Any other version byte throws an unchecked exception.
                throw new RuntimeException("Incompatable grunt version '"+test+"'");
        }
        readFields(inStream,this);
return;
    }

    private static final long serialVersionUID = 1L;
    @Override
    protected final boolean readFields(com.prirevik.net.client.io.MarkableInputStream inStream, com.prirevik.net.client.Message pProtocol) throws java.io.IOException
    {
        // Running out of bytes before a field counts as success and leaves the remaining fields at
        // their defaults.
        if(inStream.available() == 0) return true;
        // tag results are numbered from 1
        switch (pProtocol.readFieldStatus(16, inStream)) {
            default:
                break;
            // INVALID aborts with false, while a status that is neither INVALID nor PRESENT skips
            // the field.
            case INVALID:
                return false;
            case PRESENT://String errorMessage
            {
                errorMessage = com.prirevik.net.client.io.BinaryCodec.readString(inStream);
                break;
            }
        }
        if(inStream.available() == 0) return true;
        switch (pProtocol.readFieldStatus(16, inStream)) {
            default:
                break;
            case INVALID:
                return false;
            case PRESENT://ErrorType errorType
            {
                int value = com.prirevik.net.client.io.BinaryCodec.readInt(inStream);
                errorType = (value >= 0 && value < ErrorType.getValues().length ? ErrorType.getValues()[value] : ErrorType.DEFAULT);
                break;
            }
        }
        if(inStream.available() == 0) return true;
        switch (pProtocol.readFieldStatus(16, inStream)) {
            default:
                break;
            case INVALID:
                return false;
            case PRESENT://boolean forceShowMessage
            {
                forceShowMessage = com.prirevik.net.client.io.BinaryCodec.readBoolean(inStream);
                break;
            }
        }
    return true;
    }
     
    @Override
    public final void writeFields(com.prirevik.net.client.io.LengthPrefixedOutputStream outStream) throws java.io.IOException
    {
        outStream.write(16);
        com.prirevik.net.client.io.BinaryCodec.writeString(outStream, errorMessage);
        outStream.write(16);
        com.prirevik.net.client.io.BinaryCodec.writeInt(outStream, errorType.ordinal());
        // The byte 16 written before each field is what readFields hands to readFieldStatus.
        outStream.write(16);
        com.prirevik.net.client.io.BinaryCodec.writeBoolean(outStream, forceShowMessage);
    }
    @Override
    public final void writeTagged(com.prirevik.net.client.io.LengthPrefixedOutputStream outStream) throws java.io.IOException
    {
        // The int 42 written before each field matches the marker checks in the constructor's
        // tagged path.
        com.prirevik.net.client.io.BinaryCodec.writeInt(outStream, 42);
        com.prirevik.net.client.io.BinaryCodec.writeString(outStream, errorMessage);
        com.prirevik.net.client.io.BinaryCodec.writeInt(outStream, 42);
        com.prirevik.net.client.io.BinaryCodec.writeInt(outStream, errorType.ordinal());
        com.prirevik.net.client.io.BinaryCodec.writeInt(outStream, 42);
        com.prirevik.net.client.io.BinaryCodec.writeBoolean(outStream, forceShowMessage);
    }
    @Override
    public String toString(){
        java.util.ArrayList<String> strings = new java.util.ArrayList<String>();
		strings.add("errorMessage=" + errorMessage);
		strings.add("errorType=" + errorType);
		strings.add("forceShowMessage=" + forceShowMessage);
// Join these together with ", " between them
       StringBuilder sb = new StringBuilder("ErrorResponse");
       sb.append(" [");
       for (int i = 0; i < strings.size(); i++) {
           sb.append((i > 0 ? ", " : "") + strings.get(i));
       }
       sb.append("]");
       return sb.toString();
    }
    public String errorMessage = "";
    public ErrorType errorType = ErrorType.DEFAULT;
    public boolean forceShowMessage = false;
}
