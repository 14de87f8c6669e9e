/*
 * A dialog that blocks input behind it and, when closed, exits the whole application instead of
 * hiding. It also has a static reader for the stored age check value.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

public final class AgeCheckScreen extends BaseDialog {
	

	@Override
	public void close() {
		Gdx.app.exit();
	}

	@Override
	public boolean isBackgroundBlocking() {
		return true;
	}

	@Override
	protected boolean animatesHide() {
		return false;
	}
	
	public static int getAgeCheck() {
		Preferences prefs = Gdx.app.getPreferences("voxelgoPrefs");
		// The -1 default comes back when the AgeCheck key has never been written to these
		// preferences.
		return prefs.getInteger("AgeCheck", -1);
	}
}
