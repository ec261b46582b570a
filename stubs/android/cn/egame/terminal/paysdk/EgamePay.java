/*
 * Stand-in for the telecom pay SDK (billing is not rebuilt). It answers unpaid unless a test's
 * own call to answerPaid(true) says otherwise, and answers later on the main looper, as the
 * SDK's own pay screen would.
 */
package cn.egame.terminal.paysdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.Map;

public final class EgamePay {
    private static final String TAG = "EgamePay";
    /** The error code of an unpaid answer. */
    private static final int NOT_PAID = -1;

    private static boolean paid = false;

    private EgamePay() {
    }

    /** For tests only: whether the next answers say paid. */
    public static void answerPaid(boolean answer) {
        paid = answer;
    }

    public static void init(Activity activity) {
        Log.i(TAG, "init " + activity);
    }

    public static void pay(Activity activity, final Map<String, String> params,
            final EgamePayListener listener) {
        final boolean answer = paid;
        Log.i(TAG, "pay " + params + " paid=" + answer);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (answer) {
                    listener.paySuccess(params);
                } else {
                    listener.payFailed(params, NOT_PAID);
                }
            }
        });
    }
}
