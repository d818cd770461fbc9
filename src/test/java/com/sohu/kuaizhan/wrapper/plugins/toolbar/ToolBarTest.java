/*
 * Builds a ToolBar from an empty attribute set at xhdpi. It checks the bar's height and default
 * icons, that icon clicks reach the listener, that the title size is taken in pixels, and that
 * drawable id 0 is refused.
 */
package com.sohu.kuaizhan.wrapper.plugins.toolbar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;

import android.view.View;
import android.view.View.MeasureSpec;
import android.widget.TextView;

import com.sohu.kuaizhan.wrapper.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * xhdpi means density 2, so the 56dp bar measures 56 × 2 = 112 px.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xhdpi")
public class ToolBarTest {

    private final ToolBar bar = new ToolBar(RuntimeEnvironment.getApplication(),
            Robolectric.buildAttributeSet().build());

    @Test
    public void barIs56dpHighAndIconClicksReachListener() {
        bar.measure(MeasureSpec.makeMeasureSpec(720, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(500, MeasureSpec.AT_MOST));
        assertEquals(112, bar.getMeasuredHeight());
        assertNotNull(bar.getLeftView().getDrawable());
        assertNotNull(bar.getRightView().getDrawable());

        List<String> actions = new ArrayList<>();
        // A click before any listener is set must not throw, and it isn't recorded.
        bar.getLeftView().performClick();
        bar.setKZToolbarListener(new ToolBar.ToolbarListener() {
            @Override
            public void onActionLeft(View v) {
                actions.add("left");
            }

            @Override
            public void onActionRight(View v) {
                actions.add("right");
            }
        });
        bar.getLeftView().performClick();
        bar.getRightView().performClick();
        assertEquals(List.of("left", "right"), actions);
    }

    @Test
    public void titleSizeIsInPixelsAndDrawableIdZeroIsRefused() {
        bar.setTitleSize(30f);
        // getTextSize gives pixels, so getting 30 back means 30 went in as pixels; taken as sp at
        // this density it would be 60.
        assertEquals(30f, ((TextView) bar.findViewById(R.id.title)).getTextSize(), 0.01f);
        assertThrows(IllegalArgumentException.class, () -> bar.setLeftDrawable(0));
    }
}
