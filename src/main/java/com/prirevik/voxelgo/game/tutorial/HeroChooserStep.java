/*
 * Runs the hero chooser walkthrough, picking on entry between a frontline and a backline branch
 * from the battle sides of the user's heroes. Step 1 points at the hero at index 1 and step 2 at
 * index 4. Showing the info widget of a hero in the matching group moves to 3, and hiding it again
 * finishes at 5. At step 3 the highlight follows the chooser panel's first unchecked entry.
 * isStepSatisfied ties the pick-first-hero action to step 1 and the pick-fourth-hero action to
 * step 2.
 */
package com.prirevik.voxelgo.game.tutorial;

import app.SupportUtils;
import com.prirevik.common.parse.UiCommand;
import com.prirevik.voxelgo.game.data.unit.UnitStats;
import com.prirevik.voxelgo.game.objects.Player;
import com.prirevik.voxelgo.game.objects.TutorialProgress;
import com.prirevik.voxelgo.game.objects.UnitData;
import com.prirevik.voxelgo.go_ui.screens.BaseScreen;
import com.prirevik.voxelgo.go_ui.screens.HeroChooser;
import com.prirevik.voxelgo.go_ui.widgets.HeroChooserPanel2;
import com.prirevik.voxelgo.go_ui.widgets.InfoWidget;
import com.prirevik.voxelgo.network.messages.BattleSide;
import com.prirevik.voxelgo.network.messages.TutorialType;

import java.util.List;
import java.util.Map;

final class HeroChooserStep
extends TutorialStep {
    HeroChooserStep() {
    }

    @Override
    public final TutorialType getType() {
        return TutorialType.HERO_CHOOSER;
    }

    @Override
    public final void reset() {
    }

    @Override
    public final void handleEvent(Player player, TutorialProgress progress, TutorialEventType event, Map<TutorialEventKey, Object> data) {
        int curStep = progress.getStep();
        block0 : switch (event) {
            case INFO_WIDGET_SHOWN: {
                if (!this.isCurrentScreen(HeroChooser.class)) break;
                if (data.get((Object)TutorialEventKey.TYPE) == null) break;
                String type = (String)data.get((Object)TutorialEventKey.TYPE);
                // Widget types are the target name with the hero index appended. At step 2, heroes
                // 2 to 4 count; at step 1, heroes 0 or 1 count; both lead to step 3.
                if (curStep == 2 && (type.equals(TutorialTarget.HERO_LIST_VIEW_HERO + "2") || type.equals(TutorialTarget.HERO_LIST_VIEW_HERO + "3") || type.equals(TutorialTarget.HERO_LIST_VIEW_HERO + "4"))) {
                    this.setProgressIfChanged(player, progress, 3);
                    break;
                }
                if (curStep != 1 || !type.equals(TutorialTarget.HERO_LIST_VIEW_HERO + "0") && !type.equals(TutorialTarget.HERO_LIST_VIEW_HERO + "1")) break;
                this.setProgressIfChanged(player, progress, 3);
                break;
            }
            case INFO_WIDGET_HIDDEN: {
                // Closing the info widget at step 3 ends the walkthrough at 5, skipping 4.
                if (!this.isCurrentScreen(HeroChooser.class) || curStep != 3) break;
                this.setProgressIfChanged(player, progress, 5);
                break;
            }
            case VIEW_SCREEN: {
                BaseScreen screen = (BaseScreen)data.get((Object)TutorialEventKey.SCREEN);
                if (curStep != 0 || !(screen instanceof HeroChooser)) break;
                // Counts owned units by battle side; a unit whose side is neither FRONT nor BACK
                // counts towards neither total.
                int melee = 0;
                int ranged = 0;
                for (UnitData heroData : SupportUtils.game.getUser().getUnits()) {
                    BattleSide side = UnitStats.getClassInfo(heroData.getUnitType());
                    if (side == BattleSide.FRONT) {
                        ++melee;
                        continue;
                    }
                    if (side != BattleSide.BACK) continue;
                    ++ranged;
                }
                // Frontline takes precedence. For example, 3 FRONT units give step 1 whatever the
                // BACK count, 2 FRONT and 4 BACK give step 2, and 2 FRONT with 3 BACK leave the
                // step at 0.
                if (melee > 2) {
                    this.setProgressIfChanged(player, progress, 1);
                    break;
                }
                if (ranged <= 3) break;
                this.setProgressIfChanged(player, progress, 2);
            }
        }
    }

    @Override
    public final boolean isStepSatisfied(Player player, TutorialProgress progress, int action) {
        int curStep = progress.getStep();
        // Each pick action only counts on the chooser screen and in its own branch: the first-hero
        // pick at step 1, the fourth-hero pick at step 2.
        if (action == ActionType.PICK_FIRST_HERO) {
            if (this.isCurrentScreen(HeroChooser.class) && curStep == 1) {
                return true;
            }
        } else if (action == ActionType.PICK_FOURTH_HERO && this.isCurrentScreen(HeroChooser.class) && curStep == 2) {
            return true;
        }
        return false;
    }

    @Override
    public final void addHints(Player player, TutorialProgress progress, List<TutorialHint> hints) {
        int curStep = progress.getStep();
        switch (curStep) {
            case 1: {
                if (!this.isCurrentScreen(HeroChooser.class)) break;
                this.addHint(hints, "INTRO_FRONTLINE");
                break;
            }
            case 2: {
                if (!this.isCurrentScreen(HeroChooser.class)) break;
                this.addHint(hints, "INTRO_BACKLINE");
                break;
            }
            case 3: {
                if (!this.isCurrentScreen(HeroChooser.class)) break;
                this.addHint(hints, "CHOOSE_HERO");
            }
        }
    }

    @Override
    public final void addButtons(Player player, TutorialProgress progress, List<UiCommand> buttons) {
        if (this.isCurrentScreen(HeroChooser.class)) {
            HeroChooserPanel2 panel;
            InfoWidget widget;
            String suffix;
            if (progress.getStep() == 1) {
                TutorialTrigger melee = new TutorialTrigger(TutorialTarget.HERO_LIST_VIEW_HERO);
                // Index 1 for the frontline branch and index 4 for the backline branch fall inside
                // the index groups that advance each branch in handleEvent.
                melee.setIndex(1);
                buttons.add(melee);
            } else if (progress.getStep() == 2) {
                TutorialTrigger ranged = new TutorialTrigger(TutorialTarget.HERO_LIST_VIEW_HERO);
                ranged.setIndex(4);
                buttons.add(ranged);
            } else if (progress.getStep() == 3 && (widget = SupportUtils.game.getScreenManager().getTopScreen().getTutorialLayer()) != null && widget instanceof HeroChooserPanel2 && (suffix = (panel = (HeroChooserPanel2)widget).getFirstUncheckedName()) != null && suffix.startsWith(TutorialTarget.HERO_LIST_VIEW_HERO_CHECKED.name())) {
                TutorialTrigger ranged = new TutorialTrigger(TutorialTarget.HERO_LIST_VIEW_HERO_CHECKED);
                // The index is taken from the name's final character only; for example, a name
                // ending in 3 highlights checked entry 3.
                int replaceIndex = Integer.parseInt("" + suffix.charAt(suffix.length() - 1));
                ranged.setIndex(replaceIndex);
                buttons.add(ranged);
            }
        }
    }

    @Override
    public final int getPriority() {
        return 1;
    }

    @Override
    public final int getStepCount() {
        return 5;
    }
}
