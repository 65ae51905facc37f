/*
 * Caches the clickable layout and name text of a StandardAdapter2 row, filled once when the row is
 * inflated.
 */
package com.adapter;

import android.widget.RelativeLayout;
import android.widget.TextView;

/**条目控件缓存*/
final class StandardViewHolder3 {
  final StandardAdapter2 adapter;
  
  StandardViewHolder3(StandardAdapter2 adapter){
    this.adapter=adapter;
  }
  RelativeLayout standardLayout;
  TextView standardNameText;
}
