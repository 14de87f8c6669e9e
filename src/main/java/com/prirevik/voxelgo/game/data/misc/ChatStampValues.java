/*
 * Loads a stamp-code column from chat_stamp_code_values.tab into two static maps, type to code and
 * code to type, and answers lookups both ways. The singleton's constructor starts the load,
 * onSizes creates the maps, applyValue fills both per row, and the static getters read them.
 */
package com.prirevik.voxelgo.game.data.misc;

import com.prirevik.common.parse.EnumKeyMap;
import com.prirevik.common.stats.VGOGeneralStats;
import com.prirevik.voxelgo.game.data.item.ItemCategory;
import com.prirevik.voxelgo.game.data.item.ItemStats;
import com.prirevik.voxelgo.network.messages.ItemType;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class ChatStampValues extends VGOGeneralStats {

    private static Map<ItemType, String> codeByType;
    private static Map<String, ItemType> typeByCode;
    
    enum Col {
        STAMP_CODE(0);

        Col(int column) {}
    }

    private static ChatStampValues INSTANCE = new ChatStampValues();

    protected ChatStampValues() {
        super(new EnumKeyMap<>(ItemType.class), new EnumKeyMap<>(Col.class));
        this.loadWithDefaultSource("chat_stamp_code_values.tab");
    }

    public static ChatStampValues getInstance() {
        return INSTANCE;
    }

    @Override
    protected final void applyValue(Object key, Object col, String value) {
        ItemType type = (ItemType) key;
        Col column = (Col) col;

        switch (column) {
            case STAMP_CODE:
                // When two rows share a code, typeByCode keeps only the later type, while
                // codeByType still holds both types.
                typeByCode.put(value, type);
                codeByType.put(type, value);
                break;
            default:
                break;
        }
    }

    @Override
    protected final void onSizes(int rows, int cols) {
        // Both maps are created here rather than at declaration, so they exist before applyValue is
        // first called.
        codeByType = new EnumMap<>(ItemType.class);
        typeByCode = new HashMap<>();
    }

    @Override
    protected final void reportMissingRow(String id, Object value) {
        ItemType type = (ItemType) value;
        // Missing rows are reported only for stamp-category items; missing rows of other item
        // types pass with no report.
        if (ItemStats.getCategory(type) == ItemCategory.STAMP) {
            super.reportMissingRow(id, type);
        }
    }

    public static String getStampCode(ItemType type) {
        String code = codeByType.get(type);
        // A type with no row gives the empty string rather than null.
        if (code == null) return "";
        return code;
    }

    public static ItemType getTypeForCode(String s) {
        ItemType type = typeByCode.get(s);
        // An unknown code gives ItemType.DEFAULT rather than null.
        if (type == null) return ItemType.DEFAULT;
        return type;
    }

    public static Set<ItemType> getAllStampTypes() {
        // The key set is a view backed by the map, not a copy.
        return codeByType.keySet();
    }
}
