// Part of the stand-in for the app's own server (see StubServer): a plain placeholder for every image
// address (avatars, logos, the ad card, medal icons): one solid square PNG whose colour follows the path.
package com.ixmedor.server;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

final class Images {

    private static final int SIZE = 64;

    private Images() {
    }

    static byte[] placeholder(String path) {
        int hash = path.hashCode();
        // mid-range colours, so that text drawn over them stays readable
        int r = 64 + (hash & 0x7f);
        int g = 64 + ((hash >> 8) & 0x7f);
        int b = 64 + ((hash >> 16) & 0x7f);
        byte[] raw = new byte[SIZE * (1 + SIZE * 3)];
        int i = 0;
        for (int y = 0; y < SIZE; y++) {
            raw[i++] = 0; // filter: none
            for (int x = 0; x < SIZE; x++) {
                raw[i++] = (byte) r;
                raw[i++] = (byte) g;
                raw[i++] = (byte) b;
            }
        }
        try {
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            DataOutputStream out = new DataOutputStream(png);
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
            ByteArrayOutputStream header = new ByteArrayOutputStream();
            DataOutputStream h = new DataOutputStream(header);
            h.writeInt(SIZE);
            h.writeInt(SIZE);
            h.write(new byte[]{8, 2, 0, 0, 0}); // 8 bits, RGB, deflate, no filter, no interlace
            chunk(out, "IHDR", header.toByteArray());
            chunk(out, "IDAT", deflate(raw));
            chunk(out, "IEND", new byte[0]);
            return png.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(DataOutputStream out, String type, byte[] data) throws IOException {
        byte[] name = type.getBytes(StandardCharsets.US_ASCII);
        out.writeInt(data.length);
        out.write(name);
        out.write(data);
        CRC32 crc = new CRC32();
        crc.update(name);
        crc.update(data);
        out.writeInt((int) crc.getValue());
    }

    private static byte[] deflate(byte[] data) {
        Deflater deflater = new Deflater();
        deflater.setInput(data);
        deflater.finish();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        while (!deflater.finished()) {
            out.write(buffer, 0, deflater.deflate(buffer));
        }
        deflater.end();
        return out.toByteArray();
    }
}
