/*
 * Holds an offer's config, name, item list and slot in final fields. Static checks read a Player:
 * whether either monthly diamond day flag is at most three, and whether the badge count for an
 * event's code is positive.
 */
package com.prirevik.voxelgo.game.combat;

import com.prirevik.voxelgo.game.objects.AccountFlag;
import com.prirevik.voxelgo.game.objects.Player;

import java.util.List;

public class SpecialOffer {
    public final com.helpshift.i.e.a.c_2 config;
    public final String name;
    public final List<MerchantManager> items;
    public final int slot;

    public SpecialOffer(com.helpshift.i.e.a.c_2 config, String offerId, List<MerchantManager> items, int slot) {
        this.config = config;
        // The offerId argument is stored as name.
        this.name = offerId;
        this.items = items;
        this.slot = slot;
    }

    public static boolean isDiamondPassExpiring(Player player) {
        // Zero and negative values also pass, so 3, 0 and -1 all return true.
        return player.getAccountFlagValue(AccountFlag.MONTHLY_DIAMOND_DAYS) <= 3;
    }

    public static boolean isMegaDiamondPassExpiring(Player player) {
        return player.getAccountFlagValue(AccountFlag.MONTHLY_MEGA_DIAMOND_DAYS) <= 3;
    }

    public static boolean hasEventBalance(com.prirevik.common.specialevent.game.Keyed event, Player player) {
        return player.getOwnedBadge(event.getCode()) > 0;
    }
}
