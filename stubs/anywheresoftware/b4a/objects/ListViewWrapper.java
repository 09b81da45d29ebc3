// Stand-in for the runtime's ListView: rows of one line, two lines, or two lines and a bitmap,
// styled after the layout templates, raising <event>_itemclick(position, value).
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import anywheresoftware.b4a.BA;

import java.util.ArrayList;

public class ListViewWrapper extends ViewWrapper<ListView> {
    private final ArrayList<Item> items = new ArrayList<Item>();
    private Adapter adapter;
    private SingleLineLayout singleLine;
    private TwoLinesLayout twoLines;
    private TwoLinesAndBitmapLayout twoLinesAndBitmap;

    private static class Item {
        Object layout;
        CharSequence text1, text2;
        Bitmap bitmap;
        Object value;
    }

    /** The template of a row kind: its label styles every row of that kind. */
    public static class SingleLineLayout {
        public LabelWrapper Label = new LabelWrapper();
        int itemHeight;

        SingleLineLayout(Context c, int heightDip) {
            Label.setObject(new TextView(c));
            Label.getObject().setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            Label.getObject().setGravity(anywheresoftware.b4a.keywords.constants.Gravity.CENTER_VERTICAL);
            itemHeight = (int) (heightDip * c.getResources().getDisplayMetrics().density);
        }

        public int getItemHeight() {
            return itemHeight;
        }

        public void setItemHeight(int height) {
            itemHeight = height;
        }
    }

    public static class TwoLinesLayout extends SingleLineLayout {
        public LabelWrapper SecondLabel = new LabelWrapper();

        TwoLinesLayout(Context c, int heightDip) {
            super(c, heightDip);
            SecondLabel.setObject(new TextView(c));
        }
    }

    public static class TwoLinesAndBitmapLayout extends TwoLinesLayout {
        public ImageViewWrapper ImageView = new ImageViewWrapper();

        TwoLinesAndBitmapLayout(Context c) {
            super(c, 60);
            ImageView.setObject(new ImageView(c));
        }
    }

    @Override
    protected View createView(Context context) {
        return new ListView(context);
    }

    @Override
    public void innerInitialize(final BA ba, final String eventName, boolean keepOldObject) {
        super.innerInitialize(ba, eventName, keepOldObject);
        items.clear(); // a new list starts empty
        Context c = ba.context;
        singleLine = new SingleLineLayout(c, 50);
        twoLines = new TwoLinesLayout(c, 60);
        twoLinesAndBitmap = new TwoLinesAndBitmapLayout(c);
        adapter = new Adapter();
        getObject().setAdapter(adapter);
        getObject().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ba.raiseEvent(getObject(), eventName + "_itemclick", position, items.get(position).value);
            }
        });
    }

    private void add(Object layout, CharSequence t1, CharSequence t2, Bitmap b, Object value) {
        Item i = new Item();
        i.layout = layout;
        i.text1 = t1;
        i.text2 = t2;
        i.bitmap = b;
        i.value = value;
        items.add(i);
        adapter.notifyDataSetChanged();
    }

    public void AddSingleLine(CharSequence text) {
        add(singleLine, text, null, null, text.toString());
    }

    public void AddSingleLine2(CharSequence text, Object value) {
        add(singleLine, text, null, null, value);
    }

    public void AddTwoLines2(CharSequence text1, CharSequence text2, Object value) {
        add(twoLines, text1, text2, null, value);
    }

    public void AddTwoLinesAndBitmap(CharSequence text1, CharSequence text2, Bitmap bitmap) {
        add(twoLinesAndBitmap, text1, text2, bitmap, text1.toString());
    }

    public void Clear() {
        items.clear();
        adapter.notifyDataSetChanged();
    }

    public void RemoveAt(int index) {
        items.remove(index);
        adapter.notifyDataSetChanged();
    }

    public int getSize() {
        return items.size();
    }

    public void SetSelection(int position) {
        getObject().setSelection(position);
    }

    public TwoLinesLayout getTwoLinesLayout() {
        return twoLines;
    }

    public TwoLinesAndBitmapLayout getTwoLinesAndBitmap() {
        return twoLinesAndBitmap;
    }

    public void setScrollingBackgroundColor(int color) {
        getObject().setCacheColorHint(color);
    }

    public void setFastScrollEnabled(boolean enabled) {
        getObject().setFastScrollEnabled(enabled);
    }

    private static TextView styled(Context c, TextView template, CharSequence text) {
        TextView t = new TextView(c);
        t.setText(text);
        t.setTextColor(template.getTextColors());
        t.setTextSize(TypedValue.COMPLEX_UNIT_PX, template.getTextSize());
        t.setGravity(template.getGravity());
        t.setTypeface(template.getTypeface());
        t.setPadding(template.getPaddingLeft(), template.getPaddingTop(), template.getPaddingRight(), template.getPaddingBottom());
        t.setBackground(template.getBackground());
        return t;
    }

    /** The height that the code set on a template label, else an equal share of the row. */
    private static LinearLayout.LayoutParams heightOf(LabelWrapper template) {
        ViewGroup.LayoutParams lp = template.getObject().getLayoutParams();
        return lp != null && lp.height >= 0 ? new LinearLayout.LayoutParams(-1, lp.height) : new LinearLayout.LayoutParams(-1, 0, 1);
    }

    private class Adapter extends BaseAdapter {
        public int getCount() {
            return items.size();
        }

        public Object getItem(int position) {
            return items.get(position).value;
        }

        public long getItemId(int position) {
            return position;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            Item item = items.get(position);
            Context c = parent.getContext();
            SingleLineLayout l = (SingleLineLayout) item.layout;
            LinearLayout row = new LinearLayout(c);
            row.setLayoutParams(new AbsListView.LayoutParams(-1, l.itemHeight));
            if (item.layout == twoLinesAndBitmap) {
                ImageView iv = new ImageView(c);
                iv.setImageBitmap(item.bitmap);
                // Each row bitmap is a square as high as the row, and the template ImageView's own
                // size and gravity are not read here; the runtime lays row bitmaps out by that
                // template instead.
                row.addView(iv, new LinearLayout.LayoutParams(l.itemHeight, l.itemHeight));
            }
            LinearLayout texts = new LinearLayout(c);
            texts.setOrientation(LinearLayout.VERTICAL);
            // Only the template label's height is taken over, through heightOf. Its left and top
            // offsets and its width are not used, so labels always fill the row's width, unlike
            // the runtime, which places row labels where the template puts them.
            texts.addView(styled(c, l.Label.getObject(), item.text1), heightOf(l.Label));
            if (l instanceof TwoLinesLayout && item.text2 != null && item.text2.length() > 0)
                texts.addView(styled(c, ((TwoLinesLayout) l).SecondLabel.getObject(), item.text2), heightOf(((TwoLinesLayout) l).SecondLabel));
            row.addView(texts, new LinearLayout.LayoutParams(0, -1, 1));
            return row;
        }
    }
}
