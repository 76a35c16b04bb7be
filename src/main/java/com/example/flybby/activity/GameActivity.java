/*
 * Hosts one round of the game. The main screen's current and history scores arrive as intent
 * extras; the GameView reports score changes and game over back through the listener methods. At
 * game over the final score is posted with the saved login phone, and on success or failure alike
 * the activity opens MainActivity and finishes itself.
 */
package com.example.flybby.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import com.example.flybby.R;
import com.example.flybby.constant.ModelConstant;
import com.example.flybby.constant.NetConstant;
import com.example.flybby.view.GameView;
import com.xuexiang.xhttp2.XHttp;
import com.xuexiang.xhttp2.callback.SimpleCallBack;
import com.xuexiang.xhttp2.exception.ApiException;

public class GameActivity extends BaseActivity implements GameView.GameListener {
    private static final String TAG = "GAME_ACTIVITY";

    //本局分数
    private TextView tvGameScore;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fullScreenConfig();
        setContentView(R.layout.activity_game);

        //显示主页传来的分数
        tvGameScore = findViewById(R.id.tv_gameScore);
        TextView tvNowScore = findViewById(R.id.tv_gameNowScore);
        TextView tvLiShi = findViewById(R.id.tv_gameLiShi);
        tvNowScore.setText(getIntent().getCharSequenceExtra("nowScore"));
        tvLiShi.setText(getIntent().getCharSequenceExtra("liShi"));
        // Starts at 0 because the view counts from 0 and only reports once the first pipe is
        // passed.
        tvGameScore.setText("0");

        GameView gameView = findViewById(R.id.gameView);
        // From here the view calls onScore and onGameOver from its frame loop.
        gameView.setGameListener(this);
    }

    @Override
    public void onScore(int score) {
        tvGameScore.setText(String.valueOf(score));
    }

    @Override
    public void onGameOver(int score) {
        // Game over is reported once per round, because the view stops stepping after it sets its
        // over flag.
        asyncUpdateGame(score);
    }

    //上传本局分数，然后回到主页
    private void asyncUpdateGame(int score) {
        // The phone comes from the login preferences; when none is saved an empty string is still
        // sent.
        String phone = getSharedPreferences(ModelConstant.LOGIN_INFO, MODE_PRIVATE).getString("phone", "");
        XHttp.post(NetConstant.getGameUpdateURL())
                .params("memberPhone", phone)
                .params("score", String.valueOf(score))
                .syncRequest(false)
                .execute(new SimpleCallBack<Object>() {
                    @Override
                    public void onSuccess(Object response) throws Throwable {
                        Log.d(TAG, "请求URL成功,分数上传成功");
                        // Returning happens only after the upload answers, so the player waits on
                        // the finished game for the network.
                        backToMain();
                    }

                    @Override
                    public void onError(ApiException e) {
                        Log.d(TAG, "请求URL失败： " + e.getMessage());
                        showToastInThread(GameActivity.this, e.getMessage());
                        // Failure also returns to the main screen, after the error toast, so the
                        // player is never left on a stopped game.
                        backToMain();
                    }
                });
    }

    private void backToMain() {
        // A fresh MainActivity is started and this one finished, so Back does not return to the
        // ended round.
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}
