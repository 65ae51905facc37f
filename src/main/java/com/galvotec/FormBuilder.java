/*
 * Builds a vertical form at run time by inflating one row layout per field into a container and
 * wiring that row's listeners. Each add method styles a title and an input and splits the row
 * width between them. It then reports the field to the SelectCallback with its name, position,
 * type string, title, required flag and the view ids it set, so the caller can find the inputs by
 * id. Ids derive from position: the main input gets position + 999, a range end gets position +
 * 1999, and option buttons get position * 100 + i + 2600. Listeners call back into hideKeyboard
 * and showKeyboard and read context.
 */
package com.galvotec;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.InputType;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.component.email.db.DensityUtils;
import com.ralritor.R;
import com.cydenix.ui.DeptSelectListener;
import com.cydenix.ui.FileRowSelectListener;
import com.cydenix.ui.UploadPickListener;
import com.cydenix.ui.UserSelectListener;
import com.ralritor.base.SelectCallback;
import com.qcremote.DefaultApplication;

import java.util.ArrayList;
import java.util.List;

public class FormBuilder {

	/**
	 * Package-visible so the listeners can build dialogs and get system services from it.
	 */
	Context context;
	/**
	 * Default text size in sp. The only constructor always replaces it with the caller's value.
	 */
	private int textSize = 16;
	/**
	 * Minimum height for multiline inputs. The constructor overwrites this default with the
	 * textview_show_hsize dimension.
	 */
	private int minHeight = 84;
	private LinearLayout container;
	private SelectCallback recorder;
	/**
	 * Stored as the caller's value plus 2. The title weight is labelWeight and the content weight
	 * is 100 - labelWeight, so a row's weights total 100.
	 */
	private float labelWeight ; //字段名占比
	/**
	 * Screen width as returned by DefaultApplication. styleTextView compares it only against 720
	 * and 1080.
	 */
	private int screenDpi;

	public FormBuilder(Context context ,LinearLayout container ,SelectCallback recorder,float labelWeight,int textSize){
		this.context = context;
		this.recorder = recorder;
		this.container = container;
		this.minHeight = (int) context.getResources().getDimension(R.dimen.textview_show_hsize);
		this.textSize = textSize;
		// For example, a labelWeight of 25 becomes 27, giving the title 27 and the content 73 of
		// the row.
		this.labelWeight = labelWeight+2;
		this.screenDpi = DefaultApplication.getScreenWidth(context);
	}

	/**
	 * Applies the shared input styling. hintText must be non-null for multiline inputs, because
	 * equals is called on it.
	 */
	private void styleEditText(EditText editText,String hintText,boolean multiline) {
		editText.setTextColor(Color.parseColor("#666666"));
		editText.setFocusable(true);
		editText.setTextSize(textSize);
		editText.setHint(hintText);
		if(multiline) {
			// Multiline inputs fall back to a default prompt when hintText is empty, and keep text
			// at the top-left so it fills the box downward.
			editText.setHint(hintText.equals("") ? "请输入内容" : hintText);
			editText.setGravity(Gravity.LEFT | Gravity.TOP);
		}
		// Clears the background drawable so the input has no frame or underline of its own.
		editText.setBackgroundResource(0);
	}

	/**
	 * Sets the title colour, size and text, and may cap its width so long titles wrap.
	 */
	private void styleTextView(TextView titleTV,String titleText,Boolean isRequired) {
		titleTV.setTextColor(Color.parseColor("#000000"));
		titleTV.setTextSize(textSize);
		titleTV.setText(titleText);
		// Caps the width only when all three hold: weight above 29, title longer than six
		// characters, and field required. For example, a stored labelWeight of 30 with an
		// eight-character required title is capped at six times textSize converted from sp to
		// pixels. Each screen branch applies that same width and differs only in its log message.
		if(labelWeight>29 && titleText.length()>6 && isRequired) {
			if (screenDpi == 720) {
				Log.e("view tool", "is 720p");
				// 720P分辨的设置
				titleTV.setMaxWidth((int)(6.0* DensityUtils.spToPx(context, textSize)));
			} else if (screenDpi == 1080) {
				Log.e("view tool", "is 1080p");
				// 1080P分辨的设置
				titleTV.setMaxWidth((int)(6.0* DensityUtils.spToPx(context, textSize)));
			} else {
				Log.e("view tool", "other dpi");
				// 其他分辨率的设置
				titleTV.setMaxWidth((int)(6.0* DensityUtils.spToPx(context, textSize)));
			}
		}
	}

