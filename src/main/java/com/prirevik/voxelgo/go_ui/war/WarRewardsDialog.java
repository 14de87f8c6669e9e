/*
 * Lists the war bonuses for one lineup slot, on attack or defense. It picks the team, then asks
 * WarStaminaUtil for every ability bonus of that slot and for the bonuses still remaining. It adds
 * a WarRewardRow for each bonus whose amount is above zero, marking it active when the remaining
 * map holds the same key. Rows get a running index that counts only the rows actually added.
 */
package com.prirevik.voxelgo.go_ui.war;

import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.prirevik.voxelgo.game.combat.WarStaminaUtil;
import com.prirevik.voxelgo.game.objects.match.TeamImpl;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.dialogs.BaseDialog;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.network.messages.WarBuffType;
import com.prirevik.voxelgo.network.messages.WarLineupSlot;

import java.util.EnumSet;
import java.util.Map;

import app.SupportUtils;

public final class WarRewardsDialog extends BaseDialog {
    public WarRewardsDialog(boolean attacking, WarLineupSlot slot) {
        super(UiResources.warBonusesTitle);
        TeamImpl team;
        // Attacking uses side two of the current match. Defending uses side one, or the player's
        // own team when no match is set.
        if(attacking) {
            team = SupportUtils.game.getCurrentMatch().getSideTwoData();
        } else if(SupportUtils.game.getCurrentMatch() != null) {
            team = SupportUtils.game.getCurrentMatch().getSideOneData();
        } else {
            team = SupportUtils.game.getOwnTeam();
        }

        EnumSet.of(WarLineupSlot.MAGE_TOP, WarLineupSlot.MAGE_MIDDLE, WarLineupSlot.MAGE_BOTTOM);
        Stack headerStack = new Stack();
        // Stack layers draw in the order they are added: the dark panel background, then the
        // padded heading, then the bevel frame on top.
        headerStack.add(new Image(this.skin.getDrawable("base/retheme/scrolling_panel_dark")));
        headerStack.add(new Container<>(WidgetFactory.headingLabelAligned(attacking?UiResources.attackBonusesText:UiResources.defenseBonusesText, 14, 1)).fill().pad(UiIconPaths.scaleDp(5.0F)));
        headerStack.add(WidgetFactory.bevelFrame(this.skin));
        this.topTable.add(headerStack).expandX().fillX().space(UiIconPaths.scaleDp(10.0F));
        this.topTable.row();
        Map<WarBuffType, Integer> activeBonuses = WarStaminaUtil.getRemainingBonuses(slot, team);
        int index = 0;

        for(Map.Entry<WarBuffType, Integer> entry : WarStaminaUtil.getAbilityBonuses(slot, team).entrySet()) {
            // Zero or negative amounts are skipped and do not advance index, so indexes stay
            // consecutive; bonuses of 5, 0 and 3 give rows with indexes 0 and 1.
            if(entry.getValue().intValue() > 0) {
                this.topTable.add(new WarRewardRow(this, this.skin, entry.getKey(), entry.getValue().intValue(), activeBonuses.containsKey(entry.getKey()), index, attacking)).expandX().fillX();
                this.topTable.row();
                ++index;
            }
        }

    }
}
