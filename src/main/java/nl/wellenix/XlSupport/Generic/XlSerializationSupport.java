/*
 * Writes simple values as XML elements that hold text, through an XmlPull serializer, and reads
 * them back through an XmlPull parser. packAttribute omits a null value entirely. unpackAttribute
 * reads one such element and honours its Null attribute. cleanupNode consumes the rest of an
 * element and everything nested in it.
 */
package nl.wellenix.XlSupport.Generic;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

public class XlSerializationSupport
{

  public static void packAttribute(XmlSerializer p_Output, String p_AttributeName, String p_AttributeValue) throws IOException
  {
    if (p_AttributeValue != null)
    {
      p_Output.startTag("", p_AttributeName);
      p_Output.text(p_AttributeValue);
      p_Output.endTag("", p_AttributeName);
    }
  }
  
  /**
   * Expects the parser on the element's START_TAG so that its attributes are readable, and leaves
   * it on the first END_TAG that follows. An empty element yields null, so an empty string written
   * by packAttribute reads back as null.
   */
  public static String unpackAttribute(XmlPullParser p_Input) throws XmlPullParserException, IOException
  {
    String l_IsNull = "false";
    String l_Value = null;
    
    for (int l_Index = 0; l_Index < p_Input.getAttributeCount(); l_Index++)
    {
      if (p_Input.getAttributeName(l_Index).equals("Null"))
      {
        // Compared after lowercasing, so any value other than "false" in any case, such as "True",
        // makes the result null.
        l_IsNull = p_Input.getAttributeValue(l_Index).toLowerCase();
        break;
      }
    }
    
    int l_EventType = p_Input.next();
    
    while (l_EventType != XmlPullParser.END_DOCUMENT && l_EventType != XmlPullParser.END_TAG)
    {
      if (l_EventType == XmlPullParser.TEXT && l_IsNull.equals("false"))
      {
          // If the parser reports several TEXT events, the last one wins.
          l_Value = p_Input.getText();
      }
      
      l_EventType = p_Input.next();
    }
    
    return l_Value;
  }
  
  /**
   * Call this just after an element's START_TAG. On <a><b/></a> with the parser at a, it meets the
   * start of b and recurses; the recursive call consumes the end of b, and the outer loop then
   * stops at the end of a.
   */
  public static void cleanupNode(XmlPullParser p_Input) throws XmlPullParserException, IOException
  {
    int l_EventType = p_Input.next();
    
    while (l_EventType != XmlPullParser.END_DOCUMENT && l_EventType != XmlPullParser.END_TAG)
    {
      if (l_EventType == XmlPullParser.START_TAG)
      {
        cleanupNode(p_Input);
      }
      
      l_EventType = p_Input.next();
    }
  }
}
