/*
 * Debug change listener that assembles a reward payload, partly random and partly fixed, and shows
 * it in a BattleRewardsDialog. Each change event rolls a new rating and bonus count, builds five
 * sample units and adds three fixed resource drops. It then passes all of these to the dialog
 * constructor.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.game.data.display.ScalingType;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.utils.Array;
import com.prirevik.common.collect.EnumParser;
import com.prirevik.voxelgo.game.data.display.DisplayDataUtil;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.game.objects.UnitData;
import com.prirevik.voxelgo.go_ui.dialogs.BattleRewardsDialog;
import com.prirevik.voxelgo.network.messages.LootItemKind;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.network.messages.RewardDrop;
import com.prirevik.voxelgo.network.messages.UnitType;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.math.RandomUtils;

final class OpenRandomRewardListener extends ChangeListener {
    private DebugScreen screen;

    OpenRandomRewardListener(DebugScreen debugScreen) {
        this.screen = debugScreen;
    }

    @Override
    public final void changed(ChangeListener.ChangeEvent event, Actor actor) {
        // nextInt(3) yields 0 to 2, so the rating is 1 to 3.
        int teamRating = RandomUtils.nextInt(3) + 1;
        List<RewardDrop> bonusRewards = new ArrayList<>();
        // Gives 0 to 4 bonus drops; a roll of 0 leaves the bonus list empty.
        int numMorsels = RandomUtils.nextInt(5);

        int i;
        for (i = 0; i < numMorsels; ++i) {
            RewardDrop rewardDrop = new RewardDrop();
            // The loot kind is resolved by name on every pass, with one drop of quantity 1 per
            // iteration, so 3 morsels appear as three separate entries.
            rewardDrop.itemType = EnumParser.lookup(LootItemKind.class, "ADVENTURERS_MORSEL");
            rewardDrop.quantity = 1;
            bonusRewards.add(rewardDrop);
        }

        Array<BattleUnit> sacrificedHeroes = new Array<>();
        // Builds five units with levels 1 through 5 (i + 1), all of one type at 2 stars, each
        // wrapped in a BattleUnit with BASELINE scaling.
        for (i = 0; i < 5; ++i) {
            BattleUnit unit = new BattleUnit();
            UnitData unitData = new UnitData();
            unitData.setUnitType(UnitType.DARK_MAGICAL_GIRL);
            unitData.setLevel(i + 1);
            unitData.setStars(2);
            unit.setUnitInfo(unitData, ScalingType.BASELINE);
            sacrificedHeroes.add(unit);
        }

        // Main drops are added in list order: 5000 gold, 200 team XP, 100 hero XP.
        List<RewardDrop> mainRewards = new ArrayList<>();

        RewardDrop goldDrop = new RewardDrop();
        goldDrop.resourceType = ResourceType.GOLD;
        goldDrop.quantity = 5000;
        mainRewards.add(goldDrop);

        RewardDrop teamXpDrop = new RewardDrop();
        teamXpDrop.resourceType = ResourceType.TEAM_XP;
        teamXpDrop.quantity = 200;
        mainRewards.add(teamXpDrop);

        RewardDrop heroXpDrop = new RewardDrop();
        heroXpDrop.resourceType = ResourceType.HERO_XP;
        heroXpDrop.quantity = 100;
        mainRewards.add(heroXpDrop);

        new BattleRewardsDialog(teamRating, mainRewards, bonusRewards, sacrificedHeroes, null).show();
    }
}
