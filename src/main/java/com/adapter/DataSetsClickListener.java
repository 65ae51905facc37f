/*
 * Opens the ShowDataSets screen for one row's zlj array. The whole array is passed as a JSON
 * string under the zljdata extra, and the receiving screen must parse it back.
 */
package com.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.cydenix.ui.ShowDataSets;

import org.json.JSONArray;

//数据集点击监听器
 class  DataSetsClickListener implements View.OnClickListener{
    final DatasetItemAdapter adapter;
    private JSONArray data;
    public DataSetsClickListener(DatasetItemAdapter adapter,JSONArray data){
        this.adapter=adapter;
        this.data=data;
    }
    @Override
    public void onClick(View v) {
        Intent intent=new Intent(adapter.context,ShowDataSets.class);
        Bundle b = new Bundle();
        b.putString("zljdata", data.toString());
        intent.putExtras(b);
        adapter.context.startActivity(intent);
    }

}
