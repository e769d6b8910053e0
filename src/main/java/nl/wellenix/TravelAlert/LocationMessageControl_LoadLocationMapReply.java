/*
 * Turns an XML reply read from an XmlPullParser into a tree of objects: a LocationMap holding a
 * code and a list of LocationMapSegment, each of which holds an image, a name and a list of
 * LocationMapMessage entries with string-stored fields. Parsing starts in the constructor and
 * descends through each level's unpack. Each unpack resets its own state, then reads child
 * START_TAG events until an END_TAG, passes known children to the next level or to
 * unpackAttribute, and hands unknown ones to XlSerializationSupport.cleanupNode. All levels share
 * one parser, so each nested call must leave it on the end tag of the child it consumed for the
 * caller's loop to resume correctly.
 */
package nl.wellenix.TravelAlert;

import java.io.Serializable;
import java.util.ArrayList;

import nl.wellenix.XlSupport.Generic.XlException;
import nl.wellenix.XlSupport.Generic.XlGenericExceptions;
import nl.wellenix.XlSupport.Generic.XlSerializationSupport;
import nl.wellenix.XlSupport.Messaging.XlMessagingExceptions;

import org.xmlpull.v1.XmlPullParser;

@SuppressWarnings("unused")
public class LocationMessageControl_LoadLocationMapReply implements Serializable {
	/**
	 * Created eagerly, so getLocationMap never returns null; a reply whose XML has no LocationMap
	 * element yields an empty, reset map.
	 */
	private LocationMap m_LocationMap = new LocationMap();
	/**
	 * Parsing happens here, so a failure in unpack means no reply object is returned to the
	 * caller.
	 */
	public LocationMessageControl_LoadLocationMapReply(XmlPullParser p_Input) throws XlException {
		unpack(p_Input);
		
	}
	public void reset()
	{
		m_LocationMap.reset();
	}
	public void unpack(XmlPullParser p_Input) throws XlException {
		try
		{
			// Resetting first means a second unpack on the same object replaces earlier content
			// instead of appending to the map's segment list.
			reset();
			
			// Reading begins with next(), so the parser must already sit on this element's own
			// start tag; that element is never examined itself, and its end tag is what stops the
			// loop.
			int l_EventType = p_Input.next();
			// Each END_TAG reached here is this element's own, because the call that handled a
			// child consumes that child's end tag; END_DOCUMENT stops the loop if the input ends
			// first.
			while (!(l_EventType == XmlPullParser.END_DOCUMENT || l_EventType == XmlPullParser.END_TAG))
			{
				// Text and other events that are not start tags fall through and are skipped by
				// the next() below.
				if ((l_EventType==XmlPullParser.START_TAG)) {
				
					String l_NodeName = p_Input.getName();
					// Only a child named LocationMap is parsed; if it appears twice, the later one
					// replaces the earlier because LocationMap.unpack resets first.
					if ((l_NodeName.equals("LocationMap"))) {
						m_LocationMap.unpack(p_Input);
					} else {
						
						XlSerializationSupport.cleanupNode(p_Input);
					}		
				}
				l_EventType = p_Input.next();
			}
		}
		catch (Exception p_Exception)
		{
			// Any Exception raised by the parser or by the nested calls surfaces as an XlException
			// marked UnpackingFailed.
			throw new XlException(p_Exception,XlMessagingExceptions.UnpackingFailed);
		}
	}

	/**
	 * Returns the live map, not a copy, so changes made through it alter this reply.
	 */
	public LocationMap getLocationMap() {
		return m_LocationMap;
	}
	
