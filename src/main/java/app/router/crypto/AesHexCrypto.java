/*
 * Encrypts a string with AES, using another string's bytes as the key, and returns the ciphertext
 * as uppercase hex, or null on any failure.
 */
package app.router.crypto;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public final class AesHexCrypto {
  public static String encrypt(String tk, String message) {
    try {
      // Both strings use the platform default charset; a key whose byte length AES rejects makes
      // init throw, and null is returned.
      byte[] tkb = tk.getBytes();
      byte[] msb = message.getBytes();
      SecretKeySpec k = new SecretKeySpec(tkb, "AES");
      Cipher cipher = Cipher.getInstance("AES");
      cipher.init(Cipher.ENCRYPT_MODE, k);
      byte[] result = cipher.doFinal(msb);
      return toHex(result);
    } catch (Throwable th) {
      th.printStackTrace();
    }
    return null;
  }

  /**
   * 将字节数组编码为可见字符串
   *
   * @param buf 待转换的字节数组
   * @return 返回已编码的字符串
   */
  public static String toHex(byte[] buf) {
    if (buf == null) {
      return "";
    }
    // Two characters per byte, high nibble first: 0x3A gives "3A", and byte -1 gives "FF" because
    // masking with 15 drops the sign extension.
    StringBuffer sb = new StringBuffer(buf.length * 2);
    String digits = "0123456789ABCDEF";
    for (int i = 0; i < buf.length; i++) {
      sb.append(digits.charAt((buf[i] >> 4) & 15));
      sb.append(digits.charAt(buf[i] & 15));
    }
    return sb.toString();
  }
}
