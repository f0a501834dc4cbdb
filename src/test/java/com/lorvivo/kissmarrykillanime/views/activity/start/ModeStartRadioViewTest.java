/*
 * Checks under Robolectric that tapping each of the three buttons of an inflated
 * mode_start_radio_view reports its Gender, sets getValue and highlights only that button.
 */
package com.lorvivo.kissmarrykillanime.views.activity.start;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.lorvivo.kissmarrykillanime.R;
import com.lorvivo.kissmarrykillanime.controller.constant.Gender;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ModeStartRadioViewTest {

    @Test
    public void tappedButtonIsReportedAndAloneSelected() {
        Context context = RuntimeEnvironment.getApplication();
        View root = LayoutInflater.from(context).inflate(R.layout.mode_start_radio_view, null);
        ModeStartRadioView radio = new ModeStartRadioView(root);
        List<Gender> reported = new ArrayList<>();
        // Each callback is appended, so reported.get(tapped) only lines up if every tap fires the
        // listener once.
        radio.setOnModeChangedListener(reported::add);

        // The two arrays are parallel: a button's index gives its gender, so boysBtn at index 1
        // must report BOY.
        int[] buttons = {R.id.girlsBtn, R.id.boysBtn, R.id.boysGirlsBtn};
        Gender[] genders = {Gender.GIRL, Gender.BOY, Gender.BOTH};
        for (int tapped = 0; tapped < 3; tapped++) {
            root.findViewById(buttons[tapped]).performClick();
            assertEquals(genders[tapped], reported.get(tapped));
            assertEquals(genders[tapped], radio.getValue());
            for (int i = 0; i < 3; i++) {
                int color = ((TextView) root.findViewById(buttons[i])).getCurrentTextColor();
                // Only the tapped button may be black. For tapped 2, girlsBtn and boysBtn must be
                // start_card_white and boysGirlsBtn black.
                assertEquals(context.getColor(i == tapped ? R.color.black : R.color.start_card_white), color);
            }
        }
    }
}
