/*
 * Builds and updates one hero portrait widget. It is a scene2d Table whose layered Stack holds the
 * unit image, frames, rarity border, badges and status markers, with the health and energy bars as
 * direct children. setHero is the main entry point: it picks the portrait image, rarity frame,
 * star gauge, level text, boss and gem markers and, in battle, the starting bar values. layout
 * then places the small overlays as fractions of the frame image's drawn rectangle. Touches reach
 * listeners attached to the table, which drive a scale tween, and createInfoWidget chooses which
 * popup a tap opens from the tutorial, ability and battle flags. Several setters cache their last
 * values (unit type, rarity, gauge) and skip the work when called again with the same ones.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import app.SupportUtils;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Colors;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Scaling;
import com.prirevik.voxelgo.game.combat.AbilityRules;
import com.prirevik.voxelgo.game.combat.BlacksmithAvailability;
import com.prirevik.voxelgo.game.combat.HeroEssenceHelper;
import com.prirevik.voxelgo.game.combat.HeroProgression;
import com.prirevik.voxelgo.game.data.content.ContentHelper;
import com.prirevik.voxelgo.game.data.item.ItemStat;
import com.prirevik.voxelgo.game.data.unit.UnitStats;
import com.prirevik.voxelgo.game.objects.UnitData;
import com.prirevik.voxelgo.game.tutorial.ActionType;
import com.prirevik.voxelgo.game.tutorial.TutorialManager;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.LabelStyleType;
import com.prirevik.voxelgo.go_ui.TintedImage;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.UnitImage;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.network.messages.AvatarMessage;
import com.prirevik.voxelgo.network.messages.BaseIndex;
import com.prirevik.voxelgo.network.messages.BonusType;
import com.prirevik.voxelgo.network.messages.GearRank;
import com.prirevik.voxelgo.network.messages.GuildRole;
import com.prirevik.voxelgo.network.messages.HeroClass;
import com.prirevik.voxelgo.network.messages.HeroRole;
import com.prirevik.voxelgo.network.messages.HeroType;
import com.prirevik.voxelgo.network.messages.LineupType;
import com.prirevik.voxelgo.network.messages.LootItemKind;
import com.prirevik.voxelgo.network.messages.PowerType;
import com.prirevik.voxelgo.network.messages.RarityTier;
import com.prirevik.voxelgo.network.messages.RowLayout;
import com.prirevik.voxelgo.network.messages.UnitType;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.util.LocaleFlags;

public class HeroPortrait extends Table implements InfoAnchor {
    /**
     * Press state read by animateScale; act resets it to false and runs the release tween once Gdx
     * reports that no touch is held.
     */
    boolean pressed;
    protected boolean battleMode = false;
    protected boolean tutorialActive = false;
    protected boolean abilityMode = false;
    boolean enabledFlag = false;
    /**
     * Alignment given to the frame, the avatar border and the rarity frame. setCompact switches it
     * to center, which also makes getPrefWidth and getPrefHeight report zero.
     */
    int layoutMode = Align.bottom;
    protected AtlasSkin assets;
    protected UnitImage portrait;
    protected Image bossIcon;
    protected PortraitStarRow gauge;
    protected Label levelLabel;
    protected Container<Label> levelContainer;
    private UnitDisplayMode options;
    protected boolean showStats;
    protected Image redIcon;
    protected Stack stack;
    protected TintedImage heroFrame;
    protected Image selectedFrame;
    protected Image tournamentOverlay;
    protected UnitType unitType;
    protected UnitData hero;
    protected UnitSelectListener clickHandler;
    /**
     * True while the portrait is drawn as dead, so updateHealth restores the colors only once, on
     * the first positive health after death.
     */
    private boolean dimmed;
    /**
     * Level value that layout writes to the label. setLevelText stores it, possibly mapped through
     * UnitStats.getDisplayLevel, and zero or less leaves the label empty.
     */
    private int displayValue;
    /**
     * Last value passed to updateHealth. Zero or less counts as dead, and setEnergyValue then
     * forces energy to zero.
     */
    private float currentHealth;
    private RarityTier initialRarity;
    private TintedImage bossFrame;
    Image lockIcon;
    Image plusIcon;
    private boolean pressScaleEnabled;
    /**
     * Info widget returned ahead of every other choice in createInfoWidget. initInputHandler fills
     * it with a UnitInfoTooltip, and setHero replaces such a tooltip with a fresh one.
     */
    private InfoWidget inputHandler;
    private int slotIndex;
    /**
     * Badge images start with no drawable and hidden; their setters fill them in, and layout
     * places each one by fractions of the frame image.
     */
    private TintedImage rankBadge = new TintedImage(null, Scaling.fit);
    private TintedImage aspectIcon = new TintedImage(null, Scaling.fit);
    private TintedImage typeIcon = new TintedImage(null, Scaling.fit);
    private Image memberIcon = new Image(null, Scaling.fit);
    private TintedImage gemSlot;
    Image mercIcon;
    Image towerIcon;
    private Image deadIcon;
    private Image iconOverlay;
    /**
     * Last stars and tier sent to the gauge; -1 means nothing has been sent yet, so the first
     * setGaugeValues call always goes through.
     */
    private int cachedCurrent = -1;
    private int cachedMax = -1;
    private TintedImage rarityFrame;
    private TintedImage secondaryIcon;
    /**
     * Cache keys for setRarity: the frame is redrawn and retinted only when the rarity or the
     * ascended flag changes.
     */
    private boolean ascended;
    private RarityTier rarity;
    private Image chooserSelected;
    private HeroChooserPanel2 tutorialHandler = null;
    /**
     * Values handed to the tutorial chooser in createInfoWidget as its tier and challenge tier.
     */
    private int extra;
    private RowLayout extraData;
    /**
     * Set by setMercenaryVisible and setForceShown, and read back only through isForceShown.
     */
    private boolean forceShown = false;
    Stack slots;
    private PortraitStatusBars healthBar;
    private AggroPortrait energyBar;

    /**
     * Defaults to the plain display mode with no rarity.
     */
    public HeroPortrait(AtlasSkin assets) {
        this(assets, UnitDisplayMode.PLAIN);
    }

    public HeroPortrait(AtlasSkin assets, UnitDisplayMode options) {
        this(assets, options, false);
    }

    public HeroPortrait(AtlasSkin assets, UnitDisplayMode options, boolean enabledFlag) {
        this(assets, options, enabledFlag, (RarityTier) null);
    }

    public HeroPortrait(AtlasSkin assets, UnitDisplayMode options, boolean enabledFlag, boolean slotted) {
        this(assets, options, slotted, null);
    }

    /**
     * Builds every layer once, up front; later calls only change drawables, colors and visibility.
     */
    public HeroPortrait(AtlasSkin assets, UnitDisplayMode options, boolean enabledFlag, RarityTier rarity) {
        this.assets = assets;
        this.options = options;
        this.enabledFlag = enabledFlag;
        this.initialRarity = rarity;
        // With no skin nothing can be loaded, so the widget keeps only its arguments and builds no
        // children.
        if (assets == null) {
            return;
        }
        this.portrait = new UnitImage(assets).setScaling(Scaling.fit).setAlignment(1);
        Drawable bossDraw;
        // French, Spanish and German each get their own boss drawable; every other language falls
        // back to the default path.
        switch (LocaleFlags.currentLanguage()) {
            case FRENCH:
                bossDraw = assets.getDrawable("base/hero_portrait/boss_fr");
                break;
            case SPANISH:
                bossDraw = assets.getDrawable("base/hero_portrait/boss_sp");
                break;
            case GERMAN:
                bossDraw = assets.getDrawable("base/hero_portrait/boss_gr");
                break;
            default:
                bossDraw = assets.getDrawable("base/hero_portrait/boss");
                break;
        }
        this.bossIcon = new Image(bossDraw, Scaling.fit);
        this.bossIcon.setAlign(8);
        this.bossIcon.setVisible(false);
        this.bossFrame = new TintedImage(assets.getDrawable("base/hero_portrait/boss_frame"), Scaling.fit);
        this.bossFrame.setVisible(false);
        this.lockIcon = new Image(assets.getDrawable("common/common/icon_lock"), Scaling.fit);
        this.lockIcon.setVisible(false);
        this.plusIcon = new Image(assets.getDrawable("base/hero_portrait/job_board_plus"), Scaling.fit);
        this.plusIcon.setColor(Colors.get("bright_blue"));
        this.plusIcon.setVisible(false);
        this.gemSlot = new TintedImage(null, Scaling.fit);
        this.mercIcon = new Image(assets.getDrawable("common/common/icon_mercinary"), Scaling.fit);
        this.mercIcon.setAlign(18);
        this.mercIcon.setVisible(false);
        this.towerIcon = new Image(assets.getDrawable("base/War/Tower_Icon"), Scaling.fit);
        this.towerIcon.setAlign(10);
        this.towerIcon.setVisible(false);
        Drawable deadDraw;
        // The dead marker uses the same per-language choice as the boss marker, with the default
        // path for all other languages.
        switch (LocaleFlags.currentLanguage()) {
            case FRENCH:
                deadDraw = assets.getDrawable("base/hero_portrait/icon_dead_fr");
                break;
            case SPANISH:
                deadDraw = assets.getDrawable("base/hero_portrait/icon_dead_sp");
                break;
            case GERMAN:
                deadDraw = assets.getDrawable("base/hero_portrait/icon_dead_gm");
                break;
            default:
                deadDraw = assets.getDrawable("base/hero_portrait/icon_dead");
                break;
        }
        this.deadIcon = new Image(deadDraw, Scaling.fit);
        this.deadIcon.setRotation(15.0f);
        this.deadIcon.setVisible(false);
        this.iconOverlay = new Image(assets.getDrawable(UiIconPaths.getLocalizedUsedIcon()), Scaling.fit);
        this.iconOverlay.setVisible(false);
        this.rarityFrame = new TintedImage();
        this.rarityFrame.setAlign(4);
        this.rarityFrame.setScaling(Scaling.fit);
        this.gauge = new PortraitStarRow(assets);
        // The level label exists only when the display mode asks for it, so layout and
        // setLevelText check it for null. Its starting text is replaced on the first layout.
        if (options.showLevel) {
            this.levelLabel = new InvalidatingLabel(this,"70", WidgetFactory.wrappedStyledLabel(LabelStyleType.Heading.getStyleName(), 12, "white", true), SupportUtils.game.getFontManager());
            this.levelContainer = new Container<>(this.levelLabel).bottom().right();
        }
        this.redIcon = new Image(assets.getDrawable("common/common/icon_red"));
        this.redIcon.setVisible(false);
        // The stack draws its children in the order they are added. The portrait sits at the
        // bottom, with frames above it and then badges and markers; the gauge, slots, level, dead
        // marker and used overlay come last and are drawn on top.
        this.stack = new PortraitStackLayout(this);
        this.heroFrame = new TintedImage(assets.getDrawable("base/hero_portrait/hero_button_frame"));
        this.heroFrame.setScaling(Scaling.fit);
        this.heroFrame.setAlign(4);
        // Rarities ordered at or above ORANGE in the enum get the epic selection frame; null or
        // lower rarities get the plain one.
        if (rarity == null || rarity.compareTo(RarityTier.ORANGE) < 0) {
            this.selectedFrame = new Image(assets.getDrawable("base/hero_portrait/hero_selected"), Scaling.fit);
        } else {
            this.selectedFrame = new Image(assets.getDrawable("base/hero_portrait/epic_selected"), Scaling.fit);
        }
        this.selectedFrame.setAlign(4);
        this.selectedFrame.setVisible(false);
        this.tournamentOverlay = new Image();
        this.tournamentOverlay.setAlign(4);
        this.secondaryIcon = new TintedImage();
        this.secondaryIcon.setAlign(4);
        this.stack.add(this.portrait);
        this.stack.add(this.heroFrame);
        this.stack.add(this.secondaryIcon);
        this.stack.add(this.selectedFrame);
        this.stack.add(this.tournamentOverlay);
        this.stack.add(this.bossFrame);
        this.chooserSelected = new Image(assets.getDrawable("base/new_hero_chooser/hero_selected"), Scaling.fit);
        this.chooserSelected.setVisible(false);
        this.stack.add(this.chooserSelected);
        this.stack.add(this.rarityFrame);
        this.aspectIcon.setVisible(false);
        this.rankBadge.setVisible(false);
        this.typeIcon.setVisible(false);
        this.memberIcon.setVisible(false);
        // The mercenary icon is a direct child of the table rather than a stack layer; the toFront
        // call at the end of the constructor keeps it above the stack.
        addActor(this.mercIcon);
        this.stack.add(this.lockIcon);
        this.stack.add(this.plusIcon);
        this.stack.add(this.gemSlot);
        this.stack.add(this.towerIcon);
        this.stack.add(this.aspectIcon);
        this.stack.add(this.rankBadge);
        this.stack.add(this.typeIcon);
        this.stack.add(this.memberIcon);
        this.stack.add(this.bossIcon);
        this.stack.add(this.redIcon);
        addActor(this.stack);
        // The stack ignores touches, so hits land on the table itself and reach the listeners
        // attached to it.
        this.stack.setTouchable(Touchable.disabled);
        if (options.showBackground) {
            this.stack.add(this.gauge);
        }

        addListener(new PressDownListener(this));
        addListener(new CallbackClickListener(this));
        this.slots = new Stack();
        // Three slot images are created hidden and stacked at the bottom alignment.
        for (int i = 0; i < 3; i++) {
            Image slot = new Image(assets, "base/hero_portrait/hero_button_slot");
            slot.setScaling(Scaling.fit);
            slot.setAlign(4);
            this.slots.add(slot);
            slot.setVisible(false);
        }
        this.stack.add(this.slots);
        if (this.levelContainer != null) {
            this.stack.add(this.levelContainer);
        }
        this.stack.add(this.deadIcon);
        this.stack.add(this.iconOverlay);
        // Both bars are always created, so layout and the value setters can use them. The health
        // bar is attached only when names are shown or the mode is dimmed, and the energy bar only
        // when names are shown; an unattached bar is not drawn.
        this.healthBar = new PortraitStatusBars(assets, options.dimmed);
        this.energyBar = new AggroPortrait(assets);
        if (options.showName || options.dimmed) {
            addActor(this.healthBar);
        }
        if (options.showName) {
            addActor(this.energyBar);
        }
        this.mercIcon.toFront();
        // Starting with an empty UnitData means hero is not null at first, which the rank and type
        // icon setters rely on.
        setHero(new UnitData(), null, false);
    }

    @Override
    public void invalidate() {
        super.invalidate();
    }

    @Override
    public void invalidateHierarchy() {
        super.invalidateHierarchy();
    }

    /**
     * Centers the frame, the avatar border and the rarity frame. Through layoutMode it also makes
     * the preferred size zero, so the parent's cell decides the size.
     */
    public final void setCompact() {
        this.layoutMode = Align.center;
        this.heroFrame.setAlign(this.layoutMode);
        this.secondaryIcon.setAlign(this.layoutMode);
        this.rarityFrame.setAlign(this.layoutMode);
        invalidate();
    }

    @Override
    public void setBounds(float x, float y, float width, float height) {
        super.setBounds(x, y, width, height);
    }

    @Override
    public void setWidth(float width) {
        super.setWidth(width);
    }

    @Override
    public void setHeight(float height) {
        super.setHeight(height);
    }

    /**
     * Turns on transform so that scale takes effect when drawing, and makes the portrait
     * touchable; enabled only controls whether a press shrinks it.
     */
    public final void enableScaleOnPress(boolean enabled) {
        setTransform(true);
        setTouchable(Touchable.enabled);
        this.pressScaleEnabled = enabled;
    }

    /**
     * Kills any running tween on this portrait first, so the press and release tweens do not run
     * at once. While pressed with scaling on, it shrinks to 91% in 0.07 s; otherwise it returns to
     * full size in 0.15 s. The origin is moved to the center before shrinking, so the scale
     * happens around the middle.
     */
    private void animateScale() {
        aurelienribon.tweenengine.Tween animate;
        if (this.pressed && this.pressScaleEnabled) {
            setOrigin(getWidth() * 0.5f, getHeight() * 0.5f);
            SupportUtils.game.getTweenManager().killTarget(this);
            animate = aurelienribon.tweenengine.Tween.to(this, 2, 0.07f).target(0.91f);
        } else {
            SupportUtils.game.getTweenManager().killTarget(this);
            animate = aurelienribon.tweenengine.Tween.to(this, 2, 0.15f).target(1.0f);
        }
        SupportUtils.game.getTweenManager().add(animate);
    }

    /**
     * Plays the press scale for the current pressed state; PressDownListener calls it on touch down.
     */
    final void scaleUp() {
        animateScale();
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        // Release is found by polling Gdx.input each frame: once no touch is held, pressed is
        // cleared and the tween back to full size runs.
        if (this.pressed && !Gdx.input.isTouched()) {
            this.pressed = false;
            animateScale();
        }
    }

    /**
     * After the delay, pulses the selection frame for one second: it is made fully transparent,
     * shown, faded in over 0.5 s, faded out over 0.5 s and hidden again. Calling this twice queues
     * two sequences on the same frame.
     */
    public final void flashSelected(float delay) {
        this.selectedFrame.addAction(Actions.sequence(Actions.delay(delay), Actions.fadeOut(0.0f), Actions.visible(true), Actions.fadeIn(0.5f), Actions.fadeOut(0.5f), Actions.visible(false)));
    }

    /**
     * The flag is passed on as the desaturation value, so true greys the portrait, frame, badges,
     * gem slot and rarity frame, and false restores their color. When isLocked returns true, true
     * is forced and everything stays grey.
     */
    public final void setChildrenEnabled(boolean enabled) {
        if (isLocked()) {
            enabled = true;
        }
        this.portrait.setDesaturated(enabled);
        this.heroFrame.setDesaturated(enabled);
        this.aspectIcon.setDesaturated(enabled);
        this.rankBadge.setDesaturated(enabled);
        this.typeIcon.setDesaturated(enabled);
        this.gemSlot.setDesaturated(enabled);
        this.rarityFrame.setDesaturated(enabled);
    }

    /**
     * Sets the portrait color to half grey or back to white; alpha stays at one either way.
     */
    public final void setPortraitGray(boolean gray) {
        if (gray) {
            this.portrait.setColor(0.5f, 0.5f, 0.5f, 1.0f);
        } else {
            this.portrait.setColor(1.0f, 1.0f, 1.0f, 1.0f);
        }
    }

    /**
     * Without a listener the table itself stops taking touches, but its children still may.
     */
    public final void setClickHandler(UnitSelectListener listener) {
        setTouchable(listener != null ? Touchable.enabled : Touchable.childrenOnly);
        this.clickHandler = listener;
    }

    @Override
    public void layout() {
        // The stack fills the portrait and is validated first, because every placement below reads
        // the frame image's drawn rectangle, which is known only after the stack lays out its
        // children.
        this.stack.setBounds(0.0f, 0.0f, getWidth(), getHeight());
        this.stack.validate();
        if (this.levelLabel != null) {
            // The font scale grows from 0.15 in steps of 0.05, measured on the text of the global
            // maximum level, so the size suits the widest possible level rather than the current
            // one. Growth stops once the text is a quarter of the frame image's height or a fifth
            // of its width; for a 100 by 100 frame that is 25 high or 20 wide.
            this.levelLabel.setFontScale(0.15f);
            this.levelLabel.setText(UiIconPaths.formatCompact(UnitStats.getGlobalMaxLevel()));
            while (this.levelLabel.getPrefHeight() < this.heroFrame.getImageHeight() * 0.25f && this.levelLabel.getPrefWidth() < this.heroFrame.getImageWidth() * 0.2f) {
                this.levelLabel.setFontScale(this.levelLabel.getFontScaleY() + 0.05f);
                this.levelLabel.layout();
            }
            // The real value replaces the sizing text; a value of zero or less shows nothing.
            if (this.displayValue > 0) {
                this.levelLabel.setText(UiIconPaths.formatCompact(this.displayValue));
            } else {
                this.levelLabel.setText("");
            }
            this.levelLabel.validate();
            // A one-character level gets right padding of one space advance; longer text gets
            // none.
            if (this.levelLabel.getText().length() < 2) {
                this.levelContainer.padRight(this.levelLabel.getStyle().font.getSpaceXadvance());
            } else {
                this.levelContainer.padRight(0.0f);
            }
        }
        // The overlays below are placed as fractions of the frame image's x, y, width and height,
        // so they follow the frame at any portrait size. The aspect, member and type icons use the
        // width for both sides and stay square.
        this.aspectIcon.setBounds(this.heroFrame.getImageX() + (this.heroFrame.getImageWidth() * 0.8f), this.heroFrame.getImageY() + (this.heroFrame.getImageHeight() * 0.4f), this.heroFrame.getImageWidth() * 0.28f, this.heroFrame.getImageWidth() * 0.28f);
        this.aspectIcon.layout();
        this.deadIcon.setBounds(this.heroFrame.getX() + (this.heroFrame.getWidth() * 0.16f), this.heroFrame.getY() + (this.heroFrame.getHeight() * 0.2f), this.heroFrame.getImageWidth() * 0.8f, this.heroFrame.getImageHeight() * 0.45f);
        this.deadIcon.layout();
        this.iconOverlay.setBounds(this.heroFrame.getX() + (this.heroFrame.getWidth() * 0.18f), this.heroFrame.getY() + (this.heroFrame.getHeight() * 0.3f), this.heroFrame.getImageWidth() * 0.63f, this.heroFrame.getImageHeight() * 0.45f);
        this.iconOverlay.layout();
        this.memberIcon.setBounds(this.heroFrame.getImageX() + (this.heroFrame.getImageWidth() * 0.0f), this.heroFrame.getImageY() + (this.heroFrame.getImageHeight() * 0.65f), this.heroFrame.getImageWidth() * 0.35f, this.heroFrame.getImageWidth() * 0.35f);
        this.memberIcon.layout();
        this.rankBadge.setBounds(this.heroFrame.getImageX() + (this.heroFrame.getImageWidth() * 0.65f), this.heroFrame.getImageY() + (this.heroFrame.getImageHeight() * 0.65f), this.heroFrame.getImageWidth() * 0.35f, this.heroFrame.getImageHeight() * 0.35f);
        this.rankBadge.layout();
        this.typeIcon.setBounds(this.heroFrame.getImageX() + (this.heroFrame.getImageWidth() * 0.8f), this.heroFrame.getImageY() + (this.heroFrame.getImageHeight() * 0.14f), this.heroFrame.getImageWidth() * 0.25f, this.heroFrame.getImageWidth() * 0.25f);
        this.typeIcon.layout();
        // Centers the star row: with a frame image 100 wide, the row is 50 wide, starts 25 in, and
        // sits 2% of the height above the image's bottom.
        this.gauge.setBounds(this.heroFrame.getImageX() + ((this.heroFrame.getImageWidth() - (this.heroFrame.getImageWidth() * 0.5f)) / 2.0f), this.heroFrame.getImageY() + (this.heroFrame.getImageHeight() * 0.02f), this.heroFrame.getImageWidth() * 0.5f, this.heroFrame.getImageHeight() * 0.25f);
        this.gauge.layout();
        // The boss marker is sized and laid out once so its fitted image height is known; it is
        // then placed so its top is at 90% of the frame image height.
        this.bossIcon.setSize(this.heroFrame.getImageWidth() * 0.8f, this.heroFrame.getImageWidth() * 0.8f);
        this.bossIcon.layout();
        this.bossIcon.setBounds(this.heroFrame.getImageX(), (this.heroFrame.getImageY() + (this.heroFrame.getImageHeight() * 0.9f)) - this.bossIcon.getImageHeight(), this.heroFrame.getImageWidth() * 0.8f, this.heroFrame.getImageHeight() * 0.8f);
        this.bossIcon.layout();
        // The chooser highlight is 10% larger than the frame image and offset by 5% on each axis,
        // so it surrounds the image evenly.
        this.chooserSelected.setBounds(this.heroFrame.getImageWidth() * -0.05f, this.heroFrame.getImageHeight() * -0.05f, this.heroFrame.getImageWidth() * 1.1f, this.heroFrame.getImageHeight() * 1.1f);
        this.chooserSelected.layout();
        if (this.healthBar != null) {
            // The health bar is 28% of the frame image height, or half that for a single bar, and
            // its top sits 7% above the image's bottom edge. For a 100-high image at y 0 with two
            // bars, the bar is 28 high at y -21.
            float height = this.heroFrame.getImageHeight() * 0.28f;
            if (this.healthBar.single) {
                height /= 2.0f;
            }
            float y = (this.heroFrame.getImageY() - height) + (this.heroFrame.getImageHeight() * 0.07f);
            this.healthBar.setBounds(this.heroFrame.getImageX() + (this.heroFrame.getImageWidth() * 0.09f), y, this.heroFrame.getImageWidth() * 0.84f, height);
            this.healthBar.layout();
        }
        if (this.energyBar != null) {
            // The energy bar is 95% of the frame image's width and 110% of its height, starting
            // 4.5% of the height below the portrait's origin.
            this.energyBar.setBounds(this.heroFrame.getImageX() - (this.heroFrame.getImageWidth() * 0.03f), this.heroFrame.getImageHeight() * -0.045f, this.heroFrame.getImageWidth() * 0.95f, this.heroFrame.getImageHeight() * 1.1f);
            this.energyBar.layout();
        }
    }

    /**
     * Shows or hides the threat (aggro) bar under the portrait, as the AGGRO_UI_ENABLED setting
     * asks.
     */
    public final void setAggroUiEnabled(boolean enabled) {
        if (this.healthBar != null) {
            this.healthBar.setThreatVisible(enabled);
        }
    }

    /**
     * Feeds the threat display of the health bar, not its health; does nothing when no bar exists.
     */
    public final void setHealthValues(float value, float max, boolean threat) {
        if (this.healthBar != null) {
            this.healthBar.setThreat(value, max, threat);
        }
    }

    /**
     * Zero or less marks the unit dead. The portrait is desaturated and darkened (half grey when
     * showIcon is set, 0.4 on each color channel otherwise), the dead marker appears for
     * non-default units when stars are shown, both hooks get false, and any shown bars drop to
     * zero. Above zero, a portrait that was dead gets its colors back. In both cases the health
     * bar is finally given the passed values.
     */
    public final void updateHealth(float healthPercent, float maxHealth, boolean instant) {
        this.currentHealth = healthPercent;
        if (healthPercent <= 0.0f) {
            this.portrait.setDesaturated(true);
            this.dimmed = true;
            if (this.options.showIcon) {
                setPortraitGray(true);
            } else {
                this.portrait.getColor().r = 0.4f;
                this.portrait.getColor().b = 0.4f;
                this.portrait.getColor().g = 0.4f;
            }
            if (this.options.showStars && this.unitType != UnitType.DEFAULT) {
                this.deadIcon.setVisible(true);
            }
            onSelected(false);
            onDeselected(false);
            if (this.options.showName || this.options.dimmed) {
                this.healthBar.setHealth(0.0f, 100.0f, instant);
                this.energyBar.animateTo(0.0f, 100.0f, instant);
            }
        } else {
            this.portrait.setDesaturated(isLocked());
            // The hook gets whether health is below a fifth of the maximum: 15 of 100 gives 0.15,
            // so onSelected(true), while 50 of 100 gives false.
            onSelected(healthPercent / maxHealth < 0.2f);
            if (this.dimmed) {
                this.dimmed = false;
                this.portrait.setDesaturated(false);
                if (this.options.showIcon) {
                    setPortraitGray(false);
                } else {
                    this.portrait.getColor().r = 1.0f;
                    this.portrait.getColor().b = 1.0f;
                    this.portrait.getColor().g = 1.0f;
                }
                if (this.options.showStars && this.unitType != UnitType.DEFAULT) {
                    this.deadIcon.setVisible(false);
                }
            }
        }
        if (this.healthBar != null) {
            this.healthBar.setHealth(healthPercent, maxHealth, instant);
        }
    }

    public final float getHealthValue() {
        if (this.healthBar != null) {
            return this.healthBar.getHealth();
        }
        return 0.0f;
    }

    /**
     * Assumes the energy bar exists, which holds whenever the portrait was built with a skin.
     */
    public final float getEnergyValue() {
        return this.energyBar.getValue();
    }

    /**
     * Hooks that do nothing here. updateHealth calls onSelected with a low-health flag, and calls
     * both with false when the unit dies.
     */
    public void onSelected(boolean showSelectState) {
    }

    public void onDeselected(boolean hideSelectState) {
    }

    public final void setChooserSelected(boolean selected) {
        this.chooserSelected.setVisible(selected);
    }

    public final boolean isChooserSelected() {
        return this.chooserSelected.isVisible();
    }

    /**
     * Returns the last value passed to updateHealth as is.
     */
    public final float getHpRatio() {
        return this.currentHealth;
    }

    /**
     * Brings the red marker to the top of the stack before showing it, so layers added later do
     * not cover it.
     */
    public final void setRedIconVisible(boolean visible) {
        this.redIcon.toFront();
        this.redIcon.setVisible(visible);
    }

    /**
     * A dead unit always shows zero energy; the bar's maximum is fixed at 100.
     */
    public final void setEnergyValue(float energyPercent, boolean instant) {
        if (this.currentHealth <= 0.0f) {
            energyPercent = 0.0f;
        }
        if (this.energyBar != null) {
            this.energyBar.animateTo(energyPercent, 100.0f, instant);
        }
    }

    public final UnitData getHero() {
        return this.hero;
    }

    /**
     * Handles three cases: null, a placeholder (DEFAULT type marked favorite) and a real hero. The
     * first two share an empty look: black empty image, default rarity, zero gauge, blank level
     * and no markers; the placeholder also shows the mercenary icon. A real hero gets its image,
     * rarity frame, gauge, level, boss markers, mercenary flag, battle bars and gem slot. The
     * closing invalidation makes layout place everything again.
     */
    public final void setHero(UnitData hero, BattleMode battleMode, boolean showStats) {
        this.hero = hero;
        this.showStats = showStats;
        // A tooltip built for the previous hero is replaced by a fresh one tied to this portrait;
        // any other info widget is kept.
        if (this.inputHandler != null && (this.inputHandler instanceof UnitInfoTooltip)) {
            this.inputHandler = new UnitInfoTooltip(this.assets, this);
        }
        if (hero == null) {
            setUnitType(UnitType.DEFAULT);
            this.portrait.getColor().r = 0.0f;
            this.portrait.getColor().b = 0.0f;
            this.portrait.getColor().g = 0.0f;
            applyRarityState(RarityTier.DEFAULT, false, false, false);
            setGaugeValues(0, 0);
            setLevelText(0, showStats);
            this.bossIcon.setVisible(false);
            this.bossFrame.setVisible(false);
            this.deadIcon.setVisible(false);
            this.iconOverlay.setVisible(false);
            // Only in battle, and only when bars are shown, does the empty slot get full health
            // and zero energy and threat.
            if (battleMode != null && (this.options.showName || this.options.dimmed)) {
                updateHealth(1.0f, Float.MAX_VALUE, false);
                setEnergyValue(0.0f, false);
                setHealthValues(0.0f, 1000.0f, false);
            }
        } else if (hero.getUnitType().equals(UnitType.DEFAULT) && hero.isFavorite()) {
            setUnitType(UnitType.DEFAULT);
            this.portrait.getColor().r = 0.0f;
            this.portrait.getColor().b = 0.0f;
            this.portrait.getColor().g = 0.0f;
            applyRarityState(RarityTier.DEFAULT, false, false, false);
            setGaugeValues(0, 0);
            setLevelText(0, showStats);
            this.bossIcon.setVisible(false);
            this.bossFrame.setVisible(false);
            this.deadIcon.setVisible(false);
            this.iconOverlay.setVisible(false);
            if (battleMode != null && (this.options.showName || this.options.dimmed)) {
                updateHealth(1.0f, Float.MAX_VALUE, false);
                setEnergyValue(0.0f, false);
                setHealthValues(0.0f, 1000.0f, false);
            }
            setMercenaryVisible(true);
        } else {
            this.portrait.getColor().r = 1.0f;
            this.portrait.getColor().b = 1.0f;
            this.portrait.getColor().g = 1.0f;
            setUnitType(hero.getUnitType());
            applyRarityState(hero.getRarity(), hero.isLocked(), hero.isBoosted(), AbilityRules.isAscended(hero));
            setGaugeValues(hero.getStars(), hero.getTier());
            setLevelText(hero.getLevelScaled(true), showStats);
            this.bossIcon.setVisible(hero.isBoosted());
            this.bossFrame.setVisible(hero.isBoosted());
            this.deadIcon.setVisible(false);
            this.iconOverlay.setVisible(false);
            this.mercIcon.setVisible(hero.isFavorite());
            if (this.unitType != UnitType.DEFAULT && battleMode != null && (this.options.showName || this.options.showStars || this.options.dimmed)) {
                // A stored value of -1 means no health is recorded for this battle mode, so the
                // hero starts at its full MAX_HP; otherwise the stored value is measured against
                // MAX_HP. Energy likewise falls back to zero when its stored value is -1.
                if (hero.getStatMin(battleMode) == -1) {
                    updateHealth(hero.getStat(ItemStat.MAX_HP), hero.getStat(ItemStat.MAX_HP), false);
                } else {
                    updateHealth(hero.getStatMin(battleMode), hero.getStat(ItemStat.MAX_HP), false);
                }
                if (hero.getStatMax(battleMode) == -1) {
                    setEnergyValue(0.0f, false);
                } else {
                    setEnergyValue(hero.getStatMax(battleMode), false);
                }
            }
            // The gem marker appears only on heroes with orange rarity whose type maps to a
            // non-default HeroType or is one of the twin-blade types. It shows empty when slot ONE
            // holds nothing, gem when that item carries any bonus, and item otherwise; every other
            // hero gets no marker.
            if (HeroProgression.hasOrangeRarity(hero)) {
                if (BlacksmithAvailability.getHeroType(hero.getUnitType()) != HeroType.DEFAULT || UnitStats.twinBlades.containsValue(hero.getUnitType())) {
                    if (hero.getItem(BaseIndex.ONE) == null) {
                        this.gemSlot.setDrawable(this.assets.getDrawable("base/hero_portrait/epic_empty"));
                    } else if (hasGemEquipped(hero)) {
                        this.gemSlot.setDrawable(this.assets.getDrawable("base/hero_portrait/epic_gem"));
                    } else {
                        this.gemSlot.setDrawable(this.assets.getDrawable("base/hero_portrait/epic_item"));
                    }
                } else {
                    this.gemSlot.setDrawable(null);
                }
            } else {
                this.gemSlot.setDrawable(null);
            }
        }
        invalidateHierarchy();
    }

    /**
     * Checks the first getEpicStars ranks of GearRank on the slot ONE item; a bonus that is
     * null or DEFAULT counts as empty. It assumes GearRank has at least that many values.
     */
    private static boolean hasGemEquipped(UnitData hero) {
        if (hero.getItem(BaseIndex.ONE) == null) {
            return false;
        }
        for (int i = 0; i < ContentHelper.getContentStats().getEpicStars(); i++) {
            if (!(hero.getItem(BaseIndex.ONE).getBonus(GearRank.getValues()[i]) == null || hero.getItem(BaseIndex.ONE).getBonus(GearRank.getValues()[i]) == BonusType.DEFAULT)) {
                return true;
            }
        }
        return false;
    }

    public final void setIconOverlayVisible(boolean visible) {
        this.iconOverlay.setVisible(visible);
        this.iconOverlay.toFront();
    }

    /**
     * The label text set here uses the raw value, with a single space for zero. displayValue,
     * remapped through getDisplayLevel when showLevel is true, is what the next layout writes to
     * the label, and the invalidation is what triggers that layout.
     */
    private void setLevelText(int value, boolean showLevel) {
        this.displayValue = value;
        if (showLevel) {
            this.displayValue = UnitStats.getDisplayLevel(this.displayValue);
        }
        if (this.levelLabel != null) {
            if (value == 0) {
                this.levelLabel.setText(" ");
            } else {
                this.levelLabel.setText(UiIconPaths.formatCompact(value));
            }
            invalidate();
        }
    }

    /**
     * Both values are cached even when the gauge is hidden, so a later call with the same pair
     * does nothing.
     */
    private void setGaugeValues(int stars, int tier) {
        if (this.cachedCurrent != stars || this.cachedMax != tier) {
            this.cachedCurrent = stars;
            this.cachedMax = tier;
            if (this.options.showBackground) {
                this.gauge.setStars(stars, this.cachedMax);
            }
        }
    }

    /**
     * Writes the unit type straight to the field and the stored hero, bypassing setUnitType's
     * same-type check, so the image is reloaded on every call. Equipment is set only when the
     * message gives one. The border overlay is tinted by the message's color and shown unless both
     * border type and color are DEFAULT. It relies on this.hero being non-null.
     */
    public final void applyHeroInfo(AvatarMessage heroAvatar) {
        UnitType unit = heroAvatar.unit;
        LootItemKind equip = heroAvatar.skin;
        this.unitType = unit;
        this.hero.setUnitType(unit);
        if (equip != null) {
            this.hero.setEquipment(equip);
        }
        if (this.unitType == null || unit == UnitType.DEFAULT) {
            this.portrait.setPrimaryImage("base/units/empty_unit");
        } else {
            this.portrait.setUnitData(this.hero);
        }
        this.secondaryIcon.setDrawable(this.assets.getDrawable(UiIconPaths.getHeroPortraitBorderPath(heroAvatar.borderType)));
        this.secondaryIcon.setVisible(!(heroAvatar.borderType == LootItemKind.DEFAULT && heroAvatar.borderColor == LootItemKind.DEFAULT));
        this.secondaryIcon.setAlign(this.layoutMode);
        this.secondaryIcon.setColor(UiIconPaths.getHeroPortraitColor(heroAvatar.borderColor));
    }

    /**
     * Shows or hides the avatar's border overlay, drawn with the given border type's frame.
     */
    public final void setAvatarFrame(boolean visible, LootItemKind borderType) {
        this.secondaryIcon.setDrawable(this.assets.getDrawable(UiIconPaths.getHeroPortraitBorderPath(borderType)));
        this.secondaryIcon.setVisible(visible);
        this.secondaryIcon.setAlign(this.layoutMode);
    }

    /**
     * The image is only reloaded when the type changes, so setting the same type twice costs
     * nothing. When a hero is set, the hero's type is updated too.
     */
    public final void setUnitType(UnitType unit) {
        if (this.unitType != unit) {
            this.unitType = unit;
            if (this.hero != null) {
                this.hero.setUnitType(unit);
            }
            if (this.unitType == null || unit == UnitType.DEFAULT) {
                this.portrait.setPrimaryImage("base/units/empty_unit");
            } else {
                this.portrait.setUnitData(this.hero);
            }
        }
    }

    /**
     * A boosted hero hides the rarity frame instead of drawing one; setHero shows the boss frame
     * for boosted heroes.
     */
    private void applyRarityState(RarityTier rarity, boolean isPrimaryHero, boolean boosted, boolean skinUnlocked) {
        if (boosted) {
            this.rarityFrame.setVisible(false);
        } else {
            setRarity(rarity, skinUnlocked);
        }
    }

    /**
     * Maps a rarity to its border by sub-level. The plain colors share the zero border, each
     * numbered step shares that step's border across colors (PURPLE_3 and RED_3 both get three),
     * and the gold tiers have their own set. Any other rarity, DEFAULT included, returns null,
     * which clears the frame drawable. The rarity must not be null.
     */
    private static String getRarityBorderPath(RarityTier rarity) {
        switch (rarity) {
            case GREEN:
            case BLUE:
            case PURPLE:
            case ORANGE:
            case RED:
                return "base/hero_portrait/hero_rarity_zero";
            case GREEN_1:
            case BLUE_1:
            case PURPLE_1:
            case ORANGE_1:
            case RED_1:
                return "base/hero_portrait/hero_rarity_one";
            case BLUE_2:
            case PURPLE_2:
            case ORANGE_2:
            case RED_2:
                return "base/hero_portrait/hero_rarity_two";
            case PURPLE_3:
            case ORANGE_3:
            case RED_3:
                return "base/hero_portrait/hero_rarity_three";
            case PURPLE_4:
            case ORANGE_4:
            case RED_4:
                return "base/hero_portrait/hero_rarity_four";
            case ORANGE_5:
            case RED_5:
                return "base/hero_portrait/hero_rarity_five";
            case ORANGE_6:
            case RED_6:
                return "base/hero_portrait/hero_rarity_six";
            case ORANGE_7:
            case RED_7:
                return "base/hero_portrait/hero_rarity_seven";
            case ORANGE_8:
            case RED_8:
                return "base/hero_portrait/hero_rarity_eight";
            case RED_9:
                return "base/hero_portrait/hero_rarity_nine";
            case RED_10:
                return "base/hero_portrait/hero_rarity_ten";
            case RED_11:
                return "base/hero_portrait/hero_rarity_eleven";
            case RED_12:
                return "base/hero_portrait/hero_rarity_twelve";
            case RED_13:
                return "base/hero_portrait/hero_rarity_thirteen";
            case RED_14:
                return "base/hero_portrait/hero_rarity_fourteen";
            case GOLD:
                return "base/hero_portrait/gold_progression_boarder_0";
            case GOLD_1:
                return "base/hero_portrait/gold_progression_boarder_1";
            case GOLD_2:
                return "base/hero_portrait/gold_progression_boarder_2";
            case GOLD_3:
                return "base/hero_portrait/gold_progression_boarder_3";
            case GOLD_4:
                return "base/hero_portrait/gold_progression_boarder_4";
            case GOLD_5:
                return "base/hero_portrait/gold_progression_boarder_5";
            case GOLD_6:
                return "base/hero_portrait/gold_progression_boarder_6";
            case GOLD_7:
                return "base/hero_portrait/gold_progression_boarder_7";
            case GOLD_8:
                return "base/hero_portrait/gold_progression_boarder_8";
            case GOLD_9:
                return "base/hero_portrait/gold_progression_boarder_9";
            case GOLD_10:
                return "base/hero_portrait/gold_progression_boarder_10";
            case GOLD_11:
                return "base/hero_portrait/gold_progression_boarder_11";
            case GOLD_12:
                return "base/hero_portrait/gold_progression_boarder_12";
            case GOLD_13:
                return "base/hero_portrait/gold_progression_boarder_13";
            case GOLD_14:
                return "base/hero_portrait/gold_progression_boarder_14";
            default:
                break;
        }
        return null;
    }

    /**
     * The ascension border takes precedence over the rarity border. When a tint is chosen, the gem
     * slot is tinted orange alongside it; an ordinal with no case leaves both earlier tints in
     * place. The rarity must be non-null, since both switches dereference it.
     */
    protected final void setRarity(RarityTier rarity, boolean skinActive) {
        if (this.rarity != rarity || this.ascended != skinActive) {
            this.rarity = rarity;
            this.ascended = skinActive;
            String path = getRarityBorderPath(rarity);
            Color color = null;
            if (skinActive) {
                this.rarityFrame.setDrawable(this.assets.getDrawable("base/hero_portrait/ascensionBorder"));
            } else if (path != null) {
                this.rarityFrame.setDrawable(this.assets.getDrawable(path));
            } else {
                this.rarityFrame.setDrawable(null);
            }

            // Frame tint is chosen by the rarity's position in the enum
            switch (rarity.ordinal()) {
                case 1:
                    color = Colors.get("rarity_white");
                    break;
                case 21:
                case 22:
                case 23:
                case 24:
                case 25:
                case 26:
                case 27:
                case 28:
                case 29:
                case 30:
                case 31:
                case 32:
                case 33:
                case 34:
                case 35:
                    color = Colors.get("rarity_red");
                    break;
                case 12:
                case 13:
                case 14:
                case 15:
                case 16:
                case 17:
                case 18:
                case 19:
                case 20:
                    color = Colors.get("rarity_orange");
                    break;
                case 7:
                case 8:
                case 9:
                case 10:
                case 11:
                    color = Colors.get("rarity_purple");
                    break;
                case 4:
                case 5:
                case 6:
                    color = Colors.get("rarity_blue");
                    break;
                case 2:
                case 3:
                    color = Colors.get("rarity_green");
                    break;
                default:
                    break;
            }
            
            if (color != null) {
                this.rarityFrame.setColor(color);
                this.gemSlot.setColor(Colors.get("rarity_orange"));
            }
        }
    }

    public final float getFrameX() {
        return this.heroFrame.getImageX();
    }

    @Override
    public float getRight() {
        return this.heroFrame.getImageX() + this.heroFrame.getImageWidth();
    }

    public final float getFrameWidth() {
        return this.heroFrame.getImageWidth();
    }

    public final float getFrameHeight() {
        return this.heroFrame.getImageHeight();
    }

    /**
     * False in this class; it is protected so a subclass can override it, and a true result keeps
     * the portrait desaturated in setChildrenEnabled and updateHealth.
     */
    protected boolean isLocked() {
        return false;
    }

    /**
     * How much the frame drawable is scaled on screen: drawn width divided by its minimum width,
     * so a 200-wide drawable drawn at 100 gives 0.5.
     */
    public final float getFrameScale() {
        return this.heroFrame.getImageWidth() / this.heroFrame.getDrawable().getMinWidth();
    }

    public final void setSelectedVisible(boolean visible) {
        this.selectedFrame.setVisible(visible);
    }

    public final boolean isSelectedVisible() {
        return this.selectedFrame.isVisible();
    }

    public final void setLevelColor(Color color) {
        if (this.levelLabel != null) {
            this.levelLabel.setColor(color);
        }
    }

    public final Stack getStack() {
        return this.stack;
    }

    @Override
    public float getPrefWidth() {
        // In compact mode the portrait asks for no size of its own, so the parent cell's size is
        // used.
        if (this.layoutMode == Align.center) {
            return 0.0f;
        }
        return super.getPrefWidth();
    }

    @Override
    public float getPrefHeight() {
        if (this.layoutMode == Align.center) {
            return 0.0f;
        }
        return super.getPrefHeight();
    }

    public final void setTutorialHandler(HeroChooserPanel2 handler) {
        this.tutorialHandler = handler;
    }

    public final void initInputHandler() {
        this.inputHandler = new UnitInfoTooltip(this.assets, this);
    }

    @Override
    public InfoWidget createInfoWidget() {
        if (this.inputHandler != null) {
            return this.inputHandler;
        }
        if (this.tutorialActive && this.tutorialHandler != null) {
            String tut = getTutorialName();
            // The slot is read from the last character of the tutorial name, which must be a digit
            // or parseInt throws. A name ending in 3 is refused while PICK_FIRST_HERO (needs 1) or
            // PICK_FOURTH_HERO (needs 4) is active, and PICK_LOCKED refuses every slot.
            if (TutorialManager.isActive(ActionType.PICK_FIRST_HERO) && Integer.parseInt("" + tut.charAt(tut.length() - 1)) != 1) {
                SupportUtils.game.getScreenManager().getNotifier().showMessage(UiResources.tutorialBlocked);
                return null;
            } else if (TutorialManager.isActive(ActionType.PICK_FOURTH_HERO) && Integer.parseInt("" + tut.charAt(tut.length() - 1)) != 4) {
                SupportUtils.game.getScreenManager().getNotifier().showMessage(UiResources.tutorialBlocked);
                return null;
            } else if (TutorialManager.isActive(ActionType.PICK_LOCKED)) {
                SupportUtils.game.getScreenManager().getNotifier().showMessage(UiResources.tutorialBlocked);
                return null;
            } else {
                // The chooser is refreshed with this portrait's hero and extra values before being
                // returned.
                this.tutorialHandler.setExtraHero(this.hero);
                this.tutorialHandler.setTier(this.extra);
                this.tutorialHandler.setChallengeTier(this.extraData);
                this.tutorialHandler.rebuildList();
                return this.tutorialHandler;
            }
        } else if (this.abilityMode) {
            return new UnitSlotPanel(this, this.assets, getAnchorPosition());
        } else {
            if (!this.battleMode) {
                return null;
            }
            return new HeroInfoPopup(this.assets, this.hero, getAnchorPosition(), this.showStats);
        }
    }

    @Override
    public boolean isFloating() {
        return this.tutorialActive;
    }

    @Override
    public Vector2 getAnchorPosition() {
        Vector2 globalPos = this.heroFrame.localToStageCoordinates(new Vector2());
        globalPos.y += this.heroFrame.getImageY();
        globalPos.x += this.heroFrame.getImageWidth() / 2.0f;
        boolean halfEnd = globalPos.y > SupportUtils.game.getStage().getHeight() / 2.0f;
        if (!halfEnd) {
            globalPos.y += this.portrait.getHeight();
        }
        return globalPos;
    }

    /**
     * Makes the portrait touchable and tutorial-driven. createInfoWidget then routes to the
     * chooser, isFloating turns true, and the portrait becomes selectable once a handler is set.
     */
    public final void activateTutorial(boolean selectable) {
        setTouchable(Touchable.enabled);
        this.tutorialActive = true;
    }

    /**
     * Turning battle mode off leaves touchability unchanged.
     */
    public final void setBattleMode(boolean enabled) {
        if (enabled) {
            setTouchable(Touchable.enabled);
        }
        this.battleMode = enabled;
    }

    public final void setAbilityMode(boolean enabled) {
        setTouchable(Touchable.enabled);
        this.abilityMode = enabled;
    }

    public final void setSlotIndex(int index) {
        this.slotIndex = index;
    }

    public final void setTowerIconVisible(boolean visible) {
        this.towerIcon.setVisible(visible);
    }

    public final void setLockVisible(boolean visible) {
        this.lockIcon.setVisible(visible);
    }

    public final void setPlusVisible(boolean visible) {
        this.plusIcon.setVisible(visible);
    }

    /**
     * Showing or hiding the mercenary icon also sets forceShown to match.
     */
    public final void setMercenaryVisible(boolean visible) {
        this.mercIcon.setVisible(visible);
        this.forceShown = visible;
    }

    public final void setForceShown(boolean visible) {
        this.forceShown = visible;
    }

    public final boolean isForceShown() {
        return this.forceShown;
    }

    /**
     * Replaces the health bar with a new one built with the opposite of hasName. It then restores
     * the last health against the hero's MAX_HP and resets the threat to 0 of 100. Nothing happens
     * unless names are shown or the mode is dimmed, and this.hero must be non-null.
     */
    public final void rebuildHealthBar(boolean hasName) {
        if (this.options.showName || this.options.dimmed) {
            removeActor(this.healthBar);
            this.healthBar = new PortraitStatusBars(this.assets, !hasName);
            updateHealth(this.currentHealth, this.hero.getStat(ItemStat.MAX_HP), false);
            setHealthValues(0.0f, 100.0f, false);
            addActor(this.healthBar);
        }
    }

    public final void hideBars(boolean hide) {
        if (this.energyBar != null) {
            this.energyBar.setVisible(!hide);
        }
        if (this.healthBar != null) {
            this.healthBar.setVisible(!hide);
        }
    }

    /**
     * Hiding keeps the previous drawable. Showing picks the fury, focus or finesse icon and clears
     * the drawable for any other type; type must be non-null when visible is true.
     */
    public final void setAspectIcon(boolean visible, PowerType type) {
        this.aspectIcon.setVisible(visible);
        if (visible) {
            switch (type) {
                case FURY:
                    this.aspectIcon.setDrawable(this.assets.getDrawable("base/new_hero_chooser/aspect_fury"));
                    return;
                case FOCUS:
                    this.aspectIcon.setDrawable(this.assets.getDrawable("base/new_hero_chooser/aspect_focus"));
                    return;
                case FINESSE:
                    this.aspectIcon.setDrawable(this.assets.getDrawable("base/new_hero_chooser/aspect_finesse"));
                    return;
                default:
                    this.aspectIcon.setDrawable(null);
                    return;
            }
        }
    }

    /**
     * Ordinary members and NONE get no icon, any other role gets its rank icon, and a null role
     * falls back to the MEMBER icon path. Visibility is set separately, so a visible badge may
     * have no drawable.
     */
    public final void setMemberIcon(boolean visible, GuildRole guildRole) {
        if (guildRole != GuildRole.MEMBER && guildRole != GuildRole.NONE) {
            this.memberIcon.setDrawable(this.assets.getDrawable(UiIconPaths.getGuildRankIconPath(guildRole == null ? GuildRole.MEMBER : guildRole)));
        } else {
            this.memberIcon.setDrawable(null);
        }
        this.memberIcon.setVisible(visible);
    }

    public final void setRankBadgeDefault(boolean isFavorite, UnitData hero, boolean isMonster, boolean atkSlotted) {
        setRankBadge(isFavorite, hero, LineupType.DEFAULT);
    }

    /**
     * Shows a subclass icon when the given hero has essence for its subclass in this lineup;
     * otherwise it shows the role icon of the passive for this portrait's current unit type. When
     * not favorite, the badge is hidden and its drawable is left as it was.
     */
    public final void setRankBadge(boolean isFavorite, UnitData hero, LineupType libEntry) {
        HeroRole unitAbility = UnitStats.getPassive(this.hero.getUnitType());
        HeroClass unitSubclass = HeroClass.DEFAULT;
        if (HeroEssenceHelper.hasAnyEssence(hero, hero.getSubclassFaction(libEntry))) {
            unitSubclass = hero.getSubclassFaction(libEntry);
        }
        this.rankBadge.setVisible(isFavorite);
        if (isFavorite) {
            if (unitSubclass != HeroClass.DEFAULT) {
                this.rankBadge.setDrawable(this.assets.getDrawable(UiIconPaths.heroClassIconPath(unitSubclass)));
            } else {
                this.rankBadge.setDrawable(this.assets.getDrawable(UiIconPaths.getHeroRoleIconPath(unitAbility)));
            }
        }
    }

    /**
     * The resist icon for the given unit gets a drawable only when this portrait's hero is at
     * least RED rarity; visibility follows enabled either way.
     */
    public final void setTypeIcon(boolean enabled, UnitType unit) {
        if (HeroProgression.isAtLeastRarity(this.hero, RarityTier.RED)) {
            this.typeIcon.setDrawable(this.assets.getDrawable(UiIconPaths.resistIconPath(unit)));
        } else {
            this.typeIcon.setDrawable(null);
        }
        this.typeIcon.setVisible(enabled);
    }

    public final void setSelectable(boolean selectable) {
        this.enabledFlag = selectable;
    }

    public final void setExtra(int extra) {
        this.extra = extra;
    }

    public final void setExtraData(RowLayout rowLayout) {
        this.extraData = rowLayout;
    }

    @Override
    public boolean isSelectable() {
        return this.tutorialActive && this.tutorialHandler != null;
    }

    /**
     * The three tournament setters share one overlay image and the grey tint, so the latest call
     * decides which colored frame shows, and clearing through any of them clears it.
     */
    public final void setRedSelected(boolean selected) {
        setPortraitGray(selected);
        if (selected) {
            this.tournamentOverlay.setDrawable(this.assets.getDrawable("external_tournament/external_tournament/hero_selected_red"));
        } else {
            this.tournamentOverlay.setDrawable(null);
        }
    }

    public final void setOrangeSelected(boolean selected) {
        setPortraitGray(selected);
        if (selected) {
            this.tournamentOverlay.setDrawable(this.assets.getDrawable("external_tournament/external_tournament/hero_selected_orange"));
        } else {
            this.tournamentOverlay.setDrawable(null);
        }
    }

    public final void setGreenSelected(boolean selected) {
        setPortraitGray(selected);
        if (selected) {
            this.tournamentOverlay.setDrawable(this.assets.getDrawable("external_tournament/external_tournament/hero_selected_green"));
        } else {
            this.tournamentOverlay.setDrawable(null);
        }
    }
}
