/*
 * Turns a loaded social profile into account links. For the provider's auth type, it builds that
 * provider's user info message from the profile fields. It stamps the message with requestTime as
 * the user ID and sends it; email sends nothing. The ID, and the name where there is one, are then
 * recorded in the app's login info when requestTime equals the current player's ID, and otherwise
 * in pendingProfile. Last, the optional callback is posted to the application thread.
 */
package com.prirevik.voxelgo;

import com.badlogic.gdx.Gdx;
import com.prirevik.voxelgo.platform.ProfileCallback;
import com.prirevik.voxelgo.platform.ProfileField;
import com.prirevik.voxelgo.platform.SocialService;
import com.prirevik.voxelgo.network.messages.AppleSignInUserInfo;
import com.prirevik.voxelgo.network.messages.AuthProvider;
import com.prirevik.voxelgo.network.messages.FacebookUserInfo;
import com.prirevik.voxelgo.network.messages.GameCircleUserInfo;
import com.prirevik.voxelgo.network.messages.GameCenterUserInfo;
import com.prirevik.voxelgo.network.messages.GooglePlusUserInfo;
import com.prirevik.voxelgo.network.messages.GoogleSignInUserInfo;
import com.prirevik.voxelgo.network.messages.PrivateLoginInfo;

import java.util.Map;

final class AuthResultCallback implements ProfileCallback {

	private GameClient app;
	private SocialService authProvider;
	/**
	 * Sent as the user ID of each outgoing info message, and compared with the current player's ID
	 * to choose whose login info receives the result.
	 */
	private long requestTime;
	/**
	 * Receives the IDs and names when requestTime is not the current player's ID; when null, the
	 * data is only sent to the server.
	 */
	private PrivateLoginInfo pendingProfile;
	/**
	 * Optional; posted once the profile has been handled, whichever provider matched.
	 */
	private Runnable callback;

	AuthResultCallback(GameClient app, SocialService authProvider, long requestTime, PrivateLoginInfo pendingProfile, Runnable callback) {
		this.app = app;
		this.authProvider = authProvider;
		this.requestTime = requestTime;
		this.pendingProfile = pendingProfile;
		this.callback = callback;
	}

