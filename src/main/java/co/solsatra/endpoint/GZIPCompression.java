package co.solsatra.endpoint;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/**
 * Class to compress and decompress gzip objects.
 */
public class GZIPCompression {

    /**
     * Method to compress a String to a gzip byte array.
     *
     * @param stringObject  - The string object
     * @return The compressed byte array
     */
    public static byte [] compress(String stringObject) throws IOException {
        // Null or empty input yields null rather than an empty gzip stream, so callers must handle
        // a null result.
        if (stringObject == null || stringObject.length() == 0) {
            return null;
        }

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        GZIPOutputStream gzip = new GZIPOutputStream(out);

        gzip.write(stringObject.getBytes(StandardCharsets.UTF_8));

        // Closing finishes the gzip trailer; reading out before this would give a truncated,
        // undecodable stream.
        gzip.close();

        return out.toByteArray();
    }

    /**
     * Method to decompress a gzip byte array to a string.
     *
     * @param gzipCompressedString  - The byte array containing the compression of a string object
     * @return The decompressed String object
     */
    public static String decompress(byte[] gzipCompressedString) throws IOException{
        String outStr = "";
        if (gzipCompressedString == null || gzipCompressedString.length == 0) {
            return outStr;
        }

        // Data without the gzip header is returned as plain text, so uncompressed responses pass
        // through unchanged.
        if (!isCompressed(gzipCompressedString)) {
            // This uses the platform default charset, unlike the UTF-8 used for compressed data.
            outStr = new String(gzipCompressedString);
            return outStr;
        }

        GZIPInputStream gzipInputStream = new GZIPInputStream(new ByteArrayInputStream(gzipCompressedString));

        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(gzipInputStream, StandardCharsets.UTF_8));
        StringBuilder sb = new StringBuilder();
        int c;
        // Reading characters keeps line breaks exactly as they were in the compressed text.
        while ((c=bufferedReader.read())!=-1) {
            sb.append((char) c);
        }
        outStr = sb.toString();

        return outStr;
    }

    /**
     * Checks the two gzip magic bytes, 0x1f then 0x8b, the low byte of GZIP_MAGIC first; shorter
     * arrays are never compressed.
     */
    public static boolean isCompressed(byte[] gzipCompressedString) {
        return gzipCompressedString.length >= 2
                && (gzipCompressedString[0] == (byte) (GZIPInputStream.GZIP_MAGIC))
                && (gzipCompressedString[1] == (byte) (GZIPInputStream.GZIP_MAGIC >> 8));
    }
}
