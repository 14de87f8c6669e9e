/*
 * Interns release numbers as shared ContentUpdate objects, parses "R"-prefixed or bare strings
 * into them, and reports the known releases. All cache access goes through synchronized static
 * methods or the private constructor.
 */
package com.prirevik.voxelgo.game.data.content;

import com.badlogic.gdx.utils.IntMap;
import com.prirevik.common.util.StringParser;

import java.util.HashSet;
import java.util.Set;

public class ContentUpdate {
    /**
     * It must be declared before UNKNOWN, R1 and R9000, because their constructors put themselves
     * into this map during static initialization.
     */
    private static final IntMap<ContentUpdate> cachedUpdates = new IntMap(40);
    public static final ContentUpdate UNKNOWN = new ContentUpdate(0);
    public static final ContentUpdate R1 = new ContentUpdate(1);
    public static final ContentUpdate R9000 = new ContentUpdate(9000);
    public final int release;
    private final String repr;

    public static synchronized ContentUpdate getMaxContentRelease() {
        ContentUpdate max = R1;
        for (IntMap.Entry entry : cachedUpdates.entries()) {
            // R9000 and above are skipped and the result is at least R1; with 0, 1, 5, 12 and 9000
            // cached, the result is R12.
            if (((ContentUpdate)entry.value).release >= R9000.release || ((ContentUpdate)entry.value).release <= max.release) continue;
            max = (ContentUpdate)entry.value;
        }
        return max;
    }

    public static ContentUpdate tryOf(String str, ContentUpdate defaultValue) {
        int release;
        // "R12" and "12" both give 12; an unparsable string or a negative number returns
        // defaultValue, and "R0" gives UNKNOWN.
        if (str.startsWith("R")) {
            str = str.substring(1);
        }
        if ((release = StringParser.parseIntOr((String)str, -1)) < 0) {
            return defaultValue;
        }
        return ContentUpdate.of(release);
    }

    public static ContentUpdate of(String str) {
        return ContentUpdate.of(Integer.parseInt(str.startsWith("R") == true ? str.substring(1) : str));
    }

    public static synchronized ContentUpdate of(int release) {
        // Zero and negative numbers all map to UNKNOWN rather than getting their own instances.
        if (release <= 0) {
            return UNKNOWN;
        }
        ContentUpdate val = cachedUpdates.get(release);
        if (val != null) {
            return val;
        }
        return new ContentUpdate(release);
    }

    private ContentUpdate(int releaseValue) {
        this.release = releaseValue;
        this.repr = "R" + releaseValue;
        // The first object built for a number is the one cached and returned by of.
        if (!cachedUpdates.containsKey(this.release)) {
            cachedUpdates.put(this.release, this);
        }
    }

    public String toString() {
        return this.repr;
    }

    public static synchronized Set<ContentUpdate> getReleases() {
        HashSet<ContentUpdate> toReturn = new HashSet<ContentUpdate>();
        // The snapshot includes UNKNOWN, R1 and R9000 along with every release parsed so far.
        for (IntMap.Entry entry : cachedUpdates.entries()) {
            toReturn.add((ContentUpdate)entry.value);
        }
        return toReturn;
    }
}
