/*
 * The heroes of the stand-in's computer-made opponents as the battle modes hand them to the
 * client: a lineup's summaries (StandInOpponents) as full hero records, each hero at full health,
 * with its basic attack (its white skill) at level 1 as a new hero has it.
 */
package com.prirevik.voxelgo.standin;

import java.util.ArrayList;
import java.util.List;

import com.prirevik.voxelgo.network.messages.ExtendedHeroSummary;
import com.prirevik.voxelgo.network.messages.HeroData;
import com.prirevik.voxelgo.network.messages.HeroSummary;
import com.prirevik.voxelgo.network.messages.ItemRarity;
import com.prirevik.voxelgo.network.messages.LineupSummary;

final class StandInLineups {
    /** A hero's health that no battle has touched, as the battle screens read it. */
    static final int FULL_HEALTH = -1;

    private StandInLineups() {
    }

    static HeroData heroData(final HeroSummary summary) {
        HeroData hero = new HeroData();
        hero.unitType = summary.unitType;
        hero.level = summary.level;
        hero.rarity = summary.rarity;
        hero.stars = summary.stars;
        hero.upgradeLevels.put(ItemRarity.RARITY_WHITE, 1);
        return hero;
    }

    static List<HeroData> heroData(final List<HeroSummary> lineup) {
        List<HeroData> heroes = new ArrayList<>(lineup.size());
        for (HeroSummary summary : lineup) {
            heroes.add(heroData(summary));
        }
        return heroes;
    }

    /** A lineup as the crypt shows a defense: its power and each hero at full health. */
    static LineupSummary summaryOf(final List<HeroSummary> lineup) {
        LineupSummary summary = new LineupSummary();
        summary.power = StandInOpponents.powerOf(lineup);
        for (HeroSummary hero : lineup) {
            ExtendedHeroSummary extended = new ExtendedHeroSummary();
            extended.summary = hero;
            extended.health = FULL_HEALTH;
            summary.lineup.add(extended);
        }
        return summary;
    }
}
