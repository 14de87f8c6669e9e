/*
 * An immutable width, height and repeat setting with a name. SceneObject holds one as its stance
 * data.
 */
package com.prirevik.voxelgo.game.objects;

public final class ObjectConfig
{

    /**
     * The three public fields are final and are set once, by the constructor.
     */
    public final float  width;
    public final float   height;
    public final boolean repeat;
    private String    name;

    public ObjectConfig (String name, float width, float   height, boolean repeat)
    {
        this.name   = name;
        this.width  = width;
        this.height = height;
        this.repeat = repeat;
    }

}
