// Stand-in for BGAQRCode 1.3.x: a plain black scan area with no camera or decoder; it only keeps the
// delegate a decoded text would be handed to and whether spotting is on.
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class QRCodeView extends FrameLayout {

    protected Delegate mDelegate;

    protected boolean mSpotting;

    public interface Delegate {
        void onScanQRCodeSuccess(String result);

        void onCameraAmbientBrightnessChanged(boolean isDark);

        void onScanQRCodeOpenCameraError();
    }

    public QRCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
    }

    public void setDelegate(Delegate delegate) {
        mDelegate = delegate;
    }

    public void startSpot() {
        mSpotting = true;
    }

    public void stopSpot() {
        mSpotting = false;
    }

    public void onDestroy() {
        stopSpot();
        mDelegate = null;
    }
}
