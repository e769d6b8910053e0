package nl.wellenix.android.map;

import android.content.Context;
import android.util.Log;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StreamCorruptedException;
import java.io.StringReader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Iterator;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import nl.wellenix.TravelAlert.MessageControl_DeleteMessageRequest;
import nl.wellenix.TravelAlert.MessageControl_QueryMessagesReply;
import nl.wellenix.TravelAlert.MessageControl_QueryMessagesRequest;
import nl.wellenix.TravelAlert.MessageLevel;
import nl.wellenix.TravelAlert.TraceType;
import nl.wellenix.TravelAlert.TravelAlertConnection;
import nl.wellenix.XlSupport.Generic.XlException;
import nl.wellenix.android.map.enums.MapMessageLevel;

import org.w3c.dom.CharacterData;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

/**
 * Class to manage Narrowcast objects for XL-Map Package.
 *
 */
public final class MapNarrowcastManager
{
	/**
	 * Private data objects.
	 */
	private static ArrayList<MapNarrowcast> narrowcasts;
	/**
	 * The list, the handlers and the trace manager are static, so every instance shares them. Each
	 * constructor call replaces traceManager.
	 */
	private static ArrayList<MapNarrowcastUpdateHandler> m_UpdateHandlers = new ArrayList<MapNarrowcastUpdateHandler>();
	/**
	 * refreshNarrowcasts spins on this flag. Every path of the refresh thread must set it back to
	 * false, or the caller never returns.
	 */
	private static volatile boolean loadingNarrowcasts = false;
	private static MapTraceManager traceManager;
	private MapConnectionManager connection;
	/**
	 * Both files are in the app's private storage and hold Java-serialized ArrayLists.
	 */
	private String DELETED_NARROWCAST_MESSAGES_FILENAME = "deletednarrowcastids.dat";
	private String NARROWCAST_FILENAME = "narrowcasts.dat";
	ArrayList<String> messageIDsToRemove = null;
	private String applicationCode;
	private String deviceCode;
	private Context context;
	private Calendar nextUploadTime = null;

	/**
	 * Constructor.
	 * Protected constructor to prevent external class creations.
	 *
	 * @param applicationContext
	 *            Context
	 * @param p_Connection
	 *            MapConnectionManager
	 * @param p_TraceManager
	 *            TraceManager
	 */
	protected MapNarrowcastManager(Context applicationContext, MapConnectionManager p_Connection, MapTraceManager p_TraceManager)
	{
		connection = p_Connection;
		traceManager = p_TraceManager;
		context = applicationContext;
		applicationCode = MapLibraryConfig.getApplicationCode();

		// Retrieve the stored list of deleted narrowcast IDs.
		Object l_DeletedNarrowcastObject = readRequestFromFile(DELETED_NARROWCAST_MESSAGES_FILENAME);
		deviceCode = MapLibraryConfig.getDeviceCode();
		// A missing file, an unreadable one, or one holding another type leaves the field null,
		// and an empty list replaces it.
		if (l_DeletedNarrowcastObject instanceof ArrayList) {
			messageIDsToRemove = (ArrayList<String>) l_DeletedNarrowcastObject;
		}
		if (messageIDsToRemove == null) {
			messageIDsToRemove = new ArrayList<String>();
		}
		
		// Retrieve the stored list of narrowcasts.
		Object l_NarrowcastsObject = readRequestFromFile(NARROWCAST_FILENAME);
		// If the file gives no list, a list already held in the static field keeps its contents.
		if (l_NarrowcastsObject instanceof ArrayList) {
			narrowcasts = (ArrayList<MapNarrowcast>) l_NarrowcastsObject;
		}
		if (narrowcasts == null) {
			narrowcasts = new ArrayList<MapNarrowcast>();
		}
	}
	
