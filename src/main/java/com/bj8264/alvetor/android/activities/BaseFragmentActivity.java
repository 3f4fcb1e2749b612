/*
 * Base activity that passes only successful activity results to the superclass and cancels every
 * pending Crouton message when destroyed.
 */
package com.bj8264.alvetor.android.activities;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;

import de.keyboardsurfer.android.widget.crouton.Crouton;

public class BaseFragmentActivity extends FragmentActivity {



	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Results other than RESULT_OK are dropped here and never reach FragmentActivity's own
		// handling.
		if(resultCode == RESULT_OK){
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	protected void onDestroy() {
		Crouton.cancelAllCroutons();
		super.onDestroy();
	}
	
	
    
}
