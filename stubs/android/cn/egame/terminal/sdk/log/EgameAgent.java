/* Stand-in for the telecom SDK's analytics agent: it only logs what reaches it. */
package cn.egame.terminal.sdk.log;

import android.content.Context;
import android.util.Log;

public final class EgameAgent {
    private static final String TAG = "EgameAgent";

    private EgameAgent() {
    }

    public static void onResume(Context context) {
        Log.i(TAG, "onResume " + context);
    }

    public static void onPause(Context context) {
        Log.i(TAG, "onPause " + context);
    }
}
