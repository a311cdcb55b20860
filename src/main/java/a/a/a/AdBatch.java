package a.a.a;

import android.app.Activity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.RewardedVideoAd;
import com.facebook.ads.RewardedVideoAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdCallback;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import java.util.ArrayList;

/**
 * The ad units of one key, loaded in order until one loads (interstitial, or rewarded for
 * loadReward), then shown. Units of other types than Facebook and Google are passed over.
 */
class AdBatch {
    private static AdsListener sListener;
    private final ArrayList<AdUnit> mAdUnits;
    private final AdsListener mListener;
    private String mKey;
    private boolean mShowOnLoad;
    private com.facebook.ads.InterstitialAd mFbInterstitial;
    private InterstitialAd mGoogleInterstitial;
    private RewardedVideoAd mFbReward;
    private RewardedAd mGoogleReward;

    AdBatch(ArrayList<AdUnit> adUnits, Activity activity) {
        this(adUnits, activity, sListener);
    }

    AdBatch(ArrayList<AdUnit> adUnits, Activity activity, AdsListener listener) {
        mAdUnits = adUnits;
        mListener = listener;
    }

    static void setListener(AdsListener listener) {
        sListener = listener;
    }

    void load(final Activity activity, final int index, final String key) {
        mKey = key;
        if (index == 0 && mListener != null) {
            mListener.onStartLoad(key);
        }
        if (index >= mAdUnits.size()) {
            fail("no interstitial loaded");
            return;
        }
        AdUnit unit = mAdUnits.get(index);
        if (unit.getType().equalsIgnoreCase(Keys.get(Keys.fb))) {
            final com.facebook.ads.InterstitialAd ad = new com.facebook.ads.InterstitialAd(activity, unit.getId());
            ad.setAdListener(new InterstitialAdListener() {
                @Override
                public void onAdLoaded(Ad a) {
                    mFbInterstitial = ad;
                    loaded(activity);
                }

                @Override
                public void onError(Ad a, AdError error) {
                    load(activity, index + 1, key);
                }

                @Override
                public void onInterstitialDisplayed(Ad a) {
                    opened();
                }

                @Override
                public void onInterstitialDismissed(Ad a) {
                    dismissed();
                }
            });
            ad.loadAd();
        } else if (unit.getType().equalsIgnoreCase(Keys.get(Keys.admob))) {
            final InterstitialAd ad = new InterstitialAd(activity);
            ad.setAdUnitId(unit.getId());
            ad.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    mGoogleInterstitial = ad;
                    loaded(activity);
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    load(activity, index + 1, key);
                }

                @Override
                public void onAdOpened() {
                    opened();
                }

                @Override
                public void onAdClosed() {
                    dismissed();
                }
            });
            ad.loadAd(new AdRequest.Builder().build());
        } else {
            load(activity, index + 1, key);
        }
    }

    /** Loads from index on and shows the first ad that loads. */
    void showAds(int index, Activity activity, String key) {
        mShowOnLoad = true;
        load(activity, index, key);
    }

    void show(Activity activity) {
        if (mFbInterstitial != null) {
            mFbInterstitial.show();
        } else if (mGoogleInterstitial != null) {
            mGoogleInterstitial.show();
        } else {
            fail("no interstitial loaded");
        }
    }

    void loadReward(final int index, final Activity activity, final String key) {
        mKey = key;
        if (index == 0 && mListener != null) {
            mListener.onStartLoad(key);
        }
        if (index >= mAdUnits.size()) {
            fail("no rewarded ad loaded");
            return;
        }
        AdUnit unit = mAdUnits.get(index);
        if (unit.getType().equalsIgnoreCase(Keys.get(Keys.fb))) {
            final RewardedVideoAd ad = new RewardedVideoAd(activity, unit.getId());
            ad.setAdListener(new RewardedVideoAdListener() {
                @Override
                public void onAdLoaded(Ad a) {
                    mFbReward = ad;
                    loaded(activity);
                }

                @Override
                public void onError(Ad a, AdError error) {
                    loadReward(index + 1, activity, key);
                }

                @Override
                public void onRewardedVideoClosed() {
                    dismissed();
                }
            });
            ad.loadAd();
        } else if (unit.getType().equalsIgnoreCase(Keys.get(Keys.admob))) {
            final RewardedAd ad = new RewardedAd(activity, unit.getId());
            ad.loadAd(new AdRequest.Builder().build(), new RewardedAdLoadCallback() {
                @Override
                public void onRewardedAdLoaded() {
                    mGoogleReward = ad;
                    loaded(activity);
                }

                @Override
                public void onRewardedAdFailedToLoad(int errorCode) {
                    loadReward(index + 1, activity, key);
                }
            });
        } else {
            loadReward(index + 1, activity, key);
        }
    }

    void showReward(Activity activity, String key) {
        mKey = key;
        if (mFbReward != null) {
            if (mFbReward.show()) {
                opened();
            } else {
                fail("rewarded ad not shown");
            }
        } else if (mGoogleReward != null) {
            mGoogleReward.show(activity, new RewardedAdCallback() {
                @Override
                public void onRewardedAdOpened() {
                    opened();
                }

                @Override
                public void onRewardedAdClosed() {
                    dismissed();
                }

                @Override
                public void onRewardedAdFailedToShow(int errorCode) {
                    fail("rewarded ad not shown: " + errorCode);
                }
            });
        } else {
            fail("no rewarded ad loaded");
        }
    }

    private void loaded(Activity activity) {
        if (mListener != null) {
            mListener.onLoaded(mKey);
        }
        if (mShowOnLoad) {
            show(activity);
        }
    }

    private void opened() {
        AdCenter.lastShowTime = System.currentTimeMillis();
        if (mListener != null) {
            mListener.onAdOpened(mKey);
        }
    }

    private void dismissed() {
        if (mListener != null) {
            mListener.onDismissed(mKey);
        }
    }

    private void fail(String message) {
        if (mListener != null) {
            mListener.onError(mKey, message);
        }
    }
}
