package nl.wellenix.android.ppa.library.qrcoder;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import java.nio.charset.StandardCharsets;
import java.util.EnumMap;
import java.util.Map;

/**
 * Draws a text as a square barcode bitmap (a parking ticket's QR code), through zxing. The type
 * "TEXT_TYPE" encodes the data as it is; the bundle carries the fields of other types, which the
 * app does not use.
 */
public class QRCodeEncoder {

    private final String _contents;
    private final BarcodeFormat _format;
    private final int _dimension;

    public QRCodeEncoder(String data, Bundle bundle, String type, String format, int dimension) {
        _contents = data;
        _format = BarcodeFormat.valueOf(format);
        _dimension = dimension;
    }

    /**
     * A bitmap of dimension by dimension pixels, black modules on white; null without text. Text
     * outside ISO-8859-1 is encoded as UTF-8.
     */
    public Bitmap encodeAsBitmap() throws WriterException {
        if (_contents == null || _contents.isEmpty()) {
            return null;
        }
        Map<EncodeHintType, Object> hints = null;
        if (!StandardCharsets.ISO_8859_1.newEncoder().canEncode(_contents)) {
            hints = new EnumMap<EncodeHintType, Object>(EncodeHintType.class);
            hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        }
        BitMatrix matrix = new MultiFormatWriter().encode(_contents, _format, _dimension, _dimension, hints);
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }
}
