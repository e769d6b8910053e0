package nl.wellenix.XlSupport.Messaging;

import nl.wellenix.XlSupport.Generic.XlException;

import org.xmlpull.v1.XmlSerializer;

/**
 * A request that packs itself as one operation element inside the request document.
 * 
 */
public interface IXlMessageRequest
{
  void pack(XmlSerializer p_Output) throws XlException;
}
