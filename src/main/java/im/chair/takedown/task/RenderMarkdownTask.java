/*
 * Converts Markdown text to HTML on a background thread, wraps it in an HTML template and
 * stylesheet read from the app's assets, and shows the result in a WebView while a circular
 * progress bar runs. onPreExecute starts the bar, doInBackground processes the text and calls
 * addStyleToContent, which reads both asset files through readFromFile. onPostExecute then either
 * loads the page and stops the bar once it has finished, or shows a failure toast and stops the
 * bar at once. An empty string is the signal passed from the background step to the UI step that
 * rendering failed.
 */
package im.chair.takedown.task;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

import im.chair.takedown.R;
import im.chair.takedown.helper.ToastHelper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

import org.markdown4j.Markdown4jProcessor;

public class RenderMarkdownTask extends AsyncTask<String, Void, String> {

    private static final String TAG = RenderMarkdownTask.class.getSimpleName();
    private Context context;
    private WebView webView;
    private CircularProgressBar progressBar;

    public RenderMarkdownTask(Context context, WebView webView, CircularProgressBar progressBar)
    {
        this.context = context;
        this.webView = webView;
        this.progressBar = progressBar;
    }


    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        progressBar.setProgress(1);
    }

    @Override
    protected String doInBackground(String... params) {
        // Stays empty if processing throws, which onPostExecute treats as failure. A missing
        // template asset also ends here: readFromFile returns "", both replacements leave "", and
        // the user sees the failure toast.
        String content = "";

        try {
            Markdown4jProcessor markdown4jProcessor = new Markdown4jProcessor();
            // Only the first argument passed to execute is rendered; any others are ignored.
            content = markdown4jProcessor.process(params[0]);
            content = addStyleToContent(content);
        } catch (IOException e) {
            Log.d(TAG, getString(R.string.task_render_markdown_exception, "RenderMarkdownTask::doInBackground::IO"));
        }

        return content;
    }

    @Override
    protected void onPostExecute(String content) {
        if (content.length() > 0) {
            // The client is installed before loading so that the bar stops only when the page has
            // finished, not when loading starts.
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    RenderMarkdownTask.this.progressBar.progressiveStop();
                }
            });
            webView.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
        } else {
            ToastHelper.show(context, R.string.task_render_markdown_failed);
            progressBar.progressiveStop();
        }
    }

    /**
     * 添加一个风格化的内容, 以及模板
     * @return 风格化后的内容
     */
    private String addStyleToContent(String content) {
        String template = readFromFile("markdown/default/template.html");
        String css = readFromFile("markdown/default/style.css");

        // The CSS goes in before the content, so a literal "#css#" typed in the note is not
        // replaced. String.replace substitutes every occurrence of each marker.
        template = template.replace("#css#", css);
        return template.replace("#content#", content);
    }

    /**
     * @return Markdown样式文件的内容
     */
    private String readFromFile(String path) {
        BufferedReader ins = null;
        StringBuilder result = new StringBuilder();

        try {
            ins = new BufferedReader(
                    new InputStreamReader(
                            context.getAssets().open(path),
                            "UTF-8"));

            String line;
            while ((line = ins.readLine()) != null) {
                // readLine drops line terminators and nothing is added back, so the lines are
                // joined directly: "a {" and "color: red; }" become "a {color: red; }".
                result.append(line);
            }
        } catch (IOException e) {
            // On a read error the method still returns whatever was read before the failure, which
            // may be "".
            Log.d(TAG, getString(R.string.task_render_markdown_exception, "RenderMarkdownTask::doInBackground::IO"), e);
        } finally {
            try {
                if (ins != null) {
                    ins.close();
                }
            } catch (Exception e) {
                Log.d(TAG, getString(R.string.task_render_markdown_exception, "RenderMarkdownTask::doInBackground::Unknown"), e);
            }
        }

        return result.toString();
    }

    /**
     * 从Android的资源文件中获取字符串
     */
    private String getString(int resourceId) {
        return context.getResources().getString(resourceId);
    }

    /**
     * 从Android的资源文件中获取字符串
     */
    private String getString(int resourceId, String ... binds) {
        // The resource string must hold format placeholders such as %s, one for each bound value,
        // in order.
        return String.format(getString(resourceId), binds);
    }
}
