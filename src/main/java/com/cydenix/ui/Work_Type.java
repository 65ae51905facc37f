/*
 * Lets the user pick a work type from two tabs: a recent ("near") list fetched as the screen
 * opens, and a full type list fetched by loadWorkTypes. parseWorkTypes flattens the full list into
 * LevelModel rows held in allItems; the search box filters those rows, they are sorted with
 * LevelRemarkComparator, and a side bar jumps to a letter. Clicks, network replies and the Handler
 * live in separate listener classes built with this activity, which is why many members are
 * package-private. returnResult hands the choice back with result code 11 and finishes, and the
 * back key calls it with empty strings.
 */
package com.cydenix.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.adapter.WorkTypeAdapter2;
import com.android.volley.Response;
import com.ralritor.net.ApiUrls;
import com.component.ClearEditText;
import com.component.OnStringValueListener;
import com.component.SideBar;
import com.ralritor.R;
import com.ralritor.base.BaseActivity;
import com.app.model.LevelModel;
import com.app.model.LevelRemarkComparator;
import com.pinyin.PinyinHelper;
import com.qcremote.DefaultApplication;
import com.ralritor.net2.FormPostRequest;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 选择项目
 * 
 */

public class Work_Type extends BaseActivity {
	private TextView nearHint;
	private TextView typeHint;
	private Button nearTabButton;
	private Button typeTabButton;
	private Button sendButton;
	private LinearLayout typeLayout;
	private LinearLayout nearLayout;
	ListView nearListView;
	ListView typeListView;
	protected FrameLayout nearEmptyLayout;
	protected TextView nearEmptyTitle;
	protected FrameLayout typeEmptyLayout;
	protected TextView typeEmptyTitle;
	protected int selectedTab = 0;
	protected int typeSelectedTab = 0;
	/** 1 once the type list came back empty: its tab then does not load again */
	int pageIndex = 0;
	boolean nearTabSelected;
	PinyinHelper pinyinHelper;
	String workTypeId;
	String workTypeName;
	String parentName;
	private SideBar sideBar;
	private TextView sideBarDialog;
	WorkTypeAdapter2 adapter;
	com.adapter.WorkTypeAdapter3 nearAdapter;
	LevelRemarkComparator pinyinComparator;
	private ClearEditText searchEdit;
	List allItems;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.setContentView(R.layout.work_type);
		initViews();
		// Only the recent list is fetched here; the full type list is fetched through
		// loadWorkTypes.
		loadNearTypes();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed, and the caller receives empty strings for id, name and parent, still
		// with result code 11.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			returnResult("", "", "");
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void initViews() {
		super.initViews();
		pinyinHelper = PinyinHelper.getInstance();
		pinyinComparator = new LevelRemarkComparator();
		// filterList passes workTypeId to syncSelected, so it starts as an empty id rather than
		// null.
		workTypeId = "";
		workTypeName = "";
		parentName = "";
		ImageButton backButton = (ImageButton) findViewById(R.id.imgbtn_mainback);
		backButton.setOnClickListener(backClickListener);
		this.nearHint = ((TextView) findViewById(R.id.txtv_nearchoose));
		this.typeHint = ((TextView) findViewById(R.id.txtv_chooseworktype));
		this.nearListView = ((ListView) findViewById(R.id.listv_nearchoose));
		this.typeListView = ((ListView) findViewById(R.id.listv_chooseworktype));
		this.sendButton = ((Button) findViewById(R.id.btn_send));
		this.sendButton.setOnClickListener(this.sendClickListener);
		this.nearTabButton = ((Button) findViewById(R.id.btn_nearchoose));
		this.nearTabButton.setOnClickListener(this.nearTabClickListener);
		this.typeTabButton = ((Button) findViewById(R.id.btn_chooseworktype));
		this.typeTabButton.setOnClickListener(this.typeTabClickListener);
		this.typeLayout = ((LinearLayout) findViewById(R.id.ll_choose));
		this.nearLayout = ((LinearLayout) findViewById(R.id.ll_nearchoose));
		this.typeLayout.setVisibility(View.GONE);
		this.nearLayout.setVisibility(View.VISIBLE);
		searchEdit = (ClearEditText) findViewById(R.id.edt_search);
		sideBar = (SideBar) findViewById(R.id.sidebar);
		sideBarDialog = (TextView) findViewById(R.id.dialog);
		sideBar.setTextView(sideBarDialog);
		sideBar.setOnTouchingLetterChangedListener(new OnStringValueListener() {
			@Override
			public void onValueSet(String s) {
				// Touches before the full list has an adapter are ignored. A -1 from
				// getPositionForSection means no row has that letter, so the list is not moved.
				if (adapter == null) {
					return;
				}
				int position = adapter.getPositionForSection(s.charAt(0));
				if (position != -1) {
					typeListView.setSelection(position);
				}
			}
		});
		searchEdit.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
				;
			}
			;

