package com.badlogic.gdx.utils;

import java.io.IOException;
import java.io.InputStream;
import java.util.zip.GZIPInputStream;

/** Reads packed UBJSON: UBJSON data in a GZIP stream, the packing libGDX's compressed ETC1 files use too. A packed g3d model
 * (.p3db) is a .g3db file packed so. */
public class UBJsonPackedReader extends UBJsonReader {
	@Override
	public JsonValue parse (InputStream input) {
		try {
			return super.parse(new GZIPInputStream(input, 8192));
		} catch (IOException ex) {
			StreamUtils.closeQuietly(input);
			throw new SerializationException(ex);
		}
	}
}
