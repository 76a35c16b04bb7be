/*
 * Binds the my-info layout by looking up each listed view once by id from the root and holding it
 * in a public final field. It covers the info text fields, the cashing form with its two input
 * fields and submit button, and three log groups, each holding a RecyclerView. Callers supply
 * adapters and listeners through these fields; the binding itself sets no view state.
 */
package com.example.flybby.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.flybby.R;

/**
 * activity_my_info 的绑定（手写，代替数据绑定插件生成的类）
 */
public class ActivityMyInfoBinding extends LayoutBinding {
    /**
     * Button fields are exposed for click listeners; the binding attaches none.
     */
    public final Button btnMyInfoBackBtn;
    public final TextView tvMyInfoNickname;
    public final TextView tvGameCount;
    public final TextView tvTodayCount;
    public final TextView tvInviteName;
    /**
     * Text fields are bare TextViews; none of their content is set by the binding.
     */
    public final TextView tvInviteText;
    public final TextView tvInviteTask;
    public final TextView tvInviteJu;
    public final TextView tvInviteCount;
    public final TextView tvInviteFinished;
    public final TextView tvRankingText;
    public final TextView tvRankingTask;
    public final TextView tvRankingWen;
    public final TextView tvBalance;
    public final TextView tvGameProfit;
    public final TextView tvInviteProfit;
    public final TextView tvRankingProfit;
    public final TextView tvRankingPrevious;
    public final Button btnCashing;
    public final TextView tvCashingLog;
    public final TextView tvInviteLog;
    public final TextView tvRankingLog;
    /**
     * Plain View, so the widget at this id may be of any class.
     */
    public final View lotBackground;
    /**
     * LinearLayout fields group views; the binding sets none of their visibility.
     */
    public final LinearLayout lotCashing;
    public final TextView tvCashingBalance;
    /**
     * The two EditText fields are the only input fields in this binding.
     */
    public final EditText etCashingMoney;
    public final EditText etCashingAccount;
    public final Button btnCashingSubmit;
    public final TextView tvCashingTips;
    public final LinearLayout lotCashingLog;
    /**
     * RecyclerView fields arrive without adapter or layout manager; callers must supply both
     * before any rows show.
     */
    public final RecyclerView rvCashingList;
    public final LinearLayout lotInviteLog;
    public final RecyclerView rvInviteList;
    public final LinearLayout lotRankingLog;
    public final RecyclerView rvRankingList;
    public final Button btnCashingClose;

    public ActivityMyInfoBinding(View root) {
        // The super call tags the root first, so the lookups below see an already tagged view.
        super(root);
        // Each lookup casts to its field type at assignment; a layout view of another class throws
        // ClassCastException during construction.
        btnMyInfoBackBtn = root.findViewById(R.id.btn_myInfoBackBtn);
        tvMyInfoNickname = root.findViewById(R.id.tv_myInfoNickname);
        tvGameCount = root.findViewById(R.id.tv_gameCount);
        tvTodayCount = root.findViewById(R.id.tv_todayCount);
        tvInviteName = root.findViewById(R.id.tv_inviteName);
        tvInviteText = root.findViewById(R.id.tv_inviteText);
        tvInviteTask = root.findViewById(R.id.tv_inviteTask);
        tvInviteJu = root.findViewById(R.id.tv_inviteJu);
        tvInviteCount = root.findViewById(R.id.tv_inviteCount);
        tvInviteFinished = root.findViewById(R.id.tv_inviteFinished);
        tvRankingText = root.findViewById(R.id.tv_rankingText);
        tvRankingTask = root.findViewById(R.id.tv_rankingTask);
        tvRankingWen = root.findViewById(R.id.tv_rankingWen);
        tvBalance = root.findViewById(R.id.tv_balance);
        tvGameProfit = root.findViewById(R.id.tv_gameProfit);
        tvInviteProfit = root.findViewById(R.id.tv_inviteProfit);
        tvRankingProfit = root.findViewById(R.id.tv_rankingProfit);
        tvRankingPrevious = root.findViewById(R.id.tv_rankingPrevious);
        btnCashing = root.findViewById(R.id.btn_cashing);
        tvCashingLog = root.findViewById(R.id.tv_cashingLog);
        tvInviteLog = root.findViewById(R.id.tv_inviteLog);
        tvRankingLog = root.findViewById(R.id.tv_rankingLog);
        // An id absent from the inflated layout leaves its field null.
        lotBackground = root.findViewById(R.id.lot_background);
        lotCashing = root.findViewById(R.id.lot_cashing);
        tvCashingBalance = root.findViewById(R.id.tv_cashingBalance);
        etCashingMoney = root.findViewById(R.id.et_cashingMoney);
        etCashingAccount = root.findViewById(R.id.et_cashingAccount);
        btnCashingSubmit = root.findViewById(R.id.btn_cashingSubmit);
        tvCashingTips = root.findViewById(R.id.tv_cashingTips);
        lotCashingLog = root.findViewById(R.id.lot_cashingLog);
        // Typed as RecyclerView, so this id must belong to a RecyclerView or a subclass.
        rvCashingList = root.findViewById(R.id.rv_cashingList);
        lotInviteLog = root.findViewById(R.id.lot_inviteLog);
        rvInviteList = root.findViewById(R.id.rv_inviteList);
        lotRankingLog = root.findViewById(R.id.lot_rankingLog);
        rvRankingList = root.findViewById(R.id.rv_rankingList);
        // All fields are final and assigned once here; later changes to the layout are not
        // reflected.
        btnCashingClose = root.findViewById(R.id.btn_cashingClose);
    }
}
