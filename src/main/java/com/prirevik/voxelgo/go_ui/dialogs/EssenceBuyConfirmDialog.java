package com.prirevik.voxelgo.go_ui.dialogs;

/** Confirmation dialog for buying hero essence. */
final class EssenceBuyConfirmDialog extends ChoiceDialog {
    /** The ChestBuyListener this subcall is for */
    private ChestBuyListener parent;

    /** Sets the title; the two flags are ignored and the base always gets true and false */
    EssenceBuyConfirmDialog(ChestBuyListener listener, CharSequence title, boolean flag, boolean otherFlag) {
        // The title is passed on unchanged.
        super(title, true, false);
        parent = listener;
    }

    /**
     * The player must pick one of the two choices; the dialog cannot be dismissed any other way.
     */
    @Override
    public final boolean isDismissable() {
        return false;
    }
}
