/*
 * Builds the home scene: a background made from one atlas region or a grid of tiles and, for the
 * ISLANDS environment only, a set of clickable location nodes laid over it. The constructor builds
 * the background through createEnvironment first. That call also sets prefWidth, textureScale and
 * sceneScale, and only then are the nodes created, since their positions depend on those values.
 * Each node carries its MoteSlot as user object, and positionLocations places it at fractions of
 * the preferred size on every layout pass. updateLocationStates sets each node's visibility,
 * interactivity and state from player data, tutorial progress, guild data and event schedules.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.WidgetGroup;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Scaling;
import com.prirevik.voxelgo.GameConfig;
import com.prirevik.voxelgo.ModeConstants;
import com.prirevik.voxelgo.PhaseConstants;
import com.prirevik.voxelgo.assets.VoxelAssetManager;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.ScreenId;
import com.prirevik.voxelgo.go_ui.TintedImage;
import com.prirevik.voxelgo.go_ui.mainscreen.NodeWidget;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.go_ui.screens.MainMenuScreen;
import com.prirevik.voxelgo.game.combat.DailySignin;
import com.prirevik.voxelgo.game.logic.DungeonHelper;
import com.prirevik.voxelgo.game.combat.EventSchedules;
import com.prirevik.voxelgo.game.combat.MerchantManager;
import com.prirevik.voxelgo.game.data.content.ContentHelper;
import com.prirevik.voxelgo.game.data.guildshop.GuildShopHelper;
import com.prirevik.voxelgo.game.data.misc.UnlockFeature;
import com.prirevik.voxelgo.game.data.misc.UnlockableStats;
import com.prirevik.voxelgo.game.data.war.WarStats;
import com.prirevik.voxelgo.game.objects.PlayerData;
import com.prirevik.voxelgo.game.tutorial.ActionType;
import com.prirevik.voxelgo.game.tutorial.TutorialManager;
import com.prirevik.voxelgo.game.tutorial.TutorialTarget;
import com.prirevik.voxelgo.hud.EffectAtlas;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.MerchantType;
import aurelienribon.tweenengine.TweenManager;
import app.SupportUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Children are drawn in add order: background, back node layer, overlay, front node layer. The two
 * node layers are created for every environment but only added as children for ISLANDS.
 */
public class HomeSceneView extends WidgetGroup {

    /**
     * Static, so one list is shared by every HomeSceneView; each createLocations call clears it
     * and refills it with the same 22 slots.
     */
    private static List<MoteSlot> slots = new ArrayList<>();

    /**
     * One NodeWidget per slot, in slots order. It stays empty outside ISLANDS, so
     * updateLocationStates then changes nothing.
     */
    private List<NodeWidget> nodes = new ArrayList<>();

    /**
     * Width of the built background in scene units, set by createEnvironment; it stays 0 if the
     * layer region is missing.
     */
    private float prefWidth = 0.0f;

    /**
     * Ratio of the target height to the layer's total pixel height, for example 720 / 1440 = 0.5;
     * every background tile is sized by it.
     */
    private float textureScale = 1.0f;

    /**
     * Scaled background width over its unscaled pixel width, which for a well-formed atlas works
     * out to textureScale; it multiplies every node's base size.
     */
    private float sceneScale = 1.0f;

    /**
     * Target height given to the constructor; slot y fractions are multiplied by it.
     */
    private float prefHeight;

    private AtlasSkin skin;

    /**
     * Tween manager taken from the main menu screen and handed to each NodeWidget.
     */
    private TweenManager updater;

    private TextureAtlas atlas;

    /**
     * Holds the CHESTS, SIGN_IN, MERCHANT and FACTIONS nodes, drawn above the overlay;
     * childrenOnly means the layer itself never takes touches that fall between nodes.
     */
    private WidgetGroup frontLayer;

    /**
     * Holds every other node, drawn between the background and the overlay; like the front layer
     * it only passes touches to its children.
     */
    private WidgetGroup backLayer;

    private WidgetGroup background;

    /**
     * Sits between the two node layers; it is touch-disabled and stripped of listeners, so input
     * reaches the nodes underneath.
     */
    private WidgetGroup overlay;

