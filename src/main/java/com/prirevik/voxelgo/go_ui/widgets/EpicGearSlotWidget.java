/*
 * Shows one skill of a unit as an icon inside a rarity-tinted frame, with an optional damage-type
 * badge near the top-right corner. applySkill relies on buildContainer having already created the
 * icon, frame and overlay group. The skill that SkillRegistry maps from the unit's faction counts
 * as primary and always gets the red frame. The badge appears only for units of at least red
 * rarity whose skill has a damage type other than NONE and a level above zero. The slot opens no
 * info popup and cannot be selected.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.graphics.Colors;
import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.WidgetGroup;
import com.badlogic.gdx.utils.Scaling;
import com.prirevik.voxelgo.game.combat.HeroProgression;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.objects.UnitData;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.TintedImage;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.network.messages.AbilityType;
import com.prirevik.voxelgo.network.messages.RarityTier;
import com.prirevik.voxelgo.simulation2.DamageType;
import com.prirevik.voxelgo.simulation.skills.generic.SkillRegistry;

public final class EpicGearSlotWidget extends ValueWidget {

   private TintedImage frameImage;
   private TintedImage icon;
   private WidgetGroup overlayGroup;
   /**
    * Package-visible so SkillBadgeGroup can size and place it during layout; a new container is
    * made on every applySkill call.
    */
   Container<Image> skillIcon;
   /**
    * True when the shown skill is the faction's skill; frameColorName reads it to force the red
    * frame.
    */
   private boolean primary;
   private UnitData unitData;

   public EpicGearSlotWidget(final AtlasSkin skin, AbilityType skillType, UnitData unitData) {
      super(skin);
      this.unitData = unitData;
      // primary has to be set before applySkill runs, because applySkill reads it through
      // frameColorName.
      if (skillType == SkillRegistry.toSkillType(unitData.getFaction())) {
         this.primary = true;
      }
      this.applySkill(skillType);
   }

   @Override 
   protected final void buildContainer() {
      super.buildContainer();
      // The icon reports a zero preferred size, so its space comes from the container rather than
      // from the drawable, and fit scaling keeps its aspect ratio inside that space.
      this.icon = new ZeroSizeFrame(this);
      this.icon.setScaling(Scaling.fit);
      this.container.setActor(this.icon);
      this.frameImage = new TintedImage(this.context.getDrawable("base/gear_state/item_frame"));
      this.overlayGroup = new SkillBadgeGroup(this);
      // scene2d draws children in the order they were added, so the frame draws over the icon and
      // the badge group draws over both.
      this.add(this.container);
      this.add(this.frameImage);
      this.add(this.overlayGroup);
   }

   private void applySkill(AbilityType skillType) {
      // The value is stored through super.setValue and not through this class's override, which
      // would recompute primary and call applySkill again.
      super.setValue(skillType);
      this.icon.setDrawable(this.context.getDrawable(UiIconPaths.getSkillPath(this.context, skillType)));
      this.frameImage.setColor(Colors.get(frameColorName()));
      // A skill level of zero or less counts as unusable and suppresses the badge.
      final boolean canUseSkill = this.unitData.getSkillLevel(skillType) > 0;
      // A null rule and DamageType.NONE both mean there is no damage type to show, so no badge is
      // added.
      if (HeroProgression.isAtLeastRarity(unitData, RarityTier.RED) && SkillStats.getEffectRule(skillType) != null
              && SkillStats.getEffectRule(skillType) != DamageType.NONE && canUseSkill) {
         final Image image = new Image(this.context.getDrawable(UiIconPaths.damageTypeIconPath(skillType)));
         // fill makes the badge image take the container's size, which SkillBadgeGroup sets to 30%
         // of the group.
         this.skillIcon = new Container(image).fill();
         this.overlayGroup.clearChildren();
         this.overlayGroup.addActor(this.skillIcon);
      } else {
         // When there is no badge, an empty container replaces skillIcon and any old badge is
         // removed from overlayGroup.
         this.skillIcon = new Container();
         this.overlayGroup.clearChildren();
      }
   }

   /**
    * The group is hidden when hide is true and shown otherwise.
    */
   public void hideOverlay(boolean hide) {
      this.overlayGroup.setVisible(!hide);
   }

   private String frameColorName() {
      // The tier is looked up for every skill, but the primary skill uses the red rarity name
      // instead.
      final RarityTier rarity = SkillStats.getSkillTier((AbilityType)this.getValue(), unitData.getUnitType());
      if (primary) {
         return UiIconPaths.getRarityName(RarityTier.RED);
      }
      return UiIconPaths.getRarityName(rarity);
   }

   public void setHighlighted(boolean highlighted) {
      // The flag is passed straight to setDesaturated, so true desaturates both the icon and the
      // frame.
      this.icon.setDesaturated(highlighted);
      this.frameImage.setDesaturated(highlighted);
   }

   @Override
   public final InfoWidget createInfoWidget() {
      return null;
   }

   @Override
   public final boolean isSelectable() {
      return false;
   }

   @Override
   public final void setValue(Object value) {
      // primary is recomputed from the new value before it is applied, so the frame colour follows
      // the new skill; a value that is not an AbilityType fails at the cast.
      this.primary = value == SkillRegistry.toSkillType(unitData.getFaction());
      this.applySkill((AbilityType) value);
   }
}
