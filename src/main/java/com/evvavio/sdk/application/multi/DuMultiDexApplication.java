/*
 * An Application subclass that adds nothing to Application.
 */
package com.evvavio.sdk.application.multi;

import android.app.Application;

public class DuMultiDexApplication extends Application {
}
