/*
 * Shows one piece of epic gear as a tile: the gear's icon inside an orange thin frame, plus a
 * damage-type overlay for units of RED rarity or above. The constructor takes the gear kind from
 * the unit's item in slot ONE, or from the unit type's slot tier when that slot is empty.
 * applyItem, also reached through setValue, swaps in the icon and overlay. layout then scales the
 * label font and places the free-floating item image and red badge relative to the tile's size.
 * The helper image, label and overlay classes each keep a reference back to this widget.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.WidgetGroup;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Scaling;
import com.prirevik.common.distancefield.DistanceFieldLabel;
import com.prirevik.voxelgo.game.combat.HeroProgression;
import com.prirevik.voxelgo.game.data.unit.legendary.EpicGearStats;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.objects.UnitData;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.LabelStyleType;
import com.prirevik.voxelgo.go_ui.TintedImage;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.network.messages.AbilityType;
import com.prirevik.voxelgo.network.messages.BaseIndex;
import com.prirevik.voxelgo.network.messages.HeroType;
import com.prirevik.voxelgo.network.messages.ItemRarity;
import com.prirevik.voxelgo.network.messages.RarityTier;
import com.prirevik.voxelgo.simulation2.DamageType;
import app.SupportUtils;

/**
 * Widget to represent a piece of epic gear for a given unit.
 */
public final class EpicGearWidget extends ValueWidget {

    private TintedImage heroIcon;
    private DistanceFieldLabel label;
    private Image redBadge;
    private Image shardIcon;
    private Container<Label> labelContainer;
    private TintedImage frameImage;
    private Image highlightImage;
    private Image thickFrame;
    private TintedImage itemImage;
    private WidgetGroup overlayGroup;
    
    private boolean showBorder = false;
    private boolean selected = false;
    private UnitData unit;
    
    private Stack stack;

    private TintedImage extraImage;
    /**
     * Package-private so GearOverlayGroup can size and position it during its own layout.
     */
    Container<TintedImage> extraContainer;

    public EpicGearWidget(AtlasSkin context, final UnitData unit) {
        super(context);

        HeroType item = null;

        if (unit.getItem(BaseIndex.ONE) != null) {
            item = unit.getItem(BaseIndex.ONE).getKind();
        } else {
            // Fallback used when the unit has no item in slot ONE.
            item = EpicGearStats.getSlotTier(unit.getUnitType());
        }
        
        this.unit = unit;
        
        // A null kind leaves the tile without a hero icon or overlay.
        if (item != null) {
            this.applyItem(item);
        }

        setTouchable(Touchable.enabled);

        // label is created in buildContainer, so that must already have run by this point; any
        // text is cleared so the tile shows no caption.
        if (label.getText().length() > 0) {
            label.setText("");
        }
    }

    @Override
    protected final void buildContainer() {
        super.buildContainer();

        stack = new Stack();

        // GearIconImage reports a zero preferred size, so the shard icon never affects the
        // parent's layout; applyItem hides it.
        shardIcon = new GearIconImage(this, context.getDrawable("common/common/icon_hero_shard"), Scaling.fill);

        itemImage = new GearStateImage(this);
        itemImage.setScaling(Scaling.fit);

        thickFrame = new Image(context.getDrawable("base/gear_state/item_frame_thick"));

        redBadge = new Image(context.getDrawable("common/common/icon_red"), Scaling.fit);
        redBadge.setVisible(false);

        heroIcon = new TintedImage();
        heroIcon.setScaling(Scaling.fit);

        // These fixed pads are replaced in layout by pads proportional to the tile's size.
        labelContainer = new Container<Label>().bottom().right().padRight(UiIconPaths.scaleDp(4)).padBottom(UiIconPaths.scaleDp(2));

        label = new GearLabel(this, "", WidgetFactory.wrappedStyledLabel(LabelStyleType.Heading.getStyleName(), 12, "white", true), SupportUtils.game.getFontManager());

        labelContainer.setActor(label);

        frameImage = new TintedImage(context.getDrawable("base/gear_state/item_frame_thin"));

        highlightImage = new Image(context.getDrawable("base/gear_state/border_highlight"));
        highlightImage.setVisible(false);

        add(frameImage);
        add(container);
        add(thickFrame);
        add(highlightImage);
        addActor(itemImage);
        add(labelContainer);
        addActor(shardIcon);

        this.overlayGroup = new GearOverlayGroup(this);
    
        this.add(overlayGroup);
        addActor(redBadge);
    }

