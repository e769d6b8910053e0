/*
 * Parses the reply to the ObtainGateways service call from an XML pull parser into a list of
 * gateways, each holding a processing-area code and a host name. The constructor runs unpack at
 * once. unpack walks the reply's child elements, descends into the Gateways element and hands
 * every child start tag to a fresh Gateway, whose own unpack reads its fields and returns on that
 * child's end tag. Both levels stop on the first end tag or end of document they meet, so each
 * unpack leaves the parser on the end tag of the element it was reading.
 */
package nl.wellenix.TravelAlert;

import java.io.Serializable;
import java.util.ArrayList;

import nl.wellenix.XlSupport.Generic.XlException;
import nl.wellenix.XlSupport.Generic.XlGenericExceptions;
import nl.wellenix.XlSupport.Generic.XlSerializationSupport;
import nl.wellenix.XlSupport.Messaging.XlMessagingExceptions;

import org.xmlpull.v1.XmlPullParser;

public class ApplicationControl_ObtainGatewaysReply implements Serializable
{
	private ArrayList<Gateway> m_Gateways = new ArrayList<Gateway>();
	
	public ApplicationControl_ObtainGatewaysReply(XmlPullParser p_Input) throws XlException 
	{
		unpack(p_Input);
	}
	
	public void reset()
	{
		m_Gateways.clear();
	}

	public void unpack(XmlPullParser p_Input) throws XlException 
	{
		try
		{
			// Clearing first keeps a second unpack on the same reply from appending to gateways
			// already read.
			reset();

			int l_EventType = p_Input.next();
			
			while (l_EventType != XmlPullParser.END_DOCUMENT			
				&& l_EventType != XmlPullParser.END_TAG)
			{
				if (l_EventType == XmlPullParser.START_TAG)
				{
					// Children of Gateways are not checked by name: every start tag inside it
					// becomes a Gateway, and the inner loop ends on the Gateways end tag.
					if (p_Input.getName().equals("Gateways"))
					{
						l_EventType = p_Input.next();
						while (l_EventType != XmlPullParser.END_DOCUMENT
							&& l_EventType != XmlPullParser.END_TAG)
						{
							if (l_EventType == XmlPullParser.START_TAG)
							{
								Gateway l_Gateway = new Gateway();
								l_Gateway.unpack(p_Input);
								m_Gateways.add(l_Gateway);
							}
							l_EventType = p_Input.next();
						}
					}
					else
					{
						XlSerializationSupport.cleanupNode(p_Input);
					}
				}
				// After the inner loop the current event is the Gateways end tag; this call steps
				// past it so the outer loop does not take it for the reply's own end tag and stop
				// early.
				l_EventType = p_Input.next();
			}
		}
		catch (Exception p_Exception)
		{
			// Any exception thrown while reading is rethrown wrapped as UnpackingFailed.
			throw new XlException(p_Exception, XlMessagingExceptions.UnpackingFailed);
		}
	}
	
	// Dependencies
	public ArrayList<Gateway> getGateways()
	{
		// Returns the list itself, not a copy, so changes made by callers show in this reply, and
		// a later unpack clears it.
		return m_Gateways;
	}
	

	public class Gateway implements Serializable
	{
		/**
		 * Stays null when the gateway element has no ProcessingAreaCode child.
		 */
		private String m_ProcessingAreaCode = null;
		private String m_ProcessingAreaHostName = null;
		
		public void reset()
		{
			m_ProcessingAreaCode = null;
			m_ProcessingAreaHostName = null;
			
		}
	
		public void unpack(XmlPullParser p_Input) throws XlException 
		{
			try
			{
				reset();
	
				int l_EventType = p_Input.next();
				
				while (l_EventType != XmlPullParser.END_DOCUMENT			
					&& l_EventType != XmlPullParser.END_TAG)
				{
					if (l_EventType == XmlPullParser.START_TAG)
					{
						String l_NodeName = p_Input.getName();
						if (l_NodeName.equals("ProcessingAreaCode"))
						{
							// A repeated ProcessingAreaCode element overwrites the earlier value.
							m_ProcessingAreaCode = XlSerializationSupport.unpackAttribute(p_Input);
						}
						
						else if (l_NodeName.equals("ProcessingAreaHostName"))
						{
							m_ProcessingAreaHostName = XlSerializationSupport.unpackAttribute(p_Input);
						}
						else
						{
							XlSerializationSupport.cleanupNode(p_Input);
						}
					}
					l_EventType = p_Input.next();
				}
			}
			catch (Exception p_Exception)
			{
				throw new XlException(p_Exception, XlMessagingExceptions.UnpackingFailed);
			}
		}
		
		public boolean isNullProcessingAreaCode()
		{
			return m_ProcessingAreaCode == null;
		}
		
		/**
		 * Throws ElementIsNull when the reply had no ProcessingAreaCode; call
		 * isNullProcessingAreaCode first to avoid it.
		 */
		public String getProcessingAreaCode() throws XlException
		{
			if (m_ProcessingAreaCode == null)
			{
				throw new XlException(XlGenericExceptions.ElementIsNull, "ProcessingAreaCode");
			}
			return m_ProcessingAreaCode;
		}
		
		
		public void setProcessingAreaCode(String p_Value)
		{
			m_ProcessingAreaCode = p_Value;
		}

		public void resetProcessingAreaCode()
		{
			m_ProcessingAreaCode = null;
		}
		
		public boolean isNullProcessingAreaHostName()
		{
			return m_ProcessingAreaHostName == null;
		}
		
		/**
		 * Same null rule as the code getter: throws ElementIsNull unless a host name was read or
		 * set.
		 */
		public String getProcessingAreaHostName() throws XlException
		{
			if (m_ProcessingAreaHostName == null)
			{
				throw new XlException(XlGenericExceptions.ElementIsNull, "ProcessingAreaHostName");
			}
			return m_ProcessingAreaHostName;
		}
		
		
		public void setProcessingAreaHostName(String p_Value)
		{
			m_ProcessingAreaHostName = p_Value;
		}

		public void resetProcessingAreaHostName()
		{
			m_ProcessingAreaHostName = null;
		}
	}
}
