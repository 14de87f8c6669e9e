/*
 * Describes one hit's worth of damage as a pooled, mutable record. Callers obtain an instance,
 * configure it through chainable setters, read it back through getters and hand it back with free.
 * Instances can be linked through next into a chain: free walks the whole chain from its head, and
 * copyFrom deep-copies a chain by pulling new nodes from the same static pool. Because objects are
 * recycled, every field that reset clears returns to its default on each obtain, except the
 * crit-disabled flag.
 */
package com.prirevik.voxelgo.simulation;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pool;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.network.messages.HeroRace;
import app.SupportUtils;

/**
 * Represents a source of potential damage.
 * Instances are pooled and can be chained in a linked list.
 *
 */
public final class DamageSource implements Pool.Poolable {

	public enum DamageSourceType {
		NONE, PHYSICAL, MAGICAL, TRUE;
	}
	
	public enum CritBehaviorType {
		NEVER, CHECK, ALWAYS;
	}
	
    /**
     * Shared by every instance. newObject runs only when the pool holds no free instance, and the
     * private constructor keeps creation routed through obtain.
     */
    private static final Pool<DamageSource> pool = new Pool<DamageSource>() {
        @Override
        protected final DamageSource newObject() {
            return new DamageSource();
        }
    };
    
    /**
     * Defaults to PHYSICAL here and again in reset; getType reports NONE only after null has been
     * set.
     */
    private DamageSourceType type = DamageSourceType.PHYSICAL;
    private float damage;
    private float percent;
    private CritBehaviorType critBehavior;
    private boolean guaranteed;
    private boolean enabled;
    private boolean blockable;
    private boolean affectedByBonus = true;
    private boolean reducible = true;
    private boolean critDisabled = false;
    private boolean bypassesShield = false;
    private boolean primary;
    /**
     * Both lists are allocated once per object and are cleared, not replaced, by reset, so the
     * same Array instances live across pool cycles. getModifiers and getPostModifiers hand out
     * these live lists.
     */
    private Array<DamageModifier> modifiers = new Array<DamageModifier>();
    private Array<DamageModifier> postModifiers = new Array<DamageModifier>();
    private GameEntity source = null;

    private boolean hasPercent;
    private boolean percentFromMax;
    private boolean noSource;
    private boolean hasCap = false;
    private boolean bypassesDefense;
    /**
     * Holds 1000 whenever no cap is set, so check hasCap before treating getCap as a limit.
     */
    private int cap = 1000;
    private boolean fromAbility = false;
    private boolean fromEffect = false;
    private boolean noVariance = false;
    private boolean dot = false;
    private boolean lethal = true;
    private String label = null;
    private boolean reflected = false;
    private HeroRace aspect;
    
    // Next element in a linked list of damage sources.
    private DamageSource next;

    /**
     * Obtains a DamageSource from the pool.
     */
    public static DamageSource obtain() {
        // A libGDX pool hands back a freed instance when one is available. Freeing resets it, so
        // the result carries the reset defaults rather than its earlier settings, apart from
        // critDisabled.
        return pool.obtain();
    }

    /**
     * Starts from the reset defaults and switches off lethality, reduction, bonus scaling and
     * blocking. Crit behavior is already NEVER after reset and is set again here.
     */
    public static DamageSource obtainSimple() {
        DamageSource source = obtain();
        source.lethal = false;
        source.reducible = false;
        source.affectedByBonus = false;
        source.blockable = false;
        source.critBehavior = CritBehaviorType.NEVER;
        return source;
    }

    /**
     * Reads next before returning each node, because freeing a Poolable calls reset, which sets
     * next to null and would end the walk after the first node. A null head frees nothing.
     */
    public static void free(DamageSource head) {
        while (head != null) {
            DamageSource d = head;
            head = head.next;
            pool.free(d);
        }
    }

    /**
     * Private so instances come only from the pool. Calling reset here gives new objects the same
     * starting state as recycled ones.
     */
    private DamageSource() {
        reset();
    }

