/*
 * Binds each JSON record of a flow into a row of the adt_datasets_henji layout, with sections for
 * workload, dataset preview, position, finish date, photo grid and attachments. getView looks up a
 * row's views once, when the row is inflated, and keeps them in a DatasetViewHolder2. On every
 * bind it hides each optional section and shows it again only when the record has data for it. The
 * click listeners built here carry the adapter so they can reach its context and handler:
 * attachment taps post to the Handler, while dataset and position taps start activities.
 */
package com.adapter;

import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.component.QCGridView;
import com.component.QCListView;
import com.ralritor.R;
import com.galvotec.AttachmentGridUtils;
import com.galvotec.JsonUtils;
import com.qcremote.DefaultApplication;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 流程条目适配器
 * */
public class DatasetItemAdapter extends BaseJsonAdapter {
  
  /**
   * Receives the fileUrl and standname messages from AttachmentClickListener3, and is also passed
   * to AttachmentListDialog.
   */
  Handler handler;
  
  public DatasetItemAdapter(Context context, JSONArray data, Handler handler) {
    super(context, data);
    this.handler=handler;
  }
  /**
   * Returns a two-element array. Element 0 is "1" when the array has any item and "0" when it is
   * empty. Element 1 is the smallPicPath of the first file, scanning items and then their files in
   * order, whose path contains jpg, jpeg, png or bmp and whose smallPicPath is non-empty; if none
   * matches it is "". For example, items [{files:[report.pdf]}, {files:[a.jpg with smallPicPath
   * s_a.jpg]}] give ["1","s_a.jpg"]. The test is a case-sensitive substring match on the whole
   * path, so a.PNG is not taken.
   */
  private String[] findFirstPicture(JSONArray datasetArray){
      String[] zljFirstPicture=new String[2];
      String isShow="0";
      if(datasetArray.length()>0){
          isShow="1";
      }
      String picFirst="";//存储第一张图片的小图路径
      if(datasetArray.length()>0){
          // i advances only while nothing has been found. Once picFirst is set, the outer loop
          // breaks and later items are never read. A JSONException inside one item ends that
          // item's scan, and the loop moves on to the next item.
          for(int i=0;i<datasetArray.length();){
              try {
                  String smallPicPath="";
                  JSONArray files=datasetArray.getJSONObject(i).getJSONArray("files");
                  int picNumber=files.length();
                  for(int k=0;k<picNumber;){
                      JSONObject file=files.getJSONObject(k);
                      String filePath=file.getString("path");
                      // smallPicPath is read before the type test, so a file without that key ends
                      // the scan of its item even when the file is not a picture.
                      smallPicPath=file.getString("smallPicPath");
                      boolean picture=filePath.contains("jpg")||filePath.contains("jpeg")||filePath.contains("png")||filePath.contains("bmp");
                      if(picture&&!smallPicPath.equals("")){//文件是图片格式并且小图生成好了，就跳出
                          picFirst=smallPicPath;
                          break;
                      }
                      k++;
                  }
              } catch (JSONException e) {
                  e.printStackTrace();
              }
              if(picFirst.equals("")){//直至第一副图片找到为止
                  i++;
              }else{
                  break;
              }
          }
      }
      zljFirstPicture[0]=isShow;
      zljFirstPicture[1]=picFirst;
      return zljFirstPicture;
  }
  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    try {
      JSONObject json = (JSONObject) data.get(position);
      DatasetViewHolder2 viewHolder = null;
      // A new row is inflated, its views are found once and cached with setTag. A recycled row
      // gets the same holder back with getTag, so every field set below must be set again on every
      // bind.
      if (convertView == null) {
        convertView = LayoutInflater.from(context).inflate(R.layout.adt_datasets_henji, null);
        viewHolder = new DatasetViewHolder2(this);
        viewHolder.photoLayout = (LinearLayout) convertView.findViewById(R.id.ll_chd_photo);
        viewHolder.photoGrid = (QCGridView) convertView.findViewById(R.id.grdv_photo);
        viewHolder.traceIcon = (ImageView) convertView.findViewById(R.id.img_henji);
        viewHolder.traceText = (TextView) convertView.findViewById(R.id.txtv_henji);
        viewHolder.personText = (TextView) convertView.findViewById(R.id.txtv_person);
        viewHolder.recvTimeText = (TextView) convertView.findViewById(R.id.txtv_recvtime);
        viewHolder.askResultText = (TextView) convertView.findViewById(R.id.txtv_askresult);
        viewHolder.comeFromText = (TextView) convertView.findViewById(R.id.txtv_comefrom);
        viewHolder.attachmentLayout = (RelativeLayout) convertView.findViewById(R.id.rltv_fujian);
        viewHolder.attachmentText = (TextView) convertView.findViewById(R.id.txtv_fujiannums);
        viewHolder.bottomLine = (TextView) convertView.findViewById(R.id.txtv_linebottom);
        viewHolder.positionLayout = (LinearLayout)convertView.findViewById(R.id.ll_layout_showpostion);
        viewHolder.positionText = (TextView)convertView.findViewById(R.id.txtv_showpostion);
        viewHolder.finishDateText=(TextView)convertView.findViewById(R.id.txtv_finishdate);
        viewHolder.finishDateLayout=(LinearLayout)convertView.findViewById(R.id.ll_finishdate);
        viewHolder.datasetLayout=(LinearLayout)convertView.findViewById(R.id.ll_dataset);
        viewHolder.datasetImage=(ImageView)convertView.findViewById(R.id.imgv_dataset_log);
        viewHolder.workloadLayout=(LinearLayout)convertView.findViewById(R.id.ll_workload);
        viewHolder.workloadList=(QCListView)convertView.findViewById(R.id.listv_workload);
        convertView.setTag(viewHolder);
      } else {
        viewHolder = (DatasetViewHolder2) convertView.getTag();
      }
      //工作量数据
      viewHolder.workloadLayout.setVisibility(View.GONE);
      // Each section is hidden first and re-shown only when the record has data, so a recycled row
      // does not keep the previous record's visibility. A missing workload key throws and abandons
      // the rest of the bind.
      JSONArray workloads=json.getJSONArray("workload");
      if(workloads.length()>0){//不为空，则显示工作量
        viewHolder.workloadLayout.setVisibility(View.VISIBLE);
         
         // A header object with column labels is put first, so the list shows a title row followed
         // by the record's items in order. For example, three workloads give a four-entry array.
         JSONArray workloadsWithTitle= new JSONArray();
        JSONObject title=new JSONObject();
        try {
          title.put("workloadId", "000");
          title.put("workloadName", "名称");
          title.put("sjWorkload", "完成量");
          title.put("workloadUnits", "单位");
          title.put("odr", "0");
          workloadsWithTitle.put(title);
          for(int i=0;i<workloads.length();i++){
              JSONObject suppli=workloads.getJSONObject(i);
              workloadsWithTitle.put(suppli);
          }
      } catch (JSONException e) {
          e.printStackTrace();
      }
        // A fresh WorkloadOfHenjiAdapter is created on every bind.
        WorkloadOfHenjiAdapter workloadadapter=new WorkloadOfHenjiAdapter(context, workloadsWithTitle);
        viewHolder.workloadList.setAdapter(workloadadapter);

      }
      //数据集：只展示第一张图片
      viewHolder.datasetLayout.setVisibility(View.GONE);
      // zlj is required. The section is shown whenever the array is non-empty, even when no
      // thumbnail was found; in that case the image is cleared so a recycled row does not show an
      // older picture.
      JSONArray zljdata=json.getJSONArray("zlj");
      String[] zljFirstPicture=findFirstPicture(zljdata);
      if(zljFirstPicture[0].equals("1")){
          viewHolder.datasetLayout.setVisibility(View.VISIBLE);
      }
      String picFirst=zljFirstPicture[1];
      if(!picFirst.equals("")){
          DefaultApplication.loadImage(viewHolder.datasetImage, picFirst);
      }else{
          viewHolder.datasetImage.setImageDrawable(null);
      }
      // The listener is set even while the section is hidden.
      viewHolder.datasetLayout.setOnClickListener(new DataSetsClickListener(this,zljdata));
      //附件
      viewHolder.attachmentLayout.setVisibility(View.GONE);
      
      //位置信息
      String longitude="";
      String latitude="";
      String positionName="";
      viewHolder.positionLayout.setVisibility(View.GONE);
      
      longitude=json.getString("longitude");
      latitude=json.getString("latitude");
      positionName=json.getString("position");
     
      // The position line is shown only when longitude, latitude and position name are all
      // non-empty. The listener below is installed in every case, possibly with empty strings.
      if(!longitude.equals("")&&!latitude.equals("")&&!positionName.equals("")){
          viewHolder.positionLayout.setVisibility(View.VISIBLE);
          viewHolder.positionText.setText("位置："+positionName);
      }
      viewHolder.positionLayout.setOnClickListener(new PositionClickListener2(this, longitude,latitude,positionName));
      //第一条显示标记
      viewHolder.traceIcon.setVisibility(View.GONE);
      viewHolder.traceText.setVisibility(View.GONE);
      // Only the first row shows the trace marker; the reset above hides it again on reused rows.
      if (position == 0) {
          viewHolder.traceIcon.setVisibility(View.VISIBLE);
          viewHolder.traceText.setVisibility(View.VISIBLE);
      }

      viewHolder.bottomLine.setVisibility(View.VISIBLE);
      if (position == (data.length()-1)) {
          
      }
      // person, recvtime, askresult and comefrom must exist. Otherwise the bind stops with a
      // logged JSONException, and the later fields keep a recycled row's values.
      viewHolder.personText.setText(json.getString("person"));
      viewHolder.recvTimeText.setText(json.getString("recvtime") + " ");
      viewHolder.askResultText.setText(json.getString("askresult"));
      String comefromStr = " " + json.getString("comefrom");
      viewHolder.comeFromText.setText(comefromStr);
      //有时有 有时没有的废话
      viewHolder.finishDateLayout.setVisibility(View.GONE);
      // finishDate is read through JsonUtils.getString rather than json.getString. The section is
      // shown only when the returned text is non-empty.
      String finishdate=JsonUtils.getString(json, "finishDate");
      viewHolder.finishDateText.setText(finishdate);
      if(!finishdate.equals("")){
          viewHolder.finishDateLayout.setVisibility(View.VISIBLE);
      }
      /****添加可能存在的照片****/
      JSONArray files = json.getJSONArray("files");
      // The split yields three arrays. Indexes 0 and 1 feed the photo grid, and index 2 feeds the
      // attachment line. The grid appears when either of the first two has entries.
      JSONArray[] splitedFile=AttachmentGridUtils.splitAttachments(files);
      JSONArray secondAttachments = splitedFile[0];
      JSONArray attachments = splitedFile[2];
      int secondAttachNums = secondAttachments.length();
      JSONArray others=splitedFile[1];
      viewHolder.photoLayout.setVisibility(View.GONE);
      if(secondAttachNums>0||others.length()>0){
          viewHolder.photoLayout.setVisibility(View.VISIBLE);
          AttachmentGridUtils.setupGrid(context, viewHolder.photoGrid, secondAttachments, others);
      }
      int attachNums = attachments.length();
      // Two or more attachments show a count, so 3 gives 附件：3个; exactly one shows its name. The
      // listener gets the same count and array, so its choice between dialog and message matches
      // the label.
      if (attachNums > 0) {
          viewHolder.attachmentLayout.setVisibility(View.VISIBLE);
          if (attachNums > 1) {
              viewHolder.attachmentText.setText("附件："+attachNums + "个");
          } else {
              JSONObject firstFile = attachments.getJSONObject(0);
              String fileName = firstFile.getString("name");
              viewHolder.attachmentText.setText("附件："+fileName);
          } 
          viewHolder.attachmentLayout.setOnClickListener(new AttachmentClickListener3(this, attachNums, attachments));
      } 
    } catch (JSONException e) {
        // Any JSONException abandons the rest of the bind, and the partly filled row is still
        // returned.
        Log.d("流程有问题 ", e.getMessage());
        e.printStackTrace();
    }
    return convertView;
  }

}
