/*
 * Supplies option lists for picker dialogs and formatting helpers for transaction rows.
 * getPickerData maps a numeric type code to a fresh list of ItemPickerBean entries, either fixed
 * labels or schools loaded through StringUtils, and its keyword overload narrows that school list
 * first. getItemName pairs a category code and a sub-type with a label and sets an icon glyph on a
 * TextView. getAmount prefixes an amount string with a sign chosen by mode. The methods share no
 * state, so each call builds its result from its arguments alone.
 */
package com.melreria.melreria.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;
import android.widget.TextView;

import com.melreria.melreria.R;
import com.melreria.melreria.entity.ChinaSchoolBean;
import com.melreria.melreria.entity.ItemPickerBean;

import java.util.ArrayList;

/**
 * Static helpers only, with nothing cached: each picker call rebuilds its list, and the school
 * cases call StringUtils.getAllChinaSchool again every time.
 */
public class LinkedDialogUtils {

    /**
     * Returns a new list that the caller owns, in display order. Codes without a case, such as 11
     * or 12, fall to default and yield an empty list rather than null. Only the school case (8)
     * reads the context.
     */
    public static ArrayList<ItemPickerBean> getPickerData(Context context, int type){
        ArrayList<ItemPickerBean> beanArrayList = new ArrayList<>();
        switch (type){
            case 16: // 兴趣爱好
                beanArrayList.add(new ItemPickerBean("聚餐"));
                beanArrayList.add(new ItemPickerBean("打球"));
                beanArrayList.add(new ItemPickerBean("逛街"));
                beanArrayList.add(new ItemPickerBean("郊游"));
                beanArrayList.add(new ItemPickerBean("电影"));
                beanArrayList.add(new ItemPickerBean("唱歌"));
                beanArrayList.add(new ItemPickerBean("滑雪"));
                beanArrayList.add(new ItemPickerBean("电竞"));
                beanArrayList.add(new ItemPickerBean("赛车"));
                beanArrayList.add(new ItemPickerBean("职场交流"));
                beanArrayList.add(new ItemPickerBean("桌游"));
                beanArrayList.add(new ItemPickerBean("下午茶"));
                beanArrayList.add(new ItemPickerBean("其他"));
                break;

            case 14: // 行业
                beanArrayList.add(new ItemPickerBean("科技"));
                beanArrayList.add(new ItemPickerBean("互联网"));
                beanArrayList.add(new ItemPickerBean("金融"));
                beanArrayList.add(new ItemPickerBean("保险"));
                beanArrayList.add(new ItemPickerBean("互金"));
                beanArrayList.add(new ItemPickerBean("法律"));
                beanArrayList.add(new ItemPickerBean("咨询"));
                beanArrayList.add(new ItemPickerBean("人力资源"));
                beanArrayList.add(new ItemPickerBean("财务"));
                beanArrayList.add(new ItemPickerBean("游戏"));
                beanArrayList.add(new ItemPickerBean("房地产"));
                beanArrayList.add(new ItemPickerBean("医疗\t"));
                beanArrayList.add(new ItemPickerBean("文化"));
                beanArrayList.add(new ItemPickerBean("科研"));
                beanArrayList.add(new ItemPickerBean("能源"));
                beanArrayList.add(new ItemPickerBean("教育培训"));
                beanArrayList.add(new ItemPickerBean("公共事业"));
                beanArrayList.add(new ItemPickerBean("体育"));
                beanArrayList.add(new ItemPickerBean("娱乐"));
                beanArrayList.add(new ItemPickerBean("餐饮酒店"));
                beanArrayList.add(new ItemPickerBean("批发零售"));
                beanArrayList.add(new ItemPickerBean("农林牧渔"));
                beanArrayList.add(new ItemPickerBean("软件"));
                beanArrayList.add(new ItemPickerBean("交通物流"));
                beanArrayList.add(new ItemPickerBean("制造"));
                beanArrayList.add(new ItemPickerBean("通信"));
                break;

            case 15: // 改约原因
                beanArrayList.add(new ItemPickerBean("距离能否更近一些"));
                beanArrayList.add(new ItemPickerBean("位置不方便"));
                beanArrayList.add(new ItemPickerBean("时间能否晚一些"));
                beanArrayList.add(new ItemPickerBean("时间不方便"));
                beanArrayList.add(new ItemPickerBean("最近比较忙，不太方便"));
                break;

            // Labels in cases 6, 10, 7 and 5 are padded with a space on both sides, and those in
            // case 9 with a trailing space, so code that matches a chosen label against a plain
            // string must trim it or include the spaces.
            case 6: // 学历
                beanArrayList.add(new ItemPickerBean(" 大专 "));
                beanArrayList.add(new ItemPickerBean(" 本科 "));
                break;

            case 10: // 深造类型
                beanArrayList.add(new ItemPickerBean(" 研究生 "));
                beanArrayList.add(new ItemPickerBean(" MBA/EMBA "));
                beanArrayList.add(new ItemPickerBean(" 博士生 "));
                break;

            case 7: // 是否全日制
                beanArrayList.add(new ItemPickerBean(" 全日制 "));
                beanArrayList.add(new ItemPickerBean(" 非全日制 "));
                break;

            case 5: // 是/否
                beanArrayList.add(new ItemPickerBean(" 是 "));
                beanArrayList.add(new ItemPickerBean(" 否 "));
                break;

            case 9: // 专业门类
                beanArrayList.add(new ItemPickerBean("哲学 "));
                beanArrayList.add(new ItemPickerBean("经济学 "));
                beanArrayList.add(new ItemPickerBean("法学 "));
                beanArrayList.add(new ItemPickerBean("教育学 "));
                beanArrayList.add(new ItemPickerBean("文学 "));
                beanArrayList.add(new ItemPickerBean("历史学 "));
                beanArrayList.add(new ItemPickerBean("理学 "));
                beanArrayList.add(new ItemPickerBean("工学 "));
                beanArrayList.add(new ItemPickerBean("农学 "));
                beanArrayList.add(new ItemPickerBean("医学 "));
                beanArrayList.add(new ItemPickerBean("军事学 "));
                beanArrayList.add(new ItemPickerBean("管理学 "));
                beanArrayList.add(new ItemPickerBean("艺术学 "));
                break;

            case 8: // 学校
                // Each school becomes a two-field entry, its name plus its school level, unlike
                // the single-label entries of the fixed cases.
                ArrayList<ChinaSchoolBean> chinaSchoolBeen = StringUtils.getAllChinaSchool(context);
                // A null or empty school list leaves the result empty instead of failing.
                if (chinaSchoolBeen != null&&chinaSchoolBeen.size()>0){
                    for (ChinaSchoolBean chinaSchoolBean : chinaSchoolBeen) {
                        // Emits one debug log line per school on every call, so a large school
                        // list produces a large burst of log output.
                        Log.d("'School_level",chinaSchoolBean.getSchool_level());
                        beanArrayList.add(new ItemPickerBean(chinaSchoolBean.getName(), chinaSchoolBean.getSchool_level()));
                    }

                }

                break;

            default:

                break;
        }




        return beanArrayList;
    }

