/*
 * Holds references to the child views of one inflated dataset row, kept as the row's tag so a
 * reused row can be rebound without new findViewById calls.
 */
package com.adapter;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.component.QCGridView;

final class DatasetViewHolderAlt {
	/**
	 * The DatasetAdapterAlt that created this holder in getView.
	 */
	final DatasetAdapterAlt owner;

	DatasetViewHolderAlt(final DatasetAdapterAlt owner) {
		super();
		this.owner = owner;
	}

	TextView title;
	LinearLayout photoLayout;
	TextView fileCount, videoCount;
	QCGridView photoGrid;
	RelativeLayout openPhotoButton, openVideoButton, openVoiceButton,
			openFileButton, voiceLayout, videoLayout, filesLayout,
			deleteVoiceLayout;
	TextView bottomLine, photoLine, videoLine, fileLine, memuLine;

	LinearLayout mainItems, memuLayout;
}
