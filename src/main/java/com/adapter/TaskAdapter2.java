/*
 * Binds a JSONArray of task records to list rows and runs one PopupWindow of actions that is
 * shared by all rows. getView fills each row from its JSON object and collects per-type
 * identifiers. It hands them to ShowPopupClickListener2 instances on the row's menu button and
 * menu area. showPopup reconfigures the single popup for one row and attaches new
 * ActionClickListener2, TaskReplyClickListener2 and TransmitClickListener2 instances that carry
 * that row's identifiers. The constructor runs initPopup so the popup views exist before showPopup
 * is used. The handler given to the constructor is shared with the action listeners and each row's
 * StandardAdapter2.
 */
package com.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralritor.R;
import com.qcremote.DefaultApplication;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TaskAdapter2 extends BaseJsonAdapter{

	 /**
	  * Package-private so the click listeners in this package can dismiss it; one instance serves
	  * every row.
	  */
	 PopupWindow popup;
	 private ImageView closeButton = null;
	 private LinearLayout askInfoLayout = null;
	 private LinearLayout deleteLayout = null;
	 private LinearLayout sendReportLayout = null;
	 private TextView sendReportText = null;
	 private TextView askInfoText = null;
	 private LinearLayout transmitLayout = null;
	 private TextView transmitText = null;
	 /**
	  * Indexed by imgRsid - 1 in getView, so imgRsid values 1 to 10 select these ten drawables in
	  * order; positions 5 and 6 hold the same drawable.
	  */
	 private int[] menu_bg = new int[] { R.drawable.memu_task , R.drawable.memu_report,R.drawable.memu_suggest,R.drawable.memu_pfc ,
			 R.drawable.memu_signon,R.drawable.memu_signon,R.drawable.approved,R.drawable.baoxiao,R.drawable.gongwen,R.drawable.gonggao};
	
	/**
	 * Passed to ActionClickListener2, which posts Messages and hands it to ResultDialog, and to
	 * each StandardAdapter2 built in getView.
	 */
	Handler handler; 

	/**
	 * initPopup runs before handler is assigned; that order is harmless because initPopup does not
	 * read handler.
	 */
	public TaskAdapter2(Context context, JSONArray data,Handler handler) {
		super(context, data);
		initPopup();
		this.handler = handler;
	}

	
    /**
     * The layout is inflated once, and the popup and its child views are reused for every row,
     * which is why showPopup resets visibility and listeners on each call.
     */
    private   void initPopup() {
    	 View contentView = inflater.inflate(R.layout.mytask_pop, null);
       
        
         popup = new PopupWindow(contentView,
        		     LayoutParams.WRAP_CONTENT,
        		     LayoutParams.WRAP_CONTENT);

       
        // The popup is given a transparent background drawable, so only the inflated layout is
        // drawn behind the menu.
        popup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popup.setAnimationStyle(R.style.PopMenuAnimation);
        closeButton = (ImageView)contentView.findViewById(R.id.btn_pop_close);
  	    askInfoLayout = (LinearLayout)contentView.findViewById(R.id.ll_pop_askinfo);
  	    deleteLayout = (LinearLayout)contentView.findViewById(R.id.ll_pop_delete);
  	    sendReportLayout = (LinearLayout)contentView.findViewById(R.id.ll_pop_sendreport);
  	    sendReportText = (TextView)contentView.findViewById(R.id.txtv_pop_sendreport);
        askInfoText = (TextView)contentView.findViewById(R.id.tv_pop_askinfo);
        transmitLayout = (LinearLayout)contentView.findViewById(R.id.ll_pop_transmit);
       	transmitText = (TextView)contentView.findViewById(R.id.tv_pop_transmit);
    }
    
    
     /**
      * Opens the shared popup for one row. operate and allowComment must not be null because
      * equals is called on them. Every visibility and listener is set again because the previous
      * row's state is still on the views.
      */
     final void showPopup(final View parent ,int offsetx ,int offsety, 
    		 int Intype,String taskId ,String acceptUserId ,String flowId ,String toUserName ,
    		 String  operate ,String processInstanceId ,String definitionId ,String recordId ,String receiptType,String zlj,String workload ,String allowComment )
    {
    	// Resets the optional entries to defaults: transmit and delete hidden, the main action
    	// shown. The branches below switch them on per operate.
    	transmitLayout.setVisibility(View.GONE);
    	deleteLayout.setVisibility(View.GONE);
    	sendReportLayout.setVisibility(View.VISIBLE);
    	popup.showAtLocation(parent, Gravity.NO_GRAVITY,offsetx, offsety);
    	// Focus and outside-touch are set after showAtLocation, so update() is needed to apply
    	// them to the window already on screen.
    	popup.setFocusable(true);
    	popup.setOutsideTouchable(true); 

    	popup.update();
    	
        closeButton.setOnClickListener(new DismissClickListener2(TaskAdapter2.this));
        askInfoLayout.setVisibility(View.VISIBLE);
       // The reply entry is hidden for types 8, 9, 11 and 12; type 13 overrides it below based on
       // allowComment.
       if(Intype == 8 || Intype == 9 || Intype == 11 || Intype == 12){
       	askInfoLayout.setVisibility(View.GONE); 
       }
        
        // Sets the action label from operate; an operate value not listed here leaves whatever
        // text the label had from the previous popup.
        if(operate.equals("待执行")){
        	this.transmitLayout.setVisibility(View.VISIBLE);
        	sendReportText.setText("汇报结果");
        }else if(operate.equals("待审阅")){  	
        	sendReportText.setText("审阅");
        }else if(operate.equals("待确认")){  	
        	sendReportText.setText("确认"); 
        	// Type 11 keeps the 待确认 branch but replaces the label set just above.
        	if(Intype == 11){
        		sendReportText.setText("款项确认"); 
        	}
        	
        }else if(operate.equals("待采纳")){  	
        	sendReportText.setText("采纳");	   
        }else if(operate.equals("待点评")){  	
        	sendReportText.setText("点评"); 
        }else if(operate.equals("待审核")){  	
        	sendReportText.setText("审核"); 
        }else if(operate.equals("待申诉")){  	
        	sendReportText.setText("申诉");  
        }else if(operate.equals("待提交")){
        	deleteLayout.setVisibility(View.VISIBLE);
        	sendReportText.setText("重新填写");
        }else if(operate.equals("待签收")){
        	sendReportText.setText("签收");
       }else if(operate.equals("待支付")){
    		sendReportText.setText("确认支付");
    	}else if(operate.equals("待查阅")){
    		sendReportText.setText("查阅");
    	}else if(operate.equals("待发布")){
    		sendReportText.setText("发布");
    	}
        //填充公文
        if(Intype == 13){
        	// For type 13, 待查阅 turns the main action into a mark-as-read label; sendReportLayout
        	// is already visible from the reset at the top.
        	if(operate.equals("待查阅")){
        		sendReportLayout.setVisibility(View.VISIBLE);
        		sendReportText.setText("标记已读");
        	}
        	if(operate.equals("待发布")){
        		askInfoLayout.setVisibility(View.GONE);   
        	}
        
        	// For type 13 the reply entry depends only on allowComment: it is hidden here and
        	// shown again only when allowComment is exactly "true". This overrides both the type
        	// check above and the 待发布 branch.
        	askInfoLayout.setVisibility(View.GONE);   	
        	if(allowComment.equals("true")){
        		askInfoLayout.setVisibility(View.VISIBLE); 
        	}
      }
      
     //汇报 or 审阅
       sendReportText.setOnClickListener(new ActionClickListener2(TaskAdapter2.this ,Intype ,
    		   taskId ,acceptUserId ,flowId ,operate,processInstanceId,definitionId,recordId,receiptType,zlj,workload)); 
       //回复
        if(Intype == 10){
        	/**
             * 类型10回复传 recordId
             * */
      	   askInfoText.setOnClickListener(new TaskReplyClickListener2(TaskAdapter2.this ,Intype, recordId ,acceptUserId ,toUserName));
        }else{
    	 // Types other than 10 pass the real taskId as the reply target.
    	 askInfoText.setOnClickListener(new TaskReplyClickListener2(TaskAdapter2.this ,Intype,taskId ,acceptUserId ,toUserName));
        }
       //转发
       transmitLayout.setOnClickListener(new TransmitClickListener2(TaskAdapter2.this,taskId));
       //删除
       deleteLayout.setOnClickListener(new ActionClickListener2(TaskAdapter2.this ,Intype ,taskId ,acceptUserId ,flowId,"待删除",processInstanceId,definitionId,recordId,receiptType,zlj,workload));

    }
    
    
    /**
     * Uses the view-holder pattern: a recycled view carries its TaskViewHolder2 in its tag, so
     * findViewById runs only when a new row is inflated. A JSONException stops binding part way;
     * the view is still returned.
     */
    @Override
    public View getView(int position, View view, ViewGroup parent) {
    	TaskViewHolder2 holder;
    	 try {
    		
    		    
    		// Each element of data must be a JSONObject, or the cast throws ClassCastException,
    		// which is not caught here.
    		JSONObject json = (JSONObject)data.get(position);
    		if (view != null) {
    			holder = (TaskViewHolder2)view.getTag();
            } else {
            	// Inflated with a null root; the holder is stored as the tag so later calls can
            	// reuse it.
            	view = LayoutInflater.from(context).inflate(R.layout.adt_myruntask, null);
            	 holder = new TaskViewHolder2(this);
                 holder.leftImage = (ImageView)view.findViewById(R.id.imgv_left);
                 holder.titleText = (TextView)view.findViewById(R.id.txtv_title);
                 holder.stateText = (TextView)view.findViewById(R.id.txtv_state);
                 holder.secondTitleText = (TextView)view.findViewById(R.id.txtv_secondtitle);
                 holder.contentsText = (TextView)view.findViewById(R.id.txtv_contents);
                 
                 holder.reportLayout = (RelativeLayout)view.findViewById(R.id.rll_wkreport);
                 holder.reportTitle1 = (TextView)view.findViewById(R.id.txtv_wkreporttitle1);
                 holder.reportContent1 = (TextView)view.findViewById(R.id.txtv_wkreportcontent1);
                 holder.reportTitle2 = (TextView)view.findViewById(R.id.txtv_wkreporttitle2);   
                 holder.reportContent2 = (TextView)view.findViewById(R.id.txtv_wkreportcontent2);
                 holder.reportTitle3 = (TextView)view.findViewById(R.id.txtv_wkreporttitle3);
                 holder.reportContent3 = (TextView)view.findViewById(R.id.txtv_wkreportcontent3);
                 
                 holder.standardList = (ListView)view.findViewById(R.id.listv_standard);
                 
                 holder.attachmentLayout = (RelativeLayout)view.findViewById(R.id.rltv_fujian);
                 holder.attachmentCountText = (TextView)view.findViewById(R.id.txtv_fujiannums);
                 holder.recvTimesText = (TextView)view.findViewById(R.id.txtv_recvtimes);
                 holder.popupLayout = (RelativeLayout)view.findViewById(R.id.rll_showpupoview);
                 holder.popupButton = (ImageButton)view.findViewById(R.id.imgbtn_showpupoview);
               
                 holder.bottomLine  = (TextView)view.findViewById(R.id.txtv_linebottom);
                
                 view.setTag(holder);
            }
    		// The attachment row is hidden on every bind and shown again further down only when
    		// the record has files, so recycled rows do not keep an old attachment line.
    		holder.attachmentLayout.setVisibility(View.GONE);
    		int Intype =  json.getInt("type");
    		// zlj and workload default to the text of an empty JSONArray, "[]", and are replaced
    		// only for types 1 to 3.
    		String zlj = 	new JSONArray().toString();
    		String workload = 		new JSONArray().toString();
    		String  operate = json.getString("operate");
    		holder.titleText.setText(json.getString("title"));
            holder.secondTitleText.setText(json.getString("secondtitle"));
            holder.stateText.setText(operate);
            /**
             * 只显示日期
             * */ 
            String recvTimes = json.getString("recvtimes");
            // When the time part is 00:00:00, the time and the character before it are cut off.
            // For example, a 10-character date, a space, then 00:00:00 gives leg = 11, and
            // substring(0, 10) keeps only the date.
            int leg = recvTimes.indexOf("00:00:00");
            if(leg !=-1){
            	recvTimes =  recvTimes.substring(0, leg-1);
            }
            holder.recvTimesText.setText(recvTimes); 

            String mContent =  json.getString("contents") ;
            // Type 9 shows contents, a line break, then type9_comtents colored red. For contents
            // "abc" and extra text "xy", BStart is 4 and BEnd is 6, so only "xy" is red.
            if(Intype == 9){
            	String mContent2 =  json.getString("type9_comtents") ;
            	mContent = mContent + "\n";
            	int BStart =  mContent.length();
            	int BEnd = (mContent + mContent2).length();
            	SpannableStringBuilder str = new SpannableStringBuilder(mContent + mContent2);
            	str.setSpan(new ForegroundColorSpan(Color.RED),  BStart, BEnd,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); 
            	holder.contentsText.setText(str);     	
            }else{
            	holder.contentsText.setVisibility(View.VISIBLE);
            	if(Intype != 10){
            		holder.contentsText.setText( mContent);
            	}else{
            		holder.contentsText.setVisibility(View.GONE);
            	}
            }     
            // Text from the 申诉内容： marker to the end is colored red; the > 0 test means a marker at
            // index 0 is not colored.
            int findStartPos = mContent.indexOf("申诉内容：");
            if(findStartPos > 0){
            	int contentlen = mContent.length();
                SpannableStringBuilder str = new SpannableStringBuilder(mContent);
            	str.setSpan(new ForegroundColorSpan(Color.RED), findStartPos, contentlen,  Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); 
            	holder.contentsText.setText(str);     	
            } 
            
            // Maps type to a drawable slot. For example, type 4 gives imgRsid 2, so menu_bg[1] is
            // used; types 7, 8 and 9 share slot 5, and unknown types fall back to slot 1.
            int imgRsid = 1;
            String taskId = "";
            String acceptUserId = "";
            String flowId = "";
            String sendUser = "";

            switch(Intype){
            	case 1:
            	case 2:
            	case 3:    		
            		imgRsid = 1;
            		
            	break;
            	case 4:
            		imgRsid = 2;
            	break;
            	case 5:
            		imgRsid = 3;
            	break;
            	case 6: 
            		imgRsid = 4;
            	break;
            	case 7:
            		imgRsid = 5;
            	break;
            	case 8:
            		imgRsid = 5;
            		break;
            	case 9:
            		imgRsid = 5;
            		break;
            	case 10:
            		imgRsid = 7;
            		break;
            	case 11:
            		imgRsid = 8;
            		break;
            	case 12:
            		imgRsid = 9;
            	    break;
            	case 13:
            		imgRsid = 10;
            		break;
            		default:
            			imgRsid = 1;
            		break;
            }
   
            holder.leftImage.setBackgroundResource(menu_bg[imgRsid - 1]);
            holder.bottomLine.setVisibility(View.VISIBLE);
            // The last row hides its bottom divider; every other row turns it back on, which
            // undoes the hidden state on recycled views.
            if(position == (data.length()-1)){
            	holder.bottomLine.setVisibility(View.GONE);
            }
            
            
            // Resets the type-dependent sections before the type checks below, so a recycled view
            // does not keep sections from another type.
            holder.contentsText.setVisibility(Intype == 10 ? View.GONE : View.VISIBLE);
            holder.reportLayout.setVisibility(View.GONE);
            holder.standardList.setVisibility(View.GONE);
            // Types 6 and 7 read no taskId, sendUserId or sendUser, so their popup listeners get
            // empty strings for those values.
            if (Intype != 6 && Intype != 7){ 
            	taskId = json.getString("taskId");
            	acceptUserId = json.getString("sendUserId");      
            	sendUser = json.getString("sendUser");      
            	// Type 4 replaces the contents text with three title and content pairs. An empty
            	// content shows 无, and reportType 6 keeps only the first pair.
            	if(Intype == 4){
            		holder.contentsText.setVisibility(View.GONE);
            		holder.reportLayout.setVisibility(View.VISIBLE);
            		holder.reportTitle1.setText(json.getString("rptile1"));
            		String content1 =  json.getString("rpcontents1");
            		if(content1.equals(""))
            		{
            			content1 = "无";
            		}
            		holder.reportContent1.setText(content1);
            		holder.reportTitle2.setText(json.getString("rptile2"));       		
            		String content2 =  json.getString("rpcontents2");
            		if(content2.equals(""))
            		{
            			content2 = "无";
            		}
            		holder.reportContent2.setText(content2);
            		holder.reportTitle3.setText(json.getString("rptile3"));	
            		String content3 =  json.getString("rpcontents3");
            		if(content3.equals(""))
            		{
            			content3 = "无";
            		}
            		holder.reportContent3.setText(content3);
            		int  reportType = json.getInt("reportType");
            		holder.reportTitle2.setVisibility(View.VISIBLE);
            		holder.reportContent2.setVisibility(View.VISIBLE);
            		holder.reportTitle3.setVisibility(View.VISIBLE);
            		holder.reportContent3.setVisibility(View.VISIBLE);
            		if(reportType == 6){
            			holder.reportTitle2.setVisibility(View.GONE);
                		holder.reportContent2.setVisibility(View.GONE);
                		holder.reportTitle3.setVisibility(View.GONE);
                		holder.reportContent3.setVisibility(View.GONE);
            			
            		}
            		
            	}
            	// A standard sub-list appears for types 1, 2, 3 and 5 only when the array is
            	// non-empty; a new StandardAdapter2 is built on every bind.
            	if(Intype ==1 || Intype ==2 || Intype ==3 ||Intype ==5){
                	 JSONArray standardJS = json.getJSONArray("standard");
                	 if(standardJS.length()>0){
                		 holder.standardList.setVisibility(View.VISIBLE);
                		 StandardAdapter2 standardAdap = new StandardAdapter2(this.context,standardJS,this.handler);
                	     holder.standardList.setAdapter(standardAdap);
                   		 DefaultApplication.setListViewHeight(holder.standardList);
                	 } 
                }
            	
            	
            	 // HomeActivity hands on zlj and workload with flowId, for types 1 to 3 only.
            	 if(Intype ==1 || Intype ==2 || Intype == 3){
            		  zlj = json.getString("zlj");
            		  workload = json.getString("workload");
            		  flowId = json.getString("flowId");
            	 }
           
                 // For types 8 and 9 flowId carries the type8Datajs or type9Datajs value;
                 // ActionClickListener2 passes flowId to ResultDialog8 or ResultDialog9.
                 if(Intype == 8){
               	  flowId = json.getString("type8Datajs");
                 }else if(Intype == 9){
               	  flowId = json.getString("type9Datajs");
                 }
                 //附件
                 if(Intype !=10 && Intype !=11 && Intype !=12 &&Intype !=13){
                 // One attachment shows its name; more than one shows a count, so three files give
                 // "附件：3个". An empty array leaves the row hidden.
                 JSONArray jj =  json.getJSONArray("files");	
     			   if(jj.length()>0){
                         holder.attachmentLayout.setVisibility(View.VISIBLE); 
                         if(jj.length()>1){
                          holder.attachmentCountText.setText("附件：" + String.valueOf(jj.length()) +"个");
                         }else{
                          JSONObject filejson = jj.getJSONObject(0);
                          holder.attachmentCountText.setText("附件：" + filejson.getString("name"));
                         }
                     }
                 }
            }
             
            // showpopuv must be present as a boolean; if it is missing, getBoolean throws and the
            // rest of the binding is skipped.
            if(json.getBoolean("showpopuv")){
            	holder.popupLayout.setVisibility(View.VISIBLE);
            }else{
            	holder.popupLayout.setVisibility(View.GONE);
            }

            // Workflow identifiers depend on type. Type 10 reads recordId, processInstanceId and
            // definitionId. Type 11 reads receiptType and recordId. Type 12 reads
            // processDefinitionId into definitionId. Other types keep empty strings.
            String recordId = ""; 
            String processInstanceId = ""; 
            String definitionId = ""; 
            String receiptType = ""; 
            if(Intype == 10){
               recordId = json.getString("recordId");
               processInstanceId = json.getString("processInstanceId");
               definitionId = json.getString("definitionId");

            }
            String allowComment = "";
            if(Intype == 13){
            	allowComment =  json.getString("allowComment");
            }
            if(Intype == 11){
                receiptType = json.getString("receiptType");
                recordId = json.getString("recordId");
            }
            if(Intype == 12){
                recordId = json.getString("recordId");
                processInstanceId = json.getString("processInstanceId");
                definitionId = json.getString("processDefinitionId");
            }
             // The button and its surrounding layout get listeners with the same data, and both
             // pass popupButton, so a tap on either uses the same row data.
             holder.popupButton.setOnClickListener(new ShowPopupClickListener2(this, Intype, taskId, acceptUserId, flowId, sendUser, operate,
                     holder.popupButton, processInstanceId, definitionId, recordId, receiptType, zlj, workload, allowComment));
             
             holder.popupLayout.setOnClickListener(new ShowPopupClickListener2(this, Intype, taskId, acceptUserId, flowId, sendUser, operate,
                     holder.popupButton, processInstanceId, definitionId, recordId, receiptType, zlj, workload, allowComment));
           
             // Checked last so an empty contents string hides the text view even after the type
             // logic above made it visible.
             if(mContent.equals("")){
            	 holder.contentsText.setVisibility(View.GONE);
              }  
              
        	return view;
         } catch (JSONException ex) {
            // On a JSONException the view keeps whatever this call had bound before the failing
            // key. Fields after that key still show the values the recycled view had before.
            Log.d("填充我执行的报错",ex.getMessage());
            Log.d("填充报错数据",data.toString());
            ex.printStackTrace();
         }
        return view;
    }


}
