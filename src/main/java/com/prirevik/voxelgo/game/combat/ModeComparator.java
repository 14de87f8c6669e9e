package com.prirevik.voxelgo.game.combat;

import com.prirevik.voxelgo.game.objects.Player;
import com.prirevik.voxelgo.game.specialevent.EventBonusManager;
import com.prirevik.voxelgo.network.messages.AttackType;
import com.prirevik.voxelgo.network.messages.BattleMode;

import java.util.Comparator;

/**
 * Comparator used to rank {@link BattleMode}s for {@link GameModes#pickBestMode}.
 */
final class ModeComparator implements Comparator {

    /**
     * The player, event state and time are fixed for the comparator's lifetime, so a sort sees a
     * consistent snapshot.
     */
    ModeComparator(Player player, EventBonusManager state, long now) {
        super();
        this.player = player;
        this.state = state;
        this.now = now;
    }

    /** Current time that all sorting will be calculated off of. */
    private long now;

    /** Player used to check stats for sorting. */
    private Player player;
    private EventBonusManager state;

    @Override
    public int compare(Object obj1, Object obj2) {
        BattleMode left = (BattleMode) obj1;
        BattleMode right = (BattleMode) obj2;

        boolean leftAvailable = GameModes.isAvailable(left, player, state);
        boolean rightAvailable = GameModes.isAvailable(right, player, state);

        // If one is available and the other is not, available trumps.
        if (leftAvailable && !rightAvailable) {
            // A negative result sorts left first; the best mode ends up at index 0.
            return -1;
        }
        if (rightAvailable && !leftAvailable) {
            return 1;
        }

        // If neither is available, the first one up trumps.
        // For finding the first one up, we can sort by the day offset.
        if (!leftAvailable && !rightAvailable) {
            int leftOffset = GameModes.getSlotOffset(left, player);
            int rightOffset = GameModes.getSlotOffset(right, player);
            if (leftOffset != rightOffset) {
                // Offsets stay within 0 to 7, so the subtraction cannot overflow.
                return leftOffset - rightOffset;
            }
        } else {
            // Cooldowns trump remaining play count.
            // Lesser cooldown ranks higher.
            AttackType cdLeft = GameModes.getCooldownKey(left);
            AttackType cdRight = GameModes.getCooldownKey(right);

            // Both modes are available here, so they have stats and getCooldownKey does not throw.
            long cdLeftTime = player.getCurrency(cdLeft);
            long cdRightTime = player.getCurrency(cdRight);
            boolean hasLeftCd = cdLeftTime > now;
            boolean hasRightCd = cdRightTime > now;

            if (hasLeftCd && !hasRightCd) {
                return 1;
            }
            if (hasRightCd && !hasLeftCd) {
                return -1;
            }
            if (hasLeftCd) {
                if(cdLeftTime != cdRightTime) {
                    // Explicit comparison avoids an overflowing long-to-int subtraction.
                    return cdLeftTime < cdRightTime ? -1 : 1;
                }
            } else {
                String countLeft = GameModes.getPlayCounterKey(left);
                String countRight = GameModes.getPlayCounterKey(right);

                // A mode without a play counter counts as unlimited and ranks above limited modes.
                int playsLeft = countLeft == null ? Integer.MAX_VALUE : DailyLimits.getRemainingChances(player, countLeft, state);
                int playsRight = countRight == null ? Integer.MAX_VALUE : DailyLimits.getRemainingChances(player, countRight, state);

                if(playsLeft != playsRight) {
                    return playsLeft > playsRight ? -1 : 1;
                }
            }

        }

        // Enum order is the final tie-break, which keeps the ordering total and deterministic.
        return left.ordinal() - right.ordinal();

    }
}
