/*
 * Carries a device error report (device ID, platform, error time and string key-value data) and
 * converts it to and from two binary layouts. The stream constructor reads a version byte: 42
 * followed by three zero bytes routes to readOptionalFields, which reads fields in order behind
 * int 42 markers, while 43 goes through readFromStream to readFields, which reads each field
 * behind a status check on byte 16. writeTagged and writeFields emit those same two layouts. They
 * encode reportData differently: the tagged layout interleaves each key with its value, while the
 * status layout writes all keys and then all values.
 */
package com.prirevik.voxelgo.network.messages;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public final class ErrorReport extends com.prirevik.net.client.Message {
    public ErrorReport() {
        super("ErrorReport1");
    }
    public ErrorReport(com.prirevik.net.client.io.MarkableInputStream inStream) throws java.io.IOException {
        super("ErrorReport1", inStream);
        // With no bytes after the base header, the report takes version V1 and keeps every
        // default.
        if (inStream.available() == 0) {
            setVersion(com.prirevik.net.client.ProtocolVersion.V1);
            return;
        }

        int test=inStream.read();
        switch (test) {
            case 42:
               // A nonzero byte among the three after 42 ends the constructor with no version set
               // and no field read.
               if (inStream.read()!=0) return;
               if (inStream.read()!=0) return;
               if (inStream.read()!=0) return;
               setVersion(com.prirevik.net.client.ProtocolVersion.V1);
               readOptionalFields(inStream,true);
               return;
            case 43:
               break;
            default:
                // A leading byte other than 42 or 43 throws.
                throw new RuntimeException("Incompatable grunt version '"+test+"'");
        }
        readFromStream(inStream);
return;
    }
    private boolean readFromStream(com.prirevik.net.client.io.MarkableInputStream inStream) throws java.io.IOException{
        return readFields(inStream,this);
    }

    private static final long serialVersionUID = 1L;
    @Override
    protected final boolean readFields(com.prirevik.net.client.io.MarkableInputStream inStream, com.prirevik.net.client.Message pProtocol) throws java.io.IOException
    {
        // Reaching the end of the stream before a field is a successful read that leaves the
        // remaining fields at their defaults.
        if(inStream.available() == 0) return true;
        // tag results are numbered from 1
        switch (pProtocol.readFieldStatus(16, inStream)) {
            default:
                break;
            // INVALID ends the read with false, and fields decoded before it keep their new
            // values.
            case INVALID:
                return false;
            case PRESENT://String deviceID
            {
                deviceID = com.prirevik.net.client.io.BinaryCodec.readString(inStream);
                break;
            }
        }
        if(inStream.available() == 0) return true;
        switch (pProtocol.readFieldStatus(16, inStream)) {
            default:
                break;
            case INVALID:
                return false;
            case PRESENT://Platform platform
            {
                int value = com.prirevik.net.client.io.BinaryCodec.readInt(inStream);
                // An ordinal that is negative, or at least the number of Platform constants,
                // decodes as Platform.DEFAULT.
                platform = (value >= 0 && value < Platform.getConstants().length ? Platform.getConstants()[value] : Platform.DEFAULT);
                break;
            }
        }
        if(inStream.available() == 0) return true;
        switch (pProtocol.readFieldStatus(16, inStream)) {
            default:
                break;
            case INVALID:
                return false;
            case PRESENT://Date errorTime
            {
                long time = com.prirevik.net.client.io.BinaryCodec.readLong(inStream);
                // The long is taken as milliseconds since the epoch, as java.util.Date defines it.
                errorTime = new Date(time);
                break;
            }
        }
        if(inStream.available() == 0) return true;
        switch (pProtocol.readFieldStatus(16, inStream)) {
            default:
                break;
            case INVALID:
                return false;
            case PRESENT://Map<String,String> reportData
            {
                int size_Int = com.prirevik.net.client.io.BinaryCodec.readInt(inStream);
                // Both lists are presized through initialCapacity, so a huge count with few bytes
                // left cannot force a huge allocation.
                int capacity_Int = initialCapacity(size_Int, inStream);
                java.util.ArrayList<String> keys = new java.util.ArrayList<String>(capacity_Int);
                java.util.ArrayList<String> values = new java.util.ArrayList<String>(capacity_Int);
                // Keys and values arrive as two parallel runs of size_Int strings, with all keys
                // before any value.
                com.prirevik.net.client.io.BinaryCodec.readStringList(inStream,size_Int,keys);
                com.prirevik.net.client.io.BinaryCodec.readStringList(inStream,size_Int,values);
                com.prirevik.net.client.io.BinaryCodec.putAllFromLists(reportData, keys, values,0,size_Int);
                break;
            }
        }
    return true;
    }
    /**
     * Reads the tagged layout. deviceID comes first with no marker check, and every later field
     * needs an int 42 before it. Decoding stops at the first missing marker or at the end of the
     * stream, leaving the remaining fields at their defaults.
     */
    private void readOptionalFields(com.prirevik.net.client.io.MarkableInputStream inStream, boolean pFoundMarker) throws java.io.IOException
    {
        deviceID = com.prirevik.net.client.io.BinaryCodec.readString(inStream);
        if(inStream.available() == 0) return;
        if(com.prirevik.net.client.io.BinaryCodec.readInt(inStream) != 42) return;
        int value = com.prirevik.net.client.io.BinaryCodec.readInt(inStream);
        platform = (value >= 0 && value < Platform.getConstants().length ? Platform.getConstants()[value] : Platform.DEFAULT);
        if(inStream.available() == 0) return;
        if(com.prirevik.net.client.io.BinaryCodec.readInt(inStream) != 42) return;
        long time = com.prirevik.net.client.io.BinaryCodec.readLong(inStream);
        errorTime = new Date(time);
        if(inStream.available() == 0) return;
        if(com.prirevik.net.client.io.BinaryCodec.readInt(inStream) != 42) return;
        int map_Size_Int = com.prirevik.net.client.io.BinaryCodec.readInt(inStream);
        // In this layout reportData is replaced by a new map, presized through initialCapacity.
        reportData = new HashMap<String, String>(initialCapacity(map_Size_Int, inStream));
            // Keys and values alternate here, and a repeated key keeps the value read last because
            // HashMap.put overwrites.
            for (int i = 0; i < map_Size_Int; i++) {
                String key = com.prirevik.net.client.io.BinaryCodec.readString(inStream);
                String value2 = com.prirevik.net.client.io.BinaryCodec.readString(inStream);
                reportData.put(key, value2);
            }
    }      

    /**
     * Clamps a decoded count to the range from 0 to the number of bytes still available: a size of
     * 1000 with 40 bytes left gives 40, and a size of -5 gives 0.
     */
    private static int initialCapacity(int size, com.prirevik.net.client.io.MarkableInputStream inStream) throws java.io.IOException
    {
        return Math.max(0, Math.min(size, inStream.available()));
    }
     
    @Override
    public final void writeFields(com.prirevik.net.client.io.LengthPrefixedOutputStream outStream) throws java.io.IOException
    {
        // Each field follows the byte 16 that readFields checks with readFieldStatus.
        outStream.write(16);
        com.prirevik.net.client.io.BinaryCodec.writeString(outStream, deviceID);
        outStream.write(16);
        com.prirevik.net.client.io.BinaryCodec.writeInt(outStream, platform.ordinal());
        outStream.write(16);
        com.prirevik.net.client.io.BinaryCodec.writeLong(outStream, errorTime.getTime());
        outStream.write(16);
        // The map size is written ahead of the key list and the value list, which readFields reads
        // back as parallel lists.
        int size_Int = reportData.size();
            com.prirevik.net.client.io.BinaryCodec.writeInt(outStream, size_Int);
            java.util.ArrayList<String> key_List = new java.util.ArrayList<String>(size_Int);
            java.util.ArrayList<String> value_List = new java.util.ArrayList<String>(size_Int);
            com.prirevik.net.client.io.BinaryCodec.mapToLists(reportData, key_List, value_List);
            com.prirevik.net.client.io.BinaryCodec.writeStringList(outStream, key_List);
            com.prirevik.net.client.io.BinaryCodec.writeStringList(outStream, value_List);
    }
    @Override
    public final void writeTagged(com.prirevik.net.client.io.LengthPrefixedOutputStream outStream) throws java.io.IOException
    {
        // The int 42 marker before every field, deviceID included, is what the tagged reading path
        // tests for.
        com.prirevik.net.client.io.BinaryCodec.writeInt(outStream, 42);
        com.prirevik.net.client.io.BinaryCodec.writeString(outStream, deviceID);
        com.prirevik.net.client.io.BinaryCodec.writeInt(outStream, 42);
        com.prirevik.net.client.io.BinaryCodec.writeInt(outStream, platform.ordinal());
        com.prirevik.net.client.io.BinaryCodec.writeInt(outStream, 42);
        com.prirevik.net.client.io.BinaryCodec.writeLong(outStream, errorTime.getTime());
        com.prirevik.net.client.io.BinaryCodec.writeInt(outStream, 42);
        com.prirevik.net.client.io.BinaryCodec.writeInt(outStream, reportData.size());
        // Entries are written key then value, in the map's iteration order, matching the
        // alternating read in readOptionalFields.
        for(java.util.Map.Entry<String,String> o:reportData.entrySet()){
            com.prirevik.net.client.io.BinaryCodec.writeString(outStream, o.getKey());
            com.prirevik.net.client.io.BinaryCodec.writeString(outStream, o.getValue());
        }
    }
    @Override
    public final String toString(){
        // Lists the four fields as name=value pairs inside ErrorReport [ ], with reportData in the
        // map's own toString form.
        java.util.ArrayList<String> strings = new java.util.ArrayList<String>();
		strings.add("deviceID=" + deviceID);
		strings.add("platform=" + platform);
		strings.add("errorTime=" + errorTime);
		strings.add("reportData=" + reportData);
// Join these together with ", " between them
       StringBuilder sb = new StringBuilder("ErrorReport");
       sb.append(" [");
       for (int i = 0; i < strings.size(); i++) {
           sb.append((i > 0 ? ", " : "") + strings.get(i));
       }
       sb.append("]");
       return sb.toString();
    }
    /**
     * These defaults apply when a field is absent: errorTime starts at epoch 0 and reportData
     * starts empty.
     */
    public String deviceID = "";
    public Platform platform = Platform.DEFAULT;
    public Date errorTime = new Date(0);
    public Map<String,String> reportData = new HashMap<String,String>(0);
}
