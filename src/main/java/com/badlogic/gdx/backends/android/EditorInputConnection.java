/*
 * Input connection for the soft keyboard that picks the editable buffer and backspace handling by
 * whether the running AndroidApplication supports Android editables. When it does, getEditable
 * hands out the application's own editable and deletions use the default path. Otherwise the base
 * buffer is used and, on API 16 and up, a lone backspace becomes a synthetic DEL key press and
 * release.
 */
package com.badlogic.gdx.backends.android;

import android.os.Build;
import android.os.SystemClock;
import android.text.Editable;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.BaseInputConnection;

import com.badlogic.gdx.Gdx;

public class EditorInputConnection extends BaseInputConnection {
	public EditorInputConnection (View targetView, boolean fullEditor) {
		super(targetView, fullEditor);
	}

	@Override
	public Editable getEditable () {
		// Falls back to the base buffer when Gdx.app is not an AndroidApplication, which also
		// keeps the cast below from failing.
		if (!(Gdx.app instanceof AndroidApplication)) {
			return super.getEditable();
		}
		AndroidApplication app = (AndroidApplication)Gdx.app;
		if(app.supportsAndroidEditables()) {
			return app.getEditable();
		}
		return super.getEditable();
	}

	@Override
	public boolean setComposingText (CharSequence text, int newCursorPosition) {
		return super.setComposingText(text, newCursorPosition);
	}

	@Override
	public boolean commitText (CharSequence text, int newCursorPosition) {
		return super.commitText(text, newCursorPosition);
	}

	@Override
	public boolean deleteSurroundingText (int beforeLength, int afterLength) {
		// On API 16 and up, without Android editables a single backspace is sent as a DEL key event.
		if(Integer.parseInt(Build.VERSION.SDK) >= 16) {
			AndroidApplication app = Gdx.app instanceof AndroidApplication ? (AndroidApplication)Gdx.app : null;
			if(app != null && app.supportsAndroidEditables()) return super.deleteSurroundingText(beforeLength, afterLength);
			// Only a single character before the cursor counts as a backspace; larger or forward
			// deletions take the default path.
			if(beforeLength == 1 && afterLength == 0) {
				sendDownUpKeyEventForBackwardCompatibility(KeyEvent.KEYCODE_DEL);
				return true;
			}
		}
		return super.deleteSurroundingText(beforeLength, afterLength);
	}

	private void sendDownUpKeyEventForBackwardCompatibility (final int code) {
		final long eventTime = SystemClock.uptimeMillis();
		// Both events use eventTime as their down time so they read as one key press; the up event
		// gets a fresh event time.
		super.sendKeyEvent(new KeyEvent(eventTime, eventTime, KeyEvent.ACTION_DOWN, code, 0, 0,
			KeyCharacterMap.VIRTUAL_KEYBOARD, 0, KeyEvent.FLAG_SOFT_KEYBOARD | KeyEvent.FLAG_KEEP_TOUCH_MODE));
		super.sendKeyEvent(new KeyEvent(SystemClock.uptimeMillis(), eventTime, KeyEvent.ACTION_UP, code, 0, 0,
			KeyCharacterMap.VIRTUAL_KEYBOARD, 0, KeyEvent.FLAG_SOFT_KEYBOARD | KeyEvent.FLAG_KEEP_TOUCH_MODE));
	}
}
