/*
 * Runs the home screen shown after login. It reads the phone stored in LOGIN_INFO and starts three
 * independent asynchronous requests whose callbacks fill the nickname, score and today-count
 * views; the ranking is fetched only when its button is clicked. The screen moves between the main
 * menu and the settings and ranking overlays by toggling view visibility in onClick and in the
 * ranking callback, with erWeiMaState tracking whether the image inside settings is shown.
 * phoneInSP is shared by the startup requests and by setAdapter, which marks the user's own place
 * in the ranking.
 */
package com.example.flybby.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.flybby.R;
import com.example.flybby.adapter.RankingAdapter;
import com.example.flybby.bean.AggregataData;
import com.example.flybby.bean.MemberRanking;
import com.example.flybby.constant.ModelConstant;
import com.example.flybby.constant.NetConstant;
import com.example.flybby.databinding.ActivityMainBinding;
import com.example.flybby.util.APKVersionCodeUtils;
import com.xuexiang.xhttp2.XHttp;
import com.xuexiang.xhttp2.callback.SimpleCallBack;
import com.xuexiang.xhttp2.exception.ApiException;

import java.util.List;

public class MainActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "MAIN_ACTIVITY";
    //控制二维码显示
    private int erWeiMaState = 0;


    //读写控制
    private ActivityMainBinding mainBinding;

    //手机号
    private String phoneInSP;

    //协议文章编号
    private int id;

    //排行榜展示控制
    private RecyclerView rvList;
    /**
     * Replaced on each successful ranking request, because setAdapter builds a new adapter every
     * time.
     */
    private RankingAdapter rankingAdapter;

    //创建Activity
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fullScreenConfig();
        // The binding must exist before setOnClickListener and the text setup below use
        // mainBinding.
        mainBinding = DataBindingUtil.setContentView(this, R.layout.activity_main);

        //设置事件
        setOnClickListener();

        //设置App的版本及昵称
        mainBinding.tvAppNameAndVersion.setText("Copyright © 2020-2021 " + APKVersionCodeUtils.getAppName(this) + " V" +
                APKVersionCodeUtils.getVerName(this));

        //获取手机号
        SharedPreferences sp = getSharedPreferences(ModelConstant.LOGIN_INFO, MODE_PRIVATE);
        // This is the phone that LoginActivity saved on a successful manual login; the exit button
        // clears it.
        phoneInSP = sp.getString("phone", "");

        //获取用户昵称
        asyncGetNickname(phoneInSP);
        //获取用户分数
        asyncGetScore(phoneInSP);
        //获取用户今日游戏次数
        asyncGetTodayCount(phoneInSP);
        //初始化RecyclerView
        rvList = findViewById(R.id.rv_list);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        rvList.setLayoutManager(manager);

        //设置事件
        setOnClickListener();
    }

    private void setOnClickListener() {
        mainBinding.play.setOnClickListener(this);
        mainBinding.btnPaiHang.setOnClickListener(this);
        mainBinding.btnSetting.setOnClickListener(this);
        mainBinding.btnClose.setOnClickListener(this);
        mainBinding.btnExit.setOnClickListener(this);
        mainBinding.btnLianXi.setOnClickListener(this);
        mainBinding.btnBack.setOnClickListener(this);
        mainBinding.tvFuWu.setOnClickListener(this);
        mainBinding.tvZhengCe.setOnClickListener(this);
        mainBinding.btnLianXi.setOnClickListener(this);
        mainBinding.btnMyInfo.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.play: {
                Intent intent = new Intent(this, GameActivity.class);
                // The current texts of the score views are forwarded as they stand, so if
                // asyncGetScore has not returned yet GameActivity receives the layout's initial
                // text.
                intent.putExtra("nowScore", mainBinding.tvNowScore.getText());
                intent.putExtra("liShi", mainBinding.etLiShi.getText());
                startActivity(intent);
                // Finishing means back from GameActivity does not return to this instance.
                finish();
                break;
            }
            case R.id.btn_back:
                // btn_back closes the settings overlay: it restores the menu and hides the
                // settings views, including erWeiMa.
                mainBinding.play.setVisibility(View.VISIBLE);
                mainBinding.tePlay.setVisibility(View.VISIBLE);
                mainBinding.btnSetting.setVisibility(View.VISIBLE);
                mainBinding.btnPaiHang.setVisibility(View.VISIBLE);
                mainBinding.tePaiHang.setVisibility(View.VISIBLE);
                mainBinding.teSetting.setVisibility(View.VISIBLE);
                mainBinding.btnMyInfo.setVisibility(View.VISIBLE);
                mainBinding.blackBg.setVisibility(View.GONE);
                mainBinding.settingPage.setVisibility(View.GONE);
                mainBinding.backPage.setVisibility(View.GONE);
                mainBinding.xieYi.setVisibility(View.GONE);
                mainBinding.banQuan.setVisibility(View.GONE);
                mainBinding.erWeiMa.setVisibility(View.GONE);
                erWeiMaState = 0;
                break;
            case R.id.btn_close:
                // btn_close closes the ranking overlay; tePlay is not touched because the ranking
                // callback never hides it.
                mainBinding.play.setVisibility(View.VISIBLE);
                mainBinding.btnSetting.setVisibility(View.VISIBLE);
                mainBinding.btnPaiHang.setVisibility(View.VISIBLE);
                mainBinding.tePaiHang.setVisibility(View.VISIBLE);
                mainBinding.teSetting.setVisibility(View.VISIBLE);
                mainBinding.btnMyInfo.setVisibility(View.VISIBLE);
                mainBinding.blackBg.setVisibility(View.GONE);
                mainBinding.myScore.setVisibility(View.GONE);
                mainBinding.memberScore.setVisibility(View.GONE);
                mainBinding.btnClose.setVisibility(View.GONE);
                break;
            case R.id.btn_myInfo: {
                Intent intent = new Intent(this, MyInfoActivity.class);
                startActivity(intent);
                finish();
                break;
            }
            case R.id.btn_paiHang:
                // The ranking overlay opens only after a successful, non-empty response, inside
                // asyncGetRanking's callback.
                asyncGetRanking();
                break;
            case R.id.btn_setting:
                mainBinding.play.setVisibility(View.GONE);
                mainBinding.tePlay.setVisibility(View.GONE);
                mainBinding.btnSetting.setVisibility(View.GONE);
                mainBinding.btnPaiHang.setVisibility(View.GONE);
                mainBinding.tePaiHang.setVisibility(View.GONE);
                mainBinding.teSetting.setVisibility(View.GONE);
                mainBinding.btnMyInfo.setVisibility(View.GONE);
                mainBinding.blackBg.setVisibility(View.VISIBLE);
                mainBinding.settingPage.setVisibility(View.VISIBLE);
                mainBinding.backPage.setVisibility(View.VISIBLE);
                mainBinding.xieYi.setVisibility(View.VISIBLE);
                mainBinding.banQuan.setVisibility(View.VISIBLE);
                break;
            case R.id.btn_lianXi:
                if (erWeiMaState == 0) {
                    //二维码出现
                    mainBinding.erWeiMa.setVisibility(View.VISIBLE);
                    erWeiMaState = 1;
                } else {
                    //二维码隐藏
                    mainBinding.erWeiMa.setVisibility(View.GONE);
                    erWeiMaState = 0;
                }
                break;
            case R.id.btn_exit: {
                //清除缓存数据
                getSharedPreferences(ModelConstant.LOGIN_INFO, MODE_PRIVATE).edit().clear().apply();
                //回到登录页面
                Intent intent = new Intent(this, LoginActivity.class);
                startActivity(intent);
                finish();
                break;
            }
            case R.id.tv_fuWu: {
                // The same article numbers as on the login screen: 1 for tv_fuWu, 2 for
                // tv_zhengCe.
                id = 1;
                Intent intent = new Intent(this, ArticleActivity.class);
                intent.putExtra("id", id);
                startActivity(intent);
                break;
            }
            case R.id.tv_zhengCe: {
                id = 2;
                Intent intent = new Intent(this, ArticleActivity.class);
                intent.putExtra("id", id);
                startActivity(intent);
                break;
            }
            default:
                break;
        }
    }


    //获取用户昵称
    private void asyncGetNickname(String phone) {
        XHttp.post(NetConstant.getNicknameURL())
                .params("phone", phone)
                .syncRequest(false)
                .execute(new SimpleCallBack<Object>() {
                    @Override
                    public void onSuccess(Object response) throws Throwable {
                        Log.d(TAG, "请求URL成功,获取数据成功");
                        // The response is cast to String and shown as the nickname.
                        mainBinding.etNickname.setText((String) response);
                    }

                    @Override
                    public void onError(ApiException e) {
                        Log.d(TAG, "请求URL失败： 1" + e.getMessage());
                        showToastInThread(MainActivity.this, e.getMessage());
                    }
                });
    }

    //获取用户分数
    private void asyncGetScore(String phone) {
        XHttp.post(NetConstant.getAggregateURL())
                .params("phone", phone)
                .syncRequest(false)
                .execute(new SimpleCallBack<AggregataData>() {
                    @Override
                    public void onSuccess(AggregataData aggregataData) throws Throwable {
                        Log.d(TAG, "请求URL成功,获取数据成功");
                        // Each score is applied only when present, so a missing value keeps the
                        // view's current text; "" + turns the value into text.
                        if (aggregataData.getPreviousScore() != null) {
                            mainBinding.teMyScore.setText("" + aggregataData.getPreviousScore());
                        }

                        if (aggregataData.getHighestScore() != null) {
                            mainBinding.etLiShi.setText("" + aggregataData.getHighestScore());
                        }
                        if (aggregataData.getNowScore() != null) {
                            mainBinding.tvNowScore.setText("" + aggregataData.getNowScore());
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        Log.d(TAG, "请求URL失败： 2" + e.getMessage());
                        showToastInThread(MainActivity.this, e.getMessage());
                    }
                });
    }

    //获取用户今日游戏次数
    private void asyncGetTodayCount(String phone) {
        XHttp.post(NetConstant.getTodayCountURL())
                .params("memberPhone", phone)
                .syncRequest(false)
                .execute(new SimpleCallBack<Object>() {
                    @Override
                    public void onSuccess(Object response) throws Throwable {
                        Log.d(TAG, "请求URL成功,获取数据成功");
                        if (response != null) {
                            mainBinding.etToday.setText((String) response);
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        Log.d(TAG, "请求URL失败： " + e.getMessage());
                        showToastInThread(MainActivity.this, e.getMessage());
                    }
                });
    }


    //排行榜展示
    private void asyncGetRanking() {
        XHttp.post(NetConstant.getGetRankingURL())
                .syncRequest(false)
                .execute(new SimpleCallBack<List<MemberRanking>>() {

                    @Override
                    public void onSuccess(List<MemberRanking> memberRankings) throws Throwable {
                        Log.d(TAG, "请求URL成功,获取数据成功");
                        if (memberRankings != null && memberRankings.size() != 0) {
                            // The period number comes from the first list entry, e.g. a ranking
                            // count of 3 shows "第3期排行榜".
                            mainBinding.tvRankingNum.setText("第" + memberRankings.get(0).getRankingCount() + "期排行榜");
                            mainBinding.play.setVisibility(View.GONE);
                            mainBinding.btnSetting.setVisibility(View.GONE);
                            mainBinding.btnPaiHang.setVisibility(View.GONE);
                            mainBinding.tePaiHang.setVisibility(View.GONE);
                            mainBinding.teSetting.setVisibility(View.GONE);
                            mainBinding.btnMyInfo.setVisibility(View.GONE);
                            mainBinding.blackBg.setVisibility(View.VISIBLE);
                            mainBinding.myScore.setVisibility(View.VISIBLE);
                            mainBinding.memberScore.setVisibility(View.VISIBLE);
                            mainBinding.btnClose.setVisibility(View.VISIBLE);
                            //RecyclerView
                            setAdapter(memberRankings);
                        } else {
                            // A null or empty list leaves the menu as it is and shows only this
                            // toast.
                            Toast toast = Toast.makeText(MainActivity.this, "", Toast.LENGTH_LONG);
                            toast.setText("暂未开榜，敬请期待");
                            toast.show();
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        Log.d(TAG, "请求URL失败： 4" + e.getMessage());
                        showToastInThread(MainActivity.this, e.getMessage());
                    }
                });
    }

    public void setAdapter(List<MemberRanking> list) {
        // Each matching list index i is shown as place i+1, e.g. index 0 shows "第1名"; with no
        // match myRanking keeps its previous text, and with several matches the last one wins.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getMemberPhone().equals(phoneInSP)) {
                mainBinding.myRanking.setText("第" + (i + 1) + "名");
            }
        }

        // A new adapter replaces the previous list on each successful ranking request.
        rankingAdapter = new RankingAdapter(list);
        rvList.setAdapter(rankingAdapter);
        rankingAdapter.notifyDataSetChanged();
    }
}
