/*
 * One instance per new-feature tutorial type, pointing the player at that feature's main-menu
 * button once their team level meets the feature's unlock requirement. The constructor maps the
 * type to an UnlockFeature for the level check. getButtonTarget maps the type to the button to
 * highlight, and addHints maps it to a hint key. Step 1 comes from viewing the main menu, and step
 * 2 from a press of the matching button.
 */
package com.prirevik.voxelgo.game.tutorial;

import com.prirevik.common.parse.UiCommand;
import com.prirevik.voxelgo.game.data.misc.UnlockFeature;
import com.prirevik.voxelgo.game.data.misc.UnlockableStats;
import com.prirevik.voxelgo.game.objects.Player;
import com.prirevik.voxelgo.game.objects.TutorialProgress;
import com.prirevik.voxelgo.go_ui.screens.MainMenuScreen;
import com.prirevik.voxelgo.network.messages.TutorialType;

import java.util.List;
import java.util.Map;

/**
 * New feature button click handler.
 */
final class NewFeatureTrigger extends TutorialStep {

    /**
     * Tutorial type this instance serves; getType returns it.
     */
    private TutorialType feature;
    /**
     * Feature whose level requirement gates step 1; it is null for types not listed in the
     * constructor.
     */
    private UnlockFeature unlockType;
    
    public NewFeatureTrigger(TutorialType feature) {
        this.feature = feature;
        // Eight types are mapped, with mountain and challenges going to MOUNTAIN_1 and
        // CHALLENGES_1; any other type leaves unlockType null.
        switch(feature){
        	case NEW_FEATURE_MOUNTAIN:
        		unlockType =  UnlockFeature.MOUNTAIN_1;
        		break;
        	case NEW_FEATURE_ALCHEMY:
        		unlockType = UnlockFeature.ALCHEMY;
        		break;
        	case NEW_FEATURE_PEDDLER:
        		unlockType = UnlockFeature.PEDDLER;
        		break;
        	case NEW_FEATURE_BLACK_MARKET:
        		unlockType = UnlockFeature.BLACK_MARKET;
        		break;
        	case NEW_FEATURE_RANKINGS:
        		unlockType = UnlockFeature.RANKINGS;
        		break;
        	case NEW_FEATURE_CHALLENGES:
        		unlockType = UnlockFeature.CHALLENGES_1;
        		break;
        	case NEW_FEATURE_EXPEDITION:
        		unlockType = UnlockFeature.EXPEDITION;
        		break;
        	case NEW_FEATURE_GUILDS:
        		unlockType = UnlockFeature.GUILDS;
        		break;
        default:
        		unlockType = null;
        }
    }
    
    @Override
    public final TutorialType getType() {
        return feature;
    }
    
    /**
     * Maps the same eight types to main-screen buttons; for any other type addButtons adds
     * nothing.
     */
    private static TutorialTarget getButtonTarget(TutorialType feature) {
        switch (feature) {
            case NEW_FEATURE_MOUNTAIN:
                return TutorialTarget.MAIN_SCREEN_MOUNTAIN_BUTTON;
            case NEW_FEATURE_RANKINGS:
            	return TutorialTarget.MAIN_SCREEN_RANKINGS_BUTTON;
            case NEW_FEATURE_PEDDLER:
            	return TutorialTarget.MAIN_SCREEN_PEDDLER_BUTTON;
            case NEW_FEATURE_CHALLENGES:
            	return TutorialTarget.MAIN_SCREEN_CHALLENGES_BUTTON;
            case NEW_FEATURE_BLACK_MARKET:
            	return TutorialTarget.MAIN_SCREEN_BLACKMARKET_BUTTON;
            case NEW_FEATURE_EXPEDITION:
            	return TutorialTarget.MAIN_SCREEN_EXPEDITION_BUTTON;
            case NEW_FEATURE_ALCHEMY:
            	return TutorialTarget.MAIN_SCREEN_ALCHEMY_BUTTON;
            case NEW_FEATURE_GUILDS:
            	return TutorialTarget.MAIN_SCREEN_GUILDS_BUTTON;
            default:
                return null;
        }
    }

