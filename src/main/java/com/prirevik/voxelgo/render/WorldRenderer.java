/*
 * Keeps a 3D battle scene in step with a running battle and draws it. Through the BattleListener
 * callbacks it builds a render item for each unit, scene object and sized object the battle adds,
 * and it spawns particles, trails, debris and chests on request. All of these go into one scene
 * list: update ticks each item and render draws them. Screen-space actors such as combat text are
 * paired with game entities and re-projected on every update so they follow their entity. Particle
 * types are reference counted by ordinal, and projectile and stance displays are remembered so
 * that dispose can unload them. clear and reset drop scene items or leftover combat text without
 * tearing the renderer down.
 */
package com.prirevik.voxelgo.render;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.PerspectiveCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g3d.Environment;
import com.badlogic.gdx.graphics.g3d.Material;
import com.badlogic.gdx.graphics.g3d.Model;
import com.badlogic.gdx.graphics.g3d.ModelBatch;
import com.badlogic.gdx.graphics.g3d.ModelInstance;
import com.badlogic.gdx.graphics.g3d.attributes.BlendingAttribute;
import com.badlogic.gdx.graphics.g3d.attributes.ColorAttribute;
import com.badlogic.gdx.graphics.g3d.attributes.FloatAttribute;
import com.badlogic.gdx.graphics.g3d.model.Node;
import com.badlogic.gdx.graphics.g3d.particles.Particle3DEffectPool;
import com.badlogic.gdx.graphics.g3d.particles.batches.BufferedParticleBatch;
import com.badlogic.gdx.graphics.g3d.particles.batches.ParticleBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.math.collision.BoundingBox;
import com.badlogic.gdx.math.collision.Ray;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.WidgetGroup;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.DelayedRemovalArray;
import com.badlogic.gdx.utils.ObjectMap;
import com.badlogic.gdx.utils.Scaling;
import com.prirevik.common.ads.Pair;
import com.prirevik.voxelgo.BuildType;
import com.prirevik.voxelgo.GameConfig;
import com.prirevik.voxelgo.ModeConstants;
import com.prirevik.voxelgo.PerfStats;
import com.prirevik.voxelgo.PhaseConstants;
import com.prirevik.voxelgo.assets.VoxelAssetManager;
import com.prirevik.voxelgo.debug.DebugFlag;
import com.prirevik.voxelgo.debug.DebugFlags;
import com.prirevik.voxelgo.game.logic.DungeonHelper;
import com.prirevik.voxelgo.game.data.constants.CombatConstants;
import com.prirevik.voxelgo.game.data.display.AnimatedRegionDisplayData;
import com.prirevik.voxelgo.game.data.display.AtlasRegionDisplayData;
import com.prirevik.voxelgo.game.data.display.BaseDisplayData;
import com.prirevik.voxelgo.game.data.display.BlockHitData;
import com.prirevik.voxelgo.game.data.display.DisplayData;
import com.prirevik.voxelgo.game.data.display.DisplayDataUtil;
import com.prirevik.voxelgo.game.data.display.EnvironmentDisplayData;
import com.prirevik.voxelgo.game.data.display.EnvironmentDisplayDataUtil;
import com.prirevik.voxelgo.game.data.display.ModelDisplayData;
import com.prirevik.voxelgo.game.data.display.ParticleEffectDisplayData;
import com.prirevik.voxelgo.game.data.display.ShadowData;
import com.prirevik.voxelgo.game.data.display.TrailDisplayData;
import com.prirevik.voxelgo.game.data.display.UnitModelDisplayData;
import com.prirevik.voxelgo.game.data.display.UnitTextureType;
import com.prirevik.voxelgo.game.data.unit.ProjectileStats;
import com.prirevik.voxelgo.game.data.unit.UnitStats;
import com.prirevik.voxelgo.game.effects.AnimOwnerState;
import com.prirevik.voxelgo.game.effects.Descriptor;
import com.prirevik.voxelgo.game.effects.FrameAnimationConfig;
import com.prirevik.voxelgo.game.effects.OffsetConfig;
import com.prirevik.voxelgo.game.effects.HeroEvent;
import com.prirevik.voxelgo.game.effects.TargetConfig;
import com.prirevik.voxelgo.game.effects.TimingState;
import com.prirevik.voxelgo.game.effects.SubtitledTrailState;
import com.prirevik.voxelgo.game.objects.AttackVariant;
import com.prirevik.voxelgo.game.objects.BattleListener;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.game.objects.BuffTarget;
import com.prirevik.voxelgo.game.objects.DungeonObjectType;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.game.objects.ObjectFlag;
import com.prirevik.voxelgo.game.objects.ObjectManager;
import com.prirevik.voxelgo.game.objects.PhaseType;
import com.prirevik.voxelgo.game.objects.PlayArea;
import com.prirevik.voxelgo.game.objects.SceneObject;
import com.prirevik.voxelgo.game.objects.SimulationWorld;
import com.prirevik.voxelgo.game.objects.SizedObject;
import com.prirevik.voxelgo.game.objects.dungeon.DungeonEntity;
import com.prirevik.voxelgo.game.tutorial.TutorialManager;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.TintedImage;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.screens.BattleScreen;
import com.prirevik.voxelgo.go_ui.widgets.BattleControlPanel;
import com.prirevik.voxelgo.go_ui.widgets.LootDropSlot;
import com.prirevik.voxelgo.go_ui.widgets.TutorialArrow;
import com.prirevik.voxelgo.hud.DamageInfo;
import com.prirevik.voxelgo.hud.DamageLabel;
import com.prirevik.voxelgo.network.messages.BattleMapType;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.network.messages.RewardDrop;
import com.prirevik.voxelgo.network.messages.UnitType;
import com.prirevik.voxelgo.animation.AnimationPlayer;
import com.prirevik.voxelgo.simulation2.ProjectileSpawner;
import com.prirevik.voxelgo.simulation.pathfinding.PathGrid;
import com.prirevik.voxelgo.simulation.pathfinding.TileNode;
import com.prirevik.voxelgo.util.GdxPools;

import app.PendingUpdate;
import app.SupportUtils;

