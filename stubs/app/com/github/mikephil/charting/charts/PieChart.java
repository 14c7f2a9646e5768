/*
 * setData stores the data and writes the content description. onDraw then draws the legend column,
 * and fits the pie into the width that is left inside the extra offsets.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

/**
 * Stand-in for MPAndroidChart's PieChart (no registry that these machines reach serves
 * MPAndroidChart): keeps its data and draws each slice as a plain arc in its colour, its value (as
 * a share of the whole when percent values are on) on it, and the legend of labels on the left.
 * Its content description tells the same, e.g. "Ticket chart: Ticket Sold 60.0 (75.0 %), Door
 * Sales 20.0 (25.0 %)". It does not animate, rotate or select slices: those options do nothing.
 */
public class PieChart extends View {

    private final Description description = new Description();
    private final Legend legend = new Legend();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private PieData data;
    private boolean usePercentValues;
    private float rotationAngle = 270f;
    private final float[] extraOffsets = new float[4];

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(PieData data) {
        this.data = data;
        StringBuilder text = new StringBuilder(data.getDataSet().getLabel()).append(":");
        for (PieEntry entry : data.getDataSet().getEntries()) {
            text.append(text.charAt(text.length() - 1) == ':' ? " " : ", ").append(entry.getLabel())
                    .append(" ").append(entry.getValue()).append(" (").append(data.format(share(entry))).append(")");
        }
        setContentDescription(text);
        invalidate();
    }

    /** The entry's value as a percentage of the whole. */
    private float share(PieEntry entry) {
        float total = 0;
        for (PieEntry each : data.getDataSet().getEntries()) {
            total += each.getValue();
        }
        return total == 0 ? 0 : entry.getValue() * 100f / total;
    }

    public void setUsePercentValues(boolean usePercentValues) {
        this.usePercentValues = usePercentValues;
        invalidate();
    }

    /** Room around the pie, in dp. */
    public void setExtraOffsets(float left, float top, float right, float bottom) {
        float density = getResources().getDisplayMetrics().density;
        extraOffsets[0] = left * density;
        extraOffsets[1] = top * density;
        extraOffsets[2] = right * density;
        extraOffsets[3] = bottom * density;
        invalidate();
    }

    /** Where the first slice starts, in degrees clockwise from three o'clock. */
    public void setRotationAngle(float rotationAngle) {
        this.rotationAngle = rotationAngle;
        invalidate();
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    public void setDragDecelerationFrictionCoef(float coefficient) {
    }

    /**
     * Ignored: this stub always draws a full pie, unlike MPAndroidChart, which draws a centre hole
     * by default.
     */
    public void setDrawHoleEnabled(boolean enabled) {
    }

    public void setTransparentCircleAlpha(int alpha) {
    }

    public void setTransparentCircleRadius(float radius) {
    }

    public void setDrawCenterText(boolean enabled) {
    }

    public void setRotationEnabled(boolean enabled) {
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
    }

    public void animateXY(int durationX, int durationY) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // With no data this stub draws nothing, unlike MPAndroidChart, which draws its no-data
        // text.
        if (data == null) {
            return;
        }
        PieDataSet dataSet = data.getDataSet();
        float density = getResources().getDisplayMetrics().density;
        float textSize = data.getValueTextSize() * density;
        float legendWidth = 0;
        paint.setTextSize(textSize);
        // This stub always stacks the legend on the left, centred vertically, whatever its
        // alignments say. MPAndroidChart places the legend by its alignment and orientation.
        if (legend.isEnabled()) {
            for (PieEntry entry : dataSet.getEntries()) {
                legendWidth = Math.max(legendWidth, paint.measureText(entry.getLabel()) + textSize * 2);
            }
            float y = (getHeight() - dataSet.getEntries().size() * textSize * 1.5f) / 2;
            for (int i = 0; i < dataSet.getEntries().size(); i++, y += textSize * 1.5f) {
                paint.setColor(dataSet.getColor(i));
                canvas.drawRect(extraOffsets[0], y, extraOffsets[0] + textSize, y + textSize, paint);
                paint.setColor(0xFF000000);
                canvas.drawText(dataSet.getEntries().get(i).getLabel(), extraOffsets[0] + textSize * 1.5f, y + textSize * 0.9f, paint);
            }
        }
        float left = extraOffsets[0] + legendWidth;
        float width = getWidth() - left - extraOffsets[2];
        float height = getHeight() - extraOffsets[1] - extraOffsets[3];
        float radius = Math.min(width, height) / 2;
        float centerX = left + width / 2;
        float centerY = extraOffsets[1] + height / 2;
        RectF oval = new RectF(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
        float start = rotationAngle;
        for (int i = 0; i < dataSet.getEntries().size(); i++) {
            PieEntry entry = dataSet.getEntries().get(i);
            float sweep = share(entry) * 3.6f;
            paint.setColor(dataSet.getColor(i));
            canvas.drawArc(oval, start, sweep, true, paint);
            double middle = Math.toRadians(start + sweep / 2);
            String value = usePercentValues ? data.format(share(entry)) : String.valueOf(entry.getValue());
            paint.setColor(data.getValueTextColor());
            canvas.drawText(value, centerX + (float) Math.cos(middle) * radius * 0.6f - paint.measureText(value) / 2,
                    centerY + (float) Math.sin(middle) * radius * 0.6f + textSize / 3, paint);
            start += sweep;
        }
    }
}
