/*
 * Opens the PositionMap screen with the longitude, latitude and position name given at
 * construction, passed as string extras with the same names.
 */
package com.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.cydenix.ui.PositionMap;

/**位置信息监听器*/
class PositionClickListener2 implements View.OnClickListener{
    
    final DatasetItemAdapter adapter;
    
    private final String longitude;
    private final String latitude;
    private final String position;
    
     PositionClickListener2(DatasetItemAdapter adapter,String longitude,String latitude,String position){
        this.adapter=adapter;
        this.longitude=longitude;
        this.latitude=latitude;
        this.position=position;
    }

    @Override
    public void onClick(View view) {
        Bundle bundle = new Bundle();
        bundle.putString("longitude",longitude);
        bundle.putString("latitude",latitude);
        bundle.putString("position",position);

        // With FLAG_ACTIVITY_CLEAR_TOP, if a PositionMap activity is already in the task, the
        // activities above it are closed instead of another map being stacked on top. The strings
        // may be empty, because DatasetItemAdapter installs this listener on every row.
        Intent intent=new Intent(adapter.context,PositionMap.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtras(bundle);
        adapter.context.startActivity(intent);
    
    }
    
}
