// Stand-in for net.sourceforge.zbar.Symbol of the ZBar Android barcode reader, which the Maven
// registry does not serve: one decoded barcode (its symbology type and its text).
package net.sourceforge.zbar;

public class Symbol {

    private final int type;
    private final String data;

    Symbol(int type, String data) {
        this.type = type;
        this.data = data;
    }

    public int getType() {
        return type;
    }

    public String getData() {
        return data;
    }
}
