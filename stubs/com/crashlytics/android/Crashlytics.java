package com.crashlytics.android;

/**
 * Stand-in for the Crashlytics kit (not served here): reports no crashes; Fabric.with only logs its start.
 */
public class Crashlytics {
}
