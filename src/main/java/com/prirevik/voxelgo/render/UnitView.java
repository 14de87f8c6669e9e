/*
 * Draws one battle unit and keeps its on-screen state in step with the simulation. The constructor
 * does the setup: it scales the model, wraps it in an animation player that it hands to the unit,
 * adds the shadow, wing and debug effects, attaches per-type particles and registers event
 * listeners. Each frame, update refreshes the health, shield and stage bars and pushes any fade
 * alpha into the model's materials, and render draws the model and its attached effects. Buff
 * changes drive tints, particle effects and a row of status icons. playDeathEffect fades the model
 * out or hides it at once, and unload releases its assets. The bar UI (root, barTable, bars and
 * icon stack) is built lazily on first need, and the shared tint colour carries both the diffuse
 * tint and the fade opacity.
 */
package com.prirevik.voxelgo.render;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g3d.Material;
import com.badlogic.gdx.graphics.g3d.ModelInstance;
import com.badlogic.gdx.graphics.g3d.attributes.BlendingAttribute;
import com.badlogic.gdx.graphics.g3d.attributes.ColorAttribute;
import com.badlogic.gdx.graphics.g3d.attributes.FloatAttribute;
import com.badlogic.gdx.graphics.g3d.model.Node;
import com.badlogic.gdx.graphics.g3d.utils.AnimationController;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.math.collision.BoundingBox;
import com.badlogic.gdx.scenes.scene2d.ui.Cell;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Scaling;
import com.prirevik.voxelgo.BuildType;
import com.prirevik.voxelgo.GameConfig;
import com.prirevik.voxelgo.PerfStats;
import com.prirevik.voxelgo.assets.VoxelAssetManager;
import com.prirevik.voxelgo.debug.DebugFlag;
import com.prirevik.voxelgo.debug.DebugFlags;
import com.prirevik.voxelgo.game.buff.BlessBuff;
import com.prirevik.voxelgo.game.buff.HailWhaleSlow;
import com.prirevik.voxelgo.game.buff.IHasVFX;
import com.prirevik.voxelgo.game.buff.IShieldBuff;
import com.prirevik.voxelgo.game.buff.LabeledBuff;
import com.prirevik.voxelgo.game.buff.ParticleStatus;
import com.prirevik.voxelgo.game.buff.SimpleDurationBuff;
import com.prirevik.voxelgo.game.data.audio.ImpactSounds;
import com.prirevik.voxelgo.game.data.display.DisplayDataUtil;
import com.prirevik.voxelgo.game.data.display.KeyframeUtil;
import com.prirevik.voxelgo.game.data.display.ShadowData;
import com.prirevik.voxelgo.game.data.display.UnitFaceController;
import com.prirevik.voxelgo.game.data.display.VFXUtil;
import com.prirevik.voxelgo.game.data.unit.UnitStats;
import com.prirevik.voxelgo.game.effects.BuffAttachment;
import com.prirevik.voxelgo.game.effects.BuffTimer;
import com.prirevik.voxelgo.game.effects.ConfigState;
import com.prirevik.voxelgo.game.effects.CountState;
import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.effects.EmptyTargetState;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.effects.NamedEntityEvent;
import com.prirevik.voxelgo.game.effects.ScaledEntityEvent;
import com.prirevik.voxelgo.game.effects.TimestampState;
import com.prirevik.voxelgo.game.effects.UnitEvent;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.game.objects.ObjectFlag;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.widgets.DualBarWidget;
import com.prirevik.voxelgo.network.messages.RewardDrop;
import com.prirevik.voxelgo.network.messages.StatusEffectType;
import com.prirevik.voxelgo.animation.AnimationEventListener;
import com.prirevik.voxelgo.animation.AnimationPlayer;
import com.prirevik.voxelgo.simulation2.ProjectileSpawner;
import com.prirevik.voxelgo.simulation.pathfinding2.AiDispatcher;
import com.prirevik.voxelgo.simulation.skills.BONE_BARRON_Skill1$BoneBaronChallenge;
import com.prirevik.voxelgo.simulation.skills.ChosenOneSkill2$ChosenOneShieldBuff;
import com.prirevik.voxelgo.simulation.skills.CrimsonCultistSkill2$Contagion;
import com.prirevik.voxelgo.simulation.skills.EngineerSkill2.EngineerStun;
import com.prirevik.voxelgo.simulation.skills.ExiledEmpressSkill1$EmpressShadowStatus;
import com.prirevik.voxelgo.simulation.skills.ExiledEmpressSkill2$EmpressSkill2Curse;
import com.prirevik.voxelgo.simulation.skills.FurmilliarSkill2$FurmilliarSlow;
import com.prirevik.voxelgo.simulation.skills.GirlBackHomeSkill1$GirlBackHomeHasteBuff;
import com.prirevik.voxelgo.simulation.skills.GirlBackHomeSkill1$GirlBackHomeRageBuff;
import com.prirevik.voxelgo.simulation.skills.HAIL_WHALE_Skill1$HailWhaleBlueStun;
import com.prirevik.voxelgo.simulation.skills.IceBergSkill2$IceBergSlow;
import com.prirevik.voxelgo.simulation.skills.LadyKnifeFighterSkill2$LadyKnifeFighterSneakyBuff;
import com.prirevik.voxelgo.simulation.skills.NoobHeroSkill2$NoobHeroPotionAttackBuff;
import com.prirevik.voxelgo.simulation.skills.NoobHeroSkill2$NoobHeroPotionHealBuff;
import com.prirevik.voxelgo.simulation.skills.QUEEN_BRUJA_Skill2$QueenBSkill2VFX;
import com.prirevik.voxelgo.simulation.skills.SHORT_STACK_Skill1$SyrupStasis;
import com.prirevik.voxelgo.simulation.skills.TheGrizzSkill1$TheGrizzAvengerBuff;
import com.prirevik.voxelgo.simulation.skills.VeteranCaptainSkill2$VeteranCaptainSnare;
import com.prirevik.voxelgo.simulation.skills.VikingShieldmaidenSkill1$VikingShieldMaidenWeaknessDebuff;
import com.prirevik.voxelgo.simulation.skills.WarpMageSkill2$WarpMageShadowStatus;
import com.prirevik.voxelgo.simulation.skills.WileECoyoteSkill1$WileECoyoteSleep;
import com.prirevik.voxelgo.simulation.skills.WraithSkill2.WraithHeroVFX;
import com.prirevik.voxelgo.simulation.skills.WraithSkill2.WraithMinionVFX;
import com.prirevik.voxelgo.simulation.skills.common.SneakySkill$SneakyBuff;
import com.prirevik.voxelgo.simulation.skills.generic.KaijuPassiveSkill$KaijuPassiveStatus;
import com.prirevik.voxelgo.util.GdxPools;
import com.prirevik.voxelgo.util.UserPreference;
import app.SupportUtils;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;

import java.util.EnumSet;
import java.util.Set;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Relies on inherited state and helpers it does not declare: context (tweens, actor binding,
 * particle spawning), enabled, effectsByBuff, addListener and the addEffect/addBuffEffect family.
 */
public class UnitView extends ParticleEffectGroup {

    private static Log LOG = LogFactory.getLog(UnitView.class);

