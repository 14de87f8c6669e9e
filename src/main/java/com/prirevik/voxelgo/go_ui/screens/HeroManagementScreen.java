/*
 * Builds the hero roster, sorting every playable, available unit type into three sections:
 * unlockable heroes with enough stones, owned heroes and locked heroes. refreshContent clears the
 * overlay table and refills it from current user data, using the sort mode set through
 * HeroSortOptions to order the owned and locked sections and, in some modes, to insert group
 * headers. Cards carry listeners that open detail screens, unlock dialogs or ascension flows, and
 * two optional buttons promote owned heroes in bulk through promoteAll. During the evolve tutorial
 * a card is picked, and render scrolls to it after layout.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.WidgetGroup;
import com.prirevik.common.i18n.LocalizedText;
import com.prirevik.common.util.StringParser;
import com.prirevik.voxelgo.game.ServerRequests;
import com.prirevik.voxelgo.game.combat.AbilityRules;
import com.prirevik.voxelgo.game.combat.EssenceProgression;
import com.prirevik.voxelgo.game.combat.HeroProgression;
import com.prirevik.voxelgo.game.data.SortOption;
import com.prirevik.voxelgo.game.data.content.ContentHelper;
import com.prirevik.voxelgo.game.data.misc.UserValueKey;
import com.prirevik.voxelgo.game.data.misc.UserValueStats;
import com.prirevik.voxelgo.game.data.unit.UnitStats;
import com.prirevik.voxelgo.game.objects.UnitData;
import com.prirevik.voxelgo.game.tutorial.ActionType;
import com.prirevik.voxelgo.game.tutorial.TutorialManager;
import com.prirevik.voxelgo.game.tutorial.TutorialTarget;
import com.prirevik.voxelgo.go_ui.StandardButtonStyle;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.UnitSortOrders;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.dialogs.TextProvider;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.go_ui.widgets.UnitInfoRow;
import com.prirevik.voxelgo.network.messages.BattleSide;
import com.prirevik.voxelgo.network.messages.HeroClass;
import com.prirevik.voxelgo.network.messages.HeroRole;
import com.prirevik.voxelgo.network.messages.PowerType;
import com.prirevik.voxelgo.network.messages.RarityTier;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.network.messages.UnitType;
import com.prirevik.voxelgo.util.DisplayStringUtil;
import com.prirevik.voxelgo.util.UserPreference;
import app.SupportUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class HeroManagementScreen extends HeaderScrollScreen {

    /**
     * Filled once from UnitType.getValues() in the constructor; refreshContent filters it on every
     * rebuild, so types that are disabled or unplayable stay in the list but are never shown.
     */
    public ArrayList<UnitType> heroes;
    /**
     * Card to scroll to once it is laid out. refreshContent sets it during the evolve tutorial,
     * and render clears it after scrolling.
     */
    private WidgetGroup scrollTarget;
    private boolean scrollPending;
    /**
     * Package-private so HeroSortOptions can replace it. refreshContent reads it on every rebuild.
     */
    SortOption sortMode;

    public HeroManagementScreen() {
        super("HeroManagementScreen", UiResources.heroManagementTitle);
        this.heroes = new ArrayList<>();
        this.scrollPending = false;
        // Starts from the user's saved sort choice, which HeroSortOptions writes back on each
        // change.
        this.sortMode = UserPreference.getHeroSort();

        UnitType[] unitTypes = UnitType.getValues();
        for (UnitType unitType : unitTypes) {
            heroes.add(unitType);
        }
    }

    @Override
    protected final VisibleClickListener createHeaderListener() {
        return new HelpButtonListener(this);
    }

    @Override
    protected final TextProvider getDetailData() {
        // The header's detail data is the sort picker, and each choice made there rebuilds the
        // list.
        return new HeroSortOptions(this);
    }

    @Override
    protected final boolean showsFrame() {
        return false;
    }

    public final Comparator<UnitData> getSortComparator() {
        return this.sortMode.getComparator();
    }

    @Override
    public final void refreshContent() {
        // Widgets need the skin for their styles, so a call made while skin is null leaves the
        // overlay untouched.
        if (this.skin == null) {
            return;
        }
        // Clearing first makes refreshContent idempotent; a later call rebuilds the whole overlay
        // instead of appending to it.
        this.overlayTable.clearChildren();
        // Each type that passes the checks below lands in exactly one list: owned if the user has
        // unit data for it, otherwise unlockable or locked depending on its stone count.
        List<UnitData> ownedHeroes = new ArrayList<>();
        List<UnitData> lockedHeroes = new ArrayList<>();
        List<UnitData> unlockableHeroes = new ArrayList<>();
        for (UnitType unitType : this.heroes) {
            // DEFAULT, unplayable types and types the content marks unavailable are skipped and
            // appear in no section.
            if (unitType != UnitType.DEFAULT && UnitStats.isPlayable(unitType)
                    && ContentHelper.getContentStats().isHeroAvailable(unitType)) {
                UnitData owned = SupportUtils.game.getUser().getUnitData(unitType);
                if (owned != null) {
                    ownedHeroes.add(owned);
                    continue;
                }
                // An unowned hero is shown through a new UnitData at level 0, white rarity and the
                // type's star cap, since the user has no data for it.
                UnitData placeholder = new UnitData();
                placeholder.setUnitType(unitType);
                placeholder.setLevel(0);
                placeholder.setRarity(RarityTier.WHITE);
                placeholder.setStars(UnitStats.getStarCap(unitType));
                // enough hero stones collected to unlock this hero
                if (this.player.getItemCount(UnitStats.getStoneCost(unitType)) >= UnitStats.getHeroStoneTotal(unitType)) {
                    // For example, a total of 80 with 80 stones held lands here, while 79 stones
                    // falls through to the locked list.
                    unlockableHeroes.add(placeholder);
                    continue;
                }
                lockedHeroes.add(placeholder);
            }
        }
        // Unlockable heroes always use the power-ratio order, whatever sortMode is. Only the owned
        // and locked lists follow the chosen sort.
        Collections.sort(unlockableHeroes, UnitSortOrders.byPowerRatio);
        Collections.sort(ownedHeroes, this.sortMode.getComparator());
        Collections.sort(lockedHeroes, this.sortMode.getComparator());
        // These flags choose which headers appear. A header is added each time the key changes, so
        // it relies on the comparator keeping equal keys adjacent.
        boolean byRole = this.sortMode == SortOption.ROLE;
        boolean byAspect = this.sortMode == SortOption.ASPECT;
        boolean byPosition = this.sortMode == SortOption.POSITION;
        boolean byHonor = this.sortMode == SortOption.HONOR;
        boolean byAscension = this.sortMode == SortOption.ASCENSION;
        // Starting at NONE and DEFAULT means the first owned hero gets a header unless its key
        // equals that starting value.
        HeroRole role = HeroRole.NONE;
        PowerType aspect = PowerType.NONE;
        HeroClass honor = HeroClass.DEFAULT;
        // The bulk promote buttons appear only when this user value parses as an enabled flag.
        if (StringParser.parseFlag(UserValueStats.getString(UserValueKey.ENABLE_MAX_PROMOTE_ALL))) {
            // A button is green when at least one owned hero qualifies now and gray otherwise. Its
            // listener still runs promoteAll on click either way.
            boolean canPromoteAll = canPromoteAny(ownedHeroes, false);
            boolean canPromoteReady = canPromoteAny(ownedHeroes, true);
            Button promoteAllButton = WidgetFactory.pillButtonStyled(this.skin, UiResources.promoteAll,
                    canPromoteAll ? StandardButtonStyle.GREEN : StandardButtonStyle.GRAY);
            promoteAllButton.addListener(new PromoteAllListener(this, ownedHeroes));
            Button promoteReadyButton = WidgetFactory.pillButtonStyled(this.skin, UiResources.promoteReady,
                    canPromoteReady ? StandardButtonStyle.GREEN : StandardButtonStyle.GRAY);
            promoteReadyButton.addListener(new PromoteReadyListener(this, ownedHeroes));
            Table buttonRow = new Table();
            buttonRow.add(promoteAllButton).expandX();
            buttonRow.add(promoteReadyButton).expandX();
            this.overlayTable.add(buttonRow).expandX().fillX().padTop(UiIconPaths.scaleDp(5.0F))
                    .padBottom(UiIconPaths.scaleDp(5.0F));
            this.overlayTable.row();
        }

        // rowIndex counts cards within the current group and resets at every header. With no
        // header between them, it carries on from the unlockable section into the owned and locked
        // ones.
        int rowIndex = 0;
        // Holds the first PRINCESS_BUTTERCUP card that canUnlockHero accepts, searched in section
        // order: unlockable, owned, locked.
        UnitInfoRow buttercupCard = null;
        if (unlockableHeroes.size() > 0) {
            this.overlayTable.add(WidgetFactory.shadedHeader(this.skin, UiResources.unlockableHeroes)).expandX().fillX();
            this.overlayTable.row();
            for (UnitData unit : unlockableHeroes) {
                UnitInfoRow card = this.createHeroCard(unit, rowIndex, unlockableHeroes);
                if (buttercupCard == null && unit.getUnitType().equals(UnitType.PRINCESS_BUTTERCUP)
                        && HeroProgression.canUnlockHero(unit.getUnitType(), this.player)) {
                    buttercupCard = card;
                }
                this.overlayTable.add(card).expandX().fillX();
                this.overlayTable.row();
                rowIndex++;
            }
        }

        // cardIndex counts only owned cards and no header resets it, so the true flag given to
        // UnitInfoRow covers the first six owned cards overall.
        int cardIndex = 0;
        // Starting from null, the first owned hero in position mode gets a header whenever its
        // side is non-null.
        BattleSide position = null;
        UnitInfoRow evolveCard = null;
        // -1 matches no group, so in ascension mode the first owned hero always opens a header.
        int ascensionGroup = -1;
        for (UnitData unit : ownedHeroes) {
            // Example with position sorting: sides FRONT, FRONT, BACK produce a front header
            // before the first card and a back header before the third.
            if (byPosition && position != UnitStats.getClassInfo(unit.getUnitType())) {
                position = UnitStats.getClassInfo(unit.getUnitType());
                this.overlayTable.add(WidgetFactory.uppercaseHeader(this.skin, rowLabel(position))).expandX().fillX();
                this.overlayTable.row();
                rowIndex = 0;
            }

            if (byRole && role != UnitStats.getPassive(unit.getUnitType())) {
                role = UnitStats.getPassive(unit.getUnitType());
                this.overlayTable.add(WidgetFactory.uppercaseHeader(this.skin, roleLabel(role))).expandX().fillX();
                this.overlayTable.row();
                rowIndex = 0;
            }

            if (byAspect && aspect != UnitStats.getUnitGroup(unit.getUnitType())) {
                aspect = UnitStats.getUnitGroup(unit.getUnitType());
                this.overlayTable.add(WidgetFactory.uppercaseHeader(this.skin, UiIconPaths.getAspectLabel(aspect))).expandX().fillX();
                this.overlayTable.row();
                rowIndex = 0;
            }

            // Honor headers use the faction from the unit's own data, while the other keys come
            // from UnitStats by unit type.
            if (byHonor && honor != unit.getFaction()) {
                honor = unit.getFaction();
                this.overlayTable.add(WidgetFactory.uppercaseHeader(this.skin, DisplayStringUtil.progressionName(honor))).expandX().fillX();
                this.overlayTable.row();
                rowIndex = 0;
            }

            // Group 0 is a hero with maximum ascension, group 1 one that content lists as an
            // ascension hero, and group 2 any other. A non-maxed ascension hero that follows a
            // maxed one therefore opens the ready header.
            if (byAscension) {
                int group;
                if (AbilityRules.hasMaxAscension(unit)) {
                    group = 0;
                } else if (ContentHelper.getContentStats().isAscensionHero(unit.getUnitType())) {
                    group = 1;
                } else {
                    group = 2;
                }

                if (ascensionGroup != group) {
                    LocalizedText header;
                    if (group == 0) {
                        header = UiResources.ascensionMaxed;
                    } else if (group == 1) {
                        header = UiResources.ascensionReady;
                    } else {
                        header = UiResources.ascensionLocked;
                    }

                    this.overlayTable.add(WidgetFactory.uppercaseHeader(this.skin, header)).expandX().fillX();
                    this.overlayTable.row();
                    ascensionGroup = group;
                    rowIndex = 0;
                }
            }

            // Each owned card gets its own tap handler and click listener. Both hold the sorted
            // owned list, so the detail screen receives heroes in the order shown.
            HeroCardTapHandler tapHandler = new HeroCardTapHandler(this, ownedHeroes);
            UnitInfoRow card = new UnitInfoRow(this.skin, unit, rowIndex, cardIndex < 6, tapHandler);
            card.setTouchable(Touchable.enabled);
            card.addListener(new HeroCardClickListener(this, unit, ownedHeroes));
            if (buttercupCard == null && unit.getUnitType().equals(UnitType.PRINCESS_BUTTERCUP)
                    && HeroProgression.canUnlockHero(unit.getUnitType(), this.player)) {
                buttercupCard = card;
            }

            // Only the first owned hero that can evolve is kept, and it becomes the scroll target
            // below.
            if (evolveCard == null && HeroProgression.canEvolveHero(unit.getUnitType(), this.player)) {
                evolveCard = card;
            }

            this.overlayTable.add(card).expandX().fillX();
            this.overlayTable.row();
            ++rowIndex;
            ++cardIndex;
            // The tutorial name joins the target name and the unit type name with an underscore,
            // so a tutorial step can address one specific hero's card.
            card.setTutorialName(TutorialTarget.HERO_MGMT_AVAILABLE_HERO.name() + "_" + unit.getUnitType().name());
        }

        // The locked section tracks its own last keys from fresh starting values, so its first
        // hero gets a header even if its key matches the last owned hero. Only position, role and
        // aspect headers appear here.
        HeroRole lockedRole = HeroRole.NONE;
        PowerType lockedAspect = PowerType.NONE;
        if (lockedHeroes.size() > 0) {
            this.overlayTable.add(WidgetFactory.shadedHeader(this.skin, UiResources.lockedHeroes)).expandX().fillX();
            this.overlayTable.row();
            BattleSide lockedPosition = null;

            for (UnitData unit : lockedHeroes) {
                if (byPosition && lockedPosition != UnitStats.getClassInfo(unit.getUnitType())) {
                    lockedPosition = UnitStats.getClassInfo(unit.getUnitType());
                    this.overlayTable.add(WidgetFactory.uppercaseHeader(this.skin, rowLabel(lockedPosition))).expandX().fillX();
                    this.overlayTable.row();
                    rowIndex = 0;
                }

                if (byRole && lockedRole != UnitStats.getPassive(unit.getUnitType())) {
                    lockedRole = UnitStats.getPassive(unit.getUnitType());
                    this.overlayTable.add(WidgetFactory.uppercaseHeader(this.skin, roleLabel(lockedRole))).expandX().fillX();
                    this.overlayTable.row();
                    rowIndex = 0;
                }

                if (byAspect && lockedAspect != UnitStats.getUnitGroup(unit.getUnitType())) {
                    lockedAspect = UnitStats.getUnitGroup(unit.getUnitType());
                    this.overlayTable.add(WidgetFactory.uppercaseHeader(this.skin, UiIconPaths.getAspectLabel(lockedAspect))).expandX().fillX();
                    this.overlayTable.row();
                    rowIndex = 0;
                }

                UnitInfoRow card = this.createHeroCard(unit, rowIndex, lockedHeroes);
                if (buttercupCard == null && unit.getUnitType().equals(UnitType.PRINCESS_BUTTERCUP)
                        && HeroProgression.canUnlockHero(unit.getUnitType(), this.player)) {
                    buttercupCard = card;
                }

                this.overlayTable.add(card).expandX().fillX();
                this.overlayTable.row();
                ++rowIndex;
            }
        }

        // scroll to the first evolvable hero while the matching tutorial step is active
        if (evolveCard != null && TutorialManager.isActive(ActionType.evolveHero)) {
            this.scrollTarget = evolveCard;
        }

        // A 10 dp spacer, then an empty cell that takes all the extra height, so a short list
        // stays packed at the top.
        this.overlayTable.add().height(UiIconPaths.scaleDp(10.0F));
        this.overlayTable.row();
        this.overlayTable.add().expandY();
    }

    /**
     * Builds a card for an unowned hero with no selection callback, a locked-hero tutorial name
     * and a LockedHeroClickListener. Its index comes from rowIndex, so the true flag covers the
     * first six cards of each group.
     */
    private UnitInfoRow createHeroCard(UnitData unit, int index, List<UnitData> units) {
        UnitInfoRow card = new UnitInfoRow(this.skin, unit, index, index < 6, null);
        card.setTouchable(Touchable.enabled);
        card.setTutorialName(TutorialTarget.HERO_MGMT_LOCKED_HERO.name() + "_" + unit.getUnitType().name());
        card.addListener(new LockedHeroClickListener(this, unit, units));
        return card;
    }

    @Override
    public void hide() {
        super.hide();
        // Releases the card widgets while hidden; the next refreshContent rebuilds them.
        this.overlayTable.clearChildren();
    }

    @Override
    public void render(float delta) {
        super.render(delta);
        // needsLayout turns false only after the table has placed the card, so getY and getHeight
        // are valid by then. Until that happens the scroll waits for a later frame, and clearing
        // the target afterwards makes it happen once.
        if (this.scrollTarget != null && !this.scrollTarget.needsLayout()) {
            this.scrollPane.scrollTo(0.0F, this.scrollTarget.getY(), 0.0F, this.scrollTarget.getHeight(), true, true);
            this.scrollTarget = null;
        }
    }

    /**
     * NONE and any role other than the four listed get an empty header label.
     */
    private static CharSequence roleLabel(HeroRole role) {
        switch (role) {
            case CONTROL:
                return UiResources.roleControl;
            case DAMAGE:
                return UiResources.roleDamage;
            case SUPPORT:
                return UiResources.roleSupport;
            case TANK:
                return UiResources.roleTank;
            default:
                return "";
        }
    }

    private static CharSequence rowLabel(BattleSide side) {
        // Any side other than FRONT, including null, is labelled as back.
        return side == BattleSide.FRONT ? UiResources.positionFront : UiResources.positionBack;
    }

    /**
     * True if at least one unit passes all three checks: dormancy when dormantOnly is set, enough
     * gold for its rarity's promote cost, and an affordable gear plan.
     */
    private static boolean canPromoteAny(List<UnitData> units, boolean dormantOnly) {
        for (UnitData unit : units) {
            // && binds tighter than ||, so dormancy is checked only when dormantOnly is true.
            // Example: with a cost of 500, a hero is skipped at 400 gold; at 600 gold with a
            // successful gear plan, the method returns true at once.
            if (dormantOnly && !unit.isDormant()
                    || UnitStats.getPromoteCost(unit.getRarity()) > SupportUtils.game.getUser().getResource(ResourceType.GOLD)
                    || !HeroProgression.planHeroGearCost(unit.getUnitType(), SupportUtils.game.getUser()).success) {
                continue;
            }
            return true;
        }
        return false;
    }

    /**
     * Sends one server promote request per qualifying hero, in list order. It checks dormancy and
     * gold as canPromoteAny does, then takes the plan and target rarity from planAscension.
     */
    static void promoteAll(HeroManagementScreen screen, List<UnitData> units, boolean dormantOnly) {
        boolean promoted = false;
        for (UnitData unit : units) {
            if (dormantOnly && !unit.isDormant()
                    || UnitStats.getPromoteCost(unit.getRarity()) > SupportUtils.game.getUser().getResource(ResourceType.GOLD)) {
                continue;
            }
            EssenceProgression plan = HeroProgression.planAscension(SupportUtils.game.getUser(), unit);
            if (plan.success) {
                ServerRequests.maxAutoPromoteHero(unit, plan.targetRarity, null);
                promoted = true;
            }
        }
        // The overlay is rebuilt only when at least one request was sent.
        if (promoted) {
            screen.refreshContent();
        }
    }
}
