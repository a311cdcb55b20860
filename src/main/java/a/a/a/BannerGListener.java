package a.a.a;

/**
 * Hears how a banner placed by AdCenter.showBannerG ended: loaded, or every unit failed.
 */
public interface BannerGListener {
    void onFinish(boolean success, String ms);
}