    /**
     * Millisecond timestamp compared with System.currentTimeMillis() in updateHealthBars. A unit
     * below max HP counts as damaged while fewer than 3000 ms have passed since this time.
     */
    long lastChangeTime;
    /**
     * Full width of the single health bar. It also caps the health-bar cell width and scales the
     * shield bar width.
     */
    private static final float BAR_WIDTH = UiIconPaths.scaleDp(50);
    /**
     * Width used for the bar table and every stage bar in multi-bar mode.
     */
    private static final float WIDE_BAR_WIDTH = UiIconPaths.scaleDp(75);

    /**
     * Top-level table holding the bar table, the bar(s) and the icon stack, bound to the unit
     * through context.bindActor. It stays null until buildSingleBar or buildMultiBars creates it,
     * and again after unload.
     */
    Table root;
    /**
     * Row above the health bar. updateHealthBars refills it with a fresh shield bar while the unit
     * is shielded and empties it otherwise.
     */
    private Table barTable;
    /**
     * Used only in single-bar mode; it stays null when hasMultiBar() picks the stage bars.
     */
    private DualBarWidget singleBar;
    /**
     * One bar per stage of the status. Index i shows stage i's fraction, and the array length is
     * fixed by the stage count when the bars are built.
     */
    private DualBarWidget statusBars[];
    /**
     * Created on the first showThreatIcon call, and only when the aggro preference is on;
     * otherwise it stays null.
     */
    private Table threatTable;
    /**
     * Also serves as the marker that the bar UI exists: rebuildBuffIcons builds the UI when this
     * is null.
     */
    private Stack buffIconStack;
    private float barHeight = UiIconPaths.scaleDp(5);
    
    /**
     * Latch so the end-of-battle tween on root is queued only once, on the first update that sees
     * the owner finished or ending.
     */
    private boolean glowing;
    /**
     * When false, updateHealthBars forces the single bar's alpha to 0 at the end of every update,
     * after any fade or reset.
     */
    protected boolean showHealthBar = true;

    /**
     * Cell of the icon row. It is ignored in layout while the row is hidden and un-ignored as soon
     * as an icon is added.
     */
    private Cell<?> iconCell;
    /**
     * Cell of the last bar added. updateHealthBars resizes its width from the max-HP ratio.
     */
    private Cell<?> barCell;

    /**
     * Shared colour. setTint writes its RGB into every material's diffuse while keeping alpha.
     * Alpha is the model opacity: the death timeline tweens it to 0 and update copies it into the
     * blending attributes while fading.
     */
    private Color tint = new Color(1, 1, 1, 1);
    /**
     * Seconds the death fade takes to drive the tint alpha to 0, counted after fadeDelay.
     */
    protected float fadeDuration = 0.1f;
    /**
     * Set once by playDeathEffect's fade path. It blocks repeat death calls and makes update apply
     * tint.a each frame.
     */
    private boolean fading = false;

    protected String name;
    /**
     * Set only after the constructor has handed the animation player to the unit. unload clears
     * the unit's model only when this is true.
     */
    protected boolean initialized;
    BattleUnit unit;
    private ModelInstance modelInstance;
    /**
     * Always created in the constructor. unload releases it and sets it to null.
     */
    private ShadowEffect shadow;
    /**
     * Wing overlay, present only when a wing instance was passed in; it is updated and rendered
     * after the shadow.
     */
    private WingEffect vfxOverlay;
    /**
     * Exists only when the pathing debug flag was set at construction time.
     */
    private GroundRing pathingDebugger;
    /**
     * Exists only when the prestige-bone debug flag was set at construction time.
     */
    private RingEffect prestigeBoneView;
    /**
     * Present only when a face atlas was passed in. Its animation listener swaps faces, and its
     * atlas is unloaded in unload.
     */
    private UnitFaceController faceController;

    private AtlasSkin skin;

