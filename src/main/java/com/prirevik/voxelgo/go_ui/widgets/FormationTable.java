/*
 * Builds a five-slot hero formation as a grid of portraits from a slot-index-to-hero map, and lets
 * the player auto-fill it from the user's units. The constructor marks each slot present in the
 * given map as STORED and calls refresh, which builds the portrait grid through createSlot for the
 * current row layout. fillTeam writes a built lineup into the same map, switches slot states to
 * AUTO, syncs check marks through the chooser panel, reports total power to the subclass and
 * refreshes. setFormation changes the layout and refreshes. Subclasses supply the owning team and
 * react to power changes.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Cell;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Array;
import com.helpshift.util.ValueFilter;
import com.prirevik.common.distancefield.DistanceFieldLabel;
import com.prirevik.voxelgo.game.MessageConverter;
import com.prirevik.voxelgo.game.combat.EventSchedules;
import com.prirevik.voxelgo.game.combat.EventRewards;
import com.prirevik.voxelgo.game.combat.FormationBuilder;
import com.prirevik.voxelgo.game.data.ModeDifficulty;
import com.prirevik.voxelgo.game.data.unit.UnitStats;
import com.prirevik.voxelgo.game.objects.UnitData;
import com.prirevik.voxelgo.game.tutorial.ActionType;
import com.prirevik.voxelgo.game.tutorial.TutorialManager;
import com.prirevik.voxelgo.game.tutorial.TutorialTarget;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.screens.HeroChooser;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.BattleSide;
import com.prirevik.voxelgo.network.messages.LineupSelectionMode;
import com.prirevik.voxelgo.network.messages.LineupType;
import com.prirevik.voxelgo.network.messages.RarityTier;
import com.prirevik.voxelgo.network.messages.RowLayout;
import com.prirevik.voxelgo.network.messages.TutorialType;
import com.prirevik.voxelgo.network.messages.UnitType;
import app.SupportUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class FormationTable extends Table {

    /**
     * Selection state per slot key; filled with STORED for each key of the initial hero map and
     * switched to AUTO by fillTeam.
     */
    private Map<Integer, LineupSelectionMode> slotStates;

    /**
     * The caller's map itself is kept rather than a copy, so fillTeam's putAll also changes the
     * map the caller passed in.
     */
    private Map<Integer, UnitData> heroesBySlot;

    /**
     * Heroes in slot-key order, rebuilt at the end of each refresh from keys 0 to size minus one.
     */
    private List<UnitData> slotHeroes;

    private BattleMode mode;

    private HeroChooserPanel2 stateHandler;

    private ValueFilter<UnitData> heroFilter;

    private Table slotContainer;

    /**
     * Portraits in the order refresh created them; cleared at the start of each refresh.
     */
    private List<HeroPortrait> slots;

    private RowLayout formation;

    private Map<RowLayout, List<HeroPortrait>> slotsByFormation;

    private AtlasSkin owner;

    private ModeDifficulty levelData;

    /**
     * False until the first fillTeam finishes, so the first onPowerChanged call receives false.
     */
    private boolean initialized;

    private boolean filling;

    public FormationTable(AtlasSkin skin, Map<Integer, UnitData> heroes, RowLayout formation, BattleMode mode, ModeDifficulty levelData, HeroChooserPanel2 stateHandler, ValueFilter<UnitData> heroFilter) {
        super();
        this.initialized = false;
        this.filling = false;
        this.slotStates = new HashMap<>();
        this.slotsByFormation = new HashMap<>();
        this.heroesBySlot = heroes;
        this.owner = skin;
        this.formation = formation;
        this.mode = mode;
        this.stateHandler = stateHandler;
        this.heroFilter = heroFilter;
        this.levelData = levelData;
        this.slotHeroes = new ArrayList<>();
        // A null filter is replaced with an AlwaysAcceptFilter, so fillTeam can call the filter
        // without a null check.
        if(this.heroFilter == null) {
            this.heroFilter = new AlwaysAcceptFilter(this);
        }

        for(Map.Entry<Integer, UnitData> entry : heroes.entrySet()) {
            this.slotStates.put(entry.getKey(), LineupSelectionMode.STORED);
        }

        new HashMap<>();
        this.slots = new ArrayList<>();
        this.slotContainer = new Table();
        DistanceFieldLabel heading = WidgetFactory.headingLabel(SupportUtils.game.getUser().getDisplayName2());
        Table header = new Table();
        header.add(heading).expandX().left().padLeft(UiIconPaths.scaleDp(8f)).colspan(2).padBottom(UiIconPaths.scaleDp(10f));
        header.row();
        this.slotContainer = new Table();
        this.row();
        this.add(this.slotContainer).expandX().top().fillX();
        this.refresh();
    }

    /**
     * Returns the live map, not a copy, so changes made by callers show up in this table.
     */
    public final Map<Integer, LineupSelectionMode> getStates() {
        return this.slotStates;
    }

    /**
     * Always returns exactly five entries for keys 0 to 4, with null for any key the map lacks.
     */
    public final List<UnitData> getHeroes() {
        List<UnitData> heroes = new ArrayList<>();
        for(int i = 0; i < 5; ++i) {
            heroes.add(this.heroesBySlot.get(Integer.valueOf(i)));
        }

        return heroes;
    }

    /**
     * Rebuilds the whole grid, so it must run after any change to the formation or the hero map
     * for the portraits to match.
     */
    public final void refresh() {
        this.slots.clear();
        this.slotContainer.clearChildren();
        RowLayout layout = this.formation;
        Map<Integer, UnitData> heroes = this.heroesBySlot;
        Table grid = new Table();
        float slotSize = this.getSlotSize();
        // Two staggered rows; neighbouring slots overlap by 35% of a slot
        switch(layout.ordinal()) {
            // The layout at ordinal 2 puts slots 0, 1 and 2 on the top row and slots 3 and 4 on
            // the bottom row. Other layouts put 0 and 1 on top and 3, 2, 4 below.
            case 2: {
                // A slot is filled when the map has more entries than its index, so a map with
                // gaps in its keys can still give null for a slot. Slot 2 uses size > 2 and slot 3
                // uses size > 3.
                HeroPortrait slot0 = !heroes.isEmpty() ? this.createSlot(heroes.get(0), 0) : this.createSlot(null, 0);
                HeroPortrait slot1 = heroes.size() > 1 ? this.createSlot(heroes.get(1), 1) : this.createSlot(null, 1);
                HeroPortrait slot2 = heroes.size() > 2 ? this.createSlot(heroes.get(2), 2) : this.createSlot(null, 2);
                HeroPortrait slot3 = heroes.size() > 3 ? this.createSlot(heroes.get(3), 3) : this.createSlot(null, 3);
                HeroPortrait slot4 = heroes.size() > 4 ? this.createSlot(heroes.get(4), 4) : this.createSlot(null, 4);
                Cell<HeroPortrait> firstCell = grid.add(slot0).size(slotSize);
                // With a slot size of 100, the overlap is -35, so each padded neighbour is pulled
                // 35 units into the one beside it.
                float overlap = -slotSize * 0.35f;
                firstCell.padRight(overlap);
                grid.add();
                grid.add(slot1).size(slotSize);
                grid.add();
                grid.add(slot2).size(slotSize).padLeft(overlap);
                grid.row();
                grid.add();
                grid.add(slot3).size(slotSize).padRight(overlap);
                grid.add();
                grid.add(slot4).size(slotSize).padLeft(overlap);
                grid.add();
                break;
            }
            default: {
                HeroPortrait slot0 = !heroes.isEmpty() ? this.createSlot(heroes.get(0), 0) : this.createSlot(null, 0);
                HeroPortrait slot1 = heroes.size() > 1 ? this.createSlot(heroes.get(1), 1) : this.createSlot(null, 1);
                // Slots are created in the order 0, 1, 3, 2, 4. This is the order they are added
                // to the slot list, and so the index that getSlot uses.
                HeroPortrait slot3 = heroes.size() > 3 ? this.createSlot(heroes.get(3), 3) : this.createSlot(null, 3);
                HeroPortrait slot2 = heroes.size() > 2 ? this.createSlot(heroes.get(2), 2) : this.createSlot(null, 2);
                HeroPortrait slot4 = heroes.size() > 4 ? this.createSlot(heroes.get(4), 4) : this.createSlot(null, 4);
                // An empty leading cell, 35% of a slot wide, shifts the two-slot top row so it
                // sits staggered against the three-slot bottom row.
                grid.add().size(slotSize * 0.35f);
                Cell<HeroPortrait> firstCell = grid.add(slot0).size(slotSize);
                float overlap = -slotSize * 0.35f;
                firstCell.padRight(overlap);
                grid.add();
                grid.add(slot1).size(slotSize).padLeft(overlap);
                grid.add();
                grid.row();
                grid.add(slot3).size(slotSize).padRight(overlap);
                grid.add();
                grid.add(slot2).size(slotSize);
                grid.add();
                grid.add(slot4).size(slotSize).padLeft(overlap);
                grid.add();
                break;
            }
        }

        this.slotContainer.add(grid).expand().fillX();
        // createSlot has already added entries to this list, but they are discarded here and
        // replaced from the map in key order.
        this.slotHeroes.clear();
        for(int i = 0; i < this.heroesBySlot.size(); ++i) {
            this.slotHeroes.add(this.heroesBySlot.get(Integer.valueOf(i)));
        }

        // Records the current slot list under the active layout.
        this.slotsByFormation.put(this.formation, this.slots);
    }

    public abstract void onPowerChanged(int power, boolean wasInitialized);

    public abstract LineupType getOwnerTeam();

    /**
     * Order matters: current heroes are unchecked before the built lineup is merged in, then the
     * new heroes are checked, so the chooser panel ends up marking only the built team.
     */
    public final void fillTeam() {
        this.filling = true;
        for(UnitData hero : this.heroesBySlot.values()) {
            this.stateHandler.setHeroChecked(hero, false, false);
        }

        // A unit of type DEFAULT is passed to the builder as a placeholder; createSlot hides the
        // bars on DEFAULT slots and shows their selected marker instead.
        UnitData placeholder = new UnitData();
        placeholder.setUnitType(UnitType.DEFAULT);
        Array<UnitData> candidates = new Array<>();
        for(UnitData hero : SupportUtils.game.getUser().getUnits()) {
            // A user's unit is a candidate only if both the filter accepts it and its type is
            // available for the team from getOwnerTeam.
            if(this.heroFilter.accepts(hero) && UnitStats.isAvailableFor(this.getOwnerTeam(), hero.getUnitType())) {
                candidates.add(hero);
            }
        }

        // The hero hired for this mode is passed as the leader when there is one, and null otherwise.
        Map<Integer, UnitData> built = FormationBuilder.buildFormation(SupportUtils.game.getUser(), this.formation, this.getOwnerTeam(), candidates, SupportUtils.game.getUser().getMercenary(this.mode) != null ? MessageConverter.toBattleUnitData(SupportUtils.game.getUser().getMercenary(this.mode).programDataInProgram_heroData) : null, placeholder, null, 0);
        // putAll replaces only the keys the builder returned, so any slot it leaves out keeps its
        // previous hero.
        this.heroesBySlot.putAll(built);
        // Only keys already in the state map are set to AUTO; a key that exists only in the built
        // result gets no state entry.
        for(Integer slot : this.slotStates.keySet()) {
            this.slotStates.put(slot, LineupSelectionMode.AUTO);
        }

        for(UnitData hero : built.values()) {
            this.stateHandler.setHeroChecked(hero, true, true);
        }

        int power = 0;
        // Power is summed over keys 0 to size minus one. For example, three heroes with powers
        // 100, 200 and 300 give 600.
        for(int i = 0; i < this.heroesBySlot.size(); ++i) {
            power += this.heroesBySlot.get(i).getPower();
        }

        // The flag is passed before it is set, so the subclass can tell the first fill apart from
        // later ones.
        this.onPowerChanged(power, this.initialized);
        this.initialized = true;
        this.refresh();
    }

    public final HeroPortrait getSlot(int index) {
        return this.slots.get(index);
    }

    public final boolean isFilling() {
        return this.filling;
    }

    /**
     * Subclasses may override this to change the portrait size, which also scales the 35% overlap
     * in refresh.
     */
    protected float getSlotSize() {
        return HeroChooser.slotSize;
    }

    /**
     * The four modes listed use HERO_MODE portraits, and every other mode uses UNIT_MODE.
     */
    protected UnitDisplayMode getLayoutType() {
        switch(this.mode) {
            case EXPEDITION:
            case CRYPT:
            case CASTLE_WAR:
            case DUNGEON_ENDLESS: {
                return UnitDisplayMode.HERO_MODE;
            }
            default: {
                return UnitDisplayMode.UNIT_MODE;
            }
        }
    }

    private HeroPortrait createSlot(UnitData hero, int index) {
        HeroPortrait portrait;
        // Dungeon-epic slots use the longer constructor with the ORANGE rarity tier; all other
        // modes use the two-argument form.
        if(this.mode == BattleMode.DUNGEON_EPIC) {
            portrait = new HeroPortrait(this.owner, this.getLayoutType(), false, RarityTier.ORANGE);
        }
        else {
            portrait = new HeroPortrait(this.owner, this.getLayoutType());
        }

        portrait.setExtra(index);
        portrait.setExtraData(this.formation);
        portrait.setTutorialHandler(this.stateHandler);
        // In the endless dungeon, once tutorial progress exists and that act is no longer active,
        // the slot gets a CraftNoticeListener click handler; otherwise the slot's tutorial is
        // activated.
        if(this.mode == BattleMode.DUNGEON_ENDLESS && SupportUtils.game.getUser().getTutorialProgress(TutorialType.DUNGEON_ENDLESS) != null && !TutorialManager.isActActive(TutorialType.DUNGEON_ENDLESS)) {
            portrait.setClickHandler(new CraftNoticeListener(this));
        }
        else {
            portrait.activateTutorial(true);
        }

        portrait.setHero(hero, this.mode, true);
        portrait.setTouchable(Touchable.enabled);
        portrait.enableScaleOnPress(true);
        portrait.setSelectable(true);
        // The tutorial target name ends with the slot index, for example HERO_LIST_VIEW_HERO3 for
        // slot 3.
        portrait.setTutorialName(TutorialTarget.HERO_LIST_VIEW_HERO.name() + index);
        EventRewards.isBattleRewardActive(EventSchedules.getActiveContest(), hero, this.mode, this.levelData);
        UnitType type = hero.getUnitType();
        if(type == UnitType.DEFAULT) {
            portrait.hideBars(true);
        }

        // The hint animation runs only for real hero types, excluding DEFAULT, HOUSE,
        // MOTHER_NATURE and ANTIHERO, and only while the hero-slot hint action is active.
        if(type != UnitType.DEFAULT && type != UnitType.HOUSE && type != UnitType.MOTHER_NATURE && type != UnitType.ANTIHERO && TutorialManager.isActive(ActionType.HERO_SLOT_HINT)) {
            // Three callbacks on the slot, the later two each 1.3s after the previous one
            aurelienribon.tweenengine.Timeline sequence = aurelienribon.tweenengine.Timeline.createSequence();
            sequence.push(aurelienribon.tweenengine.Tween.call(new FadeOutListener(this, portrait)));
            sequence.push(aurelienribon.tweenengine.Tween.call(new FadeStepListener(this, portrait)).delay(1.3f));
            sequence.push(aurelienribon.tweenengine.Tween.call(new TimedAlphaListener(this, portrait)).delay(1.3f));
            SupportUtils.game.getTweenManager().add(sequence);
        }

        if(hero.getUnitType() != UnitType.DEFAULT) {
            portrait.rebuildHealthBar(false);
            portrait.setAspectIcon(HeroChooserPanel2.isAspectSortOn(), UnitStats.getUnitGroup(hero.getUnitType()));
            // The badge's third argument is true unless the mode is EXPEDITION or the hero is
            // boosted.
            portrait.setRankBadgeDefault(HeroChooserPanel2.isRoleSortOn(), hero, this.mode != BattleMode.EXPEDITION && !hero.isBoosted(), false);
            portrait.setTypeIcon(HeroChooserPanel2.isResistanceSortOn(), hero.getUnitType());
        }
        else {
            portrait.setSelectedVisible(true);
        }

        this.slots.add(portrait);
        List<UnitData> heroList = this.slotHeroes;
        if(heroList != null) {
            // A portrait with no hero contributes an empty UnitData, so the list stays aligned
            // with the slots.
            heroList.add(portrait.getHero() != null ? portrait.getHero() : new UnitData());
        }

        return portrait;
    }

    public final List<UnitData> getHeroList() {
        return this.slotHeroes;
    }

    /**
     * Setting the layout alone does not update the display; the refresh at the end rebuilds the
     * grid for the new layout.
     */
    public final void setFormation(RowLayout formation) {
        this.formation = formation;
        switch(this.formation) {
            case FRONT_3_BACK_2: {
                BattleSide side = BattleSide.BACK;
                break;
            }
            case FRONT_2_BACK_3: {
                BattleSide side = BattleSide.FRONT;
                break;
            }
            default:
                break;
        }

        this.refresh();
    }
}