    /**
     * Returns the label for a (warning_type, type) pair and also sets textView's typeface and its
     * text to one of two string resources. warning_type must be non-null because equals is called
     * on it. Under "1" every type gets a label, and 7 or any other unknown code maps to the
     * default. Under "2" and "3" only types 1 to 3 match. Any other pair, including any other
     * warning_type, returns an empty string and leaves the view's old text in place.
     */
    public static String getItemName(Context context, String warning_type, int type,TextView textView){
        String string = "";
        // The font is loaded from assets on every call, before any branch runs, so it is applied
        // even when no label matches.
        textView.setTypeface(Typeface.createFromAsset(context.getAssets(), "iconfont.ttf"));

        // Code "1" pairs every label with R.string.xin, while codes "2" and "3" use
        // R.string.jibingdangan.
        if (warning_type.equals("1")) {
            switch (type) {
                case 1:
                    string = "会面服务费";
                    textView.setText(context.getResources().getString(R.string.xin));
                    break;
                case 2:
                    string = "交通补助";
                    textView.setText(context.getResources().getString(R.string.xin));
                    break;

                case 3:
                    string = "会面押金";
                    textView.setText(context.getResources().getString(R.string.xin));
                    break;

                case 4:
                    string = "用户信息";
                    textView.setText(context.getResources().getString(R.string.xin));
                    break;

                case 5:
                    string = "打招呼";
                    textView.setText(context.getResources().getString(R.string.xin));
                    break;

                case 6:
                    string = "余额充值";
                    textView.setText(context.getResources().getString(R.string.xin));
                    break;
                default:
                    string = "其他费用";
                    textView.setText(context.getResources().getString(R.string.xin));
                    break;
            }

        } else if (warning_type.equals("2")) {
            // No default here: a type outside 1 to 3 leaves string empty and the TextView text
            // unchanged.
            switch (type) {
                case 1:
                    string = "服务费退还";
                    textView.setText(context.getResources().getString(R.string.jibingdangan));
                    break;

                case 2:
                    string = "交通补助退款";
                    textView.setText(context.getResources().getString(R.string.jibingdangan));
                    break;

                case 3:
                    string = "押金退款";
                    textView.setText(context.getResources().getString(R.string.jibingdangan));
                    break;
            }

        } else if (warning_type.equals("3")) {
            // Same as code "2": only types 1 to 3 produce a label.
            switch (type) {
                case 1:
                    string = "交通补偿";
                    textView.setText(context.getResources().getString(R.string.jibingdangan));
                    break;
                case 2:
                    string = "违约补偿";
                    textView.setText(context.getResources().getString(R.string.jibingdangan));
                    break;

                case 3:
                    string = "失约补偿";
                    textView.setText(context.getResources().getString(R.string.jibingdangan));
                    break;
            }

        }

        return string;

    }