	/**
	 * Queries the back office for narrowcast messages and waits for the result.
	 * 
	 * @return Sorted MapNarrowcasts
	 */
	public ArrayList<MapNarrowcast> refreshNarrowcasts()
	{
		// Without a connection no query is made, and the held list is returned sorted.
		if (connection != null) {
			// Set before the thread starts, so the wait loop below cannot see false before the
			// request begins.
			loadingNarrowcasts = true;
			Thread l_BackGroundThread;
			l_BackGroundThread = new Thread(new Runnable() {
				public void run() {
					try
					{
						// A missing or empty application code aborts before any request is built,
						// and handlers get onError.
						if (MapLibraryConfig.getApplicationCode() == null
								|| MapLibraryConfig.getApplicationCode().isEmpty()) {
							throw new Exception("Empty application code");
						}
						TravelAlertConnection travelAlertConnection = connection.getConnection();
						MessageControl_QueryMessagesRequest l_Request = travelAlertConnection.getMessageControlInterface().createQueryMessagesRequest();
						l_Request.setApplicationCode(applicationCode);
						l_Request.setDeviceCode(deviceCode);		
						processNarrowcasts(l_Request.send());
					}
					catch (XlException l_Exception)
					{
						Log.d("XL-MapNarrowCastManager", String.valueOf(l_Exception.getMessage()));
						// Cleared before the handlers run, so the waiting caller resumes whatever
						// they do.
						loadingNarrowcasts = false;
						traceManager.logException(l_Exception, "MapNarrowcastManager", TraceType.ERROR);
						try
						{
							for(MapNarrowcastUpdateHandler l_UpdateHandler : m_UpdateHandlers)
							{
								// Inform registered update handlers about Narrowcast Refresh error.
								l_UpdateHandler.onError("Error in refreshing Traffic Jams", l_Exception);
							}
						} catch (Exception p_Exception) {
							traceManager.logException(p_Exception, "MapNarrowcastManager.refreshTrafficJams");
						}
						// May call refreshNarrowcasts again on this thread, which starts a new
						// request and waits for it.
						processException("refreshNarrowcasts", l_Exception);
					}
					catch (Exception p_Exception)
					{
						Log.d("XL-MapNarrowCastManager", String.valueOf(p_Exception.getMessage()));
						loadingNarrowcasts = false;
						traceManager.logException(p_Exception, "MapNarrowcastManager", TraceType.ERROR);
						try
						{
							for(MapNarrowcastUpdateHandler l_UpdateHandler : m_UpdateHandlers)
							{
								// Inform registered update handlers about Narrowcast Refresh error.
								l_UpdateHandler.onError("Error in refreshing Traffic Jams", p_Exception);
							}
						}
						catch (Exception p_InternalException)
						{
							traceManager.logException(p_InternalException, "MapNarrowcastManager.refreshTrafficJams");
						}
						processException("refreshNarrowcasts", p_Exception);
					}
				}
			});
			l_BackGroundThread.start();		
		}
		// Blocks the calling thread until the background request has either finished or failed.
		while(loadingNarrowcasts) {
			// Waiting for narrowcast thread to finish.
		}
		// Sorting is in place, so the caller receives the shared static list itself.
		Collections.sort(narrowcasts);
		return narrowcasts;
	}
	
	/**
	 * Returns a collection of narrowcasts.
	 * 
	 * @return MapNarrowcasts
	 */
	public ArrayList<MapNarrowcast> getNarrowcasts()
	{
		// Reloads from file only when no list is held yet.
		if (narrowcasts == null) {
			Object l_NarrowcastsObject = readRequestFromFile(NARROWCAST_FILENAME);
			if (l_NarrowcastsObject instanceof ArrayList) {
				narrowcasts = (ArrayList<MapNarrowcast>) l_NarrowcastsObject;
			}
			if (narrowcasts == null) {
				narrowcasts = new ArrayList<MapNarrowcast>();
			}
		}
		Collections.sort(narrowcasts);
		return narrowcasts;
	}
	
