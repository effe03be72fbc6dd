package prefs;

import app.net2.HttpUtils2;

/**
 * 本地设置（夜间模式等）：与 HttpUtils2 同一个设置文件，调用方用的是这个名字。
 */
public abstract class PrefUtil extends HttpUtils2 {
}
