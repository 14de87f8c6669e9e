package com.prirevik.voxelgo.network.messages;

final class HeroWallSwitchMap
{

    HeroWallSwitchMap() {
    }

    static final int ordinalMap[];

    // reading a constant fails with NoSuchFieldError when it is absent
    static 
    {
        ordinalMap = new int[com.prirevik.grunt.messaging.TagResult.values().length];
        try
        {
            int found = com.prirevik.grunt.messaging.TagResult.FOUND;
            ordinalMap[0] = 1;
        }
        catch(NoSuchFieldError e) { }
        try
        {
            int failed = com.prirevik.grunt.messaging.TagResult.FAILED;
            ordinalMap[2] = 2;
        }
        catch(NoSuchFieldError e) { }
    }
}
