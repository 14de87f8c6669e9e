/*
 * Guides the player through crafting a missing gear item for a hero and then equipping it, using
 * the step number kept in TutorialProgress. handleEvent moves the step on button presses, hero
 * changes, tab changes and screen views. addHints and addButtons read the same step to choose
 * which hint and which highlighted target to show. Step 1 points at the gear tab, 2 at the first
 * craftable empty slot, 3 at the craft button, 4 at the equip button and 5 at the
 * insufficient-ingredient button; equipping from step 4 jumps to 7. Most checks read the top
 * screen from the game's screen manager, so they depend on the hero detail screen being on top
 * with its gear tab chosen.
 */
package com.prirevik.voxelgo.game.tutorial;

import com.prirevik.common.parse.UiCommand;
import com.prirevik.voxelgo.game.crafting.CraftingHelper;
import com.prirevik.voxelgo.game.data.item.CraftingStats;
import com.prirevik.voxelgo.game.data.item.ItemStat;
import com.prirevik.voxelgo.game.data.item.ItemStats;
import com.prirevik.voxelgo.game.data.unit.UnitStats;
import com.prirevik.voxelgo.game.objects.Player;
import com.prirevik.voxelgo.game.objects.PlayerData;
import com.prirevik.voxelgo.game.objects.TutorialProgress;
import com.prirevik.voxelgo.game.objects.UnitData;
import com.prirevik.voxelgo.go_ui.screens.BaseScreen;
import com.prirevik.voxelgo.go_ui.screens.HeroDetailMode;
import com.prirevik.voxelgo.go_ui.screens.HeroDetailScreen;
import com.prirevik.voxelgo.network.messages.LootItemKind;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.network.messages.SlotNumber;
import com.prirevik.voxelgo.network.messages.TutorialType;

import java.util.List;
import java.util.Map;
import app.SupportUtils;

final class CraftingTutorial extends TutorialStep {

    CraftingTutorial() {
        super();
    }

    @Override
    public TutorialType getType() {
        return TutorialType.CRAFTING;
    }

    @Override
    public void reset() {}

