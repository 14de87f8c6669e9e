/*
 * A cosmetic skill that, on begin, builds an attack-damage stat buff and hands it to the parent's
 * applyCosmeticBuff. The percent is stat X plus any attack collection and attack set bonuses. The
 * status writes that sum back into the skill's bonusPercent and stores a flat attack-damage
 * addition in a map that getAdditiveStats exposes. Cosmetic kinds that are not the attack
 * collection or attack set are logged and add nothing.
 */
package com.prirevik.voxelgo.simulation.skills.generic;

import com.badlogic.gdx.utils.ObjectFloatMap;
import com.prirevik.voxelgo.game.buff.IStatAdditionBuff;
import com.prirevik.voxelgo.game.buff.SkillStatus;
import com.prirevik.voxelgo.game.data.cosmetics.CollectionBonusKind;
import com.prirevik.voxelgo.game.data.cosmetics.CosmeticsStats;
import com.prirevik.voxelgo.game.data.item.ItemStat;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;

public class CosmeticAttackBonus extends CollectionCosmeticSkill {

    /**
     * A whole-number percent, reset to stat X and recomputed by every applyBonuses call.
     */
    protected float bonusPercent;

    @Override
    public final void onBegin() {
        super.onBegin();
        applyCosmeticBuff();
    }

    @Override
    protected final void applyCosmeticBuff() {
        // Bonuses are computed before the parent's applyCosmeticBuff runs, so the buff already holds its
        // stats by then.
        this.cosmeticBuff = new CosmeticAttackBonus.CosmeticAttackStatus(this).setSkill(this);
        ((CosmeticAttackBonus.CosmeticAttackStatus)this.cosmeticBuff).applyBonuses();
        super.applyCosmeticBuff();
    }

    public class CosmeticAttackStatus extends SkillStatus<CosmeticAttackBonus> implements IStatAdditionBuff {

        private CosmeticAttackBonus bonusOwner;
        private ObjectFloatMap<ItemStat> statBonuses;

        public CosmeticAttackStatus(CosmeticAttackBonus bonus) {
            bonusOwner = bonus;
        }

        /**
         * Needs setSkill first, since stat X is read through this.skill; calling it again replaces
         * the map instead of adding to it.
         */
        public final CosmeticAttackBonus.CosmeticAttackStatus applyBonuses() {
            bonusOwner.bonusPercent = SkillStats.getStatX(this.skill);
            this.statBonuses = new ObjectFloatMap<ItemStat>();
            // Only the attack collection kind adds a bonus; NONE logs a plain note, and any other
            // value, null included, logs as a NULL bonus.
            if (bonusOwner.collectionCosmetic == CollectionBonusKind.COLLECTION_ATTACK) {
                bonusOwner.bonusPercent = bonusOwner.bonusPercent + CosmeticsStats.getCollectionBonus(bonusOwner.collectionCosmetic);
            } else if (bonusOwner.collectionCosmetic == CollectionBonusKind.NONE) {
                SkillInstance.LOG.debug("No collection bonus for " + bonusOwner.owner.getUnitType() + "'s " + bonusOwner.request.toString());
            } else {
                SkillInstance.LOG.debug("NULL collection bonus for " + bonusOwner.owner.getUnitType() + "'s " + bonusOwner.request.toString() + " [ " + bonusOwner.getSkill() + " ]");
            }

            // The set check follows the same pattern: SET_ATTACK adds, NONE logs a note, and
            // anything else, null included, logs as WRONG.
            if (bonusOwner.setCosmetic == CollectionBonusKind.SET_ATTACK) {
                bonusOwner.bonusPercent = bonusOwner.bonusPercent + CosmeticsStats.getSetBonus(bonusOwner.setCosmetic);
            } else if (bonusOwner.setCosmetic == CollectionBonusKind.NONE) {
                SkillInstance.LOG.debug("No set bonus for " + bonusOwner.owner.getUnitType() + "'s " + bonusOwner.request.toString());
            } else {
                SkillInstance.LOG.debug("WRONG set bonus for " + bonusOwner.owner.getUnitType() + "'s " + bonusOwner.request.toString() + " [ " + bonusOwner.getSkill() + " ]");
            }

            // Example: stat X 10 plus a collection bonus of 5 gives 15, so a unit with 200 attack
            // damage gains 200 * 0.15 = 30. A total of 0 or less leaves the map empty.
            if (bonusOwner.bonusPercent > 0.0F) {
                this.statBonuses.put(ItemStat.ATTACK_DAMAGE,
                        bonusOwner.owner.getUnitInfo().getStat(ItemStat.ATTACK_DAMAGE) * (bonusOwner.bonusPercent * 0.01F));
            }
            return this;
        }

        @Override
        public final String getLabel() {
            String str = "";
            // The collection cosmetic wins whenever it is non-null, even NONE; the set is shown
            // only when the collection is null, and both null read NO SETS.
            if (bonusOwner.collectionCosmetic != null) {
                str = " [" + bonusOwner.collectionCosmetic + "] ";
            } else if (bonusOwner.setCosmetic == null) {
                str = "NO SETS";
            } else {
                str = " [" + bonusOwner.setCosmetic + "]";
            }

            return "ATTACK SKIN " + str;
        }

        @Override
        public final ObjectFloatMap<ItemStat> getAdditiveStats() {
            // Returns the map that applyBonuses built; it stays null until applyBonuses has run.
            return this.statBonuses;
        }
    }
}
