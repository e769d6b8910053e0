/*
 * Turns an XML reply, read through an XmlPullParser, into a tree of objects. The root holds one
 * Event, which lists Document, EventParking and EventProgram children, and each EventProgram lists
 * EventProgramItem children that again hold Documents. Every unpack in the tree follows one
 * pattern: call reset, then step the parser until the end tag of the element it was called on,
 * dispatching each child start tag by name and passing unknown ones to cleanupNode. Each unpack
 * expects the parser on its element's start tag and leaves it on the matching end tag, so the
 * caller's own next() steps past it. Scalar values stay as the raw XML text and become Date,
 * Double or EventParkingMode only when a getter is called; setters format typed values back into
 * that text.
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

/**
 * Root of the tree. It owns exactly one Event, which is created with the object and refilled by
 * every unpack, so getEvent keeps returning the same instance. The nested classes are inner
 * (non-static) classes, so each of their instances is tied to an enclosing
 * EventControl_ReadEventReply, and outside code can only create them through such an instance.
 */
public class EventControl_ReadEventReply implements Serializable {
	/* This class manages the XML tag <ReadEventReply>. */
	public class Document implements Serializable {
		/* This class manages the XML tag <Document>. */
		private String m_DocumentCode = null;
		
		/**
		 * Clears the only field. unpack calls this first so that a reused Document does not keep a
		 * code from an earlier element.
		 */
		public void reset() {
			m_DocumentCode = null;
		}
		
		/**
		 * Reads the children of one Document element and keeps only DocumentCode; any other child
		 * is skipped through cleanupNode. Event and EventProgramItem call this for each child
		 * start tag inside their Documents wrapper, with the parser sitting on that child's start
		 * tag.
		 */
		public void unpack(XmlPullParser p_Input) throws XlException {
			try {
				// reset runs before the first next(), which moves off the Document start tag, so a
				// failure part way through leaves only values read during this call.
				reset();  int l_EventType = p_Input.next();
				// Stops at the first END_TAG seen at this level, which is the Document's own
				// closing tag, as long as each child handler consumes its own end tag. The
				// END_DOCUMENT check ends the loop on truncated input, where next() would
				// otherwise keep returning END_DOCUMENT forever. Text and whitespace events fall
				// through without effect.
				while ((l_EventType != XmlPullParser.END_DOCUMENT) && (l_EventType != XmlPullParser.END_TAG)) {
					if (l_EventType == XmlPullParser.START_TAG) {
						// A repeated DocumentCode child overwrites the earlier value, so the last
						// one wins.
						if (p_Input.getName().equals("DocumentCode")) m_DocumentCode = XlSerializationSupport.unpackAttribute(p_Input);
						else XlSerializationSupport.cleanupNode(p_Input);
					}
					// Advances past the event just handled; for a child element this is wherever
					// that child's handler left the parser.
					l_EventType = p_Input.next();
				}
			}
			catch (Exception p_Exception) {
				// Any exception raised while reading, from the parser or a helper, is rethrown as
				// an XlException tagged UnpackingFailed together with the original exception, so
				// callers handle a single exception type.
				throw new XlException(p_Exception,XlMessagingExceptions.UnpackingFailed);
			}
		}
		
		/* Accessor for XML field <DocumentCode> of data type <xs:string> (type: OPT). */
		public boolean isNullDocumentCode() { return (m_DocumentCode == null); }
		/**
		 * Throws ElementIsNull instead of returning null when the element was absent, so callers
		 * treating the field as optional test isNullDocumentCode first.
		 */
		public String getDocumentCode() throws XlException { if (m_DocumentCode == null) throw new XlException(XlGenericExceptions.ElementIsNull,"DocumentCode"); else return m_DocumentCode; }
		/**
		 * Stores the value as given; passing null has the same effect as resetDocumentCode, and
		 * the getter throws again.
		 */
		public void setDocumentCode(String p_Value) { m_DocumentCode = p_Value; }
		public void resetDocumentCode() { m_DocumentCode = null; }
	}
	
	/**
	 * Holds one event: nine scalar fields kept as strings, plus three child lists filled from the
	 * Documents, EventParkings and Programs wrappers. The list objects are created once and only
	 * cleared or appended to, never replaced, so references handed out by their getters stay valid
	 * across reset and unpack.
	 */
	public class Event implements Serializable {
		/* This class manages the XML tag <Event>. */
		private ArrayList<Document> m_Documents = new ArrayList<Document>();
		/**
		 * Raw XML text; the getter expects the pattern yyyy/MM/dd HH:mm:ss:SSS with a literal
		 * space between date and time, and the setters write that pattern.
		 */
		private String m_EventActiveBeginTime = null;
		private String m_EventActiveEndTime = null;
		private String m_EventCode = null;
		private String m_EventImage = null;
		/**
		 * Raw text, converted with new Double on every getter call, so a malformed value only
		 * shows up when it is read.
		 */
		private String m_EventLocationLatitude = null;
		private String m_EventLocationLongitude = null;
		private String m_EventLocationName = null;
		private String m_EventName = null;
		/**
		 * Raw text of the parking mode; only the getter turns it into an EventParkingMode.
		 */
		private String m_EventParkingMode = null;
		/**
		 * Filled in document order from the EventParkings wrapper, one entry per child start tag.
		 */
		private ArrayList<EventParking> m_EventParkings = new ArrayList<EventParking>();
		private ArrayList<EventProgram> m_Programs = new ArrayList<EventProgram>();
		
		/**
		 * Restores the just-constructed state: every scalar null and every list emptied in place.
		 * The root reset delegates here, so this is also what a reply without an Event element
		 * leaves behind.
		 */
		public void reset() {
			m_Documents.clear();
			m_EventActiveBeginTime = null;
			m_EventActiveEndTime = null;
			m_EventCode = null;
			m_EventImage = null;
			m_EventLocationLatitude = null;
			m_EventLocationLongitude = null;
			m_EventLocationName = null;
			m_EventName = null;
			m_EventParkingMode = null;
			m_EventParkings.clear();
			m_Programs.clear();
		}
		
