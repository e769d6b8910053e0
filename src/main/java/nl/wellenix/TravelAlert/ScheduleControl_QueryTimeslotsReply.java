/*
 * Turns an XML reply to a timeslot query into objects: the constructor calls unpack, which walks
 * the pull parser and builds one Timeslot per child of a Timeslots element, and each Timeslot
 * builds one TimeslotRegion per child of its TimeslotRegions element. The three unpack methods
 * share one parser and one loop shape, so each must return with the parser on its own element's
 * end tag for the caller's loop to resume correctly. Values are kept as the raw strings read from
 * XML and are converted to Double, Long, Date or RegionType only when a getter is called, while
 * setters convert back to string.
 */
package nl.wellenix.TravelAlert;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import nl.wellenix.XlSupport.Generic.XlException;
import nl.wellenix.XlSupport.Generic.XlGenericExceptions;
import nl.wellenix.XlSupport.Generic.XlSerializationSupport;
import nl.wellenix.XlSupport.Messaging.XlMessagingExceptions;

import org.xmlpull.v1.XmlPullParser;

public class ScheduleControl_QueryTimeslotsReply implements Serializable {
	/**
	 * A non-static inner class, so each instance holds a reference to its enclosing reply: outside
	 * this class it must be created as reply.new TimeslotRegion(), and serializing one also
	 * serializes that reply.
	 */
	public class TimeslotRegion implements Serializable {
		/**
		 * Each field holds the text as read from XML or as written by a setter; null means the
		 * element was absent or reset, which is what the isNull methods report and what makes the
		 * getters throw.
		 */
		private String m_RegionCity = null;

		private String m_RegionHouseNumbers = null;

		private String m_RegionLatitude = null;

		private String m_RegionLongitude = null;

		private String m_RegionMunicipality = null;

		private String m_RegionPostalCode = null;

		private String m_RegionProvince = null;

		private String m_RegionStreet = null;

		private String m_RegionType = null;

		public TimeslotRegion() {
		}

		/**
		 * Called at the start of unpack so an instance unpacked twice keeps no values from the
		 * first pass.
		 */
		public void reset() {
			m_RegionCity = null;
			m_RegionHouseNumbers = null;
			m_RegionLatitude = null;
			m_RegionLongitude = null;
			m_RegionMunicipality = null;
			m_RegionPostalCode = null;
			m_RegionProvince = null;
			m_RegionStreet = null;
			m_RegionType = null;
		}

		/**
		 * Expects the parser on this region's start tag, and the first next() steps into its
		 * content. Text and other non-start events are skipped, and the loop ends at the first
		 * END_TAG it meets, which is the region's own closing tag only if unpackAttribute and
		 * cleanupNode each leave the parser on the end tag of the child they handled.
		 */
		public void unpack(XmlPullParser p_Input) throws XlException {
			try {
				reset();
				int l_EventType = p_Input.next();
				while (l_EventType != XmlPullParser.END_DOCUMENT
						&& l_EventType != XmlPullParser.END_TAG) {
					if (l_EventType == XmlPullParser.START_TAG) {
						String l_NodeName = p_Input.getName();
						// Names are compared case-sensitively, and a tag that appears twice keeps
						// the last value read. Unknown tags are handed to cleanupNode rather than
						// passed over, because their inner tags and end tag would otherwise reach
						// this loop and its END_TAG test.
						if (l_NodeName.equals("RegionCity"))
							m_RegionCity = XlSerializationSupport
									.unpackAttribute(p_Input);
						else if (l_NodeName.equals("RegionHouseNumbers"))
							m_RegionHouseNumbers = XlSerializationSupport
									.unpackAttribute(p_Input);
						else if (l_NodeName.equals("RegionLatitude"))
							m_RegionLatitude = XlSerializationSupport
									.unpackAttribute(p_Input);
						else if (l_NodeName.equals("RegionLongitude"))
							m_RegionLongitude = XlSerializationSupport
									.unpackAttribute(p_Input);
						else if (l_NodeName.equals("RegionMunicipality"))
							m_RegionMunicipality = XlSerializationSupport
									.unpackAttribute(p_Input);
						else if (l_NodeName.equals("RegionPostalCode"))
							m_RegionPostalCode = XlSerializationSupport
									.unpackAttribute(p_Input);
						else if (l_NodeName.equals("RegionProvince"))
							m_RegionProvince = XlSerializationSupport
									.unpackAttribute(p_Input);
						else if (l_NodeName.equals("RegionStreet"))
							m_RegionStreet = XlSerializationSupport
									.unpackAttribute(p_Input);
						else if (l_NodeName.equals("RegionType"))
							m_RegionType = XlSerializationSupport
									.unpackAttribute(p_Input);
						else
							XlSerializationSupport.cleanupNode(p_Input);
					}
					l_EventType = p_Input.next();
				}
			} catch (Exception p_Exception) {
				// Any failure, whether a parser error or a RuntimeException from a handler, is
				// reported as one XlException with UnpackingFailed wrapping the cause.
				throw new XlException(p_Exception,
						XlMessagingExceptions.UnpackingFailed);
			}
		}

