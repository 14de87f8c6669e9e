/*
 * Builds and drives one tappable building icon on the main-screen map for a MoteSlot, stacking a
 * hidden glow, the base image, optional particle effects, per-screen decorations, a name label
 * with two badges, and a touch area that receives taps. The constructor chooses decorations by the
 * slot's screen id and registers endless timelines on the given TweenManager, which must keep
 * being updated for them to move. setState switches label color, effects and badge visibility by
 * NodeState, while a repeated call with the same state only refreshes badges, the war orb and the
 * faction towers. setBounds sizes the touch area from the slot's fractional hit area, layout
 * places effects, orb and lamps relative to the base image, and act refreshes the badges' alpha
 * about once a second.
 */
package com.prirevik.voxelgo.go_ui.mainscreen;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Cell;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.WidgetGroup;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Scaling;
import com.prirevik.voxelgo.game.combat.EventSchedules;
import com.prirevik.voxelgo.game.objects.GuildWrapper;
import com.prirevik.voxelgo.game.tutorial.ActionType;
import com.prirevik.voxelgo.game.tutorial.TutorialManager;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.ScreenId;
import com.prirevik.voxelgo.go_ui.TintedImage;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.widgets.GuildWarAtWarEffect;
import com.prirevik.voxelgo.go_ui.widgets.GuildWarQueuedEffect;
import com.prirevik.voxelgo.go_ui.widgets.LayoutTable;
import com.prirevik.voxelgo.go_ui.widgets.MainScreenParticles;
import com.prirevik.voxelgo.go_ui.widgets.MapButtonListener;
import com.prirevik.voxelgo.go_ui.widgets.MoteSlot;
import com.prirevik.voxelgo.go_ui.widgets.NavigationEntry;
import com.prirevik.voxelgo.go_ui.widgets.NodeState;
import com.prirevik.voxelgo.go_ui.widgets.OffsetTableGroup;
import com.prirevik.voxelgo.go_ui.widgets.ParticleEffectContainer;
import com.prirevik.voxelgo.hud.EffectAtlas;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.WarQueueStatus;
import app.SupportUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * An icon on the main screen map for one {@link MoteSlot}.
 */
public final class NodeWidget extends Stack {

    /**
     * Receives the taps for the whole node: the MapButtonListener is attached here, setBounds
     * sizes it to the slot's hit area, and setInteractive toggles it.
     */
    public WidgetGroup touchArea;
    MoteSlot data;
    /**
     * Taken from the region's originalWidth and originalHeight, the size before atlas whitespace
     * stripping, not the on-screen size; only the getters read them.
     */
    private float baseHeight;
    private float baseWidth;
    /**
     * Exists only when the slot defines an effect; setState shows it for UNLOCKED and IN_CYCLE and
     * hides it otherwise.
     */
    private ParticleEffectContainer topEffect;
    /**
     * Set only for DUNGEON nodes; setState shows it in IN_CYCLE and hides it in every other state.
     */
    public ParticleEffectContainer torchEffect;
    /**
     * Created by the first addLamp call; the constructor calls addLamp for BLACK_MARKET, SIGN_IN,
     * PEDDLER and MERCHANT, so layout can read it for those screens without a null check.
     */
    private Table lampTable;
    /**
     * Created by the first addCampaignEffect call, so it is non-null only on CAMPAIGN nodes.
     */
    private Table effectTable;
    /**
     * Both badges start fully transparent; setState decides their visibility and act decides their
     * alpha, and a badge shows only when both allow it.
     */
    private Table leftBadge;
    private Table rightBadge;
    private Table nameTable;
    /**
     * The default WAR orb that updateWarOrb puts back into OrbCell when the guild is neither at
     * war nor queued.
     */
    private TintedImage orb;
    private TintedImage baseImage;
    // Kept so the glow can be pulsed and its drawable swapped later
    public TintedImage glowImage;
    private Label nameLabel;
    private TintedImage labelBackground;
    /**
     * Assigned only for WAR, BLACK_MARKET, PEDDLER and ROYAL_TOURNAMENT, and null otherwise;
     * layout and updateWarOrb touch it only for those screens.
     */
    private Cell<?> OrbCell;
    /**
     * Hit area in this widget's local coordinates, recomputed on every setBounds.
     */
    private Rectangle bounds;
    /**
     * Non-null only for FACTIONS nodes; the same-state path of setState shows or hides it.
     */
    private Stack factionStack;
    private Drawable glowDrawable;
    // Second drawable of the same glow region, used by the factions icon
    private Drawable factionGlowDrawable;
    /**
     * Extra glow images of multi-part icons (two for DUNGEON, three for FACTIONS), each created
     * hidden, kept apart from the single glowImage.
     */
    public List<TintedImage> glowImages = new ArrayList<>();
    /**
     * Keyed by effect so layout can give each campaign effect its own placement and play scale.
     */
    private Map<EffectAtlas, ParticleEffectContainer> campaignEffects = new HashMap<>();
    