		/**
		 * Reads an Event element's children. Scalar children are stored directly. Documents,
		 * EventParkings and Programs are wrapper elements whose own children are unpacked one by
		 * one into the matching list. Anything else is skipped with cleanupNode.
		 */
		public void unpack(XmlPullParser p_Input) throws XlException {
			try {
				reset();  int l_EventType = p_Input.next();
				while ((l_EventType != XmlPullParser.END_DOCUMENT) && (l_EventType != XmlPullParser.END_TAG)) {
					if (l_EventType == XmlPullParser.START_TAG) {
						// The name is read once per start tag because the wrapper branches below
						// move the parser, after which getName would report a different element.
						String l_NodeName = p_Input.getName();
						if (l_NodeName.equals("Documents")) {
							// Steps into the Documents wrapper. The inner loop ends on the
							// wrapper's own end tag, which the outer next() below then steps past.
							// An empty <Documents/> is reported as START_TAG followed directly by
							// END_TAG, so nothing is added.
							l_EventType = p_Input.next();
							while ((l_EventType != XmlPullParser.END_DOCUMENT) && (l_EventType != XmlPullParser.END_TAG)) {
								// Every child start tag becomes a Document whatever its name; for
								// example, <Documents><Document/><Other/></Documents> yields two
								// entries.
								if (l_EventType == XmlPullParser.START_TAG) {
									// A fresh instance per child; reusing one object would put the
									// same reference into the list several times, and each unpack
									// would overwrite the previous entry.
									Document l_Document = new Document();
									l_Document.unpack(p_Input);
									// Appended without clearing, so a second Documents wrapper in
									// the same Event adds to the entries from the first.
									m_Documents.add(l_Document);
								}
								l_EventType = p_Input.next();
							}
						}
						else if (l_NodeName.equals("EventActiveBeginTime")) m_EventActiveBeginTime = XlSerializationSupport.unpackAttribute(p_Input);
						else if (l_NodeName.equals("EventActiveEndTime")) m_EventActiveEndTime = XlSerializationSupport.unpackAttribute(p_Input);
						else if (l_NodeName.equals("EventCode")) m_EventCode = XlSerializationSupport.unpackAttribute(p_Input);
						else if (l_NodeName.equals("EventImage")) m_EventImage = XlSerializationSupport.unpackAttribute(p_Input);
						else if (l_NodeName.equals("EventLocationLatitude")) m_EventLocationLatitude = XlSerializationSupport.unpackAttribute(p_Input);
						else if (l_NodeName.equals("EventLocationLongitude")) m_EventLocationLongitude = XlSerializationSupport.unpackAttribute(p_Input);
						else if (l_NodeName.equals("EventLocationName")) m_EventLocationName = XlSerializationSupport.unpackAttribute(p_Input);
						else if (l_NodeName.equals("EventName")) m_EventName = XlSerializationSupport.unpackAttribute(p_Input);
						else if (l_NodeName.equals("EventParkingMode")) m_EventParkingMode = XlSerializationSupport.unpackAttribute(p_Input);
						else if (l_NodeName.equals("EventParkings")) {
							// The EventParkings wrapper is walked the same way as Documents: one
							// EventParking per child start tag, appended in document order.
							l_EventType = p_Input.next();
							while ((l_EventType != XmlPullParser.END_DOCUMENT) && (l_EventType != XmlPullParser.END_TAG)) {
								if (l_EventType == XmlPullParser.START_TAG) {
									EventParking l_EventParking = new EventParking();
									l_EventParking.unpack(p_Input);
									m_EventParkings.add(l_EventParking);
								}
								l_EventType = p_Input.next();
							}
						}
						else if (l_NodeName.equals("Programs")) {
							// Programs wrapper: each child start tag becomes an EventProgram,
							// which in turn reads its own Items list.
							l_EventType = p_Input.next();
							while ((l_EventType != XmlPullParser.END_DOCUMENT) && (l_EventType != XmlPullParser.END_TAG)) {
								if (l_EventType == XmlPullParser.START_TAG) {
									EventProgram l_EventProgram = new EventProgram();
									l_EventProgram.unpack(p_Input);
									m_Programs.add(l_EventProgram);
								}
								l_EventType = p_Input.next();
							}
						}
						else XlSerializationSupport.cleanupNode(p_Input);
					}
					// Moves past the event just handled. After a wrapper branch that event is the
					// wrapper's end tag; without this step the loop condition would see that
					// END_TAG and end the Event early, dropping every later child.
					l_EventType = p_Input.next();
				}
			}
			catch (Exception p_Exception) {
				// Values read before the failure stay in the object, because reset ran only at the
				// start.
				throw new XlException(p_Exception,XlMessagingExceptions.UnpackingFailed);
			}
		}
		
		/* Readonly field <Documents> readonly field of data type <anonymous complex type> (type: MAN). */
		public ArrayList<Document> getDocuments() { return m_Documents; }
		
		/* Accessor for XML field <EventActiveBeginTime> of data type <xs:dateTime> (type: OPT). */
		public boolean isNullEventActiveBeginTime() { return (m_EventActiveBeginTime == null); }
		/**
		 * Parses with a new SimpleDateFormat on each call, in the JVM's default time zone, so no
		 * formatter is shared between calls. A parse failure becomes InvalidDateTimeValue carrying
		 * the raw text. DateFormat.parse ignores trailing text, so a value written by the
		 * sequence-number setter still parses and its extra :NNN field is dropped.
		 */
		public Date getEventActiveBeginTime() throws XlException { if (m_EventActiveBeginTime == null) throw new XlException(XlGenericExceptions.ElementIsNull,"EventActiveBeginTime"); else try { SimpleDateFormat l_Format = new SimpleDateFormat("yyyy/MM/dd' 'HH:mm:ss:SSS"); return l_Format.parse(m_EventActiveBeginTime); } catch (Exception e) { throw new XlException(XlGenericExceptions.InvalidDateTimeValue,m_EventActiveBeginTime); } }
		/**
		 * Writes the pattern the getter reads, including milliseconds, so a set followed by a get
		 * returns the same instant when both run in the same default time zone.
		 */
		public void setEventActiveBeginTime(Date p_Value) { SimpleDateFormat l_Format = new SimpleDateFormat("yyyy/MM/dd' 'HH:mm:ss:SSS"); m_EventActiveBeginTime = l_Format.format(p_Value); }
		/**
		 * Appends the sequence number as a further colon field, padded to at least three digits: 7
		 * gives :007, 1234 gives :1234 and -7 gives :-07. The getter ignores this suffix, so it
		 * exists only in the stored string.
		 */
		public void setEventActiveBeginTime(Date p_Value, int p_SequenceNumber) { SimpleDateFormat l_Format = new SimpleDateFormat("yyyy/MM/dd' 'HH:mm:ss:SSS"); m_EventActiveBeginTime = l_Format.format(p_Value)+String.format(":%03d",p_SequenceNumber); }
		public void resetEventActiveBeginTime() { m_EventActiveBeginTime = null; }
		
