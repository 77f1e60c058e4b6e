package com.tortelio.satfinder.ui.chart;

import static com.tortelio.satfinder.ui.dashboard.DashboardActivityTest.TODAY;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.github.mikephil.charting.charts.BarChart;
import com.google.android.material.tabs.TabLayout;
import com.tortelio.satfinder.R;
import com.tortelio.satfinder.TestBackend;
import com.tortelio.satfinder.ui.dashboard.DashboardActivity;
import com.tortelio.satfinder.ui.dashboard.DashboardActivityTest;
import com.tortelio.satfinder.ui.history.HistoryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ChartFragmentTest {

    /** Each bar's drawn height, down the middle column of its slot, as a share of the tallest bar. */
    public static float[] barHeights(BarChart chart, int count) {
        Bitmap bitmap = Bitmap.createBitmap(chart.getWidth(), chart.getHeight(), Bitmap.Config.ARGB_8888);
        chart.draw(new Canvas(bitmap));
        float[] heights = new float[count];
        float max = 0;
        for (int i = 0; i < count; i++) {
            for (int y = 0; y < bitmap.getHeight(); y++)
                if (bitmap.getPixel((int) (chart.getWidth() * (i + 0.5f) / count), y) == 0xff4a90d9)
                    heights[i]++;
            max = Math.max(max, heights[i]);
        }
        for (int i = 0; i < count; i++)
            heights[i] /= max;
        return heights;
    }

    @Test
    public void speedChartShowsEachHoursTopSpeedAndATappedBarOpensThatHour() {
        Intent intent = DashboardActivityTest.fromHome("demo", "123456", "3", "0", R.id.dashboard);
        DashboardActivity activity = Robolectric.buildActivity(DashboardActivity.class, intent).setup().get();
        ((TabLayout) activity.findViewById(R.id.tab_layout)).getTabAt(2).select();
        TestBackend.waitUntil(() -> activity.findViewById(R.id.cv_bar_chart) != null
                && activity.findViewById(R.id.cv_bar_chart).getVisibility() == View.VISIBLE);
        BarChart chart = activity.findViewById(R.id.cv_bar_chart);
        // Demo Car's track today: hours 07 to 13, top speeds 48, 92, 0, 55, 85, 40, 0.
        float[] speeds = {48, 92, 0, 55, 85, 40, 0};
        float[] heights = barHeights(chart, 7);
        for (int i = 0; i < 7; i++)
            assertEquals(speeds[i] / 92, heights[i], 0.02);
        DashboardActivityTest.tapBar(chart, 0, 7);
        Intent history = shadowOf(activity).getNextStartedActivity();
        assertEquals(HistoryActivity.class.getName(), history.getComponent().getClassName());
        assertEquals("DEMO01 " + TODAY + "070000 " + TODAY + "075959", history.getStringExtra("serial") + " "
                + history.getStringExtra("from") + " " + history.getStringExtra("to"));
    }
}
