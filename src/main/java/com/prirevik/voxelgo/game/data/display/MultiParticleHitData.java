package com.prirevik.voxelgo.game.data.display;

import java.util.HashMap;

public class MultiParticleHitData {

    /** Maps strings that identify different particle hit locations to actual particle hit data {@link ParticleHitData}. */
    HashMap<String, ParticleHitData> particles = new HashMap<>();
    
    /**
     * Starts empty, so every lookup returns null until particles are added.
     */
    public MultiParticleHitData(){
        
    }
    
    /** Sets up the particle hit data mapping with a "default" value. */
    public MultiParticleHitData(ParticleHitData defaultData){
        // Stored under the key "DEFAULT". Lookups do not fall back to it automatically.
        this.particles.put("DEFAULT", defaultData);
    }
    
    public void addParticles(String uniqueId, ParticleHitData particleHitData){
        // An existing id is overwritten.
        this.particles.put(uniqueId, particleHitData);
    }
    
    public ParticleHitData getParticles(String uniqueId){
        // Returns null for unknown ids.
        return this.particles.get(uniqueId);
    }
    
}
