/*
 * Shows a one-button pop-up activity with the "Title" and "Message" extras, the title and button
 * drawn in a bundled bold italic font. Pressing OK, or the activity pausing for any reason,
 * finishes it and clears Syretra.isPopUpShowing, so the pop-up never stays open once it has left
 * the foreground.
 */
package com.syretra.android;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.appdynamics.eumagent.runtime.BuildInfo;
import com.appdynamics.eumagent.runtime.InstrumentationCallbacks;
import com.ixdaren.android.application.Syretra;

public class Pop_Up extends Activity {
		
	boolean exitApp = false;

	static {
		// Sets a BuildInfo flag once when the class loads; any Throwable is swallowed so class
		// loading goes on.
		try {
			if (!BuildInfo.appdynamicsGeneratedBuildId_c09ad243_4ef9_4586_b869_85cacd666ddd) {
				BuildInfo.appdynamicsGeneratedBuildId_c09ad243_4ef9_4586_b869_85cacd666ddd = true;
			}
		} catch (Throwable e) {}
	}

	/**
     * Font set up
     */
    protected void setDefaultFontOnButton(Button button){
		// The font asset is loaded again on each call, with no cache.
		button.setTypeface(Typeface.createFromAsset(getAssets(), "thesansextrabolditalic.ttf"));
    }
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
    	InstrumentationCallbacks.onCreateCalled(this, savedInstanceState);
    	// Requested before super.onCreate, as window features must come before content is added.
    	this.requestWindowFeature(Window.FEATURE_NO_TITLE);	// disable main title of application

        super.onCreate(savedInstanceState);
        setContentView(R.layout.popup);

        // Extras are assumed present; missing "Title" or "Message" keys give null text.
        Bundle extras = getIntent().getExtras();
        String theTitle = extras.getString("Title");
        String theMessage = extras.getString("Message");
        
        Typeface myFont = Typeface.createFromAsset(getAssets(), "thesansextrabolditalic.ttf");
		TextView txtViewTitle = findViewById(R.id.textViewTitle);
		txtViewTitle.setTypeface(myFont);
		txtViewTitle.setText(theTitle);
		
		TextView txtViewMessage = findViewById(R.id.textViewMessage);
		Button buttonOk = (Button)findViewById(R.id.buttonOK);
		txtViewMessage.setText(theMessage);
		setDefaultFontOnButton(buttonOk);
		
		InstrumentationCallbacks.setOnClickListenerCalled(buttonOk, new View.OnClickListener() {
			public void onClick(View arg0) {
				// finish only schedules the close, so the flag reset and result below still take
				// effect.
				finish();
				Syretra.isPopUpShowing = false;
				setResult(RESULT_OK);
	    	}
		});
    }
    
    @Override
    public void onPause() {
    	InstrumentationCallbacks.onPauseCalled(this);
    	super.onPause();
    	// Any pause, such as another screen opening on top, clears the flag and closes the pop-up,
    	// so it is not kept in the back stack.
    	Syretra.isPopUpShowing = false;
		finish();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        InstrumentationCallbacks.dispatchTouchEventCalled(this, event);
        return super.dispatchTouchEvent(event);
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        InstrumentationCallbacks.onConfigurationChangedCalled(this, configuration);
        super.onConfigurationChanged(configuration);
    }

    @Override
    protected void onDestroy() {
        InstrumentationCallbacks.onDestroyCalled(this);
        super.onDestroy();
    }

    @Override
    protected void onRestart() {
        InstrumentationCallbacks.onRestartCalled(this);
        super.onRestart();
    }

    @Override
    protected void onResume() {
        InstrumentationCallbacks.onResumeCalled(this);
        super.onResume();
    }

    @Override
    protected void onStart() {
        InstrumentationCallbacks.onStartCalled(this);
        super.onStart();
    }

    @Override
    protected void onStop() {
        InstrumentationCallbacks.onStopCalled(this);
        super.onStop();
    }
}
