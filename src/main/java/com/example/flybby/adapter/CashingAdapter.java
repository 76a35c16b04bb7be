/*
 * Shows a member's withdrawal records as RecyclerView rows, one row per element of the list passed
 * to the constructor. onCreateViewHolder inflates the item_cashing row, and MyViewHolder looks up
 * its five text views once. onBindViewHolder then fills those views from the record at that
 * position: a running number, the formatted creation time, the amount, a status label and the
 * remarks. getItemCount reads the list size on every call, so the list must not be null.
 */
package com.example.flybby.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.flybby.R;
import com.example.flybby.bean.MemberCashing;

import java.text.SimpleDateFormat;
import java.util.List;

/**
 * 个人中心 提现记录
 */
public class CashingAdapter extends RecyclerView.Adapter<CashingAdapter.MyViewHolder> {
    private static final String TAG = "MY_INFO_ACTIVITY";

    /**
     * The caller's list is kept by reference, not copied, so later changes to it show once
     * RecyclerView is notified.
     */
    private List<MemberCashing> cashingList;

    public CashingAdapter(List<MemberCashing> cashingList) {
        this.cashingList = cashingList;
    }

    @NonNull
    @Override
    public CashingAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cashing, parent, false);
        return new CashingAdapter.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CashingAdapter.MyViewHolder holder, int position) {
        MemberCashing mc = cashingList.get(position);

        // The pattern uses a 24-hour clock and the device's default locale and time zone.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        // Concatenating with "" turns the int into text, because setText(int) would instead look
        // the number up as a string resource id.
        holder.teCashingNumber.setText("" + (position + 1));//序号
        holder.tvCashingTime.setText("" + sdf.format(mc.getCreateDate()));
        holder.tvCashingMoney.setText("" + mc.getAmount());

        // Status 0 shows in progress and 1 shows success; any other code, negative ones included,
        // shows failed.
        if(mc.getStatus() == 0){
            holder.tvCashingStatus.setText("提现中");
        }else if(mc.getStatus() == 1){
            holder.tvCashingStatus.setText("提现成功");
        }else{
            holder.tvCashingStatus.setText("提现失败");
        }

        holder.tvCashingRemarks.setText(mc.getRemarks());
    }

    @Override
    public int getItemCount() {
        return cashingList.size();
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView teCashingNumber;
        TextView tvCashingTime;
        TextView tvCashingMoney;
        TextView tvCashingStatus;
        TextView tvCashingRemarks;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            teCashingNumber = itemView.findViewById(R.id.te_cashingNumber);
            tvCashingTime = itemView.findViewById(R.id.tv_cashingTime);
            tvCashingMoney = itemView.findViewById(R.id.tv_cashingMoney);
            tvCashingStatus = itemView.findViewById(R.id.tv_cashingStatus);
            tvCashingRemarks = itemView.findViewById(R.id.tv_cashingRemarks);
        }
    }
}
