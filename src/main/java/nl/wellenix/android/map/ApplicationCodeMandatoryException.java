package nl.wellenix.android.map;

/**
 * Thrown by MapLibraryManager when it is created without an application code.
 */
public class ApplicationCodeMandatoryException extends Exception {

	private static final long serialVersionUID = 1L;

	public ApplicationCodeMandatoryException() {
		// Callers log getMessage(), so the message is never null.
		super("ApplicationCode is mandatory");
	}
}
