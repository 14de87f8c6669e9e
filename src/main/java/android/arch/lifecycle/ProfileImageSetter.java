package android.arch.lifecycle;

import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

/**
 * Told a friend's profile picture once it is a drawable (AndroidGooglePlusNetwork.getProfileDrawable).
 */
public interface ProfileImageSetter {
    void setImage(String friendId, Drawable image);
}
