/*
 * One level of the puzzle picker: a grid of puzzles with a spinner and a Level title. loadData
 * sets the title and fetches the list only while no adapter exists, and refresh always fetches
 * again. PuzzleListCallback then fills puzzles, exp, starAll and the adapter.
 */
package app.base;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import compat.ColorUtils;
import com.cysania.iq.client.activities.ItemClickRouter;
import com.cysania.iq.client.activities.SelectPuzzleActivity;
import com.cysania.iq.client.base.BaseApplication;
import com.cysania.iq.client.base.impl.MultiViewAdapter;
import com.cysania.iq.client.domain.PuzzleItem;
import com.cysania.iq.client.ui.CircularProgressView;
import com.viewpagerindicator.R;
import net.ellazo.ApiClient;

import java.util.List;

public final class PuzzlePager extends BasePager
{
    public GridView gridView;
    public final int level;
    public CircularProgressView progressView;
    public List puzzles;
    public MultiViewAdapter adapter;
    public PuzzleItem selectedItem = null;
    public String exp;
    public Typeface typeface;
    public TextView levelText;
    public String source;
    public String starAll;

    public PuzzlePager(SelectPuzzleActivity context, int level)
    {
        super(context);
        // createView has already run inside the BasePager constructor when level is set here, so
        // createView must not read level; the title is set in loadData instead.
        this.level = level;
    }

    @Override
    public final void loadData()
    {
        // E.g. level 3 shows "Level3", with no space.
        levelText.setText((new StringBuilder("Level")).append(level).toString());
        if (adapter != null)
            return;
        loadPuzzles();
    }

    @Override
    public final View createView()
    {
        Context context = this.context;
        View view = View.inflate(context, R.layout.page_puzzle_level, null);
        // The typeface is loaded from assets once per pager, when its view is built.
        typeface = Typeface.createFromAsset(context.getAssets(), "fonts/FranklinGothicITCbyBT-Heavy.otf");
        levelText = (TextView)view.findViewById(R.id.tv_level);
        gridView = (GridView)view.findViewById(R.id.gridView);
        progressView = (CircularProgressView)view.findViewById(R.id.cpv_progress);
        progressView.setColor(ColorUtils.getColor(BaseApplication.instance, R.color.app_title));
        gridView.setOnItemClickListener(new ItemClickRouter(5, this));
        // source is copied from the activity's levelPage here and again in refresh, so it tracks
        // the activity only at those two points.
        if (context instanceof SelectPuzzleActivity)
            source = ((SelectPuzzleActivity)context).levelPage;
        return view;
    }

    public final void loadPuzzles()
    {
        // The level goes as a single request parameter, and two separate PuzzleListCallback
        // instances serve as success and failure handlers.
        ApiClient.requestOnePair("/puzzle/puzzlelist?p=1", "level", (new StringBuilder()).append(level).append("").toString(), new PuzzleListCallback(this), new PuzzleListCallback(this));
    }

    public final int starCount()
    {
        // With no star total yet this gives 0; a non-numeric total makes parseInt throw.
        if (TextUtils.isEmpty(starAll))
            return 0;
        return Integer.parseInt(starAll);
    }

    public final void refresh()
    {
        BaseActivity context = this.context;
        if (context instanceof SelectPuzzleActivity)
            source = ((SelectPuzzleActivity)context).levelPage;
        loadPuzzles();
    }
}