		/* Accessor for XML field <EventActiveEndTime> of data type <xs:dateTime> (type: OPT). */
		public boolean isNullEventActiveEndTime() { return (m_EventActiveEndTime == null); }
		/**
		 * Same conversion and error rules as the begin time, including tolerance of a trailing
		 * sequence field.
		 */
		public Date getEventActiveEndTime() throws XlException { if (m_EventActiveEndTime == null) throw new XlException(XlGenericExceptions.ElementIsNull,"EventActiveEndTime"); else try { SimpleDateFormat l_Format = new SimpleDateFormat("yyyy/MM/dd' 'HH:mm:ss:SSS"); return l_Format.parse(m_EventActiveEndTime); } catch (Exception e) { throw new XlException(XlGenericExceptions.InvalidDateTimeValue,m_EventActiveEndTime); } }
		public void setEventActiveEndTime(Date p_Value) { SimpleDateFormat l_Format = new SimpleDateFormat("yyyy/MM/dd' 'HH:mm:ss:SSS"); m_EventActiveEndTime = l_Format.format(p_Value); }
		/**
		 * Same suffix rule as the begin time: sequence 42 appends :042 after the milliseconds.
		 */
		public void setEventActiveEndTime(Date p_Value, int p_SequenceNumber) { SimpleDateFormat l_Format = new SimpleDateFormat("yyyy/MM/dd' 'HH:mm:ss:SSS"); m_EventActiveEndTime = l_Format.format(p_Value)+String.format(":%03d",p_SequenceNumber); }
		public void resetEventActiveEndTime() { m_EventActiveEndTime = null; }
		
		/* Accessor for XML field <EventCode> of data type <xs:string> (type: OPT). */
		public boolean isNullEventCode() { return (m_EventCode == null); }
		/**
		 * Throws ElementIsNull when the element was missing from the reply or was reset.
		 */
		public String getEventCode() throws XlException { if (m_EventCode == null) throw new XlException(XlGenericExceptions.ElementIsNull,"EventCode"); else return m_EventCode; }
		public void setEventCode(String p_Value) { m_EventCode = p_Value; }
		public void resetEventCode() { m_EventCode = null; }
		
		/* Accessor for XML field <EventImage> of data type <xs:string> (type: OPT). */
		public boolean isNullEventImage() { return (m_EventImage == null); }
		public String getEventImage() throws XlException { if (m_EventImage == null) throw new XlException(XlGenericExceptions.ElementIsNull,"EventImage"); else return m_EventImage; }
		public void setEventImage(String p_Value) { m_EventImage = p_Value; }
		public void resetEventImage() { m_EventImage = null; }
		
		/* Accessor for XML field <EventLocationLatitude> of data type <xs:double> (type: OPT). */
		public boolean isNullEventLocationLatitude() { return (m_EventLocationLatitude == null); }
		/**
		 * new Double accepts the usual Java decimal and exponent forms. Malformed text raises
		 * NumberFormatException, which is outside any try here and so is not converted into an
		 * XlException.
		 */
		public Double getEventLocationLatitude() throws XlException { if (m_EventLocationLatitude == null) throw new XlException(XlGenericExceptions.ElementIsNull,"EventLocationLatitude"); else return new Double(m_EventLocationLatitude); }
		/**
		 * Stores the output of Double.toString, so 52.5 stays 52.5 but 0.00001 becomes 1.0E-5,
		 * which the getter reads back unchanged. A null argument throws NullPointerException
		 * instead of clearing the field.
		 */
		public void setEventLocationLatitude(Double p_Value) { m_EventLocationLatitude = p_Value.toString(); }
		public void resetEventLocationLatitude() { m_EventLocationLatitude = null; }
		
		/* Accessor for XML field <EventLocationLongitude> of data type <xs:double> (type: OPT). */
		public boolean isNullEventLocationLongitude() { return (m_EventLocationLongitude == null); }
		/**
		 * Same conversion rules as the latitude getter: parsed anew on every read, and bad text
		 * throws NumberFormatException.
		 */
		public Double getEventLocationLongitude() throws XlException { if (m_EventLocationLongitude == null) throw new XlException(XlGenericExceptions.ElementIsNull,"EventLocationLongitude"); else return new Double(m_EventLocationLongitude); }
		public void setEventLocationLongitude(Double p_Value) { m_EventLocationLongitude = p_Value.toString(); }
		public void resetEventLocationLongitude() { m_EventLocationLongitude = null; }
		
		/* Accessor for XML field <EventLocationName> of data type <xs:string> (type: OPT). */
		public boolean isNullEventLocationName() { return (m_EventLocationName == null); }
		public String getEventLocationName() throws XlException { if (m_EventLocationName == null) throw new XlException(XlGenericExceptions.ElementIsNull,"EventLocationName"); else return m_EventLocationName; }
		public void setEventLocationName(String p_Value) { m_EventLocationName = p_Value; }
		public void resetEventLocationName() { m_EventLocationName = null; }
		
		/* Accessor for XML field <EventName> of data type <xs:string> (type: OPT). */
		public boolean isNullEventName() { return (m_EventName == null); }
		public String getEventName() throws XlException { if (m_EventName == null) throw new XlException(XlGenericExceptions.ElementIsNull,"EventName"); else return m_EventName; }
		public void setEventName(String p_Value) { m_EventName = p_Value; }
		public void resetEventName() { m_EventName = null; }
		
		/* Accessor for XML field <EventParkingMode> of data type <xs:string> (type: OPT). */
		public boolean isNullEventParkingMode() { return (m_EventParkingMode == null); }
		/**
		 * Converts through EventParkingMode.fromString only when read; the stored text is not
		 * checked at unpack time.
		 */
		public EventParkingMode getEventParkingMode() throws XlException { if (m_EventParkingMode == null) throw new XlException(XlGenericExceptions.ElementIsNull,"EventParkingMode"); else return EventParkingMode.fromString(m_EventParkingMode); }
		/**
		 * Stores the string form of p_Value.getValue(); a null p_Value throws NullPointerException
		 * rather than resetting the field.
		 */
		public void setEventParkingMode(EventParkingMode p_Value) { m_EventParkingMode = p_Value.getValue().toString(); }
		public void resetEventParkingMode() { m_EventParkingMode = null; }
		
