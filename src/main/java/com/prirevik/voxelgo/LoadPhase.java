package com.prirevik.voxelgo;

/**
 * The flags are audio, text and dynamic; only SOUND is audio and only TEXT is text.
 */
public enum LoadPhase
{
    WORLD_INITIAL_INTERNAL(false, false, false), 
    WORLD_ADDITIONAL(false, false, true),
    UI_INITIAL(false, false, false), 
    UI_DYNAMIC(false, false, true), 
    UI_PARTICLES_INITIAL(false, false, false), 
    SOUND(true, false, true),
    TEXT(false, true, true);
    
    private boolean audio, text, dynamic;

    LoadPhase(final boolean audio, final boolean text, final boolean dynamic)
    {
        this.audio = audio;
        this.text = text;
        this.dynamic = dynamic;
    }
    
    public final boolean getAudio()
    {
        return this.audio;
    }
    
    public final boolean getText()
    {
        return this.text;
    }
    
    public final boolean getDynamic()
    {
        return this.dynamic;
    }

    /** Audio archives are queued from the update's second index (the current region's rows). */
    public final boolean usesSecondIndex()
    {
        return this.audio;
    }

    /** Text archives are queued from the update's third index (the TXT rows). */
    public final boolean usesThirdIndex()
    {
        return this.text;
    }
}
