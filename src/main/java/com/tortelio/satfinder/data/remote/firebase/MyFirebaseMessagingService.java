/*
 * Stores each new Firebase Cloud Messaging token under "firebase_token" in the app preferences,
 * overwriting the earlier one.
 */
package com.tortelio.satfinder.data.remote.firebase;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.tortelio.satfinder.data.local.preferences.MyPreferences;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    @Override
    public void onNewToken(String s) {
        super.onNewToken(s);
        MyPreferences preferences = new MyPreferences(this);
        preferences.setPreference("firebase_token", s);
    }

}
