/*
 * Base for square icon widgets that hold a typed value, draw their content in a padded Container
 * and act as tooltip anchors. The constructor calls the overridable buildContainer, so overrides
 * run before any subclass field initialisers or constructor bodies. Preferred size is fixed at 50
 * dp square, and the anchor point sits near the top centre, dropped back down when it would be too
 * close to the top of the screen. A static helper builds a default UnitData from a loot item kind.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.game.data.item.ItemCategory;
import com.prirevik.voxelgo.game.data.item.ItemStats;
import com.prirevik.voxelgo.game.data.unit.UnitStats;
import com.prirevik.voxelgo.game.objects.UnitData;
import com.prirevik.voxelgo.network.messages.LootItemKind;
import com.prirevik.voxelgo.network.messages.RarityTier;
import com.prirevik.voxelgo.network.messages.UnitType;

public abstract class ValueWidget<T> extends BounceStack implements InfoAnchor {
    protected AtlasSkin context;
    protected Container<Actor> container;
    protected T value;

    protected boolean detailsEnabled = false;
    protected boolean highlighted = false;

    public ValueWidget(AtlasSkin atlas) {
        this.context = atlas;
        // Bounce starts off; setDirty is the only shown way to switch it on.
        this.bounceEnabled = false;  // Set to false by default, can override if you want the bounce
        buildContainer();
    }

    /**
     * Enables the bounce; the flag itself is ignored.
     */
    public final void setDirty(boolean isDirty) {
        this.bounceEnabled = true;
    }

    public void setValue(T newVal) {
        this.value = newVal;
    }

    public final T getValue() {
        return this.value;
    }

    public final void setDetailsEnabled(boolean details) {
        this.detailsEnabled = details;
    }

    protected void buildContainer() {
        this.container = new Container<>();
        this.container.fill();
        this.container.setRound(false);
        // fill stretches the held actor to the container, leaving a 1 dp border.
        this.container.pad(UiIconPaths.scaleDp(1));
    }

    protected static UnitData fromItemMessage(LootItemKind itemKind) {
        UnitData ud = new UnitData();
        UnitType unitType = ItemStats.getUnitForItem(itemKind);
        // Hero items start at level 1 with the unit's starting stars; every other category gets
        // level 0 and no stars.
        int stars = ( ItemStats.getCategory(itemKind) == ItemCategory.HERO) ? UnitStats.getStartingStars(unitType) : 0;
        int level = (ItemStats.getCategory(itemKind) == ItemCategory.HERO) ? 1 : 0;
        ud.setUnitType(unitType);
        ud.setRarity(RarityTier.WHITE);
        ud.setLevel(level);
        ud.setStars(stars);
        ud.setBoosted(false);
        // Equipment is only set for kinds that ItemStats reports as equipment; other kinds leave
        // it unset.
        if ( ItemStats.isEquipment(itemKind) ) {
            ud.setEquipment(itemKind);
        }
        return ud;
    }

	
	@Override
    public float getPrefWidth() {
		return UiIconPaths.scaleDp(50);
	}

	
	@Override
    public float getPrefHeight() {
		return UiIconPaths.scaleDp(50);
	}

    /**
     * Return the position where the info should be anchored
     */
    @Override
    public Vector2 getAnchorPosition() {
        // Needs the container to hold an actor; the start point is that actor's bottom-left corner
        // in stage coordinates.
        Vector2 pos = this.container.getActor().localToStageCoordinates(new Vector2());
        // Example: if scaleDp(8) is 16 px and the widget is 100 px square, an actor at (200, 300)
        // gives (250, 384).
        pos.y += this.getHeight() - UiIconPaths.scaleDp(8);
        pos.x += this.getWidth() / 2f;
        // Above 75% of screen height the vertical offset is undone, putting the anchor back at the
        // actor's bottom edge.
        if (pos.y > UiIconPaths.heightPercent(75)) {
            pos.y -= this.getHeight() - UiIconPaths.scaleDp(8);
        }
        return pos;
    }

    @Override
    public boolean isFloating() {
        return false;
    }

}
