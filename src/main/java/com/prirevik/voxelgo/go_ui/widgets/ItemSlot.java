/*
 * Draws one slot entry as a stack of a tinted background, an icon, an optional rarity frame and an
 * optional count, surrounded by a thin frame, a thick frame, a thin progress bar and a highlight
 * overlay. buildContainer creates the frames and the bar, which setValue then uses, so it must run
 * before any value is set. Each setValue builds a new content stack and swaps it into the
 * container. A named EventBus listener, keyed by this widget's event id, rebuilds the slot when a
 * matching effect event arrives. The bar's fill is count divided by the level cost for the unit
 * that holds the entry's effect.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.prirevik.common.distancefield.DistanceFieldLabel;
import com.prirevik.common.distancefield.DistanceFieldStyle;
import app.SupportUtils;
import com.prirevik.voxelgo.game.combat.HeroEssenceHelper;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.effects.SourceEffect;
import com.prirevik.voxelgo.game.objects.Hero;
import com.prirevik.voxelgo.game.objects.PlayerData;
import com.prirevik.voxelgo.game.objects.UnitData;
import com.prirevik.voxelgo.game.objects.slots.SlotEntry;
import com.prirevik.voxelgo.game.objects.slots.SlotEntryView;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.LabelStyleType;
import com.prirevik.voxelgo.go_ui.TintedImage;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.network.messages.PowerType;
import com.prirevik.voxelgo.network.messages.RarityTier;
import com.prirevik.voxelgo.util.DisplayStringUtil;

/**
 * A widget that displays a specific instance of equipment
 */
public final class ItemSlot extends ValueWidget<SlotEntry> {
    private TintedImage    thinFrame;
    private Image          highlightImage;
    /**
     * Tinted with the bundle's colour and hidden whenever a rarity frame is drawn in its place.
     */
    private TintedImage    thickFrame;
    /**
     * Package-private so ItemSlotEventListener can animate it.
     */
    DualBarWidget    attackBar;
    /**
     * Whether the entry's count is drawn at the bottom of the slot.
     */
    private boolean showQuantity;
    /**
     * Style for the count label and the info heading; contentStyle is used for the wrapped tier
     * text.
     */
    private DistanceFieldStyle headingStyle = WidgetFactory.wrappedStyledLabel(LabelStyleType.Heading.getStyleName(), 14, "white", true);
    private DistanceFieldStyle  contentStyle = WidgetFactory.wrappedStyledLabel(LabelStyleType.Content.getStyleName(), 12, "soft_blue", false);

    /**
     * Constructs a widget with the given context and initial value
     */
    public ItemSlot(final AtlasSkin skin, final SlotEntryView val) {
        super(skin);
        // A null value leaves the slot empty, since setValue reads the value's fields straight
        // away.
        if (val != null) {
            setValue(val);
        }
        this.setTouchable(Touchable.enabled);
    }

    /**
     * Constructs an empty widget with the given context
     */
    public ItemSlot(final AtlasSkin skin) {
        this(skin, null);
    }

    @Override
    protected void buildContainer() {
        // The superclass call comes first so that container exists before it is added to the
        // layout below.
        super.buildContainer();
        
        thickFrame = new TintedImage(context.getDrawable("base/gear_state/item_frame_thick"));
        thinFrame = new TintedImage(context.getDrawable("base/gear_state/item_frame_thin"));
        highlightImage = new Image(context.getDrawable("base/gear_state/border_highlight"));
        // The highlight starts hidden until setHighlightVisible(true) is called.
        this.setHighlightVisible(false);
        
        attackBar = new DualBarWidget(context.getDrawable("base/combat/attack_bar_bg"),
                context.getDrawable("base/combat/attack_bar_green"));

        final Table barTable = new Table();
        // The bar sits at the bottom with a 3dp inset on the left, right and bottom, and is 3dp
        // tall.
        barTable.add(attackBar).expand().fillX().bottom().padBottom(UiIconPaths.scaleDp(3)).padLeft(UiIconPaths.scaleDp(3)).padRight(UiIconPaths.scaleDp(3)).height(UiIconPaths.scaleDp(3));
        
        // Stock layout
        add(thinFrame);
        add(container);
        add(thickFrame);
        add(barTable);
        add(highlightImage);
    }

    @Override
    protected void updateManagedListeners(final boolean register) {
        // Registering and removing both use this key, so getEventID must return the same value for
        // both calls.
        final String key = this.getEventID();

        if (register) {
            EventBus.registerNamed(key, SourceEffect.class, new ItemSlotEventListener(this));
        }
        else {
            EventBus.unregisterNamed(key, SourceEffect.class);
        }
    }

