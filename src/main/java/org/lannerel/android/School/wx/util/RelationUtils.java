/*
 * Converts Chinese display labels into the codes sent elsewhere: kinship terms become two-digit
 * codes and sex labels become MALE or FEMALE.
 */
package org.lannerel.android.School.wx.util;

public class RelationUtils {

    /**
     * The eight known kinship labels map to "01" through "08", and any other label is returned
     * unchanged. Null or empty input gives "".
     */
    public static String changeRelation(String relation) {
        String ship = "";
        if ("".equals(relation) || relation == null) {
            return ship;
        } else {
            switch (relation) {
                case "父亲":
                    ship = "01";
                    break;
                case "母亲":
                    ship = "02";
                    break;
                case "爷爷":
                    ship = "03";
                    break;
                case "奶奶":
                    ship = "04";
                    break;
                case "哥哥":
                    ship = "05";
                    break;
                case "姐姐":
                    ship = "06";
                    break;
                case "外公":
                    ship = "07";
                    break;
                case "外婆":
                    ship = "08";
                    break;
                default:
                    ship = relation;
                    break;
            }
            return ship;
        }
    }

    /**
     * "男" maps to MALE and "女" maps to FEMALE; anything else is returned as given. A null argument
     * throws NullPointerException, because a switch on a String dereferences it.
     */
    public static String changeSex(String sex) {
        String ship;
        switch (sex) {
            case "男":
                ship = "MALE";
                break;
            case "女":
                ship = "FEMALE";
                break;
            default:
                ship = sex;
                break;
        }
        return ship;
    }

}
