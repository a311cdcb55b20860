/*
 * Loads and shows ads from Facebook Audience Network, Google Mobile Ads and IronSource, choosing
 * the ad units from JSON kept encoded in app preferences and falling back to units saved by the
 * app itself. Every field is static, so banner views, queued interstitial and reward batches,
 * listeners and the show timestamp are shared by all callers. Interstitial and reward loads go
 * through AdBatch and are queued as AdEntry objects keyed by game id, which showAds and
 * showRewardVideo later take out and show. Interstitials are rate-limited by shouldShowAd, using
 * either a per-game show counter in preferences or the time since lastShowTime. init should run
 * first, because it registers lifecycle callbacks, starts Flurry, stores the app id and sets up
 * remote config.
 */
package a.a.a;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.AdIconView;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeBannerAd;
import com.flurry.android.FlurryAgent;
import com.flurry.android.FlurryConfig;
import com.flurry.android.FlurryConfigListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.ironsource.mediationsdk.ISBannerSize;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.IronSourceBannerLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import a.a.b.FallbackStore;

/**
 * No method here synchronizes access to the static state below, so callers share it without any
 * locking; the Handler posts in this class move view work onto the main looper.
 */
public class AdCenter {
    /**
     * Receives reward errors from loadRewardVideo and showRewardVideo; while it is null those
     * errors are dropped without notice.
     */
    private static RewardListener rewardListener;
    /**
     * No method of this class assigns this field; it is public, so any reader sees whatever
     * outside code has stored in it.
     */
    public static UnifiedNativeAd nativeAd;
    /**
     * Set by setAdListener, which also hands the same listener to AdBatch; every error path below
     * checks it for null before calling onError.
     */
    private static AdsListener adsListener;
    /**
     * Filled only by setBannerDefault and never cleared, so calling that method twice with the
     * same unit adds it twice; showBanner(ViewGroup) copies this list when the stored config
     * yields no units.
     */
    protected static ArrayList<AdUnit> defaultBanners = new ArrayList<>();
    /**
     * Filled only by setNativeDefault and never cleared; both showNative overloads use it when the
     * config yields no native units for the game.
     */
    protected static ArrayList<AdUnit> defaultNatives = new ArrayList<>();

    /**
     * Built once by the static initializer below; decodeString reads it by index, and a null slot
     * makes decodeString return an empty string.
     */
    private static final String[] encodedStrings;
    /**
     * Lazy cache that parallels encodedStrings slot for slot; a slot is filled the first time
     * decodeString asks for its index and is reused afterwards.
     */
    private static final String[] decodedStrings = new String[183];

    // Unpacks the masked string table: each entry is preceded by a char holding its length
    static {
        // The unpacked array has the same size, 183, as the decodedStrings cache, so each index
        // decodeString computes addresses both arrays.
        String[] unpacked = new String[183];
        int count = 0;
        String[] blocks = {"", ""};
        int[] blockLengths = {2656, 17};
        int[] firstEntryLengths = {8, 5};
        // count is not reset between blocks, so the entries of the second block are stored after
        // those of the first in one shared array.
        for (int block = 0; block < blocks.length; block++) {
            String packed = blocks[block];
            if (packed.isEmpty()) continue; // a blank block holds no entries
            // No prefix character comes before the first entry, so its length is taken from
            // firstEntryLengths; every later length is read from the character right after the
            // previous entry.
            int entryLength = firstEntryLengths[block];
            int start = 0;
            while (true) {
                char[] chars = packed.substring(start, start + entryLength).toCharArray();
                for (int j = 0; j < chars.length; j++) {
                    int mask;
                    // The XOR mask repeats every seven characters and restarts at position 0 for
                    // each entry. For example, the third character of an entry (j = 2) is XORed
                    // with 102, and the eighth (j = 7) again with 54.
                    switch (j % 7) {
                        case 0: mask = 54; break;
                        case 1: mask = 4; break;
                        case 2: mask = 102; break;
                        case 3: mask = 2; break;
                        case 4: mask = 70; break;
                        case 5: mask = 103; break;
                        default: mask = 95; break;
                    }
                    chars[j] = (char) (chars[j] ^ mask);
                }
                // Interning lets equal unpacked entries share one String instance.
                unpacked[count++] = new String(chars).intern();
                int next = start + entryLength;
                // The block ends when the character after an entry would fall at or beyond the
                // block's declared length. With length 17 and a first entry of 5, the next length
                // character sits at offset 5 and the next entry starts at 6.
                if (next >= blockLengths[block]) {
                    break;
                }
                entryLength = packed.charAt(next);
                start = next + 1;
            }
        }
        encodedStrings = unpacked;
    }

    private static boolean adsDisabled = false;
    private static boolean loaded = false;
    private static Object flurryValue = "";
    public static IronSourceBannerLayout ironSourceBanner;
    private static boolean lifecycleRegistered = false;
    public static ArrayList<AdEntry> rewardAds = new ArrayList<>();
    private static ArrayList<AdEntry> interstitialAds = new ArrayList<>();
    public static long lastShowTime = 0;
    public static int retryCount = 0;
    public static boolean resumed = true;
    private static RequestListener requestListener;
    protected static BannerGListener bannerGListener;
    public static LinearLayout bannerRoot;
    public static LinearLayout bannerColumn;

    /**
     * Looks up a resource of the type given by the decoded string, by name, in the app's own
     * package; Resources.getIdentifier returns 0 when no such resource exists, and no exception is
     * thrown.
     */
    public static int getViewId(Context context, String id) {
        return context.getResources().getIdentifier(id, decodeString(27325, -25120), context.getPackageName());
    }

    static RequestListener getRequestListener() {
        return requestListener;
    }

    static Object setFlurryValue(Object aFlurryValue) {
        flurryValue = aFlurryValue;
        return aFlurryValue;
    }

