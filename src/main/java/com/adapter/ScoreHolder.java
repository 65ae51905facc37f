/*
 * Holds one score row's views for ScoreAdapter, which keeps it as the row tag, plus the adapter
 * reference.
 */
package com.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class ScoreHolder
{
    ImageView scoreImage;
    TextView contentsView;
    TextView timesView;
    TextView notesView;
    TextView allScoresView;
    final ScoreAdapter adapter;

    ScoreHolder(ScoreAdapter paramScoreAdapter)
    {
        this.adapter = paramScoreAdapter;
    }
}
