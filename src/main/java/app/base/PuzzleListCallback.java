/*
 * Handles the puzzle list reply for one PuzzlePager: it hides the spinner, stores the star total
 * and exp, updates the activity title when this pager's level is the one on screen, and creates or
 * refreshes the grid adapter. PuzzlePager passes one instance as the success callback and another
 * as the failure callback.
 */
package app.base;

import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cysania.current.interfaces.OnFailure;
import com.cysania.current.interfaces.OnSuccess;
import com.cysania.iq.client.activities.SelectPuzzleActivity;
import com.cysania.iq.client.base.impl.MultiViewAdapter;
import com.cysania.iq.client.domain.PuzzleRoot;

public final class PuzzleListCallback
    implements OnFailure, OnSuccess
{

    public PuzzleListCallback(PuzzlePager pager)
    {
        this.pager = pager;
    }

    @Override
    public void error(int i, String s)
    {
        // The spinner is hidden on failure as well as on success.
        pager.progressView.setVisibility(View.GONE);
    }

    @Override
    public void result(JSONObject jsonobject, String s)
    {
        BaseActivity context = pager.context;
        pager.progressView.setVisibility(View.GONE);
        String s1 = jsonobject.getString("puzzle_list");
        pager.starAll = jsonobject.getString("star_all");
        if(TextUtils.isEmpty(pager.starAll))
            pager.starAll = "0";
        // Both sides become strings, e.g. currentLevel 3 and level 3 both give "3", so the title
        // turns into stars/45 only for the pager of the current level.
        if (pager.context instanceof SelectPuzzleActivity)
            if (String.valueOf(((SelectPuzzleActivity)context).currentLevel).equals((new StringBuilder()).append(pager.level).append("").toString()))
            {
                SelectPuzzleActivity selectpuzzleactivity = (SelectPuzzleActivity)context;
                String s2 = pager.starAll;
                selectpuzzleactivity.titleView.setText((new StringBuilder()).append(s2).append("/45").toString());
            }
        // An empty list reply leaves puzzles and exp as they were and sets a brand-new adapter on
        // every such reply.
        if ("[\"\"]".equals(s1))
        {
            pager.adapter = new MultiViewAdapter(3, pager);
            pager.gridView.setAdapter(pager.adapter);
            return;
        } else
        {
            pager.exp = jsonobject.getString("exp");
            // The whole reply body is parsed again into PuzzleRoot to get typed puzzle items.
            pager.puzzles = JSON.parseObject(s, PuzzleRoot.class).getPuzzle_list();
            // The first full reply creates the adapter; later ones reuse it and only notify it.
            if (pager.adapter == null)
            {
                pager.adapter = new MultiViewAdapter(3, pager);
                pager.gridView.setAdapter(pager.adapter);
                return;
            } else
            {
                pager.adapter.notifyDataSetChanged();
                return;
            }
        }
    }

    public final PuzzlePager pager;
}