		public boolean isNullRegionCity() {
			return (m_RegionCity == null);
		}

		/**
		 * Throws ElementIsNull naming the element instead of returning null; call isNullRegionCity
		 * first when the element may be absent.
		 */
		public String getRegionCity() throws XlException {
			if (m_RegionCity == null)
				throw new XlException(XlGenericExceptions.ElementIsNull,
						"RegionCity");
			return m_RegionCity;
		}

		public void setRegionCity(String p_Value) {
			m_RegionCity = p_Value;
		}

		public void resetRegionCity() {
			m_RegionCity = null;
		}

		public boolean isNullRegionHouseNumbers() {
			return (m_RegionHouseNumbers == null);
		}

		public String getRegionHouseNumbers() throws XlException {
			if (m_RegionHouseNumbers == null)
				throw new XlException(XlGenericExceptions.ElementIsNull,
						"RegionHouseNumbers");
			return m_RegionHouseNumbers;
		}

		public void setRegionHouseNumbers(String p_Value) {
			m_RegionHouseNumbers = p_Value;
		}

		public void resetRegionHouseNumbers() {
			m_RegionHouseNumbers = null;
		}

		public boolean isNullRegionLatitude() {
			return (m_RegionLatitude == null);
		}

		public Double getRegionLatitude() throws XlException {
			if (m_RegionLatitude == null)
				throw new XlException(XlGenericExceptions.ElementIsNull,
						"RegionLatitude");
			// new Double parses the stored text, so "52.37" gives 52.37; text that is not a number
			// raises NumberFormatException, which is not an XlException and is not caught here.
			return new Double(m_RegionLatitude);
		}

		public void setRegionLatitude(Double p_Value) {
			// Stores Double.toString, so 4.9 becomes "4.9"; a null argument raises
			// NullPointerException, so use resetRegionLatitude to clear the value.
			m_RegionLatitude = p_Value.toString();
		}

		public void resetRegionLatitude() {
			m_RegionLatitude = null;
		}

		public boolean isNullRegionLongitude() {
			return (m_RegionLongitude == null);
		}

		public Double getRegionLongitude() throws XlException {
			if (m_RegionLongitude == null)
				throw new XlException(XlGenericExceptions.ElementIsNull,
						"RegionLongitude");
			// Same conversion as the latitude getter, with the same NumberFormatException on
			// non-numeric text.
			return new Double(m_RegionLongitude);
		}

		public void setRegionLongitude(Double p_Value) {
			m_RegionLongitude = p_Value.toString();
		}

		public void resetRegionLongitude() {
			m_RegionLongitude = null;
		}

