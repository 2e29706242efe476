package com.torrarix.main.app;

import com.facebook.soloader.SoLoader;

/**
 * The app's Application for Robolectric: SoLoader finds no native library folder there, so it is
 * put in test mode before the real onCreate runs.
 */
public class TestClawApplication extends ClawApplication {
    @Override
    public void onCreate() {
        // Must come before super.onCreate, which can load native libraries.
        SoLoader.setInTestMode();
        super.onCreate();
    }
}