    /**
     * Setup order matters. The model must be scaled and wrapped in the animation player before
     * setModel, because the per-type switch below reads nodes through unit.getModel(). The
     * listeners are attached to the player before the constructor returns.
     */
    public UnitView(WorldRenderer worldRenderer, BattleUnit inUnit, ModelInstance inModelInstance, String inName, ShadowData shadowData,
            Texture shadowTexture, String shadowTint, TextureAtlas unitFaceAtlas, ModelInstance wingInstance) {
        super(worldRenderer, inUnit);

        unit = inUnit;
        this.modelInstance = inModelInstance;
        this.name = inName;
        this.skin = worldRenderer.getSkin();

        Array<Node> landingNodes = new Array<Node>();
        landingNodes.add(inModelInstance.getNode("Head_Skn_J"));
        landingNodes.add(inModelInstance.getNode("R_Toe_J"));
        landingNodes.add(inModelInstance.getNode("L_Toe_J"));

        // The shadow is created for every unit. render, update and playDeathEffect use it without
        // a null check until unload.
        shadow = new ShadowEffect(worldRenderer, unit, shadowData, shadowTexture, shadowTint);

        // The debug flags are read only here, so toggling them later has no effect on an existing
        // view.
        if (DebugFlags.flags.get(DebugFlag.DEBUG_PATHING)) {
            pathingDebugger = new GroundRing(worldRenderer, unit);
        }

        if (DebugFlags.flags.get(DebugFlag.SHOW_PRESTIGE_BONE)) {
            prestigeBoneView = new RingEffect(worldRenderer, unit);
        }

        // Only logs. The existing model is still replaced by the new player at setModel below.
        if (unit.getModel() != null) {
            LOG.warn("The Unit's AnimationElement != null but it is about to be overwritten.");
        }

        // Computes the node transforms of the default pose before the animation controller and the
        // node lookups use them.
        inModelInstance.calculateTransforms();

        // Pooled box, filled with this unit type's idle bounds. It is returned to the pool at the
        // end of the constructor.
        BoundingBox modelIdleBoundingBox = GdxPools.obtainBoundingBox();
        DisplayDataUtil.getIdleBoundingBox(inUnit.getUnitInfo().getUnitType(), modelIdleBoundingBox);

        float forceScaleX = unit.getScale().x;
        float forceScaleY = unit.getScale().y;
        float forceScaleZ = unit.getScale().z;
        // A zero or negative scale component falls back to unit.unitScale. For example, scale (0,
        // 2, 0) with unitScale 1.5 becomes (1.5, 2, 1.5).
        forceScaleY = (forceScaleY <= 0) ? unit.unitScale : forceScaleY;
        forceScaleX = (forceScaleX <= 0) ? unit.unitScale : forceScaleX;
        forceScaleZ = (forceScaleZ <= 0) ? unit.unitScale : forceScaleZ;
        // Each scale component is passed in its own axis slot.
        inModelInstance.transform.set(0f, 0f, 0f,
                0, 0, 0, 1.0f,
                forceScaleX,
                forceScaleY,
                forceScaleZ);

        // Moves the idle box into the scaled space of the model. Translation is zero here, so only
        // the scale changes it.
        modelIdleBoundingBox.mul(inModelInstance.transform);
        AnimationPlayer animation = new AnimationPlayer(new AnimationController(inModelInstance), modelIdleBoundingBox,
                KeyframeUtil.getKeyframeEvents(inUnit));

        if (animation.getModelInstance() != null) {
            // After the player is built, the model is placed at the unit's actual position,
            // rotation and scale.
            animation.getModelInstance().transform.set(inUnit.getPosition(), inUnit.getRotation(), inUnit.getScale());
        }

        // From here the unit owns this player. unload sets it back to null only if initialized is
        // true.
        inUnit.setModel(animation);
        initialized = true;
        // Announces the configured view by sending a ConfigState built from the unit and this
        // view.
        EventBus.send(EffectFactory.createConfigState(inUnit, this));

        if (wingInstance != null) {
            WingEffect wingEffect = new WingEffect(worldRenderer, inUnit, wingInstance);
            // Wing overlay is forced to unit scale 1.
            wingEffect.scale = 1f;
            this.vfxOverlay = wingEffect;
        }

        // Any unit which needs a vfx should have it, through here
        AnimationEventListener listener = VFXUtil.getBaseVFX(inUnit);
        if (listener != null) {
            animation.addListener(listener);
        }
        // Impact sounds are attached to every unit, unlike the optional base VFX listener above.
        animation.addListener(ImpactSounds.createController(inUnit));

        // The face controller both swaps face textures on the model and listens to animation
        // events through its listener.
        if (unitFaceAtlas != null) {
            faceController = new UnitFaceController(inUnit.getUnitInfo().getUnitType(), inModelInstance, unitFaceAtlas);
            animation.addListener(faceController.getAnimListener());
        }

        GdxPools.freeBoundingBox(modelIdleBoundingBox);

        // Set up effects for Heroes that need them
        switch (unit.getUnitInfo().getUnitType()) {
        // Per-type effects look up fixed node names on the model, so each name must exist in that
        // unit's rig.
        case PRINCESS_BUTTERCUP:
            Node weaponGlowNode = unit.getModel().getModelInstance().getNode("WeaponTip_1");
            addEffectOnNode(ParticleEffect2.PrincessButtercup_Idle_Outerglow, weaponGlowNode, -1, true, false, 1, 1);
            break;
        case PALADIN: // Paladin sword glow
            Node bottomNode = unit.getModel().getModelInstance().getNode("WeaponGlow_Mount");
            addEffectOnNode(ParticleEffect2.Paladin_Attack_SwordGlow, bottomNode, -1, true, true, 1, 1);
            break;
        case WATER_ELEMENTAL:
            Node bubbleNode = unit.getModel().getModelInstance().getNode("WaterElemental");
            addEffectOnNode(ParticleEffect2.WaterElemental_Walktrail_bubble, bubbleNode, -1, true, true, 1, 1);
            break;
        // Both wraith NPC types are tinted purple and made translucent at 0.8 opacity for their
        // whole life. A later clearTint or a setOpacity of 1 removes this blending.
        case NPC_WRAITH_ACOLYTE:
        case NPC_WRAITH_MINION:
            setTint(.8f, .6f, 1.0f);
            for (int i = 0; i < modelInstance.materials.size; i++) {
                modelInstance.materials.get(i).set(new BlendingAttribute(.8f));
            }
            break;
        default:
            break;
        }

        // One listener per event class, each given this view. Events of these classes reaching the
        // group are routed to the matching listener.
        addListener(UnitEvent.class, new CasterStateListener(this));
        addListener(NamedEntityEvent.class, new TimedEventListener(this));
        addListener(ScaledEntityEvent.class, new NoOpListener(this));
        addListener(TimestampState.class, new StateChangeListener(this));
        addListener(EmptyTargetState.class, new BuffListListener(this));
        addListener(BuffAttachment.class, new BuffEventListener(this));
        addListener(BuffTimer.class, new ShieldBuffListener(this));
        addListener(CountState.class, new NoOpEventListener(this));
        addListener(ConfigState.class, new OwnerChangeListener(this));
    }

    /**
     * Toggles the desaturated tint on the unit.
     */
    public final void setHighlight(boolean on) {
        // The has-check keeps an existing desaturate attribute instead of replacing it on every
        // call. Removing when absent does nothing.
        for (Material material : modelInstance.materials) {
            if (on) {
                if (!material.has(DesaturateAttribute.DESATURATE)) {
                    material.set(new DesaturateAttribute());
                }
            } else {
                material.remove(DesaturateAttribute.DESATURATE);
            }
        }
    }

    /**
     * A strength above 0 adds the darken attribute or updates its value in place. For example, 0.4
     * sets value 0.4 on each material. Zero or a negative value removes it.
     */
    public final void setTintStrength(float tintStrength) {
        for (Material material : modelInstance.materials) {
            if (tintStrength > 0) {
                if (!material.has(FogDarkenAttribute.DARKEN)) {
                    material.set(FogDarkenAttribute.createDarken(tintStrength));
                } else {
                    FloatAttribute fogAttribute =  (FloatAttribute) material.get(FogDarkenAttribute.DARKEN);
                    fogAttribute.value = tintStrength;
                }
            } else {
               material.remove(FogDarkenAttribute.DARKEN);
            }

        }
    }

    /**
     * Invisible units skip all drawing, including inherited particle effects. The outer PerfStats
     * pair always brackets the call, and the inner pair only the visible branch, so the two stay
     * balanced.
     */
    @Override
    public final void render(SceneRenderContext ctx) {
        PerfStats.markStart();
        if (unit.isVisible()) {

            PerfStats.markStart();
            // Inherited group rendering (attached particle effects) happens before the model
            // itself is drawn.
            super.render(ctx);
            // rendering
            ctx.modelBatch.render(modelInstance, ctx.environment);
            shadow.render(ctx);

            if (vfxOverlay != null) {
                vfxOverlay.render(ctx);
            }

            if (pathingDebugger != null) {
                pathingDebugger.render(ctx);
            }

            if (prestigeBoneView != null) {
                prestigeBoneView.render(ctx);
            }
            PerfStats.markEnd();
        }

        PerfStats.markEnd();
    }

    /**
     * Each rebuildBuffIcons call clears and rebuilds the whole icon row from all current buffs.
     * With false as the second argument, no buff is excluded, so the row ends up the same after
     * any number of iterations.
     */
    public final void refreshBuffs() {
        for (int i = 0; i < unit.getBuffs().size; i++) {
            LabeledBuff buff = unit.getBuffs().get(i);
            rebuildBuffIcons(buff, false);
        }
    }

    /**
     * The health bars are refreshed before the effects update. The fade alpha is applied last, so
     * the materials see this frame's tweened tint.a.
     */
    @Override
    public final void update(float dt, float delta) {
        PerfStats.markStart();
        super.update(dt, delta);

        updateHealthBars();
        
        // The end-of-battle tween on root is queued once, guarded by glowing, into the same tween
        // manager as the other bar tweens.
        if (unit.getOwner().isFinished() || unit.getOwner().isEnding()) {
            if (!glowing) {
                glowing = true;
                Tween outlineOut = Tween.to(root, 3, 0.5f).target(0f);
                context.getTweens().add(outlineOut);
            }
        }

        shadow.update(dt, delta);
        if (vfxOverlay != null) {
            vfxOverlay.update(dt, delta);
        }

        if (pathingDebugger != null) {
            pathingDebugger.update(dt, delta);
        }

        if (prestigeBoneView != null) {
            prestigeBoneView.update(dt, delta);
        }

        // While the death timeline runs, it changes tint.a. This pushes that value into every
        // material's blending opacity.
        if (fading) {
            setOpacity(tint.a);
        }

        PerfStats.markEnd();
    }

