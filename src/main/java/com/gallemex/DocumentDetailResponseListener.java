/*
 * Volley success callback that fills the document detail screen from the server's JSON. It acts
 * only when success reads as true and data has at least one entry. It reads the first entry into
 * the header text views, the document file block, the attachments and the deal and read record
 * lists. It then sets dealingShown and loadingShown, which the tab listeners read to decide
 * whether to show the no-data panel. A missing key stops the fill, hides the main scroll view and
 * shows a toast.
 */
package com.gallemex;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class DocumentDetailResponseListener implements Response.Listener {
    final DocumentDetail_Jpush documentDetail;

    DocumentDetailResponseListener(DocumentDetail_Jpush documentDetail) {
        this.documentDetail = documentDetail;
    }

    public void handleResponse(JSONObject response) {
        Log.d("公文明细：", response.toString());
        // The progress indicator is dismissed before parsing, so it goes away on every outcome,
        // failures included.
        this.documentDetail.dismissProgress();

        try {
            // success is compared as a string, and getString on Android coerces a boolean true to
            // "true", so both forms match.
            if(response.getString("success").equals("true")) {
                JSONArray contentsArray = response.getJSONArray("data");
                // A successful reply with an empty data array still counts as a failure and only
                // shows the load-failure toast.
                if(contentsArray.length() <= 0) {
                    this.documentDetail.showToast("加载数据失败，请联系管理员", Toast.LENGTH_SHORT);
                } else {
                    JSONObject formElem = contentsArray.getJSONObject(0);
                    this.documentDetail.mCompany.setText(formElem.getString("deptName"));
                    this.documentDetail.mPerson.setText(formElem.getString("userName"));
                    this.documentDetail.mSecretDegree.setText(formElem.getString("secretLevelName"));
                    this.documentDetail.mProcessDegree.setText(formElem.getString("urgencLevelName"));
                    this.documentDetail.mDataNumber.setText(formElem.getString("fileNumber"));
                    this.documentDetail.mMainSend.setText(formElem.getString("fileKeyword"));
                    this.documentDetail.mMainPerson.setText(formElem.getString("mainSendName"));
                    this.documentDetail.mForPerson.setText(formElem.getString("copySendName"));
                    // The document block starts hidden and is shown only when documentFileList has
                    // entries. In that case the first entry's name becomes the block's title.
                    this.documentDetail.ll_document.setVisibility(View.GONE);
                    this.documentDetail.documentFiles = formElem.getJSONArray("documentFileList");
                    Log.d("文档附件", this.documentDetail.documentFiles.toString());
                    if(this.documentDetail.documentFiles.length() > 0) {
                        this.documentDetail.ll_document.setVisibility(View.VISIBLE);
                        JSONObject firstDocument = this.documentDetail.documentFiles.getJSONObject(0);
                        this.documentDetail.mDocumentTilte.setText(firstDocument.getString("name"));
                    }

                    // The status line shows the screen's own operate value, not a field from the
                    // response.
                    this.documentDetail.stateTextView.setText(this.documentDetail.operate);
                    this.documentDetail.mTitleTextView.setText(formElem.getString("documentTitle"));
                    // The subtitle joins userName, sendTime and comeFrom with commas, with no
                    // spaces between them.
                    this.documentDetail.mSecondTitle.setText(formElem.getString("userName") + "," + formElem.getString("sendTime") + "," + formElem.getString("comeFrom"));
                    this.documentDetail.mRecordPerson.setText(formElem.getString("fileRemark"));
                    JSONArray otherAttachments = formElem.getJSONArray("otherAttachmentList");
                    // attachmentArray is checked further down only after splitAttachments has run
                    // on otherAttachmentList.
                    this.documentDetail.splitAttachments(otherAttachments);
                    this.documentDetail.showDealRecords(formElem.getJSONArray("flowProcessLists"));
                    JSONArray replyArray = formElem.getJSONArray("busGwggreplymsgLists");
                    this.documentDetail.showReadRecords(replyArray);
                    // dealingShown is set only when replies exist. While it is false,
                    // DocumentDetailTab1Listener shows the no-data panel.
                    if(replyArray.length() > 0) {
                        this.documentDetail.dealingShown = true;
                    }

                    // loadingShown controls the no-data panel of DocumentDetailTab0Listener in the
                    // same way, based on attachmentArray after the split.
                    if(this.documentDetail.attachmentArray != null && this.documentDetail.attachmentArray.length() > 0) {
                        this.documentDetail.loadingShown = true;
                    }

                    // The main scroll view is made visible only after every field has been filled.
                    this.documentDetail.sclv_main.setVisibility(View.VISIBLE);
                    // sendRetryCount is reset to 1 after each successful fill.
                    this.documentDetail.sendRetryCount = 1;
                    // The view jumps back to the top so that new content starts at the title.
                    this.documentDetail.sclv_main.scrollTo(0, 0);
                }
            } else {
                // When the server reports failure, its own message text becomes the toast.
                this.documentDetail.showToast(response.getString("message"), Toast.LENGTH_SHORT);
            }
        } catch (JSONException e) {
            Log.d("差旅报销报错：", e.getMessage());
            e.printStackTrace();
            // Fields set before the missing key keep their text, but hiding the scroll view keeps
            // the half-filled form out of sight.
            this.documentDetail.sclv_main.setVisibility(View.GONE);
            this.documentDetail.showToast("加载数据失败，请联系管理员", Toast.LENGTH_SHORT);
        }

    }

    @Override
    public void onResponse(Object response) {
        // Volley passes an untyped object, and the cast assumes the request delivers a JSONObject.
        handleResponse((JSONObject) response);
    }
}