		/* Readonly field <EventParkings> readonly field of data type <anonymous complex type> (type: MAN). */
		public ArrayList<EventParking> getEventParkings() { return m_EventParkings; }
		
		/* Readonly field <Programs> readonly field of data type <anonymous complex type> (type: MAN). */
		public ArrayList<EventProgram> getPrograms() { return m_Programs; }
	}
	
	/**
	 * One program entry: a date, a required arrival time, and a list of EventProgramItem children
	 * read from an Items wrapper. Event creates one per child of its Programs wrapper.
	 */
	public class EventProgram implements Serializable {
		/* This class manages the XML tag <EventProgram>. */
		private String m_EventProgramDate = null;
		/**
		 * Raw text in the full date-time pattern yyyy/MM/dd HH:mm:ss:SSS, unlike the date-only
		 * EventProgramDate.
		 */
		private String m_EventProgramRequiredArrivalTime = null;
		/**
		 * Filled from the Items wrapper, in document order.
		 */
		private ArrayList<EventProgramItem> m_Items = new ArrayList<EventProgramItem>();
		
		/**
		 * Empties the item list in place, so a list reference from getItems stays attached to this
		 * object.
		 */
		public void reset() {
			m_EventProgramDate = null;
			m_EventProgramRequiredArrivalTime = null;
			m_Items.clear();
		}
		
		/**
		 * Same walk as Event.unpack, with a single wrapper, Items. The parser must sit on this
		 * program's start tag when it is called.
		 */
		public void unpack(XmlPullParser p_Input) throws XlException {
			try {
				reset();  int l_EventType = p_Input.next();
				while ((l_EventType != XmlPullParser.END_DOCUMENT) && (l_EventType != XmlPullParser.END_TAG)) {
					if (l_EventType == XmlPullParser.START_TAG) {
						String l_NodeName = p_Input.getName();
						if (l_NodeName.equals("EventProgramDate")) m_EventProgramDate = XlSerializationSupport.unpackAttribute(p_Input);
						else if (l_NodeName.equals("EventProgramRequiredArrivalTime")) m_EventProgramRequiredArrivalTime = XlSerializationSupport.unpackAttribute(p_Input);
						else if (l_NodeName.equals("Items")) {
							// Each child start tag of Items becomes an EventProgramItem regardless
							// of its name; the inner loop stops on the Items end tag.
							l_EventType = p_Input.next();
							while ((l_EventType != XmlPullParser.END_DOCUMENT) && (l_EventType != XmlPullParser.END_TAG)) {
								if (l_EventType == XmlPullParser.START_TAG) {
									EventProgramItem l_EventProgramItem = new EventProgramItem();
									l_EventProgramItem.unpack(p_Input);
									m_Items.add(l_EventProgramItem);
								}
								l_EventType = p_Input.next();
							}
						}
						else XlSerializationSupport.cleanupNode(p_Input);
					}
					// Without this step after the Items branch, the loop would stop on the Items
					// end tag and ignore the remaining children.
					l_EventType = p_Input.next();
				}
			}
			catch (Exception p_Exception) {
				throw new XlException(p_Exception,XlMessagingExceptions.UnpackingFailed);
			}
		}
		
		/* Accessor for XML field <EventProgramDate> of data type <xs:date> (type: OPT). */
		public boolean isNullEventProgramDate() { return (m_EventProgramDate == null); }
		/**
		 * Date-only pattern yyyy/MM/dd, so the returned Date is midnight of that day in the
		 * default time zone. A trailing time part in the stored text is ignored by the parse.
		 */
		public Date getEventProgramDate() throws XlException { if (m_EventProgramDate == null) throw new XlException(XlGenericExceptions.ElementIsNull,"EventProgramDate"); else try { SimpleDateFormat l_Format = new SimpleDateFormat("yyyy/MM/dd"); return l_Format.parse(m_EventProgramDate); } catch (Exception e) { throw new XlException(XlGenericExceptions.InvalidDateTimeValue,m_EventProgramDate); } }
		/**
		 * Formatting drops the time of day, so a get after a set returns midnight of the same day
		 * rather than the original instant.
		 */
		public void setEventProgramDate(Date p_Value) { SimpleDateFormat l_Format = new SimpleDateFormat("yyyy/MM/dd"); m_EventProgramDate = l_Format.format(p_Value); }
		public void resetEventProgramDate() { m_EventProgramDate = null; }
		
		/* Accessor for XML field <EventProgramRequiredArrivalTime> of data type <xs:dateTime> (type: OPT). */
		public boolean isNullEventProgramRequiredArrivalTime() { return (m_EventProgramRequiredArrivalTime == null); }
		/**
		 * Full date-time parse in the default time zone; failures become InvalidDateTimeValue
		 * carrying the raw text.
		 */
		public Date getEventProgramRequiredArrivalTime() throws XlException { if (m_EventProgramRequiredArrivalTime == null) throw new XlException(XlGenericExceptions.ElementIsNull,"EventProgramRequiredArrivalTime"); else try { SimpleDateFormat l_Format = new SimpleDateFormat("yyyy/MM/dd' 'HH:mm:ss:SSS"); return l_Format.parse(m_EventProgramRequiredArrivalTime); } catch (Exception e) { throw new XlException(XlGenericExceptions.InvalidDateTimeValue,m_EventProgramRequiredArrivalTime); } }
		public void setEventProgramRequiredArrivalTime(Date p_Value) { SimpleDateFormat l_Format = new SimpleDateFormat("yyyy/MM/dd' 'HH:mm:ss:SSS"); m_EventProgramRequiredArrivalTime = l_Format.format(p_Value); }
		/**
		 * The suffix rule matches the other sequence setters: sequence 3 yields a stored value
		 * ending in :003, which the getter ignores.
		 */
		public void setEventProgramRequiredArrivalTime(Date p_Value, int p_SequenceNumber) { SimpleDateFormat l_Format = new SimpleDateFormat("yyyy/MM/dd' 'HH:mm:ss:SSS"); m_EventProgramRequiredArrivalTime = l_Format.format(p_Value)+String.format(":%03d",p_SequenceNumber); }
		public void resetEventProgramRequiredArrivalTime() { m_EventProgramRequiredArrivalTime = null; }
		