    /**
     * Each released part is set to null, so a second unload skips it. root and threatTable are
     * unbound from the context before they are dropped.
     */
    @Override
    public final void unload(VoxelAssetManager assets) {
        super.unload(assets);

        if (shadow != null) {
            shadow.unload(assets);
            shadow = null;
        }

        if (vfxOverlay != null) {
            vfxOverlay.unload(assets);
            vfxOverlay = null;
        }

        if (modelInstance != null) {
            assets.unloadAsset(modelInstance.model);
            modelInstance = null;
        }

        if (root != null) {
            context.unbindActor(root);
            root = null;
        }

        if (threatTable != null) {
            context.unbindActor(threatTable);
            threatTable = null;
        }

        if (faceController != null) {
            // Only the atlas is unloaded; faceController itself is kept.
            assets.unloadAsset(faceController.getAtlas());
        }

        if (initialized) {
            unit.setModel(null);
        }
    }

    /**
     * When the preference is off and no table exists yet, this returns without building anything
     * or queuing a tween. Once built, the table is reused and only its tween target changes: 1
     * when visible, 0 when hidden.
     */
    protected final void showThreatIcon(boolean visible) {
        if (threatTable == null) {
            if (!UserPreference.AGGRO_UI_ENABLED.getBoolean()) {
                return;
            }
            threatTable = new Table();
            threatTable.add(new Image(skin.getDrawable("base/combat/icon_threat"), Scaling.fit))
                    .size(UiIconPaths.scaleDp(20))
                    .padBottom(UiIconPaths.scaleDp(5));
            threatTable.setTransform(true);
            // The origin is at the centre of the preferred size and the start scale is 0, so the
            // first tween grows the icon from its middle.
            threatTable.setOrigin(threatTable.getPrefWidth() / 2.0f, threatTable.getPrefHeight() / 2.0f);
            threatTable.setScale(0);
            context.bindActor(unit, threatTable);
        }

        // Tweens still running on the table are killed in the renderer's tween manager, where they
        // were added, before the new scale tween starts.
        context.getTweens().killTarget(threatTable);
        Tween fadeIn = Tween.to(threatTable, 2, 0.15f)
                .target(visible ? 1.0f : 0);
        context.getTweens().add(fadeIn);
    }

    /**
     * Restores alpha 1 on root, barTable and the active bars, undoing earlier fade tweens. It
     * needs root built, and singleBar non-null in single-bar mode.
     */
    private void resetBarColors() {
        root.getColor().a = 1.0f;
        barTable.getColor().a = 1.0f;
        if (hasMultiBar()) {
            for (DualBarWidget s : statusBars) {
                s.getColor().a = 1.0f;
            }
        } else {
            singleBar.getColor().a = 1.0f;
        }
    }

    /**
     * A unit counts as damaged when it is below max HP with a change in the last 3000 ms, or
     * shielded and alive, or showing buff icons. Damaged units get full-alpha bars; others start a
     * one-time fade. At 80/100 HP with the last change 1200 ms ago it is damaged; at 3500 ms it is
     * not, unless shielded or showing icons.
     */
    protected final void updateHealthBars() {
        long timeSinceChange = System.currentTimeMillis() - lastChangeTime;
        boolean damaged = unit.getHealth() < unit.getMaxHP() //
                && timeSinceChange < 3000;
        // At zero or less health, the icon row and threat icon are hidden. The hasShield check
        // below also turns false, so a dead unit shows no shield bar.
        if (unit.getHealth() <= 0) {
            if (buffIconStack != null) {
                buffIconStack.setVisible(false);
            }
            if (threatTable != null) {
                threatTable.setVisible(false);
            }
        }
        boolean hasShield = unit.hasBuffOfType(IShieldBuff.class) //
                && unit.getHealth() > 0;
        damaged = hasShield || damaged;
        if (buffIconStack != null && buffIconStack.isVisible()) {
            damaged = true;
        }

        if (barCell != null) {
            // The cell width is the max-HP to base-max-HP ratio times BAR_WIDTH, clamped to [0,
            // BAR_WIDTH]. A ratio above 1 therefore never widens the bar beyond BAR_WIDTH.
            float disabledPct = unit.getMaxHP() / unit.getBaseMaxHP();
            float barWidth = MathUtils.clamp(disabledPct * BAR_WIDTH, 0, BAR_WIDTH);
            barCell.width(barWidth).expandX().left();
        }
        if (damaged) {
            // The bars are built on first damage. The second check returns when building failed,
            // as buildMultiBars does for a unit without the stage status.
            if (root == null) {
                buildSingleBar();
                if (root == null) {
                    return;
                }
            }
            resetBarColors();
            if (hasShield) {
                Array<IShieldBuff> shieldBuffs = unit.getBuffsOfType(IShieldBuff.class);
                // Shield buffs are summed in priority order and the pooled array is freed after
                // use.
                shieldBuffs.sort(IShieldBuff.priorityOrder);

                float totalShield = 0f;
                float shieldOpacity = 0f;
                for (int i = 0; i < shieldBuffs.size; i++) {
                    totalShield += shieldBuffs.get(i).getShieldAmount();
                    shieldOpacity += shieldBuffs.get(i).getShieldAmount() * shieldBuffs.get(i).getShieldMultiplier();
                }

                // Width is the total shield over base max HP, clamped to [0.15, 1]. With 10 shield
                // and 200 base HP, 0.05 is raised to 0.15 of BAR_WIDTH. Fill is the
                // multiplier-weighted share: shields 10 at ×1 and 30 at ×0.5 give (10 + 15) / 40 =
                // 0.625.
                float shieldPercent = MathUtils.clamp(totalShield / unit.getBaseMaxHP(), 0.15f, 1.0f);
                float shieldWidth = shieldPercent * BAR_WIDTH;
                DualBarWidget shieldBar = new DualBarWidget(skin.getDrawable("base/combat/attack_bar_bg"),
                        skin.getDrawable("base/combat/attack_bar_blue"));
                shieldBar.setProgressInstant(shieldOpacity / totalShield);

                // A new shield bar replaces the old one on every update while shielded.
                barTable.clearChildren();
                barTable.add(shieldBar).width(shieldWidth).height(barHeight).expandX().left();
                GdxPools.freeArray(shieldBuffs);
            } else {
                barTable.clearChildren();
            }
            updateSingleBar();
        } else {
            updateSingleBar();
            if (this.enabled && singleBar != null) {
                // Not recently damaged: fade the bars out.
                if (singleBar.getColor().a == 1.0f) {
                    final float fadeDelay = 1f;
                    barTable.getColor().a = 0.99f;
                    Tween fadeBars = Tween.to(barTable, 3, fadeDelay).target(0f);
                    context.getTweens().add(fadeBars);

                    singleBar.getColor().a = 0.99f;
                    Tween fadeSingleBar = Tween.to(singleBar, 3, fadeDelay).target(0f);
                    context.getTweens().add(fadeSingleBar);
                }
            }
        }

        if (!showHealthBar) {
            if (singleBar != null) {
                singleBar.getColor().a = 0;
            }
        }
    }