    /**
     * Hex RGBA values; highlightColor is used for IN_CYCLE and UNLOCKED labels, dimmedColor for
     * LOCKED and HIDDEN.
     */
    private static final Color highlightColor = new Color(0xFFFCB7FF);
    private static final Color dimmedColor = new Color(0xC5C5C5FF);

    /**
     * Starts at INITIAL, so the first setState with any other value takes the full update path
     * rather than the refresh-only path.
     */
    private int state = NodeState.INITIAL;

    /**
     * Order matters here: children added to the Stack later draw on top, so the glow is added
     * before the base image, decorations after it, and the label table last.
     */
    public NodeWidget(aurelienribon.tweenengine.TweenManager timer, AtlasSkin skin, TextureAtlas atlas, MoteSlot data) {
        this.data = data;
        touchArea = new WidgetGroup();
        // Only the touch area takes input; labels, particles and effects are not touched
        Table touchOverlay = new Table();
        touchOverlay.addActor(touchArea);
        this.add(touchOverlay);
        // Lets code that holds only the actor, such as a hit result, get back to its slot.
        this.setUserObject(data);
        touchArea.setTutorialName(data.tutorialTarget);

        // TextureAtlas.findRegion returns null for an unknown name, so a slot whose name has no
        // region fails on the next line.
        TextureAtlas.AtlasRegion baseRegion = atlas.findRegion(data.name);
        baseWidth = baseRegion.originalWidth;
        baseHeight = baseRegion.originalHeight;
        baseImage = new TintedImage(new TextureRegionDrawable(baseRegion));
        baseImage.setAlign(Align.bottom);
        baseImage.setScaling(Scaling.fit);

        // The glow uses the region named after the slot plus "_glow" and starts hidden; adding it
        // before baseImage draws it beneath the base picture.
        glowDrawable = new TextureRegionDrawable(atlas.findRegion(data.name + "_glow"));
        glowImage = new TintedImage(glowDrawable);
        glowImage.setAlign(Align.bottom);
        glowImage.setScaling(Scaling.fit);
        glowImage.setVisible(false);
        this.add(glowImage);
        
        this.add(baseImage);

        if (data.effect != null) {
            Table topEffectTable = new Table();
            topEffectTable.setFillParent(true);
            // Built hidden; setState shows it only in the unlocked states, and layout sizes and
            // scales it.
            topEffect = new ParticleEffectContainer(data.effect, true).hide();
            topEffectTable.addActor(topEffect);
            this.add(topEffectTable);
        }

        // Special visual effects unique to each map icon

        if (data.screen == ScreenId.WAR) {
            orb = new TintedImage(new TextureRegionDrawable(atlas.findRegion("GuildWar_Orb")), Scaling.fit);
            OffsetTableGroup offsetTable = new OffsetTableGroup();
            offsetTable.getContent().setFillParent(true);

            OrbCell = offsetTable.getContent().add(orb);

            // The first tween moves the orb group by +0.75 of the height percent over 2 seconds
            // and the second by -0.75 over 4 seconds, so each cycle ends where it started;
            // repeat(-1) loops forever.
            aurelienribon.tweenengine.Timeline builder = aurelienribon.tweenengine.Timeline.createSequence(); // builds up individual actions
            builder.push(aurelienribon.tweenengine.Tween.to(offsetTable, 2, 2.0f).targetRelative(UiIconPaths.heightPercent(0.75f)));
            builder.push(aurelienribon.tweenengine.Tween.to(offsetTable, 2, 4.0f).targetRelative(UiIconPaths.heightPercent(-0.75f)));
            builder.repeat(-1, 0);
            timer.add(builder);
            addActor(offsetTable);

        } else if (data.screen == ScreenId.DUNGEON) {
            // Starts hidden at a quarter scale; only setState(IN_CYCLE) makes it visible.
            torchEffect = new ParticleEffectContainer(EffectAtlas.Torch_burning, true).hide();
            torchEffect.playScaled(0.25f);
            Table dungeonTable = new LayoutTable(this);
            dungeonTable.addActor(torchEffect);
            dungeonTable.setFillParent(true);

            TintedImage dungeon_top = new TintedImage(new TextureRegionDrawable(atlas.findRegion("dungeon_top")), Scaling.fit);

            TintedImage topGlowImage = new TintedImage(new TextureRegionDrawable(atlas.findRegion("dungeon_top_glow")));
            topGlowImage.setVisible(false);
            // The two dungeon glow images go into glowImages rather than glowImage, each sitting
            // beneath its own picture in its own stack.
            glowImages.add(topGlowImage);

            Stack topStack = new Stack();
            topStack.add(topGlowImage);
            topStack.add(dungeon_top);
            topStack.add(dungeonTable);
            Table topImageTable = new Table();
            topImageTable.setFillParent(true);
            topImageTable.add(topStack).expand().fill();
            // The top and bottom parts each pulse by a relative scaleDp(7) over 2.5 seconds and
            // back (yoyo); the bottom timeline is delayed 1.25 seconds, half a pulse, so the two
            // parts move out of step.
            aurelienribon.tweenengine.Timeline builder = aurelienribon.tweenengine.Timeline.createSequence();
            builder.push(aurelienribon.tweenengine.Tween.to(topImageTable, 5, 2.5f).targetRelative(UiIconPaths.scaleDp(7.0f)));
            builder.repeatYoyo(-1, 0);
            timer.add(builder);
            addActor(topImageTable);


            TintedImage dungeonBrick = new TintedImage(new TextureRegionDrawable(atlas.findRegion("dungeon_brick")), Scaling.fit);

            TintedImage bottomGlowImage = new TintedImage(new TextureRegionDrawable(atlas.findRegion("dungeon_brick_glow")));
            bottomGlowImage.setVisible(false);
            glowImages.add(bottomGlowImage);

            Table bottomImageTable = new Table();
            bottomImageTable.setFillParent(true);
            Stack bottomStack = new Stack();
            bottomStack.add(bottomGlowImage);
            bottomStack.add(dungeonBrick);
            bottomImageTable.add(bottomStack).expand().fill();

            aurelienribon.tweenengine.Timeline secondBuilder = aurelienribon.tweenengine.Timeline.createSequence();
            secondBuilder.push(aurelienribon.tweenengine.Tween.to(bottomImageTable, 5, 2.5f).targetRelative(UiIconPaths.scaleDp(7.0f)));
            secondBuilder.repeatYoyo(-1, 0);
            secondBuilder.delay(1.25f);
            timer.add(secondBuilder);
            addActor(bottomImageTable);


        } else if (data.screen == ScreenId.CAMPAIGN) {
            // These particle effects are used inside the campaign map.
            addCampaignEffect(EffectAtlas.spinFire_01);
            addCampaignEffect(EffectAtlas.spinElectroEdges_01);
            addCampaignEffect(EffectAtlas.Campaign_portal_motes);
            addCampaignEffect(EffectAtlas.cave_core_01);

        } else if (data.screen == ScreenId.BLACK_MARKET) {
            Table dragonTable = new Table();
            dragonTable.setFillParent(true);
            Table dragonCenteredTable = new Table();
            String orbId = "dragon_shop_flag";
            final MainScreenParticles dragonFlags = new MainScreenParticles(orbId, 0.07f);
            OrbCell = dragonCenteredTable.add(dragonFlags).expand().fill();
            dragonTable.add(dragonCenteredTable).expand().fill();
            addActor(dragonTable);
        } else if (data.screen == ScreenId.PEDDLER) {
            Table peddlerTable = new Table();
            peddlerTable.setFillParent(true);
            Table peddlerCenteredTable = new Table();
            String orbId = "trade_ship_a";
            final MainScreenParticles peddlerFlags = new MainScreenParticles(orbId, 0.09f);
            OrbCell = peddlerCenteredTable.add(peddlerFlags).expand().fill();
            peddlerTable.add(peddlerCenteredTable).expand().fill();
            addActor(peddlerTable);
        } else if (data.screen == ScreenId.ROYAL_TOURNAMENT) {
            Table tournamentTable = new Table();
            tournamentTable.setFillParent(true);
            Table tournamentCenteredTable = new Table();
            String orbId = "royal_tournament_a";
            final MainScreenParticles tournamentFlags = new MainScreenParticles(orbId, 0.09f);
            OrbCell = tournamentCenteredTable.add(tournamentFlags).expand().fill();
            tournamentTable.add(tournamentCenteredTable).expand().fill();
            addActor(tournamentTable);
        } else if (data.screen == ScreenId.FACTIONS) {
            
            // Uses the same region name as glowDrawable but is a separate drawable, so setState
            // can swap glowImage between the two depending on whether the towers show.
            factionGlowDrawable = new TextureRegionDrawable(atlas.findRegion(data.name + "_glow"));
            
            TintedImage redImage = new TintedImage(new TextureRegionDrawable(atlas.findRegion("portal_lords_tower_red")), Scaling.fit);
            TintedImage redGlowImage = new TintedImage(
                new TextureRegionDrawable(atlas.findRegion("portal_lords_tower_red_glow")), Scaling.fit);
            redGlowImage.setVisible(false);
            // Each tower pulses with a different period (2.5, 3.5, 4.5 seconds) so the three drift
            // out of sync; each glow gets its tower's period so it stays aligned with it.
            addPulse(redImage, 2.5f, timer);
            addPulse(redGlowImage, 2.5f, timer);
            
            TintedImage greenImage = new TintedImage(new TextureRegionDrawable(atlas.findRegion("portal_lords_tower_green")), Scaling.fit);
            TintedImage greenGlowImage = new TintedImage(
                new TextureRegionDrawable(atlas.findRegion("portal_lords_tower_green_glow")), Scaling.fit);
            greenGlowImage.setVisible(false);
            addPulse(greenImage, 3.5f, timer);
            addPulse(greenGlowImage, 3.5f, timer);
            
            TintedImage blueImage = new TintedImage(new TextureRegionDrawable(atlas.findRegion("portal_lords_tower_blue")), Scaling.fit);
            TintedImage blueGlowImage = new TintedImage(
                new TextureRegionDrawable(atlas.findRegion("portal_lords_tower_blue_glow")), Scaling.fit);
            blueGlowImage.setVisible(false);
            addPulse(blueImage, 4.5f, timer);
            addPulse(blueGlowImage, 4.5f, timer);
            
            glowImages.add(redGlowImage);
            glowImages.add(blueGlowImage);
            glowImages.add(greenGlowImage);
            
            // Glows go into a stack placed first in factionStack, so all of them draw beneath the
            // towers, and the subtitle is added last so it draws above everything.
            Stack towersStack = new Stack();
            towersStack.add(blueGlowImage);
            towersStack.add(greenGlowImage);
            towersStack.add(redGlowImage);
            
            TintedImage subitleImage = new TintedImage(new TextureRegionDrawable(atlas.findRegion("portal_lords_active")), Scaling.fit);
            aurelienribon.tweenengine.Timeline subtitleBuilder = aurelienribon.tweenengine.Timeline.createSequence();
            // Tweens the subtitle to an absolute target of 0 over 1.5 seconds and back, forever.
            subtitleBuilder.push(aurelienribon.tweenengine.Tween.to(subitleImage, 3, 1.5f).target(0));
            subtitleBuilder.repeatYoyo(-1, 0);
            timer.add(subtitleBuilder);

            factionStack = new Stack();
            factionStack.add(towersStack);
            factionStack.add(blueImage);
            factionStack.add(redImage);
            factionStack.add(greenImage);
            factionStack.add(subitleImage);
            
            addActor(factionStack);
        } else if (data.screen == ScreenId.GUILD_SHOP) {
            // Base and glow get the same 3-second pulse so the glow keeps matching the base image.
            addPulse(baseImage, 3.0f, timer);
            addPulse(glowImage, 3.0f, timer);
            
        }

        // The number of lamps added per screen must match the indices layout handles: one for
        // BLACK_MARKET and PEDDLER, two for SIGN_IN, three for MERCHANT; the argument is each
        // lamp's show delay in seconds.
        switch (this.data.screen) {
            case BLACK_MARKET:
                addLamp(0f);
                break;
            case SIGN_IN:
                addLamp(0f);
                addLamp(0.4f);
                break;
            case PEDDLER:
                addLamp(0f);
                break;
            case MERCHANT:
                addLamp(0f);
                addLamp(0.4f);
                addLamp(0.7f);
                break;
            default:
                break;
        }

        // Label on icon
        nameTable = new Table();
        nameLabel = WidgetFactory.headingLabelSized(data.label, 16);
        labelBackground = new TintedImage(skin.getDrawable("base/mainscreen/label"));

        // The side pads equal the label background drawable's left and right border widths, so the
        // text sits inside its frame.
        nameTable.add(nameLabel).bottom().padBottom(UiIconPaths.scaleDp(2f)).padLeft(labelBackground.getDrawable().getLeftWidth())
                .padRight(labelBackground.getDrawable().getRightWidth());
        
        Stack nameStack = new Stack();
        nameStack.add(labelBackground);
        nameStack.add(nameTable);

        Table labelTable = new Table();
        // The gap below the label scales with the name row's height; for example, a preferred
        // height of 30 and a labelOffset of 1.5 give a 45-unit pad.
        labelTable.add(nameStack).expand().bottom().padBottom(nameTable.getPrefHeight() * data.labelOffset);

        // Red dot notification icon
        leftBadge = WidgetFactory.redDotIcon(skin);
        // Transparent until act first evaluates the notification state, about a second after
        // construction.
        leftBadge.getColor().a = 0.0f;

        Drawable addSign = skin.getDrawable("common/common/plus_sign");
        Image addImage = new Image(addSign, Scaling.fit);
        rightBadge = new Table();
        rightBadge.add(addImage).size(UiIconPaths.scaleDp(18.0f));
        rightBadge.getColor().a = 0.0f;

        Table rightBadgeArea = new Table();
        rightBadgeArea.setFillParent(true);
        // Negative pads push the plus badge beyond the name row's top-right corner; the red dot is
        // pushed beyond the top-left the same way below.
        rightBadgeArea.add(rightBadge).expand().top().right().padRight(UiIconPaths.scaleDp(-7.0f)).padTop(UiIconPaths.scaleDp(-6.0f));

        Table leftBadgeArea = new Table();
        leftBadgeArea.setFillParent(true);
        leftBadgeArea.add(leftBadge).expand().top().left().padLeft(UiIconPaths.scaleDp(-5.0f)).padTop(UiIconPaths.scaleDp(-3.0f));

        // Attached to the name row, so the badges move with the label and disappear with
        // setLabelVisible(false).
        nameTable.addActor(leftBadgeArea);
        nameTable.addActor(rightBadgeArea);

        this.add(labelTable);
        // The stack itself lets its children do all the hit testing
        // (so actors like particle effect groups don't steal events)
        this.setTouchable(Touchable.childrenOnly);
        // But we want the touch area to actually do the hit testing
        touchArea.setTouchable(Touchable.enabled);
        touchArea.addListener(new MapButtonListener(this, data));
        // On top of the images and labels added after it, so that it is the one hit.
        touchOverlay.toFront();
        // Sets the reference point for act's once-a-second badge refresh.
        lastTick = System.currentTimeMillis();
    }
    
