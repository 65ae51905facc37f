/*
 * Runs a form screen whose fields come from a server-side JSON definition. onCreate clears the
 * local selection tables, registers a broadcast receiver and requests the form definition, and
 * buildFormItems turns each JSON item into a control through FormBuilder. Pickers for people,
 * departments, files, workflow nodes, steps and approvers report back through onActivityResult,
 * which stores choices through ProcessDao and shows their counts in the matching field.
 * collectFormData reads the controls into the filedValueJson string, which saveForm or submitForm
 * post as multipart parameters with the attached files. onFormSubmitted points extraText at
 * standId so loadTaskDetail and submitApproval work on that task, and the back key goes through
 * confirmSaveBeforeExit.
 */
package com.cydenix.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.ralritor.net.ApiUrls;
import com.ralritor.net.AppDataDao;
import com.ralritor.net.ProcessDao;
import com.ralritor.R;
import com.ralritor.base.AttachmentActivity;
import com.model.FormField;
import com.db.RecordSet;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.qcremote.DefaultApplication;
import com.ralritor.net2.FormPostRequest;
import com.galvotec.DataUtils;
import com.galvotec.FormBuilder;

public class LeaveRequest extends AttachmentActivity
{
    int errorType;
    TextView mainTitle;
    FrameLayout noDataLayout;
    TextView noDataTitle;
    /**
     * Task id that onFormSubmitted copies into extraText before loadTaskDetail runs, so it must be
     * set before that call.
     */
    String standId;
    boolean submitted;

    private RelativeLayout deleteLayout; // 工具栏---删除控件按钮
    // 工具栏---上方导入按钮
    private RelativeLayout importLayout;
    RelativeLayout controlLayout; // 工具栏---控件管理名称
    TextView controlNameText;
    private RelativeLayout zhihuiLayout;    //工具栏---抄送人
    Button sendButton;
    ScrollView mainScrollView;
    LinearLayout otherPowerLayout; // 工具栏---其他权限
    private RelativeLayout addPowerLayout; // 工具栏---其他权限按钮
    private LinearLayout itemsContainer;   //流程单项容器布局
    // 工具栏---其他权限按钮
    ImageView addPowerImage;
    String broadcastAction = "cn.qcstepcallbackSP_send.action.broadcast"; // 步骤回调广播标识

    /**
     * Created and registered in onCreate for broadcastAction and unregistered in onDestroy; the
     * two calls must stay paired or the receiver leaks or the unregister throws.
     */
    private JsBackReceiver sendResultReceiver = null;
    private String formTitle = "";
    private String formId = ""; // 流程表单ID
    String recordId = ""; // 表单处理记录ID
    String processInstanceId = ""; // 流程实例ID
    String processDefinitionId = ""; // 流程定义ID
    /**
     * Parsed form definition; each element must carry an int "index" that findFieldByIndex can
     * match. saveForm, submitForm and collectFormData read it without a null check, while
     * isFormFilled tolerates null or empty.
     */
    JSONArray formItems = null;
    /**
     * Raw list whose elements findFieldByIndex casts to FormField, so anything else added here
     * fails with a ClassCastException during lookup.
     */
    List fieldList = new ArrayList(); //保存界面表单对象
    /**
     * Index of the upload field whose picked files are being recorded; onActivityResult stores a
     * picked file under it and refreshFileCountText refreshes that field's text.
     */
    int currentFileIndex = 0;

    /**
     * JSON text of all field values, written only at the end of a complete collectFormData run and
     * posted as the filedValueJson parameter by saveForm and submitForm.
     */
    String filedValueJson = ""; // 保存数据
    /**
     * Set together with marjorStepId and marjorName from request code 78 in onActivityResult; both
     * ids travel as the mjId and mjStepId keys of marjorctlJson in every save and submit.
     */
    String marjorId = ""; // 节点ID
    String marjorStepId = "";
    private String marjorName = "";
    boolean formModified = false; // 为true时返回不再提示保存


    /**
     * Finds the longest "title" among the items, used to size the field labels. Because the
     * comparison is strictly greater, the first of equally long titles wins: for titles "Reason"
     * (6) and "Start date" (10) it returns "Start date". An item without a title is logged and
     * skipped, and an empty array or one where every item fails yields "".
     */
    private String longestTitle(JSONArray items)
    {
        int max = 0;
        String title_str = "";
        for (int i = 0; i < items.length(); i++)
        {
            JSONObject item;
            try
            {
                item = items.getJSONObject(i);
                String title = item.getString("title");
                int len = title.length(); // 长度
                if (len > max)
                {
                    max = len;
                    title_str = title;
                }
            }
            catch (JSONException e)
            {
                e.printStackTrace();
            }
        }
        return title_str;
    }
    /**
     * Shows the no-data panel with the given message; that panel's click is handled by
     * noDataClickListener, attached in initViews.
     */
    void showNoDataMessage(String message) {
        noDataLayout.setVisibility(View.VISIBLE);
        noDataTitle.setText(message);
    }

    // 保存流程并提交到所选步骤
    private void submitApproval(String assigneeType, String variableName, String variableValue, String multiTask)
    {
        // The request is built and queued only when checkNetwork returns false; otherwise the
        // method returns without sending anything or showing a message.
        if (!DefaultApplication.checkNetwork())
        {
            // Every value goes as a plain form field through FormPostRequest; the key "commtent"
            // is sent as spelled, with an empty value.
            Map map = new HashMap();
            map.put("userId", userId);
            map.put("commtent", "");
            map.put("taskId", extraText);
            map.put("processInstanceId", processInstanceId);
            map.put("processDefinitionId", processDefinitionId);
            map.put("assigneeType", assigneeType);
            map.put("variableName", variableName);
            map.put("variableValue", variableValue);
            map.put("multiTask", multiTask);
            // Approvers come from the reimburse-person table, which loadTaskDetail clears before
            // each task load, so only persons stored after that load are sent.
            RecordSet persons = AppDataDao.queryReimbursePersons();
            String accounts = "";
            String userIds = "";
            for (int i = 0; i < persons.getCount(); i++)
            {
                accounts += persons.getString(i, "account") + ",";
                userIds += persons.getString(i, "userid") + ",";
            }
            // Drops the trailing comma left by the loop, e.g. accounts "a1,a2," becomes "a1,a2";
            // with no persons both strings stay "" and are sent empty.
            if (!accounts.equals(""))
                accounts = accounts.substring(0, accounts.length() - 1);
            if (!userIds.equals(""))
                userIds = userIds.substring(0, userIds.length() - 1);
            map.put("accounts", accounts);
            map.put("sendUserName", DefaultApplication.readString("User_Info", "nickName"));
            map.put("approveUserIds", userIds);
            // If the JSON put fails, marjorctlJson is left out of the map entirely rather than
            // sent empty.
            JSONObject jsonObject = new JSONObject();
            try
            {
                jsonObject.put("mjId", marjorId);
                jsonObject.put("mjStepId", marjorStepId);
                map.put("marjorctlJson", jsonObject.toString());
            }
            catch (JSONException e)
            {
                e.printStackTrace();
            }
            map.put("from", "Android");
            map.put("longitude", longitude);
            map.put("latitude", latitude);
            map.put("position", position);
            Log.d("保存流程params：", map.toString());
            // The token is added after the Log.d call, so the logged parameter map never contains
            // it.
            map.put("token", token);
            showLoading("处理中，请稍后...", true);
            // The server reply goes to submitListener, or to submitErrorListener on failure, with
            // the shared retry policy from DefaultApplication.
            FormPostRequest request = new FormPostRequest(ApiUrls.saveFlowUrl, submitListener, submitErrorListener, map);
            request.setRetryPolicy(DefaultApplication.retryPolicy);
            requestQueue.add(request);
        }
    }

