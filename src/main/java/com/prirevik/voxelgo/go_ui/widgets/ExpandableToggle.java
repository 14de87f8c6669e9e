/*
 * Two-state toggle in which a container over a resource background swaps between a green pill
 * button (expanded, aligned right) and a blue one (collapsed, aligned left). Each click on the
 * table goes through ExpandToggleListener to expand2 or collapse. Both methods notify the optional
 * ExpandListener before they update the expanded flag, so during the callback expanded still holds
 * the old state.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.prirevik.voxelgo.go_ui.StandardButtonStyle;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.resources.UiResources;

public final class ExpandableToggle extends Table {
    /**
     * Package-private so ExpandToggleListener can choose the direction of a click.
     */
    boolean expanded;
    private Container<Actor> container;
    private Table expandedView;
    private Table collapsedView;
    private ExpandListener listener;
    
    public ExpandableToggle(AtlasSkin context, boolean initialState) {
        this(context, initialState, UiResources.DF, UiResources.DC);
    }
    
    private ExpandableToggle(AtlasSkin context, boolean initialState, CharSequence openText, CharSequence closeText) {
        expanded = initialState;
        container = new Container<>();
        expandedView = new Table();
        expandedView.add(WidgetFactory.pillButtonStyled(context, openText, StandardButtonStyle.GREEN));
        collapsedView = new Table();
        collapsedView.add(WidgetFactory.pillButtonStyled(context, closeText, StandardButtonStyle.BLUE));
        setTouchable(Touchable.enabled);
        addListener(new ExpandToggleListener(this));
        // The constructor applies this initial switch, so no listener can be set yet and none is
        // notified of the starting state.
        if (initialState) {
            expand2();
        } else {
            collapse();
        }
        Table background = new Table();
        background.add().expand();
        background.setBackground(context.getDrawable("common/common/resource_bg"));
        Stack stack = new Stack();
        stack.add(background);
        stack.add(container);
        // Width is 1.75 times the expanded view's preferred width, so a 100-unit pill gives a
        // 175-unit toggle whichever view is showing.
        add(stack).width(expandedView.getPrefWidth() * 1.75f);
    }

    public final void setListener(ExpandListener l) {
        listener = l;
    }

    public final void expand2() {
        container.setActor(expandedView);
        container.right();
        if (listener != null) {
            listener.onExpandChanged(true);
        }
        expanded = true;
    }

    public final void collapse() {
        container.setActor(collapsedView);
        container.left();
        if (listener != null) {
            listener.onExpandChanged(false);
        }
        expanded = false;
    }
}