    @Override
    public void handleEvent(Player player, TutorialProgress progress, TutorialEventType eventType,
                            Map<TutorialEventKey, Object> params) {

        // The step is read once, so every check below in the same event sees the step as it was
        // when the event arrived, even after a setProgressIfChanged call has changed it.
        int step = progress.getStep();
        switch (eventType) {
            case BUTTON_PRESSED:
                String buttonId = (String) params.get(TutorialEventKey.TYPE);
                if (step == 2) {
                    int emptySlot = findCraftableSlot(player);
                    // Gear slot button ids are the target name with the slot ordinal appended,
                    // e.g. slot 2 gives HERO_DETAIL_GEAR_SLOT2. When no slot is craftable the
                    // built id ends in -1, and the inner check keeps the step at 2.
                    if ((TutorialTarget.HERO_DETAIL_GEAR_SLOT.name() + emptySlot).equals(buttonId)) {
                        if (emptySlot >= 0) {
                            setProgressIfChanged(player, progress, 3);
                        }
                    }
                } else if (step == 3) {
                    // At step 3 the craft button advances to 4; any other button may mean a
                    // different slot was picked.
                    if (TutorialTarget.CRAFT_BUTTON.name().equals(buttonId)) {
                        setProgressIfChanged(player, progress, 4);
                    } else {
                        int emptySlot = findCraftableSlot(player);
                        if (emptySlot >= 0) {
                            // findCraftableSlot returns 0 or more only when isHeroDetailScreen is
                            // true, so the top screen is a HeroDetailScreen here. A null selected
                            // loadout leaves the step at 3.
                            HeroDetailScreen screen = (HeroDetailScreen) SupportUtils.game.getScreenManager().getTopScreen();
                            // another slot was selected, go back to picking the slot
                            if (screen.getEquipmentLoadout() != null && screen.getEquipmentLoadout().ordinal() != emptySlot) {
                                setProgressIfChanged(player, progress, 2);
                            }
                        }
                    }
                } else if (step == 4) {
                    // Pressing equip at step 4 skips 5 and 6 and sets 7, the value getStepCount
                    // returns.
                    if (TutorialTarget.HERO_DETAIL_GEAR_EQUIP_BUTTON.name().equals(buttonId)) {
                        setProgressIfChanged(player, progress, 7);
                    } else {
                        // Any other press at step 4 schedules TutorialManager's default update
                        // instead of changing the step.
                        TutorialManager.scheduleDefaultUpdate();
                    }
                }
                break;
            case HERO_DETAIL_HERO_CHANGE:
                // Only steps 0 to 3 react to a hero change, and the step is recomputed from the
                // new hero. It becomes 2 when the hero has a craftable slot and the gear tab is
                // open, 1 when it has one but another tab is open, and 0 when it has none, so this
                // can move the tutorial backwards.
                if (step <= 3 && isCurrentScreen(HeroDetailScreen.class)) {
                    HeroDetailScreen screen = (HeroDetailScreen) SupportUtils.game.getScreenManager().getTopScreen();
                    if (hasCraftable(screen.getHero(), SupportUtils.game.getUser())) {
                        if (isHeroDetailScreen()) {
                            setProgressIfChanged(player, progress, 2);
                        } else {
                            setProgressIfChanged(player, progress, 1);
                        }
                    } else {
                        setProgressIfChanged(player, progress, 0);
                    }
                }
                break;
            case TAB_CHANGE:
                // Leaving the gear tab at step 2 or 3 drops back to 1. Because step is the value
                // read before this event, one tab change never moves 2 to 1 and then back to 2.
                if (step == 2 || step == 3) {
                    if (!isHeroDetailScreen()) {
                        setProgressIfChanged(player, progress, 1);
                    }
                }
                if (step == 1) {
                    if (isHeroDetailScreen()) {
                        setProgressIfChanged(player, progress, 2);
                    }
                }
                break;
            case VIEW_SCREEN:
                // Follows the same rules as a hero change, except that the slot selected on the
                // gear tab can put the step at 3, and a hero with nothing craftable leaves the
                // step unchanged.
                if (step <= 3 && isCurrentScreen(HeroDetailScreen.class)) {
                    HeroDetailScreen screen = (HeroDetailScreen) SupportUtils.game.getScreenManager().getTopScreen();
                    if (hasCraftable(screen.getHero(), SupportUtils.game.getUser())) {
                        if (isHeroDetailScreen()) {
                            boolean craftableSelected = false;

                            BaseScreen topScreen = SupportUtils.game.getScreenManager().getTopScreen();
                            if (topScreen instanceof HeroDetailScreen) {
                                HeroDetailScreen heroDetailScreen = (HeroDetailScreen) topScreen;
                                // craftableSelected is true only on the gear tab with a selected
                                // loadout slot that canCraft accepts; a null loadout gives false
                                // through canCraft.
                                craftableSelected |= heroDetailScreen.getSelectedTab() == HeroDetailMode.GEAR &&
                                    canCraft(heroDetailScreen.getEquipmentLoadout(), heroDetailScreen.getHero(), SupportUtils.game.getUser());

                            }
                            if (craftableSelected) {
                                setProgressIfChanged(player, progress, 3);
                            } else {
                                setProgressIfChanged(player, progress, 2);
                            }
                        } else {
                            setProgressIfChanged(player, progress, 1);
                        }
                    }
                }
                // Reads the step again rather than the local copy, so a step-1 tutorial that was
                // left unchanged above is still promoted to 2 when the gear tab is showing.
                if (progress.getStep() == 1) {
                    if (isHeroDetailScreen()) {
                        setProgressIfChanged(player, progress, 2);
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public int getStepCount() {
        return 7;
    }

    @Override
    public boolean isStepSatisfied(Player player, TutorialProgress progress, int step) {
        boolean result = false;
        int currentStep = progress.getStep();
        // Only ActionType.CRAFTING is reported. It is satisfied at step 2 or 3 while the gear tab
        // is open and some empty slot can be crafted.
        if (step == ActionType.CRAFTING) {
            result = (currentStep == 3 || currentStep == 2) && isHeroDetailScreen() && findCraftableSlot(player) >= 0;
        }
        return result;
    }

    @Override
    public void addHints(Player player, TutorialProgress progress, List<TutorialHint> hints) {
        int step = progress.getStep();
        // Hints use the same step cases as addButtons, but steps 4 and 5 also require their target
        // actor to exist before a hint is added.
        switch (step) {
            case 1:
                // if the hero has something craftable, point at the gear tab
                if (isCurrentScreen(HeroDetailScreen.class)
                        && hasCraftable(((HeroDetailScreen) SupportUtils.game.getScreenManager().getTopScreen()).getHero(),
                                SupportUtils.game.getUser())) {
                    addHint(hints, "TAP_GEAR_TAB");
                }
                break;
            case 2:
                if (isHeroDetailScreen()) {
                    int emptySlot = findCraftableSlot(player);
                    if (emptySlot >= 0) {
                        addHint(hints, "TAP_SLOT");
                    }
                }
                break;
            case 3: {
                if (isHeroDetailScreen()) {
                    int emptySlot = findCraftableSlot(player);
                    if (emptySlot >= 0) {
                        addHint(hints, "TAP_CRAFT");
                    }
                }
                break;
            }
            case 4:
                if (isHeroDetailScreen() && hasTutorialActor(TutorialTarget.HERO_DETAIL_GEAR_EQUIP_BUTTON.name())) {
                    HeroDetailScreen screen = (HeroDetailScreen) SupportUtils.game.getScreenManager().getTopScreen();
                    SlotNumber loadout = screen.getEquipmentLoadout();
                    boolean canEquip = canEquip(player, screen.getHero(), loadout);
                    if (canEquip) {
                        addHint(hints, "TAP_EQUIP");
                    }
                }
                break;
            case 5:
                if (hasTutorialActor(TutorialTarget.CRAFTING_INSUFFICENT_INGREDIENT_BUTTON.name())) {
                    addHint(hints, "TAP_INGREDIENT");
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void addButtons(Player player, TutorialProgress progress, List<UiCommand> commands) {
        int step = progress.getStep();
        switch (step) {
            case 1:
                // if the hero has something craftable, point at the gear tab
                if (isCurrentScreen(HeroDetailScreen.class)
                        && hasCraftable(((HeroDetailScreen) SupportUtils.game.getScreenManager().getTopScreen()).getHero(),
                                SupportUtils.game.getUser())) {
                    commands.add(new TutorialTrigger(TutorialConstants.DEFAULT_ID, TutorialTarget.HERO_DETAIL_GEAR_TAB, ""));
                }
                break;
            case 2:
                if (isHeroDetailScreen()) {
                    int emptySlot = findCraftableSlot(player);
                    if (emptySlot >= 0) {
                        // The trigger's index is the slot ordinal found by findCraftableSlot, the
                        // same number handleEvent expects at the end of the slot button id.
                        commands.add(new TutorialTrigger(TutorialConstants.DEFAULT_ID, TutorialTarget.HERO_DETAIL_GEAR_SLOT, "").setIndex(emptySlot));
                    }
                }
                break;
            case 3: {
                if (isHeroDetailScreen()) {
                    int emptySlot = findCraftableSlot(player);
                    if (emptySlot >= 0) {
                        commands.add(new TutorialTrigger(TutorialConstants.DEFAULT_ID, TutorialTarget.CRAFT_BUTTON, ""));
                    }
                }
                break;
            }
            case 4:
                if (isHeroDetailScreen()) {
                    HeroDetailScreen screen = (HeroDetailScreen) SupportUtils.game.getScreenManager().getTopScreen();
                    SlotNumber loadout = screen.getEquipmentLoadout();
                    // The equip button is highlighted only when the selected loadout slot is
                    // empty, its gear item is equippable by the hero and owned. An update is
                    // scheduled each time the button is added.
                    boolean canEquip = canEquip(player, screen.getHero(), loadout);
                    if (canEquip) {
                        commands.add(new TutorialTrigger(TutorialConstants.DEFAULT_ID, TutorialTarget.HERO_DETAIL_GEAR_EQUIP_BUTTON, ""));
                        TutorialManager.scheduleDefaultUpdate();
                    }
                }
                break;
            case 5:
                // Step 5 adds its trigger with no screen or actor check.
                commands.add(new TutorialTrigger(TutorialConstants.DEFAULT_ID, TutorialTarget.CRAFTING_INSUFFICENT_INGREDIENT_BUTTON, ""));
                break;
            default:
                break;
        }
    }

    @Override
    public int getPriority() {
        return 1;
    }

    /**
     * Returns the first item slot of the current hero that is empty and can be crafted.
     */
    private int findCraftableSlot(Player player) {
        // -1 means that no slot qualifies or that the hero detail screen's gear tab is not on top;
        // callers test for a result of 0 or more.
        int loadout = -1;
        if (isHeroDetailScreen()) {
            HeroDetailScreen screen = (HeroDetailScreen) SupportUtils.game.getScreenManager().getTopScreen();
            UnitData hero = screen.getHero();
            // Checks slots in cachedValues() order, so the first qualifying slot wins and the result
            // stays stable between calls.
            for (SlotNumber slot : SlotNumber.cachedValues()) {
                if (hero.getSkillSlot(slot) != null) {
                    continue;
                }
                // A slot's gear item comes from the hero's unit type and rarity. The slot
                // qualifies only if that item is not already owned, the hero meets its
                // REQUIRED_LEVEL, its crafting tier is above 0, and the player has the gold and
                // every part.
                LootItemKind slotItem = UnitStats.getGearStat(hero.getUnitType(), hero.getRarity(), slot);
                if (SupportUtils.game.getUser().getItemCount(slotItem) > 0) {
                    // has item
                    continue;
                }
                // The stat is truncated to int; e.g. with a required level of 10, a level-9 hero
                // skips this slot.
                int requiredHeroLevel = (int) ItemStats.getStat(slotItem, ItemStat.REQUIRED_LEVEL);
                if (hero.getLevel() < requiredHeroLevel) {
                    continue;
                }
                if (CraftingStats.getTier(slotItem) <= 0) {
                    continue;
                }
                if (player.getResource(ResourceType.GOLD) >= CraftingStats.getGoldCost(slotItem)) {
                    // A null result from findMissingPart is taken to mean nothing is lacking.
                    if (CraftingHelper.findMissingPart(player, slotItem) == null) {
                        loadout = slot.ordinal();
                        break;
                    }
                }
            }
        }
        return loadout;
    }

    /**
     * Returns true as soon as any slot passes canCraft, in the same order as findCraftableSlot. It
     * works on a given hero instead of the top screen, so it does not require the gear tab.
     */
    private boolean hasCraftable(UnitData hero, PlayerData player) {
        for (SlotNumber slot : SlotNumber.cachedValues()) {
            if (canCraft(slot, hero, player)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Applies the same filters as findCraftableSlot to a single slot. Gold and parts are read from
     * the given PlayerData, while the owned-item count still comes from the game's user; callers
     * in this class pass that same user. A null slot, as when no loadout is selected, yields
     * false.
     */
    private static boolean canCraft(SlotNumber slot, UnitData hero, PlayerData player) {
        if (slot == null) {
            return false;
        }
        if (hero.getSkillSlot(slot) != null) {
            return false;
        }
        LootItemKind slotItem = UnitStats.getGearStat(hero.getUnitType(), hero.getRarity(), slot);
        if (SupportUtils.game.getUser().getItemCount(slotItem) > 0) {
            return false;
        }
        int requiredHeroLevel = (int) ItemStats.getStat(slotItem, ItemStat.REQUIRED_LEVEL);
        if (hero.getLevel() < requiredHeroLevel) {
            return false;
        }
        if (CraftingStats.getTier(slotItem) <= 0) {
            return false;
        }
        if (player.getResource(ResourceType.GOLD) >= CraftingStats.getGoldCost(slotItem)) {
            return CraftingHelper.findMissingPart(player, slotItem) == null;
        }
        return false;
    }

    /**
     * Requires both that a HeroDetailScreen is on top and that its GEAR tab is selected.
     */
    private static boolean isHeroDetailScreen() {
        BaseScreen topScreen = SupportUtils.game.getScreenManager().getTopScreen();
        return topScreen instanceof HeroDetailScreen && ((HeroDetailScreen) topScreen).getSelectedTab() == HeroDetailMode.GEAR;
    }

    /**
     * Returns true when the slot is still empty in the hero's skill slot map, the hero can equip
     * that slot's gear item, and the player owns at least one. A null slot, as when no loadout is
     * selected, gives false.
     */
    private static boolean canEquip(Player player, UnitData hero, SlotNumber slot) {
        if (slot == null) {
            return false;
        }
        LootItemKind slotItem = UnitStats.getGearStat(hero.getUnitType(), hero.getRarity(), slot);
        return hero.getSkillSlotMap().get(slot) == null && hero.canEquip(slotItem) && player.getItemCount(slotItem) > 0;
    }
}
