package a.a.a;

import android.view.Gravity;
import android.widget.LinearLayout;

/**
 * Moves the window banner of AdCenter.showBannerG: position 0 is the bottom, any other the top.
 */
class ChangeBannerTask implements Runnable {
    private final int mPosition;

    ChangeBannerTask(int position) {
        mPosition = position;
    }

    @Override
    public void run() {
        if (AdCenter.bannerColumn == null) {
            return;
        }
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) AdCenter.bannerColumn.getLayoutParams();
        params.gravity = mPosition == 0 ? Gravity.BOTTOM : Gravity.TOP;
        AdCenter.bannerColumn.setLayoutParams(params);
    }
}
