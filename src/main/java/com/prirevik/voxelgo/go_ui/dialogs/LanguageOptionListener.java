/*
 * Click listener for one language button: it passes its language to LocaleFlags.setLanguage and
 * then hides the dialog, so the choice is applied before the dialog closes.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.util.LocaleFlags;
import com.prirevik.voxelgo.errors.Language;

final class LanguageOptionListener extends VisibleClickListener {

    private LanguageDialog dialog;
    private Language       locale;

    LanguageOptionListener(LanguageDialog dialog, Language locale) {
        this.dialog = dialog;
        this.locale = locale;
    }

    @Override
    public final void onClick(InputEvent event) {
        LocaleFlags.setLanguage(locale);
        dialog.hide();
    }

}
