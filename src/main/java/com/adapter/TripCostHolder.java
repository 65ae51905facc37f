package com.adapter;

import android.widget.TextView;

/** The views of one trip row of TripCostAdapter: dates, places, and each cost with its ticket count. */
final class TripCostHolder {
	TextView beginDateView;
	TextView endDateView;
	TextView beginPlaceView;
	TextView endPlaceView;
	TextView mealCostView;
	TextView hotelCostView;
	TextView serveCostView;
	TextView planeCostView;
	TextView trafficCostView;
	TextView otherCostView;
	TextView mealCountView;
	TextView hotelCountView;
	TextView serveCountView;
	TextView planeCountView;
	TextView trafficCountView;
	TextView otherCountView;
	TextView bottomLineView;
	final TripCostAdapter adapter;

	TripCostHolder(TripCostAdapter adapter) {
		this.adapter = adapter;
	}
}
