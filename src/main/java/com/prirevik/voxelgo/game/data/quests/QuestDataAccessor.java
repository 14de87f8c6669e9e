/*
 * Resolves named quest variables into typed values on top of three abstract hooks a subclass
 * supplies: raw lookup by key and the current and previous quest IDs. Every typed getter goes
 * through getValue, then coerces the result and logs a warning when it has to convert between
 * String and numeric data.
 */
package com.prirevik.voxelgo.game.data.quests;

import com.prirevik.common.ads.AdNetwork;
import com.prirevik.common.logging.Logs;

import org.apache.commons.logging.Log;

/** used as a source of quest data variables */
public abstract class QuestDataAccessor {

	private static final Log log = Logs.forCaller();
	
	/**
	 * The names currentQuest and previousQuest are answered before getRawValue is asked, so a raw
	 * entry under either name is never seen. A KeyValue redirects: its key is resolved again
	 * through getValue, and its value is the fallback when that gives null; a KeyValue with key
	 * "bonus" and value 5 returns 5 when "bonus" resolves to nothing.
	 */
	public final Object getValue(final String key) {
	    if ("currentQuest".equals(key)) {
	        return getCurrentQuestId();
	    } else if ("previousQuest".equals(key)) {
	        return getPreviousQuestId();
	    }
	    Object ret = getRawValue(key);
		if (ret instanceof KeyValue) {
			KeyValue kv = (KeyValue) ret;
			ret = getValue(kv.key);
			if (ret == null) {
				ret = kv.value;
			}
		}
		return ret;
	}


	/**
	 * Numbers are truncated by intValue; a String is parsed with Integer.valueOf and throws
	 * NumberFormatException if malformed; null or any other type gives defaultValue.
	 */
	public final int getInt(String key, int defaultValue) {
		final Object d = getValue(key);
		if (d instanceof Number) {
			return ((Number) d).intValue();
		} else if (d instanceof String) {
			log.warn("Coercion: Accessing String data as integer! (questID: " + getCurrentQuestId() + " key: " + key + ")");
			return Integer.valueOf((String)d);
		}
		return defaultValue;
	}

	public final long getLong(String key, long defaultValue) {
		final Object d = getValue(key);
		if (d instanceof Number) {
			return ((Number) d).longValue();
		} else if (d instanceof String) {
			log.warn("Coercion: Accessing String data as long! (questID: " + getCurrentQuestId() + " key: " + key + ")");
			return Long.valueOf((String)d);
		}
		return defaultValue;
	}

	public final String getString(final String key) {
		final Object d = getValue(key);
		if (d instanceof String) {
			return (String) d;
		} else if (d instanceof Number || d instanceof Boolean) {
			log.warn("Coercion: Accessing " + d.getClass().getSimpleName() + " data as String! ("
					+ "questID: " + getCurrentQuestId() + " key: " + key + ")");
			return d.toString();
		}
		return null;
	}
	
    /**
     * Only an exact class match is returned as is; a String goes through AdNetwork.tryValueOf with
     * null as its fallback.
     */
    public final <E extends Enum<E>> E getEnum(final String key, final Class<E> enumClass) {
        final Object data = getValue(key);
        if (data != null && data.getClass() == enumClass) {
            return (E)data;
        }
        if (data instanceof String) {
            return AdNetwork.tryValueOf(enumClass, (String)data, null);
        }
        return null;
    }
    
    
    public final <E extends Enum<E>> E getEnumOrDefault(final String key, final Class<E> enumClass, final E backup) {
        final Object data = getValue(key);
        if (data != null && data.getClass() == enumClass) {
            return (E)data;
        }
        if (data instanceof String) {
            return AdNetwork.tryValueOf(enumClass, (String)data, backup);
        }
        return backup;
    }

	public abstract Object getRawValue(final String key);

	public abstract int getCurrentQuestId();
	
	public abstract int getPreviousQuestId();

	
}
