package titlebar;

/**
 * 标题栏：与 TitleBarUtils 相同，调用方用的是这个名字。
 */
public class TitleBarUtil extends TitleBarUtils {
}
