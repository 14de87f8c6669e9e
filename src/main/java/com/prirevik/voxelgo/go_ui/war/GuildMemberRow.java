/*
 * Builds one row of the war bonus dialog for a single buff type: an icon, a heading with the
 * guild's current level in the matching perk, a description, and a bottom line. The bottom line
 * can hold an upgrade button, and either an active-bonus checkmark or a button that applies this
 * bonus to the slot. The perk level is read from the shared game guild each time. refreshStats
 * rebuilds the heading, description and upgrade button in place after that level changes. The
 * owning dialog supplies the skin and the war version and fluid aspect used in the description.
 */
package com.prirevik.voxelgo.go_ui.war;

import app.SupportUtils;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.prirevik.voxelgo.game.data.guild.perks.GuildPerkStats;
import com.prirevik.voxelgo.game.data.war.WarStats;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.StandardButtonStyle;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.WrappedTextButton;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.network.messages.GuildPerk;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.network.messages.WarBuffType;
import com.prirevik.voxelgo.network.messages.WarLineupSlot;
import com.prirevik.voxelgo.util.DisplayStringUtil;

final class GuildMemberRow extends Stack {
    
    /**
     * Supplies the skin and guild info, and is hidden by the set-bonus listener after a click.
     */
    final GuildWarDialog owner;
    /**
     * Chooses the officer or member label on the upgrade button and shows or hides the set-bonus
     * button.
     */
    private boolean enabled = false;
    /**
     * Perk key derived from the buff type; its level comes from the guild's stats, not from this
     * row.
     */
    GuildPerk perk;
    WarBuffType member;
    /**
     * infoTable holds only the upgrade button; it and statsTable are kept as fields so
     * refreshStats can clear and refill them without touching the rest of the layout.
     */
    Table infoTable;
    Table statsTable;
    
    public GuildMemberRow(GuildWarDialog owner, AtlasSkin skin, WarLineupSlot guild, WarBuffType type, boolean enabled, boolean canEdit) {
        this.owner = owner;
        this.add(WidgetFactory.sunkenPanel(skin));
        this.enabled = enabled;
        this.perk = WarStats.getWarBonusKey(type);
        this.member = type;
        
        this.infoTable = new Table();

        // Despite its name this is the guild's level in this row's perk, read via getStat, not the
        // guild's overall level.
        int guildLevel = SupportUtils.game.getGuild().getStat(perk);

        statsTable = new Table();
        statsTable.add(WidgetFactory.headingLabelSized(UiIconPaths.getWarAspectLabel(this.member), 14));
        statsTable.add(WidgetFactory.headingLabelSized(UiResources.LEVEL_FORMAT.format(guildLevel), 14)).padLeft(UiIconPaths.scaleDp(2.0f)).expandX().left();
        statsTable.row();
        
        // The description spans both heading columns and is fixed at 65% of screen width, so long
        // perk text wraps instead of widening the row.
        statsTable.add(WidgetFactory.contentLabelAligned(DisplayStringUtil.guildPerkInfo(this.member, guildLevel, owner.guildInfo.warVersion, owner.guildInfo.fluidAspect), 12, 8)).expandX().colspan(2).width(UiIconPaths.widthPercent(65.0f)).left();

        this.infoTable.add(this.createActionButton());

        // Active-bonus marker: a checkmark above green text, made visible only when canEdit is
        // true.
        Table tempTable3 = new Table();
        Drawable temp2 = skin.getDrawable("common/common/icon_checkmark");
        tempTable3.add(new Image(temp2)).size(UiIconPaths.scaleDp(20.0f));
        tempTable3.row();
        tempTable3.add(WidgetFactory.contentLabelColored(UiResources.ACTIVE_BONUS_TEXT, 14, "green"));

        // Applies this row's buff type to the slot; the wrapper table is visible only when enabled
        // is true.
        Button tempTextButton = WidgetFactory.pillButton(skin, UiResources.SET_BONUS_BUTTON);
        tempTextButton.addListener(new GuildMemberRowButtonListener(this, owner, guild));

        Table tempTable4 = new Table();
        tempTable4.add(tempTextButton).minWidth(UiIconPaths.scaleDp(80.0f));
        tempTable4.setVisible(enabled);
        tempTable3.setVisible(canEdit);

        Table tempTable = new Table();
        tempTable.defaults().space(UiIconPaths.scaleDp(8.0f));

        // The upgrade button column is added only once the guild's overall level reaches the level
        // GuildPerkStats requires for level 2 of this perk. The empty cell has the same uniformX
        // and expandX as the side cell added below, so the two outer cells share width around the
        // button.
        if (SupportUtils.game.getGuild().getGuildLevel() >= GuildPerkStats.getRequiredGuildLevel(this.perk, 2)) {
            tempTable.add().uniformX().expandX();
            tempTable.add(this.infoTable);
        }
        // The marker takes priority over the set-bonus button: canEdit true adds the marker even
        // if enabled is true. Both false adds nothing, and the hidden table of the other flag is
        // simply never placed.
        if (enabled || canEdit) {
            tempTable.add(canEdit ? tempTable3 : tempTable4).uniformX().expandX();
        }

        Table finalTable = new Table();
        finalTable.pad(UiIconPaths.scaleDp(5.0f));
        finalTable.add(new Image(skin.getDrawable(UiIconPaths.getWarAspectIconPath(this.member)))).size(UiIconPaths.scaleDp(40.0f)).padRight(UiIconPaths.scaleDp(5.0f));
        finalTable.add(this.statsTable).left();
        finalTable.row();
        finalTable.add(tempTable).colspan(2).expandX().padTop(UiIconPaths.scaleDp(5.0f));
        this.add(finalTable);
    }
    
