package a.a.a;

public interface AdsListener {
    void onStartLoad(String key);

    void onLoaded(String key);

    void onAdOpened(String key);

    void onDismissed(String key);

    void onError(String key, String message);
}
