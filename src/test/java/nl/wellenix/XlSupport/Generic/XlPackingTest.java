/*
 * Checks the framing that XlCompression and XlEncryptBlowfish put around a buffer by reading
 * header bytes directly. Byte 4 holds 0 for stored, 1 for deflated and 2 for encrypted data. Bytes
 * 0 and 1 give the original length, low byte first. Every packing is undone and compared with its
 * input, and decompression of an unknown type or decryption of an unencrypted buffer must fail
 * with its exception code.
 */
package nl.wellenix.XlSupport.Generic;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import org.junit.Test;

/** The packing rules of the protocol: compression threshold and header, Blowfish blocks and padding. */
public class XlPackingTest
{
  /**
   * A 16-byte ASCII key, shared by both Blowfish tests.
   */
  private static final byte[] KEY = "0123456789abcdef".getBytes(StandardCharsets.US_ASCII);

  @Test
  public void shortDataIsStoredAndLongDataDeflated() throws Exception
  {
    byte[] l_Short = "<Request/>".getBytes(StandardCharsets.UTF_8);
    // 10 bytes is below the 512 threshold, so the data is stored as is behind a 5-byte header: 15
    // bytes in all.
    byte[] l_Stored = XlCompression.compress(l_Short, 512);
    assertEquals(0, l_Stored[4]);
    assertEquals(5 + l_Short.length, l_Stored.length);
    assertArrayEquals(l_Short, XlCompression.decompress(l_Stored));

    byte[] l_Long = new byte[2000];
    Arrays.fill(l_Long, (byte) 'x');
    // 2000 bytes is past the threshold, so the data is deflated.
    byte[] l_Deflated = XlCompression.compress(l_Long, 512);
    assertEquals(1, l_Deflated[4]);
    // The length is read low byte first: 2000 is 0x07D0, so byte 0 is 0xD0 (208) and byte 1 is
    // 0x07, and 208 | 7 << 8 gives 2000. The & 0xFF undoes Java's sign extension of byte 0.
    assertEquals(2000, l_Deflated[0] & 0xFF | (l_Deflated[1] & 0xFF) << 8);
    assertArrayEquals(l_Long, XlCompression.decompress(l_Deflated));
  }

  @Test
  public void unknownBufferTypeFailsDecompression()
  {
    try
    {
      // Byte 4 is 3 here, none of the types shown above.
      XlCompression.decompress(new byte[] {3, 0, 0, 0, 7, 1, 2, 3});
      fail();
    }
    catch (XlException p_Exception)
    {
      assertEquals("DecompressionFailed", p_Exception.getExceptionCode());
    }
  }

  @Test
  public void blowfishPadsOddLengthsToBlocksAndRestoresThem() throws Exception
  {
    XlEncryptBlowfish l_Cipher = new XlEncryptBlowfish(KEY);
    byte[] l_Odd = "thirteen byte".getBytes(StandardCharsets.US_ASCII);

    byte[] l_Encrypted = l_Cipher.encrypt(l_Odd);
    // 13 bytes are padded to 16, two 8-byte Blowfish blocks, plus the 5-byte header: 21. Byte 0
    // keeps 13, so decrypt can cut the padding off.
    assertEquals(5 + 16, l_Encrypted.length);
    assertEquals(2, l_Encrypted[4]);
    assertEquals(13, l_Encrypted[0]);
    assertArrayEquals(l_Odd, l_Cipher.decrypt(l_Encrypted));

    byte[] l_Whole = "sixteen bytes!!!".getBytes(StandardCharsets.US_ASCII);
    byte[] l_WholeEncrypted = l_Cipher.encrypt(l_Whole);
    // Exactly 16 bytes is already whole blocks, so no extra block is added and the length stays
    // 21.
    assertEquals(5 + 16, l_WholeEncrypted.length);
    assertArrayEquals(l_Whole, l_Cipher.decrypt(l_WholeEncrypted));
  }

  @Test
  public void blowfishRefusesBuffersThatAreNotEncrypted() throws Exception
  {
    try
    {
      // 16 bytes is below 512, so compress stores them with type 0 rather than the 2 an encrypted
      // buffer carries.
      new XlEncryptBlowfish(KEY).decrypt(XlCompression.compress("plain text block".getBytes(StandardCharsets.US_ASCII), 512));
      fail();
    }
    catch (XlException p_Exception)
    {
      assertEquals("DecryptionFailed", p_Exception.getExceptionCode());
    }
  }
}
