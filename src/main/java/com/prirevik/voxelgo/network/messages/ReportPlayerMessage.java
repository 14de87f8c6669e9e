/*
 * Carries a list of string tags and a string-to-string meta map, and converts them to and from two
 * binary layouts. The stream constructor reads the first byte: 42 plus three zero bytes leads to
 * readCollections for the compact layout from writeTagged, 43 leads to readFields for the byte-16
 * tagged layout from writeFields, and other bytes throw. In both layouts tags come before meta,
 * and in the compact layout meta is guarded by a second 42 marker. readFields fills the existing
 * collections, while readCollections allocates new ones.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.net.client.ProtocolVersion;
import com.prirevik.net.client.Message;
import com.prirevik.net.client.io.BinaryCodec;
import com.prirevik.net.client.io.LengthPrefixedOutputStream;
import com.prirevik.net.client.io.MarkableInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

final public class ReportPlayerMessage extends Message {
	private static final long serialVersionUID = 1L;
	 

	

  


	






	
	

    /**
     * Must stay an ArrayList, because readFields casts it to ArrayList before filling it.
     */
    public List<String> tags = new ArrayList<>(0);

    
    public Map<String, String> meta = new HashMap<>(0);

  


	






	
	
    


    public ReportPlayerMessage() {
        super("ReportPlayer1");
    }


    
    public ReportPlayerMessage(final MarkableInputStream in) throws IOException {
        super("ReportPlayer1", in);
        
        if (in.available() == 0) {
            setVersion(ProtocolVersion.V1);  
            return;
        }
        
        // 42 selects the compact layout from writeTagged, 43 selects the tagged layout, and
        // anything else throws.
        final int grunt_magic = in.read();
        if (grunt_magic == 42) {
           int old_framework = in.read();
           // A nonzero byte among the three after 42 returns with tags and meta empty and no
           // version set.
           if (old_framework != 0) return;
           old_framework = in.read();
           if (old_framework != 0) return;
           old_framework = in.read();
           if (old_framework != 0) return;
            setVersion(ProtocolVersion.V1);
            readCollections(in, true);
        } else if (grunt_magic == 43) {
            readFieldsFromStream(in);
        } else {
            throw new RuntimeException("Incompatable grunt version '" + grunt_magic + "'");
        }
    }
    
    private boolean readFieldsFromStream(final MarkableInputStream in) throws IOException {
        return readFields(in, this);
    }

    /**
     * Clamps a count read from the stream to between zero and the bytes left. For example, a count
     * of 500 with 12 bytes left preallocates 12 slots, so a bad count cannot force a huge or
     * negative capacity.
     */
    private static int initialCapacity(final int size, final MarkableInputStream in) throws IOException {
        return Math.max(0, Math.min(size, in.available()));
    }

    @Override
    protected final boolean readFields(final MarkableInputStream in, final Message msg) throws IOException {
        
        
        if (in.available() != 0) {

            switch (msg.readFieldStatus(16, in)) {
      	
                
                    case PRESENT: {
                    
                
                    // The count is read inline and passed straight to readStringList together with
                    // the current tags list.
                    BinaryCodec.readStringList(in, BinaryCodec.readInt(in), (ArrayList<String>) this.tags);
                    break;
                }
   

                    case INVALID: return false;
            }
        }
  	
    
    
        // Fields are read in a fixed order, tags first and then meta. The field write order in
        // writeFields must match this.
        if (in.available() != 0) {

            switch (msg.readFieldStatus(16, in)) {
      	
                
                    case PRESENT: {
                    
                // Keys are read as one list and values as a second, and putAllFromLists pairs them
                // by index. A count of 2 reads key0, key1, value0, value1 and stores key0 with
                // value0 and key1 with value1.
                final int map_size = BinaryCodec.readInt(in);
                

                		final ArrayList<String> k;
                		final ArrayList<String> v;
                		
                		k = new ArrayList<>(initialCapacity(map_size, in));
                		BinaryCodec.readStringList(in, map_size, k);
        	
                		
                		v = new ArrayList<>(initialCapacity(map_size, in));
                		BinaryCodec.readStringList(in, map_size, v);
        	
                

				BinaryCodec.putAllFromLists(this.meta, k, v, 0, map_size);
                break;
            }
     

                    case INVALID: return false;
            }
        }
  	

        return true;
    }
    
    private void readCollections(final MarkableInputStream in, final boolean aligned) throws IOException {
        {
    	// Replaces tags with a new list. Each element is one string read in order, so a count of 3
    	// reads exactly three strings.
    	final int count = BinaryCodec.readInt(in);
    	this.tags = new ArrayList<>(initialCapacity(count, in));
    	
    	for(int i = 0; i < count; i++){
    		            
    		final String value;
    		
    			value = BinaryCodec.readString(in); 
    					
    		
				this.tags.add(value);
    	}
    	
    }
    	
        // meta is optional in the compact layout. It is read only if bytes remain and the next int
        // is the marker 42, which writeTagged writes between tags and meta.
        if ((in.available() == 0) || (BinaryCodec.readInt(in) != 42)) return;
        {
    	final int count = BinaryCodec.readInt(in);
    	// Each meta entry is a key string immediately followed by its value, the interleaved order
    	// writeTagged uses, unlike the key list then value list of writeFields.
    	this.meta = new HashMap<>(initialCapacity(count, in));
    	
    	for(int i = 0; i < count; i++){
    		            
    		final String key;
    		
    			key = BinaryCodec.readString(in); 
    					
    		
    		final String value;
    		
    			value = BinaryCodec.readString(in); 
    					
    		
				this.meta.put(key, value);
    	}
    	
    }
    	
    }

    @Override
    public final void writeFields(final LengthPrefixedOutputStream out) throws IOException {
        
        // Each field is preceded by the tag byte 16 that readFieldStatus matches when reading.
        out.write(16); 
        // tags is written as a count followed by the strings, the count-then-list order readFields
        // reads back.
        BinaryCodec.writeInt(out, tags.size());
    
    	BinaryCodec.writeStringList(out, BinaryCodec.toArrayList(tags));
    	
            // meta gets its own 16 tag, so the second readFieldStatus call in readFields sees it
            // separately from tags.
            out.write(16); 
            final int map_size = meta.size();
            BinaryCodec.writeInt(out, map_size);
    		final ArrayList<String> k = new ArrayList<>(map_size);
    		final ArrayList<String> v = new ArrayList<>(map_size);
    		BinaryCodec.mapToLists(meta, k, v);
    		BinaryCodec.writeStringList(out, k);
    		BinaryCodec.writeStringList(out, v);
  	
    }



    @Override
    public final void writeTagged(final LengthPrefixedOutputStream out) throws IOException {
       
        BinaryCodec.writeInt(out, 42);
      
        {
        BinaryCodec.writeInt(out, tags.size());
        for (final String value : tags) {
            
            BinaryCodec.writeString(out, value);
      	
        }
        // Without this marker readCollections would stop after tags and leave meta empty.
        BinaryCodec.writeInt(out, 42);
        BinaryCodec.writeInt(out, meta.size());
        Set<Map.Entry<String, String>> entrySet = meta.entrySet();
        for (Map.Entry<String, String> entry : entrySet) {
            BinaryCodec.writeString(out, entry.getKey());
      	BinaryCodec.writeString(out, entry.getValue());
        }
        
        }
    
       
    }


    @Override
    public final String toString() {
        String params = "";
       
        params += "tags=" + tags;
      
        params += ", meta=" + meta;
      
        return "ReportPlayer [" + params + "]";
    }

}
