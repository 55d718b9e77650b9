/*
 * Acts only as a launcher: on creation it starts AppActivity and then finishes itself, so it does
 * not stay on the back stack.
 */
package org.cocos2dx.lua;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class EmptyActivity extends Activity{
	@Override
	protected void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    
        Intent openMainActivityIntent = new Intent();
        openMainActivityIntent.setClass(EmptyActivity.this, AppActivity.class);
        startActivity(openMainActivityIntent);
	    
	    finish();
	}
}
