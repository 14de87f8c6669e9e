/*
 * Walks the player through raising one skill of a configured hero. The steps are main menu (1),
 * hero management (2), hero detail (3), skills tab (4) and a skill level increase (5). handleEvent
 * moves the step kept in tp. addHints and addButtons show a hint and a highlighted control for
 * steps 1 to 4, each gated by canLevelUpSkill, so the guidance disappears once the player lacks
 * the hero, the unlock, a skill point or the gold. The screen is read from the current or top
 * screen, not from the event.
 */
package com.prirevik.voxelgo.game.tutorial;

import com.prirevik.common.parse.UiCommand;
import com.prirevik.voxelgo.game.data.misc.UnlockFeature;
import com.prirevik.voxelgo.game.data.misc.UnlockableStats;
import com.prirevik.voxelgo.game.data.tutorial.TutorialStats;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.objects.Hero;
import com.prirevik.voxelgo.game.objects.Player;
import com.prirevik.voxelgo.game.objects.TutorialProgress;
import com.prirevik.voxelgo.go_ui.screens.BaseScreen;
import com.prirevik.voxelgo.go_ui.screens.HeroDetailMode;
import com.prirevik.voxelgo.go_ui.screens.HeroDetailScreen;
import com.prirevik.voxelgo.go_ui.screens.HeroManagementScreen;
import com.prirevik.voxelgo.go_ui.screens.MainMenuScreen;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.network.messages.ItemRarity;
import com.prirevik.voxelgo.network.messages.TutorialType;

import app.SupportUtils;

import java.util.List;
import java.util.Map;

/** Guides the player through levelling up a skill of the tutorial hero. */
public final class LevelUpSkillTrigger extends TutorialStep {
    
    /**
     * The white-rarity upgrade is the skill whose level is checked and whose cost is computed.
     */
    private static final ItemRarity skillRarity = ItemRarity.RARITY_WHITE;

    @Override
    public final TutorialType getType() {
        return TutorialType.LEVEL_UP_SKILL;
    }

    @Override
    public final void handleEvent(Player player, TutorialProgress tp, TutorialEventType event, Map<TutorialEventKey, Object> eventMap) {
        int state = tp.getStep();
        switch (event) {
            case VIEW_SCREEN:
                BaseScreen viewingScreen = (BaseScreen) eventMap.get(TutorialEventKey.SCREEN);
                // Step 1 is requested from any step, so returning to the main menu at, say, step 4
                // asks for step 1 again.
                if (viewingScreen instanceof MainMenuScreen && canLevelUpSkill(player)) {
                    setProgressIfChanged(player, tp, 1);
                }
                // state was read before any change, and a screen matches only one of these types,
                // so one VIEW_SCREEN event fires at most one of the three checks.
                if (state > 0 && viewingScreen instanceof HeroManagementScreen && canLevelUpSkill(player)) {
                    setProgressIfChanged(player, tp, 2);
                }
                // Any hero's detail screen counts for this step; only the hints and buttons check
                // that it shows the configured hero.
                if (state >= 2 && viewingScreen instanceof HeroDetailScreen && canLevelUpSkill(player)) {
                    setProgressIfChanged(player, tp, 3);
                }
                break;
            case TAB_CHANGE:
                if (canLevelUpSkill(player)) {
                    // Opening the skills tab at step 3 gives 4, and leaving it at step 4 or later
                    // drops back to 3. For example, 4, then another tab gives 3, then skills again
                    // gives 4.
                    if (state == 3 && isOnSkillsTab()) {
                        setProgressIfChanged(player, tp, 4);
                    } else if (state > 3 && !isOnSkillsTab()) {
                        setProgressIfChanged(player, tp, 3);
                    }
                }
                break;
            case HERO_SKILL_LEVEL_INCREASED:
                // canLevelUpSkill is not checked here, so completion still counts when the
                // level-up has just spent the last skill point or the gold.
                if (state == 4) {
                    setProgressIfChanged(player, tp, 5);
                }
                break;
        }
    }

    @Override
    public final void addHints(Player player, TutorialProgress tp, List<TutorialHint> possibleHints) {
        int state = tp.getStep();
        switch (state) {
            case 1:
                // Every hint needs the matching screen, no blocking modal and a possible level-up.
                // Steps 3 and 4 also need the detail screen to show the configured hero.
                if (isCurrentScreen(MainMenuScreen.class) && !isBlockedByModal() && canLevelUpSkill(player)) {
                    addHint(possibleHints, "OPEN_HEROES_MENU");
                }
                break;
            case 2:
                if (isCurrentScreen(HeroManagementScreen.class) && !isBlockedByModal() && canLevelUpSkill(player)) {
                    addHint(possibleHints, "OPEN_HERO_DETAIL");
                }
                break;
            case 3:
                if (isOnSkillHeroScreen() && !isBlockedByModal() && canLevelUpSkill(player)) {
                    addHint(possibleHints, "OPEN_SKILLS_TAB");
                }
                break;
            case 4:
                if (isOnSkillHeroScreen() && !isBlockedByModal() && canLevelUpSkill(player)) {
                    addHint(possibleHints, "UPGRADE_A_SKILL");
                }
                break;
        }
    }
    
