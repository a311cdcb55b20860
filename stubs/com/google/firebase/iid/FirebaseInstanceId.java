// Stand-in for Firebase Instance ID (Firebase can't be had here). The token is a random UUID
// made once and kept for the life of the process.
package com.google.firebase.iid;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

public class FirebaseInstanceId {
    private static FirebaseInstanceId sInstance;

    private final String mToken = UUID.randomUUID().toString();

    private FirebaseInstanceId() {
    }

    /**
     * The instance.
     */
    public static synchronized FirebaseInstanceId getInstance() {
        if (sInstance == null) {
            sInstance = new FirebaseInstanceId();
        }
        return sInstance;
    }

    /**
     * A task that completes with this install's token.
     */
    public Task<InstanceIdResult> getInstanceId() {
        // Completes at once here; the real SDK fetches a token that lasts across restarts.
        return Tasks.forResult(new InstanceIdResult(mToken));
    }
}