		/* Readonly field <Items> readonly field of data type <anonymous complex type> (type: MAN). */
		public ArrayList<EventProgramItem> getItems() { return m_Items; }
	}
	
	/**
	 * One item inside a program: name, image, begin and end times of day, and its own Documents
	 * list. It reuses the same Document class as Event, so both lists hold the same kind of
	 * object.
	 */
	public class EventProgramItem implements Serializable {
		/* This class manages the XML tag <Items>. */
		private ArrayList<Document> m_Documents = new ArrayList<Document>();
		/**
		 * Time of day only, pattern HH:mm:ss:SSS; for example, 14:05:09:007 is 14 h, 5 min, 9 s
		 * and 7 ms.
		 */
		private String m_EventProgramItemBeginTime = null;
		private String m_EventProgramItemEndTime = null;
		private String m_EventProgramItemImage = null;
		private String m_EventProgramItemName = null;
		
		/**
		 * Clears the Documents list in place and nulls every scalar.
		 */
		public void reset() {
			m_Documents.clear();
			m_EventProgramItemBeginTime = null;
			m_EventProgramItemEndTime = null;
			m_EventProgramItemImage = null;
			m_EventProgramItemName = null;
		}
		
		/**
		 * Called by EventProgram for each child of Items. Reads the scalar fields and fills
		 * Documents exactly as Event.unpack does.
		 */
		public void unpack(XmlPullParser p_Input) throws XlException {
			try {
				reset();  int l_EventType = p_Input.next();
				while ((l_EventType != XmlPullParser.END_DOCUMENT) && (l_EventType != XmlPullParser.END_TAG)) {
					if (l_EventType == XmlPullParser.START_TAG) {
						String l_NodeName = p_Input.getName();
						// The wrapper walk is the same as in Event: one Document per child start
						// tag, stopping on the Documents end tag.
						if (l_NodeName.equals("Documents")) {
							l_EventType = p_Input.next();
							while ((l_EventType != XmlPullParser.END_DOCUMENT) && (l_EventType != XmlPullParser.END_TAG)) {
								if (l_EventType == XmlPullParser.START_TAG) {
									Document l_Document = new Document();
									l_Document.unpack(p_Input);
									m_Documents.add(l_Document);
								}
								l_EventType = p_Input.next();
							}
						}
						else if (l_NodeName.equals("EventProgramItemBeginTime")) m_EventProgramItemBeginTime = XlSerializationSupport.unpackAttribute(p_Input);
						else if (l_NodeName.equals("EventProgramItemEndTime")) m_EventProgramItemEndTime = XlSerializationSupport.unpackAttribute(p_Input);
						else if (l_NodeName.equals("EventProgramItemImage")) m_EventProgramItemImage = XlSerializationSupport.unpackAttribute(p_Input);
						else if (l_NodeName.equals("EventProgramItemName")) m_EventProgramItemName = XlSerializationSupport.unpackAttribute(p_Input);
						else XlSerializationSupport.cleanupNode(p_Input);
					}
					// Steps past the end tag of the child just handled, or past the Documents
					// wrapper's end tag, before the loop condition is tested.
					l_EventType = p_Input.next();
				}
			}
			catch (Exception p_Exception) {
				throw new XlException(p_Exception,XlMessagingExceptions.UnpackingFailed);
			}
		}
		
		/* Readonly field <Documents> readonly field of data type <anonymous complex type> (type: MAN). */
		public ArrayList<Document> getDocuments() { return m_Documents; }
		
		/* Accessor for XML field <EventProgramItemBeginTime> of data type <xs:time> (type: OPT). */
		public boolean isNullEventProgramItemBeginTime() { return (m_EventProgramItemBeginTime == null); }
		/**
		 * Parses only a time of day, so the returned Date's calendar fields come from
		 * SimpleDateFormat's defaults, not from the XML. Parse failures become
		 * InvalidDateTimeValue carrying the raw text.
		 */
		public Date getEventProgramItemBeginTime() throws XlException { if (m_EventProgramItemBeginTime == null) throw new XlException(XlGenericExceptions.ElementIsNull,"EventProgramItemBeginTime"); else try { SimpleDateFormat l_Format = new SimpleDateFormat("HH:mm:ss:SSS"); return l_Format.parse(m_EventProgramItemBeginTime); } catch (Exception e) { throw new XlException(XlGenericExceptions.InvalidDateTimeValue,m_EventProgramItemBeginTime); } }
		/**
		 * Writes only the time of day of p_Value in the default time zone; the date part of
		 * p_Value is lost, and there is no sequence-number variant for these time fields.
		 */
		public void setEventProgramItemBeginTime(Date p_Value) { SimpleDateFormat l_Format = new SimpleDateFormat("HH:mm:ss:SSS"); m_EventProgramItemBeginTime = l_Format.format(p_Value); }
		public void resetEventProgramItemBeginTime() { m_EventProgramItemBeginTime = null; }
		
		/* Accessor for XML field <EventProgramItemEndTime> of data type <xs:time> (type: OPT). */
		public boolean isNullEventProgramItemEndTime() { return (m_EventProgramItemEndTime == null); }
		/**
		 * Same time-only parsing and error rules as the begin time.
		 */
		public Date getEventProgramItemEndTime() throws XlException { if (m_EventProgramItemEndTime == null) throw new XlException(XlGenericExceptions.ElementIsNull,"EventProgramItemEndTime"); else try { SimpleDateFormat l_Format = new SimpleDateFormat("HH:mm:ss:SSS"); return l_Format.parse(m_EventProgramItemEndTime); } catch (Exception e) { throw new XlException(XlGenericExceptions.InvalidDateTimeValue,m_EventProgramItemEndTime); } }
		/**
		 * Like the begin-time setter, the date part of p_Value is discarded.
		 */
		public void setEventProgramItemEndTime(Date p_Value) { SimpleDateFormat l_Format = new SimpleDateFormat("HH:mm:ss:SSS"); m_EventProgramItemEndTime = l_Format.format(p_Value); }
		public void resetEventProgramItemEndTime() { m_EventProgramItemEndTime = null; }
		
		/* Accessor for XML field <EventProgramItemImage> of data type <xs:string> (type: OPT). */
		public boolean isNullEventProgramItemImage() { return (m_EventProgramItemImage == null); }
		public String getEventProgramItemImage() throws XlException { if (m_EventProgramItemImage == null) throw new XlException(XlGenericExceptions.ElementIsNull,"EventProgramItemImage"); else return m_EventProgramItemImage; }
		public void setEventProgramItemImage(String p_Value) { m_EventProgramItemImage = p_Value; }
		public void resetEventProgramItemImage() { m_EventProgramItemImage = null; }
		
