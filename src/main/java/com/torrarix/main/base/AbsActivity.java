/*
 * Base activity that makes subclasses handle moving between foreground and background.
 */
package com.torrarix.main.base;

import android.support.v7.app.AppCompatActivity;

public abstract class AbsActivity extends AppCompatActivity {

    public abstract void onResumeFromBackground();

    public abstract void onPauseToBackground();

}
