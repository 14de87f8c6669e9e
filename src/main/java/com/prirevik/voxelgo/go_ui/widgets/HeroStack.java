/*
 * After the stack's normal layout, moves the owning button's container onto the area the frame
 * image actually draws.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.ui.Stack;

final class HeroStack extends Stack {
             private HeroSkillButton owner;
    HeroStack(HeroSkillButton owner){
        super();
        this.owner = owner;
    }
    @Override
    public final void layout() {
        super.layout();
        // Centres the box on the frame's drawn image; for example, a frame 100 wide with an image
        // 80 wide gives x = frame x + 10.
        this.owner.container.setBounds(owner.frame.getX() + (this.owner.frame.getWidth() - this.owner.frame.getImageWidth())/2,
                this.owner.frame.getY() + (this.owner.frame.getHeight() - this.owner.frame.getImageHeight()) / 2,
                this.owner.frame.getImageWidth(),
                this.owner.frame.getImageHeight() * 0.95f);
    }
}
