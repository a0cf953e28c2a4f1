package com.allelia.sharon_mtc.activities;

import android.graphics.Color;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.allelia.sharon_mtc.R;
import com.allelia.sharon_mtc.util.BaseActivity;

/**
 * Shows one message or news item: the "title" extra in the toolbar and the "msg_content" extra as
 * HTML.
 */
public class MsgDetail extends BaseActivity {
    @BindView(R.id.achans_message_content)
    WebView achansMessageContent;
    @BindView(R.id.achen_msg_detail)
    RelativeLayout achenMsgDetail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        setToolBar(getIntent().getStringExtra("title"));
        achansMessageContent.setBackgroundColor(Color.TRANSPARENT);
        achansMessageContent.loadDataWithBaseURL(null, getIntent().getStringExtra("msg_content"), "text/html; charset=utf-8", "UTF-8", null);
    }

    /**
     * Returns the layout resource
     *
     * @return layout resource
     */
    @Override
    protected int getLayoutResource() {
        return R.layout.achen_msg_detail;
    }
}
