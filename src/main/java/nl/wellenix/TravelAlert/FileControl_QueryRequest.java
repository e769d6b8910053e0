/*
 * Builds a file query, writes it as XML through pack, and posts it over an XlConnection, returning
 * the reply parsed into FileControl_QueryReply. send needs a connection, set in the constructor or
 * passed to send(XlConnection). pack writes a Query element with the scalar values in a fixed
 * order. A FilterFolderTypes wrapper is added only when at least one filter has been added through
 * the list returned by getFilterFolderTypes.
 */
package nl.wellenix.TravelAlert;

import java.io.Serializable;
import java.util.ArrayList;

import nl.wellenix.XlSupport.Generic.XlException;
import nl.wellenix.XlSupport.Generic.XlGenericExceptions;
import nl.wellenix.XlSupport.Generic.XlSerializationSupport;
import nl.wellenix.XlSupport.Messaging.IXlMessageRequest;
import nl.wellenix.XlSupport.Messaging.XlConnection;
import nl.wellenix.XlSupport.Messaging.XlMessagingExceptions;
import nl.wellenix.XlSupport.Messaging.XlRequest;

import org.xmlpull.v1.XmlSerializer;

public class FileControl_QueryRequest implements IXlMessageRequest, Serializable
{
	private String m_ApplicationCode = null;
	private String m_DeviceCode = null;
	private ArrayList<FilterFolderType> m_FilterFolderTypes = new ArrayList<FilterFolderType>();
	private String m_FolderId = null;
	private String m_OrganisationCode = null;
	/**
	 * Transient, so after deserialisation it is null and send() throws NoConnectionAvailable until
	 * a connection is passed to send(XlConnection).
	 */
	private transient XlConnection m_Connection = null;

	public FileControl_QueryRequest(XlConnection p_Connection)
	{
		m_Connection = p_Connection;
	}

	public FileControl_QueryReply send() throws XlException
	{
		if ( m_Connection == null )
			throw new XlException(XlMessagingExceptions.NoConnectionAvailable);
		
		XlRequest l_Request = m_Connection.createRequest();
		// The request object itself is passed so that the connection layer can call pack. The
		// stream it returns goes straight into the reply constructor, which parses it at once.
		return new FileControl_QueryReply(l_Request.postServiceRequest(this, "/ErpFx/FileControlMgr/ErpFx.Document.Generic.FileControl", "Query"));
	}

	public FileControl_QueryReply send(XlConnection p_Connection) throws XlException
	{
		// Replaces the stored connection, so later calls to send() also use this one.
		m_Connection = p_Connection;
		return send();
	}

	public void reset()
	{
		m_ApplicationCode = null;
		m_DeviceCode = null;
		m_FilterFolderTypes.clear();
		m_FolderId = null;
		m_OrganisationCode = null;
	}

	public void pack(XmlSerializer p_Output) throws XlException
	{
		try
		{
			p_Output.startTag("", "Query");
	
			// Elements are written in a fixed order: ApplicationCode, DeviceCode,
			// FilterFolderTypes, FolderId, OrganisationCode.
			XlSerializationSupport.packAttribute(p_Output, "ApplicationCode", m_ApplicationCode);
			XlSerializationSupport.packAttribute(p_Output, "DeviceCode", m_DeviceCode);
			// With an empty list, no wrapper element is written at all.
			if ( m_FilterFolderTypes.size() > 0 )
			{
				p_Output.startTag("", "FilterFolderTypes");
				
				for (FilterFolderType l_Item : m_FilterFolderTypes) 
				{
					// Each item uses the wrapper's own tag name. Two filters therefore give a
					// FilterFolderTypes element holding two nested FilterFolderTypes elements.
					l_Item.pack(p_Output, "FilterFolderTypes");
				}
				
				p_Output.endTag("", "FilterFolderTypes");
			}
			XlSerializationSupport.packAttribute(p_Output, "FolderId", m_FolderId);
			XlSerializationSupport.packAttribute(p_Output, "OrganisationCode", m_OrganisationCode);
			p_Output.endTag("", "Query");
		}
 		catch(Exception p_Exception )
 		{
 			// Serializer failures are reported as PackingFailed, and XlExceptions from the items
 			// are wrapped again.
 			throw new XlException( p_Exception, XlMessagingExceptions.PackingFailed );
 		}
	}

