package a.a.a;

/**
 * Ends AdCenter.init: status 1 when remote config has been activated, 0 when it has not.
 */
class ReadyRunnable implements Runnable {
    @Override
    public void run() {
        RequestListener listener = AdCenter.getRequestListener();
        if (listener != null) {
            if (AdCenter.isLoaded()) {
                listener.onFinish(1, "");
            } else {
                listener.onFinish(0, "remote config not loaded");
            }
        }
    }
}
