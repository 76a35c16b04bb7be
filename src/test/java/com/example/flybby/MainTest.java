/*
 * Tests MainActivity with the sample member logged in. It covers the home figures and the link to
 * MyInfoActivity, the ranking board with its medals and the toast shown when the board is empty,
 * and the settings panel's contact QR code, article links, back button and logout. It also checks
 * that RankingAdapter resets top-three styling when a row is rebound to a lower position. main
 * builds the screen directly from a saved login; click performs a click and returns the started
 * intent after checking its target class.
 */
package com.example.flybby;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.flybby.activity.ArticleActivity;
import com.example.flybby.activity.LoginActivity;
import com.example.flybby.activity.MainActivity;
import com.example.flybby.activity.MyInfoActivity;
import com.example.flybby.adapter.RankingAdapter;
import com.example.flybby.bean.MemberRanking;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

public class MainTest extends AppTestBase {

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    static MainActivity main() {
        // A saved login lets MainActivity load member data without going through LoginActivity.
        loggedIn(PHONE, "123456");
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    static Intent click(Activity a, int id, Class<?> next) {
        a.findViewById(id).performClick();
        Intent intent = shadowOf(a).getNextStartedActivity();
        // getNextStartedActivity consumes the intent, so consecutive clicks each check their own
        // start.
        assertEquals(next.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void homeShowsMemberFiguresAndOpensMyInfo() {
        loggedIn(PHONE, "123456");
        LoginActivity login = launch();
        waitFor(login::isFinishing);
        MainActivity main = next(login, MainActivity.class);
        View root = main.getWindow().getDecorView();
        // The figures are awaited one by one since they arrive asynchronously; the last two are
        // asserted only after these have arrived.
        waitFor(() -> text(root, R.id.et_nickname).equals("小明"));
        waitFor(() -> text(root, R.id.et_today).equals("1"));
        waitFor(() -> text(root, R.id.te_myScore).equals("80"));
        assertEquals("120", text(root, R.id.et_liShi));
        assertEquals("120", text(root, R.id.tv_nowScore));
        assertEquals("Copyright © 2020-2021 flybby V1.0", text(root, R.id.tv_appNameAndVersion));
        click(main, R.id.btn_myInfo, MyInfoActivity.class);
    }

    @Test
    public void rankingBoardListsPlayersByScoreAndClosesOrToastsWhenEmpty() throws Exception {
        // Every zero hits count becomes 1 and every zero highest score becomes 50, which opens the
        // board and yields a third row.
        restartServer(s -> s.replace("\"hits\": 0", "\"hits\": 1").replace("\"highestScore\": 0", "\"highestScore\": 50"));
        MainActivity main = main();
        View root = main.getWindow().getDecorView();
        main.findViewById(R.id.btn_paiHang).performClick();
        waitFor(() -> visible(main.findViewById(R.id.my_score)));
        // Board number and the member's own place come from the server, and the start button is
        // hidden while the board shows.
        assertEquals("第1期排行榜", text(root, R.id.tv_rankingNum));
        assertEquals("第2名", text(root, R.id.my_ranking));
        assertFalse(visible(main.findViewById(R.id.play)));
        RecyclerView list = main.findViewById(R.id.rv_list);
        String[] names = {"老王", "小明", "小红"};
        String[] scores = {"320", "120", "50"};
        int[] medals = {R.drawable.jinpai, R.drawable.yinpai, R.drawable.tongpai};
        // Rows appear once the list data returns; three children means holders exist for positions
        // 0 to 2.
        waitFor(() -> list.getChildCount() == 3);
        for (int i = 0; i < 3; i++) {
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            assertEquals(names[i], text(row, R.id.et_member));
            assertEquals(scores[i], text(row, R.id.et_member_score));
            // Positions 0, 1 and 2 expect the three medal drawables in order, identified by the
            // resource they were created from.
            assertEquals(medals[i], shadowOf(row.findViewById(R.id.et_number).getBackground()).getCreatedFromResId());
        }
        main.findViewById(R.id.btn_close).performClick();
        assertFalse(visible(main.findViewById(R.id.my_score)));
        assertTrue(visible(main.findViewById(R.id.play)));

        // replaceAll with a digit pattern zeroes every hits count, which leaves the board empty.
        restartServer(s -> s.replaceAll("\"hits\": \\d+", "\"hits\": 0"));
        main.findViewById(R.id.btn_paiHang).performClick();
        waitForToast("暂未开榜，敬请期待");
        assertFalse(visible(main.findViewById(R.id.my_score)));
    }

    @Test
    public void rankingRowReusedBelowTopThreeLosesMedalStyle() {
        List<MemberRanking> rankings = new ArrayList<>();
        // Four rankings scored 100 down to 97; positions 0 to 2 are the top three.
        for (int i = 0; i < 4; i++) {
            MemberRanking r = new MemberRanking();
            r.setRankingScore(100 - i);
            r.setRankingProfit(0f);
            rankings.add(r);
        }
        RecyclerView.Adapter adapter = new RankingAdapter(rankings);
        FrameLayout parent = new FrameLayout(context());
        // Both holders come from the same parent; one is bound to position 0 and then rebound to
        // 3, the other only to 3 as the reference for a plain row.
        RecyclerView.ViewHolder reused = adapter.createViewHolder(parent, 0);
        RecyclerView.ViewHolder fresh = adapter.createViewHolder(parent, 0);
        adapter.bindViewHolder(reused, 0);
        adapter.bindViewHolder(reused, 3);
        adapter.bindViewHolder(fresh, 3);
        // The rebound row must lose the medal background and show its number, 4 for position 3.
        assertNull(reused.itemView.findViewById(R.id.et_number).getBackground());
        assertEquals("4", text(reused.itemView, R.id.et_number));
        for (int id : new int[]{R.id.et_member, R.id.et_member_score, R.id.et_profit}) {
            TextView got = reused.itemView.findViewById(id);
            TextView want = fresh.itemView.findViewById(id);
            // Bold, colour and size must match the freshly bound row, so no top-three style may
            // remain.
            assertFalse(got.getPaint().isFakeBoldText());
            assertEquals(want.getCurrentTextColor(), got.getCurrentTextColor());
            assertEquals(want.getTextSize(), got.getTextSize(), 0);
        }
    }

    @Test
    public void settingsPanelShowsQrOpensArticlesClosesAndLogsOut() {
        MainActivity main = main();
        main.findViewById(R.id.btn_setting).performClick();
        assertTrue(visible(main.findViewById(R.id.setting_page)));
        View qr = main.findViewById(R.id.erWeiMa);
        // The contact button toggles the QR code: the first click shows it and the second hides
        // it.
        main.findViewById(R.id.btn_lianXi).performClick();
        assertTrue(visible(qr));
        main.findViewById(R.id.btn_lianXi).performClick();
        assertFalse(visible(qr));
        // The service and policy links open ArticleActivity with ids 1 and 2.
        assertEquals(1, click(main, R.id.tv_fuWu, ArticleActivity.class).getIntExtra("id", 0));
        assertEquals(2, click(main, R.id.tv_zhengCe, ArticleActivity.class).getIntExtra("id", 0));
        main.findViewById(R.id.btn_back).performClick();
        assertFalse(visible(main.findViewById(R.id.setting_page)));
        assertTrue(visible(main.findViewById(R.id.play)));

        main.findViewById(R.id.btn_setting).performClick();
        click(main, R.id.btn_exit, LoginActivity.class);
        // Logout empties the saved login and finishes the main screen.
        assertTrue(context().getSharedPreferences("login_info", Context.MODE_PRIVATE).getAll().isEmpty());
        assertTrue(main.isFinishing());
    }
}
