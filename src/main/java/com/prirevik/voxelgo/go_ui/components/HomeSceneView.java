/*
 * Builds a home screen from a texture atlas: a backdrop scaled to a requested height, with
 * tappable location buttons placed over it at fractional positions. The constructor loads the
 * atlas and calls buildEnvironment, which lays out the backdrop and records the scale and
 * preferred width. It then stacks four layers and, for ISLANDS, creates the buttons. Button
 * positions and sizes come from that recorded scale and preferred size, and are recomputed each
 * time layout runs. updateIconStates reads the current player, tutorial progress and feature
 * availability, and sets each button's visibility and icon state.
 */
package com.prirevik.voxelgo.go_ui.components;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.WidgetGroup;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Scaling;
import com.prirevik.voxelgo.ModeConstants;
import com.prirevik.voxelgo.BuildType;
import com.prirevik.voxelgo.GameConfig;
import com.prirevik.voxelgo.assets.VoxelAssetManager;
import com.prirevik.voxelgo.g2d.ParticleType;
import com.prirevik.voxelgo.game.data.content.ContentHelper;
import com.prirevik.voxelgo.game.data.display.StaticDisplayData;
import com.prirevik.voxelgo.game.data.guildshop.GuildShopHelper;
import com.prirevik.voxelgo.game.data.misc.Unlockable;
import com.prirevik.voxelgo.game.data.misc.Unlockables;
import com.prirevik.voxelgo.game.data.war.WarStats;
import com.prirevik.voxelgo.game.logic.DungeonHelper;
import com.prirevik.voxelgo.game.combat.MerchantManager;
import com.prirevik.voxelgo.game.combat.EventSchedules;
import com.prirevik.voxelgo.game.combat.DailySignin;
import com.prirevik.voxelgo.game.objects.Player;
import com.prirevik.voxelgo.game.tutorial.ActionType;
import com.prirevik.voxelgo.game.tutorial.TutorialManager;
import com.prirevik.voxelgo.game.tutorial.UIComponentName;
import com.prirevik.voxelgo.go_ui.TintedImage;
import com.prirevik.voxelgo.go_ui.ScreenId;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.go_ui.screens.MainMenuScreen;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.MerchantType;