    /**
     * This adds a small pulse to an actor specified.
     * 
     */
    private static void addPulse(Actor image, float duration, aurelienribon.tweenengine.TweenManager timer) {
        // Scales the actor by a relative scaleDp(7) over the given duration and back again,
        // repeating forever on the given manager.
        aurelienribon.tweenengine.Timeline builder2 = aurelienribon.tweenengine.Timeline.createSequence();
        builder2.push(aurelienribon.tweenengine.Tween.to(image, 5, duration).targetRelative(UiIconPaths.scaleDp(7.0f)));
        builder2.repeatYoyo(-1, 0);
        timer.add(builder2);
    }

    /**
     * The first call creates lampTable and adds it to the stack, so lamps draw above whatever was
     * added before that call; each lamp appears after its delay and layout positions it by its
     * child index.
     */
    private void addLamp(float delay) {
        if (lampTable == null) {
            lampTable = new Table();
            this.add(lampTable);
        }
        ParticleEffectContainer lamp = new ParticleEffectContainer(EffectAtlas.lampFlicker, true);
        lamp.showAfter(delay);
        lampTable.addActor(lamp);
    }

    /**
     * Effects are keyed by type; adding the same type twice replaces the map entry while both
     * containers stay in effectTable, so layout positions only the later one.
     */
    private void addCampaignEffect(EffectAtlas newEffect) {
        if (effectTable == null) {
            effectTable = new Table();
            this.add(effectTable);
        }
        ParticleEffectContainer effect = new ParticleEffectContainer(newEffect, true);
        campaignEffects.put(newEffect, effect);
        effectTable.addActor(effect);
    }

