package com.prirevik.voxelgo.go_ui.widgets;

import com.prirevik.voxelgo.go_ui.dialogs.ItemGrantCallback;
import com.prirevik.voxelgo.go_ui.dialogs.ItemGrantDialog;
import com.prirevik.voxelgo.go_ui.resources.UiResources;

/**
 * Item-grant dialog for confirming a reset. Its confirm button shows the reset label, it has no
 * cancel button, and it returns false for popping on hide.
 */
final class ResetConfirmDialog extends ItemGrantDialog {
	
	private ResetClickListener owner;
	
	ResetConfirmDialog(ResetClickListener parent, CharSequence message, ItemGrantCallback callback) {
		super(message, callback);
		this.owner = parent;
	}
	
	@Override
	protected final CharSequence getConfirmText() {
		return UiResources.resetLabel;
	}
	
	@Override
	protected final boolean showCancelButton() {
		return false;
	}
	
	@Override
	protected final boolean shouldPopOnHide() {
        return false;
    }
}
