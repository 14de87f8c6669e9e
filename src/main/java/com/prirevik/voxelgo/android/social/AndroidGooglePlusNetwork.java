/*
 * Connects the game to Google Play Games sign-in through a GameHelper and, once signed in, reads
 * the player's Google+ profile and connected people. Sign-in requests queue SignInCallbacks under
 * signInLock, and the helper's listener methods drain them. On failure each is told false at once;
 * on success the stored flag is set, the profile is looked up if one was requested, and the people
 * list is loaded before the callbacks are told true. A shared-preferences file holds the signed-in
 * flag, which onStart reads, and the cached user id. Friend avatars are fetched on a new thread,
 * decoded to a Bitmap, then uploaded as a texture on the libGDX render thread and cached per
 * friend id.
 */
package com.prirevik.voxelgo.android.social;

import android.app.Activity;
import app.SupportUtils;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.opengl.GLES20;
import android.opengl.GLUtils;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.games.Games;
import com.google.android.gms.plus.People;
import com.google.android.gms.plus.Plus;
import com.google.android.gms.plus.model.people.Person;
import com.google.android.gms.plus.model.people.PersonBuffer;
import com.prirevik.voxelgo.game.ServerRequests;
import com.prirevik.voxelgo.network.messages.AuthProvider;
import com.prirevik.voxelgo.network.messages.StorePlatform;
import com.prirevik.voxelgo.platform.ProfileCallback;
import com.prirevik.voxelgo.platform.ProfileField;
import com.prirevik.voxelgo.platform.SignInCallback;
import com.prirevik.voxelgo.platform.SignOutCallback;
import com.prirevik.voxelgo.platform.SocialService;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AndroidGooglePlusNetwork implements com.google.example.games.basegameutils.GameHelper.GameHelperListener, SocialService {

    private static final String GP_PREFS = "gPlus-session";

    private static final String GP_SIGNED_IN_KEY = "gp-signed-in";

    private static final String GP_USER = "gpUser";

    /**
     * Request code for the achievements screen; results carrying it are handled here and never
     * reach gamesHelper.onActivityResult.
     */
    private static final int VIEW_ACHIEVEMENTS_REQUEST = 8234982;

    private ProfileCallback userInfoCallback;
    /**
     * Keyed by person id and rebuilt on each successful people load; it supplies display names,
     * friend ids and avatar URLs.
     */
    private Map<String, Person> friends;
    /**
     * Guards signInCallbacks, which are added in signIn and achievementUpdate and drained in
     * onSignInFailed, onSignInSucceeded and clearListeners.
     */
    private Object signInLock;
    private List<SignInCallback> signInCallbacks;
    /**
     * Filled on the render thread after a texture upload; getProfileDrawable answers from it
     * without downloading again.
     */
    private Map<String, Drawable> cachedDrawables = new HashMap<>();
    private Activity activity;
    private com.google.example.games.basegameutils.GameHelper gamesHelper;

    class PeopleLoadedCallback implements ResultCallback<People.LoadPeopleResult> {
        final Runnable completeRunnable;

        PeopleLoadedCallback(Runnable runnable) {
            this.completeRunnable = runnable;
        }

        @Override
        public void onResult(People.LoadPeopleResult peopleData) {
            // On failure the old friends map is kept, but the runnable below still runs, so a
            // successful sign-in still reports true.
            if (peopleData.getStatus().isSuccess()) {
                AndroidGooglePlusNetwork.this.friends.clear();
                List<String> ids = new ArrayList<>();
                PersonBuffer buffer = peopleData.getPersonBuffer();
                try {
                    int count = buffer.getCount();
                    for (int i = 0; i < count; i++) {
                        // freeze() gives a Person that does not depend on the buffer, which is
                        // closed in the finally block; storing the unfrozen entry would leave
                        // friends tied to a closed buffer.
                        Person p = buffer.get(i).freeze();
                        if (p.hasId()) {
                            ids.add(p.getId());
                            AndroidGooglePlusNetwork.this.friends.put(p.getId(), p);
                        }
                    }
                } finally {
                    buffer.close();
                }
            }
            if (this.completeRunnable != null) {
                this.completeRunnable.run();
            }
        }
    }

    /**
     * Posted to the UI thread by requestUserInfo; when not signed in it does nothing and leaves
     * userInfoCallback set, so onSignInSucceeded answers it later.
     */
    class UserLookupRunnable implements Runnable {
        UserLookupRunnable() {
        }

        @Override
        public void run() {
            if (AndroidGooglePlusNetwork.this.isSignedIn()) {
                AndroidGooglePlusNetwork.this.userLookup();
            }
        }
    }

    class ProfileDownloader implements Runnable {
        private String id;
        private String url;
        private android.arch.lifecycle.ProfileImageSetter callback;

        class TextureUploadRunnable implements Runnable {
            final Bitmap bitmap;

            TextureUploadRunnable(Bitmap bitmap) {
                this.bitmap = bitmap;
            }

            @Override
            public void run() {
                // Runs on the libGDX render thread because the GL calls need its context; the
                // empty texture is sized to the bitmap and then filled from it.
                Texture texture = new Texture(this.bitmap.getWidth(), this.bitmap.getHeight(), Pixmap.Format.RGBA8888);
                GLES20.glBindTexture(3553, texture.getTextureObjectHandle());
                GLUtils.texImage2D(3553, 0, this.bitmap, 0);
                GLES20.glBindTexture(3553, 0);
                // The bitmap is recycled once its pixels are on the GPU, so it must not be touched
                // after this line.
                this.bitmap.recycle();
                Drawable drawable = new TextureRegionDrawable(new TextureRegion(texture));
                // Caching before notifying means any later request for this id is answered
                // synchronously from the cache.
                AndroidGooglePlusNetwork.this.cachedDrawables.put(ProfileDownloader.this.id, drawable);
                android.arch.lifecycle.ProfileImageSetter imgSetter = ProfileDownloader.this.callback;
                String friendId = ProfileDownloader.this.id;
                imgSetter.setImage(friendId, drawable);
            }
        }

        public ProfileDownloader(String id, String url, android.arch.lifecycle.ProfileImageSetter imgSetter) {
            this.id = id;
            this.url = url;
            this.callback = imgSetter;
        }

        /**
         * Runs on the thread started by getProfileDrawable, so the network read and decode stay
         * off the render thread. If the URL fails or the decode returns null, only a log line or
         * nothing results and the callback is never called.
         */
        @Override
        public void run() {
            try {
                InputStream in = (InputStream) new URL(this.url).getContent();
                Bitmap bitmap;
                try {
                    bitmap = BitmapFactory.decodeStream(in);
                } finally {
                    in.close();
                }
                if (bitmap != null) {
                    Gdx.app.postRunnable(new TextureUploadRunnable(bitmap));
                }
            } catch (MalformedURLException e) {
                Gdx.app.error("AndroidGooglePlus", "exception while getting picture", e);
            } catch (IOException e2) {
                Gdx.app.error("AndroidGooglePlus", "exception while getting picture", e2);
            }
        }
    }

    @Override
    public boolean isSignedIn() {
        return this.gamesHelper.isSignedIn();
    }

    /**
     * The helper gets this object as its listener, so sign-in results arrive at onSignInFailed and
     * onSignInSucceeded.
     */
    public AndroidGooglePlusNetwork(Activity activity) {
        this.signInLock = new Object();
        this.signInCallbacks = new ArrayList<>();
        this.friends = new HashMap<>();
        this.userInfoCallback = null;
        this.activity = activity;
        this.gamesHelper = new com.google.example.games.basegameutils.GameHelper(activity, 2);
        this.gamesHelper.setup(this);
    }

    public void init() {
    }

    /**
     * The callback is queued before sign-in begins, so the result that follows is delivered to it;
     * each queued callback is answered once and then removed.
     */
    @Override
    public void signIn(SignInCallback callback) {
        synchronized (this.signInLock) {
            this.signInCallbacks.add(callback);
        }
        this.gamesHelper.beginUserInitiatedSignIn();
    }

    @Override
    public void signOut(SignOutCallback callback) {
        this.gamesHelper.signOut();
        SharedPreferences.Editor edit = this.activity.getSharedPreferences(GP_PREFS, 0).edit();
        edit.putBoolean(GP_SIGNED_IN_KEY, false);
        edit.apply();
        if (callback != null) {
            callback.onSignOutResult(true);
        }
    }

    public void showFriends() {
        throw new UnsupportedOperationException("google plus doesn't support showing friends");
    }

    @Override
    public void showHomePage() {
        // getPackageInfo throws when the Google+ app is absent, and the outer catch opens the web
        // page instead. If the app exists but the activity cannot be started, the inner catch
        // opens the same web page.
        try {
            this.activity.getPackageManager().getPackageInfo("com.google.android.apps.plus", 0);
            Intent openPromoGooglePlus = new Intent("android.intent.action.VIEW");
            openPromoGooglePlus.setClassName("com.google.android.apps.plus", "com.google.android.apps.plus.phone.UrlGatewayActivity");
            openPromoGooglePlus.putExtra("customAppUri", "100000000000000000001");
            try {
                this.activity.startActivity(openPromoGooglePlus);
            } catch (ActivityNotFoundException e) {
                this.activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://plus.google.com/100000000000000000001")));
            }
        } catch (Exception e2) {
            this.activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://plus.google.com/100000000000000000001")));
        }
    }

    public void inviteFriends(String message) {
    }

    @Override
    public void requestUserInfo(ProfileCallback callback) {
        this.userInfoCallback = callback;
        this.activity.runOnUiThread(new UserLookupRunnable());
    }

    public String getFriendDisplayName(String friendID) {
        Person friend = this.friends.get(friendID);
        // Returns an empty string both for an unknown id and for a friend without a display name.
        return (friend == null || !friend.hasDisplayName()) ? "" : friend.getDisplayName();
    }

    public void showAchievements() {
        this.activity.startActivityForResult(Games.Achievements.getAchievementsIntent(this.gamesHelper.getApiClient()), VIEW_ACHIEVEMENTS_REQUEST);
    }

    @Override
    public void onSignInFailed() {
        // Every waiting caller is told false and the queue is emptied, so a later sign-in starts
        // with no stale callbacks.
        synchronized (this.signInLock) {
            for (SignInCallback listener : this.signInCallbacks) {
                listener.onSignInResult(false);
            }
            this.signInCallbacks.clear();
        }
    }

    @Override
    public void onSignInSucceeded() {
        // The flag is stored first so onStart connects on start next time, even if the lookups
        // below fail.
        SharedPreferences.Editor edit = this.activity.getSharedPreferences(GP_PREFS, 0).edit();
        edit.putBoolean(GP_SIGNED_IN_KEY, true);
        edit.apply();
        if (this.userInfoCallback != null) {
            userLookup();
        }
        // Queued callbacks are told true only after the people load finishes, so they can rely on
        // friends and getFriendIDs being filled.
        friendsLookup(new Runnable() {
            @Override
            public void run() {
                synchronized (AndroidGooglePlusNetwork.this.signInLock) {
                    for (SignInCallback listener : AndroidGooglePlusNetwork.this.signInCallbacks) {
                        listener.onSignInResult(true);
                    }
                    AndroidGooglePlusNetwork.this.signInCallbacks.clear();
                }
            }
        });
    }

    public void onActivityResult(int request, int response, Intent data) {
        // Every result for the achievements request returns here without reaching the helper; only
        // the sign-out code also disconnects, clears the flag and unlinks the account.
        if (request == VIEW_ACHIEVEMENTS_REQUEST) {
            // the player signed out from within the achievements screen
            if (response == 10001) {
                this.gamesHelper.disconnect();
                SharedPreferences.Editor editor = this.activity.getSharedPreferences(GP_PREFS, 0).edit();
                editor.putBoolean(GP_SIGNED_IN_KEY, false);
                editor.apply();
                // The unlink call touches game state, so it is posted to the libGDX thread rather
                // than run on the Android callback thread.
                Gdx.app.postRunnable(new Runnable() {
                    @Override
                    public void run() {
                        SupportUtils.game.unlinkAccount(SupportUtils.game.getUser().getId(), com.prirevik.voxelgo.network.messages.AuthProvider.GOOGLE_PLUS);
                    }
                });
                return;
            }
            return;
        }
        // All other request codes go to the helper, which needs them to finish its own sign-in
        // flows.
        this.gamesHelper.onActivityResult(request, response);
    }

    public void onStart() {
        // With no stored sign-in flag (first run, or after sign-out), gamesHelper.setConnectOnStart(false) is
        // called before the helper starts.
        if (!this.activity.getSharedPreferences(GP_PREFS, 0).getBoolean(GP_SIGNED_IN_KEY, false)) {
            this.gamesHelper.setConnectOnStart(false);
        }
        this.gamesHelper.onStart(this.activity);
    }

    public void onStop() {
        this.gamesHelper.onStop();
    }

    /**
     * Builds a profile map with an empty string for each missing text field and 0 for each missing
     * age bound. For example, an age range with min 21 and no max gives MINAGE "21" and MAXAGE
     * "0". If no person or id is returned, nothing is saved and the callback stays pending.
     */
    private void userLookup() {
        Person person = Plus.PeopleApi.getCurrentPerson(this.gamesHelper.getApiClient());
        if (person != null && person.hasId()) {
            saveUserID(person.getId());
            int min = 0;
            int max = 0;
            if (person.hasAgeRange()) {
                if (person.getAgeRange().hasMin()) {
                    min = person.getAgeRange().getMin();
                }
                if (person.getAgeRange().hasMax()) {
                    max = person.getAgeRange().getMax();
                }
            }
            String birthday = person.hasBirthday() ? person.getBirthday() : "";
            String location = person.hasCurrentLocation() ? person.getCurrentLocation() : "";
            String name = person.hasDisplayName() ? person.getDisplayName() : "";
            // Gender code 0 maps to "male", 1 to "female", any other value to "other", and a
            // missing gender to an empty string.
            String gender = person.hasGender() ? person.getGender() == 0 ? "male" : person.getGender() == 1 ? "female" : "other" : "";
            String locale = person.hasLanguage() ? person.getLanguage() : "";
            String firstName = "";
            String lastName = "";
            if (person.hasName()) {
                if (person.getName().hasGivenName()) {
                    firstName = person.getName().getGivenName();
                }
                if (person.getName().hasFamilyName()) {
                    lastName = person.getName().getFamilyName();
                }
            }
            String nickname = person.hasNickname() ? person.getNickname() : "";
            String hometown = "";
            if (person.hasPlacesLived()) {
                List<Person.PlacesLived> placesLived = person.getPlacesLived();
                // Only the first places-lived entry is used as hometown, and only when it has a
                // value.
                if (!placesLived.isEmpty() && placesLived.get(0).hasValue()) {
                    hometown = placesLived.get(0).getValue();
                }
            }
            Map<ProfileField, String> userInfo = new EnumMap<>(ProfileField.class);
            userInfo.put(ProfileField.ID, person.getId());
            userInfo.put(ProfileField.DISPLAY_NAME, name);
            userInfo.put(ProfileField.HOMETOWN, hometown);
            userInfo.put(ProfileField.LOCATION, location);
            userInfo.put(ProfileField.LOCALE, locale);
            userInfo.put(ProfileField.LASTNAME, lastName);
            userInfo.put(ProfileField.GENDER, gender);
            userInfo.put(ProfileField.MINAGE, Integer.toString(min));
            userInfo.put(ProfileField.MAXAGE, Integer.toString(max));
            userInfo.put(ProfileField.BIRTHDAY, birthday);
            userInfo.put(ProfileField.NICKNAME, nickname);
            userInfo.put(ProfileField.FIRSTNAME, firstName);
            if (this.userInfoCallback != null) {
                this.userInfoCallback.onProfileLoaded(userInfo);
            }
            // Cleared after delivery so each requestUserInfo call is answered at most once.
            this.userInfoCallback = null;
        }
    }

    private void saveUserID(String userID) {
        SharedPreferences.Editor edit = this.activity.getSharedPreferences(GP_PREFS, 0).edit();
        edit.putString(GP_USER, userID);
        edit.apply();
    }

    @Override
    public AuthProvider getAuthType() {
        return AuthProvider.GOOGLE_PLUS;
    }

    @Override
    public String getCachedID() {
        // Returns null until a lookup has saved an id through saveUserID.
        return this.activity.getSharedPreferences(GP_PREFS, 0).getString(GP_USER, null);
    }

    /**
     * Returns a new list, so callers cannot change friends through it; its order follows HashMap
     * iteration and is not fixed.
     */
    public List<String> getFriendIDs() {
        List<String> output = new ArrayList<>();
        for (String s : this.friends.keySet()) {
            output.add(s);
        }
        return output;
    }

    /**
     * A cache hit answers synchronously; a miss starts a download thread that answers later on the
     * render thread. Without a callback, a known friend or an image URL, nothing happens.
     */
    public void getProfileDrawable(String friendID, android.arch.lifecycle.ProfileImageSetter callback) {
        if (callback != null) {
            if (this.cachedDrawables.containsKey(friendID)) {
                callback.setImage(friendID, this.cachedDrawables.get(friendID));
            } else {
                Person person = this.friends.get(friendID);
                if (person != null && person.hasImage() && person.getImage().hasUrl()) {
                    ProfileDownloader downloader = new ProfileDownloader(friendID, person.getImage().getUrl(), callback);
                    new Thread(downloader).start();
                }
            }
        }
    }

    private void friendsLookup(Runnable completeRunnable) {
        // The result arrives asynchronously at PeopleLoadedCallback, which refills friends and
        // then runs completeRunnable.
        Plus.PeopleApi.loadConnected(this.gamesHelper.getApiClient()).setResultCallback(new PeopleLoadedCallback(completeRunnable));
    }

    @Override
    public void showLeaderboard() {
    }

    @Override
    public void reportTotalHeroPowerToLeaderboard(int totalHeroPower) {
    }

    /**
     * The unlock goes to Play Games first; the quest update is sent only while a game instance
     * exists.
     */
    private void achievementUpdateHelper(int questID, String achievementID) {
        Games.Achievements.unlock(this.gamesHelper.getApiClient(), achievementID);
        // The unlock is always sent. The game-side report is skipped while SupportUtils.game is null.
        if (SupportUtils.game != null) {
            ServerRequests.updateThirdPartyQuest(questID, StorePlatform.GOOGLE);
        }
    }

    @Override
    public void clearListeners() {
        // Drops queued sign-in callbacks and any pending profile request, so neither is answered
        // by a later sign-in result.
        synchronized (this.signInLock) {
            this.signInCallbacks.clear();
        }
        this.userInfoCallback = null;
    }

    @Override
    public void achievementUpdate(final int questID, final String achievementID) {
        // When signed out, the unlock waits in the sign-in queue and runs only if a later sign-in
        // succeeds; nothing here starts a sign-in.
        if (isSignedIn()) {
            achievementUpdateHelper(questID, achievementID);
        } else {
            synchronized (this.signInLock) {
                this.signInCallbacks.add(new SignInCallback() {
                    @Override
                    public void onSignInResult(boolean success) {
                        if (success) {
                            AndroidGooglePlusNetwork.this.achievementUpdateHelper(questID, achievementID);
                        }
                    }
                });
            }
        }
    }
}
