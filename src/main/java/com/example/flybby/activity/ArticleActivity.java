/*
 * Shows one agreement or policy article. It posts the "id" extra from the launching intent (0 when
 * absent) to the article URL, then renders the returned HTML in a text view with tappable links. A
 * back button simply finishes the activity.
 */
package com.example.flybby.activity;

import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.widget.TextView;

import com.example.flybby.R;
import com.example.flybby.constant.NetConstant;
import com.xuexiang.xhttp2.XHttp;
import com.xuexiang.xhttp2.callback.SimpleCallBack;
import com.xuexiang.xhttp2.exception.ApiException;

/**
 * 协议文章（用户协议、隐私政策）
 */
public class ArticleActivity extends BaseActivity {
    private static final String TAG = "ARTICLE_ACTIVITY";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fullScreenConfig();
        setContentView(R.layout.activity_article);
        // Finishing is the only back action; nothing is passed back to the caller.
        findViewById(R.id.btn_articleBack).setOnClickListener(v -> finish());

        TextView tvArticle = findViewById(R.id.tv_article);
        // syncRequest(false) sends the request asynchronously, so onCreate returns before any text
        // is shown.
        XHttp.post(NetConstant.getArticleURL())
                .params("id", getIntent().getIntExtra("id", 0))
                .syncRequest(false)
                .execute(new SimpleCallBack<Object>() {
                    @Override
                    public void onSuccess(Object response) throws Throwable {
                        // The response is treated as a string; the literal "fail" clears the text
                        // instead of rendering it.
                        String result = (String) response;
                        if (result.equals("fail")) {
                            tvArticle.setText("");
                        } else {
                            tvArticle.setText(Html.fromHtml(result));
                            // Without LinkMovementMethod the link spans produced by Html.fromHtml
                            // would display but not respond to taps.
                            tvArticle.setMovementMethod(LinkMovementMethod.getInstance());
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        Log.d(TAG, "请求URL失败： " + e.getMessage());
                        // The error message is shown through the base helper, which moves the
                        // toast onto the UI thread.
                        showToastInThread(ArticleActivity.this, e.getMessage());
                    }
                });
    }
}
