/*
 * Encrypts a byte array with the trilead BlowFish cipher under the key passed to the constructor,
 * and decrypts such buffers back. Output starts with a five-byte header: the original length as a
 * little-endian int, then type byte 2. encrypt zero-pads the payload to a multiple of 8 and
 * transforms each 8-byte block independently in place. decrypt checks the type byte, transforms
 * the blocks back and trims to the recorded length. Each call creates its own cipher, so an
 * instance keeps only the key.
 */
package nl.wellenix.XlSupport.Generic;

import com.trilead.ssh2.crypto.cipher.BlowFish;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class XlEncryptBlowfish
{
  /**
   * Must equal the five bytes that the header buffers below write and read.
   */
  private static int m_HeaderLength = 5;

  private byte[] m_EncryptionKey;

  public XlEncryptBlowfish(byte[] p_EncryptionKey)
  {
    m_EncryptionKey = p_EncryptionKey;
  }

  public byte[] encrypt(byte[] p_Source) throws XlException
  {
    ByteBuffer l_Result;

    try
    {
      BlowFish l_Blowfish = new BlowFish();

      int l_Length = p_Source.length;
      int l_OriginalLength = p_Source.length;

      int l_Offset = m_HeaderLength;

      l_Blowfish.init(true, m_EncryptionKey);

      // Make sure length is a multiple of 8
      if (p_Source.length % 8 != 0)
      {
        // A 13-byte source has remainder 5, so it is padded to 16 bytes; allocate leaves those 3
        // padding bytes zero.
        l_Length = p_Source.length + (8 - (p_Source.length % 8));
      }

      ByteBuffer l_Header = ByteBuffer.allocate(5);

      l_Header.order(ByteOrder.LITTLE_ENDIAN);
      l_Header.putInt(l_OriginalLength);
      l_Header.put((byte) 2);

      l_Result = ByteBuffer.allocate(m_HeaderLength + l_Length);

      l_Result.put(l_Header.array());
      l_Result.put(p_Source);

      // For the 13-byte example the result is 21 bytes, and the blocks start at offsets 5 and 13,
      // so the header is never encrypted.
      for (; l_Offset < (m_HeaderLength + l_Length); l_Offset += 8)
      {
        l_Blowfish.transformBlock(l_Result.array(), l_Offset, l_Result.array(), l_Offset);
      }
    }
    catch (Exception l_Exception)
    {
      // Any failure is reported as EncryptionFailed, and the underlying exception is not attached.
      throw new XlException(XlGenericExceptions.EncryptionFailed);
    }

    return l_Result.array();
  }

  public byte[] decrypt(byte[] p_Source) throws XlException
  {
    ByteBuffer l_Result;

    try
    {
      BlowFish l_Blowfish = new BlowFish();

      // The payload after the header is expected to be a whole number of 8-byte blocks, as encrypt
      // produces.
      int l_Length = p_Source.length - m_HeaderLength;
      int l_Offset = 0;
      int l_OriginalLength;

      l_Blowfish.init(false, m_EncryptionKey);

      ByteBuffer l_Header = ByteBuffer.wrap(p_Source, 0, 5);

      l_Header.order(ByteOrder.LITTLE_ENDIAN);
      l_OriginalLength = l_Header.getInt();

      if (l_Header.get() != 2)
      {
        throw new XlException(XlGenericExceptions.InvalidBufferTypeForDecryption);
      }

      l_Result = ByteBuffer.allocate(l_Length);
      l_Result.put(p_Source, m_HeaderLength, l_Length);

      for (; l_Offset < l_Length; l_Offset += 8)
      {
        l_Blowfish.transformBlock(l_Result.array(), l_Offset, l_Result.array(), l_Offset);
      }

      // Strip the padding added during encryption
      if (l_OriginalLength != l_Result.array().length)
      {
        // With a 21-byte input, 16 bytes are decrypted and a header length of 13 returns the first
        // 13. A recorded length longer than the payload makes the copy throw, which ends as
        // DecryptionFailed.
        byte[] l_Decrypted = new byte[l_OriginalLength];

        System.arraycopy(l_Result.array(), 0, l_Decrypted, 0, l_OriginalLength);
        l_Result = ByteBuffer.wrap(l_Decrypted);
      }
    }
    catch (Exception l_Exception)
    {
      throw new XlException(XlGenericExceptions.DecryptionFailed);
    }

    return l_Result.array();
  }
}
