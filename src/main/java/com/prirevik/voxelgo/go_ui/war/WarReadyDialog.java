/*
 * Shows whether the player's guild and team can enter a war, and offers a confirm button. The
 * constructor runs checks in a fixed order: guild level, guild size, active member count, filled
 * tiers and mage tower bonuses. The first check that fails shows a red cross with its message and
 * sets blocked. When all pass, one status appears instead: all slots filled, active heroes plus
 * open slots, deployed heroes, or ready to fight. blocked only decides whether the confirm button
 * is grey or blue; the button's listener calls the callback and closes the dialog.
 */
package com.prirevik.voxelgo.go_ui.war;

import app.SupportUtils;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.prirevik.common.ads.AdNetwork;
import com.prirevik.common.distancefield.DistanceFieldLabel;
import com.prirevik.voxelgo.errors.ActionError;
import com.prirevik.voxelgo.game.combat.GuildPermissions;
import com.prirevik.voxelgo.game.combat.WarStaminaUtil;
import com.prirevik.voxelgo.game.data.misc.UnlockFeature;
import com.prirevik.voxelgo.game.data.misc.UnlockableStats;
import com.prirevik.voxelgo.game.data.war.WarStats;
import com.prirevik.voxelgo.go_ui.StandardButtonStyle;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.dialogs.BaseDialog;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.network.messages.GuildMemberStatus;
import com.prirevik.voxelgo.game.objects.match.Team;
import com.prirevik.voxelgo.game.objects.match.TeamImpl;
import com.prirevik.voxelgo.game.objects.match.UnitImpl;

public final class WarReadyDialog extends BaseDialog {
   /**
    * Package-private so WarReadyButtonListener can call it on confirm.
    */
   WarReadyCallback callback;
   private TeamImpl team;
   /**
    * Set in every branch of the checks below and read once to pick the confirm button's style.
    */
   private boolean blocked;