	public boolean isNullApplicationCode()
	{
		return ( m_ApplicationCode == null );
	}

	public String getApplicationCode() throws XlException
	{
		if ( m_ApplicationCode == null )
			throw new XlException(XlGenericExceptions.ElementIsNull, "ApplicationCode");
			
		return m_ApplicationCode; 
	}
	
	public void setApplicationCode(String p_Value) 
	{
		m_ApplicationCode = p_Value; 
	}

	public void resetApplicationCode()
	{
		m_ApplicationCode = null;
	}

	public boolean isNullDeviceCode()
	{
		return ( m_DeviceCode == null );
	}

	public String getDeviceCode() throws XlException
	{
		if ( m_DeviceCode == null )
			throw new XlException(XlGenericExceptions.ElementIsNull, "DeviceCode");
			
		return m_DeviceCode; 
	}
	
	public void setDeviceCode(String p_Value) 
	{
		m_DeviceCode = p_Value; 
	}

	public void resetDeviceCode()
	{
		m_DeviceCode = null;
	}

	/**
	 * Returns the live list. New entries need an enclosing request, as in request.new
	 * FilterFolderType(), because the item class is not static.
	 */
	public ArrayList<FilterFolderType> getFilterFolderTypes()
	{
		return m_FilterFolderTypes;
	}

	public boolean isNullFolderId()
	{
		return ( m_FolderId == null );
	}

	public String getFolderId() throws XlException
	{
		if ( m_FolderId == null )
			throw new XlException(XlGenericExceptions.ElementIsNull, "FolderId");
			
		return m_FolderId; 
	}
	
	public void setFolderId(String p_Value) 
	{
		m_FolderId = p_Value; 
	}

	public void resetFolderId()
	{
		m_FolderId = null;
	}

	public boolean isNullOrganisationCode()
	{
		return ( m_OrganisationCode == null );
	}

	public String getOrganisationCode() throws XlException
	{
		if ( m_OrganisationCode == null )
			throw new XlException(XlGenericExceptions.ElementIsNull, "OrganisationCode");
			
		return m_OrganisationCode; 
	}
	
	public void setOrganisationCode(String p_Value) 
	{
		m_OrganisationCode = p_Value; 
	}

	public void resetOrganisationCode()
	{
		m_OrganisationCode = null;
	}

	public class FilterFolderType implements Serializable
	{
		private String m_FolderTypeCode = null;
	
		public void reset()
		{
			m_FolderTypeCode = null;
		}

		/**
		 * The element name comes from the caller, so the same item can be written under whatever
		 * tag the enclosing pack chooses.
		 */
		public void pack(XmlSerializer p_Output, String p_Name) throws XlException
		{
			try
			{
				p_Output.startTag("", p_Name);
		
				XlSerializationSupport.packAttribute(p_Output, "FolderTypeCode", m_FolderTypeCode);
				p_Output.endTag("", p_Name);
			}
	 		catch(Exception p_Exception )
	 		{
	 			throw new XlException( p_Exception, XlMessagingExceptions.PackingFailed );
	 		}
		}

		public boolean isNullFolderTypeCode()
		{
			return ( m_FolderTypeCode == null );
		}

		public String getFolderTypeCode() throws XlException
		{
			if ( m_FolderTypeCode == null )
				throw new XlException(XlGenericExceptions.ElementIsNull, "FolderTypeCode");
				
			return m_FolderTypeCode; 
		}
		
		public void setFolderTypeCode(String p_Value) 
		{
			m_FolderTypeCode = p_Value; 
		}

		public void resetFolderTypeCode()
		{
			m_FolderTypeCode = null;
		}

	}

}
