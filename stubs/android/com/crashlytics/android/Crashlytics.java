// Stand-in for the Crashlytics kit, not the real SDK: a kit handed to Fabric that reports nothing.
package com.crashlytics.android;

public class Crashlytics {
}