    /**
     * f is the target scene height. The background must be built before createLocations, because
     * positionLocations reads the prefWidth and sceneScale that createEnvironment sets.
     */
    public HomeSceneView(AtlasSkin atlasSkin, MainMenuScreen mainMenuScreen, float f, EnvironmentType environmentType) {
        this.prefHeight = f;
        this.skin = atlasSkin;
        this.updater = mainMenuScreen.getUpdater();
        VoxelAssetManager assetManager = SupportUtils.game.getAssetManager();
        assetManager.loadBaseDisplay(new HomeEnvironmentDisplayData(this, environmentType), ModeConstants.FIRST);
        this.atlas = assetManager.get(environmentType.atlasPath, TextureAtlas.class);
        this.frontLayer = new WidgetGroup();
        this.frontLayer.setFillParent(true);
        this.frontLayer.setTouchable(Touchable.childrenOnly);
        this.backLayer = new WidgetGroup();
        this.backLayer.setFillParent(true);
        this.backLayer.setTouchable(Touchable.childrenOnly);
        // Passing f as targetHeight scales the background so its height equals f.
        this.background = createEnvironment(this.atlas, environmentType.layer, f, true);
        this.background.setFillParent(true);
        // Disabled so taps on empty scenery are not consumed by the background.
        this.background.setTouchable(Touchable.disabled);
        this.overlay = new WidgetGroup();
        this.overlay.setFillParent(true);
        this.overlay.setTouchable(Touchable.disabled);
        this.overlay.clearListeners();
        // Add order fixes draw order, so front-layer nodes draw over the overlay and back-layer
        // nodes draw under it.
        addActor(this.background);
        if (environmentType == EnvironmentType.ISLANDS) {
            addActor(this.backLayer);
        }
        addActor(this.overlay);
        if (environmentType == EnvironmentType.ISLANDS) {
            addActor(this.frontLayer);
        }
        // All layers share the origin, so node coordinates line up with background coordinates.
        this.background.setPosition(0.0f, 0.0f);
        this.backLayer.setPosition(0.0f, 0.0f);
        this.frontLayer.setPosition(0.0f, 0.0f);
        this.overlay.setPosition(0.0f, 0.0f);
        // Other environments get only the background and overlay, with no nodes.
        if (environmentType == EnvironmentType.ISLANDS) {
            createLocations();
        }
    }