	/**
	 * Shared builder for text, textarea and number rows. fieldtype is the type string reported to
	 * the recorder.
	 */
	private void addInputField(String fieldname,int position,String titleText,boolean isRequired,String hintText,boolean multiline,boolean isNumber,String fieldtype) {
		LayoutInflater inflater = LayoutInflater.from(context);
		View inputView = inflater.inflate(R.layout.linear_container_text, null);
		View titleLayout = inputView.findViewById(R.id.titleLayout);
		View contentLayout = inputView.findViewById(R.id.contentLayout);
		TextView titleTV = (TextView) inputView.findViewById(R.id.tv_title);
		EditText contentEditText = (EditText) inputView.findViewById(R.id.et_input);
		TextView requiredTV = (TextView) inputView.findViewById(R.id.tv_required);

		applyTitleWeight(titleLayout);
		applyContentWeight(contentLayout);
		styleTextView(titleTV,titleText,isRequired);
		styleEditText(contentEditText,hintText,multiline);
		if(isNumber) {
			// TYPE_CLASS_PHONE brings up the phone-style keypad for number fields.
			contentEditText.setInputType(InputType.TYPE_CLASS_PHONE);
		}
		if(multiline) {
			contentEditText.setMinHeight(minHeight);
		}

		// The +999 offset is the id the recorder receives, e.g. position 3 gives id 1002.
		contentEditText.setId(position+999);

		if(isRequired){
			titleTV.append(Html.fromHtml("<font color=\"#D9210D\">*</font>"));
		}

		// Tapping anywhere in the content area focuses the input, and its focus listener then
		// opens the keyboard.
		contentLayout.setOnClickListener(new FocusRequestListener(contentEditText));
		contentEditText.setOnFocusChangeListener(new KeyboardFocusListener(this, contentEditText));
		container.addView(inputView);

		// Registers the field after it has been added to the container. The trailing 0 means there
		// is no second input id.
		recorder.onSelected(fieldname,position,fieldtype,titleText,isRequired, contentEditText.getId(), 0);
	}


