/*
 * Builds, places and registers projectile scene objects for attacks. createProjectile takes an
 * object from the caster's ObjectManager factory and copies team, scale, motion and stance data
 * from the caster and the attack variant. It places the object at an explicit launch point, or at
 * a bone on the caster's animated model picked by placeWeaponTip and read through
 * getNodeTransform. It then aims the object at a facing point or at the target's hit-location bone
 * and sets its rotation to match. The launch variants add a ProjectileMovement action, register
 * the object with the manager, and only then notify the collision listener.
 */
package com.prirevik.voxelgo.simulation2;

import com.badlogic.gdx.graphics.g3d.ModelInstance;
import com.badlogic.gdx.graphics.g3d.model.Node;
import com.badlogic.gdx.math.Quaternion;
import com.badlogic.gdx.math.Vector3;
import com.prirevik.voxelgo.assets.UnitAssetRegistry;
import com.prirevik.voxelgo.game.data.display.DisplayDataUtil;
import com.prirevik.voxelgo.game.data.unit.ProjectileStats;
import com.prirevik.voxelgo.game.data.unit.ProjectileTypeStats;
import com.prirevik.voxelgo.game.objects.AttackVariant;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.game.objects.ObjectManager;
import com.prirevik.voxelgo.game.objects.SceneObject;
import com.prirevik.voxelgo.animation.AnimationPlayer;
import com.prirevik.voxelgo.network.messages.UnitType;
import com.prirevik.voxelgo.network.messages.LootItemKind;
import com.prirevik.voxelgo.simulation.skills.GATE_KEEPER_Skill2;
import com.prirevik.voxelgo.simulation.skills.GATE_KEEPER_Skill2$PortalProjectileBlockerBuff;
import com.prirevik.voxelgo.simulation.skills.SilenceSkill4;
import com.prirevik.voxelgo.simulation.skills.generic.BasicAttackSkill;
import com.prirevik.voxelgo.util.GdxPools;

/**
 * The static methods read none of the three instance fields, which are set once in the constructor
 * and never change.
 */
public class ProjectileSpawner {
    public final boolean enabled;
    public final int index;
    public final String label;