    /**
     * The generic-skills check picks stage-bar mode over the single health bar for this unit type.
     */
    private boolean hasMultiBar() {
        return UnitStats.usesGenericSkills(unit.getUnitType());
    }

    /**
     * Returns false and leaves root null when the unit lacks the stage status, so callers must
     * recheck root. Otherwise it builds one bar per stage and shows it at full scale right away,
     * with no grow tween.
     */
    private boolean buildMultiBars() {
        KaijuPassiveSkill$KaijuPassiveStatus status = unit.getBuffOfType(KaijuPassiveSkill$KaijuPassiveStatus.class);
        if (status == null) {
            return false;
        }
        status = unit.getBuffOfType(KaijuPassiveSkill$KaijuPassiveStatus.class);
        if (status != null) {
            statusBars = new DualBarWidget[status.getStageCount()];
        }

        root = new Table();
        buffIconStack = new Stack();
        barTable = new Table();

        // Team 1 gets green bars and any other team red.
        boolean isFriendly = unit.getTeam() == 1;
        root.setUserObject(unit.getModel());
        root.add(barTable).width(WIDE_BAR_WIDTH);
        root.row();

        buffIconStack.add(WidgetFactory.whiteSquareRgba(skin, 0, 0, 0, 0.5f));
        // The negative bottom padding equals the 16 dp row height, so the row adds no net height.
        // ignore() keeps it out of layout until an icon is added.
        iconCell = root.add(buffIconStack).height(UiIconPaths.scaleDp(16)).left().padBottom(UiIconPaths.scaleDp(-16));
        buffIconStack.setVisible(false);
        iconCell.ignore();
        root.row();

        // Rows are added top-down starting from the last index, so the highest stage sits on top
        // and stage 0 at the bottom. barCell ends up pointing at stage 0's cell.
        for (int i = statusBars.length - 1; i >= 0; i--) {
            float progress = status.getStageFraction(i);
            statusBars[i] = new DualBarWidget(skin.getDrawable("base/combat/attack_bar_bg"),
                    skin.getDrawable(isFriendly ? "base/combat/attack_bar_green" : "base/combat/attack_bar_red"));
            statusBars[i].setProgressInstant(progress);
            barCell = root.add(statusBars[i]).width(WIDE_BAR_WIDTH).padBottom(3).height(barHeight);
            root.row();
        }
        root.setTransform(true);
        root.setScale(1);
        // The actor is not bound on server builds, so the table exists but is never shown.
        if (GameConfig.logLevel != BuildType.SERVER) {
            context.bindActor(unit, root);
        }
        return true;

    }
    
    /**
     * Builds the single health bar, or delegates to the stage bars in multi-bar mode. The table
     * starts at scale 0 and grows to 1 over 0.15 s from an origin 15 dp in and half a bar high. A
     * callback runs when the grow ends.
     */
    private void buildSingleBar() {
        if (hasMultiBar()) {
            buildMultiBars();
            return;
        }
        root = new Table();
        buffIconStack = new Stack();
        barTable = new Table();
        boolean friendly = unit.getTeam() == 1;
        // Progress is health over max HP, or 0 when max HP is 0 or less, which avoids a division
        // by zero.
        float progress = unit.getMaxHP() > 0 ? unit.getHealth() / unit.getMaxHP() : 0f;
        singleBar = new DualBarWidget(skin.getDrawable("base/combat/attack_bar_bg"),
                skin.getDrawable(friendly ? "base/combat/attack_bar_green" : "base/combat/attack_bar_red"));
        singleBar.setProgressInstant(progress);
        // A full-health unit starts with an invisible bar, so only the icon row can show.
        if (unit.getHealth() >= unit.getMaxHP()) {
            singleBar.getColor().a = 0f;
        }

        root.setUserObject(unit.getModel());
        root.add(barTable).width(BAR_WIDTH);
        root.row();
        barCell = root.add(singleBar).width(BAR_WIDTH).height(barHeight);

        buffIconStack.add(WidgetFactory.whiteSquareRgba(skin, 0, 0, 0, 0.5f));
        root.row();
        iconCell = root.add(buffIconStack).height(UiIconPaths.scaleDp(16)).left().padBottom(UiIconPaths.scaleDp(-16));
        buffIconStack.setVisible(false);
        iconCell.ignore();
        root.setTransform(true);
        root.setScale(0);
        root.setOrigin(UiIconPaths.scaleDp(15f), barHeight / 2);
        Tween scaleUp = Tween.to(root, 2, 0.15f)
                .target(1.0f);
        context.getTweens().add(scaleUp);

        Tween makeTransformTrue = Tween.call(new TransformResetListener(this))
                .delay(0.15f);
        context.getTweens().add(makeTransformTrue);

        if (GameConfig.logLevel != BuildType.SERVER) {
            context.bindActor(unit, root);
        }
    }

