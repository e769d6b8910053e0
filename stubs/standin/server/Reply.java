package standin.server;

import java.util.ArrayDeque;
import java.util.Deque;

/** Writes a reply's XML: nested elements opened and closed in turn, leaf values as elements with text. */
public class Reply
{
  private final StringBuilder m_Text = new StringBuilder();
  private final Deque<String> m_Open = new ArrayDeque<String>();

  public Reply open(String p_Name)
  {
    m_Text.append('<').append(p_Name).append('>');
    m_Open.push(p_Name);
    return this;
  }

  public Reply close()
  {
    m_Text.append("</").append(m_Open.pop()).append('>');
    return this;
  }

  /** A leaf element; a null value writes nothing, as the client's packAttribute does. */
  public Reply value(String p_Name, Object p_Value)
  {
    if (p_Value != null)
    {
      open(p_Name);
      m_Text.append(escape(p_Value.toString()));
      close();
    }
    return this;
  }

  Reply append(Reply p_Content)
  {
    m_Text.append(p_Content.m_Text);
    return this;
  }

  /** The refusal that XlRequest turns into an XlException. */
  Reply result(Fault p_Fault)
  {
    m_Text.append("<Result Code=\"").append(escape(p_Fault.m_Code)).append("\" Source=\"").append(escape(p_Fault.m_Source))
        .append("\">").append(escape(String.valueOf(p_Fault.getMessage()))).append("</Result>");
    return this;
  }

  static String escape(String p_Text)
  {
    return p_Text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
  }

  @Override
  public String toString()
  {
    return m_Text.toString();
  }
}