    /**
     * Maps key1 to a table slot and uses key2, together with a seed taken from the slot's first
     * character, as the starting state of two XOR key streams. The result is cached, so later
     * calls with the same key1 return the cached string whatever key2 they pass.
     */
    private static String decodeString(int key1, int key2) {
        // key2 arrives as a signed int; masking keeps its low 16 bits, so -25120 becomes 40416
        // (0x9DE0).
        key2 = key2 & 0xffff;
        // The slot index is key1 XOR 0x6ab2 (27314), kept to 16 bits. For example, 27325 gives 15
        // and 27136 gives 178; every key1 used in this class lands between 0 and 182.
        int hash = (key1 ^ 0x6ab2) & 0xffff;
        if (encodedStrings[hash] == null) return ""; // not held by the (blank) table
        if (decodedStrings[hash] == null) {
            char[] decodeChars = encodedStrings[hash].toCharArray();
            int seed;
            // The seed comes from a fixed 256-case table indexed by the low 8 bits of the first
            // stored character, so the same slot always yields the same seed.
            switch (decodeChars[0] & 0xff) {
                case 0: seed = 215; break;
                case 1: seed = 213; break;
                case 2: seed = 209; break;
                case 3: seed = 4; break;
                case 4: seed = 107; break;
                case 5: seed = 221; break;
                case 6: seed = 123; break;
                case 7: seed = 147; break;
                case 8: seed = 142; break;
                case 9: seed = 5; break;
                case 10: seed = 34; break;
                case 11: seed = 102; break;
                case 12: seed = 111; break;
                case 13: seed = 149; break;
                case 14: seed = 93; break;
                case 15: seed = 71; break;
                case 16: seed = 10; break;
                case 17: seed = 140; break;
                case 18: seed = 175; break;
                case 19: seed = 56; break;
                case 20: seed = 138; break;
                case 21: seed = 41; break;
                case 22: seed = 190; break;
                case 23: seed = 40; break;
                case 24: seed = 31; break;
                case 25: seed = 151; break;
                case 26: seed = 240; break;
                case 27: seed = 83; break;
                case 28: seed = 42; break;
                case 29: seed = 129; break;
                case 30: seed = 233; break;
                case 31: seed = 24; break;
                case 32: seed = 182; break;
                case 33: seed = 106; break;
                case 34: seed = 214; break;
                case 35: seed = 152; break;
                case 36: seed = 159; break;
                case 37: seed = 68; break;
                case 38: seed = 166; break;
                case 39: seed = 104; break;
                case 40: seed = 101; break;
                case 41: seed = 169; break;
                case 42: seed = 92; break;
                case 43: seed = 116; break;
                case 44: seed = 46; break;
                case 45: seed = 144; break;
                case 46: seed = 223; break;
                case 47: seed = 154; break;
                case 48: seed = 13; break;
                case 49: seed = 133; break;
                case 50: seed = 174; break;
                case 51: seed = 100; break;
                case 52: seed = 126; break;
                case 53: seed = 86; break;
                case 54: seed = 205; break;
                case 55: seed = 1; break;
                case 56: seed = 36; break;
                case 57: seed = 249; break;
                case 58: seed = 6; break;
                case 59: seed = 66; break;
                case 60: seed = 91; break;
                case 61: seed = 96; break;
                case 62: seed = 58; break;
                case 63: seed = 167; break;
                case 64: seed = 87; break;
                case 65: seed = 163; break;
                case 66: seed = 198; break;
                case 67: seed = 134; break;
                case 68: seed = 191; break;
                case 69: seed = 238; break;
                case 70: seed = 161; break;
                case 71: seed = 117; break;
                case 72: seed = 122; break;
                case 73: seed = 211; break;
                case 74: seed = 170; break;
                case 75: seed = 98; break;
                case 76: seed = 14; break;
                case 77: seed = 201; break;
                case 78: seed = 21; break;
                case 79: seed = 44; break;
                case 80: seed = 253; break;
                case 81: seed = 183; break;
                case 82: seed = 80; break;
                case 83: seed = 204; break;
                case 84: seed = 224; break;
                case 85: seed = 16; break;
                case 86: seed = 11; break;
                case 87: seed = 208; break;
                case 88: seed = 155; break;
                case 89: seed = 192; break;
                case 90: seed = 65; break;
                case 91: seed = 121; break;
                case 92: seed = 229; break;
                case 93: seed = 43; break;
                case 94: seed = 19; break;
                case 95: seed = 239; break;
                case 96: seed = 130; break;
                case 97: seed = 26; break;
                case 98: seed = 255; break;
                case 99: seed = 27; break;
                case 100: seed = 181; break;
                case 101: seed = 222; break;
                case 102: seed = 251; break;
                case 103: seed = 47; break;
                case 104: seed = 136; break;
                case 105: seed = 35; break;
                case 106: seed = 88; break;
                case 107: seed = 162; break;
                case 108: seed = 158; break;
                case 109: seed = 168; break;
                case 110: seed = 30; break;
                case 111: seed = 85; break;
                case 112: seed = 52; break;
                case 113: seed = 236; break;
                case 114: seed = 84; break;
                case 115: seed = 241; break;
                case 116: seed = 186; break;
                case 117: seed = 120; break;
                case 118: seed = 193; break;
                case 119: seed = 78; break;
                case 120: seed = 150; break;
                case 121: seed = 160; break;
                case 122: seed = 254; break;
                case 123: seed = 177; break;
                case 124: seed = 54; break;
                case 125: seed = 90; break;
                case 126: seed = 178; break;
                case 127: seed = 199; break;
                case 128: seed = 82; break;
                case 129: seed = 172; break;
                case 130: seed = 195; break;
                case 131: seed = 57; break;
                case 132: seed = 141; break;
                case 133: seed = 17; break;
                case 134: seed = 64; break;
                case 135: seed = 33; break;
                case 136: seed = 156; break;
                case 137: seed = 216; break;
                case 138: seed = 237; break;
                case 139: seed = 55; break;
                case 140: seed = 248; break;
                case 141: seed = 113; break;
                case 142: seed = 206; break;
                case 143: seed = 51; break;
                case 144: seed = 119; break;
                case 145: seed = 48; break;
                case 146: seed = 197; break;
                case 147: seed = 75; break;
                case 148: seed = 176; break;
                case 149: seed = 118; break;
                case 150: seed = 139; break;
                case 151: seed = 3; break;
                case 152: seed = 81; break;
                case 153: seed = 157; break;
                case 154: seed = 125; break;
                case 155: seed = 227; break;
                case 156: seed = 61; break;
                case 157: seed = 220; break;
                case 158: seed = 63; break;
                case 159: seed = 127; break;
                case 160: seed = 252; break;
                case 161: seed = 187; break;
                case 162: seed = 25; break;
                case 163: seed = 77; break;
                case 164: seed = 235; break;
                case 165: seed = 180; break;
                case 166: seed = 226; break;
                case 167: seed = 242; break;
                case 168: seed = 225; break;
                case 169: seed = 124; break;
                case 170: seed = 171; break;
                case 171: seed = 207; break;
                case 172: seed = 105; break;
                case 173: seed = 137; break;
                case 174: seed = 69; break;
                case 175: seed = 210; break;
                case 176: seed = 50; break;
                case 177: seed = 114; break;
                case 178: seed = 20; break;
                case 179: seed = 59; break;
                case 180: seed = 97; break;
                case 181: seed = 37; break;
                case 182: seed = 245; break;
                case 183: seed = 231; break;
                case 184: seed = 234; break;
                case 185: seed = 202; break;
                case 186: seed = 38; break;
                case 187: seed = 99; break;
                case 188: seed = 244; break;
                case 189: seed = 53; break;
                case 190: seed = 135; break;
                case 191: seed = 45; break;
                case 192: seed = 73; break;
                case 193: seed = 200; break;
                case 194: seed = 232; break;
                case 195: seed = 79; break;
                case 196: seed = 108; break;
                case 197: seed = 95; break;
                case 198: seed = 131; break;
                case 199: seed = 188; break;
                case 200: seed = 184; break;
                case 201: seed = 7; break;
                case 202: seed = 49; break;
                case 203: seed = 29; break;
                case 204: seed = 148; break;
                case 205: seed = 217; break;
                case 206: seed = 145; break;
                case 207: seed = 28; break;
                case 208: seed = 246; break;
                case 209: seed = 112; break;
                case 210: seed = 76; break;
                case 211: seed = 23; break;
                case 212: seed = 153; break;
                case 213: seed = 94; break;
                case 214: seed = 89; break;
                case 215: seed = 196; break;
                case 216: seed = 212; break;
                case 217: seed = 128; break;
                case 218: seed = 164; break;
                case 219: seed = 110; break;
                case 220: seed = 32; break;
                case 221: seed = 173; break;
                case 222: seed = 219; break;
                case 223: seed = 243; break;
                case 224: seed = 132; break;
                case 225: seed = 146; break;
                case 226: seed = 18; break;
                case 227: seed = 115; break;
                case 228: seed = 12; break;
                case 229: seed = 143; break;
                case 230: seed = 39; break;
                case 231: seed = 62; break;
                case 232: seed = 179; break;
                case 233: seed = 72; break;
                case 234: seed = 60; break;
                case 235: seed = 109; break;
                case 236: seed = 9; break;
                case 237: seed = 165; break;
                case 238: seed = 218; break;
                case 239: seed = 67; break;
                case 240: seed = 15; break;
                case 241: seed = 103; break;
                case 242: seed = 185; break;
                case 243: seed = 8; break;
                case 244: seed = 228; break;
                case 245: seed = 2; break;
                case 246: seed = 250; break;
                case 247: seed = 70; break;
                case 248: seed = 247; break;
                case 249: seed = 74; break;
                case 250: seed = 189; break;
                case 251: seed = 0; break;
                case 252: seed = 22; break;
                case 253: seed = 230; break;
                case 254: seed = 194; break;
                default: seed = 203; break;
            }
            // The even-position key starts as the low byte of key2 minus the seed, wrapped into
            // 0..255. With key2 0x9DE0 and seed 215, this gives 224 - 215 = 9, and the
            // odd-position key gives 157 - 215 + 256 = 198.
            int byte1 = (key2 & 0xff) - seed;
            if (byte1 < 0) {
                byte1 += 256;
            }
            int byte2 = ((key2 >>> 8) & 0xff) - seed;
            if (byte2 < 0) {
                byte2 += 256;
            }
            int decodeCharIndex = 0;
            // Even and odd positions use separate keys. After each character, its key is rotated
            // right by 3 bits within 8 bits and XORed with the character just produced, so the
            // output depends on every earlier character in the same lane and must be computed from
            // the start.
            while (decodeCharIndex < decodeChars.length) {
                char c = decodeChars[decodeCharIndex];
                if ((decodeCharIndex % 2) == 0) {
                    decodeChars[decodeCharIndex] = (char) (c ^ byte1);
                    byte1 = (((byte1 >>> 3) | (byte1 << 5)) ^ decodeChars[decodeCharIndex]) & 0xff;
                } else {
                    decodeChars[decodeCharIndex] = (char) (c ^ byte2);
                    byte2 = (((byte2 << 5) | (byte2 >>> 3)) ^ decodeChars[decodeCharIndex]) & 0xff;
                }
                decodeCharIndex++;
            }
            // Storing the interned result means a later call for this slot skips the whole
            // computation.
            decodedStrings[hash] = new String(decodeChars).intern();
        }
        return decodedStrings[hash];
    }

    /**
     * Forwards the activity pause to IronSource; resume(Activity) is the matching call.
     */
    public static void pauseIronSource(Activity activity) {
        IronSource.onPause(activity);
    }

    /**
     * Binds each asset view of a unified native ad template by looking up view ids by resource
     * name. The headline is always set, and each optional asset is shown only when the ad supplies
     * it. The ad is registered with the view only after all assets are filled in.
     */
    public static void populateUnifiedNativeAdView(Activity activity, UnifiedNativeAd nativeAd,
                                                   UnifiedNativeAdView adView) {

        // Set the media view.
        adView.setMediaView(adView.findViewById(getViewId(activity, decodeString(27314, 20270))));

        // Set other ad assets.
        adView.setHeadlineView(adView.findViewById(getViewId(activity, decodeString(27182, 26912))));
        // All of these lookups are by resource name, so the layout inflated into adView must
        // contain views with these names, or getViewId yields 0 and the view lookup finds nothing.
        adView.setBodyView(adView.findViewById(getViewId(activity, decodeString(27319, 21910))));
        adView.setCallToActionView(adView.findViewById(getViewId(activity, decodeString(27358, 8881))));
        adView.setIconView(adView.findViewById(getViewId(activity, decodeString(27389, -2457))));
        adView.setPriceView(adView.findViewById(getViewId(activity, decodeString(27302, -24002))));
        adView.setStarRatingView(adView.findViewById(getViewId(activity, decodeString(27376, 30055))));
        adView.setStoreView(adView.findViewById(getViewId(activity, decodeString(27279, -8240))));
        adView.setAdvertiserView(adView.findViewById(getViewId(activity, decodeString(27274, 17172))));

        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());

        // Optional assets are hidden when the ad does not provide them.
        if (nativeAd.getBody() == null) {
            // Missing text assets become INVISIBLE rather than GONE, so they keep their layout
            // space and the template does not shift between ads.
            adView.getBodyView().setVisibility(View.INVISIBLE);

        } else {
            adView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        }

        if (nativeAd.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }

