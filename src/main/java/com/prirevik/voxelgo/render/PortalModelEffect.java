/*
 * Attaches particle effects to dungeon objects such as portals, shrines and wells. The first model
 * added is wrapped in an AnimationPlayer, which becomes the target's model. playEffects then reads
 * that model's nodes to anchor an effect chosen by the object's base type.
 */
package com.prirevik.voxelgo.render;

import com.badlogic.gdx.graphics.g3d.ModelInstance;
import com.badlogic.gdx.graphics.g3d.model.Node;
import com.badlogic.gdx.graphics.g3d.utils.AnimationController;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.math.collision.BoundingBox;
import com.prirevik.voxelgo.game.data.display.KeyframeUtil;
import com.prirevik.voxelgo.game.objects.DungeonObjectType;
import com.prirevik.voxelgo.game.objects.SizedObject;
import com.prirevik.voxelgo.animation.AnimationPlayer;
import com.prirevik.voxelgo.util.GdxPools;

public class PortalModelEffect extends ModelEffectGroup {
    private SizedObject target;
    private AnimationPlayer animation;
    private ModelInstance modelInstance;

    public PortalModelEffect(WorldRenderer owner, SizedObject target) {
        super(owner, target);
        this.target = target;
    }

    @Override
    public final void addModel(ModelInstance modelInstance) {
        super.addModel(modelInstance);
        // Only the first non-null instance is wrapped; later instances go to the group alone.
        if(this.modelInstance == null && modelInstance != null) {
            this.modelInstance = modelInstance;
            // The bounding box comes from the pool and is returned once setModel has run.
            BoundingBox dummy = GdxPools.obtainBoundingBox();
            this.animation = new AnimationPlayer(new AnimationController(this.modelInstance), dummy, KeyframeUtil.getKeyframeEvents(null));
            this.target.setModel(this.animation);
            GdxPools.freeBoundingBox(dummy);
        }

    }

    public final SizedObject getTarget2() {
        return this.target;
    }

    /**
     * Requires addModel to have run first, since the portal and shrine cases read nodes from the
     * target's model; base types with no case add nothing.
     */
    public final void playEffects() {
        DungeonObjectType baseType = DungeonObjectType.toBaseType(this.target.type);
        switch(baseType) {
            case DUNGEON_PORTAL_EXIT:
                Node nodePortal = this.target.getModel().getModelInstance().getNode("portal");
                this.addEffectOnNode(ParticleEffect2.DungeonCrawl_Portals_swirl, nodePortal, -1.0F, true, true, 1.0F, 1.0F);
                break;
            case DUNGEON_PORTAL_ENTRANCE:
                Node nodePortalEntrance = this.target.getModel().getModelInstance().getNode("portal");
                this.addEffectOnNode(ParticleEffect2.DungeonCrawl_Portals_swirl_orange, nodePortalEntrance, -1.0F, true, true, 1.0F, 1.0F);
                break;
            case DUNGEON_SHRINE:
                Node nodeShrine = this.target.getModel().getModelInstance().getNode("Empty");
                this.addEffectOnNode(ParticleEffect2.Dungeon_Shrine_godray, nodeShrine, -1.0F, true, true, 0.07F, 1.0F);
                break;
            case DUNGEON_WELL:
                // The well's smoke tracks the object itself at zero offset instead of attaching to
                // a model node.
                this.addTrackingEffect(ParticleEffect2.DungeonCrawl_Well_smoke, this.target, Vector3.Zero, true, true, 1.0F, 1.0F, -1.0F, false);
        }

    }
}