		public boolean isNullRegionMunicipality() {
			return (m_RegionMunicipality == null);
		}

		public String getRegionMunicipality() throws XlException {
			if (m_RegionMunicipality == null)
				throw new XlException(XlGenericExceptions.ElementIsNull,
						"RegionMunicipality");
			return m_RegionMunicipality;
		}

		public void setRegionMunicipality(String p_Value) {
			m_RegionMunicipality = p_Value;
		}

		public void resetRegionMunicipality() {
			m_RegionMunicipality = null;
		}

		public boolean isNullRegionPostalCode() {
			return (m_RegionPostalCode == null);
		}

		public String getRegionPostalCode() throws XlException {
			if (m_RegionPostalCode == null)
				throw new XlException(XlGenericExceptions.ElementIsNull,
						"RegionPostalCode");
			return m_RegionPostalCode;
		}

		public void setRegionPostalCode(String p_Value) {
			m_RegionPostalCode = p_Value;
		}

		public void resetRegionPostalCode() {
			m_RegionPostalCode = null;
		}

		public boolean isNullRegionProvince() {
			return (m_RegionProvince == null);
		}

		public String getRegionProvince() throws XlException {
			if (m_RegionProvince == null)
				throw new XlException(XlGenericExceptions.ElementIsNull,
						"RegionProvince");
			return m_RegionProvince;
		}

		public void setRegionProvince(String p_Value) {
			m_RegionProvince = p_Value;
		}

		public void resetRegionProvince() {
			m_RegionProvince = null;
		}

		public boolean isNullRegionStreet() {
			return (m_RegionStreet == null);
		}

		public String getRegionStreet() throws XlException {
			if (m_RegionStreet == null)
				throw new XlException(XlGenericExceptions.ElementIsNull,
						"RegionStreet");
			return m_RegionStreet;
		}

		public void setRegionStreet(String p_Value) {
			m_RegionStreet = p_Value;
		}

		public void resetRegionStreet() {
			m_RegionStreet = null;
		}

		public boolean isNullRegionType() {
			return (m_RegionType == null);
		}

		public RegionType getRegionType() throws XlException {
			if (m_RegionType == null)
				throw new XlException(XlGenericExceptions.ElementIsNull,
						"RegionType");
			// Conversion to the enum is left to RegionType.fromString on the raw text.
			return RegionType.fromString(m_RegionType);
		}

		public void setRegionType(RegionType p_Value) {
			// Stores the text of the enum's getValue(); getRegionType later passes this text to
			// RegionType.fromString.
			m_RegionType = p_Value.getValue().toString();
		}

		public void resetRegionType() {
			m_RegionType = null;
		}
	};

	/**
	 * Like TimeslotRegion, a non-static inner class: instances need an enclosing reply and carry
	 * it along when serialized.
	 */
	public class Timeslot implements Serializable {
		private String m_FolderId = null;

		private String m_ProjectName = null;

		private String m_RelationName = null;

		private String m_TimeslotColor = null;

		private String m_TimeslotDate = null;

		private String m_TimeslotDescription = null;

		/**
		 * Never null: reset clears it in place, and getTimeslotRegions hands out this same list.
		 */
		private ArrayList<TimeslotRegion> m_TimeslotRegions = new ArrayList<TimeslotRegion>();

		private String m_TimeslotTimeFrom = null;

		private String m_TimeslotTimeTo = null;

		public Timeslot() {
		}

		public void reset() {
			m_FolderId = null;
			m_ProjectName = null;
			m_RelationName = null;
			m_TimeslotColor = null;
			m_TimeslotDate = null;
			m_TimeslotDescription = null;
			m_TimeslotRegions.clear();
			m_TimeslotTimeFrom = null;
			m_TimeslotTimeTo = null;
		}

