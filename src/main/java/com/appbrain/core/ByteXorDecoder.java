/*
 * Holds three byte arrays and turns such arrays into strings by XORing each byte with a repeating
 * eight-character key.
 */
package com.appbrain.core;

public abstract class ByteXorDecoder {
  public static final byte[] encodedA =
      new byte[]{2, 61};

  public static final byte[] encodedB =
      new byte[]{34, 31, 29, 108, 0, 23, 7, 30, 111, 18, 31, 45,
                 1, 21, 12, 28, 111, 57, 30, 54, 23, 15, 29, 38,
                 32, 30, 20, 46, 23, 19};

  public static final byte[] encodedC =
      new byte[]{34, 31, 29, 108, 31, 4, 13, 7, 32, 4, 25, 45, 28, 79, 26,
                 10, 42, 94, 52, 39, 4, 4, 5, 1, 49, 21, 2, 49, 92, 51,
                 12, 24, 36, 30, 49, 50, 2, 50, 45, 37};

  public static String xorDecode(byte[] data) {
    StringBuilder b = new StringBuilder(data.length);
    String key = "AppBrain";
    // j cycles through key indexes 0 to 7, so i = 8 reuses index 0; the output has one char per
    // input byte.
    for (int i = 0, j = 0; i < data.length; i++, j = (j + 1) % key.length()) {
      b.append((char) (data[i] ^ key.charAt(j)));
    }
    return b.toString();
  }
}
