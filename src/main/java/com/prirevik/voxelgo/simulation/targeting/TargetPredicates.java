package com.prirevik.voxelgo.simulation.targeting;

import com.prirevik.voxelgo.simulation2.TargetFilter;
import com.prirevik.voxelgo.simulation2.TargetPicker;

/**
 * Shared instances hold no per-call state, so callers can reuse them without obtaining from a
 * pool.
 */
public final class TargetPredicates {
    
    /**
     * Matches no targets.
     */
    public static final TargetFilter none = new NeverMatch();
    /**
     * Matches units that are not bless immune.
     */
    @SuppressWarnings( "unused" )
    private static final TargetFilter blessMatcher = new NotBlessImmune();
    /**
     * Matches some unit on the same side of the field as the source.
     */
    @SuppressWarnings( "unused" )
    private static final TargetFilter battleSide = new SameSide();
    /**
     * Matches some unit on the other side of the field as the source.
     */
    @SuppressWarnings( "unused" )
    private static final TargetFilter oppositeSide = new OppositeSide();
    /**
     * Matches some unit in front of the given source unit, and not behind.
     */
    @SuppressWarnings( "unused" )
    private static final TargetFilter inFrontOfSource = new InFrontOfSource();
    /**
     * Matches only front row units.
     */
    public static final TargetFilter frontRow = new FrontRow();
    /**
     * Matches some unit in the back row.
     */
    public static final TargetFilter backRow = new BackRow();
    /**
     * Only matches ranged units.
     */
    public static final TargetFilter rangedUnits = new RangedUnit();
    /**
     * Only matches ranged units or units marked for removal.
     */
    public static final TargetFilter rangedOrFlagged = new RangedOrFlagged();
    /**
     * Only matches some unit that isn't at full health.
     */
    public static final TargetFilter damaged = new Damaged();
    /**
     * Only matches some unit that isn't the given source unit.
     */
    public static final TargetFilter notSelf = new NotSelf();
    /**
     * Excludes any unit that is a conspirator.
     */
    public static final TargetFilter notConspirator = new NotConspirator();
    
    /**
     * Matches only attackable units.
     */
    public static final TargetFilter attackable = new Attackable();
    /**
     * Only matches units that are at or less than 50% health.
     */
    @SuppressWarnings( "unused" )
    private static final TargetFilter atMostHalfHealth = new AtMostHalfHealth();
    /**
     * Only matches units that have less than some amount of rage.
     */
    public static final TargetFilter lowRage = new LowRage();
    /**
     * Only matches units that have a shield.
     */
    public static final TargetFilter hasShield = new HasShield();
    /**
     * Selects the first unit in the list of available targets.
     */
    public static final TargetPicker firstPicker = new FirstPicker();
}
