package com.prirevik.voxelgo.simulation;

import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.network.messages.UnitType;
import com.prirevik.voxelgo.simulation2.SimulationFactory;

/**
 *
 * Animation types for units
 */
public enum AnimationType {

    idle,
    walk,
    attack,
    hit,
    death,
    victory;

    // Builds the values array when the class loads
    static {
        values();
    }
    
    /**
     * The hit animation depends on the unit
     */
    public static String getHitAnimationName(GameEntity object) {
		if (object instanceof BattleUnit) {
			BattleUnit unit = (BattleUnit) object;
			return getHitAnimationNameForType(unit.getUnitType());
		} else {
			return hit.name();
		}
    }
    
	/**
	 * A null type falls through to the default "hit" name instead of throwing from the switch.
	 */
	public static String getHitAnimationNameForType(UnitType unit) {
		if (unit != null) {
			switch(unit) {
				case SPARK_PHOENIX:
				case ICE_BERG:
					return "Hit";
				default:
					break;
			}
		}
		return hit.name();
	}
	
	/**
     * The victory animation depends on the unit
     */
    public static String getVictoryStartAnimationName(GameEntity object) {
		if (object instanceof BattleUnit) {
			BattleUnit unit = (BattleUnit) object;
			// A null unit type falls back to the default victory name, like the hit lookup.
			if (unit.getUnitType() == null) {
				return victory.name();
			}
			switch(unit.getUnitType()) {
				case LION_KNIGHT:
				case TEMPEST:
					return "victory_start";
				default:
					return victory.name();
			}
		} else {
			return victory.name();
		}
    }
    
    /**
     * The death animation depends on the unit
     */
    public static String getDeathAnimationName(GameEntity object) {
		if (object instanceof BattleUnit) {
			BattleUnit unit = (BattleUnit) object;
			String deathAnimation = getDeathAnimationNameForType(unit.getUnitType());
			return deathAnimation;
		} else {
			return death.name();
		}
    }
    
    /**
     * The unit must not be null, because a switch on a null enum throws.
     */
    public static String getDeathAnimationNameForType(UnitType unit) {
    	switch(unit) {
	    	case ANCIENT_SIREN:
	    		return "defeat";
			default:
				return death.name();
		}
    }
    
    /**
     * If a specially named victory loop animation exists, return it's name. Otherwise, return null.
     */
    public static String getVictoryLoopAnimationName(BattleUnit gameUnit) {
    	// A null result tells playVictorySequence to repeat the start animation instead of playing
    	// a loop.
    	switch (gameUnit.getUnitType()) {
	    	case LION_KNIGHT:
	    	case TEMPEST:
	    		return "victory_loop";
			default:
				return null;
    	}
    }
    
    /**
     * Play this unit's victory animation once
     */
    public static void playVictoryAnimation(BattleUnit unit) {
    	playVictorySequence(unit, 1);
    }
    
    /**
     * Play out the victory animation sequence one or more times
     * @param unit Game unit to play the animation on
     * @param sequences Number of times to repeat the victory loop, or the start animation if the unit has no loop
     */
    public static void playVictorySequence(BattleUnit unit, int sequences) {
    	String victoryAnim = getVictoryStartAnimationName(unit);
    	String loopAnim = getVictoryLoopAnimationName(unit);
    	if (loopAnim != null) {
    		unit.addAction(SimulationFactory.createStringFlagEffect(unit, victoryAnim, 1, false));
    		unit.addAction(SimulationFactory.createStringFlagEffect(unit, loopAnim, sequences, false));
    	}
    	else {
    		unit.addAction(SimulationFactory.createStringFlagEffect(unit, victoryAnim, sequences, false));
    	}
    }

    /**
     * Gets the engine level animation name for this animation
     */
   public final String getAnimationName(GameEntity object) { 
		// Engine names are case-sensitive: SPARK_PHOENIX uses "Idle" and "Hit", and attack and
		// walk fall back to the enum constant name.
		switch (this) {
	    	case death:
	        	return getDeathAnimationName(object);
		    case hit:
	        	return getHitAnimationName(object);
		    case idle:
		        // SPARK_PHOENIX is capitalized in this case
		        if (object instanceof BattleUnit) {
		            BattleUnit unit = (BattleUnit) object;
		            UnitType type = unit.getUnitType();
		            if (type != null) {
		                switch (type) {
		                    case SPARK_PHOENIX:
		                        return "Idle";
		                }
		            }
		        }
		        return "idle";
		    case victory:
		    	return getVictoryStartAnimationName(object);
		    default:
		    	return this.name();
		}
    }
}
