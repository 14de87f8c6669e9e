/*
 * Holds an equipped item's kind and star count and converts them to and from a binary wire format.
 * The stream constructor reads a leading version byte: 42 selects the marker-tagged layout,
 * decoded by readOptionalFields, and 43 selects the field-status layout, decoded by readFields.
 * writeTagged and writeFields produce those two layouts. readList and writeList handle a whole
 * list of items as columns, with every type first and then every stars value. Any field missing
 * from the stream keeps its declared default.
 */
package com.prirevik.voxelgo.network.messages;

public final class EquippedItemData extends com.prirevik.net.client.Message {
    /**
     * Builds an item with the default kind and zero stars, ready for writing or for readList to
     * fill.
     */
    public EquippedItemData() {
        super("EquippedItemData1");
    }
    public EquippedItemData(com.prirevik.net.client.io.MarkableInputStream inStream) throws java.io.IOException {
        super("EquippedItemData1", inStream);
        // An empty body after the base header decodes as V1, with every field at its default.
        if (inStream.available() == 0) {
            setVersion(com.prirevik.net.client.ProtocolVersion.V1);
            return;
        }

        // The first byte picks the layout: bytes 42,0,0,0 lead into the tagged path, while 43
        // leads into readFields.
        int test=inStream.read();
        switch (test) {
            case 42:
               // If any of the three bytes after 42 is nonzero, the constructor returns without
               // setting the version or reading any field.
               if (inStream.read()!=0) return;
               if (inStream.read()!=0) return;
               if (inStream.read()!=0) return;
               setVersion(com.prirevik.net.client.ProtocolVersion.V1);
               // Passing true tells readOptionalFields that the leading marker has already been
               // consumed here.
               readOptionalFields(inStream,true);
               return;
            case 43:
               break;
            default:
                // Any other first byte, such as 7, stops decoding with an unchecked exception.
                throw new RuntimeException("Incompatable grunt version '"+test+"'");
        }
        readFields(inStream,this);
return;
    }