		/**
		 * Same positioning rule as TimeslotRegion.unpack: it starts on the Timeslot start tag and
		 * stops at the first END_TAG at its own level.
		 */
		public void unpack(XmlPullParser p_Input) throws XlException {
			try {
				reset();
				int l_EventType = p_Input.next();
				while (l_EventType != XmlPullParser.END_DOCUMENT
						&& l_EventType != XmlPullParser.END_TAG) {
					if (l_EventType == XmlPullParser.START_TAG) {
						String l_NodeName = p_Input.getName();
						if (l_NodeName.equals("FolderId"))
							m_FolderId = XlSerializationSupport
									.unpackAttribute(p_Input);
						else if (l_NodeName.equals("ProjectName"))
							m_ProjectName = XlSerializationSupport
									.unpackAttribute(p_Input);
						else if (l_NodeName.equals("RelationName"))
							m_RelationName = XlSerializationSupport
									.unpackAttribute(p_Input);
						else if (l_NodeName.equals("TimeslotColor"))
							m_TimeslotColor = XlSerializationSupport
									.unpackAttribute(p_Input);
						else if (l_NodeName.equals("TimeslotDate"))
							m_TimeslotDate = XlSerializationSupport
									.unpackAttribute(p_Input);
						else if (l_NodeName.equals("TimeslotDescription"))
							m_TimeslotDescription = XlSerializationSupport
									.unpackAttribute(p_Input);
						else if (l_NodeName.equals("TimeslotRegions")) {
							// Every start tag inside TimeslotRegions is unpacked as a
							// TimeslotRegion whatever its name; each returns on its own end tag,
							// next() moves on, and the end tag of TimeslotRegions itself ends this
							// loop. Regions are appended, so two TimeslotRegions elements give one
							// combined list.
							int l_EventType1 = p_Input.next();
							while (l_EventType1 != XmlPullParser.END_DOCUMENT
									&& l_EventType1 != XmlPullParser.END_TAG) {
								if (l_EventType1 == XmlPullParser.START_TAG) {
									TimeslotRegion l_TimeslotRegion = new TimeslotRegion();
									l_TimeslotRegion.unpack(p_Input);
									m_TimeslotRegions.add(l_TimeslotRegion);
								}
								l_EventType1 = p_Input.next();
							}
						} else if (l_NodeName.equals("TimeslotTimeFrom"))
							m_TimeslotTimeFrom = XlSerializationSupport
									.unpackAttribute(p_Input);
						else if (l_NodeName.equals("TimeslotTimeTo"))
							m_TimeslotTimeTo = XlSerializationSupport
									.unpackAttribute(p_Input);
						else
							XlSerializationSupport.cleanupNode(p_Input);
					}
					// After the TimeslotRegions branch the parser sits on that element's end tag;
					// this next() steps past it so it is not taken for the Timeslot's own end tag.
					l_EventType = p_Input.next();
				}
			} catch (Exception p_Exception) {
				throw new XlException(p_Exception,
						XlMessagingExceptions.UnpackingFailed);
			}
		}

		public boolean isNullFolderId() {
			return (m_FolderId == null);
		}

		public String getFolderId() throws XlException {
			if (m_FolderId == null)
				throw new XlException(XlGenericExceptions.ElementIsNull,
						"FolderId");
			return m_FolderId;
		}

		public void setFolderId(String p_Value) {
			m_FolderId = p_Value;
		}

		public void resetFolderId() {
			m_FolderId = null;
		}

		public boolean isNullProjectName() {
			return (m_ProjectName == null);
		}

		public String getProjectName() throws XlException {
			if (m_ProjectName == null)
				throw new XlException(XlGenericExceptions.ElementIsNull,
						"ProjectName");
			return m_ProjectName;
		}

		public void setProjectName(String p_Value) {
			m_ProjectName = p_Value;
		}

		public void resetProjectName() {
			m_ProjectName = null;
		}

		public boolean isNullRelationName() {
			return (m_RelationName == null);
		}

