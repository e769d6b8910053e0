package nl.wellenix.android.ppa;

/**
 * The build's settings. This is a development build: PPA takes the development application code
 * and points the map library at the development server (dev-services.example).
 */
public final class BuildConfig {
    public static final boolean PRODUCTION = false;
}