        if (nativeAd.getIcon() == null) {
            // A missing icon uses GONE, unlike the other assets, so its space collapses.
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(
                    nativeAd.getIcon().getDrawable());
            // The view is made visible only after the drawable is set, so an empty icon frame is
            // never shown.
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getPrice() == null) {
            adView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            adView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) adView.getPriceView()).setText(nativeAd.getPrice());
        }

        if (nativeAd.getStore() == null) {
            adView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            adView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) adView.getStoreView()).setText(nativeAd.getStore());
        }

        if (nativeAd.getStarRating() == null) {
            // getStarRating returns a boxed Double, and null means the ad has no rating; otherwise
            // it is narrowed to float for the RatingBar.
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) adView.getStarRatingView())
                    .setRating(nativeAd.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getAdvertiser() == null) {
            adView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }

        // Register the populated view with the native ad.
        adView.setNativeAd(nativeAd);

        // This is read after setNativeAd, so the video callbacks below are attached to the ad that
        // is now bound to the view.
        VideoController vc = nativeAd.getVideoController();

        // Attach lifecycle callbacks when the ad carries a video.
        if (vc.hasVideoContent()) {
            // Callbacks are attached only when the ad really carries video, so image-only ads
            // never get one.
            vc.setVideoLifecycleCallbacks(new VideoLifecycleCallback());
        }
    }

    /**
     * Builds a Google AdLoader for one unit. The unified-ad listener fills viewGroup, and
     * AdLoaderListener gets the unit list and index along with the group and the NTBN listener.
     * Video starts muted.
     */
    public static void loadNativeAd(final Activity activity, String unitId, ViewGroup viewGroup, int index, ArrayList<AdUnit> adUnits, String gameId, NTBNListener listener) {
        AdLoader.Builder builder = new AdLoader.Builder(activity, unitId);

        // OnUnifiedNativeAdLoadedListener implementation.
        builder.forUnifiedNativeAd(new UnifiedAdListener(activity, viewGroup, gameId));
        VideoOptions videoOptions = new VideoOptions.Builder()
                .setStartMuted(true).build();

        NativeAdOptions adOptions = new NativeAdOptions.Builder()
                .setVideoOptions(videoOptions).build();

        builder.withNativeAdOptions(adOptions);
        AdLoader adLoader = builder.withAdListener(new AdLoaderListener(activity, gameId, index, adUnits, listener, viewGroup)).build();
        // The request event is logged before loadAd, so it is recorded even if the load fails at
        // once.
        FB.logAdEvent(activity, decodeString(27296, -1542), decodeString(27161, 8840), decodeString(27317, -28548), gameId);
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Registers ActivityLifecycleCallbacks with the application at most once per process, guarded
     * by lifecycleRegistered; the preference store is opened before the guard and handed to the
     * callbacks.
     */
    public static void registerLifecycle(Application application) {
        AppPrefs prefs = PromoHelper.getPrefStore(application.getApplicationContext(), decodeString(27367, -4445),
                Context.MODE_PRIVATE);
        try {
            // Without this guard, each call from init would add another callback object, and every
            // lifecycle event would be handled once per call.
            if (lifecycleRegistered) {
                return;
            }

            lifecycleRegistered = true;
            application.registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks(prefs));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The listener is registered before fetchConfig, so results of this fetch can reach it; any
     * exception from Flurry is printed and swallowed.
     */
    public static void fetchRemoteConfig(Context context) {
        try {
            FlurryConfig config = FlurryConfig.getInstance();
            FlurryConfigListener listener = new FlurryConfigListener2(config, context);
            config.registerListener(listener);
            config.fetchConfig();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills the NativeAdLayout named containerKey with a freshly inflated native-banner template
     * and registers it with the ad. Because it adds views each time it runs, repeated calls on the
     * same container stack templates inside it.
     */
    protected static void bindNativeBannerAd(NativeBannerAd nativeBannerAd, Activity activity, String containerKey) {
        // Unregister last ad
        nativeBannerAd.unregisterView();

        // Add the Ad view into the ad container.
        NativeAdLayout nativeAdLayout = activity.findViewById(getViewId(activity, containerKey));
        // The template is inflated with attachToRoot false and then added by hand, so its layout
        // params come from nativeAdLayout but the added view is the LinearLayout itself.
        LayoutInflater inflater = LayoutInflater.from(activity);
        // Inflate the Ad view.
        LinearLayout adView = (LinearLayout) inflater.inflate(getLayoutId(activity, decodeString(27327, 9432)), nativeAdLayout, false);
        nativeAdLayout.addView(adView);

        // Create native UI using the ad metadata.
        RelativeLayout adChoicesContainer = adView.findViewById(getViewId(activity, decodeString(27338, -31171)));
        // The ad-choices container is cleared before the options view is placed at index 0, so the
        // container holds only this ad's options view.
        AdOptionsView adOptionsView = new AdOptionsView(activity, nativeBannerAd, nativeAdLayout);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        // Set the Text.
        TextView nativeAdTitle = adView.findViewById(getViewId(activity, decodeString(27196, -26592)));
        TextView nativeAdSocialContext = adView.findViewById(getViewId(activity, decodeString(27341, 7844)));
        TextView sponsoredLabel = adView.findViewById(getViewId(activity, decodeString(27364, -22262)));
        AdIconView nativeAdIconView = adView.findViewById(getViewId(activity, decodeString(27292, -516)));
        Button nativeAdCallToAction = adView.findViewById(getViewId(activity, decodeString(27270, 19398)));

        // Setting the Text
        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
        // The call-to-action button stays in the layout while hidden (INVISIBLE), so the row keeps
        // its shape when the ad has no action.
        nativeAdCallToAction.setVisibility(nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

        // The title and the call to action are the clickable views
        List<View> clickableViews = new ArrayList<>();
        // Only the title and the call-to-action button are made clickable; the icon is passed on
        // its own and the social context and sponsored texts are not clickable.
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        // Register the Ad view for interactions with the native ad object.
        nativeBannerAd.registerViewForInteraction(
                adView,
                nativeAdIconView,
                clickableViews);
    }

    /**
     * Starts loading the banner at adUnits[index] into group, with one branch per network type.
     * Each listener gets the list and the index, so the list and position travel with the request.
     * A type matching no branch does nothing.
     */
    public static void loadBannerAd(final ArrayList<AdUnit> adUnits, final int index, final Activity activity, final ViewGroup group, final String gameId, final NTBNListener listener) {
        // An index past the last unit ends the attempt with a debug log and no callback; for an
        // empty list this holds for index 0.
        if (index > adUnits.size() - 1) {
            Utils.debugLog(decodeString(27300, -21088), false);
            return;
        }
        if (adUnits.get(index).getType().equalsIgnoreCase(decodeString(27299, 27641))) {
            // Only one IronSource banner is kept in the static field, so any earlier one is
            // destroyed before a new one is created.
            if (ironSourceBanner != null) {
                IronSource.destroyBanner(ironSourceBanner);
                Utils.debugLog(decodeString(27348, 19392), false);
            }
            Utils.debugLog(decodeString(27349, -18097), false);
            // The unit id is used as the IronSource init key and the banner is created with the
            // standard size.
            IronSource.init(activity, adUnits.get(index).getId(), IronSource.AD_UNIT.BANNER);
            ironSourceBanner = IronSource.createBanner(activity, ISBannerSize.BANNER);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            // The banner is inserted at child index 0 and the group's other children are left in
            // place, unlike the two branches below, which clear the group first.
            group.addView(ironSourceBanner, 0, layoutParams);
            ironSourceBanner.setBannerListener(new IronSourceBannerListener(activity, gameId, listener, group, index, adUnits));
            IronSource.loadBanner(ironSourceBanner);
            FB.logAdEvent(activity, decodeString(27329, -30529), decodeString(27374, 8352), decodeString(27343, 14288), gameId);
            Utils.debugLog(decodeString(27373, 25560), false);
        } else if (adUnits.get(index).getType().equalsIgnoreCase(decodeString(27174, -27684))) {
            // Logs the index and unit id before creating the Facebook banner with the fixed 50-dp
            // height.
            Utils.debugLog(decodeString(27152, 3620) + index + decodeString(27169, -18735) + adUnits.get(index).getId(), true);
            final AdView adView = new AdView(activity, adUnits.get(index).getId(), AdSize.BANNER_HEIGHT_50);
            try {
                // Clearing the group first means the new banner replaces whatever was shown
                // before; a failure while clearing is printed and the banner is still added.
                group.removeAllViews();
            } catch (Exception e) {
                e.printStackTrace();
            }
            group.addView(adView);
            adView.setAdListener(new FbBannerListener(activity, gameId, index, adUnits, listener, group));
            FB.logAdEvent(activity, decodeString(27284, 2430), decodeString(27310, -14419), decodeString(27387, -31332), gameId);
            adView.loadAd();
        } else if (adUnits.get(index).getType().equalsIgnoreCase(decodeString(27268, 29177))) {
            // Remote value for the banner size mix, fetched through getObjectFl with a default of
            // 1; concatenating with an empty string turns any object into its text form.
            String bannerConfig = (String) getObjectFl(activity, decodeString(27195, 8473), 1) + "";
            final com.google.android.gms.ads.AdView adView = new com.google.android.gms.ads.AdView(activity);
            // A value longer than one character is split into three cumulative percentage
            // thresholds. Otherwise the standard BANNER size is used.
            if (bannerConfig.length() > 1) {
                String[] parts = bannerConfig.split("");
                Utils.debugLog(decodeString(27289, -11758) + parts[0] + decodeString(27331, -17253) + parts[1] + decodeString(27171, -27852) + parts[2], false);
                // nextInt(100) gives 0..99, compared in order with the thresholds. With thresholds
                // 30, 70 and 100, a key of 25 gives BANNER, 50 gives SMART_BANNER and 85 gives the
                // adaptive size; a key at or above the last threshold sets no size.
                int randomKey = new Random().nextInt(100);
                Utils.debugLog(decodeString(27346, -3) + randomKey, true);
                if (randomKey < Integer.parseInt(parts[0])) {
                    adView.setAdSize(com.google.android.gms.ads.AdSize.BANNER);
                } else if (randomKey < Integer.parseInt(parts[1])) {
                    adView.setAdSize(com.google.android.gms.ads.AdSize.SMART_BANNER);
                } else if (randomKey < Integer.parseInt(parts[2])) {
                    adView.setAdSize(getAdaptiveBannerSize(activity));
                }
            } else {
                adView.setAdSize(com.google.android.gms.ads.AdSize.BANNER);
            }
            // The unit id is set after the size; Google's AdView needs both before loadAd.
            adView.setAdUnitId(adUnits.get(index).getId());
            try {
                group.removeAllViews();
            } catch (Exception e) {
                e.printStackTrace();
            }
            group.addView(adView);
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.setAdListener(new GoogleBannerListener(activity, gameId, listener, index, adUnits, group));
            // The request is logged before the load starts, so it is counted even when loading
            // fails.
            FB.logAdEvent(activity, decodeString(27284, 2430), decodeString(27161, 8840), decodeString(27317, -28548), gameId);
            adView.loadAd(adRequest);
        }
    }

    /**
     * Builds a full-screen root and a vertical banner column, then posts a task to the main thread
     * that places the chosen network's banner for adUnits[index]. The listener is stored first, so
     * even an empty list replaces the previous BannerGListener.
     */
    public static void loadBannerLayout(final ArrayList<AdUnit> adUnits, final int index, final Activity activity, final String gameId, final int position, final BannerGListener listener) {
        AdCenter.bannerGListener = listener;
        if (index > adUnits.size() - 1) {
            return;
        }
        Utils.debugLog(decodeString(27265, 23509) + adUnits.get(index).getType() + decodeString(27360, 3428) + adUnits.get(index).getId(), false);
        // The root fills the screen in both directions, while the banner column below wraps its
        // content height.
        final int width = LinearLayout.LayoutParams.MATCH_PARENT;
        final int height = LinearLayout.LayoutParams.MATCH_PARENT;
        bannerRoot = new LinearLayout(activity);
        final LinearLayout.LayoutParams rootParams = new LinearLayout.LayoutParams(width, height);

        bannerRoot.setLayoutParams(rootParams);

        bannerColumn = new LinearLayout(activity);
        bannerColumn.setOrientation(LinearLayout.VERTICAL);
        final LinearLayout.LayoutParams bannerParams =
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
        // Position 0 places the banner column at the bottom; any other value places it at the top.
        if (position == 0) {
            bannerParams.gravity = Gravity.BOTTOM;
        } else {
            bannerParams.gravity = Gravity.TOP;
        }
        bannerColumn.setLayoutParams(bannerParams);

        // Each branch compares the unit type case-insensitively; a type matching no branch builds
        // the layouts but attaches nothing.
        if (adUnits.get(index).getType().equalsIgnoreCase(decodeString(27343, 14288))) {
            Utils.debugLog(decodeString(27333, 27780) + index + decodeString(27383, 13836) + adUnits.get(index).getId(), false);
            if (ironSourceBanner != null) {
                IronSource.destroyBanner(ironSourceBanner);
                Utils.debugLog(decodeString(27264, 18814), false);
            }
            Utils.debugLog(decodeString(27162, -7597), false);
            IronSource.init(activity, adUnits.get(index).getId(), IronSource.AD_UNIT.BANNER);
            ironSourceBanner = IronSource.createBanner(activity, ISBannerSize.BANNER);
            // Handler.post only queues the task, so when called on the main thread,
            // IronSource.loadBanner below runs before the task has added the banner to any view.
            final Handler mainHandler = new Handler(Looper.getMainLooper());
            mainHandler.post(new IronSourceBannerTask(bannerParams, activity, rootParams, listener, gameId, index, adUnits, position));
            IronSource.loadBanner(ironSourceBanner);
            FB.logAdEvent(activity, decodeString(27284, 2430), decodeString(27316, 24514), decodeString(27343, 14288), gameId);
            Utils.debugLog(decodeString(27305, 16267), false);
        } else if (adUnits.get(index).getType().equalsIgnoreCase(decodeString(27168, 7474))) {
            Utils.debugLog(decodeString(27156, 1950) + index + decodeString(27383, 13836) + adUnits.get(index).getId(), false);
            final AdView adView = new AdView(activity, adUnits.get(index).getId(), AdSize.BANNER_HEIGHT_50);

            final Handler mainHandler = new Handler(Looper.getMainLooper());
            // As with IronSource, the load starts right after the post, before the queued task
            // places the view.
            mainHandler.post(new FbBannerTask(adView, bannerParams, activity, rootParams, gameId, index, adUnits, position, listener));
            adView.loadAd();
            // Only this logging call is wrapped in a try; an exception here is printed and does
            // not undo the load already started.
            try {
                FB.logAdEvent(activity, decodeString(27284, 2430), decodeString(27161, 8840), decodeString(27335, 21365), gameId);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (adUnits.get(index).getType().equalsIgnoreCase(decodeString(27317, -28548))) {
            final com.google.android.gms.ads.AdView adView = new com.google.android.gms.ads.AdView(activity);
            adView.setAdSize(com.google.android.gms.ads.AdSize.BANNER);
            adView.setAdUnitId(adUnits.get(index).getId());

            final Handler mainHandler = new Handler(Looper.getMainLooper());
            // In this branch the load is not started here; the ad view, with its size and unit id
            // already set, is handed to the posted task.
            mainHandler.post(new GoogleBannerTask(activity, rootParams, adView, bannerParams, gameId, index, adUnits, position, listener));
        }
    }

    /**
     * Decides whether an interstitial may show for gameId. A step below 1000 is counted in calls,
     * read from the per-game show counter; a step of 1000 or more is counted in milliseconds since
     * lastShowTime.
     */
    private static boolean shouldShowAd(String gameId, int firstShow, int step, Context context) {
        Utils.debugLog(decodeString(27301, -26917) + step + decodeString(27345, 18937) + gameId, false);

        if (step < 1000) {
            // A firstShow of 0 turns the count-based rule off, so no ad ever shows for that game.
            if (firstShow != 0) {
                // A step of 0 returns false before the modulo below, which would otherwise divide
                // by zero.
                if (step == 0) {
                    return false;
                }
                AppPrefs prefs = PromoHelper.getPrefStore(context, decodeString(27367, -4445),
                        Context.MODE_PRIVATE);
                // The counter is read back from preferences, and the callers increment it before
                // calling here, so it includes the current call.
                int showCount = prefs.getInt(Keys.get(Keys.showCount) + gameId, 0);
                if (showCount < firstShow) {
                    return false;
                } else if (showCount == firstShow) {
                    return true;
                } else {
                    // After the first show, an ad shows every step calls. With firstShow 3 and
                    // step 2, counts 3, 5 and 7 return true while 4 and 6 return false.
                    long diff = showCount - firstShow;
                    long mod = diff % step;
                    return mod == 0;
                }
            } else {
                return false;
            }
        } else {
            Utils.debugLog(decodeString(27347, 3010), false);
            // In time mode, step is the minimum gap in milliseconds; for example, a step of 30000
            // allows a show once more than 30 seconds have passed.
            long t = System.currentTimeMillis();
            long diff = t - AdCenter.lastShowTime;

            // lastShowTime 0 means no show has been recorded since the class was loaded, so the
            // first request always passes.
            if (AdCenter.lastShowTime == 0) {
                Utils.debugLog(decodeString(27336, 26399), false);
                // First show, ok then!
                return true;
            }

            Utils.debugLog(decodeString(27273, -2785) + diff, false);
            // The gap must be strictly greater than step; a gap exactly equal to step is refused.
            if (diff > step) {
                Utils.debugLog(decodeString(27322, 7887), false);
                return true;
            } else {
                Utils.debugLog(decodeString(27138, -1576) + ((long) step - diff), false);
                return false;
            }
        }
    }

    /**
     * Returns its argument so a caller can set the flag and use the value in the same expression;
     * setFlurryValue follows the same pattern.
     */
    static boolean setLoaded(boolean aLoaded) {
        loaded = aLoaded;
        return aLoaded;
    }

    /**
     * Passes the id straight to Facebook AdSettings as a test device.
     */
    public static void addTestDeviceFb(String id) {
        AdSettings.addTestDevice(id);
    }

    /**
     * Same lookup as getViewId, but with a different resource type string; it returns 0 when the
     * layout name is unknown.
     */
    public static int getLayoutId(Context context, String id) {
        return context.getResources().getIdentifier(id, decodeString(27386, 14757), context.getPackageName());
    }

    /**
     * Computes the screen width in density-independent pixels and asks for Google's anchored
     * adaptive size for the current orientation.
     */
    protected static com.google.android.gms.ads.AdSize getAdaptiveBannerSize(Activity activity) {
        Display display = activity.getWindowManager()
                .getDefaultDisplay();

        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = (float) outMetrics.widthPixels;
        float density = outMetrics.density;

        // The pixel width divided by density, truncated. For example, 1080 px at density 2.75
        // gives 392 dp.
        int adWidth = (int) (widthPixels / density);

        return com.google.android.gms.ads.AdSize
                .getCurrentOrientationBannerAdSizeWithWidth(activity, adWidth);
    }

    /**
     * Reads the same default-preference key that init writes the app id to, returning the given
     * default until init has run.
     */
    public static String getAppId(Context context) {
        return PromoHelper.getDefaultPrefs(context)
                .getString(decodeString(27294, -27118), decodeString(27199, -12321));
    }

    /**
     * Starts a native load for adUnits[index] using either the Facebook NativeAd branch or the
     * Google AdLoader branch. Like the banner loaders, it returns without a callback when the
     * index is past the end of the list.
     */
    public static void loadNativeAdAt(ArrayList<AdUnit> adUnits, final int index, final Activity activity, final ViewGroup group, final String gameId, NTBNListener listener) {
        if (index > adUnits.size() - 1) {
            return;
        }

        if (adUnits.get(index).getType().equalsIgnoreCase(decodeString(27168, 7474))) {
            final NativeAd nativeAd = new NativeAd(activity, adUnits.get(index).getId());
            // The listener gets the ad object, the list and the index together with the target
            // group.
            nativeAd.setAdListener(new FbNativeListener(activity, gameId, index, adUnits, listener, group, nativeAd));
            FB.logAdEvent(activity, decodeString(27296, -1542), decodeString(27161, 8840), decodeString(27335, 21365), gameId);
            nativeAd.loadAd();
        } else if (adUnits.get(index).getType().equalsIgnoreCase(decodeString(27317, -28548))) {
            loadNativeAd(activity, adUnits.get(index).getId(), group, index, adUnits, gameId, listener);
        }
    }

    /**
     * Reports the flag last written by setLoaded; this class only stores it.
     */
    static boolean isLoaded() {
        return loaded;
    }

    public static void resume(Activity activity) {
        // Forwards the activity resume to IronSource, pairing with pauseIronSource.
        IronSource.onResume(activity);
    }

    /**
     * The banner move is posted to the main looper, so this may be called from any thread; the
     * change happens later, when the looper runs the task.
     */
    public static void changeBanner(int position) {
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.post(new ChangeBannerTask(position));

    }

    /**
     * Destroys the current IronSource banner field; any exception, including one caused by there
     * being no banner yet, is printed and swallowed.
     */
    public static void closeBanner() {
        try {
            IronSource.destroyBanner(ironSourceBanner);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Returns ad configuration for one format and key as a JSON text. Four formats read a decoded
     * preference value and take the object under key from a named section. One format returns a
     * plain decoded preference value, and any other format yields an empty string.
     */
    public static String getID(String adFormat, String key, Activity activity) {
        String result = "";
        AppPrefs prefs = PromoHelper.getPrefStore(activity, decodeString(27367, -4445), Context.MODE_PRIVATE);
        String storeKey;
        String logPrefix;
        String sectionKey;
        // Each recognised format chooses three things: the preference key holding the encoded
        // JSON, the prefix for the debug log, and the name of the section inside that JSON.
        if (adFormat.equals(decodeString(27157, 4534))) {
            storeKey = decodeString(27164, -5679);
            logPrefix = decodeString(27384, -19557);
            sectionKey = decodeString(27366, -13944);
        } else if (adFormat.equals(decodeString(27382, -11663))) {
            // This ad format is stored as a plain value, not as a JSON section
            String value = Utils.decode(prefs.getString(decodeString(27189, 597), ""));
            // This value is returned decoded but not parsed, so it is handed back even if it is
            // not JSON.
            Utils.debugLog(decodeString(27198, -5044) + value, false);
            return value;
        } else if (adFormat.equals(decodeString(27284, 2430))) {
            storeKey = decodeString(27159, -10375);
            logPrefix = decodeString(27190, -15037);
            sectionKey = decodeString(27139, 21434);
        } else if (adFormat.equals(decodeString(27280, 6400))) {
            storeKey = decodeString(27176, -30039);
            logPrefix = decodeString(27186, -17050);
            sectionKey = decodeString(27377, -26339);
        } else if (adFormat.equals(decodeString(27362, -32586))) {
            storeKey = decodeString(27326, -19823);
            logPrefix = decodeString(27163, -3675);
            sectionKey = decodeString(27369, 7886);
        } else {
            return "";
        }
        // A missing preference reads as an empty string, which Utils.decode receives as is; if the
        // result is not JSON, the catch below returns an empty string.
        String stored = Utils.decode(prefs.getString(storeKey, ""));
        Utils.debugLog(logPrefix + stored, false);
        try {
            JSONObject section = new JSONObject(stored).getJSONObject(sectionKey);
            // A key missing from the section leaves result empty, so the caller gets an empty
            // string and no error.
            if (section.has(key)) {
                Utils.debugLog(decodeString(27344, 17923) + key, false);
                // The value under key must be a JSON object for this cast; only JSONException is
                // caught below.
                JSONObject idObj = (JSONObject) section.get(key);
                Utils.debugLog(idObj.toString(), false);
                result = idObj.toString();
            }
            return result;
        } catch (JSONException e) {
            e.printStackTrace();
            return "";
        }
    }

    public static String getMoreApp(Activity activity) {
        // Uses a different preference store from the other getters here, so its value lives apart
        // from the ad configuration.
        AppPrefs prefs = PromoHelper.getPrefStore(activity, decodeString(27313, 23221), Context.MODE_PRIVATE);
        return Utils.decode(prefs.getString(decodeString(27388, 13301), ""));
    }

    /**
     * Returns the decoded value of one preference entry, or an empty-string read passed through
     * Utils.decode when the entry is missing.
     */
    public static String getNotiInfor(Activity activity) {
        AppPrefs prefs = PromoHelper.getPrefStore(activity, decodeString(27367, -4445), Context.MODE_PRIVATE);
        return Utils.decode(prefs.getString(decodeString(27378, 29407), ""));
    }

    /**
     * Starts a Flurry session with the stored app id, registers a FlurryValueListener for key with
     * the given default, and asks for a config fetch. It returns flurryValue as it stands at
     * return time, which is the value last stored through setFlurryValue.
     */
    public static Object getObjectFl(Context activity, String key, int defaultValue) {
        // The app id is read from the default preferences with the same sentinel default that init
        // and getAppId use.
        final String appId = PromoHelper.getDefaultPrefs(activity)
                .getString(decodeString(27342, 6930), decodeString(27199, -12321));
        Utils.debugLog(decodeString(27191, -2449) + appId, false);

        // The session settings match init's builder, so calling this before init still starts
        // Flurry with logging and crash capture on.
        new FlurryAgent.Builder()
                .withLogEnabled(true)
                .withCaptureUncaughtExceptions(true)
                .withContinueSessionMillis(10000)
                .withLogLevel(Log.VERBOSE)
                .build(activity, appId);

        FlurryConfig flurryConfig = FlurryConfig.getInstance();
        // The listener is registered before fetchConfig, so this fetch's result can reach it.
        FlurryConfigListener listener = new FlurryValueListener(flurryConfig, defaultValue, key);
        flurryConfig.registerListener(listener);
        flurryConfig.fetchConfig();

        // The value returned comes from the static field, so the listener's own update may arrive
        // only after this return, and a later call sees it.
        return flurryValue;
    }

    /**
     * Reads the same ad preference store as getNotiInfor and returns the decoded value of another
     * entry.
     */
    public static String getUpdate(Activity activity) {
        AppPrefs prefs = PromoHelper.getPrefStore(activity, decodeString(27367, -4445), Context.MODE_PRIVATE);
        return Utils.decode(prefs.getString(decodeString(27278, -18900), ""));
    }


    /**
     * Sets up the SDK. It registers lifecycle callbacks, stores the request listener, starts
     * Flurry, saves appId for getAppId, logs a start event and fetches remote config. It then sets
     * logging flags from manifest metadata, schedules ReadyRunnable after duration seconds, and
     * optionally logs days since install.
     */
    public static void init(final Activity activity, String appId, final int duration, RequestListener requestListener) {
        // Lifecycle registration is guarded, so calling init more than once adds no extra
        // callbacks.
        registerLifecycle(activity.getApplication());
        AdCenter.requestListener = requestListener;
        new FlurryAgent.Builder()
                .withLogEnabled(true)
                .withCaptureUncaughtExceptions(true)
                .withContinueSessionMillis(10000)
                .withLogLevel(Log.VERBOSE)
                .build(activity, appId);

        // apply() writes in the background, but the in-memory preferences are updated at once, so
        // getAppId sees the new id straight away.
        PromoHelper.getDefaultPrefs(activity).edit()
                .putString(decodeString(27294, -27118), appId).apply();

        FlurryAgent.logEvent(decodeString(27321, 23538));
        fetchRemoteConfig(activity);

        try {
            // If the app has no metadata bundle, getString throws; the catch below then turns
            // logging off instead of failing init.
            Bundle bundle = activity.getPackageManager()
                    .getApplicationInfo(activity.getPackageName(), PackageManager.GET_META_DATA)
                    .metaData;
            String configMeta = bundle.getString(decodeString(27318, 21221));
            if (configMeta != null) {
                // One metadata value turns on logging only; the other turns on both debug and
                // logging. Any other value leaves both flags as they were.
                if (configMeta.equalsIgnoreCase(decodeString(27379, 4053))) {
                    Utils.log = true;
                } else if (configMeta.equalsIgnoreCase(decodeString(27307, 16945))) {
                    Utils.debug = true;
                    Utils.log = true;
                }
            }
        } catch (Exception e) {
            Utils.log = false;
            e.printStackTrace();
        }

        // new Handler() binds to the calling thread's Looper, so init must run on a thread that
        // has one, such as the activity's main thread. The delay is duration * 1000 ms, so 5 gives
        // 5000.
        new Handler()
                .postDelayed(new ReadyRunnable(),
                        duration * 1000);

        if (FB.enable) {
            try {
                final PackageManager packageManager = activity.getPackageManager();
                final ApplicationInfo applicationInfo = packageManager
                        .getApplicationInfo(activity.getPackageName(), 0);
                // Install time is taken as the last-modified time of the installed APK file, in
                // milliseconds.
                final long installTime = new File(applicationInfo.sourceDir).lastModified();
                Utils.debugLog(decodeString(27179, -3132) + installTime, true);
                final long millisSinceInstall = System.currentTimeMillis() - installTime;

                // Whole days since that time; for example, 259,200,000 ms divided by 1000 and then
                // by 86400 gives 3. Day 0 is not logged.
                final int daysSinceInstall = (int) (millisSinceInstall / 1000 / 86400);
                if (daysSinceInstall > 0) {
                    FB.logEvent(activity, decodeString(27178, -30783) + daysSinceInstall);
                }
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Loads an interstitial batch for gameId and queues it for showAds. Units come from the gameId
     * entry in the stored JSON, or else from the six-field record saved by setDefaultAdsFlurry.
     * Each path bumps the per-game show counter and asks shouldShowAd first.
     */
    public static void loadAds(final Activity activity, final String gameId) {
        // The flag is read once at entry, so it keeps the same value for the whole call.
        final boolean flowFlag = FB.flowFlag;
        if (adsDisabled) {
            if (adsListener != null) {
                adsListener.onError(gameId, decodeString(27155, 9217));
            }
            return;
        }
        final AppPrefs prefs = PromoHelper.getPrefStore(activity, decodeString(27367, -4445),
                Context.MODE_PRIVATE);

        // The stored value is decoded only when it differs from the default sentinel; the sentinel
        // itself is handed straight to the JSON parser.
        String jsonData = prefs.getString(decodeString(27309, -32083), decodeString(27199, -12321));
        if (!jsonData.equalsIgnoreCase(decodeString(27199, -12321))) {
            jsonData = Utils.decode(jsonData);
            Utils.debugLog(decodeString(27385, 409) + jsonData, true);
        }

        try {
            JSONObject dataObj = new JSONObject(jsonData);
            JSONObject inter = dataObj.getJSONObject(decodeString(27180, 6491));
            Utils.debugLog(decodeString(27357, 19750) + inter, true);

            if (inter.has(gameId)) {
                JSONObject adObj = (JSONObject) inter.get(gameId);
                Utils.debugLog(decodeString(27365, 13) + adObj, true);
                // Both the first-show level and the step default to 1 when the game's object lacks
                // them.
                int firstShowLv = JsonReader.getInt(adObj, Keys.get(Keys.firstShow), 1);
                int nextShowLv = JsonReader.getInt(adObj, Keys.get(Keys.showStep), 1);
                // The counter is raised and saved before the check, so the call being made now
                // counts toward firstShow and step.
                int showCount = prefs.getInt(Keys.get(Keys.showCount) + gameId, 0);
                showCount++;
                prefs.edit()
                        .putInt(Keys.get(Keys.showCount) + gameId, showCount)
                        .apply();
                // These two timing values are read only to build each AdUnit in this branch; they
                // play no part in the show decision.
                int clTime = JsonReader.getInt(adObj, decodeString(27272, 29400), 0);
                int iTime = JsonReader.getInt(adObj, decodeString(27324, -21748), 0);
                if (shouldShowAd(gameId, firstShowLv, nextShowLv, activity)) {
                    Utils.debugLog(decodeString(27153, 4461), false);
                    ArrayList<AdUnit> adUnits = new ArrayList<>();
                    JSONArray arr = adObj.getJSONArray(decodeString(27160, 4707));
                    for (int i = 0; i < arr.length(); i++) {
                        try {
                            // Each array item must be a JSON object with the type and id keys; an
                            // item missing either throws JSONException and is caught here.
                            JSONObject object = (JSONObject) arr.get(i);
                            final String type = object
                                    .getString(decodeString(27281, 5735));
                            String unitId = object.getString(decodeString(27325, -25120));
                            AdUnit au = new AdUnit(unitId, type, clTime, iTime);
                            adUnits.add(au);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            if (flowFlag) {
                                break;
                            }
                        }
                        // With flowFlag set, the method returns after the first array item, before
                        // any batch is built.
                        if (flowFlag) {
                            return;
                        }
                    }
                    // The batch starts loading from unit 0 and is queued under gameId; showAds
                    // later takes the first entry with that key.
                    AdBatch adBatch = new AdBatch(adUnits, activity, adsListener);
                    adBatch.load(activity, 0, gameId);
                    interstitialAds.add(new AdEntry(adBatch, gameId));
                    // With flowFlag clear, a queued load ends the call here, so the onError below
                    // is reached only when shouldShowAd refuses.
                    if (!flowFlag) {
                        return;
                    }
                }
                Utils.debugLog(decodeString(27177, -32642) + gameId, false);
                if (adsListener != null) {
                    adsListener.onError(gameId, decodeString(27177, -32642) + gameId);
                }
            } else {
                // The fallback record is stored under a key built from the package name joined
                // with gameId, so each game has its own record.
                String adsCached = FallbackStore.get(activity, Utils.storageKey(activity.getPackageName() + gameId),
                        decodeString(27199, -12321));
                if (!adsCached.equalsIgnoreCase(decodeString(27199, -12321))) {

                    // The record holds six fields, in the order setDefaultAdsFlurry writes them:
                    // type1, id1, type2, id2, first-show level and step. The first four are
                    // encoded and the last two are plain integers.
                    String[] cached = adsCached.split(decodeString(27181, -21558));
                    Utils.debugLog(decodeString(27315, -25660) + cached.length, false);
                    Utils.debugLog(decodeString(27304, -32001) + Utils.decode(cached[0]), false);
                    Utils.debugLog(decodeString(27304, -32001) + Utils.decode(cached[1]), false);
                    Utils.debugLog(decodeString(27304, -32001) + Utils.decode(cached[2]), false);
                    Utils.debugLog(decodeString(27304, -32001) + Utils.decode(cached[3]), false);
                    Utils.debugLog(decodeString(27304, -32001) + cached[4], false);
                    Utils.debugLog(decodeString(27304, -32001) + cached[5], false);

                    ArrayList<AdUnit> adUnits = new ArrayList<>();
                    // A non-numeric level here throws NumberFormatException, which the
                    // JSONException catch does not handle.
                    int firstShowLv = Integer.parseInt(cached[4]);
                    int nextShowLv = Integer.parseInt(cached[5]);
                    int showCount = prefs.getInt(Keys.get(Keys.showCount) + gameId, 0);
                    showCount++;
                    prefs.edit()
                            .putInt(Keys.get(Keys.showCount) + gameId, showCount)
                            .apply();

                    if (shouldShowAd(gameId, firstShowLv, nextShowLv, activity)) {
                        Utils.debugLog(decodeString(27136, 18413), false);
                        // AdUnit takes the id first and the type second, so fields 1 and 0 and
                        // then 3 and 2 are passed swapped from their stored order.
                        adUnits.add(new AdUnit(Utils.decode(cached[1]), Utils.decode(cached[0])));
                        adUnits.add(new AdUnit(Utils.decode(cached[3]), Utils.decode(cached[2])));
                        AdBatch adBatch = new AdBatch(adUnits, activity, adsListener);
                        adBatch.load(activity, 0, gameId);
                        interstitialAds.add(new AdEntry(adBatch, gameId));
                        if (!flowFlag) {
                            return;
                        }
                    }
                    Utils.debugLog(decodeString(27177, -32642) + gameId, false);
                    if (adsListener != null) {
                        adsListener.onError(gameId, decodeString(27177, -32642) + gameId);
                    }
                } else {
                    // With neither a config entry nor a fallback record for gameId, only the error
                    // callback is made.
                    if (adsListener != null) {
                        adsListener.onError(gameId, decodeString(27271, -9032) + gameId);
                    }

                }
            }
        } catch (JSONException e) {
            // A parse failure anywhere in the stored JSON, including when the sentinel default is
            // parsed, reports through adsListener with gameId appended.
            e.printStackTrace();
            if (adsListener != null) {
                adsListener.onError(gameId, decodeString(27282, 12846) + gameId);
            }
        }
    }

    /**
     * Runs the same unit selection and show-counter rules as loadAds, but shows the batch at once
     * through showAds and queues nothing. A bad array item is logged and skipped, and the
     * remaining items are still read.
     */
    public static void loadAndShow(Activity activity, String gameId) {
        if (adsDisabled) {
            if (adsListener != null) {
                adsListener.onError(gameId, decodeString(27155, 9217));
            }
        } else {
            final AppPrefs prefs = PromoHelper.getPrefStore(activity, decodeString(27367, -4445),
                    Context.MODE_PRIVATE);

            String jsonData = prefs.getString(decodeString(27309, -32083), decodeString(27199, -12321));
            if (!jsonData.equalsIgnoreCase(decodeString(27199, -12321))) {
                jsonData = Utils.decode(jsonData);
                Utils.debugLog(decodeString(27185, 14216) + jsonData, true);
            }

            try {
                JSONObject dataObj = new JSONObject(jsonData);
                JSONObject inter = dataObj.getJSONObject(decodeString(27180, 6491));
                Utils.debugLog(decodeString(27297, 5892) + inter, false);

                if (inter.has(gameId)) {
                    JSONObject adObj = (JSONObject) inter.get(gameId);
                    Utils.debugLog(decodeString(27365, 13) + adObj, false);
                    int firstShowLv = JsonReader.getInt(adObj, Keys.get(Keys.firstShow), 1);
                    int nextShowLv = JsonReader.getInt(adObj, Keys.get(Keys.showStep), 1);
                    int showCount = prefs.getInt(Keys.get(Keys.showCount) + gameId, 0);
                    showCount++;
                    prefs.edit()
                            .putInt(Keys.get(Keys.showCount) + gameId, showCount)
                            .apply();
                    // The counter has already been saved at this point, whatever shouldShowAd
                    // decides below.
                    Utils.debugLog(decodeString(27351, -3289), false);
                    int clTime = JsonReader.getInt(adObj, decodeString(27175, 19916), 0);
                    int iTime = JsonReader.getInt(adObj, decodeString(27381, 17863), 0);
                    if (shouldShowAd(gameId, firstShowLv, nextShowLv, activity)) {
                        ArrayList<AdUnit> adUnits = new ArrayList<>();
                        JSONArray arr = adObj.getJSONArray(decodeString(27160, 4707));
                        for (int i = 0; i < arr.length(); i++) {
                            try {
                                JSONObject object = (JSONObject) arr.get(i);
                                Utils.debugLog(decodeString(27165, -30383) + object.toString(), false);
                                final String type = object
                                        .getString(decodeString(27281, 5735));
                                final String unitId = object.getString(decodeString(27325, -25120));
                                AdUnit au = new AdUnit(unitId, type, clTime, iTime);
                                adUnits.add(au);
                            } catch (JSONException e) {
                                // Unlike loadAds, a bad item does not end the loop; the remaining
                                // items are still added.
                                Utils.debugLog(decodeString(27267, -7234) + e.getMessage(), false);
                                e.printStackTrace();
                            }
                        }

                        AdBatch adBatch = new AdBatch(adUnits, activity, adsListener);
                        // The batch is started at unit 0 and is not kept in interstitialAds, so
                        // showAds cannot reach it later.
                        adBatch.showAds(0, activity, gameId);
                    } else {
                        // When the show rule refuses in the config branch, nothing is sent to
                        // adsListener; only the fallback branch below reports this case.
                        Utils.debugLog(decodeString(27330, 18248) + gameId, false);
                    }
                } else {
                    Utils.debugLog(decodeString(27354, 23925) + gameId, false);
                    String adsCached = FallbackStore.get(activity, Utils.storageKey(activity.getPackageName() + gameId),
                            decodeString(27199, -12321));
                    if (!adsCached.equalsIgnoreCase(decodeString(27199, -12321))) {

                        // The record is split into the same six fields as in loadAds, and units
                        // are built with id first and type second.
                        String[] cached = adsCached.split(decodeString(27298, 17596));
                        Utils.debugLog(decodeString(27166, -25446) + cached.length, false);
                        Utils.debugLog(decodeString(27353, -20515) + Utils.decode(cached[0]), false);
                        Utils.debugLog(decodeString(27304, -32001) + Utils.decode(cached[1]), false);
                        Utils.debugLog(decodeString(27304, -32001) + Utils.decode(cached[2]), false);
                        Utils.debugLog(decodeString(27304, -32001) + Utils.decode(cached[3]), false);
                        Utils.debugLog(decodeString(27304, -32001) + cached[4], false);
                        Utils.debugLog(decodeString(27304, -32001) + cached[5], false);

                        ArrayList<AdUnit> adUnits = new ArrayList<>();
                        int firstShowLv = Integer.parseInt(cached[4]);
                        int nextShowLv = Integer.parseInt(cached[5]);
                        int showCount = prefs.getInt(Keys.get(Keys.showCount) + gameId, 0);
                        showCount++;
                        prefs.edit()
                                .putInt(Keys.get(Keys.showCount) + gameId, showCount)
                                .apply();

                        if (shouldShowAd(gameId, firstShowLv, nextShowLv, activity)) {
                            Utils.debugLog(decodeString(27288, 31476), false);
                            adUnits.add(new AdUnit(Utils.decode(cached[1]), Utils.decode(cached[0])));
                            adUnits.add(new AdUnit(Utils.decode(cached[3]), Utils.decode(cached[2])));
                            AdBatch adBatch = new AdBatch(adUnits, activity, adsListener);
                            adBatch.showAds(0, activity, gameId);
                        } else {
                            Utils.debugLog(decodeString(27177, -32642) + gameId, false);
                            if (adsListener != null) {
                                adsListener.onError(gameId, decodeString(27177, -32642) + gameId);
                            }
                        }

                    } else {
                        if (adsListener != null) {
                            adsListener.onError(gameId, decodeString(27271, -9032) + gameId);
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                if (adsListener != null) {
                    adsListener.onError(gameId, decodeString(27282, 12846) + gameId);
                }
            }

        }
    }

    /**
     * Builds a reward batch for gameId from the stored JSON, starts it loading and queues it in
     * rewardAds for showRewardVideo. Reward units carry no timing values, and no show-count rule
     * applies.
     */
    public static void loadRewardVideo(Activity activity, String gameId) {
        final AppPrefs prefs = PromoHelper.getPrefStore(activity, decodeString(27367, -4445),
                Context.MODE_PRIVATE);

        // The default here is compared against a different sentinel in the check below; when the
        // stored value equals that sentinel, the error callback fires and parsing still goes
        // ahead.
        String jsonData = prefs.getString(decodeString(27194, 26612), decodeString(27188, 29516));
        if (!jsonData.equalsIgnoreCase(decodeString(27199, -12321))) {
            jsonData = Utils.decode(jsonData);
            Utils.debugLog(decodeString(27277, 30926) + jsonData, true);
        } else if (rewardListener != null) {
            rewardListener.onError(gameId, decodeString(27170, -2188));
        }

        try {
            JSONObject dataObj = new JSONObject(jsonData);
            JSONObject rewardSection = dataObj.getJSONObject(decodeString(27375, -26576));
            Utils.debugLog(decodeString(27390, 11370) + rewardSection, false);

            if (rewardSection.has(gameId)) {
                JSONObject adObj = (JSONObject) rewardSection.get(gameId);
                Utils.debugLog(decodeString(27311, -4285) + adObj, false);
                ArrayList<AdUnit> adUnits = new ArrayList<>();
                JSONArray arr = adObj.getJSONArray(decodeString(27160, 4707));
                for (int i = 0; i < arr.length(); i++) {
                    try {
                        JSONObject object = (JSONObject) arr.get(i);
                        Utils.debugLog(decodeString(27172, 19148) + object.toString(), false);
                        // Items missing the type or id key are logged and skipped; the rest are
                        // still added.
                        final String type = object.getString(decodeString(27281, 5735));

                        final String unitId = object.getString(decodeString(27325, -25120));
                        AdUnit au = new AdUnit(unitId, type);
                        adUnits.add(au);
                    } catch (JSONException e) {
                        Utils.debugLog(decodeString(27173, -29620) + e.getMessage(), false);
                        e.printStackTrace();
                    }
                }
                // This batch is built without the ads listener, unlike the interstitial batches.
                AdBatch adBatch = new AdBatch(adUnits, activity);
                adBatch.loadReward(0, activity, gameId);
                // Entries are appended, so loading twice for the same gameId queues two batches;
                // showRewardVideo takes the earliest one.
                rewardAds.add(new AdEntry(adBatch, gameId));
            } else if (rewardListener != null) {
                rewardListener.onError(gameId, decodeString(27339, 3082));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            if (rewardListener != null) {
                rewardListener.onError(gameId, decodeString(27170, -2188));
            }
        }
    }

    /**
     * Marks the app as not resumed and schedules PauseTimeoutRunnable 30 seconds later; new
     * Handler() needs a Looper on the calling thread.
     */
    public static void onPause() {
        resumed = false;
        new Handler()
                .postDelayed(new PauseTimeoutRunnable(), 30000);
    }

    /**
     * Only flips the flag back; the runnable scheduled by onPause is not removed and will still
     * run.
     */
    public static void onResume() {
        resumed = true;
    }

    /**
     * Keeps the listener for this class and also passes it to AdBatch, so batches created with or
     * without an explicit listener report to the same object.
     */
    public static void setAdListener(AdsListener listener) {
        adsListener = listener;
        AdBatch.setListener(listener);
    }

    /**
     * Both arguments are decoded before storing, so callers pass encoded type and id; AdUnit takes
     * the id first.
     */
    public static void setBannerDefault(String type, String unitId) {
        defaultBanners.add(new AdUnit(Utils.decode(unitId), Utils.decode(type)));
    }

    /**
     * Saves the six fields joined with one separator under a key made from the package name and
     * gameId. loadAds and loadAndShow split the record back at fields 0 to 5, so the argument
     * order fixes the meaning of each index.
     */
    public static void setDefaultAdsFlurry(Context context, String gameId, String adType1, String adID1, String adType2, String adID2, int checkLv, int showLv) {
        FallbackStore.put(context, Utils.storageKey(context.getPackageName() + gameId),
                adType1 + decodeString(27181, -21558) + adID1 + decodeString(27181, -21558) + adType2 + decodeString(27181, -21558) + adID2 + decodeString(27181, -21558) + checkLv + decodeString(27181, -21558) + showLv);
    }

    /**
     * The flag is stored inverted; disabling also destroys the IronSource banner, while enabling
     * does not bring one back.
     */
    public static void setEnableAds(boolean enabled) {
        adsDisabled = !enabled;
        if (!enabled) {
            closeBanner();
        }
    }

    /**
     * Like setBannerDefault, this decodes both values and appends to a list that is never cleared.
     */
    public static void setNativeDefault(String type, String unitId) {
        defaultNatives.add(new AdUnit(Utils.decode(unitId), Utils.decode(type)));
    }

    /**
     * Replaces the reward listener; passing null silences the reward error callbacks.
     */
    public static void setRewardAdsListener(RewardListener listener) {
        rewardListener = listener;
    }

    /**
     * Builds a plain share intent with a subject extra and a text that has the app's package name
     * added, and opens the system chooser with shareTitle. Any failure, for example no activity to
     * handle the intent, is swallowed without a log.
     */
    public static void shareGame(Activity act, String shareTitle, String shareMessage) {
        try {

            Intent shareIntent = new Intent(decodeString(27295, -6711));
            shareIntent.setType(decodeString(27290, -17678));
            shareIntent.putExtra(decodeString(27380, -9887), decodeString(27266, -11494));
            // Two suffixes are appended, the second wrapping the package name, so the shared text
            // always ends with a reference built from getPackageName().
            shareMessage = shareMessage + decodeString(27355, 20415);
            shareMessage = shareMessage + decodeString(27312, 17324) + act.getPackageName() + decodeString(27372, 29361);
            shareIntent.putExtra(decodeString(27192, 26895), shareMessage);
            act.startActivity(Intent.createChooser(shareIntent, shareTitle));
        } catch (Exception e) {
        }
    }

    /**
     * Shows and removes the earliest queued interstitial batch whose key equals gameId; later
     * entries with the same key stay queued for later calls.
     */
    public static void showAds(Activity activity, String gameId) {
        boolean isShown = false;
        for (int i = 0; i < interstitialAds.size(); i++) {
            AdEntry entry = interstitialAds.get(i);
            if (entry.getKey().equals(gameId)) {
                isShown = true;
                entry.getBatch().show(activity);
                // Removing while looping by index is only correct because the loop breaks right
                // after the removal.
                interstitialAds.remove(i);
                break;
            }
        }

        if (!isShown && adsListener != null) {
            adsListener.onError(gameId, decodeString(27371, -13439));
        }
    }

    /**
     * Builds the banner unit list for gameId from the stored JSON section and starts loadBannerAd
     * at unit 0 into the given group. It uses defaultBanners when the game has no units or no
     * entry.
     */
    public static void showBanner(final String gameId, final Activity activity, ViewGroup group, final NTBNListener listener) {
        if (adsDisabled) {
            if (adsListener != null) {
                adsListener.onError(gameId, decodeString(27155, 9217));
            }
        } else {
            AppPrefs prefs = PromoHelper.getPrefStore(activity, decodeString(27367, -4445),
                    Context.MODE_PRIVATE);
            // The same preference key and JSON section that getID reads for one of its formats; a
            // missing value becomes an empty string before decoding.
            String jsonData = prefs.getString(decodeString(27159, -10375), "");
            jsonData = Utils.decode(jsonData);
            Utils.debugLog(decodeString(27140, 10703) + jsonData, true);
            ArrayList<AdUnit> adUnits = new ArrayList<>();

            try {
                JSONObject dataObj = new JSONObject(jsonData);
                JSONObject bannerObj = dataObj.getJSONObject(decodeString(27139, 21434));
                Utils.debugLog(decodeString(27183, 1816) + bannerObj.toString(), true);
                if (bannerObj.has(gameId)) {
                    Utils.debugLog(decodeString(27344, 17923) + gameId, true);
                    JSONObject object = (JSONObject) bannerObj.get(gameId);
                    Utils.debugLog(object.toString(), true);
                    JSONArray arr = object.getJSONArray(decodeString(27160, 4707));

                    // Any bad item throws out of the whole loop into the catch, but the units
                    // added before it stay in the list and are still loaded below.
                    for (int i = 0; i < arr.length(); i++) {
                        JSONObject obj = (JSONObject) arr.get(i);
                        final String unitId = obj.getString(decodeString(27325, -25120));
                        final String type = obj.getString(decodeString(27281, 5735));
                        Utils.debugLog(decodeString(27337, 22781) + unitId + decodeString(27328, 3187) + type, false);
                        adUnits.add(new AdUnit(unitId, type));
                    }
                    // An empty array for the game falls back to the app-supplied default banners.
                    if (adUnits.size() == 0) {
                        adUnits.addAll(defaultBanners);
                    }
                } else {
                    Utils.debugLog(decodeString(27350, -21693) + gameId, false);
                    // A missing gameId sends onFinish(false) and then still loads the default
                    // banners, so the listener can see a failure and later a loaded banner.
                    if (listener != null) {
                        listener.onFinish(false, decodeString(27293, 26731));
                    }
                    if (adUnits.size() == 0) {
                        adUnits.addAll(defaultBanners);
                    }
                }
            } catch (JSONException e) {
                Utils.debugLog(decodeString(27286, 28949) + e.getMessage(), false);
                e.printStackTrace();
            }
            // Nothing is loaded and no callback is made when both the config and the defaults are
            // empty.
            if (adUnits.size() != 0) {
                Utils.debugLog(decodeString(27158, -3566), false);
                loadBannerAd(adUnits, 0, activity, group, gameId, listener);
            }
        }
    }

    /**
     * Same as the ViewGroup overload, but the container is found by resource name, and this
     * overload reads its own preference key and section and has no default-banner fallback.
     */
    public static void showBanner(final String gameId, final Activity activity, String idView, final NTBNListener listener) {
        if (adsDisabled) {
            if (adsListener != null) {
                adsListener.onError(gameId, decodeString(27137, -11819));
            }
        } else {
            AppPrefs prefs = PromoHelper.getPrefStore(activity, decodeString(27367, -4445),
                    Context.MODE_PRIVATE);
            String jsonData = prefs.getString(decodeString(27368, -28076), "");
            jsonData = Utils.decode(jsonData);
            Utils.debugLog(decodeString(27275, 31742) + jsonData, false);
            ArrayList<AdUnit> adUnits = new ArrayList<>();

            try {
                JSONObject dataObj = new JSONObject(jsonData);
                JSONObject bannerObj = dataObj.getJSONObject(decodeString(27269, -21478));
                Utils.debugLog(decodeString(27283, -29579) + bannerObj.toString(), false);
                if (bannerObj.has(gameId)) {
                    Utils.debugLog(decodeString(27361, 8591) + gameId, true);
                    JSONObject object = (JSONObject) bannerObj.get(gameId);
                    Utils.debugLog(object.toString(), true);
                    JSONArray arr = object.getJSONArray(decodeString(27154, -4863));

                    for (int i = 0; i < arr.length(); i++) {
                        JSONObject obj = (JSONObject) arr.get(i);
                        final String unitId = obj.getString(decodeString(27142, 13015));
                        final String type = obj.getString(decodeString(27391, -13564));
                        Utils.debugLog(decodeString(27143, -32759) + unitId + decodeString(27332, -30062) + type, false);
                        adUnits.add(new AdUnit(unitId, type));
                    }
                } else {
                    Utils.debugLog(decodeString(27184, 23592) + gameId, false);
                }
            } catch (JSONException e) {
                Utils.debugLog(decodeString(27193, -22644) + e.getMessage(), false);
                e.printStackTrace();
            }
            // The container is looked up only after parsing; an unknown name gives id 0, and
            // loadBannerAd then receives whatever findViewById returns.
            ViewGroup group = activity.findViewById(getViewId(activity, idView));

            if (adUnits.size() != 0) {
                Utils.debugLog(decodeString(27356, -23788), false);
                loadBannerAd(adUnits, 0, activity, group, gameId, listener);
            }
        }
    }

    /**
     * Reads the same banner config as showBanner(ViewGroup), without defaults, and hands the list
     * to loadBannerLayout along with position and listener.
     */
    public static void showBannerG(final String gameId, final Activity activity, int position, final BannerGListener listener) {

        AppPrefs prefs = PromoHelper.getPrefStore(activity, decodeString(27367, -4445),
                Context.MODE_PRIVATE);
        String jsonData = prefs.getString(decodeString(27159, -10375), "");
        jsonData = Utils.decode(jsonData);
        Utils.debugLog(decodeString(27187, -7593) + jsonData, false);
        ArrayList<AdUnit> adUnits = new ArrayList<>();

        try {
            JSONObject dataObj = new JSONObject(jsonData);
            JSONObject bannerObj = dataObj.getJSONObject(decodeString(27139, 21434));
            if (bannerObj.has(gameId)) {
                Utils.debugLog(decodeString(27344, 17923) + gameId, false);
                JSONObject object = (JSONObject) bannerObj.get(gameId);
                Utils.debugLog(object.toString(), false);
                JSONArray arr = object.getJSONArray(decodeString(27160, 4707));

                for (int i = 0; i < arr.length(); i++) {
                    JSONObject obj = (JSONObject) arr.get(i);
                    final String unitId = obj.getString(decodeString(27325, -25120));
                    final String type = obj.getString(decodeString(27281, 5735));
                    Utils.debugLog(decodeString(27337, 22781) + unitId + decodeString(27328, 3187) + type, false);
                    adUnits.add(new AdUnit(unitId, type));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Called even with an empty list, so the BannerGListener is stored while no banner is
        // built.
        loadBannerLayout(adUnits, 0, activity, gameId,position, listener);
    }

    /**
     * Builds the native unit list for gameId, falling back to defaultNatives, and starts
     * loadNativeAdAt at unit 0 into the given group.
     */
    public static void showNative(final String gameId, final Activity activity, ViewGroup group, final NTBNListener listener) {
        Utils.debugLog(decodeString(27352, -24011) + gameId, false);
        AppPrefs prefs = PromoHelper.getPrefStore(activity, decodeString(27367, -4445),
                Context.MODE_PRIVATE);
        String jsonData = prefs.getString(decodeString(27363, -28324), "");
        jsonData = Utils.decode(jsonData);
        Utils.debugLog(decodeString(27384, -19557) + jsonData, false);
        ArrayList<AdUnit> adUnits = new ArrayList<>();

        try {
            JSONObject dataObj = new JSONObject(jsonData);
            JSONObject nativeSection = dataObj.getJSONObject(decodeString(27197, -17278));
            if (nativeSection.has(gameId)) {
                Utils.debugLog(decodeString(27287, -20813) + gameId, false);
                JSONObject object = (JSONObject) nativeSection.get(gameId);
                Utils.debugLog(object.toString(), false);
                JSONArray arr = object.getJSONArray(decodeString(27160, 4707));

                for (int i = 0; i < arr.length(); i++) {
                    JSONObject obj = (JSONObject) arr.get(i);
                    final String unitId = obj.getString(decodeString(27325, -25120));
                    final String type = obj.getString(decodeString(27281, 5735));
                    Utils.debugLog(decodeString(27306, 5172) + unitId + decodeString(27340, -28081) + type, false);
                    adUnits.add(new AdUnit(unitId, type));
                }
                // An empty array for the game uses the app-supplied defaults.
                if (adUnits.size() == 0) {
                    adUnits.addAll(defaultNatives);
                }
            } else {
                // A missing gameId reports onFinish(false) before the defaults are loaded.
                if (listener != null) {
                    listener.onFinish(false, decodeString(27276, -23824));
                }
                if (adUnits.size() == 0) {
                    adUnits.addAll(defaultNatives);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // When neither config nor defaults give a unit, the method ends with no further callback.
        if (adUnits.size() != 0) {
            loadNativeAdAt(adUnits, 0, activity, group, gameId, listener);
        }
    }

    /**
     * Same flow as the ViewGroup overload, but the container is resolved by resource name after
     * the units are gathered.
     */
    public static void showNative(final String gameId, final Activity activity, String viewRoot, final NTBNListener listener) {
        Utils.debugLog(decodeString(27320, 25026) + gameId, false);
        AppPrefs prefs = PromoHelper.getPrefStore(activity, decodeString(27367, -4445),
                Context.MODE_PRIVATE);
        String jsonData = prefs.getString(decodeString(27363, -28324), "");
        jsonData = Utils.decode(jsonData);
        Utils.debugLog(decodeString(27384, -19557) + jsonData, false);
        ArrayList<AdUnit> adUnits = new ArrayList<>();

        try {
            JSONObject dataObj = new JSONObject(jsonData);
            JSONObject nativeSection = dataObj.getJSONObject(decodeString(27197, -17278));
            if (nativeSection.has(gameId)) {
                Utils.debugLog(decodeString(27303, -23040) + gameId, false);
                JSONObject object = (JSONObject) nativeSection.get(gameId);
                Utils.debugLog(object.toString(), false);
                JSONArray arr = object.getJSONArray(decodeString(27160, 4707));

                for (int i = 0; i < arr.length(); i++) {
                    JSONObject obj = (JSONObject) arr.get(i);
                    final String unitId = obj.getString(decodeString(27325, -25120));
                    final String type = obj.getString(decodeString(27281, 5735));
                    Utils.debugLog(decodeString(27285, 9392) + unitId + decodeString(27334, -5322) + type, false);
                    adUnits.add(new AdUnit(unitId, type));
                }
                if (adUnits.size() == 0) {
                    adUnits.addAll(defaultNatives);
                }
            } else {
                if (listener != null) {
                    listener.onFinish(false, decodeString(27167, -9230));
                }
                if (adUnits.size() == 0) {
                    adUnits.addAll(defaultNatives);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The view is found through getViewId, so an unknown name gives id 0.
        ViewGroup group = activity.findViewById(getViewId(activity, viewRoot));

        if (adUnits.size() != 0) {
            loadNativeAdAt(adUnits, 0, activity, group, gameId, listener);
        }
    }

    /**
     * Loads a Facebook native banner, taking the placement from preferences, or a fixed value when
     * the app is debuggable. NativeBannerListener gets the ad, the activity and the game id to
     * bind the result later.
     */
    public static void showNativeBanner(Activity activity, String gameId, NTBNListener listener) {
        AppPrefs prefs = PromoHelper.getPrefStore(activity, decodeString(27367, -4445), Context.MODE_PRIVATE);
        // The placement is read before the enabled check, so the disabled-ads error below carries
        // this stored placement instead of gameId.
        String onlineID = Utils.decode(prefs.getString(decodeString(27370, 32240), ""));
        if (adsDisabled) {
            if (adsListener != null) {
                adsListener.onError(onlineID, decodeString(27155, 9217));
            }
            return;
        }
        // isDebuggable decides the placement, so debug builds never use the stored id.
        String placementId = PromoHelper.isDebuggable(activity) ? decodeString(27323, 28228) : onlineID;
        NativeBannerAd nativeBannerAd = new NativeBannerAd(activity, placementId);
        nativeBannerAd.setAdListener(new NativeBannerListener(listener, activity, nativeBannerAd, gameId));
        nativeBannerAd.loadAd();
        // The request is logged after loadAd is called, with a fixed game label instead of the
        // gameId argument.
        FB.logAdEvent(activity, decodeString(27291, 292), decodeString(27161, 8840), decodeString(27335, 21365), decodeString(27359, 3577));
    }

    /**
     * Shows the earliest queued reward batch for gameId and removes it; with none queued it
     * reports an error through rewardListener.
     */
    public static void showRewardVideo(Activity activity, String gameId) {
        boolean shown = false;
        for (int i = 0; i < rewardAds.size(); i++) {
            AdEntry entry = rewardAds.get(i);
            if (entry.getKey().equals(gameId)) {
                shown = true;
                entry.getBatch().showReward(activity, gameId);
                // Removal happens right after showReward starts, so a second call for the same
                // gameId needs a new loadRewardVideo first.
                rewardAds.remove(i);
                break;
            }
        }
        if (!shown) {
            if (rewardListener != null) {
                rewardListener.onError(gameId, decodeString(27308, 4168));
            }
        }
    }
}
