// Stand-in for the chart renderer's GraphicalView: a view that draws each series it is given as
// plain lines between its points (a y of Double.MAX_VALUE leaves a gap), with the axes, inside the
// renderer's range and margins. A touch remembers the nearest point within the selectable buffer,
// which getCurrentSeriesAndPoint() then reports (null when the touch hit no point).
package org.achartengine;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import org.achartengine.model.SeriesSelection;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;

public class GraphicalView extends View {

	private final XYMultipleSeriesDataset dataset;
	private final XYMultipleSeriesRenderer renderer;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private SeriesSelection selection;

	GraphicalView(Context context, XYMultipleSeriesDataset dataset, XYMultipleSeriesRenderer renderer) {
		super(context);
		this.dataset = dataset;
		this.renderer = renderer;
	}

	public SeriesSelection getCurrentSeriesAndPoint() {
		return selection;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_UP) {
			selection = findPoint(event.getX(), event.getY());
		}
		return super.onTouchEvent(event);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (renderer.isApplyBackgroundColor()) {
			canvas.drawColor(renderer.getBackgroundColor());
		}
		int[] m = renderer.getMargins();
		float left = m[1];
		float top = m[0];
		float right = getWidth() - m[3];
		float bottom = getHeight() - m[2];
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(1f);
		paint.setColor(renderer.getAxesColor());
		canvas.drawLine(left, bottom, right, bottom, paint);
		canvas.drawLine(left, top, left, bottom, paint);
		for (int s = 0; s < dataset.getSeriesCount(); s++) {
			XYSeries series = dataset.getSeriesAt(s);
			XYSeriesRenderer look = s < renderer.getSeriesRendererCount()
					? renderer.getSeriesRendererAt(s) : new XYSeriesRenderer();
			float[] prev = null;
			for (int i = 0; i < series.getItemCount(); i++) {
				float[] p = toScreen(series.getX(i), series.getY(i));
				if (p == null) {
					prev = null;
					continue;
				}
				paint.setColor(look.getColor());
				paint.setStrokeWidth(look.getLineWidth());
				paint.setStyle(Paint.Style.STROKE);
				if (prev != null) {
					canvas.drawLine(prev[0], prev[1], p[0], p[1], paint);
				}
				if (look.getPointStyle() != null) {
					paint.setStyle(look.isFillPoints() ? Paint.Style.FILL : Paint.Style.STROKE);
					canvas.drawCircle(p[0], p[1], 3f + look.getLineWidth(), paint);
				}
				prev = p;
			}
		}
	}

	/** Screen position of a point, or null for a point with no value. */
	private float[] toScreen(double x, double y) {
		if (y == Double.MAX_VALUE) {
			return null;
		}
		double[] r = bounds();
		int[] m = renderer.getMargins();
		float width = getWidth() - m[1] - m[3];
		float height = getHeight() - m[0] - m[2];
		float sx = m[1] + (float) ((x - r[0]) / (r[1] - r[0]) * width);
		float sy = getHeight() - m[2] - (float) ((y - r[2]) / (r[3] - r[2]) * height);
		return new float[] { sx, sy };
	}

	/** The renderer's range, or else the data's own, never zero wide or high. */
	private double[] bounds() {
		double[] r = renderer.getRange();
		if (r == null) {
			r = new double[] { Double.MAX_VALUE, -Double.MAX_VALUE, Double.MAX_VALUE, -Double.MAX_VALUE };
			for (int s = 0; s < dataset.getSeriesCount(); s++) {
				XYSeries series = dataset.getSeriesAt(s);
				for (int i = 0; i < series.getItemCount(); i++) {
					if (series.getY(i) == Double.MAX_VALUE) {
						continue;
					}
					r[0] = Math.min(r[0], series.getX(i));
					r[1] = Math.max(r[1], series.getX(i));
					r[2] = Math.min(r[2], series.getY(i));
					r[3] = Math.max(r[3], series.getY(i));
				}
			}
		} else {
			r = r.clone();
		}
		if (!(r[1] > r[0])) {
			r[1] = r[0] + 1;
		}
		if (!(r[3] > r[2])) {
			r[3] = r[2] + 1;
		}
		return r;
	}

	private SeriesSelection findPoint(float x, float y) {
		SeriesSelection nearest = null;
		double best = renderer.getSelectableBuffer();
		for (int s = 0; s < dataset.getSeriesCount(); s++) {
			XYSeries series = dataset.getSeriesAt(s);
			for (int i = 0; i < series.getItemCount(); i++) {
				float[] p = toScreen(series.getX(i), series.getY(i));
				if (p == null) {
					continue;
				}
				double distance = Math.hypot(p[0] - x, p[1] - y);
				if (distance <= best) {
					best = distance;
					nearest = new SeriesSelection(s, i);
				}
			}
		}
		return nearest;
	}
}