    /**
     * spawnPoint starts at the caster's position, so it keeps that value when getNodeTransform
     * returns early because there is no model, no model instance or no node named hitLocationType;
     * otherwise the bone's world position overwrites it.
     */
    private static void placeAtNode(GameEntity caster, AttackVariant kind, Vector3 spawnPoint, String hitLocationType) {
        spawnPoint.set(caster.getPosition());
        ProjectileStats.isArcing(kind);
        getNodeTransform(caster.getModel(), spawnPoint, null, hitLocationType);
    }
    /**
     * Looks up the entity's own hit-location node name; createProjectile uses this to aim a
     * projectile at its target's body rather than at its origin.
     */
    public static void placeAtDefaultNode(GameEntity entity, AttackVariant kind, Vector3 spawnPoint) {
        String hitLocationType = entity.getHitLocationType();
        placeAtNode(entity, kind, spawnPoint, hitLocationType);
    }
    /**
     * Writes the world position of the node named key into position and, when rotation is
     * non-null, multiplies that node's global rotation onto it instead of replacing it. On a null
     * player, a null model instance or a missing node, both outputs stay exactly as the caller
     * passed them, which the callers rely on as a fallback.
     */
    public static void getNodeTransform(AnimationPlayer animationPlayer, Vector3 position, Quaternion rotation, String key) {
        if (animationPlayer == null) {
            return;
        }
        ModelInstance modelInstance = animationPlayer.getModelInstance();
        if (modelInstance == null) {
            return;
        }
        // The second argument makes libGDX search child nodes recursively, and the id match is
        // case-sensitive, so bone names such as "head_Skn_J" and "Head_Skn_J" are different keys.
        Node node = modelInstance.getNode(key, true);
        if (node == null) {
            return;
        }
        // The pooled vector is freed at the end; no return follows this point, so it is always
        // handed back.
        Vector3 tempBonePosition = GdxPools.obtainVector3();
        // Recomputes every node's global transform from its current local transform, so the bone
        // position reflects the current animation pose rather than a pose left from an earlier
        // frame.
        animationPlayer.getModelInstance().calculateTransforms();
        node.globalTransform.getTranslation(tempBonePosition);

        // Convert the local offset into a global offset using the reference frame local to node
        tempBonePosition.mul(animationPlayer.getModelInstance().transform);
        position.x = tempBonePosition.x;
        position.y = tempBonePosition.y;
        position.z = tempBonePosition.z;
        // Every call in this class passes null here, so only the position is ever written by them.
        if (rotation != null) {
            Quaternion tempBoneRotation = GdxPools.obtainQuaternion();
            node.globalTransform.getRotation(tempBoneRotation);
            rotation.mul(tempBoneRotation);
            GdxPools.freeQuaternion(tempBoneRotation);
        }
        GdxPools.freeVector3(tempBonePosition);
    }
    /**
     * Moves the projectile onto a bone of the caster's model, chosen first by the caster's asset
     * type and then by attack variant. Casters that are not a BattleUnit are left untouched, so
     * they keep the caster position that createProjectile set.
     */
    private static void placeWeaponTip(GameEntity unit, SceneObject obj) {
        AttackVariant kind = obj.getKind();
        // This is the object's own position vector, so getNodeTransform writes the bone position
        // straight into the projectile.
        Vector3 position = obj.getPosition();

            if (unit instanceof BattleUnit) {
                BattleUnit battleUnit = (BattleUnit)unit;
                AnimationPlayer model = battleUnit.getModel();
                // The switch below keys on the asset type returned for the unit's type, not on the
                // unit type itself.
                UnitType kindTag = UnitAssetRegistry.getAssetType(battleUnit.getUnitInfo().getUnitType());

                // Each case in this switch returns, so the variant switch below runs only for
                // asset types not listed here.
                switch (kindTag) {
                    case AQUAMANCER:
                    case DRAGON_HEIR:
                    case YODA:
                    case WATER_ELEMENTAL:
                    case REBEL:
                    case PRINCESS_BUTTERCUP:
                    case HARDENED_MERC:
                    case POISON_MAGE:
                    case SERPENT_KING:
                    case DUMBLEDORE:
                    case KATNISS:
                    case VENOM_FIST:
                    case GAIL_FORCE:
                    case LUMINESSA:
                    case NYX:
                        getNodeTransform(model, position, null, "WeaponTip_1");
                        return;

                    case ANTIHERO:
                    case TEMPEST:
                        getNodeTransform(model, position, null, "WeaponTip_2");
                        return;

                    case MOTHER_NATURE:
                    case NECROMANCER:
                    case PUMBAA:
                        getNodeTransform(model, position, null, "WeaponTip_1.001");
                        return;

                    case CYBER_STRIKE:
                        getNodeTransform(model, position, null, "WeaponTip_01");
                        return;

                    case BEEATRICE:
                    case ROCKTESSA:
                        getNodeTransform(model, position, null, "WeaponTip");
                        return;

                    // The bone depends on the skill being run: SilenceSkill4 fires from
                    // WeaponTip_2, while any other skill, or no attacker at all, fires from
                    // WeaponTip_1.
                    case TINKER_TOT:
                        if (obj.getSimulation() != null && obj.getSimulation().getSkill() instanceof SilenceSkill4) {
                            getNodeTransform(model, position, null, "WeaponTip_2");
                        } else {
                            getNodeTransform(model, position, null, "WeaponTip_1");
                        }
                        return;

                    // A basic attack fires from WeaponTip_1 and every other skill from
                    // WeaponTip_2; a null attacker also falls to WeaponTip_2.
                    case MASS_DESTRUCTION:
                        if (obj.getSimulation() != null && obj.getSimulation().getSkill() instanceof BasicAttackSkill) {
                            getNodeTransform(model, position, null, "WeaponTip_1");
                        } else {
                            getNodeTransform(model, position, null, "WeaponTip_2");
                        }
                        return;

                    // Because node lookup is case-sensitive, this lowercase name and the
                    // capitalised one below must each match their own model exactly.
                    case SPLASH_PHOENIX:
                        getNodeTransform(model, position, null, "head_Skn_J");
                        return;

                    case SIZZLE_PHOENIX:
                    case SPARK_PHOENIX:
                        getNodeTransform(model, position, null, "Head_Skn_J");
                        return;

                    case SPECIAL_TENTACLE:
                        getNodeTransform(model, position, null, "WeaponTip");
                        return;

                    case NPC_RED_ACOLYTE:
                    case NPC_YELLOW_ACOLYTE:
                    case NPC_GREEN_ACOLYTE:
                    case NPC_BLUE_ACOLYTE:
                    case NPC_PURPLE_ACOLYTE:
                    case NPC_DRED_ACOLYTE:
                        getNodeTransform(model, position, null, "L_Palm_Skn_J");
                        return;

                    case WARP_MAGE:
                        getNodeTransform(model, position, null, "R_Palm_Skn_J");
                        return;

                    // This is the reverse of MASS_DESTRUCTION: here the basic attack uses
                    // WeaponTip_2 and every other skill uses WeaponTip_1.
                    case DARK_MAGICAL_GIRL:
                        if (obj.getSimulation() != null && obj.getSimulation().getSkill() instanceof BasicAttackSkill) {
                            getNodeTransform(model, position, null, "WeaponTip_2");
                        } else {
                            getNodeTransform(model, position, null, "WeaponTip_1");
                        }
                        return;

                    // The nested switch on variant sends the potion from the bag control node and
                    // every other variant from the helmet node.
                    case NOOB_HERO:
                        switch (kind) {
                            case NOOB_HERO_POTION:
                                getNodeTransform(model, position, null, "Bag_Ctrl_02");
                                return;
                            default:
                                getNodeTransform(model, position, null, "Helmet");
                                return;
                        }
                }

                // Reached only by asset types the switch above does not list; the choice here
                // depends on the attack variant alone.
                switch (kind) {
                    case BLUE_MAGE_0:
                        getNodeTransform(model, position, null, "L_Wrst_FK_J");
                        return;
                    case MOTHER_NATURE_1:
                        getNodeTransform(model, position, null, "L_Palm_Skn_J");
                        return;

                    case LADY_KNIFE_FIGHTER_KNIFE:
                        getNodeTransform(model, position, null, "HitLocation");
                        return;

                    case POISON_MAGE_DOT_ORB:
                        getNodeTransform(model, position, null, "R_Palm_Skn_J");
                        return;

                    case WRAITH_BASIC:
                        getNodeTransform(model, position, null, "R_Palm_Skn_J");
                        return;

                    case WISP_BASIC:
                        getNodeTransform(model, position, null, "Wisp");
                        return;

                    case UNICORN_BASIC:
                        getNodeTransform(model, position, null, "Neck3_Skn_J");
                        return;

                    case UNICORN_HEAL_BOUNCER:
                        getNodeTransform(model, position, null, "unicorn_tail");
                        return;

                    case PANTHER_STALKER_BOLA:
                        getNodeTransform(model, position, null, "R_Thumb_Skn_J");
                        return;

                    case ANCIENT_SIREN_BASIC:
                        getNodeTransform(model, position, null, "L_Thumb_Skn_J");
                        return;

                    case BRASS_MONK_SKILL_1_ORB:
                        getNodeTransform(model, position, null, "R_Palm_Skn_J");
                        return;

                    case BRASS_MONK_BASIC:
                        getNodeTransform(model, position, null, "L_Palm_Skn_J");
                        return;

                    case STEAM_STROLLER_1:
                        getNodeTransform(model, position, null, "L_Gun_Skn_J");
                        return;

                    case STEAM_STROLLER_2:
                        getNodeTransform(model, position, null, "L_Gun_Skn_J");
                        return;

                    case OLD_ALCHEMIST_BASIC:
                        getNodeTransform(model, position, null, "L_Thumb_Skn_J");
                        return;

                    case OLD_ALCHEMIST_1:
                        getNodeTransform(model, position, null, "L_Thumb_Skn_J");
                        return;

                    case OLD_ALCHEMIST_2:
                        getNodeTransform(model, position, null, "L_Thumb_Skn_J");
                        return;

                    case PESKY_PIXIE_BASIC:
                        getNodeTransform(model, position, null, "Chest_Skn_J");
                        return;

                    case FURMILIAR_BASIC:
                        getNodeTransform(model, position, null, "Chest_Skn_J");
                        return;

                    case TWIN_TRACKERS_BOW_BASIC:
                        getNodeTransform(model, position, null, "L_Palm_Skn_J");
                        return;

                    case CRYSTAL_CLERIC_ATTACK:
                        getNodeTransform(model, position, null, "L_Thumb_Skn_J");
                        return;

                    case CRYSTAL_CLERIC_HEAL:
                        getNodeTransform(model, position, null, "L_Thumb_Skn_J");
                        return;

                    case CRIMSON_CULTIST_2_PROJ:
                        getNodeTransform(model, position, null, "L_Thumb_Skn_J");
                        return;

                    case CRIMSON_CULTIST_BASIC:
                        getNodeTransform(model, position, null, "L_Thumb_Skn_J");
                        return;

                    case DRAMA_LLAMA_2:
                        getNodeTransform(model, position, null, "Head_Skn_J");
                        return;

                    case TUBBY_TRAVELLER_1:
                        getNodeTransform(model, position, null, "R_Thumb_Skn_J");
                        return;

                    case TUBBY_TRAVELLER_2:
                        getNodeTransform(model, position, null, "R_Thumb_Skn_J");
                        return;

                    case TUBBY_TRAVELLER_0:
                        getNodeTransform(model, position, null, "Mouth_Skn_J");
                        return;

                    case VALKYRIE_BASIC:
                        getNodeTransform(model, position, null, "R_Thumb_Skn_J");
                        return;

                    case FLINT_LOCK_BASIC:
                        getNodeTransform(model, position, null, "WeaponTip");
                        return;

                    case MACABRE_MEDIC_2:
                    case EXILED_EMPRESS_ATTACK:
                        getNodeTransform(model, position, null, "WeaponTip1");
                        return;

                    // Any variant not listed falls back to the generic WeaponTip node; if the
                    // model lacks it, the projectile stays at the caster's position.
                    default:
                        getNodeTransform(model, position, null, "WeaponTip");
                        return;
                }
            }
    }
    /**
     * Returns null when the portal blocker applies or when kind is NONE, so every caller must
     * check for null. A non-null launchPosition skips bone placement entirely. For aiming,
     * facingPoint wins and sets the flag to true; otherwise the target's hit-location bone is used
     * and the flag is set to false. With neither, the facing keeps whatever value the factory
     * object already holds.
     */
    public static SceneObject createProjectile(GameEntity caster, Vector3 launchPosition,
            CollisionListener collisionListener, AttackVariant kind, GameEntity target, Vector3 facingPoint, Attacker attacker) {

        // This is true only when the attacker and its context both exist and the context is not
        // locked, so a null attacker or context never blocks the projectile.
        boolean isAttackingOrbCustody = attacker != null && attacker.getContext() != null ? !attacker.getContext().isLocked() : false;
        // Blockable projectiles are not created while the caster carries the portal blocker buff.
        if (caster.hasBuffOfType(GATE_KEEPER_Skill2$PortalProjectileBlockerBuff.class) && isAttackingOrbCustody) {
            return null;
        }

        SceneObject obj = null;
        // For NONE the factory is never called and obj stays null.
        if (AttackVariant.NONE != kind) {
            ObjectManager manager = caster.getOwner();
            obj = (SceneObject) manager.getProjectileFactory().create(manager);
            // The caster is the projectile's parent, the source its hits are credited to.
            obj.setTarget(caster);
            obj.setKind(kind);

            // The caster's scale is multiplied per axis by the variant's display scale; for
            // example, caster scale (1, 2, 1) with a scale of 0.5 gives (0.5, 1, 0.5).
            float scale = DisplayDataUtil.getCustomProjectileScale(obj.getKind());
            obj.setScaleXYZ(caster.getScale().x * scale, caster.getScale().y * scale, caster.getScale().z * scale);

            obj.setTeam(caster.getTeam());
            obj.setLink(collisionListener);
            // Stance data is looked up from the motion read back from the object, so setMotion
            // must run before setStanceData.
            obj.setMotion(ProjectileTypeStats.getProjectileType(kind));
            obj.setStanceData(ProjectileStats.getProjectileInfo(obj.getMotion()));
            // BattleUnit casters pass their equipment kind; any other caster gets DEFAULT.
            LootItemKind unitKind = LootItemKind.DEFAULT;
            if (caster instanceof BattleUnit) {
                BattleUnit battleUnit = (BattleUnit) caster;
                unitKind = battleUnit.getUnitInfo().getEquipment();
            }
            obj.setPhaseType(unitKind);

            // The attacker must be stored before placeWeaponTip runs, because several unit types
            // pick their bone from obj.getSimulation().getSkill().
            obj.setSimulation(attacker);
            if (null != launchPosition) {
                obj.setPosition(launchPosition);
            } else {
                // The caster position is set first so it stays as the fallback when the bone
                // lookup finds nothing.
                obj.setPosition(caster.getPosition());
                placeWeaponTip(caster, obj);
            }
            // This runs after any bone placement, so it records the final spawn point rather than
            // the caster's origin.
            obj.setPosition2(obj.getPosition());
            if (null != facingPoint) {
                obj.setFacing(facingPoint);
                obj.setFlagged(true);
            } else if (null != target) {
                // If the target has no model or no node with that name, placeAtDefaultNode leaves
                // the target's plain position in this vector.
                Vector3 targetPosition = GdxPools.obtainVector3();
                placeAtDefaultNode(target, kind, targetPosition);
                obj.setFacing(targetPosition);
                obj.setFlagged(false);
                GdxPools.freeVector3(targetPosition);
            }

            // The rotation comes from the direction from spawn point to facing point, with Y as
            // up; a spawn at (0, 0, 0) facing (3, 0, 4) yields the direction (3, 0, 4).
            Vector3 rotationVector = GdxPools.obtainVector3();
            rotationVector.set(obj.getFacing()).sub(obj.getPosition());
            ProjectileMovement.computeRotation(obj.getRotation(), rotationVector, Vector3.Y);
            GdxPools.freeVector3(rotationVector);
        }
        return obj;
    }
    /**
     * Returns null without touching the manager or the listener when createProjectile returns
     * null. Otherwise it moves the projectile toward target and its facing point, registers it,
     * and passes the original launchPosition and facingPoint to the listener.
     */
    public static SceneObject launchProjectile(GameEntity caster, Vector3 launchPosition,
            CollisionListener collisionListener, AttackVariant kind, GameEntity target, Vector3 facingPoint, Attacker attacker) {
        SceneObject obj = createProjectile(caster, launchPosition, collisionListener, kind, target, facingPoint, attacker);
        if (null != obj) {
            ObjectManager manager = caster.getOwner();
            obj.addAction(ProjectileMovement.launch(obj, target, obj.getFacing()));
            if (kind == AttackVariant.MAGPIE_MAGE_SKILL_2) {
                // This kind overrides the speed set by launch. It must stay after addAction to
                // take effect.
                obj.setSpeed(2.0f);
            }

            // The object is added before onCollide so the listener sees a registered projectile.
            manager.addProjectile(obj);
            if (null != collisionListener) {
                collisionListener.onCollide(obj, caster, target, launchPosition, facingPoint);
            }
        }
        return obj;
    }

