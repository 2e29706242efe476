// Stand-in for the Crashlytics SDK, which no registry serves: keeps what it is given
// (user, keys, log lines, logged exceptions) in memory and sends nothing anywhere.
package com.crashlytics.android;

import io.fabric.sdk.android.Kit;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Crashlytics extends Kit {

    static String userIdentifier;
    static String userName;
    static final Map<String, String> strings = new LinkedHashMap<String, String>();
    static final List<String> logs = new ArrayList<String>();
    static final List<Throwable> exceptions = new ArrayList<Throwable>();

    public static synchronized void setUserIdentifier(String identifier) {
        userIdentifier = identifier;
    }

    public static synchronized void setUserName(String name) {
        userName = name;
    }

    public static synchronized void setString(String key, String value) {
        strings.put(key, value);
    }

    public static synchronized void log(String msg) {
        logs.add(msg);
    }

    public static synchronized void logException(Throwable throwable) {
        exceptions.add(throwable);
    }
}
