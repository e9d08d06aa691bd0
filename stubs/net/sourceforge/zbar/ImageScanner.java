// Stand-in for net.sourceforge.zbar.ImageScanner of the ZBar Android barcode reader, which the Maven
// registry does not serve (the real one is a native decoder). Camera/barcode SDK: a plain stand-in that
// decodes nothing, so every frame scans as 0 symbols and the results are empty.
package net.sourceforge.zbar;

import java.util.Collections;

public class ImageScanner {

    public void setConfig(int symbology, int config, int value) {
    }

    public int scanImage(Image image) {
        return 0;
    }

    public SymbolSet getResults() {
        return new SymbolSet(Collections.<Symbol>emptyList());
    }
}