		/* Accessor for XML field <EventProgramItemName> of data type <xs:string> (type: OPT). */
		public boolean isNullEventProgramItemName() { return (m_EventProgramItemName == null); }
		public String getEventProgramItemName() throws XlException { if (m_EventProgramItemName == null) throw new XlException(XlGenericExceptions.ElementIsNull,"EventProgramItemName"); else return m_EventProgramItemName; }
		public void setEventProgramItemName(String p_Value) { m_EventProgramItemName = p_Value; }
		public void resetEventProgramItemName() { m_EventProgramItemName = null; }
	}
	
	/**
	 * One parking location with fourteen fields, all kept as raw strings. Eight of them are
	 * converted to Double by their getters; the other six are returned as text.
	 */
	public class EventParking implements Serializable {
		/* This class manages the XML tag <EventParking>. */
		private String m_EventParkingLocationAddress = null;
		private String m_EventParkingLocationCity = null;
		private String m_EventParkingLocationCode = null;
		/**
		 * Numeric fields run from here to the map minimum longitude, apart from MapImage; each is
		 * parsed by its getter with new Double.
		 */
		private String m_EventParkingLocationLatitude = null;
		private String m_EventParkingLocationLongitude = null;
		private String m_EventParkingLocationMapDestinationLatitude = null;
		private String m_EventParkingLocationMapDestinationLongitude = null;
		private String m_EventParkingLocationMapImage = null;
		private String m_EventParkingLocationMapMaximumLatitude = null;
		private String m_EventParkingLocationMapMaximumLongitude = null;
		private String m_EventParkingLocationMapMinimumLatitude = null;
		private String m_EventParkingLocationMapMinimumLongitude = null;
		private String m_EventParkingLocationName = null;
		private String m_EventParkingLocationPostalCode = null;
		
		/**
		 * Nulls all fourteen fields; this class has no lists.
		 */
		public void reset() {
			m_EventParkingLocationAddress = null;
			m_EventParkingLocationCity = null;
			m_EventParkingLocationCode = null;
			m_EventParkingLocationLatitude = null;
			m_EventParkingLocationLongitude = null;
			m_EventParkingLocationMapDestinationLatitude = null;
			m_EventParkingLocationMapDestinationLongitude = null;
			m_EventParkingLocationMapImage = null;
			m_EventParkingLocationMapMaximumLatitude = null;
			m_EventParkingLocationMapMaximumLongitude = null;
			m_EventParkingLocationMapMinimumLatitude = null;
			m_EventParkingLocationMapMinimumLongitude = null;
			m_EventParkingLocationName = null;
			m_EventParkingLocationPostalCode = null;
		}
		
		/**
		 * Flat element with no wrappers: each known child name sets one field, and any other child
		 * is skipped. Event calls this for each child start tag of its EventParkings wrapper.
		 */
		public void unpack(XmlPullParser p_Input) throws XlException {
			try {
				reset();  int l_EventType = p_Input.next();
				while ((l_EventType != XmlPullParser.END_DOCUMENT) && (l_EventType != XmlPullParser.END_TAG)) {
					if (l_EventType == XmlPullParser.START_TAG) {
						String l_NodeName = p_Input.getName();
						// Names are compared exactly and case-sensitively, so a tag differing only
						// in case falls through to cleanupNode and its value is lost.
						if (l_NodeName.equals("EventParkingLocationAddress")) m_EventParkingLocationAddress = XlSerializationSupport.unpackAttribute(p_Input);
						else if (l_NodeName.equals("EventParkingLocationCity")) m_EventParkingLocationCity = XlSerializationSupport.unpackAttribute(p_Input);
						else if (l_NodeName.equals("EventParkingLocationCode")) m_EventParkingLocationCode = XlSerializationSupport.unpackAttribute(p_Input);
						else if (l_NodeName.equals("EventParkingLocationLatitude")) m_EventParkingLocationLatitude = XlSerializationSupport.unpackAttribute(p_Input);
						else if (l_NodeName.equals("EventParkingLocationLongitude")) m_EventParkingLocationLongitude = XlSerializationSupport.unpackAttribute(p_Input);
						else if (l_NodeName.equals("EventParkingLocationMapDestinationLatitude")) m_EventParkingLocationMapDestinationLatitude = XlSerializationSupport.unpackAttribute(p_Input);
						else if (l_NodeName.equals("EventParkingLocationMapDestinationLongitude")) m_EventParkingLocationMapDestinationLongitude = XlSerializationSupport.unpackAttribute(p_Input);
						else if (l_NodeName.equals("EventParkingLocationMapImage")) m_EventParkingLocationMapImage = XlSerializationSupport.unpackAttribute(p_Input);
						else if (l_NodeName.equals("EventParkingLocationMapMaximumLatitude")) m_EventParkingLocationMapMaximumLatitude = XlSerializationSupport.unpackAttribute(p_Input);
						else if (l_NodeName.equals("EventParkingLocationMapMaximumLongitude")) m_EventParkingLocationMapMaximumLongitude = XlSerializationSupport.unpackAttribute(p_Input);
						else if (l_NodeName.equals("EventParkingLocationMapMinimumLatitude")) m_EventParkingLocationMapMinimumLatitude = XlSerializationSupport.unpackAttribute(p_Input);
						else if (l_NodeName.equals("EventParkingLocationMapMinimumLongitude")) m_EventParkingLocationMapMinimumLongitude = XlSerializationSupport.unpackAttribute(p_Input);
						else if (l_NodeName.equals("EventParkingLocationName")) m_EventParkingLocationName = XlSerializationSupport.unpackAttribute(p_Input);
						else if (l_NodeName.equals("EventParkingLocationPostalCode")) m_EventParkingLocationPostalCode = XlSerializationSupport.unpackAttribute(p_Input);
						else XlSerializationSupport.cleanupNode(p_Input);
					}
					// Advances past the handled child; the loop ends on this parking's own end
					// tag.
					l_EventType = p_Input.next();
				}
			}
			catch (Exception p_Exception) {
				// Fields read before the failure stay set, because reset ran first.
				throw new XlException(p_Exception,XlMessagingExceptions.UnpackingFailed);
			}
		}
		
