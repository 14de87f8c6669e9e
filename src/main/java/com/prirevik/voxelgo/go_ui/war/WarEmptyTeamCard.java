/*
 * Builds a placeholder card for an unassigned lineup slot, using the same header, center and
 * button columns as WarTeamPanel. The center shows five default-unit portraits above a power of
 * zero. The right column holds a perk button whose text depends on whether the user's guild role
 * may upgrade perks; clicking it opens the max-lineups perk dialog through ShowMaxLineupsListener.
 */
package com.prirevik.voxelgo.go_ui.war;

import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.prirevik.voxelgo.game.combat.GuildPermissions;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.WrappedTextButton;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.go_ui.widgets.ClickablePanel;
import com.prirevik.voxelgo.go_ui.widgets.HeroPortrait;
import com.prirevik.voxelgo.go_ui.widgets.UnitDisplayMode;
import com.prirevik.voxelgo.network.messages.UnitType;
import app.SupportUtils;

public final class WarEmptyTeamCard extends ClickablePanel {

    public WarEmptyTeamCard(AtlasSkin skin, int index) {
        super(skin, index, false);
        Stack stack = new Stack();
        Table root = new Table();
        Container container = new Container<>();
        Table headerTable = new Table();
        // The empty container reserves the 40dp spot that an icon takes in a filled panel.
        headerTable.add(container).size(UiIconPaths.scaleDp(40f)).left().expand();
        headerTable.row().expandX().fillX();
        Label titleLabel = WidgetFactory.contentLabelAligned(UiResources.unassignedTitle, 12, 2);
        // Minimum height is two font line heights adjusted by the descent, the same formula
        // WarTeamPanel uses, so a one-line title still keeps the card as tall as a two-line one.
        headerTable.add(titleLabel).left().align(1).colspan(2).padTop(UiIconPaths.scaleDp(5f)).minWidth(UiIconPaths.scaleDp(70f)).minHeight(titleLabel.getStyle().font.getLineHeight() * 2.0f - titleLabel.getStyle().font.getDescent());
        Table heroesTable = new Table();

        for(int i = 0; i < 5; ++i) {
            HeroPortrait portrait = new HeroPortrait(skin, UnitDisplayMode.UNIT_MODE);
            portrait.setUnitType(UnitType.DEFAULT);
            // A pad of -3dp on each side makes neighbouring portraits overlap.
            heroesTable.add(portrait).size(UiIconPaths.scaleDp(36f)).pad(UiIconPaths.scaleDp(-3f));
        }

        Table centerTable = new Table();
        centerTable.add(heroesTable).padBottom(UiIconPaths.scaleDp(5f));
        centerTable.row();
        centerTable.add(WidgetFactory.contentLabelSized(UiResources.teamPowerFormat.format(Integer.valueOf(0)), 14));
        WrappedTextButton influenceButton = WidgetFactory.pillButton(skin, GuildPermissions.canUpgradePerk(SupportUtils.game.getUser().getUserGuildRole()) ? UiResources.perkUpgradeShortText : UiResources.perkInfoText);
        influenceButton.addListener(new ShowMaxLineupsListener(this));
        Table buttonContent = new Table();
        buttonContent.add(new Image(skin.getDrawable("base/War/Resource_Influence"))).size(UiIconPaths.scaleDp(30f));
        buttonContent.add(WidgetFactory.defaultLabel(GuildPermissions.canUpgradePerk(SupportUtils.game.getUser().getUserGuildRole()) ? UiResources.perkUpgradeShortText : UiResources.perkInfoText));
        // The pill button's default content is removed so only the icon and label table is shown;
        // the same role check picks the label text both times.
        influenceButton.clearChildren();
        influenceButton.add(buttonContent);
        Table buttonTable = new Table();
        // Width is 1.3 times the preferred width of the rebuilt content, measured after the swap
        // above.
        buttonTable.add(influenceButton).width(influenceButton.getPrefWidth() * 1.3F);
        // The leading header cell keeps the center content aligned with WarTeamPanel's three-column
        // layout.
        root.add(headerTable).expandX().left().padLeft(UiIconPaths.scaleDp(5f)).bottom().padTop(
        		UiIconPaths.scaleDp(5f)).fillX();
        root.add(centerTable).expandX().padTop(UiIconPaths.scaleDp(5f)).padBottom(UiIconPaths.scaleDp(5f));
        root.add(buttonTable).right().padRight(
        		UiIconPaths.scaleDp(10f)).padLeft(UiIconPaths.scaleDp(10f));
        stack.add(root);
        this.add(stack);
    }
}
