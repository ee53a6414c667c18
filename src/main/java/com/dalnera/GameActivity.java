/*
 * Sets up the shared GameApp at start-up, then puts the menu on the engine. onCreate fills every
 * field the menu scene reads, creates the notice dialog, sets the menu scene and only then starts
 * the engine. The activity also owns the interstitial ad, which other code shows through
 * showInterstitialAd.
 */
package com.dalnera;

import android.app.Activity;
import android.os.Bundle;

import com.dalnera.dialog.PolicyDialog;
import com.dalnera.manager.GameApp;
import com.dalnera.manager.LevelManager;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.common.api.GoogleApiClient;

/**
 * The start: sets GameApp up, shows the policy notice, opens the menu and starts the engine.
 */
public class GameActivity extends Activity {
    private static final float CAMERA_WIDTH = 1200f;
    private static final float CAMERA_HEIGHT = 704f;

    public InterstitialAd interstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // GameApp has one instance for the whole process, so a second onCreate overwrites every
        // field set here.
        GameApp gameApp = GameApp.getInstance();
        gameApp.activity = this;
        gameApp.cameraWidth = CAMERA_WIDTH;
        gameApp.cameraHeight = CAMERA_HEIGHT;
        gameApp.camera = new org.andengine.b.a.b(0f, 0f, CAMERA_WIDTH, CAMERA_HEIGHT);
        gameApp.engine = new org.andengine.b.c();
        gameApp.vbom = new org.andengine.opengl.d.e();
        gameApp.font = new org.andengine.opengl.a.a();
        gameApp.clickSound = new org.andengine.a.b.a();
        gameApp.newHighScoreSound = new org.andengine.a.b.a();
        gameApp.playButtonRegion = new org.andengine.opengl.c.c.c(this, "play.png", 2);
        gameApp.googleApiClient = new GoogleApiClient.Builder(this).build();
        gameApp.googleApiClient.connect();
        interstitialAd = new InterstitialAd(this);

        new PolicyDialog(this);
        // This must follow the assignments above, because MenuScene's constructor reads activity,
        // cameraWidth, font, vbom and playButtonRegion. On a fresh start currentWorld is 0, so the
        // menu opens on level 1.
        LevelManager.getInstance().loadMenu(gameApp.engine);
        gameApp.engine.start();
    }

    public void showInterstitialAd() {
        // runOnUiThread runs the body at once when called on the UI thread and posts it otherwise,
        // so callers on other threads can use this method.
        runOnUiThread(new Runnable() {
            public void run() {
                interstitialAd.show();
            }
        });
    }
}
