/*
 * Builds a dialog for one war lineup slot. It computes the slot's stamina cost from the guild, the
 * match and the slot, then shows that cost, the starting action points and a hint above a single
 * button. The button's WarPurchaseListener receives the user's unit from this match and from the
 * current match. On click it requests the cost minus the stars of the current-match unit.
 */
package com.prirevik.voxelgo.go_ui.war2;

import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Value;
import com.badlogic.gdx.utils.Align;
import com.prirevik.voxelgo.game.combat.WarStaminaUtil;
import com.prirevik.voxelgo.game.data.war.WarStats;
import com.prirevik.voxelgo.game.objects.match.MatchImpl;
import com.prirevik.voxelgo.game.objects.match.UnitImpl;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.dialogs.BaseDialog;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.network.messages.WarLineupSlot;
import app.SupportUtils;

import java.util.EnumSet;

/** Dialog showing the war stamina cost for a lineup slot and requesting the missing stamina. */
public final class WarTicketDialog extends BaseDialog {

    public WarTicketDialog(MatchImpl unit, WarLineupSlot type) {
        super(UiResources.uiResource110);

        // heroUnit comes from the match passed in; its status drives the late-join and
        // recently-left checks in the listener.
        UnitImpl heroUnit = unit.getSideOneData().findUnit(SupportUtils.game.getUser().getId());
        // The cost is computed once here. The same value is shown in the first text and passed to
        // the listener, so both agree.
        final int cost = WarStaminaUtil.staminaCost(SupportUtils.game.getGuild(), unit, type);
        // stockUnit is looked up in the game's current match, not in the match argument, and its
        // stars are subtracted from the cost when the request is sent.
        UnitImpl stockUnit = SupportUtils.game.getCurrentMatch().getSideOneData().findUnit(SupportUtils.game.getUser().getId());

        Button button = WidgetFactory.pillButton(skin, UiResources.uiResource361);
        button.addListener(new WarPurchaseListener(this, heroUnit, type, cost, stockUnit));

        topTable.defaults().space(UiIconPaths.scaleDp(8f));
        topTable.add(WidgetFactory.contentLabelAligned(UiResources.handle286.format(cost), 14, Align.center))
                .width(Value.percentWidth(0.95f, topTable));
        topTable.row();
        // This text and the hint below it are independent of the slot and the cost.
        topTable.add(WidgetFactory.contentLabelAligned(UiResources.handle203.format(WarStats.getV2StartingActionPoints()), 14,
                Align.center)).width(Value.percentWidth(0.95f, topTable));
        topTable.row();
        topTable.add(WidgetFactory.contentLabelAligned(UiResources.ticketHint,14, Align.center))
        .width(Value.percentWidth(0.95f, topTable));
        topTable.row();
        topTable.add(button).minWidth(UiIconPaths.scaleDp(75));

    }

    @Override
    protected final EnumSet<ResourceType> getHeaderResources() {
        return EnumSet.of(ResourceType.WAR_STAMINA);
    }
}
