package com.crashlytics.android;

/**
 * Stand-in for the Crashlytics crash-reporting kit, which no registry here serves. It collects
 * and sends nothing.
 */
public class Crashlytics {
}
