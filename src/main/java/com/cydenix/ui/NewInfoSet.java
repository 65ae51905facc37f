/*
 * Shows the new-message notification switches and sends the stored message-detail setting to the
 * server. initViews reads the stored settings through AppDataDao and sets the four toggles from
 * them. The new-message and sound toggles get check-change listeners, while the detail and
 * vibration toggles get click listeners. saveSetting posts the stored contents value, and its
 * response and error listeners carry the position and checked state. setToggle sets the detail
 * toggle (position 0) or the vibration toggle to the opposite of a given state.
 */
package com.cydenix.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.db.RecordSet;
import com.ralritor.R;
import com.ralritor.base.BaseActivity;
import com.ralritor.net.ApiUrls;
import com.ralritor.net.AppDataDao;
import com.ralritor.net2.FormPostRequest;
import com.qcremote.DefaultApplication;

import java.util.HashMap;
import java.util.Map;

/**
 * 新消息设置/消息声音/震动
 */
public class NewInfoSet extends BaseActivity {

    private ToggleButton newInfoToggle;
    ToggleButton contentsToggle;
    private ToggleButton voiceToggle;
    ToggleButton shockToggle;
    private RelativeLayout voiceDetailLayout;
    private TextView voiceDetailText;

    private View.OnClickListener voiceDetailClickListener = new NewInfoSetNoopClickListener(
            this);

    private View.OnClickListener backClickListener = new NewInfoSetFinishClickListener(
            this);

    private CompoundButton.OnCheckedChangeListener newInfoChangeListener = new NewInfoSetCheckedChangeListener(
            this);

    private View.OnClickListener contentsClickListener = new NewInfoSetSwitchClickListener(
            this);

    private CompoundButton.OnCheckedChangeListener contentsChangeListener = new NewInfoSetSwitchCheckListener(
            this);

    private CompoundButton.OnCheckedChangeListener voiceChangeListener = new NewInfoSetOptionCheckListener(
            this);

    private View.OnClickListener shockClickListener = new NewInfoSetOptionClickListener(
            this);

    private CompoundButton.OnCheckedChangeListener shockChangeListener = new NewInfoSetOptionCheckChangeListener(
            this);

    /**
     * 保存消息设置
     */
    void saveSetting(int setPosition, boolean isChecked) {
    	// Sends nothing when no settings row exists; otherwise the values come from row 0.
    	RecordSet settingRS = AppDataDao.queryInfoSettings();
        if (settingRS.getCount() > 0) {
            int contents = settingRS.getInt(0, "contents");
            int shock = settingRS.getInt(0, "shock");

            Map<String, String> getParams = new HashMap<String, String>();
            getParams.put("userId", userId);
            // The stored contents value goes out as contentIsNull, with styleId fixed at "1".
            // userId and token are inherited fields from BaseActivity.
            getParams.put("contentIsNull", String.valueOf(contents));
            getParams.put("styleId", "1");
            getParams.put("token", token);

            // setPosition and isChecked are not sent; they are handed to both listeners, one of
            // which receives them back when the request ends.
            NewInfoSetSaveResponseListener responseListener = new NewInfoSetSaveResponseListener(
                    this, setPosition, isChecked);

            NewInfoSetSaveErrorListener errorListener = new NewInfoSetSaveErrorListener(
                    this, setPosition, isChecked);

            FormPostRequest getRequest = new FormPostRequest(
                    ApiUrls.setBusPushMarkUrl, responseListener,
                    errorListener, getParams);
            getRequest.setRetryPolicy(DefaultApplication.retryPolicy);
            requestQueue.add(getRequest);
        }
    }

    /**
     * Sets a toggle to the inverse of isChecked: contentsToggle when setPosition is 0, and
     * shockToggle for any other value. So setToggle(0, true) unchecks contentsToggle and
     * setToggle(1, false) checks shockToggle. setChecked does not fire the click listeners these
     * two toggles use.
     */
    final void setToggle(int setPosition, boolean isChecked) {
        if (setPosition == 0) {
            contentsToggle.setChecked(isChecked ? false : true);
        } else {
            shockToggle.setChecked(isChecked ? false : true);
        }
    }

    @Override
    public void initViews() {
        super.initViews();

        ImageButton btnMainBack = (ImageButton) findViewById(R.id.imgbtn_mainback);
        btnMainBack.setOnClickListener(backClickListener);

        // 新消息通知tlb_newinfo
        newInfoToggle = (ToggleButton) findViewById(R.id.tlb_newinfo);
        newInfoToggle.setOnCheckedChangeListener(newInfoChangeListener);

        // 显示消息详情tlb_contents
        contentsToggle = (ToggleButton) findViewById(R.id.tlb_contents);
        // The detail and vibration toggles react to clicks rather than to check changes, so the
        // setChecked calls below do not reach their listeners.
        contentsToggle.setOnClickListener(contentsClickListener);

        // 声音提示tlb_voice
        voiceToggle = (ToggleButton) findViewById(R.id.tlb_voice);
        voiceToggle.setOnCheckedChangeListener(voiceChangeListener);

        // 震动提示tlb_shock
        shockToggle = (ToggleButton) findViewById(R.id.tlb_shock);
        shockToggle.setOnClickListener(shockClickListener);

        // 声音详情rll_voicedetail
        voiceDetailLayout = (RelativeLayout) findViewById(R.id.rll_voicedetail);
        voiceDetailLayout.setOnClickListener(voiceDetailClickListener);

        // 声音详情txtv_voicedetail
        voiceDetailText = (TextView) findViewById(R.id.txtv_voicedetail);

        // The listeners are attached before these setChecked calls. newInfoToggle and voiceToggle
        // therefore fire their check-change listeners whenever the stored value differs from their
        // current state. A toggle is on only when the stored string is exactly "1".
        RecordSet rs = AppDataDao.queryInfoSettings();
        if (rs.getCount() > 0) {
            newInfoToggle.setChecked(rs.getString(0, "newinfo").equals("1"));
            contentsToggle.setChecked(rs.getString(0, "contents").equals("1"));
            voiceToggle.setChecked(rs.getString(0, "voice").equals("1"));
            shockToggle.setChecked(rs.getString(0, "shock").equals("1"));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initViews looks up the toggles.
        super.setContentView(R.layout.newinfoset);

        this.initViews();
    }
}
