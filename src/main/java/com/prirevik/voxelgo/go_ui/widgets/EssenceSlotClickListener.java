/*
 * Click handler for one essence slot. An empty slot is first checked against the rarity its tier
 * requires and then against the previous tier, and a formatted error is shown if either check
 * fails. A filled slot opens an AscendPanel for its entry. The panel gets the widget's
 * wrappedListener so the slot refreshes on the result.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.game.combat.HeroEssenceHelper;
import com.prirevik.voxelgo.game.data.essence.HeroEssenceStats;
import com.prirevik.voxelgo.game.objects.UnitData;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.go_ui.dialogs.AscendPanel;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.game.objects.slots.SlotEntryView;
import com.prirevik.voxelgo.network.messages.EssenceTier;
import com.prirevik.voxelgo.network.messages.HeroClass;
import com.prirevik.voxelgo.network.messages.Tier;
import com.prirevik.voxelgo.util.DisplayStringUtil;
import app.SupportUtils;

final class EssenceSlotClickListener extends VisibleClickListener {
   private UnitData essence;
   private HeroClass hero;
   private EssenceTier rarity;
   private EssenceSlotWidget widget;
   private Tier type;

   EssenceSlotClickListener(EssenceSlotWidget widget, UnitData essence, HeroClass hero, Tier type, EssenceTier rarity) {
      this.widget = widget;
      this.essence = essence;
      this.hero = hero;
      this.type = type;
      this.rarity = rarity;
   }

   @Override
   public final void onClick(InputEvent event) {
      // The checks run only when nothing is attached. An empty slot that passes both checks does
      // nothing further on click.
      if(this.essence.getFactionEffect(this.hero, this.type, this.rarity) == null) {
         if(!HeroEssenceHelper.canReachTier(this.essence, this.type)) {
            // The message names the rarity that HeroEssenceStats requires for this tier.
            SupportUtils.game.getScreenManager().getTopScreen().showError((CharSequence)UiResources.REQUIRED_RARITY_FORMAT.format(DisplayStringUtil.unitRarityName(HeroEssenceStats.getRarityRequired(this.type))));
            return;
         }

         if(!HeroEssenceHelper.isTierWithinReach(this.essence, this.hero, this.type)) {
            // The previous tier is the constant declared just before this one; for example, for
            // the third Tier constant the message names the second.
            Tier previousTier = Tier.getValues()[this.type.ordinal() - 1];
            SupportUtils.game.getScreenManager().getTopScreen().showError((CharSequence)UiResources.REQUIRED_TIER_FORMAT.format(DisplayStringUtil.subclassName(previousTier)));
            return;
         }
      }

      // The entry is looked up again rather than reused and cast to SlotEntryView for AscendPanel.
      if(this.essence.getFactionEffect(this.hero, this.type, this.rarity) != null) {
         (new AscendPanel(this.essence, this.hero, (SlotEntryView)this.essence.getFactionEffect(this.hero, this.type, this.rarity), this.rarity, this.type, this.widget.wrappedListener)).show();
      }

   }
}
