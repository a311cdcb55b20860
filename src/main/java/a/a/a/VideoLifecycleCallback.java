package a.a.a;

import com.google.android.gms.ads.VideoController;

/**
 * Video events of a native ad; the ad module acts on none of them.
 */
class VideoLifecycleCallback extends VideoController.VideoLifecycleCallbacks {
}