		public String getRelationName() throws XlException {
			if (m_RelationName == null)
				throw new XlException(XlGenericExceptions.ElementIsNull,
						"RelationName");
			return m_RelationName;
		}

		public void setRelationName(String p_Value) {
			m_RelationName = p_Value;
		}

		public void resetRelationName() {
			m_RelationName = null;
		}

		public boolean isNullTimeslotColor() {
			return (m_TimeslotColor == null);
		}

		public Long getTimeslotColor() throws XlException {
			if (m_TimeslotColor == null)
				throw new XlException(XlGenericExceptions.ElementIsNull,
						"TimeslotColor");
			// new Long parses decimal text, so "255" gives 255; text such as "1.5" raises
			// NumberFormatException rather than an XlException.
			return new Long(m_TimeslotColor);
		}

		public void setTimeslotColor(Long p_Value) {
			m_TimeslotColor = p_Value.toString();
		}

		public void resetTimeslotColor() {
			m_TimeslotColor = null;
		}

		public boolean isNullTimeslotDate() {
			return (m_TimeslotDate == null);
		}

		public Date getTimeslotDate() throws XlException {
			if (m_TimeslotDate == null)
				throw new XlException(XlGenericExceptions.ElementIsNull,
						"TimeslotDate");
			try {
				// SimpleDateFormat keeps mutable parsing state, so a new one per call avoids
				// sharing it between threads. Parsing uses the default time zone and is lenient,
				// so an out-of-range day rolls into the next month instead of failing; text that
				// does not parse becomes InvalidDateTimeValue carrying that text.
				SimpleDateFormat l_Format = new SimpleDateFormat("yyyy/MM/dd");
				return l_Format.parse(m_TimeslotDate);
			} catch (Exception e) {
				throw new XlException(XlGenericExceptions.InvalidDateTimeValue,
						m_TimeslotDate);
			}
		}

		public void setTimeslotDate(Date p_Value) {
			SimpleDateFormat l_Format = new SimpleDateFormat("yyyy/MM/dd");
			// Writes the same pattern getTimeslotDate reads, in the default time zone, so a round
			// trip keeps the calendar day but drops the time of day.
			m_TimeslotDate = l_Format.format(p_Value);
		}

		public void resetTimeslotDate() {
			m_TimeslotDate = null;
		}

		public boolean isNullTimeslotDescription() {
			return (m_TimeslotDescription == null);
		}

		public String getTimeslotDescription() throws XlException {
			if (m_TimeslotDescription == null)
				throw new XlException(XlGenericExceptions.ElementIsNull,
						"TimeslotDescription");
			return m_TimeslotDescription;
		}

		public void setTimeslotDescription(String p_Value) {
			m_TimeslotDescription = p_Value;
		}

		public void resetTimeslotDescription() {
			m_TimeslotDescription = null;
		}

		/**
		 * Returns the live list: adding or removing regions here changes this Timeslot, and a
		 * later unpack or reset clears it.
		 */
		public ArrayList<TimeslotRegion> getTimeslotRegions() {
			return m_TimeslotRegions;
		}

		public boolean isNullTimeslotTimeFrom() {
			return (m_TimeslotTimeFrom == null);
		}

		public Date getTimeslotTimeFrom() throws XlException {
			if (m_TimeslotTimeFrom == null)
				throw new XlException(XlGenericExceptions.ElementIsNull,
						"TimeslotTimeFrom");
			try {
				SimpleDateFormat l_Format = new SimpleDateFormat(
						"HH:mm:ss:SSS");
				// The pattern is 24-hour hours, minutes, seconds and milliseconds joined by
				// colons, as in "14:05:09:007"; the returned Date carries only these fields, on
				// the epoch day in the default time zone.
				return l_Format.parse(m_TimeslotTimeFrom);
			} catch (Exception e) {
				throw new XlException(XlGenericExceptions.InvalidDateTimeValue,
						m_TimeslotTimeFrom);
			}
		}

