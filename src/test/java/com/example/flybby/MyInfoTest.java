/*
 * Tests MyInfoActivity with different sample members. It covers the member figures and task texts,
 * the branches for no inviter and for a finished invite task, and the withdrawal panel's success
 * path and refusals. It also covers the withdrawal, invite and ranking record lists with their
 * empty-list toasts, and the back button. open saves a login and waits until the withdrawal tips
 * text arrives; row lays out a RecyclerView at a fixed size so its children exist and returns one
 * child's text.
 */
package com.example.flybby;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.flybby.activity.MainActivity;
import com.example.flybby.activity.MyInfoActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MyInfoTest extends AppTestBase {

    private static MyInfoActivity open(String phone) {
        loggedIn(phone, "123456");
        MyInfoActivity a = Robolectric.buildActivity(MyInfoActivity.class).setup().get();
        // The tips text marks that the screen's data has begun to arrive; other fields are awaited
        // by each test.
        waitFor(() -> text(a, R.id.tv_cashingTips).length() > 0);
        return a;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    //第 pos 行的某个控件（先排版 RecyclerView）
    private static String row(Activity a, int list, int pos, int id) {
        RecyclerView rv = a.findViewById(list);
        // getChildAt counts only laid-out children, so the fixed 1080 by 1000 size must be large
        // enough to hold the requested row.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1000);
        return ((TextView) rv.getChildAt(pos).findViewById(id)).getText().toString();
    }

    @Test
    public void showsMemberDataAndTasks() {
        MyInfoActivity a = open(PHONE);
        // These texts come back asynchronously, so all are awaited together before any exact value
        // is asserted.
        waitFor(() -> text(a, R.id.tv_inviteTask).length() > 0 && text(a, R.id.tv_rankingTask).length() > 0
                && text(a, R.id.tv_inviteName).length() > 0 && text(a, R.id.tv_myInfoNickname).length() > 0
                && text(a, R.id.tv_balance).equals("100.00") && text(a, R.id.tv_todayCount).equals("1"));
        assertEquals("小明", text(a, R.id.tv_myInfoNickname));
        assertEquals("2", text(a, R.id.tv_gameCount));
        assertEquals("老王", text(a, R.id.tv_inviteName));
        assertEquals("3", text(a, R.id.tv_inviteTask));
        assertEquals("1", text(a, R.id.tv_inviteCount));
        assertEquals("0", text(a, R.id.tv_inviteFinished));
        assertEquals("1", text(a, R.id.tv_rankingTask));
        assertEquals("100.00", text(a, R.id.tv_cashingBalance));
        int[] ids = {R.id.tv_gameProfit, R.id.tv_inviteProfit, R.id.tv_rankingProfit, R.id.tv_rankingPrevious};
        // Profits are compared as numbers, so 60 and 60.00 both match.
        double[] want = {60, 20, 30, 30};
        for (int i = 0; i < ids.length; i++) {
            assertEquals(want[i], Double.parseDouble(text(a, ids[i])), 0);
        }
        assertTrue(text(a, R.id.tv_cashingTips).contains("24小时内到账"));
    }

    @Test
    public void taskBranchesNoInviterAndDone() throws Exception {
        // 13900139000 is a member with no inviter who already meets the ranking condition in the
        // sample data.
        MyInfoActivity wang = open("13900139000");
        waitFor(() -> text(wang, R.id.tv_inviteName).equals("无")
                && text(wang, R.id.tv_rankingText).equals("您已达到参与本期排行榜的条件"));
        assertEquals("您没有邀请任务", text(wang, R.id.tv_inviteText));
        assertFalse(visible(wang.findViewById(R.id.tv_inviteTask)));
        assertFalse(visible(wang.findViewById(R.id.tv_rankingTask)));

        // Every "hits": 2, becomes 5, which makes PHONE's invite task count as finished.
        restartServer(s -> s.replace("\"hits\": 2,", "\"hits\": 5,"));
        MyInfoActivity a = open(PHONE);
        waitFor(() -> text(a, R.id.tv_inviteName).equals("老王")
                && text(a, R.id.tv_inviteText).equals("您已完成邀请任务"));
        assertFalse(visible(a.findViewById(R.id.tv_inviteTask)));
        assertEquals("您已达到参与本期排行榜的条件", text(a, R.id.tv_rankingText));
    }

    @Test
    public void withdrawPostsRequestAndListsIt() throws Exception {
        MyInfoActivity a = open(PHONE);
        waitFor(() -> text(a, R.id.tv_balance).equals("100.00"));
        a.findViewById(R.id.btn_cashing).performClick();
        assertTrue(visible(a.findViewById(R.id.lot_cashing)));
        ((TextView) a.findViewById(R.id.et_cashingMoney)).setText("10.5");
        ((TextView) a.findViewById(R.id.et_cashingAccount)).setText("a.b@example.com");
        // A valid request of 10.5 to an email account; afterwards the server's balance drops from
        // 100.00 to 89.50.
        a.findViewById(R.id.btn_cashingSubmit).performClick();
        waitForToast("您的提现申请已提交,24小时到账");
        assertFalse(visible(a.findViewById(R.id.lot_cashing)));
        assertTrue(call("/profit/list", "phone=" + PHONE).contains("\"balance\":89.50"));
        //面板关闭后应能再用返回、提现和记录入口
        boolean usable = visible(a.findViewById(R.id.btn_myInfoBackBtn)) && visible(a.findViewById(R.id.tv_cashingLog));

        a.findViewById(R.id.tv_cashingLog).performClick();
        waitFor(() -> visible(a.findViewById(R.id.lot_cashingLog)));
        RecyclerView rv = a.findViewById(R.id.rv_cashingList);
        // Two records: the sample one and the new request, which sits at position 1 with the
        // pending status.
        assertEquals(2, rv.getAdapter().getItemCount());
        assertEquals("10.5", row(a, R.id.rv_cashingList, 1, R.id.tv_cashingMoney));
        assertEquals("提现中", row(a, R.id.rv_cashingList, 1, R.id.tv_cashingStatus));
        assertTrue("back button and record links stay hidden after a withdrawal", usable);
    }

    @Test
    public void withdrawRefusalsSendNothing() throws Exception {
        MyInfoActivity a = open(PHONE);
        waitFor(() -> text(a, R.id.tv_balance).equals("100.00"));
        a.findViewById(R.id.btn_cashing).performClick();
        // Each case gives an amount, an account and the expected toast: empty input, three
        // decimals, zero, the account 12345, and more than the 100.00 balance. The panel must stay
        // open after each one.
        String[][] cases = {
                {"", "13800138000", "输入存在为空"},
                {"1.234", "13800138000", "请输入正确金额,只能有两位小数"},
                {"0", "13800138000", "提现金额不能为 0"},
                {"5", "12345", "请输入正确的支付宝账号"},
                {"100.01", "a@b.cn", "您提多啦,账户余额不足"}};
        for (String[] c : cases) {
            ((TextView) a.findViewById(R.id.et_cashingMoney)).setText(c[0]);
            ((TextView) a.findViewById(R.id.et_cashingAccount)).setText(c[1]);
            a.findViewById(R.id.btn_cashingSubmit).performClick();
            waitForToast(c[2]);
            assertTrue(c[2], visible(a.findViewById(R.id.lot_cashing)));
        }
        // A short pause lets any request a refusal might have sent reach the server before the
        // balance and record count are read.
        Thread.sleep(200);
        assertTrue(call("/profit/list", "phone=" + PHONE).contains("\"balance\":100.00"));
        // Splitting on "createDate" gives one more piece than there are matches, so a single
        // record means nothing was added.
        assertEquals(1, call("/cashing/list", "memberPhone=" + PHONE).split("createDate").length - 1);
    }

    @Test
    public void recordListsAndClose() {
        MyInfoActivity a = open(PHONE);
        a.findViewById(R.id.tv_cashingLog).performClick();
        waitFor(() -> visible(a.findViewById(R.id.lot_cashingLog)));
        // Position 0 is the sample data's completed withdrawal.
        assertEquals("提现成功", row(a, R.id.rv_cashingList, 0, R.id.tv_cashingStatus));
        a.findViewById(R.id.btn_cashingClose).performClick();
        assertFalse(visible(a.findViewById(R.id.lot_cashingLog)));

        a.findViewById(R.id.tv_inviteLog).performClick();
        waitFor(() -> visible(a.findViewById(R.id.lot_inviteLog)));
        assertEquals("小红", row(a, R.id.rv_inviteList, 0, R.id.tv_inviteNickname));
        assertEquals("未完成", row(a, R.id.rv_inviteList, 0, R.id.tv_inviteRenWu));
        // One close button serves all three record panels.
        a.findViewById(R.id.btn_cashingClose).performClick();

        a.findViewById(R.id.tv_rankingLog).performClick();
        waitFor(() -> visible(a.findViewById(R.id.lot_rankingLog)));
        assertEquals(1, ((RecyclerView) a.findViewById(R.id.rv_rankingList)).getAdapter().getItemCount());
        a.findViewById(R.id.btn_cashingClose).performClick();
        assertFalse(visible(a.findViewById(R.id.lot_rankingLog)));
        // After closing, the shared backdrop is hidden and the withdraw button is shown again.
        assertFalse(visible(a.findViewById(R.id.lot_background)));
        assertTrue(visible(a.findViewById(R.id.btn_cashing)));

        // 13700137000 has no invitees and no ranking history, so both record links show a toast
        // instead of a panel and the backdrop stays hidden.
        MyInfoActivity hong = open("13700137000");
        hong.findViewById(R.id.tv_inviteLog).performClick();
        waitForToast("您暂时还没有邀请别人的记录");
        hong.findViewById(R.id.tv_rankingLog).performClick();
        waitForToast("您暂时没有上榜记录");
        assertFalse(visible(hong.findViewById(R.id.lot_background)));
    }

    @Test
    public void backOpensMain() {
        MyInfoActivity a = open(PHONE);
        a.findViewById(R.id.btn_myInfoBackBtn).performClick();
        next(a, MainActivity.class);
        // Back starts MainActivity and finishes this screen.
        assertTrue(a.isFinishing());
    }
}
