package nl.wellenix.TravelAlert;

import java.io.Serializable;

import nl.wellenix.XlSupport.Generic.XlException;
import nl.wellenix.XlSupport.Generic.XlSerializationSupport;
import nl.wellenix.XlSupport.Messaging.XlMessagingExceptions;

import org.xmlpull.v1.XmlPullParser;

/**
 * Reply to Unsubscribe. It carries no data, so a successful construction is the only result.
 */
public class OrganisationControl_UnsubscribeReply implements Serializable
{
	/**
	 * Construct the reply and fill it with the data provided. If the unpacking fails,
	 * and exception will be thrown.
	 * @param p_Input: XML stream to unpack.
	 * @throws: XlException: when anything goes wrong.
	 */
	public OrganisationControl_UnsubscribeReply(XmlPullParser p_Input) throws XlException 
	{
		// Unpacking runs in the constructor, so a reply object exists only if the input was
		// accepted.
		unpack(p_Input);
	}

	/**
	 * Reset (empty) all data.
	 */
	public void reset()
	{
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
			// No fields are read. The input goes to cleanupNode, and any exception from it becomes
			// UnpackingFailed.
			XlSerializationSupport.cleanupNode(p_Input);
		}
		catch(Exception p_Exception)
		{
			throw new XlException(p_Exception,XlMessagingExceptions.UnpackingFailed);
		}
	}

}
