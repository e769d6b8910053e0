package nl.wellenix.TravelAlert;

import java.io.Serializable;

import nl.wellenix.XlSupport.Generic.XlException;
import nl.wellenix.XlSupport.Generic.XlGenericExceptions;
import nl.wellenix.XlSupport.Generic.XlSerializationSupport;
import nl.wellenix.XlSupport.Messaging.XlMessagingExceptions;

import org.xmlpull.v1.XmlPullParser;

public class OrganisationControl_ValidateOrganisationCodeReply implements Serializable
{
	/**
	 * The value is kept as the raw text from the reply and converted to Boolean only in the
	 * getter.
	 */
	private String m_OrganisationIsValid;

	/**
	 * Construct the reply and fill it with the data provided. If the unpacking fails,
	 * and exception will be thrown.
	 * @param p_Input: XML stream to unpack.
	 * @throws: XlException: when anything goes wrong.
	 */
	public OrganisationControl_ValidateOrganisationCodeReply(XmlPullParser p_Input) throws XlException 
	{
		m_OrganisationIsValid=null;
		unpack(p_Input);
	}

	/**
	 * Reset (empty) all data.
	 */
	public void reset()
	{
		m_OrganisationIsValid=null;
	}

	/**
	 * Unpack the data from a XML-stream.
	 * @param p_Input: XML stream to read from.
	 * @throws: XlException: on error (message in exception).
	 */
	public void unpack(XmlPullParser p_Input) throws XlException
	{
		try
		{
			reset();
			// The loop reads children until the first END_TAG, which closes the enclosing element,
			// or until the end of the document.
			int l_Event=p_Input.next();
			while (l_Event!=XmlPullParser.END_DOCUMENT && l_Event!=XmlPullParser.END_TAG)
			{
				if (l_Event==XmlPullParser.START_TAG)
				{
					// If OrganisationIsValid appears more than once, the last value wins. Other
					// elements are skipped through cleanupNode.
					if (p_Input.getName().equals("OrganisationIsValid"))
					{
						m_OrganisationIsValid=XlSerializationSupport.unpackAttribute(p_Input);
					}
					else
					{
						XlSerializationSupport.cleanupNode(p_Input);
					}
				}
				l_Event=p_Input.next();
			}
		}
		catch(Exception p_Exception)
		{
			// Parser and conversion errors of any type become UnpackingFailed.
			throw new XlException(p_Exception,XlMessagingExceptions.UnpackingFailed);
		}
	}

	public boolean isNullOrganisationIsValid()
	{
		return (m_OrganisationIsValid==null);
	}

	public Boolean getOrganisationIsValid() throws XlException
	{
		if (m_OrganisationIsValid==null)
		{
			throw new XlException(XlGenericExceptions.ElementIsNull,"OrganisationIsValid");
		}
		// new Boolean(String) gives true only for "true" in any case. Any other text gives false,
		// e.g. "1" or "yes" give false.
		return new Boolean(m_OrganisationIsValid);
	}

	public void setOrganisationIsValid(Boolean p_Value)
	{
		// A null argument throws NullPointerException here; use resetOrganisationIsValid to clear
		// the value.
		m_OrganisationIsValid = p_Value.toString();
	}

	public void resetOrganisationIsValid()
	{
		m_OrganisationIsValid = null;
	}

}