    /**
     * The label depends on enabled. The style turns gray once the perk stat reaches
     * GuildPerkStats.getMaxLevel and is blue below it, e.g. stat 5 with max 5 gives gray. The
     * guild influence icon sits on the left through a fill-parent table added as a child of the
     * button, and the label padding keeps the text clear of it.
     */
    final TextButton createActionButton() {
        WrappedTextButton temp = WidgetFactory.pillButtonStyled(this.owner.skin, this.enabled ? UiResources.OFFICER_PERK_BUTTON : UiResources.MEMBER_PERK_BUTTON, SupportUtils.game.getGuild().getStat(this.perk) >= GuildPerkStats.getMaxLevel(this.perk) ? StandardButtonStyle.GRAY : StandardButtonStyle.BLUE);
        temp.setLabelHorizontalPadding(0.0f, UiIconPaths.scaleDp(30.0f), 0.0f, UiIconPaths.scaleDp(10.0f));
        Table tempTable8 = new Table();
        tempTable8.setFillParent(true);
        Drawable temp2 = this.owner.skin.getDrawable(UiIconPaths.getCurrencyIcon(ResourceType.GUILD_INFLUENCE));
        tempTable8.add(new Image(temp2)).expandX().padLeft(UiIconPaths.scaleDp(3.0f)).left().size(UiIconPaths.scaleDp(25.0f));
        temp.addActor(tempTable8);
        temp.addListener(new PerkUpgradeListener(this));
        return temp;
    }

    // Rebuilds the stats text and the action button with the current perk level.
    final void refreshStats() {
        // Repeats the constructor's statsTable layout cell for cell, so a layout change must be
        // made in both places. Clearing instead of replacing keeps the tables in their cells of
        // the outer layout.
        int guildLevel = SupportUtils.game.getGuild().getStat(this.perk);
        this.statsTable.clearChildren();
        this.statsTable.add(WidgetFactory.headingLabelSized(UiIconPaths.getWarAspectLabel(this.member), 14));
        this.statsTable.add(WidgetFactory.headingLabelSized(UiResources.LEVEL_FORMAT.format(guildLevel), 14)).padLeft(UiIconPaths.scaleDp(2.0f)).expandX().left();
        this.statsTable.row();
        this.statsTable.add(WidgetFactory.contentLabelAligned(DisplayStringUtil.guildPerkInfo(this.member, guildLevel, this.owner.guildInfo.warVersion, this.owner.guildInfo.fluidAspect), 12, 8)).expandX().colspan(2).width(UiIconPaths.widthPercent(65.0f)).left();
        this.statsTable.setDebug(false);
        // The button is recreated rather than updated because its label, its gray/blue style and
        // its listener are all fixed at creation.
        this.infoTable.clearChildren();
        this.infoTable.add(this.createActionButton());
    }
}
