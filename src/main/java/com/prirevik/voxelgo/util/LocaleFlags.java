package com.prirevik.voxelgo.util;

import app.SupportUtils;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.prirevik.common.i18n.Localizer;
import com.prirevik.voxelgo.errors.Language;
import com.prirevik.voxelgo.go_ui.LabelStyleType;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.screens.BaseScreen;
import com.prirevik.voxelgo.network.messages.SetLanguage;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Language helpers, plus a copyable pair of flags used with Helpshift.
 */
public class LocaleFlags implements com.helpshift.util.Copyable {

    private boolean active;
    private boolean pending;

    /**
     * Returns the style to use for the given text in the current language.
     * 
     * @param normalUntranslatedText : The text to be shown.
     * @return : The style to use; currently always the given style.
     */
	public static LabelStyleType applyLanguage(CharSequence normalUntranslatedText, LabelStyleType style) {
		// The language result is ignored; the given style is always returned.
		currentLanguage();
		return style;
	}

    /**
     * Detects the current language and applies it to all of our localization frameworks
     */
    public static void reapplyLanguage() {
        final Language newLanguage = currentLanguage();
        applyLocale(newLanguage);
    }

    private static Language systemLanguage() {
        return Language.fromCode(Locale.getDefault().getLanguage());
    }

    public static Language currentLanguage() {
        // A language held by the game wins over preferences and the system locale.
        Language cachedLanguage = SupportUtils.game.getLanguage(); // Language already stored in the game, if any
        if (cachedLanguage != null)
            return cachedLanguage;
        Preferences p = Gdx.app.getPreferences("voxelgoPrefs");
        if (p.contains("preferredLanguage")) {
            // A stored preference is returned without being written back to the game.
            Language temp = Language.fromCode(p.getString("preferredLanguage"));
            return temp;
        } else {
            Language system = systemLanguage();
            // Only the system fallback gets stored in the game, so later calls return it directly.
            SupportUtils.game.setLanguage(system);
            return system;
        }
    }

    private static void applyLocale(final Language language) {
        // English maps to the empty root locale; other languages use their code as the locale
        // language.
        Locale toApply = new Locale("");
        if (language != Language.ENGLISH) {
            toApply = new Locale(language.getText());
        }

        UiIconPaths.initFormats(toApply);
        DisplayStringUtil.setLocale(toApply);
        Localizer.setDefaultLocale(toApply);
    }

    public static Locale currentLocale() {
        final Language toApply = currentLanguage();
        Locale toUse = new Locale("");
        if (toApply != Language.ENGLISH) {
            toUse = new Locale(toApply.getText());
        }
        return toUse;
    }

    public static void setLanguage(final Language language) {

        Preferences p = Gdx.app.getPreferences("voxelgoPrefs");
        // The choice is flushed at once so it survives a restart before in-memory state is
        // updated.
        p.putString("preferredLanguage", language.getText());
        p.flush();
        SupportUtils.game.setLanguage(language);
        applyLocale(language);
        if (SupportUtils.game.getScreenManager() != null) {
            SupportUtils.game.getScreenManager().onLanguageChanged(language);
        }
        // Sends currentLanguage(), which now returns the language just set in the game.
        pushLanguageToServer();
        if (SupportUtils.game.getScreenManager() != null) {
            // Screens are copied first because buildUi may change the screen manager's list during
            // iteration.
            List<BaseScreen> screens = new ArrayList<BaseScreen>();
            for (BaseScreen screen : SupportUtils.game.getScreenManager().getScreenStack())
                // Copy the screens into a list before rebuilding them
                screens.add(screen);
            for (BaseScreen screen : screens) {
                // Rebuild the screen's UI in the new language
                if (screen.getMainStack() != null) {
                    screen.getMainStack().clearChildren();
                    screen.buildUi();
                }
            }
        }
    }

    public static void pushLanguageToServer() {
        Language language = currentLanguage();
        SetLanguage msg = new SetLanguage();
        msg.language = language.getText();
        SupportUtils.game.getNetwork().send(msg);
    }

    /**
     * Creates a {@link LocaleFlags} with both flags false
     */
    public LocaleFlags() {
        this(false, false);
    }

    /**
     * Creates a {@link LocaleFlags} with the provided values
     * 
     * @param active The "active" flag
     * @param pending The "pending" flag
     */
    public LocaleFlags(boolean active, boolean pending) {
        this.active = active;
        this.pending = pending;
    }

    /**
     * Creates a copy of another {@link LocaleFlags}
     * 
     * @param otherFlags The {@link LocaleFlags} to copy
     */
    private LocaleFlags(LocaleFlags otherFlags) {
        this.active = otherFlags.active;
        this.pending = otherFlags.pending;
    }

    /**
     * @return the "active" flag
     */
    public boolean isActive() {
        return this.active;
    }

    /**
     * @return the "pending" flag
     */
    public boolean isPending() {
        return this.pending;
    }

    /**
     * Copy the values from the specified {@link LocaleFlags} to this {@link LocaleFlags}
     * 
     * @param other The flags to copy the values from
     */
    public void copyFrom(LocaleFlags other) {
        this.active = other.active;
        this.pending = other.pending;
    }

    @Override
    public boolean equals(Object obj) {
        // Casts with no type check, so a non-LocaleFlags argument throws ClassCastException.
        LocaleFlags other = ((LocaleFlags) obj);
        return (other != null && other.isActive() == active && other.isPending() == this.pending);
    }

    @Override
    public Object copyAsObject() {
        return copy();
    }
    /**
     * Returns a copy of this {@link LocaleFlags}
     * 
     * @return a copy of this {@link LocaleFlags}
     */
    public LocaleFlags copy() {
        return new LocaleFlags(this);
    }

}
