/*
 * Converts bytes to upper-case hex text and back, and an int to its four little-endian bytes.
 */
package nl.wellenix.XlSupport.Generic;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class XlConversion
{
  private static final char[] m_HexDigits = "0123456789ABCDEF".toCharArray();

  public static String byteArrayToHex(byte[] p_Source)
  {
    char[] l_Target = new char[p_Source.length * 2];

    for (int l_Index = 0; l_Index < p_Source.length; l_Index++)
    {
      // The shift keeps the sign, hence the mask: byte 0xAF is -81, shifts to -6, and masked gives
      // 10, digit A.
      l_Target[l_Index * 2] = m_HexDigits[(p_Source[l_Index] >> 4) & 0x0F];
      l_Target[l_Index * 2 + 1] = m_HexDigits[p_Source[l_Index] & 0x0F];
    }

    return new String(l_Target);
  }

  public static byte[] hexToByteArray(String p_Source) throws XlException
  {
    // Odd lengths can't form pairs; an empty string passes and gives an empty array.
    if (p_Source.length() % 2 != 0)
    {
      throw new XlException(XlGenericExceptions.InvalidHexString);
    }

    byte[] l_Target = new byte[p_Source.length() / 2];

    for (int l_Index = 0; l_Index < l_Target.length; l_Index++)
    {
      // Character.digit accepts either case and gives -1 for a non-hex character, which the check
      // below refuses.
      int l_High = Character.digit(p_Source.charAt(l_Index * 2), 16);
      int l_Low = Character.digit(p_Source.charAt(l_Index * 2 + 1), 16);

      if ((l_High < 0) || (l_Low < 0))
      {
        throw new XlException(XlGenericExceptions.InvalidHexString);
      }

      l_Target[l_Index] = (byte) ((l_High << 4) | l_Low);
    }

    return l_Target;
  }

  public static byte[] intToBytes(int p_Value)
  {
    ByteBuffer l_Buffer = ByteBuffer.allocate(4);

    // Least significant byte first: 1 becomes 01 00 00 00.
    l_Buffer.order(ByteOrder.LITTLE_ENDIAN);
    l_Buffer.putInt(p_Value);

    return l_Buffer.array();
  }
}