    @Override
    public final void reset() {}

    @Override
    public final void addButtons(Player player, TutorialProgress tp, List<UiCommand> possibleButtons) {
        int state = tp.getStep();
        switch (state) {
            case 1:
                if (isCurrentScreen(MainMenuScreen.class) && !isBlockedByModal() && canLevelUpSkill(player)) {
                    possibleButtons.add(new TutorialTrigger(TutorialTarget.HUD_HERO_BUTTON));
                }
                break;
            case 2:
                if (isCurrentScreen(HeroManagementScreen.class) && !isBlockedByModal() && canLevelUpSkill(player)) {
                    // The entry for the configured hero is picked by appending its enum name as
                    // the target suffix.
                    possibleButtons.add(new TutorialTrigger(TutorialTarget.HERO_MGMT_AVAILABLE_HERO)
                            .setSuffix(TutorialStats.getConstants().LEVEL_UP_SKILL_HERO.name()));
                }
                break;
            case 3:
                if (isOnSkillHeroScreen() && !isBlockedByModal() && canLevelUpSkill(player)) {
                    possibleButtons.add(new TutorialTrigger(TutorialTarget.HERO_DETAIL_SKILLS_TAB));
                }
                break;
            case 4:
                if (isOnSkillHeroScreen() && !isBlockedByModal() && canLevelUpSkill(player)) {
                    possibleButtons.add(new TutorialTrigger(TutorialTarget.HERO_DETAIL_SKILL_LEVEL_UP_BUTTON));
                }
                break;
        }
    }
    
    private boolean isOnSkillHeroScreen() {
        // The cast only runs after isCurrentScreen succeeds, because && short-circuits. The shown
        // hero's unit type must equal the configured tutorial hero.
        return isCurrentScreen(HeroDetailScreen.class) 
                && ((HeroDetailScreen)getCurrentScreen()).getHero().getUnitType() == TutorialStats.getConstants().LEVEL_UP_SKILL_HERO;
    }
    
    /**
     * Checks in order: the player owns the hero, the skill level is nonzero and below the cap from
     * getRarityBonus, SKILL_UPGRADE is unlocked, the player has at least one skill point, and the
     * gold covers one level. For example, level 2 under a cap of 5 with 1 point passes if gold is
     * at least getCostForLevels(white, 2, 1).
     */
    private static boolean canLevelUpSkill(Player player) {
        Hero hero = player.getHero(TutorialStats.getConstants().LEVEL_UP_SKILL_HERO);
        if (hero == null) {
            return false;
        }
        
        // Hero needs the skill
        int currentLevel = hero.getUpgradeLevel(skillRarity);
        if (currentLevel == 0) {
            return false;
        }
        
        // Skill needs to be below the hero's max
        if (currentLevel >= SkillStats.getRarityBonus(hero, skillRarity)) {
            return false;
        }
        
        // Skill levelup should be unlocked
        if (!UnlockableStats.isUnlocked(UnlockFeature.SKILL_UPGRADE, player)) {
            return false;
        }
        
        // Need a skill point
        if (player.getResource(ResourceType.SKILL_POINTS) < 1) {
            return false;
        }
    
        // Need enough gold for one level
        int cost = SkillStats.getCostForLevels(skillRarity, currentLevel, 1);
        if (player.getResource(ResourceType.GOLD) < cost) {
            return false;
        }
        
        return true;
    }
    
    private static boolean isOnSkillsTab() {
        // Reads the screen manager's top screen directly. Any screen other than a hero detail
        // screen gives false.
        BaseScreen currentScreen = SupportUtils.game.getScreenManager().getTopScreen();
        if (currentScreen instanceof HeroDetailScreen) {
            HeroDetailScreen hds = (HeroDetailScreen)currentScreen;
            return hds.getSelectedTab() == HeroDetailMode.SKILLS;
        }
        return false;
    }
    
    @Override
    public final boolean isStepSatisfied(Player player, TutorialProgress tp, int stepIdx) { return false; } 
    
    @Override
    public final int getPriority() { return 1; }
    
    @Override
    public final int getStepCount() { return 5; }
}
