/*
 * Feeds a ListView one row per Poem, inflating item_poem only when no recycled row is offered and
 * rewriting the title, author and click listener of every row it returns. The host context must be
 * a BaseActivity, because both texts pass through its convertText before display. The click
 * callback is set after construction, and each row's listener reads it only at the moment of a
 * tap.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.base.BaseActivity;

import com.elnenia.pojo.Poem;
import com.qjjjymnf.njeupu.R;

import java.util.List;

/**
 * Rows of poem title and author. A null list shows no rows; a tapped row goes to the callback.
 */
public class PoemAdapter extends BaseAdapter {
    public Context context;
    public List<Poem> poems;
    public PoemClickCallback callback;

    public interface PoemClickCallback {
        void onPoemClick(Poem selectedPoem);
    }

    public PoemAdapter(Context context, List<Poem> poems) {
        this.context = context;
        this.poems = poems;
    }

    public void setPoemClickCallback(PoemClickCallback callback) {
        this.callback = callback;
    }

    @Override
    public int getCount() {
        // With a null list the count is 0, so the list asks for no rows and getItem is never
        // reached.
        return poems == null ? 0 : poems.size();
    }

    @Override
    public Poem getItem(int position) {
        return poems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row still carries the texts and listener of the poem it showed before, so all
        // three are set again below on every call.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_poem, parent, false);
        }
        final Poem poem = getItem(position);
        BaseActivity activity = (BaseActivity) context;
        ((TextView) convertView.findViewById(R.id.tv_poem_title)).setText(activity.convertText(poem.getTitle()));
        ((TextView) convertView.findViewById(R.id.tv_poem_author)).setText(activity.convertText(poem.getAuthor()));
        // The listener captures this position's poem, which is why it is replaced on each bind
        // rather than set once at inflation.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onPoemClick(poem);
            }
        });
        return convertView;
    }
}