	/**
	 * One message entry. Every field holds the raw string from the XML, and null means the element
	 * was absent; typed getters convert on read and typed setters convert back with toString. As a
	 * non-static inner class, each instance holds a reference to the enclosing reply, and that
	 * reply is serialized along with it.
	 */
	public class LocationMapMessage implements Serializable {
		private String m_DocumentCode=null;
		private String m_DocumentVersionNumber=null;
		private String m_FolderId=null;
		private String m_GeofenceCode=null;
		private String m_GeofenceType=null;
		private String m_LocationMessageCode=null;
		private String m_LocationMessageDescription=null;
		private String m_LocationMessageName=null;
		private String m_LocationMessageX=null;
		private String m_LocationMessageY=null;
		private String m_LocationMessageZoneXLeft=null;
		private String m_LocationMessageZoneXRight=null;
		private String m_LocationMessageZoneYBottom=null;
		private String m_LocationMessageZoneYTop=null;
		
		public void reset()
		{
			m_DocumentCode = null;
			m_DocumentVersionNumber = null;
			m_FolderId = null;
			m_GeofenceCode = null;
			m_GeofenceType = null;
			m_LocationMessageCode = null;
			m_LocationMessageDescription = null;
			m_LocationMessageName = null;
			m_LocationMessageX = null;
			m_LocationMessageY = null;
			m_LocationMessageZoneXLeft = null;
			m_LocationMessageZoneXRight = null;
			m_LocationMessageZoneYBottom = null;
			m_LocationMessageZoneYTop = null;
		}

		/**
		 * Called with the parser on this entry's start tag; it returns with the parser on the
		 * matching end tag, ready for the caller's next().
		 */
		public void unpack(XmlPullParser p_Input) throws XlException {
			try
			{
				// Clearing every field first means an element missing from this entry reads back
				// as null rather than as a value from an earlier parse.
				reset();
				
				int l_EventType = p_Input.next();
				while (!(l_EventType == XmlPullParser.END_DOCUMENT || l_EventType == XmlPullParser.END_TAG))
				{
					if ((l_EventType==XmlPullParser.START_TAG)) {
						String l_NodeName = p_Input.getName();
						// A repeated element overwrites the earlier value; tags not in this chain
						// are handed to cleanupNode instead of being stored.
						if ((l_NodeName.equals("DocumentCode"))) {
							m_DocumentCode = XlSerializationSupport.unpackAttribute(p_Input);
						}else if ((l_NodeName.equals("DocumentVersionNumber"))) {
							m_DocumentVersionNumber = XlSerializationSupport.unpackAttribute(p_Input);
						}else if ((l_NodeName.equals("FolderId"))) {
							m_FolderId = XlSerializationSupport.unpackAttribute(p_Input);
						}else if ((l_NodeName.equals("GeofenceCode"))) {
							m_GeofenceCode = XlSerializationSupport.unpackAttribute(p_Input);
						}else if ((l_NodeName.equals("GeofenceType"))) {
							m_GeofenceType = XlSerializationSupport.unpackAttribute(p_Input);
						}else if ((l_NodeName.equals("LocationMessageCode"))) {
							m_LocationMessageCode = XlSerializationSupport.unpackAttribute(p_Input);
						}else if ((l_NodeName.equals("LocationMessageDescription"))) {
							m_LocationMessageDescription = XlSerializationSupport.unpackAttribute(p_Input);
						}else if ((l_NodeName.equals("LocationMessageName"))) {
							m_LocationMessageName = XlSerializationSupport.unpackAttribute(p_Input);
						}else if ((l_NodeName.equals("LocationMessageX"))) {
							m_LocationMessageX = XlSerializationSupport.unpackAttribute(p_Input);
						}else if ((l_NodeName.equals("LocationMessageY"))) {
							m_LocationMessageY = XlSerializationSupport.unpackAttribute(p_Input);
						}else if ((l_NodeName.equals("LocationMessageZoneXLeft"))) {
							m_LocationMessageZoneXLeft = XlSerializationSupport.unpackAttribute(p_Input);
						}else if ((l_NodeName.equals("LocationMessageZoneXRight"))) {
							m_LocationMessageZoneXRight = XlSerializationSupport.unpackAttribute(p_Input);
						}else if ((l_NodeName.equals("LocationMessageZoneYBottom"))) {
							m_LocationMessageZoneYBottom = XlSerializationSupport.unpackAttribute(p_Input);
						}else if ((l_NodeName.equals("LocationMessageZoneYTop"))) {
							m_LocationMessageZoneYTop = XlSerializationSupport.unpackAttribute(p_Input);
						} else {
							XlSerializationSupport.cleanupNode(p_Input);
						}		
					}
					l_EventType = p_Input.next();
				}
			}
			catch (Exception p_Exception)
			{
				throw new XlException(p_Exception,XlMessagingExceptions.UnpackingFailed);
			}
		}

