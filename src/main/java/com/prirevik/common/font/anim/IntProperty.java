/*
 * Integer getter and setter that IntTweenAction animates on an actor.
 */
package com.prirevik.common.font.anim;

public interface IntProperty {
    int getValue();

    void setValue(int i);
}
