// Stand-in for MPAndroidChart's BarChart: a View that draws one bar per entry, scaled to the highest y,
// with x labels, optional grid lines and the data set's label as legend; a tap on a bar's column reports
// that entry to the OnChartValueSelectedListener, a tap elsewhere reports nothing selected.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.util.List;

public class BarChart extends View {
    private static final float BAR_WIDTH = 0.85f;

    private final XAxis xAxis = new XAxis();
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF plot = new RectF();
    private BarData data;
    private OnChartValueSelectedListener listener;

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        barPaint.setColor(0xff4a90d9);
        gridPaint.setColor(0xffdddddd);
        gridPaint.setStrokeWidth(getResources().getDisplayMetrics().density);
        textPaint.setColor(0xff444444);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        this.listener = listener;
    }

    public void setData(BarData data) {
        this.data = data;
    }

    private List<BarEntry> entries() {
        return data == null ? null : data.getDataSet().getValues();
    }

    private float minX(List<BarEntry> entries) {
        float min = Float.POSITIVE_INFINITY;
        for (BarEntry entry : entries) {
            min = Math.min(min, entry.getX());
        }
        return min;
    }

    private float slotWidth(List<BarEntry> entries) {
        float max = Float.NEGATIVE_INFINITY;
        for (BarEntry entry : entries) {
            max = Math.max(max, entry.getX());
        }
        return plot.width() / (max - minX(entries) + 1);
    }

    private void layoutPlot() {
        float line = textPaint.getFontSpacing();
        boolean labelsOnTop = xAxis.getPosition() == XAxis.XAxisPosition.TOP;
        plot.set(getPaddingLeft(), getPaddingTop() + (labelsOnTop ? line : 0),
                getWidth() - getPaddingRight(), getHeight() - getPaddingBottom() - line - (labelsOnTop ? 0 : line));
    }

    /**
     * This stub draws only the bars, the x labels, the grid lines and the data set label;
     * MPAndroidChart's BarChart also draws left and right y axes by default.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        List<BarEntry> entries = entries();
        if (entries == null || entries.isEmpty()) {
            return;
        }
        layoutPlot();
        float maxY = 0;
        for (BarEntry entry : entries) {
            maxY = Math.max(maxY, entry.getY());
        }
        float minX = minX(entries);
        float slot = slotWidth(entries);
        float line = textPaint.getFontSpacing();
        float labelY = xAxis.getPosition() == XAxis.XAxisPosition.TOP
                ? plot.top - textPaint.descent() : plot.bottom + line - textPaint.descent();
        for (BarEntry entry : entries) {
            float center = plot.left + (entry.getX() - minX + 0.5f) * slot;
            if (xAxis.isDrawGridLinesEnabled()) {
                canvas.drawLine(center, plot.top, center, plot.bottom, gridPaint);
            }
            float height = maxY > 0 ? Math.max(0, entry.getY()) / maxY * plot.height() : 0;
            canvas.drawRect(center - slot * BAR_WIDTH / 2, plot.bottom - height,
                    center + slot * BAR_WIDTH / 2, plot.bottom, barPaint);
            float x = entry.getX();
            canvas.drawText(x == (int) x ? String.valueOf((int) x) : String.valueOf(x), center, labelY, textPaint);
        }
        String label = data.getDataSet().getLabel();
        if (label != null) {
            textPaint.setTextAlign(Paint.Align.LEFT);
            canvas.drawText(label, getPaddingLeft(), getHeight() - getPaddingBottom() - textPaint.descent(), textPaint);
            textPaint.setTextAlign(Paint.Align.CENTER);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        List<BarEntry> entries = entries();
        if (entries == null || entries.isEmpty()) {
            return super.onTouchEvent(event);
        }
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            layoutPlot();
            BarEntry tapped = null;
            if (plot.contains(event.getX(), event.getY())) {
                float minX = minX(entries);
                float slot = slotWidth(entries);
                for (BarEntry entry : entries) {
                    float center = plot.left + (entry.getX() - minX + 0.5f) * slot;
                    if (Math.abs(event.getX() - center) <= slot / 2) {
                        tapped = entry;
                        break;
                    }
                }
            }
            if (listener != null) {
                if (tapped != null) {
                    // Every tap on a bar reports that entry here with an empty Highlight.
                    // MPAndroidChart gives a Highlight holding the tapped x, y and data set index,
                    // and a second tap on the same bar reports nothing selected instead.
                    listener.onValueSelected(tapped, new Highlight());
                } else {
                    listener.onNothingSelected();
                }
            }
            performClick();
        }
        return true;
    }
}
