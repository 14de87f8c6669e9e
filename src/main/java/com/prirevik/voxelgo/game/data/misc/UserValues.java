/*
 * Loads each UserValue from uservalues.tab. It always keeps the row's raw text and, when the text
 * reads as a whole number, keeps a long beside it. The singleton's constructor starts the load,
 * onSizes creates both static maps, and applyValue fills them row by row.
 */
package com.prirevik.voxelgo.game.data.misc;

import com.prirevik.common.parse.EnumKeyMap;
import com.prirevik.common.stats.VGOGeneralStats;
import com.prirevik.common.util.StringParser;

import java.util.EnumMap;
import java.util.Map;

public final class UserValues extends VGOGeneralStats {
    
    private static Map<UserValue, String> rawByKey;
    private static Map<UserValue, Long> longByKey;

    enum Col {
        VALUE(0);

        Col(int column) {}
    }


    private static UserValues INSTANCE = new UserValues();

    protected UserValues() {
        super(new EnumKeyMap<>(UserValue.class), new EnumKeyMap<>(Col.class));
        this.loadWithDefaultSource("uservalues.tab");
    }

    @Override
    protected final void applyValue(Object key, Object col, String value) {
        UserValue userKey = (UserValue) key;
        Col column = (Col) col;

        switch (column) {
            case VALUE:
                try {
                    // The first try parses plain decimal text; if it fails, the second try with
                    // parseLongWithCommas can still fill in the value.
                    long tempValue = Long.parseLong(value);
                    longByKey.put(userKey, tempValue);
                } catch (NumberFormatException e) {
                    // Do nothing
                }
                
                // This runs even after a successful first parse, so when both succeed this result
                // is the one kept. Text like "1,500" fails Long.parseLong and can only be stored
                // here.
                try {
                    long tempValue = StringParser.parseLongWithCommas(value);
                    longByKey.put(userKey, tempValue);
                } catch (Exception e) {
                    // Do nothing
                }
                // Stored whatever the parses did, so getRaw also works for rows that are not
                // numbers.
                rawByKey.put(userKey, value);
                break;
            default:
                break;
        }
    }

    public static UserValues getInstance() {
        return INSTANCE;
    }

    @Override
    protected final void onSizes(int rows, int cols) {
        rawByKey = new EnumMap<>(UserValue.class);
        longByKey = new EnumMap<>(UserValue.class);
    }
    
    public static String getRaw(UserValue userKey) {
        return rawByKey.get(userKey);
    }

    public static long getLong(UserValue userKey) {
        // The key needs a numeric entry: if its text did not parse or it has no row, unboxing the
        // null throws NullPointerException.
        return longByKey.get(userKey);
    }

    public static int getInt(UserValue userKey) {
        // intValue keeps only the low 32 bits, so 3000000000 comes back as -1294967296.
        return longByKey.get(userKey).intValue();
    }
}