    /**
     * A call with the current state only refreshes; a new state runs the hide pass, visibility and
     * the per-state switch below.
     */
    public final void setState(int newState) {
        if (state == newState) {
            // The refresh path only turns a hidden badge on and never turns one off; the red dot
            // stays off while tutorial action B is active.
            if ((newState == NodeState.UNLOCKED) && ((leftBadge != null) && !leftBadge.isVisible())) {
                leftBadge.setVisible(!TutorialManager.isActive(ActionType.B));
            }
            if (newState == NodeState.UNLOCKED && rightBadge != null && !rightBadge.isVisible()) {
                rightBadge.setVisible(isActiveEntry(data));
            }
            if (data.screen == ScreenId.WAR) {
                updateWarOrb();
            }
            // The faction towers show only while there are faction events and the node is open
            if (data.screen == ScreenId.FACTIONS && factionStack != null) {
                // An event counts only when the user's shard has at least one active faction
                // event; with no events the towers hide and glowImage switches to
                // factionGlowDrawable.
                boolean hasEvent = !EventSchedules.getActiveFactionEvents(SupportUtils.game.getUser().getShardId()).isEmpty();
                boolean shouldBeVisible = hasEvent && (this.state == NodeState.IN_CYCLE || this.state == NodeState.UNLOCKED);
                factionStack.setVisible(shouldBeVisible);
                
                glowImage.setDrawable(shouldBeVisible ? glowDrawable : factionGlowDrawable);
            }
            return;
        }

        state = newState;

        // Effects are hidden first and shown again by the switch, so for IN_CYCLE the top effect
        // is hidden here and then shown by the fall-through into UNLOCKED.
        if (newState != NodeState.IN_CYCLE) {
            if (torchEffect != null) {
                torchEffect.hide();
            }
        }

        if (newState != NodeState.UNLOCKED) {
            if (topEffect != null) {
                topEffect.hide();
            }
        }

        // Only HIDDEN makes the node invisible; LOCKED nodes stay visible with a dimmed label.
        setVisible(newState != NodeState.HIDDEN);

        switch (state) {
            case NodeState.IN_CYCLE:
                if (torchEffect != null) {
                    torchEffect.show();
                }
                // IN_CYCLE shows the torch, then falls through so it also gets everything UNLOCKED
                // sets; label and badge settings are simply applied twice.
                nameLabel.getStyle().fontColor = highlightColor;
                labelBackground.setDesaturated(false);
                if (leftBadge != null) {
                    leftBadge.setVisible(!TutorialManager.isActive(ActionType.B));
                }
                if (rightBadge != null) {
                    rightBadge.setVisible(isActiveEntry(data));
                }
                // falls through
            case NodeState.UNLOCKED:
                if (topEffect != null) {
                    topEffect.show();
                }
                nameLabel.getStyle().fontColor = highlightColor;
                labelBackground.setDesaturated(false);
                if (data.screen == ScreenId.WAR) {
                    updateWarOrb();
                }
                if (leftBadge != null) {
                    leftBadge.setVisible(!TutorialManager.isActive(ActionType.B));
                }
                if (rightBadge != null) {
                    rightBadge.setVisible(isActiveEntry(data));
                }
                break;
            // LOCKED and HIDDEN differ only in that LOCKED also hides the top effect, which the
            // hide pass above has already done.
            case NodeState.LOCKED:
                if (topEffect != null) {
                    topEffect.hide();
                }
                nameLabel.getStyle().fontColor = dimmedColor;
                labelBackground.setDesaturated(true);
                if (leftBadge != null) {
                    leftBadge.setVisible(false);
                }
                if (rightBadge != null) {
                    rightBadge.setVisible(false);
                }
                break;
            case NodeState.HIDDEN:
                nameLabel.getStyle().fontColor = dimmedColor;
                labelBackground.setDesaturated(true);
                if (leftBadge != null) {
                    leftBadge.setVisible(false);
                }
                if (rightBadge != null) {
                    rightBadge.setVisible(false);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Swaps the actor in OrbCell by guild war status, with at-war checked before queued; each call
     * creates a new effect actor, and invalidate makes layout re-run so the cell gets the size
     * matching that status.
     */
    private void updateWarOrb() {
        if (isAtWar()) {
            OrbCell.setActor(new GuildWarAtWarEffect());
        } else if (isQueued()) {
            OrbCell.setActor(new GuildWarQueuedEffect());
        } else {
            OrbCell.setActor(orb);
        }
        invalidate();
    }

    /**
     * Requires a loaded guild with a positive id, so a player without a guild never counts as at
     * war; isQueued applies the same guard.
     */
    private static boolean isAtWar() {
        GuildWrapper wrapper = SupportUtils.game.getGuild();
        return wrapper != null && wrapper.getGuildId() > 0L && wrapper.getWarStatus() == WarQueueStatus.AT_WAR;
    }

    private static boolean isQueued() {
        GuildWrapper wrapper = SupportUtils.game.getGuild();
        return wrapper != null && wrapper.getGuildId() > 0L && wrapper.getWarStatus() == WarQueueStatus.QUEUED;
    }

    public final MoteSlot getData() {
        return data;
    }

    /**
     * Turns taps on the node on or off; only the touch area takes input, so only it changes.
     */
    public final void setInteractive(boolean interactive) {
        touchArea.setTouchable(interactive ? Touchable.enabled : Touchable.disabled);
    }

    /**
     * Hides the name row together with the badges attached to it; the label background in
     * nameStack is not affected.
     */
    public final void setLabelVisible(boolean visible) {
        nameTable.setVisible(visible);
    }

    @Override
    public final void setBounds(float x, float y, float width, float height) {
        super.setBounds(x, y, width, height);
        Rectangle slotBounds = data.hitArea;
        float slotX = slotBounds.x * width;
        float slotY = slotBounds.y * height;
        float slotWidth = slotBounds.width * width;
        float slotHeight = slotBounds.height * height;
        bounds = new Rectangle(slotX, slotY, slotWidth - slotX, slotHeight - slotY);

        // Actually setting the bounds for the hit area and laying it out.
        touchArea.setBounds(bounds.x, bounds.y, bounds.width, bounds.height);
        touchArea.layout();
    }

    @Override
    public final void layout() {
        // The first super.layout sizes the children so baseImage's drawn image position and size
        // are current before the effects are placed relative to them.
        super.layout();
        float baseImageWidth = baseImage.getImageWidth();
        float baseImageHeight = baseImage.getImageHeight();


        if (topEffect != null) {
            topEffect.setBounds(baseImage.getImageX(), baseImage.getImageY(), baseImage.getImageWidth(), baseImage.getImageHeight());
            switch (data.screen) {
                case EXPEDITION:
                    // Moves the effect from the base image's origin by fractions of its size; for
                    // a 200x100 image, EXPEDITION gives (-6.4, -9).
                    topEffect.setPosition(baseImageWidth * -0.032f, baseImageHeight * -0.09f);
                    topEffect.playScaled(2.95f);
                    break;
                case DUNGEON:
                    topEffect.setPosition(baseImageWidth * 0.15f, baseImageHeight * -0.25f);
                    topEffect.playScaled(1.2f);
                    break;
                default:
                    break;
            }
        }


        if (torchEffect != null) {
            torchEffect.setBounds(baseImage.getImageX(), baseImage.getImageY(), baseImage.getImageWidth(), baseImage.getImageHeight());
        }

        // The orb cell grows with the war status: on a 200-wide node the size is 84 at war, 60
        // queued, and 42 otherwise, each placed near the top by negative top padding.
        if (data.screen == ScreenId.WAR) {
            if (isAtWar()) {
                OrbCell.size(getWidth() * 0.42f).expand().top().padTop(getHeight() * -0.18f).padLeft(getWidth() * 0.08f);
                OrbCell.getTable().invalidate();
            } else if (isQueued()) {
                OrbCell.size(getWidth() * 0.3f).expand().top().padTop(getHeight() * -0.12f).padLeft(getWidth() * 0.08f);
                OrbCell.getTable().invalidate();
            } else {
                OrbCell.size(getWidth() * 0.21f).expand().top().padTop(getHeight() * -0.12f).padLeft(getWidth() * 0.08f);
                OrbCell.getTable().invalidate();
            }

        } else if (data.screen == ScreenId.BLACK_MARKET) {
            // The particle actor gets a zero-size cell, so only the padding positions it; for
            // example, a node 300 high gets a top pad of 30.
            OrbCell.size(0).expand().top().padTop(getHeight() * 0.1f).padLeft(getWidth() * -0.03f);
            OrbCell.getTable().invalidate();
        } else if (data.screen == ScreenId.PEDDLER) {
            OrbCell.size(0).expand().top().padTop(getHeight() * 0.1f).padLeft(getWidth() * -0.0f);
            OrbCell.getTable().invalidate();
        } else if (data.screen == ScreenId.ROYAL_TOURNAMENT) {
            OrbCell.size(0).expand().top().padTop(getHeight() * 0.0f).padLeft(getWidth() * -0.015f);
            OrbCell.getTable().invalidate();
        }
        // Positions the campaign particle effects
        if (campaignEffects.size() > 0 && data.screen == ScreenId.CAMPAIGN) {
            for (EffectAtlas style : campaignEffects.keySet()) {
                ParticleEffectContainer particleEffect = campaignEffects.get(style);
                // Every campaign effect starts at the same offset, (-0.02, 0.17) of the image
                // size, for example (-6, 51) for a 300x300 image; they differ only in play scale.
                particleEffect.setBounds(baseImage.getImageX(), baseImage.getImageY(), baseImage.getImageWidth(), baseImage.getImageHeight());
                switch (style) {
                    case spinFire_01:
                        particleEffect.setPosition(baseImageWidth * -0.02f, baseImageHeight * 0.17f);
                        particleEffect.playScaled(3.7f);
                        break;
                    case spinElectroEdges_01:
                        particleEffect.setPosition(baseImageWidth * -0.02f, baseImageHeight * 0.17f);
                        particleEffect.playScaled(2.7f);
                        break;
                    case cave_core_01:
                        particleEffect.setPosition(baseImageWidth * -0.02f, baseImageHeight * 0.17f);
                        particleEffect.playScaledEffect(0.5f, 0.3f);
                        break;
                    case Campaign_portal_motes:
                        particleEffect.setPosition(baseImageWidth * -0.02f, baseImageHeight * 0.17f);
                        particleEffect.playScaled(1.2f);
                        break;
                    case EliteStageHourGlass_02:
                        particleEffect.setPosition(baseImageWidth * -0.02f, baseImageHeight * 0.17f);
                        particleEffect.playScaled(2.4f);
                        break;
                    default:
                        break;

                }
            }
        }
        // Puts the lamps in position on the buildings
        if (data.screen == ScreenId.BLACK_MARKET) {
            // Lamps use the base image actor's full width and height rather than its drawn image
            // size, with zero size; for example, a 200x150 base puts the black market lamp at (28,
            // 49.5).
            for (Actor actor : lampTable.getChildren()) {
                ParticleEffectContainer lamp = (ParticleEffectContainer) actor;
                lamp.setBounds(baseImage.getWidth() * 0.14f, baseImage.getHeight() * 0.33f, 0, 0);
                lamp.playScaled(0.45f);
            }
        } else if (data.screen == ScreenId.SIGN_IN) {
            // Lamps are matched to their offsets by child order, which is the order the
            // constructor added them; children beyond the handled indices are left where they are.
            int i = 0;
            for (Actor actor : lampTable.getChildren()) {
                if (i == 0) {
                    ParticleEffectContainer lamp = (ParticleEffectContainer) actor;
                    lamp.setBounds(baseImage.getWidth() * 0.575f, baseImage.getHeight() * 0.625f, 0, 0);
                    lamp.playScaled(0.75f);
                } else if (i == 1) {
                    ParticleEffectContainer lamp = (ParticleEffectContainer) actor;
                    lamp.setBounds(baseImage.getWidth() * 0.245f, baseImage.getHeight() * 0.33f, 0, 0);
                    lamp.playScaled(0.65f);
                }
                i++;
            }
        } else if (data.screen == ScreenId.PEDDLER) {
            for (Actor actor : lampTable.getChildren()) {
                ParticleEffectContainer lamp = (ParticleEffectContainer) actor;
                lamp.setBounds(baseImage.getWidth() * 0.81f, baseImage.getHeight() * 0.545f, 0, 0);
                lamp.playScaled(0.45f);
            }
        } else if (data.screen == ScreenId.MERCHANT) {
            int i = 0;
            for (Actor actor : lampTable.getChildren()) {
                if (i == 0) {
                    ParticleEffectContainer lamp = (ParticleEffectContainer) actor;
                    lamp.setBounds(baseImage.getWidth() * 0.435f, baseImage.getHeight() * 0.735f, 0, 0);
                    lamp.playScaled(0.4f);
                } else if (i == 1) {
                    ParticleEffectContainer lamp = (ParticleEffectContainer) actor;
                    lamp.setBounds(baseImage.getWidth() * 0.475f, baseImage.getHeight() * 0.625f, 0, 0);
                    lamp.playScaled(0.38f);
                } else if (i == 2) {
                    ParticleEffectContainer lamp = (ParticleEffectContainer) actor;
                    lamp.setBounds(baseImage.getWidth() * 0.435f, baseImage.getHeight() * 0.56f, 0, 0);
                    lamp.playScaled(0.39f);
                }
                i++;
            }
        }

        // The second pass applies the cell sizes and paddings changed above, which were only
        // invalidated so far.
        super.layout();
    }

    /**
     * Unscaled source size from the atlas region, independent of the current bounds.
     */
    public final float getBaseWidth() {
        return baseWidth;
    }

    public final float getBaseHeight() {
        return baseHeight;
    }

    /**
     * Maps the node's screen to a battle mode and reports whether the primary event config lists
     * it as active; for example, MOUNTAIN with MOUNTAIN_SUMMIT active maps to MOUNTAIN_SUMMIT and
     * returns true.
     */
    private boolean isActiveEntry(NavigationEntry actor) {
        BattleMode mode = getBattleMode(actor.screen);
        return EventSchedules.getPrimaryConfig().getActiveKeys().contains(mode);
    }

    /**
     * MOUNTAIN and CHALLENGES pick the first active mode in the order checked, so when several are
     * active the earlier one wins. MOUNTAIN with neither mode active falls to DEFAULT at the end.
     */
    private static BattleMode getBattleMode(ScreenId screenId) {
        // EXPEDITION, BATTLE_ARENA and ROYAL_TOURNAMENT map directly to their mode; any other
        // screen maps to DEFAULT, so its badge depends on whether DEFAULT is an active key.
        switch (screenId) {
            case EXPEDITION:
                return BattleMode.EXPEDITION;
            case MOUNTAIN:
                if (EventSchedules.getPrimaryConfig().getActiveKeys().contains(BattleMode.MOUNTAIN_CAVES)) {
                    return BattleMode.MOUNTAIN_CAVES;

                } else if (EventSchedules.getPrimaryConfig().getActiveKeys().contains(BattleMode.MOUNTAIN_SUMMIT)) {
                    return BattleMode.MOUNTAIN_SUMMIT;
                }
                break;
            case BATTLE_ARENA:
                return BattleMode.BATTLE_ARENA;

            case CHALLENGES:
                if (EventSchedules.getPrimaryConfig().getActiveKeys().contains(BattleMode.CHALLENGES_FINESSE)) {
                    return BattleMode.CHALLENGES_FINESSE;

                } else if (EventSchedules.getPrimaryConfig().getActiveKeys().contains(BattleMode.CHALLENGES_FURY)) {
                    return BattleMode.CHALLENGES_FURY;

                } else if (EventSchedules.getPrimaryConfig().getActiveKeys().contains(BattleMode.CHALLENGES_FOCUS)) {
                    return BattleMode.CHALLENGES_FOCUS;

                } else if (EventSchedules.getPrimaryConfig().getActiveKeys().contains(BattleMode.CHALLENGES_MAGIC_DAMAGE)) {
                    return BattleMode.CHALLENGES_MAGIC_DAMAGE;

                } else if (EventSchedules.getPrimaryConfig().getActiveKeys().contains(BattleMode.CHALLENGES_PHYSICAL_DAMAGE)) {
                    return BattleMode.CHALLENGES_PHYSICAL_DAMAGE;
                }
                // CHALLENGES with none of its five modes active returns DEFAULT here rather than
                // reaching the final return.
                return BattleMode.DEFAULT;

            case ROYAL_TOURNAMENT:
                return BattleMode.ROYAL_TOURNAMENT;
            default:
                return BattleMode.DEFAULT;
        }
        return BattleMode.DEFAULT;
    }
    
    /**
     * Wall-clock milliseconds of the last badge refresh; set in the constructor and updated by
     * act.
     */
    private long lastTick;

    @Override
    public final void act(float delta) {
        super.act(delta);
        // Refresh the badges at most once a second
        if (System.currentTimeMillis() - lastTick > 1000) {
            lastTick = System.currentTimeMillis();
            leftBadge.getColor().a = UiIconPaths.hasNotification(data) ? 1.0f : 0.0f;
            rightBadge.getColor().a = !isActiveEntry(data) ? 0.0f : 1.0f;
        }
    }
}
