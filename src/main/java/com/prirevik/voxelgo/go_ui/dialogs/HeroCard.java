/*
 * A bouncing card for one hireable hero: a sunken panel with a detail table stacked over it,
 * holding the owner's name, a portrait and one status row. rebuild picks the status row: a
 * required-level label when the hero's effective level is above the player's team level, else a
 * countdown while the hire time is still ahead of the server clock, else the gold cost. act
 * compares the cached cooldown flag with the server clock each frame and rebuilds only when the
 * cooldown starts or ends, so the card swaps countdown for cost by itself.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import app.SupportUtils;
import com.badlogic.gdx.graphics.Colors;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Scaling;
import com.prirevik.voxelgo.game.combat.MercenaryHelper;
import com.prirevik.voxelgo.game.data.unit.UnitStats;
import com.prirevik.voxelgo.go_ui.CountdownLabel;
import com.prirevik.voxelgo.go_ui.LabelStyleType;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.go_ui.widgets.BounceStack;
import com.prirevik.voxelgo.go_ui.widgets.HeroPortrait;
import com.prirevik.voxelgo.go_ui.widgets.PendingUnitData;
import com.prirevik.voxelgo.go_ui.widgets.UnitDisplayMode;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.util.TimeUtil;
import com.prirevik.voxelgo.util.UserPreference;

/**
 * A card showing a particular hero for hire
 */
final class HeroCard extends BounceStack {
    
    private HireHeroPickerScreen screen;
    private PendingUnitData entry;
    private BattleMode mode;
    /**
     * Whether entry.time was ahead of the server clock at the last rebuild; act compares it with a
     * fresh reading to spot a change.
     */
    private boolean cooldownActive;
    private Table detailTable;
    
    public HeroCard(HireHeroPickerScreen screen, PendingUnitData data, BattleMode mode) {
        this.screen = screen;
        this.entry = data;
        this.mode = mode;
        detailTable = new Table();
        add(WidgetFactory.sunkenPanel(screen.skin));
        add(detailTable);
        // Builds the content at once; cooldownActive starts false and rebuild sets its real value.
        rebuild();
    }
    
    @Override
    public final void act(float delta) {
        super.act(delta);
        // Example: entry.time 1000 while the clock moves from 999 to 1001 turns the live test
        // false against a cached true, so rebuild runs once and stores false, and later frames
        // skip it.
        boolean needsUpdate = this.cooldownActive != (entry.time > TimeUtil.serverNow());
        if (needsUpdate) {
            rebuild();
        }
    }
    
    private void rebuild() {
        // Clearing first lets rebuild run repeatedly without piling up rows; the sunken panel sits
        // in the stack, not this table, so it stays.
        detailTable.clearChildren();
        Label name = WidgetFactory.buttonLabelColored(entry.item.ownerName, 12, "white");
        final HeroPortrait portrait = new HeroPortrait(screen.skin, UnitDisplayMode.UNIT_MODE);
        portrait.setHero(entry.unit, null, false);
        portrait.setAspectIcon(UserPreference.ASPECT_SORT_ON.getBoolean(), UnitStats.getUnitGroup(entry.unit.getUnitType()));
        portrait.setRankBadgeDefault(UserPreference.ROLE_SORT_ON.getBoolean(), entry.unit, false, false);
        portrait.setTypeIcon(UserPreference.RESISTANCE_SORT_ON.getBoolean(), entry.unit.getUnitType());
        portrait.setMercenaryVisible(true);
        portrait.setSelectable(true);
        detailTable.add(name).expandX().padTop(UiIconPaths.scaleDp(10));
        detailTable.row();
        detailTable.add(portrait).size(screen.cardHeight).expand().fill().pad(UiIconPaths.scaleDp(10)).padTop(UiIconPaths.scaleDp(5));
        detailTable.row();
        // The level check wins over the cooldown, so a hero above the team level shows the
        // required level even during a cooldown.
        if (MercenaryHelper.getEffectiveLevel(entry.unit) > SupportUtils.game.getUser().getTeamLevelRaw()) {
            bounceEnabled = false;
            portrait.setChildrenEnabled(true);
            portrait.setLevelColor(Colors.get("bold_red"));
            Label levelLabel = WidgetFactory.contentLabelAligned(UiResources.requiredLevelLabel.format(MercenaryHelper.getEffectiveLevel(entry.unit)), 14, Align.center);
            detailTable.add(levelLabel).expandX().fillX();
        } else if (entry.time > TimeUtil.serverNow()) {
            bounceEnabled = false;
            portrait.setChildrenEnabled(true);
            CountdownLabel counter = WidgetFactory.unfilledCounterLabel(entry.time, LabelStyleType.Button, 12, "white");
            counter.setPrefix(UiResources.hireCooldownPrefix + " ");
            counter.setDecimalPlaces(2);
            detailTable.add(counter).expandX().fillX().padBottom(UiIconPaths.scaleDp(5));
        } else {
            // bounceEnabled is set true only in this branch, when the hero can be hired right now.
            bounceEnabled = true;
            int cost = MercenaryHelper.getCountForType(entry.item, mode);
            // A cost of 0 or less shows a 5 dp empty cell instead of the coin row, keeping a small
            // bottom gap.
            if (cost > 0) {
                Image coinImage = new Image(screen.skin.getDrawable(UiIconPaths.getCurrencyIcon(ResourceType.GOLD)), Scaling.fit);
                Label costLabel = WidgetFactory.contentLabel(UiIconPaths.formatCompact((long) cost));
                Table costTable = new Table();
                // The coin is 1.5 times the label's preferred height, for example 30 px for a 20
                // px label; coin right-aligned and label left-aligned in two expanding cells meet
                // at the centre.
                costTable.add(coinImage).size(costLabel.getPrefHeight() * 1.5f).expandX().right().padRight(UiIconPaths.scaleDp(2));
                costTable.add(costLabel).expandX().left().padLeft(UiIconPaths.scaleDp(2));
                detailTable.add(costTable).expandX().fillX().padBottom(UiIconPaths.scaleDp(3));
            } else {
                detailTable.add().height(UiIconPaths.scaleDp(5));
            }
        }
        // Read the clock again so act starts comparing from the state this rebuild just drew.
        cooldownActive = entry.time > TimeUtil.serverNow();
    }
}