    /**
     * Each slot's x and y are fractions of the preferred width and height for the node's
     * lower-left corner, and its scale multiplies sceneScale. Slots with no unlockFeature
     * (contests, medals, sign-in, devotion tree, chests, campaign) are never LOCKED by the generic
     * unlock check.
     */
    private void createLocations() {
        // Clearing first keeps the shared static list from growing each time another view is
        // built.
        slots.clear();
        MoteSlot moteSlot = new MoteSlot();
        moteSlot.name = "wardrobe";
        moteSlot.label = UiResources.handleWardrobe;
        moteSlot.screen = ScreenId.COLLECTIONS;
        moteSlot.unlockFeature = UnlockFeature.COSMETICS;
        moteSlot.tutorialTarget = TutorialTarget.MAIN_SCREEN_WARDROBE_BUTTON.name();
        moteSlot.x = 0.59f;
        moteSlot.y = 0.18f;
        moteSlot.hitArea = new Rectangle(0.12f, 0.05f, 0.95f, 0.9f);
        moteSlot.labelOffset = -0.2f;
        moteSlot.scale = 0.7f;
        slots.add(moteSlot);
        MoteSlot moteSlot2 = new MoteSlot();
        moteSlot2.name = "dungeon";
        moteSlot2.label = UiResources.handleDungeon;
        moteSlot2.screen = ScreenId.DUNGEON;
        moteSlot2.unlockFeature = UnlockFeature.DUNGEON_ENDLESS;
        moteSlot2.tutorialTarget = TutorialTarget.MAIN_SCREEN_DUNGEON_BUTTON.name();
        moteSlot2.x = 0.23f;
        moteSlot2.y = 0.36f;
        moteSlot2.hitArea = new Rectangle(0.12f, 0.05f, 0.88f, 0.9f);
        moteSlot2.labelOffset = -0.2f;
        moteSlot2.scale = 1.0f;
        slots.add(moteSlot2);
        MoteSlot moteSlot3 = new MoteSlot();
        moteSlot3.name = "GuildWar";
        moteSlot3.label = UiResources.handleGuildWar;
        moteSlot3.screen = ScreenId.WAR;
        moteSlot3.unlockFeature = UnlockFeature.GUILD_WAR;
        moteSlot3.tutorialTarget = TutorialTarget.MAIN_SCREEN_WAR_BUTTON.name();
        moteSlot3.x = 0.67f;
        moteSlot3.y = 0.65f;
        moteSlot3.hitArea = new Rectangle(0.18f, 0.0f, 0.9f, 1.0f);
        moteSlot3.labelOffset = -0.65f;
        slots.add(moteSlot3);
        MoteSlot moteSlot4 = new MoteSlot();
        moteSlot4.name = "contests";
        moteSlot4.label = UiResources.handleContests;
        moteSlot4.screen = ScreenId.CONTESTS;
        moteSlot4.x = 0.26f;
        moteSlot4.y = 0.21f;
        moteSlot4.tutorialTarget = TutorialTarget.MAIN_SCREEN_CONTEST_BUTTON.name();
        moteSlot4.hitArea = new Rectangle(0.05f, 0.0f, 0.97f, 1.0f);
        moteSlot4.labelOffset = -0.75f;
        moteSlot4.scale = 1.0f;
        slots.add(moteSlot4);
        MoteSlot moteSlot5 = new MoteSlot();
        moteSlot5.name = "RoyalTournament";
        moteSlot5.label = UiResources.handleRoyalTournament;
        moteSlot5.screen = ScreenId.ROYAL_TOURNAMENT;
        moteSlot5.x = 0.67f;
        moteSlot5.y = 0.36f;
        moteSlot5.tutorialTarget = TutorialTarget.MAIN_SCREEN_ROYAL_TOURNAMENT.name();
        moteSlot5.unlockFeature = UnlockFeature.ROYAL_TOURNAMENT;
        moteSlot5.hitArea = new Rectangle(0.1f, 0.05f, 0.87f, 0.98f);
        moteSlot5.labelOffset = -0.22f;
        slots.add(moteSlot5);
        MoteSlot moteSlot6 = new MoteSlot();
        moteSlot6.name = "challenges";
        moteSlot6.label = UiResources.handleChallenges;
        moteSlot6.screen = ScreenId.CHALLENGES;
        moteSlot6.unlockFeature = UnlockFeature.CHALLENGES_1;
        moteSlot6.tutorialTarget = TutorialTarget.MAIN_SCREEN_CHALLENGES_BUTTON.name();
        moteSlot6.x = 0.035f;
        moteSlot6.y = 0.3f;
        moteSlot6.hitArea = new Rectangle(0.05f, 0.1f, 0.88f, 0.98f);
        moteSlot6.labelOffset = -0.2f;
        moteSlot6.scale = 1.0f;
        slots.add(moteSlot6);
        MoteSlot moteSlot7 = new MoteSlot();
        moteSlot7.name = "medals";
        moteSlot7.label = UiResources.handleMedals;
        moteSlot7.screen = ScreenId.ACHIEVEMENTS;
        moteSlot7.x = 0.75f;
        moteSlot7.y = 0.17f;
        moteSlot7.hitArea = new Rectangle(0.15f, 0.0f, 0.85f, 0.9f);
        moteSlot7.tutorialTarget = TutorialTarget.MAIN_SCREEN_ACHIEVEMENTS_BUTTON.name();
        moteSlot7.labelOffset = -0.75f;
        moteSlot7.scale = 1.2f;
        slots.add(moteSlot7);
        MoteSlot moteSlot8 = new MoteSlot();
        moteSlot8.name = "sign_in";
        moteSlot8.label = UiResources.handleSignIn;
        moteSlot8.screen = ScreenId.SIGN_IN;
        moteSlot8.tutorialTarget = TutorialTarget.MAIN_SCREEN_SIGNIN_BUTTON.name();
        moteSlot8.x = 0.305f;
        moteSlot8.y = 0.01f;
        moteSlot8.hitArea = new Rectangle(0.05f, 0.05f, 1.0f, 0.85f);
        moteSlot8.labelOffset = 1.15f;
        moteSlot8.scale = 1.0f;
        slots.add(moteSlot8);
        MoteSlot moteSlot9 = new MoteSlot();
        moteSlot9.name = "devotion_tree";
        moteSlot9.label = UiResources.handleDevotionTree;
        moteSlot9.screen = ScreenId.TREE_OF_DEVOTION;
        moteSlot9.tutorialTarget = TutorialTarget.MAIN_SCREEN_DEVOTION_TREE_BUTTON.name();
        moteSlot9.x = 0.542f;
        moteSlot9.y = 0.015f;
        moteSlot9.hitArea = new Rectangle(0.0f, 0.0f, 1.0f, 0.98f);
        moteSlot9.labelOffset = 0.15f;
        moteSlot9.scale = 1.0f;
        slots.add(moteSlot9);
        MoteSlot moteSlot10 = new MoteSlot();
        moteSlot10.name = "chests";
        moteSlot10.label = UiResources.handleChests;
        moteSlot10.screen = ScreenId.CHESTS;
        moteSlot10.x = 0.555f;
        moteSlot10.y = 0.38f;
        moteSlot10.tutorialTarget = TutorialTarget.MAIN_SCREEN_CHESTS_BUTTON.name();
        moteSlot10.hitArea = new Rectangle(0.09f, 0.0f, 1.0f, 1.0f);
        moteSlot10.labelOffset = -0.55f;
        // Only the chests and expedition slots set an effect.
        moteSlot10.effect = EffectAtlas.chestSparkle;
        moteSlot10.scale = 1.0f;
        slots.add(moteSlot10);
        MoteSlot moteSlot11 = new MoteSlot();
        moteSlot11.name = "merchant";
        moteSlot11.label = UiResources.handleMerchant;
        moteSlot11.screen = ScreenId.MERCHANT;
        moteSlot11.unlockFeature = UnlockFeature.TRADER;
        moteSlot11.tutorialTarget = TutorialTarget.MAIN_SCREEN_MERCHANT_BUTTON.name();
        moteSlot11.x = 0.35f;
        moteSlot11.y = 0.27f;
        moteSlot11.hitArea = new Rectangle(0.08f, 0.0f, 0.92f, 1.0f);
        moteSlot11.labelOffset = -0.75f;
        moteSlot11.scale = 1.0f;
        slots.add(moteSlot11);
        MoteSlot moteSlot12 = new MoteSlot();
        moteSlot12.name = "rankings";
        moteSlot12.label = UiResources.handleRankings;
        moteSlot12.screen = ScreenId.RANKINGS;
        moteSlot12.unlockFeature = UnlockFeature.RANKINGS;
        moteSlot12.tutorialTarget = TutorialTarget.MAIN_SCREEN_RANKINGS_BUTTON.name();
        moteSlot12.x = 0.87f;
        moteSlot12.y = 0.31f;
        moteSlot12.hitArea = new Rectangle(0.18f, 0.0f, 0.95f, 0.9f);
        moteSlot12.labelOffset = -0.45f;
        moteSlot12.scale = 1.0f;
        slots.add(moteSlot12);
        MoteSlot moteSlot13 = new MoteSlot();
        moteSlot13.name = "fortress";
        moteSlot13.label = UiResources.handleFortress;
        moteSlot13.screen = ScreenId.CRYPT;
        moteSlot13.unlockFeature = UnlockFeature.CRYPT;
        moteSlot13.x = 0.04f;
        moteSlot13.y = 0.56f;
        moteSlot13.tutorialTarget = TutorialTarget.MAIN_SCREEN_CRYPT_BUTTON.name();
        moteSlot13.hitArea = new Rectangle(0.1f, 0.1f, 0.95f, 1.0f);
        moteSlot13.labelOffset = -0.45f;
        moteSlot13.scale = 1.2f;
        slots.add(moteSlot13);
        MoteSlot moteSlot14 = new MoteSlot();
        moteSlot14.name = "mountain";
        moteSlot14.label = UiResources.handleMountain;
        moteSlot14.screen = ScreenId.MOUNTAIN;
        moteSlot14.unlockFeature = UnlockFeature.MOUNTAIN_1;
        moteSlot14.tutorialTarget = TutorialTarget.MAIN_SCREEN_MOUNTAIN_BUTTON.name();
        moteSlot14.x = 0.125f;
        moteSlot14.y = 0.77f;
        moteSlot14.hitArea = new Rectangle(0.12f, 0.05f, 0.9f, 1.0f);
        moteSlot14.labelOffset = -0.45f;
        moteSlot14.scale = 1.0f;
        slots.add(moteSlot14);
        MoteSlot moteSlot15 = new MoteSlot();
        moteSlot15.name = "arena";
        moteSlot15.label = UiResources.handleArena;
        moteSlot15.screen = ScreenId.BATTLE_ARENA;
        moteSlot15.unlockFeature = UnlockFeature.BATTLE_ARENA;
        moteSlot15.x = 0.23f;
        moteSlot15.y = 0.67f;
        moteSlot15.hitArea = new Rectangle(0.1f, 0.0f, 0.85f, 0.95f);
        moteSlot15.tutorialTarget = TutorialTarget.MAIN_SCREEN_ARENA_BUTTON.name();
        moteSlot15.labelOffset = -0.75f;
        slots.add(moteSlot15);
        MoteSlot moteSlot16 = new MoteSlot();
        moteSlot16.name = "black_market";
        moteSlot16.label = UiResources.handleBlackMarket;
        moteSlot16.screen = ScreenId.BLACK_MARKET;
        moteSlot16.unlockFeature = UnlockFeature.BLACK_MARKET;
        moteSlot16.tutorialTarget = TutorialTarget.MAIN_SCREEN_BLACKMARKET_BUTTON.name();
        moteSlot16.x = 0.82f;
        moteSlot16.y = 0.8f;
        moteSlot16.hitArea = new Rectangle(0.1f, 0.1f, 1.0f, 0.9f);
        moteSlot16.labelOffset = -0.7f;
        moteSlot16.scale = 1.0f;
        slots.add(moteSlot16);
        MoteSlot moteSlot17 = new MoteSlot();
        moteSlot17.name = "peddler";
        moteSlot17.label = UiResources.handlePeddler;
        moteSlot17.screen = ScreenId.PEDDLER;
        moteSlot17.unlockFeature = UnlockFeature.PEDDLER;
        moteSlot17.tutorialTarget = TutorialTarget.MAIN_SCREEN_PEDDLER_BUTTON.name();
        moteSlot17.x = 0.812f;
        moteSlot17.y = 0.475f;
        moteSlot17.hitArea = new Rectangle(0.0f, 0.0f, 1.0f, 1.0f);
        moteSlot17.labelOffset = -0.35f;
        moteSlot17.scale = 1.0f;
        slots.add(moteSlot17);
        MoteSlot moteSlot18 = new MoteSlot();
        moteSlot18.name = "campaign";
        moteSlot18.label = UiResources.handleCampaign;
        moteSlot18.screen = ScreenId.CAMPAIGN;
        moteSlot18.tutorialTarget = TutorialTarget.MAIN_SCREEN_CAMPAIGN_BUTTON.name();
        moteSlot18.x = 0.42f;
        moteSlot18.y = 0.665f;
        moteSlot18.hitArea = new Rectangle(0.25f, 0.15f, 0.75f, 0.95f);
        moteSlot18.labelOffset = 2.35f;
        moteSlot18.scale = 1.0f;
        slots.add(moteSlot18);
        MoteSlot moteSlot19 = new MoteSlot();
        moteSlot19.name = "expedition";
        moteSlot19.label = UiResources.handleExpedition;
        moteSlot19.screen = ScreenId.EXPEDITION;
        moteSlot19.tutorialTarget = TutorialTarget.MAIN_SCREEN_EXPEDITION_BUTTON.name();
        moteSlot19.unlockFeature = UnlockFeature.EXPEDITION;
        moteSlot19.x = 0.14f;
        moteSlot19.y = 0.14f;
        moteSlot19.hitArea = new Rectangle(0.1f, 0.1f, 0.9f, 0.9f);
        moteSlot19.labelOffset = -0.25f;
        moteSlot19.effect = EffectAtlas.Glow;
        moteSlot19.scale = 1.0f;
        slots.add(moteSlot19);
        MoteSlot moteSlot20 = new MoteSlot();
        moteSlot20.name = "guilds";
        moteSlot20.label = UiResources.handleGuilds;
        moteSlot20.screen = ScreenId.GUILDS;
        moteSlot20.unlockFeature = UnlockFeature.GUILDS;
        moteSlot20.tutorialTarget = TutorialTarget.MAIN_SCREEN_GUILDS_BUTTON.name();
        moteSlot20.x = 0.42f;
        moteSlot20.y = 0.5f;
        moteSlot20.hitArea = new Rectangle(0.1f, 0.0f, 0.95f, 1.0f);
        moteSlot20.scale = 1.0f;
        moteSlot20.labelOffset = -0.55f;
        slots.add(moteSlot20);
        MoteSlot moteSlot21 = new MoteSlot();
        moteSlot21.name = "portal_lords";
        moteSlot21.label = UiResources.handlePortalLords;
        moteSlot21.screen = ScreenId.FACTIONS;
        moteSlot21.unlockFeature = UnlockFeature.FACTION;
        moteSlot21.x = 0.365f;
        moteSlot21.y = 0.635f;
        moteSlot21.hitArea = new Rectangle(0.18f, 0.1f, 0.8f, 1.0f);
        moteSlot21.labelOffset = -0.25f;
        moteSlot21.scale = 1.0f;
        slots.add(moteSlot21);
        MoteSlot moteSlot22 = new MoteSlot();
        moteSlot22.name = "guild_shop";
        moteSlot22.label = UiResources.handleGuildShop;
        moteSlot22.screen = ScreenId.GUILD_SHOP;
        moteSlot22.unlockFeature = UnlockFeature.GUILDS;
        moteSlot22.x = 0.89f;
        moteSlot22.y = 0.55f;
        moteSlot22.hitArea = new Rectangle(0.1f, 0.0f, 0.95f, 1.0f);
        moteSlot22.scale = 0.85f;
        moteSlot22.labelOffset = -0.55f;
        slots.add(moteSlot22);
        // Clearing nodes and both layers makes a repeat call rebuild the nodes rather than
        // duplicate them.
        this.nodes.clear();
        this.backLayer.clearChildren();
        this.frontLayer.clearChildren();
        for (MoteSlot slot : slots) {
            NodeWidget node = new NodeWidget(this.updater, this.skin, this.atlas, slot);
            this.nodes.add(node);
            // positionLocations reads the slot back from this user object to place the node.
            node.setUserObject(slot);
            boolean inFront = false;
            // Only these four screens go to the front layer; every other slot lands behind the
            // overlay.
            switch (slot.screen) {
                case CHESTS:
                case SIGN_IN:
                case MERCHANT:
                case FACTIONS:
                    inFront = true;
                    break;
            }
            if (inFront) {
                this.frontLayer.addActor(node);
            } else {
                this.backLayer.addActor(node);
            }
            // Each new node is sent to the back of its layer, so a slot added later draws beneath
            // earlier ones. For example, chests, added after sign-in, ends up behind it.
            node.toBack();
        }
        // Runs now so sizes use the sceneScale just set by createEnvironment.
        positionLocations();
    }

