/*
 * Maps category names to their visual resources: an asset path and decoded bitmap for each
 * category icon, a first-level index, and a pair of normal/pressed drawable ids. Each lookup
 * accepts both the simplified and the traditional spelling of a name. getCategoryIcon builds on
 * getIconPath, which turns a name into a path under the assets folder, and then decodes that file.
 * A private helper also reads a category's first-level name from the SQLite category table. The
 * class keeps no state of its own, so all of its static methods can be called in any order.
 */
package com.cysania.iq.client.manager;

import android.content.res.AssetManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.cysania.iq.client.R;
import com.cysania.iq.client.log.L;
import com.cysania.iq.client.utils.UIUtils;

import java.io.IOException;
import java.io.InputStream;

/**
 * Every member is static and reads only its arguments, constants, the given database or the app
 * assets, so the class is never instantiated.
 */
public class CategoryManager {
    /**
     * Returns the firstName of the first row whose secondName equals the argument, or null when no
     * row matches; the caller supplies an open database and keeps ownership of it.
     */
    private static String findFirstName(SQLiteDatabase db, String secondName) {
        String table = "com_cysania_iq_client_domain_Category";
        // The name is bound as a selection argument rather than concatenated into the SQL, so
        // quotes or other special characters in it match literally.
        Cursor query = db.query(table, new String[]{"firstName"},
                "secondName=?", new String[]{secondName}, null, null, null);
        String firstName = null;
        // moveToFirst is false on an empty result, which leaves firstName null; if several rows
        // share the secondName, only the first one the query returns is read.
        if (query.moveToFirst()) {
            firstName = query.getString(0);
        }
        // The cursor is closed before returning because nothing else holds a reference to it.
        query.close();
        return firstName;
    }

