/*
 * Builds the war stamina dialog for a match, choosing one of two layouts by whether the user's
 * guild role may use war bank points. The permitted layout has a minus/plus stepper and close, buy
 * and confirm buttons, plus texts about max energy and the user's own unit. Its stepper listeners
 * edit the package-visible amount and update amountLabel and confirmButton. The confirm listener
 * donates amount, and the buy listener requests 1 stamina. The other layout shows a
 * starting-action-points text with buy and Done buttons. The request and stepper listeners all
 * read unit.
 */
package com.prirevik.voxelgo.go_ui.war2;

import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.Value;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Scaling;
import com.prirevik.voxelgo.game.combat.GuildPermissions;
import com.prirevik.voxelgo.game.data.war.WarStats;
import com.prirevik.voxelgo.game.objects.match.MatchImpl;
import com.prirevik.voxelgo.go_ui.CircularButtonStyle;
import com.prirevik.voxelgo.go_ui.StandardButtonStyle;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.dialogs.BaseDialog;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.network.messages.ResourceType;
import app.SupportUtils;

import java.util.EnumSet;

/** Dialog for choosing an amount of war stamina to use; without permission it offers a buy option instead. */
public final class WarStaminaDialog extends BaseDialog {

    /**
     * Chosen stamina amount, starting at 0. The stepper listeners keep it between 0 and the
     * side-one max energy, and WarStaminaUseListener donates it only when it is above 0.
     */
    int                amount = 0;
    /**
     * Assigned only in the permitted layout. The stepper listeners cast its user object to Label
     * to rewrite the cost text, so the button factory must store a Label there.
     */
    TextButton         confirmButton;
    /**
     * Shows amount inside the stepper. Like confirmButton, it is assigned only in the permitted
     * layout, which is also the only layout that attaches the stepper listeners.
     */
    Label              amountLabel;
    /**
     * Match the dialog acts on. Requests are sent for it, and its side-one data supplies the max
     * energy and the user's own unit.
     */
    MatchImpl          unit;

    public WarStaminaDialog(MatchImpl unit) {
        super(UiResources.uiResource105);
        this.unit = unit;
        // The role check decides the whole layout, and both branches fill topTable from
        // BaseDialog.
        if (GuildPermissions.canUseWarBankPoints(SupportUtils.game.getUser().getUserGuildRole())) {
            Button incrementButton = WidgetFactory.iconButton(skin, UiIconPaths.scaleDp(20), "common/common/icon_buy_plus", CircularButtonStyle.GREEN);
            incrementButton.addListener(new WarStaminaIncrementListener(this));

            Button decrementButton = WidgetFactory.iconButton(skin, UiIconPaths.scaleDp(20), "common/common/icon_minus", CircularButtonStyle.RED);
            decrementButton.addListener(new WarStaminaDecrementListener(this));
            // The label starts from the initial amount of 0 and is rewritten by each stepper
            // click.
            amountLabel = WidgetFactory.headingLabelSized(UiIconPaths.formatCompact(amount), 20);

            Button buyButton = WidgetFactory.pillButtonStyled(skin, UiResources.buttonBuy, StandardButtonStyle.GREEN);
            buyButton.addListener(new WarStaminaBuyListener(this));

            Table staminaTable = new Table();
            staminaTable.add(new Image(skin.getDrawable(UiIconPaths.getCurrencyIcon(ResourceType.WAR_STAMINA)), Scaling.fit)).size(UiIconPaths.scaleDp(25));
            staminaTable.add(amountLabel);

            Table stepperTable = new Table();
            stepperTable.add(decrementButton);
            stepperTable.add(staminaTable).expandX();
            stepperTable.add(incrementButton);

            Button closeButton = WidgetFactory.pillButton(skin, UiResources.buttonClose);
            closeButton.addListener(new WarStaminaCloseListener(this));
            Stack stepperStack = WidgetFactory.sunkenPanel(skin);
            stepperStack.add(stepperTable);

            // The cost button starts at amount 0 and also receives the side-one max energy. Its
            // label text is later set directly by the stepper listeners.
            confirmButton = WidgetFactory.resourceCostButton(skin, UiResources.spriteSlot359, ResourceType.WAR_STAMINA, amount, StandardButtonStyle.GREEN, 16,
                    14, this.unit.getSideOneData().getMaxEnergy());
            confirmButton.addListener(new WarStaminaUseListener(this));

            Table buttonTable = new Table();
            buttonTable.add(closeButton).minWidth(UiIconPaths.scaleDp(75)).expandX();
            buttonTable.add(buyButton).minWidth(UiIconPaths.scaleDp(75)).expandX();
            buttonTable.add(confirmButton).minWidth(UiIconPaths.scaleDp(75)).expandX();

            topTable.defaults().space(UiIconPaths.scaleDp(8f));
            // The top text is formatted with the same max energy that bounds the stepper.
            topTable.add(WidgetFactory.contentLabelAligned(UiResources.spriteSlot362.format(this.unit.getSideOneData().getMaxEnergy()), 14, Align.center))
                    .width(Value.percentWidth(0.95f, topTable));
            topTable.row();
            topTable.add(stepperStack).width(Value.percentWidth(0.75f, topTable));
            topTable.row();
            // Finds the user's own unit in side-one data by user id and formats that unit's speed.
            topTable.add(
                    WidgetFactory.contentLabelSized(UiResources.donationFormat.format(this.unit.getSideOneData().findUnit(SupportUtils.game.getUser().getId()).getSpeed()),
                            14));
            topTable.row();
            topTable.add(buttonTable).expandX().fillX().padTop(UiIconPaths.scaleDp(14f));

        } else {
            // Without the permission, the Done button uses WarCloseListener and the buy button
            // uses WarBuyListener; neither reads amount.
            Button closeButton = WidgetFactory.pillButton(skin, UiResources.buttonDone);
            closeButton.addListener(new WarCloseListener(this));

            Button buyButton = WidgetFactory.pillButtonStyled(skin, UiResources.buttonBuy, StandardButtonStyle.GREEN);
            buyButton.addListener(new WarBuyListener(this));

            Table buttonTable = new Table();
            buttonTable.add(buyButton).uniform().expandX().fillX();
            // An empty 40 dp cell separates the two uniform-width buttons.
            buttonTable.add().size(UiIconPaths.scaleDp(40f));
            buttonTable.add(closeButton).uniform().expandX().fillX();

            topTable.defaults().space(UiIconPaths.scaleDp(8f));
            topTable.add(WidgetFactory.contentLabelAligned(UiResources.handle203.format(WarStats.getV2StartingActionPoints()),
                    14, Align.center)).width(Value.percentWidth(0.95f, topTable));
            topTable.row();
            topTable.add(buttonTable);
        }
    }

    /**
     * The dialog header shows only the war stamina resource.
     */
    @Override
    protected final EnumSet<ResourceType> getHeaderResources() {
        return EnumSet.of(ResourceType.WAR_STAMINA);
    }
}
