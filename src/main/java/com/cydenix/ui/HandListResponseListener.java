/*
 * Handles one list page from the server for MyHandDocument. A success reply with rows is merged
 * into dataArray and rebound through a new DocumentAdapter. An empty reply is checked against what
 * is already shown to choose between a toast, an end-of-list footer and the empty view. A failed
 * reply or a malformed body keeps the current list and shows a message instead.
 */
package com.cydenix.ui;

import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;
import com.adapter.DocumentAdapter;
import com.ralritor.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class HandListResponseListener implements Response.Listener<JSONObject> {
    final MyHandDocument document;

    HandListResponseListener(MyHandDocument document) {
        this.document = document;
    }

    public void handleResponse(JSONObject response) {
        Log.d("我提交的公文数据", response.toString());
        document.dismissProgress();
        try {
            if(response.getString("success").equals("true")) {
                JSONArray jsonArray = response.getJSONArray("data");
                if(jsonArray.length() <= 0) {
                    // A count above 2 is taken to mean rows are already on screen, so an empty
                    // page here does not mean an empty list.
                    if(document.listView.getCount() > 2) {
                        // An empty page 1 is what a pull-down refresh gets. pageNumber is set back
                        // to lastCount, raised to at least 1, instead of staying on 1.
                        if(document.pageNumber == 1) {
                            document.showToast("无最新数据了", Toast.LENGTH_SHORT);
                            if(document.lastCount == 0)
                                document.lastCount = 1;
                            document.pageNumber = document.lastCount;
                        } else {
                            // An empty later page means the end was reached. Pull-up loading stays
                            // off until a refresh, search or date filter turns it back on.
                            document.listView.setPullLoadEnable(false);
                            document.showNoMoreData();
                        }
                    } else {
                        document.listView.setPullLoadEnable(true);
                        document.showEmptyMessage(document.getResources().getString(R.string.loading_nodata));
                        // loadState 1 marks a list confirmed empty, and HandReloadClickListener
                        // skips reloading in that state.
                        document.loadState = 1;
                    }
                } else {
                    document.listView.setAdapter(null);
                    // The new page is appended to dataArray. This is why refresh, search and date
                    // filtering set dataArray to null before asking for page 1.
                    document.dataArray = com.galvotec.JsonUtils.mergeArrays(document.dataArray, jsonArray);
                    DocumentAdapter adapter = new DocumentAdapter(document, document.dataArray);
                    document.listView.setAdapter(adapter);
                    // onLoadMore sets dataOffset to the old row count minus one. With 21 rows
                    // shown, page 2 arrives and the list scrolls to index 20, where the old end
                    // was.
                    document.listView.setSelection(document.dataOffset);
                }
            } else {
                document.listView.setPullLoadEnable(true);
                document.showToast(response.getString("message"), Toast.LENGTH_LONG);
            }
        }
        catch(JSONException e) {
            e.printStackTrace();
            document.listView.setPullLoadEnable(true);
            document.showToast("加载数据失败，请联系管理员", Toast.LENGTH_LONG);
        }
    }

    @Override
    public void onResponse(JSONObject response) {
        handleResponse(response);
    }
}