    /**
     * Unpacks a step choice delivered as JSON and hands it to submitApproval. All four keys are
     * required: if any is missing, getString throws, the exception is only printed and nothing is
     * submitted.
     */
    void submitFromJson(JSONObject jsonObject)
    {
        try
        {
            String assigneeType = jsonObject.getString("assigneeType");
            String multiTask = jsonObject.getString("multiTask");
            String variableName = jsonObject.getString("variableName");
            String variableValue = jsonObject.getString("variableValue");
            submitApproval(assigneeType, variableName, variableValue, multiTask);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Linear search for the FormField with the given index. The loop breaks on the first match;
     * when nothing matches, the variable still holds the last element scanned, and null comes back
     * only when fieldList is empty.
     */
    FormField findFieldByIndex(int index)
    {
        FormField field = null;
        for (int i = 0; i < fieldList.size(); i++)
        {
            field = (FormField) fieldList.get(i);
            if (field.getIndex() == index)
            {
                break;
            }
        }
        return field;
    }


    /**
     * Adds one control per JSON item to itemsContainer through a single FormBuilder, so every
     * field shares the same label scaling. Each item needs id, type, title and required, plus
     * dateformat, options or the start and end placeholders for the types that use them; an item
     * missing a key is logged and skipped, while the others are still built.
     */
    void buildFormItems(JSONArray items)
    {
        String usingTitle = longestTitle(items); // 查询所有问题里面最长字符串
        float limitSize = DataUtils.getUsagePercent(this, usingTitle, 16);// 根据最长标题计算字体缩放比例
        // FileControlFactory receives this activity, so file controls it creates can reach the
        // activity's state.
        FormBuilder formBuilder = new FormBuilder(this, itemsContainer, new FileControlFactory(this), limitSize, 16);
        int len = items.length();
        if (len > 0)
        {
            // The loop position j is passed as each field's index, and that is the number
            // findFieldByIndex and the picker results later use to find the field again.
            for (int j = 0; j < len; j++)
            {
                JSONObject item;
                try
                {
                    item = items.getJSONObject(j);
                    String itemId = item.getString("id");
                    // Lower-casing lets a definition written as "Text" or "DATE" match the
                    // lowercase type names below.
                    String itemType = item.getString("type").toLowerCase();
                    String itemProp = item.getString("id");
                    String itemTitle = item.getString("title");
                    String placeholder = "";
                    // "daterage" must match exactly, as in isFormFilled and collectFormData; date
                    // ranges take placeholderstart and placeholderend instead of this placeholder.
                    if (!itemType.equals("daterage")) // 当type==daterage时，placeholder就是为空
                    {
                        placeholder = "请输入" + itemTitle;
                        if (itemType.equals("user") || itemType.equals("dept")
                                || itemType.equals("upload") || itemType.equals("date") || itemType.equals("select"))
                        {
                            // Types picked from a chooser get a choose-style prompt, while typed
                            // fields keep the enter-style prompt built just above.
                            placeholder = "请选择" + itemTitle;
                        }
                    }
                    // getBoolean throws when "required" is absent, so such an item is skipped as a
                    // whole even if its type is recognised.
                    boolean isRequired = item.getBoolean("required");
                    if (itemType.equals("text"))
                    {
                        formBuilder.addTextField(itemId, j, itemTitle, isRequired, placeholder, false);
                    }
                    else if (itemType.equals("textarea"))
                    {
                        formBuilder.addTextAreaField(itemId, j, itemTitle, isRequired, placeholder, true);
                    }
                    else if (itemType.equals("number"))
                    {
                        formBuilder.addNumberField(itemId, j, itemTitle, isRequired, placeholder);
                    }
                    else if (itemType.equals("date"))
                    {
                        String dateformat = item.getString("dateformat");
                        formBuilder.addDateField(itemId, j, itemTitle, isRequired, placeholder, dateformat);
                    }
                    else if (itemType.equals("select"))
                    {
                        // The options value loses its first and last character and is split on
                        // commas; "[Sick,Annual]" becomes Sick and Annual. Spaces after commas
                        // stay part of the option text.
                        String options = item.getString("options");
                        options = options.substring(1, options.length() - 1);
                        String[] arrOption = options.split(",");
                        formBuilder.addSelectField(itemId, j, itemTitle, isRequired, placeholder, arrOption);
                    }
                    else if (itemType.equals("radio"))
                    {
                        String options = item.getString("options");
                        options = options.substring(1, options.length() - 1);
                        String[] arrOption = options.split(",");
                        formBuilder.addRadioField(itemId, j, itemTitle, isRequired, placeholder, arrOption);
                    }
                    else if (itemType.equals("checkbox"))
                    {
                        String options = item.getString("options");
                        options = options.substring(1, options.length() - 1);
                        String[] arrOption = options.split(",");
                        formBuilder.addCheckboxField(itemId, j, itemTitle, isRequired, placeholder, arrOption);
                    }
                    else if (itemType.equals("daterage"))
                    {
                        String dateformat = item.getString("dateformat");
                        String placeholderstart = item.getString("placeholderstart");
                        String placeholderend = item.getString("placeholderend");
                        formBuilder.addDateRangeField(itemId, j, itemTitle, isRequired, placeholderstart, placeholderend, dateformat);
                    }
                    else if (itemType.equals("user"))
                    {
                        // A fresh listener per field, bound to this activity; its results come
                        // back through onActivityResult with request code 10 for people.
                        UserSelectListener listener = new UserSelectListener(this);
                        formBuilder.addUserField(itemId, j, itemTitle, isRequired, placeholder, listener);
                    }
                    else if (itemType.equals("dept"))
                    {
                        DeptSelectListener listener = new DeptSelectListener(this);
                        formBuilder.addDeptField(itemId, j, itemTitle, isRequired, placeholder, listener);
                    }
                    else if (itemType.equals("upload"))
                    {
                        // Upload fields get two listeners, one to pick a file and one to act on
                        // rows already picked.
                        UploadPickListener listener = new UploadPickListener(this);
                        FileRowSelectListener fileeditlistener = new FileRowSelectListener(this);
                        formBuilder.addUploadField(itemId, j, itemTitle, isRequired, placeholder, listener, fileeditlistener);
                    }
                }
                catch (JSONException e)
                {
                    e.printStackTrace();
                }
            }
        }
        else
        {
            // An empty item array leaves the screen without fields and only shows this toast.
            showToast("表单项有误，请联系管理员", Toast.LENGTH_LONG);
        }
    }

    /**
     * Opens the approver chooser for the current task (extraText) with the step data passed back
     * as jsbackdata.
     */
    void startChooseUser(JSONObject jsonObject)
    {
        Bundle bundle = new Bundle();
        bundle.putString("taskId", extraText);
        bundle.putString("processInstanceId", processInstanceId);
        bundle.putString("definitionId", processDefinitionId);
        bundle.putString("operate", "");
        bundle.putString("jsbackdata", jsonObject.toString());
        // broadSignSP carries broadcastAction, the same action the receiver registered in onCreate
        // listens for.
        bundle.putString("broadSignSP", broadcastAction);
        Intent intent = new Intent(this, ProcessRunStepChooseUser.class);
        // FLAG_ACTIVITY_CLEAR_TOP reuses an existing chooser instance in the task instead of
        // stacking another one.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Shows a toast naming the field and returns true only when the field is required; callers
     * treat true as the signal to stop collecting or saving.
     */
    private boolean showRequiredError(String title, boolean isRequired)
    {
        boolean flag = false;
        if (isRequired)
        {
            showToast(title + "有误，请核查.", Toast.LENGTH_LONG);
            flag = true;
        }
        return flag;
    }

    /**
     * Posts the filled form as multipart data to saveCustomFormUrl without a recordId, with the
     * reply handled by LeaveSaveResponseHandler. filedValueJson must already be built by
     * collectFormData and formItems loaded. A required upload field that is empty shows a toast
     * and stops the save before anything is sent.
     */
    final void saveForm(String assigneeType)
    {
        Log.d("filedValueJson=>", filedValueJson);
        // 转发人员列表 (发起时的知会人)
        JSONArray notifyArray = new JSONArray();
        RecordSet rs = AppDataDao.queryZhihuiPersons();
        for (int i = 0; i < rs.getCount(); i++)
        {
            JSONObject user = new JSONObject();
            try
            {
                user.put("userId", rs.getString(i, "userid"));
            }
            catch (JSONException e)
            {
                e.printStackTrace();
            }
            notifyArray.put(user);
        }
        Log.d("notifyJson>", notifyArray.toString());
        RequestParams params = new RequestParams();
        params.put("userId", userId);
        params.put("formId", formId);
        // The caller's argument goes out under the key "accounts".
        params.put("accounts", assigneeType);
        params.put("processDefinitionId", processDefinitionId);
        params.put("filedValueJson", filedValueJson);
        params.put("notifyJson", notifyArray.toString());
        params.put("from", "android");
        params.put("longitude", longitude);
        params.put("latitude", latitude);
        params.put("position", position);
        JSONObject jsonObject = new JSONObject();
        try
        {
            jsonObject.put("mjId", marjorId);
            jsonObject.put("mjStepId", marjorStepId);
            params.put("marjorctlJson", jsonObject.toString());
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
        params.put("token", token);
        // Only upload fields are handled here; all other values already travel inside
        // filedValueJson.
        int len = formItems.length();
        int isfile = 0;
        for (int i = 0; i < len; i++)
        {
            JSONObject item;
            try
            {
                item = formItems.getJSONObject(i);
                // getInt throws when an item lacks "index", which skips that item through the
                // outer catch.
                int index = item.getInt("index");
                FormField field = findFieldByIndex(index); // 通过index获取表单对象
                String itemId = field.getId();
                String itemType = field.getType();
                boolean isRequired = field.isRequired();
                String itemTitle = field.getTitle();
                int controlId = field.getViewId();
                if (itemType.equals("upload"))
                {
                    EditText uploadEdit = (EditText) findViewById(controlId);
                    // showRequiredError runs only after the first two tests pass, so its toast
                    // appears just for an empty required field, and the return ends the save.
                    if (uploadEdit.getText().toString().equals("") && isRequired && showRequiredError(itemTitle, isRequired)) // 通过获取到的对象判断必填，并且为空 == true
                    {
                        return;
                    }
                    // Stored files are looked up by the loop position i, so they count only if
                    // saved under that same number.
                    RecordSet files = ProcessDao.findProcessFiles(i);
                    for (int k = 0; k < files.getCount(); k++)
                    {
                        String filePath = files.getString(k, "filepath");
                        // The file name is the text after the last slash, e.g. "/sdcard/doc/a.jpg"
                        // gives "a.jpg"; a path without a slash gives lastIndexOf -1 and keeps the
                        // whole path.
                        int start_index = filePath.lastIndexOf("/");
                        String fileName = filePath.substring(start_index + 1);
                        JSONObject fobj = new JSONObject();
                        fobj.put("id", itemId);
                        fobj.put("filename", fileName);
                        try
                        {
                            File file = new File(filePath);
                            // Each file is its own multipart part whose key is the JSON text {id,
                            // filename}, so two files with the same name under one field share a
                            // key.
                            params.put(fobj.toString(), file);
                            isfile = 1;
                        }
                        catch (FileNotFoundException e)
                        {
                            e.printStackTrace();
                        }
                    }
                }
            }
            catch (JSONException e)
            {
                e.printStackTrace();
            }
        }
        // Extra attachments kept under fileType, which initViews sets to 24, are added under
        // formId; paths whose file no longer exists are skipped.
        RecordSet files = AppDataDao.queryFilePathByType(fileType);
        for (int k = 0; k < files.getCount(); k++)
        {
            String filePath = files.getString(k, "filepath");
            File file = new File(filePath);
            if (file.exists())
            {
                int start_index = filePath.lastIndexOf("/");
                String fileName = filePath.substring(start_index + 1);
                JSONObject fobj = new JSONObject();
                try
                {
                    fobj.put("id", formId);
                    fobj.put("filename", fileName);
                }
                catch (JSONException e)
                {
                    e.printStackTrace();
                }
                try
                {
                    params.put(fobj.toString(), file);
                    isfile = 1;
                }
                catch (FileNotFoundException e)
                {
                    e.printStackTrace();
                }
            }
        }
        // isFile is 1 when at least one file part was added, else 0.
        params.put("isFile", isfile);
        showLoading("保存中，请稍后..。", false);
        // The loopj client is built with fixNoHttpResponseException off and default ports 80 for
        // HTTP and 443 for HTTPS.
        AsyncHttpClient httpClient = new AsyncHttpClient(false, 80, 443);
        httpClient.post(ApiUrls.saveCustomFormUrl, params, new LeaveSaveResponseHandler(this));
    }

    /**
     * Same parameters as saveForm plus recordId, answered by UploadResponseHandler; request
     * code 88 calls it with the chosen approvers as assigneeType. formItems must be loaded and
     * filedValueJson built first.
     */
    final void submitForm(String assigneeType)
    {
        Log.d("发送参数filedValueJson=>", filedValueJson);
        // 转发人员列表 (发起时的知会人)
        JSONArray notifyArray = new JSONArray();
        RecordSet rs = AppDataDao.queryZhihuiPersons();
        for (int i = 0; i < rs.getCount(); i++)
        {
            JSONObject user = new JSONObject();
            try
            {
                user.put("userId", rs.getString(i, "userid"));
            }
            catch (JSONException e)
            {
                e.printStackTrace();
            }
            notifyArray.put(user);
        }
        Log.d("notifyJson>", notifyArray.toString());
        RequestParams params = new RequestParams();
        params.put("userId", userId);
        params.put("formId", formId);
        // recordId is the only parameter here that saveForm does not send.
        params.put("recordId", recordId);
        params.put("accounts", assigneeType);
        params.put("processDefinitionId", processDefinitionId);
        params.put("filedValueJson", filedValueJson);
        params.put("notifyJson", notifyArray.toString());
        params.put("from", "android");
        params.put("longitude", longitude);
        params.put("latitude", latitude);
        params.put("position", position);
        JSONObject jsonObject = new JSONObject();
        try
        {
            jsonObject.put("mjId", marjorId);
            jsonObject.put("mjStepId", marjorStepId);
            params.put("marjorctlJson", jsonObject.toString());
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
        params.put("token", token);
        int len = formItems.length();
        int isfile = 0;
        for (int i = 0; i < len; i++)
        {
            JSONObject item;
            try
            {
                item = formItems.getJSONObject(i);
                int index = item.getInt("index");
                FormField field = findFieldByIndex(index); // 通过index获取表单对象
                String itemId = field.getId();
                String itemType = field.getType(); // 通过对象获取表单对象的控件type。
                boolean isRequired = field.isRequired();
                String itemTitle = field.getTitle();
                int controlId = field.getViewId();
                if (itemType.equals("upload"))
                {
                    EditText uploadEdit = (EditText) findViewById(controlId); // 通过代码规定上传空间ID获取上传控件
                    if (uploadEdit.getText().toString().equals("") && isRequired && showRequiredError(itemTitle, isRequired)) // 通过获取到的对象判断必填，并且为空
                    // == true
                    {
                        return;
                    }
                    // As in saveForm, stored files are found by the loop position i, not by the
                    // item's index value.
                    RecordSet files = ProcessDao.findProcessFiles(i);
                    for (int k = 0; k < files.getCount(); k++)
                    {
                        String filePath = files.getString(k, "filepath");
                        int start_index = filePath.lastIndexOf("/");
                        String fileName = filePath.substring(start_index + 1);
                        JSONObject fobj = new JSONObject();
                        fobj.put("id", itemId);
                        fobj.put("filename", fileName);
                        try
                        {
                            File file = new File(filePath);
                            params.put(fobj.toString(), file);
                            isfile = 1;
                        }
                        catch (FileNotFoundException e)
                        {
                            e.printStackTrace();
                        }
                    }
                }
            }
            catch (JSONException e)
            {
                e.printStackTrace();
            }
        }
        RecordSet files = AppDataDao.queryFilePathByType(fileType);
        for (int k = 0; k < files.getCount(); k++)
        {
            String filePath = files.getString(k, "filepath");
            File file = new File(filePath);
            if (file.exists())
            {
                int start_index = filePath.lastIndexOf("/");
                String fileName = filePath.substring(start_index + 1);
                JSONObject fobj = new JSONObject();
                try
                {
                    fobj.put("id", formId);
                    fobj.put("filename", fileName);
                }
                catch (JSONException e)
                {
                    e.printStackTrace();
                }
                try
                {
                    params.put(fobj.toString(), file);
                    isfile = 1;
                }
                catch (FileNotFoundException e)
                {
                    e.printStackTrace();
                }
            }
        }
        params.put("isFile", isfile);
        showLoading("上传表单中，请稍后..。", false);
        AsyncHttpClient httpClient = new AsyncHttpClient(false, 80, 443);
        // Same endpoint as saveForm; only the response handler differs.
        httpClient.post(ApiUrls.saveCustomFormUrl, params, new UploadResponseHandler(this));
    }

    /**
     * Requests the form definition for formId; like submitApproval, it sends only when
     * checkNetwork returns false, and the reply goes to formLoadListener or formLoadErrorListener.
     */
    final void loadFormData()
    {
        if (!DefaultApplication.checkNetwork())
        {
            Map map = new HashMap();
            map.put("userId", userId);
            map.put("formId", formId);
            map.put("token", token);
            showLoading("加载[" + formTitle + "]中，请稍后..", true);
            FormPostRequest request = new FormPostRequest(ApiUrls.formDetailsUrl, formLoadListener, formLoadErrorListener, map);
            request.setRetryPolicy(DefaultApplication.retryPolicy);
            requestQueue.add(request);
        }
    }

    /**
     * Updates the text of the upload field at currentFileIndex to show how many files are stored
     * under that index. The text is set to "" when none remain, so the required-field checks treat
     * the field as empty again.
     */
    private void refreshFileCountText()
    {
        try
        {
            RecordSet fileRs = ProcessDao.findProcessFiles(currentFileIndex);
            FormField field = findFieldByIndex(currentFileIndex);
            Log.d("文件控件ID<获取>：", String.valueOf(field.getViewId()));
            EditText control = (EditText) findViewById(field.getViewId());
            // Three stored files, for example, produce the text 已选择【3】个文件.
            if (fileRs.getCount() > 0)
            {
                control.setText("已选择【" + String.valueOf(fileRs.getCount()) + "】个文件");
            }
            else
            {
                control.setText("");
            }
        }
        catch (Exception e)
        {
            showToast("获取文件失败，请重新选择 ", Toast.LENGTH_LONG);
            Log.d("文件控件ID<获取>出错：", e.getMessage());
        }
    }

    // 表单已填写内容且必填项都不为空时返回true
    private boolean isFormFilled()
    {
        // Returns true only when the form has items, no required field is empty, and at least one
        // field has a value; confirmSaveBeforeExit then offers to save. It returns false on the first
        // empty required field, so a partly filled form with a required gap gets no prompt. Upload
        // fields never count as a value, and a date range counts only with both ends filled.
        boolean flag = false;
        if (formItems != null && formItems.length() > 0)
        {
            // Hides the keyboard before reading the controls so the last typed text is committed
            // to its field.
            hideSoftInput(sendButton);
            JSONObject jsonObjectMain = new JSONObject();
            boolean hasValue = false;
            int len = formItems.length();
            for (int i = 0; i < len; i++)
            {
                JSONObject item;
                try
                {
                    item = formItems.getJSONObject(i);
                    int index = item.getInt("index");
                    FormField field = findFieldByIndex(index); // 通过index获取表单对象
                    if (field != null)
                    {
                        String itemId = field.getId();
                        String itemType = field.getType();
                        boolean isRequired = field.isRequired();
                        int controlId;
                        // Text, textarea, number and date all read trimmed text from an EditText,
                        // so a value of only spaces counts as empty.
                        if (itemType.equals("text") || itemType.equals("textarea") || itemType.equals("number") || itemType.equals("date"))
                        {
                            controlId = field.getViewId();
                            EditText control = (EditText) findViewById(controlId);
                            String value = control.getText().toString().trim();
                            if (value.equals("") && isRequired)
                            {
                                return flag;
                            }
                            if (!value.equals(""))
                            {
                                hasValue = true;
                            }
                        }
                        else if (itemType.equals("select"))
                        {
                            controlId = field.getViewId();
                            EditText control = (EditText) findViewById(controlId);
                            String value = control.getText().toString().trim(); // 获取到了值
                            if (value.equals("") && isRequired)
                            {
                                return flag;
                            }
                            if (!value.equals(""))
                            {
                                hasValue = true;
                            }
                        }
                        else if (itemType.equals("radio"))
                        {
                            controlId = field.getViewId();
                            RadioGroup svg = (RadioGroup) findViewById(controlId);
                            String value = "";
                            // If more than one button reports checked, the text of the last
                            // checked one wins.
                            for (int j = 0; j < svg.getChildCount(); j++)
                            {
                                RadioButton rb = (RadioButton) svg.getChildAt(j);
                                if (rb.isChecked())
                                {
                                    value = rb.getText().toString();
                                }
                            }
                            if (value.equals("") && isRequired)
                            {
                                return flag;
                            }
                            if (!value.equals(""))
                            {
                                hasValue = true;
                            }
                        }
                        else if (itemType.equals("checkbox"))
                        {
                            JSONArray checkboxArr = new JSONArray();
                            controlId = field.getViewId();
                            // Checkbox options sit inside a RadioGroup container, so each child is
                            // cast to CheckBox, not RadioButton.
                            RadioGroup svg = (RadioGroup) findViewById(controlId);
                            for (int j = 0; j < svg.getChildCount(); j++)
                            {
                                CheckBox rb = (CheckBox) svg.getChildAt(j);
                                if (rb.isChecked())
                                {
                                    String checkboxValue = rb.getText().toString();
                                    checkboxArr.put(checkboxValue.toString());
                                }
                            }
                            if (checkboxArr.length() <= 0 && isRequired)
                            {
                                return flag;
                            }
                            if (checkboxArr.length() > 0)
                            {
                                hasValue = true;
                            }
                        }
                        else if (itemType.equals("daterage"))
                        {
                            int controlIdTo = field.getSecondViewId();
                            controlId = field.getViewId();
                            EditText startControl = (EditText) findViewById(controlId);
                            EditText endControl = (EditText) findViewById(controlIdTo);
                            String startValue = startControl.getText().toString();
                            String endValue = endControl.getText().toString();
                            if ((startValue.equals("") || endValue.equals("")) && isRequired)
                            {
                                return flag;
                            }
                            if (!startValue.equals("") && !endValue.equals(""))
                            {
                                hasValue = true;
                            }
                        }
                        else if (itemType.equals("user"))
                        {
                            controlId = field.getViewId();
                            EditText uploadEdit = (EditText) findViewById(controlId);
                            String value = uploadEdit.getText().toString();
                            if (value.equals("") && isRequired)
                            {
                                return flag;
                            }
                            if (!value.equals(""))
                            {
                                hasValue = true;
                            }
                        }
                        else if (itemType.equals("dept"))
                        {
                            controlId = field.getViewId();
                            EditText uploadEdit = (EditText) findViewById(controlId);
                            String value = uploadEdit.getText().toString();
                            if (value.equals("") && isRequired)
                            {
                                return flag;
                            }
                            if (!value.equals(""))
                            {
                                hasValue = true;
                            }
                        }
                        else if (itemType.equals("upload"))
                        {
                            JSONArray filesJsonArray = new JSONArray();
                            jsonObjectMain.put(itemId, filesJsonArray);
                        }
                    }
                }
                catch (JSONException e)
                {
                    e.printStackTrace();
                }
            }
            // A form whose fields are all empty and optional returns false here, so the back key
            // leaves without a prompt.
            return hasValue;
        }
        return flag;
    }

    /**
     * Builds filedValueJson from the current controls in formItems order. On the first required
     * field that is empty, or a number that does not parse, it shows a toast and returns with
     * filedValueJson still holding its earlier value, so callers cannot tell from the field alone
     * that collection stopped.
     */
    final void collectFormData()
    {
        hideSoftInput(sendButton);
        JSONObject jsonObjectMain = new JSONObject();
        // formItems must be loaded first; this method has no null check.
        int len = formItems.length();
        for (int i = 0; i < len; i++)
        {
            JSONObject item;
            try
            {
                item = formItems.getJSONObject(i);
                int index = item.getInt("index");
                FormField field = findFieldByIndex(index); // 通过index获取表单对象
                String itemId = field.getId();
                String itemType = field.getType(); // 通过对象获取表单对象的控件type。
                boolean isRequired = field.isRequired();
                String itemTitle = field.getTitle();

                int controlId;
                if (itemType.equals("text") || itemType.equals("textarea") || itemType.equals("number") || itemType.equals("date"))
                {
                    controlId = field.getViewId();
                    EditText control = (EditText) findViewById(controlId);
                    String value = control.getText().toString().trim();
                    if (value.equals("") && isRequired)
                    {
                        if (showRequiredError(itemTitle, isRequired))
                        {
                            return;
                        }
                    }
                    // Number fields are stored as ints, e.g. "12" becomes 12; an empty number
                    // field is stored as "". A value that is no whole number within int range
                    // stops the collection as a required error does.
                    if (itemType.equals("number") && !value.equals(""))
                    {
                        try
                        {
                            jsonObjectMain.put(itemId, Integer.valueOf(value));
                        }
                        catch (NumberFormatException e)
                        {
                            showRequiredError(itemTitle, true);
                            return;
                        }
                    }
                    else
                    {
                        // Every other text-like type, and an empty number field, is stored as its
                        // trimmed string, e.g. a date stays in its display format.
                        jsonObjectMain.put(itemId, value);
                    }
                }
                else if (itemType.equals("select"))
                {
                    controlId = field.getViewId();
                    EditText control = (EditText) findViewById(controlId);
                    String value = control.getText().toString().trim(); // 获取到了值
                    if (value.equals("") && isRequired)
                    {
                        if (showRequiredError(itemTitle, isRequired))
                        {
                            return;
                        }
                    }
                    // Select values are stored as the text shown in the control.
                    jsonObjectMain.put(itemId, value);
                }
                else if (itemType.equals("radio"))
                {
                    controlId = field.getViewId();
                    RadioGroup svg = (RadioGroup) findViewById(controlId);
                    String value = "";
                    for (int j = 0; j < svg.getChildCount(); j++)
                    {
                        RadioButton rb = (RadioButton) svg.getChildAt(j);
                        if (rb.isChecked())
                        {
                            value = rb.getText().toString();
                        }
                    }
                    if (value.equals("") && isRequired)
                    {
                        if (showRequiredError(itemTitle, isRequired))
                        {
                            return;
                        }
                    }
                    jsonObjectMain.put(itemId, value);
                }
                else if (itemType.equals("checkbox"))
                {
                    JSONArray checkboxArr = new JSONArray();
                    controlId = field.getViewId();
                    RadioGroup svg = (RadioGroup) findViewById(controlId);
                    for (int j = 0; j < svg.getChildCount(); j++)
                    {
                        CheckBox rb = (CheckBox) svg.getChildAt(j);
                        if (rb.isChecked())
                        {
                            String value = rb.getText().toString();
                            checkboxArr.put(value.toString());
                        }
                    }
                    if (checkboxArr.length() <= 0 && isRequired)
                    {
                        if (showRequiredError(itemTitle, isRequired))
                        {
                            return;
                        }
                    }
                    // Stored as an array of the checked labels, e.g. ["A","C"], or [] when nothing
                    // is checked.
                    jsonObjectMain.put(itemId, checkboxArr);
                }
                else if (itemType.equals("daterage"))
                {
                    int controlIdTo = field.getSecondViewId();
                    controlId = field.getViewId();
                    EditText startControl = (EditText) findViewById(controlId);
                    EditText endControl = (EditText) findViewById(controlIdTo);
                    String startValue = startControl.getText().toString();
                    String endValue = endControl.getText().toString();
                    if ((startValue.equals("") || endValue.equals("")) && isRequired)
                    {
                        if (showRequiredError(itemTitle, isRequired))
                        {
                            return;
                        }
                    }
                    // Stored as an object such as {"from":"2020-01-01","to":"2020-01-03"}; the
                    // ends are not trimmed and an optional empty range keeps "" for both.
                    JSONObject daterangeJson = new JSONObject();
                    daterangeJson.put("from", startValue);
                    daterangeJson.put("to", endValue);
                    jsonObjectMain.put(itemId, daterangeJson);
                }
                else if (itemType.equals("user"))
                {
                    controlId = field.getViewId();
                    EditText uploadEdit = (EditText) findViewById(controlId);
                    String value = uploadEdit.getText().toString();
                    if (value.equals("") && isRequired)
                    {
                        if (showRequiredError(itemTitle, isRequired))
                        {
                            return;
                        }
                    }
                    JSONArray userArr = new JSONArray();
                    // Chosen people are read from ProcessDao by the loop position i and sent as
                    // {id, name, account} objects; the text in the control only serves the
                    // required check.
                    RecordSet userRs = ProcessDao.findProcessPerson(i);
                    for (int j = 0; j < userRs.getCount(); j++)
                    {
                        JSONObject personJson = new JSONObject();
                        personJson.put("id", userRs.getString(j, "userid"));
                        personJson.put("name", userRs.getString(j, "username"));
                        personJson.put("account", userRs.getString(j, "account"));
                        userArr.put(personJson);
                    }
                    jsonObjectMain.put(itemId, userArr);
                }
                else if (itemType.equals("dept"))
                {
                    controlId = field.getViewId();
                    EditText uploadEdit = (EditText) findViewById(controlId);
                    String value = uploadEdit.getText().toString();
                    if (value.equals("") && isRequired)
                    {
                        if (showRequiredError(itemTitle, isRequired))
                        {
                            return;
                        }
                    }
                    JSONArray deptArr = new JSONArray();
                    // Departments are read the same way and sent as {id, name} objects.
                    RecordSet deptRs = ProcessDao.findProcessDept(i);
                    for (int j = 0; j < deptRs.getCount(); j++)
                    {
                        JSONObject deptJson = new JSONObject();
                        deptJson.put("id", deptRs.getString(j, "deptid"));
                        deptJson.put("name", deptRs.getString(j, "deptname"));
                        deptArr.put(deptJson);
                    }
                    jsonObjectMain.put(itemId, deptArr);
                }
                else if (itemType.equals("upload"))
                {
                    // Upload fields always get an empty array here, since their files go as
                    // separate parts in saveForm and submitForm.
                    JSONArray filesJsonArray = new JSONArray();
                    jsonObjectMain.put(itemId, filesJsonArray);
                }
            }
            catch (JSONException e)
            {
                e.printStackTrace();
            }
        }
        // Reached only after every item passed its checks; a JSONException on one item only skips
        // that item and does not stop this assignment.
        filedValueJson = jsonObjectMain.toString();
    }

    /**
     * Called once the form is saved: the server hands back the first task of the new flow as
     * standId, and that task's next steps are loaded to send it on.
     */
    void onFormSubmitted()
    {
        // Switching extraText means loadTaskDetail, startChooseUser and submitApproval all act on
        // the new task from here on.
        extraText = standId;
        loadTaskDetail();
    }

    /**
     * Loads the outcome data for the task in extraText. The reply goes to taskLoadListener, or to
     * taskLoadErrorListener on failure.
     */
    final void loadTaskDetail()
    {
        // Clearing the reimburse-person table first means submitApproval joins only the approvers
        // stored for this task.
        AppDataDao.clearReimbursePerson();
        Map map = new HashMap();
        map.put("userId", userId);
        map.put("taskId", extraText);
        map.put("token", token);
        showLoading(this.getResources().getString(R.string.loading_info), true);
        FormPostRequest request = new FormPostRequest(ApiUrls.outComeInfoUrl, taskLoadListener, taskLoadErrorListener, map);
        request.setRetryPolicy(DefaultApplication.retryPolicy);
        requestQueue.add(request);
    }

    /**
     * Binds the toolbar, send button, scroll area and no-data panel and attaches the listener
     * fields to them. formTitle must be set before this runs, since it becomes the main title.
     */
    @Override
    public void initViews()
    {
        super.initViews();
        // fileType is set here, before onCreate calls clearFilePaths(fileType), and saveForm and
        // submitForm query extra attachments by the same value.
        fileType = 24;
        ImageButton backbtn = (ImageButton) findViewById(R.id.imgbtn_mainback); // 回退按钮
        backbtn.setOnClickListener(backClickListener);
        deleteLayout = (RelativeLayout) findViewById(R.id.rll_deletecontrol); // 删除按钮
        deleteLayout.setOnClickListener(deleteClickListener);
        importLayout = (RelativeLayout) findViewById(R.id.rll_importcontrol); // 导入按钮
        importLayout.setOnClickListener(importClickListener);
        controlLayout = (RelativeLayout) findViewById(R.id.rll_control);
        // The node label bar stays hidden until a node is chosen through request code 78.
        controlLayout.setVisibility(View.GONE);
        controlNameText = (TextView) findViewById(R.id.txtv_controlname); // 当点击导入或管理时在导入工具条下方文本框显示的文字
        mainTitle = (TextView) findViewById(R.id.txtv_maintitle); // 顶头文字
        mainTitle.setText(formTitle);
        zhihuiLayout = (RelativeLayout) findViewById(R.id.rll_zhihui);    // 抄送人按钮
        zhihuiLayout.setOnClickListener(zhihuiClickListener);
        sendButton = (Button) findViewById(R.id.btn_send); // 发送按钮
        sendButton.setOnClickListener(sendClickListener);
        mainScrollView = (ScrollView) findViewById(R.id.scllv_main);
        // The form area starts hidden, along with the extra-options panel and the no-data panel
        // below.
        mainScrollView.setVisibility(View.GONE);
        mainScrollView.setOnTouchListener(scrollTouchListener);
        addPowerLayout = (RelativeLayout) findViewById(R.id.rll_addpower);
        addPowerLayout.setOnClickListener(addPowerClickListener);
        addPowerImage = (ImageView) findViewById(R.id.imgv_addpower);
        otherPowerLayout = (LinearLayout) findViewById(R.id.ll_other_power);
        otherPowerLayout.setVisibility(View.GONE);
        noDataLayout = (FrameLayout) findViewById(R.id.frm_nodata);
        noDataTitle = (TextView) findViewById(R.id.txtv_nodataTitle);
        noDataLayout.setVisibility(View.GONE);
        noDataLayout.setOnClickListener(noDataClickListener);
        itemsContainer = (LinearLayout) findViewById(R.id.ll_mainItems);
    }

    /**
     * These listeners are built during field initialisation with a reference to this activity,
     * before onCreate runs, so their constructors must not touch views or extras.
     */
    private View.OnClickListener noDataClickListener = new LeaveRequestListVisibilityListener(this);
    private View.OnClickListener zhihuiClickListener = new ScopeClickListener(this);
    private Response.Listener formLoadListener = new FormQueryListener(this);
    private Response.ErrorListener formLoadErrorListener = new FormQueryErrorListener(this);
    private View.OnClickListener addPowerClickListener = new ToggleFieldsClickListener(this);
    private View.OnTouchListener scrollTouchListener = new HideFieldsTouchListener(this);
    private View.OnClickListener backClickListener = new FormReloadClickListener(this);
    private View.OnClickListener importClickListener = new ImportClickListener(this);
    private View.OnClickListener deleteClickListener = new ClearInputClickListener(this);

    /**
     * Leaves without asking when formModified is set, or when isFormFilled finds no value or an
     * empty required field; only a form that has values and passes every required check gets the
     * yes/no save dialog.
     */
    protected void confirmSaveBeforeExit()
    {
        if (formModified)
        {
            sendAndFinish();
        }
        else
        {
            if (!isFormFilled())
            {
                sendAndFinish();
            }
            else
            {
                AlertDialog.Builder privInfoBuilder = new AlertDialog.Builder(this);
                privInfoBuilder.setMessage("是否保存" + formTitle + "？");
                privInfoBuilder.setTitle("提示");
                privInfoBuilder.setPositiveButton("是", new LeaveSendConfirmListener(this));
                privInfoBuilder.setNegativeButton("否", new LeaveCancelDialogListener(this));
                privInfoBuilder.create().show();
            }
        }
    }

    /**
     * Handles every picker result by request code. data is used without a null check for codes 9,
     * 10, 75, 78 and 88, so those pickers must always return an Intent with extras, even when
     * cancelled.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result resets the add-options icon and hides that panel, whatever the request
        // code.
        addPowerImage.setImageResource(R.drawable.process_add); // 恢复添加按钮图标
        otherPowerLayout.setVisibility(View.GONE);
        Log.i("onActivityResult", "OK");
        // Code 9 is a department pick and 10 a person pick; the bundle's "index" finds the field,
        // and the stored count for that index becomes its text.
        if (requestCode == 9 || requestCode == 10)// 选择部门或人员返回
        {
            Bundle bundle = data.getExtras();
            int index = bundle.getInt("index");
            FormField field = findFieldByIndex(index);
            int controlId = field.getViewId();
            EditText control = (EditText) findViewById(controlId);
            if (requestCode == 9)
            {
                RecordSet rs = ProcessDao.findProcessDept(index);
                if (rs.getCount() > 0)
                {
                    control.setText("已选择【" + (String.valueOf(rs.getCount()) + "】个部门"));
                }
                else
                {
                    control.setText("");
                }
            }
            else
            {
                RecordSet rs = ProcessDao.findProcessPerson(index);
                if (rs.getCount() > 0)
                {
                    control.setText("已选择【" + (String.valueOf(rs.getCount()) + "】个人"));
                }
                else
                {
                    control.setText("");
                }
            }
            // Scrolls the form to the bottom after a pick.
            DataUtils.scrollToBottom(mainScrollView);
        }
        else if (requestCode == 75)
        {
            // Code 75 is a step choice; only the state "OK" leads to submitApproval, and any other
            // state shows a toast.
            Bundle bundle = data.getExtras();
            String choose = bundle.getString("choose_state");
            if (choose.equals("OK"))
            {
                String assigneeType = bundle.getString("assigneeType");
                String multiTask = bundle.getString("multiTask");
                String variableName = bundle.getString("variableName");
                String variableValue = bundle.getString("variableValue");
                submitApproval(assigneeType, variableName, variableValue, multiTask);
            }
            else
            {
                showToast("您未选择发送步骤，请重试", Toast.LENGTH_SHORT);
            }
        }
        else if (requestCode == 90)
        {
            // Code 90 is a file pick and is ignored unless the result is RESULT_OK.
            if (resultCode == RESULT_OK)
            {
                Uri uri = data.getData();
                String filename = "";
                String result = "";
                try
                {
                    String path = uri.getPath();
                    int start_index = path.lastIndexOf("/");
                    filename = path.substring(start_index + 1);
                    // A last path segment with no dot, or with a dot only at position 0, is
                    // treated as a media id and resolved through the MediaStore DATA column; for
                    // example a segment "42" is looked up, while "report.pdf" keeps the URI path.
                    if (filename.indexOf(".") <= 0)
                    {
                        String imagePath = "";
                        String[] proj =
                                {
                                        MediaStore.Images.Media.DATA
                                };
                        // managedQuery ties the cursor to this activity, so the code does not
                        // close it here.
                        Cursor cursor = managedQuery(uri, proj, null, null, null);
                        int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                        cursor.moveToFirst();
                        imagePath = cursor.getString(column_index);
                        result = imagePath;
                    }
                    else
                    {
                        result = path;
                        Log.i("path", path);
                    }
                    // The file is stored under currentFileIndex, which refreshFileCountText then
                    // reads back.
                    ProcessDao.saveProcessFile(result, currentFileIndex);
                    refreshFileCountText();
                    DataUtils.scrollToBottom(mainScrollView);
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                    showToast("获取文件失败，请重新选择 ", Toast.LENGTH_LONG);
                }
            }
        }
        else if (requestCode == 100)
        {
            // Code 100 only refreshes the file count, which lets a file screen that changed the
            // stored files update the field.
            refreshFileCountText();
        }
        // 处理-选择node结果
        else if (requestCode == 78)
        {
            // Code 78 is a workflow node choice; an empty "marid" keeps the previous node and
            // leaves the label bar as it was.
            Bundle bundle = data.getExtras();
            String nodeid = bundle.getString("marid");
            if (!nodeid.equals(""))
            {
                marjorId = nodeid;
                marjorStepId = bundle.getString("lastid");
                marjorName = bundle.getString("name");
                controlNameText.setText(marjorName);
                controlLayout.setVisibility(View.VISIBLE);
            }
        }
        else if (requestCode == 88)
        {
            // Code 88 is the approver choice; "OK" submits the form with the chosen persons as
            // accounts, and anything else only shows a toast.
            Bundle bundle = data.getExtras();
            String chooseState = bundle.getString("choose_state");
            String accounts = bundle.getString("choose_person");
            if (chooseState.equals("OK"))
            {
                submitForm(accounts);
            }
            else
            {
                showToast("您未选择审批人，无法提交申请", Toast.LENGTH_LONG);
            }
        }
    }

    /**
     * Listener instances built at field initialisation, each holding this activity;
     * taskLoadListener answers loadTaskDetail and the submit pair answers submitApproval.
     */
    private View.OnClickListener sendClickListener = new LeaveRequestRefreshListener(this);
    // 处理流程请求
    private Response.Listener taskLoadListener = new LeaveStepResponseListener(this);
    private Response.ErrorListener taskLoadErrorListener = new LeaveStepErrorListener(this);
    /**
     * Handler created at field initialisation, so it binds to the looper of the thread that builds
     * the activity.
     */
    Handler messageHandler = new LeaveStepJsResultHandler(this);
    private Response.Listener submitListener = new LeaveSendResponseListener(this);
    private Response.ErrorListener submitErrorListener = new LeaveSendErrorListener(this);

    /**
     * Requires extras with formId, title and tag; a missing extras bundle fails at the first
     * getString. The order matters: extras before initViews so the title is ready, initViews
     * before clearFilePaths so fileType is 24, and loadFormData last once the views exist.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.leaverequest);
        Bundle bundle = getIntent().getExtras();
        formId = bundle.getString("formId");
        formTitle = bundle.getString("title");
        String tag = bundle.getString("tag");
        // The tag names recorded audio and video files for this form.
        fileSuffix = tag + "录音.mp3";
        videoSuffix = "视频录制（" + tag + "）.mp4";
        // Choices left from an earlier form are cleared, so counts and submissions start from
        // empty tables.
        AppDataDao.clearZhihuiPerson(); // 处理抄送人列表
        ProcessDao.clearProcessDept();
        ProcessDao.clearProcessPerson();
        ProcessDao.clearProcessFiles();
        AppDataDao.clearReceivePerson(); // 清除收件人表
        IntentFilter filter = new IntentFilter();
        sendResultReceiver = new JsBackReceiver(this);
        filter.addAction(broadcastAction);
        // Context.RECEIVER_NOT_EXPORTED exists only from API 33, so earlier versions use the
        // two-argument overload.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
        {
            registerReceiver(sendResultReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        }
        else
        {
            registerReceiver(sendResultReceiver, filter);
        }
        initViews();
        AppDataDao.clearFilePaths(fileType);
        loadFormData();
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Pairs with the registration in onCreate.
        unregisterReceiver(sendResultReceiver); // 注销广播
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        boolean flag = false;
        // The back key is consumed by returning true, so the system does not finish the activity;
        // confirmSaveBeforeExit decides whether to prompt or leave.
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            flag = true;
            confirmSaveBeforeExit();
        }
        else
        {
            // Keys other than back keep their default handling.
            flag = super.onKeyDown(keyCode, event);
        }
        return flag;
    }

}
