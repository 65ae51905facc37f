/*
 * Binds score rows from a JSON array held by BaseJsonAdapter. getView inflates the row layout for
 * each new view and caches its views in a ScoreHolder set as the tag. It then shows the date, the
 * total with a 分 suffix, the content text and an optional note, and picks a text color and badge
 * image from the total's tier. On a JSON error it prints a stack trace and returns the view
 * unchanged.
 */
package com.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralritor.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ScoreAdapter extends BaseJsonAdapter
{
    /**
     * Badge backgrounds indexed by tier: 0 for 90 and up, 1 for 80 to 89, 2 for 70 to 79 and 3 for
     * below 70.
     */
    private int[] scoreIcons = { R.drawable.scores_a, R.drawable.scores_b, R.drawable.scores_c, R.drawable.scores_d };

    public ScoreAdapter(Context context, JSONArray data)
    {
        super(context, data);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        ScoreHolder localScoreHolder;
        JSONObject localJSONObject;
        try
        {
            localJSONObject = (JSONObject)this.data.get(position);
            if (convertView == null)
            {
                convertView = LayoutInflater.from(this.context).inflate(R.layout.adt_myperfmc, null);
                localScoreHolder = new ScoreHolder(this);
                localScoreHolder.timesView = ((TextView)convertView.findViewById(R.id.txtv_times));
                localScoreHolder.scoreImage = ((ImageView)convertView.findViewById(R.id.imgv_scores));
                localScoreHolder.allScoresView = ((TextView)convertView.findViewById(R.id.txtv_allscores));
                localScoreHolder.contentsView = ((TextView)convertView.findViewById(R.id.txtv_contents));
                localScoreHolder.notesView = ((TextView)convertView.findViewById(R.id.txtv_notes));
                convertView.setTag(localScoreHolder);
            }
            else
            {
                localScoreHolder = (ScoreHolder)convertView.getTag();
            }
            localScoreHolder.timesView.setText(localJSONObject.getString("date"));
            // getInt also accepts a numeric string; a non-numeric value throws and ends the bind.
            int total = localJSONObject.getInt("all");
            localScoreHolder.allScoresView.setText(total + "分");
            localScoreHolder.contentsView.setText(localJSONObject.getString("constitude"));
            String str = localJSONObject.getString("from");
            localScoreHolder.notesView.setText(str);
            // Visibility is reset to visible before the empty check so that a recycled row hidden
            // for an earlier empty note shows again.
            localScoreHolder.notesView.setVisibility(View.VISIBLE);
            if (str.equals(""))
                localScoreHolder.notesView.setVisibility(View.GONE);
            // Tiers are checked from the top with inclusive bounds: 90 maps to tier 0, 89 to tier
            // 1, 70 to tier 2, and 69 or any negative total to tier 3.
            if (total >= 90)
            {
                localScoreHolder.allScoresView.setTextColor(this.context.getResources().getColor(R.color.score_90));
                localScoreHolder.scoreImage.setBackgroundResource(this.scoreIcons[0]);
            }
            else if (total >= 80)
            {
                localScoreHolder.allScoresView.setTextColor(this.context.getResources().getColor(R.color.score_80));
                localScoreHolder.scoreImage.setBackgroundResource(this.scoreIcons[1]);
            }
            else if (total >= 70)
            {
                localScoreHolder.allScoresView.setTextColor(this.context.getResources().getColor(R.color.score_70));
                localScoreHolder.scoreImage.setBackgroundResource(this.scoreIcons[2]);
            }
            else
            {
                localScoreHolder.allScoresView.setTextColor(this.context.getResources().getColor(R.color.score_others));
                localScoreHolder.scoreImage.setBackgroundResource(this.scoreIcons[3]);
            }
        }
        catch (JSONException localJSONException)
        {
            // Only the stack trace is printed; views already set keep their new values.
            localJSONException.printStackTrace();
        }
        return convertView;
    }
}
