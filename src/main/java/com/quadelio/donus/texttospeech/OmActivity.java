/*
 * Shows eight buttons, each tied to one in-app product id, and sells that product through the
 * anjlab BillingProcessor. onCreate builds the processor with this activity as both context and
 * callback handler. It then wires every button's click to the same sequence: make all eight
 * buttons unclickable, consume the product, then launch the purchase flow. The purchase screen's
 * result comes back through onActivityResult, which hands it to the processor. The processor then
 * reports outcomes through the four IBillingHandler callbacks, so the shared processor field must
 * be set before any click arrives.
 */
package com.quadelio.donus.texttospeech;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.TransactionDetails;

/**
 * Acts as its own billing callback handler, so the processor built in onCreate reports
 * initialization, purchases, restores and errors to this activity's four overrides.
 */
public class OmActivity extends AppCompatActivity implements BillingProcessor.IBillingHandler{
    /**
     * One button per product; every click handler touches all eight, so each must be bound in
     * onCreate before any listener can run.
     */
    Button besBtn,onBtn,yirmiBtn,otuzBtn,kirkBtn,elliBtn,yetmisbesBtn,yuzBtn;
    /**
     * Single processor shared by every click handler and by onActivityResult.
     */
    BillingProcessor odemeislem;



    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_om);

        // Passing this twice makes the activity both the context the processor binds from and the
        // handler it calls back; the string argument is the license key the library uses for
        // purchases.
        odemeislem = new BillingProcessor(this,"YOUR_GOOGLE_PLAY_LICENSE_KEY",this);
        // These ids must exist in activity_om, otherwise findViewById returns null and the
        // setOnClickListener calls below throw.
        besBtn = findViewById(R.id.besBtn);
        onBtn = findViewById(R.id.onBtn);
        yirmiBtn = findViewById(R.id.yirmiBtn);
        otuzBtn = findViewById(R.id.otuzBtn);
        kirkBtn = findViewById(R.id.kirkBtn);
        elliBtn = findViewById(R.id.elliBtn);
        yetmisbesBtn = findViewById(R.id.yetmisbesBtn);
        yuzBtn = findViewById(R.id.yuzBtn);



        // All eight listeners follow one pattern and differ only in the product id string, so
        // adding a button means a new field, lookup and listener, plus a setClickable(false) line
        // in every other listener.
        besBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every button is made unclickable first, so a second tap cannot start another
                // purchase flow while this one is pending.
                besBtn.setClickable(false);
                onBtn.setClickable(false);
                yirmiBtn.setClickable(false);
                otuzBtn.setClickable(false);
                kirkBtn.setClickable(false);
                elliBtn.setClickable(false);
                yetmisbesBtn.setClickable(false);
                yuzBtn.setClickable(false);
                // Consuming the managed product before buying it releases any copy already owned,
                // so the same id can be bought again.
                odemeislem.consumePurchase("besk");
                    // Opens the Google Play purchase screen for the product; its result returns
                    // through onActivityResult.
                    odemeislem.purchase(OmActivity.this,"besk");

                }
        });

        onBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                besBtn.setClickable(false);
                onBtn.setClickable(false);
                yirmiBtn.setClickable(false);
                otuzBtn.setClickable(false);
                kirkBtn.setClickable(false);
                elliBtn.setClickable(false);
                yetmisbesBtn.setClickable(false);
                yuzBtn.setClickable(false);
                odemeislem.consumePurchase("onk");
                    odemeislem.purchase(OmActivity.this,"onk");


            }
        });

        yirmiBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                besBtn.setClickable(false);
                onBtn.setClickable(false);
                yirmiBtn.setClickable(false);
                otuzBtn.setClickable(false);
                kirkBtn.setClickable(false);
                elliBtn.setClickable(false);
                yetmisbesBtn.setClickable(false);
                yuzBtn.setClickable(false);
                odemeislem.consumePurchase("yirmik");
                    odemeislem.purchase(OmActivity.this,"yirmik");


            }
        });

        otuzBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                besBtn.setClickable(false);
                onBtn.setClickable(false);
                yirmiBtn.setClickable(false);
                otuzBtn.setClickable(false);
                kirkBtn.setClickable(false);
                elliBtn.setClickable(false);
                yetmisbesBtn.setClickable(false);
                yuzBtn.setClickable(false);
                odemeislem.consumePurchase("otuzk");
                    odemeislem.purchase(OmActivity.this,"otuzk");


            }
        });

        kirkBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                besBtn.setClickable(false);
                onBtn.setClickable(false);
                yirmiBtn.setClickable(false);
                otuzBtn.setClickable(false);
                kirkBtn.setClickable(false);
                elliBtn.setClickable(false);
                yetmisbesBtn.setClickable(false);
                yuzBtn.setClickable(false);
                odemeislem.consumePurchase("kirkk");
                    odemeislem.purchase(OmActivity.this,"kirkk");


            }
        });
        elliBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                besBtn.setClickable(false);
                onBtn.setClickable(false);
                yirmiBtn.setClickable(false);
                otuzBtn.setClickable(false);
                kirkBtn.setClickable(false);
                elliBtn.setClickable(false);
                yetmisbesBtn.setClickable(false);
                yuzBtn.setClickable(false);
                odemeislem.consumePurchase("ellik");
                    odemeislem.purchase(OmActivity.this,"ellik");


            }
        });
        yetmisbesBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                besBtn.setClickable(false);
                onBtn.setClickable(false);
                yirmiBtn.setClickable(false);
                otuzBtn.setClickable(false);
                kirkBtn.setClickable(false);
                elliBtn.setClickable(false);
                yetmisbesBtn.setClickable(false);
                yuzBtn.setClickable(false);
                odemeislem.consumePurchase("yetmisbesk");
                    odemeislem.purchase(OmActivity.this,"yetmisbesk");


            }
        });
        // Last listener; like the others it disables all buttons, then consumes, then purchases,
        // and that order is the same in every listener.
        yuzBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                besBtn.setClickable(false);
                onBtn.setClickable(false);
                yirmiBtn.setClickable(false);
                otuzBtn.setClickable(false);
                kirkBtn.setClickable(false);
                elliBtn.setClickable(false);
                yetmisbesBtn.setClickable(false);
                yuzBtn.setClickable(false);
                odemeislem.consumePurchase("yuzk");
                    odemeislem.purchase(OmActivity.this,"yuzk");


            }
        });


    }



    /**
     * handleActivityResult returns false when the result does not belong to a billing request, and
     * only then is it passed on to the superclass.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The purchase screen's result goes to the processor, which reports it to the callbacks.
        if (!odemeislem.handleActivityResult(requestCode, resultCode, data))
            super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The processor calls this when a purchase finishes, with the product id bought and
     * transaction details that may be null.
     */
    @Override
    public void onProductPurchased(@NonNull String productId, @Nullable TransactionDetails details) {

    }

    /**
     * The processor calls this after it reloads owned purchases from Google Play.
     */
    @Override
    public void onPurchaseHistoryRestored() {

    }

    /**
     * The processor calls this when a billing request fails, with the library's error code and an
     * optional cause.
     */
    @Override
    public void onBillingError(int errorCode, @Nullable Throwable error) {

    }

    /**
     * The processor calls this once it has connected to the billing service, which its purchase
     * calls depend on.
     */
    @Override
    public void onBillingInitialized() {

    }
}
