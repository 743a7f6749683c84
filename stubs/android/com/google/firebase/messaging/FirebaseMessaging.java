// Stand-in for Firebase Cloud Messaging's FirebaseMessaging (com.google.firebase.messaging). A plain
// stand-in: subscribing does nothing, and no push messages arrive.
package com.google.firebase.messaging;

public class FirebaseMessaging {

    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

    private FirebaseMessaging() {
    }

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    public void subscribeToTopic(String topic) {
    }
}