    @Override
    public final void layout() {
        // The font scale is reset to 0.5 each pass and then raised in steps of 0.1 until the
        // label's preferred height reaches a quarter of the tile height; for a tile 100 high it
        // stops at 25 or more. When the height is 0 the loop does not run.
        label.setFontScale(.5f);

        while (label.getPrefHeight() < (getHeight() * 0.25f)) {
            label.setFontScale(label.getFontScaleY() + 0.1f);
        }

        Drawable thickBorder = thickFrame.getDrawable();
        //Setup container to have correct padding so the thick frame sits in the background.
        container.pad(thickBorder.getTopHeight(), thickBorder.getLeftWidth(), thickBorder.getBottomHeight() , thickBorder.getRightWidth() );
        labelContainer.padRight(getWidth() * (.075f)).padBottom(getHeight() * (.07f));
        thickFrame.setVisible(true);

        // These proportional pads replace the border-based ones set above. For a 100x80 tile they
        // are 5.6 top, 5 left, 4.8 bottom and 5 right.
        container.pad(getHeight() * (.07f) , getWidth() * (.05f), getHeight() * (.06f) , getWidth() * (.05f) );
        labelContainer.padRight(getWidth() * (.075f)).padBottom(getHeight() * (.07f));
        thickFrame.setVisible(false);

        labelContainer.layout();
        super.layout();

        // The item image is half the tile's size. It is shifted left by an eighth of its drawn
        // width, and its top reaches 20% of its height above the tile's top edge.
        itemImage.setSize(getWidth() * 0.5f, getHeight() * 0.5f);
        itemImage.layout();
        itemImage.setPosition(itemImage.getImageWidth() / 8 * (-1f), getHeight() - itemImage.getImageHeight() * 0.8f);

        // The badge side is 30% of the shorter tile side. For 100x80 that is 24, placed at (88,
        // 65.6), so half the badge hangs past the right edge and 40% of it sits above the top.
        float favSize = getWidth() > getHeight() ? getHeight() : getWidth();
        favSize = favSize * .3f;

        redBadge.setSize(favSize, favSize);
        redBadge.layout();

        redBadge.setPosition(getWidth() - .5f * favSize, getHeight() - favSize * (1 - .4f));



    }

    
    
    
    
    @Override
    public final InfoWidget createInfoWidget() {
        return null;
    }

    @Override
    public final void setValue(Object obj) {
        // Any value that is not a HeroType throws ClassCastException here.
        applyItem((HeroType) obj);
    }

    /**
     * Hides the item and shard images, shows the gear's icon filling the container, and tints both
     * frames orange.
     */
    private void applyItem(HeroType item) {
        super.setValue(item);

        this.itemImage.setVisible(false);

        heroIcon.setDrawable(context.getDrawable(UiIconPaths.getGearEpicIcon(item)));

        shardIcon.setVisible(false);
        
        container.setActor(heroIcon);

        container.fill();

        frameImage.setVisible(true);
        frameImage.setColor(Color.ORANGE);
        thickFrame.setColor(Color.ORANGE);
        
        if (unit != null) {
            AbilityType skillType = SkillStats.getSkillByRarity(EpicGearStats.getUnitForTier(item), ItemRarity.LEGENDARY_GEAR);
            unit.getItem(BaseIndex.ONE);
            
            
            // The damage-type overlay is shown only for RED rarity units whose legendary skill has
            // a real damage type. Otherwise overlayGroup is cleared and an empty container replaces
            // it.
            if (HeroProgression.isAtLeastRarity(unit, RarityTier.RED) && SkillStats.getEffectRule(skillType) != null && SkillStats.getEffectRule(skillType) != DamageType.NONE) {
            
            
            // Each call builds a fresh image and container; clearing overlayGroup drops the
            // previous overlay before the new one is added.
            extraImage = new TintedImage(context.getDrawable(UiIconPaths.damageTypeIconPath(skillType)));
            extraContainer = new Container(extraImage).fill();
            
            overlayGroup.clearChildren();
            overlayGroup.addActor(extraContainer);
            } else {
                overlayGroup.clearChildren();
                // The empty, unattached container keeps extraContainer non-null, so
                // GearOverlayGroup.layout still has something to size.
                extraContainer = new Container();
            }
        }
        
        // Invalidating the hierarchy makes the tile lay out again around the new icon.
        invalidateHierarchy();
    }

    @Override
    public final boolean isSelectable() {
        return false;
    }

    public final void setEnabledState(boolean enabled) {
        // The flag goes straight to setDesaturated, so passing true greys the images out.
        heroIcon.setDesaturated(enabled);
        frameImage.setDesaturated(enabled);

        if (itemImage != null) {
            itemImage.setDesaturated(enabled);
        }

        if (extraImage != null) {
            extraImage.setDesaturated(enabled);
        }

    }
    
}