	@Override
	public final void onProfileLoaded(Map<ProfileField, String> profile) {
		// The blocks below are separate checks of the auth type, and the one matching the provider
		// builds, sends and records its data.
		if (authProvider.getAuthType() == AuthProvider.GAME_CENTER) {
			final GameCenterUserInfo gcInfo = new GameCenterUserInfo();
			gcInfo.gameCenterID = GameClient.asString((Object) profile.get(ProfileField.ID));
			gcInfo.displayName = GameClient.asString((Object) profile.get(ProfileField.DISPLAY_NAME));

			// MAXAGE is optional: when it is missing or not a number, maxAge keeps the value the
			// new message starts with.
			if (profile.get(ProfileField.MAXAGE) != null) {
				try {
					gcInfo.maxAge = Integer.valueOf((profile.get(ProfileField.MAXAGE)));
				} catch (final NumberFormatException e) {
				}
			}

			gcInfo.userID = requestTime;
			app.network.send(gcInfo);
			// When the profile belongs to the logged-in player, its ID and name go to the app's
			// login info; otherwise they go to pendingProfile, if one was given.
			if (requestTime == app.player.getId()) {
				app.loginInfo.gameCenterId = gcInfo.gameCenterID;
				app.loginInfo.gameCenterName = gcInfo.displayName;
			} else if (pendingProfile != null) {
				pendingProfile.gameCenterId = gcInfo.gameCenterID;
				pendingProfile.gameCenterName = gcInfo.displayName;
			}
		}

		if (authProvider.getAuthType() == AuthProvider.APPLE_SIGN_IN) {
			final AppleSignInUserInfo appleSignInInfo = new AppleSignInUserInfo();
			appleSignInInfo.userID = requestTime;
			appleSignInInfo.appleSignInUserID = GameClient.asString((Object) profile.get(ProfileField.ID));

			app.network.send(appleSignInInfo);
			if (requestTime == app.player.getId()) {
				app.loginInfo.appleSignInId = appleSignInInfo.appleSignInUserID;
			} else if (pendingProfile != null) {
				pendingProfile.appleSignInId = appleSignInInfo.appleSignInUserID;
			}
		}

		if (authProvider.getAuthType() == AuthProvider.FACEBOOK) {
			final FacebookUserInfo info = new FacebookUserInfo();
			info.facebookId = GameClient.asString((Object) profile.get(ProfileField.ID));

			info.userId = requestTime;
			app.network.send(info);
			if (requestTime == app.player.getId()) {
				try {
					// The Facebook ID has already been sent as a string; here it is parsed to a
					// long for the player. A missing or non-numeric ID throws, is logged, and
					// leaves the login info unchanged.
					app.player.setFacebookId(Long.parseLong(profile.get(ProfileField.ID)));
					app.loginInfo.facebookId = app.player.getFacebookId();
					app.loginInfo.facebookName = info.firstName + " " + info.lastName;
				} catch (final Exception e) {
					Gdx.app.error(GameClient.TAG, "problem setting facebook ID", e);
				}
			} else if (pendingProfile != null) {
				try {
					// The ID just loaded goes to the other account; a bad ID throws and is logged.
					pendingProfile.facebookId = Long.parseLong(profile.get(ProfileField.ID));
					pendingProfile.facebookName = info.firstName + " " + info.lastName;
				} catch (final Exception e) {
					Gdx.app.error(GameClient.TAG, "problem setting facebook ID", e);
				}
			}
		}

		if (authProvider.getAuthType() == AuthProvider.GOOGLE_PLUS) {
			final GooglePlusUserInfo gpInfo = new GooglePlusUserInfo();

			gpInfo.googlePlusID = GameClient.asString((Object) profile.get(ProfileField.ID));
			gpInfo.firstName = GameClient.asString((Object) profile.get(ProfileField.FIRSTNAME));
			gpInfo.hometown = GameClient.asString((Object) profile.get(ProfileField.HOMETOWN));
			gpInfo.location = GameClient.asString((Object) profile.get(ProfileField.LOCATION));
			gpInfo.locale = GameClient.asString((Object) profile.get(ProfileField.LOCALE));
			gpInfo.lastName = GameClient.asString((Object) profile.get(ProfileField.LASTNAME));
			gpInfo.gender = GameClient.asString((Object) profile.get(ProfileField.GENDER));

			try {
				// Integer.valueOf throws NumberFormatException for a null or non-numeric value, so
				// a missing MINAGE is ignored too and minAge keeps its initial value.
				gpInfo.minAge = Integer.valueOf(profile.get(ProfileField.MINAGE));
			} catch (final NumberFormatException e) {
			}

			try {
				gpInfo.maxAge = Integer.valueOf(profile.get(ProfileField.MAXAGE));
			} catch (final NumberFormatException e) {
			}

			gpInfo.displayName = GameClient.asString((Object) profile.get(ProfileField.DISPLAY_NAME));
			gpInfo.birthday = GameClient.asString((Object) profile.get(ProfileField.BIRTHDAY));
			gpInfo.nickname = GameClient.asString((Object) profile.get(ProfileField.NICKNAME));

			gpInfo.userID = requestTime;
			app.network.send(gpInfo);
			if (requestTime == app.player.getId()) {
				app.loginInfo.googlePlusId = gpInfo.googlePlusID;
				app.loginInfo.googlePlusName = gpInfo.displayName;
			} else if (pendingProfile != null) {
				pendingProfile.googlePlusId = gpInfo.googlePlusID;
				pendingProfile.googlePlusName = gpInfo.displayName;
			}
		}

		if (authProvider.getAuthType() == AuthProvider.GOOGLE_SIGN_IN) {
			final GoogleSignInUserInfo gpInfo = new GoogleSignInUserInfo();
			gpInfo.googleSignInID = GameClient.asString((Object) profile.get(ProfileField.ID));
			gpInfo.displayName = GameClient.asString((Object) profile.get(ProfileField.DISPLAY_NAME));
			gpInfo.userID = requestTime;
			app.network.send(gpInfo);
			if (requestTime == app.player.getId()) {
				app.loginInfo.googleSignInId = gpInfo.googleSignInID;
				app.loginInfo.googleSignInName = gpInfo.displayName;
			} else if (pendingProfile != null) {
				pendingProfile.googleSignInId = gpInfo.googleSignInID;
				pendingProfile.googleSignInName = gpInfo.displayName;
			}
		}

		if (authProvider.getAuthType() == AuthProvider.GAME_CIRCLE) {
			final GameCircleUserInfo gcInfo = new GameCircleUserInfo();
			gcInfo.gameCircleID = GameClient.asString((Object) profile.get(ProfileField.ID));
			gcInfo.displayName = GameClient.asString((Object) profile.get(ProfileField.DISPLAY_NAME));
			gcInfo.userID = requestTime;
			app.network.send(gcInfo);
			if (requestTime == app.player.getId()) {
				app.loginInfo.gameCircleId = gcInfo.gameCircleID;
				app.loginInfo.gameCircleName = gcInfo.displayName;
			} else if (pendingProfile != null) {
				pendingProfile.gameCircleId = gcInfo.gameCircleID;
				pendingProfile.gameCircleName = gcInfo.displayName;
			}
		}

		if (authProvider.getAuthType() == AuthProvider.EMAIL) {
			// Email only records the raw profile ID; no message goes to the server.
			if (requestTime == app.player.getId()) {
				app.loginInfo.emailId = profile.get(ProfileField.ID);
			} else if (pendingProfile != null) {
				pendingProfile.emailId = profile.get(ProfileField.ID);
			}
		}

		if (callback != null) {
			// Posted rather than called, so it runs on the libGDX application thread before a
			// later frame rather than on the thread that loaded the profile.
			Gdx.app.postRunnable(callback);
		}
	}
}
