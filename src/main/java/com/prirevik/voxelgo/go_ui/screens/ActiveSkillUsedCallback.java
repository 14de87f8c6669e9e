package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.game.objects.PhaseType;
import com.prirevik.voxelgo.game.tutorial.TutorialEventKey;
import com.prirevik.voxelgo.game.tutorial.TutorialEventType;
import com.prirevik.voxelgo.go_ui.widgets.HeroSkillPanel;
import com.prirevik.voxelgo.go_ui.widgets.SkillSelectionHandler;
import com.prirevik.voxelgo.simulation.skills.generic.SkillInstance;

/**
 * Handles an active skill tap. It resolves which unit acts, then either begins a skill that is
 * still casting or activates a fresh one.
 */
final class ActiveSkillUsedCallback implements SkillSelectionHandler {
	private BattleAttackScreen screen;
	
	ActiveSkillUsedCallback( final BattleAttackScreen screen )
	{
		this.screen = screen;
	}
	
	@Override
	public final void select( HeroSkillPanel panel, BattleUnit unit ) {
		// use the following unit once this one is done
		if ( unit.getSummonCount() == PhaseType.STATE_DONE ) {
			// The next unit may be null, which the check below handles.
			unit = unit.getNextUnit();
		}
		if ( unit == null ) {
			return;
		}
		
		SkillInstance skill = unit.findFirstSkillOfType();
		if ( skill == null ) {
			return;
		}
		
		// a skill that is still casting is only begun
		if ( skill.isCasting() ) {
			// The begin step runs for a skill already casting; it is neither reactivated nor
			// charged again.
			skill.onBegin();
			return;
		}
		
		// check if we can activate the skill
		if ( !skill.tryActivate( true ) ) {
			return;
		}
		
		// Ready skills are refreshed right after the activation check passes and before actions
		// are cleared.
		unit.updateReadySkills();
		
		// clear all actions
		unit.clearActions( false );
		
		// The unit event goes out before the skill activates, so listeners see the cleared action
		// state first.
		EventBus.send( EffectFactory.createHeroEvent( unit ) );
		
		// and finally activate the skill
		skill.activate( true );

		// Send a tutorial event for the used skill
		EventBus.send( EffectFactory.createTutorialEvent( screen.gameContext.getUser(), TutorialEventType.ACTIVE_SKILL_USED ).putData( TutorialEventKey.UNIT, unit ) );
		
		// The HUD is refreshed only after a successful activation; every early return skips it.
		screen.gameContext.getScreenManager().getTopScreen().refreshHud();
	}
}
