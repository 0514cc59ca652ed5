package com.dorvotix.babyringtones;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

    @Test
    public void homeScreenStartButtonOpensTheSoundGrid() {
        StartActivity start = Robolectric.setupActivity(StartActivity.class);
        TextView title = start.findViewById(R.id.textView);
        assertNotEquals(Typeface.DEFAULT, title.getTypeface());

        start.findViewById(R.id.btn_start).performClick();
        Intent next = shadowOf(start).getNextStartedActivity();
        assertEquals(MenuActivity.class.getName(), next.getComponent().getClassName());

        MenuActivity menu = Robolectric.buildActivity(MenuActivity.class, next).setup().get();
        RecyclerView grid = menu.findViewById(R.id.recycler_view);
        assertEquals(27, grid.getAdapter().getItemCount());
        assertEquals("Angry Cat", ((TextView) grid.getChildAt(0).findViewById(R.id.country_name)).getText().toString());
    }
}
