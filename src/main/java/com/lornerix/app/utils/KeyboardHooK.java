/*
 * Converts forwarded key-down events into listener callbacks: a digit key reports that digit and
 * the delete key reports a back action. Each accepted key stores its value in inputCode and posts
 * a runnable to a handler on the constructing thread's looper, and that runnable then calls the
 * listener.
 */
package com.lornerix.app.utils;

import android.os.Handler;
import android.view.KeyEvent;

public class KeyboardHooK {

    /**
     * 保存字符
     */
    private String inputCode = "";
    private OnScanSuccessListener mOnScanSuccessListener;
    private final Handler mHandler;
    /**
     * Reads inputCode when it runs, so keys arriving before it runs report only the latest value.
     */
    private final Runnable mScanningFishedRunnable;

    public KeyboardHooK(OnScanSuccessListener listener) {

        this.mOnScanSuccessListener = listener;
        mHandler = new Handler();
        mScanningFishedRunnable = new Runnable() {

            @Override
            public void run() {
                //条码输入结束，回调监听
                performScanSuccess(inputCode);
            }
        };
    }

    private void performScanSuccess(String code) {
        if (mOnScanSuccessListener != null) {
            if (code.equals("Del")) {
                mOnScanSuccessListener.onBackScan();
            }else{
                mOnScanSuccessListener.onScanSuccess(code);
            }
        }
    }

    public void analysisKeyEvent(KeyEvent event) {
        int keyCode = event.getKeyCode();
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            char aChar = getInputCode(event);
            if (aChar != 0) {
                inputCode = String.valueOf(aChar);
                //当输入结束调用
                mHandler.post(mScanningFishedRunnable);
            }else{
                if (keyCode == KeyEvent.KEYCODE_DEL){
                    inputCode = "Del";
                    mHandler.post(mScanningFishedRunnable);
                }
            }
        }
    }

    /**
     * 获得字符
     */
    private char getInputCode(KeyEvent event) {
        int keyCode = event.getKeyCode();
        char aChar = 0;
        if (keyCode >= KeyEvent.KEYCODE_0 && keyCode <= KeyEvent.KEYCODE_9) {
            // Digit key codes are consecutive, so KEYCODE_5 gives '0' + 5 = '5'; any other key
            // leaves 0, meaning no character.
            aChar = (char) ('0' + keyCode - KeyEvent.KEYCODE_0);
        }
        return aChar;
    }

    public void onDestroy() {
        //移除未执行的回调
        mHandler.removeCallbacks(mScanningFishedRunnable);
        // Nulling the listener makes later posts do nothing, since performScanSuccess checks it
        // for null.
        mOnScanSuccessListener = null;
    }

    public interface OnScanSuccessListener {
        void onScanSuccess(String barcode);

        void onBackScan();
    }
}
