/*
 * Evaluates VIP perks from VIPStats. One method checks whether a bonus is unlocked at the player's
 * VIP level. The other builds display strings for a single level, sorting each changed stat into
 * one of three lists in VipLevelInfo.
 */
package com.prirevik.voxelgo.game.combat;

import com.prirevik.voxelgo.game.data.misc.BonusType;
import com.prirevik.voxelgo.game.data.misc.VIPStats;
import com.prirevik.voxelgo.game.objects.Player;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.util.DisplayStringUtil;

public abstract class VipBenefits {
    /**
     * Unlocked once the player's VIP level reaches the first level at which the bonus appears.
     */
    public static boolean isVipUnlocked(Player player, BonusType type) {
        return VIPStats.findFirstLevel(type) <= player.getVipLevel();
    }

    public static VipLevelInfo buildVipInfo(int level) {
        VipLevelInfo putMe = new VipLevelInfo();
        // Non-positive levels return the defaults unchanged: level 0, empty text and empty lists.
        if (level <= 0) {
            return putMe;
        }
        putMe.levelText = UiResources.VIP_LEVEL_TEXT.format(level);
        putMe.level = level;
        Iterable<BonusType> changedStats = VIPStats.getChangedStats(level);
        for (BonusType stat : changedStats) {
            if (stat.isSpecialPurchase()) {
                continue;
            }
            // A stat counts as new at this level when its previous-level value still equals its
            // level-0 value. For example, values 0, 0, 0, 5 at levels 0 to 3 make it new at level
            // 3. Level 1 never qualifies.
            boolean oneTime = (level > 1 && VIPStats.getValue(level - 1, stat) == VIPStats.getValue(0, stat));

            if (oneTime) {
                putMe.perks.add(DisplayStringUtil.vipFeatureText(stat, VIPStats.getValue(level, stat)));
            } else {
                // Recurring perks split further: the diamond percentage bonus gets its own list
                // and formatter.
                if (stat == BonusType.BONUS_DIAMOND_PERCENT) {
                    putMe.percentPerks.add(UiResources.BONUS_DIAMOND_PERCENT_TEXT.format(VIPStats.getValue(level, stat)));
                } else {
                    putMe.otherPerks.add(DisplayStringUtil.vipDailyText(stat, VIPStats.getValue(level, stat)));
                }
            }
        }
        return putMe;
    }
}
