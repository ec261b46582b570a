/*
 * Stand-in for the game's native library cocos2dcpp (the game's C++ side and the engine, not
 * part of this project): a Robolectric shadow of airraidwx whose natives record and log each
 * call with its flag, in order.
 */
package org.cocos2dx.cpp;

import android.util.Log;

import game.kd.airKd.airraidwx;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

@Implements(airraidwx.class)
public class ShadowAirraidwx extends ShadowActivity {
    private static final String TAG = "ShadowAirraidwx";
    private static final List<String> calls = new ArrayList<String>();

    /** The native calls so far, in order. */
    public static List<String> calls() {
        return calls;
    }

    private static void record(String call) {
        calls.add(call);
        Log.i(TAG, call);
    }

    @Implementation
    protected static void modifyforexitgame() {
        record("modifyforexitgame()");
    }

    @Implementation
    protected static void modifyforgoldpacks(boolean issuccess) {
        record("modifyforgoldpacks(" + issuccess + ")");
    }

    @Implementation
    protected static void modifyforacepacks(boolean issuccess) {
        record("modifyforacepacks(" + issuccess + ")");
    }

    @Implementation
    protected static void modifyforhonorpacks(boolean issuccess) {
        record("modifyforhonorpacks(" + issuccess + ")");
    }

    @Implementation
    protected static void modifyforunlocklevel(boolean issuccess) {
        record("modifyforunlocklevel(" + issuccess + ")");
    }

    @Implementation
    protected static void modifyforinvin(boolean issuccess) {
        record("modifyforinvin(" + issuccess + ")");
    }

    @Implementation
    protected static void modifyforreflect(boolean issuccess) {
        record("modifyforreflect(" + issuccess + ")");
    }

    @Implementation
    protected static void modifyforresurr(boolean issuccess) {
        record("modifyforresurr(" + issuccess + ")");
    }

    @Implementation
    protected static void modifyfor1wgold(boolean issuccess) {
        record("modifyfor1wgold(" + issuccess + ")");
    }

    @Implementation
    protected static void modifyfor2qgold(boolean issuccess) {
        record("modifyfor2qgold(" + issuccess + ")");
    }

    @Implementation
    protected static void modifyfor4qgold(boolean issuccess) {
        record("modifyfor4qgold(" + issuccess + ")");
    }

    @Implementation
    protected static void modifyfor6qgold(boolean issuccess) {
        record("modifyfor6qgold(" + issuccess + ")");
    }

    @Implementation
    protected static void modifyforonekeyfull(boolean issuccess) {
        record("modifyforonekeyfull(" + issuccess + ")");
    }

    @Implementation
    protected static void modifyforhonorfreepacks(boolean issuccess) {
        record("modifyforhonorfreepacks(" + issuccess + ")");
    }

    @Implementation
    protected static void modifyforunlockhurricane(boolean issuccess) {
        record("modifyforunlockhurricane(" + issuccess + ")");
    }

    @Implementation
    protected static void modifyforunlockmustang(boolean issuccess) {
        record("modifyforunlockmustang(" + issuccess + ")");
    }

    @Implementation
    protected static void modifyforunlockspitfire(boolean issuccess) {
        record("modifyforunlockspitfire(" + issuccess + ")");
    }

    @Implementation
    protected static void modifyforunlockfort(boolean issuccess) {
        record("modifyforunlockfort(" + issuccess + ")");
    }

    @Implementation
    protected static void modifyforunlockpirates(boolean issuccess) {
        record("modifyforunlockpirates(" + issuccess + ")");
    }

    @Implementation
    protected static void resumeTimeProgess() {
        record("resumeTimeProgess()");
    }

    @Implementation
    protected static void pauseTimeProgess() {
        record("pauseTimeProgess()");
    }
}