		/**
		 * A field is null until its element is read or its setter runs, and again after reset or
		 * its own reset method; isNull tests this without throwing.
		 */
		public boolean isNullDocumentCode() {
			return (m_DocumentCode == null);
		}

		/**
		 * Each get method throws XlException ElementIsNull, naming the field, when the value is
		 * absent, so callers check the matching isNull method first.
		 */
		public String getDocumentCode() throws XlException {
			if (m_DocumentCode==null)
				throw new XlException(XlGenericExceptions.ElementIsNull,"DocumentCode");
			return m_DocumentCode;
		}

		public void setDocumentCode(String p_Value) {
			m_DocumentCode=p_Value;
		}

		public void resetDocumentCode() {
			m_DocumentCode=null;
		}

		public boolean isNullDocumentVersionNumber() {
			return (m_DocumentVersionNumber == null);
		}

		/**
		 * Parses the stored text with new Long(String): "42" gives 42, while text such as "12a"
		 * fails with NumberFormatException rather than XlException.
		 */
		public Long getDocumentVersionNumber() throws XlException {
			if (m_DocumentVersionNumber==null)
				throw new XlException(XlGenericExceptions.ElementIsNull,"DocumentVersionNumber");
			return new Long(m_DocumentVersionNumber);
		}

		/**
		 * Stores the decimal text, so 42L becomes "42"; a null argument throws
		 * NullPointerException, so resetDocumentVersionNumber is the way to clear the value.
		 */
		public void setDocumentVersionNumber(Long p_Value) {
			m_DocumentVersionNumber=p_Value.toString();
		}

		public void resetDocumentVersionNumber() {
			m_DocumentVersionNumber=null;
		}

		public boolean isNullFolderId() {
			return (m_FolderId == null);
		}

		public String getFolderId() throws XlException {
			if (m_FolderId==null)
				throw new XlException(XlGenericExceptions.ElementIsNull,"FolderId");
			return m_FolderId;
		}

		public void setFolderId(String p_Value) {
			m_FolderId=p_Value;
		}

		public void resetFolderId() {
			m_FolderId=null;
		}

		public boolean isNullGeofenceCode() {
			return (m_GeofenceCode == null);
		}

		public String getGeofenceCode() throws XlException {
			if (m_GeofenceCode==null)
				throw new XlException(XlGenericExceptions.ElementIsNull,"GeofenceCode");
			return m_GeofenceCode;
		}

		public void setGeofenceCode(String p_Value) {
			m_GeofenceCode=p_Value;
		}

		public void resetGeofenceCode() {
			m_GeofenceCode=null;
		}

		public boolean isNullGeofenceType() {
			return (m_GeofenceType == null);
		}

		/**
		 * Conversion from text is left to GeofenceType.fromString; setGeofenceType stores
		 * getValue().toString(), the form this getter reads back.
		 */
		public GeofenceType getGeofenceType() throws XlException {
			if (m_GeofenceType==null)
				throw new XlException(XlGenericExceptions.ElementIsNull,"GeofenceType");
			return GeofenceType.fromString(m_GeofenceType);
		}

		public void setGeofenceType(GeofenceType p_Value) {
			m_GeofenceType=p_Value.getValue().toString();
		}

		public void resetGeofenceType() {
			m_GeofenceType=null;
		}

		public boolean isNullLocationMessageCode() {
			return (m_LocationMessageCode == null);
		}

		public String getLocationMessageCode() throws XlException {
			if (m_LocationMessageCode==null)
				throw new XlException(XlGenericExceptions.ElementIsNull,"LocationMessageCode");
			return m_LocationMessageCode;
		}