    /**
     * Formats an amount for display. An amount of exactly "0" returns "0" with no sign, mode 0
     * prefixes '-', and mode 1 prefixes '+'; for example, (0, "25") gives "-25". The zero test
     * compares strings, so "0.00" with mode 1 becomes "+0.00". A non-zero amount with any other
     * mode returns an empty string. amount must be non-null.
     */
    public static String getAmount(int mode_type,String amount){
        StringBuilder stringBuilder = new StringBuilder();
        if (!amount.equals("0")){
            switch (mode_type){
                case 0:
                    stringBuilder.append("-");
                    stringBuilder.append(amount);
                    break;

                case 1:
                    stringBuilder.append("+");
                    stringBuilder.append(amount);
                    break;

                default:

                    break;
            }
        }else {
            stringBuilder.append("0");
        }


        return stringBuilder.toString();

    }

    /**
     * Keyword variant of getPickerData. Only code 13 is handled, and every other code returns an
     * empty list. Its entries use the same name-and-level pair as the unfiltered school case.
     * StringUtils.filter does the narrowing; a null or empty result from it gives an empty list.
     */
    public static ArrayList<ItemPickerBean> getPickerData(Context context, int type, String keyword){
        ArrayList<ItemPickerBean> beanArrayList = new ArrayList<>();
        switch (type){
            case 13: // 按关键字筛选学校
                // The full school list is loaded, then narrowed by the keyword.
                ArrayList<ChinaSchoolBean> chinaSchoolBeen = StringUtils.filter(StringUtils.getAllChinaSchool(context),keyword);
                if (chinaSchoolBeen != null&&chinaSchoolBeen.size()>0){
                    for (ChinaSchoolBean chinaSchoolBean : chinaSchoolBeen) {
                        beanArrayList.add(new ItemPickerBean(chinaSchoolBean.getName(), chinaSchoolBean.getSchool_level()));
                    }

                }

                break;

            default:

                break;
        }

        return beanArrayList;
    }
}