	/**
	 * Method that handles a query messages reply received from the back office.
	 * 
	 * @param p_Reply QueryMessagesReply
	 */
	private static void processNarrowcasts(MessageControl_QueryMessagesReply p_Reply)
	{
		// The reply fully replaces the held list; nothing from the previous list is carried over.
		ArrayList<MapNarrowcast> l_NarrowCasts = new ArrayList<MapNarrowcast>();
		// A null reply yields an empty list, and handlers get an empty refresh.
		if (p_Reply != null) {
			String l_MessageID;
			String l_MessageName;
			String l_MessageText;
			MapMessageLevel l_MessageLevel;
			Calendar l_MessageCreateTime;

			for(MessageControl_QueryMessagesReply.Message l_Message : p_Reply.getMessages())
			{
				// A message that throws XlException is skipped, handlers get onError for it, and
				// the remaining messages are still processed.
				try {
					l_MessageID = l_Message.getMessageId();
					l_MessageName = l_Message.getMessageName();
					l_MessageText = l_Message.getMessageText();
					l_MessageCreateTime = Calendar.getInstance();
					l_MessageCreateTime.setTime(l_Message.getMessageCreateTime());
					MessageLevel messageLevel= l_Message.getMessageLevel();
					l_MessageLevel = MapMessageLevel.fromString(messageLevel.name());

					MapNarrowcast l_NarrowCast = new MapNarrowcast(l_MessageID, l_MessageCreateTime, l_MessageName, l_MessageText, l_MessageLevel);
					l_NarrowCasts.add(l_NarrowCast);
				}
				catch (XlException l_Exception)
				{
					Log.d("XL-MapNarrowCastManager", String.valueOf(l_Exception.getMessage()));
					traceManager.logException(l_Exception, "MapNarrowcastManager", TraceType.ERROR);

					try
					{
						for(MapNarrowcastUpdateHandler l_UpdateHandler : m_UpdateHandlers)
						{
							// Inform registered update handlers about Narrowcast processing error.
							l_UpdateHandler.onError("Error in processing Traffic Jams", l_Exception);
						}
					}
					catch (Exception p_Exception)
					{
						traceManager.logException(p_Exception, "MapNarrowcastManager.processTrafficJams");
					}
				}
			}
		}
		
		// Change internal State by overwriting old object.
		narrowcasts = l_NarrowCasts;
		// Cleared only after the new list is assigned, so the waiting refreshNarrowcasts sorts and
		// returns the new list.
		loadingNarrowcasts = false;
		
		try
		{
			// Handlers receive the held list itself, not a copy.
			for(MapNarrowcastUpdateHandler l_UpdateHandler : m_UpdateHandlers)
			{
				// Inform registered update handlers about Narrowcast Refresh.
				l_UpdateHandler.onNarrowcastRefresh(l_NarrowCasts);
			}
		}
		catch (Exception p_Exception)
		{
			traceManager.logException(p_Exception, "MapTrafficManager.processTrafficJams");
		}
	}
	
	/**
	 * Method to register your UpdateHandler to this instance.
	 * The UpdateHandler will receive all updates related to Narrowcasts.
	 * When no longer needed the UpdateHandler should be unregistered.
	 * 
	 * @param p_Handler
	 */
	public void registerUpdateHandler(MapNarrowcastUpdateHandler p_Handler)
	{
		// Duplicates are ignored, so each handler gets one callback per event.
		if (p_Handler != null &&
			p_Handler instanceof MapNarrowcastUpdateHandler &&
			!m_UpdateHandlers.contains(p_Handler))
		{
			m_UpdateHandlers.add(p_Handler);
		}
	}
	
	/**
	 * Method to unregister your UpdateHandler from this instance.
	 * Your UpdateHandler will no longer receive updates when it is unregistered.
	 * 
	 * @param p_Handler
	 */
	public void unregisterUpdateHandler(MapNarrowcastUpdateHandler p_Handler)
	{
		if (p_Handler != null &&
			p_Handler instanceof MapNarrowcastUpdateHandler &&
			m_UpdateHandlers.contains(p_Handler))
		{
			m_UpdateHandlers.remove(p_Handler);
		}
	}

	/**
	 * Method to upload the IDs of deleted messages
	 * to the backoffice.
	 *
	 */
	protected void uploadDeletedMessages() {
		
		if (messageIDsToRemove == null) {
			Object l_DeletedNarrowcastObject = readRequestFromFile(DELETED_NARROWCAST_MESSAGES_FILENAME);
			if (l_DeletedNarrowcastObject instanceof ArrayList) {
				messageIDsToRemove = (ArrayList<String>) l_DeletedNarrowcastObject;
			}
		}
		if (messageIDsToRemove != null && !messageIDsToRemove.isEmpty()) {
			// One request and one thread per pending ID, all running concurrently. IDs stay
			// pending until processReply, so a failed send is repeated on the next call.
			ArrayList<String> l_PendingIDs;
			synchronized (this) {
				l_PendingIDs = new ArrayList<String>(messageIDsToRemove);
			}
			for (String messageIDToDelete : l_PendingIDs) {
				// Connection and request setup run on the calling thread, so exceptions here reach
				// the caller.
				final TravelAlertConnection travelAlertConnection = connection.getConnection();
				final MessageControl_DeleteMessageRequest request =
						travelAlertConnection.getMessageControlInterface().createDeleteMessageRequest();
				request.setApplicationCode(applicationCode);
				request.setDeviceCode(deviceCode);
				request.setMessageId(messageIDToDelete);

				Thread l_BackGroundThread;
				l_BackGroundThread = new Thread(new Runnable() {
					public void run() {
						try {
							request.send();
							// The ID leaves the pending list only after send returns without an
							// exception.
							processReply(request.getMessageId());
						}
						catch (Exception p_Exception){
							// May call uploadDeletedMessages again, which resends every ID still
							// pending.
							processException("uploadDeletedMessages", p_Exception);
						}
					}
				});
				l_BackGroundThread.start();
			}
		}
	}

