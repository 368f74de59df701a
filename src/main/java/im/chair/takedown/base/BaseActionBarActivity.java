package im.chair.takedown.base;

import android.support.v7.app.AppCompatActivity;

/**
 * BaseActionBarActivity is the base of every screen. Each screen sets its own Toolbar as the
 * action bar.
 */
public abstract class BaseActionBarActivity extends AppCompatActivity {
}