    /**
     * Builds a path relative to the assets root for a first- or second-level category name. For
     * example, "密碼題" yields "category_icons/icon_zhentan/icon_second_mima.png", and "邏輯思維" yields
     * "category_icons/first/icon_home_luoji.png". Names with no case of their own fall to the
     * default, so the result is always a full file path.
     */
    public static String getIconPath(String categoryName) {
        // The prefix has no leading slash, because AssetManager.open in getCategoryIcon resolves
        // paths relative to the assets folder.
        String path = "category_icons/";
        // Switching on a String throws NullPointerException when categoryName is null, so callers
        // must pass a non-null name.
        switch (categoryName) {
            // 第一级分类
            case "精选题目":
            case "精選題目":
                // Unlike the other first-level names, this one maps to a file directly under
                // category_icons rather than under first/.
                path += "icon_jingxuan.png";
                break;
            case "侦探推理":
            case "偵探推理":
                path += "first/icon_home_tuili.png";
                break;
            case "逻辑思维":
            case "邏輯思維":
                path += "first/icon_home_luoji.png";
                break;
            case "谜语大全":
            case "謎語大全":
                path += "first/icon_home_miyu.png";
                break;
            case "脑筋急转弯":
            case "腦筋急轉彎":
                path += "first/icon_home_jizhuanwan.png";
                break;
            case "趣味益智":
            case "趣味謚智":
                path += "first/icon_home_yizhi.png";
                break;
            case "图形视觉":
            case "圖形視覺":
                path += "first/icon_home_tuxing.png";
                break;
            case "数学天地":
            case "數學天地":
                path += "first/icon_home_math.png";
                break;
            case "知识百科":
            case "知識百科":
                path += "first/icon_home_baike.png";
                break;
            case "决策判断":
            case "決策判斷":
                path += "first/icon_home_juece.png";
                break;
            case "对联大全":
            case "對聯大全":
                path += "first/icon_home_duilian.png";
                break;
            case "棋牌世界":
                path += "first/icon_home_qipai.png";
                break;
            // 第二级分类
            case "密码题":
            case "密碼題":
                // From here on, second-level names map to files in a subfolder that groups them
                // under their parent category, such as icon_zhentan or icon_luoji.
                path += "icon_zhentan/icon_second_mima.png";
                break;
            case "预告函":
            case "預告函":
                path += "icon_zhentan/icon_second_yugao.png";
                break;
            case "恐怖推理":
                path += "icon_zhentan/icon_second_kongbu.png";
                break;
            case "推理漫画":
            case "推理漫畫":
                path += "icon_zhentan/icon_second_comic.png";
                break;
            case "长篇推理":
            case "長篇推理":
                path += "icon_zhentan/icon_second_changpian.png";
                break;
            case "死亡讯息":
            case "死亡訊息":
                path += "icon_zhentan/icon_second_siwang.png";
                break;
            case "短篇推理":
                path += "icon_zhentan/icon_second_duanpian.png";
                break;
            case "逻辑推理":
            case "邏輯推理":
                path += "icon_luoji/icon_second_luoji.png";
                break;
            case "逻辑试题":
            case "邏輯試題":
                path += "icon_luoji/icon_second_shiti.png";
                break;
            case "图形推理":
            case "圖形推理":
                path += "icon_luoji/icon_second_tuxing.png";
                break;
            case "数字推理":
            case "數字推理":
                path += "icon_luoji/icon_second_shuzi.png";
                break;
            case "事务谜语":
            case "事務謎語":
                path += "icon_miyu/icon_second_shiwu.png";
                break;
            case "歇后语":
            case "歇後語":
                path += "icon_miyu/icon_second_xiehouyu.png";
                break;
            case "英语谜语":
            case "英語謎語":
                path += "icon_miyu/icon_second_yinyu.png";
                break;
            case "成语字谜":
            case "成語字謎":
                path += "icon_miyu/icon_second_chengyu.png";
                break;
            case "传统灯谜":
            case "傳統燈謎":
                path += "icon_miyu/icon_second_dengmi.png";
                break;
            case "谜语故事":
            case "謎語故事":
                path += "icon_miyu/icon_second_gushi.png";
                break;
            case "看图猜谜":
            case "看圖猜謎":
                path += "icon_miyu/icon_second_tumi.png";
                break;
            case "数独游戏":
            case "數獨遊戲":
                path += "icon_shuxue/icon_second_shudu.png";
                break;
            case "中等数学":
            case "中等數學":
                path += "icon_shuxue/icon_second_zhongxue.png";
                break;
            case "高等数学":
            case "高等數學":
                path += "icon_shuxue/icon_second_gaoshu.png";
                break;
            case "小学奥数":
            case "小學奧數":
                path += "icon_shuxue/icon_second_xiaoxue.png";
                break;
            case "趣味数学":
            case "趣味數學":
                path += "icon_shuxue/icon_second_quwei.png";
                break;
            case "趣味几何":
            case "趣味幾何":
                path += "icon_shuxue/icon_second_jihe.png";
                break;
            case "文史知识":
            case "文史知識":
                path += "icon_baike/icon_second_wenshi.png";
                break;
            case "理科知识":
            case "理科知識":
                path += "icon_baike/icon_second_like.png";
                break;
            case "娱乐百科":
            case "娛樂百科":
                path += "icon_baike/icon_second_yule.png";
                break;
            case "自然知识":
            case "自然知識":
                path += "icon_baike/icon_second_ziran.png";
                break;
            case "生活常识":
            case "生活常識":
                path += "icon_baike/icon_second_shenghuo.png";
                break;
            case "冷知识":
            case "冷知識":
                path += "icon_baike/icon_second_lengzhishi.png";
                break;
            case "生活决策":
            case "生活決策":
                path += "icon_juece/icon_second_shenghuojue.png";
                break;
            case "历史决策":
            case "歷史決策":
                path += "icon_juece/icon_second_lishijue.png";
                break;
            case "价格判断":
            case "價格判斷":
                path += "icon_juece/icon_second_jiagejue.png";
                break;
            case "实验判断":
            case "實驗判斷":
                path += "icon_juece/icon_second_shiyanjue.png";
                break;
            case "情感决策":
            case "情感決策":
                path += "icon_juece/icon_second_qingganjue.png";
                break;
            case "投资决策":
            case "投資決策":
                path += "icon_juece/icon_second_touzi.png";
                break;
            case "英语脑筋急转弯":
            case "英語腦筋急轉彎":
                path += "icon_juece/icon_second_en.png";
                break;
            case "搞笑脑筋急转弯":
            case "搞笑腦筋急轉彎":
                path += "icon_jizhuanwan/icon_second_gaoxiao.png";
                break;
            case "整人脑筋急转弯":
            case "整人腦筋急轉彎":
                path += "icon_jizhuanwan/icon_second_zhengren.png";
                break;
            case "成人脑筋急转弯":
            case "成人腦筋急轉彎":
                path += "icon_jizhuanwan/icon_second_chengren.png";
                break;
            case "益智脑筋急转弯":
            case "益智腦筋急轉彎":
                path += "icon_jizhuanwan/icon_second_yizhi.png";
                break;
            case "内涵图片":
            case "內涵圖片":
                path += "icon_yizhi/icon_second_neihan.png";
                break;
            case "巧移火柴":
                path += "icon_yizhi/icon_second_huochai.png";
                break;
            case "面试智力题":
            case "面試智力題":
                path += "icon_yizhi/icon_second_interview.png";
                break;
            case "极客笑话":
            case "極客笑話":
                path += "icon_yizhi/icon_second_geek.png";
                break;
            case "创意广告":
            case "創意廣告":
                path += "icon_yizhi/icon_second_guanggao.png";
                break;
            case "创意表白":
            case "創意表白":
                path += "icon_yizhi/icon_second_biaobai.png";
                break;
            case "创意LOGO":
            case "創意LOGO":
                path += "icon_yizhi/icon_second_logo.png";
                break;
            case "大家找茬":
                path += "icon_tuxing/icon_second_zhaocha.png";
                break;
            case "错视图片":
            case "錯視圖片":
                path += "icon_tuxing/icon_second_cuoshi.png";
                break;
            case "空间反转":
            case "空間反轉":
                path += "icon_tuxing/icon_second_kongjian.png";
                break;
            case "考考观察力":
            case "考考觀察力":
                path += "icon_tuxing/icon_second_guancha.png";
                break;
            case "图形分拼":
            case "圖形分拼":
                path += "icon_tuxing/icon_second_fenpin.png";
                break;
            case "三维立体图":
            case "三維立體圖":
                path += "icon_tuxing/icon_second_sanwei.png";
                break;
            // 未知分类也使用法律常识图标
            case "法律常识":
            case "法律常識":
            // The default shares this path with "法律常识", so any name not listed above, including an
            // empty string, gets this icon instead of failing.
            default:
                path += "icon_baike/icon_second_falv.png";
                break;
        }
        return path;
    }

