/*
 * Encodes text as a QR code with the ZXing Encoder, then scales the module grid into a BitMatrix
 * at least as large as the requested size, adding a quiet zone and centring the code. Only QR_CODE
 * is accepted; hints may set the error-correction level and the margin.
 */
package com.helpshift.support.helpers;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.Writer;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.google.zxing.qrcode.encoder.ByteMatrix;
import com.google.zxing.qrcode.encoder.Encoder;
import com.google.zxing.qrcode.encoder.QRCode;

import java.util.Map;

public class QrCodeWriter implements Writer {
   @Override
   public BitMatrix encode(String contents, BarcodeFormat format, int width, int height) throws WriterException {
      return encode(contents, format, width, height, null);
   }

   @Override
   public BitMatrix encode(String contents, BarcodeFormat format, int width, int height, Map<EncodeHintType, ?> hints) throws WriterException {
      // Rejects empty contents first, then any format other than QR_CODE, then a negative width or
      // height; zero is allowed and gives the smallest output.
      if (contents.isEmpty()) {
         throw new IllegalArgumentException("Found empty contents");
      } else if (format != BarcodeFormat.QR_CODE) {
         throw new IllegalArgumentException("Can only encode QR_CODE, but got " + format);
      } else if (width >= 0 && height >= 0) {
         // Defaults are level L and a 4-module quiet zone. The ERROR_CORRECTION hint goes through
         // toString and valueOf, so either the enum or its name works; MARGIN is parsed as an
         // integer.
         ErrorCorrectionLevel errorCorrectionLevel = ErrorCorrectionLevel.L;
         int quietZone = 4;
         if (hints != null) {
            if (hints.containsKey(EncodeHintType.ERROR_CORRECTION)) {
               errorCorrectionLevel = ErrorCorrectionLevel.valueOf(hints.get(EncodeHintType.ERROR_CORRECTION).toString());
            }

            if (hints.containsKey(EncodeHintType.MARGIN)) {
               quietZone = Integer.parseInt(hints.get(EncodeHintType.MARGIN).toString());
            }
         }

         // The full hints map is also handed to the Encoder, which reads any other hints it
         // supports.
         QRCode code = Encoder.encode(contents, errorCorrectionLevel, hints);
         return renderMatrix(code, width, height, quietZone);
      } else {
         throw new IllegalArgumentException("Requested dimensions are too small: " + width + 'x' + height);
      }
   }

   private static BitMatrix renderMatrix(QRCode code, int width, int height, int quietZone) {
      ByteMatrix input = code.getMatrix();
      if (input == null) {
         throw new IllegalStateException();
      } else {
         int inputWidth = input.getWidth();
         int inputHeight = input.getHeight();
         // The quiet zone is added on both sides. Example: a 21-module code with margin 4 gives
         // qrWidth 29; a 100x100 request gives multiple 100/29 = 3 and leftPadding (100 - 63)/2 =
         // 18. A 0x0 request gives a 29x29 output, multiple 1 and padding 4.
         int qrWidth = inputWidth + (quietZone << 1);
         int qrHeight = inputHeight + (quietZone << 1);
         int outputWidth = Math.max(width, qrWidth);
         int outputHeight = Math.max(height, qrHeight);
         int multiple = Math.min(outputWidth / qrWidth, outputHeight / qrHeight);
         int leftPadding = (outputWidth - inputWidth * multiple) / 2;
         int topPadding = (outputHeight - inputHeight * multiple) / 2;
         BitMatrix output = new BitMatrix(outputWidth, outputHeight);
         int inputY = 0;

         // Each dark module (value 1) becomes a multiple-by-multiple block of set bits; light
         // modules and the padding stay unset.
         for(int outputY = topPadding; inputY < inputHeight; outputY += multiple) {
            int inputX = 0;

            for(int outputX = leftPadding; inputX < inputWidth; outputX += multiple) {
               if (input.get(inputX, inputY) == 1) {
                  output.setRegion(outputX, outputY, multiple, multiple);
               }

               ++inputX;
            }

            ++inputY;
         }

         return output;
      }
   }
}