		public void setTimeslotTimeFrom(Date p_Value) {
			SimpleDateFormat l_Format = new SimpleDateFormat("HH:mm:ss:SSS");
			// Only the time of day of p_Value is written; its calendar date is dropped.
			m_TimeslotTimeFrom = l_Format.format(p_Value);
		}

		public void resetTimeslotTimeFrom() {
			m_TimeslotTimeFrom = null;
		}

		public boolean isNullTimeslotTimeTo() {
			return (m_TimeslotTimeTo == null);
		}

		public Date getTimeslotTimeTo() throws XlException {
			if (m_TimeslotTimeTo == null)
				throw new XlException(XlGenericExceptions.ElementIsNull,
						"TimeslotTimeTo");
			try {
				SimpleDateFormat l_Format = new SimpleDateFormat(
						"HH:mm:ss:SSS");
				// Same pattern and epoch-day result as getTimeslotTimeFrom.
				return l_Format.parse(m_TimeslotTimeTo);
			} catch (Exception e) {
				throw new XlException(XlGenericExceptions.InvalidDateTimeValue,
						m_TimeslotTimeTo);
			}
		}

		public void setTimeslotTimeTo(Date p_Value) {
			SimpleDateFormat l_Format = new SimpleDateFormat("HH:mm:ss:SSS");
			m_TimeslotTimeTo = l_Format.format(p_Value);
		}

		public void resetTimeslotTimeTo() {
			m_TimeslotTimeTo = null;
		}
	};

	/**
	 * Never null: reset clears it in place and getTimeslots hands out this same list.
	 */
	private ArrayList<Timeslot> m_Timeslots = new ArrayList<Timeslot>();

	/**
	 * Unpacks at once, so a reply exists only as parsed from a parser, and a parse failure
	 * surfaces as the XlException thrown by unpack.
	 */
	public ScheduleControl_QueryTimeslotsReply(XmlPullParser p_Input)
			throws XlException {
		unpack(p_Input);
	}

	public void reset() {
		m_Timeslots.clear();
	}

	/**
	 * Expects the parser on the reply's root start tag and stops at the first END_TAG at that
	 * level or at END_DOCUMENT. Only a Timeslots element is read; any other top-level element goes
	 * to cleanupNode.
	 */
	public void unpack(XmlPullParser p_Input) throws XlException {
		try {
			reset();
			int l_EventType = p_Input.next();
			while (l_EventType != XmlPullParser.END_DOCUMENT
					&& l_EventType != XmlPullParser.END_TAG) {
				if (l_EventType == XmlPullParser.START_TAG) {
					if (p_Input.getName().equals("Timeslots")) {
						// Reuses l_EventType for the inner loop: each start tag inside Timeslots
						// becomes a Timeslot whatever its name, and the loop ends on the Timeslots
						// end tag, which the outer loop's next() then steps past.
						l_EventType = p_Input.next();
						while (l_EventType != XmlPullParser.END_DOCUMENT
								&& l_EventType != XmlPullParser.END_TAG) {
							if (l_EventType == XmlPullParser.START_TAG) {
								Timeslot l_Timeslot = new Timeslot();
								l_Timeslot.unpack(p_Input);
								m_Timeslots.add(l_Timeslot);
							}
							l_EventType = p_Input.next();
						}
					} else
						XlSerializationSupport.cleanupNode(p_Input);
				}
				l_EventType = p_Input.next();
			}
		} catch (Exception p_Exception) {
			// Failures from a nested Timeslot or TimeslotRegion arrive here already as XlException
			// and are wrapped again, so the original cause can sit two or three XlExceptions deep.
			throw new XlException(p_Exception,
					XlMessagingExceptions.UnpackingFailed);
		}
	}

	/**
	 * Returns the live list; changes to it change this reply, and a later unpack clears it.
	 */
	public ArrayList<Timeslot> getTimeslots() {
		return m_Timeslots;
	}
}