			@Override
			public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
				// Filters on every keystroke, reading the whole current text rather than the
				// changed range.
				filterList(searchEdit.getText().toString());
			}

			@Override
			public void afterTextChanged(Editable editable) {
				;
			}
		});
		this.nearEmptyLayout = ((FrameLayout) findViewById(R.id.frm_nodata_near));
		this.nearEmptyTitle = ((TextView) findViewById(R.id.txtv_nodataTitle_near));
		this.nearEmptyLayout.setVisibility(View.GONE);
		this.nearEmptyLayout.setOnClickListener(this.nearEmptyClickListener);
		this.typeEmptyLayout = ((FrameLayout) findViewById(R.id.frm_nodata_worktype));
		this.typeEmptyTitle = ((TextView) findViewById(R.id.txtv_nodataTitle_worktype));
		this.typeEmptyLayout.setVisibility(View.GONE);
		this.typeEmptyLayout.setOnClickListener(this.typeEmptyClickListener);
	}

	/**
	 * Flattens the two-level reply into one LevelModel per child. Code and name take the parent's
	 * id and name, while parentCode and sortKey take the child's trimmed id and name, so a parent
	 * with two children yields two rows that share the parent's name. An empty array gives an
	 * empty list.
	 */
	List parseWorkTypes(JSONArray jsonArray) {
		List allItemList = new ArrayList();
		for (int i = 0; i < jsonArray.length(); i++) {
			try {
				JSONObject object = jsonArray.getJSONObject(i);
				String parentCode = object.getString("id");
				String parentName = object.getString("name");
				JSONArray jsonArray2 = object.getJSONArray("children");
				for (int j = 0; j < jsonArray2.length(); j++) {
					LevelModel model = new LevelModel();
					JSONObject object2 = jsonArray2.getJSONObject(j);
					String subCode = object2.getString("id").toString().trim();
					String subName = object2.getString("name").toString().trim();
					model.setCode(parentCode);
					model.setName(parentName);
					model.setParentCode(subCode);
					model.setSortKey(subName);
					// Remark is the upper-cased first letter of the parent name's pinyin, or "#"
					// otherwise. Pinyin starting with "b" gives "B", and pinyin starting with a
					// digit gives "#".
					String first = pinyinHelper.toPinyin(parentName).substring(0, 1).toUpperCase();
					if (first.matches("[A-Z]"))
						model.setRemark(first.toUpperCase());
					else
						model.setRemark("#");
					allItemList.add(model);
				}
			} catch (JSONException e) {
				// The try covers a whole parent, so a bad child drops itself and that parent's
				// later children, while rows already added stay.
				e.printStackTrace();
			}
		}
		return allItemList;
	}

	/**
	 * Rebuilds the adapter's rows from allItems. A non-empty query keeps rows whose name or
	 * sortKey pass matchesKeyword, and an empty query uses allItems itself.
	 */
	private void filterList(String query) {
		if (this.allItems == null || this.adapter == null) {
			return;
		}
		List<LevelModel> filteredDateList = new ArrayList<LevelModel>();
		if (!TextUtils.isEmpty(query)) {
			filteredDateList.clear();
			for (LevelModel field : (List<LevelModel>) this.allItems) {
				String name = field.getName();
				String sortKey = field.getSortKey();
				if (matchesKeyword(name, query) || matchesKeyword(sortKey, query)) {
					filteredDateList.add(field);
				}
			}
		} else {
			// This is not a copy: with an empty query the sort below reorders allItems in place.
			filteredDateList = this.allItems;
		}
		// 根据a-z进行排序
		Collections.sort(filteredDateList, this.pinyinComparator);
		this.adapter.setList(filteredDateList);
		// the tick is kept by row, so it is read again from the picked work type
		this.adapter.syncSelected(this.workTypeId);
	}

	/**
	 * Tab 0 is the recent list and any other value shows the type list. Both buttons are reset to
	 * the unselected colour first, so exactly one ends up highlighted.
	 */
	void selectTab(int tabIndex) {
		this.nearTabButton.setTextColor(getResources().getColor(R.color.text_unselected_color));
		this.typeTabButton.setTextColor(getResources().getColor(R.color.text_unselected_color));
		if (tabIndex == 0) {
			this.nearTabButton.setTextColor(getResources().getColor(R.color.text_selected_color));
			this.typeLayout.setVisibility(View.GONE);
			this.nearLayout.setVisibility(View.VISIBLE);
			this.nearHint.setVisibility(View.VISIBLE);
			this.typeHint.setVisibility(View.GONE);
		} else {
			this.typeTabButton.setTextColor(getResources().getColor(R.color.text_selected_color));
			this.typeLayout.setVisibility(View.VISIBLE);
			this.nearLayout.setVisibility(View.GONE);
			this.nearHint.setVisibility(View.GONE);
			this.typeHint.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Posts userId, an empty typeName and token to the work type URL under a loading indicator;
	 * the reply goes to typeResponseListener or typeErrorListener. Nothing is sent when
	 * DefaultApplication.checkNetwork() returns true.
	 */
	final void loadWorkTypes() {
		if (!DefaultApplication.checkNetwork()) {
			Map<String, String> params = new HashMap<String, String>();
			params.put("userId", this.userId);
			params.put("typeName", "");
			params.put("token", this.token);
			showLoading(getResources().getString(R.string.loading_info), true);
			FormPostRequest request = new FormPostRequest(ApiUrls.workTypeUrl, this.typeResponseListener, this.typeErrorListener, params);
			request.setRetryPolicy(DefaultApplication.retryPolicy);
			this.requestQueue.add(request);
		}
	}

	/**
	 * Sends the same request without typeName to the recent work type URL, answered by the near
	 * listeners, behind the same checkNetwork test.
	 */
	final void loadNearTypes() {
		if (!DefaultApplication.checkNetwork()) {
			Map<String, String> params = new HashMap<String, String>();
			params.put("userId", this.userId);
			params.put("token", this.token);
			showLoading(getResources().getString(R.string.loading_info), true);
			FormPostRequest request = new FormPostRequest(ApiUrls.recentWorkTypeUrl, this.nearResponseListener, this.nearErrorListener, params);
			request.setRetryPolicy(DefaultApplication.retryPolicy);
			this.requestQueue.add(request);
		}
	}

	/**
	 * Puts the three values under workTypeID, workTypeName and parentName into the launching
	 * intent and finishes with result code 11; callers must read the id under the capitalised key
	 * workTypeID.
	 */
	final void returnResult(String workTypeId, String workTypeName, String parentName) {
		Intent intent = getIntent();
		Bundle bundle = new Bundle();
		bundle.putString("workTypeID", workTypeId);
		bundle.putString("workTypeName", workTypeName);
		bundle.putString("parentName", parentName);
		intent.putExtras(bundle);
		setResult(11, intent);
		finish();
	}

	/**
	 * Both empty helpers hide their list and show the panel with the message; neither makes the
	 * list visible again.
	 */
	final void showTypeEmpty(String emptyMessage) {
		this.typeListView.setVisibility(View.GONE);
		this.typeEmptyLayout.setVisibility(View.VISIBLE);
		this.typeEmptyTitle.setText(emptyMessage);
	}

	final void showNearEmpty(String emptyMessage) {
		this.nearListView.setVisibility(View.GONE);
		this.nearEmptyLayout.setVisibility(View.VISIBLE);
		this.nearEmptyTitle.setText(emptyMessage);
	}

	/**
	 * Listener fields are set during construction, before onCreate runs initViews, so initViews
	 * can register them even though they are declared further down.
	 */
	private View.OnClickListener nearEmptyClickListener = new WorkTypeClickListener3(this);

	private View.OnClickListener typeEmptyClickListener = new WorkTypeListToggleListener(this);

	private View.OnClickListener sendClickListener = new WorkTypeSubmitListener(this);

	private View.OnClickListener typeTabClickListener = new WorkTypeSearchListener(this);

	private Response.Listener typeResponseListener = new WorkTypeListResponseListener(this);

	private Response.ErrorListener typeErrorListener = new WorkTypeListErrorListener(this);

	private View.OnClickListener nearTabClickListener = new WorkTypeTabListener(this);

	private Response.Listener nearResponseListener = new WorkTypeNearListResponseListener(this);

	private View.OnClickListener backClickListener = new WorkTypeResetListener(this);

	private Response.ErrorListener nearErrorListener = new WorkTypeNearListErrorListener(this);

	Handler handler = new WorkTypeSelectHandler(this);
}
