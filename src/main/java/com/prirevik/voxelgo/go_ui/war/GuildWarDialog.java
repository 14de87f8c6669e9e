/*
 * Dialog that lists the war bonuses available to one lineup slot, one GuildMemberRow per buff type
 * that WarStats returns for that slot and war version. Whether the user's guild role may set war
 * bonuses chooses the title and what each row shows. The dialog also marks the bonus currently
 * stored on the slot's node. With no bonuses, it shows a notice and a button leading to a guild
 * level request, whose close callback calls rebuildRows again.
 */
package com.prirevik.voxelgo.go_ui.war;

import app.SupportUtils;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.prirevik.voxelgo.game.combat.GuildPermissions;
import com.prirevik.voxelgo.game.data.war.WarStats;
import com.prirevik.voxelgo.game.objects.GuildWrapper;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.WrappedTextButton;
import com.prirevik.voxelgo.go_ui.dialogs.BaseDialog;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.network.messages.GuildPerk;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.network.messages.WarBuffType;
import com.prirevik.voxelgo.network.messages.WarCastleInfo;
import com.prirevik.voxelgo.network.messages.WarLineupSlot;

public final class GuildWarDialog extends BaseDialog {

    /**
     * Slot whose bonus is edited; also the key for the node lookup in guildInfo.nodes.
     */
    private WarLineupSlot guild;
    private GuildWrapper warState;
    /**
     * Package-visible so rows can read the war version and fluid aspect.
     */
    WarCastleInfo guildInfo;

    public GuildWarDialog(WarLineupSlot guild, GuildWrapper guildState, WarCastleInfo guildInfo) {
        super(GuildPermissions.canSetWarBonuses(SupportUtils.game.getUser().getUserGuildRole()) ? UiResources.WAR_BONUS_OFFICER_TITLE : UiResources.WAR_BONUS_TITLE);
        this.guild = guild;
        this.warState = guildState;
        this.guildInfo = guildInfo;
        this.rebuildRows();
    }

    final void rebuildRows() {
        // Clearing first lets rebuildRows run again after a guild level request without stacking
        // duplicate rows.
        this.contentTable.clearChildren();
        this.contentTable.add().height(UiIconPaths.scaleDp(5.0f));
        this.contentTable.row();
        int rows = 0;
        // rows counts the bonuses returned, only to detect the empty case below.
        for (WarBuffType type : WarStats.getTowerBonuses(this.guild, this.guildInfo.warVersion)) {
            GuildPerk perk = WarStats.getWarBonusKey(type);
            rows += 1;
            WarLineupSlot slot = this.guild;
            this.warState.getStat(perk);
            boolean canEdit = GuildPermissions.canSetWarBonuses(SupportUtils.game.getUser().getUserGuildRole());
            // Needs a node for this slot in guildInfo.nodes; the comparison is by reference on the
            // enum constant.
            boolean isActive = this.guildInfo.nodes.get(this.guild).bonus == type;
            // The row receives the permission as its enabled flag and isActive as its canEdit
            // flag. In the row, officers therefore get the set-bonus button, and the slot's
            // current bonus shows the checkmark instead.
            this.contentTable.add(new GuildMemberRow(this, this.skin, slot, type, canEdit, isActive)).expandX().fillX().space(UiIconPaths.scaleDp(5.0f));
            this.contentTable.row();
        }
        // With no bonuses for the slot, the dialog shows a centered notice and a button with the
        // influence icon that opens the guild level request.
        if (rows == 0) {
            WrappedTextButton tempTextButton = WidgetFactory.pillButton(this.skin, GuildPermissions.canSetWarBonuses(SupportUtils.game.getUser().getUserGuildRole()) ? UiResources.OFFICER_PERK_BUTTON : UiResources.MEMBER_PERK_BUTTON);

            tempTextButton.setLabelLeftPad(UiIconPaths.scaleDp(30.0f));
            Table temptable = new Table();
            temptable.setFillParent(true);
            Drawable temp2 = this.skin.getDrawable(UiIconPaths.getCurrencyIcon(ResourceType.GUILD_INFLUENCE));
            temptable.add(new Image(temp2)).expandX().padLeft(UiIconPaths.scaleDp(3.0f)).left().size(UiIconPaths.scaleDp(25.0f));
            tempTextButton.addActor(temptable);
            tempTextButton.addListener(new GuildLevelRequiredListener(this));

            this.contentTable.add(WidgetFactory.contentLabelAligned(UiResources.NO_WAR_BONUSES_TEXT, 14, 1)).expandX().fillX();
            this.contentTable.row();
            this.contentTable.add(tempTextButton);
        }
        // Trailing expanding cell pushes the content to the top of the dialog.
        this.contentTable.add().expandY().minHeight(UiIconPaths.scaleDp(5.0f));
    }
}
