/*
 * Handles a tap on one subclass option in HeroDetailPanel2. An unlocked option swaps the panel's
 * content for that subclass's upgrade card, while a locked one opens a preview dialog whose
 * confirm step goes through SubclassConfirmListener.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.go_ui.dialogs.ItemPreviewDialog;
import com.prirevik.voxelgo.network.messages.HeroClass;

final class SubclassChoiceListener extends VisibleClickListener {
   final HeroDetailPanel2 panel;
   private boolean unlocked;
   final HeroClass heroClass;
   /**
    * Effect that SubclassConfirmListener shows once the choice is confirmed.
    */
   final ParticleEffectContainer effect;

   SubclassChoiceListener(HeroDetailPanel2 panel, boolean unlocked, HeroClass heroClass, ParticleEffectContainer effect) {
      this.panel = panel;
      this.unlocked = unlocked;
      this.heroClass = heroClass;
      this.effect = effect;
   }

   @Override
   public final void onClick(InputEvent event) {
      if (this.unlocked) {
         // clearChildren empties the whole panel, so the upgrade card becomes its only content,
         // placed at the top with 10 dp of top padding.
         this.panel.clearChildren();
         this.panel.add(this.panel.buildUpgradeCard(this.panel.hero, this.heroClass)).expand().fillX().top().padTop(UiIconPaths.scaleDp(10.0F));
      } else {
         (new ItemPreviewDialog(this.panel.hero, this.heroClass, new SubclassConfirmListener(this))).show();
      }

   }
}
