/*
 * Binds the login layout by looking up each listed view once by id from the root and keeping it in
 * a public final field. Callers reach views through these fields instead of calling findViewById
 * again.
 */
package com.example.flybby.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.flybby.R;

/**
 * activity_login 的绑定（手写，代替数据绑定插件生成的类）
 */
public class ActivityLoginBinding extends LayoutBinding {
    public final EditText etAccount;
    public final EditText etPassword;
    public final Button btLogin;
    public final TextView tvToRegister;
    public final TextView tvServiceAgreement;
    public final TextView tvService1Agreement;
    public final View blackYueDu;
    public final LinearLayout yueDu;
    public final Button btnTongYi;
    public final LinearLayout lotAppUpdate;
    public final Button btnAppUpdate;

    public ActivityLoginBinding(View root) {
        // The super call tags the root before the lookups run.
        super(root);
        // findViewById returns null for an id absent from the inflated layout, so a field can be
        // null if the layout lacks that view.
        etAccount = root.findViewById(R.id.et_account);
        etPassword = root.findViewById(R.id.et_password);
        btLogin = root.findViewById(R.id.bt_login);
        tvToRegister = root.findViewById(R.id.tv_to_register);
        tvServiceAgreement = root.findViewById(R.id.tv_service_agreement);
        tvService1Agreement = root.findViewById(R.id.tv_service1_agreement);
        // Typed as plain View, so any widget class with this id fits.
        blackYueDu = root.findViewById(R.id.black_yueDu);
        yueDu = root.findViewById(R.id.yueDu);
        // Each assignment casts to the field's type; a view of another class with this id throws
        // ClassCastException during construction.
        btnTongYi = root.findViewById(R.id.btn_tongYi);
        lotAppUpdate = root.findViewById(R.id.lot_appUpdate);
        btnAppUpdate = root.findViewById(R.id.btn_appUpdate);
    }
}
