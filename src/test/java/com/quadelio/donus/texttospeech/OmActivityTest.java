/*
 * Robolectric tests of OmActivity's donation screen, checking its eight amount buttons and the
 * purchase each one starts through the Play billing service. BUTTONS, AMOUNTS and PRODUCTS are
 * parallel arrays, so index i pairs a button id with its label and the product id it should buy.
 * Before each test, bindPlay routes the billing bind to the PlayBillingService instance in play.
 * Each test builds a fresh activity, presses buttons with tap, and reads the launched purchase
 * screen with purchaseStarted. A test can plant a purchase in play.owned before setup and then
 * check that it was consumed.
 */
package com.quadelio.donus.texttospeech;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import com.android.vending.PlayBillingService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class OmActivityTest {
    /**
     * Index 2, for instance, pairs yirmiBtn with label "20" and product "yirmik".
     */
    static final int[] BUTTONS = {R.id.besBtn, R.id.onBtn, R.id.yirmiBtn, R.id.otuzBtn,
            R.id.kirkBtn, R.id.elliBtn, R.id.yetmisbesBtn, R.id.yuzBtn};
    static final String[] AMOUNTS = {"5", "10", "20", "30", "40", "50", "75", "100"};
    static final String[] PRODUCTS = {"besk", "onk", "yirmik", "otuzk", "kirkk", "ellik", "yetmisbesk", "yuzk"};

    /**
     * JUnit creates a new test instance for each test method, so each test starts with an empty
     * owned map.
     */
    final PlayBillingService play = new PlayBillingService(RuntimeEnvironment.getApplication());

    @Before
    public void bindPlay() {
        // The processor loads owned purchases in an AsyncTask: run it before the screen is used.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // A bindService call with this action and package connects to play, whose calls then run
        // in-process.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(
                new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending"),
                new ComponentName("com.android.vending", "PlayBillingService"), play);
    }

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

    @Test
    public void tapDisablesAllAndStartsPurchaseOfItsOwnProduct() {
        for (int i = 0; i < BUTTONS.length; i++) {
            OmActivity activity = Robolectric.buildActivity(OmActivity.class).setup().get();
            tap(activity.findViewById(BUTTONS[i]));
            for (int id : BUTTONS) {
                assertFalse(activity.findViewById(id).isClickable());
            }
            // Only the tapped button's product is launched. The follow-up tap on the next button
            // (the modulo wraps from the last button back to the first) must launch nothing,
            // because every button is now disabled.
            assertEquals(PRODUCTS[i], purchaseStarted(activity));
            tap(activity.findViewById(BUTTONS[(i + 1) % BUTTONS.length]));
            assertNull(shadowOf(activity).getNextStartedActivityForResult());
        }
    }

    @Test
    public void tapConsumesAnEarlierPurchaseOfItsProduct() {
        // Plants purchase token "earlier" for product yirmik, which the activity picks up at setup
        // through getPurchases.
        play.owned.put("earlier", "yirmik");
        OmActivity activity = Robolectric.buildActivity(OmActivity.class).setup().get();
        tap(activity.findViewById(R.id.yirmiBtn));
        // One tap both consumes the planted purchase and starts a new purchase of the same
        // product.
        assertTrue(play.owned.isEmpty());
        assertEquals("yirmik", purchaseStarted(activity));
    }

    private static String purchaseStarted(OmActivity activity) {
        return shadowOf(activity).getNextStartedActivityForResult().intent.getStringExtra("productId");
    }

    private static void tap(View view) {
        // View posts its click on ACTION_UP, so idling the main looper is what runs the click
        // handler before the asserts.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
        shadowOf(getMainLooper()).idle();
    }
}
