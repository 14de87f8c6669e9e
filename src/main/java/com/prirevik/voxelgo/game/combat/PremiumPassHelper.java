/*
 * Keeps a per-id pass count on a Player, plus a separate string counter under the key
 * "premiumPass" + id that marks a pending premium pass. The check methods read these two values;
 * getRemainingPasses combines them with passLimit, and consumePass changes both.
 */
package com.prirevik.voxelgo.game.combat;

import com.prirevik.voxelgo.game.objects.Player;

public final class PremiumPassHelper {
    /**
     * getRemainingPasses subtracts the stored count from this value, so changing it shifts every
     * result.
     */
    public static int passLimit = 30;

    public static boolean hasPassRecord(Player player, long id) {
        // A stored count of zero still counts as a record here, unlike hasPassCount, which needs a
        // count above zero.
        return player.getPassCount(id) >= 0;
    }

    /**
     * Returns true if there are passes left and no premium pass is pending
     */
    public static boolean hasUnclaimedPass(Player player, long id) {
        if (isPremiumActive(player, id)) {
            return false;
        }
        if (!hasPassCount(player, id)) {
            return false;
        }
        return true;
    }

    public static boolean isPremiumActive(Player player, final long id) {
        return (player.getStringCounter(premiumPassKey(id))) > 0;
    }

    public static boolean hasPassCount(final Player player, final long id) {
        return player.getPassCount(id) > 0;
    }

    private static String premiumPassKey(final long id) {
        return "premiumPass" + id;
    }

    public static int getRemainingPasses(final Player player, final long id) {
        int limit = player.getPassCount(id);
        // For example, with a limit of 30 and a count of 12 this gives 18, or 17 when a premium
        // pass is pending.
        int nextPlus = passLimit - limit;
        if (player.getStringCounter(premiumPassKey(id)) > 0) {
            // a premium pass is pending
            return nextPlus - 1;
        }
        return nextPlus;
    }

    public static void consumePass(Player player, long id) {
        int temp = player.getPassCount(id);
        player.setPassCount(id, temp - 1);
        // Any consume clears a pending premium pass by setting its counter to 0.
        player.resetStringCounter(premiumPassKey(id), 0);
    }
}
