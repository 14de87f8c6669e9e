/*
 * Shows a crystal image for one gear rank of an epic gear item and, when selected, opens a
 * floating tooltip describing that rank's bonus. The tooltip text depends on whether the rank is
 * unlocked and which star bonus the gear holds. Both the tooltip and its anchor point change with
 * whether the actor sits in the upper or lower half of the stage.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.math.Vector2;
import app.SupportUtils;
import com.prirevik.voxelgo.game.combat.BlacksmithAvailability;
import com.prirevik.voxelgo.game.data.unit.legendary.EpicGearStats;
import com.prirevik.voxelgo.game.objects.EpicGear;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.network.messages.BonusType;
import com.prirevik.voxelgo.network.messages.GearRank;
import com.prirevik.voxelgo.util.DisplayStringUtil;

final class GearBonusActor extends com.badlogic.gdx.scenes.scene2d.ui.Stack implements InfoAnchor
{
    private EpicGearPanel owner;
    private GearRank bonusType;
    private EpicGear unit;

    public GearBonusActor(final EpicGearPanel owner, final EpicGear unit, final GearRank bonusType) {
        this.owner = owner;
        this.unit = unit;
        this.bonusType = bonusType;
        this.add(EpicGearPanel.buildCrystalImage(owner, unit, bonusType));
        this.setTouchable(com.badlogic.gdx.scenes.scene2d.Touchable.enabled);
    }

    /**
     * A null gear or a locked rank yields the level-requirement text. Otherwise the gear's bonus
     * is tested against default, then purple, red and blue star bonuses in that order. Purple
     * gives two lines sharing one formatted amount, red and blue give one line with the panel's
     * shine text, and the bracketed prefix sets the text colour. Any other bonus yields an empty
     * string.
     */
    private CharSequence buildText() {
        if (this.unit != null && BlacksmithAvailability.isUnlocked(this.unit, this.bonusType)) {
            final EpicGear unit = this.unit;
            final GearRank bonusType = this.bonusType;
            if (unit.getBonus(bonusType) == BonusType.DEFAULT) {
                return UiResources.defaultBonusText;
            }
            if (unit.getBonus(bonusType) == EpicGearStats.getStarPurpleBonus(bonusType)) {
                final String a = BlacksmithAvailability.formatBonus(this.owner.hero, BlacksmithAvailability.getBonusType(bonusType, unit), bonusType);
                return "[bright_purple]+" + a + " " + UiResources.purpleFirstStatName + "\n+" + a + " " + UiResources.purpleSecondStatName;
            }
            if (unit.getBonus(bonusType) == EpicGearStats.getStarRedBonus(bonusType)) {
                return "[red]+" + BlacksmithAvailability.formatBonus(this.owner.hero, BlacksmithAvailability.getBonusType(bonusType, unit), bonusType) + " " + this.owner.getShineText(bonusType);
            }
            if (unit.getBonus(bonusType) == EpicGearStats.getStarBlueBonus(bonusType)) {
                return "[bright_blue]+" + BlacksmithAvailability.formatBonus(this.owner.hero, BlacksmithAvailability.getBonusType(bonusType, unit), bonusType) + " " + this.owner.getShineText(bonusType);
            }
            return "";
        }
        else {
            // not yet available: show the required level instead
            return UiResources.requiredLevelFormat.format(DisplayStringUtil.formatInt(EpicGearStats.getStarLevelReq(this.bonusType)));
        }
    }

    @Override
    public final InfoWidget createInfoWidget() {
        // The flag passed to the dialog is true when the actor's bottom-left corner lies above the
        // stage's vertical middle, the same test getAnchorPosition uses.
        final Vector2 stageCoordinates = this.localToStageCoordinates(new Vector2());
        return new HeroSkillDialog(this.owner.uiContext, this.buildText(), stageCoordinates.y > SupportUtils.game.getStage().getHeight() / 2.0f);
    }

    @Override
    public final Vector2 getAnchorPosition() {
        final Vector2 stageCoordinates = this.localToStageCoordinates(new Vector2());
        final boolean b = stageCoordinates.y > SupportUtils.game.getStage().getHeight() / 2.0f;
        if (!b) {
            stageCoordinates.add(0.0f, this.getHeight());
        }
        return stageCoordinates.add(this.getWidth() / 2.0f, 0.0f);
    }

    @Override
    public final boolean isSelectable() {
        return true;
    }

    @Override
    public final boolean isFloating() {
        return true;
    }
}
