package standin.server;

/**
 * An operation's refusal: the stand-in answers it as {@code <Result Code=".." Source="..">text</Result>},
 * which XlRequest turns into an XlException with that code, source and text.
 */
public class Fault extends Exception
{
  final String m_Code;
  final String m_Source;

  Fault(String p_Code, String p_Source, String p_Text)
  {
    super(p_Text);
    m_Code = p_Code;
    m_Source = p_Source;
  }
}
