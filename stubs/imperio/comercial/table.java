// Stand-in for the Table library class module (compiled into the app): a grid with a header row
// and rows of text cells in a view that scrolls both ways (the header follows sideways). Tapping a
// cell selects its row and raises <event>_CellClick(Col, Row); a long tap raises
// <event>_CellLongClick(Col, Row).
package imperio.comercial;

import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import flm.b4a.scrollview2d.ScrollView2DWrapper;

import java.util.ArrayList;

public class table implements B4AClass {
    public BA ba;
    /** False until _initialize. */
    public boolean _isinitialized = false;
    /** Height of the header and of rows added from now on, in pixels. */
    public int _rowheight = 0;
    /** Text size of cells made from now on. */
    public float _fontsize = 14;
    /** 0: no status line (none is shown). */
    public int _mostrastatus = 0;
    public Object _callback = null;
    public String _eventname = "";
    public int _numberofcolumns = 0;
    public int _selectedrow = -1;

    private static final int HEADER_COLOR = 0xFF404040, ROW_COLOR1 = Color.WHITE, ROW_COLOR2 = 0xFFEEEEEE,
            SELECTED_COLOR = 0xFF8AC8F0, LINE_COLOR = 0xFFBBBBBB;
    private BALayout root, header, inner;
    private ScrollView2DWrapper.TwoDScrollView body;
    private int[] widths;
    private int[] gravities;
    private final ArrayList<TextView[]> rows = new ArrayList<TextView[]>();
    private final ArrayList<Integer> rowHeights = new ArrayList<Integer>();
    private int headerHeight, rowsHeight;

    public BA getBA() {
        return ba;
    }

    public boolean IsInitialized() {
        return _isinitialized;
    }

    /** Creates an empty table of numberOfColumns columns; events go to callback's subs. */
    public String _initialize(BA _ba, Object _callbackmodule, String _eventname, int _numberofcolumns) throws Exception {
        ba = new BA(_ba, this);
        _callback = _callbackmodule;
        this._eventname = _eventname;
        this._numberofcolumns = _numberofcolumns;
        _rowheight = Common.DipToCurrent(30);
        _selectedrow = -1;
        rows.clear();
        rowHeights.clear();
        widths = new int[_numberofcolumns];
        gravities = new int[_numberofcolumns];
        for (int i = 0; i < _numberofcolumns; i++)
            gravities[i] = Gravity.CENTER;
        headerHeight = 0;
        rowsHeight = 0;
        root = new BALayout(ba.context);
        header = new BALayout(ba.context);
        header.setBackgroundColor(HEADER_COLOR);
        body = new ScrollView2DWrapper.TwoDScrollView(ba.context);
        inner = new BALayout(ba.context);
        inner.setBackgroundColor(LINE_COLOR);
        body.addView(inner, new BALayout.LayoutParams(0, 0, 0, 0));
        body.scrollListener = new View.OnScrollChangeListener() {
            public void onScrollChange(View v, int x, int y, int oldX, int oldY) {
                header.scrollTo(x, 0);
            }
        };
        root.addView(header, new BALayout.LayoutParams(0, 0, BALayout.LayoutParams.MATCH_PARENT, 0));
        root.addView(body, new BALayout.LayoutParams(0, 0, BALayout.LayoutParams.MATCH_PARENT, BALayout.LayoutParams.MATCH_PARENT));
        _isinitialized = true;
        return "";
    }

    /** Adds the table to the activity at that place; the columns share the width until set. */
    public String _addtoactivity(ActivityWrapper _act, int _left, int _top, int _width, int _height) throws Exception {
        _act.AddView(root, _left, _top, _width, _height);
        for (int i = 0; i < widths.length; i++)
            widths[i] = _width / widths.length;
        layoutColumns();
        return "";
    }

    public String _visible(boolean _visible) throws Exception {
        root.setVisibility(_visible ? View.VISIBLE : View.GONE);
        return "";
    }

    /** Takes the table off the activity. */
    public String _remove() throws Exception {
        if (root.getParent() instanceof android.view.ViewGroup)
            ((android.view.ViewGroup) root.getParent()).removeView(root);
        return "";
    }

    /** Removes the header and every row. */
    public String _clearall() throws Exception {
        header.removeAllViews();
        inner.removeAllViews();
        rows.clear();
        rowHeights.clear();
        _selectedrow = -1;
        headerHeight = 0;
        rowsHeight = 0;
        layoutColumns();
        body.scrollTo(0, 0);
        return "";
    }

    /**
     * The column titles and alignments ("E" left, "D" right, "C" centre), one per column; the
     * alignment applies to the column's cells too.
     */
    public String _setheader(String[] _values, String[] _alignments) throws Exception {
        header.removeAllViews();
        for (int c = 0; c < _numberofcolumns; c++) {
            String a = _alignments[c];
            gravities[c] = (a.equals("E") ? Gravity.LEFT : a.equals("D") ? Gravity.RIGHT : Gravity.CENTER_HORIZONTAL)
                    | Gravity.CENTER_VERTICAL;
            TextView t = cell(_values[c], gravities[c]);
            t.setTextColor(Color.WHITE);
            t.setTypeface(Typeface.DEFAULT_BOLD);
            header.addView(t, new BALayout.LayoutParams(0, 0, 0, 0));
        }
        for (TextView[] row : rows)
            for (int c = 0; c < _numberofcolumns; c++)
                row[c].setGravity(gravities[c]);
        headerHeight = _rowheight;
        layoutColumns();
        return "";
    }