    /**
     * ignoreValid doubles as the ending flag: when true, every tint branch takes its clear path
     * and the buff's effects are removed. The early return happens only when the model is missing
     * and ignoreValid is false, so clearing still proceeds without a model.
     */
    protected final void applyBuffVisuals(LabeledBuff buff, boolean ignoreValid) {
        if (unit.getModel() == null || unit.getModel().getModelInstance() == null) {
            if (!ignoreValid) {
                return;
            }
        }
        // Buffs without a duration count as active with Long.MAX_VALUE; a duration of 0 counts as
        // ended.
        long duration = buff instanceof SimpleDurationBuff ? ((SimpleDurationBuff) buff).getDuration() : Long.MAX_VALUE;

        // Tint differently based on effect type
        if ((buff instanceof SneakySkill$SneakyBuff)
                || (buff instanceof LadyKnifeFighterSkill2$LadyKnifeFighterSneakyBuff)) {
            // Active: dark grey at half opacity. Ending: clearTint also removes the blending, and
            // a smoke puff marks the end.
            if (duration > 0 && !ignoreValid) {
                setTint(0.3f, 0.3f, 0.3f);
                for (int i = 0; i < modelInstance.materials.size; i++) {
                    modelInstance.materials.get(i).set(new BlendingAttribute(0.5f));
                }
            } else {
                clearTint();
                context.spawnParticleAt(ParticleEffect2.combat_Smoke, unit.getPosition(), 1f, 1f, 1f);
            }
        } else if (buff instanceof IceBergSkill2$IceBergSlow || buff instanceof HailWhaleSlow
                || buff instanceof HAIL_WHALE_Skill1$HailWhaleBlueStun) {
            // Slow and stun statuses only tint light blue; blending is untouched and no smoke is
            // spawned when they end.
            if (duration > 0 && !ignoreValid) {
                setTint(0.6f, 0.8f, 1f);
            } else {
                clearTint();
            }
        } else if (buff instanceof WraithMinionVFX || buff instanceof WraithHeroVFX) {
            if (duration > 0 && !ignoreValid) {
                setTint(0.4f, 0.1f, 0.4f);
                for (int i = 0; i < modelInstance.materials.size; i++) {
                    modelInstance.materials.get(i).set(new BlendingAttribute(0.5f));
                }
            } else {
                clearTint();
                context.spawnParticleAt(ParticleEffect2.combat_Smoke, unit.getPosition(), 1f, 1f, 1f);
            }
        } else if (buff instanceof WarpMageSkill2$WarpMageShadowStatus) {
            if (duration > 0 && !ignoreValid) {
                setTint(0.1f, 0.1f, 0.3f);
                for (int i = 0; i < modelInstance.materials.size; i++) {
                    modelInstance.materials.get(i).set(new BlendingAttribute(0.5f));
                }
            } else {
                clearTint();
                context.spawnParticleAt(ParticleEffect2.combat_Smoke, unit.getPosition(), 1f, 1f, 1f);
            }
        } else if (buff instanceof ExiledEmpressSkill1$EmpressShadowStatus) {
            // This shadow status is applied while active and cleared when ending.
            if (duration > 0 && !ignoreValid) {
                setTint(0.1f, 0.1f, 0.3f);
                for (int i = 0; i < modelInstance.materials.size; i++) {
                    modelInstance.materials.get(i).set(new BlendingAttribute(0.5f));
                }
            } else {
                clearTint();
            }
        }

        // Three independent groups follow: particle statuses by hit location, custom-VFX buffs,
        // and a chain of buff-specific effects. One buff may match more than one group.
        if (duration > 0 && !ignoreValid) {
            // Create the associated particle effect
            if (buff instanceof ParticleStatus) {
                ParticleStatus particleStatus = (ParticleStatus) buff;
                Node attachNode = null;
                ParticleEffectActor effect;
                switch (particleStatus.hitLocation) {
                case HIT_POS_BONE:
                    // The true argument searches child nodes recursively for the named node.
                    attachNode = unit.getModel().getModelInstance().getNode("HitLocation", true);
                    effect = addBuffEffectOnNode(buff, particleStatus.particle, attachNode, -1, true, true, particleStatus.scale, 1f);
                    break;
                case ROOT_BONE:
                    String boneName = DisplayDataUtil.getRootBone(unit.getUnitInfo().getUnitType());
                    attachNode = unit.getModel().getModelInstance().getNode(boneName, true);
                    effect = addBuffEffectOnNode(buff, particleStatus.particle, attachNode, -1, true, true, particleStatus.scale, 1f);
                    break;
                case HIT_POS_LOC:
                    Vector3 temp = GdxPools.obtainVector3();
                    AiDispatcher.getHitLocation(unit, temp);
                    effect = addEffectAt(buff, particleStatus.particle, temp, -1, particleStatus.scale, 1);
                    GdxPools.freeVector3(temp);
                    break;
                case ABOVE_HEAD:
                    // ABOVE_HEAD passes the vector (0, bounds height, 0). Pooled vectors are freed
                    // right after each addEffectAt call.
                    temp = GdxPools.obtainVector3().set(0, unit.getModel().getBounds().getHeight(), 0);
                    effect = addEffectAt(buff, particleStatus.particle, temp, -1, particleStatus.scale, 1);
                    GdxPools.freeVector3(temp);
                    break;
                default:
                    // A custom bone attaches at scale 1, ignoring the status scale. Without one,
                    // the status's own position is used.
                    if (particleStatus.hitLocation.customBone != null) {
                        temp = GdxPools.obtainVector3();
                        attachNode = unit.getModel().getModelInstance().getNode(particleStatus.hitLocation.customBone, true);
                        effect = addBuffEffectOnNode(particleStatus, particleStatus.particle, attachNode, -1, true, true, 1, 1);
                        GdxPools.freeVector3(temp);
                    } else {
                        effect = addEffectAt(buff, particleStatus.particle, particleStatus.position, -1, particleStatus.scale, 1);
                    }
                    break;
                }
                // Visible statuses keep animating while the scene is frozen.
                if (particleStatus.visible) {
                    effect.setIgnoresFreeze(true);
                }
            }
            // Buffs with custom VFX
            if (buff instanceof IHasVFX) {
                IHasVFX hasVFX = (IHasVFX) buff;
                // The scale is 1.4 for the bubble shield and 2.5 for the tornado; the second line
                // overrides only for the tornado, and every other effect gets 1.
                float effectScale = hasVFX.getVfx() == ParticleEffect2.WaterSorceress_Skill1_BubbleShield_proj ? 1.4f : 1.0f;
                effectScale = hasVFX.getVfx() == ParticleEffect2.AirSorceress_skill01_tornade ? 2.5f : effectScale;
                switch (hasVFX.getHitLocation()) {
                case HIT_POS_BONE:
                    Node attachNode = unit.getModel().getModelInstance().getNode("HitLocation", true);
                    addBuffEffectOnNode(buff, hasVFX.getVfx(), attachNode, -1, true, true, effectScale, 1);
                    break;
                case ROOT_BONE:
                    String boneName = DisplayDataUtil.getRootBone(unit.getUnitInfo().getUnitType());
                    attachNode = unit.getModel().getModelInstance().getNode(boneName, true);
                    addBuffEffectOnNode(buff, hasVFX.getVfx(), attachNode, -1, true, true, effectScale, 1f);
                    break;
                case HIT_POS_LOC:
                    Vector3 temp = GdxPools.obtainVector3();
                    AiDispatcher.getHitLocation(unit, temp);
                    addEffectAt(buff, hasVFX.getVfx(), temp, -1, effectScale, 1f);
                    GdxPools.freeVector3(temp);
                    break;
                case ABOVE_HEAD:
                    temp = GdxPools.obtainVector3().set(0, unit.getModel().getBounds().getHeight(), 0);
                    addEffectAt(buff, hasVFX.getVfx(), temp, -1, effectScale, 1f);
                    GdxPools.freeVector3(temp);
                    break;
                default:
                    addEffectAt(buff, hasVFX.getVfx(), unit.getPosition(), -1, effectScale, 1f);
                    break;
                }
            }
            // Buff-specific attachments
            if (buff instanceof GirlBackHomeSkill1$GirlBackHomeHasteBuff
                    || buff instanceof GirlBackHomeSkill1$GirlBackHomeRageBuff) {
                String boneName = DisplayDataUtil.getRootBone(unit.getUnitInfo().getUnitType());
                Node attachNode = unit.getModel().getModelInstance().getNode(boneName);
                addBuffEffectOnNode(buff, ParticleEffect2.GirlBackHome_Skill1_MusicPulseFeet, attachNode, -1, true, false, 1f, 1f);
            } else if (buff instanceof VeteranCaptainSkill2$VeteranCaptainSnare) {
                Node attachNode = unit.getModel().getModelInstance().getNode("HitLocation");
                addBuffEffectOnNode(buff, ParticleEffect2.VeteranCaptain_Skill2_goo_DOT, attachNode, -1, true, false, 1f, 1f);
            } else if (buff instanceof EngineerStun) {
                addLineEffect(buff, ParticleEffect2.Engineer_Skill2_DizzySwirl, -1, 1f, .75f, .8f, .8f, 1.5f, 1f, 1f);
            } else if (buff instanceof ChosenOneSkill2$ChosenOneShieldBuff) {
                // The sphere's line offset is the model bounds height divided by 100, and both
                // sphere layers share it.
                float center = unit.getModel().getBounds().getHeight() / 100f;
                addLineEffect(buff, ParticleEffect2.ChosenOne_Skill2_SphereAllie_bottom, -1, center, 0f, 0f, 0f, .1f, 1f, 1f);
                addLineEffect(buff, ParticleEffect2.ChosenOne_Skill2_SphereAllie, -1, center, 0f, 0f, 0f, .1f, 1f, 1f);
            } else if (buff instanceof WileECoyoteSkill1$WileECoyoteSleep) {
                // The containsKey guards stop repeated applications of the same buff from stacking
                // duplicate effects.
                if (!effectsByBuff.containsKey(buff)) {
                    Node attachNode = unit.getModel().getModelInstance().getNode("HitLocation", true);
                    addBuffEffectOnNode(buff, ParticleEffect2.WileECoyote_DOT_notes, attachNode, -1, true, false, 0.5f, 1f);
                }
            } else if (buff instanceof BlessBuff) {
                String boneName = DisplayDataUtil.getRootBone(unit.getUnitInfo().getUnitType());
                Node attachNode = unit.getModel().getModelInstance().getNode(boneName, true);
                addBuffEffectOnNode(buff, ParticleEffect2.BlueMage_Skill2_ALLY_root, attachNode, -1, true, false, 1.0f, 1f);
            } else if (buff instanceof FurmilliarSkill2$FurmilliarSlow) {
                String boneName = DisplayDataUtil.getRootBone(unit.getUnitInfo().getUnitType());
                Node attachNode = unit.getModel().getModelInstance().getNode(boneName, true);
                addBuffEffectOnNode(buff, ParticleEffect2.DemonBook_skill2_pool, attachNode, -1, true, false, 1.5f, 1f);
            } else if (buff instanceof NoobHeroSkill2$NoobHeroPotionAttackBuff) {
                if (!effectsByBuff.containsKey(buff)) {
                    // Effects spawned here are stored in effectsByBuff under the buff, which is
                    // what the containsKey guard checks.
                    ParticleEffectActor e = context.spawnParticleOnEntity(ParticleEffect2.NoobHero_Victory_Buff_blue, unit, Vector3.Zero, true,
                            1f, 1f, -1, false);
                    effectsByBuff.put(buff, e);
                }
            } else if (buff instanceof NoobHeroSkill2$NoobHeroPotionHealBuff) {
                if (!effectsByBuff.containsKey(buff)) {
                    ParticleEffectActor e = context.spawnParticleOnEntity(ParticleEffect2.NoobHero_Victory_Buff_red, unit, Vector3.Zero, true,
                            1f, 1f, -1, false);
                    effectsByBuff.put(buff, e);
                }
            } else if (buff instanceof VikingShieldmaidenSkill1$VikingShieldMaidenWeaknessDebuff) {
                if (!effectsByBuff.containsKey(buff)) {
                    ParticleEffectActor e = context.spawnParticleOnEntity(ParticleEffect2.VikingShieldMaiden_Skill1_MarkedEnemy, unit, Vector3.Zero, true,
                            1f, 1f, -1, false);
                    effectsByBuff.put(buff, e);
                }
            } else if (buff instanceof TheGrizzSkill1$TheGrizzAvengerBuff) {
                if (!effectsByBuff.containsKey(buff)) {
                    ParticleEffectActor e = context.spawnParticleOnEntity(ParticleEffect2.TheGrizz_Skill1_buff, unit, Vector3.Zero, true, 1f,
                            1f, -1, false);
                    effectsByBuff.put(buff, e);
                }
            } else if (buff instanceof CrimsonCultistSkill2$Contagion) {
                if (!effectsByBuff.containsKey(buff)) {
                    ParticleEffectActor e = context.spawnParticleOnEntity(ParticleEffect2.BloodMage_BloodDrops, unit, Vector3.Zero, true, 1f, 1f,
                            -1, false);
                    effectsByBuff.put(buff, e);
                }
            } else if (buff instanceof ExiledEmpressSkill2$EmpressSkill2Curse) {
                if (!effectsByBuff.containsKey(buff)) {
                    ParticleEffectActor e = context.spawnParticleOnEntity(ParticleEffect2.VoodooPrincess_curse_effect, unit, Vector3.Zero, true,
                            1f, 1f, -1, false);
                    effectsByBuff.put(buff, e);
                }
            } else if (buff instanceof QUEEN_BRUJA_Skill2$QueenBSkill2VFX) {
                if (!effectsByBuff.containsKey(buff)) {
                    ParticleEffectActor e = context.spawnParticleOnEntity(ParticleEffect2.QueenBruja_Skill2_Sparkles, unit, Vector3.Zero, true,
                            1f, 1f, -1, false);
                    effectsByBuff.put(buff, e);
                }
            } else if (buff instanceof SHORT_STACK_Skill1$SyrupStasis) {
                if (!effectsByBuff.containsKey(buff)) {
                    ParticleEffectActor e = context.spawnParticleOnEntity(ParticleEffect2.Pancakes_Skill1_Syrupimpact, unit, Vector3.Zero,
                             true, 3, 1f, -1, false);
                    effectsByBuff.put(buff, e);
                }
            } else if (buff instanceof BONE_BARRON_Skill1$BoneBaronChallenge) {
                if (!effectsByBuff.containsKey(buff)) {
                    ParticleEffectActor e = context.spawnParticleOnEntity(ParticleEffect2.ViperPrince_skill2_marked_target, unit, Vector3.Zero,
                            true, 3, 1f, -1, false);
                    effectsByBuff.put(buff, e);
                }
            }

        } else {
            // The ended or ignoreValid path hands the buff to removeBuffEffect.
            removeBuffEffect(buff);
        }
    }

