/*
 * Builds the account page inside overlayTable from the current user (SupportUtils.game) and static
 * stats tables. buildUi creates the currency header once, and each refreshContent builds all other
 * widgets around it, using headerTable's preferred height to push the name and the hero below it.
 * Buttons get nested listener objects that are handed this screen. When the settings tutorial step
 * is active, refreshContent stores the settings button in scrollTarget, and render scrolls to it
 * once its layout is valid. hide makes the 3D hero preview invisible.
 */
package com.prirevik.voxelgo.go_ui.screens;

import static com.prirevik.voxelgo.go_ui.UiIconPaths.formatCompact;
import static com.prirevik.voxelgo.go_ui.UiIconPaths.heightPercent;
import static com.prirevik.voxelgo.go_ui.UiIconPaths.scaleDp;
import static com.prirevik.voxelgo.go_ui.UiIconPaths.widthPercent;

import app.SupportUtils;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.WidgetGroup;
import com.badlogic.gdx.utils.Scaling;
import com.prirevik.common.distancefield.DistanceFieldLabel;
import com.prirevik.common.util.StringParser;
import com.prirevik.voxelgo.GameConfig;
import com.prirevik.voxelgo.PhaseConstants;
import com.prirevik.voxelgo.SupportBridge;
import com.prirevik.voxelgo.game.combat.ResourceHelper;
import com.prirevik.voxelgo.game.data.misc.SupportLinkKey;
import com.prirevik.voxelgo.game.data.misc.SupportLinksStats;
import com.prirevik.voxelgo.game.data.misc.TeamLevelStats;
import com.prirevik.voxelgo.game.data.misc.UserValueKey;
import com.prirevik.voxelgo.game.data.misc.UserValueStats;
import com.prirevik.voxelgo.game.data.misc.VIPStats;
import com.prirevik.voxelgo.game.effects.SlotState;
import com.prirevik.voxelgo.game.objects.PlayerData;
import com.prirevik.voxelgo.game.objects.UnitData;
import com.prirevik.voxelgo.game.tutorial.ActionType;
import com.prirevik.voxelgo.game.tutorial.TutorialManager;
import com.prirevik.voxelgo.game.tutorial.TutorialTarget;
import com.prirevik.voxelgo.go_ui.StandardButtonStyle;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.UiNavHelper;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.WrappedTextButton;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.go_ui.widgets.CurrencyRow;
import com.prirevik.voxelgo.go_ui.widgets.DualBarWidget;
import com.prirevik.voxelgo.go_ui.widgets.HeroPortrait;
import com.prirevik.voxelgo.go_ui.widgets.ParticleEffectContainer;
import com.prirevik.voxelgo.go_ui.widgets.UnitDisplayMode;
import com.prirevik.voxelgo.hud.EffectAtlas;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.util.DisplayStringUtil;
import com.prirevik.voxelgo.util.LocaleFlags;

/**
 * Account screen with a hero banner, team and VIP progress, an options row and a support section.
 * The whole layout is rebuilt on each refreshContent call.
 */
public class AccountScreen extends HeaderScrollScreen {
    /**
     * Replaced on every refreshContent and null until the first one, which is why hide checks it
     * before use.
     */
    com.prirevik.voxelgo.go_ui.widgets.HeroPreview heroView;
    private Table headerTable;
    private CurrencyRow currencyRow;
    /**
     * Kept as a field so refreshContent can raise its parent container above the hero's tap area
     * after the stack is built.
     */
    Label nameLabel;
    /**
     * Non-null only between a refreshContent that found the settings tutorial active and the next
     * render that finds the button laid out; render uses it once and then clears it.
     */
    private WidgetGroup scrollTarget;
    
    public AccountScreen() {
        super("AccountScreen", UiResources.ACCOUNT_TITLE);
        // Ties a TextUpdateHandler to SlotState through the base screen's managed-listener call,
        // with this screen as its owner.
        addManagedListener(SlotState.class, new TextUpdateHandler(this));
    }

    public void render( float delta ) {
        super.render(delta);
        // The scroll waits until the target's layout is valid, because its y and height are not
        // reliable before then. Clearing the field afterwards makes the scroll happen only once
        // per refresh.
        if (scrollTarget != null && !scrollTarget.needsLayout()) {
            scrollPane.scrollTo(0, scrollTarget.getY(), 0, scrollTarget.getHeight(), true, true);
            scrollTarget = null;
        }
    }
    
