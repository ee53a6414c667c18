/*
 * Builds the end-of-level results overlay. The constructor sizes it to the camera. showResults
 * saves the level's score and stars, adds this run to stored lifetime totals, submits them to
 * Google Play Games when connected, and then attaches texts and buttons. Scores live in the
 * "levels" preferences under "points" plus a set index (20 levels per set), as ';'-terminated
 * "score,stars" entries. Each button acts only on an event where f() is true, after one where e()
 * was true, and only once levelCompleted is set. The menu, retry and next buttons change the
 * camera and call k() on the game scene before passing control to LevelManager.
 */
package com.dalnera.levelcomplete;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import com.dalnera.manager.GameApp;
import com.dalnera.manager.LevelManager;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;

import org.acybosbheesbfsurekn.R;
import org.andengine.c.f.b_2;

public final class LevelResultsScene extends org.andengine.c.b.b {
    private org.andengine.c.e.f levelButton;
    GoogleApiClient apiClient;
    /**
     * Reset to "0" on each showResults call, then overwritten with the stored score text when the
     * level already has an entry.
     */
    private String bestScore = "0";
    private Activity activity;

    private float centerX;

    /**
     * Read by all five buttons: releases do nothing until showResults has set this to true.
     */
    boolean levelCompleted = false;

    public LevelResultsScene(org.andengine.opengl.d.e vbom) {
        // Matches the camera size held by GameApp, so the overlay spans one screen.
        super(0, 0, com.dalnera.manager.GameApp.getInstance().cameraWidth, com.dalnera.manager.GameApp.getInstance().cameraHeight, vbom);
        a(org.andengine.g.a.c.a_2.i);

        //G+
        apiClient = com.dalnera.manager.GameApp.getInstance().googleApiClient;
        activity = com.dalnera.manager.GameApp.getInstance().activity;

        final float sWidth = com.dalnera.manager.GameApp.getInstance().cameraWidth;
        final float sHeight = com.dalnera.manager.GameApp.getInstance().cameraHeight;
        // Horizontal anchor for everything showResults places: texts at centerX, the three level
        // buttons at −200, 0 and +200, and the social buttons at −60 and +60.
        centerX = sWidth / 2;

        //Layout
        org.andengine.c.b.b layout = new org.andengine.c.b.b(B() / 2, D() / 2, sWidth, sHeight, vbom);
        layout.a(org.andengine.g.a.c.a_2.b_3);

        layout.h(0.5f);

        c(layout);

        h(0f);


    }

