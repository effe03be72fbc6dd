package home;

/**
 * 主界面首页（分类页）的标记接口：MainActivity.homeFragment 以此类型保存首个分类页。
 */
public interface HomeView {
}
