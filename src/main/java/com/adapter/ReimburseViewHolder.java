/*
 * Caches the status icon, text fields and divider lines of a ReimburseAdapter row, filled once
 * when that row is inflated.
 */
package com.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**条目控件缓存*/
final class ReimburseViewHolder {
  final ReimburseAdapter adapter;
  
  ReimburseViewHolder(ReimburseAdapter adapter){
    this.adapter=adapter;
  }

  ImageView signIcon;
  TextView titleText;
  TextView subtitleText;
  TextView moneyText;
  TextView noteText;
  TextView divider;
  TextView bottomLine;
}
