/*
 * Debug button listener that, on each change event, grants the resource type and index it was
 * built with through SupportUtils.giveResource.
 */
package com.prirevik.voxelgo.go_ui.screens;

import app.SupportUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.prirevik.voxelgo.network.messages.ResourceType;

final  class ApplyItemListener extends ChangeListener {

        private DebugScreen screen;
private ResourceType message;
private int index;
        ApplyItemListener( DebugScreen screen, ResourceType message, int index) {
            this.screen = screen;
this.message = message;
this.index = index;
        }

        /**
         * Each click repeats the same grant, since message and index are fixed at construction.
         */
        public void changed(ChangeEvent event, Actor actor) {
            SupportUtils.giveResource(this.message, this.index);
        }
    }
