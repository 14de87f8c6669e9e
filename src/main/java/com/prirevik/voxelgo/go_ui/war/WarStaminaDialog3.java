/*
 * Dialog that shows the user's war stamina in the current match: a resource bar and either a full
 * notice or a countdown to full stamina. A status line depends on whether the user's unit is
 * active. Users whose role may assign lineups also get a stepper and a use button that spends
 * stamina from the guild pool. Without them, only a close button is shown. WarStaminaTimerCallback
 * restarts the countdown and swaps valueContainer's content when the countdown ends, and
 * WarStaminaCountListener updates useButton's cost label.
 */
package com.prirevik.voxelgo.go_ui.war;

import app.SupportUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.prirevik.common.distancefield.DistanceFieldLabel;
import com.prirevik.voxelgo.game.combat.GuildPermissions;
import com.prirevik.voxelgo.game.combat.WarStaminaUtil;
import com.prirevik.voxelgo.game.objects.match.MatchImpl;
import com.prirevik.voxelgo.game.objects.match.Unit;
import com.prirevik.voxelgo.go_ui.CountdownLabel;
import com.prirevik.voxelgo.go_ui.LabelStyleType;
import com.prirevik.voxelgo.go_ui.StandardButtonStyle;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.dialogs.BaseDialog;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.go_ui.widgets.QuantityStepper;
import com.prirevik.voxelgo.go_ui.widgets.ResourceBar;
import com.prirevik.voxelgo.network.messages.GuildMemberStatus;
import com.prirevik.voxelgo.network.messages.GuildPerk;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.util.DisplayStringUtil;
import com.prirevik.voxelgo.util.TimeUtil;

public final class WarStaminaDialog3 extends BaseDialog {
    
    /**
     * Label-and-countdown row, kept as a field so the timer callback can put it back into
     * valueContainer.
     */
    Table contentTable4;
    /**
     * Holds either the full-stamina heading or contentTable4.
     */
    Container<Actor> valueContainer;
    /**
     * Assigned only for users who may assign lineups and have a unit in the match; stays null
     * otherwise.
     */
    TextButton useButton;
    