    /**
     * CHARM, BLESS and STUN are shown at most once in the icon row. Other types get one icon per
     * occurrence, so two stun buffs show one stun icon, while two buffs of another type show two.
     */
    private static boolean isControlEffect(StatusEffectType type) {
        switch (type) {
        case CHARM:
        case BLESS:
        case STUN:
            return true;
        default:
            return false;
        }
    }

    /**
     * Clears and rebuilds the whole icon row from the unit's current buffs. Zero-duration buffs
     * are skipped, and so is buffToRemove when isAboutToRemove is true. The row becomes visible
     * and joins the layout only once an icon is added.
     */
    protected final void rebuildBuffIcons(LabeledBuff buffToRemove, boolean isAboutToRemove) {
        // The first call builds the bar UI before adding icons.
        if (buffIconStack == null) {
            // The bars are built first, since the icon stack lives in the same table. The recheck
            // returns when multi-bar building failed.
            buildSingleBar();
            if (buffIconStack == null) {
                return;
            }
        }
        buffIconStack.clearChildren();
        buffIconStack.setVisible(false);
        iconCell.ignore();
        Table imageTable = new Table();
        imageTable.padLeft(UiIconPaths.scaleDp(2)).padRight(UiIconPaths.scaleDp(2));
        // Tracks which types already have an icon. It only matters for the control types filtered
        // by isControlEffect.
        Set<StatusEffectType> usedEffects = EnumSet.noneOf(StatusEffectType.class);

        for (LabeledBuff potentialTypeBuff : unit.getBuffs()) {
            if (potentialTypeBuff instanceof SimpleDurationBuff) {
                SimpleDurationBuff simple = (SimpleDurationBuff) potentialTypeBuff;
                if (simple.getDuration() == 0) {
                    continue;
                }
            }
            if (potentialTypeBuff == buffToRemove && isAboutToRemove) {
                continue;
            }

            Array<StatusEffectType> buffEffects = UiIconPaths.getBuffTypes(potentialTypeBuff);

            for (int j = 0; j < buffEffects.size; j++) {
                StatusEffectType type = buffEffects.get(j);
                if (!isControlEffect(type) || !usedEffects.contains(type)) {
                    usedEffects.add(type);
                    String path = UiIconPaths.getBuffIconPath(type);
                    imageTable.add(new Image(skin.getDrawable(path), Scaling.fit))
                            .size(UiIconPaths.scaleDp(12)).pad(UiIconPaths.scaleDp(2));
                    
                    buffIconStack.setVisible(true);
                    iconCell.ignore(false);
                }
            }
            // The pooled type array is returned once per buff, after its icons are added.
            GdxPools.freeArray(buffEffects);
        }
        // The image table is added even when empty; the stack stays hidden in that case.
        buffIconStack.add(imageTable);
    }

