/*
 * Produces UPC-A barcodes by prefixing a 0 to the contents and encoding them as EAN-13 through one
 * EAN13Writer; the hint-less overload passes null hints. Also supplies a threshold-timestamp
 * predicate for chat messages.
 */
package com.helpshift.sync.barcode;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.Writer;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.oned.EAN13Writer;
import com.helpshift.k.a.a.ChatMessage;
import java.util.function.Predicate;

import java.util.Map;

public class UpcAEncoder implements Writer {
	private final EAN13Writer delegate = new EAN13Writer();

	public static Predicate<ChatMessage> afterTimestamp(long threshold) {
		return new TimestampFilter(threshold);
	}

	@Override
	public BitMatrix encode(String contents, BarcodeFormat format, int width, int height) throws WriterException {
		return encode(contents, format, width, height, null);
	}

	@Override
	public BitMatrix encode(String contents, BarcodeFormat format, int width, int height, Map<EncodeHintType, ?> hints) throws WriterException {
		// Other formats raise IllegalArgumentException, not WriterException.
		if (format != BarcodeFormat.UPC_A) {
			throw new IllegalArgumentException("Can only encode UPC-A, but got " + format);
		} else {
			// For example, contents 036000291452 are encoded as 0036000291452.
			return this.delegate.encode("0" + contents, BarcodeFormat.EAN_13, width, height, hints);
		}
	}
}
