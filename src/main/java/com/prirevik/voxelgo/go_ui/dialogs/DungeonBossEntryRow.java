/*
 * Builds one row of the boss dungeon list: a portrait, the boss name, progress or unlock text, and
 * an enter button with its key cost range. What it shows depends on two checks, whether the boss
 * dungeon is unlocked and whether the user has completed the boss quest, and the enter button
 * appears only when both hold. Progress counts come from the list panel's DungeonInfo, and a
 * missing stat entry shows as 0. The key balance is read once here and passed to
 * BossEnterListener, so the button colour and the click check use the same value.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import app.SupportUtils;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.prirevik.voxelgo.game.logic.DungeonHelper;
import com.prirevik.voxelgo.game.data.ModeDifficulty;
import com.prirevik.voxelgo.game.data.dungeon.DungeonStats;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.RichTextBlock;
import com.prirevik.voxelgo.go_ui.StandardButtonStyle;
import com.prirevik.voxelgo.go_ui.TintedImage;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.go_ui.widgets.ClickablePanel;
import com.prirevik.voxelgo.network.messages.BossDungeonStatData;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.network.messages.UnitType;
import com.prirevik.voxelgo.util.DisplayStringUtil;

import java.util.List;

final class DungeonBossEntryRow extends ClickablePanel {

    /**
     * This is the owning list panel; BossEnterListener hides it and reads its progress, and
     * BossSelectCallback forwards the chosen stage to its listener.
     */
    final DungeonBossListPanel panel;

    public DungeonBossEntryRow(DungeonBossListPanel panel, AtlasSkin skin, UnitType boss, int i) {
        super(skin, i, false);
        this.panel = panel;

        long keyCount = SupportUtils.game.getUser().getResource(ResourceType.DUNGEON_BOSS_KEY);

        Table tokenTable = new Table();
        tokenTable.add(WidgetFactory.contentLabelSized(UiResources.FLOORS_CLEARED, 14));
        // A boss with no stats entry yields null here, which the label below turns into a floors
        // count of 0.
        BossDungeonStatData statData = panel.progress.bossDungeonStats.get(boss);
        tokenTable.add(UiIconPaths.createIconLabelRow(skin,
                "external_dungeon/external_dungeon/stairs",
                WidgetFactory.contentLabelSized(
                        UiIconPaths.formatCompact(statData == null ? 0 : (long) statData.allTimeFloorsDefeated), 14
                ),
                false
        ));

        Table tb = new Table();
        // The name is white for an unlocked boss dungeon and gray for a locked one.
        tb.add(WidgetFactory.titleLabelColored(DisplayStringUtil.unitName(boss), 20, DungeonHelper.isUnlockedBossDungeon(boss) ? "white" : "gray")).left();
        tb.row();

        if (DungeonHelper.isUnlockedBossDungeon(boss)) {
            // A defeated boss shows floors cleared and total bosses killed. An unlocked but
            // undefeated boss instead shows unlock text built from the required level and display
            // name, with the endless XP currency icon inlined.
            if (hasDefeated(boss)) {
                tb.add(tokenTable).left();
                tb.row();
                BossDungeonStatData statData2 = panel.progress.bossDungeonStats.get(boss);
                tb.add(WidgetFactory.contentLabel(UiResources.BOSSES_DEFEATED_FORMAT.format(UiIconPaths.formatCompact(statData2 == null ? 0 : (long) statData2.allTimeBossesKilled)))).left();
            } else {
                int floorCount = DungeonHelper.getBossRequiredLevel(boss);
                CharSequence floorLabel = DungeonHelper.getBossDisplayName(boss);
                // The label starts as a single space and is filled by setTextWithIcons below;
                // wrapping is off and the cell is fixed at 200 scaled dp.
                RichTextBlock unlockText = WidgetFactory.contentLabelScaled(" ", 11, "white", UiIconPaths.scaleDp(200));
                unlockText.setAlignMode(8);
                unlockText.setWrapEnabled(false);
                unlockText.setTextWithIcons(
                    UiResources.BOSS_UNLOCK_FORMAT.format(floorLabel, UiIconPaths.formatCompact(floorCount)),
                    new Drawable[] {
                        skin.getDrawable(UiIconPaths.getCurrencyIcon(DungeonHelper.getEndlessXpResource()))
                    }
                );
                tb.add(unlockText).width(UiIconPaths.scaleDp(200)).left();
            }
        } else {
            tb.add(WidgetFactory.contentLabelColored(UiResources.BOSS_LOCKED, 12, "gray")).left();
        }

        // The style is gray when the captured key count is below the difficulty ONE cost and green
        // otherwise. The listener is attached either way and repeats the same comparison on click.
        Button button = WidgetFactory.pillButtonStyled(
            skin,
            UiResources.ENTER_BOSS,
            keyCount < DungeonStats.getBossKeyCost(boss, ModeDifficulty.ONE) ? StandardButtonStyle.GRAY : StandardButtonStyle.GREEN
        );
        button.addListener(new BossEnterListener(this, panel, keyCount, boss));

        Table keyTb = new Table();
        keyTb.padTop(UiIconPaths.scaleDp(10));
        keyTb.padBottom(UiIconPaths.scaleDp(10));
        keyTb.add(button).minWidth(UiIconPaths.scaleDp(75));
        keyTb.row();

        String keyIcon = UiIconPaths.getCurrencyIcon(ResourceType.DUNGEON_BOSS_KEY);
        int cost1 = DungeonStats.getBossKeyCost(boss, ModeDifficulty.ONE);
        List<ModeDifficulty> difficulties = DungeonStats.getBossDifficulties(boss);
        // The range runs from the difficulty ONE cost to the cost of the last listed difficulty.
        // With an empty list both ends are the ONE cost, so a cost of 3 is shown as 3-3.
        int cost2 = difficulties.isEmpty() ? cost1 : DungeonStats.getBossKeyCost(boss, difficulties.get(difficulties.size() - 1));
        keyTb.add(UiIconPaths.createIconLabelRow(
            skin,
            keyIcon,
            WidgetFactory.contentLabelSized(String.format("%1$d-%2$d", cost1, cost2), 16),
            false
        ));

        // The portrait path depends on defeat state, and the portrait is desaturated unless the
        // boss is both defeated and unlocked.
        TintedImage icon = new TintedImage(skin.getDrawable(UiIconPaths.getBossPortrait(boss, hasDefeated(boss))));
        icon.setDesaturated(!hasDefeated(boss) || !DungeonHelper.isUnlockedBossDungeon(boss));
        icon.setSize(UiIconPaths.scaleDp(80), UiIconPaths.scaleDp(80));
        icon.layout();
        icon.setAlign(8);

        Table t2 = new Table();
        t2.padTop(UiIconPaths.scaleDp(5));
        t2.padRight(UiIconPaths.scaleDp(5));
        t2.add(icon).size(icon.getImageWidth(), icon.getImageHeight()).top().padRight(UiIconPaths.scaleDp(10)).padBottom(UiIconPaths.scaleDp(2));
        t2.add(tb).expand().left().top();

        // keyTb is added only here, so a locked or undefeated boss shows no enter button or cost
        // range.
        if (hasDefeated(boss) && DungeonHelper.isUnlockedBossDungeon(boss)) {
            t2.add(keyTb);
        }

        this.add(t2);
    }


    // Boss util

    private static boolean hasDefeated(UnitType boss) {
        // Here a boss counts as defeated when the current user has completed its boss quest.
        return DungeonHelper.hasCompletedBossQuest(SupportUtils.game.getUser(), boss);
    }

}