	/**
	 * Width 0 with a weight lets LinearLayout divide the row by weight alone.
	 */
	private void applyTitleWeight(View titleLayout) {
		LinearLayout.LayoutParams titParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, labelWeight);
		titleLayout.setLayoutParams(titParams);
	}


	private void applyContentWeight(View contentLayout) {
		LinearLayout.LayoutParams conParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 100-labelWeight);
		contentLayout.setLayoutParams(conParams);
	}

	/**
	 * Hides the soft keyboard for the window that view belongs to. The picker listeners call this
	 * before opening their dialogs.
	 */
	protected void hideKeyboard(View view) {
		InputMethodManager imm = (InputMethodManager) context
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
	}

	public void addNumberField(String fieldname,int position,String titleText,boolean isRequired,String hintText){
		addInputField(fieldname,position,titleText,isRequired,hintText,false,true,"number");
	}

	/**
	 * Builds a read-only row whose text box and arrow icon both open the department picker for
	 * this position.
	 */
	public void addDeptField(String fieldname,int position,String titleText, boolean isRequired, String hintText,DeptSelectListener deptSelectListener){
		LayoutInflater inflater = LayoutInflater.from(context);
		View deptView = inflater.inflate(R.layout.select_person_container, null);
		container.addView(deptView);
		TextView titleTV = (TextView) deptView.findViewById(R.id.tv_title);
		TextView requiredTV = (TextView) deptView.findViewById(R.id.tv_required);
		View titleLayout = deptView.findViewById(R.id.titleLayout);
		View contentLayout = deptView.findViewById(R.id.inner_container);
		EditText contentEditText = (EditText) deptView.findViewById(R.id.et_input);
		ImageView ivNext = (ImageView) deptView.findViewById(R.id.iv_main_next);

		applyTitleWeight(titleLayout);
		applyContentWeight(contentLayout);
		styleTextView(titleTV,titleText,isRequired);

		if(isRequired){
			titleTV.append(Html.fromHtml("<font color=\"#D9210D\">*</font>"));
		}
		styleEditText(contentEditText,hintText,false);
		// Both focus flags are cleared so a tap fires the click listener instead of focusing the
		// box and raising the keyboard.
		contentEditText.setFocusable(false);
		contentEditText.setFocusableInTouchMode(false);
		contentEditText.setId(position+999);
		// The text box hides the keyboard before picking, while the icon calls the picker
		// directly.
		contentEditText.setOnClickListener(new DeptPickerListener(this,contentEditText,deptSelectListener,position));
		ivNext.setOnClickListener(new DeptIconListener(deptSelectListener,position));
		recorder.onSelected(fieldname,position,"dept",titleText,isRequired, contentEditText.getId(), 0);
	}

	/**
	 * Builds the same read-only row as the department field. Here the text box goes to
	 * fileRowSelectListener and the icon goes to uploadPickListener.
	 */
	public void addUploadField(String fieldname,int position,String titleText, boolean isRequired, String hintText,UploadPickListener uploadPickListener,FileRowSelectListener fileRowSelectListener){
		LayoutInflater inflater = LayoutInflater.from(context);
		View uploadView = inflater.inflate(R.layout.select_person_container, null);
		container.addView(uploadView);
		TextView titleTV = (TextView) uploadView.findViewById(R.id.tv_title);
		TextView requiredTV = (TextView) uploadView.findViewById(R.id.tv_required);
		View titleLayout = uploadView.findViewById(R.id.titleLayout);
		View contentLayout = uploadView.findViewById(R.id.inner_container);
		EditText contentEditText = (EditText) uploadView.findViewById(R.id.et_input);
		ImageView ivNext = (ImageView) uploadView.findViewById(R.id.iv_main_next);

		applyTitleWeight(titleLayout);
		applyContentWeight(contentLayout);
		styleTextView(titleTV,titleText,isRequired);

		if(isRequired){
			titleTV.append(Html.fromHtml("<font color=\"#D9210D\">*</font>"));
		}
		styleEditText(contentEditText,hintText,false);
		contentEditText.setFocusable(false);
		contentEditText.setFocusableInTouchMode(false);
		contentEditText.setId(position+999);
		contentEditText.setOnClickListener(new UploadPickerListener(this,contentEditText,fileRowSelectListener,position));
		ivNext.setOnClickListener(new UploadIconListener(uploadPickListener,position));
		recorder.onSelected(fieldname,position,"upload",titleText,isRequired, contentEditText.getId(), 0);
	}

	/**
	 * Builds a read-only row whose text box and icon both open the user picker for this position.
	 */
	public void addUserField(String fieldname,int position,String titleText,boolean isRequired,String hintText,UserSelectListener userSelectListener){
		LayoutInflater inflater = LayoutInflater.from(context);
		View userView = inflater.inflate(R.layout.select_person_container, null);
		container.addView(userView);
		TextView titleTV = (TextView) userView.findViewById(R.id.tv_title);
		TextView requiredTV = (TextView) userView.findViewById(R.id.tv_required);
		View titleLayout = userView.findViewById(R.id.titleLayout);
		View contentLayout = userView.findViewById(R.id.inner_container);
		EditText contentEditText = (EditText) userView.findViewById(R.id.et_input);
		ImageView ivNext = (ImageView) userView.findViewById(R.id.iv_main_next);

		applyTitleWeight(titleLayout);
		applyContentWeight(contentLayout);
		styleTextView(titleTV,titleText,isRequired);

		if(isRequired){
			titleTV.append(Html.fromHtml("<font color=\"#D9210D\">*</font>"));
		}
		styleEditText(contentEditText,hintText,false);
		contentEditText.setFocusable(false);
		contentEditText.setFocusableInTouchMode(false);
		contentEditText.setId(position+999);
		contentEditText.setOnClickListener(new UserPickerListener(this,contentEditText,userSelectListener,position));
		ivNext.setOnClickListener(new UserIconListener(userSelectListener,position));
		recorder.onSelected(fieldname,position,"user",titleText,isRequired, contentEditText.getId(), 0);
	}
	/**
	 * Builds a row whose input opens the date-time picker on tap. defaultValue reaches
	 * DateTimeSetListener as the output pattern.
	 */
	public void addDateField(String fieldname,int position,String titleText,boolean isRequired,String hintText,String defaultValue){
		LayoutInflater inflater = LayoutInflater.from(context);
		View dateView = inflater.inflate(R.layout.linear_container_text, null);
		TextView titleTV = (TextView) dateView.findViewById(R.id.tv_title);
		TextView requiredTV = (TextView) dateView.findViewById(R.id.tv_required);
		View titleLayout = dateView.findViewById(R.id.titleLayout);
		View inputLayout = dateView.findViewById(R.id.contentLayout);
		EditText inputField = (EditText) dateView.findViewById(R.id.et_input);

		applyTitleWeight(titleLayout);
		applyContentWeight(inputLayout);

		styleTextView(titleTV,titleText,isRequired);

		if(isRequired){
			titleTV.append(Html.fromHtml("<font color=\"#D9210D\">*</font>"));
		}

		//background
		inputField.setBackgroundResource(0);


		styleEditText(inputField,hintText,false);

		// Not focusable, so a tap opens the picker rather than the keyboard. The row is added to
		// the container only after it is fully wired.
		inputField.setFocusable(false);
		inputField.setId(position+999);
		inputField.setOnClickListener(new DatePickerListener(this,inputField,defaultValue));

		container.addView(dateView);
		recorder.onSelected(fieldname,position,"date",titleText,isRequired, inputField.getId(), 0);
	}

	/**
	 * Builds a row with start and end inputs and registers both ids under the type string
	 * daterage.
	 */
	public void addDateRangeField(String fieldname,int position,String titleText,boolean isRequired,String startHintText,String endHintText,String format) {
		LayoutInflater inflater = LayoutInflater.from(context);
		View dateRangeView = inflater.inflate(R.layout.data_range, null);
		container.addView(dateRangeView);

		TextView titleTV = (TextView) dateRangeView.findViewById(R.id.tv_title);
		TextView requiredTV = (TextView) dateRangeView.findViewById(R.id.tv_required);
		View titleLayout = dateRangeView.findViewById(R.id.titleLayout);
		View contentLayout = dateRangeView.findViewById(R.id.contentLayout);
		EditText startET = (EditText) dateRangeView.findViewById(R.id.et_startTime);
		EditText endET = (EditText) dateRangeView.findViewById(R.id.et_endTime);


		applyTitleWeight(titleLayout);
		applyContentWeight(contentLayout);

		styleTextView(titleTV,titleText,isRequired);
		if(isRequired){
			titleTV.append(Html.fromHtml("<font color=\"#D9210D\">*</font>"));
		}

		// An empty hint leaves the layout's own hint in place.
		if (!"".equals(startHintText)) {
			startET.setHint(startHintText);
		}

		startET.setId(position+999);
		// Captured once at build time and shared by both listeners. The start picker therefore
		// opens at this moment and the end picker seven days later, however long the form stays
		// open.
		String dateText = com.util.DateUtils.formatNow("yyyy-MM-dd HH:mm:ss");
		startET.setOnClickListener(new DateRangeStartListener(this, startET, dateText, format));
		if (!"".equals(endHintText)) {
			endET.setHint(endHintText);
		}

		// The +1999 offset keeps the end id apart from the start ids; position 3 gives start 1002
		// and end 2002.
		endET.setId(position+1999);
		endET.setOnClickListener(new DateRangeEndListener(this, endET, dateText, format));
		endET.addTextChangedListener(new DateRangeEndWatcher(this, endET));

		recorder.onSelected(fieldname,position,"daterage",titleText,isRequired, startET.getId(),endET.getId());
	}

	public void addTextField(String fieldname,int position,String titleText,boolean isRequired,String hintText,boolean multiline){
		addInputField(fieldname,position,titleText,isRequired,hintText,multiline,false,"text");
	}

	/**
	 * Builds a read-only row whose text box and icon each open a list picker over the option
	 * labels.
	 */
	public void addSelectField(String fieldname,int position,String titleText,boolean isRequired,String hintText,final String[] options) {

		LayoutInflater inflater = LayoutInflater.from(context);
		View selectView = inflater.inflate(R.layout.select_person_container, null);
		container.addView(selectView);
		TextView titleTV = (TextView) selectView.findViewById(R.id.tv_title);
		TextView requiredTV = (TextView) selectView.findViewById(R.id.tv_required);
		View titleLayout = selectView.findViewById(R.id.titleLayout);
		View contentLayout = selectView.findViewById(R.id.inner_container);

		ImageView ivNext = (ImageView) selectView.findViewById(R.id.iv_main_next);

		EditText contentEditText = (EditText) selectView.findViewById(R.id.et_input);


		applyTitleWeight(titleLayout);
		applyContentWeight(contentLayout);
		styleTextView(titleTV,titleText,isRequired);

		if(isRequired){
			titleTV.append(Html.fromHtml("<font color=\"#D9210D\">*</font>"));
		}


		List options2 = new ArrayList();
		// Drops the first and last character of each option, so a three-character option xAx
		// becomes A. An option shorter than two characters makes substring throw.
		for(int i=0;i<options.length;i++){
			options2.add(options[i].substring(1, options[i].length()-1));
		}

		styleEditText(contentEditText,hintText,false);
		contentEditText.setFocusable(false);
		// Replaces the hint that styleEditText set, so the row prompts with its title instead of
		// hintText.
		contentEditText.setHint("请选择"+titleText);
		contentEditText.setId(position+999);
		contentEditText.setOnClickListener(new OptionPickerListener(this,contentEditText,options2));
		ivNext.setOnClickListener(new OptionIconListener(this,contentEditText,options2));
		recorder.onSelected(fieldname,position,"select",titleText,isRequired, contentEditText.getId(), 0);
	}
	/**
	 * Requests the soft keyboard for view. KeyboardFocusListener calls this when a text input
	 * gains focus.
	 */
	protected void showKeyboard(View view) {
		InputMethodManager imm = (InputMethodManager) context
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(view, 0);
	}
	public void addTextAreaField(String fieldname,int position,String titleText,boolean isRequired,String hintText,boolean multiline) {
		addInputField(fieldname,position,titleText,isRequired,hintText,multiline,false,"textarea");
	}

	/**
	 * Fills the radio_container group with one RadioButton per option, trimming each label of its
	 * first and last character as select options are trimmed.
	 */
	public void addRadioField(String fieldname,int position,String titleText,boolean isRequired,String hintText,String[] options) {

		LayoutInflater inflater = LayoutInflater.from(context);
		View radioView = inflater.inflate(R.layout.radio_container, null);
		container.addView(radioView);
		TextView titleTV = (TextView) radioView.findViewById(R.id.tv_title);
		TextView requiredTV = (TextView) radioView.findViewById(R.id.tv_required);
		View titleLayout = radioView.findViewById(R.id.titleLayout);
		View contentLayout = radioView.findViewById(R.id.contentLayout);
		RadioGroup radioGroup = (RadioGroup) radioView.findViewById(R.id.radio_group);

		applyTitleWeight(titleLayout);
		applyContentWeight(contentLayout);
		styleTextView(titleTV,titleText,isRequired);

		if(isRequired){
			titleTV.append(Html.fromHtml("<font color=\"#D9210D\">*</font>"));
		}

		for(int i=0;i<options.length;i++){
			RadioButton radio = new RadioButton(context);
			radio.setText(options[i].subSequence(1, options[i].length()-1));
			radio.setTextColor(Color.parseColor("#666666"));
			radio.setTextSize(textSize);
			radioGroup.addView(radio);
			// Each field takes its own block of 100 ids, so options in different fields never share one.
			radio.setId(position * 100 + i + 2600);	//radioButton设置唯一id
		}

		// The group, not a button, receives the position + 999 id that the recorder is given.
		radioGroup.setId(position+999);
		recorder.onSelected(fieldname,position,"radio",titleText,isRequired, radioGroup.getId(),0);
	}

	/**
	 * Uses the same radio_container layout as radio fields but adds CheckBox views to the group,
	 * so several options can be ticked.
	 */
	public void addCheckboxField(String fieldname,int position,String titleText,boolean isRequired,String hintText,String[] options) {

		LayoutInflater inflater = LayoutInflater.from(context);
		View checkboxView = inflater.inflate(R.layout.radio_container, null);
		container.addView(checkboxView);
		TextView titleTV = (TextView) checkboxView.findViewById(R.id.tv_title);
		TextView requiredTV = (TextView) checkboxView.findViewById(R.id.tv_required);
		View titleLayout = checkboxView.findViewById(R.id.titleLayout);
		View contentLayout = checkboxView.findViewById(R.id.contentLayout);
		RadioGroup rGroup = (RadioGroup) checkboxView.findViewById(R.id.radio_group);

		applyTitleWeight(titleLayout);
		applyContentWeight(contentLayout);
		styleTextView(titleTV,titleText,isRequired);

		if(isRequired){
			titleTV.append(Html.fromHtml("<font color=\"#D9210D\">*</font>"));
		}

		for(int i=0;i<options.length;i++){
			CheckBox checkbox = new CheckBox(context);
			checkbox.setText(options[i].subSequence(1, options[i].length()-1));
			checkbox.setTextColor(Color.parseColor("#666666"));
			checkbox.setTextSize(textSize);
			rGroup.addView(checkbox);
			// For example, at position 1 the fifth option (i = 4) gets id 2704.
			checkbox.setId(position * 100 + i + 2600);	//checkbox设置唯一id
		}

		rGroup.setId(position + 999);
		recorder.onSelected(fieldname,position,"checkbox",titleText,isRequired, rGroup.getId(),0);
	}
}
