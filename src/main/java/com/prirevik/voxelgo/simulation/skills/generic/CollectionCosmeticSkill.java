/*
 * Works out which collection and set bonus kinds a cosmetic skill grants for a loot item kind, and
 * can add a prepared labeled buff to the owner. applyCosmetics fills two cosmetic lists and resets
 * both bonus kinds to NONE. It then maps the skill type to a bonus kind for each list that is not
 * empty.
 */
package com.prirevik.voxelgo.simulation.skills.generic;

import com.badlogic.gdx.utils.Array;
import com.prirevik.voxelgo.game.buff.LabeledBuff;
import com.prirevik.voxelgo.game.combat.CosmeticSets;
import com.prirevik.voxelgo.game.data.cosmetics.CollectionBonusKind;
import com.prirevik.voxelgo.game.objects.PlayerData;
import com.prirevik.voxelgo.network.messages.LootItemKind;

import java.util.Collection;

/**
 * A skill that picks the collection and set bonuses from cosmetics
 */
public class CollectionCosmeticSkill extends TimedSkill {

    /**
     * Not assigned in this class; applyCosmeticBuff does nothing while it is null.
     */
    protected LabeledBuff cosmeticBuff;

    protected LootItemKind request;
    protected CollectionBonusKind setCosmetic;
    protected CollectionBonusKind collectionCosmetic;

    protected void applyCosmeticBuff() {
        if (cosmeticBuff != null)
            owner.addBuff(cosmeticBuff, owner);
    }

    /**
     * For teams other than 1 the given ids are used. A null cosmeticMap on those teams leaves both
     * lists empty, so both kinds end up NONE.
     */
    public final void applyCosmetics(LootItemKind request, Collection<Integer> cosmeticMap) {
        this.request = request;

        PlayerData pd = app.SupportUtils.game.getUser();

        // Both arrays start empty, so the size checks below still work when neither branch fills
        // them.
        Array allCosmetics = new Array<>();
        Array setCosmetics = new Array<>();
        // Team 1 reads the local player's cosmetics, other teams use the given ids
        if (owner.getTeam() != 1) {
            if (cosmeticMap != null) {
                allCosmetics = CosmeticSets.filterCosmeticsForItem(request, cosmeticMap);
                setCosmetics = CosmeticSets.filterMatchingIds(allCosmetics, cosmeticMap);
            }
        } else {
            allCosmetics = CosmeticSets.getOwnedCosmeticsForItem(request, pd);
            setCosmetics = CosmeticSets.filterOwnedMatchingIds(allCosmetics, pd);
        }

        // Reset
        collectionCosmetic = CollectionBonusKind.NONE;
        setCosmetic = CollectionBonusKind.NONE;

        if (allCosmetics.size > 0) {

            // COSMETIC_HOLLOW and COSMETIC_BASE share the aspect bonus, and any other skill type
            // gives NONE. For example, COSMETIC_ATTACK with one item cosmetic yields
            // COLLECTION_ATTACK.
            switch (getSkill()) {
                case COSMETIC_ATTACK: {
                    collectionCosmetic = CollectionBonusKind.COLLECTION_ATTACK;
                    break;
                }
                case COSMETIC_COOLDOWN_REDUCT: {
                    collectionCosmetic = CollectionBonusKind.COLLECTION_CRD;
                    break;
                }
                case COSMETIC_HOLLOW:
                case COSMETIC_BASE: {
                    collectionCosmetic = CollectionBonusKind.COLLECTION_ASPECT;
                    break;
                }
                case COSMETIC_STARTING_ENGERY: {
                    collectionCosmetic = CollectionBonusKind.COLLECTION_ENERGY;
                    break;
                }
                default:
                    collectionCosmetic = CollectionBonusKind.NONE;
                    break;
            }
        }

        // Same mapping as above, but to the SET_ kinds. With no matching set ids, setCosmetic
        // keeps the NONE from the reset.
        if (setCosmetics.size > 0) {

            switch (getSkill()) {
                case COSMETIC_ATTACK: {
                    setCosmetic = CollectionBonusKind.SET_ATTACK;
                    break;
                }
                case COSMETIC_COOLDOWN_REDUCT: {
                    setCosmetic = CollectionBonusKind.SET_CRD;
                    break;
                }
                case COSMETIC_HOLLOW:
                case COSMETIC_BASE: {
                    setCosmetic = CollectionBonusKind.SET_ASPECT;
                    break;
                }
                case COSMETIC_STARTING_ENGERY: {
                    setCosmetic = CollectionBonusKind.SET_ENERGY;
                    break;
                }
                default:
                    setCosmetic = CollectionBonusKind.NONE;
                    break;
            }
        }
    }
}
