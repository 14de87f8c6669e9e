/*
 * Builds a dialog with one pill button per language that the game config lists as supported,
 * stacked one per row, with the current language's button checked.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.util.DisplayStringUtil;
import com.prirevik.voxelgo.util.LocaleFlags;
import com.prirevik.voxelgo.errors.Language;
import app.SupportUtils;

public final class LanguageDialog extends BaseDialog {

    public LanguageDialog() {
        super(UiResources.LANGUAGE_TITLE);
        Language curLang = LocaleFlags.currentLanguage();
        for (Language language : Language.getValues()) {
        	// Korean is skipped even when the config lists it as supported.
        	if (language == Language.KOREAN){
        		continue;
        	}
            // only offer languages that are in the supported list
            if (SupportUtils.game.getConfig().supportedLanguages.contains(language.getText())) {
                // A button is only made when the language's getText value appears in the config's
                // supportedLanguages.
                Button button = WidgetFactory.blueFilterPillButtonSized(skin, (CharSequence) DisplayStringUtil.languageName(language), 14);
                // A button is checked only if it matches the language read at construction; if
                // that language is Korean or unsupported, no button is checked.
                button.setChecked(curLang == language);
                button.addListener(new LanguageOptionListener(this, language));
                topTable.add(button).space(UiIconPaths.scaleDp(10));
                topTable.row();
            }
        }
    }

}