    /** Column widths in pixels; 0 hides a column. */
    public String _setcolumnswidths(int[] _widths) throws Exception {
        System.arraycopy(_widths, 0, widths, 0, _numberofcolumns);
        layoutColumns();
        return "";
    }

    /** Adds a row of cells (one value per column) at the bottom. */
    public String _addrow(String[] _values) throws Exception {
        final int r = rows.size();
        TextView[] row = new TextView[_numberofcolumns];
        for (int c = 0; c < _numberofcolumns; c++) {
            final int col = c;
            TextView t = cell(_values[c], gravities[c]);
            t.setTextColor(Color.BLACK);
            t.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    select(r);
                    raise("_CellClick", col, r);
                }
            });
            t.setOnLongClickListener(new View.OnLongClickListener() {
                public boolean onLongClick(View v) {
                    raise("_CellLongClick", col, r);
                    return true;
                }
            });
            row[c] = t;
            t.setVisibility(widths[c] == 0 ? View.GONE : View.VISIBLE);
            inner.addView(t, cellParams(c, rowsHeight, _rowheight));
        }
        rows.add(row);
        rowHeights.add(_rowheight);
        rowsHeight += _rowheight;
        paintRow(r);
        sizeInner();
        return "";
    }

    /** Scrolls so that the row is at the top (as far as the table scrolls). */
    public String _jumptorow(final int _row) throws Exception {
        int y = 0;
        for (int i = 0; i < _row && i < rowHeights.size(); i++)
            y += rowHeights.get(i);
        final int top = y;
        body.scrollTo(body.getScrollX(), top);
        body.post(new Runnable() {
            public void run() {
                body.scrollTo(body.getScrollX(), top); // again once laid out
            }
        });
        return "";
    }

    private TextView cell(String text, int gravity) {
        TextView t = new TextView(ba.context);
        t.setText(text);
        t.setGravity(gravity);
        t.setTextSize(TypedValue.COMPLEX_UNIT_SP, _fontsize);
        int pad = Common.DipToCurrent(3);
        t.setPadding(pad, 0, pad, 0);
        return t;
    }

    private void select(int row) {
        int old = _selectedrow;
        _selectedrow = row;
        if (old >= 0 && old < rows.size())
            paintRow(old);
        paintRow(row);
    }

    private void paintRow(int r) {
        int color = r == _selectedrow ? SELECTED_COLOR : r % 2 == 0 ? ROW_COLOR1 : ROW_COLOR2;
        for (TextView t : rows.get(r))
            t.setBackgroundColor(color);
    }

    /** Places every cell by the column widths and row heights; cells are 1px apart (the lines). */
    private void layoutColumns() {
        for (int c = 0; c < header.getChildCount(); c++) {
            header.getChildAt(c).setLayoutParams(cellParams(c, 0, headerHeight));
            header.getChildAt(c).setVisibility(widths[c] == 0 ? View.GONE : View.VISIBLE);
        }
        int top = 0;
        for (int r = 0; r < rows.size(); r++) {
            int h = rowHeights.get(r);
            for (int c = 0; c < _numberofcolumns; c++) {
                rows.get(r)[c].setLayoutParams(cellParams(c, top, h));
                rows.get(r)[c].setVisibility(widths[c] == 0 ? View.GONE : View.VISIBLE);
            }
            top += h;
        }
        ((BALayout.LayoutParams) header.getLayoutParams()).height = headerHeight;
        header.requestLayout();
        BALayout.LayoutParams bp = (BALayout.LayoutParams) body.getLayoutParams();
        bp.top = headerHeight;
        BALayout.LayoutParams rp = root.getLayoutParams() instanceof BALayout.LayoutParams
                ? (BALayout.LayoutParams) root.getLayoutParams() : null;
        bp.height = rp != null && rp.height >= 0 ? Math.max(0, rp.height - headerHeight) : BALayout.LayoutParams.MATCH_PARENT;
        body.setLayoutParams(bp);
        sizeInner();
    }

    /** The scrolling content is as wide as the columns and as high as the rows. */
    private void sizeInner() {
        int total = 0;
        for (int w : widths)
            total += w;
        inner.setLayoutParams(new BALayout.LayoutParams(0, 0, total, rowsHeight));
    }

    private BALayout.LayoutParams cellParams(int c, int top, int height) {
        int left = 0;
        for (int i = 0; i < c; i++)
            left += widths[i];
        return new BALayout.LayoutParams(left, top, Math.max(0, widths[c] - 1), Math.max(0, height - 1));
    }

    private void raise(String event, int col, int row) {
        try {
            Common.CallSubNew3(ba, _callback, _eventname + event, col, row);
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
