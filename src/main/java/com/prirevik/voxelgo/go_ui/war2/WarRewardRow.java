/*
 * Builds one war reward entry as a stack: a sunken panel behind a root table that holds the buff
 * icon, a title table and a row of controls. The title table shows the buff name, an optional
 * level and a description. It is handed to WarRewardClickListener so WarRewardRefresher can
 * rebuild it after the perk dialog closes. The perk button appears only when the guild level
 * allows it, and a checkmark with a label always does.
 */
package com.prirevik.voxelgo.go_ui.war2;

import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import app.SupportUtils;
import com.prirevik.voxelgo.game.data.guild.perks.GuildPerkStats;
import com.prirevik.voxelgo.game.data.war.WarStats;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.WrappedTextButton;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.network.messages.GuildPerk;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.network.messages.WarBuffType;
import com.prirevik.voxelgo.network.messages.WarLineupSlot;
import com.prirevik.voxelgo.util.DisplayStringUtil;

final class WarRewardRow extends Stack {
    /**
     * Package-visible so the listeners and refresher can reach the dialog's info and hide it
     * through the row.
     */
    final WarMatchDialog screen;

    public WarRewardRow(WarMatchDialog screen, AtlasSkin skin, WarLineupSlot slot, WarBuffType buff, int level, boolean selected, boolean selectable, boolean showCount) {
        super();
        this.screen = screen;
        this.add(WidgetFactory.sunkenPanel(skin));
        // The perk key derived from the buff is used by the perk dialog and by the guild-level
        // gate below.
        GuildPerk perk = WarStats.getWarBonusKey(buff);
        Table title = new Table();
        title.add(WidgetFactory.headingLabelSized(UiIconPaths.getWarAspectLabel(buff), 14));
        // With showCount false the first title row has a single cell, yet the description below
        // still spans two columns.
        if(showCount) {
            title.add(WidgetFactory.headingLabelSized(UiResources.perkLevelFormat.format(level), 14)).padLeft(UiIconPaths.scaleDp(2.0F)).expandX().left();
        }

        title.row();
        title.add(WidgetFactory.contentLabelAligned(DisplayStringUtil.guildPerkInfo(buff, level, screen.info.warVersion, screen.info.fluidAspect), 12, 8)).expandX().colspan(2).width(UiIconPaths.widthPercent(65.0F)).left();
        WrappedTextButton influenceButton = WidgetFactory.pillButton(skin, UiResources.perkButtonText);
        // The 30 dp left padding leaves room for the 25 dp influence icon overlaid 3 dp from the
        // button's left edge.
        influenceButton.setLabelHorizontalPadding(0.0F, UiIconPaths.scaleDp(30.0F), 0.0F, UiIconPaths.scaleDp(10.0F));
        Table overlay = new Table();
        // fillParent makes the overlay cover the whole button, so its icon can sit left-aligned
        // over the label.
        overlay.setFillParent(true);
        overlay.add(new Image(skin.getDrawable(UiIconPaths.getCurrencyIcon(ResourceType.GUILD_INFLUENCE)))).expandX().padLeft(UiIconPaths.scaleDp(3.0F)).left().size(UiIconPaths.scaleDp(25.0F));
        influenceButton.addActor(overlay);
        influenceButton.addListener(new WarRewardClickListener(this, screen, perk, buff, title, showCount));
        Table checkmarkTable = new Table();
        checkmarkTable.add(new Image(skin.getDrawable("common/common/icon_checkmark"))).size(UiIconPaths.scaleDp(20.0F));
        checkmarkTable.row();
        checkmarkTable.add(WidgetFactory.contentLabelColored(UiResources.checkmarkText, 14, "green"));
        Button claim = WidgetFactory.pillButton(skin, UiResources.bonusButtonText);
        claim.addListener(new WarRewardClaimListener(this, screen, slot, buff));
        Table claimTable = new Table();
        claimTable.add(claim).minWidth(UiIconPaths.scaleDp(80.0F));
        claimTable.setVisible(false);
        checkmarkTable.setVisible(true);
        Table layout = new Table();
        layout.defaults().space(UiIconPaths.scaleDp(8.0F));
        // The perk button only appears once the guild level allows the perk's second level
        if(SupportUtils.game.getGuild().getGuildLevel() >= GuildPerkStats.getRequiredGuildLevel(perk, 2)) {
            // An empty expanding cell with uniformX mirrors the checkmark cell on the right,
            // keeping the perk button centred between them.
            layout.add().uniformX().expandX();
            layout.add(influenceButton);
        }

        // When the guild level is too low, this is the only cell in the layout.
        layout.add(checkmarkTable).uniformX().expandX();
        Table root = new Table();
        root.pad(UiIconPaths.scaleDp(5.0F));
        root.add(new Image(skin.getDrawable(UiIconPaths.getWarAspectIconPath(buff)))).size(UiIconPaths.scaleDp(40.0F)).padRight(UiIconPaths.scaleDp(5.0F));
        root.add(title).left();
        root.row();
        // The control row sits below the icon and title and spans both of their columns.
        root.add(layout).colspan(2).expandX().padTop(UiIconPaths.scaleDp(5.0F));
        this.add(root);
    }
}
