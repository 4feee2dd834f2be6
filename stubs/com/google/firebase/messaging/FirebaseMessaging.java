// Plain stand-in for Firebase Cloud Messaging topics (obfuscated member name kept, as the callers
// use it): a(topic) subscribes this device to the topic; no push server reaches it here.
package com.google.firebase.messaging;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class FirebaseMessaging {
    private static final FirebaseMessaging instance = new FirebaseMessaging();
    private final Set<String> topics = Collections.synchronizedSet(new HashSet<String>());

    public static FirebaseMessaging getInstance() {
        return instance;
    }

    public void a(String topic) {
        topics.add(topic);
    }
}
