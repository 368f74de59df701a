package im.chair.takedown.helper;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;

/**
 * Reads the files that other apps hand over.
 */
public class FileHelper {

    private static final String TAG = FileHelper.class.getSimpleName();

    /**
     * @return the text behind a content or file URI, or what was read before an error
     */
    public static String readFromUri(Context context, Uri uri) {
        StringBuilder result = new StringBuilder();
        try (Reader ins = new InputStreamReader(context.getContentResolver().openInputStream(uri), "UTF-8")) {
            char[] buffer = new char[4096];
            int count;
            while ((count = ins.read(buffer)) != -1) {
                result.append(buffer, 0, count);
            }
        } catch (IOException e) {
            Log.d(TAG, "readFromUri: " + uri, e);
        }
        return result.toString();
    }
}
