/*
 * Drives GameView frame by frame. One test plays a round inside GameActivity: it pumps the main
 * looper one frame period at a time and taps while the bird is below mid-screen, then expects the
 * score on the reopened MainActivity. The other calls step and flap directly on a laid-out view to
 * check falling, flapping, scoring once per pipe and the game-over callback.
 */
package com.example.flybby;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MotionEvent;
import android.widget.TextView;

import com.example.flybby.activity.GameActivity;
import com.example.flybby.activity.MainActivity;
import com.example.flybby.view.GameView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class GameTest extends AppTestBase {
    //空隙总在正中
    static final Random MIDDLE = new Random() {
        @Override
        public float nextFloat() {
            return 0.5f;
        }
    };

    static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void roundScoreGoesToServerAndBackToMain() {
        loggedIn(PHONE, "123456");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waits for the member's current score from the server before opening the game, so the
        // game screen can be checked against the same value.
        waitFor(() -> text(main, R.id.tv_nowScore).equals("120"));
        main.findViewById(R.id.play).performClick();
        GameActivity game = next(main, GameActivity.class);
        assertEquals("120", text(game, R.id.tv_gameNowScore));
        assertEquals("120", text(game, R.id.tv_gameLiShi));

        GameView view = game.findViewById(R.id.gameView);
        view.setRandom(MIDDLE);
        //帧循环中点击屏幕保持在空隙里，过一根管道后不再点击
        for (int i = 0; i < 2000 && !view.isOver(); i++) {
            // Advancing virtual time by FRAME_MS lets the scheduled frame callback run; the
            // 2000-pass cap ends the loop if the game never finishes.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(GameView.FRAME_MS));
            // Taps only while no pipe has been passed and the bird is below the middle, so after
            // scoring 1 it falls to the ground and the round ends at 1.
            if (view.getScore() == 0 && view.getBirdY() > view.getHeight() / 2f) {
                view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 9, 9, 0));
            }
        }
        assertEquals("1", text(game, R.id.tv_gameScore));
        waitFor(game::isFinishing);
        MainActivity again = next(game, MainActivity.class);
        // The reopened main screen must show the new round count and the last score of 1, while
        // the highest score stays 120.
        waitFor(() -> text(again, R.id.et_today).equals("2"));
        waitFor(() -> text(again, R.id.tv_nowScore).equals("1"));
        assertEquals("120", text(again, R.id.te_myScore));
        assertEquals("120", text(again, R.id.et_liShi));
    }

    @Test
    public void birdFallsFlapsScoresOncePerPipeAndEndsOnGround() {
        List<Integer> overs = new ArrayList<>();
        GameView.GameListener listener = new GameView.GameListener() {
            public void onScore(int score) {
            }

            public void onGameOver(int score) {
                overs.add(score);
            }
        };
        GameView fall = new GameView(context());
        fall.setGameListener(listener);
        // layout gives the view its 300 by 400 size; bird and ground positions depend on it, so it
        // must come before the first step.
        fall.layout(0, 0, 300, 400);
        float y = fall.getBirdY();
        fall.step();
        assertTrue(fall.getBirdY() > y);
        //管道到达小鸟前已落地
        for (int i = 0; i < 60; i++) {
            fall.step();
        }
        assertTrue(fall.isOver());
        assertTrue(fall.getBirdY() + fall.getBirdRadius() >= fall.getGroundTop());
        // onGameOver fired exactly once, with score 0.
        assertEquals(List.of(0), overs);

        GameView fly = new GameView(context());
        fly.setGameListener(listener);
        fly.setRandom(MIDDLE);
        fly.layout(0, 0, 300, 400);
        y = fly.getBirdY();
        fly.flap();
        fly.step();
        assertTrue(fly.getBirdY() < y);
        //过第一根管道前保持在空隙里，之后不再拍翅膀
        for (int i = 0; i < 500 && !fly.isOver(); i++) {
            // 200 is half the 400-pixel height: flapping whenever the bird sinks below it keeps it
            // in the centred gap until the first pipe is passed.
            if (fly.getScore() == 0 && fly.getBirdY() > 200) {
                fly.flap();
            }
            fly.step();
        }
        assertEquals(1, fly.getScore());
        // The loop ended because the game was over, so this extra step must not report again; the
        // shared list holds one entry per view, 0 then 1.
        fly.step();
        assertEquals(List.of(0, 1), overs);
    }
}
