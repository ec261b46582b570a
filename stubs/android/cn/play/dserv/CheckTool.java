/*
 * Stand-in for the telecom SDK's exit and more-games tool: exit asks in a plain dialog whether
 * to leave the game; the more-games page is not rebuilt, so more only logs that it was asked for.
 */
package cn.play.dserv;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.Log;

public final class CheckTool {
    private static final String TAG = "CheckTool";

    private CheckTool() {
    }

    public static void exit(Activity activity, final ExitCallBack callBack) {
        Log.i(TAG, "exit " + activity);
        new AlertDialog.Builder(activity)
                .setMessage("Leave the game?")
                .setPositiveButton("Leave", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callBack.exit();
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callBack.cancel();
                    }
                })
                .show();
    }

    public static void more(Activity activity) {
        Log.i(TAG, "more games asked for by " + activity);
    }
}