	/**
	 * Remove a message
	 *
	 * @param messageID
	 */
	public void removeMessage(String messageID) {
		removeMessage(messageID, false);
	}

	private void removeMessage(String messageID, boolean fromBackoffice) {

		// A null ID or an empty list does nothing, so the ID is neither hidden nor queued for
		// upload.
		if (narrowcasts != null && !narrowcasts.isEmpty() && messageID != null) {
			Iterator<MapNarrowcast> iter = narrowcasts.iterator();
			while (iter.hasNext()) {
				MapNarrowcast mc = iter.next();
				if (messageID.equals(mc.getMessageId())) {
					// Removes through the list and then breaks at once, so the iterator is not
					// advanced after the change, which would throw
					// ConcurrentModificationException. Only the first match is removed.
					narrowcasts.remove(mc);
					break;
				}
			}

			// Message deleted by backoffice. Hide from list.
			if (fromBackoffice) {
				try {
					for (MapNarrowcastUpdateHandler l_UpdateHandler : m_UpdateHandlers) {
						// Inform registered update handlers about Narrowcast deletion.
						l_UpdateHandler.onNarrowcastRefresh(narrowcasts);
					}
				} catch (Exception p_Exception) {
					traceManager.logException(p_Exception, "MapTrafficManager.processTrafficJams");
				}
			}
			else {
				// Persisted before the upload, so the deletion survives a restart until
				// processReply drops it. Deleting the same ID twice queues it twice.
				synchronized (this) {
					messageIDsToRemove.add(messageID);
					writeRequestToFile(DELETED_NARROWCAST_MESSAGES_FILENAME, messageIDsToRemove);
				}
				uploadDeletedMessages();
			}
		}
	}

	/**
	 * This method schedules a retry of the failed transaction after an exception.
	 *
	 * @param transaction Name of the failed transaction.
	 * @param p_Exception Exception retrieved from the transaction.
	 */
	private void processException(String transaction, Exception p_Exception) {
		Log.d("XL-MapNarrowCastManager", String.valueOf(p_Exception.getMessage()));
		// The first failure sets the gate and retries at once on this thread. Later failures retry
		// only once nextUploadTime has passed.
		if (nextUploadTime == null) {
			nextUploadTime = Calendar.getInstance();
			if (MapLibraryConfig.getIntervalUnit().equals("M")) {
				// The threshold divided by 60000; for example, 300000 gives 5 minutes.
				nextUploadTime.add(Calendar.MINUTE, MapLibraryConfig.getCommunicationThreshold() / 60000);
			}
			else {
				nextUploadTime.add(Calendar.SECOND, MapLibraryConfig.getCommunicationThreshold() / 60000);
			}
			if ("uploadDeletedMessages".equals(transaction)) {
				uploadDeletedMessages();
			}
			else if ("refreshNarrowcasts".equals(transaction)) {
				refreshNarrowcasts();
			}
		}
		else {
			// Failures before nextUploadTime are dropped without a retry.
			if (nextUploadTime.before(Calendar.getInstance())) {
				nextUploadTime = Calendar.getInstance();
				if (MapLibraryConfig.getIntervalUnit().equals("M")) {
					nextUploadTime.add(Calendar.MINUTE, MapLibraryConfig.getCommunicationThreshold() / 60000);
				}
				else {
					nextUploadTime.add(Calendar.SECOND, MapLibraryConfig.getCommunicationThreshold() / 60000);
				}
				if ("uploadDeletedMessages".equals(transaction)) {
					uploadDeletedMessages();
				}
				else if ("refreshNarrowcasts".equals(transaction)) {
					refreshNarrowcasts();
				}
			}
		}
	}