		public void setLocationMessageCode(String p_Value) {
			m_LocationMessageCode=p_Value;
		}

		public void resetLocationMessageCode() {
			m_LocationMessageCode=null;
		}

		public boolean isNullLocationMessageDescription() {
			return (m_LocationMessageDescription == null);
		}

		public String getLocationMessageDescription() throws XlException {
			if (m_LocationMessageDescription==null)
				throw new XlException(XlGenericExceptions.ElementIsNull,"LocationMessageDescription");
			return m_LocationMessageDescription;
		}

		public void setLocationMessageDescription(String p_Value) {
			m_LocationMessageDescription=p_Value;
		}

		public void resetLocationMessageDescription() {
			m_LocationMessageDescription=null;
		}

		public boolean isNullLocationMessageName() {
			return (m_LocationMessageName == null);
		}

		public String getLocationMessageName() throws XlException {
			if (m_LocationMessageName==null)
				throw new XlException(XlGenericExceptions.ElementIsNull,"LocationMessageName");
			return m_LocationMessageName;
		}

		public void setLocationMessageName(String p_Value) {
			m_LocationMessageName=p_Value;
		}

		public void resetLocationMessageName() {
			m_LocationMessageName=null;
		}

		public boolean isNullLocationMessageX() {
			return (m_LocationMessageX == null);
		}

		/**
		 * Uses the same string-to-Long conversion as getDocumentVersionNumber, with the same
		 * NumberFormatException on non-numeric text.
		 */
		public Long getLocationMessageX() throws XlException {
			if (m_LocationMessageX==null)
				throw new XlException(XlGenericExceptions.ElementIsNull,"LocationMessageX");
			return new Long(m_LocationMessageX);
		}

		public void setLocationMessageX(Long p_Value) {
			m_LocationMessageX=p_Value.toString();
		}

		public void resetLocationMessageX() {
			m_LocationMessageX=null;
		}

		public boolean isNullLocationMessageY() {
			return (m_LocationMessageY == null);
		}

		public Long getLocationMessageY() throws XlException {
			if (m_LocationMessageY==null)
				throw new XlException(XlGenericExceptions.ElementIsNull,"LocationMessageY");
			return new Long(m_LocationMessageY);
		}

		public void setLocationMessageY(Long p_Value) {
			m_LocationMessageY=p_Value.toString();
		}

		public void resetLocationMessageY() {
			m_LocationMessageY=null;
		}

		public boolean isNullLocationMessageZoneXLeft() {
			return (m_LocationMessageZoneXLeft == null);
		}

		/**
		 * The four zone bounds are parsed one by one; nothing here checks that left lies below
		 * right or bottom below top.
		 */
		public Long getLocationMessageZoneXLeft() throws XlException {
			if (m_LocationMessageZoneXLeft==null)
				throw new XlException(XlGenericExceptions.ElementIsNull,"LocationMessageZoneXLeft");
			return new Long(m_LocationMessageZoneXLeft);
		}

		public void setLocationMessageZoneXLeft(Long p_Value) {
			m_LocationMessageZoneXLeft=p_Value.toString();
		}

		public void resetLocationMessageZoneXLeft() {
			m_LocationMessageZoneXLeft=null;
		}

		public boolean isNullLocationMessageZoneXRight() {
			return (m_LocationMessageZoneXRight == null);
		}

		public Long getLocationMessageZoneXRight() throws XlException {
			if (m_LocationMessageZoneXRight==null)
				throw new XlException(XlGenericExceptions.ElementIsNull,"LocationMessageZoneXRight");
			return new Long(m_LocationMessageZoneXRight);
		}

		public void setLocationMessageZoneXRight(Long p_Value) {
			m_LocationMessageZoneXRight=p_Value.toString();
		}

		public void resetLocationMessageZoneXRight() {
			m_LocationMessageZoneXRight=null;
		}

