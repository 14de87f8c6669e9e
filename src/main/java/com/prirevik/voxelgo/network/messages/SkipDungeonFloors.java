/*
 * Describes a request to skip dungeon floors: a battle mode, a boss unit type, a number of floors
 * and a list of chosen perk types, coded in the legacy tagged layout or the field-status layout.
 * The stream constructor reads the first body byte and hands the rest to readLegacyBody or
 * readFields. Enum fields travel as int ordinals and decode to a default constant when out of
 * range. The perk list is a count followed by that many ordinals.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.net.client.ProtocolVersion;
import com.prirevik.net.client.Message;
import com.prirevik.net.client.io.BinaryCodec;
import com.prirevik.net.client.io.LengthPrefixedOutputStream;
import com.prirevik.net.client.io.MarkableInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class SkipDungeonFloors extends Message {
    private static final long serialVersionUID = 1L;

    /**
     * All four fields get defaults in the initializer, so any field missing from the stream keeps
     * DEFAULT, 0 or an empty list.
     */
    public BattleMode mode;
    public UnitType bossType;
    public int floorsToSkip;
	/**
	 * Must stay an ArrayList, because readFields casts it to ArrayList before appending.
	 */
	public List<PerkType> chosenEffects;
	
	{
		this.mode = BattleMode.DEFAULT;
		this.bossType = UnitType.DEFAULT;
		this.floorsToSkip = 0;
		this.chosenEffects = new ArrayList<PerkType>(0);

	}
	
	public SkipDungeonFloors()
	{
		super("SkipDungeonFloors1");

	}

    
    public SkipDungeonFloors(final MarkableInputStream in) throws IOException {
        super("SkipDungeonFloors1", in);
        // An empty body yields V1 with defaults.
        if (in.available() == 0) {
            setVersion(ProtocolVersion.V1);
            return;
        }

        // 42 starts the legacy tagged body, 43 the field-status body
        final int v = in.read();
        // The marker byte must be followed by three zero bytes, or construction stops early with
        // defaults and no setVersion call.
        if (v == 42) {
            if (in.read() != 0) return;
            if (in.read() != 0) return;
            if (in.read() != 0) return;
            setVersion(ProtocolVersion.V1);
            this.readLegacyBody(in, true);
        } else if (v == 43) {
            // The result of readFields is not checked here, so an INVALID status just stops
            // reading, and the fields read so far are kept.
            this.readFields(in, this);
        } else {
            throw new RuntimeException("Incompatable grunt version '" + v + "'");
        }
    }

    private boolean readBody(final MarkableInputStream in) throws IOException {
       return readFields(in, this);
    }

    
    @Override
    protected final boolean readFields(final MarkableInputStream in, final Message msg) throws IOException {
        // Fields are read in the order mode, bossType, floorsToSkip, chosenEffects, matching
        // writeFields. Running out of bytes ends parsing with the rest left at defaults.
        if (in.available() != 0) {
            switch (msg.readFieldStatus(16, in)) {
            case PRESENT:
            		{
	               final int x0 = BinaryCodec.readInt(in);		               
	               // Ordinal mapping: 2 picks the third BattleMode constant if there are at least
	               // three, while -1 or any value at or beyond the length picks DEFAULT.
	               this.mode = x0 >= 0 && x0 < BattleMode.getValues().length ? BattleMode.getValues()[x0] : BattleMode.DEFAULT;
             	}
                break;
            case INVALID: return false;
            }
        }

        if (in.available() != 0) {
            switch (msg.readFieldStatus(16, in)) {
            case PRESENT: {
	               	final int x0 = BinaryCodec.readInt(in);		               
	               	this.bossType = x0 >= 0 && x0 < UnitType.getValues().length ? UnitType.getValues()[x0] : UnitType.DEFAULT;
            	}
            	break;
            case INVALID: return false;
            }
        }

        if (in.available() != 0) {
            switch (msg.readFieldStatus(16, in)) {
            case PRESENT: {
	               	// Stored exactly as read, so zero and negative values pass through unchanged.
	               	this.floorsToSkip = BinaryCodec.readInt(in);
            	}
            	break;
            case INVALID: return false;
            }
        }
     
        if (in.available() != 0) {
        		switch (msg.readFieldStatus(16, in)) {
        		case PRESENT: {
    		               final int arraySize = BinaryCodec.readInt(in);		               
    		               // Perks are appended to the existing list, and an ordinal outside
    		               // PerkType.getAllValues() becomes NONE.
    		               BinaryCodec.readEnumList(in, arraySize, (ArrayList<PerkType>)this.chosenEffects, PerkType.getAllValues(),PerkType.NONE);
               	}
               	break;
        		case INVALID: return false;
        		}
        }
        return true;
    }

    
    private void readLegacyBody(final MarkableInputStream in, final boolean checkFieldIds) throws IOException {

    	   {
    	               		// No tag precedes mode, because the constructor's marker check has
    	               		// already consumed it, so mode is the first int read.
    	               		final int x0 = BinaryCodec.readInt(in);		               
    	               		this.mode = x0 >= 0 && x0 < BattleMode.getValues().length ? BattleMode.getValues()[x0] : BattleMode.DEFAULT;	 
    	   }
    	   
    	   // Each later field must be preceded by int 42. An empty stream or any other int stops
    	   // parsing, and the remaining fields keep their defaults.
    	   if (in.available() == 0 || BinaryCodec.readInt(in) != 42) {
               return;
           }

    	   {
              final int x0 = BinaryCodec.readInt(in);		               
              this.bossType = x0 >= 0 && x0 < UnitType.getValues().length ? UnitType.getValues()[x0] : UnitType.DEFAULT;
    	   }

           if (in.available() == 0 || BinaryCodec.readInt(in) != 42) {
               return;
           }
           
           // Taken as read, with no range mapping.
           this.floorsToSkip = BinaryCodec.readInt(in);

           if (in.available() == 0 || BinaryCodec.readInt(in) != 42) {
               return;
           }
           
           {
              final int arraySize = BinaryCodec.readInt(in);	               
              if (arraySize < 0) {
                  throw new IOException("Invalid element count " + arraySize);
              }
              // A negative count throws. Otherwise the list is replaced and sized to at most the
              // remaining bytes; for example, a count of 300 with 20 bytes left reserves 20.
              this.chosenEffects = new ArrayList<PerkType>(Math.min(arraySize, in.available()));
              for (int i = 0; i < arraySize; i++) {
            	  final int ordinal = BinaryCodec.readInt(in);
            	  // Unknown ordinals map to NONE rather than failing.
            	  PerkType type = ordinal >= 0 && ordinal < PerkType.getAllValues().length ? PerkType.getAllValues()[ordinal] : PerkType.NONE;
	              this.chosenEffects.add(type);
              }
           }       
    }

    @Override
    public final void writeFields(LengthPrefixedOutputStream out) throws IOException {
            // Each field is preceded by byte 16 and written in the order readFields reads them.
            out.write(16);
            BinaryCodec.writeInt(out, this.mode.ordinal());
            out.write(16);
            BinaryCodec.writeInt(out, this.bossType.ordinal());
            out.write(16);
            BinaryCodec.writeInt(out, this.floorsToSkip);
            out.write(16);
            BinaryCodec.writeInt(out, this.chosenEffects.size());
            // The count written just above tells readEnumList how many ordinals to expect.
            BinaryCodec.writeEnumList(out, BinaryCodec.<PerkType>toArrayList(this.chosenEffects));
    }

    @Override
    public final void writeTagged(LengthPrefixedOutputStream out) throws IOException {
            // Tagged form: an int 42 before each field, with the perk list written as a count plus
            // one ordinal each. The first 42 is the marker the constructor consumes.
            BinaryCodec.writeInt(out, 42);
            BinaryCodec.writeInt(out, this.mode.ordinal());
            BinaryCodec.writeInt(out, 42);
            BinaryCodec.writeInt(out, this.bossType.ordinal());
            BinaryCodec.writeInt(out, 42);
            BinaryCodec.writeInt(out, this.floorsToSkip);
            BinaryCodec.writeInt(out, 42);
            BinaryCodec.writeInt(out, this.chosenEffects.size());
            for (final PerkType type : this.chosenEffects) {
            	BinaryCodec.writeInt(out, type.ordinal());
            }
    }

    @Override
    public final String toString() {
        final StringBuilder o = new StringBuilder(this.getClass().getSimpleName()).append(" [");
        o.append("mode=").append(mode);
        o.append(", bossType=").append(bossType);
        o.append(", floorsToSkip=").append(floorsToSkip);
        o.append(", choosenEffects=").append(chosenEffects);
        o.append(']');
        return o.toString();
    }
}