    /**
     * Returns false when the status or the bars are missing. It writes each stage's fraction into
     * statusBars[i], so the stage count must not exceed the array length fixed at build time.
     */
    private boolean updateMultiBars() {
        KaijuPassiveSkill$KaijuPassiveStatus status = unit.getBuffOfType(KaijuPassiveSkill$KaijuPassiveStatus.class);
        if (status == null || statusBars == null) {
            return false;
        }
        for (int i = status.getStageCount() - 1; i >= 0; i--) {
            float progress = status.getStageFraction(i);
            statusBars[i].setProgressInstant(progress);
        }
        return true;
    }

    private void updateSingleBar() {
        if (hasMultiBar()) {
            updateMultiBars();
            return;
        }
        float progress;
        if (singleBar != null) {
            // A max HP of 0 or less gives progress 0, which also takes the hide branch below.
            if (unit.getMaxHP() > 0) {
                progress = unit.getHealth() / unit.getMaxHP();
            } else {
                progress = 0;
            }
            singleBar.setProgressInstant(progress);
            // An empty bar has its running fade tweens killed and is hidden at once, so no tween
            // can bring it back.
            if (progress <= 0) {
                context.getTweens().killTarget(singleBar);
                singleBar.getColor().a = 0;
            }
        }
    }

    /**
     * Plays a one-off particle effect at the unit's position for one second, as the smoke puffs
     * of ending statuses do.
     */
    public final void playEffect(ParticleEffect2 effect) {
        context.spawnParticleAt(effect, unit.getPosition(), 1f, 1f, 1f);
    }

    /**
     * A second call while fading returns at once. Normal deaths queue the reward drops and the
     * death VFX. Clearing the level, or an owner flagged not to fade, hides the view immediately;
     * otherwise the model fades after fadeDelay.
     */
    public final void playDeathEffect(float fadeDelay, boolean isClearingLevel) {
        if (fading) {
            return;
        }

        if (!isClearingLevel && ((Array<?>) unit.getEffects()).size != 0) {
            // Each reward drop gets its own spawn callback, 0.1 s after the death call.
            for (RewardDrop rewardDrop : unit.getEffects()) {
                Tween delayWrapper = Tween.call(new LootChestSpawnCallback(this, rewardDrop)).delay(0.1f);
                context.getTweens().add(delayWrapper);
            }
        }

        if (!isClearingLevel && unit.getOwner() != null && !unit.getOwner().hasFlag(ObjectFlag.DONT_SHOW_DEATH_VFX)) {
            // The vector starts at the unit's position and is then set from the HitLocation node
            // transform; the cube is scaled by the unit's Y scale.
            Vector3 temp = GdxPools.obtainVector3().set(unit.getPosition());
            ProjectileSpawner.getNodeTransform(unit.getModel(), temp, null, "HitLocation");
            context.spawnParticleAt(ParticleEffect2.combat_DeathCube, temp, -1, unit.getScale().y, 1f);
            GdxPools.freeVector3(temp);

            Tween delayWrapper = Tween.call(new BlockHitListener(this)).delay(0.1f);
            context.getTweens().add(delayWrapper);
        }
        if (isClearingLevel || unit.getOwner().hasFlag(ObjectFlag.DONT_FADE_ON_REMOVE)) {
            enabled = false;
            unit.setVisible(false);
            EventBus.send(EffectFactory.viewRemoved(unit));
        } else {
            // Blending is applied first at the current alpha, so every material can fade. The
            // timeline then pauses fadeDelay, tweens tint to 0 over fadeDuration and runs the end
            // callback. With fadeDelay 0.5 and fadeDuration 0.1, alpha reaches 0 at 0.6 s.
            fading = true;
            shadow.fadeOut(fadeDelay);
            for (int i = 0; i < modelInstance.materials.size; i++) {
                modelInstance.materials.get(i).set(new BlendingAttribute(tint.a));
            }
            Timeline master = Timeline.createSequence();
            master.pushPause(fadeDelay);
            master.push(Tween.to(tint, 1, fadeDuration).target(0));
            master.push(Tween.call(new EndActionListener(this)));
            context.getTweens().add(master);
        }
    }

    @Override
    public final void disable(boolean finalRemoval) {
        // The finalRemoval flag is passed as isClearingLevel, so true means instant removal without
        // death effects.
        playDeathEffect(0, finalRemoval);
    }

    /**
     * Keeps the current alpha and writes the new RGB as each material's diffuse colour.
     */
    private void setTint(float r, float g, float b) {
        tint.set(r, g, b, tint.a);
        for (int i = 0; i < modelInstance.materials.size; i++) {
            modelInstance.materials.get(i).set(new ColorAttribute(ColorAttribute.Diffuse, tint));
        }
    }

    /**
     * Also removes blending, so a translucency set by a buff or by the wraith setup is lost on
     * clear.
     */
    private void clearTint() {
        for (int i = 0; i < modelInstance.materials.size; i++) {
            // Clear any previous tint and blending attributes
            modelInstance.materials.get(i).remove(ColorAttribute.Diffuse);
            modelInstance.materials.get(i).remove(BlendingAttribute.Type);
        }
    }

    /**
     * Below 1, it updates each material's existing blending opacity or adds a new blending
     * attribute at that opacity: 0.5 sets 0.5 everywhere. At 1 or above, blending is removed,
     * which also drops any buff translucency.
     */
    public final void setOpacity(float opacity) {
        tint.a = opacity;
        if (opacity < 1.0f) {
            for (int i = 0; i < modelInstance.materials.size; i++) {
                Material material = modelInstance.materials.get(i);
                BlendingAttribute mat = (BlendingAttribute) material.get(BlendingAttribute.Type);
                if (mat != null) {
                    mat.opacity = opacity;
                } else {
                    modelInstance.materials.get(i).set(new BlendingAttribute(tint.a));
                }
            }
        } else {
            // Fully opaque: drop the blending attributes.
            for (int i = 0; i < modelInstance.materials.size; i++) {
                modelInstance.materials.get(i).remove(BlendingAttribute.Type);
            }
        }
    }

}
