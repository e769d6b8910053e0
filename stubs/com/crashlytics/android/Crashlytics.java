package com.crashlytics.android;

/**
 * Stand-in for the Crashlytics crash reporting kit: reports nothing.
 */
public class Crashlytics {
}
