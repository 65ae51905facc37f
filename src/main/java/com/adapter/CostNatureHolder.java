/*
 * Holds one cost-nature row's click area, name text and tick image, together with its owning
 * adapter.
 */
package com.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

final class CostNatureHolder{
    RelativeLayout container;
    TextView nameView;
    ImageView checkView;
    final CostNatureAdapter owner;
    CostNatureHolder(CostNatureAdapter adapter){
        owner=adapter;
    }

}
