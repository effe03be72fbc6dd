/*
 * Draws lines over a grid's cells after the children are painted, so the lines sit on top. The
 * column count comes from the grid width divided by the first child's width. Each cell then gets a
 * right edge, a bottom edge or both by its position, and when the last row is short, extra
 * vertical lines run past the last cell. getChildAt covers only attached children, so positions
 * count from the first visible cell.
 */
package com.cysania.iq.client.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

import com.cysania.iq.client.R;
public class LineGridView extends GridView {

    public LineGridView(Context context) {
        super(context);
    }

    public LineGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public final void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);

        View localView = getChildAt(0);
        // Nothing to outline while the grid has no laid-out cells
        if (localView == null || localView.getWidth() == 0) {
            return;
        }
        int columnWidth = localView.getWidth();
        // E.g. a 300 px grid with 100 px cells gives 3 columns.
        int columnCount = getWidth() / columnWidth;
        // A cell wider than the grid gives 0 columns; returning here keeps the modulo below from
        // dividing by zero.
        if (columnCount == 0) {
            return;
        }
        int childCount = getChildCount();
        Paint localPaint;
        localPaint = new Paint();

        // The default stroke width 0 draws one-pixel hairlines.
        localPaint.setStyle(Paint.Style.STROKE);
        localPaint.setColor(compat.ColorUtils.getColor(getContext(), R.color.grid_line));
        for (int i = 0; i < childCount; i++) {
            View cellView = getChildAt(i);
            // With 7 cells in 3 columns, i 2 and 5 close a row and get only a bottom line, i 6
            // lies past the 6 cells of full rows and gets only a right line, and the rest get
            // both; cells in the last row get no bottom line.
            if ((i + 1) % columnCount == 0) {

                canvas.drawLine(cellView.getLeft(), cellView.getBottom(),
                        cellView.getRight(), cellView.getBottom(), localPaint);
            } else if ((i + 1) > (childCount - (childCount % columnCount))) {

                canvas.drawLine(cellView.getRight(), cellView.getTop(), cellView.getRight(), cellView.getBottom(),
                        localPaint);
            } else {

                canvas.drawLine(cellView.getRight(), cellView.getTop(), cellView.getRight(), cellView.getBottom(),
                        localPaint);
                canvas.drawLine(cellView.getLeft(), cellView.getBottom(), cellView.getRight(), cellView.getBottom(),
                        localPaint);
            }
        }
		/*
         * The last line
		 */
        if (childCount % columnCount != 0) {
            // Draws one vertical line per empty slot, at the last cell's right edge plus j cell
            // widths; 7 cells in 3 columns give 2 lines, for j 0 and 1.
            for (int j = 0; j < (columnCount - (childCount % columnCount)); j++) {

    			/*
                 * Last cell
    			 */
                View lastView = getChildAt(childCount - 1);
                canvas.drawLine(lastView.getRight() + lastView.getWidth() * j,
                        lastView.getTop(), lastView.getRight()
                                + lastView.getWidth() * j,
                        lastView.getBottom(), localPaint);
            }
        }
    }


}
