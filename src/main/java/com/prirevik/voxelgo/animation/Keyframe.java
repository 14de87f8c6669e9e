/*
 * Mutable record of one animation event, holding the animation id it belongs to, the event name
 * and data passed to listeners, and its time on that animation's clock; the double constructor
 * narrows the time to float.
 */
package com.prirevik.voxelgo.animation;

public final class Keyframe {

    public String animation;
    public String name;
    public float time;
    public String data;

    public Keyframe() {
    }
    public Keyframe(String anim, String evt, float time, String data) {
        this.animation = anim;
        this.name = evt;
        this.time = time;
        this.data = data;
    }
    public Keyframe(String anim, String evt, double time, String data) {
        this(anim, evt, (float) time, data);
    }

    @Override
    public final String toString() {
        return "Keyframe: " + name + ", anim: " + animation + ", time: " + time + (data.length() > 0 ? ", data: " + data : "");
    }

}
