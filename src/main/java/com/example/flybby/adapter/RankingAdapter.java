/*
 * Renders the leaderboard as one item_bang row per MemberRanking, numbered by list position, with
 * nickname, score and profit cut to a whole number. The first three positions replace the number
 * with a medal drawable and draw name, score and profit bold at size 17 in a color for each place.
 * Because RecyclerView reuses row views, onBindViewHolder first resets every row to the plain look
 * and only then applies the medal styling for positions 0 to 2. That order keeps a recycled
 * top-three row from carrying its look into lower rows.
 */
package com.example.flybby.adapter;

import android.annotation.SuppressLint;
import android.graphics.Color;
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
 * 排行榜
 */
public class RankingAdapter extends RecyclerView.Adapter<RankingAdapter.MyViewHolder> {

    private static final String TAG = "MAIN_ACTIVITY";
    private List<MemberRanking> rankingList;

    public RankingAdapter(List<MemberRanking> rankingList) {
        this.rankingList = rankingList;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bang, parent, false);
        return new MyViewHolder(view);
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        MemberRanking ranking = rankingList.get(position);

        holder.etMember.setText(ranking.getMemberNickname());
        holder.etNumber.setText("" + (position + 1));
        // intValue drops any fractional part, so a profit of 12.9 shows as 12.
        holder.etProfit.setText("" + ranking.getRankingProfit().intValue());
        int memberScore = ranking.getRankingScore();
        holder.etMemberScore.setText("" + memberScore);

        //复用的行先恢复普通样式（去掉奖牌，文字恢复 Cell 的颜色、字号，不加粗）
        holder.etNumber.setBackground(null);
        holder.etMember.setTextAppearance(holder.itemView.getContext(), R.style.Cell);
        holder.etMemberScore.setTextAppearance(holder.itemView.getContext(), R.style.Cell);
        holder.etProfit.setTextAppearance(holder.itemView.getContext(), R.style.Cell);
        // This branch runs for position 0 only: it sets the medal background and empties the
        // number text so only the drawable shows, then applies the first-place color;
        // setTextSize(17) is in sp.
        if(position == 0){
            holder.etNumber.setBackgroundResource(R.drawable.jinpai);
            holder.etNumber.setText("");

            holder.etMember.getPaint().setFakeBoldText(true);//加粗
            holder.etMember.setTextColor(Color.rgb(208,187,7));//改颜色
            holder.etMember.setTextSize(17);//改字号
            holder.etMemberScore.getPaint().setFakeBoldText(true);//加粗
            holder.etMemberScore.setTextColor(Color.rgb(208,187,7));//改颜色
            holder.etMemberScore.setTextSize(17);//改字号
            holder.etProfit.getPaint().setFakeBoldText(true);//加粗
            holder.etProfit.setTextColor(Color.rgb(208,187,7));//改颜色
            holder.etProfit.setTextSize(17);//改字号

        }
        // Same styling as position 0, with the second medal drawable and color.
        if(position == 1){
            holder.etNumber.setBackgroundResource(R.drawable.yinpai);
            holder.etNumber.setText("");

            holder.etMember.getPaint().setFakeBoldText(true);//加粗
            holder.etMember.setTextColor(Color.rgb(190,170,201));//改颜色
            holder.etMember.setTextSize(17);//改字号
            holder.etMemberScore.getPaint().setFakeBoldText(true);//加粗
            holder.etMemberScore.setTextColor(Color.rgb(190,170,201));//改颜色
            holder.etMemberScore.setTextSize(17);//改字号
            holder.etProfit.getPaint().setFakeBoldText(true);//加粗
            holder.etProfit.setTextColor(Color.rgb(190,170,201));//改颜色
            holder.etProfit.setTextSize(17);//改字号

        }
        // Third place. From position 3 on no branch matches, so the row keeps the Cell style and
        // its number text; for example, position 3 shows 4.
        if(position == 2){
            holder.etNumber.setBackgroundResource(R.drawable.tongpai);
            holder.etNumber.setText("");

            holder.etMember.getPaint().setFakeBoldText(true);//加粗
            holder.etMember.setTextColor(Color.rgb(201,132,101));//改颜色
            holder.etMember.setTextSize(17);//改字号
            holder.etMemberScore.getPaint().setFakeBoldText(true);//加粗
            holder.etMemberScore.setTextColor(Color.rgb(201,132,101));//改颜色
            holder.etMemberScore.setTextSize(17);//改字号
            holder.etProfit.getPaint().setFakeBoldText(true);//加粗
            holder.etProfit.setTextColor(Color.rgb(201,132,101));//改颜色
            holder.etProfit.setTextSize(17);//改字号
        }
    }

    @Override
    public int getItemCount() {
        return rankingList.size();
    }

    /**
     * Holds the four text views, found once per inflated row, so each bind skips findViewById.
     */
    static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView etNumber;
        TextView etMember;
        TextView etProfit;
        TextView etMemberScore;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            etNumber = itemView.findViewById(R.id.et_number);
            etMember = itemView.findViewById(R.id.et_member);
            etProfit = itemView.findViewById(R.id.et_profit);
            etMemberScore = itemView.findViewById(R.id.et_member_score);
        }
    }
}