    @Override
    public final boolean areWindowsReady() {
        // Always returns false.
        return false;
    }

    @Override
    public final void buildUi() {
        // The base setup runs first. headerTable must exist before refreshContent, which reads its
        // preferred height.
        super.buildUi();
        currencyRow = new CurrencyRow(skin);
        headerTable = new Table();
        headerTable.add(currencyRow).expand().fillX().top();
    }

    @Override
    public final void refreshContent() {
        // Every child is removed first because refreshContent builds all widgets from scratch. Without
        // this, each rebuild would stack a second copy of the layout.
        overlayTable.clearChildren();
        // Read once for the labels and bars below. The avatar code further down calls getUser
        // again.
        PlayerData player = SupportUtils.game.getUser();

        Table infoTable = new Table();

        // Row one has two cells of colspan 3 each, six columns in all. Row two fills four columns
        // with "(max level:", the value, ")" and a filler.
        infoTable.add(WidgetFactory.contentLabelSized(UiResources.PLAYER_ID_LABEL + ": " + player.getPlayerId(), 12)).expandX().left().colspan(3);
        infoTable.add(WidgetFactory.contentLabelSized(UiResources.ACCOUNT_VALUE_LABEL + ": " + ResourceHelper.formatResourceValue(player.getDiamondCost()), 12))
                .colspan(3).right();
        infoTable.row();
        // A negative bottom pad of one scaled dp lets these smaller labels sit slightly tighter
        // against the row below.
        infoTable.add(WidgetFactory.contentLabelSized("(" + UiResources.MAX_LEVEL_LABEL + ":", 11)).left()
                .padBottom(scaleDp(-1)).padRight(scaleDp(3));
        infoTable.add(WidgetFactory.contentLabelSized(formatCompact(TeamLevelStats.getMaxLevel()), 11)).left().padBottom(scaleDp(-1));
        infoTable.add(WidgetFactory.contentLabelSized(")", 11)).left().padBottom(scaleDp(-1)).fillX().expandX();
        // This empty cell takes the leftover width, so the bracketed max-level group stays packed
        // to the left.
        infoTable.add().expandX();

        // Added later with addActor rather than as a cell, and set to fill its parent. It sizes
        // itself to tlTable and draws behind the cells, which are added after it.
        Stack teamStatStack = WidgetFactory.sunkenPanel(skin);
        teamStatStack.setFillParent(true);

        // +++++ team level info +++++
        Table tlTable = new Table();
        // The cap depends on the team level, so it is computed from the same raw level that the
        // row shows.
        DistanceFieldLabel tlMaxLabel = WidgetFactory.contentLabelSized(formatCompact(TeamLevelStats.getMaxHeroLevel(player.getTeamLevelRaw())), 12);
        Table tlLabelTable = new Table();
        tlLabelTable.add(WidgetFactory.contentLabelSized("(" + UiResources.LEVEL_CAP_LABEL + ":", 12)).padRight(scaleDp(3)).right();
        tlLabelTable.add(tlMaxLabel);
        tlLabelTable.add(WidgetFactory.contentLabelSized(")", 12));

        tlTable.addActor(teamStatStack);
        tlTable
                .add(createInfoRow("common/common/icon_team_level", UiResources.TEAM_LEVEL_LABEL + ":", player.getTeamLevelRaw())).expandX().left().padLeft(scaleDp(5));
        // The negative left pad pulls the "(level cap: n)" group closer to the team level row.
        tlTable.add(tlLabelTable).expandX().left().padLeft(scaleDp(-15));

        tlTable.row();

        Stack tlXPStack = new Stack();
        int teamLevel = player.getTeamLevelRaw();
        long currentXP = player.getResource(ResourceType.TEAM_XP);
        int maxXP = TeamLevelStats.getExpToNextLevel(player.getTeamLevelRaw());
        DualBarWidget tlXPBar = WidgetFactory.progressBar(skin, "bright_purple");
        Label tlLabel = WidgetFactory.contentLabelSized("", 16);
        // At the top level the bar is set full and shows the max-level text. This also avoids
        // using an XP target that has no next level.
        if (teamLevel == TeamLevelStats.getMaxLevel()) {
            tlLabel.setText(UiResources.MAX_LEVEL_REACHED);
            tlXPBar.setProgressInstant(1);
        } else {

            tlLabel.setText(UiResources.PROGRESS_FORMAT.format(formatCompact(currentXP), formatCompact(maxXP), "white"));

            // Float division gives the fill fraction. For example, 450 XP of 1000 gives 0.45.
            tlXPBar.setProgressInstant((float) currentXP / (float) maxXP);
        }
        Table tlXPLabelTable = new Table();
        tlXPLabelTable.add(tlLabel);

        // Stack children draw in order, so the label table lies over the bar. The Table wrapper
        // centres the label.
        tlXPStack.add(tlXPBar);
        tlXPStack.add(tlXPLabelTable);

        // The width is the smaller of scaleDp(250) and widthPercent(80), so narrow screens shrink
        // the bar instead of overflowing.
        tlTable.add(tlXPStack).width(Math.min(scaleDp(250), widthPercent(80))).colspan(2).row();

        tlTable.add(infoTable).width(Math.min(scaleDp(250), widthPercent(80))).pad(scaleDp(5)).colspan(3);
        // ----- team level info ------

        // +++++ vip info +++++

        Label premiumTicketLabel = WidgetFactory.contentLabelColored(UiResources.VIP_TICKETS_INFO, 16, "orange");
        // Wrapping lets the long tickets text break inside its expanded cell instead of pushing
        // the buy button off screen.
        premiumTicketLabel.setWrap(true);
        Button buyTicketsButton = WidgetFactory.pillButton(skin, UiResources.BUY_TICKETS);
        buyTicketsButton.addListener(new AccountScreenListener(this));
        Table premiumTicketsTable = new Table();
        premiumTicketsTable
                .add(new Image(skin.getDrawable(UiIconPaths.getCurrencyIcon(ResourceType.VIP_TICKETS))))
                .size(buyTicketsButton.getPrefHeight());
        premiumTicketsTable.add(premiumTicketLabel).expandX().fillX().padLeft(scaleDp(4));
        premiumTicketsTable.add(buyTicketsButton);

        Stack vipStack = WidgetFactory.sunkenPanel(skin);
        vipStack.setFillParent(true);

        Table vipTable = new Table();
        vipTable.addActor(vipStack);
        vipTable.add(createInfoRow("common/common/icon_vip_level", UiResources.VIP_LEVEL_LABEL + ":", player.getVipLevel())).expandX().left()
                .padLeft(scaleDp(5));

        vipTable.row();

        Stack vipXPStack = new Stack();
        int vipLevel = player.getVipLevel();
        DualBarWidget vipXPBar = WidgetFactory.progressBar(skin, "dark_orange");
        Label vipLabel = WidgetFactory.contentLabelSized("", 16);
        // Same pattern as the team bar: at max VIP level the bar is full with the max text.
        // Otherwise current tickets are divided by the ticket target for this level, so 30 of 120
        // gives 0.25.
        if (vipLevel == VIPStats.getMaxLevel()) {
            vipLabel.setText(UiResources.MAX_LEVEL_REACHED);
            vipXPBar.setProgressInstant(1);
        } else {
            long currentVIP = player.getResource(ResourceType.VIP_TICKETS);
            int maxVIP = VIPStats.getTickets(vipLevel);
            vipLabel.setText(UiResources.PROGRESS_FORMAT.format(formatCompact(currentVIP), formatCompact(maxVIP), "white"));

            vipXPBar.setProgressInstant((float) currentVIP / (float) maxVIP);
        }
        Table vipXPLabelTable = new Table();
        vipXPLabelTable.add(vipLabel);

        vipXPStack.add(vipXPBar);
        vipXPStack.add(vipXPLabelTable);

        vipTable.add(vipXPStack).width(Math.min(scaleDp(250), widthPercent(80))).row();
        vipTable.add(premiumTicketsTable).pad(scaleDp(5)).padLeft(scaleDp(6)).padTop(scaleDp(10)).expandX().fillX();
        // ----- vip info ------

        // +++++ middle buttons section +++++
        Button languageButton = WidgetFactory.pillButton(skin,
                DisplayStringUtil.languageName(LocaleFlags.currentLanguage()));
        languageButton.addListener(new OpenLanguageListener(this));

        // The settings button is both a tutorial target and the scroll target while the
        // ACCOUNT_SETTINGS tutorial action is active.
        Button pi = WidgetFactory.pillButton(skin, UiResources.SETTINGS);
        if (TutorialManager.isActive(ActionType.ACCOUNT_SETTINGS)) {
            scrollTarget = pi;
        }
        // The tutorial system finds the button under this name, so renaming the enum constant
        // changes what it looks for.
        pi.setTutorialName(TutorialTarget.ACCOUNT_SETTINGS_BUTTON.name());
        // This listener also receives the button itself, unlike the other button listeners here.
        pi.addListener(new ActionClickListener(this, pi));

        Button creditsButton = WidgetFactory.pillButton(skin, UiResources.CREDITS);
        creditsButton.addListener(new BlockedUsersListener(this));

        Table midButtonsTable = new Table();
        // The defaults apply only to cells added after this call, so they must be set before the
        // three buttons are added.
        midButtonsTable.defaults().space(scaleDp(20)).fillX().expandX();
        midButtonsTable.add(languageButton);
        midButtonsTable.add(pi);
        midButtonsTable.add(creditsButton);
        // ----- middle buttons section -----

        // +++++ bottom buttons section +++++
        Button helpButton = WidgetFactory.pillButton(skin, UiResources.HELP);
        
        // The flag is a user value parsed by StringParser.parseFlag. The red-dot overlay starts
        // hidden, and its visibility is left to the callback that gets the container.
        if (StringParser.parseFlag(UserValueStats.getString(UserValueKey.USE_HELPSHIFT))) {
            Table helpshiftContainer = WidgetFactory.redDotOverlay(skin, helpButton);
            helpshiftContainer.setVisible(false);

            SupportBridge supportBridge = SupportUtils.game.getSupportBridge();
            // Without a support bridge no check is made, so the dot stays hidden.
            if (supportBridge != null) {
                supportBridge.checkRedDot(new TableCallback(this, helpshiftContainer));
            }
        }

        helpButton.addListener(new HelpListener(this));

        Button faqLink = WidgetFactory.pillButton(skin, UiResources.FAQ);
        faqLink.addListener(new OpenInfoDialogListener(this));

        WrappedTextButton forumButton = WidgetFactory.pillButton(skin, UiResources.FORUM);
        // The disabled look reuses the gray style's up texture.
        forumButton.getStyle().disabled = skin.getDrawable(StandardButtonStyle.GRAY.upTexturePath);

        // Boolean.parseBoolean is false for null or any text other than "true", ignoring case. The
        // first true flag wins, so USE_DISCOURSE takes priority over USE_VANILLA. With neither
        // set, the in-game forum listener is used.
        if (Boolean.parseBoolean(SupportLinksStats.getValue(SupportLinkKey.USE_DISCOURSE))) {
            UiNavHelper.addNavigationListener(forumButton,
                    SupportLinksStats.getValue(SupportLinkKey.FORUM_COMMUNITY));
        } else if (Boolean.parseBoolean(SupportLinksStats.getValue(SupportLinkKey.USE_VANILLA))) {
            UiNavHelper.addAlternateNavigationListener(forumButton,
                    SupportLinksStats.getValue(SupportLinkKey.FORUM_COMMUNITY));
        } else {
            forumButton.addListener(new OpenCommunityForumListener(this));
        }

        Button eventsButton = WidgetFactory.pillButton(skin, UiResources.EVENTS);
        eventsButton.addListener(new WhatsNewClickListener(this));

        Button showBetaNewsButton = WidgetFactory.pillButton(skin, UiResources.BETA_NEWS);
        showBetaNewsButton.addListener(new ScreenClickListener(this));

        Table bottomButtonsTable = new Table();
        // Every cell is 120 scaled dp wide with 20 dp spacing. Help and forum share the first row,
        // FAQ and events the second.
        bottomButtonsTable.defaults().space(scaleDp(20)).width(scaleDp(120)).expandX();
        bottomButtonsTable.add(helpButton);
        bottomButtonsTable.add(forumButton);
        bottomButtonsTable.row();
        bottomButtonsTable.add(faqLink);
        bottomButtonsTable.add(eventsButton);
        // ----- bottom buttons section -----

        Table footer = new Table();
        footer.add(WidgetFactory.headingLabelSized(UiResources.SUPPORT_HEADING, 16)).left();
        String versionText = "(" + UiResources.VERSION_FORMAT.format(SupportUtils.game.getDeviceInfo().getDisplayVersion()) + ")";
        // Only in the LOW mode is the build time appended after a tab, for example "(version …)\t
        // <build time>".
        if (GameConfig.DEFAULT_MODE == PhaseConstants.LOW) {
            versionText = versionText + "\t " + SupportUtils.game.getDeviceInfo().getBuildTime();
        }
        footer.add(WidgetFactory.contentLabelAligned(versionText, 10, 8)).expandX().fillX().left().padLeft(scaleDp(5));
        // ----- footer info ------

        UnitData avatarData = new UnitData();
        avatarData.setUnitType(SupportUtils.game.getUser().getAvatar().unit);
        avatarData.setEquipment(SupportUtils.game.getUser().getAvatar().skin);
        heroView = new com.prirevik.voxelgo.go_ui.widgets.HeroPreview(skin, avatarData, 0.5f);
        heroView.setOffset(new Vector3(-40, 0, 0));

        Stack heroStack = new Stack();
        ParticleEffectContainer heroBG = new ParticleEffectContainer(EffectAtlas.HeroBG_Cube);
        Table heroBGTable = new Table();
        // The bottom pad of heightPercent(15) lifts the particle background above the stack's
        // centre.
        heroBGTable.add(heroBG).expand().padBottom(heightPercent(15));

        // The background is added first so it draws behind the hero model.
        heroStack.add(heroBGTable);
        heroStack.add(heroView);

        nameLabel = WidgetFactory.titleLabel(player.getDisplayName2());
        // Made touchable explicitly so the name-change listener receives taps, whatever the
        // factory set on the label.
        nameLabel.setTouchable(Touchable.enabled);
        nameLabel.addListener(new NameChangeClickListener(this));

        Table heroContainerTable = new Table();
        // An empty first row as tall as the currency header keeps the hero below the header
        // overlay.
        heroContainerTable.add().expandX().fillX().height(headerTable.getPrefHeight()).row();
        heroContainerTable.add(heroStack).expand().fill().pad(scaleDp(5)).padBottom(scaleDp(30));
        heroContainerTable.setTouchable(Touchable.enabled);
        heroContainerTable.addListener(new DragAwareTapListener(this));

        // Same background pattern as the team and VIP panels: a fill-parent sunken panel added as
        // an actor behind the cells.
        Stack buttonSectionStack = WidgetFactory.sunkenPanel(skin);
        buttonSectionStack.setFillParent(true);

        Table buttonSectionHeader = new Table();
        buttonSectionHeader.addActor(buttonSectionStack);
        buttonSectionHeader.padLeft(scaleDp(5)).padRight(scaleDp(5));
        buttonSectionHeader.add(WidgetFactory.headingLabelSized(UiResources.OPTIONS_HEADING, 16)).left().row();
        buttonSectionHeader.add(midButtonsTable).padBottom(scaleDp(5)).padLeft(20).padRight(20).expandX()
                .fillX().padTop(scaleDp(5));

        Stack supportSectionStack = WidgetFactory.sunkenPanel(skin);
        supportSectionStack.setFillParent(true);

        Table supportSectionHeader = new Table();
        supportSectionHeader.addActor(supportSectionStack);
        supportSectionHeader.padLeft(scaleDp(5)).padRight(scaleDp(5));
        supportSectionHeader.add(footer).expandX().fillX().left().pad(scaleDp(5)).row();
        supportSectionHeader.add(bottomButtonsTable).padBottom(scaleDp(5)).expandX().fillX();

        Table body = new Table();
        body.padLeft(scaleDp(10)).padRight(scaleDp(10));
        body.defaults().expandX().fillX();
        // A spacer half the beta-news button's height. That button overhangs the bottom of
        // bigStack by a third of its height. For example, at a 60 px preferred height the overhang
        // is 20 and the spacer 30, so the body stays clear.
        body.add().height(showBetaNewsButton.getPrefHeight() / 2f).row();
        body.add(tlTable).padTop(scaleDp(15)).row();
        body.add(vipTable).padTop(scaleDp(20));
        // row() returns the new row's default cell, so this top pad applies to the button section
        // row.
        body.row().padTop(scaleDp(10));
        body.add(buttonSectionHeader).padTop(scaleDp(20)).row();
        body.add(supportSectionHeader).expandX().fillX().padTop(scaleDp(20));

        // +++++ outer layout +++++
        Image grad = new Image(skin.getDrawable("base/panels/background_gradient_texture"), Scaling.stretch);

        Image shadowLine = new Image(skin.getDrawable("base/panels/panel_shadow"));

        Table shadowTable = new Table();
        // A negative bottom pad equal to the line's own height moves the shadow just below the
        // stack's bottom edge.
        shadowTable.add(shadowLine).expand().bottom().fillX().padBottom(-shadowLine.getPrefHeight());

        Table rightSideTable = new Table();
        HeroPortrait heroPortrait = new HeroPortrait(skin, UnitDisplayMode.DISABLED);
        heroPortrait.applyHeroInfo(SupportUtils.game.getUser().getAvatar());
        rightSideTable.add(heroPortrait).size(scaleDp(100)).expand().right().padRight(scaleDp(50));

        // Stack children draw back to front: gradient, name, hero, shadow, beta-news button,
        // portrait, then the header on top.
        Stack bigStack = new Stack();
        bigStack.add(grad);
        // The name is pushed down by the header's height so the currency row does not cover it.
        bigStack.add(new Container<Label>(nameLabel).top().padTop(headerTable.getPrefHeight()));
        bigStack.add(heroContainerTable);
        bigStack.add(shadowTable);
        bigStack.add(new Container<Button>(showBetaNewsButton).bottom().padBottom(-showBetaNewsButton.getPrefHeight() / 3f));
        bigStack.add(rightSideTable);
        bigStack.add(headerTable);
        // The name sits over the hero's tap area (the avatar chooser): raised, a tap on it reaches its listener.
        nameLabel.getParent().toFront();

        Table layoutTable = new Table();
        // The banner takes heightPercent(45). The body below expands to fill the rest.
        layoutTable.add(bigStack).height(heightPercent(45)).expandX().fillX().row();
        layoutTable.add(body).expand().fill().padTop(0);

        // Moving bigStack after body in child order makes its overhanging button and shadow draw
        // over the body instead of under it.
        bigStack.toFront();
        // ----- outer layout -----

        overlayTable.add(layoutTable).expand().fill();
        // The scroll pane keeps its children's touch focus when a drag starts, instead of
        // cancelling it.
        scrollPane.setCancelTouchFocus(false);
    }

