/*
 * Animates a reward chest from launch to payout. launch() gives the chest a random velocity inside
 * a cone around the up axis. update() then applies gravity and drag to the root node until the
 * chest touches the floor, keeping a floating particle effect at its position. open() plays the
 * open animation, shrinks the chest through a tween on initialScale, and runs a tween timeline
 * that moves a reward icon from the chest's screen position to the panel's loot target. The
 * package callback classes read the shared tween manager, projector, effect manager and reward
 * panel.
 */
package com.prirevik.voxelgo.render;

import com.badlogic.gdx.graphics.g3d.ModelInstance;
import com.badlogic.gdx.graphics.g3d.model.Node;
import com.badlogic.gdx.graphics.g3d.utils.AnimationController;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Quaternion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.math.collision.BoundingBox;
import com.prirevik.voxelgo.assets.VoxelAssetManager;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.screens.BattleAttackScreen;
import com.prirevik.voxelgo.network.messages.RewardDrop;
import com.prirevik.voxelgo.animation.AnimationEventListener;
import com.prirevik.voxelgo.animation.AnimationPlayer;
import com.prirevik.voxelgo.util.GdxPools;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.TweenManager;
import aurelienribon.tweenengine.Tween;
import app.SupportUtils;

/** Handles loading, animating, and managing the loot chest */
public final class LootChestRenderable extends ModelRenderable {

	com.prirevik.voxelgo.go_ui.widgets.BattleControlPanel               rewardStage;
	private Node                            rootNode;
	private float                           scaleFactor        = 0.75f;


	AnimationPlayer animator;
	private AnimationEventListener animListener;
	TweenManager                  tweenManager;
	private boolean                         landed             = false;
	private boolean                         opened             = false;
	private RewardDrop                    reward;

	private Vector3                         origin             = new Vector3();
	private Vector3                         upAxis             = new Vector3();
	private Vector3                         velocity           = new Vector3();          // Homogeneous with the axis of the cone.
	SceneRenderContext     projector;
	WorldRenderer  effectManager;

	private float                           coneAngle          = 35f;
	private float                           gravity            = 1470f;
	private float                           bounceDamping      = .5f;
	private float                           launchSpeed        = 400f;
	private float                           drag               = launchSpeed / 2f;
	/**
	 * Holds the root node scale captured at construction and reapplied on every update. open()
	 * tweens it to zero to shrink the chest away.
	 */
	private Vector3                         initialScale       = new Vector3();

	private ParticleEffectActor             effect;
	private AtlasSkin uiContext;
	private TranslationTransform            floatingPosition;
	

	public LootChestRenderable(SceneRenderContext projector,
			WorldRenderer worldRenderable, ModelInstance chestInstance, Vector3 origin,
			float scale, RewardDrop reward) {
		super(chestInstance);
		this.rootNode = chestInstance.nodes.get(0);
		this.projector = projector;
		this.effectManager = worldRenderable;
		this.origin.set(origin);
		this.upAxis.set(Vector3.Y);
		chestInstance.transform.getScale(initialScale);
		this.reward = reward;
		tweenManager = worldRenderable.getUiTweens();
		uiContext = new AtlasSkin(worldRenderable.assetManager);

		BoundingBox box = GdxPools.obtainBoundingBox();
		chestInstance.calculateBoundingBox(box);
		chestInstance.transform.set(0.0f, 0f, 0f, 0f, 0f, 0f, 1f, scale, scale, scale);
		box.mul(chestInstance.transform);

		animator = new AnimationPlayer(new AnimationController(chestInstance), box, null);

		// Let's make sure all the loots don't enter the "shake" animation state at the same time. ._.
		Tween wiggleAnimHackHelper = Tween.call(new ChestShakeCallback(this)).delay(MathUtils.random());
		// The delay is MathUtils.random(), somewhere between 0 and 1 second.
		tweenManager.add(wiggleAnimHackHelper);

		animListener = new ChestAnimationListener(this);
		animator.addListener(animListener);

		this.floatingPosition = new TranslationTransform(origin);

		effect = worldRenderable.spawnParticleWithTransform(null, ParticleEffect2.Chest_1_Floating, floatingPosition, -1f, 1f, false);
		// rewardStage is assigned only when the top screen is a BattleAttackScreen. Both open()
		// and LootRewardCallback use it.
		if (SupportUtils.game.getScreenManager().getTopScreen() instanceof BattleAttackScreen)
			rewardStage = ((BattleAttackScreen) SupportUtils.game.getScreenManager().getTopScreen()).getPanel();
		else
			System.out.println("Can't create Loot Drop Renderable because a silly hack failed");
		
	}

	public final void launch() {
		// Generate an arbitrary random arc for the launch velocity
		float phi = MathUtils.random(0, 359);
		float cosTheta = MathUtils.random(MathUtils.cosDeg(coneAngle), 1f);

		// The vector (cos phi sin theta, sin phi sin theta, cos theta) has unit length and lies
		// theta from +Z. Theta is at most 35 degrees, because cosTheta is at least cosDeg(35),
		// about 0.819.
		velocity.set(MathUtils.cosDeg(phi) * (float) Math.sqrt(1f - cosTheta * cosTheta), MathUtils.sinDeg(phi)
				* (float) Math.sqrt(1f - cosTheta * cosTheta), cosTheta);

		// Find the angle between the up axis and Z (the unit vector for the cone)
		float dot = Vector3.dot(upAxis.x, upAxis.y, upAxis.z, 0f, 0f, 1f);
		Vector3 crossAxis = GdxPools.obtainVector3().set(upAxis).crs(0f, 0f, 1f);
		// With upAxis = Y, dot is 0 and crossAxis is Y × Z = +X. Rotating by -90 degrees about +X
		// carries +Z onto +Y, so the cone ends up opening upward.
		Quaternion rotation = GdxPools.obtainQuaternion().setFromAxisRad(crossAxis, -(float) Math.acos(dot));

		velocity.nor();
		velocity.mul(rotation);
		GdxPools.freeQuaternion(rotation);
		GdxPools.freeVector3(crossAxis);

		velocity.nor();
		velocity.scl(launchSpeed);

		// Replaces the whole transform. The chest starts 20% above the origin's height, with scale
		// 1 in place of the constructor's scale. Flight offsets then accumulate in
		// rootNode.translation.
		instance.transform.set(origin.x, origin.y * 1.2f, origin.z, 0, 0, 0, 1, 1, 1, 1);
	}

