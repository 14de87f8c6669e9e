/*
 * Carries a list of IapProduct entries in either of the two layouts IapProduct uses, with the
 * format chosen from the first byte just as there. The legacy path reads a count and then each
 * product's tagged body through IapProduct.readBody. The typed path reads a count and then all
 * products column by column through IapProduct.parseProductList. writeFields writes the typed
 * layout as one length-prefixed block, and writeTagged writes the legacy layout.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.net.client.Message;
import com.prirevik.net.client.ProtocolVersion;
import com.prirevik.net.client.io.BinaryCodec;
import com.prirevik.net.client.io.LengthPrefixedOutputStream;
import com.prirevik.net.client.io.MarkableInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class IapProducts extends Message {
    private static final long serialVersionUID = 1L;

    /**
     * Declared as List, but readFields casts it to ArrayList, so assigning another List
     * implementation would make typed decoding throw ClassCastException.
     */
    public List<IapProduct> products = new ArrayList<IapProduct>(0);

    public IapProducts() {
        super("IAPProducts1");
    }

    public IapProducts(MarkableInputStream stream) throws IOException {
        super("IAPProducts1", stream);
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
        if (firstByte == 42) {
            setVersion(com.prirevik.net.client.ProtocolVersion.V1);
            readBody(stream, true);
        } else
            readTypedFields(stream);
    }

    /**
     * Returns the boolean from readFields, which the constructor ignores.
     */
    private boolean readTypedFields(MarkableInputStream stream) throws IOException {
        return readFields(stream, this);
    }

    @Override
    protected final boolean readFields(MarkableInputStream stream, Message oldMessage) throws IOException {
        if (stream.available() != 0) { // products
            switch (oldMessage.readFieldStatus(16, stream)) {
                case PRESENT: {
                // The mark is set just before the element count, and resetToMark runs only after
                // parseProductList succeeds; a false result returns with the mark still set.
                // Parsed products are appended to the current list, whereas readBody replaces it.
                stream.setMark();
                    int numObjs = BinaryCodec.readInt(stream); // num array elements
                    if (!IapProduct.parseProductList(stream, oldMessage, (ArrayList<IapProduct>)(ArrayList<?>)products, numObjs))
                        return false;
                    stream.resetToMark();
    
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

    // Legacy format: the list is preceded by a 42 marker unless it is the top-level body
    public final void readBody(MarkableInputStream stream, boolean isTopLevel) throws IOException {
        if (!isTopLevel)
            if (stream.available() == 0 || (BinaryCodec.readInt(stream)) != 42)
                return;
    
        // A top-level count has no marker before it, while a nested list needs a 42 first. A count
        // above the bytes left throws IOException, for example 50 with 10 bytes remaining. Each
        // product is read with isTopLevel false, so each must start with the 42 that
        // IapProduct.writeTagged writes.
        int numObjs= BinaryCodec.readInt(stream);
        if (numObjs < 0 || numObjs > stream.available())
            throw new IOException("Invalid product count " + numObjs);
        products = new ArrayList<IapProduct>(numObjs);
        for (int i=0;i<numObjs;++i) {
            IapProduct obj = new IapProduct();
            obj.readBody(stream,false);
            products.add(obj);
        }
    }

    @Override
    public final void writeFields(LengthPrefixedOutputStream stream) throws IOException {
        stream.write(16); // products
        // Everything from the count through the last column sits inside one length prefix. For two
        // products the block is: count 2, byte 16, id0, id1, byte 16, base0, base1, and so on for
        // the other four columns, in the column order parseProductList reads.
        stream.beginLengthPrefix();
    
    	BinaryCodec.writeInt(stream, products.size());
    	ArrayList<IapProduct> objs=BinaryCodec.toArrayList(products);
    	int size1 = objs.size();
    
        stream.write(16); // productID
        for (int i=0;i<size1;++i)
    	    BinaryCodec.writeString(stream, objs.get(i).productId);
    
        stream.write(16); // baseDiamonds
        for (int i=0;i<size1;++i)
    	    BinaryCodec.writeInt(stream, objs.get(i).baseDiamonds);
    
        stream.write(16); // bonusDiamonds
        for (int i=0;i<size1;++i)
    	    BinaryCodec.writeInt(stream, objs.get(i).bonusDiamonds);
    
        stream.write(16); // baseVIPTickets
        for (int i=0;i<size1;++i)
    	    BinaryCodec.writeInt(stream, objs.get(i).baseVipTickets);
    
        stream.write(16); // bonusVIPTickets
        for (int i=0;i<size1;++i)
    	    BinaryCodec.writeInt(stream, objs.get(i).bonusVipTickets);
    
        stream.write(16); // saleBadgeType
        for (int i=0;i<size1;++i)
    	    BinaryCodec.writeInt(stream, objs.get(i).saleBadgeType.ordinal());
    
        stream.endLengthPrefix();
    }

    @Override
    public final void writeTagged(LengthPrefixedOutputStream stream) throws IOException {
        // Writes 42 and the count, then each product's tagged form, which readBody reads back by
        // checking a 42 before each product.
        BinaryCodec.writeInt(stream, 42);
        BinaryCodec.writeInt(stream, products.size());
        for (IapProduct obj: products)
            obj.writeTagged(stream);
    }

    @Override
    public String toString() {
        final String s0 = "products=" + products;
        return "IAPProducts [" + s0 + "]";
    }
}
