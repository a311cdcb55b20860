// Stand-in for Firebase Cloud Messaging's service base class (Firebase can't be had here):
// a plain Service that receives no messages.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