	/**
	 * Method to read object from a file.
	 *
	 * @param filename File to read from
	 */
	private Object readRequestFromFile(String filename) {
		// Any failure, including a missing file, a corrupt stream or an unknown class, returns
		// null, which callers treat as nothing stored.
		Object request = null;
		FileInputStream fis = null;
		try {
			fis = context.openFileInput(filename);
			ObjectInputStream is = new ObjectInputStream(fis);
			request = is.readObject();
			is.close();
		} catch (FileNotFoundException e) {
			// do nothing.
		}
		catch (StreamCorruptedException e) {
			// do nothing.
		}
		catch (IOException e) {
			// do nothing.
		}
		catch (ClassNotFoundException e) {
			// do nothing.
		}
		catch (ClassCastException e) {
			// do nothing.
		}
		catch (ArrayIndexOutOfBoundsException e) {
			// do nothing.
		}
		catch (Exception e) {
			// do nothing.
		}
		finally {
			if (fis != null) {
				try {
					fis.close();
				} catch (IOException e) {
					// do nothing.
				}
			}
		}
		return request;
	}

	/**
	 * Write object to a file.
	 *
	 * @param fileName FileName to write to
	 * @param object Request to be written
	 */
	private void writeRequestToFile (String fileName, Object object) {
		FileOutputStream fos = null;
		try {
			// MODE_PRIVATE replaces the whole file on each write, and a failed write is ignored.
			fos = context.openFileOutput(fileName, Context.MODE_PRIVATE);

			ObjectOutputStream os = new ObjectOutputStream(fos);
			os.writeObject(object);
			os.close();
		} catch (FileNotFoundException e) {
			// do nothing.
		} catch (IOException e) {
			// do nothing.
		} finally {
			if (fos != null) {
				try {
					fos.close();
				} catch (IOException e) {
					// do nothing.
				}
			}
		}
	}

	/**
	 * Removes a message ID from the pending list after the backoffice handled its removal.
	 *
	 * @param messageID Message ID that was sent to the backoffice for removal.
	 */
	private void processReply(String messageID) {

		synchronized (this) {
			if (messageIDsToRemove != null && messageIDsToRemove.contains(messageID)) {
				// remove drops only the first occurrence of a duplicated ID.
				messageIDsToRemove.remove(messageID);
			}
			// Rewritten even when the ID was not found, so the file mirrors the in-memory list.
			writeRequestToFile(DELETED_NARROWCAST_MESSAGES_FILENAME, messageIDsToRemove);
		}
	}

	/**
	 * This method adds a message that was pushed to the device to the narrowcast list.
	 *
	 * @param eventData Event data XML.
	 */
	protected void addMessage(String eventData) {
		try {

			// On a parse failure getDocument returns null. The exception that follows is caught
			// below, and the message is dropped.
			Document doc = getDocument(eventData);
			String messageId = null;
			String messageName = null;
			String messageText = null;
			String messageLevelString = null;
			Calendar messageCreateTime = null;

			// Root element.
			NodeList l_Transactionlist = doc.getChildNodes();
			// Expected shape: the root's first child holds only Element nodes, each with a Name
			// attribute and the value as text. Any other node, such as whitespace text, fails the
			// cast and drops the whole message.
			Node l_Node = l_Transactionlist.item(0);
			// First child of the root holds the message properties.
			l_Node = l_Node.getChildNodes().item(0);
			NodeList l_PropertyList = l_Node.getChildNodes();

			String l_Datum;
			Element l_Property;
			String l_PropertyName;
			for (int i = 0; i < l_PropertyList.getLength(); i++) {
				l_Property = (Element) l_PropertyList.item(i);
				// Unknown names are ignored, and a property that is absent leaves its value null.
				l_PropertyName = l_Property.getAttribute("Name");
				if (l_PropertyName.equals("MessageId")) {
					messageId = getCharacterDataFromElement(l_Property);
				} else if (l_PropertyName.equals("MessageName")) {
					messageName = getCharacterDataFromElement(l_Property);
				} else if (l_PropertyName.equals("MessageText")) {
					messageText = getCharacterDataFromElement(l_Property);
				} else if (l_PropertyName.equals("MessageLevel")) {
					messageLevelString = getCharacterDataFromElement(l_Property);
				} else if (l_PropertyName.equals("MessageCreateTime")) {
					l_Datum = getCharacterDataFromElement(l_Property);
					// Milliseconds follow a colon, not a dot. Parsing uses the device's default
					// time zone.
					SimpleDateFormat l_Format = new SimpleDateFormat(
							"yyyy/MM/dd' 'HH:mm:ss:SSS");
					messageCreateTime = Calendar.getInstance();
					messageCreateTime.setTime(l_Format.parse(l_Datum));
				}
			}

			MapMessageLevel messageLevel = MapMessageLevel.fromString(messageLevelString);
			MapNarrowcast narrowcast = new MapNarrowcast(messageId, messageCreateTime, messageName, messageText, messageLevel);
			// Appended unsorted and without checking for an existing ID; the getters sort on
			// return.
			narrowcasts.add(narrowcast);
			try {
				// Inform registered update handlers about New Narrowcast.
				for (MapNarrowcastUpdateHandler l_UpdateHandler : m_UpdateHandlers) {
					l_UpdateHandler.onNarrowcastReceived(narrowcast);
				}
			} catch (Exception p_Exception) {
				traceManager.logException(p_Exception, "MapTrafficManager.processTrafficJams");
			}

		} catch (Throwable t) {
			// Any Throwable is caught, so a malformed payload drops the message after printing the
			// stack trace.
			t.printStackTrace();
		}
	}

