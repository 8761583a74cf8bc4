/*
 * Singleton set of unrelated helpers: MD5 hex digest, cents-to-amount text, bitmap byte
 * compression, writing and installing a downloaded APK, dotted version comparison, click
 * throttling and RecyclerView scrolling. The only shared state is the last-accepted click time
 * used by clickTop. Because there is one instance, that throttle window is shared by every caller
 * in the app.
 */
package com.syvarix.utlis;

import android.graphics.Bitmap;
import android.text.TextUtils;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.PathUtils;
import com.blankj.utilcode.util.Utils;
import com.syvarix.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;

import okhttp3.ResponseBody;

public class OtherUtlis {

    /**
     * -1 means no click has been accepted yet; this value is shared across all views that call
     * clickTop.
     */
    private long last = -1;

    private OtherUtlis() {
    }

    private static class OtherHoler {
        private static final OtherUtlis other = new OtherUtlis();
    }

    public static OtherUtlis getInstance() {
        return OtherHoler.other;
    }

    /**
     * MD5摘要
     */
    public String md5(String url) {
        byte[] secretBytes = null;
        try {
            // getBytes uses the platform default charset, so the same text must be encoded the
            // same way to match a digest computed elsewhere.
            secretBytes = MessageDigest.getInstance("MD5").digest(url.getBytes());
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5, so this branch only wraps a checked exception
            // that should not occur.
            throw new RuntimeException("NoSuchAlgorithmException", e);
        }
        // 16进制数字，每个字节不足两位时补0
        StringBuilder md5code = new StringBuilder(secretBytes.length * 2);
        for (byte b : secretBytes) {
            // Masking makes the byte unsigned: byte -1 becomes 255 ("ff"), and byte 10 becomes
            // "a", padded to "0a" by the check below. The result is always 32 lowercase hex
            // characters.
            int value = b & 0xff;
            if (value < 16) {
                md5code.append(0);
            }
            md5code.append(Integer.toHexString(value));
        }
        return md5code.toString();
    }

    /**
     * 转换金钱
     */
    public String showMoney(String money) {
        // The input is in cents: "1234" gives "12.34" and "5" gives "0.05". A null or non-numeric
        // string throws from parseDouble.
        double price = Double.parseDouble(money);
        // Locale.US keeps '.' as the decimal separator whatever the device language is.
        String mb = String.format(Locale.US, "%.2f", price / 100);
        // Only an exact "0.00" is shortened to "0"; "100" stays "1.00".
        return TextUtils.equals(mb, "0.00") ? "0" : mb;
    }

    /**
     * 图片质量压缩
     *
     * @param mBitmap           源图片数据
     * @param targetBitmapCount 压缩到的大小（单位：字节）
     */
    public byte[] bitmap2Bytes(Bitmap mBitmap, int targetBitmapCount) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int quality = 100;
        // The first attempt is lossless PNG, for which quality has no effect; if that is already
        // within the target, it is returned as PNG bytes.
        mBitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        // Retries use JPEG at quality 100, 90, and so on down to 20. After 20, quality becomes 10
        // and the loop ends, so at most nine JPEG passes run and the result can still exceed the
        // target.
        while (baos.toByteArray().length > targetBitmapCount && quality != 10) { // 循环判断压缩后图片是否大于目标大小, 大于继续压缩
            baos.reset();
            mBitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);// 按quality压缩，把压缩后的数据存放到baos中
            quality -= 10;
        }
        return baos.toByteArray();
    }

    /**
     * 下载文件
     */
    public void installationAPK(ResponseBody body) {
        //存储apk文件的路径
        File file = new File(PathUtils.getInternalAppCachePath() + "/菩提院.apk");
        //创建一个文件夹
        if (file.exists()) {
            file.mkdirs();
        }
        // 使用写好的IO流工具类
        boolean writeFileFromIS = FileIOUtils.writeFileFromIS(file.getPath(), body.byteStream());
        // 写完下载文件之后启动安装文件,利用安装工具类，进行安装
        if (writeFileFromIS) {
            //安装apk
            AppUtils.installApp(file.getPath());
        } else {
            // Installation starts only if the whole stream was written to the fixed cache path;
            // otherwise a failure toast is shown and nothing is installed.
            ToastShowUtils.getInstance().showCustomShortFailure(Utils.getApp().getResources().getString(R.string.installation_failed));
        }
    }

    /**
     * 比较版本号: compares dotted versions part by part as numbers, so "1.10" is above "1.9" and
     * "1.1" above "1.0.9". A missing part counts as 0, and a part's digits end at its first
     * non-digit ("2-beta" counts as 2).
     */
    public int compareVersion(String version, String other) {
        String[] a = version.split("\\."), b = other.split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            // The leading "0" makes an empty part parse as 0, and "\\D.*" cuts at the first
            // non-digit, so "rc1" counts as 0. More than 18 digits in a part overflows long and
            // throws.
            long x = Long.parseLong("0" + (i < a.length ? a[i] : "").replaceAll("\\D.*", ""));
            long y = Long.parseLong("0" + (i < b.length ? b[i] : "").replaceAll("\\D.*", ""));
            if (x != y) {
                // Only -1, 0 or 1 is returned, never the difference itself.
                return x < y ? -1 : 1;
            }
        }
        return 0;
    }

    /**
     * Returns true when called again less than time ms after the last accepted call. The first
     * call, and any call after the window, return false and restart the window. For example, with
     * time 500, calls at 0, 300 and 700 return false, true and false.
     */
    public boolean clickTop(int time) {
        long now = System.currentTimeMillis();
        if (last == -1) {
            last = now;
            return false;
        }
        // A rejected call does not move last, so the window counts from the last accepted call;
        // rapid repeated taps still let one through per window.
        if (now - last < time) {
            return true;
        }
        last = now;
        return false;
    }

    /**
     * recycler平滑滚动
     */
    public void smoothMoveToPosition(RecyclerView mRecyclerView, final int position) {

        if (mRecyclerView != null) {
            // 第一个可见位置
            int firstItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(0));
            // 最后一个可见位置
            int lastItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(mRecyclerView.getChildCount() - 1));
            // A target above the first visible item is scrolled into view by
            // smoothScrollToPosition.
            if (position < firstItem) {
                // 如果跳转位置firstItem 之前(跳转位置在第一个可见项之前)，smoothScrollToPosition可以直接跳转
                mRecyclerView.smoothScrollToPosition(position);
            } else if (position <= lastItem) {
                // 跳转位置在第一个可见位置之后
                int movePosition = position - firstItem;
                // movePosition is an index among attached children; for example, if the first
                // visible item is 10 and the target is 13, child 3's top offset is scrolled so
                // that it reaches the top edge.
                if (movePosition >= 0 && movePosition < mRecyclerView.getChildCount()) {
                    int top = mRecyclerView.getChildAt(movePosition).getTop();
                    mRecyclerView.smoothScrollBy(0, top);
                }
            } else {
                // 如果要跳转的位置在最后可见项之后，则调用smoothScrollToPosition将要跳转的位置滚动到可见位置
                mRecyclerView.smoothScrollToPosition(position);
            }
        }

    }
}
