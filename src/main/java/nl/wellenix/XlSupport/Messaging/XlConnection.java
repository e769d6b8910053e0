/*
 * Holds the server address, the application code and an optional byte key that requests use, and
 * acts as the factory for interfaces and requests. The key is either given as text or derived by
 * makeKey from four integers together with the address and the code. For that reason those two
 * fields are assigned before the key in each constructor.
 */
package nl.wellenix.XlSupport.Messaging;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import nl.wellenix.XlSupport.Generic.XlConversion;

public class XlConnection
{
    private byte[] m_EncryptionKey;
    private String m_HostAddress;
    private String m_ApplicationCode;


    public XlConnection(String p_HostAddress, String p_ApplicationCode, String p_EncryptionKey)
    {

        m_HostAddress = p_HostAddress;
        m_ApplicationCode = p_ApplicationCode;
        setEncryptionKey(p_EncryptionKey);
    }
    public XlConnection(String p_HostAddress, String p_ApplicationCode, int keyPart1, int keyPart2, int keyPart3, int keyPart4)
    {

        m_HostAddress = p_HostAddress;
        m_ApplicationCode = p_ApplicationCode;
        setEncryptionKey(makeKey(keyPart1, keyPart2, keyPart3, keyPart4));
    }

    // Derives the key from the key parts combined with MD5 hashes of host address and application code.
    private String makeKey(int keyPart1, int keyPart2, int keyPart3, int keyPart4) {

        // Each part gets a different offset: part1 + C, part2 + 2C, part3 + 4C and part4 + 8C,
        // where C is this constant, so the 16-byte buffer holds the four adjusted ints back to
        // back.
        int secretNumber = 314159;
        int encodedKeyPart1 = keyPart1 + secretNumber;
        secretNumber = secretNumber * 2;
        int encodedKeyPart2 = keyPart2 + secretNumber;
        secretNumber = secretNumber * 2;
        int encodedKeyPart3 = keyPart3 + secretNumber;
        secretNumber = secretNumber * 2;
        ByteBuffer buffer = ByteBuffer.allocate(16);

        buffer.put(XlConversion.intToBytes(encodedKeyPart1), 0, 4);
        buffer.put(XlConversion.intToBytes(encodedKeyPart2), 0, 4);
        buffer.put(XlConversion.intToBytes(encodedKeyPart3), 0, 4);
        buffer.put(XlConversion.intToBytes(keyPart4 + secretNumber), 0, 4);

        byte[] encryptionKeyData = buffer.array();
        byte[] hostNameData = new byte[0];


        try {
            hostNameData = m_HostAddress.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // The host and the application code each reduce to a 16-byte MD5 digest, so the combined
        // input is 16 + 16 + 16 = 48 bytes and its MD5 gives a 16-byte result.
        hostNameData = md5hash(hostNameData);

        byte[] endPointNameData = new byte[0];

        try {
            endPointNameData = m_ApplicationCode.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        endPointNameData = md5hash(endPointNameData);

        byte[] total = new byte[encryptionKeyData.length + hostNameData.length + endPointNameData.length];
        System.arraycopy(encryptionKeyData, 0, total, 0, encryptionKeyData.length);
        System.arraycopy(hostNameData, 0, total, encryptionKeyData.length, hostNameData.length);
        System.arraycopy(endPointNameData, 0, total, encryptionKeyData.length + hostNameData.length, endPointNameData.length);
        byte[] resultingArray = md5hash(total);
        // Rendered as 32 lowercase hex characters, which setEncryptionKey then turns into a
        // 32-byte key, one byte per character.
        String resultingKey = arrayToString(resultingArray);

        return resultingKey;
    }

    private byte[] md5hash(byte[] byteArray) {

        MessageDigest md = null;
        try {
            md = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }


        // Returns the 16-byte MD5 digest of the whole array.
        md.update(byteArray);
        return md.digest();
    }

    public static String arrayToString(byte[] hash) {
        StringBuilder sb = new StringBuilder(hash.length * 2);
        for(byte b: hash)
            sb.append(String.format("%02x", b & 0xff));
        return sb.toString();
    }

    /**
     * No key is set, so requests made through this connection are sent and read without
     * encryption.
     */
    public XlConnection(String p_HostAddress, String p_ApplicationCode){

        m_HostAddress = p_HostAddress;
        m_ApplicationCode = p_ApplicationCode;

    }



    private void setEncryptionKey(String p_EncryptionKey) {
     if(p_EncryptionKey==null) {
         m_EncryptionKey = null;
     }
     else {
         m_EncryptionKey = new byte[p_EncryptionKey.length()];
         for(int l_Index=0; l_Index<p_EncryptionKey.length(); l_Index++) {
             // Each char is cut to its low 8 bits.
             m_EncryptionKey[l_Index]=(byte)p_EncryptionKey.charAt(l_Index);
         }
     }
    }

    public final String getHostAddress() {
        return m_HostAddress;
    }

    public final String getApplicationCode()
    {
     return m_ApplicationCode;
    }
    public final byte[] getEncryptionKey() {
        return m_EncryptionKey;
    }


    public final XlInterface getInterface(String p_ComponentPath, String p_InterfaceName){
        return new XlInterface(this,p_ComponentPath,p_InterfaceName);
    }

    public XlRequest createRequest() {
        return new XlRequest(this);
    }
}