	/**
	 * This method removes a message from the narrowcast list after its deletion was pushed to the device.
	 *
	 * @param eventData Event data XML.
	 */
	protected void deleteMessage(String eventData) {
		try {

			Document doc = getDocument(eventData);
			String messageId = null;

			// Root element.
			NodeList l_Transactionlist = doc.getChildNodes();
			Node l_Node = l_Transactionlist.item(0);
			// First child of the root holds the message properties.
			l_Node = l_Node.getChildNodes().item(0);
			NodeList l_PropertyList = l_Node.getChildNodes();

			Element l_Property;
			String l_PropertyName;
			for (int i = 0; i < l_PropertyList.getLength(); i++) {
				l_Property = (Element) l_PropertyList.item(i);
				l_PropertyName = l_Property.getAttribute("Name");
				if (l_PropertyName.equals("MessageId")) {
					messageId = getCharacterDataFromElement(l_Property);
				}
			}

			// A missing MessageId passes null, which removeMessage ignores. The true flag means
			// the ID is not queued for upload.
			removeMessage(messageId, true);

		}
		catch (Throwable t) {
			t.printStackTrace();
		}
	}

	/**
	 * This method converts a String to a Document.
	 *
	 * @param eventData Event data XML.
	 */
	private static Document getDocument(String eventData) {
		Document doc = null;
		try {
			DocumentBuilderFactory l_DocumentBuilderFactory = DocumentBuilderFactory.newInstance();
			// Refuse DOCTYPE declarations to prevent external entity resolution.
			try {
				l_DocumentBuilderFactory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
			} catch (ParserConfigurationException e) {
				// Feature not supported by this parser.
			}
			l_DocumentBuilderFactory.setExpandEntityReferences(false);
			DocumentBuilder l_DocumentBuilder = l_DocumentBuilderFactory.newDocumentBuilder();
			InputSource is = new InputSource();
			is.setCharacterStream(new StringReader(eventData));
			doc = l_DocumentBuilder.parse(is);
		}
		catch (SAXParseException err) {
			System.out.println("** Parsing error" + ", line "
					+ err.getLineNumber() + ", uri " + err.getSystemId());
			System.out.println(" " + err.getMessage());
		}
		catch (SAXException e) {
			Exception x = e.getException();
			((x == null) ? e : x).printStackTrace();
		} catch (Throwable t) {
			t.printStackTrace();
		}
		// Null when parsing fails.
		return doc;
	}

	private static String getCharacterDataFromElement(Element e) {
		NodeList l_Childeren = e.getChildNodes();
		// "?" only for an element with no children. One with only non-character children gives an
		// empty string. All CharacterData children are joined, which includes text, CDATA and
		// comments.
		String result = "?";
		if (l_Childeren.getLength() > 0) {
			result = "";
			for (int i = 0; i < l_Childeren.getLength(); i++) {
				Node child = l_Childeren.item(i);
				if (child instanceof CharacterData) {
					CharacterData cd = (CharacterData) child;
					result += cd.getData();
				}
			}
		}
		return result;
	}


}