    /**
     * Uses preferred size, not the actor's current size, so nodes follow the scaled background.
     * Example: with prefWidth 2000, prefHeight 1000 and sceneScale 0.5, the wardrobe slot (x 0.59,
     * y 0.18, scale 0.7) lands at (1180, 180) at 0.35 of its base size.
     */
    private void positionLocations() {
        for (Actor actor : this.backLayer.getChildren()) {
            NodeWidget node = (NodeWidget) actor;
            MoteSlot moteSlot = (MoteSlot) node.getUserObject();
            float scale = this.sceneScale * moteSlot.scale;
            node.setBounds(getPrefWidth() * moteSlot.x, getPrefHeight() * moteSlot.y, ((NodeWidget) actor).getBaseWidth() * scale, ((NodeWidget) actor).getBaseHeight() * scale);
            // Done on every pass, so the guilds node draws above every other back-layer node
            // whatever its insertion order.
            if (moteSlot.screen == ScreenId.GUILDS) {
                node.toFront();
            }
        }
        for (Actor actor2 : this.frontLayer.getChildren()) {
            NodeWidget node2 = (NodeWidget) actor2;
            MoteSlot moteSlot2 = (MoteSlot) node2.getUserObject();
            // Front-layer nodes get an extra 0.9 factor; a chest slot of scale 1.0 at sceneScale
            // 0.5 is drawn at 0.45 of its base size.
            float scale2 = this.sceneScale * moteSlot2.scale * 0.9f;
            node2.setBounds(getPrefWidth() * moteSlot2.x, getPrefHeight() * moteSlot2.y, ((NodeWidget) actor2).getBaseWidth() * scale2, ((NodeWidget) actor2).getBaseHeight() * scale2);
        }
    }

