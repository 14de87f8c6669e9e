/*
 * Click handler for the add-essence action of one hero class. If the current user can attach any
 * essence to the owner's hero for that class, it opens a HeroListPopup listing the attachable ids,
 * and EssenceAddCallback handles the outcome. Otherwise it shows the cannot-attach error.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.go_ui.dialogs.HeroListPopup;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.game.combat.HeroEssenceHelper;
import com.prirevik.voxelgo.network.messages.HeroClass;
import app.SupportUtils;

final class EssenceAddListener extends VisibleClickListener {
   final HeroClass message;
   final HeroDetailPanel2 owner;

   EssenceAddListener(HeroDetailPanel2 owner, HeroClass message) {
      this.owner = owner;
      this.message = message;
   }

   @Override
   public final void onClick(InputEvent event) {
      // The check and the id list both read the current user at click time, so the popup lists
      // what the check just allowed.
      if(HeroEssenceHelper.canAttachAnyEssence(SupportUtils.game.getUser(), this.owner.hero, this.message)) {
         (new HeroListPopup(new EssenceAddCallback(this), HeroEssenceHelper.getEssenceAttachableIds(SupportUtils.game.getUser(), this.owner.hero, this.message))).show();
      } else {
         SupportUtils.game.getScreenManager().getTopScreen().showError(UiResources.CANNOT_ATTACH_ESSENCES);
      }

   }
}
