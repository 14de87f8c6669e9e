/*
 * Orders perks for the ALL category: general perks first, then dungeon, war and timed, with each
 * block sorted by label, and perks in none of the groups last, also by label. Each step asks
 * compareInGroup about one group and moves on to the next group only when it returns 0.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.network.messages.GuildPerk;

import java.util.Comparator;

final class AllPerksComparator implements Comparator<GuildPerk> {

    private GuildPerkScreen screen;

    AllPerksComparator(GuildPerkScreen screen) {
        this.screen = screen;
    }

    @Override
    public final int compare(GuildPerk a, GuildPerk b) {
        int compare = 0;
        compare = GuildPerkScreen.compareInGroup(screen, a, b, screen.generalPerks);
        if (compare != 0) {
            return compare;
        } else {
            compare = GuildPerkScreen.compareInGroup(screen, a, b, screen.dungeonPerks);
        }
        if (compare != 0) {
            return compare;
        } else {
            compare = GuildPerkScreen.compareInGroup(screen, a, b, screen.warPerks);
        }
        if (compare != 0) {
            return compare;
        } else {
            compare = GuildPerkScreen.compareInGroup(screen, a, b, screen.timedPerks);
        }
        if (compare != 0) {
            return compare;
        } else {
            return GuildPerkScreen.compareByLabel(a, b);
        }
    }
}
