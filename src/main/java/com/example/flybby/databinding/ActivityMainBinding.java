/*
 * Binds the main layout by looking up each listed view once by id from the root and holding it in
 * a public final field. The widget types are fixed by the field declarations, not by the prefixes
 * of their names, so several "et" and "te" fields are TextViews. Callers reach every view through
 * these fields once the binding exists.
 */
package com.example.flybby.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.flybby.R;

/**
 * activity_main 的绑定（手写，代替数据绑定插件生成的类）
 */
public class ActivityMainBinding extends LayoutBinding {
    /**
     * Declared as TextView despite the "et" prefix; only TextView methods are available through
     * it.
     */
    public final TextView etNickname;
    public final TextView teMyScore;
    public final TextView etLiShi;
    public final TextView tvNowScore;
    public final TextView etToday;
    public final Button play;
    public final TextView tePlay;
    public final Button btnPaiHang;
    public final TextView tePaiHang;
    public final Button btnSetting;
    public final TextView teSetting;
    public final Button btnMyInfo;
    public final TextView tvAppNameAndVersion;
    /**
     * Plain View, so its id may belong to any widget class.
     */
    public final View blackBg;
    /**
     * LinearLayout fields hold groups of views rather than single widgets.
     */
    public final LinearLayout myScore;
    public final TextView tvRankingNum;
    public final LinearLayout memberScore;
    public final TextView myRanking;
    public final Button btnClose;
    public final LinearLayout settingPage;
    public final LinearLayout xieYi;
    public final TextView tvFuWu;
    public final TextView tvZhengCe;
    public final Button btnLianXi;
    public final TextView erWeiMa;
    public final Button btnExit;
    public final TextView banQuan;
    public final LinearLayout backPage;
    public final Button btnBack;

    public ActivityMainBinding(View root) {
        // The super call tags the root first, before any lookup.
        super(root);
        // Each lookup casts to the field type at assignment; a layout view of another class throws
        // ClassCastException here.
        etNickname = root.findViewById(R.id.et_nickname);
        teMyScore = root.findViewById(R.id.te_myScore);
        etLiShi = root.findViewById(R.id.et_liShi);
        tvNowScore = root.findViewById(R.id.tv_nowScore);
        etToday = root.findViewById(R.id.et_today);
        play = root.findViewById(R.id.play);
        tePlay = root.findViewById(R.id.te_play);
        btnPaiHang = root.findViewById(R.id.btn_paiHang);
        tePaiHang = root.findViewById(R.id.te_paiHang);
        btnSetting = root.findViewById(R.id.btn_setting);
        teSetting = root.findViewById(R.id.te_setting);
        btnMyInfo = root.findViewById(R.id.btn_myInfo);
        tvAppNameAndVersion = root.findViewById(R.id.tv_appNameAndVersion);
        // A missing id leaves its field null rather than failing construction.
        blackBg = root.findViewById(R.id.black_bg);
        myScore = root.findViewById(R.id.my_score);
        tvRankingNum = root.findViewById(R.id.tv_rankingNum);
        memberScore = root.findViewById(R.id.member_score);
        myRanking = root.findViewById(R.id.my_ranking);
        btnClose = root.findViewById(R.id.btn_close);
        settingPage = root.findViewById(R.id.setting_page);
        xieYi = root.findViewById(R.id.xie_yi);
        tvFuWu = root.findViewById(R.id.tv_fuWu);
        tvZhengCe = root.findViewById(R.id.tv_zhengCe);
        btnLianXi = root.findViewById(R.id.btn_lianXi);
        // Read as a TextView like the other text fields.
        erWeiMa = root.findViewById(R.id.erWeiMa);
        btnExit = root.findViewById(R.id.btn_exit);
        banQuan = root.findViewById(R.id.ban_quan);
        backPage = root.findViewById(R.id.back_page);
        // All fields are final, so they are fixed for the life of the binding and never refreshed.
        btnBack = root.findViewById(R.id.btn_back);
    }
}
