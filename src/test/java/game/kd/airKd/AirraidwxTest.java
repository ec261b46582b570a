/*
 * Launches the game activity under Robolectric the way a launcher would, then drives its purchase,
 * exit, more-games, vibration and lifecycle paths. It checks what each path hands on: EgamePay,
 * EgameAgent and CheckTool calls through their log lines, and native calls through the ordered
 * strings that ShadowAirraidwx records. Pay answers and dialog callbacks are posted to the main
 * looper, so tests call idle() before asserting on them. The recorded call list and the paid flag
 * are static and shared across tests, so setup clears the one and teardown resets the other.
 */
package game.kd.airKd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Vibrator;
import android.view.View;
import android.view.ViewGroup;

import cn.egame.terminal.paysdk.EgamePay;

import java.security.Permission;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.cocos2dx.cpp.ShadowAirraidwx;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.internal.DoNotInstrument;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class AirraidwxTest {

    /** What the game's C++ side calls, the pay SDK's alias, and the native that gets the answer. */
    private static final String[][] PURCHASES = {
        {"goldpacks", "TOOL1", "modifyforgoldpacks"},
        {"acepacks", "TOOL2", "modifyforacepacks"},
        {"honorpacks", "TOOL3", "modifyforhonorpacks"},
        {"unlocklevel", "TOOL4", "modifyforunlocklevel"},
        {"invin", "TOOL5", "modifyforinvin"},
        {"reflect", "TOOL6", "modifyforreflect"},
        {"resurr", "TOOL7", "modifyforresurr"},
        {"2qold", "TOOL8", "modifyfor2qgold"},
        {"4qgold", "TOOL9", "modifyfor4qgold"},
        {"6qgold", "TOOL10", "modifyfor6qgold"},
        {"onekeyfull", "TOOL11", "modifyforonekeyfull"},
        {"fullbyonekey", "TOOL11", "modifyforonekeyfull"},
        {"hurricane", "TOOL12", "modifyforunlockhurricane"},
        {"mustang", "TOOL13", "modifyforunlockmustang"},
        {"spitfire", "TOOL14", "modifyforunlockspitfire"},
        {"fort", "TOOL15", "modifyforunlockfort"},
        {"pirates", "TOOL16", "modifyforunlockpirates"},
    };

    private ActivityController<? extends Activity> controller;
    private airraidwx game;

    @Before
    public void launchFromTheLauncher() throws Exception {
        // The list is static and outlives each test, so it is cleared before launch; any native
        // call made during launch stays in it, and the cancel test expects it empty.
        ShadowAirraidwx.calls().clear();
        Context context = RuntimeEnvironment.getApplication();
        // getLaunchIntentForPackage gives null when the manifest has no launcher activity, which
        // would fail on the next line.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> activity =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() runs create, start, postCreate, resume and visible, so EgameAgent has already
        // seen onResume when each test starts.
        controller = Robolectric.buildActivity(activity, launch).setup();
        game = (airraidwx) controller.get();
    }

    @After
    public void unpaidAgain() {
        // Puts the static answer back to unpaid so the next test does not inherit a paid answer.
        EgamePay.answerPaid(false);
    }

    @Test
    public void startsWithTheEngineViewAndThePaySdk() {
        View content = ((ViewGroup) game.findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(content instanceof Cocos2dxGLSurfaceView);
        // Reads GLSurfaceView's private field; it is only non-null once setEGLConfigChooser has
        // been called on this view.
        assertNotNull(ReflectionHelpers.getField(content, "mEGLConfigChooser"));
        assertTrue(logs("EgamePay").contains("init " + game));
        assertSame(game, airraidwx.getInstance());
    }

    @Test
    public void eachPurchaseHandsThePaySdkAnswerToItsNative() throws Exception {
        // Runs all 17 rows unpaid and then paid, 34 purchases in all.
        for (boolean paid : new boolean[] {false, true}) {
            EgamePay.answerPaid(paid);
            for (String[] item : PURCHASES) {
                ShadowAirraidwx.calls().clear();
                ShadowLog.clear();
                game.getClass().getMethod("send_bill_for_" + item[0]).invoke(game);
                // The pay answer is posted to the main looper, so it has to run before the asserts
                // can see it.
                idle();
                // For goldpacks paid this expects pauseTimeProgess(), modifyforgoldpacks(true),
                // resumeTimeProgess() in that order; the row key names the failing row.
                assertEquals(item[0], Arrays.asList("pauseTimeProgess()",
                        item[2] + "(" + paid + ")", "resumeTimeProgess()"), ShadowAirraidwx.calls());
                assertEquals(item[0], Arrays.asList("paycode:" + item[1] + " issuccess:" + paid),
                        logs("onBillingFinish"));
            }
        }
    }

    @Test
    public void theFreePackComesWithoutAPayScreen() {
        game.send_bill_for_honorfreepacks();
        idle();
        assertEquals(Arrays.asList("modifyforhonorfreepacks(true)", "resumeTimeProgess()"),
                ShadowAirraidwx.calls());
        // EgamePay logs "pay " on every pay call, so no such line means no pay screen was asked
        // for.
        for (String log : logs("EgamePay")) {
            assertFalse(log, log.startsWith("pay "));
        }
    }

    @Test
    public void cancellingTheExitDialogKeepsTheGameGoing() {
        game.exitGame();
        idle();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        // Cancel must reach neither the exit native nor any other.
        assertTrue(ShadowAirraidwx.calls().isEmpty());
        assertFalse(game.isFinishing());
    }

    @Test
    public void leavingTheGameTellsTheNativeSideFinishesAndEndsTheProcess() {
        game.exitGame();
        idle();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        SecurityManager before = System.getSecurityManager();
        // Installed after the click but before idle, since the exit callback and System.exit only
        // run when the looper is idled; on JDK 18 and later this call throws unless the JVM
        // permits a security manager.
        System.setSecurityManager(new NoExit());
        try {
            SecurityException exit = assertThrows(SecurityException.class, AirraidwxTest::idle);
            assertEquals("exit 0", exit.getMessage());
        } finally {
            // Restored in finally so later tests and the runner can exit normally even when the
            // assert fails.
            System.setSecurityManager(before);
        }
        assertEquals(Arrays.asList("modifyforexitgame()"), ShadowAirraidwx.calls());
        // Shows finish() ran as well as the native, before System.exit was reached.
        assertTrue(game.isFinishing());
    }

    @Test
    public void moreGamesReachesTheMoreGamesPageWithTheActivity() {
        game.moreGame();
        assertEquals(Arrays.asList("more games asked for by " + game), logs("CheckTool"));
    }

    @Test
    public void vibratesThePhoneFor300Ms() {
        game.vibrateThePhone();
        Vibrator vibrator = (Vibrator) game.getSystemService(Context.VIBRATOR_SERVICE);
        assertTrue(shadowOf(vibrator).isVibrating());
        assertEquals(300, shadowOf(vibrator).getMilliseconds());
    }

    @Test
    public void resumeAndPauseReachTheAnalyticsAgent() {
        // Setup has already resumed the activity, so pausing yields exactly the two lines
        // expected.
        controller.pause();
        assertEquals(Arrays.asList("onResume " + game, "onPause " + game), logs("EgameAgent"));
    }

    /** Keeps System.exit from ending the test JVM; left uninstrumented, as it runs on every check. */
    @DoNotInstrument
    private static final class NoExit extends SecurityManager {
        /**
         * Empty so that every other permission check passes; only exit is refused.
         */
        @Override
        public void checkPermission(Permission perm) {
        }

        @Override
        public void checkExit(int status) {
            // The status goes into the message so the test can check the game exited with 0.
            throw new SecurityException("exit " + status);
        }
    }

    private static void idle() {
        // Runs every task due now on the main looper; tasks posted with a delay stay queued.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Keeps only message text, in logged order, so asserts compare plain strings.
     */
    private static List<String> logs(String tag) {
        List<String> messages = new ArrayList<String>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }
}
