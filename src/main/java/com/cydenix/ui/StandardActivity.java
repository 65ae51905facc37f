/*
 * Presents standards in three tabs: recently used, split into company and general swipe lists;
 * company standards; and general standards. The company and general tabs each have an A–Z side bar
 * and a search box. Data arrives through form POST requests on the shared requestQueue. Response
 * and error objects built with this activity hand the results back to methods here, such as
 * parseStandList, the filter methods, selectTab and the empty-state methods. Each loader sends its
 * request only when DefaultApplication.checkNetwork() returns false. onResult reloads one list
 * when a child screen returns with request code 11 or 12.
 */
package com.cydenix.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.adapter.StandardAdapter3;
import com.android.volley.Response;
import com.component.ClearEditText;
import com.component.SideBar;
import com.ralritor.R;
import com.ralritor.base.MainBaseActivity;
import com.galvotec.ActivityResultCallback;
import com.app.model.ItemCodeComparator;
import com.app.model.SortItem;
import com.ralritor.net.ApiUrls;
import com.pinyin.PinyinHelper;
import com.qcremote.DefaultApplication;
import com.widget.swipemenulistview.SwipeMenuCreator;
import com.widget.swipemenulistview.OnMenuItemClickListener;
import com.widget.swipemenulistview.SwipeMenuListView;
import com.ralritor.net2.FormPostRequest;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StandardActivity extends MainBaseActivity implements ActivityResultCallback{
    int emptyState;
    /**
     * These are read once when the activity object is constructed, so later changes to the stored
     * values are not seen until a new instance is created.
     */
    String orgId = DefaultApplication.readString("User_Info", "orgId");
    /**
     * initViews shows the create button only when this value equals "1".
     */
    String createPower = DefaultApplication.readString("User_Power", "coStandard");
    boolean mainPage;
    boolean nearTabActive;
    FrameLayout noDataLayout;
    TextView noDataTitle;
    PinyinHelper pinyinHelper;
    LinearLayout nearLayout;
    LinearLayout companyLayout;
    LinearLayout normalLayout;
  
    private Button nearTabButton;
    private Button companyTabButton;
    private Button normalTabButton;
    
    private TextView nearChooseText;
    private TextView companyChooseText;
    private TextView normalChooseText;
    Button changeWorkTypeButton;
    Button createStandButton;
    SwipeMenuListView nearCompanyList;
    SwipeMenuListView nearNormalList;
    protected FrameLayout nearNoDataLayout;
    protected TextView nearNoDataTitle;
    JSONArray nearCompanyJson=null;
    JSONArray nearNormalJson=null;
    
    private EditText companySearchEdit;
    private EditText normalSearchEdit;
	int selectedTab= 0;

    private TextView cleanCompanyButton;
    private TextView cleanNormalButton;
    private TextView nearLineText;
    
    ListView companyListView;
    private ClearEditText companySearch;
    
    private SideBar companySideBar;
    private TextView companyDialog;
    StandardAdapter3 companyAdapter;
    /**
     * Raw list of SortItem produced by parseStandList. When the search text is empty,
     * filterCompanyStands sorts this very list in place and hands it to the adapter.
     */
    List companyStands;
    ItemCodeComparator companyComparator ;
    
    ListView normalListView;
    private ClearEditText normalSearch;
    
    private SideBar normalSideBar;
    private TextView normalDialog;
    StandardAdapter3 normalAdapter;
    List normalStands;
    ItemCodeComparator normalComparator ;
    
    private View.OnClickListener noDataClickListener = new RefreshClickListener8(this);
    private View.OnClickListener nearNoDataClickListener = new ListToggleClickListener(this);
    
    private AdapterView.OnItemClickListener nearCompanyItemClickListener = new FileItemClickListener(this);
    private AdapterView.OnItemClickListener nearNormalItemClickListener = new OtherFileItemClickListener(this);
	
	/**
	 * Posts userId, standardId and token to the save-recent endpoint, with results going to
	 * detailListener or detailErrorListener. Unlike the other loaders, it shows no loading dialog
	 * and does not check the network first.
	 */
	void loadStandDetail(String standardId) 
	{
		Map<String, String> saveParams = new HashMap<String, String>();
		saveParams.put("userId", userId);
		saveParams.put("standardId", standardId);
		saveParams.put("token", token);
		
	  	FormPostRequest saveRequest = new FormPostRequest(ApiUrls.saveRecentStandardUrl, detailListener,detailErrorListener,saveParams);
        saveRequest.setRetryPolicy(DefaultApplication.retryPolicy);
        requestQueue.add(saveRequest);
	}
	
	/**
	 * The index tells QueryResponseListener which list the reply belongs to. Index 1 omits
	 * industryType, and any other index sends orgType as industryType. Example: onResult for code
	 * 11 calls this with index 2 and the returned TypeID, so TypeID is sent as industryType; code
	 * 12 calls it with index 1 and "", so no industryType is sent.
	 */
	void loadStandList(String url,int index,String orgType)
	{
		if (!DefaultApplication.checkNetwork()) {
			
			Map<String,String> params=new HashMap<String, String>();
			params.put("userId", userId);
			params.put("orgId", orgId);
			// The search word is always empty; text filtering is done locally by
			// filterCompanyStands and filterNormalStands.
			params.put("searchWord", "");
			params.put("token", token);
			if(index != 1)
			{
				params.put("industryType", orgType);	
			}

			showLoading(this.getResources().getString(R.string.loading_info),true);
		    FormPostRequest fipreq = new FormPostRequest(url,new QueryResponseListener(this,index),loadErrorListener,params);
		    fipreq.setRetryPolicy(DefaultApplication.retryPolicy);
            requestQueue.add(fipreq);    
		}
	}
	
    /**
     * Flattens a two-level array. Each outer object supplies a type and a children array, and each
     * child becomes one SortItem with tag=type, alias=id, category=name, group=path and
     * extra=fileEndFlag. A JSONException stops the remaining children of that outer object, but
     * items already added stay, and the outer loop moves on to the next object. pinyinHelper must
     * be set first, which initViews does.
     */
    List parseStandList(JSONArray companyJson)
    {
    	List lists = new ArrayList();
		for(int x = 0; x < companyJson.length(); x++)					
		{					
			try 
			{
				JSONObject itemJson=companyJson.getJSONObject(x);
				String type = itemJson.getString("type");
				JSONArray itemsJson = itemJson.getJSONArray("children");
				for(int y = 0; y <itemsJson.length(); y++)					
				{
					SortItem sortItem = new SortItem();
					JSONObject ss = itemsJson.getJSONObject(y);
					String id = ss.getString("id");
					String name = ss.getString("name");
					String path = ss.getString("path");
					String fileEndFlag=ss.getString("fileEndFlag");
					
					sortItem.setTag(type);
					sortItem.setAlias(id);
					sortItem.setCategory(name);
					sortItem.setGroup(path);
					sortItem.setExtra(fileEndFlag);
					
					String pinyin = pinyinHelper.toPinyin(type);				
					// The sort code is built from the first letter of the type's pinyin. Example:
					// if the pinyin starts with "g", the code becomes "G " followed by the type.
					// If the letter is not A–Z, the code is "#".
					String sortString = pinyin.substring(0, 1).toUpperCase();
					if (sortString.matches("[A-Z]")) {
						sortItem.setCode(sortString.toUpperCase()+" "+ type);
					} else {
						sortItem.setCode("#");
					}
					
					lists.add(sortItem);
					
				}
			} 
			catch(JSONException e)
			{
				e.printStackTrace();
			}
		}    
		return lists;
    }
        
    /**
     * Type 2 refers to the recent company list and type 1 to the recent general list. If the
     * matching list has no rows, the method returns without sending anything. Otherwise it posts
     * type, standId and token to the clear-recent endpoint, and DeleteResponseListener3 receives
     * the same type. Example: type 2 with nearCompanyList.getCount() == 0 returns immediately.
     */
    void loadStandsByType(int type,String standId)
    {
   	    // 对应列表为空时无需处理
   	    if((2 == type && nearCompanyList.getCount() <= 0) || (1 == type && nearNormalList.getCount() <= 0))
   		{
   		    return;
   		}
   		
   	    if (!DefaultApplication.checkNetwork()) 
   	    {
   		    Map<String,String> params=new HashMap<String, String>();
   		    params.put("userId", userId);
   		    params.put("type", String.valueOf(type));
   		    params.put("standId", standId);
   		    params.put("token", token);
   		
   		    showLoading(this.getResources().getString(R.string.dealing_info),true);
   		    FormPostRequest deleteRequest = new FormPostRequest(ApiUrls.clearRecentStandardUrl,new DeleteResponseListener3(this,type),stdErrorListener,params);
   		    deleteRequest.setRetryPolicy(DefaultApplication.retryPolicy);
   		    requestQueue.add(deleteRequest);
   	   }
    }
    
    /**
     * Indexes 1, 2 and 3 colour one tab button green (#20b11d), grey out the other two and show
     * only that tab's indicator text. Any other index changes no colours. The soft keyboard is
     * hidden in every case, and the tab layouts' visibility is not touched here.
     */
    void selectTab(int index)
    {
 	   hideSoftInput(nearTabButton);
 	   switch(index)
 	   {
 	       case 1:
 	    	    {
 	    	    	nearTabButton.setTextColor(android.graphics.Color.parseColor("#20b11d"));
 	    		    companyTabButton.setTextColor(android.graphics.Color.parseColor("#666666"));
 	    		    normalTabButton.setTextColor(android.graphics.Color.parseColor("#666666"));
 	    		    nearChooseText.setVisibility(View.VISIBLE);
 	    		    companyChooseText.setVisibility(View.GONE);
 	    		    normalChooseText.setVisibility(View.GONE);
 	    	    }
 	    	    break;
 	       case 2:
 	    	    {
 	    	       nearTabButton.setTextColor(android.graphics.Color.parseColor("#666666"));
	    		   companyTabButton.setTextColor(android.graphics.Color.parseColor("#20b11d"));
	    		   normalTabButton.setTextColor(android.graphics.Color.parseColor("#666666"));
	    		   nearChooseText.setVisibility(View.GONE);
	    		   companyChooseText.setVisibility(View.VISIBLE);
	    		   normalChooseText.setVisibility(View.GONE);
 	    	    }
 	    	    break;
 	       case 3:
 	    	    {
 	    	       nearTabButton.setTextColor(android.graphics.Color.parseColor("#666666"));
	    		   companyTabButton.setTextColor(android.graphics.Color.parseColor("#666666"));
	    		   normalTabButton.setTextColor(android.graphics.Color.parseColor("#20b11d"));
	    		   nearChooseText.setVisibility(View.GONE);
	    		   companyChooseText.setVisibility(View.GONE);
	    		   normalChooseText.setVisibility(View.VISIBLE);
 	    	    }
 	    	    break;
 	       default:
 	    	    break;
 	    		   
 	   }
    }
    
    final void showEmpty(String info)
    {
   	    // Only shows the overlay and sets its text; the lists' visibility is left unchanged.
   	    noDataLayout.setVisibility(View.VISIBLE);
   	    noDataTitle.setText(info);
    }
    
    final void showNearEmpty(String info)
    {
    	// Only nearCompanyList is hidden here; nearNormalList keeps its current visibility.
    	nearCompanyList.setVisibility(View.GONE);
    	nearNoDataLayout.setVisibility(View.VISIBLE);
    	nearNoDataTitle.setText(info);
    }
    
    /**
     * With empty or null text, the whole companyStands list is used and sorted in place. Otherwise
     * a new list keeps each item whose tag or category is accepted by matchesKeyword. In both
     * cases the result is sorted with companyComparator before it reaches the adapter, so
     * companyStands must already be set.
     */
    final void filterCompanyStands(String filterStr)
    {
   	    List filterList = new ArrayList();					
		if (!TextUtils.isEmpty(filterStr)) 
		{						
			filterList.clear();					
			for (Iterator it = companyStands.iterator(); it.hasNext();) 
			{					
				SortItem sortModel =  (SortItem) it.next();
				String name = sortModel.getTag();					
				String category = sortModel.getCategory();					
				if (matchesKeyword(name, filterStr) || matchesKeyword(category, filterStr)) 
				{						
					filterList.add(sortModel);					
				}					
			}				
		} 
		else 
		{					
			filterList = companyStands;
		}				
				
		// 根据a-z进行排序
		Collections.sort(filterList, companyComparator);
		companyAdapter.setList(filterList);	   
    }

    /**
     * Same steps as filterCompanyStands, but over normalStands with normalComparator and
     * normalAdapter.
     */
    final void filterNormalStands(String filterStr)
    {
   	    List filterList = new ArrayList();					
		if (!TextUtils.isEmpty(filterStr)) 
		{						
			filterList.clear();					
			for (Iterator it = normalStands.iterator(); it.hasNext();) 
			{					
				SortItem sortModel =  (SortItem) it.next();
				String name = sortModel.getTag();					
				String category = sortModel.getCategory();					
				if (matchesKeyword(name, filterStr) || matchesKeyword(category, filterStr)) 
				{						
					filterList.add(sortModel);					
				}					
			}				
		} 
		else 
		{					
			filterList = normalStands;
		}				
				
		// 根据a-z进行排序
		Collections.sort(filterList, normalComparator);
		normalAdapter.setList(filterList);	
    }
	
    //加载最近使用的系统名
	final void loadUserPhoto()
	{
		// Posts userId, an empty type and token to the recent-standards endpoint. The reply is
		// handled by allStandsListener and failures by allStandsErrorListener. onCreate calls this
		// after initViews.
		if (!DefaultApplication.checkNetwork()) 
  	    {
	     	Map<String,String> params=new HashMap<String, String>();
	     	params.put("userId", userId);
	     	params.put("type", "");              
	     	params.put("token", token);
	     	showLoading(this.getResources().getString(R.string.loading_info),true);
	     	FormPostRequest firequest = new FormPostRequest(ApiUrls.recentStandardUrl,allStandsListener,allStandsErrorListener,params);
	     	firequest.setRetryPolicy(DefaultApplication.retryPolicy);
	     	requestQueue.add(firequest);
  	    }
	}   

	/**
	 * Request code 11 needs both cmptype and TypeID to be non-empty; it then clears the general
	 * list and reloads the general standards for that TypeID. Code 12 reloads the company
	 * standards only when SendState is "OK". Code 399 refreshes the notice count. Code 66 and any
	 * other code do nothing. For codes 11 and 12, a null intent or null extras returns early.
	 */
	@Override
	public void onResult(int requestCode, int resultCode, Intent intent) 
	{								
        super.onActivityResult(requestCode, resultCode, intent);
        Log.i("onActivityResult","OK");
        
        if(requestCode==11)
        {
        	if(intent == null || intent.getExtras() == null)
        	{
        		return;
        	}
   
        	Bundle bundle = intent.getExtras();
        	String FltType = bundle.getString("cmptype");			//分类
        	String FltTypeID = bundle.getString("TypeID");
        	
        	if(TextUtils.isEmpty(FltType)|| TextUtils.isEmpty(FltTypeID))
        	{
        		
        	}
        	else
        	{      		
        		// Detaching the adapter clears the old rows before the reloaded data arrives.
        		normalListView.setAdapter(null);
        		loadStandList(ApiUrls.getGeneralStandardUrl,2,FltTypeID);      		
        	}
        }
        else if(requestCode==12)
        {
        	if(intent == null || intent.getExtras() == null)
        	{
        		return;
        	}
      	    String SendOK = intent.getExtras().getString("SendState");
        	// Writing the comparison with the "OK" literal first means a missing SendState simply
        	// fails the test instead of throwing.
        	if("OK".equals(SendOK))
        	{
        		loadStandList(ApiUrls.getOrgStandardUrl,1,"");        		
        	}
      
        }
        else if(requestCode== 66)
        {
        	
        }
        else if(requestCode== 399)
        {
        	loadNoticeCount();
        }
	}
	
	private Response.Listener allStandsListener = new StandardListResponseListener2(this);			//刷新最近使用的系统名称

    private Response.ErrorListener allStandsErrorListener = new StandardLoadErrorListener(this);		//刷新系统名称失败

    Handler nearHandler = new StandardFileHandler(this);

	/**
	 * Both recent lists share one menu creator, but each has its own delete listener, so a
	 * swipe-delete knows which list it came from.
	 */
	private SwipeMenuCreator menuCreator = new DeleteMenuCreator(this);
	private OnMenuItemClickListener companyMenuItemClickListener = new ApprovedDeleteListener(this);
	private OnMenuItemClickListener normalMenuItemClickListener = new GeneralDeleteListener(this);
	
	private View.OnClickListener nearTabClickListener = new FirstTabClickListener(this);
	private View.OnClickListener companyTabClickListener = new SecondTabClickListener2(this);
	private View.OnClickListener normalTabClickListener = new ThirdTabClickListener(this);
	private View.OnClickListener createStandClickListener = new CreateStandardClickListener(this);
	private View.OnClickListener changeWorkTypeClickListener = new ChooseCompanyClickListener(this);

	Handler companyHandler = new StandardSelectHandler(this);
	
	private View.OnClickListener cleanCompanyClickListener = new SecondModeClickListener(this);
	private View.OnClickListener cleanNormalClickListener = new FirstModeClickListener(this);

	private Response.Listener detailListener = new StandardRequestResponseListener(this);
	Response.Listener nearListener = new StandardRefreshResponseListener(this);
	Response.ErrorListener nearErrorListener = new SilentErrorListener(this);
	private Response.ErrorListener detailErrorListener = new QuietErrorListener(this);

	private Response.ErrorListener stdErrorListener = new DeleteErrorListener4(this);
	private Response.ErrorListener loadErrorListener = new StandardFailErrorListener(this);

    @Override
    public void initViews() 
    {
    	super.initViews();
    	
        pinyinHelper = PinyinHelper.getInstance();
        
        // Separate comparator instances are used, one for each list's sort.
        companyComparator  = new ItemCodeComparator();		
        normalComparator = new ItemCodeComparator();
        
        nearChooseText = (TextView) findViewById(R.id.txtv_nearchoose);
        companyChooseText=(TextView) findViewById(R.id.txtv_choosecmp);
        normalChooseText = (TextView) findViewById(R.id.txtv_choosenormal);
        
        nearTabButton = (Button) findViewById(R.id.btn_nearchoose);
        companyTabButton = (Button) findViewById(R.id.btn_choosecmp);
        normalTabButton = (Button) findViewById(R.id.btn_choosenormal);
        nearTabButton.setOnClickListener(nearTabClickListener);
        companyTabButton.setOnClickListener(companyTabClickListener);
        normalTabButton.setOnClickListener(normalTabClickListener);
        
        changeWorkTypeButton = (Button) findViewById(R.id.btn_changeworktype);
        createStandButton    = (Button) findViewById(R.id.btn_createstand);
        
        nearLayout    = (LinearLayout) findViewById(R.id.ll_nearchoose);
        companyLayout = (LinearLayout) findViewById(R.id.ll_cmpstand);
        normalLayout  = (LinearLayout) findViewById(R.id.ll_normalstand);
        
        // The recently-used tab is the one visible when the screen first opens.
        nearLayout.setVisibility(View.VISIBLE);
        companyLayout.setVisibility(View.GONE);
        normalLayout.setVisibility(View.GONE);

        createStandButton.setOnClickListener(createStandClickListener);

        if(createPower.equals("1"))
        {
        	createStandButton.setVisibility(View.VISIBLE);
        }
        else
        {
        	createStandButton.setVisibility(View.GONE);
        }
        
        changeWorkTypeButton.setOnClickListener(changeWorkTypeClickListener);               
        /*
         * 最近使用
         * */
        nearCompanyList = (SwipeMenuListView) findViewById(R.id.listv_nearcmpstand);
        nearCompanyList.setMenuCreator(this.menuCreator);
        nearCompanyList.setOnMenuItemClickListener(this.companyMenuItemClickListener);
        nearCompanyList.setOnItemClickListener(nearCompanyItemClickListener);
        
        nearNormalList = (SwipeMenuListView) findViewById(R.id.listv_nearnormalstand);
        nearNormalList.setMenuCreator(this.menuCreator);
        nearNormalList.setOnMenuItemClickListener(this.normalMenuItemClickListener);
        nearNormalList.setOnItemClickListener(nearNormalItemClickListener);
              
        companyListView = (ListView) findViewById(R.id.listv_cmpstand);
        normalListView  = (ListView) findViewById(R.id.listv_normalstand);
        
        // companySearchEdit and companySearch (set further down) look up the same view,
        // edt_cmpstand, once as an EditText and once as a ClearEditText. The same holds for
        // normalSearchEdit and normalSearch.
        companySearchEdit=(EditText) findViewById(R.id.edt_cmpstand);			//过滤
        normalSearchEdit = (EditText) findViewById(R.id.edt_normalstand);
        
        cleanCompanyButton = (TextView) findViewById(R.id.txtv_cleancmp);
        cleanCompanyButton.setOnClickListener(cleanCompanyClickListener);
        
        cleanNormalButton = (TextView) findViewById(R.id.txtv_cleanngl);       
        cleanNormalButton.setOnClickListener(cleanNormalClickListener);
        
        nearLineText = (TextView) findViewById(R.id.txtv_linenear); 
        
        companySearch = (ClearEditText) findViewById(R.id.edt_cmpstand);
        companySideBar = (SideBar) findViewById(R.id.sidebarC);
        companyDialog = (TextView) findViewById(R.id.dialogC);
        companySideBar.setTextView(companyDialog);
      
        //设置右侧状态条的监听
        companySideBar.setOnTouchingLetterChangedListener(new SectionScrollListener(this));
	        
		//根据输入框输入值的改变来过滤搜索
        companySearch.addTextChangedListener(new CompanySearchWatcher(this));
        
        normalSearch = (ClearEditText) findViewById(R.id.edt_normalstand);
        normalSideBar = (SideBar) findViewById(R.id.sidebarN);
        normalDialog = (TextView) findViewById(R.id.dialogN);
        normalSideBar.setTextView(normalDialog);
	      
	      //设置右侧状态条的监听
        normalSideBar.setOnTouchingLetterChangedListener(new SecondSectionScrollListener(this));
	        
		//根据输入框输入值的改变来过滤搜索
        normalSearch.addTextChangedListener(new NormalSearchWatcher(this));
        
        noDataLayout = (FrameLayout) findViewById(R.id.frm_nodata);				//无数据初始化
        noDataTitle = (TextView) findViewById(R.id.txtv_nodataTitle);
        
        // Both empty-state overlays start hidden. Tapping the main one runs RefreshClickListener8,
        // and tapping the recent one runs ListToggleClickListener.
        noDataLayout.setVisibility(View.GONE);
        noDataLayout.setOnClickListener(noDataClickListener);
        
        nearNoDataLayout = (FrameLayout) findViewById(R.id.frm_nodata_near);
        nearNoDataTitle = (TextView) findViewById(R.id.txtv_nodataTitle_near);
        
        nearNoDataLayout.setVisibility(View.GONE);
        nearNoDataLayout.setOnClickListener(nearNoDataClickListener);
    }

    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.standard);

        mainPage = true;
        
        initViews();					//主页面组件初始化
        
        loadUserPhoto();				//加载最近使用
        
        loadNoticeCount();
    }
    

}