		public boolean isNullLocationMessageZoneYBottom() {
			return (m_LocationMessageZoneYBottom == null);
		}

		public Long getLocationMessageZoneYBottom() throws XlException {
			if (m_LocationMessageZoneYBottom==null)
				throw new XlException(XlGenericExceptions.ElementIsNull,"LocationMessageZoneYBottom");
			return new Long(m_LocationMessageZoneYBottom);
		}

		public void setLocationMessageZoneYBottom(Long p_Value) {
			m_LocationMessageZoneYBottom=p_Value.toString();
		}

		public void resetLocationMessageZoneYBottom() {
			m_LocationMessageZoneYBottom=null;
		}

		public boolean isNullLocationMessageZoneYTop() {
			return (m_LocationMessageZoneYTop == null);
		}

		public Long getLocationMessageZoneYTop() throws XlException {
			if (m_LocationMessageZoneYTop==null)
				throw new XlException(XlGenericExceptions.ElementIsNull,"LocationMessageZoneYTop");
			return new Long(m_LocationMessageZoneYTop);
		}

		public void setLocationMessageZoneYTop(Long p_Value) {
			m_LocationMessageZoneYTop=p_Value.toString();
		}

		public void resetLocationMessageZoneYTop() {
			m_LocationMessageZoneYTop=null;
		}
	}
	/**
	 * One segment of the map: an image string, a name, and its messages kept in document order.
	 */
	public class LocationMapSegment implements Serializable {
		private ArrayList<LocationMapMessage> m_LocationMapMessages = new ArrayList<LocationMapMessage>();
		private String m_LocationMapSegmentImage=null;
		private String m_LocationMapSegmentName=null;
		
		public void reset()
		{
			// The list is cleared in place, not replaced, so a list obtained earlier from
			// getLocationMapMessages is emptied as well.
			m_LocationMapMessages.clear();
			m_LocationMapSegmentImage = null;
			m_LocationMapSegmentName = null;
		}

		public void unpack(XmlPullParser p_Input) throws XlException {
			try
			{
				reset();
				
				int l_EventType = p_Input.next();
				while (!(l_EventType == XmlPullParser.END_DOCUMENT || l_EventType == XmlPullParser.END_TAG))
				{
					if ((l_EventType==XmlPullParser.START_TAG)) {
						String l_NodeName = p_Input.getName();
						// LocationMapMessages is a wrapper element: the inner loop walks its
						// children and turns every child start tag into a new LocationMapMessage,
						// whatever that child is named, appending them in order. The inner loop
						// stops on the wrapper's end tag, and the outer loop's next() then moves
						// past it.
						if ((l_NodeName.equals("LocationMapMessages"))) {
							l_EventType = p_Input.next();
							while (!(l_EventType == XmlPullParser.END_DOCUMENT || l_EventType == XmlPullParser.END_TAG))
							{
								if ((l_EventType==XmlPullParser.START_TAG)) {
									LocationMapMessage l_LocationMapMessage = new LocationMapMessage();
									 // unpack consumes this child up to its end tag, so the
									 // following next() reaches the next sibling or the wrapper's
									 // end tag.
									 l_LocationMapMessage.unpack(p_Input);
									 m_LocationMapMessages.add(l_LocationMapMessage);
								} 
								l_EventType = p_Input.next();
							}
						}else if ((l_NodeName.equals("LocationMapSegmentImage"))) {
							m_LocationMapSegmentImage = XlSerializationSupport.unpackAttribute(p_Input);
						}else if ((l_NodeName.equals("LocationMapSegmentName"))) {
							m_LocationMapSegmentName = XlSerializationSupport.unpackAttribute(p_Input);
						} else {
							XlSerializationSupport.cleanupNode(p_Input);
						}		
					}
					l_EventType = p_Input.next();
				}
			}
			catch (Exception p_Exception)
			{
				throw new XlException(p_Exception,XlMessagingExceptions.UnpackingFailed);
			}
		}

