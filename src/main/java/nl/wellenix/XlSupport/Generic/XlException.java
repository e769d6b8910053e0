package nl.wellenix.XlSupport.Generic;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;

/**
 * Exception class for creating generic exceptions.
 * 
 */
public class XlException extends Exception
{
  private String m_ExceptionSource = null;

  private XlExceptionType m_ExceptionType;

  /**
   * Instantiates a new XlException.
   * 
   * @param p_ExceptionType the type of exception
   * @param p_Arguments the arguments to the exception
   */
  public XlException(XlExceptionType p_ExceptionType, Object ... p_Arguments)
  {
    super(String.format(p_ExceptionType.getExceptionText(), p_Arguments));
    m_ExceptionType = p_ExceptionType;
  }
  
  /**
   * Instantiates a new XlException based on another exception.
   * 
   * @param p_InnerException the inner exception this is based on
   * @param p_ExceptionType the type of exception
   * @param p_Arguments the arguments to the exception
   */
  public XlException(Exception p_InnerException, XlExceptionType p_ExceptionType, Object ... p_Arguments)
  {
    
    super(String.format(String.format(p_ExceptionType.getExceptionText(), p_Arguments) + ": %s", p_InnerException.getMessage()),
          p_InnerException);
    m_ExceptionType = p_ExceptionType;
  }

  /*
   * Instantiates a new XlException from an exception code, a source description and
   * an exception text.
   */
  public XlException(String p_ExceptionCode, String p_ExceptionSource, String p_ExceptionText)
  {
    super(p_ExceptionText);
    m_ExceptionSource = p_ExceptionSource;
    m_ExceptionType = new XlExceptionType(p_ExceptionCode, p_ExceptionText);
  }
  
  public String getExceptionCode()
  {
    return m_ExceptionType.getExceptionCode();
  }

  public String getExceptionText()
  {
    return getMessage();
  }

  public String getExceptionSource()
  {
    String l_ExceptionSourceText;
    
    if (m_ExceptionSource == null)
    {
      Writer l_ExceptionSource = new StringWriter();
      PrintWriter l_PrintWriter = new PrintWriter(l_ExceptionSource);

      printStackTrace(l_PrintWriter);

      l_ExceptionSourceText = l_ExceptionSource.toString();
    }
    else
    {
      l_ExceptionSourceText = m_ExceptionSource;
    }
    
    return l_ExceptionSourceText;
  }
}
