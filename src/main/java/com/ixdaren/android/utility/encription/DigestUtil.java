/*
 * Hashing and hex helpers: MD5 and SHA-1 over byte arrays, strings and files, a CRC32 file
 * checksum, and conversion between bytes and uppercase hex text. The string-returning digest
 * methods pass the byte digests through the hex encoder. The digest methods catch their failures
 * and report null, or 0 for CRC32, rather than throwing.
 */
package com.ixdaren.android.utility.encription;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.UnsupportedEncodingException;
import java.security.DigestInputStream;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.zip.CRC32;

public final class DigestUtil {
    private static final int BUFFER_SIZE = 64;
    private static final char[] HEX_ARRAY = "0123456789ABCDEF".toCharArray();

    public static String convertByteArrayToHexString(byte[] bytes) {
        if (bytes == null) {
            return null;
        }

        int len = bytes.length;
        char[] hexChars = new char[len * 2];
        for (int i = 0, j = 0; j < len; j++) {
            // The byte widens to int with sign extension, so the & 0x0F masks are needed: for -1
            // (0xFF) the high nibble (-1 >> 4) & 0x0F is 15, giving "FF".
            int byteOfBytes = bytes[j];
            hexChars[i++] = HEX_ARRAY[(byteOfBytes >> 4) & 0x0F];
            hexChars[i++] = HEX_ARRAY[byteOfBytes & 0x0F];
        }
        return new String(hexChars);
    }

    public static String convertByteArrayToHexStringWithSpace(byte[] bytes) {
        if (bytes == null) {
            return null;
        }

        int len = bytes.length;
        char[] hexChars = new char[len * 3];
        for (int i = 0, j = 0; j < len; j++) {
            int byteOfBytes = bytes[j];
            hexChars[i++] = HEX_ARRAY[(byteOfBytes >> 4) & 0x0F];
            hexChars[i++] = HEX_ARRAY[byteOfBytes & 0x0F];
            hexChars[i++] = ' ';
        }
        // Drops the trailing space, so {0x0A, 0xFF} fills "0A FF " and returns "0A FF". An empty
        // array gives "" because the length is clamped at 0.
        return new String(Arrays.copyOf(hexChars, Math.max(0, hexChars.length - 1)));
    }

    public static long getFileCRC32(String filePath) {
        try {
            CRC32 crc32 = new CRC32();
            BufferedInputStream bis = new BufferedInputStream(new FileInputStream(filePath));
            try {
                byte[] bytes = new byte[1024 * 64];
                int len = 0;
                // Reads 64 KB at a time until end of stream. Any error, including a missing file,
                // makes the method return 0, so a result of 0 may also mean failure.
                while ((len = bis.read(bytes)) >= 0) {
                    crc32.update(bytes, 0, len);
                }
            } finally {
                bis.close();
            }
            long checksum = crc32.getValue();
            return checksum;
        } catch (Exception e) {
            return 0;
        }
    }

    public static final byte[] getFileMD5Bytes(String filePath) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            FileInputStream fis = new FileInputStream(filePath);
            DigestInputStream dis = new DigestInputStream(fis, digest);
            try {
                byte[] bytes = new byte[1024 * 64];
                // Nothing is done with the bytes read: DigestInputStream updates the digest as
                // they pass through, so draining the file is enough before digest().
                while (dis.read(bytes) != -1) {
                }
            } finally {
                dis.close();
            }
            return digest.digest();

        } catch (Exception e) {
            return null;
        }
    }

    public static final String getFileMD5String(String filePath) {
        return DigestUtil.convertByteArrayToHexString(DigestUtil.getFileMD5Bytes(filePath));
    }

    public static final byte[] getMD5Bytes(byte[] bytes) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.update(bytes);
            return digest.digest();
        } catch (Exception e) {
            return null;
        }

    }

    public static final byte[] getSHA1Bytes(byte[] bytes) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-1");
            digest.update(bytes);
            return digest.digest();
        } catch (Exception e) {
            return null;
        }
    }

    public static final byte[] getMD5Bytes(String string) {
        // Uses the platform default charset, whereas getMD5String(String) encodes as UTF-8, so the
        // two can hash different bytes for non-ASCII text.
        return getMD5Bytes(string.getBytes());
    }

    public static final String getMD5String(byte[] bytes) {
        return DigestUtil.convertByteArrayToHexString(DigestUtil.getMD5Bytes(bytes));
    }

    public static final String getMD5String(String string) {
        try {
            return DigestUtil.getMD5String(string.getBytes("UTF-8"));
        } catch (UnsupportedEncodingException e) {
            return null;
        }
    }

    public static final byte[] getSHA1Bytes(String string) {
        return getSHA1Bytes(string.getBytes());
    }

    public static final String getSHA1String(byte[] bytes) {
        return DigestUtil.convertByteArrayToHexString(DigestUtil.getSHA1Bytes(bytes));
    }

    public static final String getSHA1String(String string) {
        try {
            return DigestUtil.getSHA1String(string.getBytes("UTF-8"));
        } catch (UnsupportedEncodingException e) {
            return null;
        }
    }

    public static final byte[] convertHexStringToByteArray(String str) {
        if (str == null) {
            return null;
        }

        // Whitespace is removed first so the spaced hex format parses back. An odd leftover
        // character is ignored because the length is halved with integer division, and a non-hex
        // pair throws NumberFormatException.
        str = str.replaceAll("\\s", "");
        // Every byte is represented by 2 chars
        byte[] byteArray = new byte[str.length() / 2];

        for (int i = 0; i < byteArray.length; i++) {

            // Get two letters(chars) from String,
            // parse it to Integer, in HEX(base 16) it will be converted to
            // byte(Base 2)
            byte parsedByte = (byte) Integer.parseInt(str.substring(2 * i, 2 * i + 2), 16);
            // Values above 127 wrap when cast, so "FF" parses to 255 and is stored as -1.
            byteArray[i] = parsedByte;
        }
        return byteArray;
    }
}
