package com.fyber.core;

import android.net.Uri;
import android.os.Build;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.fyber.log.Logger;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * The HttpRequest class is an abstract class representing an HTTP request. The class must be extended in order to be instantiated.
 * 
 */
public abstract class HttpRequest<T extends HttpRequest<T, V>, V> {

	/** Headers received in the response */
	private Map<String, List<String>> headers;

	/** Url of the connection */
	private URL url;

	/** Response code */
	public int responseCode;

	/** Response body, decoded as UTF-8 */
	public V responseBody;

	/**
	 * Indicates if the request has completed
	 */
	public boolean completed = false;

	/**
	 * Constructor
	 * 
	 * @param urlString
	 *            the address to connect to; relative addresses get the http scheme
	 * @throws MalformedURLException Throws an exception in case url is not a valid URL address
	 */
	public HttpRequest(final String urlString) throws MalformedURLException {
		Uri uri = Uri.parse(urlString);
		if (uri.isRelative()) {
			uri = uri.buildUpon().scheme("http").build();
		}
		url = new URL(uri.toString());
	}
	
	/**
	 * Executes the request.
	 * 
	 * @return the request
	 * @throws IOException In case the connection or reading the response fails
	 */
	public final T send() throws IOException {
		HttpURLConnection connection = (HttpURLConnection) url.openConnection();

		//set headers
		final Map<String, String> headers = null;
		// The header map here is always null, so no custom headers are added.
		if (!com.seldara.android.d_2.a(headers)) {
			for (final Map.Entry<String, String> header : headers.entrySet()) {
				final String value = header.getValue();
				connection.addRequestProperty(header.getKey(), com.seldara.android.d_2.b(value) ? "" : value);
			}
		}

		//read cookies from the cookiemanager
		String cookies = CookieManager.getInstance().getCookie(url.getHost());
		// Cookies stored for this host are sent with the request.
		if ((cookies != null) && !cookies.isEmpty()) {
			connection.addRequestProperty("Cookie", cookies);
		}

		try {
			responseCode = connection.getResponseCode();
		} catch (IOException e) {
			Logger.warn("AbstractHttpConnection", e.getMessage());
			// The response code is read once more after a failure, and a second failure is thrown
			// to the caller.
			responseCode = connection.getResponseCode();
		}

		this.headers = Collections.unmodifiableMap(connection.getHeaderFields());
		InputStream inputStream = null;
		try {
			// Non-success responses throw here, so their body is read from the error stream
			// instead.
			inputStream = connection.getInputStream();
		} catch (IOException e) {
			inputStream = connection.getErrorStream();
		}
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		byte[] data = new byte[1024];
		int read = 0;
		// A read of 0 or -1 ends the loop; a null error stream leaves the body empty.
		try {
			while (inputStream != null && (read = inputStream.read(data)) > 0) {
				buffer.write(data, 0, read);
			}
		} catch (IOException e) {
			connection.disconnect();
			throw e;
		} finally {
			if (inputStream != null) {
				inputStream.close();
			}
		}
		buffer.close();
		// The body is always a String decoded as UTF-8, so V has to be String for this cast to
		// hold.
		responseBody = (V) new String(buffer.toByteArray(), "UTF-8");
		// Fill up the cookie manager
		synchronized (this) {
			syncCookies("Set-Cookie");
			syncCookies("Set-Cookie2");
		}
		
		connection.disconnect();
		completed = true;

		return (T) this;
	}

	/**
	 * Stores every received cookie for the full URL and persists the store to disk.
	 */
	private void syncCookies(String headerName) {
		List<String> cookies = headers.get(headerName);
		if (cookies != null) {
			CookieManager cookieManager = CookieManager.getInstance();
			for (String cookie : cookies) {
				cookieManager.setCookie(url.toString(), cookie);
			}
			// On Lollipop and later flush persists cookies; older versions use the deprecated sync
			// manager.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
				cookieManager.flush();
			} else {
				@SuppressWarnings("deprecation") CookieSyncManager cookieSyncManager = CookieSyncManager.getInstance();
				cookieSyncManager.sync();
			}
		}
	}
}
