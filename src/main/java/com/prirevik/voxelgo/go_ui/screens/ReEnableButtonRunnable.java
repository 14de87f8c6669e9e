/*
 * Delayed task that re-enables the grant-all-items button that its owning listener disabled on
 * click.
 */
package com.prirevik.voxelgo.go_ui.screens;

final class ReEnableButtonRunnable implements Runnable {
	
	private GrantAllItemsClickListener owner;
	
	ReEnableButtonRunnable( final GrantAllItemsClickListener owner ) {
		this.owner = owner;
	}
	
	@Override
	public final void run() {
		owner.button.setDisabled( false );
	}
}
