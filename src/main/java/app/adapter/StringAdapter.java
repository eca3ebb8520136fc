/*
 * Feeds a ListView one row per string from item_string, recycling rows the same way PoemAdapter
 * does. Only the displayed text goes through the host BaseActivity's convertText; the callback
 * still receives the string from the list, so the caller can match it against stored values when
 * the screen shows traditional characters.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.base.BaseActivity;

import com.qjjjymnf.njeupu.R;

import java.util.List;

/**
 * One row per string (a poet name or a poem type); a tapped row hands its string, as stored, to
 * the callback.
 */
public class StringAdapter extends BaseAdapter {
    public Context context;
    public List<String> strings;
    public StringClickCallback callback;

    public interface StringClickCallback {
        void onStringClick(String selected);
    }

    public StringAdapter(Context context, List<String> strings) {
        this.context = context;
        this.strings = strings;
    }

    public void setStringClickCallback(StringClickCallback callback) {
        this.callback = callback;
    }

    @Override
    public int getCount() {
        // The list must be non-null here, since the count is read from it directly.
        return strings.size();
    }

    @Override
    public String getItem(int position) {
        return strings.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated against parent without attaching, so the row gets the list's layout params
            // and the list adds it itself.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_string, parent, false);
        }
        final String value = getItem(position);
        ((TextView) convertView.findViewById(R.id.tv_string)).setText(((BaseActivity) context).convertText(value));
        // Set on every bind so a recycled row reports its current string, not the one it was first
        // inflated for.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onStringClick(value);
            }
        });
        return convertView;
    }
}