    @Override
    public final void handleEvent(Player player, TutorialProgress tp, TutorialEventType event, Map<TutorialEventKey, Object> eventMap) {
        int state = tp.getStep();
        
        switch (event) {
            case VIEW_SCREEN:
                eventMap.get(TutorialEventKey.SCREEN);
                // Accepting state 0 or 1 lets a repeat main-menu view at step 1 keep step 1. The
                // raw team level must reach the requirement, so a team level of 10 passes a
                // requirement of 10.
                if (isCurrentScreen(MainMenuScreen.class) && (state == 0 || state == 1) && player.getTeamLevelRaw()>=UnlockableStats.getRequirement(this.unlockType)) {
                	setProgressIfChanged(player, tp, 1); 
                }
                break;
            case BUTTON_PRESSED:
                String typeStr = (String)eventMap.get(TutorialEventKey.TYPE);
                // The pressed button arrives as a string and is compared with the target enum's
                // name. A missing TYPE is ignored, and a press counts only at step 1.
                if (typeStr != null && state == 1 && typeStr.equals(getButtonTarget(feature).name())) {
                    setProgressIfChanged(player, tp, 2); 
                }
                break;
        }
    }

    @Override
    public final void addHints(Player player, TutorialProgress tp, List<TutorialHint> possibleHints) {
        int state = tp.getStep();
        // The hint shows only at step 1, on the main menu, with no blocking modal.
        if (state == 1 && isCurrentScreen(MainMenuScreen.class) && !this.isBlockedByModal()) {
            TutorialType type = getType();
            String hintId = "";
            // Each of the eight feature types has its own hint key.
            switch(type){
	            case NEW_FEATURE_MOUNTAIN:
	            	hintId = "NEW_FEATURE_MOUNTAIN_TUTORIAL";
	                break;
	            case NEW_FEATURE_PEDDLER:
	            	hintId = "NEW_FEATURE_PEDDLER_TUTORIAL";
	                break;
	            case NEW_FEATURE_BLACK_MARKET:
	            	hintId = "NEW_FEATURE_BLACK_MARKET_TUTORIAL";
	                break;
	            case NEW_FEATURE_CHALLENGES:
	            	hintId = "NEW_FEATURE_CHALLENGES_TUTORIAL";
	                break;
	            case NEW_FEATURE_RANKINGS:
	            	hintId = "NEW_FEATURE_RANKINGS_TUTORIAL";
	                break;
	            case NEW_FEATURE_EXPEDITION:
	            	hintId = "NEW_FEATURE_EXPEDITION_TUTORIAL";
	                break;
	            case NEW_FEATURE_ALCHEMY:
	            	hintId = "NEW_FEATURE_ALCHEMY_TUTORIAL";
	                break;
	            case NEW_FEATURE_GUILDS:
	            	hintId = "NEW_FEATURE_GUILDS_TUTORIAL";
	                break;
            }
        	addHint(possibleHints, hintId);
        }
    }

    @Override
    public final void addButtons(Player player, TutorialProgress tp, List<UiCommand> possibleButtons) {
        int state = tp.getStep();
        // Same gate as the hint; a type with no button target adds no button.
        if (state == 1 && isCurrentScreen(MainMenuScreen.class) && !this.isBlockedByModal()) {
        	TutorialTarget cur_target = getButtonTarget(this.feature);
        	if(cur_target!= null) possibleButtons.add(new TutorialTrigger(cur_target));
        }
    }
    
    @Override
    public final boolean isStepSatisfied(Player player, TutorialProgress tp, int stepIdx) { return false; } 

    @Override
    public final int getPriority() { return 1; }
    
    @Override
    public final int getStepCount() {
        // Two steps: the feature is pointed out, then its button is pressed.
        return 2;
    }

    @Override
    public final void reset() {
        // nothing to reset here
    }
}
