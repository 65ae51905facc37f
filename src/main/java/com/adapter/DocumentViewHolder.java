/*
 * Holds the number and title views of a DocumentAdapter2 row, filled when that row is inflated.
 */
package com.adapter;

import android.widget.TextView;

/**条目控件缓存*/
final class DocumentViewHolder {
  final DocumentAdapter2 adapter;
  
  DocumentViewHolder(DocumentAdapter2 adapter){
    this.adapter=adapter;
  }

  TextView numberText;
  TextView titleText;
}