import java.util.Arrays;
import java.util.Iterator;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class WorldRenderer implements BattleListener {
    private static final Log log = LogFactory.getLog(WorldRenderer.class);
    /**
     * Combat text styles that differ only in the arguments shown. Each style is also the key of
     * its label pool in textPools, so a pooled label is only reused with the style it was built
     * for.
     */
    private static final DamageInfo defaultStyle = new DamageInfo(18, "white", false);
    private static final DamageInfo screenStyle = new DamageInfo(28, "white", false);
    private static final DamageInfo greenStyle = new DamageInfo(18, "green", false);
    private static final DamageInfo yellowStyle = new DamageInfo(18, "yellow", false);
    private static final DamageInfo smallYellowStyle = new DamageInfo(16, "yellow", false);
    private static final DamageInfo dungeonStyle = new DamageInfo(20, "bright_blue", false);
    private static final DamageInfo orangeStyle = new DamageInfo(18, "orange", false);
    private static final DamageInfo orangeOutlineStyle = new DamageInfo(18, "orange", true);
    private static final DamageInfo redStyle = new DamageInfo(18, "red", false);
    private static final DamageInfo redOutlineStyle = new DamageInfo(18, "red", true);
    /**
     * The battle being shown. It is null before loadBattle and after dispose, and the per-battle
     * steps in update and render check for that.
     */
    private ObjectManager battle;
    private SceneRenderContext renderContext;
    protected VoxelAssetManager assetManager;
    private AtlasSkin skin;
    /**
     * Lighting for opaque items. render switches renderContext.environment between this and
     * dimmedEnvironment for each item.
     */
    private Environment environment;
    /**
     * A dimmer version of environment
     */
    private Environment dimmedEnvironment;
    private TintedImage backgroundImage;
    private Image foregroundImage;
    /**
     * Advanced with the scaled frame time in update, so these tweens follow game speed. uiTweens
     * is advanced with the raw time instead.
     */
    private aurelienribon.tweenengine.TweenManager tweens = new aurelienribon.tweenengine.TweenManager();
    private aurelienribon.tweenengine.TweenManager uiTweens = new aurelienribon.tweenengine.TweenManager();
    private Array<ParticleBatch<?>> particleBatches;
    /**
     * How many acquisitions hold each particle type, indexed by ParticleEffect2 ordinal. A type is
     * queued for loading on its first reference and unloaded when its last reference is released.
     */
    private int[] particleRefCounts;
    /**
     * Displays queued by loadUnitDisplay. They are kept so that unloadProjectileDisplays and
     * dispose can unload them. One entry is added per projectile variant per unit, so the same
     * display can appear more than once.
     */
    private Array<DisplayData> projectileDisplays;
    private Array<DisplayData> effectDisplays;
    /**
     * Every render item in the scene, drawn in list order. It is a DelayedRemovalArray so that
     * items can be removed by index while the list is walked between begin and end.
     */
    private DelayedRemovalArray<RenderItem> entities;
    private Group stage;
    /** The overlay on which combat text is added */
    private WidgetGroup overlay;
    /**
     * Pairs of an entity and its screen actor. update moves each actor to its entity's projected
     * position.
     */
    private DelayedRemovalArray<Pair<GameEntity, Actor>> entityActors;
    /**
     * Runs from 0, full brightness, to 1, fully dimmed. It rises while the battle is paused and
     * falls otherwise.
     */
    private float dimProgress;
    /**
     * Seconds of raw time that a full 0 to 1 dim change takes.
     */
    private float dimSpeed;
    /**
     * Brightness reached at full dim, used as the far end of getDimLevel.
     */
    private float dimBrightness;
    /**
     * Passed as loadParticles when onTargetAdded loads a unit.
     */
    private boolean loadUnitAnims;
    /**
     * Each entry is ticked in update only in LOW mode and is dropped once its update returns
     * false.
     */
    private DelayedRemovalArray<PendingUpdate> pendingUpdates;
    /**
     * Idle combat labels for each style. showDamageText pops labels from here and recycleLabel
     * pushes them back.
     */
    ObjectMap<DamageInfo, Array<DamageLabel>> textPools;
    /**
     * Block-hit debris. It is ticked with the raw time and drawn after the scene items.
     */
    private BlockDebrisEffect effects;
    /**
     * When set, addTrailEffect, addTrail and addTrailWithCurve return null and build nothing.
     */
    private boolean trailsDisabled;
    /** Set while a round is being rebuilt; update does not tick the scene meanwhile. */
    private boolean updatesPaused;
    /** Sync'd on */
    private Object textLock;

    /**
     * Wires the renderer to a render context and a stage. The overlay for combat text is inserted
     * before the stage's first child, so it draws under every actor already there, because scene2d
     * draws children in order.
     */
    public WorldRenderer(SceneRenderContext rc, Group stg, AtlasSkin skin) {
        this.particleRefCounts = new int[ParticleEffect2.getValues().length];
        this.projectileDisplays = new Array<>();
        this.effectDisplays = new Array<>();
        this.entities = new DelayedRemovalArray<>();
        this.entityActors = new DelayedRemovalArray<>();
        this.dimProgress = 0.0f;
        this.dimSpeed = 0.2f;
        this.dimBrightness = 0.5f;
        this.loadUnitAnims = true;
        this.pendingUpdates = new DelayedRemovalArray<>();
        this.textPools = new ObjectMap<>();
        this.effects = new BlockDebrisEffect();
        this.trailsDisabled = false;
        this.textLock = new Object();
        this.renderContext = rc;
        this.assetManager = rc.context;
        this.overlay = new WidgetGroup();
        this.overlay.setFillParent(true);
        this.stage = stg;
        this.skin = skin;
        if (stg.getChildren().size > 0) {
            stg.addActorBefore(stg.getChildren().first(), this.overlay);
        } else {
            stg.addActor(this.overlay);
        }
        // Trails are switched off for the device models CombatConstants lists. The override below
        // forces them off on every device.
        String phoneModel = SupportUtils.game.getDeviceInfo().getPhoneModel();
        if (phoneModel != null && CombatConstants.isTrailsDisabledForDevice(phoneModel)) {
            this.trailsDisabled = true;
        } else {
            this.trailsDisabled = false;
        }
        if (CombatConstants.isDisableTrailsOverride()) {
            this.trailsDisabled = true;
        }
        // The render context's own particle batches are used, so render begins and ends the same
        // batches the context holds.
        this.particleBatches = rc.particleBatches;
        this.effects.rebuildMesh();
    }

    /**
     * Blends from 1 toward dimBrightness by dimProgress. With the default brightness of 0.5, a
     * progress of 0.5 gives 0.75, and a progress of 0 gives exactly 1.
     */
    private float getDimLevel() {
        return MathUtils.lerp(1.0f, this.dimBrightness, this.dimProgress);
    }

    /**
     * Stops update from ticking the scene until resumeUpdates, so a round being restarted is never
     * shown half built.
     */
    public final void pauseUpdates() {
        this.updatesPaused = true;
    }

    public final void resumeUpdates() {
        this.updatesPaused = false;
    }

    /**
     * Advances one frame: tweens, pause dimming, render items, debris and pending updates, then
     * repositions the bound actors. timeEllapsed drives the game-speed tweens and the items.
     * rawTimeEllapsed drives the UI tweens, the dimming and the debris, so these are not affected
     * by the game's time scale.
     */
    public final void update(float timeEllapsed, float rawTimeEllapsed) {
        if (this.updatesPaused) {
            return;
        }
        // Two nested PerfStats sections. The outer one spans the whole update; the inner one first
        // covers the scene ticking and then the actor placement. Each markStart is matched by a
        // markEnd further down.
        PerfStats.markStart();
        PerfStats.markStart();
        this.tweens.update(timeEllapsed);
        this.uiTweens.update(rawTimeEllapsed);
        if (this.battle != null) {
            // Math.abs keeps the dim moving even if a negative raw delta arrives. With dimSpeed
            // 0.2 and a 0.05 s frame, progress moves by 0.25, so a full fade takes four such
            // frames.
            float absEllapsed = Math.abs(rawTimeEllapsed);
            boolean wasDim = this.dimProgress > 0.0f;
            if (this.battle != null && this.battle.isPaused()) {
                this.dimProgress = Math.min(1.0f, this.dimProgress + (absEllapsed / this.dimSpeed));
            } else {
                this.dimProgress = Math.max(0.0f, this.dimProgress - (absEllapsed / this.dimSpeed));
            }
            // Colours are rewritten while any dim remains, and once more on the frame progress
            // reaches 0 (wasDim is true but the new state is false), so the images end at exactly
            // full brightness. When there is no dim at all, nothing is touched.
            if (this.dimProgress > 0.0f || wasDim != (this.dimProgress > 0.0f)) {
                float dim = getDimLevel();
                if (this.backgroundImage != null) {
                    this.backgroundImage.setColor(dim, dim, dim, 1.0f);
                }
                if (this.foregroundImage != null) {
                    this.foregroundImage.setColor(dim, dim, dim, 1.0f);
                }
                if (this.dimmedEnvironment != null) {
                    ((FloatAttribute) this.dimmedEnvironment.get(FogDarkenAttribute.DARKEN)).value = dim;
                }
            }
        }
        // Between begin and end, removeIndex is deferred, so the indices stay valid during the
        // loop. Items that report not visible are unloaded and removed instead of updated.
        this.entities.begin();
        for (int index = 0; index < this.entities.size; index++) {
            RenderItem er = this.entities.get(index);
            if (er.isVisible()) {
                er.update(timeEllapsed, rawTimeEllapsed);
            } else {
                er.unload(this.assetManager);
                this.entities.removeIndex(index);
            }
        }
        this.entities.end();
        this.effects.update(rawTimeEllapsed);
        // Pending updates run only in LOW mode. An entry whose update returns false is removed,
        // deferred the same way.
        if (GameConfig.DEFAULT_MODE == PhaseConstants.LOW) {
            this.pendingUpdates.begin();
            for (int index = 0; index < this.pendingUpdates.size; index++) {
                if (!this.pendingUpdates.get(index).update()) {
                    this.pendingUpdates.removeIndex(index);
                }
            }
            this.pendingUpdates.end();
        }
        PerfStats.markEnd();
        PerfStats.markStart();
        // Two pooled vectors are shared by all actors in the loop and freed once after it.
        Vector2 screenPosition = GdxPools.obtainVector2();
        Vector3 tempV3 = GdxPools.obtainVector3();
        int count = this.entityActors.size;
        for (int i = 0; i < count; i++) {
            Pair<GameEntity, Actor> entry = this.entityActors.get(i);
            GameEntity entity = entry.getFirst();
            Actor actor = entry.getSecond();
            tempV3.set(entity.getPosition());
            // For a ValueSource actor, its three getters are added to the world position on x, y
            // and z before it is projected.
            if (actor instanceof ValueSource) {
                ValueSource xform = (ValueSource) actor;
                tempV3.x += xform.getMinValue();
                tempV3.y += xform.getMaxValue();
                tempV3.z += xform.getUvScale();
            }
            this.renderContext.projectToScreen(tempV3, screenPosition);
            float yOffset;
            float xOffset;
            // A DamageLabel rises by offsetY plus offsetX (the stack offset that showDamageText
            // sets) and shifts sideways by getAge.
            if (actor instanceof DamageLabel) {
                DamageLabel combatLabel = (DamageLabel) actor;
                yOffset = combatLabel.getOffsetY() + combatLabel.getOffsetX();
                xOffset = combatLabel.getAge();
            } else {
                xOffset = 0.0f;
                yOffset = 0.0f;
            }
            // A TutorialArrow overrides the vertical offset to 15 dp down. A ValueSource then
            // overrides both offsets, so its values win over the earlier cases.
            if (actor instanceof TutorialArrow) {
                yOffset = -UiIconPaths.scaleDp(15.0f);
            }
            if (actor instanceof ValueSource) {
                ValueSource xform2 = (ValueSource) actor;
                yOffset = xform2.getUvWrap();
                xOffset = xform2.getSpeed();
            }
            // The final y also adds getActorOffset, which lifts the actor above the entity's
            // model.
            if (entity.isVisible()) {
                actor.setX(screenPosition.x + xOffset);
                actor.setY(screenPosition.y + yOffset + getActorOffset(entity));
                // Widget groups are sized to their preferred size and centred on the projected x.
                // A group with a preferred width of 80 at x 300 ends up at x 260.
                if (actor instanceof WidgetGroup) {
                    WidgetGroup wg = (WidgetGroup) actor;
                    wg.setWidth(wg.getPrefWidth());
                    wg.setHeight(wg.getPrefHeight());
                    wg.setX(wg.getX() - (wg.getPrefWidth() / 2.0f));
                }
            } else {
                // Actors of hidden entities are parked off-screen rather than removed, so the next
                // update puts them back in place once the entity is visible.
                actor.setX(-1000.0f);
                actor.setY(-1000.0f);
            }
        }
        GdxPools.freeVector3(tempV3);
        GdxPools.freeVector2(screenPosition);
        PerfStats.markEnd();
        PerfStats.markEnd();
    }

    /**
     * Draws one frame: optional debug overlays, then every render item inside the model batch
     * while the particle batches are open, then the particles. The particle batches are begun
     * before any item renders. They are ended and handed to the model batch only after all items
     * and debris are drawn, and all of this happens before modelBatch.end.
     */
    public final void render() {
        PerfStats.markStart();
        PerfStats.markStart();
        this.renderContext.begin();
        ModelBatch modelBatch = this.renderContext.modelBatch;
        if (this.battle != null) {
            // Pathing debug view, shown only with the flag on and the battle screen on top. It
            // draws the grid lines, each unit's square, the cell centres, the occupied cells, each
            // unit's nodes and the collision polygons.
            if (DebugFlags.flags.get(DebugFlag.DEBUG_PATHING).booleanValue() && (SupportUtils.game.getScreenManager().getTopScreen() instanceof BattleScreen)) {
                ShapeRenderer renderer = this.renderContext.shapeRenderer;
                renderer.setProjectionMatrix(this.renderContext.camera.combined);
                renderer.begin(ShapeRenderer.ShapeType.Line);
                Rectangle rect = PlayArea.bounds;
                renderer.setColor(Color.WHITE);
                // Lines start two cell sizes before the play area's lower edges and are one cell
                // apart, so 11 vertical and 17 horizontal lines bound the 10 by 16 cells indexed
                // below.
                for (int i = 0; i < 11; i++) {
                    float x = rect.x - PathGrid.cellWidth * 2.0f + i * PathGrid.cellWidth;
                    renderer.line(x, 0.0f, rect.y - (PathGrid.cellHeight * 2.0f), x, 0.0f, rect.y + rect.height + PathGrid.cellHeight * 2.0f);
                }
                for (int i2 = 0; i2 < 17; i2++) {
                    float y = rect.y - (PathGrid.cellHeight * 2.0f) + (i2 * PathGrid.cellHeight);
                    renderer.line(rect.x - PathGrid.cellWidth * 2.0f, 0.0f, y, rect.x + rect.width + PathGrid.cellWidth * 2.0f, 0.0f, y);
                }
                renderer.end();
                renderer.begin(ShapeRenderer.ShapeType.Filled);
                renderer.setColor(Color.RED);
                Iterator it = this.battle.getUnits().iterator();
                while (it.hasNext()) {
                    BattleUnit unit = (BattleUnit) it.next();
                    // ShapeRenderer.box extends its depth toward negative z, so x - 2 and z + 2
                    // with a size of 4 centre a 4 by 4 square on the unit.
                    renderer.box(unit.getPosition().x - 2.0f, 0.0f, unit.getPosition().z + 2.0f, 4.0f, 0.0f, 4.0f);
                }
                Iterator it2 = this.battle.getOtherUnits().iterator();
                while (it2.hasNext()) {
                    BattleUnit unit2 = (BattleUnit) it2.next();
                    renderer.box(unit2.getPosition().x - 2.0f, 0.0f, unit2.getPosition().z + 2.0f, 4.0f, 0.0f, 4.0f);
                }
                Vector2[][] vertexCoordinates = PathGrid.getCellCenters();
                renderer.setColor(Color.BLACK);
                for (int indexX = 0; indexX < 10; indexX++) {
                    for (int indexY = 0; indexY < 16; indexY++) {
                        // Cell centres are 2D points whose y is used as world z, matching the play
                        // area rectangle.
                        renderer.box(vertexCoordinates[indexX][indexY].x - 3.0f, 0.0f, vertexCoordinates[indexX][indexY].y + 3.0f, 6.0f, 0.0f, 6.0f);
                    }
                }
                renderer.setColor(Color.MAGENTA);
                BattleUnit[][] bucketStorage = PathGrid.getOccupants(this.battle);
                for (int indexX2 = 0; indexX2 < 10; indexX2++) {
                    for (int indexY2 = 0; indexY2 < 16; indexY2++) {
                        // Magenta marks each cell whose occupant in PathGrid.getOccupants is
                        // non-null.
                        if (bucketStorage[indexX2][indexY2] != null) {
                            renderer.box(vertexCoordinates[indexX2][indexY2].x - 15.0f, 0.0f, vertexCoordinates[indexX2][indexY2].y + 15.0f, 30.0f, 0.0f, 30.0f);
                        }
                    }
                }
                Iterator it3 = this.battle.getUnits().iterator();
                while (it3.hasNext()) {
                    BattleUnit unit3 = (BattleUnit) it3.next();
                    // The colour comes from the entity id modulo 5, so up to five units on this
                    // side get distinct colours. The other side uses a second palette of five.
                    switch ((int) unit3.getEntityId() % 5) {
                        case 1:
                            renderer.setColor(Color.CYAN);
                            break;
                        case 2:
                            renderer.setColor(Color.ORANGE);
                            break;
                        case 3:
                            renderer.setColor(Color.GREEN);
                            break;
                        case 4:
                            renderer.setColor(Color.WHITE);
                            break;
                        default:
                            renderer.setColor(Color.NAVY);
                            break;
                    }
                    // Each node of the unit's getStatusEffects().nodes is drawn as a 20 by 20
                    // square at that cell's centre.
                    Iterator<TileNode> it4 = unit3.getStatusEffects().nodes.iterator();
                    while (it4.hasNext()) {
                        TileNode node = it4.next();
                        renderer.box(vertexCoordinates[node.x][node.y].x - 10.0f, 0.0f, vertexCoordinates[node.x][node.y].y + 10.0f, 20.0f, 0.0f, 20.0f);
                    }
                }
                Iterator it5 = this.battle.getOtherUnits().iterator();
                while (it5.hasNext()) {
                    BattleUnit unit4 = (BattleUnit) it5.next();
                    switch ((int) unit4.getEntityId() % 5) {
                        case 1:
                            renderer.setColor(Color.YELLOW);
                            break;
                        case 2:
                            renderer.setColor(Color.PURPLE);
                            break;
                        case 3:
                            renderer.setColor(Color.RED);
                            break;
                        case 4:
                            renderer.setColor(Color.BLUE);
                            break;
                        default:
                            renderer.setColor(Color.GOLD);
                            break;
                    }
                    Iterator<TileNode> it6 = unit4.getStatusEffects().nodes.iterator();
                    while (it6.hasNext()) {
                        TileNode node2 = it6.next();
                        renderer.box(vertexCoordinates[node2.x][node2.y].x - 10.0f, 0.0f, vertexCoordinates[node2.x][node2.y].y + 10.0f, 20.0f, 0.0f, 20.0f);
                    }
                }
                renderer.end();
                // The polygon vertices are 2D, so the transform is turned 90 degrees about x to
                // lay them in the ground plane. It is reset to identity before end, so later shape
                // drawing is unaffected.
                renderer.rotate(1.0f, 0.0f, 0.0f, 90.0f);
                renderer.begin(ShapeRenderer.ShapeType.Line);
                renderer.setColor(Color.BLUE);
                Iterator it7 = this.battle.getUnits().iterator();
                while (it7.hasNext()) {
                    BattleUnit unit5 = (BattleUnit) it7.next();
                    renderer.polygon(SupportUtils.buildCollisionPolygon(unit5, true).getTransformedVertices());
                }
                Iterator it8 = this.battle.getOtherUnits().iterator();
                while (it8.hasNext()) {
                    BattleUnit unit6 = (BattleUnit) it8.next();
                    renderer.polygon(SupportUtils.buildCollisionPolygon(unit6, true).getTransformedVertices());
                }
                renderer.getTransformMatrix().idt();
                renderer.end();
            }
            // Boundary debug view: the four edges of PlayArea.bounds at height 0, with the
            // rectangle's y used as world z.
            if (DebugFlags.flags.get(DebugFlag.DEBUG_BOUNDARIES).booleanValue() && (SupportUtils.game.getScreenManager().getTopScreen() instanceof BattleScreen)) {
                ShapeRenderer renderer2 = this.renderContext.shapeRenderer;
                renderer2.setProjectionMatrix(this.renderContext.camera.combined);
                renderer2.begin(ShapeRenderer.ShapeType.Line);
                Rectangle rect2 = PlayArea.bounds;
                renderer2.setColor(Color.RED);
                renderer2.line(rect2.x, 0.0f, rect2.y, rect2.x + rect2.width, 0.0f, rect2.y);
                renderer2.line(rect2.x, 0.0f, rect2.y + rect2.height, rect2.x + rect2.width, 0.0f, rect2.y + rect2.height);
                renderer2.line(rect2.x, 0.0f, rect2.y, rect2.x, 0.0f, rect2.y + rect2.height);
                renderer2.line(rect2.x + rect2.width, 0.0f, rect2.y, rect2.x + rect2.width, 0.0f, rect2.y + rect2.height);
                renderer2.end();
            }
        }
        Camera camera = this.renderContext.camera;
        modelBatch.begin(camera);
        // BufferedParticleBatch needs the camera for sorting or culling, so it is set on each
        // frame before begin.
        for (ParticleBatch<?> pb : this.particleBatches) {
            if (pb instanceof BufferedParticleBatch) {
                ((BufferedParticleBatch) pb).setCamera(camera);
            }
            pb.begin();
        }
        PerfStats.markEnd();
        PerfStats.markStart();
        // dirty records whether any transparent item other than a unit was drawn. If so, the
        // debris below also uses the dimmed environment.
        boolean dirty = false;
        int len = this.entities.size;
        for (int index2 = 0; index2 < len; index2++) {
            RenderItem er = this.entities.get(index2);
            // Transparent items other than UnitView get dimmedEnvironment, whose fog-darken value
            // update keeps in step with the pause dim. Opaque items and units keep the normal
            // environment.
            if (er.isTransparent() && !(er instanceof UnitView)) {
                dirty = true;
                this.renderContext.environment = this.dimmedEnvironment;
            } else {
                this.renderContext.environment = this.environment;
            }
            er.render(this.renderContext);
        }
        this.renderContext.environment = dirty ? this.dimmedEnvironment : this.environment;
        this.effects.render(this.renderContext);
        PerfStats.markEnd();
        PerfStats.markStart();
        // All particle batches are ended before any of them is rendered, after every item has had
        // its render call.
        for (ParticleBatch<?> pb2 : this.particleBatches) {
            pb2.end();
        }
        for (ParticleBatch<?> pb3 : this.particleBatches) {
            modelBatch.render(pb3);
        }
        PerfStats.markEnd();
        PerfStats.markStart();
        modelBatch.end();
        this.renderContext.end();
        PerfStats.markEnd();
        PerfStats.markEnd();
        // In LOW mode with the boundary flag on, unit bounding boxes are drawn after the frame, on
        // top of the rendered scene.
        if (GameConfig.DEFAULT_MODE == PhaseConstants.LOW) {
            this.pendingUpdates.begin();
            for (int index3 = 0; index3 < this.pendingUpdates.size; index3++) {
                this.pendingUpdates.get(index3);
            }
            this.pendingUpdates.end();
            if (this.battle != null && DebugFlags.flags.get(DebugFlag.DEBUG_BOUNDARIES).booleanValue()) {
                drawBoundingBoxes(this.battle.getUnits());
                drawBoundingBoxes(this.battle.getOtherUnits());
            }
        }
    }

    /**
     * Draws the 12 edges of an axis-aligned box: four at min y, four at max y, and four verticals
     * joining the matching corners.
     */
    private static void drawBox(ShapeRenderer renderer, Vector3 min, Vector3 max) {
        renderer.line(min.x, min.y, min.z, min.x, min.y, max.z);
        renderer.line(min.x, min.y, max.z, max.x, min.y, max.z);
        renderer.line(max.x, min.y, max.z, max.x, min.y, min.z);
        renderer.line(max.x, min.y, min.z, min.x, min.y, min.z);
        renderer.line(min.x, max.y, min.z, min.x, max.y, max.z);
        renderer.line(min.x, max.y, max.z, max.x, max.y, max.z);
        renderer.line(max.x, max.y, max.z, max.x, max.y, min.z);
        renderer.line(max.x, max.y, min.z, min.x, max.y, min.z);
        renderer.line(min.x, min.y, min.z, min.x, max.y, min.z);
        renderer.line(min.x, min.y, max.z, min.x, max.y, max.z);
        renderer.line(max.x, min.y, min.z, max.x, max.y, min.z);
        renderer.line(max.x, min.y, max.z, max.x, max.y, max.z);
    }

    /**
     * Draws the idle bounding box of each unit that has a model, moved into world space. Each unit
     * gets its own begin and end on the shape renderer.
     */
    private void drawBoundingBoxes(Array<BattleUnit> units) {
        ShapeRenderer sr = this.renderContext.shapeRenderer;
        Matrix4 calcTransform = GdxPools.obtainMatrix4();
        BoundingBox idleBounds = GdxPools.obtainBoundingBox();
        for (int i = 0; i < units.size; i++) {
            BattleUnit unit = units.get(i);
            if (unit.getModel() != null) {
                sr.setProjectionMatrix(this.renderContext.camera.combined);
                sr.begin(ShapeRenderer.ShapeType.Line);
                idleBounds.set(DisplayDataUtil.getIdleBoundingBox(unit.getUnitInfo().getUnitType()));
                // The rotation is 90 minus the unit's angle about Y, so a unit at 90 degrees gets
                // no turn. The chain is translate, rotate, scale, so a box point is scaled first,
                // then turned, then placed.
                calcTransform.setToTranslation(unit.getPosition()).rotate(Vector3.Y, (-unit.getRotation().getAngleAround(Vector3.Y)) + 90.0f).scale(unit.getScale().x, unit.getScale().y, unit.getScale().z);
                idleBounds.mul(calcTransform);
                drawBox(sr, idleBounds.min, idleBounds.max);
                sr.end();
            }
        }
        GdxPools.freeBoundingBox(idleBounds);
    }

    /**
     * Returns the display registered under the unit's stance name, or null when the unit has no
     * stance.
     */
    private static DisplayData getEntityDisplay(BattleUnit unit) {
        return unit.getUnitInfo().hasStance()
                ? DisplayDataUtil.getDisplayData(unit.getUnitInfo().getStance().name()) : null;
    }

    /**
     * Takes a reference to a particle type and loads it as far as currentMode asks. Any mode but
     * THIRD counts a reference, and only the first reference queues the effect with SECOND. Any
     * mode but SECOND then loads with THIRD and obtains and frees one instance, after
     * finishLoading in FIRST mode. So FIRST does both steps, and THIRD does only the second, with
     * no new reference.
     */
    private void acquireParticles(ParticleEffect2 particleType, int currentMode) {
        if (this.assetManager == null) {
            log.error("No Asset Manager!!");
        }
        if (particleType == null) {
            log.error("No Particle Type!!");
        }
        // Post-increment: the count is compared before it rises, so only the step from 0 to 1
        // queues the load.
        if (currentMode != ModeConstants.THIRD && this.particleRefCounts[particleType.ordinal()]++ == 0) {
            this.assetManager.loadParticleEffect(particleType, ModeConstants.SECOND);
        }
        if (currentMode != ModeConstants.SECOND) {
            if (currentMode == ModeConstants.FIRST) {
                this.assetManager.finishLoading();
            }
            this.assetManager.loadParticleEffect(particleType, ModeConstants.THIRD).obtain().free();
        }
    }

    /**
     * Acquires every particle type that ParticleEffect2.getTypes lists for the unit type.
     * releaseParticleTypes drops the same set.
     */
    public final void loadParticleTypes(UnitType type, int currentMode) {
        for (ParticleEffect2 particleType : ParticleEffect2.getTypes(type)) {
            acquireParticles(particleType, currentMode);
        }
    }

    /**
     * Drops one reference for each particle type of the unit type and unloads a type when its
     * count goes from 1 to 0. A count of 2 drops to 1 and the type stays loaded.
     */
    public final void releaseParticleTypes(UnitType type) {
        for (ParticleEffect2 particleType : ParticleEffect2.getTypes(type)) {
            int refCount = this.particleRefCounts[particleType.ordinal()];
            if (refCount > 0) {
                int[] iArr = this.particleRefCounts;
                int iOrdinal = particleType.ordinal();
                iArr[iOrdinal] = refCount - 1;
            } else {
                // A release with no reference left trips the assertion when assertions are on.
                // Otherwise the count stays 0 and nothing is unloaded.
                assert false;
            }
            if (refCount == 1) {
                this.assetManager.unloadParticleType(particleType);
            }
        }
    }

    /**
     * Turns each sorted display part into a model instance or a renderable on the group, all
     * following the group's target. Particle parts use the part's offset, and the part's scale
     * times the type's scale. They are billboarded unless the type is wide and loop when the
     * type's isNotProjectile is true. Region parts are billboarded or flat as their data says.
     * Particles and regions are all given a duration of -1.
     */
    private void addDisplayParts(ModelEffectGroup group, DisplayData data) {
        for (int i = 0; i < data.sortedDisplays.size; i++) {
            BaseDisplayData display = data.sortedDisplays.get(i);
            if (display instanceof ModelDisplayData) {
                ModelDisplayData modelDisplay = (ModelDisplayData) display;
                Model m = this.assetManager.get(modelDisplay.modelPath, Model.class);
                // createModelInstance returns null when the model is missing, and that null is
                // passed on to addModel.
                group.addModel(createModelInstance(m, modelDisplay.profileKey));
            } else if (display instanceof ParticleEffectDisplayData) {
                ParticleEffectDisplayData particle = (ParticleEffectDisplayData) display;
                Particle3DEffectPool.Pooled3DEffect effect = this.assetManager.obtainParticleEffect(particle.particleType);
                boolean billboarded = !particle.particleType.isWide();
                boolean concentricRing = particle.particleType.isConcentricRing();
                TransformListener mvr = createTransformUpdater(particle.offset.x, particle.offset.y, particle.offset.z, group.getTarget(), null, particle.scale * particle.particleType.getScale(), true, true, billboarded, false, concentricRing);
                ParticleEffectActor pe = new ParticleEffectActor(particle.particleType, effect, mvr, group.getTarget(), -1.0f, 1.0f);
                pe.setLooping(particle.particleType.isNotProjectile());
                group.addRenderable(pe);
            } else if (display instanceof AnimatedRegionDisplayData) {
                AnimatedRegionDisplayData animatedRegion = (AnimatedRegionDisplayData) display;
                TransformListener mvr2 = createTransformUpdater(0.0f, 0.0f, 0.0f, group.getTarget(), null, 1.0f, true, true, true, true, false);
                if (animatedRegion.isBillboarded()) {
                    group.addRenderable(new AtlasAnimationRenderable(this, group.getTarget(), mvr2, animatedRegion, animatedRegion.indexStart, animatedRegion.indexEnd, animatedRegion.playMode, animatedRegion.frameDuration, -1.0f));
                } else {
                    group.addRenderable(new RegionAnimator(this, group.getTarget(), mvr2, animatedRegion, animatedRegion.indexStart, animatedRegion.indexEnd, animatedRegion.playMode, animatedRegion.frameDuration, -1.0f));
                }
            } else if (display instanceof AtlasRegionDisplayData) {
                AtlasRegionDisplayData atlasRegionData = (AtlasRegionDisplayData) display;
                TransformListener mvr3 = createTransformUpdater(0.0f, 0.0f, 0.0f, group.getTarget(), null, 1.0f, true, true, true, true, false);
                if (atlasRegionData.isBillboarded()) {
                    group.addRenderable(new FacingEffect(this, group.getTarget(), mvr3, atlasRegionData, -1.0f));
                } else {
                    group.addRenderable(new FadingQuadEffect(this, group.getTarget(), mvr3, atlasRegionData, -1.0f));
                }
            }
        }
    }

    /**
     * Builds a PortalModelEffect for a sized object, only when loadDisplay reports the display as
     * loaded in currentMode. Its display parts are added and its effects started before it joins
     * the scene.
     */
    private void addEnvironmentEntity(SizedObject obj, int currentMode) {
        DungeonObjectType type = obj.type;
        DisplayData data = DisplayDataUtil.getEnvEntityDisplay(type);
        if (this.assetManager.loadDisplay(data, currentMode)) {
            PortalModelEffect env = new PortalModelEffect(this, obj);
            addDisplayParts(env, data);
            env.playEffects();
            // Dungeon wells are tinted. The count of the well's DungeonEntity picks a cell colour,
            // which is set as a ColorEffectAttribute on every material of every model entry that
            // has an instance.
            if (type == DungeonObjectType.DUNGEON_WELL && (obj.data instanceof DungeonEntity)) {
                int colorIndex = ((DungeonEntity) obj.data).getCount();
                ColorEffectAttribute cea = new ColorEffectAttribute(ColorEffectAttribute.grayId, DungeonHelper.getCellColor(colorIndex));
                Iterator it = env.modelEntries.iterator();
                while (it.hasNext()) {
                    ModelEntry entry = (ModelEntry) it.next();
                    if (entry.instance != null) {
                        Iterator it2 = entry.instance.materials.iterator();
                        while (it2.hasNext()) {
                            Material material = (Material) it2.next();
                            material.set(cea);
                        }
                    }
                }
            }
            this.entities.add(env);
            TutorialManager.scheduleDefaultUpdate();
        }
    }

    /**
     * Tears the renderer down. It removes the background and foreground images, unloads every
     * render item, kills all tweens, detaches from the battle, unloads all particle types and
     * tracked displays, disposes the debris and removes the overlay. Afterwards skin and battle
     * are null.
     */
    public final void dispose() {
        if (this.backgroundImage != null) {
            this.backgroundImage.remove();
            this.backgroundImage = null;
        }
        if (this.foregroundImage != null) {
            this.foregroundImage.remove();
            this.foregroundImage = null;
        }
        int count = this.entities.size;
        for (int i = 0; i < count; i++) {
            RenderItem er = this.entities.get(i);
            er.unload(this.assetManager);
        }
        this.entities.clear();
        int count2 = this.pendingUpdates.size;
        for (int i2 = 0; i2 < count2; i2++) {
            this.pendingUpdates.get(i2);
        }
        this.pendingUpdates.clear();
        this.tweens.killAll();
        this.uiTweens.killAll();
        this.skin = null;
        // Unregisters from the battle, so no further add or remove callbacks reach this renderer.
        if (this.battle != null) {
            this.battle.removeListener(this);
            this.battle = null;
        }
        unloadAllParticles();
        unloadProjectileDisplays();
        Iterator it = this.effectDisplays.iterator();
        while (it.hasNext()) {
            DisplayData display = (DisplayData) it.next();
            this.assetManager.unloadDisplay(display);
        }
        this.effectDisplays.clear();
        this.effects.dispose();
        this.entityActors.clear();
        this.overlay.remove();
    }

    /**
     * Removes every scene object (unloading its assets) so a new scene can be loaded onto this
     * renderer; unlike dispose, the battle, skin and tweens stay.
     */
    public final void clear() {
        int count = this.entities.size;
        for (int i = 0; i < count; i++) {
            this.entities.get(i).unload(this.assetManager);
        }
        this.entities.clear();
        // Pending updates are dropped without being run again.
        this.pendingUpdates.clear();
    }

    /**
     * Calls stopEmission on each ParticleEffectActor in the scene. Nothing is removed here.
     */
    public final void stopParticleEffects() {
        Iterator it = this.entities.iterator();
        while (it.hasNext()) {
            RenderItem er = (RenderItem) it.next();
            if (er instanceof ParticleEffectActor) {
                ((ParticleEffectActor) er).stopEmission();
            }
        }
    }

    /**
     * Unloads every particle type that still has a reference, once each however high its count,
     * and then sets every count to 0. i walks alongside the counts, so values[i] is the type for
     * the count in hand.
     */
    public final void unloadAllParticles() {
        int i = 0;
        ParticleEffect2[] values = ParticleEffect2.getValues();
        for (int i2 : this.particleRefCounts) {
            if (i2 > 0) {
                this.assetManager.unloadParticleType(values[i]);
            }
            i++;
        }
        Arrays.fill(this.particleRefCounts, 0);
    }

    /**
     * Unloads each display queued for projectiles and forgets them all. A display listed twice is
     * unloaded twice.
     */
    public final void unloadProjectileDisplays() {
        Iterator it = this.projectileDisplays.iterator();
        while (it.hasNext()) {
            DisplayData display = (DisplayData) it.next();
            this.assetManager.unloadDisplay(display);
        }
        this.projectileDisplays.clear();
    }

    /**
     * Sets up the lighting and the background and foreground images for a map type. Nothing
     * happens in SECOND mode. Otherwise the background and foreground stages are first cleared,
     * acted and drawn once while empty, before any new image is built.
     */
    public final void loadEnvironment(BattleMapType mapType, float rawDelta, int currentMode) {
        if (currentMode != ModeConstants.SECOND) {
            SupportUtils.game.getBackgroundStage().clear();
            SupportUtils.game.getForegroundStage().clear();
            SupportUtils.game.getBackgroundStage().act();
            SupportUtils.game.getForegroundStage().act();
            SupportUtils.game.getBackgroundStage().draw();
            SupportUtils.game.getForegroundStage().draw();
            // The UI map sets only the environment and builds no images.
            if (mapType == BattleMapType.UI) {
                this.environment = EnvironmentDisplayDataUtil.getEnvironmentData(mapType).createEnvironment(mapType);
                return;
            }
            if (mapType != BattleMapType.DUNGEON_HALLWAY) {
                // A second environment is built from the same data and given a fog-darken
                // attribute at the current dim level. update then rewrites that value as the pause
                // dim changes.
                EnvironmentDisplayData envData = EnvironmentDisplayDataUtil.getEnvironmentData(mapType);
                this.environment = envData.createEnvironment(mapType);
                this.dimmedEnvironment = envData.createEnvironment(mapType);
                this.dimmedEnvironment.set(FogDarkenAttribute.createDarken(getDimLevel()));
                // Images are built only when a region names an atlas. The EMPTY map still loads
                // the atlas but shows no image. The background is offset vertically by rawDelta,
                // which loadBattle passes as the battle's background offset, and it is the only
                // one of the two set as tinted.
                if (envData.atlasRegion.getAtlasPath() != null) {
                    this.assetManager.loadDisplay(envData, ModeConstants.FIRST);
                    TextureAtlas atlas = this.assetManager.getAssetOrPlaceholder(envData.atlasRegion.getAtlasPath(), TextureAtlas.class);
                    TextureAtlas.AtlasRegion region = atlas.findRegion(envData.atlasRegion.getRegionName());
                    TextureRegionDrawable drawable = new TextureRegionDrawable(region);
                    // The drawable's name is the atlas path and the region name joined by a colon.
                    drawable.setName(envData.atlasRegion.getAtlasPath() + ":" + envData.atlasRegion.getRegionName());
                    if (mapType != BattleMapType.EMPTY) {
                        this.backgroundImage = new TintedImage(drawable, Scaling.fillY);
                        this.backgroundImage.setTinted(true);
                        this.backgroundImage.setFillParent(true);
                        this.backgroundImage.setPosition(0.0f, rawDelta);
                        SupportUtils.game.getBackgroundStage().addActor(this.backgroundImage);
                    }
                }
                if (envData.foregroundRegion.getAtlasPath() != null) {
                    this.assetManager.loadDisplay(envData, ModeConstants.FIRST);
                    TextureAtlas atlas2 = this.assetManager.getAssetOrPlaceholder(envData.foregroundRegion.getAtlasPath(), TextureAtlas.class);
                    TextureAtlas.AtlasRegion region2 = atlas2.findRegion(envData.foregroundRegion.getRegionName());
                    TextureRegionDrawable drawable2 = new TextureRegionDrawable(region2);
                    drawable2.setName(envData.foregroundRegion.getAtlasPath() + ":" + envData.foregroundRegion.getRegionName());
                    if (mapType != BattleMapType.EMPTY) {
                        this.foregroundImage = new TintedImage(drawable2, Scaling.fillY);
                        this.foregroundImage.setFillParent(true);
                        SupportUtils.game.getForegroundStage().addActor(this.foregroundImage);
                    }
                }
            } else {
                // The dungeon hallway gets a plain environment holding a DungeonSpotAttribute
                // whose colour is set from a fixed packed int. No images are built.
                this.environment = new Environment();
                DungeonSpotAttribute spot = new DungeonSpotAttribute();
                spot.color.set(-1717043201);
                this.environment.set(spot);
            }
        }
    }

    /**
     * Wraps a model in a new instance and prepares its materials for the hero shader. Blending and
     * diffuse colour are removed, and HERO_DEFAULT is set on any material without HERO_TAG. The
     * profile key goes into userData as a CodeLabel. Returns null for a null model.
     */
    private static ModelInstance createModelInstance(Model m, String profileKey) {
        if (m == null) {
            return null;
        }
        ModelInstance model = new ModelInstance(m);
        for (int index = 0; index < model.materials.size; index++) {
            Material mat = model.materials.get(index);
            mat.remove(BlendingAttribute.Type);
            mat.remove(ColorAttribute.Diffuse);
            if (!mat.has(HeroShaderAttribute.HERO_TAG)) {
                mat.set(HeroShaderAttribute.HERO_DEFAULT);
            }
        }
        model.userData = new CodeLabel(0, profileKey);
        return model;
    }

    /**
     * Instance-side wrapper over createModelInstance, used when units and their stance models are
     * built.
     */
    private ModelInstance createModel(Model m, String profileKey) {
        return createModelInstance(m, profileKey);
    }

    /**
     * Game-speed tween manager, advanced with the scaled time in update. Combat text, fade-in and
     * tweens on battle objects run on it.
     */
    public final aurelienribon.tweenengine.TweenManager getTweens() {
        return this.tweens;
    }

    /**
     * UI tween manager, advanced with the raw time in update, so the gold popups do not follow the
     * game's time scale.
     */
    public final aurelienribon.tweenengine.TweenManager getUiTweens() {
        return this.uiTweens;
    }

    public final VoxelAssetManager getAssetManager() {
        return this.assetManager;
    }

    public final AtlasSkin getSkin() {
        return this.skin;
    }

    /**
     * Hides the overlay holding the bound actors
     */
    public final void hideUi() {
        this.overlay.setVisible(false);
    }

    /**
     * Shows the overlay holding the bound actors again
     */
    public final void showUi() {
        this.overlay.setVisible(true);
    }

    /**
     * Pairs an actor with an entity and puts the actor on the overlay. From then on, update places
     * it above the entity on each frame. When a camera and an entity exist, it is placed at once,
     * so it has a screen position before the next update.
     */
    public final void bindActor(GameEntity entity, Actor actor) {
        this.entityActors.add(new Pair<>(entity, actor));
        this.overlay.addActor(actor);
        if (this.renderContext.camera != null && entity != null) {
            Vector2 tempV2 = GdxPools.obtainVector2();
            this.renderContext.projectToScreen(entity.getPosition(), tempV2);
            actor.setX(tempV2.x);
            actor.setY(tempV2.y + getActorOffset(entity));
            GdxPools.freeVector2(tempV2);
        }
    }

    /**
     * Returns how many screen pixels the model's bounds height spans above the entity's position.
     * Both the foot point and the point raised by that height are projected, and their y values
     * are subtracted. A foot at y 200 and a head at y 320 give 120.
     */
    private float computeScreenOffset(Vector3 entityPos, AnimationPlayer player) {
        float height = player.getBounds().getHeight();
        Vector2 screenSpace = GdxPools.obtainVector2();
        Vector3 temp = GdxPools.obtainVector3();
        temp.set(entityPos.x, entityPos.y + height, entityPos.z);
        this.renderContext.projectToScreen(temp, screenSpace);
        Vector2 screenSpace2 = GdxPools.obtainVector2();
        this.renderContext.projectToScreen(entityPos, screenSpace2);
        float yScreenOffset = screenSpace.y - screenSpace2.y;
        GdxPools.freeVector2(screenSpace);
        GdxPools.freeVector3(temp);
        GdxPools.freeVector2(screenSpace2);
        return yScreenOffset;
    }

    /**
     * Returns the screen height above the entity's projected position at which its actor sits.
     * Units without a model get a fixed 10 dp. Units with a model get their height offset scaled
     * by 0.85, 0.9 or 0.95 for each case that WorldRendererSwitchMaps.unitType maps, plus 10 dp. A
     * height of 120 px at 0.9 gives 108 px plus 10 dp.
     */
    private float getActorOffset(GameEntity entity) {
        if (entity instanceof BattleUnit) {
            BattleUnit unit = (BattleUnit) entity;
            AnimationPlayer player = unit.getModel();
            if (player == null) {
                return UiIconPaths.scaleDp(10.0f);
            }
            float yOffset = computeScreenOffset(unit.getPosition(), player);
            switch (WorldRendererSwitchMaps.unitType[unit.getUnitInfo().getUnitType().ordinal()]) {
                case 1:
                    yOffset *= 0.85f;
                    break;
                case 2:
                case 3:
                    yOffset *= 0.9f;
                    break;
                case 4:
                case 5:
                    yOffset *= 0.95f;
                    break;
                default:
                    break;
            }
            return yOffset + UiIconPaths.scaleDp(10.0f);
        }
        // Every sized object type takes the default branch, so the offset is its height minus 100
        // screen units, with no dp scaling.
        if (entity instanceof SizedObject) {
            SizedObject somethingsizedWithAnAnimationPlayer = (SizedObject) entity;
            float yOffset2 = computeScreenOffset(entity.getPosition(), somethingsizedWithAnAnimationPlayer.getModel());
            switch (somethingsizedWithAnAnimationPlayer.type) {
                default:
                    return yOffset2 - 100.0f;
            }
        }
        // Other entities use their full height with no padding, or 10 dp when they have no model.
        AnimationPlayer player3 = entity.getModel();
        if (player3 == null) {
            return UiIconPaths.scaleDp(10.0f);
        }
        return computeScreenOffset(entity.getPosition(), player3) + 0.0f;
    }

    /**
     * Removes every pairing with this actor and queues removeActor, so the actor leaves the
     * overlay on its next act rather than at once. begin and end let removeIndex run inside the
     * loop.
     */
    public final void unbindActor(Actor actor) {
        this.entityActors.begin();
        for (int i = 0; i < this.entityActors.size; i++) {
            Pair<GameEntity, Actor> pair = this.entityActors.get(i);
            if (pair.getSecond() == actor) {
                this.entityActors.removeIndex(i);
                pair.getSecond().addAction(Actions.removeActor());
            }
        }
        this.entityActors.end();
    }

    /**
     * Shows floating combat text over an entity. It picks a style, reuses a pooled label of that
     * style or makes a new one, binds it, stacks it with the entity's other labels and starts its
     * timeline. All of this runs under textLock.
     */
    public final void showDamageText(GameEntity entity, String string, int damageType, boolean crit) {
        synchronized (this.textLock) {
            // Team 1 gets the orange styles for type case 5; any other team gets red.
            boolean fromBattleUnit = entity.getTeam() == 1;
            DamageInfo category = defaultStyle;
            // WorldRendererSwitchMaps.combatTextType maps damageType, counted from 1, to a case.
            // Case 1 is green, case 2 is yellow, and case 5 is orange or red, outlined on a crit.
            // Any other case keeps the default style.
            switch (WorldRendererSwitchMaps.combatTextType[damageType - 1]) {
                case 1:
                    category = greenStyle;
                    break;
                case 2:
                    category = yellowStyle;
                    break;
                case 5:
                    if (fromBattleUnit) {
                        if (!crit) {
                            category = orangeStyle;
                            break;
                        } else {
                            category = orangeOutlineStyle;
                            break;
                        }
                    } else if (!crit) {
                        category = redStyle;
                        break;
                    } else {
                        category = redOutlineStyle;
                        break;
                    }
            }
            Array<DamageLabel> pool = this.textPools.get(category);
            if (pool == null) {
                pool = new Array<>(false, 32);
                this.textPools.put(category, pool);
            }
            DamageLabel combatLabel = null;
            // A pooled label only needs new text. reset then runs on pooled and new labels alike.
            if (pool.size > 0) {
                combatLabel = pool.pop();
                combatLabel.getLabel().setText(string);
            } else {
                combatLabel = new DamageLabel(this.skin, string, category);
            }
            combatLabel.reset();
            bindActor(entity, combatLabel);
            combatLabel.layout();
            // Any type other than IMMEDIATE starts at scale 0 and alpha 0 and is brought in by the
            // timeline.
            if (damageType != GameConstants.IMMEDIATE) {
                combatLabel.setScale(0.0f);
                combatLabel.getColor().a = 0.0f;
            }
            // With a model, the new label goes first in the entity's modifier list, and every
            // label is re-stacked 17 dp apart by index. update adds offsetX to the height, so with
            // three labels the newest sits at 0 and the others at 17 and 34 dp. Without a model,
            // the label sits 100 dp up.
            if (entity.getModel() != null) {
                combatLabel.setUserObject(entity.getModel());
                combatLabel.setOffsetY(UiIconPaths.scaleDp(15.0f));
                entity.getModifiers().insert(0, combatLabel);
                for (int index = 0; index < entity.getModifiers().size; index++) {
                    entity.getModifiers().get(index).setOffsetX(index * UiIconPaths.scaleDp(17.0f));
                }
            } else {
                combatLabel.setOffsetY(UiIconPaths.scaleDp(100.0f));
            }
            // The timeline is: 0.2 s tweening types 2 and 3 to 1; then, after a 0.2 s delay, 0.6 s
            // tweening type 1 to 50 dp, type 2 to 0 and type 3 to 0.5; then RemoveItemOnFinish 0.5
            // s later. That is about 1.5 s in all, on the game-speed tweens.
            aurelienribon.tweenengine.Timeline ab = aurelienribon.tweenengine.Timeline.createParallel();
            ab.push(aurelienribon.tweenengine.Tween.to(combatLabel, 1, 0.6f).target(UiIconPaths.scaleDp(50.0f)));
            ab.push(aurelienribon.tweenengine.Tween.to(combatLabel, 2, 0.6f).target(0.0f));
            ab.push(aurelienribon.tweenengine.Tween.to(combatLabel, 3, 0.6f).target(0.5f));
            ab.delay(0.2f);
            aurelienribon.tweenengine.Timeline ab2 = aurelienribon.tweenengine.Timeline.createParallel();
            ab2.push(aurelienribon.tweenengine.Tween.to(combatLabel, 2, 0.2f).target(1.0f));
            ab2.push(aurelienribon.tweenengine.Tween.to(combatLabel, 3, 0.2f).target(1.0f));
            aurelienribon.tweenengine.Timeline ab3 = aurelienribon.tweenengine.Timeline.createSequence();
            ab3.push(ab2);
            ab3.push(ab);
            ab3.push(aurelienribon.tweenengine.Tween.call(new RemoveItemOnFinish(this, entity, combatLabel)).delay(0.5f));
            this.tweens.add(ab3);
            // Labels beyond the first five are faded out and removed early
            int index2 = 0;
            Iterator<DamageLabel> it = entity.getModifiers().iterator();
            while (it.hasNext()) {
                DamageLabel combatLabel2 = it.next();
                // The new label was inserted at index 0, so a label at index 5 or beyond is older
                // than the five newest. Its running tweens are killed and replaced by a 0.15 s
                // tween of types 1 and 2, followed by RemoveItemOnFinishAlt.
                if (index2 >= 5) {
                    this.tweens.killTarget(combatLabel2);
                    aurelienribon.tweenengine.Timeline ab4 = aurelienribon.tweenengine.Timeline.createSequence();
                    aurelienribon.tweenengine.Timeline ab5 = aurelienribon.tweenengine.Timeline.createParallel();
                    ab5.push(aurelienribon.tweenengine.Tween.to(combatLabel2, 1, 0.15f).target(UiIconPaths.scaleDp(50.0f)));
                    ab5.push(aurelienribon.tweenengine.Tween.to(combatLabel2, 2, 0.15f).target(0.0f));
                    ab4.push(ab5);
                    ab4.push(aurelienribon.tweenengine.Tween.call(new RemoveItemOnFinishAlt(this, entity, combatLabel2)));
                    this.tweens.add(ab4);
                }
                index2++;
            }
        }
    }

    /**
     * Looks up a named node in the entity's model instance. Returns null if the entity, its
     * animation player or its instance is missing, or if no node has that name.
     */
    private static Node findNode(GameEntity entity, String boneName) {
        AnimationPlayer animPlayer;
        if (entity == null || (animPlayer = entity.getModel()) == null) {
            return null;
        }
        ModelInstance inst = animPlayer.getModelInstance();
        if (inst == null) {
            return null;
        }
        return inst.getNode(boneName);
    }

    /**
     * Chooses how an effect follows its anchor. An all-zero offset counts as no offset. With
     * inheritLocation false, the result is a TransformModifier when inheritRotation is set, and a
     * TranslationTransform at a computed point otherwise. With inheritLocation true, the choice
     * goes to a bone, then an entity, then a bare offset. Returns null when nothing can be
     * anchored. concentricRing always turns off keep-rotation on a TransformModifier.
     */
    public static TransformListener createTransformUpdater(
            float x, float y, float z,
            GameEntity entity, Node bone, float scale, boolean inheritLocation, boolean inheritRotation,
            boolean doBillboard, boolean scaleWithSize, boolean concentricRing) {
        Vector3 position;
        if (x == 0.0f && y == 0.0f && z == 0.0f) {
            position = null;
        } else {
            position = new Vector3(x, y, z);
        }
        // Fixed placement: tempPos comes from the bone's transform, from the entity position plus
        // the offset, or from the bare offset, and is turned by the entity's rotation when
        // inheritRotation is set.
        if (!inheritLocation) {
            Vector3 tempPos = GdxPools.obtainVector3();
            if (entity != null && bone != null) {
                tempPos.set(entity.getPosition());
                ProjectileSpawner.getNodeTransform(entity.getModel(), tempPos, null, bone.id);
                if (inheritRotation) {
                    tempPos.mul(entity.getRotation());
                }
            } else if (entity != null) {
                tempPos.set(entity.getPosition());
                if (position != null) {
                    tempPos.add(position);
                    if (inheritRotation) {
                        tempPos.mul(entity.getRotation());
                    }
                }
            } else {
                // With no entity and no offset there is nothing to place, so the call is logged
                // and null is returned.
                if (position == null) {
                    logInvalidTransform(null, entity, bone, scale, inheritLocation, inheritRotation);
                    return null;
                }
                tempPos.set(position);
            }
            if (inheritRotation) {
                TransformModifier mvr = new TransformModifier(entity, bone);
                mvr.withInheritTranslation(inheritLocation).withKeepRotation(concentricRing ? false : inheritRotation).withScale(scale);
                GdxPools.freeVector3(tempPos);
                return mvr;
            }
            TranslationTransform mvr2 = new TranslationTransform(tempPos);
            mvr2.setScale(scale);
            GdxPools.freeVector3(tempPos);
            return mvr2;
        }
        // Following placement: a bone gives a TransformModifier, and an entity alone gives a
        // ModelTransform that can billboard, add the offset and scale with the entity's size.
        if (entity != null && bone != null) {
            TransformModifier mvr3 = new TransformModifier(entity, bone);
            mvr3.withKeepRotation(concentricRing ? false : inheritRotation).withScale(scale);
            return mvr3;
        }
        if (entity != null) {
            ModelTransform mvr4 = new ModelTransform(entity);
            mvr4.setUseFullTransform(inheritRotation).setBillboard(doBillboard).setOffset(position).setScale(scale).setScaleWithSize(scaleWithSize);
            return mvr4;
        }
        // An offset with no entity can only be a fixed point. Asking it to inherit location or
        // rotation is logged outside HIGH mode and otherwise ignored.
        if (position != null) {
            if (GameConfig.DEFAULT_MODE != PhaseConstants.HIGH && (inheritLocation || inheritRotation)) {
                logInvalidTransform(position, entity, bone, scale, inheritLocation, inheritRotation);
            }
            TranslationTransform mvr5 = new TranslationTransform(position);
            mvr5.setScale(scale);
            return mvr5;
        }
        return null;
    }

    /**
     * Logs every argument of the rejected call, so that its caller can be traced from the log.
     */
    private static void logInvalidTransform(Vector3 position, GameEntity entity, Node bone, float scale, boolean inheritLocation, boolean inheritRotation) {
        log.warn("Invalid transform updater params: position=" + position + ",entity=" + entity + ",bone=" + bone + ",scale=" + scale + ",parentPosition=" + inheritLocation + ",parentRotation=" + inheritRotation);
    }

    /**
     * Spawns an unattached effect at the config's offset, with its duration, scale and radius as
     * the rippling scale.
     */
    public final ParticleEffectActor spawnOffsetEffect(OffsetConfig config) {
        return spawnParticleAt(config.getDefinition(), config.getOffset(), config.getDuration(), config.getScale(), config.getRadius());
    }

    /**
     * Places a pooled effect at a fixed world point with no entity. Scale and rippling scale are
     * each multiplied by the type's own value. The actor is added to the scene at once and also
     * returned.
     */
    public final ParticleEffectActor spawnParticleAt(ParticleEffect2 effect, Vector3 pos, float duration, float scale, float ripplingScale) {
        Particle3DEffectPool.Pooled3DEffect effectInstance = this.assetManager.obtainParticleEffect(effect);
        float x = pos.x;
        float y = pos.y;
        float z = pos.z;
        // An all-zero offset would be treated as no position at all
        if (x == 0.0f && y == 0.0f && z == 0.0f) {
            y = Float.MIN_VALUE;
        }
        // With no entity and inheritLocation false, this yields a TranslationTransform at the
        // point.
        TransformListener mvr = createTransformUpdater(x, y, z, null, null, scale * effect.getScale(), false, false, false, false, false);
        ParticleEffectActor efr = new ParticleEffectActor(effect, effectInstance, mvr, null, duration, ripplingScale * effect.getRipplingScale());
        efr.setLooping(effect.isNotProjectile());
        this.entities.add(efr);
        return efr;
    }

    public final ParticleEffectActor spawnAnimOwnerEffect(AnimOwnerState effectState) {
        return spawnParticleWithTransform(effectState.getEntity(), null, null, 0L / 1000.0f, effectState.getScale(), false);
    }

    /**
     * Adds an effect driven by a given transform listener and tied to target.
     * ignoreSummonTransform is passed on to setIgnoresFreeze.
     */
    public final ParticleEffectActor spawnParticleWithTransform(GameEntity target, ParticleEffect2 effect, TransformListener mvr, float duration, float ripplingScale, boolean ignoreSummonTransform) {
        Particle3DEffectPool.Pooled3DEffect effectInstance = this.assetManager.obtainParticleEffect(effect);
        ParticleEffectActor efr = new ParticleEffectActor(effect, effectInstance, mvr, target, duration, ripplingScale * effect.getRipplingScale());
        efr.setLooping(effect.isNotProjectile());
        efr.setIgnoresFreeze(ignoreSummonTransform);
        this.entities.add(efr);
        return efr;
    }

    /**
     * Loads the trail's assets and calls finishLoading, so they are ready before the TrailEffect
     * is built. The effect is moved by a BoneAttachedEffect built from the state's owner, subtitle
     * and speed. The HeroEvent listener shares that same attached effect.
     */
    public final TrailEffect addTrailEffect(SubtitledTrailState state) {
        if (this.trailsDisabled) {
            return null;
        }
        state.getTrail().load(this.assetManager);
        this.assetManager.finishLoading();
        TrailEffect trailEffect = new TrailEffect(this, state.getTrail(), state.getOwnerEntity());
        BoneAttachedEffect attached = new BoneAttachedEffect(state.getOwnerEntity(), state.getSubtitle(), state.getSpeed());
        trailEffect.setListener(attached);
        trailEffect.registerListener(HeroEvent.class, new FlashEffectListener(this, attached));
        this.entities.add(trailEffect);
        return trailEffect;
    }

    /**
     * Same as addTrailEffect, but for bare trail data on an entity, with the entity-only
     * BoneAttachedEffect and FlashEffectListenerAlt.
     */
    public final TrailEffect addTrail(TrailDisplayData data, GameEntity entity) {
        if (this.trailsDisabled) {
            return null;
        }
        data.load(this.assetManager);
        this.assetManager.finishLoading();
        TrailEffect trailEffect = new TrailEffect(this, data, entity);
        BoneAttachedEffect attached = new BoneAttachedEffect(entity);
        trailEffect.setListener(attached);
        trailEffect.registerListener(HeroEvent.class, new FlashEffectListenerAlt(this, attached));
        this.entities.add(trailEffect);
        return trailEffect;
    }

    /**
     * Like addTrail, but moved by an OrbitingEffect built from the curve values. The argument
     * order passed to OrbitingEffect differs from this method's parameter order.
     */
    public final TrailEffect addTrailWithCurve(TrailDisplayData data, GameEntity entity, float offsetX, float offsetY, float offsetZ, float maxStrength, float growthFactor, float radius, float height, float lifetime) {
        if (this.trailsDisabled) {
            return null;
        }
        data.load(this.assetManager);
        this.assetManager.finishLoading();
        TrailEffect trailEffect = new TrailEffect(this, data, entity);
        OrbitingEffect attached = new OrbitingEffect(entity, maxStrength, growthFactor, offsetY, offsetZ, lifetime, radius, height, offsetX);
        trailEffect.setListener(attached);
        trailEffect.registerListener(HeroEvent.class, new FlashOrbitListener(this, attached));
        this.entities.add(trailEffect);
        return trailEffect;
    }

    /**
     * A time of -1 gives a duration of -1. Any other time is in milliseconds, so 1500 becomes 1.5
     * s. The state's speed is passed as the rippling scale, isPaused as ignoreSummonTransform, and
     * billboarding is requested.
     */
    public final ParticleEffectActor spawnTimedParticle(TimingState effectState) {
        float duration = effectState.getTime() == -1L ? -1.0f : effectState.getTime() / 1000.0f;
        return spawnParticleOnEntityWithOffset(effectState.getSource(), effectState.getEntity(), effectState.getOffset(), effectState.isAttached(), true, effectState.getScale(), effectState.getSpeed(), duration, effectState.isPaused());
    }

    /**
     * Same as spawnParticleOnEntityWithOffset, with billboarding requested.
     */
    public final ParticleEffectActor spawnParticleOnEntity(ParticleEffect2 effect, GameEntity entity, Vector3 offset, boolean attached, float scale, float ripplingScale, float duration, boolean ignoreSummonTransform) {
        return spawnParticleOnEntityWithOffset(effect, entity, offset, attached, true, scale, ripplingScale, duration, ignoreSummonTransform);
    }

    /**
     * Attaches an effect to an entity through a ModelTransform. attachOwnerOnly sets the
     * full-transform flag, and wide effect types never billboard, whatever is asked. The scale is
     * the type's scale times scale, so 2 times 0.5 gives 1.
     */
    public final ParticleEffectActor spawnParticleOnEntityWithOffset(ParticleEffect2 effect, GameEntity entity, Vector3 offset, boolean attachOwnerOnly, boolean billboarded, float scale, float ripplingScale, float duration, boolean ignoreSummonTransform) {
        Particle3DEffectPool.Pooled3DEffect effectInstance = this.assetManager.obtainParticleEffect(effect);
        float scale2 = effect.getScale() * scale;
        boolean billboard = effect.isWide() ? false : billboarded;
        ModelTransform mvr = new ModelTransform(entity).setUseFullTransform(attachOwnerOnly).setBillboard(billboard).setScale(scale2).setOffset(offset);
        ParticleEffectActor efr = new ParticleEffectActor(effect, effectInstance, mvr, entity, duration, ripplingScale * effect.getRipplingScale());
        efr.setLooping(effect.isNotProjectile());
        efr.setIgnoresFreeze(ignoreSummonTransform);
        this.entities.add(efr);
        return efr;
    }

    /**
     * Spawns only when the target's model has a node named by the config key. Otherwise nothing is
     * added.
     */
    public final void spawnTargetEffect(TargetConfig config) {
        Node node = findNode(config.getTarget(), config.getKey());
        if (node != null) {
            spawnParticleOnBone(config.getDefinition(), config.getTarget(), node, config.getTarget().getPosition(), config.getDuration(), config.isRequired(), config.isOptional(), config.getScale(), config.getStrength());
        }
    }

    /**
     * Hands effect, entity, bone, duration and size to spawnBoneParticle, inheriting location and
     * rotation, with a rippling scale of 1 and freeze not ignored.
     */
    public final ParticleEffectActor spawnParticleOnBone(ParticleEffect2 effect, GameEntity entity, Node bone, Vector3 facing, float duration, boolean billboarded, boolean continuous, float size, float ripplingScale) {
        return spawnBoneParticle(effect, entity, bone, duration, true, true, size, 1.0f, false);
    }

    /**
     * The effect follows the bone. createTransformUpdater turns billboarding off for wide types
     * and drops kept rotation for concentric rings.
     */
    private ParticleEffectActor spawnBoneParticle(ParticleEffect2 effect, GameEntity target, Node bone, float duration, boolean inheritLocation, boolean inheritRotation, float sizeMultiplier, float ripplingScale, boolean ignoreSummonTransform) {
        Particle3DEffectPool.Pooled3DEffect effectInstance = this.assetManager.obtainParticleEffect(effect);
        TransformListener mvr = createTransformUpdater(0.0f, 0.0f, 0.0f, target, bone, sizeMultiplier * effect.getScale(), inheritLocation, inheritRotation, !effect.isWide(), false, effect.isConcentricRing());
        ParticleEffectActor efr = new ParticleEffectActor(effect, effectInstance, mvr, target, duration, ripplingScale * effect.getRipplingScale());
        efr.setLooping(effect.isNotProjectile());
        efr.setIgnoresFreeze(ignoreSummonTransform);
        this.entities.add(efr);
        return efr;
    }

    public final FadingQuadEffect spawnDescriptorEffect(Descriptor effectState) {
        Node bone = findNode(null, null);
        if (bone == null) {
            return null;
        }
        AtlasRegionDisplayData atlasRegion = new AtlasRegionDisplayData(effectState.getAtlasPath(), effectState.getRegionName(), 0.0f, 0.0f, 0.0f, false);
        if (!this.assetManager.loadBaseDisplay(atlasRegion, ModeConstants.FIRST)) {
            return null;
        }
        TransformListener mvr = createTransformUpdater(0.0f, 0.0f, 0.0f, null, bone, effectState.getScale(), false, false, true, false, false);
        FadingQuadEffect efr = new FadingQuadEffect(this, null, mvr, atlasRegion, 0.0f);
        this.entities.add(efr);
        return efr;
    }

    public final RegionAnimator spawnFrameAnimation(FrameAnimationConfig effectState) {
        Node bone = findNode(null, null);
        if (bone == null) {
            return null;
        }
        AtlasRegionDisplayData atlasRegion = new AtlasRegionDisplayData(effectState.getAtlasPath(), effectState.getRegionName(), 0.0f, 0.0f, 0.0f, false);
        if (!this.assetManager.loadBaseDisplay(atlasRegion, ModeConstants.FIRST)) {
            return null;
        }
        TransformListener mvr = createTransformUpdater(0.0f, 0.0f, 0.0f, null, bone, effectState.getScale(), false, false, true, false, false);
        RegionAnimator efr = new RegionAnimator(this, null, mvr, atlasRegion, 0, effectState.getFrameCount(), effectState.getPlayMode(), effectState.getFrameDuration(), 0.0f);
        this.entities.add(efr);
        return efr;
    }

    /**
     * Shows a coin at a world point that pops in and then flies to the panel's gold target. The
     * coin is a 35 dp square placed 10 dp left of and 5 dp below the projected point. Its origin
     * is its centre, so it scales from the middle, and it starts at scale 0 before reveal is
     * called.
     */
    public final void showGoldPopup(Vector3 pos, int amount, BattleControlPanel controlPanel) {
        float width = UiIconPaths.scaleDp(35.0f);
        RewardDrop drop = new RewardDrop();
        drop.resourceType = ResourceType.GOLD;
        LootDropSlot ldi = new LootDropSlot(this.skin, drop);
        Vector2 screenSpace = GdxPools.obtainVector2();
        this.renderContext.projectToScreen(pos, screenSpace);
        float left = screenSpace.x - UiIconPaths.scaleDp(10.0f);
        float bottom = screenSpace.y - UiIconPaths.scaleDp(5.0f);
        GdxPools.freeVector2(screenSpace);
        ldi.setBounds(left, bottom, width, width);
        ldi.setTransform(true);
        ldi.setOrigin(width / 2.0f, width / 2.0f);
        ldi.setScale(0.0f);
        controlPanel.addActor(ldi);
        ldi.setZIndex(1);
        ldi.reveal();
        Vector2 finalPos2 = controlPanel.getGoldTarget();
        // The flight target is pulled 15 dp left of the panel's gold icon.
        finalPos2.x += UiIconPaths.scaleDp(-15.0f);
        // Everything starts together: the coin sound at 0.25 s, type 2 to 0.8 from 0.2 to 0.4 s,
        // type 2 to 0 from 0.84 to 0.94 s, and a nested sequence that moves the coin with type 8
        // from 0.45 to 1.05 s before RemoveActorAndAwardListener runs. It runs on uiTweens.
        aurelienribon.tweenengine.Timeline ab = aurelienribon.tweenengine.Timeline.createSequence();
        ab.beginParallel();
        ab.push(aurelienribon.tweenengine.Tween.call(new PlayCoinSoundListener(this, amount)).delay(0.25f));
        ab.push(aurelienribon.tweenengine.Tween.to(ldi, 2, 0.2f).target(0.8f).delay(0.2f));
        ab.push(aurelienribon.tweenengine.Tween.to(ldi, 2, 0.1f).target(0.0f).delay(0.84000003f));
        ab.beginSequence();
        ab.push(aurelienribon.tweenengine.Tween.to(ldi, 8, 0.6f).target(finalPos2.x, finalPos2.y).delay(0.45f));
        ab.push(aurelienribon.tweenengine.Tween.call(new RemoveActorAndAwardListener(this, ldi, amount, controlPanel)));
        this.uiTweens.add(ab);
    }

    /**
     * Builds a chest from the CHEST display's model and launches it. When that model is not
     * loaded, it returns null and adds nothing. loadBattle queues this model for non-UI,
     * non-headless battles.
     */
    public final LootChestRenderable spawnChest(Vector3 start, float targetAngle, RewardDrop drop) {
        LootChestRenderable efr = null;
        Model m = this.assetManager.get(DisplayDataUtil.getModelDisplayData(DisplayDataUtil.getDisplayData("CHEST")).modelPath, Model.class);
        if (m != null) {
            efr = new LootChestRenderable(this.renderContext, this, createModelInstance(m, null), start, targetAngle, drop);
            efr.launch();
            addEntity(efr);
        }
        return efr;
    }

    /**
     * Spawns block debris at a point, facing lookAt, with the given gravity and the fixed values
     * 15, 60 and 400 passed on to the debris effect.
     */
    public final void showBlockHit(BlockHitData blockHit, Vector3 at, Vector3 lookAt, int team, float gravityStrength) {
        this.effects.spawn(blockHit, at, lookAt, gravityStrength, 15.0f, 60.0f, 400.0f);
    }

    private void addEntity(RenderItem e) {
        this.entities.add(e);
    }

    /**
     * Fills addTo with every chest in the scene. addTo is cleared first, so the caller can reuse
     * one array.
     */
    public final void collectChests(Array<LootChestRenderable> addTo) {
        addTo.clear();
        Iterator it = this.entities.iterator();
        while (it.hasNext()) {
            RenderItem e = (RenderItem) it.next();
            if (e instanceof LootChestRenderable) {
                addTo.add((LootChestRenderable) e);
            }
        }
    }

    /**
     * Returns the first item of type cls, in scene order, whose bounding box the ray hits, or
     * null. Each item supplies its own box through getBoundingBox.
     */
    public final <T extends PickableRenderable> T pickEntity(Ray ray, Camera cam, Class<T> cls) {
        Vector3 nearestIntersection = GdxPools.obtainVector3();
        BoundingBox bounds = GdxPools.obtainBoundingBox();
        bounds.inf();
        Iterator it = this.entities.iterator();
        while (it.hasNext()) {
            RenderItem e = (RenderItem) it.next();
            if (cls.isAssignableFrom(e.getClass())) {
                PickableRenderable pickable = (PickableRenderable) e;
                pickable.getBoundingBox(bounds);
                if (Intersector.intersectRayBounds(ray, bounds, nearestIntersection) && nearestIntersection.sub(cam.position).len() < Float.MAX_VALUE) {
                    return (T) pickable;
                }
            }
        }
        GdxPools.freeVector3(nearestIntersection);
        GdxPools.freeBoundingBox(bounds);
        return null;
    }

    /**
     * Same test for chests. The box is recomputed on each call from the instance's node transforms
     * and moved into world space by the instance transform.
     */
    public final LootChestRenderable pickChest(Ray ray, Camera cam) {
        Vector3 nearestIntersection = GdxPools.obtainVector3();
        BoundingBox bounds = GdxPools.obtainBoundingBox();
        bounds.inf();
        Iterator it = this.entities.iterator();
        while (it.hasNext()) {
            RenderItem e = (RenderItem) it.next();
            if (e instanceof LootChestRenderable) {
                LootChestRenderable chest = (LootChestRenderable) e;
                chest.instance.calculateTransforms();
                chest.instance.calculateBoundingBox(bounds);
                bounds.mul(chest.instance.transform);
                if (Intersector.intersectRayBounds(ray, bounds, nearestIntersection) && nearestIntersection.sub(cam.position).len() < Float.MAX_VALUE) {
                    return chest;
                }
            }
        }
        GdxPools.freeVector3(nearestIntersection);
        GdxPools.freeBoundingBox(bounds);
        return null;
    }

    /**
     * Adds a full-screen black square, starting fully transparent, at index 0, so it is behind the
     * stage's other actors. Tween type 3 runs to 1 over 1.25 s and yoyos back once, 2.5 s in all,
     * on the game-speed tweens, and then RemoveImageListener runs.
     */
    public final void showFadeIn(float fadeSeconds) {
        Image trialBackground = new Image(this.skin.getDrawable("common/common/white_square"));
        trialBackground.setColor(0.0f, 0.0f, 0.0f, 0.0f);
        trialBackground.setFillParent(true);
        trialBackground.setVisible(true);
        trialBackground.setSize(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
        this.stage.addActorAt(0, trialBackground);
        aurelienribon.tweenengine.Tween fade = aurelienribon.tweenengine.Tween.to(trialBackground, 3, 1.25f).target(1.0f).repeatYoyo(1, 0.0f);
        aurelienribon.tweenengine.Timeline ab = aurelienribon.tweenengine.Timeline.createSequence().push(fade).push(aurelienribon.tweenengine.Tween.call(new RemoveImageListener(this, trialBackground)));
        this.tweens.add(ab);
    }

    /**
     * The live scene list. Removal while walking it should go through begin and end, as update
     * does.
     */
    public final DelayedRemovalArray<RenderItem> getEntities() {
        return this.entities;
    }

    public final void clearHitEffects() {
        if (this.effects != null) {
            this.effects.clear();
        }
    }

    /**
     * Drops what the last fight left on screen, its combat text and hit debris, so the same battle
     * can start again; the scene objects stay.
     */
    public final void reset() {
        this.entityActors.begin();
        for (int i = 0; i < this.entityActors.size; i++) {
            Pair<GameEntity, Actor> pair = this.entityActors.get(i);
            if (pair.getSecond() instanceof DamageLabel) {
                // Done as the label's own tween would have done it, once the tween is killed.
                this.tweens.killTarget(pair.getSecond());
                new RemoveItemOnFinish(this, pair.getFirst(), (DamageLabel) pair.getSecond()).onEvent(aurelienribon.tweenengine.TweenCallback.COMPLETE, null);
            }
        }
        this.entityActors.end();
        // Bound actors other than combat labels, such as tutorial arrows, stay bound.
        clearHitEffects();
    }

    /** Stops the screen shake at once, putting the view back in its place. */
    public final void stopCamera() {
        SupportUtils.game.getViewport().stop();
    }

    /** Stops the shake and puts the battle camera back where the battle screen sets it up. */
    public final void resetCamera() {
        stopCamera();
        // Only a perspective camera is set up again, and its matrices are then refreshed with
        // update.
        if (this.renderContext.camera instanceof PerspectiveCamera) {
            BattleScreen.setupCamera((PerspectiveCamera) this.renderContext.camera);
            this.renderContext.camera.update();
        }
    }

    /**
     * Plays an animation on the entity's model, if it has one: looping, or loopCount times as
     * AnimationPlayer.animate counts them.
     */
    public final void playAnimation(GameEntity entity, String animation, int loopCount, boolean loop) {
        AnimationPlayer player = entity.getModel();
        if (player == null) {
            return;
        }
        if (loop) {
            player.playLoop(animation, true);
        } else {
            player.animate(animation, loopCount);
        }
    }

    /**
     * Runs update's removal pass on its own: it unloads and drops items that are no longer
     * visible, without ticking the rest.
     */
    public final void removeFinishedEntities() {
        this.entities.begin();
        for (int index = 0; index < this.entities.size; index++) {
            RenderItem er = this.entities.get(index);
            if (!er.isVisible()) {
                er.unload(this.assetManager);
                this.entities.removeIndex(index);
            }
        }
        this.entities.end();
    }

    private static void updateDeathState(BattleUnit unit, boolean hasFlyingUnits) {
        if (unit.getSummonCount() == PhaseType.STATE_IDLE) {
            return;
        }
        if (unit.getSummonCount() == PhaseType.STATE_ACTIVE && !hasFlyingUnits) {
        }
    }

    /**
     * Builds the UnitView for one unit. The unit's texture type picks its display, falling back to
     * the default texture when that type has none. Outside THIRD mode, the shadow, every
     * projectile display of the unit type, its particle types when loadParticles is set, and its
     * stance display are queued first. Then, if the display loads in currentMode, the model,
     * shadow texture, face atlas and stance model are gathered into the view.
     */
    private void loadUnitDisplay(BattleUnit unit, int currentMode, boolean loadParticles) {
        UnitTextureType textureType = DisplayDataUtil.getUnitTextureType(this.battle, unit);
        DisplayData data = DisplayDataUtil.getUnitDisplay(unit.getUnitInfo().getUnitType(), textureType);
        if (textureType != UnitTextureType.DEFAULT && data == DisplayDataUtil.NULL_DATA) {
            data = DisplayDataUtil.getUnitDisplay(unit.getUnitInfo().getUnitType(), UnitTextureType.DEFAULT);
        }
        DisplayData effectDisplay = getEntityDisplay(unit);
        ShadowData shadow = DisplayDataUtil.getShadowData(unit.getUnitInfo().getUnitType());
        if (currentMode != ModeConstants.THIRD) {
            shadow.load(this.assetManager);
            for (AttackVariant variant : ProjectileStats.getProjectilesFor(unit.getUnitType())) {
                DisplayData displayData = DisplayDataUtil.getProjectileDisplay(variant);
                this.projectileDisplays.add(displayData);
                this.assetManager.loadDisplay(displayData, ModeConstants.SECOND);
            }
            if (loadParticles) {
                // Particles are taken with FIRST whatever currentMode is, so each call counts a
                // reference and loads the types fully at once.
                loadParticleTypes(unit.getUnitInfo().getUnitType(), ModeConstants.FIRST);
            }
            if (effectDisplay != null) {
                this.effectDisplays.add(effectDisplay);
                this.assetManager.loadDisplay(effectDisplay, ModeConstants.SECOND);
            }
        }
        UnitModelDisplayData modelData = DisplayDataUtil.getUnitModelDisplayData(data);
        // A display with no model still gets a view, built on an empty Model with the DEFAULT
        // profile. A display that has neither a model nor that flag only logs a warning.
        if (modelData != null || data.hasNoModel()) {
            if (this.assetManager.loadDisplay(data, currentMode)) {
                ModelInstance inst = createModel(modelData != null ? (Model) this.assetManager.get(modelData.modelPath) : new Model(), modelData != null ? modelData.profileKey : "DEFAULT");
                String textureSuffix = textureType.getSuffix();
                Texture shadowTex = this.assetManager.get(shadow.getTexturePath(), Texture.class);
                String shadowTexPath = shadow.getTexturePath();
                TextureAtlas faceAtlas = modelData != null ? this.assetManager.getAssetOrPlaceholder(modelData.faceAtlasPath, TextureAtlas.class) : null;
                ModelInstance modeInst = null;
                DisplayData dd = getEntityDisplay(unit);
                if (dd != null && DisplayDataUtil.getModelDisplayData(dd) != null) {
                    Model umdd = this.assetManager.get(DisplayDataUtil.getModelDisplayData(dd).modelPath, Model.class);
                    modeInst = createModel(umdd, null);
                }
                UnitView ue = new UnitView(this, unit, inst, textureSuffix, shadow, shadowTex, shadowTexPath, faceAtlas, modeInst);
                ue.refreshBuffs();
                this.entities.add(ue);
                return;
            }
            return;
        }
        log.warn(unit.getUnitInfo().getUnitType() + " has invalid display data - no display is being loaded");
    }

    /**
     * Builds the render item for an object the battle adds. The types are tested in this order and
     * the first match wins. Units load with FIRST and loadUnitAnims. Scene objects become a
     * TrailedProjectileEffect from the projectile display of their kind. Sized objects become
     * environment entities.
     */
    @Override
    public final void onTargetAdded(BuffTarget e) {
        if (e instanceof BattleUnit) {
            loadUnitDisplay((BattleUnit) e, ModeConstants.FIRST, this.loadUnitAnims);
        } else if (e instanceof SceneObject) {
            SceneObject trapDat = (SceneObject) e;
            int currentMode = ModeConstants.FIRST;
            DisplayData data = DisplayDataUtil.getProjectileDisplay(trapDat.getKind());
            if (this.assetManager.loadDisplay(data, currentMode)) {
                TrailedProjectileEffect trap = new TrailedProjectileEffect(this, trapDat);
                addDisplayParts(trap, data);
                this.entities.add(trap);
            }
        } else if (e instanceof SizedObject) {
            addEnvironmentEntity((SizedObject) e, ModeConstants.FIRST);
        }
    }

    /**
     * Kills every tween, on either manager, whose target is the removed object.
     */
    @Override
    public final void onTargetRemoved(BuffTarget e) {
        this.tweens.killTarget(e);
        this.uiTweens.killTarget(e);
    }

    /**
     * Points the renderer at a battle and loads everything it shows. That is the death particles,
     * every unit on both sides, missiles as environment objects, the battle's own particle types,
     * the chest model and, last, the environment. The UI map skips the death particles and the
     * chest.
     */
    public final void loadBattle(SimulationWorld currentBattle, int currentMode, boolean loadParticles) {
        this.battle = currentBattle;
        this.effects.clear();
        if (currentBattle.mapType != BattleMapType.UI) {
            // The death cube effect is skipped when the battle carries DONT_SHOW_DEATH_VFX. The
            // second death effect is acquired on every non-UI map.
            if (this.battle != null && !this.battle.hasFlag(ObjectFlag.DONT_SHOW_DEATH_VFX)) {
                acquireParticles(ParticleEffect2.combat_DeathCube, ModeConstants.FIRST);
            }
            acquireParticles(ParticleEffect2.MagicShrek_Death_Explosion, ModeConstants.FIRST);
        }
        // Flying units on each side are noted and passed to updateDeathState for that side's
        // inactive units.
        boolean hasFlyingHeroes = false;
        for (int index = 0; index < currentBattle.unitsList.size; index++) {
            BattleUnit unit = currentBattle.unitsList.get(index);
            loadUnitDisplay(unit, currentMode, loadParticles);
            if (UnitStats.isFlying(unit.getUnitType())) {
                hasFlyingHeroes = true;
            }
        }
        boolean hasFlyingEnemies = false;
        for (int index2 = 0; index2 < currentBattle.otherUnits.size; index2++) {
            BattleUnit unit2 = currentBattle.otherUnits.get(index2);
            loadUnitDisplay(unit2, currentMode, loadParticles);
            if (UnitStats.isFlying(unit2.getUnitType())) {
                hasFlyingEnemies = true;
            }
        }
        Iterator it = currentBattle.missiles.iterator();
        while (it.hasNext()) {
            SizedObject trap = (SizedObject) it.next();
            addEnvironmentEntity(trap, currentMode);
        }
        Iterator it2 = currentBattle.inactiveUnits.iterator();
        while (it2.hasNext()) {
            BattleUnit unit3 = (BattleUnit) it2.next();
            updateDeathState(unit3, hasFlyingHeroes);
        }
        Iterator it3 = currentBattle.inactiveOthers.iterator();
        while (it3.hasNext()) {
            BattleUnit unit4 = (BattleUnit) it3.next();
            updateDeathState(unit4, hasFlyingEnemies);
        }
        for (ParticleEffect2 particleType : currentBattle.effects) {
            acquireParticles(particleType, currentMode);
        }
        // Headless builds skip queuing the chest model.
        if (GameConfig.logLevel != BuildType.HEADLESS && currentBattle.mapType != BattleMapType.UI) {
            DisplayDataUtil.getModelDisplayData(DisplayDataUtil.getDisplayData("CHEST")).load(this.assetManager);
        }
        loadEnvironment(currentBattle.mapType, currentBattle.backgroundOffset, currentMode);
    }

    /**
     * After this call, units added through onTargetAdded are loaded without their particle types.
     */
    public final void disableLoadAnimations(boolean disable) {
        this.loadUnitAnims = false;
    }

    /**
     * Loads the hallway ground texture, adds a DungeonFloor using it to the scene, and returns
     * that floor.
     */
    public final DungeonFloor getHallwayGround() {
        SupportUtils.game.getAssetManager().loadBaseDisplay(DisplayDataUtil.DUNGEON_HALLWAY_GROUND_TEXTURE, ModeConstants.FIRST);
        Texture floor = this.assetManager.get(DisplayDataUtil.DUNGEON_HALLWAY_GROUND_TEXTURE.getTexturePath(), Texture.class);
        DungeonFloor ground = new DungeonFloor(floor, DisplayDataUtil.DUNGEON_HALLWAY_GROUND_TEXTURE.getTexturePath());
        addEntity(ground);
        return ground;
    }

    /**
     * Adds a new ClipPlane item to the scene and returns it.
     */
    public final ClipPlane createEmptyEntity() {
        ClipPlane entity = new ClipPlane();
        addEntity(entity);
        return entity;
    }

    /** Returns a finished label to the pool of its style. */
    static void recycleLabel(WorldRenderer renderer, DamageLabel label) {
        DamageInfo style = label.getInfo();
        Array<DamageLabel> pool = renderer.textPools.get(style);
        if (pool == null) {
            pool = new Array<>(false, 32);
            renderer.textPools.put(style, pool);
        }
        // The entity model that showDamageText set as the user object is cleared, so a pooled
        // label holds no reference to it.
        label.setUserObject(null);
        pool.add(label);
    }
}
