/*
 * Builds a dialog about one guild member from a PlayerGuildRow, stacked top to bottom. First comes
 * an info block with role, teamLevel, lastActive and weekly and lifetime influence. Then come the
 * member's hero portraits, a grid of role action buttons, and a friend button. The promote, demote
 * and transfer buttons appear only when the viewer is another player in the member's guild. Each
 * is blue with an action listener when GuildPermissions allows it, or gray with a listener that
 * only shows a notifier message. The MemberActionHandler is handed on to the action listeners,
 * which call it before sending their network message.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import app.SupportUtils;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Scaling;
import com.prirevik.common.i18n.LocalizedText;
import com.prirevik.voxelgo.game.combat.BlacksmithAvailability;
import com.prirevik.voxelgo.game.combat.GuildPermissions;
import com.prirevik.voxelgo.game.data.misc.UnlockFeature;
import com.prirevik.voxelgo.game.data.misc.UnlockableStats;
import com.prirevik.voxelgo.game.objects.UnitData;
import com.prirevik.voxelgo.go_ui.StandardButtonStyle;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.widgets.HeroPortrait;
import com.prirevik.voxelgo.network.messages.BaseIndex;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.PlayerGuildRow;
import com.prirevik.voxelgo.network.messages.GuildRole;
import com.prirevik.voxelgo.network.messages.HeroSummary;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.util.DisplayStringUtil;
import com.prirevik.voxelgo.util.TimeUtil;

public final class GuildMemberPanel extends BaseDialog {
	/**
	 * handler may be null; RoleChangeListener, RoleDowngradeListener and TransferCallback each
	 * check it before use.
	 */
	public GuildMemberPanel(PlayerGuildRow info, MemberActionHandler handler) {
		super(info.player.info.name);
		
		CharSequence roleName = UiIconPaths.getGuildRankName(info.player.info.guildRole);
		Image roleIcon;
		// A MEMBER gets an Image with no drawable, which createInfoRow skips, so only ranked roles
		// show an icon beside the role name.
		if (info.player.info.guildRole == GuildRole.MEMBER) {
			roleIcon = new Image();
		} else {
			roleIcon = new Image(skin.getDrawable(UiIconPaths.getGuildRankIconPath(info.player.info.guildRole)), Scaling.fit);
		}
		final HeroPortrait portrait = new HeroPortrait(skin);
		portrait.setUnitType(info.player.info.avatar.unit);
		
		Table portraitTable = new Table();
        portraitTable.padTop(UiIconPaths.scaleDp(4)).padBottom(UiIconPaths.scaleDp(8)).padLeft(UiIconPaths.scaleDp(10));
		portraitTable.add(portrait).size(UiIconPaths.scaleDp(55)).padRight(UiIconPaths.scaleDp(5));
		
		final Table heroTable = new Table();
		
		// colspan(5) lets the heading span the first five portrait cells; all portraits are added
		// after it on a single row.
		heroTable.add(WidgetFactory.headingLabelSized(UiResources.uP, 14)).colspan(5).row();
		
		for (HeroSummary memberHero : info.heroes) {
			HeroPortrait heroPortrait = new HeroPortrait(skin);
			// For the viewer's own row the local UnitData is used directly, while every other
			// member is rebuilt below from the summary fields alone.
			if (info.player.info.userId == SupportUtils.game.getUser().getId()) {
				heroPortrait.setHero(SupportUtils.game.getUser().getUnitData(memberHero.unitType), BattleMode.CAMPAIGN_BASIC, true);
			} else {
				// A fresh UnitData is filled field by field from the HeroSummary so HeroPortrait
				// can draw it like a real hero.
				UnitData fromId = new UnitData();
				fromId.findEffectById(memberHero.heroId);
				fromId.setUnitType(memberHero.unitType);
				fromId.setRarity(memberHero.rarity);
				fromId.setStars(memberHero.stars);
				fromId.setLevel(memberHero.level);
				fromId.setTier(memberHero.tier);
				
				// The summary holds only a legendary gear flag, so one item from BlacksmithAvailability
				// is put in slot ONE to stand for it.
				if (memberHero.legendaryGear) {
					fromId.equipItem(BaseIndex.ONE, BlacksmithAvailability.getHeroType(memberHero.unitType), 1, 0);
				}
				
				heroPortrait.setHero(fromId, BattleMode.CAMPAIGN_BASIC, true);
			}
			// Portraits are never split with row(), so every hero sits on the same line at 50
			// scaled dp each.
			heroTable.add(heroPortrait).size(UiIconPaths.scaleDp(50));
		}
        Table buttonTable = new Table();
		// Role buttons need the same guild id and a different user id, so viewing yourself or an
		// outsider leaves buttonTable empty.
		if (SupportUtils.game.getUser().getGuildId() == info.player.info.guildId && SupportUtils.game.getUser().getId() != info.player.info.userId) {
			
			GuildRole role = SupportUtils.game.getUser().getUserGuildRole();
			GuildRole memberRole = info.player.info.guildRole;
            
			// Both branches build the same label: rs when the role after memberRole is RULER, else
			// un. Only the colour and the listener differ.
			if (GuildPermissions.canPromote(role, memberRole)) {
				LocalizedText promotionLabel = (GuildPermissions.getNextRole(memberRole) == GuildRole.RULER ? UiResources.rs : UiResources.un);
				Button promoteButton = WidgetFactory.pillButtonStyled(skin, promotionLabel, StandardButtonStyle.BLUE);
				// RoleChangeListener gets memberRole, the member's role at build time, and sends
				// it unchanged in PromoteToOfficer.
				promoteButton.addListener(new RoleChangeListener(this, handler, info, memberRole));
				addButton(buttonTable, promoteButton);
			} else {
				LocalizedText promotionLabel = (GuildPermissions.getNextRole(memberRole) == GuildRole.RULER ? UiResources.rs : UiResources.un);
				Button promoteButton = WidgetFactory.pillButtonStyled(skin, promotionLabel, StandardButtonStyle.GRAY);
				promoteButton.addListener(new ShowNoticeListener(this));
				addButton(buttonTable, promoteButton);
			}
			
			// The demote action uses RoleDowngradeListener, which sends DemoteFromOfficer. Without
			// permission a gray button opens the help page instead.
			if (GuildPermissions.canDemote(role, memberRole)) {
				Button demoteButton = WidgetFactory.pillButtonStyled(skin, UiResources.qW, StandardButtonStyle.BLUE);
				demoteButton.addListener(new RoleDowngradeListener(this, handler, info, memberRole));
				addButton(buttonTable, demoteButton);
			} else {
				Button demoteButton = WidgetFactory.pillButtonStyled(skin, UiResources.qW, StandardButtonStyle.GRAY);
				demoteButton.addListener(new ShowHelpListener2(this));
				addButton(buttonTable, demoteButton);
			}
			
			// canKick gates the transfer button; its confirm path ends in TransferCallback sending
			// KickFromGuild.
			if (GuildPermissions.canKick(role, memberRole)) {
				Button transferButton = WidgetFactory.pillButtonStyled(skin, UiResources.rf, StandardButtonStyle.BLUE);
				transferButton.addListener(new TransferListener(this, info, handler));
				addButton(buttonTable, transferButton);
			} else {
				Button transferButton = WidgetFactory.pillButtonStyled(skin, UiResources.rf, StandardButtonStyle.GRAY);
				transferButton.addListener(new ShowTipListener(this));
				addButton(buttonTable, transferButton);
			}
			
			// The message button has no gray fallback, so the grid can end with an odd button
			// alone on its row.
			if (SupportUtils.game.getChatManager().isApprovedFriend(info.player.info.userId)) {
				Button messageButton = WidgetFactory.pillButtonStyled(skin, UiResources.IR, StandardButtonStyle.BLUE);
				messageButton.addListener(new PersonalMessageListener(this, info));
				addButton(buttonTable, messageButton);
			}
		}

        Table friendTable = new Table();
		boolean isFriend = SupportUtils.game.getChatManager().isApprovedFriend(info.player.info.userId);
		// The label follows the friend state read just above: GX for an approved friend, ai
		// otherwise.
		Button friendButton = WidgetFactory.pillButtonStyled(skin, isFriend ? UiResources.GX : UiResources.ai, StandardButtonStyle.BLUE);
		friendButton.addListener(new FriendToggleListener(this, isFriend, info));
		
		// Both checks must pass. For example, if DIRECT_MESSAGES requires 10 and the member's
		// teamLevel is 9, friendTable stays empty even when the viewer has unlocked the feature.
		if (UnlockableStats.isUnlocked(UnlockFeature.DIRECT_MESSAGES, SupportUtils.game.getUser())
				&& UnlockableStats.getRequirement(UnlockFeature.DIRECT_MESSAGES) <= info.player.info.teamLevel) {
			// A friend gets the button to remove, a non-friend the button to add; never the player.
			if (isFriend && SupportUtils.game.getUser().getId() != info.player.info.userId) {
				friendTable.add(friendButton).expand().fill();
			}
			if (!isFriend && SupportUtils.game.getUser().getId() != info.player.info.userId) {
				friendTable.add(friendButton).expand().fill();
			}
		}
		
		// This local topTable hides the inherited field of the same name; the finished blocks are
		// added to the dialog through this.topTable below.
		Table topTable = new Table();
        topTable.pad(UiIconPaths.scaleDp(10)).padTop(UiIconPaths.scaleDp(5));
		topTable.defaults().left().expandX();

		topTable.add(createInfoRow(UiResources.wr + ":", roleIcon, roleName)).row();
		topTable.add(createInfoRow(UiResources.LM + ":", 
                new Image(skin.getDrawable("common/common/icon_team_level")),
                UiIconPaths.formatCompact(info.player.info.teamLevel))).row();
		// A lastActive of zero or less shows xK with no icon. Otherwise the text is the server
		// clock minus lastActive, formatted by DisplayStringUtil.
		topTable.add(createInfoRow(UiResources.uK + ":", null, 
				info.player.info.lastActive <= 0 ? UiResources.xK
						: DisplayStringUtil.durationTextWithFallback(TimeUtil.serverNow() - info.player.info.lastActive, 2, ""))).row();
        
		topTable.add(createInfoRow(UiResources.uJ + ":", 
                new Image(skin.getDrawable(UiIconPaths.getCurrencyIcon(ResourceType.GUILD_INFLUENCE))),
                UiIconPaths.formatCompact(info.influenceThisWeek))).row();
		
        topTable.add(createInfoRow(UiResources.uH + ":", 
                new Image(skin.getDrawable(UiIconPaths.getCurrencyIcon(ResourceType.GUILD_INFLUENCE))), 
                UiIconPaths.formatCompact(info.influenceLifetime)));

        Stack topStack = WidgetFactory.sunkenPanel(skin);
        topStack.add(topTable);
        
        Stack borderStack = WidgetFactory.sunkenPanel(skin);
        borderStack.add(heroTable);
		
		// The content order is info block, heroes, role buttons, then friend button; each block
		// fills the dialog width.
		this.topTable.add(topStack).expandX().fillX().padBottom(UiIconPaths.scaleDp(5)).row();
		this.topTable.add(borderStack).expandX().fillX().padBottom(UiIconPaths.scaleDp(10)).row();
		this.topTable.add(buttonTable).expandX().fillX().row();
		this.topTable.add(friendTable).expandX().fillX();
	}
	
	/**
	 * Starts a new row whenever the table already holds an even number of children, giving two per
	 * row. With three buttons the layout is [a b] then [c].
	 */
	private static void addButton(Table buttonTable, Button button) {
		if (buttonTable.getChildren().size % 2 == 0) {
			buttonTable.row();
		}
		buttonTable.add(button).expandX().fillX().uniformX().padBottom(UiIconPaths.scaleDp(5));
	}
	
	/**
	 * Builds one line: a heading label, an optional icon, then the body label, which takes the
	 * remaining width.
	 */
	private static Table createInfoRow(CharSequence labelText, Image roleIcon, CharSequence bodyText) {
		Label bodyLabel = WidgetFactory.contentLabelSized(bodyText, 14);
		
		Table table = new Table();
		table.add(WidgetFactory.headingLabelSized(labelText, 14)).padRight(UiIconPaths.scaleDp(5));
		
		// The icon is sized at 1.25 times the body label's preferred height; for example, a 16 px
		// label gives a 20 px icon.
		if (roleIcon != null && roleIcon.getDrawable() != null) {
			table.add(roleIcon).size(bodyLabel.getPrefHeight() * 1.25f);
		}
		
        table.add(bodyLabel).expandX().left().padLeft(UiIconPaths.scaleDp(0));
		return table;
	}
}