		/**
		 * Returns the live list; adding or removing entries changes this segment directly.
		 */
		public ArrayList<LocationMapMessage> getLocationMapMessages() {
			return m_LocationMapMessages;
		}
		

		public boolean isNullLocationMapSegmentImage() {
			return (m_LocationMapSegmentImage == null);
		}

		public String getLocationMapSegmentImage() throws XlException {
			if (m_LocationMapSegmentImage==null)
				throw new XlException(XlGenericExceptions.ElementIsNull,"LocationMapSegmentImage");
			return m_LocationMapSegmentImage;
		}

		public void setLocationMapSegmentImage(String p_Value) {
			m_LocationMapSegmentImage=p_Value;
		}

		public void resetLocationMapSegmentImage() {
			m_LocationMapSegmentImage=null;
		}

		public boolean isNullLocationMapSegmentName() {
			return (m_LocationMapSegmentName == null);
		}

		public String getLocationMapSegmentName() throws XlException {
			if (m_LocationMapSegmentName==null)
				throw new XlException(XlGenericExceptions.ElementIsNull,"LocationMapSegmentName");
			return m_LocationMapSegmentName;
		}

		public void setLocationMapSegmentName(String p_Value) {
			m_LocationMapSegmentName=p_Value;
		}

		public void resetLocationMapSegmentName() {
			m_LocationMapSegmentName=null;
		}
	}
	/**
	 * Top of the parsed tree: the map code and its segments in document order.
	 */
	public class LocationMap implements Serializable {
		private String m_LocationMapCode=null;
		private ArrayList<LocationMapSegment> m_LocationMapSegments = new ArrayList<LocationMapSegment>();
		
		public void reset()
		{
			m_LocationMapCode = null;
			m_LocationMapSegments.clear();
		}

		public void unpack(XmlPullParser p_Input) throws XlException {
			try
			{
				// Clears the code and empties the segment list in place before reading, so a
				// second unpack does not mix old and new segments.
				reset();
				
				int l_EventType = p_Input.next();
				while (!(l_EventType == XmlPullParser.END_DOCUMENT || l_EventType == XmlPullParser.END_TAG))
				{
					if ((l_EventType==XmlPullParser.START_TAG)) {
						String l_NodeName = p_Input.getName();
						if ((l_NodeName.equals("LocationMapCode"))) {
							m_LocationMapCode = XlSerializationSupport.unpackAttribute(p_Input);
						}else if ((l_NodeName.equals("LocationMapSegments"))) {
							l_EventType = p_Input.next();
							while (!(l_EventType == XmlPullParser.END_DOCUMENT || l_EventType == XmlPullParser.END_TAG))
							{
								if ((l_EventType==XmlPullParser.START_TAG)) {
									LocationMapSegment l_LocationMapSegment = new LocationMapSegment();
									 l_LocationMapSegment.unpack(p_Input);
									 // An empty wrapper leaves the list empty; a repeated wrapper
									 // appends its segments to those already read.
									 m_LocationMapSegments.add(l_LocationMapSegment);
								} 
								l_EventType = p_Input.next();
							}
						} else {
							XlSerializationSupport.cleanupNode(p_Input);
						}		
					}
					l_EventType = p_Input.next();
				}
			}
			catch (Exception p_Exception)
			{
				throw new XlException(p_Exception,XlMessagingExceptions.UnpackingFailed);
			}
		}

		public boolean isNullLocationMapCode() {
			return (m_LocationMapCode == null);
		}

		public String getLocationMapCode() throws XlException {
			if (m_LocationMapCode==null)
				throw new XlException(XlGenericExceptions.ElementIsNull,"LocationMapCode");
			return m_LocationMapCode;
		}

		public void setLocationMapCode(String p_Value) {
			m_LocationMapCode=p_Value;
		}

		public void resetLocationMapCode() {
			m_LocationMapCode=null;
		}

		
		/**
		 * Returns the live list, the same one that reset clears in place.
		 */
		public ArrayList<LocationMapSegment> getLocationMapSegments() {
			return m_LocationMapSegments;
		}
	}
}