    /**
     * Passes null for both launch point and target to createProjectile, so the object always
     * starts at the caster's weapon bone or position and is aimed only by facingPoint.
     * trigger(true) is called on the movement before it is added to the object. The listener
     * receives null for target and launch point.
     */
    public static SceneObject launchDetachedProjectile(GameEntity caster, Vector3 launchPosition,
                                               CollisionListener collisionListener, AttackVariant kind, GameEntity target, Vector3 facingPoint, Attacker attacker) {
        SceneObject obj = createProjectile(caster, null, collisionListener, kind, null, facingPoint, attacker);
        if (null != obj) {
            ObjectManager manager = caster.getOwner();
            ProjectileMovement movement = ProjectileMovement.launch(obj, null, obj.getFacing());
            movement.trigger(true);
            obj.addAction(movement);

            manager.addProjectile(obj);
            if (null != collisionListener) {
                collisionListener.onCollide(obj, caster, null, null, facingPoint);
            }
        }
        return obj;
    }

    /**
     * Built the same way as a detached projectile, with no launch point and no target, but the
     * movement is not triggered and the object is marked not alive before it is registered.
     */
    public static SceneObject createUnlinkedProjectile(GameEntity caster, Vector3 launchPosition,
            CollisionListener collisionListener, AttackVariant kind, GameEntity target, Vector3 facingPoint, Attacker attacker, boolean bigDealRequireProjectileLinkedFromEntity) {
        SceneObject obj = createProjectile(caster, null, collisionListener, kind, null, facingPoint, attacker);
        if (null != obj) {
            // This is set before addProjectile, so the manager receives the object already marked
            // not alive.
            obj.setAlive(false);
            ObjectManager manager = caster.getOwner();
            obj.addAction(ProjectileMovement.launch(obj, null, obj.getFacing()));
            manager.addProjectile(obj);
            if (null != collisionListener) {
                collisionListener.onCollide(obj, caster, null, null, facingPoint);
            }
        }
        return obj;
    }