    /**
     * currentLevel is 1-based. A level maps to set (currentLevel−1)/20 and slot
     * (currentLevel−1)%20. For example, level 23 gives set 1, slot 2 and key "points1".
     * scoreToFinish sets the star thresholds.
     */
    public final void showResults(final com.dalnera.scene.GameLevelScene theGame, org.andengine.b.a.b camera, final int currentLevel, final int score, final int scoreToFinish,
                        final int collectedCoins, int killedEnemies, int destroyedBlocks, int hiddenBlocks) {
        levelCompleted = true;
        com.dalnera.manager.GameApp.getInstance().levelFinished = true;
        bestScore = "0";
        final SharedPreferences prefs = com.dalnera.manager.GameApp.getInstance().activity.getSharedPreferences("levels", Context.MODE_PRIVATE);

        //Get the scores of the set on which is level
        String scores = prefs.getString("points" + ((currentLevel - 1) / 20), "");
        String[] scoresArray = scores.split(";");

        //G+
        SharedPreferences sp = com.dalnera.manager.GameApp.getInstance().activity.getSharedPreferences("play_games", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();

        // Each total is the stored value (0 if missing) plus this run's count, so every call adds
        // to the lifetime figures.
        int totalScore = sp.getInt("totalScoreGP", 0) + score;
        int coinsCollected = sp.getInt("coinsCollectedGP", 0) + collectedCoins;
        int enemiesKilled = sp.getInt("enemiesKilledGP", 0) + killedEnemies;
        int blocksDestroyed = sp.getInt("blocksDestroyedGP", 0) + destroyedBlocks;
        int hiddenBlocksFound = sp.getInt("hiddenBlocksGP", 0) + hiddenBlocks;

        // Calculate how many levels they finished
        int levelsFinished = 0;
        // Sums entry counts across sets 0 to 3 only, i.e. up to 80 levels. For example,
        // "3000,2;4100,3;" splits into 2 entries, so it adds 2.
        for (int i = 0; i < 4; i++) {
            final String collectedScores = prefs.getString("points" + i, "");
            if (!collectedScores.equals("")) {
                levelsFinished += collectedScores.split(";").length;
            }
        }

        editor.putInt("levelsFinishedGP", levelsFinished);
        editor.putInt("totalScoreGP", totalScore);
        editor.putInt("coinsCollectedGP", coinsCollected);
        editor.putInt("enemiesKilledGP", enemiesKilled);
        editor.putInt("blocksDestroyedGP", blocksDestroyed);
        editor.putInt("hiddenBlocksGP", hiddenBlocksFound);

        // Written synchronously before any leaderboard submission, so the local totals exist even
        // when the client is offline.
        editor.commit();

        // Without a connected client, nothing is submitted. The local totals keep growing, and a
        // later connected call submits the larger cumulative values.
        if (apiClient != null && apiClient.isConnected()) {
            Games.Leaderboards.submitScore(apiClient, activity.getString(R.string.leaderboard_total_score), totalScore);
            Games.Leaderboards.submitScore(apiClient, activity.getString(R.string.leaderboard_collected_coins), coinsCollected);
            Games.Leaderboards.submitScore(apiClient, activity.getString(R.string.leaderboard_destroyed_blocks), blocksDestroyed);
            Games.Leaderboards.submitScore(apiClient, activity.getString(R.string.leaderboard_killed_enemies), enemiesKilled);
            Games.Leaderboards.submitScore(apiClient, activity.getString(R.string.leaderboard_finished_levels), levelsFinished);
            Games.Leaderboards.submitScore(apiClient, activity.getString(R.string.leaderboard_hidden_blocks_found), hiddenBlocksFound);

            // Every tier of a family gets the same increment, and zero counts are skipped. For
            // example, 7 coins adds 7 toward each of the three coin achievements.
            if (collectedCoins > 0) {
                Games.Achievements.increment(apiClient, activity.getString(R.string.achievement_100_coins_collected), collectedCoins);
                Games.Achievements.increment(apiClient, activity.getString(R.string.achievement_1000_coins_collected), collectedCoins);
                Games.Achievements.increment(apiClient, activity.getString(R.string.achievement_10000_coins_collected), collectedCoins);
            }
            if (killedEnemies > 0) {
                Games.Achievements.increment(apiClient, activity.getString(R.string.achievement_10_enemies_killed), killedEnemies);
                Games.Achievements.increment(apiClient, activity.getString(R.string.achievement_100_enemies_killed), killedEnemies);
                Games.Achievements.increment(apiClient, activity.getString(R.string.achievement_1000_enemies_killed), killedEnemies);
                Games.Achievements.increment(apiClient, activity.getString(R.string.achievement_5000_enemies_killed), killedEnemies);
            }
            if (hiddenBlocks > 0) {
                Games.Achievements.increment(apiClient, activity.getString(R.string.achievement_5_hidden_blocks_found), hiddenBlocks);
                Games.Achievements.increment(apiClient, activity.getString(R.string.achievement_10_hidden_blocks_found), hiddenBlocks);
                Games.Achievements.increment(apiClient, activity.getString(R.string.achievement_25_hidden_blocks_found), hiddenBlocks);
                Games.Achievements.increment(apiClient, activity.getString(R.string.achievement_50_hidden_blocks_found), hiddenBlocks);
                Games.Achievements.increment(apiClient, activity.getString(R.string.achievement_100_hidden_blocks_found), hiddenBlocks);
            }
        }

        // Takes the replay branch only if the array reaches this level's slot and the first entry
        // is non-empty. For example, slot 2 needs at least 3 entries. Otherwise the else branch
        // appends, which lands in the right slot only when every earlier level of the set already
        // has an entry.
        if (!(scoresArray.length < ((currentLevel - 1) % 20 + 1)) && !(scoresArray[0].equals(""))) {
            //Player has played on this level

            bestScore = scoresArray[(currentLevel - 1) % 20].split(",")[0];

            // The old score is replaced only when strictly beaten. An equal score keeps the stored
            // entry and its stars.
            if (score > Integer.valueOf(bestScore)) {
                //He has a better score than previous one

                String stars = "1"; // Rate
                //Check what rate did player get on the level
                if (score >= 6F * scoreToFinish / 10) {
                    stars = "2";
                    if (score >= 8F * scoreToFinish / 10) {
                        stars = "3";
                    }
                }

                // Only this slot changes. The rejoin below restores the trailing ';' format that
                // the append branch also produces.
                scoresArray[(currentLevel - 1) % 20] = String.valueOf(score) + "," + stars;

                //Setup newScore string
                String newScore = "";
                for (String scoreArray : scoresArray) {
                    newScore += scoreArray + ";";
                }
                scores = newScore;

            }

        } else {
            //This is the first time when player has played on the level
            String stars = "1"; // Rate

            if (score >= 6F * scoreToFinish / 10) {
                stars = "2";
                if (score >= 8F * scoreToFinish / 10) {
                    stars = "3";
                }
            }

            // Appending to "" yields, for example, "750,2;". This is the same format the replay
            // branch rebuilds.
            scores += score + "," + stars + ";";
        }

        //Save scores to shared preferences file

        prefs.edit().putString("points" + ((currentLevel - 1) / 20), scores).commit();

        //Create the level's text info

        b_2 topText = new b_2(centerX, 400f, com.dalnera.manager.GameApp.getInstance().font,
                com.dalnera.manager.GameApp.getInstance().activity.getString(R.string.game_finished_title), new org.andengine.c.f.c(org.andengine.g.a.a.a_2.CENTER), com.dalnera.manager.GameApp.getInstance().vbom);

        topText.g(0.75f);
        c(topText);

        //Show label

        b_2 text = new b_2(centerX, 220f, com.dalnera.manager.GameApp.getInstance().font,
                com.dalnera.manager.GameApp.getInstance().activity.getString(R.string.game_finished), new org.andengine.c.f.c(org.andengine.g.a.a.a_2.CENTER), com.dalnera.manager.GameApp.getInstance().vbom);

        text.g(0.6f);
        c(text);

        //Sprites

        com.dalnera.manager.GameApp gameApp = com.dalnera.manager.GameApp.getInstance();
        org.andengine.opengl.d.e vbom = gameApp.vbom;

        // The three level buttons share y −20 from their constructors. Only x differs.
        levelButton = new MenuButton(this, centerX - 200, gameApp.menuButtonRegion, vbom, gameApp, theGame, currentLevel);

        RetryButton retry = new RetryButton(this, centerX, gameApp.retryButtonRegion, vbom, gameApp, currentLevel, theGame);

        NextButton next = new NextButton(this, centerX + 200, gameApp.nextLevelButtonRegion, vbom, gameApp, theGame, currentLevel);

        // The social buttons sit 60 units either side of centre. Their constructors give them y
        // 64, above the level buttons.
        float shareX = centerX - 60;
        float followX = centerX + 60;

        // Move the social buttons off screen when they are disabled
        if (com.dalnera.manager.GameApp.getInstance().hideShareButtons) {
            shareX = -1000;
            followX = -1000;
        }

        org.andengine.c.e.c share = new ShareButton(this, shareX, gameApp.shareButtonRegion, vbom);
        org.andengine.c.e.c follow = new FollowButton(this, followX, gameApp.followButtonRegion, vbom);

        c(levelButton);
        c(retry);
        c(next);

        share.g(0.6f);
        follow.g(0.6f);

        c(share);
        c(follow);

        // Each button is passed to the game scene's a(...). levelButton follows only after the
        // camera calls below.
        theGame.a((org.andengine.c.c.d) retry);
        theGame.a((org.andengine.c.c.d) next);
        theGame.a((org.andengine.c.c.d) share);
        theGame.a((org.andengine.c.c.d) follow);

        camera.a((org.andengine.b.a.a.a_2) null);
        camera.p = null;
        //Place this layout relative to the camera's center
        b(camera.m(), camera.n() + 80);

        theGame.a((org.andengine.c.c.d) levelButton);
        theGame.c(this);

    }

    /**
     * Keeps the finished level number for LevelManager.showLevelMenu.
     */
    static final class MenuButton extends org.andengine.c.e.c {
        final LevelResultsScene outer;
        final com.dalnera.manager.GameApp gameApp;
        final com.dalnera.scene.GameLevelScene gameLevelScene;
        final int levelNumber;
        /**
         * Set on the first event where e() is true and never cleared in this class. After that,
         * any event where f() is true acts, once levelCompleted allows it.
         */
        boolean pressed = false;

        MenuButton(LevelResultsScene outer, final float x, final org.andengine.opengl.c.c.c pTextureRegion, final org.andengine.opengl.d.e pVertexBufferObjectManager, final com.dalnera.manager.GameApp gameApp, final com.dalnera.scene.GameLevelScene gameLevelScene, final int levelNumber) {
            super(x, -20, pTextureRegion, pVertexBufferObjectManager);
            this.outer = outer;
            this.gameApp = gameApp;
            this.gameLevelScene = gameLevelScene;
            this.levelNumber = levelNumber;
        }

        @Override
        public final boolean a(final org.andengine.e.b.a_2 pSceneTouchEvent, final float pTouchAreaLocalX,
                               final float pTouchAreaLocalY) {
            // super runs first for every event. The method returns true whatever the event was.
            super.a(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
            if (pSceneTouchEvent.e()) {
                if (GameApp.getInstance().clickSound != null) GameApp.getInstance().clickSound.e();
                pressed = true;
            } else if (pSceneTouchEvent.f() && pressed && outer.levelCompleted) {
                // Same three camera steps as NextButton. RetryButton differs only in the last
                // call's second value (240f) and an extra a(null) first.
                gameApp.camera.a(0f,
                        1200f, 704f);
                gameApp.camera.p = null;
                gameApp.camera.a(600f, 352f);

                gameLevelScene.k();
                GameApp.getInstance().levelCompleteShown = false;

                // Receives the finished level's number, not the next one.
                LevelManager.getInstance().showLevelMenu(gameApp.engine, levelNumber);

            }
            return true;
        }
    }

    static final class RetryButton extends org.andengine.c.e.c {
        final LevelResultsScene outer;
        final com.dalnera.manager.GameApp gameApp;
        final int levelNumber;
        final com.dalnera.scene.GameLevelScene gameLevelScene;
        boolean pressed = false;

        RetryButton(LevelResultsScene outer, final float pX, final org.andengine.opengl.c.c.c pTextureRegion, final org.andengine.opengl.d.e pVertexBufferObjectManager, final com.dalnera.manager.GameApp gameApp, final int levelNumber, final com.dalnera.scene.GameLevelScene gameLevelScene) {
            super(pX, -20, pTextureRegion, pVertexBufferObjectManager);
            this.outer = outer;
            this.gameApp = gameApp;
            this.levelNumber = levelNumber;
            this.gameLevelScene = gameLevelScene;
        }

        @Override
        public final boolean a(final org.andengine.e.b.a_2 pSceneTouchEvent, final float pTouchAreaLocalX,
                               final float pTouchAreaLocalY) {
            super.a(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
            if (pSceneTouchEvent.e()) {
                if (GameApp.getInstance().clickSound != null) GameApp.getInstance().clickSound.e();
                pressed = true;
            } else if (pSceneTouchEvent.f() && pressed && outer.levelCompleted) {
                gameApp.camera.a((org.andengine.b.a.a.a_2) null);
                gameApp.camera.a(0f,
                        1200f, 704f);
                gameApp.camera.p = null;
                gameApp.camera.a(600f, 240f);

                // The world index uses the same 20-level grouping as the score keys. For example,
                // level 41 gives 2.
                GameApp.getInstance().currentWorld = (levelNumber - 1) / 20;
                GameApp.resetLevelState();

                gameLevelScene.k();
                GameApp.getInstance().levelCompleteShown = false;

                // No level number is passed. currentWorld is set and GameApp.resetLevelState is
                // called beforehand.
                LevelManager.getInstance().loadWorld(gameApp.engine);
            }
            return true;
        }
    }

    static final class NextButton extends org.andengine.c.e.c {
        final LevelResultsScene outer;
        final com.dalnera.manager.GameApp gameApp;
        final com.dalnera.scene.GameLevelScene gameLevelScene;
        final int levelNumber;
        boolean pressed = false;

        NextButton(LevelResultsScene outer, final float pX, final org.andengine.opengl.c.c.c pTextureRegion, final org.andengine.opengl.d.e pVertexBufferObjectManager, final com.dalnera.manager.GameApp gameApp, final com.dalnera.scene.GameLevelScene gameLevelScene, final int levelNumber) {
            super(pX, -20, pTextureRegion, pVertexBufferObjectManager);
            this.outer = outer;
            this.gameApp = gameApp;
            this.gameLevelScene = gameLevelScene;
            this.levelNumber = levelNumber;
        }

        @Override
        public final boolean a(final org.andengine.e.b.a_2 pSceneTouchEvent, final float pTouchAreaLocalX,
                               final float pTouchAreaLocalY) {
            super.a(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);

            if (pSceneTouchEvent.e()) {
                if (GameApp.getInstance().clickSound != null) GameApp.getInstance().clickSound.e();
                pressed = true;
            } else if (pSceneTouchEvent.f() && pressed && outer.levelCompleted) {
                gameApp.camera.a(0f,
                        1200f, 704f);
                gameApp.camera.p = null;
                gameApp.camera.a(600f, 352f);

                GameApp.resetLevelState();

                gameLevelScene.k();
                GameApp.getInstance().levelCompleteShown = false;

                // Loads the following level. For example, finishing level 20 loads 21, the first
                // level of the next set.
                LevelManager.getInstance().loadLevel(gameApp.engine, levelNumber + 1);

            }
            return true;
        }
    }

    /**
     * Share button: offers the game's store link through the share chooser.
     */
    static final class ShareButton extends org.andengine.c.e.c {
        final LevelResultsScene outer;
        boolean pressed = false;

        ShareButton(LevelResultsScene outer, final float pX, final org.andengine.opengl.c.c.c pTextureRegion, final org.andengine.opengl.d.e pVertexBufferObjectManager) {
            // The fixed y of 64 keeps this button above the level buttons at −20. showResults may
            // still pass x −1000 to push it off screen.
            super(pX, 64, pTextureRegion, pVertexBufferObjectManager);
            this.outer = outer;
        }

        @Override
        public final boolean a(final org.andengine.e.b.a_2 pSceneTouchEvent, final float pTouchAreaLocalX,
                               final float pTouchAreaLocalY) {
            super.a(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
            if (pSceneTouchEvent.e()) {
                if (GameApp.getInstance().clickSound != null) GameApp.getInstance().clickSound.e();
                pressed = true;
            } else if (pSceneTouchEvent.f() && pressed && outer.levelCompleted) {
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_SUBJECT, "My application name");
                // The same share text as the policy dialog's negative button, but startActivity is
                // called here with no try/catch around it.
                intent.putExtra(Intent.EXTRA_TEXT, "\n \n Download and Enjoy this awesome game for Free \nhttps://play.google.com/store/apps/details?id=" + GameApp.getInstance().activity.getPackageName());
                GameApp.getInstance().activity.startActivity(Intent.createChooser(intent, "chose one"));
            }
            return true;
        }
    }

    /**
     * Follow button: opens the address of the rate dialog's "more apps" button.
     */
    static final class FollowButton extends org.andengine.c.e.c {
        final LevelResultsScene outer;
        boolean pressed = false;
        /**
         * Joined in declared order, PART_1 through PART_5, to form the address opened on release.
         */
        String PART_1 = "htt";
        String PART_2 = "p://ga";
        String PART_3 = "mest";
        String PART_4 = "udio.exa";
        String PART_5 = "mple/";

        FollowButton(LevelResultsScene outer, final float pX, final org.andengine.opengl.c.c.c pTextureRegion, final org.andengine.opengl.d.e pVertexBufferObjectManager) {
            super(pX, 64, pTextureRegion, pVertexBufferObjectManager);
            this.outer = outer;
        }

        @Override
        public final boolean a(final org.andengine.e.b.a_2 pSceneTouchEvent, final float pTouchAreaLocalX,
                               final float pTouchAreaLocalY) {
            super.a(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
            if (pSceneTouchEvent.e()) {
                if (GameApp.getInstance().clickSound != null) GameApp.getInstance().clickSound.e();
                pressed = true;
            } else if (pSceneTouchEvent.f() && pressed && outer.levelCompleted) {
                // Opens the joined address with ACTION_VIEW from the GameApp activity rather than
                // from the scene.
                GameApp.getInstance().activity.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse(PART_1 + PART_2 + PART_3 + PART_4 + PART_5)));
            }
            return true;
        }
    }
}
