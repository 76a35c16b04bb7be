/*
 * Shows a member's own ranking history, one item_ranking row per MemberRanking. onBindViewHolder
 * writes a running number, games completed, the stored rank, score, profit and a reward-task label
 * into the six views that MyViewHolder found once for the row. Unlike the leaderboard adapter it
 * applies no styling per row, so recycled rows need no reset.
 */
package com.example.flybby.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.flybby.R;
import com.example.flybby.bean.MemberRanking;

import java.util.List;

/**
 * 个人中心 排行记录
 */
public class RankingListAdapter extends RecyclerView.Adapter<RankingListAdapter.MyViewHolder> {
    private static final String TAG = "MY_INFO_ACTIVITY";

    private List<MemberRanking> rankingList;

    public RankingListAdapter(List<MemberRanking> rankingList) {
        this.rankingList = rankingList;
    }

    @NonNull
    @Override
    public RankingListAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ranking, parent, false);
        return new RankingListAdapter.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RankingListAdapter.MyViewHolder holder, int position) {
        MemberRanking ranking = this.rankingList.get(position);

        holder.teRankingNumber.setText("" + (position + 1));//序号
        holder.tvRankingCount.setText("" + ranking.getRankingCount());//完成局数
        // The rank comes from the record itself, while the running number above comes from the
        // list position, so the two are independent.
        holder.tvRankingTh.setText("" + ranking.getRankingNumber());//排行
        holder.tvRankingScore.setText("" + ranking.getRankingScore());//积分
        // Profit is printed in full through string concatenation with no rounding, unlike the
        // whole-number display on the leaderboard.
        holder.tvRankingMoney.setText("" + ranking.getRankingProfit());//收益

        // Only 0 counts as not completed; any other value, for example 2, shows completed.
        if(ranking.getRankingRewardTask() == 0){
            holder.tvRankingRenWu.setText("未完成");
        }else{
            holder.tvRankingRenWu.setText("已完成");
        }
    }

    @Override
    public int getItemCount() {
        return rankingList.size();
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView teRankingNumber;
        TextView tvRankingCount;
        TextView tvRankingTh;
        TextView tvRankingScore;
        TextView tvRankingMoney;
        TextView tvRankingRenWu;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            teRankingNumber = itemView.findViewById(R.id.te_rankingNumber);
            tvRankingCount = itemView.findViewById(R.id.tv_rankingCount);
            tvRankingTh = itemView.findViewById(R.id.tv_rankingTh);
            tvRankingScore = itemView.findViewById(R.id.tv_rankingScore);
            tvRankingMoney = itemView.findViewById(R.id.tv_rankingMoney);
            tvRankingRenWu = itemView.findViewById(R.id.tv_rankingRenWu);
        }
    }
}