    /**
     * Spawns the projectile at the caster's weapon bone, aims it at the target's hit-location
     * bone, and uses the NOOP effect as the listener, so onCollide runs on that effect.
     */
    public static SceneObject createProjectileAtTarget(GameEntity caster, GameEntity target, AttackVariant kind, Attacker attacker) {
        return ProjectileSpawner.launchProjectile(caster, null, BaseProjectileEffect.NOOP, kind, target, null, attacker);
    }

    /**
     * Skips all of createProjectile's setup: there is no scale, motion, stance data, attacker,
     * facing or rotation. The object gets only team, kind and position, is flagged and active, and
     * is registered at once; there is no null check, so a NONE kind is still created.
     */
    public static SceneObject createProjectileAtPoint(GameEntity caster, Vector3 position, AttackVariant kind) {
        ObjectManager manager = caster.getOwner();
        SceneObject obj = (SceneObject) manager.getProjectileFactory().create(manager);
        obj.setTeam(caster.getTeam());
        obj.setKind(kind);
        obj.setPosition(position);
        obj.setPosition2(position);
        obj.setFlagged(true);
        obj.setActive(true);
        manager.addProjectile(obj);
        return obj;
    }

    public ProjectileSpawner(boolean _enabled, int _index, String _label) {
        enabled = _enabled;
        index = _index;
        label = _label;
    }
}