    @Override
    public void reset() {
        type = DamageSourceType.PHYSICAL;
        damage = 0f;
        critBehavior = CritBehaviorType.NEVER;
        guaranteed = false;
        enabled = true;
        blockable = true;
        next = null;
        affectedByBonus = true;
        reducible = true;
        lethal = true;
        source = null;
        fromAbility = false;
        hasCap = false;
        cap = 1000;
        dot = false;
        modifiers.clear();
        postModifiers.clear();
        fromEffect = false;
        label = null;
        reflected = false;
        aspect = null;
        bypassesDefense = false;
        bypassesShield = false;
        primary = false;
        // Don't reset critDisabled
        resetPercentState();
    }
    
	/**
	 * Resets the percent damage settings and the no-source and no-variance flags.
	 */
	public void resetPercentState() {
    	// Runs as the last step of reset, and can also be called alone to drop a percent setup
    	// while keeping flat damage, type and the other flags.
    	percent = 0f;
    	hasPercent = false;
    	percentFromMax = false;
    	noSource = false;
    	noVariance = false;
	}
    
    /**
     * Makes this DamageSource equivalent to another.
     */
    public DamageSource copyFrom(DamageSource other) {
        // Every scalar field, critDisabled included, is overwritten from other, so those fields
        // match it whatever this instance held before.
        type = other.type;
        damage = other.damage;
        percent = other.percent;
        critBehavior = other.critBehavior;
        guaranteed = other.guaranteed;
        enabled = other.enabled;
        blockable = other.blockable;
        affectedByBonus = other.affectedByBonus;
        reducible = other.reducible;
        hasCap = other.hasCap;
        cap = other.cap;
        lethal = other.lethal;
        source = other.source;
        fromAbility = other.fromAbility;
        fromEffect = other.fromEffect;
        noVariance = other.noVariance;
        dot = other.dot;
        label = other.label;
        reflected = other.reflected;
        aspect = other.aspect;
        critDisabled = other.critDisabled;
        bypassesShield = other.bypassesShield;
        bypassesDefense = other.bypassesDefense;
        hasPercent = other.hasPercent;
        percentFromMax = other.percentFromMax;
        noSource = other.noSource;
        primary = other.primary;
        
        // Modifiers are appended to whatever this instance already holds, so copy into a freshly
        // obtained or reset instance to get an exact match. The modifier objects themselves are
        // shared, not duplicated.
        for(DamageModifier mod : other.modifiers) {
        	modifiers.add(mod);
        }
        
        for(DamageModifier mod : other.postModifiers) {
        	postModifiers.add(mod);
        }

        // When other has no following node, this instance's own next is left as it was. Otherwise
        // each later node gets its own pooled copy by recursion, so the copied chain must be freed
        // separately from the original.
        if (other.next != null) {

            // Protecting us from ourself
            if (other.next == this) {
            	// A node whose next is itself would make the recursive copy never end, so the loop
            	// is reported and broken on the source instead of being copied.
            	SupportUtils.game.getPlatform().handleSilentException(new Throwable("Found a linked list node that references itself"));
            	other.next = null; // clear ref
            }
            else {
            	next = obtain().copyFrom(other.next);
            }
        }
        return this;
    }
    
    /**
     * Both conditions must hold: a CHECK or ALWAYS behavior still yields false while critDisabled
     * is set.
     */
    public boolean canCrit() {
        return !critDisabled && critBehavior != CritBehaviorType.NEVER;
    }

    /**
     * Looks only at the behavior, so this can be true while canCrit is false because critDisabled
     * is set.
     */
    public boolean isAlwaysCrit() {
        return critBehavior == CritBehaviorType.ALWAYS;
    }
    
    public DamageSource setCritBehavior(CritBehaviorType behavior) {
    	critBehavior = behavior;
    	return this;
    }

    public boolean isGuaranteed() {
        return guaranteed;
    }

    public DamageSource setGuaranteed(boolean guaranteed) {
        this.guaranteed = true;
        return this;
    }

    public DamageSource setType(DamageSourceType type) {
        this.type = type;
        return this;
    }

