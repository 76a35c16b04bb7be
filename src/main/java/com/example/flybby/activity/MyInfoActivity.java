/*
 * Shows a signed-in member's game counts, invite and ranking task progress, earnings and
 * withdrawal form, all filled from server responses keyed by the phone number stored at login.
 * onCreate reads that phone once into phoneInSP, then asyncGetMemberData fires five independent
 * asynchronous POSTs whose callbacks each write only their own views, so they may finish in any
 * order. The aggregate response can start follow-up requests for the inviter's name and for the
 * remaining hits a task needs. Clicks switch between the main screen and one overlay panel
 * (withdrawal form, withdrawal log, invite log or ranking log) by toggling visibility, and the
 * close button resets every overlay. A withdrawal is checked locally against the balance text
 * shown on screen before it is posted.
 */
package com.example.flybby.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.flybby.R;
import com.example.flybby.adapter.CashingAdapter;
import com.example.flybby.adapter.InviteAdapter;
import com.example.flybby.adapter.RankingListAdapter;
import com.example.flybby.bean.AggregataData;
import com.example.flybby.bean.MemberCashing;
import com.example.flybby.bean.MemberInvite;
import com.example.flybby.bean.MemberProfit;
import com.example.flybby.bean.MemberRanking;
import com.example.flybby.constant.ModelConstant;
import com.example.flybby.constant.NetConstant;
import com.example.flybby.databinding.ActivityMyInfoBinding;
import com.example.flybby.util.ValidUtils;
import com.xuexiang.xhttp2.XHttp;
import com.xuexiang.xhttp2.callback.SimpleCallBack;
import com.xuexiang.xhttp2.exception.ApiException;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.List;
import java.util.Locale;

/**
 * The activity is the single click listener for all seven clickable views that setOnClickListener
 * registers, so onClick dispatches on the view id.
 */
public class MyInfoActivity extends BaseActivity implements View.OnClickListener{

    private static final String TAG = "MY_INFO_ACTIVITY";
    private ActivityMyInfoBinding myInfoBinding;
    /**
     * Filled once in onCreate and passed unchanged to every request; it is an empty string when no
     * phone was stored, and requests are still sent with it.
     */
    private String phoneInSP ;
    /**
     * Each list adapter is rebuilt from scratch on every successful fetch rather than updated in
     * place.
     */
    private CashingAdapter cashingAdapter;
    private RecyclerView rvCashingList;
    private InviteAdapter inviteAdapter;
    private RankingListAdapter rankingListAdapter;
    private RecyclerView rvInviteList;
    private RecyclerView rvRankingList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fullScreenConfig();
        // The binding must exist before any request starts, because every callback writes through
        // myInfoBinding.
        myInfoBinding = DataBindingUtil.setContentView(this,R.layout.activity_my_info);

        //下划线设置
        TextView tvCashingLog = findViewById(R.id.tv_cashingLog);
        // setFlags replaces the whole flag set, which also clears anti-aliasing, so
        // setAntiAlias(true) has to follow to restore smooth text.
        tvCashingLog.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tvCashingLog.getPaint().setAntiAlias(true);
        TextView tvInviteLog = findViewById(R.id.tv_inviteLog);
        TextView tvRankingLog = findViewById(R.id.tv_rankingLog);
        // Same two steps as above: underline first, then anti-aliasing back on, because the order
        // matters.
        tvInviteLog.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tvRankingLog.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tvInviteLog.getPaint().setAntiAlias(true);
        tvRankingLog.getPaint().setAntiAlias(true);

        // 从sharePreference中获取手机号码
        SharedPreferences preferences = getSharedPreferences(ModelConstant.LOGIN_INFO, Context.MODE_PRIVATE);
        // Falls back to an empty string when no phone was saved under the login preferences.
        phoneInSP = preferences.getString("phone","");
        // Starting the requests before the RecyclerViews are set up works because these callbacks
        // only touch text views; the lists are filled only after a click.
        asyncGetMemberData(phoneInSP);

