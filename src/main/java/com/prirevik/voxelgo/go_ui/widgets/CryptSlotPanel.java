/*
 * Row widget for one crypt opponent. The constructor lays out three columns: a rank title with a
 * skull counter, the opponent's hero portraits, and an action button with the opposing power shown
 * below it. The constructor only sets placeholder text, so update must run before the row shows
 * real values. update fills the row from a slot progress message and an opponent summary. It picks
 * one button by testing slot and opponent conditions in a fixed order, attaches a matching click
 * listener that either shows an error or opens the team screen, and rebuilds the portraits from
 * the lineup facing the next skull.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.graphics.Colors;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Scaling;
import com.prirevik.common.distancefield.DistanceFieldLabel;
import com.prirevik.voxelgo.game.MessageConverter;
import com.prirevik.voxelgo.game.combat.CryptBattles;
import com.prirevik.voxelgo.game.objects.UnitData;
import com.prirevik.voxelgo.game.tutorial.TutorialTarget;
import com.prirevik.voxelgo.go_ui.StandardButtonStyle;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.network.messages.BannerProgressMessage;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.CryptOpponentSummary;
import com.prirevik.voxelgo.network.messages.ExtendedHeroSummary;
import com.prirevik.voxelgo.util.DisplayStringUtil;
import com.prirevik.voxelgo.util.TimeUtil;

import java.util.ArrayList;
import java.util.List;

public final class CryptSlotPanel extends ClickablePanel {
    private UnitRowTable rewardsRow;
    private Label titleLabel;
    private Label levelLabel;
    private Label hintLabel;
    private SkullCounter rankWidget;
    private Container<Button> buttonContainer;
    /**
     * Opponent last rendered. update compares it by reference to skip rebuilding when the same
     * summary object is passed again.
     */
    private CryptOpponentSummary currentCrypt = null;
    private Label prefixLabel;
    public CryptSlotPanel(AtlasSkin viewContext) {
        super(viewContext, 0, false);
        Table table = new Table();
        this.titleLabel = WidgetFactory.headingLabel("--");
        this.levelLabel = WidgetFactory.contentLabelSized("----", 14);
        Table rankCell = new Table();
        Stack rankImageStack = new Stack();
        Image backgroundImage = new Image(context.getDrawable("external_crypt/external_crypt/rank_container"), Scaling.fit);
        Table backgroundPadder = new Table();
        backgroundPadder.add(backgroundImage).size(UiIconPaths.scaleDp(60.0F));
        rankImageStack.add(backgroundPadder);
        rankCell.add(this.titleLabel).expandX().center();
        rankCell.row();
        // Starts at zero skulls out of three; update replaces the count with the opponent's skull
        // count.
        this.rankWidget = new SkullCounter(this.context, 0, 3);
        rankCell.add(this.rankWidget).expandX().center();
        rankImageStack.add(rankCell);
        // Each portrait slot comes from CryptSlotTargetProvider, so heroes are drawn in the locked
        // display mode.
        this.rewardsRow = new UnitRowTable(this.context, new CryptSlotTargetProvider(this));
        this.buttonContainer = new Container<>();
        // fill makes each button set later stretch to its cell, whose minimum width is set to 25
        // percent through widthPercent below.
        this.buttonContainer.fill();
        Table levelRow = new Table();
        this.prefixLabel = WidgetFactory.contentLabel(UiResources.POWER + ":");
        levelRow.add(this.prefixLabel).padLeft(UiIconPaths.scaleDp(-6.0F));
        levelRow.add(this.levelLabel).padLeft(UiIconPaths.scaleDp(3.0F));
        Table challengePanel = new Table();
        this.hintLabel = WidgetFactory.headingLabelSized(UiResources.CRYPT_TUTORIAL_HINT, 14);
        // The negative bottom pad, three quarters of the label's own height, pulls the button up
        // under the hint so the two overlap. toFront below keeps the hint drawn above the button.
        challengePanel.add(this.hintLabel).padBottom(-this.hintLabel.getPrefHeight() * 0.75F);
        challengePanel.row();
        challengePanel.add(this.buttonContainer).minWidth(UiIconPaths.widthPercent(25.0F)).padTop(UiIconPaths.scaleDp(5.0F));
        challengePanel.row();
        challengePanel.add(levelRow);
        this.hintLabel.toFront();
        Image backgroundImage2 = new Image(this.context.getDrawable("base/fightpit/new_reserved"), Scaling.fit);
        DistanceFieldLabel rewardLabel = WidgetFactory.contentLabelSized(UiResources.CRYPT_REWARDS, 12);
        Table rewardLabelContainer = new Table();
        rewardLabelContainer.add(rewardLabel).expand().padLeft(UiIconPaths.scaleDp(3.0F)).padRight(UiIconPaths.scaleDp(3.0F));
        Stack rewardImageStack = new Stack();
        rewardImageStack.add(backgroundImage2);
        rewardImageStack.add(rewardLabelContainer);
        table.add(rankImageStack).pad(UiIconPaths.scaleDp(1.0F)).padTop(UiIconPaths.scaleDp(5.0F));
        table.add(this.rewardsRow);
        table.add(challengePanel).padRight(UiIconPaths.scaleDp(3.0F)).expandX().right();

        this.add(table);
    }

    public final void update(BannerProgressMessage slot, CryptOpponentSummary opponent, int group, boolean isTutorial) {
        // The background is refreshed on every call, even when the opponent is unchanged and the
        // rest of the method is skipped.
        this.updateBackground(group);
        // This is a reference check, so a new summary object with equal content still triggers a
        // full rebuild.
        if (this.currentCrypt == opponent) {
            return;
        }

        this.currentCrypt = opponent;
        this.rankWidget.setSkulls(opponent.skullCount, 3);

        Button btn;
        // The first matching condition decides the button. An empty defense outranks an expired
        // attack window, which outranks no stamina, then an attack in progress, then not owned,
        // then full. The fight button is made only when none of these match.
        if (CryptBattles.isEmptyDefense(opponent)) {
            btn = WidgetFactory.pillButtonSized(this.context, UiResources.CRYPT_LOCKED_TEAM, 12, StandardButtonStyle.GRAY);
            btn.addListener(new CryptLockedTeamListener(this));
        } else if (slot.attackWindowEnd < TimeUtil.serverNow()) {
            btn = WidgetFactory.pillButtonSized(this.context, UiResources.CRYPT_LEVEL_REQUIRED, 12, StandardButtonStyle.GRAY);
            btn.addListener(new CryptLevelRequiredListener(this));
        } else if (slot.heroesLeft <= 0) {
            btn = WidgetFactory.pillButtonSized(this.context, UiResources.CRYPT_NO_STAMINA, 12, StandardButtonStyle.GRAY);
            btn.addListener(new CryptNoStaminaListener(this));
        } else if (opponent != null && opponent.attackInProgress) {
            btn = WidgetFactory.pillButtonSized(this.context, UiResources.CRYPT_COOLDOWN, 12, StandardButtonStyle.GRAY);
            btn.addListener(new CryptCooldownListener(this));
        } else if (!slot.owned) {
            btn = WidgetFactory.pillButtonSized(this.context, UiResources.CRYPT_NOT_OWNED, 12, StandardButtonStyle.GRAY);
            btn.addListener(new CryptNotOwnedListener(this));
        } else if (slot.maxAttacks > 0 && slot.attacksUsed + slot.extraAttacksUsed >= slot.maxAttacks) {
            btn = WidgetFactory.pillButtonSized(this.context, UiResources.CRYPT_FULL, 12, StandardButtonStyle.GRAY);
            btn.addListener(new CryptFullListener(this));
        } else {
            // The tutorial variant is orange and carries the tutorial target name; otherwise the
            // button is blue.
            if (isTutorial) {
                btn = WidgetFactory.pillButtonSized(this.context, UiResources.CRYPT_FIGHT, 12, StandardButtonStyle.ORANGE);
                btn.setTutorialName(TutorialTarget.CRYPT_SCREEN_RECOMENDED_BUTTON.name());
            } else {
                btn = WidgetFactory.pillButtonSized(this.context, UiResources.CRYPT_FIGHT, 12, StandardButtonStyle.BLUE);
            }

            btn.addListener(new CryptFightListener(this, opponent, slot));
            // The hint visibility check below looks for this exact name.
            btn.setName("fightButton");
        }

        this.buttonContainer.setActor(btn);

        // The hint shows only during the tutorial and only when the fight button was chosen; every
        // gray state hides it.
        this.hintLabel.setVisible(isTutorial && "fightButton".equals(this.buttonContainer.getActor().getName()));
        // lineup for the next skull, capped at the third one
        int index = opponent.skullCount < 3 ? opponent.skullCount : opponent.skullCount - 1;
        int opposingPower = opponent.lineups.get(index).power;
        this.titleLabel.setText(DisplayStringUtil.ordinalSuffix(opponent.rank));
        // The prefix is set to green on every rebuild, and the power appears in the compact format
        // produced by formatCompact.
        this.prefixLabel.setColor(Colors.get("green"));
        this.levelLabel.setText(UiIconPaths.formatCompact((long) opposingPower));
        List<UnitData> heroDatas = new ArrayList<UnitData>();

        // Each hero of the chosen lineup is converted to unit data in crypt battle mode, in lineup
        // order, and handed to the portrait row.
        for (ExtendedHeroSummary hero : opponent.lineups.get(index).lineup) {
            UnitData unitData = MessageConverter.toBattleStateFromSetup(hero, BattleMode.CRYPT);
            heroDatas.add(unitData);
        }
        this.rewardsRow.setUnits(heroDatas, BattleMode.CRYPT, false, UiIconPaths.widthPercent(10.0F), UiIconPaths.scaleDp(-4.0F));
    }
}