   public WarReadyDialog(WarReadyCallback callback) {
      super(UiResources.warReadyTitle);
      this.callback = callback;
      this.team = SupportUtils.game.getOwnTeam();
      DistanceFieldLabel label = WidgetFactory.headingLabelSized(UiResources.warReadyHeader, 16);
      Table tempTable = new Table();
      // Both counts are taken before the checks because the last branches choose their message
      // from them.
      int attackers = WarStaminaUtil.countActiveHeroes(this.team);
      int defenders = WarStaminaUtil.countDeployedHeroes(this.team);
      // Assigned only in the branch that passes both guild checks.
      int activeUnitCount;
      // The guild-level check runs first, and when it fails no other check is shown, so only one
      // problem appears at a time.
      if (SupportUtils.game.getGuild().getGuildLevel() < WarStats.getRequiredGuildLevel()) {
         Image image = new Image(this.skin.getDrawable("common/common/icon_red_x"));
         Table temp = new Table();
         DistanceFieldLabel text = WidgetFactory.contentLabelAligned(UiResources.warGuildLevelRequired.format(WarStats.getRequiredGuildLevel()), 14, 8);
         temp.add(image).size(UiIconPaths.scaleDp(25.0F)).top();
         temp.add(text).padLeft(UiIconPaths.scaleDp(3.0F)).width(UiIconPaths.widthPercent(60.0F));
         tempTable.add(temp);
         tempTable.row();
         this.blocked = true;
      } else if (SupportUtils.game.getGuild().getMemberCount() > GuildPermissions.getMaxGuildSize(SupportUtils.game.getGuild())) {
         Image image = new Image(this.skin.getDrawable("common/common/icon_red_x"));
         Table temp = new Table();
         DistanceFieldLabel text = WidgetFactory.contentLabelAligned(UiResources.warGuildTooLarge.format(GuildPermissions.getMaxGuildSize(SupportUtils.game.getGuild())), 14, 8);
         temp.add(image).size(UiIconPaths.scaleDp(25.0F)).top();
         temp.add(text).padLeft(UiIconPaths.scaleDp(3.0F)).width(UiIconPaths.widthPercent(60.0F));
         tempTable.add(temp);
         tempTable.row();
         this.blocked = true;
      } else {
         activeUnitCount = 0;

         // Counts own-team units whose type is ACTIVE; with 3 such units and 4 required, the
         // member message below is shown and the dialog is blocked.
         for(UnitImpl unit : SupportUtils.game.getOwnTeam().getUnits().values()) {
            if (unit.getUnitType() == GuildMemberStatus.ACTIVE) {
               ++activeUnitCount;
            }
         }

         if (activeUnitCount < WarStats.getRequiredGuildMembers()) {
            Image image = new Image(this.skin.getDrawable("common/common/icon_red_x"));
            Table temp = new Table();
            // The message takes both the required member count and the GUILD_WAR unlock
            // requirement as format arguments.
            DistanceFieldLabel text = WidgetFactory.contentLabelAligned(
               UiResources.warNotEnoughMembers.format(WarStats.getRequiredGuildMembers(), UnlockableStats.getRequirement(UnlockFeature.GUILD_WAR)), 14, 8
            );
            temp.add(image).size(UiIconPaths.scaleDp(25.0F)).top();
            temp.add(text).padLeft(UiIconPaths.scaleDp(3.0F)).width(UiIconPaths.widthPercent(60.0F));
            tempTable.add(temp);
            tempTable.row();
            this.blocked = true;
         } else if (!WarStaminaUtil.areAllTiersFilled(this.team)) {
            Image image = new Image(this.skin.getDrawable("common/common/icon_red_x"));
            Table temp = new Table();
            DistanceFieldLabel text = WidgetFactory.contentLabelAligned(UiResources.warTiersNotFilled, 14, 8);
            temp.add(image).size(UiIconPaths.scaleDp(25.0F)).top();
            temp.add(text).padLeft(UiIconPaths.scaleDp(3.0F)).width(UiIconPaths.widthPercent(60.0F));
            tempTable.add(temp);
            tempTable.row();
            this.blocked = true;
         } else if (!WarStaminaUtil.areMageTowersValid((Team)this.team)) {
            Image image = new Image(this.skin.getDrawable("common/common/icon_red_x"));
            Table temp = new Table();
            DistanceFieldLabel text = WidgetFactory.contentLabelAligned(
               AdNetwork.getErrorString(SupportUtils.game.getUser().getLanguage(), ActionError.WAR_INVALID_MAGE_TOWER_BONUS), 14, 8
            );
            temp.add(image).size(UiIconPaths.scaleDp(25.0F)).top();
            temp.add(text).padLeft(UiIconPaths.scaleDp(3.0F)).width(UiIconPaths.widthPercent(60.0F));
            tempTable.add(temp);
            tempTable.row();
            this.blocked = true;
         } else if (WarStaminaUtil.areAllSlotsFilled((Team)this.team)) {
            Image image = new Image(this.skin.getDrawable("common/common/icon_checkmark"));
            Table temp = new Table();
            DistanceFieldLabel text = WidgetFactory.contentLabelAligned(UiResources.warAllSlotsFilled, 14, 8);
            temp.add(image).size(UiIconPaths.scaleDp(25.0F)).top();
            temp.add(text).padLeft(UiIconPaths.scaleDp(3.0F)).width(UiIconPaths.widthPercent(60.0F));
            tempTable.add(temp);
            tempTable.row();
            this.blocked = false;
         } else if (attackers > 0) {
            Image image = new Image(this.skin.getDrawable("common/common/icon_exclamation"));
            Table temp = new Table();
            DistanceFieldLabel text = WidgetFactory.contentLabelAligned(UiResources.warActiveHeroes.format(attackers), 14, 8);
            temp.add(image).size(UiIconPaths.scaleDp(25.0F)).top();
            temp.add(text).padLeft(UiIconPaths.scaleDp(3.0F)).width(UiIconPaths.widthPercent(60.0F));
            tempTable.add(temp);
            // Open slots get a second warning line, added as a new row inside the same temp table
            // so it lines up under the first icon and text.
            int openSlots = WarStaminaUtil.countOpenSlots(this.team);
            if (openSlots > 0) {
               temp.row();
               temp.add(new Image(this.skin.getDrawable("common/common/icon_exclamation"))).size(UiIconPaths.scaleDp(25.0F)).top();
               temp.add(WidgetFactory.contentLabelAligned(UiResources.warOpenSlots.format(openSlots), 14, 8)).padLeft(UiIconPaths.scaleDp(3.0F)).width(UiIconPaths.widthPercent(60.0F));
            }

            tempTable.row();
            this.blocked = false;
         } else if (defenders > 0) {
            Image image = new Image(this.skin.getDrawable("common/common/icon_exclamation"));
            Table temp = new Table();
            DistanceFieldLabel text = WidgetFactory.contentLabelAligned(UiResources.warDeployedHeroes.format(defenders), 14, 8);
            temp.add(image).size(UiIconPaths.scaleDp(25.0F)).top();
            temp.add(text).padLeft(UiIconPaths.scaleDp(3.0F)).width(UiIconPaths.widthPercent(60.0F));
            tempTable.add(temp);
            tempTable.row();
            this.blocked = false;
         } else {
            Image image = new Image(this.skin.getDrawable("common/common/icon_checkmark"));
            Table temp = new Table();
            DistanceFieldLabel text = WidgetFactory.contentLabelColoredAligned(UiResources.warReadyToFight, 14, "green", 8);
            temp.add(image).size(UiIconPaths.scaleDp(25.0F)).top();
            temp.add(text).padLeft(UiIconPaths.scaleDp(7.0F)).width(UiIconPaths.widthPercent(60.0F));
            tempTable.add(temp);
            tempTable.row();
            this.blocked = false;
         }
      }

      // The button is grey when any check failed and blue otherwise, and it gets the same listener
      // in both cases.
      Button confirm = WidgetFactory.pillButtonStyled(this.skin, UiResources.warReadyButton, this.blocked ? StandardButtonStyle.GRAY : StandardButtonStyle.BLUE);
      // The listener receives the dialog so it can reach the callback field and close().
      confirm.addListener(new WarReadyButtonListener(this));
      Table titleLabel = new Table();
      Table bottomTable = new Table();
      titleLabel.add(label).left();
      bottomTable.add(confirm).width(UiIconPaths.widthPercent(25.0F));
      this.topTable.add(titleLabel).expandX().left();
      this.topTable.row();
      // The status block sits left under the header with 10 dp padding, and 15 dp at the bottom
      // above the button.
      this.topTable.add(tempTable).left().pad(UiIconPaths.scaleDp(10.0F)).padBottom(UiIconPaths.scaleDp(15.0F));
      this.topTable.row();
      this.topTable.add(bottomTable).expandX().center().bottom();
   }
}
