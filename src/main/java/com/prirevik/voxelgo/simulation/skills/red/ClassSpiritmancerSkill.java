/*
 * A team skill that turns deaths into summoned orbs and shares its stat bonuses across every
 * allied Spiritmancer. onInit puts a SpiritMancerStatus on the owner. Each refreshChained adds
 * every ally's Spiritmancer X, Y and Z stats into the tank, support and damage bonuses. It also
 * gives each ally an on-death buff that spawns an orb of that ally's role. Outside royal
 * tournament mode it then spawns orbs at once for qualifying same-team units. spawnOrb builds an
 * elite red-rarity orb at the owner's level and stars, activates the role's orb status with the
 * matching bonus, adds the orb to the owner's side and blesses all allies.
 */
package com.prirevik.voxelgo.simulation.skills.red;

import com.prirevik.voxelgo.simulation.skills.generic.TimedSkill;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Array;
import app.SupportUtils;
import com.prirevik.voxelgo.game.buff.BlessBuff;
import com.prirevik.voxelgo.game.combat.BattleUnitHelper;
import com.prirevik.voxelgo.game.combat.HeroProgression;
import com.prirevik.voxelgo.game.data.display.ScalingType;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.objects.AttackVariant;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.game.objects.PhaseType;
import com.prirevik.voxelgo.game.objects.UnitData;
import com.prirevik.voxelgo.go_ui.screens.BattleScreen;
import com.prirevik.voxelgo.network.messages.AbilityType;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.HeroRole;
import com.prirevik.voxelgo.network.messages.RarityTier;
import com.prirevik.voxelgo.network.messages.UnitType;
import com.prirevik.voxelgo.simulation.skills.DamageOrbSkill0;
import com.prirevik.voxelgo.simulation.skills.DamageOrbSkill0.DamageOrbUntargetable;
import com.prirevik.voxelgo.simulation.skills.SpiritmancerOrbSkill$SpiritmancerOrbStatus;
import com.prirevik.voxelgo.simulation.skills.SupportOrbSkill0;
import com.prirevik.voxelgo.simulation.skills.SupportOrbSkill0$SupportOrbStatus;
import com.prirevik.voxelgo.simulation.skills.TankOrbSkill0;
import com.prirevik.voxelgo.simulation.skills.TankOrbSkill0$TankOrbStatus;
import com.prirevik.voxelgo.simulation.skills.generic.SkillInstance;

import java.util.Objects;

public class ClassSpiritmancerSkill extends TimedSkill {
    /**
     * Orbs always appear at this fixed height; the origin's y is ignored.
     */
    private static float spawnHeight = 30F;
    /**
     * Static, so it is shared by every Spiritmancer instance; each status removes itself from it
     * on death.
     */
    public static Array<ClassSpiritmancerSkill$SpiritMancerStatus> activeStatuses = new Array<ClassSpiritmancerSkill$SpiritMancerStatus>();
    /**
     * Sums of every allied Spiritmancer's X, Y and Z stats, filled in refreshChained; they are never
     * reset, so a second refreshChained call adds to the totals again.
     */
    private float tankBonus, supportBonus, damageBonus;
    /**
     * The status that onInit creates and adds to the owner.
     */
    private ClassSpiritmancerSkill$SpiritMancerStatus spiritStatus;

