// Stand-in for net.sourceforge.zbar.ImageScanner of the ZBar Android barcode reader, which the Maven
// registry does not serve (the real one is a native decoder). It hands the decoding on to ZXing
// (com.google.zxing:core): the luminance plane of a "Y800"/"GREY" frame is decoded for the symbologies
// that setConfig leaves enabled (ZBar's ENABLE setting; all are on at first), and the barcode found is
// reported with ZBar's symbol type. The other settings only tune ZBar's own scan and are not needed here.
package net.sourceforge.zbar;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ImageScanner {

    /** ZBar's config id that switches a symbology on (1) or off (0); symbology 0 means all of them. */
    private static final int CFG_ENABLE = 0;

    /** ZBar's symbol types and the ZXing formats that decode them. */
    private static final Map<Integer, BarcodeFormat> FORMATS = new LinkedHashMap<>();

    static {
        FORMATS.put(8, BarcodeFormat.EAN_8);
        FORMATS.put(9, BarcodeFormat.UPC_E);
        FORMATS.put(12, BarcodeFormat.UPC_A);
        FORMATS.put(13, BarcodeFormat.EAN_13);
        FORMATS.put(25, BarcodeFormat.ITF);
        FORMATS.put(34, BarcodeFormat.RSS_14);
        FORMATS.put(35, BarcodeFormat.RSS_EXPANDED);
        FORMATS.put(38, BarcodeFormat.CODABAR);
        FORMATS.put(39, BarcodeFormat.CODE_39);
        FORMATS.put(57, BarcodeFormat.PDF_417);
        FORMATS.put(64, BarcodeFormat.QR_CODE);
        FORMATS.put(93, BarcodeFormat.CODE_93);
        FORMATS.put(128, BarcodeFormat.CODE_128);
    }

    private final Set<Integer> disabled = new HashSet<>();
    private List<Symbol> results = Collections.emptyList();

    public void setConfig(int symbology, int config, int value) {
        if (config != CFG_ENABLE) {
            return;
        }
        for (int type : symbology == 0 ? FORMATS.keySet() : Collections.singleton(symbology)) {
            if (value != 0) {
                disabled.remove(type);
            } else {
                disabled.add(type);
            }
        }
    }

    /** Decodes the frame; answers the number of barcodes found (0 or 1), which getResults then lists. */
    public int scanImage(Image image) {
        results = new ArrayList<>();
        byte[] data = image.getData();
        int width = image.getWidth();
        int height = image.getHeight();
        boolean grey = "Y800".equals(image.getFormat()) || "GREY".equals(image.getFormat());
        if (!grey || data == null || data.length < width * height) {
            return 0;
        }
        List<BarcodeFormat> enabled = new ArrayList<>();
        for (Map.Entry<Integer, BarcodeFormat> format : FORMATS.entrySet()) {
            if (!disabled.contains(format.getKey())) {
                enabled.add(format.getValue());
            }
        }
        if (enabled.isEmpty()) {
            return 0;
        }
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, enabled);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(
                new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false)));
        try {
            Result result = new MultiFormatReader().decode(bitmap, hints);
            for (Map.Entry<Integer, BarcodeFormat> format : FORMATS.entrySet()) {
                if (format.getValue() == result.getBarcodeFormat()) {
                    results.add(new Symbol(format.getKey(), result.getText()));
                }
            }
        } catch (ReaderException e) {
            // no barcode in this frame
        }
        return results.size();
    }

    public SymbolSet getResults() {
        return new SymbolSet(results);
    }
}
