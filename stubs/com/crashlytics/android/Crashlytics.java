// Stand-in (stubs/): no package registry here serves this library; see README.md.
package com.crashlytics.android;

/**
 * Stand-in for the Crashlytics crash-reporting kit, which no registry here serves. It collects
 * and sends nothing.
 */
public class Crashlytics {
}
