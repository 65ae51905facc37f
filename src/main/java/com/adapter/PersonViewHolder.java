/*
 * Caches the photo, name, department and open-icon views of a PersonAdapter row, filled once when
 * the row is inflated.
 */
package com.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**条目控件缓存*/
final class PersonViewHolder {
  final PersonAdapter adapter;
  
  PersonViewHolder(PersonAdapter adapter){
    this.adapter=adapter;
  }
  ImageView photoImage;
  TextView nameText;
  TextView contentText;
  ImageView openIcon;
}
