package im.chair.takedown.helper;

import android.content.Context;
import android.widget.Toast;

/**
 * Shows short toasts from a string resource or a plain string.
 */
public class ToastHelper {

    public static void show(Context context, int resourceId) {
        show(context, context.getString(resourceId));
    }

    public static void show(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
