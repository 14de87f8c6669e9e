/*
 * Builds the victory dialog from a list of reward drops and an expedition difficulty. A particle
 * star burst is placed behind the window, three stars animate into the header, and a sunken panel
 * shows each drop's icon and quantity. Below that, the player's ticket count for the difficulty is
 * shown against its cap, and an OK button closes the dialog through VictoryCloseListener. The star
 * tweens are added to the game's shared tween manager while the dialog is being constructed.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Scaling;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.StandardButtonStyle;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.go_ui.widgets.ParticleEffectContainer;
import com.prirevik.voxelgo.hud.EffectAtlas;
import com.prirevik.voxelgo.game.combat.EventSchedules;
import com.prirevik.voxelgo.game.combat.ExpeditionHelper;
import com.prirevik.voxelgo.game.combat.ResourceHelper;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.LootItemKind;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.network.messages.RewardDrop;
import com.prirevik.voxelgo.util.DisplayStringUtil;
import aurelienribon.tweenengine.Tween;
import app.SupportUtils;

import java.util.List;

public final class VictoryDialog extends BaseDialog {

    public VictoryDialog(List<RewardDrop> dropProtos, int expeditionDifficulty) {
        super(UiResources.VICTORY);

        // The effect table fills its parent and is inserted at index 0 of the window stack, so it
        // is drawn beneath every other layer.
        ParticleEffectContainer particleContainer = new ParticleEffectContainer(EffectAtlas.Victory_StarBurst);
        Table tmpTable = new Table();
        tmpTable.setFillParent(true);
        tmpTable.add(particleContainer).expand().top();
        this.windowStack.addActorAt(0, tmpTable);

        Table headerImage = new Table();
        // Each star slot stacks an empty star image under a table holding the filled star, so the
        // outline stays visible while the filled star animates above it.
        Image unfilledStar1 = new Image(this.skin.getDrawable("common/common/icon_star_empty"), Scaling.fit);
        Image unfilledStar2 = new Image(this.skin.getDrawable("common/common/icon_star_empty"), Scaling.fit);
        Image unfilledStar3 = new Image(this.skin.getDrawable("common/common/icon_star_empty"), Scaling.fit);

        Image star1 = new Image(this.skin.getDrawable("common/common/icon_star"), Scaling.fit);
        Table star1Table = new Table();
        star1Table.add(star1).expand().fill();

        Image star2 = new Image(this.skin.getDrawable("common/common/icon_star"), Scaling.fit);
        Table star2Table = new Table();
        star2Table.add(star2).expand().fill();

        Image star3 = new Image(this.skin.getDrawable("common/common/icon_star"), Scaling.fit);
        Table star3Table = new Table();
        star3Table.add(star3).expand().fill();

        Stack starStack1 = new Stack();
        starStack1.add(unfilledStar1);
        starStack1.add(star1Table);
        Stack starStack2 = new Stack();
        starStack2.add(unfilledStar2);
        starStack2.add(star2Table);
        Stack starStack3 = new Stack();
        starStack3.add(unfilledStar3);
        starStack3.add(star3Table);

        // The center star is larger (18 versus 15 percent of width) and raised by a 5 percent
        // bottom pad; the -5 percent pads on the outer stars pull them in toward it.
        float edgeStarSize = UiIconPaths.widthPercent(15);
        float centerStarSize = UiIconPaths.widthPercent(18);
         headerImage.add(starStack1).size(edgeStarSize).padRight(UiIconPaths.widthPercent(-5));
        headerImage.add(starStack2).size(centerStarSize).padBottom(UiIconPaths.widthPercent(5));
        headerImage.add(starStack3).size(edgeStarSize).padLeft(UiIconPaths.widthPercent(-5));

        // Set stars fading in
        Color starColor = star1Table.getColor();
        // Only the filled-star tables start at zero alpha, so at first just the empty outlines
        // under them show.
        starColor.a = 0;
        starColor = star2Table.getColor();
        starColor.a = 0;
        starColor = star3Table.getColor();
        starColor.a = 0;

        float tweenTime = 0.2f;
        // A Table must have transform enabled for its scale to affect drawing; setting the origin
        // to half the cell size centers the 5x scale on the star.
        star1Table.setTransform(true);
        star1Table.setOrigin(edgeStarSize / 2, edgeStarSize / 2);
        star1Table.setScale(5);
        // Each star gets two tweens lasting tweenTime (0.2 s) with target 1. The second and third
        // stars use delays of 0.1 s and 0.2 s, so the animations start 0.1 s apart from left to
        // right.
        Tween starTween = Tween.to(star1Table, 2, tweenTime).target(1);
        SupportUtils.game.getTweenManager().add(starTween);
        starTween = Tween.to(star1Table, 3, tweenTime).target(1);
        SupportUtils.game.getTweenManager().add(starTween);

        star2Table.setTransform(true);
        star2Table.setOrigin(centerStarSize / 2, centerStarSize / 2);
        star2Table.setScale(5);
        starTween = Tween.to(star2Table, 2, tweenTime).delay(0.1f).target(1);
        SupportUtils.game.getTweenManager().add(starTween);
        starTween = Tween.to(star2Table, 3, tweenTime).delay(0.1f).target(1);
        SupportUtils.game.getTweenManager().add(starTween);

        star3Table.setTransform(true);
        star3Table.setOrigin( edgeStarSize / 2, edgeStarSize / 2);
        star3Table.setScale(5);
        starTween = Tween.to(star3Table, 2, tweenTime).delay(0.2f).target(1);
        SupportUtils.game.getTweenManager().add(starTween);
        starTween = Tween.to(star3Table, 3, tweenTime).delay(0.2f).target(1);
        SupportUtils.game.getTweenManager().add(starTween);

        Table centeredImage = new Table();
        // The top pad of -0.7 times the preferred height shifts the star row up by 70 percent of
        // its own height, so a 100 px tall row moves up 70 px.
        centeredImage.add(headerImage).expand().top().padTop(headerImage.getPrefHeight() * -0.7f);
        this.headerStack.add(centeredImage);

        Table callout = new Table();
        Stack sunkenPanel = WidgetFactory.sunkenPanel(this.skin);

        Table rewardTable = new Table();
        // Each drop adds one cell, and all cells share a single row because rewardTable.row() is
        // never called.
        for (RewardDrop drop : dropProtos) {
            Label numberLabel = WidgetFactory.contentLabelColored(UiIconPaths.formatCompact(drop.quantity),
                    14, "white");

            Table itemTable = new Table();
            // A DEFAULT item kind takes a currency icon. A double-drop badge goes in front of it
            // when the event config gives more than one drop of that resource in expedition mode,
            // and the badge's -6 dp right pad overlaps it onto the icon.
            if (drop.itemType == LootItemKind.DEFAULT) {
                if (EventSchedules.getPrimaryConfig().getDungeonDropCount(BattleMode.EXPEDITION, drop.resourceType) > 1) {
                    itemTable.add(new Image(this.skin.getDrawable("common/common/icon_double_drop")))
                             .size(UiIconPaths.scaleDp(25)).padRight(UiIconPaths.scaleDp(-6));
                }
                // Icons are 1.5 times the quantity label's height, for example 21 px for a 14 px
                // label.
                itemTable.add(new Image(this.skin.getDrawable(UiIconPaths.getCurrencyIcon(drop.resourceType))))
                        .size(numberLabel.getPrefHeight() * 1.5f);
            } else if (drop.resourceType == ResourceType.DEFAULT) {
                // This is an item
                itemTable.add(new Image(this.skin.getDrawable(UiIconPaths.getItemIconPath(drop.itemType))))
                        .size(numberLabel.getPrefHeight() * 1.5f);
            }

            itemTable.add(numberLabel);
            rewardTable.add(itemTable).pad(UiIconPaths.scaleDp(8)).padBottom(UiIconPaths.scaleDp(10));
        }

        Label youEarnLabel = WidgetFactory.contentLabel(UiResources.YOU_EARNED);
        callout.add(youEarnLabel).padTop(UiIconPaths.scaleDp(5)).expandX().center();
        callout.row();
        callout.add(rewardTable).padLeft(UiIconPaths.scaleDp(5)).padRight(UiIconPaths.scaleDp(5)).expandX().fillX().center();
        sunkenPanel.add(callout);

        Table ticketsTable = new Table();
        // The count and the cap both come from the ticket resource chosen by the expedition
        // difficulty.
        long numTickets = SupportUtils.game.getUser().getResource(ExpeditionHelper.getTicketForDifficulty(expeditionDifficulty));
        long maxTickets = ResourceHelper.getResourceCap(ExpeditionHelper.getTicketForDifficulty(expeditionDifficulty), SupportUtils.game.getUser());
        Label youHaveLabel = WidgetFactory.contentLabel(UiResources.YOU_HAVE);
        ticketsTable.add(youHaveLabel).padRight(UiIconPaths.scaleDp(3));

        String color = "white";
        // The count turns red once it reaches or passes the cap, so 5/5 and 6/5 are red while 4/5
        // stays white.
        if (numTickets >= maxTickets) {
            color = "red";
        }
        Label tickets = WidgetFactory.contentLabelColored(DisplayStringUtil.formatFloat(numTickets) + "/"
                + DisplayStringUtil.formatFloat(maxTickets), 14, color);
        ticketsTable.add(tickets);
        String ticketIcon = UiIconPaths.getCurrencyIcon(ExpeditionHelper.getTicketForDifficulty(expeditionDifficulty));
        ticketsTable.add(new Image(this.skin.getDrawable(ticketIcon))).size(UiIconPaths.scaleDp(25));

        topTable.add(sunkenPanel).expandX().fillX().pad(UiIconPaths.scaleDp(5)).center();
        topTable.row();
        topTable.add(ticketsTable).expandX().center();

        Button mainButton = WidgetFactory.pillButtonStyled(this.skin, UiResources.OK, StandardButtonStyle.GREEN);
        mainButton.addListener(new VictoryCloseListener(this));
        topTable.row();
        topTable.add(mainButton).width(UiIconPaths.scaleDp(100)).padTop(UiIconPaths.scaleDp(10)).expandX().center();
        topTable.row();
    }

    /**
     * Gives this dialog the victory header drawable from the supplied skin in place of the base
     * dialog's header image.
     */
    @Override
    protected final Image createHeaderImage(AtlasSkin skin) {
        return new Image(skin.getDrawable("base/retheme/main_header_victory"));
    }
}
