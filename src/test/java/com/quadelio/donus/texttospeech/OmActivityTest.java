package com.quadelio.donus.texttospeech;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OmActivityTest {
    static final int[] BUTTONS = {R.id.besBtn, R.id.onBtn, R.id.yirmiBtn, R.id.otuzBtn,
            R.id.kirkBtn, R.id.elliBtn, R.id.yetmisbesBtn, R.id.yuzBtn};
    static final String[] AMOUNTS = {"5", "10", "20", "30", "40", "50", "75", "100"};

    @Test
    public void opensWithActionBarAndEightAmountButtons() {
        OmActivity activity = Robolectric.buildActivity(OmActivity.class).setup().get();
        assertTrue(activity.getSupportActionBar().isShowing());
        for (int i = 0; i < BUTTONS.length; i++) {
            Button button = activity.findViewById(BUTTONS[i]);
            assertTrue(button.isShown() && button.isClickable());
            assertEquals(AMOUNTS[i], button.getText().toString());
        }
    }
}