    @Override
    public void act(float f) {
        super.act(f);
    }

    /**
     * On each layout pass, re-pins the background to the origin and re-places every node from its
     * slot, so invalidating the group refreshes node placement.
     */
    @Override
    public void layout() {
        super.layout();
        this.background.setPosition(0.0f, 0.0f);
        positionLocations();
    }

    @Override
    public float getPrefWidth() {
        return this.prefWidth;
    }

    @Override
    public float getPrefHeight() {
        return this.prefHeight;
    }

    /**
     * If any region name starts with layerName without equalling it, the layer is treated as a
     * tile grid. Otherwise it must be one region named exactly layerName. Sets textureScale,
     * sceneScale and prefWidth as side effects and returns a fill-parent group holding the image
     * or the tiles.
     */
    private WidgetGroup createEnvironment(TextureAtlas textureAtlas, String layerName, float targetHeight, boolean flag) {
        WidgetGroup widgetGroup = new WidgetGroup();
        AtlasRegion atlasRegion = null;
        // Starts true and flips once any region name extends layerName, for example "isle-0,0" for
        // the layer "isle".
        boolean singleRegion = true;
        for (AtlasRegion region : textureAtlas.getRegions()) {
            if (region.name.equals(layerName)) {
                atlasRegion = region;
            }
            // A prefix match is enough, so any longer region name sharing the prefix also switches
            // this layer to tile mode.
            if (region.name.startsWith(layerName) && !region.name.equals(layerName)) {
                singleRegion = false;
            }
        }
        float totalHeight;
        float totalWidth;
        if (singleRegion) {
            // A missing single region yields an empty group and leaves prefWidth and sceneScale
            // untouched.
            if (atlasRegion == null) {
                return widgetGroup;
            }
            totalWidth = (float) atlasRegion.originalWidth;
            totalHeight = (float) atlasRegion.originalHeight;
            Math.max(0, atlasRegion.originalWidth);
            Math.max(0, atlasRegion.originalHeight);
        } else {
            // In tile mode, totals come only from edge tiles. For a 2 by 2 grid of 512 by 256
            // tiles, totalWidth is 1024 and totalHeight is 512.
            int maxWidth = 0;
            totalHeight = 0.0f;
            int maxHeight = 0;
            totalWidth = 0.0f;
            for (AtlasRegion next : textureAtlas.getRegions()) {
                if (next.name.startsWith(layerName)) {
                    maxWidth = Math.max(maxWidth, next.originalWidth);
                    maxHeight = Math.max(maxHeight, next.originalHeight);
                    // Tile regions end in "-<column>,<row>"
                    String substring = next.name.substring(next.name.lastIndexOf("-") + 1, next.name.length());
                    int column;
                    int row;
                    try {
                        // Splits the suffix at the separator into column and row. A name with no
                        // separator or non-numeric parts throws, is logged, and is left out of the
                        // totals.
                        int indexOf = substring.indexOf(44);
                        column = Integer.parseInt(substring.substring(0, indexOf));
                        row = Integer.parseInt(substring.substring(indexOf + 1, substring.length()));
                    } catch (Exception e2) {
                        Gdx.app.error("HomeSceneView", "Poorly formed environment tile name", e2);
                        continue;
                    }
                    // Column 0 tiles form the left edge, one per row, so their heights sum to the
                    // grid height. Row 0 tiles span one full row, so their widths sum to the grid
                    // width.
                    if (column == 0) {
                        totalHeight += (float) next.originalHeight;
                    }
                    if (row == 0) {
                        totalWidth += (float) next.originalWidth;
                    }
                }
            }
        }
        HashMap rowHeights = new HashMap();
        HashMap columnWidths = new HashMap();
        // A negative targetHeight gives scale 1, keeping native size. Otherwise the layer is
        // scaled so its total height equals targetHeight; for example 720 / 512 = 1.40625.
        this.textureScale = (targetHeight < 0.0f ? totalHeight : targetHeight) / totalHeight;
        if (singleRegion) {
            assert atlasRegion != null;
            TextureRegionDrawable textureRegionDrawable = new TextureRegionDrawable(atlasRegion);
            TintedImage tintedImage = new TintedImage(textureRegionDrawable);
            tintedImage.setTinted(false);
            tintedImage.setScaling(Scaling.fit);
            widgetGroup.addActor(tintedImage);
            // Sized from original pixels times textureScale, so its height equals targetHeight.
            tintedImage.setBounds(0.0f, 0.0f, ((float) atlasRegion.originalWidth) * this.textureScale, ((float) atlasRegion.originalHeight) * this.textureScale);
            tintedImage.layout();
            // The image keeps the size just set, so sceneScale here equals textureScale.
            this.sceneScale = tintedImage.getWidth() / totalWidth;
            this.prefWidth = tintedImage.getWidth();
            widgetGroup.setFillParent(true);
            return widgetGroup;
        }
        // This pass records each row's scaled height and each column's scaled width by index, plus
        // the highest row number. A later tile in the same row or column overwrites the earlier
        // entry, so one height per row and one width per column is used.
        int maxRow = 0;
        for (AtlasRegion next2 : textureAtlas.getRegions()) {
            if (next2.name.startsWith(layerName)) {
                String substring2 = next2.name.substring(next2.name.lastIndexOf("-") + 1, next2.name.length());
                try {
                    int indexOf2 = substring2.indexOf(44);
                    int column = Integer.parseInt(substring2.substring(0, indexOf2));
                    int row = Integer.parseInt(substring2.substring(indexOf2 + 1, substring2.length()));
                    rowHeights.put(Integer.valueOf(row), Float.valueOf(((float) next2.originalHeight) * this.textureScale));
                    columnWidths.put(Integer.valueOf(column), Float.valueOf(((float) next2.originalWidth) * this.textureScale));
                    maxRow = Math.max(maxRow, row);
                } catch (Exception e3) {
                    // Malformed names are only printed here; the placement loop below skips them
                    // again.
                    System.out.println("Poorly formed environment tile name: " + e3);
                }
            }
        }
        float sceneWidth = 0.0f;
        for (AtlasRegion next3 : textureAtlas.getRegions()) {
            if (next3.name.startsWith(layerName)) {
                String substring3 = next3.name.substring(next3.name.lastIndexOf("-") + 1, next3.name.length());
                int column;
                int row;
                try {
                    int indexOf3 = substring3.indexOf(44);
                    column = Integer.parseInt(substring3.substring(0, indexOf3));
                    row = Integer.parseInt(substring3.substring(indexOf3 + 1, substring3.length()));
                } catch (Exception e4) {
                    System.out.println("Poorly formed environment tile name: " + e4);
                    continue;
                }
                // Rows are stacked from the top, so a tile sits above the rows numbered after it
                int rowIndex = maxRow;
                float tileY = 0.0f;
                while (rowIndex > row) {
                    tileY += ((Float) rowHeights.get(Integer.valueOf(rowIndex))).floatValue();
                    rowIndex--;
                }
                float tileX = 0.0f;
                for (int columnIndex = 0; columnIndex < column; columnIndex++) {
                    tileX += ((Float) columnWidths.get(Integer.valueOf(columnIndex))).floatValue();
                }
                TextureRegionDrawable textureRegionDrawable2 = new TextureRegionDrawable(next3);
                TintedImage tintedImage2 = new TintedImage(textureRegionDrawable2);
                tintedImage2.setTinted(false);
                tintedImage2.setScaling(Scaling.stretch);
                widgetGroup.addActor(tintedImage2);
                // Origins are floored to whole units, while sizes keep their fractional scale.
                tintedImage2.setBounds((float) MathUtils.floor(0.0f + tileX), (float) MathUtils.floor(0.0f + tileY), ((float) next3.originalWidth) * this.textureScale, ((float) next3.originalHeight) * this.textureScale);
                tintedImage2.layout();
                if (column == 0) {
                    tintedImage2.getHeight();
                }
                // Only row 0 tiles add to sceneWidth, which matches how totalWidth was summed.
                if (row == 0) {
                    sceneWidth += tintedImage2.getWidth();
                }
            }
        }
        // In the 2 by 2 example at scale 1.40625, sceneWidth is 1440 and sceneScale is 1440 / 1024
        // = 1.40625.
        this.sceneScale = sceneWidth / totalWidth;
        this.prefWidth = sceneWidth;
        widgetGroup.setFillParent(true);
        return widgetGroup;
    }