    /**
     * Spawns the orb matching the given role at the given position and blesses all allies.
     */
    protected final void spawnOrb(HeroRole orbType, Vector3 origin) {
        float x = origin.x;
        float z = origin.z;
        // DEFAULT marks "no orb". A role other than DAMAGE, SUPPORT or TANK leaves it in place,
        // and the check below then skips the whole spawn, Bless included.
        UnitType orbUnit = UnitType.DEFAULT;
        AttackVariant var = AttackVariant.DAMAGE_ORB_PROJ;
        String summonEffect = "damage_orb";
        switch (orbType) {
            case DAMAGE:
                orbUnit = UnitType.DAMAGE_ORB;
                var = AttackVariant.DAMAGE_ORB_PROJ;
                break;
            case SUPPORT:
                var = AttackVariant.SUPPORT_ORB_PROJ;
                orbUnit = UnitType.SUPPORT_ORB;
                summonEffect = "support_orb";
                break;
            case TANK:
                orbUnit = UnitType.TANK_ORB;
                var = AttackVariant.TANK_ORB_PROJ;
                summonEffect = "tank_orb";
                break;
            default:
        }
        if (orbUnit != UnitType.DEFAULT) {
            UnitData ud = new UnitData();
            ud.setUnitType(orbUnit);
            ud.setBoosted(false);
            ud.setRarity(RarityTier.RED);
            // The orb copies the owner's level and stars, so its stats scale with the
            // Spiritmancer.
            ud.setLevel(owner.getUnitInfo().getLevel());
            ud.setStars(owner.getUnitInfo().getStars());
            HeroProgression.applyBaseSkills(ud, false);
            BattleUnit unit = new BattleUnit(owner.getOwner());
            unit.setUnitInfo(ud, ScalingType.COMBAT);
            unit.setElite(true);
            // Huge health and base max HP overrides, then a heal to max, so the orb starts at full
            // health.
            unit.setHealthOverride(100000);
            unit.setBaseMaxHPOverride(100000);
            unit.changeHealth(unit.getMaxHP());
            // Zero energy, and zero threat keeps enemies from picking the orb as a target.
            unit.setEnergy(0);
            unit.setThreat(0);
            unit.setTeam(owner.getTeam());
            unit.getPosition().set(x, spawnHeight, z);
            BattleUnitHelper.clearUnitEffects(unit, false);
            SpiritmancerOrbSkill$SpiritmancerOrbStatus sos = null;
            float dmgBonus = 0;
            // Inside this branch orbUnit is always one of these three cases, so sos is never null
            // when activate runs.
            switch (orbUnit) {
                case DAMAGE_ORB: {
                    // If the orb has no skill of this type, Objects.requireNonNull throws a
                    // NullPointerException here.
                    DamageOrbSkill0 mySos = (DamageOrbSkill0) unit.findSkill(AbilityType.DAMAGE_ORB_0);
                    // Damage orbs use the untargetable status, with their own skill registered as
                    // the callback.
                    sos = new DamageOrbUntargetable(Objects.requireNonNull(mySos)).setCallback(mySos);
                    dmgBonus = this.damageBonus;
                    break;
                }
                case SUPPORT_ORB: {
                    SupportOrbSkill0 mySos = (SupportOrbSkill0) unit.findSkill(AbilityType.SUPPORT_ORB_0);
                    sos = new SupportOrbSkill0$SupportOrbStatus(Objects.requireNonNull(mySos));
                    // Despite the variable name, support orbs receive the summed Y stats and tank
                    // orbs the summed X stats.
                    dmgBonus = supportBonus;
                    break;
                }
                case TANK_ORB: {
                    TankOrbSkill0 mySos = (TankOrbSkill0) unit.findSkill(AbilityType.TANK_ORB_0);
                    sos = new TankOrbSkill0$TankOrbStatus(Objects.requireNonNull(mySos));
                    dmgBonus = tankBonus;
                    break;
                }
            }

            // The orb is activated before it is marked active and added to the owner's side.
            sos.activate(var, summonEffect, dmgBonus);
            unit.setActive(true);
            owner.getOwner().addUnit(unit);

            // Every orb spawn gives each ally a Bless lasting this skill's W stat in seconds, so two orbs apply
            // it twice.
            Array<BattleUnit> units = getAllies();
            for (int i = 0; i < units.size; i++) {
                // The product is cast to long, so it is truncated to whole milliseconds; for
                // example, W = 2.5 gives 2500 ms.
                units.get(i).addBuff(new BlessBuff().setDuration((long) (SkillStats.getStatW(this) * 1000L)), owner);
            }

        }

    }

    @Override
    protected final void onInit() {
        super.onInit();
        // The status must be created here so that it exists before any refresh or death.
        spiritStatus = new ClassSpiritmancerSkill$SpiritMancerStatus(this);
        owner.addBuff(spiritStatus, owner);
    }

    @Override
    public final void refreshChained() {
        super.refreshChained();

        Array<BattleUnit> allies;
        // Team 1 reads getUnits, and any other team reads getOtherUnits; both cases collect the
        // owner's own side.
        if (owner.getTeam() == 1) {
            allies = owner.getOwner().getUnits();
        } else {
            allies = owner.getOwner().getOtherUnits();
        }
        for (int i = 0; i < allies.size; i++) {
            BattleUnit unit = allies.get(i);
            // Allies without a Spiritmancer skill add nothing to the bonuses, but they still get
            // an on-death buff below.
            SkillInstance sk = unit.findSkill(AbilityType.CLASS_SPIRITMANCER);
            if (sk != null) {
                tankBonus += SkillStats.getStatX(sk);
                supportBonus += SkillStats.getStatY(sk);
                damageBonus += SkillStats.getStatZ(sk);
            }
            ClassSpiritmancerSkill$SpiritmancerOnDeathBuff sodb = new ClassSpiritmancerSkill$SpiritmancerOnDeathBuff(this, this, allies.get(i));
            // The orb role comes from the unit's meta, so a dying tank-role unit spawns a tank
            // orb.
            sodb.orbType = sodb.unit.getUnitMeta();
            unit.addBuff(sodb, owner);
        }

        // Because of short-circuiting, the cast runs only when there are units. The cast assumes
        // the top screen is a BattleScreen and throws a ClassCastException otherwise.
        final boolean areOrbsAllowed = owner.getOwner().getAllUnits().size > 0 && ((BattleScreen) SupportUtils.game.getScreenManager().getTopScreen()).getMode() != BattleMode.ROYAL_TOURNAMENT;
        if (!areOrbsAllowed) {
            return;
        }
        Array<BattleUnit> all = owner.getOwner().getAllUnits();
        // The list holds units from both sides; the team check below filters them.
        for (int i = 0; i < all.size; i++) {
            BattleUnit bu = all.get(i);
            // Only same-team units whose summon count equals PhaseType.STATE_ACTIVE spawn an orb
            // now. Only x and z of their position are used as the spawn spot.
            if (bu.getSummonCount() == PhaseType.STATE_ACTIVE && bu.getTeam() == owner.getTeam()) {
                // Each qualifying unit spawns an orb for its own role, and every spawn blesses all
                // allies again.
                spawnOrb(bu.getUnitMeta(), bu.getPosition());

            }
        }
    }

}
