/*
 * Draws one loot item as a slot: a framed icon or a hero portrait, plus optional star row, corner
 * badges and a count or current/required label. buildContainer creates every child actor and
 * stacks them. setItem is also reached through setValue and the constructor; it picks, by item
 * category, which children are visible, what drawables and tints they use, and what sits in the
 * content container. layout then works out content padding, label font scale and the positions of
 * the hand-placed badges from the slot's current size. setGrayed, darken, grayOut and
 * updateHighlight restyle the same children afterwards.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Colors;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.Value;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Scaling;
import com.prirevik.common.distancefield.DistanceFieldLabel;
import com.prirevik.common.collect.CollectionUtil;
import com.prirevik.voxelgo.game.combat.DailySignin;
import com.prirevik.voxelgo.game.combat.HeroEssenceHelper;
import com.prirevik.voxelgo.game.combat.ItemUsage;
import com.prirevik.voxelgo.game.data.chest.ChestStats;
import com.prirevik.voxelgo.game.data.display.SkinUtil;
import com.prirevik.voxelgo.game.data.item.ItemCategory;
import com.prirevik.voxelgo.game.data.item.ItemStats;
import com.prirevik.voxelgo.game.data.unit.UnitStats;
import com.prirevik.voxelgo.game.objects.UnitData;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.LabelStyleType;
import com.prirevik.voxelgo.go_ui.TintedImage;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.screens.BasicChestsScreen;
import com.prirevik.voxelgo.network.messages.HeroRole;
import com.prirevik.voxelgo.network.messages.LootItemKind;

import app.SupportUtils;

import java.util.Set;

public class ItemSlot2 extends ValueWidget<LootItemKind> {

    /**
     * Only these items get the faction badge in the top-right corner; setItem looks up the faction
     * from the chest type for these items alone.
     */
    private static final Set<LootItemKind> ASPECT_ITEM_TYPES = CollectionUtil.of(LootItemKind.ASPECT_CHEST_ITEM_5, LootItemKind.ASPECT_CHEST_ITEM_8, LootItemKind.ASPECT_CHEST_ITEM_4, LootItemKind.ASPECT_CHEST_ITEM_7, LootItemKind.ASPECT_CHEST_ITEM_6, LootItemKind.ASPECT_CHEST_ITEM_9, LootItemKind.ASPECT_CHEST_ITEM_3, LootItemKind.ASPECT_CHEST_ITEM_1, LootItemKind.ASPECT_CHEST_ITEM_2);
    private Table starTable;
    private HeroPortrait heroPortrait;
    private Stack portraitStack;
    protected Image shardIcon;
    protected Image ascensionIcon;
    protected Image aspectIcon;
    protected TintedImage itemImage;
    protected TintedImage frameThin;
    protected TintedImage scrollIcon;
    private TintedImage essenceOverlay;
    /**
     * Holds the count label in the bottom-right corner; the range constructor swaps its actor for
     * a current/required label.
     */
    private Container<Label> labelContainer;
    private Image highlight;
    private Image frame;
    private Image redIcon;
    /**
     * When false, setCount hides a count of exactly one.
     */
    private boolean allowOne = false;
    /**
     * When false, setCount hides a count of zero.
     */
    private boolean allowZero = false;
    /**
     * Starting label scale for each layout pass; layout grows the label from here until it fills a
     * quarter of the slot height.
     */
    private float fontScale = 0.5f;
    /**
     * Set when the label shows current/required; layout then pulls the label outward with negative
     * padding to fit the longer text.
     */
    private boolean hasRange = false;
    /**
     * Returned by isFloating; changed only through markFlagged.
     */
    private boolean flagged = false;
    private DistanceFieldLabel label;

    /**
     * Shows the given item, as setItem does.
     */
    @Override
    public final void setValue(LootItemKind newItem) {
        setItem(newItem);
    }

    /**
     * A requiredCount of 0 gives a plain count through setCount. Any other value builds a
     * current/required label, with the current part red while short and green once met. A negative
     * requiredCount shows "-" as the required part. For example, current 3 and required 10 give
     * "[red]3[]/10", with both numbers passed through formatCompact. 3 and -1 give "[red]3[]/-",
     * because 3 is not below -1, so the color is green: "[green]3[]/-".
     */
    public ItemSlot2(AtlasSkin atlasSkin, LootItemKind item, int currentCount, int requiredCount) {
        super(atlasSkin);
        // A null item skips setItem, so the slot stays empty until setItem or setValue is called.
        if (item != null) {
            setItem(item);
        }
        setTouchable(Touchable.enabled);
        if (requiredCount == 0) {
            setCount(currentCount);
        } else {
            String coloredCount = UiIconPaths.formatCompact(currentCount);
            String countColor = currentCount < requiredCount ? "red" : "green";
            String coloredRequiredCount;
            if (requiredCount >= 0) {
                coloredRequiredCount = UiIconPaths.formatCompact(requiredCount);
            } else {
                coloredRequiredCount = "-";
            }
            String countText = "[" + countColor + "]" + coloredCount + "[]/" + coloredRequiredCount;
            // Replaces the label made in buildContainer; both the field and the container now
            // point at this one, and hasRange makes layout treat it as the wider range text.
            label = new DistanceFieldLabel(countText, WidgetFactory.wrappedStyledLabel(LabelStyleType.Heading.getStyleName(), 12, "white", true), SupportUtils.game.getFontManager());
            labelContainer.setActor(label);
            hasRange = true;
        }
    }

    public ItemSlot2(AtlasSkin atlasSkin) {
        this(atlasSkin, (LootItemKind) null);
    }

    public ItemSlot2(AtlasSkin atlasSkin, LootItemKind item) {
        this(atlasSkin, item, 0);
    }

    /**
     * Plain count with no required amount; 0 and 1 are hidden at first, because the allow flags
     * cannot be set before construction.
     */
    public ItemSlot2(AtlasSkin atlasSkin, LootItemKind item, int count) {
        this(atlasSkin, item, count, 0);
    }

    public final void setAllowOne(boolean allowOne) {
        this.allowOne = allowOne;
    }

    public final void setAllowZero(boolean allowZero) {
        this.allowZero = allowZero;
    }

    /**
     * Shows or hides the count in the corner; the container is kept, so a label swapped in later
     * follows the same visibility.
     */
    public final void setCountVisible(boolean visible) {
        this.labelContainer.setVisible(visible);
    }

    /**
     * Builds every child actor. Each is created before setItem runs, because setItem reads and
     * changes them. In a range slot, the constructor later swaps the label built here for its own.
     */
    @Override
    protected final void buildContainer() {
        super.buildContainer();
        this.portraitStack = new Stack();
        // ItemIconImage reports zero preferred size, so the shard badge never affects the slot's
        // measured size; layout sizes it from the portrait frame.
        this.shardIcon = new ItemIconImage(this, context.getDrawable("common/common/icon_hero_shard"), Scaling.fill);
        this.aspectIcon = new ZeroPrefSizeImage(context.getDrawable("base/new_hero_chooser/aspect_fury"), Scaling.fit);
        this.ascensionIcon = new ZeroPrefSizeImageView(context.getDrawable("common/common/ascensionshard"), Scaling.fill);
        this.scrollIcon = new ZeroPrefSizeGroup();
        this.scrollIcon.setScaling(Scaling.fit);
        this.frame = new Image(context.getDrawable("base/gear_state/item_frame_thick"));
        this.redIcon = new Image(context.getDrawable("common/common/icon_red"), Scaling.fit);
        // Hidden until setRedIconVisible(true).
        this.redIcon.setVisible(false);
        this.itemImage = new TintedImage();
        this.itemImage.setScaling(Scaling.fit);
        this.starTable = new Table();
        this.essenceOverlay = new TintedImage();
        this.essenceOverlay.setScaling(Scaling.fit);
        this.labelContainer = new Container<Label>().bottom().right().padRight(UiIconPaths.scaleDp(4.0f)).padBottom(UiIconPaths.scaleDp(2.0f));
        this.label = new InvalidatingLabel2("", WidgetFactory.wrappedStyledLabel(LabelStyleType.Heading.getStyleName(), 12, "white", true), SupportUtils.game.getFontManager());
        this.labelContainer.setActor(this.label);
        this.frameThin = new TintedImage(context.getDrawable("base/gear_state/item_frame_thin"));
        this.highlight = new Image(context.getDrawable("base/gear_state/border_highlight"));
        // Runs before any portrait exists, so for the portrait categories there is nothing to
        // update yet.
        updateHighlight(false);
        // Children draw in the order they are added: the thin frame at the bottom, then content,
        // stars, thick frame and highlight. The badges added with addActor are sized by hand in
        // layout, and the count container goes last so it draws over everything.
        add(this.frameThin);
        add(this.container);
        add(this.starTable);
        add(this.frame);
        add(this.highlight);
        addActor(this.aspectIcon);
        addActor(this.scrollIcon);
        addActor(this.shardIcon);
        addActor(this.ascensionIcon);
        addActor(this.redIcon);
        add(this.labelContainer);
    }

    /**
     * Re-derives all size-dependent styling on each pass, so resizing the slot or changing its
     * item, which invalidates it, keeps frames, padding and badges in proportion.
     */
    @Override
    public void layout() {
        // Resets to the starting scale and then adds 0.1 until the label's preferred height
        // reaches a quarter of the slot height. For example, at height 200 it stops once the label
        // is at least 50 tall. At height 0 the loop does not run.
        this.label.setFontScale(this.fontScale);
        while (this.label.getPrefHeight() < getHeight() * 0.25f) {
            this.label.setFontScale(this.label.getFontScaleY() + 0.1f);
        }
        // Framed categories pad the content by the thick frame's border sizes so the icon sits
        // inside it. Portrait categories use no padding and hide the frame. Every other category
        // uses fixed fractions of the slot size and no thick frame.
        switch (ItemStats.getCategory((LootItemKind)getValue())) {
            case EPIC_GEAR_SHARD:
            case GEAR:
            case MISC:
            case REEL:
            case SHARD:
            case TRASH:
                    Drawable drawable;
                    drawable = frame.getDrawable();
                    container.pad(drawable.getTopHeight(), drawable.getLeftWidth(), drawable.getBottomHeight(), drawable.getRightWidth());
                    // For a 100x100 slot this is 7.5 on the right and 7 at the bottom.
                    labelContainer.padRight(getWidth() * 0.075f).padBottom(getHeight() * 0.07f);
                    if (hasRange) {
                        // pad sets all four sides, so this replaces the right and bottom padding
                        // just set. For 100x100 it gives bottom -11 and right -17.5, pushing the
                        // range text past the corner.
                        labelContainer.pad(0, 0, getHeight() * -0.11f, getWidth() * -0.175f);
                    }
                    frame.setVisible(true);
                    break;
            case HERO_ESSENCE:
                    drawable = frame.getDrawable();
                    // Gold essences inset the content by 20% of the slot on every side instead of
                    // by the frame borders; the Value objects are evaluated against this slot at
                    // layout time.
                    if (((LootItemKind)getValue()).name().startsWith("GOLD_")) {
                        container.pad(Value.percentHeight(0.2f, this), Value.percentWidth(0.2f, this), Value.percentHeight(0.2f, this), Value.percentWidth(0.2f, this));
                    } else {
                        container.pad(drawable.getTopHeight(), drawable.getLeftWidth(), drawable.getBottomHeight(), drawable.getRightWidth());
                    }
                    labelContainer.padRight(getWidth() * 0.075f).padBottom(getHeight() * 0.07f);
                    if (hasRange) {
                        labelContainer.pad(0, 0, getHeight() * -0.11f, getWidth() * -0.175f);
                    }
                    frame.setVisible(true);
                    break;
            case ASCENSION_SHARD:
            case HERO_SKIN:
            case STONE:
            case HERO:
                    // Portraits fill the whole slot, and the thick frame is hidden.
                    container.pad(0);
                    labelContainer.padRight(getWidth() * 0.07f).padBottom(0);
                    frame.setVisible(false);
                    break;
            default:
                    // Fallback: 7% of the height on top, 6% at the bottom and 5% of the width on
                    // each side.
                    container.pad(getHeight() * 0.07f, getWidth() * 0.05f, getHeight() * 0.06f, getWidth() * 0.05f);
                    labelContainer.padRight(getWidth() * 0.075f).padBottom(getHeight() * 0.07f);
                    frame.setVisible(false);
                    break;
        }
        // Lays out the count container again now that its padding has changed, before the parent
        // positions it.
        this.labelContainer.layout();
        super.layout();
        // The scroll badge gets half the slot and is laid out first so its drawn image size is
        // known. It then sits top-left, shifted left by an eighth of the image width, with its top
        // 20% of the image height above the slot's top edge.
        this.scrollIcon.setSize(getWidth() * 0.5f, getHeight() * 0.5f);
        this.scrollIcon.layout();
        this.scrollIcon.setPosition(this.scrollIcon.getImageWidth() / -8.0f, getHeight() - this.scrollIcon.getImageHeight() * 0.8f);
        // The shorter side of the slot, used to keep the red badge square.
        float height = getWidth() > getHeight() ? getHeight() : getWidth();
        // Shard and ascension badges exist only for portrait items. Each takes 38% of the portrait
        // frame and sits at the frame's left edge, raised 5% of its image height.
        if (this.heroPortrait != null) {
            this.shardIcon.setSize(this.heroPortrait.getFrameWidth() * 0.38f, this.heroPortrait.getFrameHeight() * 0.38f);
            this.shardIcon.layout();
            this.shardIcon.setPosition(this.heroPortrait.getFrameX(), this.shardIcon.getImageHeight() * 0.05f);
            this.ascensionIcon.setSize(this.heroPortrait.getFrameWidth() * 0.38f, this.heroPortrait.getFrameHeight() * 0.38f);
            this.ascensionIcon.layout();
            this.ascensionIcon.setPosition(this.heroPortrait.getFrameX(), this.ascensionIcon.getImageHeight() * 0.05f);
            invalidate();
        }
        // A quarter of the slot in the top-right corner, for example 25x25 at (75,75) for a
        // 100x100 slot.
        this.aspectIcon.setSize(getWidth() * 0.25f, getHeight() * 0.25f);
        this.aspectIcon.layout();
        this.aspectIcon.setPosition(getWidth() * 0.75f, getHeight() * 0.75f);
        // The red badge is 30% of the shorter side and straddles the top-right corner. For 100x100
        // it is 30x30 at (85,82), half outside on the right and 60% outside on top.
        float offset = height * 0.3f;
        this.redIcon.setSize(offset, offset);
        this.redIcon.layout();
        this.redIcon.setPosition(getWidth() - offset * 0.5f, getHeight() - offset * 0.6f);
    }

    /**
     * Fit-scaled atlas image; align 4 is Align.bottom, so stars rest on the bottom of their cells.
     */
    public static Image createIcon(AtlasSkin context, String drawable) {
        Image ret = new Image(context.getDrawable(drawable), Scaling.fit);
        ret.setAlign(4);
        return ret;
    }

    public final void setItem(LootItemKind item) {
        // Resets the badge and both frame drawables first, because a previous item may have shown
        // the aspect badge or swapped in a gold essence frame.
        aspectIcon.setVisible(false);
        frameThin.setDrawable(context.getDrawable("base/gear_state/item_frame_thin"));
        frame.setDrawable(context.getDrawable("base/gear_state/item_frame_thick"));
        // Resolved before anything else, so the stored value and every category check use the
        // stone for the current signin window.
        if (item == LootItemKind.DAILY_SIGNIN_STONE) {
            item = UnitStats.getStoneCost(DailySignin.getWindowKind());
        }
        if (ItemStats.getCategory(item) == ItemCategory.PORTRAIT_COLOR) {
            itemImage.setColor(UiIconPaths.getHeroPortraitColor(item));
        }
        super.setValue(item);
        // Stars are cleared on every call; only cosmetic items add new ones.
        starTable.clear();
        if (ItemUsage.isCosmeticItem(item)) {
            // The grade picks the row. Empty expandX cells on both sides center one to three
            // stars, each a third of the table's width, with -5dp pads so neighbours overlap.
            // Grade S shows one essence icon at 43% width, dropped 15dp. Any grade not listed
            // leaves the row empty.
            switch (ChestStats.rollGearDrop(SupportUtils.game.getUser(), SupportUtils.game.getGuild(), item)) {
                case COMMON:
                    starTable.add().expandX();
                    starTable.add(createIcon(context, "common/common/star")).expandY().bottom().width(Value.percentWidth(0.33f, starTable));
                    starTable.add().expandX();
                    break;
                case UNCOMMON:
                    starTable.add().expandX();
                    starTable.add(createIcon(context, "common/common/star")).expandY().bottom().width(Value.percentWidth(0.33f, starTable)).padRight(UiIconPaths.scaleDp(-5.0f));
                    starTable.add(createIcon(context, "common/common/star")).expandY().bottom().width(Value.percentWidth(0.33f, starTable)).padLeft(UiIconPaths.scaleDp(-5.0f));
                    starTable.add().expandX();
                    break;
                case RARE:
                    starTable.add().expandX();
                    starTable.add(createIcon(context, "common/common/star")).expandY().bottom().width(Value.percentWidth(0.33f, starTable)).padRight(UiIconPaths.scaleDp(-5.0f));
                    starTable.add(createIcon(context, "common/common/star")).expandY().bottom().width(Value.percentWidth(0.33f, starTable)).padLeft(UiIconPaths.scaleDp(-5.0f)).padRight(UiIconPaths.scaleDp(-5.0f));
                    starTable.add(createIcon(context, "common/common/star")).expandY().bottom().width(Value.percentWidth(0.33f, starTable)).padLeft(UiIconPaths.scaleDp(-5.0f));
                    starTable.add().expandX();
                    break;
                case S:
                    starTable.add(createIcon(context, "base/red_progression/essence_icon")).expandX().bottom().width(Value.percentWidth(0.43f, starTable)).padBottom(UiIconPaths.scaleDp(-15.0f));
                    break;
            }
        }
        // All portrait categories share one HeroPortrait, created on first need, kept in
        // portraitStack and reused by later calls. Each branch puts the stack in the content
        // container and hides the thin frame and scroll badge.
        if (SkinUtil.isSkinItem(item)) {
            if (heroPortrait == null) {
                heroPortrait = new HeroPortrait(context, UnitDisplayMode.PLAIN);
                portraitStack.add(heroPortrait);
            }
            // Skins build the unit from the skin's unit type with the skin equipped, instead of
            // using fromItemMessage.
            UnitData data = new UnitData();
            data.setUnitType(SkinUtil.getUnitForSkin(item));
            data.setEquipment(item);
            heroPortrait.setHero(data, null, true);
            container.setActor(portraitStack);
            // Skins and stones share shardIcon with different drawables, so each branch sets its
            // own drawable instead of relying on the last one.
            shardIcon.setDrawable(context.getDrawable("base/gear_state/item_skin"));
            shardIcon.setVisible(true);
            ascensionIcon.setVisible(false);
            frameThin.setVisible(false);
            scrollIcon.setVisible(false);
        } else if (ItemStats.getCategory(item) == ItemCategory.STONE) {
            if (heroPortrait == null) {
                heroPortrait = new HeroPortrait(context, UnitDisplayMode.PLAIN);
                portraitStack.add(heroPortrait);
            }
            heroPortrait.setHero(fromItemMessage(item), null, true);
            container.setActor(portraitStack);
            shardIcon.setDrawable(context.getDrawable("common/common/icon_hero_shard"));
            shardIcon.setVisible(true);
            ascensionIcon.setVisible(false);
            frameThin.setVisible(false);
            scrollIcon.setVisible(false);
        } else if (ItemStats.getCategory(item) == ItemCategory.HERO) {
            if (heroPortrait == null) {
                heroPortrait = new HeroPortrait(context, UnitDisplayMode.PLAIN);
                portraitStack.add(heroPortrait);
            }
            heroPortrait.setHero(fromItemMessage(item), null, true);
            container.setActor(portraitStack);
            shardIcon.setVisible(false);
            ascensionIcon.setVisible(false);
            frameThin.setVisible(false);
            scrollIcon.setVisible(false);
        } else if (ItemStats.getCategory(item) == ItemCategory.HERO_SKIN) {
            if (heroPortrait == null) {
                heroPortrait = new HeroPortrait(context, UnitDisplayMode.PLAIN);
                portraitStack.add(heroPortrait);
            }
            heroPortrait.setHero(fromItemMessage(item), null, true);
            container.setActor(portraitStack);
            shardIcon.setVisible(false);
            ascensionIcon.setVisible(false);
            frameThin.setVisible(false);
            scrollIcon.setVisible(false);
        } else if (ItemStats.getCategory(item) == ItemCategory.ASCENSION_SHARD) {
            if (heroPortrait == null) {
                heroPortrait = new HeroPortrait(context, UnitDisplayMode.PLAIN);
                portraitStack.add(heroPortrait);
            }
            heroPortrait.setHero(fromItemMessage(item), null, true);
            container.setActor(portraitStack);
            shardIcon.setVisible(false);
            // Ascension shards show the separate ascension badge instead of the shard badge.
            ascensionIcon.setVisible(true);
            frameThin.setVisible(false);
            scrollIcon.setVisible(false);
        } else {
            // Every remaining category draws its icon inside frames tinted by getItemColor; the
            // essence branch below may change these colors again.
            frameThin.setColor(getItemColor(item));
            frame.setColor(getItemColor(item));
            frameThin.setVisible(true);
            // Scroll badge by category: scroll for REEL, scroll scrap for a shard of a REEL,
            // fragment for other shards, guild icon for GUILD_EMBLEM_USE, hidden otherwise.
            switch (ItemStats.getCategory(item)) {
                case REEL:
                    scrollIcon.setDrawable(context.getDrawable("base/gear_state/item_scroll"));
                    scrollIcon.setVisible(true);
                    break;
                case SHARD:
                case EPIC_GEAR_SHARD:
                    if (ItemStats.getCategory(ItemStats.getItemForShard(item)) == ItemCategory.REEL) {
                        scrollIcon.setDrawable(context.getDrawable("base/gear_state/item_scroll_scrap"));
                    } else {
                        scrollIcon.setDrawable(context.getDrawable("base/gear_state/item_frament"));
                    }
                    scrollIcon.setVisible(true);
                    break;
                case HERO_ESSENCE:
                    scrollIcon.setVisible(false);
                    break;
                case GUILD_EMBLEM_USE:
                    scrollIcon.setDrawable(context.getDrawable("base/guild_icons/item_guild_icon"));
                    scrollIcon.setVisible(true);
                    break;
                default:
                    scrollIcon.setVisible(false);
                    break;
            }
            if (ItemStats.getCategory(item) == ItemCategory.HERO_ESSENCE) {
                // Wild-role essences use the background variant chosen by passing true.
                if (item.name().contains("_ROLE_WILD_")) {
                    itemImage.setDrawable(context.getDrawable(UiIconPaths.essenceBackgroundPath(HeroEssenceHelper.getEssenceRarity(item), true, 0)));
                } else {
                    itemImage.setDrawable(context.getDrawable(UiIconPaths.essenceBackgroundPath(HeroEssenceHelper.getEssenceRarity(item), false, 0)));
                }
                // Gold aspect essences get a gold frame drawable tinted white, with no thin frame.
                // Any other essence gets tinted frames like ordinary items.
                frame.setColor(Color.WHITE);
                frameThin.setVisible(false);
                if (item.name().startsWith("GOLD_ASPECT_FINESSE_")) {
                    frame.setDrawable(context.getDrawable("base/red_progression/portrait_essence_gold_2_bluea"));
                } else if (item.name().startsWith("GOLD_ASPECT_FOCUS_")) {
                    frame.setDrawable(context.getDrawable("base/red_progression/portrait_essence_gold_2_greena"));
                } else if (item.name().startsWith("GOLD_ASPECT_FURY_")) {
                    frame.setDrawable(context.getDrawable("base/red_progression/portrait_essence_gold_2_reda"));
                } else if (item.name().startsWith("GOLD_ASPECT_WILD_")) {
                    frame.setDrawable(context.getDrawable("base/red_progression/portrait_essence_gold_2_purplea"));
                } else {
                    frame.setColor(getItemColor(item));
                    frameThin.setVisible(true);
                }
                // The background takes the aspect color and the role overlay is stacked on top; a
                // new Stack is built on each call, and container.fill stretches it to the padded
                // area.
                itemImage.setColor(getItemColor(item));
                HeroRole role = HeroEssenceHelper.getEssenceRole(item);
                HeroEssenceHelper.getEssenceAspect(item);
                essenceOverlay.setDrawable(context.getDrawable(UiIconPaths.essencePath(role, HeroEssenceHelper.getEssenceRarity(item), 0)));
                Stack stack = new Stack();
                stack.add(itemImage);
                stack.add(essenceOverlay);
                container.setActor(stack);
                container.fill();
            } else {
                TintedImage tintedImage;
                // Both paths draw into itemImage and differ only in tint; white clears any tint
                // left by an earlier item.
                if (ItemStats.getCategory(item) == ItemCategory.PORTRAIT_COLOR) {
                    itemImage.setColor(UiIconPaths.getHeroPortraitColor(item));
                    tintedImage = this.itemImage;
                } else {
                    itemImage.setColor(1.0f, 1.0f, 1.0f, 1.0f);
                    tintedImage = this.itemImage;
                }
                UiIconPaths.getItemIconPath(item);
                tintedImage.setDrawable(context.getDrawable(UiIconPaths.getItemIconPath(item)));
                container.setActor(itemImage);
                container.fill();
            }
            // The badge shows only for the listed aspect chest items, with its drawable set by the
            // chest's faction; any other faction hides it again.
            if (ASPECT_ITEM_TYPES.contains(item)) {
                aspectIcon.setVisible(true);
                switch (ChestStats.getChestFaction(BasicChestsScreen.chestTypeFor(item))) {
                    case FINESSE:
                        aspectIcon.setDrawable(context.getDrawable("base/new_hero_chooser/aspect_finesse"));
                        break;
                    case FOCUS:
                        aspectIcon.setDrawable(context.getDrawable("base/new_hero_chooser/aspect_focus"));
                        break;
                    case FURY:
                        aspectIcon.setDrawable(context.getDrawable("base/new_hero_chooser/aspect_fury"));
                        break;
                    default:
                        aspectIcon.setVisible(false);
                        break;
                }
            }
            // Hides the portrait badges that an earlier portrait item may have shown.
            shardIcon.setVisible(false);
            ascensionIcon.setVisible(false);
        }
        // The category may have changed, so parents must re-measure and layout must recompute
        // padding and badge placement.
        invalidateHierarchy();
    }

    /**
     * Essences are colored by their aspect attribute. Everything else uses the Color registered
     * under the name of its capped rarity, and Colors.get returns null for a name that was never
     * registered.
     */
    protected Color getItemColor(LootItemKind item) {
        if (ItemStats.getCategory(item) == ItemCategory.HERO_ESSENCE) {
            return UiIconPaths.getAttributeColor(HeroEssenceHelper.getEssenceAspect(item));
        }
        return Colors.get(UiIconPaths.getRarityName(UnitStats.getCappedRarity(ItemStats.getRarity(item))));
    }

    /**
     * Zero and one stay hidden unless allowed. With both flags false, 0 and 1 clear the label and
     * 2 shows 2. The flags only affect later calls.
     */
    public final void setCount(int count) {
        if ((allowZero || count != 0) && (allowOne || count != 1)) {
            this.label.setValueImmediate(count);
        } else if (label.getText().length() > 0) {
            label.setText("");
        }
    }

    /**
     * Desaturates the tinted parts. The thick frame is a plain Image, so it is tinted gray
     * instead. Restoring it uses getItemColor for the current value, and the null checks cover a
     * scroll badge or portrait that was never created.
     */
    public final void setGrayed(boolean desaturated) {
        this.itemImage.setDesaturated(desaturated);
        this.essenceOverlay.setDesaturated(desaturated);
        this.frameThin.setDesaturated(desaturated);
        if (desaturated) {
            this.frame.setColor(Color.GRAY);
        } else {
            this.frame.setColor(getItemColor((LootItemKind)getValue()));
        }
        if (this.scrollIcon != null) {
            this.scrollIcon.setDesaturated(desaturated);
        }
        if (this.heroPortrait != null) {
            this.heroPortrait.setChildrenEnabled(desaturated);
        }
    }

    /**
     * Desaturates through setGrayed first, then tints every part dark gray, including the thick
     * frame that setGrayed had set to gray. Portrait parts and their badges are tinted only once a
     * portrait exists.
     */
    public final void darken() {
        setGrayed(true);
        this.itemImage.setColor(Color.DARK_GRAY);
        this.essenceOverlay.setColor(Color.DARK_GRAY);
        this.frameThin.setColor(Color.DARK_GRAY);
        if (this.scrollIcon != null) {
            this.scrollIcon.setColor(Color.DARK_GRAY);
        }
        if (this.heroPortrait != null) {
            this.heroPortrait.portrait.setColor(Color.DARK_GRAY);
            this.heroPortrait.heroFrame.setColor(Color.DARK_GRAY);
            this.shardIcon.setColor(Color.DARK_GRAY);
            this.ascensionIcon.setColor(Color.DARK_GRAY);
        }
        this.frame.setColor(Color.DARK_GRAY);
    }

    /**
     * Same steps as darken, but with plain gray.
     */
    public final void grayOut() {
        setGrayed(true);
        this.itemImage.setColor(Color.GRAY);
        this.essenceOverlay.setColor(Color.GRAY);
        this.frameThin.setColor(Color.GRAY);
        if (this.scrollIcon != null) {
            this.scrollIcon.setColor(Color.GRAY);
        }
        if (this.heroPortrait != null) {
            this.heroPortrait.portrait.setColor(Color.GRAY);
            this.heroPortrait.heroFrame.setColor(Color.GRAY);
            this.shardIcon.setColor(Color.GRAY);
            this.ascensionIcon.setColor(Color.GRAY);
        }
        this.frame.setColor(Color.GRAY);
    }

    /**
     * Ordinals 3, 18 and 4 move the selection mark onto the portrait and hide the border, but do
     * nothing before a portrait exists. Every other category, listed or default, shows or hides
     * the border.
     */
    public final void updateHighlight(boolean show) {
        // Cases are ItemCategory ordinals.
        switch (ItemStats.getCategory((LootItemKind)getValue()).ordinal()) {
            case 5:
            case 6:
            case 1:
            case 11:
                this.highlight.setVisible(show);
                return;
            case 3:
            case 18:
            case 4:
                if (this.heroPortrait != null) {
                    this.heroPortrait.setSelectedVisible(show);
                    this.highlight.setVisible(false);
                }
                return;
            default:
                this.highlight.setVisible(show);
                return;
        }
    }

    /**
     * True if either mark updateHighlight may use is showing: the border, or the portrait's own
     * selection mark.
     */
    public final boolean isHighlightShown() {
        if (highlight.isVisible() || (heroPortrait != null && heroPortrait.isSelectedVisible())) {
            return true;
        }
        return false;
    }

    public final void setRedIconVisible(boolean visible) {
        this.redIcon.setVisible(visible);
    }

    /**
     * Null when details are off. Otherwise it builds the item panel with a flag saying whether the
     * slot's anchor is above half the height given by heightPercent.
     */
    @Override
    public InfoWidget createInfoWidget() {
        if (!this.detailsEnabled) {
            return null;
        }
        return ItemPanel.createForItem(context, (LootItemKind) this.value, getAnchorPosition().y > UiIconPaths.heightPercent(50.0f), null);
    }

    /**
     * Sets the starting scale to 0.4 whatever value is passed; layout grows the label from there
     * on its next pass.
     */
    public final void setSmallFont(float scale) {
        fontScale = 0.4f;
    }

    public final void markFlagged(boolean flagged) {
        this.flagged = flagged;
    }

    /**
     * Reports the flag set through markFlagged.
     */
    @Override
    public boolean isFloating() {
        return flagged;
    }

    @Override
    public final boolean isSelectable() {
        return false;
    }
}
