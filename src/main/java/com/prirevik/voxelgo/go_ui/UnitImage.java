/*
 * Stack of two TintedImage layers looked up in the skin. The secondary layer, added first and so
 * drawn underneath, shows a background chosen by the unit's power group, and the primary layer
 * shows the unit's portrait or icon. Both start as the empty-unit drawable, and the constructors
 * and setUnitData swap drawables on the existing images instead of adding new actors. The styling
 * setters apply each change to both layers and return this for chaining. As an InfoAnchor it is
 * neither selectable nor floating and offers no info widget or anchor position.
 */
package com.prirevik.voxelgo.go_ui;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Scaling;
import com.prirevik.voxelgo.game.data.unit.UnitStats;
import com.prirevik.voxelgo.game.objects.UnitData;
import com.prirevik.voxelgo.go_ui.widgets.InfoAnchor;
import com.prirevik.voxelgo.go_ui.widgets.InfoWidget;
import com.prirevik.voxelgo.network.messages.PowerType;
import com.prirevik.voxelgo.network.messages.UnitType;

/**
 * Widget for rendering a unit in the UI.
 *
 * Units are drawn in two layers: a background layer chosen by the unit's group and the image of the unit itself.
 */
public final class UnitImage extends Stack implements InfoAnchor {
    private Skin skin;
    private TintedImage primaryImage;
    private TintedImage secondaryImage;

    public UnitImage(Skin skin) {
        this.skin = skin;
        // Secondary first, so it sits below the primary in the stack; after this both images
        // exist, which the chaining setters rely on.
        setSecondaryImage("base/units/empty_unit");
        setPrimaryImage("base/units/empty_unit");
    }

    /**
     * Creates a UnitImage for the given unit type
     */
    public UnitImage(Skin skin, UnitType unitType) {
        this(skin);

        // A null unit type falls back to the NONE background, while the portrait lookup still
        // receives the null type.
        PowerType unitGroup = (unitType != null) ? UnitStats.getUnitGroup(unitType) : PowerType.NONE;
        setSecondaryImage(UiIconPaths.portraitBackgroundPath(unitGroup));
        setPrimaryImage(UiIconPaths.getUnitPortrait(unitType));
    }

    public UnitImage(Skin skin, UnitData unit) {
        this(skin);

        // A null unit likewise gets the NONE background, and getGameUnitIcon still receives null.
        PowerType unitGroup = (unit != null) ? UnitStats.getUnitGroup(unit.getUnitType()) : PowerType.NONE;
        setSecondaryImage(UiIconPaths.portraitBackgroundPath(unitGroup));
        setPrimaryImage(UiIconPaths.getGameUnitIcon(unit));
    }

    public final TintedImage setPrimaryImage(String key) {
        // The image is created and added only on first use; later calls reuse it, so repeated
        // calls add no further actors.
        if (primaryImage == null) {
            primaryImage = new TintedImage(skin.getDrawable(key));
            add(primaryImage);
        } else {
            primaryImage.setDrawable(skin.getDrawable(key));
        }
        return primaryImage;
    }

    private TintedImage setSecondaryImage(String key) {
        if (secondaryImage == null) {
            secondaryImage = new TintedImage(skin.getDrawable(key));
            add(secondaryImage);
        } else {
            secondaryImage.setDrawable(skin.getDrawable(key));
        }
        return secondaryImage;
    }

    @Override
    public final boolean isSelectable() {
        return false;
    }

    @Override
    public final boolean isFloating() {
        return false;
    }

    @Override
    public final InfoWidget createInfoWidget() {
        return null;
    }

    @Override
    public final Vector2 getAnchorPosition() {
        return null;
    }

    public final void setUnitData(UnitData unit) {
        setPrimaryImage(UiIconPaths.getGameUnitIcon(unit));
        // Unlike the constructors, there is no null check here, so unit must be non-null.
        setSecondaryImage(UiIconPaths.portraitBackgroundPath(UnitStats.getUnitGroup(unit.getUnitType())));
    }

    public final UnitImage setDesaturated(boolean desaturated) {
        primaryImage.setDesaturated(desaturated);
        secondaryImage.setDesaturated(desaturated);
        return this;
    }

    public final UnitImage setScaling(Scaling scaling) {
        primaryImage.setScaling(scaling);
        secondaryImage.setScaling(scaling);
        return this;
    }

    /**
     * Applies the same alignment to both layers.
     */
    public final UnitImage setAlignment(int alignment) {
        primaryImage.setAlign(alignment);
        secondaryImage.setAlign(alignment);
        return this;
    }

    public final float getMaxImageHeight() {
        // Takes the larger of the two layers' drawn sizes; for example, a 64-high background under
        // a 48-high portrait gives 64.
        return Math.max(primaryImage.getImageHeight(), secondaryImage.getImageHeight());
    }

    public final float getMaxImageWidth() {
        return Math.max(primaryImage.getImageWidth(), secondaryImage.getImageWidth());
    }
}
