/*
 * Sends an ad's kouling either to the in-app web page screen or to the clipboard, depending on
 * whether it is a network URL.
 */
package common.ad;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.webkit.URLUtil;
import android.widget.Toast;

import com.qjjjymnf.njeupu.R;
import com.zalnotor.adlibrary.view.CustomWebViewActivity;

public class AppNavigator {

    /**
     * A kouling that is a web address opens in CustomWebViewActivity; any other kouling is copied
     * to the clipboard.
     */
    public static void handleKouling(Context context, String kouling) {
        // isNetworkUrl accepts http and https addresses; any other text takes the clipboard path
        // below.
        if (URLUtil.isNetworkUrl(kouling)) {
            Intent intent = new Intent(context, CustomWebViewActivity.class);
            // The page gets the app name as its title and an empty desc.
            intent.putExtra("url", kouling);
            intent.putExtra("title", context.getString(R.string.app_name));
            intent.putExtra("desc", "");
            context.startActivity(intent);
            return;
        }
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("kouling", kouling));
        // The toast is the user's only sign that the clipboard changed.
        Toast.makeText(context, context.getString(R.string.kouling_copied), Toast.LENGTH_SHORT).show();
    }
}