    /**
     * Returns the first unit on the current user's roster that holds an effect whose id equals the
     * entry's expiry, or null if none does; the result goes straight into the level-cost lookup.
     */
    final Hero findHeroWithEffect() {
        final PlayerData myRoster = SupportUtils.game.getUser();
        for (UnitData h : myRoster.getUnits()) {
            if (h.findEffectById(value.getExpiry()) != null) {
                return h;
            }
        }
        return null;
    }

    @Override
    public void setValue(final SlotEntry val) {
        super.setValue(val);

        // Fill ratio is count over the cost for one level; a count of 30 with a cost of 120 gives
        // 0.25. It is set without animation.
        attackBar.setProgressInstant(value.getCount() / (float)HeroEssenceHelper.getEssenceXpPerLevel(value.getStack(), value.getFlags(), findHeroWithEffect()));

        // The background path depends on the entry's rarity, on whether the bundle is NONE, and on
        // its flags.
        final TintedImage bg = new TintedImage(context.getDrawable(UiIconPaths.essenceBackgroundPath(val.getStack(), val.getBundle() == PowerType.NONE, val.getFlags())));
        final TintedImage icon = new TintedImage(context.getDrawable(UiIconPaths.essencePath(val.getMeta(), val.getStack(), val.getFlags())));
        // A new stack is built on every call and replaces the old one in the container, so
        // repeated calls do not pile up content.
        final Stack content = new Stack();
        content.add(bg); content.add(icon);

        UiIconPaths.getAttributeColor(val.getBundle());

        // A NONE bundle draws the background white, which leaves it untinted; any other bundle
        // tints it with that bundle's colour.
        if (val.getBundle() != PowerType.NONE) {
            bg.setColor(UiIconPaths.getAttributeColor(val.getBundle()));
        } else {
            bg.setColor(Color.WHITE);
        }
        this.thickFrame.setColor(UiIconPaths.getAttributeColor(val.getBundle()));

        // For GOLD rarity or higher with a non-null bundle (NONE included), a portrait frame is
        // drawn over the content and the thick frame is hidden; lower tiers keep the thick frame.
        if (val.getBundle() != null && this.getValue().getStack().ordinal() >= RarityTier.GOLD.ordinal()) {
            final PowerType bundle = val.getBundle();
            final TintedImage frame = new TintedImage(
                    context.getDrawable(UiIconPaths.portraitFramePath(this.getValue().getStack(), bundle, this.getValue().getFlags())));
            final Table frameWrap = new Table();
            // The negative pad lets the frame reach 5dp past the cell on every side.
            frameWrap.add(frame).pad(-UiIconPaths.scaleDp(5)).expand().fill();
            content.add(frameWrap);
            this.thickFrame.setVisible(false);
        }
        else {
            this.thickFrame.setVisible(true);
        }

        // The count is shown bottom-centred over the icon only while showQuantity is set.
        if (showQuantity) {
            final Table countTable = new Table();
            countTable.add(new DistanceFieldLabel(Integer.toString(val.getCount()), headingStyle, SupportUtils.game.getFontManager())).expand().bottom();
            content.add(countTable);
        }

        container.setActor(content);
        // Invalidating the hierarchy makes the parent layouts measure the slot again after the
        // content swap.
        invalidateHierarchy();
    }

    /**
     * Shows or hides the entry's count; a slot holding a value is rebuilt at once.
     */
    public void setShowQuantity(final boolean showQuantity) {
        this.showQuantity = showQuantity;
        if (value != null) {
            setValue(value);
        }
    }

    public void setHighlightVisible(final boolean visible) {
        // Only toggles the overlay's visibility; the image stays in the layout either way.
        this.highlightImage.setVisible(visible);
    }

    @Override
    public InfoWidget createInfoWidget() {
        // Returns no popup while details are disabled.
        if (!detailsEnabled) { return null; }

        final InfoWidget info = new InfoWidget(context, false);
        // Wrapping only takes effect because this label's cell is given a fixed 120dp width below.
        final DistanceFieldLabel valueText = new DistanceFieldLabel( DisplayStringUtil.statLabelWithTier(getValue()), contentStyle, SupportUtils.game.getFontManager());
        valueText.setWrap(true);
        info.contentTable.add(new DistanceFieldLabel(DisplayStringUtil.statLabel(getValue()), headingStyle, SupportUtils.game.getFontManager())).left().expandX();
        info.contentTable.row();
        info.contentTable.add(WidgetFactory.contentLabel(UiResources.rarityLabelText.format(DisplayStringUtil.unitRarityName(getValue().getStack()))))
                .left().expandX();
        info.contentTable.row();
        info.contentTable.add(valueText).left().width(UiIconPaths.scaleDp(120));

        info.contentTable.pad(UiIconPaths.scaleDp(10));
        // The popup opens at this slot's anchor point in stage coordinates.
        info.infoPosition = getAnchorPosition();
        return info;
    }

    @Override
    public boolean isSelectable() {
        return false;
    }

}