    public WarStaminaDialog3() {
        super(GuildPermissions.canAssignLineup(SupportUtils.game.getUser().getUserGuildRole()) ? UiResources.WAR_STAMINA_OFFICER_TITLE : UiResources.WAR_STAMINA_TITLE);

        MatchImpl match = SupportUtils.game.getCurrentMatch();

        // With no current match, the dialog keeps only its title and all three fields stay null.
        if (match == null) {
            SupportUtils.game.getPlatform().handleSilentException(new Throwable("No active war, war stamina does not apply"));
            return;
        }
        
        boolean canSetStamina = GuildPermissions.canAssignLineup(SupportUtils.game.getUser().getUserGuildRole());
        
        // The user's unit on side one; null when the user has no unit there.
        Unit war = match.getSideOneData().getUnit(SupportUtils.game.getUser().getId());
        
        // Stays 0 without a unit; otherwise it takes WarStaminaUtil.staminaAtTime at server time
        // and is shown below through durationTextLimited with a limit of 2.
        long timeToFull = 0;
        
        if (war != null) {
            if (SupportUtils.game.getCurrentMatch() != null) {
                timeToFull = WarStaminaUtil.staminaAtTime(war, TimeUtil.serverNow());
            } else {
                timeToFull = SupportUtils.getPerkLevelValue(SupportUtils.game.getGuild(), GuildPerk.WAR_STAMINA_GENERATION_INTERVAL, false);
            }
        }

        int extraStamina = 0;
        if (war != null) {
            // Stars serve as the current stamina compared with maxStamina, e.g. 5 stars with a max
            // of 5 shows the full heading instead of the countdown.
            extraStamina = war.getStars();
        }
        int totalStamina = WarStaminaUtil.maxStamina(war);
        long timeToRefill = WarStaminaUtil.timeToFullStamina(war);

        ResourceBar temp = new ResourceBar(skin, ResourceType.WAR_STAMINA, false, true, false);

        DistanceFieldLabel staminaLabel = WidgetFactory.contentLabelSized(UiResources.STAMINA_TIMER_LABEL, 12);

        // Counts down to server now plus the time to full stamina; on reaching zero the callback
        // restarts it.
        CountdownLabel timeToFullLabel = WidgetFactory.counterLabel(TimeUtil.serverNow() + timeToRefill, LabelStyleType.Heading, 12, "green");
        timeToFullLabel.setDecimalPlaces(2);
        timeToFullLabel.setListener(new WarStaminaTimerCallback(this, war, temp));
        this.contentTable4 = new Table();
        this.contentTable4.add(staminaLabel).padRight(UiIconPaths.scaleDp(2.0f));
        this.contentTable4.add(timeToFullLabel);
        
        this.valueContainer = new Container<>(extraStamina >= totalStamina ? WidgetFactory.headingLabelSized(UiResources.STAMINA_FULL_TEXT, 14) : this.contentTable4);

        // A null unit or any status other than ACTIVE gets the inactive text.
        DistanceFieldLabel timeUntilLabel = WidgetFactory.contentLabelAligned(war != null && war.getUnitType() == GuildMemberStatus.ACTIVE ? UiResources.STAMINA_ACTIVE_FORMAT.format(DisplayStringUtil.durationTextLimited(timeToFull, 2)) : UiResources.STAMINA_INACTIVE_TEXT, 14, 1);

        Table temp3 = new Table();
        temp3.add(temp).width(UiIconPaths.scaleDp(125.0f)).pad(UiIconPaths.scaleDp(10.0f));
        temp3.add(this.valueContainer);
        Stack temp5 = WidgetFactory.sunkenPanel(this.skin);
        temp5.add(temp3);
        
        Button close = WidgetFactory.pillButton(this.skin, UiResources.CLOSE_BUTTON);
        close.addListener(new WarStaminaCloseListener(this));

        Table tempTable5 = new Table();
        Table tempTable6 = new Table();
        tempTable6.add(timeUntilLabel).width(UiIconPaths.widthPercent(60.0f)).center();
        tempTable5.add(close).center().width(UiIconPaths.widthPercent(20.0f));

        this.bottomTable.add(temp5).expand().top().fillX().padTop(UiIconPaths.scaleDp(1.0f));
        this.topTable.row();
        // The top padding is 1.25 times the stamina panel's preferred height, e.g. 80 gives 100,
        // placing this text below the panel added to bottomTable.
        this.topTable.add(tempTable6).expand().center().pad(temp3.getPrefHeight() * 1.25f, UiIconPaths.scaleDp(20.0f), UiIconPaths.scaleDp(5.0f), UiIconPaths.scaleDp(20.0f));

        // Users without the permission get only the close button under the status text.
        if (!canSetStamina) {
            this.topTable.row();
            this.topTable.add(tempTable5).expandX().center().bottom();
        }

        QuantityStepper countSelector;
        if (canSetStamina) {
            this.topTable.row();
            
            Unit canSet = null;
            
            if (SupportUtils.game.getCurrentMatch() != null) {
                canSet = SupportUtils.game.getCurrentMatch().getSideOneData().getUnit(SupportUtils.game.getUser().getId());
            }
            
            // An officer without a unit stops here after the row break, so no stepper or buttons
            // are added.
            if (canSet == null) {
                return;
            }
            // useMax is the smallest of hp minus stars, the side's max energy, and attack minus
            // speed, e.g. hp 10, stars 4, max energy 5, attack 8, speed 6 gives min(6, 5, 2) = 2.
            int useMax = Math.min(canSet.getHp() - canSet.getStars(), Math.min(SupportUtils.game.getCurrentMatch().getSideOneData().getMaxEnergy(), canSet.getAttack() - canSet.getSpeed()));

            // The boolean flag is true when the side's max energy is 0 or less, or when speed has
            // reached attack.
            countSelector = new QuantityStepper(skin, useMax, SupportUtils.game.getCurrentMatch().getSideOneData().getMaxEnergy() <= 0 || canSet.getSpeed() >= canSet.getAttack());
            // Starts at 1, or at useMax when that is 0 or negative.
            countSelector.setValue(Math.min(useMax, 1));
            countSelector.setListener(new WarStaminaCountListener(this, countSelector));

            Button tempButton9 = WidgetFactory.pillButton(this.skin, UiResources.CANCEL_BUTTON);
            tempButton9.addListener(new WarStaminaCancelListener(this));
            // The cost shown starts at the stepper's initial value; WarStaminaCountListener
            // updates it as the value changes.
            this.useButton = WidgetFactory.resourceCostButton(this.skin, UiResources.USE_STAMINA_BUTTON, ResourceType.WAR_STAMINA, countSelector.getValue(), StandardButtonStyle.GREEN, 16, 14, useMax);
            this.useButton.addListener(new WarStaminaUseListener(this, countSelector));

            Table tempTable3 = new Table();

            Stack tempStack = WidgetFactory.sunkenPanel(this.skin);
            Table tempTable7 = new Table();
            tempTable7.add(WidgetFactory.contentLabel(UiResources.WAR_STAMINA_LABEL)).expand().left().padRight(UiIconPaths.scaleDp(20.0f));
            tempTable7.add(countSelector).right().expand();
            tempTable7.pad(UiIconPaths.scaleDp(5.0f));
            tempStack.add(tempTable7);
            tempTable3.row();
            tempTable3.add(tempStack).expand().fillX().pad(UiIconPaths.scaleDp(5.0f));

            // For officers the close button is replaced by cancel and use buttons of equal width.
            tempTable5.clearChildren();
            tempTable5.add(tempButton9).width(UiIconPaths.widthPercent(20.0f)).expandX();
            tempTable5.add(this.useButton).width(UiIconPaths.widthPercent(20.0f)).expandX();

            // The active/inactive status text is replaced by the pool label and the side's stamina
            // limit, with the word infinity in the formatted limit shown as the ∞ sign.
            tempTable6.clearChildren();
            tempTable6.add(WidgetFactory.contentLabelSized(UiResources.STAMINA_POOL_LABEL, 12));
            tempTable6.row();
            tempTable6.add(WidgetFactory.contentLabelSized(UiResources.STAMINA_LIMIT_FORMAT.format(SupportUtils.game.getCurrentMatch().getSideOneData().getMaxEnergy()).replace("infinity", "\u221e"), 12));

            this.topTable.add(tempTable3).padTop(UiIconPaths.scaleDp(10.0f));
            this.topTable.row();
            // Shows the unit's speed against its attack, then its defense, through the format
            // strings.
            this.topTable.add(WidgetFactory.contentLabelSized(UiResources.STAMINA_USED_FORMAT.format(canSet.getSpeed(), canSet.getAttack()), 14));
            this.topTable.row();
            this.topTable.add(WidgetFactory.contentLabelSized(UiResources.STAMINA_COUNT_FORMAT.format(canSet.getDefense()), 14));
            this.topTable.row();
            this.topTable.add(tempTable5).expandX().padTop(UiIconPaths.scaleDp(20.0f)).fillX().padBottom(UiIconPaths.scaleDp(10.0f));
        }
    }
}