		/* Accessor for XML field <EventParkingLocationAddress> of data type <xs:string> (type: OPT). */
		public boolean isNullEventParkingLocationAddress() { return (m_EventParkingLocationAddress == null); }
		public String getEventParkingLocationAddress() throws XlException { if (m_EventParkingLocationAddress == null) throw new XlException(XlGenericExceptions.ElementIsNull,"EventParkingLocationAddress"); else return m_EventParkingLocationAddress; }
		public void setEventParkingLocationAddress(String p_Value) { m_EventParkingLocationAddress = p_Value; }
		public void resetEventParkingLocationAddress() { m_EventParkingLocationAddress = null; }
		
		/* Accessor for XML field <EventParkingLocationCity> of data type <xs:string> (type: OPT). */
		public boolean isNullEventParkingLocationCity() { return (m_EventParkingLocationCity == null); }
		public String getEventParkingLocationCity() throws XlException { if (m_EventParkingLocationCity == null) throw new XlException(XlGenericExceptions.ElementIsNull,"EventParkingLocationCity"); else return m_EventParkingLocationCity; }
		public void setEventParkingLocationCity(String p_Value) { m_EventParkingLocationCity = p_Value; }
		public void resetEventParkingLocationCity() { m_EventParkingLocationCity = null; }
		
		/* Accessor for XML field <EventParkingLocationCode> of data type <xs:string> (type: OPT). */
		public boolean isNullEventParkingLocationCode() { return (m_EventParkingLocationCode == null); }
		public String getEventParkingLocationCode() throws XlException { if (m_EventParkingLocationCode == null) throw new XlException(XlGenericExceptions.ElementIsNull,"EventParkingLocationCode"); else return m_EventParkingLocationCode; }
		public void setEventParkingLocationCode(String p_Value) { m_EventParkingLocationCode = p_Value; }
		public void resetEventParkingLocationCode() { m_EventParkingLocationCode = null; }
		
		/* Accessor for XML field <EventParkingLocationLatitude> of data type <xs:double> (type: OPT). */
		public boolean isNullEventParkingLocationLatitude() { return (m_EventParkingLocationLatitude == null); }
		/**
		 * Malformed text raises NumberFormatException directly instead of an XlException.
		 */
		public Double getEventParkingLocationLatitude() throws XlException { if (m_EventParkingLocationLatitude == null) throw new XlException(XlGenericExceptions.ElementIsNull,"EventParkingLocationLatitude"); else return new Double(m_EventParkingLocationLatitude); }
		/**
		 * Writes Double.toString output, so very small or very large values are stored in exponent
		 * form, such as 1.0E-5.
		 */
		public void setEventParkingLocationLatitude(Double p_Value) { m_EventParkingLocationLatitude = p_Value.toString(); }
		public void resetEventParkingLocationLatitude() { m_EventParkingLocationLatitude = null; }
		
		/* Accessor for XML field <EventParkingLocationLongitude> of data type <xs:double> (type: OPT). */
		public boolean isNullEventParkingLocationLongitude() { return (m_EventParkingLocationLongitude == null); }
		public Double getEventParkingLocationLongitude() throws XlException { if (m_EventParkingLocationLongitude == null) throw new XlException(XlGenericExceptions.ElementIsNull,"EventParkingLocationLongitude"); else return new Double(m_EventParkingLocationLongitude); }
		public void setEventParkingLocationLongitude(Double p_Value) { m_EventParkingLocationLongitude = p_Value.toString(); }
		public void resetEventParkingLocationLongitude() { m_EventParkingLocationLongitude = null; }
		
		/* Accessor for XML field <EventParkingLocationMapDestinationLatitude> of data type <xs:double> (type: OPT). */
		public boolean isNullEventParkingLocationMapDestinationLatitude() { return (m_EventParkingLocationMapDestinationLatitude == null); }
		public Double getEventParkingLocationMapDestinationLatitude() throws XlException { if (m_EventParkingLocationMapDestinationLatitude == null) throw new XlException(XlGenericExceptions.ElementIsNull,"EventParkingLocationMapDestinationLatitude"); else return new Double(m_EventParkingLocationMapDestinationLatitude); }
		public void setEventParkingLocationMapDestinationLatitude(Double p_Value) { m_EventParkingLocationMapDestinationLatitude = p_Value.toString(); }
		public void resetEventParkingLocationMapDestinationLatitude() { m_EventParkingLocationMapDestinationLatitude = null; }
		
		/* Accessor for XML field <EventParkingLocationMapDestinationLongitude> of data type <xs:double> (type: OPT). */
		public boolean isNullEventParkingLocationMapDestinationLongitude() { return (m_EventParkingLocationMapDestinationLongitude == null); }
		public Double getEventParkingLocationMapDestinationLongitude() throws XlException { if (m_EventParkingLocationMapDestinationLongitude == null) throw new XlException(XlGenericExceptions.ElementIsNull,"EventParkingLocationMapDestinationLongitude"); else return new Double(m_EventParkingLocationMapDestinationLongitude); }
		public void setEventParkingLocationMapDestinationLongitude(Double p_Value) { m_EventParkingLocationMapDestinationLongitude = p_Value.toString(); }
		public void resetEventParkingLocationMapDestinationLongitude() { m_EventParkingLocationMapDestinationLongitude = null; }
		
		/* Accessor for XML field <EventParkingLocationMapImage> of data type <xs:string> (type: OPT). */
		public boolean isNullEventParkingLocationMapImage() { return (m_EventParkingLocationMapImage == null); }
		public String getEventParkingLocationMapImage() throws XlException { if (m_EventParkingLocationMapImage == null) throw new XlException(XlGenericExceptions.ElementIsNull,"EventParkingLocationMapImage"); else return m_EventParkingLocationMapImage; }
		public void setEventParkingLocationMapImage(String p_Value) { m_EventParkingLocationMapImage = p_Value; }
		public void resetEventParkingLocationMapImage() { m_EventParkingLocationMapImage = null; }
		
