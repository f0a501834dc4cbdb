/*
 * Converts strings to GZIP-compressed UTF-8 bytes and back. The decompress method also accepts
 * plain UTF-8 bytes: it checks the two GZIP header bytes and inflates only data that starts with
 * them.
 */
package com.lorvivo.kissmarrykillanime.tool;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public class Gzip {
    public static byte[] compress(final String str) throws IOException {
        // Null or empty input gives null rather than an empty array, and decompress turns null
        // back into "".
        if ((str == null) || (str.length() == 0)) {
            return null;
        }
        ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
        GZIPOutputStream gzip = new GZIPOutputStream(byteStream);
        gzip.write(str.getBytes("UTF-8"));
        gzip.flush();
        // Closing finishes the GZIP stream and writes its trailer, so the bytes are read only
        // after the close.
        gzip.close();
        return byteStream.toByteArray();
    }

    public static String decompress(final byte[] compressed) throws IOException {
        final StringBuilder outStr = new StringBuilder();
        if ((compressed == null) || (compressed.length == 0)) {
            return "";
        }
        if (isCompressed(compressed)) {
            final GZIPInputStream gis = new GZIPInputStream(new ByteArrayInputStream(compressed));
            final BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(gis, "UTF-8"));

            String line;
            // readLine strips line breaks, so compressed "a\nb" comes back as "ab".
            while ((line=bufferedReader.readLine())!=null) {
                outStr.append(line);
            }
        }
        else {
            outStr.append(new String(compressed, "UTF-8"));
        }
        return outStr.toString();
    }

    /**
     * Input shorter than two bytes counts as uncompressed; otherwise the first byte must be the
     * low byte of GZIP_MAGIC and the second its high byte, the order in which they appear in a
     * GZIP stream.
     */
    public static boolean isCompressed(final byte[] compressed) {
        return compressed.length >= 2 && (compressed[0] == (byte) (GZIPInputStream.GZIP_MAGIC)) && (compressed[1] == (byte) (GZIPInputStream.GZIP_MAGIC >> 8));
    }
}