    /**
     * Sets every node from current player, guild, tutorial and schedule data; it only applies
     * states, so it must run again when that data changes. Any slot whose unlockFeature is null
     * counts as unlocked.
     */
    public final void updateLocationStates() {
        PlayerData player = SupportUtils.game.getUser();
        // False while the HOME_LOCATIONS_HIDDEN tutorial act still applies; most cases below then
        // set HIDDEN.
        boolean showLocations = !TutorialManager.shouldShowAct(player, ActionType.HOME_LOCATIONS_HIDDEN);
        for (NodeWidget node : this.nodes) {
            MoteSlot slot = node.getData();
            // Guild shop visibility depends on the guild. Every other node is made interactive
            // here, and how it looks is left to the state set below.
            if (slot.screen == ScreenId.GUILD_SHOP) {
                if (!GuildShopHelper.isGuildShopUnlocked(SupportUtils.game.getGuild())) {
                    node.setVisible(false);
                    node.setInteractive(false);
                } else {
                    node.setVisible(true);
                }
                // For guild shop, interaction follows the visibility set above. A node
                // that was hidden stays non-interactive.
                node.setInteractive(node.isVisible());
            } else {
                node.setInteractive(true);
            }
            switch (slot.screen) {
                // Chests and campaign follow their own tutorial acts rather than showLocations, so
                // either can appear while the rest of the island is still hidden.
                case CHESTS:
                    if (!TutorialManager.shouldShowAct(player, ActionType.CHESTS_HIDDEN)) {
                        node.setState(NodeState.UNLOCKED);
                        break;
                    } else {
                        node.setState(NodeState.HIDDEN);
                        break;
                    }
                case CAMPAIGN:
                    if (!TutorialManager.shouldShowAct(player, ActionType.CAMPAIGN_HIDDEN)) {
                        node.setState(NodeState.UNLOCKED);
                        break;
                    } else {
                        node.setState(NodeState.HIDDEN);
                        break;
                    }
                case SIGN_IN:
                    if (!showLocations) {
                        node.setState(NodeState.HIDDEN);
                        break;
                    } else {
                        // IN_CYCLE (the torch) is shown while today's sign-in is unclaimed, and
                        // UNLOCKED once it has been claimed.
                        node.setState(DailySignin.isTodayUnclaimable(SupportUtils.game.getUser()) ? NodeState.UNLOCKED : NodeState.IN_CYCLE);
                        break;
                    }
                // A war disabled globally or by content stats gives UNAVAILABLE before the unlock
                // check runs, so even a player without the unlock sees UNAVAILABLE then.
                case WAR:
                    if (!showLocations) {
                        node.setState(NodeState.HIDDEN);
                        break;
                    } else if (!WarStats.isWarEnabled() || !ContentHelper.getContentStats().isWarEnabled()) {
                        node.setState(NodeState.UNAVAILABLE);
                        break;
                    } else {
                        if (slot.unlockFeature != null && !UnlockableStats.isUnlocked(slot.unlockFeature, SupportUtils.game.getUser())) {
                            node.setState(NodeState.LOCKED);
                        } else {
                            node.setState(NodeState.UNLOCKED);
                        }
                        break;
                    }
                // Dungeon access is checked before the unlock feature, and a fully open dungeon
                // shows IN_CYCLE rather than UNLOCKED.
                case DUNGEON:
                    if (!showLocations) {
                        node.setState(NodeState.HIDDEN);
                        break;
                    } else {
                        PlayerData player2 = SupportUtils.game.getUser();
                        BattleMode battleMode = BattleMode.DUNGEON_ENDLESS;
                        if (!DungeonHelper.hasEndlessDungeonAccess(player2)) {
                            node.setState(NodeState.UNAVAILABLE);
                        } else if (slot.unlockFeature != null && !UnlockableStats.isUnlocked(slot.unlockFeature, SupportUtils.game.getUser())) {
                            node.setState(NodeState.LOCKED);
                        } else {
                            node.setState(NodeState.IN_CYCLE);
                        }
                        break;
                    }
                // Both traders share this path, with the merchant type chosen from the screen. An
                // unlocked trader that is not currently available shows LOCKED, the same as one
                // not yet unlocked.
                case PEDDLER:
                case BLACK_MARKET:
                    if (!showLocations) {
                        node.setState(NodeState.HIDDEN);
                        break;
                    } else if (slot.unlockFeature != null && !UnlockableStats.isUnlocked(slot.unlockFeature, SupportUtils.game.getUser())) {
                        node.setState(NodeState.LOCKED);
                        break;
                    } else {
                        MerchantType merchantType = slot.screen == ScreenId.PEDDLER ? MerchantType.PEDDLER : MerchantType.BLACK_MARKET;
                        if (MerchantManager.isTraderAvailable(SupportUtils.game.getUser(), merchantType)) {
                            node.setState(NodeState.IN_CYCLE);
                        } else {
                            node.setState(NodeState.LOCKED);
                        }
                        break;
                    }
                // Both screens depend only on whether a contest is active, not on any unlock
                // feature.
                case EVENTS:
                case CONTESTS:
                    if (!showLocations) {
                        node.setState(NodeState.HIDDEN);
                        break;
                    } else if (EventSchedules.getActiveContest() == null) {
                        node.setState(NodeState.UNAVAILABLE);
                        break;
                    } else {
                        node.setState(NodeState.UNLOCKED);
                        break;
                    }
                // Available only while a login event is active.
                case TREE_OF_DEVOTION:
                    if (!showLocations) {
                        node.setState(NodeState.HIDDEN);
                        break;
                    } else if (EventSchedules.getActiveLoginEvent() == null) {
                        node.setState(NodeState.UNAVAILABLE);
                        break;
                    } else {
                        node.setState(NodeState.UNLOCKED);
                        break;
                    }
                case DEBUG:
                    // Shown only when the default mode is PhaseConstants.LOW; otherwise it is
                    // hidden regardless of tutorial progress.
                    if (GameConfig.DEFAULT_MODE != PhaseConstants.LOW) {
                        node.setState(NodeState.HIDDEN);
                        break;
                    } else {
                        node.setState(NodeState.UNLOCKED);
                        break;
                    }
                // Generic path: HIDDEN behind the tutorial, then LOCKED until the slot's unlock
                // feature is reached, then UNLOCKED. A slot with no unlockFeature, such as medals,
                // goes straight to UNLOCKED once showLocations is true.
                case RANKINGS:
                case ACHIEVEMENTS:
                case MOUNTAIN:
                case GUILDS:
                case CHALLENGES:
                case EXPEDITION:
                case BATTLE_ARENA:
                case MERCHANT:
                case CRYPT:
                case ROYAL_TOURNAMENT:
                case FACTIONS:
                case COLLECTIONS:
                    if (!showLocations) {
                        node.setState(NodeState.HIDDEN);
                        break;
                    } else if (slot.unlockFeature != null && !UnlockableStats.isUnlocked(slot.unlockFeature, SupportUtils.game.getUser())) {
                        node.setState(NodeState.LOCKED);
                        break;
                    } else {
                        node.setState(NodeState.UNLOCKED);
                        break;
                    }
                // Guild shop ignores showLocations. A player with no guild, shown by a guild id
                // of 0, sees it as UNAVAILABLE, not LOCKED.
                case GUILD_SHOP:
                    // LOCKED is checked before the guild id, so a player who has not unlocked
                    // guilds sees LOCKED even without a guild.
                    if (slot.unlockFeature != null && !UnlockableStats.isUnlocked(slot.unlockFeature, SupportUtils.game.getUser())) {
                        node.setState(NodeState.LOCKED);
                    } else if (SupportUtils.game.getUser().getGuildId() <= 0L) {
                        node.setState(NodeState.UNAVAILABLE);
                    } else {
                        node.setState(NodeState.UNLOCKED);
                    }
                    break;
                // Screens not listed here keep whatever state their node already has.
                default:
                    break;
            }
        }
    }
}
