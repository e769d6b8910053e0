/*
 * Bundles a messaging connection with one service interface object per functional area, such as
 * applications, calendars, trips, traffic and documents, so that callers open one connection and
 * reach every area through it. The constructor passes the host address, application code and
 * encryption key to XlConnection. Each field initializer then builds its interface with this
 * connection as the argument. The interfaces are made once per connection and last as long as it
 * does. Callers get them through the getters and use their factory methods to create requests
 * bound to the same connection.
 */
package nl.wellenix.TravelAlert;

import nl.wellenix.XlSupport.Messaging.XlConnection;

public class TravelAlertConnection extends XlConnection {

	/**
	 * Field initializers run after the XlConnection constructor has returned, so each interface
	 * built here receives a connection whose base part is already set up with host, application
	 * code and key. They run in declaration order, from top to bottom.
	 */
	private ApplicationControlInterface m_ApplicationControlInterface = new ApplicationControlInterface(this);
	/**
	 * Returns the same instance on every call for the life of this connection, so all callers of
	 * this getter share whatever state that interface holds.
	 */
	public ApplicationControlInterface getApplicationControlInterface() { return m_ApplicationControlInterface; }

	/**
	 * Like every interface field below, this one is built with this connection. Nothing is created
	 * lazily, so constructing a TravelAlertConnection builds all of them at once.
	 */
	private CalendarControlInterface m_CalendarControlInterface = new CalendarControlInterface(this);
	public CalendarControlInterface getCalendarControlInterface() { return m_CalendarControlInterface; }

	private NotificationControlInterface m_NotificationControlInterface = new NotificationControlInterface(this);
	public NotificationControlInterface getNotificationControlInterface() { return m_NotificationControlInterface; }

	private GeocodingControlInterface m_GeocodingControlInterface = new GeocodingControlInterface(this);
	public GeocodingControlInterface getGeocodingControlInterface() { return m_GeocodingControlInterface; }

	private GeofenceControlInterface m_GeofenceControlInterface = new GeofenceControlInterface(this);
	public GeofenceControlInterface getGeofenceControlInterface() { return m_GeofenceControlInterface; }

	private GoAboutInterface m_GoAboutInterface = new GoAboutInterface(this);
	public GoAboutInterface getGoAboutInterface() { return m_GoAboutInterface; }

	private HeatmapControlInterface m_HeatmapControlInterface = new HeatmapControlInterface(this);
	public HeatmapControlInterface getHeatmapControlInterface() { return m_HeatmapControlInterface; }

	private ItineraryControlInterface m_ItineraryControlInterface = new ItineraryControlInterface(this);
	public ItineraryControlInterface getItineraryControlInterface() { return m_ItineraryControlInterface; }

	private LocationControlInterface m_LocationControlInterface = new LocationControlInterface(this);
	public LocationControlInterface getLocationControlInterface() { return m_LocationControlInterface; }

	private MessageControlInterface m_MessageControlInterface = new MessageControlInterface(this);
	public MessageControlInterface getMessageControlInterface() { return m_MessageControlInterface; }

	private NodeControlInterface m_NodeControlInterface = new NodeControlInterface(this);
	public NodeControlInterface getNodeControlInterface() { return m_NodeControlInterface; }

	private PoiControlInterface m_PoiControlInterface = new PoiControlInterface(this);
	public PoiControlInterface getPoiControlInterface() { return m_PoiControlInterface; }

	private SurveyControlInterface m_SurveyControlInterface = new SurveyControlInterface(this);
	public SurveyControlInterface getSurveyControlInterface() { return m_SurveyControlInterface; }

	private TraceControlInterface m_TraceControlInterface = new TraceControlInterface(this);
	public TraceControlInterface getTraceControlInterface() { return m_TraceControlInterface; }

	private TrafficControlInterface m_TrafficControlInterface = new TrafficControlInterface(this);
	public TrafficControlInterface getTrafficControlInterface() { return m_TrafficControlInterface; }

	private TrafficEventControlInterface m_TrafficEventControlInterface = new TrafficEventControlInterface(this);
	public TrafficEventControlInterface getTrafficEventControlInterface() { return m_TrafficEventControlInterface; }

	private DocumentControlInterface m_DocumentControlInterface = new DocumentControlInterface(this);
	public DocumentControlInterface getDocumentControlInterface() { return m_DocumentControlInterface; }

	private EventControlInterface m_EventControlInterface = new EventControlInterface(this);
	public EventControlInterface getEventControlInterface() { return m_EventControlInterface; }

	private FileControlInterface m_FileControlInterface = new FileControlInterface(this);
	public FileControlInterface getFileControlInterface() { return m_FileControlInterface; }

	private FolderMeasurementControlInterface m_FolderMeasurementControlInterface = new FolderMeasurementControlInterface(this);
	public FolderMeasurementControlInterface getFolderMeasurementControlInterface() { return m_FolderMeasurementControlInterface; }

	private LocationMessageControlInterface m_LocationMessageControlInterface = new LocationMessageControlInterface(this);
	public LocationMessageControlInterface getLocationMessageControlInterface() { return m_LocationMessageControlInterface; }

	private OrganisationControlInterface m_OrganisationControlInterface = new OrganisationControlInterface(this);
	public OrganisationControlInterface getOrganisationControlInterface() { return m_OrganisationControlInterface; }

	private ScheduleControlInterface m_ScheduleControlInterface = new ScheduleControlInterface(this);
	public ScheduleControlInterface getScheduleControlInterface() { return m_ScheduleControlInterface; }

	private TripLocationControlInterface m_TripLocationControlInterface = new TripLocationControlInterface(this);
	public TripLocationControlInterface getTripLocationControlInterface() { return m_TripLocationControlInterface; }

	/**
	 * The trip interface follows the same pattern: it is created once here and never replaced,
	 * because the field is private and no setter exists for any of these fields.
	 */
	private TripControlInterface m_TripControlInterface = new TripControlInterface(this);
	public TripControlInterface getTripControlInterface() { return m_TripControlInterface; }


	// Constructor
	public TravelAlertConnection(String p_HostAddress, String p_ApplicationCode, String p_EncryptionKey) {
		// Only forwards the three arguments. No further setup is needed in the body, because every
		// interface field has already been initialized once super returns.
		super(p_HostAddress, p_ApplicationCode, p_EncryptionKey);
	}

}
