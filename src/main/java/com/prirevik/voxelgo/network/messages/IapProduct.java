/*
 * Holds one in-app product's diamond and VIP ticket amounts and a sale badge, and reads or writes
 * them in two wire layouts. The constructor checks the first byte. A 42 followed by three zero
 * bytes selects the legacy layout read by readBody, where fields are separated by int 42 markers.
 * A 43 selects the typed layout read by readFields, where each field has a status read through
 * readFieldStatus(16). writeFields and writeTagged produce these layouts. parseProductList is a
 * static helper that IapProducts uses to read many products stored column by column.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.net.client.Message;
import com.prirevik.net.client.ProtocolVersion;
import com.prirevik.net.client.io.BinaryCodec;
import com.prirevik.net.client.io.LengthPrefixedOutputStream;
import com.prirevik.net.client.io.MarkableInputStream;
import java.io.IOException;
import java.util.ArrayList;

public final class IapProduct extends Message {
    private static final long serialVersionUID = 1L;

    /**
     * Each field keeps its default when the stream ends before it, or when its status is neither
     * PRESENT nor INVALID, so a short message decodes as empty strings, zero amounts and NONE.
     */
    public String productId = "";
    public int baseDiamonds = 0;
    public int bonusDiamonds = 0;
    public int baseVipTickets = 0;
    public int bonusVipTickets = 0;
    public OfferTag saleBadgeType = OfferTag.NONE;

    public IapProduct() {
        super("IAPProduct1");
    }

    /**
     * An empty body gives a V1 message with all defaults. After a first byte of 42, a nonzero byte
     * among the next three makes the constructor return with defaults and without setting the
     * version. Any first byte other than 42 or 43 throws an unchecked RuntimeException rather than
     * IOException.
     */
    public IapProduct(MarkableInputStream stream) throws IOException {
        super("IAPProduct1", stream);
        if (stream.available() == 0) {
            setVersion(ProtocolVersion.V1);
            return;
        }
        int firstByte = stream.read();
        if (firstByte == 42) {
            if (stream.read()!=0) return;
            if (stream.read()!=0) return;
            if (stream.read()!=0) return;
        } else if (firstByte == 43) {
        } else {
            throw new RuntimeException("Incompatable grunt version '" + firstByte + "'");
        }
        // Only the legacy branch sets V1 here; the typed branch leaves the version as the
        // superclass constructor left it. The boolean from readFields is discarded, so an INVALID
        // status just stops decoding with the fields read up to that point.
        if (firstByte == 42) {
            setVersion(com.prirevik.net.client.ProtocolVersion.V1);
            readBody(stream, true);
        } else
            readFields(stream, this);
    }

    @Override
    protected final boolean readFields(MarkableInputStream stream, Message oldMessage) throws IOException {
        if (stream.available() != 0) { // productID
            // readFieldStatus decides per field whether to read it, skip it (default branch, value
            // kept) or abandon the whole parse with false.
            switch (oldMessage.readFieldStatus(16, stream)) {
                case PRESENT: {
                productId = (String)BinaryCodec.readString(stream);
    
                    break;
                }
                
                case INVALID: {
                    return false;
                }
                
                default: {}
            }
        }
    
    
        if (stream.available() != 0) { // baseDiamonds
            switch (oldMessage.readFieldStatus(16, stream)) {
                case PRESENT: {
                baseDiamonds = BinaryCodec.readInt(stream);
    
                    break;
                }
                
                case INVALID: {
                    return false;
                }
                
                default: {}
            }
        }
    
    
        if (stream.available() != 0) { // bonusDiamonds
            switch (oldMessage.readFieldStatus(16, stream)) {
                case PRESENT: {
                bonusDiamonds = BinaryCodec.readInt(stream);
    
                    break;
                }
                
                case INVALID: {
                    return false;
                }
                
                default: {}
            }
        }
    
    
        if (stream.available() != 0) { // baseVIPTickets
            switch (oldMessage.readFieldStatus(16, stream)) {
                case PRESENT: {
                baseVipTickets = BinaryCodec.readInt(stream);
    
                    break;
                }
                
                case INVALID: {
                    return false;
                }
                
                default: {}
            }
        }
    
    
        if (stream.available() != 0) { // bonusVIPTickets
            switch (oldMessage.readFieldStatus(16, stream)) {
                case PRESENT: {
                bonusVipTickets = BinaryCodec.readInt(stream);
    
                    break;
                }
                
                case INVALID: {
                    return false;
                }
                
                default: {}
            }
        }
    
    
        if (stream.available() != 0) { // saleBadgeType
            switch (oldMessage.readFieldStatus(16, stream)) {
                case PRESENT: {
                {
                    // The int is an index into OfferTag's cached values. Any value outside 0 to
                    // length-1, such as -1 or a value equal to the length, becomes NONE instead of
                    // throwing.
                    int v = BinaryCodec.readInt(stream); // extract the enum
                    saleBadgeType = (v >= 0 && v < OfferTag.getCachedValues().length) ? OfferTag.getCachedValues()[v] : OfferTag.NONE;
                }
    
                    break;
                }
                
                case INVALID: {
                    return false;
                }
                
                default: {}
            }
        }
    
    
        return true;
    }

    /**
     * Reads a list stored by column: for each of the six fields, one status, then that field's
     * value for every element in list order. For two products the data is status, id0, id1, then
     * status, base0, base1, and so on. The caller has already read the element count and passes it
     * as numObjs.
     */
    static boolean parseProductList(MarkableInputStream stream, Message oldMessage, ArrayList<IapProduct> objs, int numObjs) throws IOException {
        // The count is bounded by the bytes left in the stream, so a count of 1000 with 200 bytes
        // remaining throws IOException before any product is created.
        if (numObjs < 0 || numObjs > stream.available())
            throw new IOException("Invalid product count " + numObjs);
        // New default products are appended rather than substituted. size1 is taken after
        // appending, so any elements already in objs also receive column values, and the stream
        // must hold values for all of them.
        objs.ensureCapacity(numObjs);
        int i=0;
        for (i=0;i<numObjs;++i) objs.add(new IapProduct());
    
        // each field is stored as a column covering every element of the list
        final int size1 = objs.size();
        // An INVALID status on any column returns false, with earlier columns already written into
        // the elements. A column skipped because the stream has ended leaves every element's value
        // at its default.
        if (stream.available() != 0) {
            // noinspection StatementWithEmptyBody
            switch (oldMessage.readFieldStatus(16, stream)) {
                case PRESENT: {
                    for (i=0;i<size1;++i)
                        objs.get(i).productId = (String)BinaryCodec.readString(stream);
                    break;
                }
                
                case INVALID: {
                    return false;
                }
                
                default: {}
            }
        }
    
        if (stream.available() != 0) {
            // noinspection StatementWithEmptyBody
            switch (oldMessage.readFieldStatus(16, stream)) {
                case PRESENT: {
                    for (i=0;i<size1;++i)
                        objs.get(i).baseDiamonds = BinaryCodec.readInt(stream);
                    break;
                }
                
                case INVALID: {
                    return false;
                }
                
                default: {}
            }
        }
    
        if (stream.available() != 0) {
            // noinspection StatementWithEmptyBody
            switch (oldMessage.readFieldStatus(16, stream)) {
                case PRESENT: {
                    for (i=0;i<size1;++i)
                        objs.get(i).bonusDiamonds = BinaryCodec.readInt(stream);
                    break;
                }
                
                case INVALID: {
                    return false;
                }
                
                default: {}
            }
        }
    
        if (stream.available() != 0) {
            // noinspection StatementWithEmptyBody
            switch (oldMessage.readFieldStatus(16, stream)) {
                case PRESENT: {
                    for (i=0;i<size1;++i)
                        objs.get(i).baseVipTickets = BinaryCodec.readInt(stream);
                    break;
                }
                
                case INVALID: {
                    return false;
                }
                
                default: {}
            }
        }
    
        if (stream.available() != 0) {
            // noinspection StatementWithEmptyBody
            switch (oldMessage.readFieldStatus(16, stream)) {
                case PRESENT: {
                    for (i=0;i<size1;++i)
                        objs.get(i).bonusVipTickets = BinaryCodec.readInt(stream);
                    break;
                }
                
                case INVALID: {
                    return false;
                }
                
                default: {}
            }
        }
    
        if (stream.available() != 0) {
            // noinspection StatementWithEmptyBody
            switch (oldMessage.readFieldStatus(16, stream)) {
                case PRESENT: {
                    for (i=0;i<size1;++i) {
                        // An out-of-range ordinal maps that one element to NONE and the loop goes
                        // on with the next element.
                        int v = BinaryCodec.readInt(stream); // extract the enum
                        objs.get(i).saleBadgeType = (v >= 0 && v < OfferTag.getCachedValues().length) ? OfferTag.getCachedValues()[v] : OfferTag.NONE;
                    }
                    break;
                }
                
                case INVALID: {
                    return false;
                }
                
                default: {}
            }
        }
    
        return true;
    }

    // Legacy format: every field is preceded by a 42 marker
    public final void readBody(MarkableInputStream stream, boolean isTopLevel) throws IOException {
        if (!isTopLevel)
            if (stream.available() == 0 || (BinaryCodec.readInt(stream)) != 42)
                return;
    
        productId = (String)BinaryCodec.readString(stream);
        if (stream.available() == 0 || (BinaryCodec.readInt(stream)) != 42)
            return;
        baseDiamonds = BinaryCodec.readInt(stream);
        if (stream.available() == 0 || (BinaryCodec.readInt(stream)) != 42)
            return;
        bonusDiamonds = BinaryCodec.readInt(stream);
        if (stream.available() == 0 || (BinaryCodec.readInt(stream)) != 42)
            return;
        baseVipTickets = BinaryCodec.readInt(stream);
        if (stream.available() == 0 || (BinaryCodec.readInt(stream)) != 42)
            return;
        bonusVipTickets = BinaryCodec.readInt(stream);
        if (stream.available() == 0 || (BinaryCodec.readInt(stream)) != 42)
            return;
    
        {
            int v = BinaryCodec.readInt(stream); // extract the enum
            saleBadgeType = (v >= 0 && v < OfferTag.getCachedValues().length) ? OfferTag.getCachedValues()[v] : OfferTag.NONE;
        }
    }

    @Override
    public final void writeFields(LengthPrefixedOutputStream stream) throws IOException {
        // Writes the typed layout read by readFields, with the byte 16 before each value; changing
        // the order or the number of fields would misalign readers. The badge is sent as its
        // ordinal, so reordering the OfferTag constants changes what readers decode.
        stream.write(16); // productID
    
    	BinaryCodec.writeString(stream, productId);
    
        stream.write(16); // baseDiamonds
    
    	BinaryCodec.writeInt(stream, baseDiamonds);
    
        stream.write(16); // bonusDiamonds
    
    	BinaryCodec.writeInt(stream, bonusDiamonds);
    
        stream.write(16); // baseVIPTickets
    
    	BinaryCodec.writeInt(stream, baseVipTickets);
    
        stream.write(16); // bonusVIPTickets
    
    	BinaryCodec.writeInt(stream, bonusVipTickets);
    
        stream.write(16); // saleBadgeType
    
    	BinaryCodec.writeInt(stream, saleBadgeType.ordinal());
    }

    @Override
    public final void writeTagged(LengthPrefixedOutputStream stream) throws IOException {
        // Writes an int 42 before every field, productId included, which matches readBody with
        // isTopLevel false as used for list elements.
        BinaryCodec.writeInt(stream, 42);
        BinaryCodec.writeString(stream, productId);
    
        BinaryCodec.writeInt(stream, 42);
        BinaryCodec.writeInt(stream, baseDiamonds);
    
        BinaryCodec.writeInt(stream, 42);
        BinaryCodec.writeInt(stream, bonusDiamonds);
    
        BinaryCodec.writeInt(stream, 42);
        BinaryCodec.writeInt(stream, baseVipTickets);
    
        BinaryCodec.writeInt(stream, 42);
        BinaryCodec.writeInt(stream, bonusVipTickets);
    
        BinaryCodec.writeInt(stream, 42);
        BinaryCodec.writeInt(stream, saleBadgeType.ordinal());
    }

    @Override
    public final String toString() {
        // The labels use the wire names (productID, IAPProduct) rather than the Java field names.
        final String s0 = "productID=" + productId;
        final String s1 = ", baseDiamonds=" + baseDiamonds;
        final String s2 = ", bonusDiamonds=" + bonusDiamonds;
        final String s3 = ", baseVIPTickets=" + baseVipTickets;
        final String s4 = ", bonusVIPTickets=" + bonusVipTickets;
        final String s5 = ", saleBadgeType=" + saleBadgeType;
        return "IAPProduct [" + s0 + s1 + s2 + s3 + s4 + s5 + "]";
    }
}