	@Override
	public final void update(float elapsed, float delta) {
		// Flight runs only until the first floor contact. Once landed is set, this block is
		// skipped, so the chest stays where it touched down.
		if (!landed) {
			Vector3 tmp = GdxPools.obtainVector3();
			// Apply gravity
			velocity.y -= gravity * delta;
			// Apply drag
			float len = velocity.len();
			velocity.nor().scl(len - drag * delta);

			// Translation due to the rootNode position
			tmp.set(velocity).scl(delta);
			rootNode.translation.add(tmp);
			rootNode.calculateLocalTransform();
			rootNode.calculateWorldTransform();

			// Check to see if rootNode.y plus rootNode's translation is below the floor.
			// If so, reverse velocity, apply simple damping, and then become "landed".
			if (rootNode.globalTransform.val[Matrix4.M13] + instance.transform.val[Matrix4.M13] <= 0) {
				velocity.y = -velocity.y * bounceDamping;
				rootNode.translation.y = -instance.transform.val[Matrix4.M13] + 0.0001f;
				velocity.x *= 0.5f;
				velocity.z *= 0.5f;
				
				landed = true;
			}

			// The particle anchor is the instance translation plus the root node's flight offset,
			// which is the same point open() projects to the screen.
			this.instance.transform.getTranslation(tmp);
			tmp.add(rootNode.translation);
			floatingPosition.setPosition(tmp);
			GdxPools.freeVector3(tmp);

		

		} 

		animator.update(delta);

		// Reapplying initialScale every frame, landed or not, is what makes the hide tween's
		// shrinking reach the root node.
		rootNode.scale.set(initialScale);
		instance.calculateTransforms();
		super.update(elapsed, delta);
	}

	@Override
	public final void unload(VoxelAssetManager assetManager) {
		tweenManager = null;
	}

	public final void open() {
		// "Open" the chest.
		if (!opened) {
			opened = true;
			SupportUtils.game.getSoundManager().play("loot_chest_open");
			

			// Kill the lil' floating particle effect
			effect.stopEmission();
			// Animate
			animator.getController().setAnimation("open");

			Tween hideChestTween = Tween.to(initialScale, 7, 1f).target(0f, 0f, 0f).delay(0.5f);
			tweenManager.add(hideChestTween);

			Vector2 screenPos = GdxPools.obtainVector2();
			Vector3 worldPos = GdxPools.obtainVector3();
			this.instance.transform.getTranslation(worldPos);
						
			worldPos.add(rootNode.translation);
			projector.projectToScreen(worldPos, screenPos);
			
			float iconSize = UiIconPaths.scaleDp(45);
			
			final RewardDrop rew = reward;
			final com.prirevik.voxelgo.go_ui.widgets.LootDropSlot rewardActor = new com.prirevik.voxelgo.go_ui.widgets.LootDropSlot(uiContext, rew);
			
			// The icon is 45 dp square, centred horizontally on the chest's screen point and
			// placed 20 dp above it. With the origin at its centre, scaling up from 0 grows it
			// from the middle.
			rewardActor.setBounds(screenPos.x - iconSize/2, screenPos.y + UiIconPaths.scaleDp(20), iconSize, iconSize);
			rewardActor.setTransform(true);
			rewardActor.setOrigin(iconSize/2, iconSize/2);
			rewardActor.setScale(0f);
			rewardStage.addActor(rewardActor);
			
			rewardActor.setZIndex(1);
			rewardActor.reveal();

			final Vector2 target = rewardStage.getLootTarget();
			target.x += UiIconPaths.scaleDp(-10);
			target.y -= UiIconPaths.scaleDp(5);
			// After 0.15 s the fly callback spawns particles from 30 units above the chest. It
			// receives plain floats, so freeing worldPos at the end of this method does not affect
			// it.
			Tween itemFlyTweenCallback = Tween.call(new LootItemFlyCallback(this, worldPos.x, worldPos.y+30, worldPos.z, target)).delay(0.15f);
			tweenManager.add(itemFlyTweenCallback);

			// The parallel group ends at 0.7 s, when the second tween (starting at 0.6 s and
			// lasting 0.1 s) finishes. The move then waits 0.25 s and runs 0.6 s, ending at 1.55
			// s, and LootRewardCallback runs after that.
			Timeline customRevealActions = Timeline.createSequence();
			customRevealActions.beginParallel();

			customRevealActions.push(Tween.to(rewardActor, 2, 0.25f).target(.8f).delay(0.25f));

			customRevealActions.push(Tween.to(rewardActor, 2, 0.1f).target(0f).delay(.6f));

			// move loot
			customRevealActions.end();
			customRevealActions.push(Tween.to(rewardActor, 8, .6f).target(target.x, target.y).delay(0.25f));

			customRevealActions.push(Tween.call(new LootRewardCallback(this, rewardActor, rew)));

			tweenManager.add(customRevealActions);

			GdxPools.freeVector3(worldPos);
			GdxPools.freeVector2(screenPos);

		}

	}

}