    /**
     * Builds one "icon, heading, number" row. The icon is 1.75 times the height of the size-20
     * value label, so the icon grows with the font.
     */
    private Table createInfoRow(String image, CharSequence text, int value) {
        Table retval = new Table();

        DistanceFieldLabel infoLabel = WidgetFactory.contentLabelSized(formatCompact(value), 20);

        retval.add(new Image(skin.getDrawable(image), Scaling.fit)).size(infoLabel.getPrefHeight() * 1.75f).padRight(scaleDp(5));
        retval.add(WidgetFactory.headingLabelSized(text, 18)).padRight(scaleDp(10));
        retval.add(infoLabel);

        return retval;
    }

    @Override
    public void hide() {
        super.hide();

        // Null if the screen is hidden before refreshContent has ever run.
        if (heroView != null) {
            heroView.setVisible(false);
        }
    }

    /**
     * Opens the beta news, the "what's new" page that the support link stats name, tagged "beta
     * news".
     */
    static final class ScreenClickListener extends VisibleClickListener {
        private AccountScreen owner;

        ScreenClickListener(AccountScreen owner) {
            this.owner = owner;
        }

        @Override
        public final void onClick(InputEvent event) {
            UiNavHelper.navigateToUrl(SupportLinksStats.getValue(SupportLinkKey.WHATS_NEW_URL), "beta news");
        }
    }
}