    public DamageSourceType getType() {
        return type == null? DamageSourceType.NONE : type;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public DamageSource setEnabled(boolean enabled) {
        this.enabled = enabled;
        return this;
    }

    public DamageSource setDamage(float damage) {
        this.damage = damage;
        return this;
    }

    public float getDamage() {
        return damage;
    }

    /**
     * Leaves the flat damage value untouched. The percent flags stay on until resetPercentState or
     * reset runs.
     */
    public DamageSource setPercentDamage(float percent, boolean fromMax, boolean noVariance) {
        this.percentFromMax = fromMax;
        this.hasPercent = true;
        this.percent = percent;
        this.noVariance = noVariance;
        return this;
    }

    public boolean hasPercent() {
        return this.hasPercent;
    }

    public float getPercent() {
        return this.percent;
    }

    public boolean isBlockable() {
        return blockable;
    }

    /**
     * disableBlock(true) makes the source unblockable and disableBlock(false) blockable. The other
     * disable, enable and mark setters ignore their boolean argument and only ever set their flag
     * one way.
     */
    public DamageSource disableBlock(boolean disable) {
        this.blockable = !disable;
        return this;
    }

    public boolean isAffectedByBonus() {
        return affectedByBonus;
    }

    public DamageSource setAffectedByBonus(boolean affectedByBonus) {
        this.affectedByBonus = affectedByBonus;
        return this;
    }

    public boolean canBeReduced() {
        return reducible;
    }

    public DamageSource disableReduction(boolean reducible) {
        this.reducible = false;
        return this;
    }

    /**
     * Multiplies only the flat value and not the percent: a damage of 40 with factor 1.5 becomes
     * 60.
     */
    public DamageSource scaleDamage(float factor) {
        damage *= factor;
        return this;
    }

    public void addModifier(DamageModifier modifier) {
        modifiers.add(modifier);
    }
    
    public Array<DamageModifier> getModifiers() {
        return modifiers;
    }

    public void clearModifiers() {
        modifiers.clear();
    }
    
    public void addPostModifier(DamageModifier modifier) {
        postModifiers.add(modifier);
    }
    
    public Array<DamageModifier> getPostModifiers() {
        return postModifiers;
    }

    public void clearPostModifiers() {
        postModifiers.clear();
    }

    public boolean isPercentFromMax() {
        return percentFromMax;
    }
    
    public DamageSource enableBypassDefense(boolean bypassDefense) {
    	this.bypassesDefense = true;
    	return this;
    }

    public boolean isBypassesDefense() {
    	return bypassesDefense;
    }

    public DamageSource setCap(boolean fromAbility, int capAmount) {
        this.hasCap = true;
        this.cap = capAmount;
        return this;
    }

    public boolean hasCap() {
        return hasCap;
    }

    public void markFromAbility(boolean isFromAbility) {
        this.fromAbility = true;
    }

    public boolean isFromAbility() {
        return fromAbility;
    }

    public void markFromEffect(boolean isFromEffect) {
        this.fromEffect = true;
    }

    public boolean isFromEffect() {
        return fromEffect;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void markDot(boolean isDot) {
        this.dot = true;
    }

    public boolean isDot() {
        return dot;
    }

    public boolean isNoSource() {
        return noSource;
    }

    public void setNoSource(boolean noSource) {
        this.noSource = noSource;
    }
    
    public boolean isNoVariance() {
        return noVariance;
    }
    
    public void setLethal(boolean lethal) {
        this.lethal = lethal;
    }

    public boolean isLethal() {
        return lethal;
    }
    
    public void markReflected(boolean reflected) {
        this.reflected = true;
    }

    public boolean isReflected() {
        return reflected;
    }
    
    public int getCap() {
        return cap;
    }

	public void setAspect(HeroRace aspect) {
		this.aspect = aspect;
	}
	
	public HeroRace getAspect() {
		return aspect;
	}

    /**
     * Unlike the other flags, this one survives reset and pool reuse, so clear it explicitly when
     * recycling a source that had it set.
     */
    public void setCritDisabled(boolean disabled) {
        this.critDisabled = disabled;
    }

    public boolean isCritDisabled() {
        return critDisabled;
    }
    
    /**
     * If true, this projectile or attack cannot be blocked by shields.
     */
	public DamageSource setBypassesShield(boolean bypasses) {
		this.bypassesShield  = bypasses;
		return this;
	}
    
    public boolean isBypassesShield() {
        return bypassesShield;
    }

    /**
     * Marks this DamageSource as the primary damage source.
     */
    public DamageSource markPrimary(boolean primary) {
        this.primary = true;
        return this;
    }

    public boolean isPrimary() {
        return primary;
    }
}
