package a.a.a;

/**
 * Runs 30 s after AdCenter.onPause: an app still in the background counts as left, so the next
 * time-paced ad counts as a first show.
 */
class PauseTimeoutRunnable implements Runnable {
    @Override
    public void run() {
        if (!AdCenter.resumed) {
            AdCenter.lastShowTime = 0;
        }
    }
}