    private static final long serialVersionUID = 1;
    @Override
    protected final boolean readFields(com.prirevik.net.client.io.MarkableInputStream inStream, com.prirevik.net.client.Message pProtocol) throws java.io.IOException
    {
        // Each field is optional at the tail, so running out of bytes before a field still counts
        // as success and leaves that field and all later ones at their defaults.
        if(inStream.available() == 0) return true;
        // tag results are numbered from 1
        switch (pProtocol.readFieldStatus(16, inStream)) {
            // A status that is neither INVALID nor PRESENT skips the field without reading a
            // value.
            default:
                break;
            case INVALID:
                // INVALID stops decoding and reports failure to the caller, and fields read before
                // it keep their new values.
                return false;
            case PRESENT://LootItemKind type
            {
                int value = com.prirevik.net.client.io.BinaryCodec.readInt(inStream);
                // An ordinal outside the cached range, such as -1 or the array length, falls back
                // to DEFAULT instead of throwing.
                type = (value >= 0 && value < LootItemKind.cachedValues().length ? LootItemKind.cachedValues()[value] : LootItemKind.DEFAULT);
                break;
            }
        }
    if(inStream.available() == 0) return true;
        switch (pProtocol.readFieldStatus(16, inStream)) {
            default:
                break;
            case INVALID:
                return false;
            case PRESENT://int stars
            {
                stars = com.prirevik.net.client.io.BinaryCodec.readInt(inStream);
                break;
            }
        }
    return true;
    }
    /**
     * Adds pSize_Int new items to the list, then reads each column into every entry and returns
     * false on an INVALID status. size_Int counts all entries, including any that were already
     * there, so with 2 existing entries and pSize_Int 3 each column reads 5 values.
     */
    static boolean readList(com.prirevik.net.client.io.MarkableInputStream inStream, com.prirevik.net.client.Message pProtocol, java.util.ArrayList<EquippedItemData> pArrayList, int pSize_Int) throws java.io.IOException 
    {
    boolean retVal = true;
    inStream.setMark();
    pArrayList.ensureCapacity(pSize_Int);
    for (int i = 0; i < pSize_Int;++ i) {
    pArrayList.add(new EquippedItemData());
    }
    int size_Int = pArrayList.size();
    // The labelled do-while(false) lets an INVALID status leave both column reads at once.
    loop: 
    do {
    if(inStream.available() != 0) {
        switch (pProtocol.readFieldStatus(16, inStream)) {
            default:
                break;
            case INVALID:
                retVal = false;
                break loop;
            case PRESENT://List-LootItemKind type
{
    for (int i = 0; i < size_Int;++ i) {
    int value = com.prirevik.net.client.io.BinaryCodec.readInt(inStream);
    pArrayList.get(i).type = (value >= 0 && value < LootItemKind.cachedValues().length ? LootItemKind.cachedValues()[value] : LootItemKind.DEFAULT);
    }
    }
            break;
}
    }
    if(inStream.available() != 0) {
        switch (pProtocol.readFieldStatus(16, inStream)) {
            default:
                break;
            case INVALID:
                retVal = false;
                break loop;
            case PRESENT://List-int stars
{
    for (int i = 0; i < size_Int;++ i) {
    pArrayList.get(i).stars = com.prirevik.net.client.io.BinaryCodec.readInt(inStream);
    }
    }
            break;
}
    }
    break loop;
    } while(false);
    if(retVal == false) return false;
    // After a successful read the stream is rewound to the mark set at entry, but after a failure
    // it is left where decoding stopped.
    inStream.resetToMark();
    return true;
    }
    public final void readOptionalFields(com.prirevik.net.client.io.MarkableInputStream inStream, boolean pFoundMarker) throws java.io.IOException
    {
            do
            {
                // When pFoundMarker is false, the first field needs its own int 42 marker, and an
                // empty stream or a different int leaves both fields at their defaults.
                if(pFoundMarker == false && (inStream.available() == 0 || com.prirevik.net.client.io.BinaryCodec.readInt(inStream) != 42)) break;
    int value = com.prirevik.net.client.io.BinaryCodec.readInt(inStream);
    type = (value >= 0 && value < LootItemKind.cachedValues().length ? LootItemKind.cachedValues()[value] : LootItemKind.DEFAULT);
    // stars is read only if bytes remain and the next int is the 42 marker, so a body that ends
    // after type stops cleanly.
    if(inStream.available() == 0) break;
                if(com.prirevik.net.client.io.BinaryCodec.readInt(inStream) != 42) break;
    stars = com.prirevik.net.client.io.BinaryCodec.readInt(inStream);
    }while(false);
    return;
    }      
    /**
     * Writes the column layout that readList expects, inside one length prefix: marker byte 16 and
     * every type ordinal, then marker byte 16 and every stars value.
     */
    static void writeList(com.prirevik.net.client.io.LengthPrefixedOutputStream outStream, java.util.ArrayList<EquippedItemData> pArrayList) throws java.io.IOException
    {
    outStream.beginLengthPrefix();
    int size_Int = pArrayList.size();
    outStream.write(16);
    for (int i = 0; i < size_Int;++ i) {
    // The enum ordinal is the wire value, so reordering LootItemKind constants changes what stored
    // data decodes to.
    com.prirevik.net.client.io.BinaryCodec.writeInt(outStream, pArrayList.get(i).type.ordinal());
    }
    outStream.write(16);
    for (int i = 0; i < size_Int;++ i) {
    com.prirevik.net.client.io.BinaryCodec.writeInt(outStream, pArrayList.get(i).stars);
    }
    outStream.endLengthPrefix();
    }
    @Override
    public final void writeFields(com.prirevik.net.client.io.LengthPrefixedOutputStream outStream) throws java.io.IOException
    {
    // The byte 16 written before each field is the value that readFields passes to
    // readFieldStatus.
    outStream.write(16);
    com.prirevik.net.client.io.BinaryCodec.writeInt(outStream, type.ordinal());
    outStream.write(16);
    com.prirevik.net.client.io.BinaryCodec.writeInt(outStream, stars);
    }
    @Override
    public final void writeTagged(com.prirevik.net.client.io.LengthPrefixedOutputStream outStream) throws java.io.IOException
    {
    // The int 42 written before each field matches the marker checks in readOptionalFields.
    com.prirevik.net.client.io.BinaryCodec.writeInt(outStream, 42);
    com.prirevik.net.client.io.BinaryCodec.writeInt(outStream, type.ordinal());
    com.prirevik.net.client.io.BinaryCodec.writeInt(outStream, 42);
    com.prirevik.net.client.io.BinaryCodec.writeInt(outStream, stars);
    }
    @Override
    public final String toString(){
        // Produces text such as EquippedItemData [type=DEFAULT, stars=3].
        java.util.ArrayList<String> strings = new java.util.ArrayList<String>();
		strings.add("type=" + type);
		strings.add("stars=" + stars);
// Join these together with ", " between them
       StringBuilder sb = new StringBuilder("EquippedItemData");
       sb.append(" [");
       for (int i = 0; i < strings.size(); i++) {
           sb.append((i > 0 ? ", " : "") + strings.get(i));
       }
       sb.append("]");
       return sb.toString();
    }
    /**
     * These defaults stay in place whenever a field is missing from the stream.
     */
    public LootItemKind type = LootItemKind.DEFAULT;
    public int stars = 0;
}
