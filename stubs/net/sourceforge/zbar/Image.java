// Stand-in for net.sourceforge.zbar.Image of the ZBar Android barcode reader, which the Maven registry
// does not serve (the real one wraps a native image): a camera frame handed to the scanner, with its
// size, its fourcc format ("Y800" or "GREY": one 8-bit luminance plane) and its bytes.
package net.sourceforge.zbar;

public class Image {

    private final int width;
    private final int height;
    private final String format;
    private byte[] data;

    public Image(int width, int height, String format) {
        this.width = width;
        this.height = height;
        this.format = format;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    int getWidth() {
        return width;
    }

    int getHeight() {
        return height;
    }

    String getFormat() {
        return format;
    }

    byte[] getData() {
        return data;
    }
}
