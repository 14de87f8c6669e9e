/*
 * Loads cosmetic_login_bonus_cycle.tab, keyed by integer day, into an array holding the consumable
 * item for each day of the cycle.
 */
package com.prirevik.voxelgo.game.data.cosmetics;

import com.prirevik.common.collect.EnumParser;
import com.prirevik.common.parse.EnumKeyMap;
import com.prirevik.common.parse.TypeParser;
import com.prirevik.common.stats.VGOGeneralStats;
import com.prirevik.voxelgo.network.messages.LootItemKind;

class CosmeticsStats$LoginConsumableBonusStats extends VGOGeneralStats {

    /**
     * Indexed by day and sized to the row count in onSizes, so day keys must fall in 0 to k-1 or
     * the store throws ArrayIndexOutOfBoundsException.
     */
    private LootItemKind[] loginConsumables;
    private int cycleLength = 0;

    @Override
    protected final void applyValue(Object rowKey, Object column, String value) {
        Integer day         = (Integer)rowKey        ;
        LoginBonusField field = (LoginBonusField)column;
        switch (field) {
            case CONSUMABLE:
                // LootItemKind.DEFAULT is the fallback passed for a name that matches no item.
                loginConsumables[day] = EnumParser.lookupOrDefault(LootItemKind.class, value, LootItemKind.DEFAULT);
                break;
        }
    }

    protected CosmeticsStats$LoginConsumableBonusStats() {
        super(TypeParser.INTEGER_PARSER, new EnumKeyMap<>(LoginBonusField.class));
        loadWithDefaultSource("cosmetic_login_bonus_cycle.tab");
    }

    @Override
    protected final void onSizes(int k, int v) {
        super.onSizes(k, v);
        loginConsumables = new LootItemKind[ k ];
        cycleLength      = k  ;
    }

    @Override
    protected final void afterParse() {
        super.afterParse();
    }

}