import app.SupportUtils;
import aurelienribon.tweenengine.TweenManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeSceneView extends WidgetGroup {
	/**
	 * Atlas holding the backdrop regions; the same atlas is handed to every MainScreenButton built
	 * here.
	 */
	private TextureAtlas atlas;
	private AtlasSkin screen;
	/**
	 * Layers in draw order, bottom to top: environment (backdrop), background buttons, overlay,
	 * foreground buttons. The order comes from the addActor calls in the constructor.
	 */
	private WidgetGroup environmentGroup, backgroundGroup, foregroundGroup, overlayGroup;
	/**
	 * prefWidth stays 0 until buildEnvironment sets it to the scaled backdrop width. layoutScale
	 * is the backdrop's scale factor, and layoutButtons multiplies every button's base size by it.
	 */
	private float prefWidth = 0, prefHeight, tileScale = 1, layoutScale = 1;
    /**
     * Taken from the main menu screen and passed to each MainScreenButton.
     */
    private TweenManager tweenManager;
    
    /**
     * One view per entry in buttonData, filled in the same order by buildButtons.
     */
    private List<MainScreenButton> buttons = new ArrayList<>();
    /**
     * Static, so it is shared by every instance. Each buildButtons call clears it and refills it
     * with new data objects.
     */
    private static List<MainScreenButtonData> buttonData = new ArrayList<MainScreenButtonData>();

    public static enum MainScreenRegionNameType {
        /**
         * regionName selects the backdrop region or regions inside the atlas, and atlasPath is the
         * atlas file that the asset manager loads and fetches.
         */
        ISLANDS(0, "midground", "world/env/MainMenu/MainMenu_foreground.atlas");

        String regionName = "";
        String atlasPath = "";
        
        MainScreenRegionNameType(int bar, String region, String path)
        {
            regionName = region;
            atlasPath = path;
        }
    }

    /**
     * States handed to MainScreenButton.setIconState by updateIconStates; how each state looks is
     * decided by the button.
     */
    public static enum IconState {
        DEFAULT,
        ENABLED,
        DISABLED,
        HIDDEN,
        LEVEL_TOO_LOW,
        ACTIVE
    }

    /**
     * Inner (non-static) class, so it can only be created from an instance. It passes the region's
     * atlas path and region name to StaticDisplayData so the asset manager can load that display.
     */
    public final class RegionDisplayData extends StaticDisplayData {
        
        public RegionDisplayData(MainScreenRegionNameType region)
        {            
            super(region.atlasPath, region.regionName);
        }
    }       
	
	/**
	 * preferredHeight fixes the height the backdrop is scaled to. A negative value makes
	 * buildEnvironment keep the backdrop's own height, which gives a scale of 1.
	 */
	public HomeSceneView(
			AtlasSkin screen, 
			MainMenuScreen mainMenuScreen,
			float preferredHeight,
			MainScreenRegionNameType mainScreenRegion) {
        // Must be set before buildButtons, because layoutButtons reads it through getPrefHeight.
        this.prefHeight = preferredHeight;
        this.screen = screen;
        this.tweenManager = mainMenuScreen.getUpdater();
		
		VoxelAssetManager assets = SupportUtils.game.getAssetManager();

		// The atlas is fetched on the next line, straight after this load request, so it has to be
		// available from the asset manager by then.
		assets.loadBaseDisplay(new RegionDisplayData(mainScreenRegion), ModeConstants.FIRST);
		this.atlas = assets.get(mainScreenRegion.atlasPath, TextureAtlas.class);

        foregroundGroup = new WidgetGroup();
        foregroundGroup.setFillParent(true);
        // childrenOnly makes the group ignore hits on itself while its buttons still receive
        // touches.
        foregroundGroup.setTouchable(Touchable.childrenOnly);

        backgroundGroup = new WidgetGroup();
        backgroundGroup.setFillParent(true);
        backgroundGroup.setTouchable(Touchable.childrenOnly);

        // Besides returning the backdrop group, this call sets prefWidth, tileScale and
        // layoutScale. It must therefore run before buildButtons, which lays buttons out from
        // those values.
        environmentGroup = this.buildEnvironment(atlas, mainScreenRegion.regionName, preferredHeight, true);
        environmentGroup.setFillParent(true);
        // Touch is disabled on the backdrop so taps reach the button layers added after it.
        environmentGroup.setTouchable(Touchable.disabled);
        
        overlayGroup = new WidgetGroup();
        overlayGroup.setFillParent(true);
        // The overlay is drawn above the background buttons but ignores input, so it never blocks
        // a tap.
        overlayGroup.setTouchable(Touchable.disabled);
        overlayGroup.clearListeners();

        addActor(environmentGroup);

        // Button layers are only attached for ISLANDS, and buttons are only built for it below;
        // for any other region only the backdrop and overlay are shown.
        if(mainScreenRegion == MainScreenRegionNameType.ISLANDS) {
            addActor(backgroundGroup);
        }

        addActor(overlayGroup);

        if(mainScreenRegion == MainScreenRegionNameType.ISLANDS) {
            addActor(foregroundGroup);
        }
        
        environmentGroup.setPosition(0, 0);
        backgroundGroup.setPosition(0, 0);
        foregroundGroup.setPosition(0, 0);
        overlayGroup.setPosition(0,0);

        if(mainScreenRegion == MainScreenRegionNameType.ISLANDS) {
            buildButtons();
        }
	}
	
	/**
	 * Update icon lock/unlock status. This also updates whether buttons are hidden or not.
	 */
	public final void updateIconStates() {

        // One snapshot of the current user, used for every tutorial check in the loop. Other
        // branches fetch the user again.
        Player playerAccount = SupportUtils.game.getUser();

        // true once the HOME_LOCATIONS_HIDDEN tutorial step no longer needs showing. Most cases
        // below hide their button while this is false.
        boolean isTutorialComplete = !TutorialManager.shouldShowAct(playerAccount, ActionType.HOME_LOCATIONS_HIDDEN);


        for (MainScreenButton iconView : buttons) {
            MainScreenButtonData iconData = iconView.getData();

            // The guild shop button is shown only while GuildShopHelper reports the shop unlocked
            // for the current guild. Every button, guild shop included, leaves this block
            // interactive.
            if (iconData.destination == ScreenId.GUILD_SHOP) {
                if (!GuildShopHelper.isGuildShopUnlocked(SupportUtils.game.getGuild())) {
                    iconView.setVisible(false);
                    iconView.setInteractive(false);
                } else {
                    iconView.setVisible(true);
                }
               iconView.setInteractive(true);
            }  else {
                iconView.setInteractive(true);
            }

            // Chooses each button's state from its destination. Destinations without a case, and
            // DEBUG in developer builds, only get the state their own case sets.
            switch (iconData.destination) {

                case DEBUG:
                    // Outside developer builds the debug button is hidden.
                    if (!(GameConfig.buildType == BuildType.DEVELOPER)) {
                        iconView.setIconState(HomeSceneView.IconState.HIDDEN);
                        break;
                    }
                    iconView.setIconState(IconState.ENABLED);
                    break;

                // The order of checks matters here: tutorial first, then level unlock, then
                // whether a trader of the matching type is currently available. For example, after
                // the tutorial a peddler button that is unlocked but has no trader available shows
                // LEVEL_TOO_LOW, not DISABLED.
                case PEDDLER:
                case BLACK_MARKET:
                    if (!isTutorialComplete) {
                        //too early for Peddler and Black Market
                        iconView.setIconState(IconState.HIDDEN);
                    } else if (iconData.unlockable != null && !Unlockables.isUnlockedFor(iconData.unlockable, SupportUtils.game.getUser())) {
                        //not high enough level to draw button
                        iconView.setIconState(IconState.LEVEL_TOO_LOW);
                    } else {
                        MerchantType merchantType = (iconData.destination == ScreenId.PEDDLER) ? MerchantType.PEDDLER : MerchantType.BLACK_MARKET;
                        boolean hasMerchant = MerchantManager.isTraderAvailable(SupportUtils.game.getUser(), merchantType);
                        if (hasMerchant) {
                            iconView.setIconState(IconState.ACTIVE);
                        } else {
                            iconView.setIconState(IconState.LEVEL_TOO_LOW);
                        }
                    }
                    break;

                case CHESTS:
                    // Chests and campaign follow their own tutorial steps rather than
                    // isTutorialComplete, so they can appear before the other locations.
                    if (TutorialManager.shouldShowAct(playerAccount, ActionType.CHESTS_HIDDEN)) {
                        iconView.setIconState(IconState.HIDDEN);
                    } else {
                        iconView.setIconState(IconState.ENABLED);
                    }
                    break;

                case CAMPAIGN:
                    if (TutorialManager.shouldShowAct(playerAccount, ActionType.CAMPAIGN_HIDDEN)) {
                        iconView.setIconState(IconState.HIDDEN);
                    } else {
                        iconView.setIconState(IconState.ENABLED);
                    }
                    break;

                case SIGN_IN:
                    if (!isTutorialComplete) {
                        //too early for Sign In
                        iconView.setIconState(IconState.HIDDEN);
                    } else {
                        // When isTodayUnclaimable returns true the button is plain ENABLED; when
                        // false it is ACTIVE, marking a claim that can still be made today.
                        boolean hasSignedInToday = DailySignin.isTodayUnclaimable(SupportUtils.game.getUser());
                        if (hasSignedInToday) {
                            iconView.setIconState(IconState.ENABLED);
                        } else {
                            iconView.setIconState(IconState.ACTIVE);
                        }
                    }
                    break;

                case WAR:
                    if (!isTutorialComplete) {
                        //too early for guildwar
                        iconView.setIconState(IconState.HIDDEN);

                    } else if (WarStats.isWarEnabled() && ContentHelper.getContentStats().isWarEnabled()) {
                        if (iconData.unlockable != null && !Unlockables.isUnlockedFor(iconData.unlockable, SupportUtils.game.getUser())) {
                            iconView.setIconState(IconState.LEVEL_TOO_LOW);
                        } else {
                            iconView.setIconState(HomeSceneView.IconState.ENABLED);
                        }
                    } else {
                        iconView.setIconState(IconState.DISABLED);
                    }
                    break;

                case DUNGEON:
                    if (!isTutorialComplete) {
                        //too early for Endless Dungeon
                        iconView.setIconState(IconState.HIDDEN);

                    } else {
                        final Player account = SupportUtils.game.getUser();
                        final BattleMode mode = BattleMode.DUNGEON_ENDLESS;
                        // Endless dungeon access is checked before the level unlock, so a player
                        // without access sees DISABLED even when the level requirement is met.
                        boolean canEndlessDungeon = DungeonHelper.hasEndlessDungeonAccess(account);
                        if (!canEndlessDungeon) {
                            // Player hasn't yet unlocked the Endless Dungeon
                            iconView.setIconState(IconState.DISABLED);
                        } else if (iconData.unlockable != null && !Unlockables.isUnlockedFor(iconData.unlockable, SupportUtils.game.getUser())) {
                            iconView.setIconState(IconState.LEVEL_TOO_LOW);
                        } else {
                            iconView.setIconState(IconState.ACTIVE);
                        }
                    }
                    break;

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
                    // Shared rule for these locations: hidden before the tutorial, LEVEL_TOO_LOW
                    // while the data's unlockable is set and not yet unlocked, otherwise ENABLED.
                    // With no unlockable, as with the medals button that maps to ACHIEVEMENTS, the
                    // level check is skipped.
                    if (!isTutorialComplete) {
                        //too early for these features
                        iconView.setIconState(IconState.HIDDEN);
                    } else if (iconData.unlockable != null && !Unlockables.isUnlockedFor(iconData.unlockable, SupportUtils.game.getUser())) {
                        //not high enough level to draw button
                        iconView.setIconState(IconState.LEVEL_TOO_LOW);
                    } else {
                        iconView.setIconState(HomeSceneView.IconState.ENABLED);
                    }
                    break;

                case EVENTS:
                case CONTESTS:
                    if(!isTutorialComplete){
                        //too early for Quests/events
                        iconView.setIconState(IconState.HIDDEN);
                    } else if (EventSchedules.getPrimaryConfig() == null) {
                        iconView.setIconState(IconState.DISABLED);
                    } else {
                        iconView.setIconState(HomeSceneView.IconState.ENABLED);
                    }
                    break;

                case GUILD_SHOP:
                    // The guild shop has no tutorial gate. The level unlock is checked first, then
                    // guild membership, where a negative guild id means the player is in no guild.
                    if (iconData.unlockable != null && !Unlockables.isUnlockedFor(iconData.unlockable, SupportUtils.game.getUser())) {
                        //not high enough level to draw button
                        iconView.setIconState(IconState.LEVEL_TOO_LOW);
                    } else if (SupportUtils.game.getUser().getGuildId() < 0) {
                        //not in a guild
                        iconView.setIconState(IconState.DISABLED);
                    } else {
                        //we are on!!!
                        iconView.setIconState(HomeSceneView.IconState.ENABLED);
                    }
                    break;

                // No state change; the button keeps whatever state it already had.
                default:
                    break;
            }
        }
	}
	
	/**
	 * Builds the data of every main screen button and the button views for it.
	 */
	private void buildButtons() {
	    // The static list is rebuilt from scratch on every call, so entries never pile up across
	    // instances or repeated builds.
	    buttonData.clear();
	    
        // Each block below fills one MainScreenButtonData. The title, destination, unlockable and
        // tutorial component name identify the button, while xPercent and yPercent place it as
        // fractions of the preferred width and height.
        MainScreenButtonData data = null;
        
        // dungeon ----------
        data = new MainScreenButtonData();
        data.regionName = "dungeon";
        data.title = UiResources.DUNGEON;
        data.destination = ScreenId.DUNGEON;
        data.unlockable = Unlockable.DUNGEON_ENDLESS;
        data.componentName = UIComponentName.MAIN_SCREEN_DUNGEON_BUTTON.name();

        // xPercent and yPercent become the button's lower-left corner in layoutButtons. For
        // example, with a preferred width of 1024, 0.23 gives x = 235.52.
        data.xPercent = 0.23f;
        data.yPercent = 0.36f;
        
        // Rectangle arguments are x, y, width and height. MainScreenButton reads them, together
        // with labelOffsetY, to set its touch area and label.
        data.touchArea = new Rectangle(0.12f, 0.05f, 0.88f, 0.90f);

        data.labelOffsetY = -0.2f;
        // Per-button size multiplier applied on top of layoutScale. Entries that do not set it
        // keep MainScreenButtonData's default.
        data.scale = 1;
        
        buttonData.add(data);
        
        // guild war -------------
        data = new MainScreenButtonData();
        data.regionName = "GuildWar";
        data.title = UiResources.GUILD_WAR;
        data.destination = ScreenId.WAR;
        data.unlockable = Unlockable.GUILD_WAR;
        data.componentName = UIComponentName.MAIN_SCREEN_WAR_BUTTON.name();

        data.xPercent = 0.67f;
        data.yPercent = 0.65f;
        data.touchArea = new Rectangle(0.18f, 0f, 0.9f, 1f);

        data.labelOffsetY = -0.65f;
        
        buttonData.add(data);
        
        // contest -----------------
        data = new MainScreenButtonData();
        data.regionName = "contests";
        data.title = UiResources.CONTESTS;
        data.destination = ScreenId.CONTESTS;

        data.xPercent = 0.26f;
        data.yPercent = 0.21f;
        data.componentName = UIComponentName.MAIN_SCREEN_CONTEST_BUTTON.name();
        data.touchArea = new Rectangle(0.05f, 0f, 0.97f, 1);

        data.labelOffsetY = -0.75f;
        data.scale = 1;
        
        buttonData.add(data);
        
        // royal tourney -----------------
        data = new MainScreenButtonData();
        data.regionName = "RoyalTournament";
        data.title = UiResources.ROYAL_TOURNAMENT;
        data.destination = ScreenId.ROYAL_TOURNAMENT;

        data.xPercent = 0.67f;
        data.yPercent = 0.36f;
        data.componentName = UIComponentName.MAIN_SCREEN_ROYAL_TOURNAMENT.name();
        data.unlockable = Unlockable.ROYAL_TOURNAMENT;
        data.touchArea = new Rectangle(0.1f, 0.05f, 0.87f, 0.98f);
        
        data.labelOffsetY = -0.22f;
        buttonData.add(data);
        
        // challenges -----------------
        data = new MainScreenButtonData();
        data.regionName = "challenges";
        data.title = UiResources.CHALLENGES;
        data.destination = ScreenId.CHALLENGES;
        data.unlockable = Unlockable.CHALLENGES_1;
        data.componentName = UIComponentName.MAIN_SCREEN_CHALLENGES_BUTTON.name();

        data.xPercent = 0.035f;
        data.yPercent = 0.3f;
        data.touchArea = new Rectangle(0.05f, 0.1f, 0.88f, 0.98f);
        
        data.labelOffsetY = -0.2f;
        data.scale = 1f;
        
        buttonData.add(data);
        
        // medals -----------------
        data = new MainScreenButtonData();
        data.regionName = "medals";
        data.title = UiResources.MEDALS;
        data.destination = ScreenId.ACHIEVEMENTS;

        data.xPercent = 0.75f;
        data.yPercent = 0.17f;
        data.touchArea = new Rectangle(0.15f,0.0f, 0.85f, 0.9f);
        data.componentName = UIComponentName.MAIN_SCREEN_ACHIEVEMENTS_BUTTON.name();
        data.labelOffsetY = -0.75f;
        data.scale = 1.2f;

        buttonData.add(data);
        
        // sign in ----------
        data = new MainScreenButtonData();
        data.regionName = "sign_in";
        data.title = UiResources.SIGN_IN;
        data.destination = ScreenId.SIGN_IN;
        data.componentName = UIComponentName.MAIN_SCREEN_SIGNIN_BUTTON.name();

        data.xPercent = 0.305f;
        // Wide screens lift the sign-in button slightly, 0.035 of the height instead of 0.01.
        data.yPercent = UiIconPaths.isWideScreen() ? 0.035f : 0.01f;
        data.touchArea = new Rectangle(0.05f, 0.05f,1f, 0.85f);

        data.labelOffsetY = 1.15f;
        data.scale = 1f;

        buttonData.add(data);
		
		// Chests ----------
		data = new MainScreenButtonData();
		data.regionName = "chests";
		data.title = UiResources.CHESTS;
		data.destination = ScreenId.CHESTS;
		
		data.xPercent = 0.555f;
		data.yPercent = 0.38f;
		data.componentName = UIComponentName.MAIN_SCREEN_CHESTS_BUTTON.name();
		
		data.touchArea = new Rectangle(0.09f, 0, 1f, 1f);
		
		data.labelOffsetY = -0.55f;
		// Some entries also name a particle effect, which is passed to MainScreenButton with the
		// rest of the data.
		data.particle = ParticleType.chestSparkle;
		data.scale = 1;
		
		buttonData.add(data);

		// Merchant -----------------
		data = new MainScreenButtonData();
		data.regionName = "merchant";
		data.title = UiResources.MERCHANT;
		data.destination = ScreenId.MERCHANT;
		data.unlockable = Unlockable.TRADER;
		data.componentName = UIComponentName.MAIN_SCREEN_MERCHANT_BUTTON.name();
		
		data.xPercent = 0.35f;
		data.yPercent = 0.27f;

		data.touchArea = new Rectangle(0.08f, 0f, 0.92f, 1f);
		
		data.labelOffsetY = -0.75f;
		data.scale = 1;
		
		buttonData.add(data);
		
		// rankings -----------------
		data = new MainScreenButtonData();
		data.regionName = "rankings";
		data.title = UiResources.RANKINGS;
		data.destination = ScreenId.RANKINGS;
		data.unlockable = Unlockable.RANKINGS;
		data.componentName = UIComponentName.MAIN_SCREEN_RANKINGS_BUTTON.name();
		
		data.xPercent = 0.87f;
		data.yPercent = 0.31f;
		
		data.touchArea = new Rectangle(0.18f, 0f, 0.95f, 0.9f);
		
		data.labelOffsetY = -0.45f;
		data.scale = 1;
		
		buttonData.add(data);
		
		// fortress ----------------
		data = new MainScreenButtonData();
		data.regionName = "fortress";
		data.title = UiResources.FORTRESS;
		data.destination = ScreenId.CRYPT;
		data.unlockable = Unlockable.CRYPT;
		
		data.xPercent = 0.04f;
		data.yPercent = 0.56f;
		data.componentName = UIComponentName.MAIN_SCREEN_CRYPT_BUTTON.name();
		
		data.touchArea = new Rectangle(0.1f, 0.1f, 0.95f, 1f);
		
		data.labelOffsetY = -0.45f;
		data.scale = 1.2f;
		
		buttonData.add(data);
		
		// mountain -----------------
		data = new MainScreenButtonData();
		data.regionName = "mountain";
		data.title = UiResources.MOUNTAIN;
		data.destination = ScreenId.MOUNTAIN;
		data.unlockable = Unlockable.MOUNTAIN_1;
		data.componentName = UIComponentName.MAIN_SCREEN_MOUNTAIN_BUTTON.name();
		
		data.xPercent = 0.125f;
		data.yPercent = 0.77f;
		
		data.touchArea = new Rectangle(0.12f, 0.05f, 0.9f, 1f);
		
		data.labelOffsetY = -0.45f;
		data.scale = 1;
		
		buttonData.add(data);
		
		// arena -----------------
		data = new MainScreenButtonData();
		data.regionName = "arena";
		data.title = UiResources.ARENA;
		data.destination = ScreenId.BATTLE_ARENA;
		data.unlockable = Unlockable.BATTLE_ARENA;
		
		data.xPercent = 0.23f;
		data.yPercent = 0.67f;
		
		data.touchArea = new Rectangle(0.1f, 0f, 0.85f, 0.95f);
		
		data.componentName = UIComponentName.MAIN_SCREEN_ARENA_BUTTON.name();
		
		data.labelOffsetY = -0.75f;
		
		buttonData.add(data);
		
		// black market -----------------
		data = new MainScreenButtonData();
		data.regionName = "black_market";
        data.title = UiResources.BLACK_MARKET;
		data.destination = ScreenId.BLACK_MARKET;
		data.unlockable = Unlockable.BLACK_MARKET;
		data.componentName = UIComponentName.MAIN_SCREEN_BLACKMARKET_BUTTON.name();
		
		data.xPercent = 0.82f;
		data.yPercent = 0.8f;
		
		data.touchArea = new Rectangle(0.1f, 0.1f, 1f, 0.9f);
		
		data.labelOffsetY = -0.7f;
		data.scale = 1;
		
		buttonData.add(data);
		
		// peddler -----------------
		data = new MainScreenButtonData();
		data.regionName = "peddler";
		data.title = UiResources.PEDDLER;
		data.destination = ScreenId.PEDDLER;
		data.unlockable = Unlockable.PEDDLER;
		data.componentName = UIComponentName.MAIN_SCREEN_PEDDLER_BUTTON.name();
		
		data.xPercent = 0.812f;
		data.yPercent = 0.475f;
		
		data.touchArea = new Rectangle(0f, 0f, 1f, 1f);
		
		data.labelOffsetY = -0.35f;
		data.scale = 1;
		
		buttonData.add(data);
		
		// campaign --------------
		data = new MainScreenButtonData();
		data.regionName = "campaign";
        data.title = UiResources.CAMPAIGN;
		data.destination = ScreenId.CAMPAIGN;
		data.componentName = UIComponentName.MAIN_SCREEN_CAMPAIGN_BUTTON.name();
				
		data.xPercent = 0.42f;
		data.yPercent = 0.665f;
		
		data.touchArea = new Rectangle(0.25f, 0.15f, 0.75f, 0.95f);
		
		data.labelOffsetY = 2.35f;
		data.scale = 1;
		
		buttonData.add(data);
		
		// expedition ------------
		data = new MainScreenButtonData();
		data.regionName = "expedition";
		data.title = UiResources.EXPEDITION;
		data.destination = ScreenId.EXPEDITION;
		data.componentName = UIComponentName.MAIN_SCREEN_EXPEDITION_BUTTON.name();
		data.unlockable = Unlockable.EXPEDITION;
		
		data.xPercent = 0.14f;
		data.yPercent = 0.14f;
		
		data.touchArea = new Rectangle(0.1f, 0.1f, 0.9f, 0.9f);
		
		data.labelOffsetY = -0.25f;
		data.particle = ParticleType.Glow;
		data.scale = 1;
		
		buttonData.add(data);
		
		// guilds
		data = new MainScreenButtonData();
		data.regionName = "guilds";
		data.title = UiResources.GUILDS;
		data.destination = ScreenId.GUILDS;
		data.unlockable = Unlockable.GUILDS;
		data.componentName = UIComponentName.MAIN_SCREEN_GUILDS_BUTTON.name();

		data.xPercent = 0.42f;	
		data.yPercent = 0.5f;

		data.touchArea = new Rectangle(0.1f, 0f, 0.95f, 1f);
		data.scale = 1;
		
		data.labelOffsetY = -0.55f; 
		
		buttonData.add(data);
		
		// portal lords
		data = new MainScreenButtonData();
		data.regionName = "portal_lords";
		data.title = UiResources.PORTAL_LORDS;
		data.destination = ScreenId.FACTIONS;
		data.unlockable = Unlockable.FACTION;
		
		data.xPercent = 0.365f;
		data.yPercent = 0.635f;
		
		data.touchArea = new Rectangle(0.18f, 0.1f, 0.8f, 1f);
		data.labelOffsetY = -0.25f;
		data.scale = 1;
		
		buttonData.add(data);

        // The guild shop uses the GUILDS unlockable. Its visibility is also tied to the guild shop
        // unlock in updateIconStates.
        data = new MainScreenButtonData();
        data.regionName = "guild_shop";
        data.title = UiResources.GUILD_SHOP;
        data.destination = ScreenId.GUILD_SHOP;
        data.unlockable = Unlockable.GUILDS;

        data.xPercent = 0.89f;
        data.yPercent = 0.55f;

        data.touchArea = new Rectangle(0.1f, 0f, 0.95f, 1f);
        data.scale = 0.85f;

        data.labelOffsetY = -0.55f;

        buttonData.add(data);

		//refresh button views
        this.buttons.clear();
        // Both button layers are emptied before views are recreated, so rebuilding never leaves
        // stale buttons in them.
        backgroundGroup.clearChildren();
        foregroundGroup.clearChildren();

		for (MainScreenButtonData btnData : buttonData) {
			MainScreenButton iconView = new MainScreenButton(tweenManager, screen, atlas, btnData);
			buttons.add(iconView);
			// The data is stored as the user object because layoutButtons reads it back from each
			// child to size and place that child.
			iconView.setUserObject(btnData);
            boolean addToForeground = false;
            // Chests, factions, sign-in and merchant go to the foreground layer, drawn above the
            // overlay; every other button goes to the background layer.
            switch (btnData.destination) {
                case CHESTS:
                case FACTIONS:
                case SIGN_IN:
                case MERCHANT:
                    addToForeground = true;
                    break;
                default:
                    addToForeground = false;
            }

            if (addToForeground) {
                foregroundGroup.addActor(iconView);
            } else {
                backgroundGroup.addActor(iconView);
            }
			// Each new button is moved to the back of its layer, so within a layer earlier entries
			// draw over later ones. For example, dungeon (added first) draws over guild war.
			iconView.toBack();
		}

	    // Places the new buttons at once, using the prefWidth and layoutScale that
	    // buildEnvironment has already set.
	    layoutButtons();
	}
	
	/**
	 * The cast assumes that both layers contain only MainScreenButton views carrying a
	 * MainScreenButtonData user object, as buildButtons arranges.
	 */
	private void layoutButtons() {
	    //set bounds based on width/height and stuff
        for(Actor a : backgroundGroup.getChildren()){
            MainScreenButton t = (MainScreenButton)a;
            MainScreenButtonData btnData = (MainScreenButtonData)t.getUserObject();
            
            // Size is base size times backdrop scale times per-button scale. For example, a
            // 200-wide base with layoutScale 0.5 and scale 1.2 gives a width of 120.
            float scale = layoutScale * btnData.scale;
            
            t.setBounds(getPrefWidth() * btnData.xPercent, getPrefHeight() * btnData.yPercent, t.getBaseWidth() * scale, t.getBaseHeight() * scale);
            
            // Guilds is brought to the top of the background layer on every layout, overriding the
            // order toBack set in buildButtons.
            if (btnData.destination == ScreenId.GUILDS) {
                t.toFront();     
            }
        }
        for(Actor a : foregroundGroup.getChildren()){
            MainScreenButton t = (MainScreenButton)a;
            MainScreenButtonData btnData = (MainScreenButtonData)t.getUserObject();
            
            // Foreground buttons get an extra 0.9 factor. With layoutScale 0.5 and scale 1, a
            // 200-wide base comes out 90 wide.
            float scale = layoutScale * btnData.scale * .9f;
                    
            t.setBounds(getPrefWidth() * btnData.xPercent, getPrefHeight() * btnData.yPercent, t.getBaseWidth() * scale, t.getBaseHeight() * scale);    
        }
	}
	
	@Override
	public void act(float delta) {
		super.act(delta);
	}
	
	@Override
	public void layout() {
		// super.layout sizes the fill-parent layers to this view. The backdrop is then pinned back
		// to the origin and the buttons are recomputed from the current preferred size.
		super.layout();
		environmentGroup.setPosition(0, 0);
		layoutButtons();

	}
	

	@Override
	public float getPrefWidth() {
		// 0 until buildEnvironment finishes, then the scaled width of the backdrop.
		return prefWidth;
	}

	@Override
	public float getPrefHeight() {
		// The height passed to the constructor, used for vertical button placement.
		return prefHeight;	
	}

	
	/**
	 * Builds the backdrop either from one region named exactly envGroupName or from tiles whose
	 * names start with it and end in "-x,y". It scales everything so the backdrop's height equals
	 * desiredLowestHeight. As side effects it sets tileScale, layoutScale and prefWidth.
	 * stretchWidth is not read here.
	 */
	private WidgetGroup buildEnvironment(TextureAtlas atlas, String envGroupName, float desiredLowestHeight, boolean stretchWidth) {
		// Build environment
		int maxWidth = 0, maxHeight = 0;
		WidgetGroup buildingGroup = new WidgetGroup();
		
		// We need a backup in case the environment is an image rather than a group of tiles
		TextureAtlas.AtlasRegion fullWorldImage = null;

		float envWidth = 0;
		float envHeight = 0;
		// Check for full image, and also get size
		boolean fullImage = true;

		// A region named exactly after the group is a full image, and any longer name with that
		// prefix marks a tiled backdrop. If both exist, tiled mode wins.
		for (TextureAtlas.AtlasRegion region : atlas.getRegions()) {
			if (region.name.equals(envGroupName)) {
				fullWorldImage = region;
			}
			if (region.name.startsWith(envGroupName) && !region.name.equals(envGroupName)) {
				// This is a tiled environment
				fullImage = false;
			}
		}
		
		if (fullImage) {
			// With no region of that name the group comes back empty, leaving prefWidth at 0 and
			// layoutScale at its earlier value.
			if (fullWorldImage != null) {
				
				envWidth = fullWorldImage.originalWidth;
				envHeight = fullWorldImage.originalHeight;

				maxWidth = Math.max(maxWidth, fullWorldImage.originalWidth);
				maxHeight = Math.max(maxHeight, fullWorldImage.originalHeight);
				
			} else {
				// There is no region in this atlas named after our group name
				return buildingGroup;
			}
		} else {
			
			// Get the height and width of the environment
			for (TextureAtlas.AtlasRegion region : atlas.getRegions()) {
				if (region.name.startsWith(envGroupName)) {
					maxWidth = Math.max(maxWidth, region.originalWidth);
					maxHeight = Math.max(maxHeight, region.originalHeight);
					// The tile coordinates follow the last dash. For a name with no dash,
					// lastIndexOf returns -1 and the whole name is parsed, so the exact-name
					// region in tiled mode has no comma and is skipped via the catch.
					String tempString = region.name.substring(region.name.lastIndexOf("-") + 1, region.name.length());
					int regionX;
					int regionY;
					try {

						// A missing comma makes indexOf return -1 and substring throw, and a
						// non-number makes parseInt throw. Either way the tile is logged and left
						// out of the size totals.
						int firstComma = tempString.indexOf(',');
						regionX = Integer.parseInt(tempString.substring(0, firstComma));
						regionY = Integer.parseInt(tempString.substring(firstComma + 1, tempString.length()));
					} catch (Exception e) {
						Gdx.app.error("HomeSceneView", "Poorly formed environment tile name", e);
						continue;
					}
					// The unscaled height is the sum of column-0 tiles and the width the sum of
					// row-0 tiles. For example, two row-0 tiles 1024 wide give envWidth 2048.
					if (regionX == 0) {
						envHeight += region.originalHeight;
					}
					if (regionY == 0) {
						envWidth += region.originalWidth;
					}
				}
			}
		}

		Map<Integer, Float> heightMap = new HashMap<Integer, Float>();
		Map<Integer, Float> widthMap = new HashMap<Integer, Float>();

		// A negative height request keeps the backdrop at its own height, giving a scale of 1.
		if (desiredLowestHeight < 0) {
			desiredLowestHeight = envHeight;
		}
		
		float scale = 1.0f;
        // One scale for the whole backdrop. For example, an envHeight of 1024 with a requested
        // height of 512 gives 0.5.
        scale = desiredLowestHeight / envHeight;
		tileScale = scale;
		
		if (fullImage) {
			
			assert fullWorldImage != null;

			TextureRegionDrawable imageDrawable = new TextureRegionDrawable(fullWorldImage);
			TintedImage tile = new TintedImage(imageDrawable);
			tile.setTinted(false);
			tile.setScaling(Scaling.fit);

			buildingGroup.addActor(tile);

			// The image is sized to its original size times the scale. For a 2048x1024 image at
			// scale 0.5 that is 1024x512.
			tile.setBounds(0, 0, fullWorldImage.originalWidth * scale, fullWorldImage.originalHeight * scale);

			tile.layout();
			// Dividing the tile's width by the unscaled width gives back the same factor as scale,
			// 0.5 in that example. prefWidth becomes 1024.
			layoutScale = (tile.getWidth() / envWidth);
			prefWidth = tile.getWidth();

			buildingGroup.setFillParent(true);
		} else {
		
		
			// Figure out width and height of each row and column
			int maxRow = 0;
			// First pass records each row's scaled height by y index and each column's scaled
			// width by x index, where a later tile with the same index overwrites an earlier one.
			// It also finds the highest row index.
			for (TextureAtlas.AtlasRegion region : atlas.getRegions()) {
				if (region.name.startsWith(envGroupName)) {
					int regionX;
					int regionY;

					String tempString = region.name.substring(region.name.lastIndexOf("-") + 1, region.name.length());
					try {

						int firstComma = tempString.indexOf(',');
						regionX = Integer.parseInt(tempString.substring(0, firstComma));
						regionY = Integer.parseInt(tempString.substring(firstComma + 1, tempString.length()));
					} catch (Exception e) {
						System.out.println("Poorly formed environment tile name: " + e);
						continue;
					}
					heightMap.put(regionY, region.originalHeight * scale);
					widthMap.put(regionX, region.originalWidth * scale);
					maxRow = Math.max(maxRow, regionY);
				}
			}
		
			float finalWidth = 0;
			for (TextureAtlas.AtlasRegion region : atlas.getRegions()) {
				if (region.name.startsWith(envGroupName)) {
					int regionX;
					int regionY;
					String tempString = region.name.substring(region.name.lastIndexOf("-") + 1, region.name.length());
					try {

						int firstComma = tempString.indexOf(',');
						regionX = Integer.parseInt(tempString.substring(0, firstComma));
						regionY = Integer.parseInt(tempString.substring(firstComma + 1, tempString.length()));
					} catch (Exception e) {
						System.out.println("Poorly formed environment tile name: " + e);
						continue;
					}
					float height = 0;
					// Start drawing from the bottom left corner
					int rowCounter = maxRow;
					// Add all of the preceeding heights
					while (rowCounter > regionY) {
						// Row maxRow sits at the bottom, y = 0, and row 0 at the top. A tile's y
						// is the sum of heights of all rows below it. With rows 0 and 1 each 256
						// high after scaling, row 1 goes at y 0 and row 0 at y 256.
						height += heightMap.get(rowCounter);
						--rowCounter;
					}
					float width = 0;
					for (int i = 0; i < regionX; ++i) {
						// A tile's x is the sum of widths of all columns to its left, column 0
						// starting at x 0.
						width += widthMap.get(i);
					}
					
					width += 0;
					height += 0;
					
					// Recalculate the x and y of the group
					float drawXPos = 0 + width;
					float drawYPos = 0 + height;

					TextureRegionDrawable imageDrawable = new TextureRegionDrawable(region);
					TintedImage tile = new TintedImage(imageDrawable);

					if(envGroupName.contains("Cloud")){
						tile.debug();
					}

					// UI scaling is turned off on the tile
					tile.setTinted(false);
					// Stretch makes each tile fill exactly the bounds set below.
					tile.setScaling(Scaling.stretch);

					// Positions are floored to whole pixels, while sizes keep their fractional
					// scaled values.
					buildingGroup.addActor(tile);
					// Round the position down to whole pixels
					
					tile.setBounds(MathUtils.floor(drawXPos), MathUtils.floor(drawYPos), region.originalWidth * scale, region.originalHeight * scale);

					tile.layout();
					// finalWidth totals the scaled widths of row-0 tiles and becomes prefWidth.
					// For example, two row-0 tiles 1024 wide at scale 0.5 give 1024.
					if (regionX == 0) {
						envHeight += tile.getHeight();
					}
					if (regionY == 0) {
						finalWidth += tile.getWidth();
					}
				}
			}

			// The scaled width divided by the unscaled width, giving 1024 / 2048 = 0.5 in that
			// example. This is the factor layoutButtons applies to button sizes.
			layoutScale = (finalWidth / envWidth);
			prefWidth = finalWidth;

			buildingGroup.setFillParent(true);
		}
		
		return buildingGroup;
	}

}
