/*
 * Stand-in for Crashlytics, which is not served: a kit that Fabric starts. It reports nothing.
 */
package com.crashlytics.android;

public class Crashlytics {
}
