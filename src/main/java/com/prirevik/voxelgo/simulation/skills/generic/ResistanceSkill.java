/*
 * On init, picks a resistance type for the owner and adds a single resistance buff, unless the
 * owner already has a ResistanceStatus. The type comes from rarity and unit type. The battle mode
 * is read from a battle screen that is on top of the screen manager or pending in it, and is the
 * default otherwise. In the two challenge modes, a unit found in its owner's unit list gets a
 * challenge immunity instead.
 */
package com.prirevik.voxelgo.simulation.skills.generic;

import com.prirevik.voxelgo.BuildType;
import app.SupportUtils;
import com.prirevik.voxelgo.GameConfig;
import com.prirevik.voxelgo.game.data.unit.UnitStats;
import com.prirevik.voxelgo.game.combat.HeroEssenceHelper;
import com.prirevik.voxelgo.game.combat.HeroProgression;
import com.prirevik.voxelgo.go_ui.screens.BattleScreen;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.HeroRole;
import com.prirevik.voxelgo.network.messages.RarityTier;
import com.prirevik.voxelgo.network.messages.UnitType;

public class ResistanceSkill extends TimedSkill {
	private BattleMode challengeType;
	
	@Override
	protected final void onInit() {
		super.onInit();
		// Give RED heroes resistance.

		ResistanceType resistance = ResistanceType.NONE;
		// Below RED the resistance stays NONE. For a RED unit, a type both granted at start and
		// unlocked by default gets BOTH, granted only gets MAGICAL, and unlocked only gets
		// PHYSICAL.
		if (HeroProgression.isAtLeastRarity(owner.getUnitInfo(), RarityTier.RED)) {
			UnitType type = owner.getUnitType();
			if (UnitStats.isGrantedAtStart(type)) {
				resistance = ResistanceType.MAGICAL;
				if (UnitStats.isUnlockedByDefault(type)) {
					resistance = ResistanceType.BOTH;
				}
			} else if (UnitStats.isUnlockedByDefault(type)) {
				resistance = ResistanceType.PHYSICAL;
			}
		}
		
		// In headless builds the screen manager is never consulted, and the mode is the default.
		if (GameConfig.logLevel != BuildType.HEADLESS) {
			BattleScreen battleScreen = SupportUtils.game.getScreenManager().getTopScreen() instanceof BattleScreen ? (BattleScreen) SupportUtils.game.getScreenManager().getTopScreen() : null;
			if (battleScreen == null) {
				battleScreen = SupportUtils.game.getScreenManager().getPendingScreen() instanceof BattleScreen ? (BattleScreen) SupportUtils.game.getScreenManager().getPendingScreen() : null;
			}
			
			// Falls back to the default mode when no battle screen exists.
			challengeType = battleScreen != null ? battleScreen.getMode() : BattleMode.DEFAULT;
		} else {
			this.challengeType = BattleMode.DEFAULT;
		}
		
		// The bonus is applied only to the ResistanceStatus, not to the challenge immunity.
		float resistBonus = HeroEssenceHelper.getEssenceSecondaryStat(owner.getUnitInfo(), owner.getUnitInfo().getFaction(), HeroRole.SUPPORT);
		
		
		// Don't add resistance if the owner already has some
		if (!owner.hasBuffOfType(ResistanceStatus.class)) {
			switch (challengeType) {
			case CHALLENGES_MAGIC_DAMAGE:
			case CHALLENGES_PHYSICAL_DAMAGE:
			    // Listed units get the immunity matching the mode, magical or physical, and return
			    // at once. Other units get the normal resistance with its bonus.
			    if (owner.getOwner().getUnits().contains(owner, true)) {
			       owner.addBuff(new HonorTrialsImmuneStatus(challengeType == BattleMode.CHALLENGES_MAGIC_DAMAGE ? ResistanceType.MAGICAL : ResistanceType.PHYSICAL), owner);
			       return;    
			    } else {
			       owner.addBuff(new ResistanceStatus(resistance).setBonus(resistBonus), owner);
			    }
			    break;
			default:
			    owner.addBuff(new ResistanceStatus(resistance).setBonus(resistBonus), owner);
			    break;
			}
		}
	}	
}
