/*
 * Holds shared request codes plus the name and id of a user to mention, which setAtSomeboyNull
 * clears together.
 */
package com.cysania.current.constant;

public class GlobalVariable {

    public static int GALLERY_REQUEST_CODE = 1;
    public static int SavePic_REQUEST_CODE = 2;
    public static int Gif_REQUEST_CODE = 3;
    public static int APK_REQUEST_CODE = 4;
    public static int CAMERA_REQUEST_CODE = 0;


    public static String atSomeBodyName;
    public static String atSomeBodyId;

    public static void setAtSomeboyNull() {
        atSomeBodyName = null;
        atSomeBodyId = null;
    }
}
