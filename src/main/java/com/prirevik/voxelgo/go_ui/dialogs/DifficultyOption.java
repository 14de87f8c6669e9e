/*
 * Builds one row of the difficulty list: a pill button named after the tier and, beside it, either
 * the unlock requirement or the tier's rewards. A locked tier gets a gray disabled button, a
 * team-level icon and the required value. An unlocked tier gets a blue button wired to
 * DifficultyClickListener and a grid of reward cells sorted by ItemOrderComparator. Zone, resolver
 * and reward lookups come from the owning screen.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.prirevik.voxelgo.game.combat.GameModes;
import com.prirevik.voxelgo.game.data.ModeDifficulty;
import com.prirevik.voxelgo.game.data.misc.UnlockableStats;
import com.prirevik.voxelgo.game.objects.ObjectFilter;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.StandardButtonStyle;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.go_ui.widgets.ClickablePanel;
import com.prirevik.voxelgo.go_ui.widgets.RewardCountTable;
import com.prirevik.voxelgo.go_ui.widgets.ItemIcon2;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.RewardDrop;
import com.prirevik.voxelgo.util.DisplayStringUtil;
import app.SupportUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

final class DifficultyOption extends ClickablePanel {

    /**
     * Screen that built this row; the click listener writes its selection here.
     */
    final ChooseDifficultyScreen owner;
    ModeDifficulty difficulty;

    public DifficultyOption(final ChooseDifficultyScreen owner, AtlasSkin skin, ModeDifficulty difficulty, final BattleMode zoneType, int offset) {
        // offset is handed to ClickablePanel unchanged; the screen counts only rows that are
        // shown.
        super(skin, offset, false);
        this.owner = owner;
        this.difficulty = difficulty;
        Table mainContent = new Table();
        Table contentContainer = new Table();
        Table rewardHolder = new Table();
        Button diffButton = null;

        // This check reads the zone from the owner, while the reward lookups below use the
        // zoneType argument; the screen passes its own field for both.
        if (!UnlockableStats.isUnlockedForDungeon(SupportUtils.game.getUser(), this.owner.zoneType, difficulty)) {
            diffButton = WidgetFactory.pillButtonSized(skin, DisplayStringUtil.difficultyName(difficulty), 12, StandardButtonStyle.GRAY);
            diffButton.setDisabled(true);
            diffButton.setChecked(false);
            rewardHolder.add(WidgetFactory.contentLabel(UiResources.UNLOCKS_AT));
            Table nextCellTable = new Table();
            nextCellTable.add(new Image(skin.getDrawable("common/common/icon_team_level"))).size(UiIconPaths.scaleDp(20f)).padRight(UiIconPaths.scaleDp(3f));
            // Requirement comes from the unlock feature for this zone and tier, and is shown in
            // compact number form next to the icon.
            nextCellTable.add(WidgetFactory.contentLabel(UiIconPaths.formatCompact(UnlockableStats.getRequirement(this.owner.getRewardFor(difficulty)))));
            rewardHolder.add(nextCellTable).padLeft(UiIconPaths.scaleDp(3f));

        } else {
            diffButton =  WidgetFactory.pillButtonSized(skin, DisplayStringUtil.difficultyName(difficulty), 12, StandardButtonStyle.BLUE);
            // The listener is attached only to unlocked rows.
            diffButton.addListener(new DifficultyClickListener(this, owner));

        // Copied into a local list so that sorting never touches the collection GameModes returns.
        List<ObjectFilter> rewards = new ArrayList<>();
        rewards.addAll(GameModes.getRewardObjects(SupportUtils.game.getUser(), zoneType, difficulty, owner.resolver));
            Collections.sort(rewards, new ItemOrderComparator(this, owner));

            Table rewardRow = new Table();
            rewardHolder.add(rewardRow).expandX().fillX();

            int added = 0;
            for (ObjectFilter reward : rewards) {
                RewardDrop message = reward.toMessage();
                ItemIcon2 widget = new ItemIcon2(skin, message);
                widget.enableTooltip(true);
                RewardCountTable rewardTable = new RewardCountTable(skin, reward);

                // A filter that matches on a single field gets its count from the resolver: target
                // type and team type use the dungeon drop count, and mode type uses the ember
                // shard count. Any other filter keeps the count RewardCountTable set up.
                if (reward.isTargetTypeOnly()) {
                    rewardTable.getRewardView().setDropCount(owner.resolver.getDungeonDropCount(zoneType, reward.targetType));
                } else if (reward.isTeamTypeOnly()) {
                    rewardTable.getRewardView().setDropCount(owner.resolver.getDungeonDropCount(zoneType, reward.teamType));
                } else if (reward.isModeTypeOnly()) {
                    rewardTable.getRewardView().setDropCount(owner.resolver.getDungeonEmberShardCount(zoneType, reward.modeType));
                }

                rewardTable.getRewardView().enableTooltip(true);
                rewardRow.add(rewardTable).height(UiIconPaths.widthPercent(12f)).space(UiIconPaths.scaleDp(3f));
                added++;

                // Wraps after every fifth reward: 7 rewards give rows of 5 and 2, and exactly 5
                // rewards leave a second row that holds only the spacer.
                if (added % 5 == 0) {
                    rewardRow = new Table();
                    rewardHolder.row();
                    rewardHolder.add(rewardRow).expandX().fillX();
                }
            }

            // An empty expanding cell takes the spare width, so the last row's rewards sit at its
            // left.
            rewardRow.add().expandX();
        }

        contentContainer.add(diffButton).width(ChooseDifficultyScreen.BUTTON_WIDTH).pad(UiIconPaths.scaleDp(10f));

        // Centres rewards for mountain summit to match the centred heading in
        // ChooseDifficultyScreen; other modes align left.
        if (zoneType.equals(BattleMode.MOUNTAIN_SUMMIT)) {
            contentContainer.add(rewardHolder).expand().center().padTop(UiIconPaths.scaleDp(5)).padBottom(UiIconPaths.scaleDp(5));
        } else {
            contentContainer.add(rewardHolder).expand().left().padTop(UiIconPaths.scaleDp(5)).padBottom(UiIconPaths.scaleDp(5));
        }

        add(contentContainer);
        add(mainContent);
    }

}
