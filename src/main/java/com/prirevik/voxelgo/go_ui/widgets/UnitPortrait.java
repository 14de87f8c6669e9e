/*
 * A table holding a single icon chosen from a PowerType, acting as an InfoAnchor. When its info is
 * requested, it builds a HeroSkillDialog titled with the type's race text and described from the
 * unit and a matching AbilityType.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Scaling;
import com.prirevik.common.ads.AdNetwork;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.game.objects.UnitData;
import com.prirevik.voxelgo.util.DisplayStringUtil;
import com.prirevik.voxelgo.network.messages.AbilityType;
import com.prirevik.voxelgo.network.messages.PowerType;

public final class UnitPortrait extends Table implements InfoAnchor {
    private AtlasSkin context;
    private UnitData unit;
    private PowerType unitMessage;
    private Image icon;

    public UnitPortrait(AtlasSkin context, PowerType type, UnitData unit) {
        // Defaults the icon size to 28 scaled dp.
        this(context, type, unit, UiIconPaths.scaleDp(28.0F));
    }

    public UnitPortrait(AtlasSkin context, PowerType type, UnitData unit, float size) {
        this.context = context;
        this.unitMessage = type;
        this.unit = unit;
        // Scaling.fit keeps the icon's aspect ratio inside the square size given below.
        this.icon = new Image(context.getDrawable(UiIconPaths.getAspectIconPath(type)), Scaling.fit);
        this.icon.toFront();
        this.add(this.icon).size(size);
        // Enabling touch lets the table itself receive input events.
        this.setTouchable(Touchable.enabled);
    }

    @Override
    public final InfoWidget createInfoWidget() {
        CharSequence title = DisplayStringUtil.raceText(this.unitMessage);
        // Looks up the AbilityType by the PowerType's constant name, passing DEFAULT as the
        // fallback.
        AbilityType abilityType = AdNetwork.tryValueOf(AbilityType.class, this.unitMessage.name(), AbilityType.DEFAULT);

        String desc = DisplayStringUtil.aspectDescription(this.unit, abilityType);
        return new HeroSkillDialog(this.context, title, desc, false);
    }

    @Override
    public final Vector2 getAnchorPosition() {
        // Anchors at the icon's horizontal middle and 80 percent of its height, measured from the
        // table's origin; for example, a 28 by 28 icon gives (14, 22.4) before conversion to stage
        // coordinates. A new vector is created on each call.
        return this.localToStageCoordinates(new Vector2(this.icon.getWidth() / 2.0F, this.icon.getHeight() * 0.8F));
    }

    /**
     * The anchor is neither selectable nor floating.
     */
    @Override
    public final boolean isSelectable() {
        return false;
    }

    @Override
    public final boolean isFloating() {
        return false;
    }
}