		/* Accessor for XML field <EventParkingLocationMapMaximumLatitude> of data type <xs:double> (type: OPT). */
		public boolean isNullEventParkingLocationMapMaximumLatitude() { return (m_EventParkingLocationMapMaximumLatitude == null); }
		/**
		 * Minimum and maximum pairs are stored and returned independently; nothing here checks
		 * that the minimum is below the maximum.
		 */
		public Double getEventParkingLocationMapMaximumLatitude() throws XlException { if (m_EventParkingLocationMapMaximumLatitude == null) throw new XlException(XlGenericExceptions.ElementIsNull,"EventParkingLocationMapMaximumLatitude"); else return new Double(m_EventParkingLocationMapMaximumLatitude); }
		public void setEventParkingLocationMapMaximumLatitude(Double p_Value) { m_EventParkingLocationMapMaximumLatitude = p_Value.toString(); }
		public void resetEventParkingLocationMapMaximumLatitude() { m_EventParkingLocationMapMaximumLatitude = null; }
		
		/* Accessor for XML field <EventParkingLocationMapMaximumLongitude> of data type <xs:double> (type: OPT). */
		public boolean isNullEventParkingLocationMapMaximumLongitude() { return (m_EventParkingLocationMapMaximumLongitude == null); }
		public Double getEventParkingLocationMapMaximumLongitude() throws XlException { if (m_EventParkingLocationMapMaximumLongitude == null) throw new XlException(XlGenericExceptions.ElementIsNull,"EventParkingLocationMapMaximumLongitude"); else return new Double(m_EventParkingLocationMapMaximumLongitude); }
		public void setEventParkingLocationMapMaximumLongitude(Double p_Value) { m_EventParkingLocationMapMaximumLongitude = p_Value.toString(); }
		public void resetEventParkingLocationMapMaximumLongitude() { m_EventParkingLocationMapMaximumLongitude = null; }
		
		/* Accessor for XML field <EventParkingLocationMapMinimumLatitude> of data type <xs:double> (type: OPT). */
		public boolean isNullEventParkingLocationMapMinimumLatitude() { return (m_EventParkingLocationMapMinimumLatitude == null); }
		public Double getEventParkingLocationMapMinimumLatitude() throws XlException { if (m_EventParkingLocationMapMinimumLatitude == null) throw new XlException(XlGenericExceptions.ElementIsNull,"EventParkingLocationMapMinimumLatitude"); else return new Double(m_EventParkingLocationMapMinimumLatitude); }
		public void setEventParkingLocationMapMinimumLatitude(Double p_Value) { m_EventParkingLocationMapMinimumLatitude = p_Value.toString(); }
		public void resetEventParkingLocationMapMinimumLatitude() { m_EventParkingLocationMapMinimumLatitude = null; }
		
		/* Accessor for XML field <EventParkingLocationMapMinimumLongitude> of data type <xs:double> (type: OPT). */
		public boolean isNullEventParkingLocationMapMinimumLongitude() { return (m_EventParkingLocationMapMinimumLongitude == null); }
		public Double getEventParkingLocationMapMinimumLongitude() throws XlException { if (m_EventParkingLocationMapMinimumLongitude == null) throw new XlException(XlGenericExceptions.ElementIsNull,"EventParkingLocationMapMinimumLongitude"); else return new Double(m_EventParkingLocationMapMinimumLongitude); }
		public void setEventParkingLocationMapMinimumLongitude(Double p_Value) { m_EventParkingLocationMapMinimumLongitude = p_Value.toString(); }
		public void resetEventParkingLocationMapMinimumLongitude() { m_EventParkingLocationMapMinimumLongitude = null; }
		
		/* Accessor for XML field <EventParkingLocationName> of data type <xs:string> (type: OPT). */
		public boolean isNullEventParkingLocationName() { return (m_EventParkingLocationName == null); }
		public String getEventParkingLocationName() throws XlException { if (m_EventParkingLocationName == null) throw new XlException(XlGenericExceptions.ElementIsNull,"EventParkingLocationName"); else return m_EventParkingLocationName; }
		public void setEventParkingLocationName(String p_Value) { m_EventParkingLocationName = p_Value; }
		public void resetEventParkingLocationName() { m_EventParkingLocationName = null; }
		
		/* Accessor for XML field <EventParkingLocationPostalCode> of data type <xs:string> (type: OPT). */
		public boolean isNullEventParkingLocationPostalCode() { return (m_EventParkingLocationPostalCode == null); }
		/**
		 * Returned as text exactly as read; the value is not validated.
		 */
		public String getEventParkingLocationPostalCode() throws XlException { if (m_EventParkingLocationPostalCode == null) throw new XlException(XlGenericExceptions.ElementIsNull,"EventParkingLocationPostalCode"); else return m_EventParkingLocationPostalCode; }
		public void setEventParkingLocationPostalCode(String p_Value) { m_EventParkingLocationPostalCode = p_Value; }
		public void resetEventParkingLocationPostalCode() { m_EventParkingLocationPostalCode = null; }
	}
	
	
	/* Field <Event>. */
	private Event m_Event = new Event();
		
	/* Constructor for object EventControl_ReadEventReply from original. */
	public EventControl_ReadEventReply(XmlPullParser p_Input) throws XlException { unpack(p_Input); }
	
	/**
	 * Delegates to the single Event, since the root has no other state.
	 */
	public void reset() { m_Event.reset(); }
	
	/* Method unpack implements function to deserialize an XML file from an open and sitting on the <EventControl><ReadEventReply> tag. */
	public void unpack(XmlPullParser p_Input) throws XlException {
		try {
			// The constructor calls unpack immediately. That works because the field initializer
			// creates m_Event before the constructor body runs.
			reset();  int l_EventType = p_Input.next();
			while ((l_EventType != XmlPullParser.END_DOCUMENT) && (l_EventType != XmlPullParser.END_TAG)) {
				if (l_EventType == XmlPullParser.START_TAG) {
					// A repeated Event element resets and refills the same instance, so only the
					// last one in the reply is kept. Without any Event, the reset state remains:
					// all fields null and all lists empty.
					if (p_Input.getName().equals("Event")) m_Event.unpack(p_Input);
					else XlSerializationSupport.cleanupNode(p_Input);
				}
				// Moves past the handled child, so the loop ends only on the end tag of the
				// element the parser started on.
				l_EventType = p_Input.next();
			}
		}
		catch (Exception p_Exception) {
			// A constructor call throws this for any exception raised while reading. Truncated
			// input that simply reaches END_DOCUMENT ends the loops without an error and leaves a
			// partly filled tree.
			throw new XlException(p_Exception,XlMessagingExceptions.UnpackingFailed);
		}
	}
	
	/* Readonly field <Event> readonly field of data type <anonymous complex type> (type: MAN). */
	public Event getEvent() { return m_Event; }
}
