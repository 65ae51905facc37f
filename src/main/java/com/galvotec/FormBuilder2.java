/*
 * Builds an input form row by row inside a given LinearLayout. Each public add method inflates a
 * row layout and splits it into a title part and a content part by weight. It then styles the
 * title, appending a red asterisk when the field is required, and styles the inputs and attaches
 * listeners from this package. Finally it adds the row to the container and reports the row to the
 * SelectCallback through onSelected, passing the key, index, type tag, title, required flag and
 * view ids. Rows appear in the order the add methods are called, and the view ids come from the
 * caller's index so the recorder can find the inputs later. Each listener keeps a reference back
 * to this builder so it can reach the context and the keyboard helpers.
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
import android.view.ViewGroup;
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
import com.ralritor.base.SelectCallback;
import com.cydenix.ui.RowSelectListener;
import com.qcremote.DefaultApplication;
import com.util.DateUtils;

import java.util.ArrayList;
import java.util.List;

public class FormBuilder2 {
    /**
     * Package-visible so that listeners in this package can open dialogs with it, as
     * ListPickListener and SelectOptionsListener do through form.context.
     */
    Context context;
    /**
     * Every row built here is appended to this layout.
     */
    private LinearLayout container;
    /**
     * Gets one onSelected call per row, made after the row's ids have been assigned.
     */
    private SelectCallback recorder;
    /**
     * The title's share of a row weight of 100; the content part gets the rest (see
     * setContentLayout).
     */
    private float titleWeight;

    /**
     * The constructor replaces both defaults. textSize is passed to setTextSize, so it is in sp,
     * and it also sets the width cap for long titles.
     */
    private int textSize = 16;
    private int minHeight = 84;

    private int contentWidth;
    private int screenHeight;
    /**
     * titleWeight becomes titleWeightP + 2. For titleWeightP 30, the title part gets weight 32 and
     * the content part gets 68. minHeight is read from a dimension resource and is used only for
     * multi-line inputs.
     */
    public FormBuilder2(Context context, LinearLayout container, SelectCallback recorder, float titleWeightP ,int textSizeP) {
        this.context = context;
        this.recorder = recorder;
        this.container = container;
        minHeight = (int) context.getResources().getDimension(R.dimen.textview_show_hsize);
        textSize = textSizeP;
        titleWeight = 2 * 1 + titleWeightP;
        screenHeight = DefaultApplication.getScreenHeight(context);
        // titleWeightP is a float, so the division keeps its fraction. Example: a screen height of
        // 1920 and a titleWeightP of 30 give 1920 * 0.3 = 576 px, minus the pixel size of 10 dp.
        contentWidth = (int) (screenHeight*(titleWeightP/100)-DefaultApplication.dpToPx(context,10));
    }
    protected void showKeyboard(View v) {
        InputMethodManager imManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imManager.showSoftInput(v, 0);
    }
    /**
     * The picker listeners call this before they open a dialog or call back, so the soft keyboard
     * for v's window is closed first.
     */
    protected void hideKeyboard(View v) {
        InputMethodManager imManager = (InputMethodManager) context.getSystemService(context.INPUT_METHOD_SERVICE);
        imManager.hideSoftInputFromWindow(v.getWindowToken(),0);
    }

    /**
     * Shared by the text, number and textarea rows, which differ only in the flags and the tag
     * reported to the recorder. It reports one id and passes 0 as the second id.
     */
    private void addInputField(String key,int index,String title, boolean required,String hint,boolean isMultiLine,
                               boolean isNumberInput,String tag,String value) {
        final View view = LayoutInflater.from(context).inflate(R.layout.linear_container_text,null);
        View titleLayout = view.findViewById(R.id.titleLayout);
        View contentLayout = view.findViewById(R.id.contentLayout);
        final TextView mTitle = (TextView)view.findViewById(R.id.tv_title);
        final EditText mInput = (EditText)view.findViewById(R.id.et_input);
        final TextView mRequired = (TextView)view.findViewById(R.id.tv_required);

        setTitleLayout(titleLayout);

        setContentLayout(contentLayout);

        styleTextView(mTitle,title,required);
        styleEditText(mInput,hint,isMultiLine);
        mInput.setText(value);

        // Number rows use the phone input class, which changes the soft keyboard offered; the
        // value set above is kept.
        if(isNumberInput){
            mInput.setInputType(InputType.TYPE_CLASS_PHONE);
        }
        // Only multi-line rows get the resource-based minimum height, so single-line rows keep the
        // height from the layout.
        if(isMultiLine) mInput.setMinHeight(minHeight);

        // Single-input rows use the id index+999. The date range end uses index+1999, and checkbox
        // and radio options use index*100+i+2600. The recorder is given these ids.
        mInput.setId(index+999);

        if (required) mTitle.append(Html.fromHtml("<font color=\"#D9210D\">*</font>"));

        // A tap anywhere in the content part moves focus to the input, so the whole area behaves
        // like the field.
        contentLayout.setOnClickListener(new ReceiveFocusListener(this,mInput));

        mInput.setOnFocusChangeListener(new FocusSelectListener(this,mInput));

        // The row is added before onSelected runs, so the view with the reported id is already
        // inside the container.
        container.addView(view);
        recorder.onSelected(key,index,tag,title,required,mInput.getId(),0);
    }

    /**
     *样式化编辑框
     */
    private void styleEditText(EditText mInput,String hint,boolean isMultiLine) {
        // Sets grey text, the size and the hint. For multi-line inputs, an empty hint is replaced
        // by a default prompt and the text starts at the top left. The hint must not be null when
        // isMultiLine is true, because equals is called on it. Clearing the background removes the
        // EditText's default background drawable. The field is left focusable, so callers that
        // want taps only must turn focus off after this call.
        mInput.setTextColor(Color.parseColor("#666666"));
        mInput.setFocusable(true);
        mInput.setTextSize(textSize);
        mInput.setHint(hint);

        if(isMultiLine){
                mInput.setHint(hint.equals("")?"请输入内容":hint);
                mInput.setGravity(Gravity.TOP|Gravity.LEFT);

        }
        mInput.setBackgroundResource(0);
    }

    /**
     * The length check below counts only the plain title text, because the callers append the
     * asterisk afterwards.
     */
    private void styleTextView(TextView textView, String title, boolean required) {
        textView.setTextColor(Color.parseColor("#000000"));
        textView.setTextSize(textSize);
        textView.setText(title);

        textView.setTextColor(Color.parseColor("#000000"));
        textView.setTextSize(textSize);
        textView.setText(title);

        // titleWeight above 29 means titleWeightP is above 27. In that case, a required title
        // longer than 6 characters gets a maximum width of six times the text size in pixels, so
        // it wraps instead of widening its part. For example, with textSize 16 the cap is 6 times
        // the pixel size of 16 sp. Each screen-height branch applies the same cap and logs a
        // different message.
        if(titleWeight>15+10+4+0){
            if(title.length()>6 &&required){
                if(screenHeight == 720){
                    Log.e("view tool","is 720p");
                    textView.setMaxWidth((int)(DensityUtils.spToPx(context,textSize)*6.0));
                }else if(screenHeight == 1080){
                    Log.e("view tool","is 1080p");
                    textView.setMaxWidth((int)(DensityUtils.spToPx(context,textSize)*6.0));
                }else{
                    Log.e("view tool","other dpi");
                    textView.setMaxWidth((int)(DensityUtils.spToPx(context,textSize)*6.0));
                }
            }
        }
    }

    private void setTitleLayout(View titleLayout) {
        // A width of 0 with a weight lets the parent LinearLayout size this part by weight. The
        // title and content weights set here always add up to 100.
        LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(0,ViewGroup.LayoutParams.WRAP_CONTENT,titleWeight);
        titleLayout.setLayoutParams(titleParams);
    }
    private void setContentLayout(View contentLayout) {
        LinearLayout.LayoutParams contentParams = new LinearLayout.LayoutParams(0,ViewGroup.LayoutParams.WRAP_CONTENT,100-titleWeight);
        contentLayout.setLayoutParams(contentParams);
    }
    //===========另外一种文本输入布局==========================
    public void addTextField(String key,int index,String title, boolean required, String hint,boolean multiLine,String value) {
        addInputField(key,index,title,required,hint,multiLine,false,"text",value);
    }
    public void addNumberField(String key,int index,String title, boolean required, String hint,String value) {
        addInputField(key,index,title,required,hint,false,true,"number",value);
    }
    public void addTextAreaField(String key,int index,String title, boolean required, String hint,boolean multiLine,String value) {
        addInputField(key,index,title,required,hint,multiLine,false,"textarea",value);
    }

     /**
      * Builds a row whose input opens a date picker with the given format on tap, and reports it
      * with the tag date.
      */
     public void addDateField(String key, int index,String title, boolean required, String hint,String format,String value) {
         final View view = LayoutInflater.from(context).inflate(R.layout.linear_container_text,null);
         final TextView mTitle = (TextView)view.findViewById(R.id.tv_title);
         final TextView mRequired = (TextView)view.findViewById(R.id.tv_required);
         final EditText mInput = (EditText)view.findViewById(R.id.et_input);
         View titleLayout = view.findViewById(R.id.titleLayout);
         View contentLayout = view.findViewById(R.id.contentLayout);

         setTitleLayout(titleLayout);
         setContentLayout(contentLayout);

         styleTextView(mTitle,title,required);
         if(required) {
             mTitle.append(Html.fromHtml("<font color=\"#D9210D\">*</font>"));
         }

         mInput.setText(value);
         mInput.setBackgroundResource(0);
         styleEditText(mInput,hint,false);
         // Focus is turned off after styleEditText, which turns it on. This order keeps the
         // keyboard away and lets a tap reach the picker listener.
         mInput.setFocusable(false);
         mInput.setId(index+999);

         mInput.setOnClickListener(new DatePickerClickListener(this,mInput,format));
         container.addView(view);
         recorder.onSelected(key,index,"date",title,required,mInput.getId(),0);
    }

     public void addDateRangeField(String key, int index,String title, boolean required,
                                   String startTime, String endTime, String format,String startValue,String endValue) {
         // Builds a start input and an end input in one row, each with its own picker listener,
         // and reports both ids with the start first.
         final View view = LayoutInflater.from(context).inflate(R.layout.data_range,null);
         container.addView(view);

         final TextView mTitle = (TextView)view.findViewById(R.id.tv_title);
         final TextView mRequired = (TextView)view.findViewById(R.id.tv_required);
         View titleLayout = view.findViewById(R.id.titleLayout);
         View contentLayout = view.findViewById(R.id.contentLayout);
         final EditText mInputStartTime = (EditText)view.findViewById(R.id.et_startTime);
         final EditText mInputEndTime = (EditText)view.findViewById(R.id.et_endTime);
         setTitleLayout(titleLayout);
         setContentLayout(contentLayout);

         styleTextView(mTitle,title,required);
         if(required) {
             mTitle.append(Html.fromHtml("<font color=\"#D9210D\">*</font>"));
         }

         mInputStartTime.setText(startValue);
         // A hint is set only when the label is not an empty string; otherwise the layout's own
         // hint stays.
         if (!"".equals(startTime)) mInputStartTime.setHint(startTime);
         mInputStartTime.setId(index+999);

         // Read once when the row is built, so both pickers get the same timestamp string rather
         // than the time of the tap.
         String currentTime = DateUtils.formatNow("yyyy-MM-dd HH:mm:ss");

         mInputStartTime.setOnClickListener(new DateTimePickerClickListener(this, mInputStartTime, currentTime, format));


         mInputEndTime.setText(endValue);
         if (!"".equals(endTime)) mInputEndTime.setHint(endTime);
         // For example, index 3 gives id 1002 to the start input and id 2002 to the end input.
         mInputEndTime.setId(index+1999);

         mInputEndTime.setOnClickListener(new WeekDatePickerClickListener(this, mInputEndTime, currentTime, format));
         mInputEndTime.addTextChangedListener(new BackClickListener(this, mInputEndTime));

        //两个id，一个表示起始时间，一个表示结束时间
         recorder.onSelected(key,index,"daterage",title,required,mInputStartTime.getId(),mInputEndTime.getId());
     }

    /**
     * Each option string loses its first and last character before it is shown and compared. An
     * option therefore needs at least two characters, or subSequence throws. A box starts checked
     * when values contains the trimmed text; contains compares with equals, and the trimmed text
     * is a String.
     */
    public void addCheckboxField(String key, int index,String title, boolean required, String hint, String[] options, List values) {
        final View view = LayoutInflater.from(context).inflate(R.layout.radio_container, null);
        container.addView(view);

        final TextView mTitle = (TextView)view.findViewById(R.id.tv_title);
        final TextView mRequired = (TextView)view.findViewById(R.id.tv_required);
        View titleLayout = view.findViewById(R.id.titleLayout);
        View contentLayout = view.findViewById(R.id.contentLayout);
        final RadioGroup mGroup = (RadioGroup)view.findViewById(R.id.radio_group);

        setTitleLayout(titleLayout);
        setContentLayout(contentLayout);

        styleTextView(mTitle,title,required);

        if(required) {
            mTitle.append(Html.fromHtml("<font color=\"#D9210D\">*</font>"));
        }

        for (int i = 0; i < options.length; i++) {
            final CheckBox mCheckBoxView = new CheckBox(context);
            mCheckBoxView.setText(options[i].subSequence(1,options[i].length()-1));
            mCheckBoxView.setTextColor(Color.parseColor("#666666"));
            mCheckBoxView.setTextSize(textSize);
            mGroup.addView(mCheckBoxView);

            // For example, index 3 with two options gives the boxes ids 2900 and 2901.
            mCheckBoxView.setId(index*100+i+2600);

            if (values.contains(options[i].subSequence(1,options[i].length()-1))) {
                mCheckBoxView.setChecked(true);
            }
        }
        // The group id is what gets reported; the individual boxes are found by their index*100+i+2600
        // ids.
        mGroup.setId(index+999);
        recorder.onSelected(key,index,"checkbox",title,required,mGroup.getId(),0);
    }

     /**
      * Both the input and the arrow open a picker over the trimmed option texts, and the result
      * goes to the same input. Only the input's listener hides the keyboard first.
      */
     public void addSelectField(String key, int index,String title, boolean required, String hint, String[] options, String defaultValue) {
         final View view = LayoutInflater.from(context).inflate(R.layout.select_person_container, null);
         container.addView(view);

         final TextView mTitle = (TextView)view.findViewById(R.id.tv_title);
         final TextView mRequired = (TextView)view.findViewById(R.id.tv_required);
         View titleLayout = view.findViewById(R.id.titleLayout);
         final View mContent = view.findViewById(R.id.inner_container);
         final ImageView mImageArrow = (ImageView)view.findViewById(R.id.iv_main_next);
         final EditText mInput = (EditText)view.findViewById(R.id.et_input);

         setTitleLayout(titleLayout);
         setContentLayout(mContent);

         styleTextView(mTitle,title,required);

         if(required) {
             mTitle.append(Html.fromHtml("<font color=\"#D9210D\">*</font>"));
         }

         // Built once per row and shared by both listeners, so the two pickers always offer the
         // same list.
         final List optionValues = new ArrayList();
         for (int i = 0; i < options.length; i++) {
             optionValues.add(options[i].substring(1, options[i].length() - 1));
         }

         // defaultValue is shown as it is and is not checked against the options.
         mInput.setText(defaultValue);
         styleEditText(mInput,hint,false);
         // Focus is turned off after styleEditText, so a tap opens the picker instead of the
         // keyboard.
         mInput.setFocusable(false);
         // This replaces the hint that styleEditText applied, so the hint argument does not appear
         // on this row.
         mInput.setHint("请选择" + title);
         mInput.setId(index+999);

         mInput.setOnClickListener(new SelectOptionsListener(this, mInput, optionValues));

         mImageArrow.setOnClickListener(new ListPickListener(this,optionValues,mInput));

         recorder.onSelected(key,index,"select",title,required,mInput.getId(),0);
    }

    /**
     * Options are trimmed the same way as checkboxes, with the same two-character minimum. The
     * button whose trimmed text equals defaultValue starts checked; if nothing matches, no button
     * is checked.
     */
    public void addRadioField(String key, int index,String title, boolean required, String hint, String[] options, String defaultValue) {
        final View view = LayoutInflater.from(context).inflate(R.layout.radio_container, null);
        container.addView(view);

        final TextView mTitle = (TextView)view.findViewById(R.id.tv_title);
        final TextView mRequired = (TextView)view.findViewById(R.id.tv_required);
        View titleLayout = view.findViewById(R.id.titleLayout);
        View contentLayout = view.findViewById(R.id.contentLayout);
        final RadioGroup mGroup = (RadioGroup)view.findViewById(R.id.radio_group);

        setTitleLayout(titleLayout);
        setContentLayout(contentLayout);

        styleTextView(mTitle,title,required);

        if(required) {
            mTitle.append(Html.fromHtml("<font color=\"#D9210D\">*</font>"));
        }

        for(int i = 0;i < options.length;i++){
            final RadioButton radioView = new RadioButton(context);
            radioView.setText(options[i].subSequence(1,options[i].length()-1));
            radioView.setTextColor(Color.parseColor("#666666"));
            radioView.setTextSize(textSize);
            mGroup.addView(radioView);
            radioView.setId(index*100+i+2600);

            if (options[i].subSequence(1,options[i].length()-1).equals(defaultValue)) radioView.setChecked(true);
        }

        mGroup.setId(index+999);
          recorder.onSelected(key,index,"radio",title,required,mGroup.getId(),0);

    }




     /**
      * member is a count; when it is above 0, the input shows that count, otherwise the input
      * stays empty and shows the hint. Both tap targets get listeners built with deptSelector and
      * the row index, so the selector can tell which row was used.
      */
     public void addDeptSelector(String key, int index,String title, boolean required, String hint, RowSelectListener deptSelector, int member) {
         View view = LayoutInflater.from(context).inflate(R.layout.select_person_container, null);
         container.addView(view);

         final TextView mTitle = (TextView)view.findViewById(R.id.tv_title);
         final TextView mRequired = (TextView)view.findViewById(R.id.tv_required);
         View titleLayout = view.findViewById(R.id.titleLayout);
         View contentLayout = view.findViewById(R.id.inner_container);
         final EditText mInput = (EditText)view.findViewById(R.id.et_input);
         final ImageView mImageArrow = (ImageView)view.findViewById(R.id.iv_main_next);

         setTitleLayout(titleLayout);
         setContentLayout(contentLayout);

         styleTextView(mTitle,title,required);

         if(required) {
             mTitle.append(Html.fromHtml("<font color=\"#D9210D\">*</font>"));
         }

         if(member>0){
             mInput.setText("以选择【"+member+"】个部门");
         }

         styleEditText(mInput,hint,false);
         // Both kinds of focus are turned off after styling, so a tap reaches the click listener
         // and never opens the keyboard.
         mInput.setFocusable(false);
         mInput.setFocusableInTouchMode(false);
         mInput.setId(index+999);

         mInput.setOnClickListener(new ValidatedClickListener(this, mInput, deptSelector, index));
         mImageArrow.setOnClickListener(new PanelClickListener(this,deptSelector,index));

         recorder.onSelected(key,index,"dept",title,required,mInput.getId(),0);
    }


     /**
      * Has the same shape as addDeptSelector but with a person count. A tap on the input hides the
      * keyboard and then calls personSelector.selectRow(index). A tap on the arrow calls
      * selectRow(index) directly.
      */
     public void addPersonSelector(String key, int index,String title, boolean required, String hint, RowSelectListener personSelector, int member) {
         View view = LayoutInflater.from(context).inflate(R.layout.select_person_container, null);
         container.addView(view);

         final TextView mTitle = (TextView)view.findViewById(R.id.tv_title);
         final TextView mRequired = (TextView)view.findViewById(R.id.tv_required);
         View titleLayout = view.findViewById(R.id.titleLayout);
         View contentLayout = view.findViewById(R.id.inner_container);
         final EditText mInput = (EditText)view.findViewById(R.id.et_input);
         final ImageView mImageArrow = (ImageView)view.findViewById(R.id.iv_main_next);

         setTitleLayout(titleLayout);
         setContentLayout(contentLayout);

         styleTextView(mTitle,title,required);

         if(required) {
             mTitle.append(Html.fromHtml("<font color=\"#D9210D\">*</font>"));
         }

         if(member>0){
             mInput.setText("已选【"+member+"】人");
         }

         styleEditText(mInput,hint,false);
         mInput.setFocusable(false);
         mInput.setFocusableInTouchMode(false);
         mInput.setId(index+999);

         mInput.setOnClickListener(new ItemClickListener(this, mInput, personSelector, index));
         mImageArrow.setOnClickListener(new CallbackClickListener(this,personSelector,index));

         recorder.onSelected(key,index,"user",title,required,mInput.getId(),0);
    }

    /**
     * Takes two callbacks: a tap on the input is wired with taker and a tap on the arrow with
     * uploader, both with the row index. No text is preset, so the hint shows until the input is
     * filled.
     */
    public void addUploadField(String key, int index,String title, boolean required, String hint, RowSelectListener uploader, RowSelectListener taker) {
        final View view = LayoutInflater.from(context).inflate(R.layout.select_person_container, null);
        container.addView(view);

        final TextView mTitle = (TextView)view.findViewById(R.id.tv_title);
        final TextView mRequired = (TextView)view.findViewById(R.id.tv_required);
        View titleLayout = view.findViewById(R.id.titleLayout);
        View contentLayout = view.findViewById(R.id.inner_container);
        final EditText mInput = (EditText)view.findViewById(R.id.et_input);
        final ImageView mImageArrow = (ImageView)view.findViewById(R.id.iv_main_next);

        setTitleLayout(titleLayout);
        setContentLayout(contentLayout);

        styleTextView(mTitle,title,required);

        if(required) {
            mTitle.append(Html.fromHtml("<font color=\"#D9210D\">*</font>"));
        }

        styleEditText(mInput,hint,false);
        // Focus is turned off after styling, so taps reach the listeners instead of opening the
        // keyboard.
        mInput.setFocusable(false);
        mInput.setFocusableInTouchMode(false);
        mInput.setId(index+999);

        mInput.setOnClickListener(new ValidatedPanelClickListener(this, mInput, taker, index));
        mImageArrow.setOnClickListener(new PanelIndexClickListener(this,uploader,index));

        recorder.onSelected(key,index,"upload",title,required,mInput.getId(),0);
    }

}
