// Stand-in for SwipeBackLayout's SwipeBackActivity (me.imid.swipebacklayout, no registry serves it): an
// AppCompatActivity that finishes when a swipe starting at the left edge crosses a third of the screen.
package me.imid.swipebacklayout.lib.app;

import android.view.MotionEvent;

import androidx.appcompat.app.AppCompatActivity;

public class SwipeBackActivity extends AppCompatActivity {

    private static final int EDGE_DP = 20;
    private boolean mSwipeBackEnable = true;
    private float mDownX = -1;

    public void setSwipeBackEnable(boolean enable) {
        mSwipeBackEnable = enable;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (mSwipeBackEnable) {
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    mDownX = ev.getX() < EDGE_DP * getResources().getDisplayMetrics().density ? ev.getX() : -1;
                    break;
                case MotionEvent.ACTION_UP:
                    // Unlike the library, which slides the window along with the finger and also
                    // finishes on a rightward fling, this stub only checks how far right the
                    // finger was lifted.
                    if (mDownX >= 0 && ev.getX() - mDownX > getWindow().getDecorView().getWidth() / 3f) {
                        mDownX = -1;
                        finish();
                        return true;
                    }
                    mDownX = -1;
                    break;
                case MotionEvent.ACTION_CANCEL:
                    mDownX = -1;
                    break;
                default:
                    break;
            }
        }
        return super.dispatchTouchEvent(ev);
    }
}
