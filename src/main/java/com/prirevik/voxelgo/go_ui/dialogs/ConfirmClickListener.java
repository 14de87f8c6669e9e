/*
 * Click handler that asks the server to reset a hero's subclass, passing the hero's unit type and
 * the chosen HeroClass. The reply goes to an EssenceAbandonCallback built around this listener.
 * The owner panel and the completion callback are kept as package-visible finals, so code holding
 * the listener can reach them.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.game.ServerRequests;
import com.prirevik.voxelgo.game.objects.Hero;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.network.messages.HeroClass;

final class ConfirmClickListener extends VisibleClickListener {
	private Hero target;
	private HeroClass message;
	final CostPanel owner;
	final CompletionCallback callback;

	ConfirmClickListener(CostPanel owner, Hero target, HeroClass message, CompletionCallback callback) {
		this.owner = owner;
		this.target = target;
		this.message = message;
		this.callback = callback;
	}

	@Override
	public final void onClick(InputEvent event) {
		Hero localTarget = this.target;
		HeroClass localMessage = this.message;
		ServerRequests.resetHeroSubclass(localTarget.getUnitType(), localMessage, new EssenceAbandonCallback(this));

	}
}