        //list的RC初始化
        rvCashingList = findViewById(R.id.rv_cashingList);
        rvInviteList = findViewById(R.id.rv_inviteList);
        rvRankingList = findViewById(R.id.rv_rankingList);
        // Each RecyclerView needs its own LayoutManager, because one manager cannot be attached to
        // two RecyclerViews.
        LinearLayoutManager cashingLayoutManager = new LinearLayoutManager(MyInfoActivity.this);
        LinearLayoutManager inviteLayoutManager = new LinearLayoutManager(MyInfoActivity.this);
        LinearLayoutManager rankingLayoutManager = new LinearLayoutManager(MyInfoActivity.this);
        rvCashingList.setLayoutManager(cashingLayoutManager);
        rvInviteList.setLayoutManager(inviteLayoutManager);
        rvRankingList.setLayoutManager(rankingLayoutManager);

        //按钮点击
        setOnClickListener();

        //编辑栏的输入要求
        setOnFocusChangeErrMsg(myInfoBinding.etCashingMoney,"money","请输入正确金额,只有两位小数");
        setOnFocusChangeErrMsg(myInfoBinding.etCashingAccount,"account","请输入正确的支付宝账号");
    }

    /**
     * button 设置点击方法
     */
    private void setOnClickListener() {
        myInfoBinding.btnCashing.setOnClickListener(this);
        myInfoBinding.btnMyInfoBackBtn.setOnClickListener(this);
        myInfoBinding.tvCashingLog.setOnClickListener(this);
        myInfoBinding.tvInviteLog.setOnClickListener(this);
        myInfoBinding.tvRankingLog.setOnClickListener(this);
        myInfoBinding.btnCashingSubmit.setOnClickListener(this);
        myInfoBinding.btnCashingClose.setOnClickListener(this);
    }

    /**
     * 文本框失去焦点时，判断数据有效性
     * @param etInput 待判断的文本框
     * @param type 要求的内容类型： money account
     * @param errMsg 错误返回信息
     */
    private void setOnFocusChangeErrMsg(EditText etInput,String type,String errMsg){
        // The text is read on every focus change, but it is checked only when focus leaves the
        // field; any type other than "money" or "account" matches no case and is never checked.
        etInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                String input = etInput.getText().toString();
                if (!hasFocus) {
                    switch (type){
                        case "money":
                            if(!ValidUtils.isNumber(input)){
                                etInput.setError(errMsg);
                            }
                            break;
                        case "account":
                            // An account passes if it looks like either a phone number or an email
                            // address; it fails only when it matches neither.
                            if(!ValidUtils.isPhoneValid(input) && !ValidUtils.isEmail(input)){
                                etInput.setError(errMsg);
                            }
                            break;
                    }
                }
            }
        });
    }

    /**
     * 点击方法实现
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.btn_myInfoBackBtn:
                // Going back starts MainActivity as a new activity and finishes this one, rather
                // than returning to whatever screen was below it.
                startActivity(new Intent(MyInfoActivity.this,MainActivity.class));
                finish();
                break;
            case R.id.tv_cashingLog:
                asyncGetCashingList(this.phoneInSP);
                break;
            case R.id.tv_inviteLog:
                asyncGetInviteList(this.phoneInSP);
                break;
            case R.id.tv_rankingLog:
                asyncGetRankingList(this.phoneInSP);
                break;
            case R.id.btn_cashing:
                // Opening the withdrawal form shows the dim background, the form and the close
                // button, and hides the five entry controls so no second panel can be opened on
                // top of it.
                myInfoBinding.lotBackground.setVisibility(View.VISIBLE);
                myInfoBinding.lotCashing.setVisibility(View.VISIBLE);

                myInfoBinding.btnCashingClose.setVisibility(View.VISIBLE);

                myInfoBinding.tvCashingLog.setVisibility(View.GONE);
                myInfoBinding.tvInviteLog.setVisibility(View.GONE);
                myInfoBinding.tvRankingLog.setVisibility(View.GONE);
                myInfoBinding.btnMyInfoBackBtn.setVisibility(View.GONE);
                myInfoBinding.btnCashing.setVisibility(View.GONE);
                break;
            case R.id.btn_cashingClose:
                // Close hides all four overlays whatever was open and restores the five entry
                // controls; a successful withdrawal also reuses this branch to reset the screen.
                myInfoBinding.lotBackground.setVisibility(View.GONE);
                myInfoBinding.lotCashing.setVisibility(View.GONE);
                myInfoBinding.lotCashingLog.setVisibility(View.GONE);
                myInfoBinding.lotInviteLog.setVisibility(View.GONE);
                myInfoBinding.lotRankingLog.setVisibility(View.GONE);

                myInfoBinding.btnCashingClose.setVisibility(View.GONE);
                myInfoBinding.btnMyInfoBackBtn.setVisibility(View.VISIBLE);
                myInfoBinding.tvCashingLog.setVisibility(View.VISIBLE);
                myInfoBinding.btnCashing.setVisibility(View.VISIBLE);
                myInfoBinding.tvRankingLog.setVisibility(View.VISIBLE);
                myInfoBinding.tvInviteLog.setVisibility(View.VISIBLE);


                break;
            case R.id.btn_cashingSubmit:
                // The raw field text is passed on unchanged; every check, including empty input,
                // happens in asyncCreateCashing.
                String cashingMoney = myInfoBinding.etCashingMoney.getText().toString();
                String cashingAccount = myInfoBinding.etCashingAccount.getText().toString();
                asyncCreateCashing(phoneInSP,cashingMoney,cashingAccount);
                break;
        }
    }

    /**
     * 异步获取个人信息
     * @param phone 手机号
     */
    private void asyncGetMemberData(String phone) {
        //获取用户昵称
        XHttp.post(NetConstant.getNicknameURL())
                .params("phone",phone)
                .syncRequest(false)
                .execute(new SimpleCallBack<Object>() {
                    @Override
                    public void onSuccess(Object nickname) throws Throwable {
                        Log.d(TAG, "请求URL成功,获取数据成功");
                        myInfoBinding.tvMyInfoNickname.setText((String)nickname);
                    }

                    @Override
                    public void onError(ApiException e) {
                        Log.d(TAG, "请求URL失败： " + e.getMessage());
                        showToastInThread(MyInfoActivity.this,e.getMessage());
                    }
                });
        //聚合接口获取  游戏次数,邀请任务,排行榜任务
        XHttp.post(NetConstant.getAggregateURL())
                .params("phone",phone)
                .syncRequest(false)
                .execute(new SimpleCallBack<AggregataData>() {
                    @Override
                    public void onSuccess(AggregataData aggregataData) throws Throwable {
                        Log.d(TAG, "请求URL成功,获取数据成功");
                        if(aggregataData.getMemberHits() != null){
                            // Appending "" turns the numeric hit count into text, for example 42
                            // becomes "42".
                            myInfoBinding.tvGameCount.setText(aggregataData.getMemberHits() + "");
                        }
                        //邀请任务的完成情况
                        if(aggregataData.getInviteTask() == null){
                            //邀请人名字
                            myInfoBinding.tvInviteName.setText("无");
                            //邀请任务情况
                            myInfoBinding.tvInviteText.setText("您没有邀请任务");
                            //邀请需要的浏览次数
                            myInfoBinding.tvInviteTask.setVisibility(View.GONE);
                            myInfoBinding.tvInviteJu.setVisibility(View.GONE);
                        }else if(aggregataData.getInviteTask() == 0){
                            //邀请人名字
                            myInfoBinding.tvInviteName.setText("无");
                            //邀请任务情况
                            myInfoBinding.tvInviteText.setText("您没有邀请任务");
                            //邀请需要的浏览次数
                            myInfoBinding.tvInviteTask.setVisibility(View.GONE);
                            myInfoBinding.tvInviteJu.setVisibility(View.GONE);
                        }else if(aggregataData.getInviteTask() == 1){
                            //获取邀请者
                            asyncGetInviter(phone);
                            //邀请任务情况
                            myInfoBinding.tvInviteText.setText("您已完成邀请任务");
                            //邀请需要的浏览次数
                            myInfoBinding.tvInviteTask.setVisibility(View.GONE);
                            myInfoBinding.tvInviteJu.setVisibility(View.GONE);
                        }else{
                            //获取邀请者
                            asyncGetInviter(phone);
                            //邀请任务情况
                            asyncGetInviteTask(aggregataData.getMemberHits() == null ? 0 : aggregataData.getMemberHits().intValue());
                        }
                        //邀请好友的数量
                        if(aggregataData.getInviteCount() != null){
                            myInfoBinding.tvInviteCount.setText(aggregataData.getInviteCount() + "");
                        }
                        //完成邀请任务的好友数量
                        if(aggregataData.getCompleteInviteTask() != null){
                            myInfoBinding.tvInviteFinished.setText(aggregataData.getCompleteInviteTask() + "");
                        }
                        //获取排行榜任务情况
                        if(aggregataData.getRankingRewardTask() != null){//如果不为空
                            if(aggregataData.getRankingRewardTask() == 0){//0表示没有完成
                                //获取还需浏览次数
                                asyncGetRankingTask(aggregataData.getValidityHits() == null ? 0 : aggregataData.getValidityHits().intValue());
                            }else{//否则表示已完成
                                //排行榜的任务描述
                                myInfoBinding.tvRankingText.setText("您已达到参与本期排行榜的条件");
                                //排行榜需要的浏览次数
                                myInfoBinding.tvRankingTask.setVisibility(View.GONE);
                                myInfoBinding.tvRankingWen.setVisibility(View.GONE);
                            }
                        }else{
                            //获取还需浏览次数
                            asyncGetRankingTask(0);
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        Log.d(TAG, "请求URL失败： 1" + e.getMessage());
                        showToastInThread(MyInfoActivity.this,e.getMessage());
                    }
                });
        //今日游戏次数
        XHttp.post(NetConstant.getTodayCountURL())
                .params("memberPhone",phone)
                .syncRequest(false)
                .execute(new SimpleCallBack<Object>() {
                    @Override
                    public void onSuccess(Object response) throws Throwable {
                        Log.d(TAG, "请求URL成功,获取数据成功");
                        // The existing label is left as it is when the response is null; a
                        // non-null value must be a String or the cast throws.
                        if(response != null){
                            myInfoBinding.tvTodayCount.setText((String)response);
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        Log.d(TAG, "请求URL失败： 2" + e.getMessage());
                        showToastInThread(MyInfoActivity.this,e.getMessage());
                    }
                });
        //收益
        XHttp.post(NetConstant.getProfitURL())
                .params("phone",phone)
                .syncRequest(false)
                .execute(new SimpleCallBack<MemberProfit>() {
                    @Override
                    public void onSuccess(MemberProfit memberProfit) throws Throwable {
                        Log.d(TAG, "请求URL成功,获取数据成功");
                        if(memberProfit.getBalance() != null){
                            // Locale.ROOT forces '.' as the decimal separator on every device,
                            // which matters because asyncCreateCashing later reads tvBalance back
                            // with Float.parseFloat; for example 12.5 formats as "12.50" and 3 as
                            // "3.00".
                            DecimalFormat df = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.ROOT));
                            String balance = df.format(memberProfit.getBalance());
                            myInfoBinding.tvCashingBalance.setText(balance);
                            // The same formatted text fills both balance labels, and tvBalance is
                            // the one later used as the withdrawal limit.
                            myInfoBinding.tvBalance.setText(balance);
                        }
                        if(memberProfit.getGameProfit() != null){
                            myInfoBinding.tvGameProfit.setText(memberProfit.getGameProfit() + "");
                        }
                        if(memberProfit.getInviteProfit() != null){
                            myInfoBinding.tvInviteProfit.setText(memberProfit.getInviteProfit() + "");
                        }
                        if(memberProfit.getPreviousRankingProfit() != null){
                            myInfoBinding.tvRankingPrevious.setText(memberProfit.getPreviousRankingProfit() + "");
                        }
                        if(memberProfit.getRankingProfit() != null){
                            myInfoBinding.tvRankingProfit.setText(memberProfit.getRankingProfit() + "");
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        Log.d(TAG, "请求URL失败： 3" + e.getMessage());
                        showToastInThread(MyInfoActivity.this,e.getMessage());
                    }
                });
        //提现说明
        XHttp.post(NetConstant.getArticleURL())
                .params("id",3)
                .syncRequest(false)
                .execute(new SimpleCallBack<Object>() {
                    @Override
                    public void onSuccess(Object response) throws Throwable {
                        Log.d(TAG, "请求URL成功,获取数据成功");
                        String result = (String)response;
                        // A literal "fail" reply clears the notes; any other text is rendered as
                        // HTML.
                        if(result.equals("fail")){
                            myInfoBinding.tvCashingTips.setText("");
                        }else{
                            Spanned content = Html.fromHtml(result);
                            myInfoBinding.tvCashingTips.setText(content);
                            // Without LinkMovementMethod, links inside the rendered HTML would
                            // show but not respond to taps.
                            myInfoBinding.tvCashingTips.setMovementMethod(LinkMovementMethod.getInstance()); //开始响应点击事件
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        Log.d(TAG, "请求URL失败： 4" + e.getMessage());
                        showToastInThread(MyInfoActivity.this,e.getMessage());
                    }
                });
    }

    /**
     * 获取邀请人的信息
     * @param phone 会员手机号
     */
    private void asyncGetInviter(String phone){
        // Overwrites the "无" placeholder in tvInviteName; it is only called from the aggregate
        // callback when the invite task is 1 or in progress.
        XHttp.post(NetConstant.getInviterURL())
                .params("phone",phone)
                .syncRequest(false)
                .execute(new SimpleCallBack<Object>() {
                    @Override
                    public void onSuccess(Object response) throws Throwable {
                        Log.d(TAG, "请求URL成功,获取数据成功");
                        myInfoBinding.tvInviteName.setText((String)response);
                    }

                    @Override
                    public void onError(ApiException e) {
                        Log.d(TAG, "请求URL失败： 7" + e.getMessage());
                        showToastInThread(MyInfoActivity.this,e.getMessage());
                    }
                });
    }

    /**
     * 获取邀请任务要求的浏览次数
     * @param memberHits 当前的个人浏览次数
     */
    private void asyncGetInviteTask(int memberHits){
        // A GET with no parameters, so the required hit count is the same for every member.
        XHttp.get(NetConstant.getInviteTaskURL())
                .syncRequest(false)
                .execute(new SimpleCallBack<Object>() {
                    @Override
                    public void onSuccess(Object response) throws Throwable {
                        Log.d(TAG, "请求URL成功,获取数据成功");
                        String taskHits = (String)response;
                        // Remaining hits equal the server's required total minus the member's
                        // current hits; for example a required "50" and 12 hits show 38.
                        int count = Integer.parseInt(taskHits) - memberHits;
                        myInfoBinding.tvInviteTask.setText(count+"");
                    }

                    @Override
                    public void onError(ApiException e) {
                        Log.d(TAG, "请求URL失败： 8" + e.getMessage());
                        showToastInThread(MyInfoActivity.this,e.getMessage());
                    }
                });
    }

    /**
     * 获取排行榜要求的浏览次数
     * @param validityHits 当前的有效浏览次数
     */
    private void asyncGetRankingTask(int validityHits) {
        // A GET with no parameters, like the invite requirement; it is called once per aggregate
        // response unless the ranking condition is already met.
        XHttp.get(NetConstant.getRankingTaskURL())
                .syncRequest(false)
                .execute(new SimpleCallBack<Object>() {
                    @Override
                    public void onSuccess(Object response) throws Throwable {
                        Log.d(TAG, "请求URL成功,获取数据成功");
                        String taskHits = (String)response;
                        // Same subtraction as the invite task, with validity hits; for example a
                        // required "30" and 0 hits show 30.
                        int count = Integer.parseInt(taskHits) - validityHits;
                        myInfoBinding.tvRankingTask.setText(count+"");
                    }

                    @Override
                    public void onError(ApiException e) {
                        Log.d(TAG, "请求URL失败： 9" + e.getMessage());
                        showToastInThread(MyInfoActivity.this,e.getMessage());
                    }
                });
    }

    /**
     * 提现
     * @param memberPhone 会员手机号
     * @param cashingMoney 提现金额
     * @param cashingAccount 提现账号
     */
    private void asyncCreateCashing(String memberPhone,String cashingMoney,String cashingAccount){
        // The checks run in a fixed order: both fields non-empty, amount format, non-zero amount,
        // account format, then balance. The first one that fails shows a toast and no request is
        // sent.
        if(!TextUtils.isEmpty(cashingMoney) && !TextUtils.isEmpty(cashingAccount)){
            //余额
            float balance = Float.parseFloat(myInfoBinding.tvBalance.getText().toString());
            // The format is checked before parsing, so Float.parseFloat below only sees text that
            // ValidUtils accepted.
            if(!ValidUtils.isNumber(cashingMoney)){
                Toast toast = Toast.makeText(this,"",Toast.LENGTH_LONG);
                toast.setText("请输入正确金额,只能有两位小数");
                toast.show();
                return;
            }
            //提现金额
            float money = Float.parseFloat(cashingMoney);
            // The amount is compared after parsing, so "0", "0.0" and "0.00" are all rejected
            // here.
            if(money == 0){
                Toast toast = Toast.makeText(this,"",Toast.LENGTH_LONG);
                toast.setText("提现金额不能为 0");
                toast.show();
            }else if(ValidUtils.isPhoneValid(cashingAccount) || ValidUtils.isEmail(cashingAccount)){
                // Withdrawing the whole balance is allowed; for example "12.5" against a balance
                // of "12.50" passes, because both parse to the same float.
                if(money <= balance){
                    XHttp.post(NetConstant.getCreateCashingURL())
                            .params("phone",memberPhone)
                            .params("money",cashingMoney)
                            .params("account",cashingAccount)
                            .syncRequest(false)
                            .execute(new SimpleCallBack<Object>() {
                                @Override
                                public void onSuccess(Object response) throws Throwable {
                                    Log.d(TAG, "请求URL成功,获取数据成功");
                                    //关闭提现面板并恢复按钮
                                    onClick(myInfoBinding.btnCashingClose);
                                    Toast toast = Toast.makeText(MyInfoActivity.this,"",Toast.LENGTH_LONG);
                                    toast.setText("您的提现申请已提交,24小时到账");
                                    toast.show();
                                }

                                @Override
                                public void onError(ApiException e) {
                                    // Logs the whole exception, not only its message, unlike the
                                    // other error callbacks.
                                    Log.d(TAG, "请求URL异常： 10" + e.toString());
                                    showToastInThread(MyInfoActivity.this,e.getMessage());
                                }
                            });
                }else{
                    Toast toast = Toast.makeText(this,"",Toast.LENGTH_LONG);
                    toast.setText("您提多啦,账户余额不足");
                    toast.show();
                }
            }else {
                Toast toast = Toast.makeText(this,"",Toast.LENGTH_LONG);
                toast.setText("请输入正确的支付宝账号");
                toast.show();
            }
        }else{
            Toast toast = Toast.makeText(this,"",Toast.LENGTH_LONG);
            toast.setText("输入存在为空");
            toast.show();
        }
    }

    /**
     * 获取排行榜列表
     * @param memberPhone 会员手机号
     */
    private void asyncGetRankingList(String memberPhone) {
        XHttp.post(NetConstant.getRankingListURL())
                .params("memberPhone",memberPhone)
                .syncRequest(false)
                .execute(new SimpleCallBack<List<MemberRanking>>() {
                    @Override
                    public void onSuccess(List<MemberRanking> memberRankingList) throws Throwable {
                        Log.d(TAG, "请求URL成功,获取数据成功");
                        // A null or empty ranking list shows only a toast and leaves the screen
                        // unchanged; the overlay opens only when there is at least one record.
                        if(memberRankingList == null || memberRankingList.size() == 0){
                            Toast toast = Toast.makeText(MyInfoActivity.this,"",Toast.LENGTH_LONG);
                            toast.setText("您暂时没有上榜记录");
                            toast.show();
                        }else{
                            // Shows the ranking overlay and close button and hides the entry
                            // controls, the same pattern as the withdrawal form.
                            myInfoBinding.lotBackground.setVisibility(View.VISIBLE);
                            myInfoBinding.lotRankingLog.setVisibility(View.VISIBLE);

                            myInfoBinding.btnCashingClose.setVisibility(View.VISIBLE);

                            myInfoBinding.tvCashingLog.setVisibility(View.GONE);
                            myInfoBinding.btnCashing.setVisibility(View.GONE);
                            myInfoBinding.tvInviteLog.setVisibility(View.GONE);
                            myInfoBinding.btnMyInfoBackBtn.setVisibility(View.GONE);
                            myInfoBinding.tvRankingLog.setVisibility(View.GONE);


                            setRankingListAdapter(memberRankingList);
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        Log.d(TAG, "请求URL失败： 11" + e.getMessage());
                        showToastInThread(MyInfoActivity.this,e.getMessage());
                    }
                });
    }

    /**
     * 获取提现列表
     * @param memberPhone 手机号
     */
    private void asyncGetCashingList(String memberPhone) {
        XHttp.post(NetConstant.getCashingListURL())
                .params("memberPhone",memberPhone)
                .syncRequest(false)
                .execute(new SimpleCallBack<List<MemberCashing>>() {
                    @Override
                    public void onSuccess(List<MemberCashing> cashingList) throws Throwable {
                        Log.d(TAG, "请求URL成功,获取数据成功");
                        // Unlike the invite and ranking logs, this panel opens even when the list
                        // is null or empty, and the list is passed to the adapter as it is.
                        myInfoBinding.lotBackground.setVisibility(View.VISIBLE);
                        myInfoBinding.lotCashingLog.setVisibility(View.VISIBLE);

                        myInfoBinding.btnCashingClose.setVisibility(View.VISIBLE);

                        myInfoBinding.btnCashing.setVisibility(View.GONE);
                        myInfoBinding.tvInviteLog.setVisibility(View.GONE);
                        myInfoBinding.tvRankingLog.setVisibility(View.GONE);
                        myInfoBinding.btnMyInfoBackBtn.setVisibility(View.GONE);
                        myInfoBinding.tvCashingLog.setVisibility(View.GONE);



                        setCashingAdapter(cashingList);

                    }

                    @Override
                    public void onError(ApiException e) {
                        Log.d(TAG, "请求URL失败： 5" + e.getMessage());
                        showToastInThread(MyInfoActivity.this,e.getMessage());
                    }
                });
    }

    /**
     * 获取邀请列表
     * @param memberPhone 会员手机号
     */
    private void asyncGetInviteList(String memberPhone){
         XHttp.post(NetConstant.getInviteListURL())
                .params("memberPhone",memberPhone)
                .syncRequest(false)
                .execute(new SimpleCallBack<List<MemberInvite>>() {
                    @Override
                    public void onSuccess(List<MemberInvite> memberInviteList) throws Throwable {
                        Log.d(TAG, "请求URL成功,获取数据成功");
                        // As with rankings, no records means a toast only; the overlay opens only
                        // when there are records.
                        if(memberInviteList == null || memberInviteList.size() == 0){
                            Toast toast = Toast.makeText(MyInfoActivity.this,"",Toast.LENGTH_LONG);
                            toast.setText("您暂时还没有邀请别人的记录");
                            toast.show();
                        }else{
                            myInfoBinding.lotBackground.setVisibility(View.VISIBLE);
                            myInfoBinding.lotInviteLog.setVisibility(View.VISIBLE);

                            myInfoBinding.btnCashingClose.setVisibility(View.VISIBLE);

                            myInfoBinding.tvCashingLog.setVisibility(View.GONE);
                            myInfoBinding.btnCashing.setVisibility(View.GONE);
                            myInfoBinding.tvRankingLog.setVisibility(View.GONE);
                            myInfoBinding.btnMyInfoBackBtn.setVisibility(View.GONE);
                            myInfoBinding.tvInviteLog.setVisibility(View.GONE);
                            setInviteAdapter(memberInviteList);
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        Log.d(TAG, "请求URL失败： " + e.getMessage());
                        showToastInThread(MyInfoActivity.this,e.getMessage());
                    }
                });
    }


    /**
     * 提现清单列表适配器
     * @param list 提现记录列表
     */
    public void setCashingAdapter(List<MemberCashing> list){
        // A new adapter replaces any earlier one, so each opening of the panel shows only the
        // latest fetch.
        cashingAdapter = new CashingAdapter(list);
        myInfoBinding.rvCashingList.setAdapter(cashingAdapter);
        cashingAdapter.notifyDataSetChanged();
    }

    /**
     * 邀请清单列表适配器
     * @param list 邀请记录列表
     */
    public void setInviteAdapter(List<MemberInvite> list){
        // Replaces the previous invite adapter, so reopening the log shows only the newest
        // response.
        inviteAdapter = new InviteAdapter(list);
        myInfoBinding.rvInviteList.setAdapter(inviteAdapter);
        inviteAdapter.notifyDataSetChanged();
    }

    /**
     * 排行榜列表适配器
     * @param list 排行榜记录列表
     */
    public void setRankingListAdapter(List<MemberRanking> list){
        // Replaces the previous ranking adapter, so reopening the log shows only the newest
        // response.
        rankingListAdapter = new RankingListAdapter(list);
        myInfoBinding.rvRankingList.setAdapter(rankingListAdapter);
        rankingListAdapter.notifyDataSetChanged();
    }




}
