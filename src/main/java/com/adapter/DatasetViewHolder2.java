/*
 * Caches the views of one adt_datasets_henji row, so DatasetItemAdapter.getView looks them up only
 * when the row is first inflated. The fields are filled there, and the holder is stored on the row
 * with setTag.
 */
package com.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.component.QCGridView;
import com.component.QCListView;

/**条目控件缓存 不需要多次查找控件
 * */
final class DatasetViewHolder2 {

  /**
   * Back-reference to the owning adapter, set once at construction.
   */
  final DatasetItemAdapter adapter;
  
  DatasetViewHolder2(DatasetItemAdapter adapter){
    this.adapter=adapter;
  }
  LinearLayout photoLayout;
  QCGridView photoGrid;
  ImageView traceIcon;
  TextView traceText;
  TextView personText;
  TextView recvTimeText;
  TextView askResultText;
  TextView comeFromText;
  RelativeLayout attachmentLayout;
  TextView attachmentText;
  TextView bottomLine;
  LinearLayout positionLayout;
  TextView positionText;
  //有时有 有时没有的废话 
  TextView finishDateText;
  LinearLayout finishDateLayout;
  LinearLayout datasetLayout;
  ImageView datasetImage;
  LinearLayout workloadLayout;
  QCListView workloadList;
}
