/*
 * Keeps a five-dot page indicator in step with a ViewPager. Only page selection matters; the two
 * scroll callbacks do nothing. Each selection first marks all five dots unselected and then marks
 * the dot for the new position as selected.
 */
package app.dialog;

import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.cysania.iq.client.R;

public final class PageIndicatorListener implements ViewPager.OnPageChangeListener
{

    public final ImageView dotFirst;
    public final ImageView dotSecond;
    public final ImageView dotThird;
    public final ImageView dotFourth;
    public final ImageView dotFifth;

    public PageIndicatorListener(ImageView dotFirst, ImageView dotSecond, ImageView dotThird, ImageView dotFourth, ImageView dotFifth)
    {
        this.dotFirst = dotFirst;
        this.dotSecond = dotSecond;
        this.dotThird = dotThird;
        this.dotFourth = dotFourth;
        this.dotFifth = dotFifth;
    }

    @Override
    public final void onPageScrollStateChanged(int state)
    {
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
    {
    }

    @Override
    public final void onPageSelected(int position)
    {
        // Because every dot is reset first, the previously selected dot never needs to be tracked.
        ImageView dotFirst = this.dotFirst;
        dotFirst.setImageResource(R.drawable.font_size_unselected);
        ImageView dotSecond = this.dotSecond;
        dotSecond.setImageResource(R.drawable.font_size_unselected);
        ImageView dotThird = this.dotThird;
        dotThird.setImageResource(R.drawable.font_size_unselected);
        ImageView dotFourth = this.dotFourth;
        dotFourth.setImageResource(R.drawable.font_size_unselected);
        ImageView dotFifth = this.dotFifth;
        dotFifth.setImageResource(R.drawable.font_size_unselected);

        // Example: selecting page 2 leaves dots one, two, four and five unselected and shows the
        // third as selected. A position outside 0 to 4 matches no case, so every dot stays
        // unselected.
        switch(position)
        {
            case 0:
                dotFirst.setImageResource(R.drawable.font_size_selected);
                break;

            case 1:
                dotSecond.setImageResource(R.drawable.font_size_selected);
                break;

            case 2:
                dotThird.setImageResource(R.drawable.font_size_selected);
                break;

            case 3:
                dotFourth.setImageResource(R.drawable.font_size_selected);
                break;

            case 4:
                dotFifth.setImageResource(R.drawable.font_size_selected);
                break;

        }
    }
}
