/*
 * Part of the stand-in backend (see StandInBackend): the pictures that its answers name
 * (http://127.0.0.1:8089/images/<name>.png). Each is a small PNG of one colour, made here from the name (the
 * same name always gives the same colour); w and h in the query set its size in pixels.
 */
package com.brivatia.backend;

import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

class ImageRoutes implements StandInBackend.Routes {

    private static final String IMAGES = "/images/";
    private static final int SIZE = 64;
    private static final int MAX_SIZE = 1024;

    @Override
    public StandInBackend.Response answer(StandInBackend.Request request, JsonObject data) {
        if (!"GET".equals(request.method) || !request.path.startsWith(IMAGES)) {
            return null;
        }
        String file = request.rest(IMAGES);
        if (!file.endsWith(".png") || file.length() == ".png".length()) {
            return StandInBackend.Response.notFound("no such image: " + file);
        }
        String name = file.substring(0, file.length() - ".png".length());
        int width = size(request.param("w", ""));
        int height = size(request.param("h", ""));
        return new StandInBackend.Response(200, "image/png", png(width, height, colour(name)));
    }

    private static int size(String text) {
        try {
            return Math.max(1, Math.min(MAX_SIZE, Integer.parseInt(text)));
        } catch (NumberFormatException e) {
            return SIZE;
        }
    }

    /** An RGB colour from the name's checksum, kept in the middle range so that none is near black or white. */
    static int colour(String name) {
        CRC32 crc = new CRC32();
        crc.update(name.getBytes(StandardCharsets.UTF_8));
        long hash = crc.getValue();
        int red = 48 + (int) (hash & 0x9f);
        int green = 48 + (int) ((hash >> 8) & 0x9f);
        int blue = 48 + (int) ((hash >> 16) & 0x9f);
        return (red << 16) | (green << 8) | blue;
    }

    /** A width x height PNG (8-bit RGB, no interlace) filled with one colour. */
    static byte[] png(int width, int height, int rgb) {
        byte[] row = new byte[1 + width * 3];
        for (int x = 0; x < width; x++) {
            row[1 + x * 3] = (byte) (rgb >> 16);
            row[2 + x * 3] = (byte) (rgb >> 8);
            row[3 + x * 3] = (byte) rgb;
        }
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < height; y++) {
            raw.write(row, 0, row.length); // filter byte 0 (none), then the pixels
        }
        return encode(width, height, 2, raw.toByteArray());
    }

    /**
     * A PNG of the given rows (each a filter byte 0, then the pixels): colour type 2 is 8-bit RGB, 0 is 8-bit grey.
     */
    static byte[] encode(int width, int height, int colourType, byte[] rows) {
        Deflater deflater = new Deflater();
        deflater.setInput(rows);
        deflater.finish();
        ByteArrayOutputStream compressed = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        while (!deflater.finished()) {
            compressed.write(buffer, 0, deflater.deflate(buffer));
        }
        deflater.end();

        ByteArrayOutputStream png = new ByteArrayOutputStream();
        png.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'}, 0, 8);
        ByteArrayOutputStream header = new ByteArrayOutputStream();
        writeInt(header, width);
        writeInt(header, height);
        header.write(8); // bits per channel
        header.write(colourType);
        header.write(0); // compression
        header.write(0); // filter
        header.write(0); // interlace
        chunk(png, "IHDR", header.toByteArray());
        chunk(png, "IDAT", compressed.toByteArray());
        chunk(png, "IEND", new byte[0]);
        return png.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] content) {
        byte[] name = type.getBytes(StandardCharsets.US_ASCII);
        writeInt(out, content.length);
        out.write(name, 0, name.length);
        out.write(content, 0, content.length);
        CRC32 crc = new CRC32();
        crc.update(name);
        crc.update(content);
        writeInt(out, (int) crc.getValue());
    }

    private static void writeInt(ByteArrayOutputStream out, int value) {
        out.write(value >>> 24);
        out.write(value >>> 16);
        out.write(value >>> 8);
        out.write(value);
    }
}
