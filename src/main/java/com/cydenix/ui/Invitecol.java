/*
 * Shows an editable invitation message prefilled with the userName passed in by the caller.
 * onCreate reads userName from the intent, binds the back button and three action buttons to
 * listener objects that hold this activity, and registers an InviteMessageReceiver for a custom
 * broadcast action, which onDestroy unregisters.
 */
package com.cydenix.ui;

import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import com.ralritor.R;
import com.ralritor.base.BaseActivity;

public class Invitecol extends BaseActivity {
    private String userName;
    private Button sendWeixinButton;
    private Button sendPhoneButton;
    private Button getContentButton;
    EditText contentEdit;
    private InviteMessageReceiver messageReceiver;

    private View.OnClickListener backClickListener = new InviteCloseClickListener(this);

    private View.OnClickListener sendWeixinListener = new InviteWeChatClickListener(this);

    private View.OnClickListener sendPhoneListener = new SendPhoneClickListener(this);

    private View.OnClickListener getContentListener = new InviteCopyClickListener(this);

    @Override
    public void initViews() {
        super.initViews();
        ImageButton btn = (ImageButton) findViewById(R.id.imgbtn_mainback);
        btn.setOnClickListener(backClickListener);

        sendWeixinButton = (Button) findViewById(R.id.btn_sendMsgToWeichat);
        sendWeixinButton.setOnClickListener(sendWeixinListener);

        sendPhoneButton = (Button) findViewById(R.id.btn_sendMsgToPhoneRecord);
        sendPhoneButton.setOnClickListener(sendPhoneListener);

        getContentButton = (Button) findViewById(R.id.btn_getSendContent);
        getContentButton.setOnClickListener(getContentListener);

        contentEdit = (EditText) findViewById(R.id.edtcontentsvalue);
        // Prepends userName to the layout's preset text after trimming that text, so userName must
        // be set before initViews runs. If the extras lack the userName key, String.valueOf makes
        // the prefix the text null.
        contentEdit.setText(new StringBuilder(String.valueOf(userName))
                .append(contentEdit.getText().toString().trim()).toString());

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.invitecol);
        // Read before initViews, which uses it to prefill the message.
        userName = getIntent().getExtras().getString("userName");
        initViews();
        IntentFilter filter = new IntentFilter();
        // The receiver only gets broadcasts carrying this one action.
        filter.addAction("cn.qcweixin.action.broadcast");
        messageReceiver = new InviteMessageReceiver(this);
        registerReceiver(messageReceiver, filter);
    }

    @Override
    protected void onDestroy() {
        // Pairs with registerReceiver in onCreate.
        unregisterReceiver(messageReceiver);
        super.onDestroy();
    }

}
