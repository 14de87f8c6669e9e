/*
 * Loads uservalues.tab when the class initialises and keeps every value as text, plus a long when
 * the text parses as a number or a duration. The maps are static and declared without initialisers
 * before instance, so what onSizes assigns during the constructor's load is not reset afterwards.
 */
package com.prirevik.voxelgo.game.data.misc;

import com.prirevik.common.parse.EnumKeyMap;
import com.prirevik.common.stats.VGOGeneralStats;
import com.prirevik.common.util.StringParser;

import java.util.EnumMap;
import java.util.Map;

public final class UserValueStats extends VGOGeneralStats<UserValueKey, UserValueField> {
	private static Map<UserValueKey, String> stringValues;
    private static Map<UserValueKey, Long> longValues;
    private static UserValueStats instance = new UserValueStats();

    protected UserValueStats() {
    	super(new EnumKeyMap<UserValueKey>(UserValueKey.class), new EnumKeyMap<UserValueField>(UserValueField.class));
    	
        loadWithDefaultSource("uservalues.tab");
    }

    public static String getString(UserValueKey key) {
    	// Returns null for a key absent from the table.
    	return stringValues.get(key);
    }
    
    public static long getLong(UserValueKey key) {
        // Use only for keys whose value parsed as a number or duration; for any other key the
        // missing entry makes unboxing throw NullPointerException.
        return longValues.get(key);
    }

    public static int getInt(UserValueKey key) {
        // intValue keeps the low 32 bits, so a value beyond int range wraps; for example,
        // 2147483648 becomes -2147483648.
        return longValues.get(key).intValue();
    }

	@Override
	protected void onSizes(int rowEstimate, int columnEstimate) {
		stringValues = new EnumMap<>(UserValueKey.class);
	    longValues = new EnumMap<>(UserValueKey.class);
	}

	@Override
	protected void applyValue(UserValueKey rowKey, UserValueField fieldKey, String value) {
		switch (fieldKey) {
			case VALUE:
				// Try parsing as long
	            try {
	                longValues.put(rowKey, Long.parseLong(value));
	            } catch (NumberFormatException exc) {}
				// Try parsing as duration
	            try {
	            	longValues.put(rowKey, StringParser.parseDuration(value));
	            } catch (Exception exc) {}
	            
	            // Both parses are attempted, and a successful duration parse replaces the plain
	            // long. If both fail, only this text is stored.
	            stringValues.put(rowKey, value);
	            break;
		}
		
	}

	public static UserValueStats getInstance() {
		return instance;
	}
}
