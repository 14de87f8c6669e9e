package com.prirevik.common.specialevent.rewards;

import com.badlogic.gdx.utils.JsonValue;
import com.prirevik.common.specialevent.SpecialEvent;

/** Creates reward specs for events */
public interface RewardFactory {
    /**
     * Creates a new reward spec whose owner is the given special event.
     * 
     * @param owner the owner of this reward spec
     * @param json the raw json data to parse the reward spec
     * @return a new reward spec
     */
    RewardSpec<?,?> create(SpecialEvent<?> owner, JsonValue json);
}
