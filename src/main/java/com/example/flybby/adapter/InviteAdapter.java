/*
 * Lists the people a member has invited, one RecyclerView row per MemberInvite in the list given
 * to the constructor. Rows come from item_invite, and MyViewHolder looks up their five text views
 * once per inflated row. onBindViewHolder refills those views on every bind with a running number,
 * a name, the invite date formatted to the second, a completed or not completed task label and a
 * count.
 */
package com.example.flybby.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.flybby.R;
import com.example.flybby.bean.MemberInvite;

import java.text.SimpleDateFormat;
import java.util.List;

/**
 * 个人中心 我的邀请
 */
public class InviteAdapter extends RecyclerView.Adapter<InviteAdapter.MyViewHolder> {
    private static final String TAG = "MY_INFO_ACTIVITY";

    private List<MemberInvite> inviteList;

    public InviteAdapter(List<MemberInvite> inviteList) {
        this.inviteList = inviteList;
    }

    @NonNull
    @Override
    public InviteAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; the parent is still
        // passed so the row's layout params are resolved against it.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_invite, parent, false);
        return new InviteAdapter.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull InviteAdapter.MyViewHolder holder, int position) {
        MemberInvite mi = inviteList.get(position);

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        // The number is position plus one, so the first row shows 1.
        holder.teInviteNumber.setText("" + (position + 1));//第几个人
        holder.tvInviteNickname.setText(mi.getInviterName());
        holder.tvInviteDate.setText("" + sdf.format(mi.getInviteDate()));
        if (mi.getInviteTask() == 1) {//1=已完成，其他=未完成
            holder.tvInviteRenWu.setText("已完成");
        } else {
            holder.tvInviteRenWu.setText("未完成");
        }
        // The count is printed through string concatenation so that setText does not treat the int
        // as a resource id.
        holder.tvInviteGame.setText("" + mi.getInviteCount());

    }

    @Override
    public int getItemCount() {
        return inviteList.size();
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView teInviteNumber;
        TextView tvInviteNickname;
        TextView tvInviteDate;
        TextView tvInviteRenWu;
        TextView tvInviteGame;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            teInviteNumber = itemView.findViewById(R.id.te_inviteNumber);
            tvInviteNickname = itemView.findViewById(R.id.tv_inviteNickname);
            tvInviteDate = itemView.findViewById(R.id.tv_inviteDate);
            tvInviteRenWu = itemView.findViewById(R.id.tv_inviteRenWu);
            tvInviteGame = itemView.findViewById(R.id.tv_inviteGame);
        }
    }
}