    /**
     * Opens the asset named by getIconPath(secondName) and decodes it. The result is null when the
     * file cannot be opened or read, or when BitmapFactory cannot decode its bytes, so callers
     * must check for null before using it.
     */
    public static Bitmap getCategoryIcon(String secondName) {
        // 开启流
        AssetManager assetManager = UIUtils.getContext().getAssets();// 获取assets目录
        String iconFilePath = CategoryManager.getIconPath(secondName);
        InputStream inputStream = null;
        Bitmap bitmap = null;
        try {
            // Because getIconPath always returns a full file path, this open fails only when that
            // file is missing from the assets or cannot be read.
            inputStream = assetManager.open(iconFilePath);
            // decodeStream returns null rather than throwing when the data is not a supported
            // image.
            bitmap = BitmapFactory.decodeStream(inputStream);
            inputStream.close();
        } catch (IOException e) {
            // The error is only printed; bitmap is still null here, and that null is what the
            // method returns.
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * 获取一级分类id
     */
    public static int getIndex(String secondName) {
        // Although the parameter is called secondName, the cases match first-level names and map
        // them to 0 through 8. The default also returns 0, so an unknown name, "精选题目", "对联大全" and
        // "棋牌世界" all get the same index as "侦探推理" and cannot be told apart from it.
        return switch (secondName) {
            case "侦探推理", "偵探推理" -> 0;
            case "逻辑思维", "邏輯思維" -> 1;
            case "谜语大全", "謎語大全" -> 2;
            case "脑筋急转弯", "腦筋急轉彎" -> 3;
            case "趣味益智" -> 4;
            case "图形视觉", "圖形視覺" -> 5;
            case "数学天地", "數學天地" -> 6;
            case "知识百科", "知識百科" -> 7;
            case "决策判断", "決策判斷" -> 8;
            default -> 0;
        };
    }

    /**
     * 获取一级分类对应的两个图标id(普通,按压)
     * @param firstName 一级分类的名称
     */
    public static int[] getSelectorIds(String firstName) {
        // The name is logged at verbose level before any matching, so the log shows even the names
        // that end up returning null.
        L.v("getSelectorIds---" + firstName);
        // A new array is allocated on each call, so a caller may modify the returned pair without
        // affecting later calls.
        int[] ids = new int[2];
        // The simplified spellings are checked first and the traditional ones afterwards. The
        // order does not change results, because no spelling appears in both groups.
        if ("精选题目".equals(firstName)) {
            ids[0] = R.drawable.bg_jingxuan;
            ids[1] = R.drawable.bg_jingxuan_press;
            return ids;
        }
        if ("侦探推理".equals(firstName)) {
            ids[0] = R.drawable.bg_tuili;
            ids[1] = R.drawable.bg_tuili_press;
            return ids;
        }
        // "逻辑思维" reuses the same tuili drawables as "侦探推理", so the two categories look identical
        // when normal and when pressed.
        if ("逻辑思维".equals(firstName)) {
            ids[0] = R.drawable.bg_tuili;
            ids[1] = R.drawable.bg_tuili_press;
            return ids;
        }
        if ("谜语大全".equals(firstName)) {
            ids[0] = R.drawable.bg_miyu;
            ids[1] = R.drawable.bg_miyu_press;
            return ids;
        }
        if ("脑筋急转弯".equals(firstName)) {
            ids[0] = R.drawable.bg_jizhuanwan;
            ids[1] = R.drawable.bg_jizhuanwan_press;
            return ids;
        }
        if ("趣味益智".equals(firstName)) {
            ids[0] = R.drawable.bg_yizhi;
            ids[1] = R.drawable.bg_yizhi_press;
            return ids;
        }
        if ("图形视觉".equals(firstName)) {
            ids[0] = R.drawable.bg_tuxing;
            ids[1] = R.drawable.bg_tuxing_press;
            return ids;
        }
        if ("数学天地".equals(firstName)) {
            ids[0] = R.drawable.bg_math;
            // For this category, and for "决策判断", the pressed state uses a drawable from the icon_
            // family rather than a bg_ pressed variant.
            ids[1] = R.drawable.icon_math_press;
            return ids;
        }
        if ("知识百科".equals(firstName)) {
            ids[0] = R.drawable.bg_baike;
            ids[1] = R.drawable.bg_baike_press;
            return ids;
        }
        if ("决策判断".equals(firstName)) {
            ids[0] = R.drawable.bg_juece;
            ids[1] = R.drawable.icon_juece_press;
            return ids;
        }
        // 繁体

        if ("精選題目".equals(firstName)) {
            ids[0] = R.drawable.bg_jingxuan;
            ids[1] = R.drawable.bg_jingxuan_press;
            return ids;
        }
        if ("偵探推理".equals(firstName)) {
            ids[0] = R.drawable.bg_tuili;
            ids[1] = R.drawable.bg_tuili_press;
            return ids;
        }
        if ("邏輯思維".equals(firstName)) {
            ids[0] = R.drawable.bg_tuili;
            ids[1] = R.drawable.bg_tuili_press;
            return ids;
        }
        if ("謎語大全".equals(firstName)) {
            ids[0] = R.drawable.bg_miyu;
            ids[1] = R.drawable.bg_miyu_press;
            return ids;
        }
        if ("腦筋急轉彎".equals(firstName)) {
            ids[0] = R.drawable.bg_jizhuanwan;
            ids[1] = R.drawable.bg_jizhuanwan_press;
            return ids;
        }
        if ("趣味益智".equals(firstName)) {
            ids[0] = R.drawable.bg_yizhi;
            ids[1] = R.drawable.bg_yizhi_press;
            return ids;
        }
        if ("圖形視覺".equals(firstName)) {
            ids[0] = R.drawable.bg_tuxing;
            ids[1] = R.drawable.bg_tuxing_press;
            return ids;
        }
        if ("數學天地".equals(firstName)) {
            ids[0] = R.drawable.bg_math;
            ids[1] = R.drawable.icon_math_press;
            return ids;
        }
        if ("知識百科".equals(firstName)) {
            ids[0] = R.drawable.bg_baike;
            ids[1] = R.drawable.bg_baike_press;
            return ids;
        }
        if ("決策判斷".equals(firstName)) {
            ids[0] = R.drawable.bg_juece;
            ids[1] = R.drawable.icon_juece_press;
            return ids;
        }

        // Any unmatched name gets null rather than an array, including a null argument, because
        // equals on a literal is false for null. This also happens for "对联大全" and "棋牌世界", even
        // though getIconPath has icons for them.
        return null;

    }
}
