/*
 * decorate copies the request's user id into the c object of the request data, using a random UUID
 * when com.seldara.android.d_2.b returns true for that id, and merges in the request's parameters.
 * getOrCreateUserId returns an id persisted in the "FyberPreferences" preferences, generating and
 * committing one on first use.
 */
package com.fyber.core;

import android.content.Context;
import android.content.SharedPreferences;

import com.helpshift.y_2;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class UserIdDecorator implements RequestDecorator {
	@Override
	public void decorate(final KillListener request, final y_2 requestData) {
		String actualUserId = request.userId;
		// The generated id is written back to the request, so later decorations of the same
		// request reuse it.
		if (com.seldara.android.d_2.b(actualUserId)) {
			actualUserId = UUID.randomUUID().toString();
			request.userId = actualUserId;
		}
		requestData.c.signature = null;
		requestData.c.enabled = true;
		requestData.c.userId = actualUserId;
		final Map<String, String> params = request.getParams();
		if (!com.seldara.android.d_2.a(params)) {
			// The params map is created only when needed and then filled with putAll, so the
			// request's value overwrites any existing key.
			if (requestData.c.params == null) {
				requestData.c.params = new HashMap<String, String>();
			}
			requestData.c.params.putAll(params);
		}
	}

	/**
	 * Synchronized on the class, so two first-time callers cannot each generate and store a
	 * different id.
	 */
	public static synchronized String getOrCreateUserId(Context context)
	{
		SharedPreferences sharedPreferences = context.getSharedPreferences("FyberPreferences",
				0);
		String userId = sharedPreferences.getString("STATE_GENERATED_USERID_KEY", null);
		if(userId == null)
		{
			userId = UUID.randomUUID().toString();
			String calculatedSHA1Hash = com.seldara.android.d_2.a(userId);
			// The UUID is replaced by the result of d_2.a unless that result is null or "nosha1",
			// in which case the raw UUID is stored.
			if(calculatedSHA1Hash != null && !calculatedSHA1Hash.equals("nosha1"))
			{
				userId = calculatedSHA1Hash;
			}
			SharedPreferences.Editor editor = sharedPreferences.edit();
			editor.putString("STATE_GENERATED_USERID_KEY", userId);
			// commit writes synchronously, so the id is stored before it is returned.
			editor.commit();
		}
		return userId;
	}
}
