/*
 * Checks that GuildMemberComparator sorts pairs of a slot entry and an integer score into one
 * fixed order. The single test builds nine pairs through option, each a stub entry whose getters
 * return the given aspect, role, rarity, count and expiry. It shuffles them, sorts them with
 * Collections.sort and compares the result against the expected list. Each group of equal score
 * isolates one tie-break, so a change to the comparator's key order shows up as a mismatch in that
 * group.
 */
package com.prirevik.voxelgo.game.combat;

import static org.junit.Assert.assertEquals;

import com.prirevik.common.ads.Pair;
import com.prirevik.voxelgo.game.objects.slots.SlotEntry;
import com.prirevik.voxelgo.network.messages.HeroRole;
import com.prirevik.voxelgo.network.messages.PowerType;
import com.prirevik.voxelgo.network.messages.RarityTier;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

/**
 * The order of essence options offered for a hero: by the paired score first, then the ones with
 * both an aspect and a role before those missing the aspect, then the role, then both, then by
 * rarity, the larger stack first and the sooner expiry first.
 */
public class GuildMemberComparatorTest {

    @Test
    public void optionsSortByScoreThenWhatIsSetThenRarityCountAndExpiry() {
        // Score 0 is the lowest of the three scores used, and this entry still sorts first even
        // though it has no aspect and no role, so the score outranks every other key and lower
        // scores come first.
        final Pair<SlotEntry, Integer> lowScore = option(PowerType.NONE, HeroRole.NONE, RarityTier.BLUE, 1, 9L, 0);
        final Pair<SlotEntry, Integer> bothSet = option(PowerType.FURY, HeroRole.TANK, RarityTier.BLUE, 1, 9L, 1);
        final Pair<SlotEntry, Integer> noAspect = option(PowerType.NONE, HeroRole.TANK, RarityTier.GREEN, 1, 9L, 1);
        final Pair<SlotEntry, Integer> noRole = option(PowerType.FURY, HeroRole.NONE, RarityTier.WHITE, 1, 9L, 1);
        final Pair<SlotEntry, Integer> neither = option(PowerType.NONE, HeroRole.NONE, RarityTier.WHITE, 1, 9L, 1);
        // The score-2 group shares aspect and role, so only rarity, count and expiry decide it:
        // WHITE before GREEN, then count 5 before 2, then expiry 3 before 8.
        final Pair<SlotEntry, Integer> white = option(PowerType.FOCUS, HeroRole.DAMAGE, RarityTier.WHITE, 1, 9L, 2);
        final Pair<SlotEntry, Integer> greenMany = option(PowerType.FOCUS, HeroRole.DAMAGE, RarityTier.GREEN, 5, 9L, 2);
        final Pair<SlotEntry, Integer> greenFewSoon = option(PowerType.FOCUS, HeroRole.DAMAGE, RarityTier.GREEN, 2, 3L, 2);
        final Pair<SlotEntry, Integer> greenFewLate = option(PowerType.FOCUS, HeroRole.DAMAGE, RarityTier.GREEN, 2, 8L, 2);

        final List<Pair<SlotEntry, Integer>> options = new ArrayList<>(Arrays.asList(greenFewLate, neither, white, greenFewSoon,
                noRole, greenMany, bothSet, noAspect, lowScore));
        Collections.sort(options, new GuildMemberComparator());
        assertEquals(Arrays.asList(lowScore, bothSet, noAspect, noRole, neither, white, greenMany, greenFewSoon, greenFewLate), options);
    }

    private static Pair<SlotEntry, Integer> option(final PowerType aspect, final HeroRole role, final RarityTier rarity, final int count,
            final long expiry, final int score) {
        // The setters do nothing, so the comparator can only read the fixed values captured from
        // option's parameters; getFlags always returns 0.
        final SlotEntry entry = new SlotEntry() {
            @Override
            public void setStack(final RarityTier stack) {
            }

            @Override
            public RarityTier getStack() {
                return rarity;
            }

            @Override
            public PowerType getBundle() {
                return aspect;
            }

            @Override
            public void setFlags(final int flags) {
            }

            @Override
            public HeroRole getMeta() {
                return role;
            }

            @Override
            public int getCount() {
                return count;
            }

            @Override
            public long getExpiry() {
                return expiry;
            }

            @Override
            public void setCount(final int newCount) {
            }

            @Override
            public int getFlags() {
                return 0;
            }
        };
        return new Pair<>(entry, Integer.valueOf(score));
    }
}
