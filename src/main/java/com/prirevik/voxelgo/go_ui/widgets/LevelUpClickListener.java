/*
 * Handles a tap on the level-up control of a HeroDetailTable. It first rules out the cases where
 * leveling cannot go ahead, and only then opens the confirm dialog, whose LevelUpDialogHandler
 * sends the request on close. The checks run in a fixed order. A hero at the team-level cap gets
 * that error even if it is also at its ascension cap or the user has no hero XP.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import app.SupportUtils;
import com.prirevik.voxelgo.ClientErrorException;
import com.prirevik.voxelgo.game.combat.AbilityRules;
import com.prirevik.voxelgo.game.combat.HeroProgression;
import com.prirevik.voxelgo.game.data.misc.TeamLevelStats;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.UiNavHelper;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.go_ui.dialogs.RewardSummaryDialog;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.network.messages.RarityTier;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.util.DisplayStringUtil;
import com.prirevik.voxelgo.errors.ActionError;

final class LevelUpClickListener extends VisibleClickListener {
   final HeroDetailTable owner;

   LevelUpClickListener(HeroDetailTable owner) {
      this.owner = owner;
   }

   @Override
   public final void onClick(InputEvent event) {
      // This is the cap for the current team level. The scaled level from getLevelScaled(true) is
      // compared against it and against the ascension cap below.
      int maxHeroLvlForTeamLvl = TeamLevelStats.getMaxHeroLevel(owner.player.getTeamLevelRaw());
      if(owner.hero.getLevelScaled(true) >= maxHeroLvlForTeamLvl) {
         SupportUtils.game.getScreenManager().getTopScreen().showError(ActionError.MAX_HERO_FOR_TEAM_LEVEL);
      } else if(AbilityRules.isAscended(owner.hero) && owner.hero.getLevelScaled(true) >= AbilityRules.getAscensionMaxLevel(owner.hero)) {
         RarityTier rarity = AbilityRules.getNextAscensionRarity(owner.hero);
         // The next rarity name is wrapped in square-bracket color markup built from getRarityName
         // and closed with [], then passed as the error's argument.
         SupportUtils.game.getScreenManager().getTopScreen().showError(new ClientErrorException(ActionError.MAX_LEVEL_ASCENDED_HERO, new String[]{"[" + UiIconPaths.getRarityName(rarity) + "]" + DisplayStringUtil.unitRarityName(rarity) + "[]"}));
      } else if(SupportUtils.game.getUser().getResource(ResourceType.HERO_XP) == 0L) {
         UiNavHelper.navigateToResource(ResourceType.HERO_XP);
      } else if(HeroProgression.getExpNeeded(owner.player, owner.hero) < 0) {
         UiNavHelper.navigateToResource(ResourceType.HERO_XP);
      } else {
         RewardSummaryDialog dialog = new RewardSummaryDialog(UiResources.levelUpDialogText, new LevelUpDialogHandler(this));
         dialog.show();
      }
   }
}
