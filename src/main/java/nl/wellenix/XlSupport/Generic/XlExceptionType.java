package nl.wellenix.XlSupport.Generic;

/**
 * Type for exceptions for easy use in the code.
 * 
 */
public class XlExceptionType
{
  private String m_ExceptionCode;
  private String m_ExceptionText;
  
  /**
   * Instantiates a new XlExceptionType.
   * 
   * @param p_ExceptionCode the string containing the exception code
   * @param p_ExceptionText the string describing the exception
   */
  public XlExceptionType(String p_ExceptionCode, String p_ExceptionText)
  {
    m_ExceptionCode = p_ExceptionCode;
    m_ExceptionText = p_ExceptionText;
  }
  
  /**
   * Gets the exception code.
   * 
   * @return the exception code
   */
  public String getExceptionCode()
  {
    return m_ExceptionCode;
  }
  
  /**
   * Gets the exception text.
   * 
   * @return the exception text
   */
  public String getExceptionText()
  {
    return m_ExceptionText;
  }
}
