// Stand-in for Highlight (zhy.com.highlight, not served by any registry): where a tip layout goes,
// filled in by HighLight.OnPosCallback. a = top margin, b = left margin (pixels, in the anchor).
package zhy.com.highlight;

public class a {
    public float a;
    public float b;
}
