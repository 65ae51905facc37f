/*
 * Picture picker screen. In onCreate, loadImages starts an ImageFolderLoader with execute(), and
 * the selected folder then drives the grid through refreshGrid. The folder button opens a
 * FolderPopup of folderList, sized to 70% of the screen height. Choosing a folder calls
 * onFolderSelected, which swaps the grid items, marks that folder in the popup and closes it. The
 * grid adapter receives maxCount and rootView along with each folder's pictures.
 */
package com.cydenix.ui;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.PopupWindow.OnDismissListener;
import android.widget.TextView;

import com.adapter.ImagePickerAdapter;
import com.ralritor.R;
import com.ralritor.base.BaseActivity;
import com.ralritor.flows.FolderPopup;
import com.ralritor.flows.OnFolderSelectListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Picture picker for browsing folders and choosing up to maxCount images. The chosen images'
 * paths are returned as "data" with RESULT_OK. Leaving via back finishes without setting a result, so
 * the caller sees RESULT_CANCELED.
 */
public class PicSelectActivity extends BaseActivity implements OnFolderSelectListener{
    private static final String TAG = PicSelectActivity.class.getSimpleName();
    List<PicFolder> folderList = null;
    private GridView gridView;
    private View rootView;

    com.adapter.ImagePickerAdapter imageAdapter = null;
    private TextView dirText, countText;
    Button selectFolderButton;
    private int screenHeight;
    /**
     * Selection cap passed to ImagePickerAdapter and shown as the denominator of countText, which
     * starts as "0/15".
     */
    final private int maxCount = 15;
    Button sendButton;
    View bottomLayout;
    PicFolder selectedFolder;
    FolderPopup folderPopup;
    ProgressDialog progressDialog;

    private void loadImages() {
        new ImageFolderLoader(this).execute();
    }

    protected void exit() {
        finish();
    }

    private View.OnClickListener backClick = new OnClickListener() {
        @Override
        public void onClick(View v) {
            exit();
        }
    };

    private View.OnClickListener folderClick = new OnClickListener() {
        @Override
        public void onClick(View v) {
            new PicSelectFolderPopupListener(PicSelectActivity.this).onClick(v);
        }
    };

    private View.OnClickListener sendClick = new PicSelectConfirmListener(this);

    @Override
    public void onFolderSelected(PicFolder folder) {
        selectedFolder = folder;
        refreshGrid();
        // The grid is refreshed before dismissing, so the new pictures are in place when the
        // dismiss listener runs.
        folderPopup.setSelectedFolder(selectedFolder.path);
        folderPopup.dismiss();
    }

    @Override
    public void initViews() {
        super.initViews();
        ImageButton back = (ImageButton) findViewById(R.id.imgbtn_mainback);
        back.setOnClickListener(backClick);

        gridView = (GridView) findViewById(R.id.id_gridView);
        rootView = findViewById(R.id.rll_main_root);

        dirText = (TextView) findViewById(R.id.tv_choose_dir);

        countText = (TextView) findViewById(R.id.tv_total_count);
        countText.setText(0+"/"+maxCount);

        selectFolderButton = (Button) findViewById(R.id.btn_select_floder);
        selectFolderButton.setOnClickListener(folderClick);

        bottomLayout = findViewById(R.id.rll_bottom_ly);

        sendButton = (Button) findViewById(R.id.btn_send);
        sendButton.setOnClickListener(sendClick);
    }

    /**
     * selectedFolder must be set before this runs. The adapter is built once, with the application
     * context, rootView and maxCount; later folders only replace its items and notify it.
     */
    public void refreshGrid() {
        Log.e(TAG, selectedFolder.pictures.toString());
        if( imageAdapter == null ) {
            imageAdapter = new ImagePickerAdapter(getApplicationContext(), selectedFolder.pictures, R.layout.pic_select_grid_item, rootView, maxCount);
            gridView.setAdapter(imageAdapter);
        } else {
            imageAdapter.setItems(selectedFolder.pictures);
            imageAdapter.notifyDataSetChanged();
        }

        dirText.setText(selectedFolder.name);
    }

    public void showFolderPopup() {
        // For example, a screen 1920 pixels tall gives a popup 1344 pixels high; the cast drops
        // any fraction.
        int h = (int) (screenHeight*0.7);
        // A new popup is created on each call and marks the current folder's path, so
        // selectedFolder must be set first.
        folderPopup = new FolderPopup(LayoutParams.MATCH_PARENT, h
                , folderList, LayoutInflater.from(getApplicationContext())
                .inflate(R.layout.pic_select_pop, null), selectedFolder.path);
        folderPopup.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                // On dismiss, the button text is cleared and the up arrow is drawn with bounds
                // (2,2)-(20,20), an 18-pixel square. setCompoundDrawables uses the drawable's own
                // bounds.
                selectFolderButton.setText("");
                Drawable drawable = getResources().getDrawable(R.drawable.pic_btn_up);
                drawable.setBounds(2, 2, 20, 20);
                selectFolderButton.setCompoundDrawables(null, null, drawable, null);
                new PicSelectPopupDismissListener(PicSelectActivity.this).onDismiss();
            }
        });
        folderPopup.setFolderSelectListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pic_select_activity);

        // screenHeight is measured once here, and showFolderPopup reads it later.
        DisplayMetrics outMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        screenHeight = outMetrics.heightPixels;

        initViews();
        loadImages();
    }


}
